/*
 * Fetches the two levels of repair types for a community and hands them to the view. Each load
 * applies SchedulerTransformer.applySchedulers and registers its subscription through
 * addDisposable from BasePresenter. Null data is routed into onFailure, so the view gets either a
 * type object or a failure callback: showEmpty for big types, showError for small types. Thrown
 * errors go to the presenter's own handleError.
 */
package com.dalbenix.securitycommunity.ui.property;

import android.content.Context;

import com.dalbenix.securitycommunity.base.BasePresenter;
import com.dalbenix.securitycommunity.base.HttpResultObserver;
import com.dalbenix.securitycommunity.base.RetrofitClient;
import com.dalbenix.securitycommunity.base.SchedulerTransformer;
import com.dalbenix.securitycommunity.bean.RepairTypeBig;
import com.dalbenix.securitycommunity.bean.RepairTypeSmall;

public class RepairTypePresenter extends BasePresenter<RepairTypeContract.RepairTypeView> {
    public RepairTypePresenter(Context context, RepairTypeContract.RepairTypeView view) {
        super(context, view);
    }

    /**
     * Called from RepairTypeFragment.initData, and the result goes to view.showBigType.
     */
    public void loadBigTypes(String communityId) {
        addDisposable(RetrofitClient.getApiService().getRepairType(communityId)
                .compose(SchedulerTransformer.applySchedulers())
                .subscribeWith(new HttpResultObserver<RepairTypeBig>() {
                    @Override
                    public void onFailure(String errorMsg, String errorCode) {
                        view.showEmpty();
                    }

                    @Override
                    public void handleError(Throwable error) {
                        // Qualified with the outer class because the observer overrides
                        // handleError itself, so an unqualified call would recurse into this
                        // method.
                        RepairTypePresenter.this.handleError(error);
                    }

                    @Override
                    public void onSuccess(RepairTypeBig data) {
                        // A null body is treated like a server failure with code "-1", so the view
                        // gets showEmpty.
                        if (data == null) {
                            this.onFailure("data is empty", "-1");
                        } else {
                            view.showBigType(data);
                        }
                    }
                })
        );
    }

    /**
     * bigTypeId selects which first-level type's items are fetched, and the result goes to
     * showSmallType, where an empty list ends the selection.
     */
    public void loadSmallTypes(String communityId, String bigTypeId) {
        addDisposable(RetrofitClient.getApiService().getRepairItem(communityId, bigTypeId)
                .compose(SchedulerTransformer.applySchedulers())
                .subscribeWith(new HttpResultObserver<RepairTypeSmall>() {
                    @Override
                    public void onFailure(String errorMsg, String errorCode) {
                        view.showError();
                    }

                    @Override
                    public void handleError(Throwable error) {
                        RepairTypePresenter.this.handleError(error);
                    }

                    @Override
                    public void onSuccess(RepairTypeSmall data) {
                        if (data == null) {
                            // Null data reuses onFailure and ends in view.showError.
                            this.onFailure("data is empty", "-1");
                        } else {
                            view.showSmallType(data);
                        }
                    }
                })
        );
    }
}
