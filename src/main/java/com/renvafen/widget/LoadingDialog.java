/*
 * Wraps an indeterminate ProgressDialog behind chainable setters. builder() creates the dialog and
 * must come before every other call, including dismiss; show(message) sets the text and then shows
 * the dialog. It takes an Activity because a dialog needs an activity window to attach to.
 */
package com.renvafen.widget;

import android.app.Activity;
import android.app.ProgressDialog;

/**
 * 加载中对话框: 转圈和一行提示
 */
public class LoadingDialog {
    private final Activity activity;
    private ProgressDialog dialog;

    public LoadingDialog(Activity activity) {
        this.activity = activity;
    }

    public LoadingDialog builder() {
        dialog = new ProgressDialog(activity);
        dialog.setIndeterminate(true);
        return this;
    }

    public LoadingDialog setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    public LoadingDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public LoadingDialog setMessage(String message) {
        dialog.setMessage(message);
        return this;
    }

    public void show() {
        dialog.show();
    }

    public void show(String message) {
        setMessage(message).show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
