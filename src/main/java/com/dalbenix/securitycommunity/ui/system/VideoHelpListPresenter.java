/*
 * Fetches the help video list for a given type through RetrofitClient's API service and reports
 * the result to its view. The request runs with SchedulerTransformer's schedulers and is
 * registered through addDisposable, so the base presenter tracks it.
 */
package com.dalbenix.securitycommunity.ui.system;

import android.content.Context;

import com.dalbenix.securitycommunity.base.BasePresenter;
import com.dalbenix.securitycommunity.base.HttpResultObserver;
import com.dalbenix.securitycommunity.base.RetrofitClient;
import com.dalbenix.securitycommunity.base.SchedulerTransformer;
import com.dalbenix.securitycommunity.bean.GuideVideoBean;

import java.util.List;

/**
 * Presenter
 */

public class VideoHelpListPresenter extends BasePresenter<VideoHelpContract.VideoHelpContractView> {

    public VideoHelpListPresenter(Context context, VideoHelpContract.VideoHelpContractView view) {
        super(context, view);
    }

    public void loadVideos(String type) {
        addDisposable(RetrofitClient.getApiService()
                .getGuideVideo(type)
                .compose(SchedulerTransformer.applySchedulers())
                .subscribeWith(new HttpResultObserver<List<GuideVideoBean>>() {

                    @Override
                    public void onSuccess(List<GuideVideoBean> data) {
                        view.onVideosLoaded(data);
                    }

                    @Override
                    public void onFailure(String errorCode, String message) {
                        // Only the error code is passed on and the message is dropped, so the
                        // view's errorMessage holds the code.
                        view.onLoadFailed(errorCode);
                    }

                    @Override
                    public void handleError(Throwable e) {
                        // The qualified this reaches the presenter's own handleError instead of
                        // recursing into this observer's method of the same name.
                        VideoHelpListPresenter.this.handleError(e);
                    }
                })
        );
    }
}
