/*
 * Passes every click to ChangePwdFragment.onBackClick; instances come only from create, because
 * the constructor is private.
 */
package com.dalbenix.securitycommunity.ui.person;

import android.view.View;

final class ChangePwdClickListener implements View.OnClickListener {
	private final ChangePwdFragment fragment;

	private ChangePwdClickListener(ChangePwdFragment fragment) {
		this.fragment = fragment;
	}

	public static View.OnClickListener create(ChangePwdFragment fragment) {
		return new ChangePwdClickListener(fragment);
	}

	@Override
	public void onClick(View view) {
		fragment.onBackClick(view);
	}
}
