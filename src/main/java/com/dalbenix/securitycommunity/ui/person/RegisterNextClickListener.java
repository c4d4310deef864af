/*
 * Passes every click to RegisterNextFragment.onBackClick; instances come only from create, because
 * the constructor is private.
 */
package com.dalbenix.securitycommunity.ui.person;

import android.view.View;

final class RegisterNextClickListener implements View.OnClickListener {
	private final RegisterNextFragment fragment;

	private RegisterNextClickListener(RegisterNextFragment fragment) {
		this.fragment = fragment;
	}

	public static View.OnClickListener create(RegisterNextFragment fragment) {
		return new RegisterNextClickListener(fragment);
	}

	@Override
	public void onClick(View view) {
		fragment.onBackClick(view);
	}
}
