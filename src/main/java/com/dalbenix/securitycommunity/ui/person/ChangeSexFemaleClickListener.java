/*
 * Click listener that hands every click, with its view, to ChangeSexFragment.onSelectFemale. The
 * constructor is private, so create is the only way to build one.
 */
package com.dalbenix.securitycommunity.ui.person;

import android.view.View;

final class ChangeSexFemaleClickListener implements View.OnClickListener {
	private final ChangeSexFragment fragment;

	private ChangeSexFemaleClickListener(ChangeSexFragment fragment) {
		this.fragment = fragment;
	}

	public static View.OnClickListener create(ChangeSexFragment fragment) {
		return new ChangeSexFemaleClickListener(fragment);
	}

	@Override
	public void onClick(View view) {
		fragment.onSelectFemale(view);
	}
}
