/*
 * Passes every click to ChangeUserNameFragment.onBackClick; instances come only from create,
 * because the constructor is private.
 */
package com.dalbenix.securitycommunity.ui.person;

import android.view.View;

final class ChangeUserNameClickListener implements View.OnClickListener {
	private final ChangeUserNameFragment fragment;

	private ChangeUserNameClickListener(ChangeUserNameFragment fragment) {
		this.fragment = fragment;
	}

	public static View.OnClickListener create(ChangeUserNameFragment fragment) {
		return new ChangeUserNameClickListener(fragment);
	}

	@Override
	public void onClick(View view) {
		fragment.onBackClick(view);
	}
}
