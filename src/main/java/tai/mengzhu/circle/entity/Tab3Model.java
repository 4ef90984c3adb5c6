/*
 * Pairs a category name with the list of DataModel items under it.
 */
package tai.mengzhu.circle.entity;

import java.util.List;

public class Tab3Model {

    public String type;
    public List<DataModel> mModels;

    public Tab3Model(String type, List<DataModel> mModels) {
        this.type = type;
        this.mModels = mModels;
    }
}
