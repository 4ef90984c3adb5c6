package tai.mengzhu.circle.view.wallpaper;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 支持上下滑动的壁纸Adapter
 */
public abstract class BaseSlidingAdapter<T extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<T> implements OnPageChangeListener {
}
