package com.dalbenix.securitycommunity.ui;

import android.view.View;

/**
 * Routes each click to the owner's onAdvertiseClick, passing the clicked view through unchanged.
 */
final class SplashClickListener implements View.OnClickListener {
	private final SplashActivity owner;

	private SplashClickListener(SplashActivity owner) {
		this.owner = owner;
	}

	public static View.OnClickListener create(SplashActivity owner) {
		return new SplashClickListener(owner);
	}

	@Override
	public void onClick(View view) {
		owner.onAdvertiseClick(view);
	}
}
