/*
 * Fragment base that builds its presenter when the view is created and detaches it when the view
 * is destroyed, so each view instance gets a new presenter.
 */
package com.dalbenix.securitycommunity.base;

import android.os.Bundle;
import android.view.View;

import com.renvafen.fragmentation.BaseFragment;

import io.reactivex.disposables.CompositeDisposable;

public abstract class MVPBaseFragment<T extends BasePresenter> extends BaseFragment {
    protected CompositeDisposable disposables = null;
    protected T presenter;

    protected abstract T createPresenter();

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (presenter != null) {
            presenter.detach();
            if (disposables != null) {
                disposables.dispose();
                disposables.clear();
                disposables = null;
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Runs before super.onViewCreated, so presenter is already set during that call.
        presenter = createPresenter();

        super.onViewCreated(view, savedInstanceState);
    }
}
