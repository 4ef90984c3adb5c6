/*
 * Lays out a vertical list that behaves like a pager. A PagerSnapHelper settles each fling on
 * exactly one item. When a page settles, the listener is told the new position and view, once per
 * change. The listener must be set before the first child is laid out, because the first-attach
 * callback calls it without checking for null.
 */
package tai.mengzhu.circle.view.wallpaper;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 自定义类似ViewPager的页面滑动LayoutManager
 */
public class PagerLayoutManager extends LinearLayoutManager implements RecyclerView.OnChildAttachStateChangeListener {

    /**
     * One snap helper is created per layout manager and attached to the list when the manager is
     * attached to the window.
     */
    private final PagerSnapHelper snapHelper;
    private OnPageChangeListener listener;

    PagerLayoutManager(Context context) {
        super(context);
        snapHelper = new PagerSnapHelper();
    }

    void setPageChangeListener(OnPageChangeListener changeListener) {
        listener = changeListener;
    }

    @Override
    public boolean canScrollVertically() {
        return true;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        view.addOnChildAttachStateChangeListener(this);
        // The snap helper is attached here, so pages snap in whichever RecyclerView this manager
        // joins.
        snapHelper.attachToRecyclerView(view);
        super.onAttachedToWindow(view);
    }

    // 是否第一次绑定
    private boolean firstAttached;
    // 当前位置
    private int currentPosition;

    @Override
    public void onChildViewAttachedToWindow(View view) {
        // Only the very first child attached reports the starting page; every later page change
        // comes from onScrollStateChanged.
        if (firstAttached) return;
        firstAttached = true;
        currentPosition = getPosition(view);
        listener.onPageChanged(currentPosition, view);
    }

    @Override
    public void onChildViewDetachedFromWindow(View view) {
    }

    @Override
    public void onScrollStateChanged(int state) {
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            // Only an idle state is handled, so the snapped view is read after the snap animation
            // has finished, not mid-fling.
            View findView = snapHelper.findSnapView(this);
            if (findView != null && listener != null) {
                int position = getPosition(findView);
                // Comparing with the stored position suppresses repeat reports when a scroll ends
                // on the page already shown; for example, a small drag that snaps back to page 3
                // while currentPosition is 3 reports nothing.
                if (currentPosition != position) {
                    currentPosition = position;
                    listener.onPageChanged(position, findView);
                }
            }
        }
        super.onScrollStateChanged(state);
    }
}
