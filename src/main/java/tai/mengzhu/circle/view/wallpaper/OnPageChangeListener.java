/*
 * Lets a paging list report which item position and view became the current page.
 */
package tai.mengzhu.circle.view.wallpaper;

import android.view.View;

public interface OnPageChangeListener {

    void onPageChanged(int position, View view);
}
