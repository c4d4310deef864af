package com.dalbenix.securitycommunity.base;

import com.dalbenix.securitycommunity.bean.HttpResult;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Runs a request on the io scheduler and delivers its result on the main thread.
 */
public class SchedulerTransformer {

    @SuppressWarnings("unchecked")
    public static <T> ObservableTransformer<HttpResult<T>, HttpResult<T>> applySchedulers() {
        return (ObservableTransformer<HttpResult<T>, HttpResult<T>>) SchedulerTransformer2.getInstance();
    }

    static <T> Observable<T> transform(Observable<T> upstream) {
        return upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
