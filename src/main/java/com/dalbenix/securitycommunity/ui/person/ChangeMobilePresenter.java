/*
 * Sends a mobile number and an SMS code through the API's sendMessage call and passes the outcome
 * to the view. A returned value goes to showSuccess, a failure reported by the server goes to
 * showError with its message, and a thrown error goes to onServerFailure.
 */
package com.dalbenix.securitycommunity.ui.person;

import com.dalbenix.securitycommunity.base.HttpResultObserver;
import com.dalbenix.securitycommunity.base.RetrofitClient;
import com.dalbenix.securitycommunity.base.SchedulerTransformer;

public class ChangeMobilePresenter implements ChangeMobileContract.Presenter {
    /**
     * The constructor sets this once, and every callback below goes to it.
     */
    ChangeMobileContract.ChangeMobileView view;

    public ChangeMobilePresenter(ChangeMobileContract.ChangeMobileView view) {
        this.view = view;
    }

    @Override
    public void verifyCode(String mobile, String smsCode) {
        RetrofitClient.getApiService().sendMessage(mobile, smsCode)
                .compose(SchedulerTransformer.applySchedulers())
                .subscribeWith(new HttpResultObserver<String>() {
                    @Override
                    public void onSuccess(String s) {
                        view.showSuccess(s);
                    }

                    @Override
                    public void onFailure(String msg, String errorCode) {
                        view.showError(msg);
                    }

                    @Override
                    public void handleError(Throwable throwable) {
                        view.onServerFailure();
                    }
                });
    }
}
