/*
 * Converts dp to pixels by screen density, adding 0.5 before the cast to round: 3dp at density 1.5
 * gives 5.
 */
package com.renvafen.util;

import android.content.Context;

/**
 * 尺寸换算工具
 */
public class DensityUtil {

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
