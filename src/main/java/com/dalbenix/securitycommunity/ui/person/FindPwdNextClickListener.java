/*
 * Passes every click to FindPwdNextFragment.onBackClicked; instances come only from create,
 * because the constructor is private.
 */
package com.dalbenix.securitycommunity.ui.person;

import android.view.View;

final class FindPwdNextClickListener implements View.OnClickListener {
	private final FindPwdNextFragment fragment;

	private FindPwdNextClickListener(FindPwdNextFragment fragment) {
		this.fragment = fragment;
	}

	public static View.OnClickListener create(FindPwdNextFragment fragment) {
		return new FindPwdNextClickListener(fragment);
	}

	@Override
	public void onClick(View view) {
		fragment.onBackClicked(view);
	}
}
