/*
 * Touch view that records which of nine dots the finger passes, in order, draws the trail, and
 * reports it through GestureCallback when the finger lifts. points holds dot indices 0-8; touch
 * handling fills it, and onDraw reads it together with the last touch position. A delayed
 * clearRunnable empties it, and the next touch-down cancels any pending clear.
 */
package com.dalbenix.securitycommunity.widget.gesturePwd.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.dalbenix.securitycommunity.widget.gesturePwd.widget.callback.GestureCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 手势密码九宫格: 九个点铺满整个视图 (每格占宽高的三分之一), 手指经过的点依次连线;
 * 抬起时把点序 (1-9) 交给回调, 验证模式下再与保存的密码比较.
 */
public class GestureController extends View {
    private final boolean isVerify;
    private final String passWord;
    private final GestureCallback callback;
    /**
     * Dot indices 0 to 8, each at most once, in the order they were reached.
     */
    private final List<Integer> points = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean tracking;
    private float touchX, touchY;
    private final Runnable clearRunnable = () -> {
        points.clear();
        invalidate();
    };

    public GestureController(Context context, boolean isVerify, String passWord, GestureCallback callback) {
        super(context);
        this.isVerify = isVerify;
        this.passWord = passWord;
        this.callback = callback;
        paint.setStrokeWidth(6);
    }

    /**
     * Adds this view to the parent so that it fills the parent completely.
     */
    public void setParentView(ViewGroup parent) {
        parent.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * 延迟delayTime毫秒后清除绘制的线; 在此之前开始新的绘制也会清除.
     */
    public void clearDrawLine(long delayTime) {
        postDelayed(clearRunnable, delayTime);
    }

    private float centerX(int index) {
        // Index i is column i%3 and row i/3, centred at odd sixths: index 5 is column 2, row 1, so
        // x is 5/6 of the width and y is half the height.
        return getWidth() * (index % 3 * 2 + 1) / 6f;
    }

    private float centerY(int index) {
        return getHeight() * (index / 3 * 2 + 1) / 6f;
    }

    private float radius() {
        // Touch radius for hitting a dot; dots are drawn at half this size.
        return Math.min(getWidth(), getHeight()) / 9f;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        touchX = event.getX();
        touchY = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                removeCallbacks(clearRunnable);
                points.clear();
                tracking = true;
                // the point under the finger counts as for a move
            case MotionEvent.ACTION_MOVE:
                for (int i = 0; i < 9; i++) {
                    // If one move event lands inside several radii, those dots are added in index
                    // order, not path order.
                    if (!points.contains(i) && Math.hypot(touchX - centerX(i), touchY - centerY(i)) < radius()) {
                        points.add(i);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                tracking = false;
                // A touch that hits no dot triggers no callback.
                if (!points.isEmpty()) {
                    StringBuilder code = new StringBuilder();
                    for (int point : points) {
                        // Indices become the digits 1 to 9, one character each: dots 0, 1, 2 and 5
                        // give 1236.
                        code.append(point + 1);
                    }
                    // The drawn code is reported before the success or fail result.
                    callback.onGestureCodeInput(code.toString());
                    if (isVerify) {
                        // Exact string match; a null passWord counts as a failure.
                        if (code.toString().equals(passWord)) {
                            callback.checkedSuccess();
                        } else {
                            callback.checkedFail();
                        }
                    }
                }
                break;
        }
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setColor(Color.parseColor("#3a9ff5"));
        for (int i = 1; i < points.size(); i++) {
            canvas.drawLine(centerX(points.get(i - 1)), centerY(points.get(i - 1)), centerX(points.get(i)), centerY(points.get(i)), paint);
        }
        // While the finger is down, a line follows it from the last dot reached.
        if (tracking && !points.isEmpty()) {
            int last = points.get(points.size() - 1);
            canvas.drawLine(centerX(last), centerY(last), touchX, touchY, paint);
        }
        // Dots are drawn after the lines so their fill covers the line ends.
        for (int i = 0; i < 9; i++) {
            paint.setStyle(points.contains(i) ? Paint.Style.FILL : Paint.Style.STROKE);
            paint.setColor(points.contains(i) ? Color.parseColor("#3a9ff5") : Color.GRAY);
            canvas.drawCircle(centerX(i), centerY(i), radius() / 2, paint);
        }
        paint.setStyle(Paint.Style.STROKE);
    }
}
