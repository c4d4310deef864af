/*
 * Shows the about screen. It sets the status bar colour, wires the title bar's back action and
 * fills in the app version. It then routes four clicks to an app market page, the system
 * notification list, the feedback form, or a web page showing the agreement. The bound view fields
 * are cleared by ButterKnife.unbind in onDestroyView.
 */
package com.dalbenix.securitycommunity.ui.system;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hyphenate.easeui.widget.EaseTitleBar;
import com.renvafen.fragmentation.BaseFragment;
import com.renvafen.util.AppUtil;
import com.renvafen.util.Logger;
import com.qwkj.scsimple.R;
import com.dalbenix.securitycommunity.ui.web.WebViewFragment;
import com.dalbenix.securitycommunity.util.ApiConfig;

public class AboutFragment extends BaseFragment {

    @Bind(R.id.title_bar)
    EaseTitleBar titleBar;
    @Bind(R.id.tv_about_version)
    TextView tvAboutVersion;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_about;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setStatusBarColor(R.color.title_bar_color);
        titleBar.setLeftLayoutClickListener(AboutBackClickListener.create(this));

        String version = AppUtil.getVersionName(context);
        // The version name is put into a string resource template; a template such as "Version %s"
        // with version "2.1" yields "Version 2.1".
        tvAboutVersion.setText(String.format(getString(R.string.setting_about_title_text), version));
    }

    /**
     * Leaves the about screen by popping this fragment off the fragment stack, returning to
     * whatever started it.
     */
    void goBack(View view) {
        pop();
    }

    @OnClick({R.id.rl_about_grade, R.id.rl_about_system_notification, R.id.rl_about_complain,R.id.tv_app_agreement})
    public void onClick(View view) {
        switch (view.getId()) {
            //打开应用市场中的应用详情
            case R.id.rl_about_grade:
                // Opens the app's own listing, found by the running package name, in the market
                // app whose package name is passed as the third argument.
                AppUtil.launchAppDetail(context, context.getPackageName(), "com.tencent.android.qqdownloader");
                break;
            //点击系统通知
            case R.id.rl_about_system_notification:
                start(new SystemNotificationFragment());
                break;
            //点击进入意见反馈界面
            case R.id.rl_about_complain:
                start(new FeedBackFragment());
                break;
            //点击进入用户协议
           case R.id.tv_app_agreement:
              Logger.log("点击了许可协议.........");
              // WebViewFragment.newInstance receives the bundle keys title, isLife and url; isLife
              // is always true from this screen.
              Bundle webBundle = new Bundle();
              webBundle.putString("title","云居宝协议");
              webBundle.putBoolean("isLife", true);
              webBundle.putString("url", ApiConfig.AGREEMENT_URL);
              start(WebViewFragment.newInstance(webBundle));
              break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after super sets titleBar and tvAboutVersion to null, so they no longer refer
        // to the destroyed views.
        ButterKnife.unbind(this);
    }
}
