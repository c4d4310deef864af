/*
 * Connects ChangePwdFragment's annotated fields to views in its inflated layout, routes the submit
 * button's clicks to its onClick, and clears those fields again on unbind. bind must run after the
 * layout exists, because every lookup is required. A missing id or a view of the wrong type fails
 * at bind time instead of leaving a null field.
 */
package com.dalbenix.securitycommunity.ui.person;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.qwkj.scsimple.R;

public class ChangePwdFragment$$ViewBinder<T extends ChangePwdFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
        target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
        view = finder.findRequiredView(source, R.id.et_change_pwd_old_pwd, "field 'oldPwd'");
        target.oldPwd = finder.castView(view, R.id.et_change_pwd_old_pwd, "field 'oldPwd'");
        view = finder.findRequiredView(source, R.id.et_change_pwd_new_pwd, "field 'newPwd'");
        target.newPwd = finder.castView(view, R.id.et_change_pwd_new_pwd, "field 'newPwd'");
        view = finder.findRequiredView(source, R.id.et_change_pwd_new_again, "field 'newPwdAgain'");
        target.newPwdAgain = finder.castView(view, R.id.et_change_pwd_new_again, "field 'newPwdAgain'");
        view = finder.findRequiredView(source, R.id.bt_submit, "field 'btSubmit' and method 'onClick'");
        target.btSubmit = finder.castView(view, R.id.bt_submit, "field 'btSubmit'");
        // The debouncing listener drops clicks that arrive in quick succession, so a double tap
        // does not start two password changes.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields lets the destroyed view hierarchy be released while the fragment
        // object itself lives on.
        target.titleBar = null;
        target.oldPwd = null;
        target.newPwd = null;
        target.newPwdAgain = null;
        target.btSubmit = null;
    }
}
