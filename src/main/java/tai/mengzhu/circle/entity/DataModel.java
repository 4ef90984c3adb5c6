/*
 * Mutable record of a title, an image, text content and an integer flag.
 */
package tai.mengzhu.circle.entity;

public class DataModel {

    public String title;
    public String img;
    public String content;
    public int flag;
}
