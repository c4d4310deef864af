/*
 * Binds the two views of KeyManageFragment. bind finds the title bar and the rv_key RecyclerView
 * in source by id and casts them into the target's fields, passing a field description with each
 * lookup. unbind sets both fields back to null.
 */
package com.dalbenix.securitycommunity.ui.key;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.hyphenate.easeui.widget.EaseTitleBar;
import com.qwkj.scsimple.R;

public class KeyManageFragment$$ViewBinder<T extends KeyManageFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
        target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
        view = finder.findRequiredView(source, R.id.rv_key, "field 'rvKey'");
        target.rvKey = finder.castView(view, R.id.rv_key, "field 'rvKey'");
    }

    @Override
    public void unbind(T target) {
        target.titleBar = null;
        target.rvKey = null;
    }
}
