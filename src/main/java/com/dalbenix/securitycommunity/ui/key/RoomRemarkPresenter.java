/*
 * One request flow: submit sends updateBuildingNickName, runs it off the main thread and reports
 * back on it. A success calls showSuccess, a server-side failure calls showError with the message,
 * and a transport error goes to the base presenter's handleError.
 */
package com.dalbenix.securitycommunity.ui.key;

import android.content.Context;

import com.dalbenix.securitycommunity.base.BasePresenter;
import com.dalbenix.securitycommunity.base.HttpResultObserver;
import com.dalbenix.securitycommunity.base.RetrofitClient;
import com.dalbenix.securitycommunity.base.SchedulerTransformer;

/**
 * Sends a room remark change and reports the outcome to a RoomRemarkContract view.
 */
public class RoomRemarkPresenter extends BasePresenter<RoomRemarkContract.RoomRemarkView> {
    public RoomRemarkPresenter(Context context, RoomRemarkContract.RoomRemarkView view) {
        super(context, view);
    }
    /**
     * Each call starts a new request; nothing here stops two submits from overlapping, and each
     * reports to the view separately.
     */
    public void submit(String userId, String roomId, String remark) {
        // The subscription goes to addDisposable so it is held with the presenter's other
        // requests.
        addDisposable(RetrofitClient.getApiService()
                .updateBuildingNickName(userId, roomId, remark)
                .compose(SchedulerTransformer.<Object>applySchedulers())
                .subscribeWith(new HttpResultObserver<Object>() {
                    @Override
                    public void onSuccess(Object result) {
                        view.showSuccess();

                    }

                    @Override
                    public void onFailure(String message, String errorCode) {
                        // Only the message reaches the view; the error code is dropped.
                        view.showError(message);

                    }

                    @Override
                    public void handleError(Throwable e) {

                        // The qualified this reaches the presenter's handleError; a bare call
                        // would invoke this observer method and recurse without end.
                        RoomRemarkPresenter.this.handleError(e);

                    }
                }));
    }
}
