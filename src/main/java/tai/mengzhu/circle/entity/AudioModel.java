/*
 * Holds an audio item's image, path and title as plain public fields.
 */
package tai.mengzhu.circle.entity;

public class AudioModel {

    public String img;
    public String path;
    public String title;
}
