/*
 * Holds a strong reference to its activity until the runnable is dropped, so a pending post keeps
 * that activity alive until it runs.
 */
package com.dalbenix.securitycommunity.ui;

/**
 * Deferred task whose only effect is calling goToMain on the activity it was created with.
 */
final class GoToMainRunnable implements Runnable {
	private final LoginActivity activity;

	private GoToMainRunnable(LoginActivity activity) {
		this.activity = activity;
	}

	public static Runnable create(LoginActivity activity) {
		return new GoToMainRunnable(activity);
	}

	@Override
	public void run() {
		activity.goToMain();
	}
}
