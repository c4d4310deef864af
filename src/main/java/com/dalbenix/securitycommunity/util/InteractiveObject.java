/*
 * Exposes methods to page JavaScript in a WebView and turns those calls into Android actions.
 * Bridge calls arrive off the UI thread, so anything that touches views is posted to the WebView
 * or sent as a numbered message to the Handler passed in. The codes used are 1 for a paid key
 * purchase, 2 for auto-login attempts used up, 3 for address picking, 4 for group member details,
 * 5 for the time picker and 18 for chat. Most methods first check isOwnPage and return without
 * acting when it is false.
 */
package com.dalbenix.securitycommunity.util;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.renvafen.util.GsonUtil;
import com.renvafen.util.Logger;
import com.dalbenix.securitycommunity.bean.ActionDetail;

import org.greenrobot.eventbus.EventBus;

/**
 * JS交互对象
 */
public class InteractiveObject {
    public WebView webView;
    private Context context;
    private Handler mHandler;
    /**
     * Phone and password are read once, when the object is built, so later changes in UserPrefs do
     * not reach doZxlLogin.
     */
    private final String userName = UserPrefs.getInstance().getPhone();
    private final String userPwd = UserPrefs.getInstance().getPassword();
    /**
     * Counts the login scripts doZxlLogin has injected. It is only changed on the UI thread,
     * inside a posted runnable.
     */
    private int jsCount;
    /**
     * 当前页面是否来自本应用的服务器, 由 WebFragment 在每个页面开始加载时设置; 其它页面的调用一律忽略
     */
    public volatile boolean isOwnPage = true;

    public InteractiveObject(Context context, WebView webView, Handler handler) {
        this.context = context;
        this.webView = webView;
        this.mHandler = handler;
    }

    /**
     * 返回当前用户ID
     */
    @JavascriptInterface
    public String doCommon() {
        // Returns null instead of the id when the current page is not the app's own.
        if (!isOwnPage) return null;
        return UserPrefs.getInstance().getUserId();
    }

    /**
     * 通知当前页面的收藏状态
     */
    @JavascriptInterface
    public String doIsCollection(String isCollection) {
        // Only "0" and "1" post an event; other values are ignored.
        if (!isOwnPage) return "JS call Andorid";
        if ("0".equals(isCollection)) {
            EventBus.getDefault().post("isNoneCollect");
        } else if ("1".equals(isCollection)) {
            EventBus.getDefault().post("isHaveCollect");
        }
        return "JS call Andorid";
    }

    /**
     * 选取群活动地址
     */
    @JavascriptInterface
    public String groupActionAddress(String address) {
        if (!isOwnPage) return "JS call Andorid";
        Logger.debug("选取群活动地址.........");
        mHandler.sendEmptyMessage(3);
        return "JS call Andorid";
    }

    /**
     * 选取时间
     */
    @JavascriptInterface
    public String doTimePicker() {
        if (!isOwnPage) return "JS call Andorid";
        mHandler.sendEmptyMessage(5);
        return "JS call Andorid";
    }

