/*
 * Passes every click to FindPwdFragment.onBackClicked; instances come only from create, because
 * the constructor is private.
 */
package com.dalbenix.securitycommunity.ui.person;

import android.view.View;

final class FindPwdClickListener implements View.OnClickListener {
	private final FindPwdFragment fragment;

	private FindPwdClickListener(FindPwdFragment fragment) {
		this.fragment = fragment;
	}

	public static View.OnClickListener create(FindPwdFragment fragment) {
		return new FindPwdClickListener(fragment);
	}

	@Override
	public void onClick(View view) {
		fragment.onBackClicked(view);
	}
}
