/*
 * Fetches a share-download record and update info from the API and passes the outcome to the
 * PersonView. Each request goes through SchedulerTransformer and is registered with addDisposable.
 * Each observer's onSuccess and onFailure map to a view callback, and its handleError goes to the
 * presenter's own handleError.
 */
package com.dalbenix.securitycommunity.ui.home;

import android.content.Context;

import com.dalbenix.securitycommunity.base.BasePresenter;
import com.dalbenix.securitycommunity.base.HttpResultObserver;
import com.dalbenix.securitycommunity.base.RetrofitClient;
import com.dalbenix.securitycommunity.base.SchedulerTransformer;
import com.dalbenix.securitycommunity.bean.RecommendedDownload;
import com.dalbenix.securitycommunity.bean.checkAppUpdate;

public class PersonPresenter extends BasePresenter<PersonContract.PersonView> {

    public PersonPresenter(Context context, PersonContract.PersonView view) {
        super(context, view);
    }

    /**
     * 获取app下载推荐信息
     */
    public void loadRecommendedDownload(String userId) {
        addDisposable(RetrofitClient.getApiService()
                .getRecommendedDownload(userId)
                .compose(SchedulerTransformer.applySchedulers())
                .subscribeWith(new HttpResultObserver<RecommendedDownload>() {
                    @Override
                    public void onSuccess(RecommendedDownload data) {
                        if (data == null) {
                            // A null payload is routed into onFailure with code "-1", so the view
                            // receives showLoadError instead of a null record.
                            onFailure("data is empty!", "-1");
                        } else {
                            view.showRecommendedDownload(data);
                        }
                    }

                    @Override
                    public void onFailure(String message, String code) {
                        view.showLoadError();
                    }

                    @Override
                    public void handleError(Throwable e) {
                        // The PersonPresenter.this qualifier is required; a bare handleError(e)
                        // would call the observer's own override and recurse.
                        PersonPresenter.this.handleError(e);
                    }
                }));
    }

    public void checkAppUpdate(String application, String sysVer ,String sysType){
        addDisposable(RetrofitClient.getApiService()
                .checkAppUpdate(application, sysVer, sysType)
                .compose(SchedulerTransformer.applySchedulers())
                .subscribeWith(new HttpResultObserver<checkAppUpdate>(){

                    @Override
                    public void onSuccess(checkAppUpdate appUpdate) {
                        // Any successful reply is treated as an available update; no version
                        // comparison happens here.
                        view.showUpdateInfo(appUpdate);
                    }

                    @Override
                    public void onFailure(String message, String code) {
                        // Every failure reply, including an error, is reported to the view as
                        // "already latest".
                        view.showLatestVersion(message);
                    }

                    @Override
                    public void handleError(Throwable e) {
                        PersonPresenter.this.handleError(e);
                    }
                }));
    }
}
