/*
 * Draws one digit and animates each change frame by frame from the time of the last change, the
 * morph delay and the period, without an animator object.
 */
package com.dalbenix.securitycommunity.widget.NumberMorphView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/**
 * 一位动态密码数字：换数字时旧数字向上移出、新数字从下方滚入，用时 period 毫秒
 */
public class TimerView extends View {
    public NumberMorphView.Morph morph = new NumberMorphView.Morph1();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int period = 1000;
    /**
     * -1 means no digit, so the first number set only rolls in, with nothing moving out.
     */
    private int currentNum = -1;
    private int previousNum = -1;
    private long changeTime = 0;

    public TimerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(0xFF333333);
    }

    public void setPeriod(int period) {
        this.period = period;
    }

    public void setCurrentNum(int num) {
        if (num != currentNum) {
            previousNum = currentNum;
            currentNum = num;
            changeTime = SystemClock.uptimeMillis();
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight();
        paint.setTextSize(h * 0.7f);
        float x = getWidth() / 2f;
        // ascent is negative, so this shifts the baseline to centre the text vertically.
        float baseline = h / 2f - (paint.descent() + paint.ascent()) / 2f;
        // Clamped to 0-1. With period 1000, delay 160 and 660 ms after the change, it gives
        // (660-160)/1000 = 0.5: the old digit sits half a height up and the new one half a height
        // below. It stays 0 until the delay has passed.
        float progress = Math.min(1f, Math.max(0f, (SystemClock.uptimeMillis() - changeTime - morph.delay) / (float) period));
        if (previousNum >= 0 && progress < 1f) {
            canvas.drawText(String.valueOf(previousNum), x, baseline - h * progress, paint);
        }
        if (currentNum >= 0) {
            canvas.drawText(String.valueOf(currentNum), x, baseline + h * (1f - progress), paint);
        }
        if (progress < 1f) {
            // Redraws about every 16 ms until the roll finishes.
            postInvalidateDelayed(16);
        }
    }
}
