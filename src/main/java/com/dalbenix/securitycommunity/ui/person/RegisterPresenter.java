/*
 * Runs the two requests of sign-up, and each subscription is handed to addDisposable. sendSmsCode
 * calls sendMessage, then gives the returned code to showSmsCode or the failure message to
 * showSmsCodeError. register sends the phone number, password and recommender phone, then calls
 * showSuccess or showError. Both requests send thrown errors to BasePresenter's handleError, and
 * register logs the throwable's message before doing so. The two requests are independent, so the
 * code itself imposes no order between them.
 */
package com.dalbenix.securitycommunity.ui.person;

import android.content.Context;

import com.renvafen.util.Logger;
import com.dalbenix.securitycommunity.base.BasePresenter;
import com.dalbenix.securitycommunity.base.HttpResultObserver;
import com.dalbenix.securitycommunity.base.RetrofitClient;
import com.dalbenix.securitycommunity.base.SchedulerTransformer;

public class RegisterPresenter extends BasePresenter<RegisterContract.RegisterView> {

    public RegisterPresenter(Context context, RegisterContract.RegisterView view) {
        super(context, view);
    }

    public void sendSmsCode(String phone, String code) {
        addDisposable(RetrofitClient.getApiService()
                .sendMessage(phone, code)
                .compose(SchedulerTransformer.applySchedulers())
                .subscribeWith(new HttpResultObserver<String>() {
                    @Override
                    public void onSuccess(String smsCode) {
                        // the code itself is kept out of the log
                        Logger.info("短信验证码>>>" + (smsCode == null ? "null" : "******"));
                        // The view gets the unmasked value, null included.
                        view.showSmsCode(smsCode);
                    }

                    @Override
                    public void onFailure(String msg, String errorCode) {
                        view.showSmsCodeError(msg);
                    }

                    @Override
                    public void handleError(Throwable throwable) {
                        RegisterPresenter.this.handleError(throwable);
                    }

                }));
    }

    /**
     * The password and recommendPhone are forwarded exactly as given, with no checks or hashing
     * here.
     */
    public void register(String phone, String md5Password, String recommendPhone) {
        addDisposable(RetrofitClient.getApiService()
                .register(phone, md5Password, recommendPhone)
                .compose(SchedulerTransformer.applySchedulers())
                .subscribeWith(new HttpResultObserver<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        view.showSuccess();
                    }

                    @Override
                    public void onFailure(String msg, String errorCode) {
                        view.showError(msg);
                    }

                    @Override
                    public void handleError(Throwable throwable) {
                        // getMessage may return null; string concatenation then writes the word
                        // null and does not throw.
                        Logger.error("注册报错信息>>>" + throwable.getMessage());
                        // The call names the outer class so that it reaches the inherited handler;
                        // an unqualified call would recurse into this method.
                        RegisterPresenter.this.handleError(throwable);
                    }
                }));
    }
}
