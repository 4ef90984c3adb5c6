/*
 * Pairs a category name with the image URLs shown under it.
 */
package tai.mengzhu.circle.entity;

import java.util.List;

public class Tab4Model {

    public String type;
    public List<String> imgs;

    public Tab4Model(String type, List<String> imgs) {
        this.type = type;
        this.imgs = imgs;
    }
}
