/*
 * Shows the pull by moving its first child with translationY. The touch is taken from the child
 * only when a vertical move passes the touch slop in a direction the content cannot scroll, and
 * then the child follows the finger at half its distance. Releasing past the trigger distance
 * parks the child at exactly that offset, sets busy and calls the listener. While busy, no touch
 * is intercepted or handled until finish slides the child back to 0. autoRefresh starts the same
 * refresh without any touch.
 */
package com.renvafen.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.renvafen.util.DensityUtil;

/**
 * 包住一个内容控件的下拉刷新/上拉加载布局: 内容到顶后下拉、到底后上拉超过触发距离时回调,
 * 回调期间内容停在拉开处, 直到finishRefresh/finishLoadMore
 */
public class PullRefreshLayout extends FrameLayout {
    private final int touchSlop;
    /**
     * 触发距离, 60dp
     */
    private final float triggerDistance;
    private RefreshListener listener;
    private boolean enableLoadMore = true;
    private boolean busy;
    /**
     * Y of the last ACTION_DOWN seen in onInterceptTouchEvent; every later offset is measured from
     * it.
     */
    private float downY;

    public PullRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = DensityUtil.dp2px(context, 60);
    }

    public void setOnRefreshListener(RefreshListener listener) {
        this.listener = listener;
    }

    public void setEnableLoadMore(boolean enable) {
        enableLoadMore = enable;
    }

    public void autoRefresh() {
        busy = true;
        getChildAt(0).setTranslationY(triggerDistance);
        listener.onRefresh(this);
    }

    public void finishRefresh() {
        finish();
    }

    public void finishLoadMore() {
        finish();
    }

    private void finish() {
        busy = false;
        // The slide back is animated, but busy clears at once, so a new pull can start while the
        // content is still moving back.
        getChildAt(0).animate().translationY(0);
    }

    /**
     * 手指移动dy时内容的偏移: 到顶才能下拉, 到底且允许加载更多才能上拉
     */
    private float offset(float dy) {
        View content = getChildAt(0);
        if (dy > 0 && !content.canScrollVertically(-1)
                || dy < 0 && enableLoadMore && !content.canScrollVertically(1)) {
            // Half the finger's distance: a 150px pull down at the top moves the content 75px, so
            // reaching the 60dp trigger takes 120dp of finger travel.
            return dy / 2;
        }
        return 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        }
        // Only moves are intercepted, so a down still reaches the child, and a move the content
        // can scroll itself gives offset 0 and stays with the child.
        return !busy && ev.getActionMasked() == MotionEvent.ACTION_MOVE
                && Math.abs(ev.getY() - downY) > touchSlop && offset(ev.getY() - downY) != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (busy) {
            return false;
        }
        // Measured from downY on every event, so the release is judged by the finger's final
        // position.
        float offset = offset(ev.getY() - downY);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                getChildAt(0).setTranslationY(offset);
                break;
            case MotionEvent.ACTION_UP:
                // The content is parked at exactly the trigger distance, not at the pulled offset,
                // until finishRefresh or finishLoadMore.
                if (offset >= triggerDistance) {
                    busy = true;
                    getChildAt(0).setTranslationY(triggerDistance);
                    listener.onRefresh(this);
                } else if (offset <= -triggerDistance) {
                    busy = true;
                    getChildAt(0).setTranslationY(-triggerDistance);
                    listener.onLoadMore(this);
                } else {
                    getChildAt(0).setTranslationY(0);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                getChildAt(0).setTranslationY(0);
                break;
        }
        // True even when the offset is 0, so once this layout has taken a gesture it keeps it to
        // the end.
        return true;
    }
}
