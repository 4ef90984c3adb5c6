/*
 * Shows the images of one category in a two-column grid, with the category's name as the title.
 * start() passes that name in the intent. initData reads it back, sets it as the top bar title,
 * and uses it to load image URLs from DbHelper into a MoreAdapter. Tapping an image opens
 * ImageDetailsActivity on that position. topBar and list are filled in through their BindView
 * fields and must be set before initData runs, because initData uses both.
 */
package tai.mengzhu.circle.activty;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jinjhm.xnaoiu.iga.R;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import tai.mengzhu.circle.util.DbHelper;
import tai.mengzhu.circle.ad.AdActivity;
import tai.mengzhu.circle.adapter.MoreAdapter;
import tai.mengzhu.circle.decoration.GridSpaceItemDecoration;

public class MoreActivity extends AdActivity {

    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;
    @BindView(R.id.list)
    RecyclerView list;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_more;
    }

    @Override
    protected void initData() {
        // getStringExtra returns null when the intent lacks the extra, and that null then reaches
        // both the title and the database query.
        String type = getIntent().getStringExtra("type");
        topBar.setTitle(type);
        topBar.addLeftBackImageButton().setOnClickListener(this::onBackClick);

        initRecyclerView(type);
    }

    private void initRecyclerView(String type) {
        list.setLayoutManager(new GridLayoutManager(mActivity, 2));
        // The decoration receives the same column count as the layout manager, plus two spacing
        // values given in dp and converted to pixels for the screen density.
        list.addItemDecoration(new GridSpaceItemDecoration(2, QMUIDisplayHelper.dp2px(mContext, 16), QMUIDisplayHelper.dp2px(mContext, 18)));

        MoreAdapter adapter = new MoreAdapter();
        list.setAdapter(adapter);
        adapter.setOnItemClickListener(this::onItemClick);
        // The loaded list becomes the adapter's data, which is also the list that item clicks hand
        // to the details screen.
        adapter.setList(DbHelper.queryImagesByType(type, 60));
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The position indexes into adapter.getData(), the same list loaded in initRecyclerView,
        // so the details screen gets the whole list and can start on the tapped image.
        ImageDetailsActivity.Companion.start(mActivity, position, adapter.getData());
    }

    public static void start(Context context, String type) {
        Intent intent = new Intent(context, MoreActivity.class);
        // The key must match the one initData reads back.
        intent.putExtra("type", type);
        context.startActivity(intent);
    }
}
