/*
 * Forwards each list item click to LoginActivity.onHistoryItemClick, passing the parent, view,
 * position and id unchanged.
 */
package com.dalbenix.securitycommunity.ui;

import android.view.View;
import android.widget.AdapterView;

final class LoginItemClickListener implements AdapterView.OnItemClickListener {
	private final LoginActivity activity;

	private LoginItemClickListener(LoginActivity activity) {
		this.activity = activity;
	}

	/**
	 * Each call builds a new listener bound to the given activity, returned under the AdapterView
	 * interface type.
	 */
	public static AdapterView.OnItemClickListener create(LoginActivity activity) {
		return new LoginItemClickListener(activity);
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		activity.onHistoryItemClick(parent, view, position, id);
	}
}
