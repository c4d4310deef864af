/*
 * Sets up a web page fragment from its arguments and handles the end of a key purchase. initData
 * picks the URL to load; for the user guide page it also adds a title-bar button that opens the
 * help video list. onPreload shows a confirmation dialog whose button runs onBuyKeyClick. That
 * method clears the purchase flag, broadcasts success and a close request over EventBus, then pops
 * this fragment. When opened as a welcome advertisement, the fragment starts LoginActivity as it
 * is destroyed.
 */
package com.dalbenix.securitycommunity.ui.web;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.renvafen.widget.CommonDialogBuilder;
import com.qwkj.scsimple.R;
import com.dalbenix.securitycommunity.bean.EventBusMessage;
import com.dalbenix.securitycommunity.ui.LoginActivity;
import com.dalbenix.securitycommunity.ui.system.VideoHelpListFragment;
import com.dalbenix.securitycommunity.util.ApiConfig;
import com.dalbenix.securitycommunity.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

public class WebViewFragment extends WebFragment {

    public static WebViewFragment newInstance(Bundle bundle) {
        WebViewFragment fragment = new WebViewFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // getArguments() must not be null here; newInstance is the path that sets it.
        boolean isLife = getArguments().getBoolean("isLife", false);
        // finishOnBack is inherited from WebFragment. It is also read in onDestroy to decide
        // whether to open the login screen.
        finishOnBack = getArguments().getBoolean("isWelcomeAdvertise", false);
        String url = getArguments().getString("url", "");
        if (url.equals(ApiConfig.USER_GUIDE_URL)) {
            webView.loadUrl(url);
            titleBar.setRightImageResource(R.drawable.ic_help_video);
            titleBar.setRightImageClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    start(new VideoHelpListFragment());
                }
            });
        } else {
            // Payment-choice pages, life pages and welcome advertisements load without the empty
            // check below. Only the last case refuses an empty URL, showing an error toast
            // instead.
            if (url.contains("webPay!choosePayWay")) {
                webView.loadUrl(url);
            } else {
                if (isLife) {
                    webView.loadUrl(url);
                } else {
                    if (finishOnBack) {
                        webView.loadUrl(url);
                    } else {
                        if (!url.isEmpty()) {
                            webView.loadUrl(url);
                        } else {
                            ToastUtil.showErrorToast(activity, "链接为空!");
                        }
                    }
                }
            }
        }
    }

    void onBuyKeyClick(View view) {
        // Clearing IsBuyKey first means a later wallet payment callback in InteractiveObject no
        // longer treats the payment as a key purchase.
        com.hyphenate.easeui.util.AppPreferences.getInstance().putValue("IsBuyKey", false);
        EventBusMessage message = new EventBusMessage();
        message.setMessage("IsBuyKeySuccess");
        EventBus.getDefault().post(message);
        // 关闭当前购买钥匙的页面
        Bundle bundle = new Bundle();
        bundle.putString("action", "CloseMyself");
        EventBus.getDefault().post(bundle);
        // 强制关闭当前webViewFragment
        pop();
    }

    @Override
    public void onPreload() {
        // Neither back nor a touch outside dismisses the dialog, so the only way out is the
        // confirm button, and therefore onBuyKeyClick.
        new CommonDialogBuilder(activity)
                .builder()
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .setTitle("提示")
                .setMessage("您已成功购买钥匙!")
                .setPositiveButton("确定", view -> onBuyKeyClick(view))
                .show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (finishOnBack) {
            startActivity(new Intent(activity, LoginActivity.class));
        }
    }
}
