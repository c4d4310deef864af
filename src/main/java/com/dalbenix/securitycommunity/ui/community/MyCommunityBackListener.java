/*
 * Routes title bar back clicks to MyCommunityFragment.popBack, which pops the fragment and ignores
 * the clicked view.
 */
package com.dalbenix.securitycommunity.ui.community;

import android.view.View;

final class MyCommunityBackListener implements View.OnClickListener {
	private final MyCommunityFragment fragment;

	private MyCommunityBackListener(MyCommunityFragment fragment) {
		this.fragment = fragment;
	}

	public static View.OnClickListener create(MyCommunityFragment fragment) {
		return new MyCommunityBackListener(fragment);
	}

	@Override
	public void onClick(View v) {
		fragment.popBack(v);
	}
}
