/*
 * Binds the two views of IndexMenuMoreFragment. bind looks up the title bar and the menu
 * RecyclerView in source by id and casts each one into the target's package-private field, passing
 * a field description with each lookup. unbind sets both fields back to null.
 */
package com.dalbenix.securitycommunity.ui.index;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.hyphenate.easeui.widget.EaseTitleBar;
import com.qwkj.scsimple.R;

public class IndexMenuMoreFragment$$ViewBinder<T extends IndexMenuMoreFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
        target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
        view = finder.findRequiredView(source, R.id.rv_index_menu_more, "field 'rvIndexMenuMore'");
        target.rvIndexMenuMore = finder.castView(view, R.id.rv_index_menu_more, "field 'rvIndexMenuMore'");
    }

    @Override
    public void unbind(T target) {
        target.titleBar = null;
        target.rvIndexMenuMore = null;
    }
}
