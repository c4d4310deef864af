package com.dalbenix.securitycommunity.ui.person;

import android.view.View;

final class ChangeSexFirstClickListener implements View.OnClickListener {
	private final ChangeSexFragment fragment;

	private ChangeSexFirstClickListener(ChangeSexFragment fragment) {
		this.fragment = fragment;
	}

	public static View.OnClickListener create(ChangeSexFragment fragment) {
		return new ChangeSexFirstClickListener(fragment);
	}

	@Override
	public void onClick(View view) {
		fragment.onSelectMale(view);
	}
}
