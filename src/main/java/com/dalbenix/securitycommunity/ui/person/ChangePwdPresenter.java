/*
 * Changes a user's password by sending the user id, old password and new password to
 * updateTUserPasswordByOldPassword, then reports the outcome. The view field and handleError are
 * inherited from BasePresenter. On success showSuccess runs with no data. A failure reported by
 * the server passes only its message to showError. Thrown errors go to the base class handler.
 */
package com.dalbenix.securitycommunity.ui.person;

import android.content.Context;

import com.dalbenix.securitycommunity.base.BasePresenter;
import com.dalbenix.securitycommunity.base.HttpResultObserver;
import com.dalbenix.securitycommunity.base.RetrofitClient;
import com.dalbenix.securitycommunity.base.SchedulerTransformer;

public class ChangePwdPresenter extends BasePresenter<ChangePwdContract.ChangePwdView> {

    public ChangePwdPresenter(Context context, ChangePwdContract.ChangePwdView view) {
        super(context, view);
    }

    public void changePassword(String userId, String oldPassword, String newPassword) {
        RetrofitClient.getApiService().updateTUserPasswordByOldPassword(userId, oldPassword, newPassword)
                .compose(SchedulerTransformer.applySchedulers())
                .subscribeWith(new HttpResultObserver<Object>() {

                    @Override
                    public void onSuccess(Object o) {
                        // The view field can hold null, and when it does the result is dropped
                        // without notice; the same guard protects onFailure.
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
                        // The call names the outer class because the observer's own handleError is
                        // this method; without that, the call would recurse until the stack
                        // overflows.
                        ChangePwdPresenter.this.handleError(throwable);
                    }

                });
    }
}
