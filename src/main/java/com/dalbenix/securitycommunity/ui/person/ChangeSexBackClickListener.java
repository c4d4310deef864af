/*
 * Click listener that hands every click, with its view, to ChangeSexFragment.onBackClick. The
 * constructor is private, so create is the only way to build one.
 */
package com.dalbenix.securitycommunity.ui.person;

import android.view.View;

final class ChangeSexBackClickListener implements View.OnClickListener {
	private final ChangeSexFragment fragment;

	private ChangeSexBackClickListener(ChangeSexFragment fragment) {
		this.fragment = fragment;
	}

	public static View.OnClickListener create(ChangeSexFragment fragment) {
		return new ChangeSexBackClickListener(fragment);
	}

	@Override
	public void onClick(View view) {
		fragment.onBackClick(view);
	}
}
