/*
 * Builds an AlertDialog list of colored choices with a cancel button. builder() must run first,
 * because it creates the AlertDialog.Builder that setTitle, setCancelable and setOnCancelListener
 * write to. Items and their listeners are kept in two lists with matching indexes and passed to
 * the builder only in show, so every addSheetItem must come before show.
 */
package com.renvafen.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import java.util.ArrayList;
import java.util.List;

/**
 * 选项列表对话框: 若干彩色选项和一个取消按钮
 */
public class ActionSheetDialog {
    public enum SheetItemColor {
        /**
         * Each hex color is parsed once, when the enum loads.
         */
        Blue("#037BFF"), Red("#FD4A2E");

        private final int color;

        SheetItemColor(String color) {
            this.color = Color.parseColor(color);
        }
    }

    public interface OnSheetItemClickListener {
        /**
         * @param which 选项序号, 从0开始
         */
        void onClick(int which);
    }

    public interface OnCancelListener {
        void onCancel();
    }

    private final Context context;
    private AlertDialog.Builder builder;
    /**
     * Kept here because outside-touch canceling belongs to the dialog, not the builder, so show
     * applies it after create.
     */
    private boolean canceledOnTouchOutside = true;
    private final List<CharSequence> items = new ArrayList<>();
    private final List<OnSheetItemClickListener> listeners = new ArrayList<>();

    public ActionSheetDialog(Context context) {
        this.context = context;
    }

    public ActionSheetDialog builder() {
        // The cancel button calls cancel rather than dismiss, so a listener set with
        // setOnCancelListener runs for it too.
        builder = new AlertDialog.Builder(context).setNegativeButton("取消", (dialog, which) -> dialog.cancel());
        return this;
    }

    public ActionSheetDialog setTitle(String title) {
        builder.setTitle(title);
        return this;
    }

    public ActionSheetDialog setCancelable(boolean cancelable) {
        builder.setCancelable(cancelable);
        return this;
    }

    public ActionSheetDialog setCanceledOnTouchOutside(boolean cancel) {
        canceledOnTouchOutside = cancel;
        return this;
    }

    public ActionSheetDialog addSheetItem(String text, SheetItemColor color, OnSheetItemClickListener listener) {
        SpannableString item = new SpannableString(text);
        // The span covers the whole text, so the entire row is colored.
        item.setSpan(new ForegroundColorSpan(color.color), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        items.add(item);
        listeners.add(listener);
        return this;
    }

    /**
     * 点击取消按钮、返回键或外部关闭时回调
     */
    public ActionSheetDialog setOnCancelListener(OnCancelListener listener) {
        builder.setOnCancelListener(dialog -> listener.onCancel());
        return this;
    }

    public void show() {
        // which picks the listener added at the same position: the second addSheetItem receives
        // which 1.
        builder.setItems(items.toArray(new CharSequence[0]), (dialog, which) -> listeners.get(which).onClick(which));
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        dialog.show();
    }
}
