/*
 * Feeds a paged list in which each page shows one zoomable image, loaded by URL with Glide into a
 * PhotoView. setImageUrls replaces the URL list and refreshes every page.
 * SlidingRecyclerView.setAdapter registers this adapter as the page listener of its
 * PagerLayoutManager. When a page settles, onPageChanged records that page's URL and passes it on
 * to the listener. getCurrentUrl returns the URL recorded last.
 */
package tai.mengzhu.circle.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.github.chrisbanes.photoview.PhotoView;
import com.jinjhm.xnaoiu.iga.R;

import java.util.ArrayList;
import java.util.List;

import tai.mengzhu.circle.view.wallpaper.BaseSlidingAdapter;

/**
 * 图片详情适配器
 */
public class ImageDetailsAdapter extends BaseSlidingAdapter<ImageDetailsAdapter.ViewHolder> {

    private final Context context;
    /**
     * The adapter owns this list and only fills it from copies, so later changes to the caller's
     * list do not change the pages.
     */
    private final List<String> imageUrls;

    public ImageDetailsAdapter(Context context) {
        this.context = context;
        this.imageUrls = new ArrayList<>();
    }

    public void setImageUrls(List<String> imageUrls) {
        // Clearing and then copying replaces the content while keeping the same list instance; a
        // null argument makes addAll throw after the old URLs have already been removed.
        this.imageUrls.clear();
        this.imageUrls.addAll(imageUrls);
        notifyDataSetChanged();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public PhotoView photoView;

        ViewHolder(View itemView) {
            super(itemView);
            photoView = itemView.findViewById(R.id.photo_view);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.item_image_details, parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // DATA makes Glide cache the downloaded original on disk rather than the resized result.
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.DATA);
        Glide.with(context)
                .load(imageUrls.get(position))
                .apply(options)
                .into(holder.photoView);
    }

    @Override
    public int getItemCount() {
        return imageUrls.size();
    }

    /**
     * Stays null until the first page change is reported.
     */
    private String currentUrl;

    @Override
    public void onPageChanged(int position, View view) {
        // Despite the callback's name, it fires here on each page change reported by the layout
        // manager, not on a tap, and it passes the URL of the page now shown.
        currentUrl = imageUrls.get(position);
        if (listener != null) listener.onImageClick(currentUrl);
    }

    public String getCurrentUrl() {
        return currentUrl;
    }

    private OnImageClickListener listener;

    public void setListener(OnImageClickListener listener) {
        this.listener = listener;
    }

    public interface OnImageClickListener {
        void onImageClick(String url);
    }
}
