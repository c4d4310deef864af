/*
 * Requests one page of the user's repair records, filtered by repair state and content, and
 * reports the result to the repair list view. The subscription is registered with the base
 * presenter through addDisposable.
 */
package com.dalbenix.securitycommunity.ui.property;

import android.content.Context;

import com.dalbenix.securitycommunity.base.BasePresenter;
import com.dalbenix.securitycommunity.base.HttpResultObserver;
import com.dalbenix.securitycommunity.base.RetrofitClient;
import com.dalbenix.securitycommunity.base.SchedulerTransformer;
import com.dalbenix.securitycommunity.bean.MyRepairList;

public class RepairListPresenter extends BasePresenter<RepairListContract.RepairListView> {

    public RepairListPresenter(Context context, RepairListContract.RepairListView view) {
        super(context, view);
    }

    public void loadRepairs(String userId, String communityId, String pageSize, String autoId, String repairState, String content) {
        addDisposable(RetrofitClient.getApiService().getMyRepairPage(userId, communityId, pageSize, autoId, repairState, content)
                .compose(SchedulerTransformer.applySchedulers())
                .subscribeWith(new HttpResultObserver<MyRepairList>() {
                    @Override
                    public void onSuccess(MyRepairList data) {
                        // No null check is made here, so showRepairList receives whatever the
                        // reply held, including null.
                        view.showRepairList(data);
                    }

                    @Override
                    public void onFailure(String errorCode, String msg) {
                        // A server failure code only triggers showError, and the code and message
                        // are dropped.
                        view.showError();
                    }

                    @Override
                    public void handleError(Throwable e) {
                        // Exceptions go to the presenter's handleError rather than to showError.
                        RepairListPresenter.this.handleError(e);
                    }
                }));
    }
}
