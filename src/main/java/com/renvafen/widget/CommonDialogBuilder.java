/*
 * A chainable wrapper over AlertDialog.Builder for a titled message with up to two buttons.
 * builder() must run before any setter that writes to the builder. Outside-touch canceling is held
 * in a field and applied to the created dialog in show. Button listeners are View.OnClickListener,
 * so each dialog click is turned into a call with the Button that was pressed.
 */
package com.renvafen.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/**
 * 通用提示对话框: 标题、内容、确定和取消按钮, 点击按钮后关闭
 */
public class CommonDialogBuilder {
    private final Context context;
    private AlertDialog.Builder builder;
    private boolean canceledOnTouchOutside = true;

    public CommonDialogBuilder(Context context) {
        this.context = context;
    }

    public CommonDialogBuilder builder() {
        builder = new AlertDialog.Builder(context);
        return this;
    }

    public CommonDialogBuilder setTitle(String title) {
        builder.setTitle(title);
        return this;
    }

    public CommonDialogBuilder setMessage(String message) {
        builder.setMessage(message);
        return this;
    }

    /**
     * @param listener 收到被点击的按钮
     */
    public CommonDialogBuilder setPositiveButton(String text, final View.OnClickListener listener) {
        // getButton(which) finds the pressed button, here for BUTTON_POSITIVE. The cast holds
        // because the dialog always comes from an AlertDialog.Builder.
        builder.setPositiveButton(text, (dialog, which) -> listener.onClick(((AlertDialog) dialog).getButton(which)));
        return this;
    }

    public CommonDialogBuilder setNegativeButton(String text, final View.OnClickListener listener) {
        builder.setNegativeButton(text, (dialog, which) -> listener.onClick(((AlertDialog) dialog).getButton(which)));
        return this;
    }

    public CommonDialogBuilder setCancelable(boolean cancelable) {
        builder.setCancelable(cancelable);
        return this;
    }

    public CommonDialogBuilder setCanceledOnTouchOutside(boolean cancel) {
        canceledOnTouchOutside = cancel;
        return this;
    }

    public CommonDialogBuilder setOnDismissListener(DialogInterface.OnDismissListener listener) {
        // Fires on every close: button clicks, the back key and outside touches.
        builder.setOnDismissListener(listener);
        return this;
    }

    public void show() {
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        dialog.show();
    }
}
