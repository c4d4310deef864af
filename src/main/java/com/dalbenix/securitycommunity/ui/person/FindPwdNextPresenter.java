/*
 * Resets a password by sending the phone number, the password value and the identity card number
 * to updatePasswordByPhone. On success it calls showSuccess, and on a server failure it passes the
 * message to showError. The subscription is handed to BasePresenter's addDisposable, and thrown
 * errors go to the base class handleError.
 */
package com.dalbenix.securitycommunity.ui.person;

import android.content.Context;

import com.dalbenix.securitycommunity.base.BasePresenter;
import com.dalbenix.securitycommunity.base.HttpResultObserver;
import com.dalbenix.securitycommunity.base.RetrofitClient;
import com.dalbenix.securitycommunity.base.SchedulerTransformer;

public class FindPwdNextPresenter extends BasePresenter<FindPwdNextContract.FindPwdNextView> {

    public FindPwdNextPresenter(Context context, FindPwdNextContract.FindPwdNextView view) {
        super(context, view);
    }

    /**
     * The password is sent exactly as given, and no hashing happens here.
     */
    public void resetPassword(String phone, String md5Password, String identityCard) {
        addDisposable(RetrofitClient.getApiService().updatePasswordByPhone(phone, md5Password, identityCard)
                .compose(SchedulerTransformer.applySchedulers())
                .subscribeWith(new HttpResultObserver<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        if (view != null) {
                            view.showSuccess();
                        }
                    }

                    @Override
                    public void onFailure(String msg, String errorCode) {
                        if (view != null) {
                            view.showError(msg);
                        }
                    }

                    @Override
                    public void handleError(Throwable throwable) {
                        // The call names the outer class so that it reaches BasePresenter's
                        // handler and not this overriding method, which would otherwise call
                        // itself forever.
                        FindPwdNextPresenter.this.handleError(throwable);
                    }

                }));
    }
}
