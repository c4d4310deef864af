/*
 * Fetches one page of the user's complaints and reports the outcome to the complaint list view.
 * The request goes through the shared API service and the scheduler transform, and its
 * subscription is registered with the base presenter through addDisposable.
 */
package com.dalbenix.securitycommunity.ui.property;

import android.content.Context;

import com.dalbenix.securitycommunity.base.BasePresenter;
import com.dalbenix.securitycommunity.base.HttpResultObserver;
import com.dalbenix.securitycommunity.base.RetrofitClient;
import com.dalbenix.securitycommunity.base.SchedulerTransformer;
import com.dalbenix.securitycommunity.bean.MyComplaintList;

public class ComplaintListPresenter extends BasePresenter<ComplaintListContract.ComplaintListView> {

    public ComplaintListPresenter(Context context, ComplaintListContract.ComplaintListView view) {
        super(context, view);
    }

    /**
     * All five arguments go straight to getMyComplaintPage as strings, with no checking or
     * defaulting here.
     */
    public void loadComplaints(String userId, String communityId, String pageSize, String autoId, String typeId) {
        addDisposable(RetrofitClient.getApiService()
                .getMyComplaintPage(userId, communityId, pageSize, autoId, typeId)
                .compose(SchedulerTransformer.applySchedulers())
                .subscribeWith(new HttpResultObserver<MyComplaintList>() {
                    @Override
                    public void onSuccess(MyComplaintList data) {
                        // A successful reply whose body is null is shown as the empty state, not
                        // as a list.
                        if (data == null) {
                            view.showEmptyState();
                        } else {
                            view.showComplaintList(data);
                        }
                    }

                    @Override
                    public void onFailure(String errorCode, String msg) {
                        // A server-reported failure also ends in the empty state, and errorCode
                        // and msg are not used.
                        view.showEmptyState();
                    }

                    @Override
                    public void handleError(Throwable e) {
                        // Thrown errors go to the presenter's own handleError, not to this
                        // observer's.
                        ComplaintListPresenter.this.handleError(e);
                    }
                }));
    }
}
