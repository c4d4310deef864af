/*
 * Runs the login screen's network requests. Each presenter method gets an observable from the
 * shared API service, applies the common scheduler transformer, and subscribes an
 * HttpResultObserver whose callbacks turn the outcome into LoginView calls. A successful response
 * goes to a show method, and a failure reported by the server goes to the matching error method. A
 * thrown error goes to onServerFailure or onNetworkFailure, depending on whether the device has a
 * network connection at that moment. The context is used only for that connectivity check.
 */
package com.dalbenix.securitycommunity.ui;

import android.content.Context;

import com.hyphenate.easeui.domain.EaseUser;
import com.dalbenix.securitycommunity.base.HttpResultObserver;
import com.dalbenix.securitycommunity.base.RetrofitClient;
import com.dalbenix.securitycommunity.base.SchedulerTransformer;
import com.dalbenix.securitycommunity.bean.TestUserBean;
import com.dalbenix.securitycommunity.bean.checkAppUpdate;
import com.renvafen.util.NetworkUtil;

public class LoginPresenter implements LoginContract.Presenter {
    private Context context;        // 上下文
    private LoginContract.LoginView view;   // 显示View

    public LoginPresenter(LoginContract.LoginView view, Context context) {
        this.view = view;
        this.context = context;
    }

    // 加载测试用户
    @Override
    public void loadUser() {
        RetrofitClient.getApiService().getTestUser()
                .compose(SchedulerTransformer.<TestUserBean>applySchedulers())
                .subscribeWith(new HttpResultObserver<TestUserBean>() {
                    @Override
                    public void onSuccess(TestUserBean testBean) {
                        view.showTestUser(testBean);
                    }

                    // onFailure receives a response that the server marks as failed, while
                    // handleError receives a thrown exception; every callback in this class
                    // ignores the code argument.
                    @Override
                    public void onFailure(String message, String code) {
                        view.showLoadError(message);
                    }

                    @Override
                    public void handleError(Throwable e) {
                        // Connectivity is checked when the error arrives, not when the request was
                        // sent. With a connection present the error counts as a server failure,
                        // otherwise as a network failure.
                        if (NetworkUtil.isNetworkAvailable(context)) {
                            view.onServerFailure();
                        } else {
                            view.onNetworkFailure();
                        }
                    }
                });
    }

    // 发送验证码
    @Override
    public void sendSmsCode(String phone, String message) {
        // Uses the same pipeline as loadUser; the server's string result is passed straight to
        // showSmsCode.
        RetrofitClient.getApiService().sendMessage(phone, message)
                .compose(SchedulerTransformer.<String>applySchedulers())
                .subscribeWith(new HttpResultObserver<String>() {
                    @Override
                    public void onSuccess(String result) {
                        view.showSmsCode(result);
                    }

                    @Override
                    public void onFailure(String message, String code) {
                        view.showSmsCodeError(message);
                    }

                    @Override
                    public void handleError(Throwable e) {
                        if (NetworkUtil.isNetworkAvailable(context)) {
                            view.onServerFailure();
                        } else {
                            view.onNetworkFailure();
                        }
                    }
                });
    }

    // 版本更新
    @Override
    public void checkUpdate(String appType, String currentVersion, String phoneType) {
        RetrofitClient.getApiService().checkAppUpdate(appType, currentVersion, phoneType)
                .compose(SchedulerTransformer.<checkAppUpdate>applySchedulers())
                .subscribeWith(new HttpResultObserver<checkAppUpdate>() {
                    @Override
                    public void onSuccess(checkAppUpdate result) {
                        view.showUpdate(result);
                    }

                    @Override
                    public void onFailure(String message, String code) {
                        view.onUpdateError(message);
                    }

                    // Thrown errors from the update check are ignored, so the view receives
                    // neither onServerFailure nor onNetworkFailure for this request.
                    @Override
                    public void handleError(Throwable e) {

                    }
                });
    }

    @Override
    public void fetchUser(String phone, String password, String versionCode, String phoneToken, String isBeAuthorize, final String loginType) {
        RetrofitClient.getApiService().login(phone, password, versionCode, phoneToken, isBeAuthorize)
                .compose(SchedulerTransformer.<EaseUser>applySchedulers())
                .subscribeWith(new HttpResultObserver<EaseUser>() {
                    @Override
                    public void onSuccess(EaseUser easeUser) {
                        // A successful response that carries no user is sent to onFailure with a
                        // fixed message and the code "-1", so the view receives it through
                        // showUserError like any login error.
                        if (easeUser == null) {
                            onFailure("用户数据为空!", "-1");
                        } else {
                            view.showEaseUser(easeUser, loginType);
                        }
                    }

                    @Override
                    public void onFailure(String message, String code) {
                        view.showUserError(message);
                    }

                    @Override
                    public void handleError(Throwable e) {
                        if (NetworkUtil.isNetworkAvailable(context)) {
                            view.onServerFailure();
                        } else {
                            view.onNetworkFailure();
                        }
                    }
                });
    }
}
