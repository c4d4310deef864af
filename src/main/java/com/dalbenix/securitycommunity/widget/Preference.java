/*
 * A row built in code, with a title that takes the spare width and a summary text after it;
 * subclasses add their own widgets after the summary and use key.
 */
package com.dalbenix.securitycommunity.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 设置项: 白底一行, 左边标题取自 android:title, 右边是摘要; android:key 是子类存值用的偏好键。
 */
public class Preference extends LinearLayout {
    protected final String key;
    private final TextView summaryView;

    public Preference(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(Color.WHITE);
        // The attribute ids must stay in ascending order: title (0x010101e1) before key (0x010101e8).
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.title, android.R.attr.key});
        TextView titleView = new TextView(context);
        titleView.setText(a.getText(0));
        // getString gives null when android:key is not set in the layout.
        key = a.getString(1);
        a.recycle();
        // Weight 1 with zero width lets the title fill the free space, pushing the summary and any
        // later child to the right end.
        addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        summaryView = new TextView(context);
        addView(summaryView);
    }

    public void setSummary(CharSequence summary) {
        summaryView.setText(summary);
    }
}
