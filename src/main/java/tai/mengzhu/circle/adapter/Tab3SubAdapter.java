/*
 * Shows each DataModel's title in a list row and reports a tap on the title to an optional
 * listener together with that row's model. setListener returns the adapter so that it can be
 * chained after construction.
 */
package tai.mengzhu.circle.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jinjhm.xnaoiu.iga.R;

import tai.mengzhu.circle.entity.DataModel;

public class Tab3SubAdapter extends BaseQuickAdapter<DataModel, BaseViewHolder> {

    public interface OnModelClickListener {
        void onModelClick(DataModel dataModel);
    }

    public Tab3SubAdapter() {
        super(R.layout.item_sub_tab3);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, DataModel dataModel) {
        holder.setText(R.id.title, dataModel.title);
        // A new click listener is set on each bind and captures this row's model, so a recycled
        // holder always reports the item it currently shows.
        holder.getView(R.id.title)
                .setOnClickListener(v -> onItemClick(dataModel, v));
    }

    private OnModelClickListener clickListener;

    public Tab3SubAdapter setListener(OnModelClickListener clickListener) {
        this.clickListener = clickListener;
        return this;
    }

    /**
     * With no listener set, taps are ignored.
     */
    private void onItemClick(DataModel dataModel, View v) {
        if (clickListener != null) {
            clickListener.onModelClick(dataModel);
        }
    }
}
