/*
 * Shows a screen with a title bar whose left area pops this fragment off the back stack.
 * ButterKnife binds titleBar before initView uses it, and the binding is released when the view is
 * destroyed.
 */
package com.dalbenix.securitycommunity.ui.system;

import android.os.Bundle;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hyphenate.easeui.widget.EaseTitleBar;
import com.renvafen.fragmentation.BaseFragment;
import com.qwkj.scsimple.R;

/**
 * 系统消息界面
 */

public class SystemNotificationFragment extends BaseFragment {
    @Bind(R.id.title_bar)
    EaseTitleBar titleBar;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_system_notification;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setStatusBarColor(R.color.title_bar_color);
        titleBar.setLeftLayoutClickListener(v -> onBackClick(v));
    }

    void onBackClick(View view) {
        pop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after the super call and nulls titleBar, so the fragment keeps no reference to the
        // destroyed views.
        ButterKnife.unbind(this);
    }
}
