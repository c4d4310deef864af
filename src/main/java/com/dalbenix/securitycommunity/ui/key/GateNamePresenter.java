/*
 * Sends a gate machine nickname change to the API service and maps the reply onto a GateNameView.
 * The request runs through the shared scheduler transformer, and its subscription is handed to
 * addDisposable from the base presenter.
 */
package com.dalbenix.securitycommunity.ui.key;

import android.content.Context;

import com.dalbenix.securitycommunity.base.BasePresenter;
import com.dalbenix.securitycommunity.base.HttpResultObserver;
import com.dalbenix.securitycommunity.base.RetrofitClient;
import com.dalbenix.securitycommunity.base.SchedulerTransformer;

public class GateNamePresenter extends BasePresenter<GateNameContract.GateNameView> {

    public GateNamePresenter(Context context, GateNameContract.GateNameView view) {
        super(context, view);
    }

    /**
     * Fires one request per call; a failure reply forwards only desc to showError, and info is
     * dropped.
     */
    public void updateGateName(String userId, String gateMachineId, String machineNickName) {
        addDisposable(RetrofitClient.getApiService()
                .updateGateMachineNickName(userId, gateMachineId, machineNickName)
                .compose(SchedulerTransformer.applySchedulers())
                .subscribeWith(new HttpResultObserver<Object>() {
                    @Override
                    public void onSuccess(Object result) {
                        view.showSuccess();
                    }

                    @Override
                    public void onFailure(String desc, String info) {
                        view.showError(desc);
                    }

                    @Override
                    public void handleError(Throwable e) {
                        // Qualified with GateNamePresenter.this because an unqualified call here
                        // would resolve to this observer's own handleError and call itself
                        // endlessly.
                        GateNamePresenter.this.handleError(e);
                    }
                }));
    }
}
