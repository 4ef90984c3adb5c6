/*
 * Robolectric test of the home screen against the bundled database, reset by Start.install first.
 * It checks that there is one row per type in DbHelper's order. It then checks that an image tap
 * opens the viewer with the row's images and that a row tap opens the list for that type.
 */
package tai.mengzhu.circle.activty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.jinjhm.xnaoiu.iga.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import tai.mengzhu.circle.App;
import tai.mengzhu.circle.Start;
import tai.mengzhu.circle.adapter.Tab4Adapter;
import tai.mengzhu.circle.util.DbHelper;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void listsTypesAndOpensDetailsAndMore() {
        Start.install();
        // Robolectric has already created the application and run App.onCreate, so the static
        // context is the test's application.
        assertSame(RuntimeEnvironment.getApplication(), App.getContext());
        // Callers append a slash and a file name to this path, so it must not end in a slash
        // itself.
        assertFalse(App.getContext().getDownloadPath().endsWith("/"));

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.list);
        Tab4Adapter adapter = (Tab4Adapter) list.getAdapter();
        assertEquals(DbHelper.queryTypes().size(), adapter.getItemCount());
        String type = adapter.getData().get(0).type;
        assertEquals(DbHelper.queryTypes().get(0), type);

        View row = list.getChildAt(0);
        // Each row holds its own list under the same id. Child 1 is the second picture, so the
        // viewer should open at position 1.
        RecyclerView pictures = row.findViewById(R.id.list);
        pictures.getChildAt(1).findViewById(R.id.img).performClick();
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImageDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(1, details.getIntExtra("position", -1));
        // The viewer receives the same URLs, capped at six, that the row was built from, in the
        // same order.
        assertEquals(DbHelper.queryImagesByType(type, 6), details.getStringArrayListExtra("data"));

        row.performClick();
        Intent more = shadowOf(activity).getNextStartedActivity();
        assertEquals(MoreActivity.class.getName(), more.getComponent().getClassName());
        assertEquals(type, more.getStringExtra("type"));
    }
}
