/*
 * Tests one adapter row in isolation: a view holder is created and bound at index 1, and its title
 * must show that model's title. A click on the title must pass the very same model object to the
 * listener.
 */
package tai.mengzhu.circle.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jinjhm.xnaoiu.iga.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import tai.mengzhu.circle.entity.DataModel;

@RunWith(RobolectricTestRunner.class)
public class Tab3SubAdapterTest {

    @Test
    public void showsTitleAndHandsTappedModelOn() {
        DataModel first = new DataModel();
        first.title = "早安一";
        DataModel second = new DataModel();
        second.title = "晚安一";
        List<DataModel> tapped = new ArrayList<>();
        // setListener returns the adapter, so it can be chained straight after the constructor.
        Tab3SubAdapter adapter = new Tab3SubAdapter().setListener(tapped::add);
        adapter.setList(Arrays.asList(first, second));
        // The parent supplies the context and layout params for inflating the row, so no activity
        // is started.
        RecyclerView parent = new RecyclerView(RuntimeEnvironment.getApplication());
        parent.setLayoutManager(new LinearLayoutManager(RuntimeEnvironment.getApplication()));

        BaseViewHolder holder = adapter.createViewHolder(parent, 0);
        adapter.bindViewHolder(holder, 1);
        TextView title = holder.getView(R.id.title);
        assertEquals("晚安一", title.getText().toString());
        title.performClick();
        assertEquals(1, tapped.size());
        // assertSame rather than equals, because the listener must get the list element itself.
        assertSame(second, tapped.get(0));
    }
}
