/*
 * Robolectric tests for the per-type picture grid, opened with a type extra after the bundled data
 * is reset. They check that the title shows the type and that at most 60 pictures from DbHelper
 * are listed. They also check that a tap opens the viewer at the tapped index with the whole list,
 * and that the back button finishes the screen.
 */
package tai.mengzhu.circle.activty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import tai.mengzhu.circle.Start;
import tai.mengzhu.circle.util.DbHelper;

@RunWith(RobolectricTestRunner.class)
public class MoreActivityTest {

    @Before
    public void setUp() {
        Start.install();
    }

    /**
     * setup runs create through resume, so the adapter is already filled when this returns.
     */
    static MoreActivity open(String type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MoreActivity.class).putExtra("type", type);
        return Robolectric.buildActivity(MoreActivity.class, intent).setup().get();
    }

    @Test
    public void showsFirst60PicturesOfTypeAndOpensDetails() {
        MoreActivity activity = open("风景");
        assertEquals("风景", activity.topBar.getTitleView().getText().toString());
        assertEquals(DbHelper.queryImagesByType("风景", 60), ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) activity.list.getAdapter()).getData());
        // 风景 has 66 pictures in the bundled data, so a count of 60 shows the cap at work.
        assertEquals(60, activity.list.getAdapter().getItemCount());

        activity.list.getChildAt(1).performClick();
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImageDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(1, details.getIntExtra("position", -1));
        assertEquals(60, details.getStringArrayListExtra("data").size());

        activity.findViewById(com.qmuiteam.qmui.R.id.qmui_topbar_item_left_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void typeWithoutPicturesShowsEmptyGrid() {
        // A type with no rows gives an empty grid rather than an error.
        assertEquals(0, open("无此类型").list.getAdapter().getItemCount());
    }
}
