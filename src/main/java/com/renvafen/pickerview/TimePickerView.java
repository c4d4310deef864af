/*
 * Builds an AlertDialog with five NumberPickers side by side and turns their values into a Date
 * when the confirm button is pressed. Changing the year or month recomputes how many days the day
 * wheel offers. setTime fills the wheels from a Date in an order that keeps the day within range.
 * The cyclic flag is shared state, because a change to the day range must apply it again.
 */
package com.renvafen.pickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Date;

/**
 * 时间选择对话框: 年、月、日、时、分滚轮, 确定后回调所选时间
 */
public class TimePickerView {

    /**
     * 显示的滚轮, ALL 为年月日时分
     */
    public enum Type {
        ALL
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date);
    }

    private final NumberPicker year;
    private final NumberPicker month;
    private final NumberPicker day;
    private final NumberPicker hour;
    private final NumberPicker minute;
    private final AlertDialog dialog;
    /**
     * Remembered so that updateDayRange can apply wrapping again after it changes the day range.
     */
    private boolean cyclic;
    private OnTimeSelectListener listener;

    public TimePickerView(Context context, Type type) {
        LinearLayout layout = new LinearLayout(context);
        year = addPicker(layout, 1900, 2100);
        month = addPicker(layout, 1, 12);
        // The day wheel offers 31 days until a year or month is chosen or setTime runs.
        day = addPicker(layout, 1, 31);
        hour = addPicker(layout, 0, 23);
        minute = addPicker(layout, 0, 59);
        year.setOnValueChangedListener((picker, oldVal, newVal) -> updateDayRange());
        month.setOnValueChangedListener((picker, oldVal, newVal) -> updateDayRange());
        // The cancel button has no listener and only dismisses; the confirm button calls onConfirm
        // and then dismisses too.
        dialog = new AlertDialog.Builder(context)
                .setView(layout)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (d, which) -> onConfirm())
                .create();
    }

    private NumberPicker addPicker(LinearLayout layout, int min, int max) {
        NumberPicker picker = new NumberPicker(layout.getContext());
        picker.setMinValue(min);
        picker.setMaxValue(max);
        // Width 0 with weight 1 gives the five wheels equal shares of the row.
        layout.addView(picker, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        return picker;
    }

    /**
     * 日的范围随年月变化
     */
    private void updateDayRange() {
        Calendar calendar = Calendar.getInstance();
        // Clearing first keeps today's day and time from carrying over, and day 1 keeps a 31st
        // from rolling into the next month.
        calendar.clear();
        // Month wheel 2 becomes Calendar month 1 (February), so the maximum is 28, or 29 in a leap
        // year; NumberPicker pulls a larger selected day down to that maximum.
        calendar.set(year.getValue(), month.getValue() - 1, 1);
        day.setMaxValue(calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        // 旧系统上setMaxValue会重置循环设置
        day.setWrapSelectorWheel(cyclic);
    }

    private void onConfirm() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        // Seconds and milliseconds stay 0 because of clear; the month wheel counts from 1 and
        // Calendar from 0, hence the minus one.
        calendar.set(year.getValue(), month.getValue() - 1, day.getValue(), hour.getValue(), minute.getValue());
        listener.onTimeSelect(calendar.getTime());
    }

    /**
     * 滚轮是否循环滚动
     */
    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        // Applies to all five wheels at once; there is no setting for a single wheel.
        for (NumberPicker picker : new NumberPicker[]{year, month, day, hour, minute}) {
            picker.setWrapSelectorWheel(cyclic);
        }
    }

    public void setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
    }

    public void setOnTimeSelectListener(OnTimeSelectListener listener) {
        this.listener = listener;
    }

    public void setTime(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        year.setValue(calendar.get(Calendar.YEAR));
        // The month is set before updateDayRange and the day after it, so a day of 31 is not held
        // against an older, shorter range.
        month.setValue(calendar.get(Calendar.MONTH) + 1);
        updateDayRange();
        day.setValue(calendar.get(Calendar.DAY_OF_MONTH));
        hour.setValue(calendar.get(Calendar.HOUR_OF_DAY));
        minute.setValue(calendar.get(Calendar.MINUTE));
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
