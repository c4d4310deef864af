/*
 * Passes every click to ChangeUserNickNameFragment.onBackClick, keeping the handler out of the
 * fragment; instances come only from create, because the constructor is private.
 */
package com.dalbenix.securitycommunity.ui.person;

import android.view.View;

final class ChangeUserNickNameClickListener implements View.OnClickListener {
	private final ChangeUserNickNameFragment fragment;

	private ChangeUserNickNameClickListener(ChangeUserNickNameFragment fragment) {
		this.fragment = fragment;
	}

	public static View.OnClickListener create(ChangeUserNickNameFragment fragment) {
		return new ChangeUserNickNameClickListener(fragment);
	}

	@Override
	public void onClick(View view) {
		fragment.onBackClick(view);
	}
}
