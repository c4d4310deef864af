package com.dalbenix.securitycommunity.ui.person;

import android.view.View;

final class ChangeSexSecondClickListener implements View.OnClickListener {
	private final ChangeSexFragment fragment;

	private ChangeSexSecondClickListener(ChangeSexFragment fragment) {
		this.fragment = fragment;
	}

	public static View.OnClickListener create(ChangeSexFragment fragment) {
		return new ChangeSexSecondClickListener(fragment);
	}

	@Override
	public void onClick(View view) {
		fragment.onBackClick(view);
	}
}
