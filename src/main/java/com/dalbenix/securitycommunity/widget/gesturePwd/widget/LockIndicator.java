/*
 * Small read-only view of a gesture code; only which digits appear matters, not their order.
 */
package com.dalbenix.securitycommunity.widget.gesturePwd.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 手势密码的九宫格小图: 路径里的点 (1-9) 实心显示, 其余空心.
 */
public class LockIndicator extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String path = "";

    public LockIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStrokeWidth(2);
    }

    public void setPath(String path) {
        this.path = path;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = Math.min(getWidth(), getHeight()) / 9f;
        for (int i = 0; i < 9; i++) {
            // Digit '1' + i marks dot i, the same numbering GestureController uses: path 1236
            // fills the top row and the middle-right dot.
            boolean selected = path.indexOf((char) ('1' + i)) >= 0;
            paint.setStyle(selected ? Paint.Style.FILL : Paint.Style.STROKE);
            paint.setColor(selected ? Color.parseColor("#3a9ff5") : Color.GRAY);
            // Uses the same 3x3 grid of centres at odd sixths of width and height as
            // GestureController.
            canvas.drawCircle(getWidth() * (i % 3 * 2 + 1) / 6f, getHeight() * (i / 3 * 2 + 1) / 6f, radius, paint);
        }
    }
}
