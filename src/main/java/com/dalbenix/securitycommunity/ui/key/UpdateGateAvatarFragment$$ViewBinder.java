/*
 * Binds the two views of UpdateGateAvatarFragment. bind finds the title bar and the rv_gate_avatar
 * RecyclerView in source by id and casts each one into the target's field, passing a field
 * description with each lookup. unbind sets both fields back to null.
 */
package com.dalbenix.securitycommunity.ui.key;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.hyphenate.easeui.widget.EaseTitleBar;
import com.qwkj.scsimple.R;

public class UpdateGateAvatarFragment$$ViewBinder<T extends UpdateGateAvatarFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
        target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
        view = finder.findRequiredView(source, R.id.rv_gate_avatar, "field 'rvGateAvatar'");
        target.rvGateAvatar = finder.castView(view, R.id.rv_gate_avatar, "field 'rvGateAvatar'");
    }

    @Override
    public void unbind(T target) {
        target.titleBar = null;
        target.rvGateAvatar = null;
    }
}
