/*
 * Looks up one user by a user id and a friend id through the shared Retrofit API, then reports the
 * result to a FriendView. loadFriend applies SchedulerTransformer's schedulers and subscribes an
 * HttpResultObserver. The observer sends each outcome to one view callback: the found user, a
 * failure message, or a server or network failure.
 */
package com.dalbenix.securitycommunity.ui.web;

import android.content.Context;

import com.hyphenate.easeui.domain.EaseUser;
import com.renvafen.util.Logger;
import com.renvafen.util.NetworkUtil;
import com.dalbenix.securitycommunity.base.HttpResultObserver;
import com.dalbenix.securitycommunity.base.RetrofitClient;
import com.dalbenix.securitycommunity.base.SchedulerTransformer;

public class FriendPresenter implements FriendContract.FriendCallback {

    FriendContract.FriendView view;
    private Context context;

    public FriendPresenter(FriendContract.FriendView view, Context context) {
        this.view = view;
        this.context = context;
    }

    @Override
    public void loadFriend(String userId, String friendId) {
        Logger.debug("userId: " + userId + " friendId: " + friendId);
        RetrofitClient.getApiService().getFriendByTUserIdAndFriendTUserId(userId, friendId)
                .compose(SchedulerTransformer.applySchedulers())
                .subscribeWith(new HttpResultObserver<EaseUser>() {
                    @Override
                    public void onSuccess(EaseUser user) {
                        // An empty body counts as a failure. It goes through onFailure with code
                        // "-1", so the view gets the not-found message through its failure
                        // callback.
                        if (user == null) {
                            onFailure("找不到这个人!", "-1");
                        } else {
                            view.getFriendByTUserIdAndFriendTUserIdSuccess(user);
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg, String resultCode) {
                        view.getFriendByTUserIdAndFriendTUserIdFailure(errorMsg);
                    }

                    @Override
                    public void handleError(Throwable e) {
                        // Any other error is split by connectivity. With a network present the
                        // server is blamed; otherwise the view shows its offline state.
                        if (NetworkUtil.isNetworkAvailable(context)) {
                            view.onServerFailure();
                        } else {
                            view.onNetworkFailure();
                        }
                    }
                });
    }
}
