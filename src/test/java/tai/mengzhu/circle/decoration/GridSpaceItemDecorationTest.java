/*
 * Applies a decoration with 2 columns, a row gap of 30 and a column gap of 40 to the first four
 * cells of a real grid, then checks each offset.
 */
package tai.mengzhu.circle.decoration;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.graphics.Rect;

import androidx.recyclerview.widget.RecyclerView;

import com.jinjhm.xnaoiu.iga.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import tai.mengzhu.circle.Start;
import tai.mengzhu.circle.activty.MoreActivity;

@RunWith(RobolectricTestRunner.class)
public class GridSpaceItemDecorationTest {

    @Test
    public void spacesBetweenCellsOnly() {
        Start.install();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MoreActivity.class).putExtra("type", "风景");
        RecyclerView list = Robolectric.buildActivity(MoreActivity.class, intent).setup().get().findViewById(R.id.list);
        GridSpaceItemDecoration decoration = new GridSpaceItemDecoration(2, 30, 40);
        // Each triple is top, left, right. Column 0 gets right 40 - 40/2 = 20, column 1 gets left
        // 40/2 = 20 and right 0, and the second row, positions 2 and 3, gets top 30.
        int[][] expected = {{0, 0, 20}, {0, 20, 0}, {30, 0, 20}, {30, 20, 0}};
        for (int i = 0; i < expected.length; i++) {
            Rect rect = new Rect();
            decoration.getItemOffsets(rect, list.getChildAt(i), list, new RecyclerView.State());
            // Rect takes left, top, right and bottom, hence the reordering. Bottom is never set,
            // so it stays 0.
            assertEquals(new Rect(expected[i][1], expected[i][0], expected[i][2], 0), rect);
        }
    }
}
