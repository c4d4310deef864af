/*
 * Made only through create; each click passes the same update and the clicked view.
 */
package com.dalbenix.securitycommunity.ui;

import android.view.View;

import com.dalbenix.securitycommunity.bean.checkAppUpdate;

/**
 * Click handler bound to one update result; that captured update and the clicked view go to
 * onUpdateCancelClick.
 */
final class UpdateCancelClickListener implements View.OnClickListener {
	private final LoginActivity activity;
	/**
	 * Fixed for the listener's life, so a newer update result needs a new listener.
	 */
	private final checkAppUpdate update;

	private UpdateCancelClickListener(LoginActivity activity, checkAppUpdate update) {
		this.activity = activity;
		this.update = update;
	}

	public static View.OnClickListener create(LoginActivity activity, checkAppUpdate update) {
		return new UpdateCancelClickListener(activity, update);
	}

	@Override
	public void onClick(View view) {
		activity.onUpdateCancelClick(update, view);
	}
}
