/*
 * Fetches one page of announcements through the Retrofit API service and routes the outcome back
 * to the list view. A success delivers the page to showNotices, a failure that carries a code goes
 * to showError, and a thrown error goes to this presenter's inherited handleError.
 */
package com.dalbenix.securitycommunity.ui.life;

import android.content.Context;

import com.dalbenix.securitycommunity.base.BasePresenter;
import com.dalbenix.securitycommunity.base.HttpResultObserver;
import com.dalbenix.securitycommunity.base.RetrofitClient;
import com.dalbenix.securitycommunity.base.SchedulerTransformer;
import com.dalbenix.securitycommunity.bean.PagingAnnouncement;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class NoticeListPresenter extends BasePresenter<NoticeListContract.NoticeListView> {

    public NoticeListPresenter(Context context, NoticeListContract.NoticeListView view) {
        super(context, view);
    }

    /**
     * Arguments are passed through unchanged and in order. The fragment sends the user id, page
     * size "5", the cursor, null or "1" as the mode, and the community id.
     */
    public void loadNotices(String customerId, String pageSize, String lastIndex, String isRefreshOrMore, String
            saicId) {

        Disposable d = RetrofitClient.getApiService()
                .getPagingAnnouncement(customerId, pageSize,
                        lastIndex, isRefreshOrMore, saicId)
                .compose(SchedulerTransformer.<List<PagingAnnouncement>>applySchedulers())
                .subscribeWith(new HttpResultObserver<List<PagingAnnouncement>>() {
                    @Override
                    public void onSuccess(List<PagingAnnouncement> notices) {
                        view.showNotices(notices);
                    }

                    @Override
                    public void onFailure(String code, String message) {
                        view.showError(code);
                    }

                    @Override
                    public void handleError(Throwable e) {
                        NoticeListPresenter.this.handleError(e);
                    }
                });
        // Each call adds its own subscription through addDisposable; nothing here cancels an
        // earlier request that is still running.
        addDisposable(d);
    }

}
