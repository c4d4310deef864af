/*
 * Forwards a title-bar back click to UserInfoFragment.onBackClick, which pops the fragment, and
 * create hides the private constructor behind a View.OnClickListener.
 */
package com.dalbenix.securitycommunity.ui.person;

import android.view.View;

final class UserInfoClickListener implements View.OnClickListener {
    private final UserInfoFragment fragment;

    private UserInfoClickListener(UserInfoFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(UserInfoFragment fragment) {
        return new UserInfoClickListener(fragment);
    }

    @Override
    public void onClick(View view) {
        fragment.onBackClick(view);
    }
}
