/*
 * Lets content draw under a see-through status bar, gives a colored spacer view of exactly the
 * bar's height for the top of that content, and switches the bar's icons between dark and light
 * without touching the other system UI flags.
 */
package com.renvafen.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

/**
 * 沉浸式状态栏: 状态栏透明, 内容顶部放一块状态栏高度的色块
 */
public class StatusBarUtil {

    /**
     * 状态栏透明, 内容延伸到状态栏下
     */
    public static void setTranslucent(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }

    /**
     * @param dark true 状态栏文字和图标为深色
     */
    public static void setStatusBarMode(boolean dark, Activity activity) {
        View decorView = activity.getWindow().getDecorView();
        // Only the light-status-bar bit is set or cleared; every other current flag is kept.
        int flags = decorView.getSystemUiVisibility();
        decorView.setSystemUiVisibility(dark ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /**
     * 颜色资源得到一块状态栏高度的该颜色控件
     */
    public static View createStatusBarView(Context context, int colorId) {
        View statusBar = new View(context);
        statusBar.setBackgroundColor(ContextCompat.getColor(context, colorId));
        statusBar.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getStatusBarHeight(context)));
        return statusBar;
    }

    static int getStatusBarHeight(Context context) {
        Resources res = context.getResources();
        // Looks up the framework dimen by name at run time; if the identifier comes back 0,
        // getDimensionPixelSize throws Resources.NotFoundException. ScreenScaler.setup also uses
        // this, which is why it is package-visible.
        return res.getDimensionPixelSize(res.getIdentifier("status_bar_height", "dimen", "android"));
    }
}
