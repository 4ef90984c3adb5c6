/*
 * Wraps a paging RecyclerView in a frame that adds a rubber-band effect at both ends. The drag
 * takes the touch stream only when the gesture is mostly vertical and the list cannot scroll
 * further that way. While the finger moves, the list is offset by a damped share of the drag and a
 * tip label slides into the gap that opens. On release, both views animate back into place.
 * setAdapter installs an adapter that also serves as the page listener of the PagerLayoutManager.
 */
package tai.mengzhu.circle.view.wallpaper;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 可以上下滑动的列表
 */
public class SlidingRecyclerView extends FrameLayout {

    private RecyclerView recyclerView;
    private PagerLayoutManager layoutManager;

    public SlidingRecyclerView(Context context) {
        super(context);
        initViews();
    }

    public SlidingRecyclerView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initViews();
    }

    public SlidingRecyclerView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        initViews();
    }

    private TextView tipView;

    private void initViews() {

        // The tip is added before the list, so the list draws on top of it and the label only
        // shows in the gap uncovered when the list is offset.
        tipView = new TextView(getContext());
        tipView.setTextSize(12);
        tipView.setTextColor(Color.WHITE);
        tipView.setGravity(Gravity.CENTER_HORIZONTAL);
        addView(tipView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

        recyclerView = new RecyclerView(getContext());
        addView(recyclerView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // Creating the layout manager here keeps it in a field, so that scrollToPosition and
        // setAdapter can reach it.
        layoutManager = new PagerLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
    }

    public void scrollToPosition(int position) {
        // An offset of 0 aligns the chosen item's top with the list's top, which lands exactly on
        // a page without any scroll animation.
        layoutManager.scrollToPositionWithOffset(position, 0);
    }

    // 记录按下的坐标
    private float downX = -1f, downY = -1f, lastY = -1f;
    // 是否正在越界滑动
    private boolean overscrolling;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates are used because the list itself moves during the drag,
                // which would shift any view-relative coordinates.
                downX = ev.getRawX();
                downY = ev.getRawY();
                lastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float disXMove = ev.getRawX() - downX;
                float disYMove = ev.getRawY() - downY;

                // Only a mostly vertical drag counts. For example, down at (100,500) and a move to
                // (110,560) give dx 10 and dy 60, so the drag is vertical; with dy positive, the
                // event is taken only when the list is already at its top.
                if (Math.abs(disYMove) > Math.abs(disXMove)) {
                    // 拦截上下滑动
                    if (disYMove > 0 && !recyclerView.canScrollVertically(-1)) {
                        return true;
                    }
                    // Mirror case: an upward drag is taken only when the list cannot scroll any
                    // further down.
                    if (disYMove < 0 && !recyclerView.canScrollVertically(1)) {
                        return true;
                    }
                }
                break;
        }

        // In every other case the frame's default decision applies and the list keeps receiving
        // the gesture.
        return super.onInterceptTouchEvent(ev);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A cleared reference (-1) means no down position is recorded, so the first event seen
        // here becomes the starting point.
        if (downY == -1) {
            downY = event.getRawY();
        }
        if (lastY == -1) {
            lastY = event.getRawY();
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // The distance is measured from the press, not from the previous move, so the
                // offset follows the total pull.
                float disYMove = event.getRawY() - downY;
                if (disYMove > 0 && !recyclerView.canScrollVertically(-1)) {
                    tipView.setText("已经到顶啦");
                    // The drag is damped by 2.5. Pulling 300 px down puts the list at y 120 and
                    // the tip at 120 - 150 = -30, so the tip peeks into the gap just above the
                    // list's new top.
                    tipView.setY(disYMove / 2.5f - 150f);
                    recyclerView.setY(disYMove / 2.5f);
                    overscrolling = true;
                } else if (disYMove < 0 && !recyclerView.canScrollVertically(1)) {
                    tipView.setText("已经到底啦");
                    // Pulling up is the mirror case. With a 2000 px tall frame and a pull of -750,
                    // the list moves to -300 and the tip to 2000 - 300 + 150 = 1850, inside the
                    // gap left below the list.
                    tipView.setY(getHeight() + disYMove / 2.5f + 150f);
                    recyclerView.setY(disYMove / 2.5f);
                    overscrolling = true;
                }
                lastY = event.getRawY();
                break;
            default:
                // Any action other than MOVE, such as UP or CANCEL, ends the gesture, and clearing
                // the references lets the next gesture start fresh.
                downY = -1;
                lastY = -1;
                if (overscrolling) {
                    TranslateAnimation tipAnimation;
                    // A positive list offset means the pull was at the top, so the tip leaves
                    // upward past its own height; otherwise it leaves below the bottom edge.
                    if (recyclerView.getY() > 0) {
                        tipAnimation = new TranslateAnimation(0f, 0f, tipView.getY(), -150f - tipView.getHeight());
                    } else {
                        tipAnimation = new TranslateAnimation(0f, 0f, tipView.getY(), getHeight() + 150f);
                    }
                    tipAnimation.setDuration(300);
                    tipAnimation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            tipView.setY(-150f - tipView.getHeight());
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }
                    });
                    // TranslateAnimation offsets are added to the view's current position. The tip
                    // is therefore reset to 0 first, so the animation runs from its dragged y to
                    // the exit y; the end listener then leaves it parked above the frame.
                    tipView.setY(0f);
                    tipView.startAnimation(tipAnimation);
                    // The dragged offset is read before the list is reset to 0 below, so the
                    // animation slides the list from where the finger left it back into place.
                    TranslateAnimation translateAnimation = new TranslateAnimation(0f, 0f, recyclerView.getY(), 0f);
                    translateAnimation.setDuration(300);
                    translateAnimation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            recyclerView.setY(0f);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }
                    });
                    recyclerView.setY(0f);
                    recyclerView.startAnimation(translateAnimation);
                    // Cleared so that a later release without an overscroll does not replay the
                    // animations.
                    overscrolling = false;
                }
                break;
        }
        return super.onTouchEvent(event);
    }

    public <T extends RecyclerView.ViewHolder> void setAdapter(BaseSlidingAdapter<T> adapter) {
        recyclerView.setAdapter(adapter);
        // The adapter also serves as the page listener, so wiring both here gives the layout
        // manager a listener before the first child attaches.
        layoutManager.setPageChangeListener(adapter);
    }
}
