/*
 * Supplies one stateless RxJava transformer that moves subscription onto the io pool and delivery
 * onto the Android main thread. Callers compose applySchedulers() into a request stream; apply and
 * that typed path both end in the static transform, so there is a single scheduling rule for every
 * request.
 */
package com.dalbenix.securitycommunity.base;

import com.dalbenix.securitycommunity.bean.HttpResult;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Runs a request on the io scheduler and delivers its result on the main thread.
 */
public class SchedulerTransformer implements ObservableTransformer {
    /**
     * Holds no state, so one shared instance serves every stream.
     */
    private static final SchedulerTransformer INSTANCE = new SchedulerTransformer();

    private SchedulerTransformer() {
    }

    public static ObservableTransformer getInstance() {
        return INSTANCE;
    }

    @SuppressWarnings("unchecked")
    public static <T> ObservableTransformer<HttpResult<T>, HttpResult<T>> applySchedulers() {
        // The raw singleton is cast to the caller's element type; apply never inspects elements
        // and only reschedules the stream, so the same instance serves every T.
        return (ObservableTransformer<HttpResult<T>, HttpResult<T>>) getInstance();
    }

    static <T> Observable<T> transform(Observable<T> upstream) {
        // subscribeOn picks where the upstream work runs; observeOn moves every later signal,
        // including errors, to the main thread, so observers may update views directly.
        return upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    // 把上游交给SchedulerTransformer处理
    @Override
    public ObservableSource apply(final Observable upstream) {
        return SchedulerTransformer.transform(upstream);
    }
}
