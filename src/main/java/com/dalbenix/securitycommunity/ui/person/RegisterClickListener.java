/*
 * Passes every click to RegisterFragment.onBackClicked; instances come only from create, because
 * the constructor is private.
 */
package com.dalbenix.securitycommunity.ui.person;

import android.view.View;

final class RegisterClickListener implements View.OnClickListener {
	private final RegisterFragment fragment;

	private RegisterClickListener(RegisterFragment fragment) {
		this.fragment = fragment;
	}

	public static View.OnClickListener create(RegisterFragment fragment) {
		return new RegisterClickListener(fragment);
	}

	@Override
	public void onClick(View view) {
		fragment.onBackClicked(view);
	}
}
