/*
 * Holds the view and context for a screen's presenter and gives subclasses two shared steps.
 * addDisposable collects subscriptions so that detach can cancel them together. handleError turns
 * a failed request into a view callback plus a toast. After detach, view and context are null, so
 * handleError does nothing.
 */
package com.dalbenix.securitycommunity.base;

import android.content.Context;

import com.google.gson.JsonParseException;
import com.renvafen.util.NetworkUtil;
import com.qwkj.scsimple.R;
import com.dalbenix.securitycommunity.util.ToastUtil;

import java.net.SocketTimeoutException;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import org.json.JSONException;

public abstract class BasePresenter<T extends BaseView> {
    protected CompositeDisposable disposables = null;
    protected T view;
    protected Context context;

    public BasePresenter(Context context, T view) {
        this.context = context;
        this.view = view;
    }

    private String getString(int id) {
        return context.getResources().getString(id);
    }

    /**
     * Disposing then clearing cancels every collected subscription and empties the container;
     * nulling view and context lets the screen be released.
     */
    protected void detach() {
        if (disposables != null) {
            disposables.dispose();
            disposables.clear();
        }
        view = null;
        context = null;
        disposables = null;
    }

    /**
     * A null disposable is ignored. The container is created on first use, including after detach,
     * which leaves it null.
     */
    protected void addDisposable(Disposable disposable) {
        if (disposable != null) {
            if (disposables == null) {
                disposables = new CompositeDisposable();
            }
            disposables.add(disposable);
        }
    }

    protected void handleError(Throwable t) {
        if (view != null) {
            if (NetworkUtil.isNetworkAvailable(context)) {
                view.onServerFailure();
                // The network is up, so the failure is put on the server; the toast text depends
                // on the error type, with parse errors from Gson or org.json sharing one message.
                if (t instanceof SocketTimeoutException) {
                    ToastUtil.showToast(context, getString(R.string.message_server_timeout));
                } else if (t instanceof JsonParseException || t instanceof JSONException) {
                    ToastUtil.showToast(context, getString(R.string.message_data_unavailable));
                } else {
                    ToastUtil.showToast(context, getString(R.string.message_server_unavailable));
                }
            } else {
                // 无网络时，调用onNetworkFailure回调
                view.onNetworkFailure();
            }
        }
    }
}
