/*
 * Observer for requests that return an HttpResult. onNext passes each result to onResult, which
 * optionally caches it as JSON and then routes it to onSuccess, onServerError or onFailure. Stream
 * errors go to handleError. The Disposable received in onSubscribe backs dispose and isDisposed.
 */
package com.dalbenix.securitycommunity.base;

import com.renvafen.util.GsonUtil;
import com.dalbenix.securitycommunity.bean.HttpResult;
import com.dalbenix.securitycommunity.cache.CacheManager;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 统一处理请求结果的观察者，返回实体内容已经是解析好的数据<br/>
 * 只需要重写onSuccess方法
 */
public abstract class HttpResultObserver<T> implements Disposable, Observer<HttpResult<T>> {
    protected Disposable disposable;

    private boolean cacheEnabled = false;
    private String cacheKey;

    public HttpResultObserver() {
    }

    public HttpResultObserver(boolean cacheEnabled, String cacheKey) {
        this.cacheEnabled = cacheEnabled;
        this.cacheKey = cacheKey;
    }

    public void onResult(HttpResult<T> result) {
        // Caching runs before the checks below, so failed and null results are stored under
        // cacheKey too.
        if (cacheEnabled) {
            // 记录网络请求结果到缓存中
            String resultJson = GsonUtil.getInstance().toJson(result);
            CacheManager.getInstance().put(cacheKey, resultJson);
        }

        if (result == null) {
            onFailure("返回内容为空!", null);
        } else if (!result.isSuccess()) {
            onServerError(result);
        } else {
            onSuccessWithCache(result.getData(), result.isGetCache());
        }
    }

    // 请求成功，结果在result中
    public abstract void onSuccess(T result);

    // 请求成功，结果在result中。isCacheValid取自HttpResult.isGetCache()
    public void onSuccessWithCache(T result, boolean isCacheValid) {
        onSuccess(result);
    }

    // 请求失败时调用，带错误信息和错误码
    public abstract void onFailure(String message, String errorCode);

    // 发生异常时调用
    public abstract void handleError(Throwable t);

    // 当请求成功，但是返回结果中的状态表示业务失败
    public void onServerError(HttpResult<T> result) {
        // A business failure reaches onFailure with the server's message and code, while a null
        // result uses a fixed message and a null code.
        onFailure(result.getErrInfo(), result.getErr_code());
    }

    @Override
    public final void dispose() {
        // dispose and isDisposed need onSubscribe to have run first, since disposable is null
        // until then.
        disposable.dispose();
    }

    @Override
    public final boolean isDisposed() {
        return disposable.isDisposed();
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onError(Throwable t) {
        handleError(t);
    }

    @Override
    public void onNext(HttpResult<T> result) {
        onResult(result);
    }

    @Override
    public void onSubscribe(Disposable d) {
        disposable = d;
    }
}