    /**
     * 钱包支付状态回调
     */
    @JavascriptInterface
    public String doWlPay(String isWlPaySuccess) {
        if (!isOwnPage) return "JS call Andorid";
        Logger.debug("钱包支付状态回调........." + isWlPaySuccess);
        // A null status does nothing. "1" with IsBuyKey set hands off to the Handler with code 1,
        // and "1" without it toasts and reloads the page after 500 ms. "0" or any other value
        // clears IsBuyKey, and "0" also shows a failure toast.
        if (isWlPaySuccess != null) {
            switch (isWlPaySuccess) {
                case "1":
                    // 钱包支付成功
                    if (com.hyphenate.easeui.util.AppPreferences.getInstance().getBoolean("IsBuyKey")) {
                        mHandler.sendEmptyMessage(1);
                    } else {
                        ToastUtil.showSuccessToast(context, "支付成功!");
                        // The reload is posted through the WebView so it runs on the UI thread.
                        webView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                webView.reload();
                            }
                        }, 500);

                    }
                    break;
                case "0":
                    // 钱包支付失败
                    ToastUtil.showErrorToast(context, "支付失败!");
                    com.hyphenate.easeui.util.AppPreferences.getInstance().putValue("IsBuyKey", false);
                    break;
                default:
                    // 其它状态回调
                    com.hyphenate.easeui.util.AppPreferences.getInstance().putValue("IsBuyKey", false);
                    break;
            }
        }
        return "JS call Andorid";
    }

    @JavascriptInterface
    public String doWxPay(String weChatOrder) {
        // Only logs the order text and returns the fixed reply.
        Logger.debug("js返回内容: " + weChatOrder);
        return "JS call Andorid";
    }

    @JavascriptInterface
    public String doAlipay(String alipayOrder) {
        Logger.debug("去打开支付宝页面..............." + alipayOrder);
        return "JS call Andorid";
    }

    /**
     * 自动登录
     */
    @JavascriptInterface
    public String doZxlLogin() {
        if (!isOwnPage) return "JS call Andorid";
        Logger.debug(userName);
        // The call after two injected logins stops the attempts. It notifies the Handler with code
        // 2 and stops page loading instead of injecting again.
        if (jsCount == 2) {
            mHandler.sendEmptyMessage(2);
            // 停止js访问; WebView 只能在 UI 线程调用
            webView.post(webView::stopLoading);
            return "JS call Andorid";
        }
        webView.post(new Runnable() {
            @Override
            public void run() {
                Logger.debug("...........................安卓调用js  login方法");
                // Credentials are escaped because they sit inside single-quoted JavaScript string
                // literals; a password such as a'b would otherwise end the literal early.
                webView.loadUrl("javascript:login('" + escapeJs(userName) + "','" + escapeJs(userPwd) + "')");

                jsCount++;
            }
        });

        // Each attempt is followed by a reload one second later, so a page that calls doZxlLogin
        // on load triggers the next attempt.
        webView.postDelayed(new Runnable() {
            @Override
            public void run() {
                webView.reload();
            }
        }, 1000);

        return "JS call Andorid";
    }

    /**
     * 转义JS单引号字符串中的特殊字符
     */
    private static String escapeJs(String value) {
        if (value == null) {
            return null;
        }
        // Backslashes must be doubled first. Escaping quotes first would then double the
        // backslashes just added. Done in this order, O'Neil comes out as O\'Neil.
        return value.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r");
    }

    /**
     * 进入群成员信息
     */
    @JavascriptInterface
    public String groupMemberInfo(String group) {
        if (!isOwnPage) return "JS call Andorid";
        Logger.debug("进入群成员信息........." + group);
        if (group != null) {
            // A message is sent only for non-null input that parses to a non-null ActionDetail,
            // which travels as message.obj with code 4; doChat does the same with code 18.
            ActionDetail actionDetail = GsonUtil.getInstance().fromJson(group, ActionDetail.class);
            if (actionDetail != null) {
                Message message = mHandler.obtainMessage();
                message.what = 4;
                message.obj = actionDetail;
                mHandler.sendMessage(message);
            }
        }
        return "JS call Andorid";
    }

    /**
     * 打开聊天页面
     */
    @JavascriptInterface
    public String doChat(String content) {
        if (!isOwnPage) return "JS call Andorid";
        Logger.debug("去打开聊天页面...............");
        Logger.debug("js返回内容: " + content);
        if (content != null) {
            ActionDetail actionDetail = GsonUtil.getInstance().fromJson(content, ActionDetail.class);
            if (actionDetail != null) {
                Message message = mHandler.obtainMessage();
                message.what = 18;
                message.obj = actionDetail;
                mHandler.sendMessage(message);
            }
        }
        return "JS call Andorid";
    }


}
