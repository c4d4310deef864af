/*
 * Serves as the entry point for creating a gesture pattern. The screen has a title bar with a back
 * area and a create button, and tapping the button replaces this screen with the
 * pattern-generation screen.
 */
package com.dalbenix.securitycommunity.ui.system;

import android.os.Bundle;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hyphenate.easeui.widget.EaseTitleBar;
import com.renvafen.fragmentation.BaseFragment;
import com.qwkj.scsimple.R;

/**
 * 创建手势密码
 */
public class CreateGesturePwdFragment extends BaseFragment {
    @Bind(R.id.title_bar)
    EaseTitleBar titleBar;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_create_gesture_pwd;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setStatusBarColor(R.color.title_bar_color);

        titleBar.setLeftLayoutClickListener(CreateGesturePwdBackClickListener.create(this));
    }

    void onBackClick(View v) {
        pop();
    }

    @OnClick(R.id.bt_create_gesture_pwd)
    public void onClick() {
        // startWithPop removes this screen as the new one opens, so this screen is not kept
        // beneath it.
        startWithPop(new GenerateGesturePwdFragment());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
