/*
 * Turns a view click into a call to LoginActivity.onRetrySendCodeClick, passing the account fixed
 * at creation together with the clicked view.
 */
package com.dalbenix.securitycommunity.ui;

import android.view.View;

final class LoginAccountClickListener implements View.OnClickListener {
	private final LoginActivity activity;
	private final String account;

	private LoginAccountClickListener(LoginActivity activity, String account) {
		this.activity = activity;
		this.account = account;
	}

	/**
	 * Each call builds a new listener; the account given here is reused on every click.
	 */
	public static View.OnClickListener create(LoginActivity activity, String account) {
		return new LoginAccountClickListener(activity, account);
	}

	@Override
	public void onClick(View view) {
		activity.onRetrySendCodeClick(account, view);
	}
}
