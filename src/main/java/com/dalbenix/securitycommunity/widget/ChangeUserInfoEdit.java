/*
 * Builds its only child, an EditText, in code and copies the hint from the layout attributes;
 * callers read and set the text through getInputEdit.
 */
package com.dalbenix.securitycommunity.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.FrameLayout;

/**
 * 修改资料用的输入框: 白底单行 EditText, 提示取自 android:hint。
 */
public class ChangeUserInfoEdit extends FrameLayout {
    private final EditText inputEdit;

    public ChangeUserInfoEdit(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.WHITE);
        inputEdit = new EditText(context);
        inputEdit.setSingleLine(true);
        // Index 0 of the returned array is android:hint, and the array must be recycled after
        // reading.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.hint});
        inputEdit.setHint(a.getText(0));
        a.recycle();
        addView(inputEdit, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    public EditText getInputEdit() {
        return inputEdit;
    }
}
