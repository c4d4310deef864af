/*
 * Runs two independent requests for the find-password screen, and each subscription is handed to
 * addDisposable. sendVerifyCode asks sendMessage for an SMS code and reports the result through
 * showSuccess or showError. findUser looks up the account for a phone number and reports it
 * through showUser or showUserError. Thrown errors from either request go to BasePresenter's
 * handleError. The two requests share only the view, so the code does not require them to run in
 * any order.
 */
package com.dalbenix.securitycommunity.ui.person;

import android.content.Context;

import com.dalbenix.securitycommunity.base.BasePresenter;
import com.dalbenix.securitycommunity.base.HttpResultObserver;
import com.dalbenix.securitycommunity.base.RetrofitClient;
import com.dalbenix.securitycommunity.base.SchedulerTransformer;
import com.dalbenix.securitycommunity.bean.TUserByPhone;

public class FindPwdPresenter extends BasePresenter<FindPwdContract.FindPwdView> {

    public FindPwdPresenter(Context context, FindPwdContract.FindPwdView view) {
        super(context, view);
    }

    public void sendVerifyCode(String mobile, String smsCode) {
        addDisposable(RetrofitClient.getApiService().sendMessage(mobile, smsCode)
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
                        // The call names the outer class so that it reaches the inherited handler;
                        // an unqualified call would be this method calling itself.
                        FindPwdPresenter.this.handleError(throwable);
                    }
                }));
    }

    public void findUser(String tel) {
        addDisposable(RetrofitClient.getApiService().getTUserByPhone(tel)
                .compose(SchedulerTransformer.applySchedulers())
                .subscribeWith(new HttpResultObserver<TUserByPhone>() {
                    @Override
                    public void onSuccess(TUserByPhone user) {
                        // A successful response without a user counts as a failure: onFailure runs
                        // with a fixed message and error code "-1", so the view learns of it
                        // through showUserError, just as it does for a miss reported by the
                        // server.
                        if(user == null){
                            onFailure("不存在此用户!","-1");
                        }else{
                            view.showUser(user);
                        }
                    }

                    @Override
                    public void onFailure(String msg, String errorCode) {
                        view.showUserError(msg);
                    }

                    @Override
                    public void handleError(Throwable throwable) {
                        // The call names the outer class so that it reaches BasePresenter's
                        // handleError and not this override.
                        FindPwdPresenter.this.handleError(throwable);
                    }
                }));
    }
}
