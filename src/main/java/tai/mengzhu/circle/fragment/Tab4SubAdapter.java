/*
 * Binds image URL strings to grid cells with Glide and reports a tap on an image to an optional
 * listener. The callback gets an empty list and the tapped image's index in this adapter's data.
 * Tab4Adapter relies on that index and supplies the matching list itself.
 */
package tai.mengzhu.circle.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jinjhm.xnaoiu.iga.R;

import java.util.ArrayList;
import java.util.List;

public class Tab4SubAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public interface OnImagesClickListener {
        void onImagesClick(List<String> img, int position);
    }

    public Tab4SubAdapter() {
        super(R.layout.tab4_sub_item);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, String img) {
        Glide.with(getContext())
                .load(img)
                .placeholder(R.mipmap.ic_launcher)
                .into((ImageView) holder.findView(R.id.img));

        // The tap handler captures the URL instead of the holder position, so the index is looked
        // up when the tap happens.
        holder.getView(R.id.img)
                .setOnClickListener(v -> onImageClick(img, v));
    }

    private OnImagesClickListener clickListener;

    public Tab4SubAdapter setListener(OnImagesClickListener clickListener) {
        this.clickListener = clickListener;
        return this;
    }

    private void onImageClick(String img, View v) {
        if (clickListener != null) {
            // getItemPosition finds the first equal URL in the data; if the same URL appears
            // twice, a tap on the second copy reports the first one's index.
            clickListener.onImagesClick(new ArrayList<>(), getItemPosition(img));
        }
    }
}
