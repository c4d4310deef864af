/*
 * RelativeLayout that places its children only through translation and scale. setAngle computes
 * each child's place on the circle, picks the front one and sets the drawing order. Drags, layout
 * passes and radius or distance changes all go through setAngle, and releasing after a drag
 * animates it to the nearest item. The GestureDetector turns raw touches into drags, taps and long
 * presses.
 */
package com.dalbenix.securitycommunity.widget.loopview.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.dalbenix.securitycommunity.widget.loopview.LoopViewAdapter;
import com.dalbenix.securitycommunity.widget.loopview.listener.OnGateItemListener;

import java.util.Arrays;

/**
 * 3D旋转木马：子View均匀排在半径为 radius 的圆上，左右拖动旋转，松手后停在最近的一项；
 * 后面的项按 distance 缩小（distance 越大，前后大小越接近）。点按、长按作用于最前面的一项。
 */
public class LoopRotarySwitchView extends RelativeLayout {
    private float radius = 200f;
    private float distance = 2f;
    /**
     * In degrees and not kept within 0-360; item i sits at angle + 360·i/n.
     */
    private float angle = 0f;
    private int selected = 0;
    private boolean scrolling = false;
    /**
     * Child indices from back to front, rebuilt by every setAngle call.
     */
    private Integer[] drawingOrder = new Integer[0];
    private final GestureDetector detector;
    private LoopViewAdapter.OnItemSelectedListener onItemSelectedListener;
    private OnGateItemListener onItemClickListener;

    public LoopRotarySwitchView(Context context) {
        super(context);
        setChildrenDrawingOrderEnabled(true);
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true is needed for the detector to receive the rest of the gesture.
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                scrolling = true;
                // Converts pixels to an arc angle: with radius 200, a 20 px drag to the left is
                // 0.1 rad, about 5.7°, which is subtracted from angle.
                setAngle(angle - (float) Math.toDegrees(dx / radius));
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (onItemClickListener != null && getChildCount() > 0) {
                    onItemClickListener.onItemClick(selected, getChildAt(selected));
                }
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                if (onItemClickListener != null && getChildCount() > 0) {
                    onItemClickListener.onItemLongClick(selected, getChildAt(selected));
                }
            }
        });
    }

    public void setRadius(float radius) {
        this.radius = radius;
        setAngle(angle);
    }

    public void setDistance(float distance) {
        this.distance = distance;
        setAngle(angle);
    }

    /**
     * 设置后立即告知当前最前面的一项
     */
    public void setOnItemSelectedListener(LoopViewAdapter.OnItemSelectedListener listener) {
        onItemSelectedListener = listener;
        if (getChildCount() > 0) {
            listener.onItemSelected(selected, getChildAt(selected));
        }
    }

    public void setOnItemClickListener(OnGateItemListener listener) {
        onItemClickListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        detector.onTouchEvent(event);
        int action = event.getActionMasked();
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && scrolling) {
            scrolling = false;
            // Snaps to the nearest multiple of 360/n: with 4 children, angle 100 becomes 90.
            // max(1, …) avoids a division by zero when there are no children.
            float step = 360f / Math.max(1, getChildCount());
            ValueAnimator animator = ValueAnimator.ofFloat(angle, Math.round(angle / step) * step);
            animator.addUpdateListener(a -> setAngle((float) a.getAnimatedValue()));
            animator.setDuration(200);
            animator.start();
        }
        return true;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Reapplies translation and scale after each layout pass so that new or re-laid-out
        // children take their places.
        setAngle(angle);
    }

    @Override
    protected int getChildDrawingOrder(int childCount, int i) {
        // Falls back to natural order when children were added or removed since the last setAngle.
        return drawingOrder.length == childCount ? drawingOrder[i] : i;
    }

    private void setAngle(float angle) {
        this.angle = angle;
        int n = getChildCount();
        if (n == 0) {
            return;
        }
        final float[] scales = new float[n];
        drawingOrder = new Integer[n];
        for (int i = 0; i < n; i++) {
            double theta = Math.toRadians(angle + 360f * i / n);
            View child = getChildAt(i);
            // Scale is 1 at the front (theta 0) and 1 - 1/(distance + 1) at the back: with
            // distance 2 that is 2/3, and a larger distance narrows the gap.
            scales[i] = 1f - (float) (1 - Math.cos(theta)) / 2f / (distance + 1f);
            child.setTranslationX((float) (radius * Math.sin(theta)));
            child.setScaleX(scales[i]);
            child.setScaleY(scales[i]);
            drawingOrder[i] = i;
        }
        // Sorting by scale puts the front item last, so it is drawn on top and becomes selected.
        Arrays.sort(drawingOrder, (a, b) -> Float.compare(scales[a], scales[b]));
        int front = drawingOrder[n - 1];
        // The listener hears only changes, so dragging within one item's range does not repeat the
        // call.
        if (front != selected) {
            selected = front;
            if (onItemSelectedListener != null) {
                onItemSelectedListener.onItemSelected(selected, getChildAt(selected));
            }
        }
        invalidate();
    }
}
