/*
 * A plain View that draws nothing but a background, set once in the constructor to the library's
 * divider_list color.
 */
package com.renvafen.widget;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.renvafen.library.R;

/**
 * 分割线, 粗细由布局的宽高决定
 */
public class DividerLine extends View {

    public DividerLine(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(ContextCompat.getColor(context, R.color.divider_list));
    }
}
