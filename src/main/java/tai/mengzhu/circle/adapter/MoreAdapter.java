/*
 * Binds each image URL string to an ImageView in a grid cell, loading it with Glide and showing
 * the launcher icon until the image arrives.
 */
package tai.mengzhu.circle.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jinjhm.xnaoiu.iga.R;

public class MoreAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public MoreAdapter() {
        super(R.layout.item_more);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, String img) {
        // Because the view is recycled, Glide replaces any pending load for this ImageView with
        // the new URL.
        Glide.with(getContext())
                .load(img)
                .placeholder(R.mipmap.ic_launcher)
                .into((ImageView) holder.findView(R.id.img));
    }
}
