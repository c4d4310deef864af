/*
 * Scales view trees that were laid out for a design drawn at twice its dp size. setup computes one
 * static ratio shared by everything; scale walks a tree and multiplies fixed widths and heights,
 * padding, margins and text sizes by it, recursing into children. setup must run before scale, and
 * every scale call multiplies again, so each tree should be scaled only once.
 */
package com.renvafen.util;

import android.app.Activity;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * 屏幕适配: 按屏幕与设计稿(2倍图, 如750x1344)的比例缩放控件的尺寸、边距和字号
 */
public class ScreenScaler {
    /**
     * 屏幕与设计稿的比例, setup之前为1(不缩放)
     */
    private static float ratio = 1f;

    /**
     * @param hasStatusBar 可用高度是否扣除状态栏
     * @param designWidth  设计稿宽(px)
     * @param designHeight 设计稿高(px)
     */
    public static void setup(Activity activity, boolean hasStatusBar, int designWidth, int designHeight) {
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        int height = dm.heightPixels - (hasStatusBar ? StatusBarUtil.getStatusBarHeight(activity) : 0);
        // 设计稿为2倍图, 每2个设计像素对应1dp
        ratio = Math.min(dm.widthPixels / (designWidth * dm.density / 2), height / (designHeight * dm.density / 2));
    }

    public static void scale(Activity activity) {
        scale(activity.findViewById(android.R.id.content));
    }

    /**
     * 缩放控件及其全部子控件
     */
    public static void scale(View view) {
        scaleSize(view);
        view.setPadding(scaled(view.getPaddingLeft()), scaled(view.getPaddingTop()),
                scaled(view.getPaddingRight()), scaled(view.getPaddingBottom()));
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            lp.setMargins(scaled(lp.leftMargin), scaled(lp.topMargin), scaled(lp.rightMargin), scaled(lp.bottomMargin));
        }
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            // getTextSize is in pixels, so writing it back with COMPLEX_UNIT_PX avoids a second
            // density conversion.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textView.getTextSize() * ratio);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                scale(group.getChildAt(i));
            }
        }
    }

    /**
     * 只缩放控件的固定宽高(match_parent/wrap_content不变)
     */
    public static void scaleSize(View view) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // View.inflate(context, id, null)得到的根控件没有LayoutParams
        if (lp != null) {
            if (lp.width > 0) lp.width = scaled(lp.width);
            if (lp.height > 0) lp.height = scaled(lp.height);
            view.setLayoutParams(lp);
        }
    }

    public static int dpToPx(int dp) {
        // Uses the system density times the ratio: 10dp at density 2 and ratio 0.915 gives 18.
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density * ratio);
    }

    private static int scaled(int px) {
        // Rounds half up: 100px at 0.915 is 91.5, which is stored as 92.
        return Math.round(px * ratio);
    }
}
