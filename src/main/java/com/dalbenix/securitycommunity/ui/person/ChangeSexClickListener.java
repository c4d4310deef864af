package com.dalbenix.securitycommunity.ui.person;

import android.view.View;

final class ChangeSexClickListener implements View.OnClickListener {
	private final ChangeSexFragment fragment;

	private ChangeSexClickListener(ChangeSexFragment fragment) {
		this.fragment = fragment;
	}

	public static View.OnClickListener create(ChangeSexFragment fragment) {
		return new ChangeSexClickListener(fragment);
	}

	@Override
	public void onClick(View view) {
		fragment.onSelectFemale(view);
	}
}
