/*
 * Renders one row per Tab4Model: a category label above a nested three-column grid of that
 * category's images. Each bind builds a fresh Tab4SubAdapter for the row and forwards image taps
 * from it to this adapter's own listener. The listener receives the row's full image list and the
 * tapped index.
 */
package tai.mengzhu.circle.adapter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jinjhm.xnaoiu.iga.R;

import java.util.List;

import tai.mengzhu.circle.entity.Tab4Model;
import tai.mengzhu.circle.fragment.Tab4SubAdapter;

public class Tab4Adapter extends BaseQuickAdapter<Tab4Model, BaseViewHolder> {

    public Tab4Adapter() {
        super(R.layout.item_tab4);
    }

    private Tab4SubAdapter.OnImagesClickListener clickListener;

    @Override
    protected void convert(@NonNull BaseViewHolder holder, Tab4Model model) {
        holder.setText(R.id.type, model.type);

        RecyclerView list = holder.getView(R.id.list);
        // A new layout manager and adapter are created on every bind, because a recycled row may
        // have shown another category.
        list.setLayoutManager(new GridLayoutManager(getContext(), 3));

        Tab4SubAdapter adapter = new Tab4SubAdapter();
        list.setAdapter(adapter);
        adapter.setListener(new Tab4SubAdapter.OnImagesClickListener() {
            @Override
            public void onImagesClick(List<String> imgs, int position) {
                if (clickListener != null) {
                    // The list the inner adapter sends is ignored and model.imgs is sent instead;
                    // position is the tapped image's index within that same list.
                    clickListener.onImagesClick(model.imgs, position);
                }
            }
        });
        // The model's list object is handed to the inner adapter rather than a copy.
        adapter.setList(model.imgs);
    }

    public Tab4Adapter setListener(Tab4SubAdapter.OnImagesClickListener clickListener) {
        this.clickListener = clickListener;
        return this;
    }
}
