/*
 * Covers its area with a centered spinner above one line of text, all driven by one int state.
 * setLoadingState sets that state and updates visibility and text. The click handler reads the
 * same state to decide whether to call the refresh listener. setEmptyDataTitle stores the text for
 * the empty state and shows it at once only if that state is current.
 */
package com.renvafen.widget;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.renvafen.library.R;

/**
 * 盖在列表上的加载状态页: 1 加载中, 2 服务器错误, 3 无数据, 4 无网络, 5 显示内容(隐藏本控件)。
 * 服务器错误和无网络时点击重试。
 */
public class LoadingDataView extends FrameLayout {

    public interface OnRefreshDataListener {
        void onRefreshData();
    }

    private final ProgressBar progressBar;
    private final TextView textView;
    private String emptyDataTitle = "暂无数据";
    /**
     * Starts at 1, and the constructor also calls setLoadingState(1) so the child views match from
     * the beginning.
     */
    private int state = 1;
    private OnRefreshDataListener listener;

    public LoadingDataView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(ContextCompat.getColor(context, R.color.common_bg));
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER_HORIZONTAL);
        progressBar = new ProgressBar(context);
        textView = new TextView(context);
        layout.addView(progressBar);
        layout.addView(textView);
        addView(layout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setOnClickListener(v -> {
            // Clicks in any other state do nothing. A listener must be set before the view can
            // reach state 2 or 4 and be tapped.
            if (state == 2 || state == 4) {
                listener.onRefreshData();
            }
        });
        setLoadingState(1);
    }

    public void setEmptyDataTitle(String title) {
        emptyDataTitle = title;
        if (state == 3) {
            textView.setText(title);
        }
    }

    public void setOnRefreshDataListener(OnRefreshDataListener listener) {
        this.listener = listener;
    }

    public void setLoadingState(int state) {
        this.state = state;
        // Any state other than 5 keeps the view visible. For 5, or an unknown value such as 7, the
        // text stays as it was.
        setVisibility(state == 5 ? GONE : VISIBLE);
        progressBar.setVisibility(state == 1 ? VISIBLE : GONE);
        switch (state) {
            case 1:
                textView.setText("正在加载...");
                break;
            case 2:
                textView.setText("服务器开小差了，点击重试");
                break;
            case 3:
                textView.setText(emptyDataTitle);
                break;
            case 4:
                textView.setText("网络不可用，点击重试");
                break;
        }
    }
}
