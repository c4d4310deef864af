package com.dalbenix.securitycommunity.ui;

/**
 * Deferred task whose only effect is calling goToMain on the activity it was created with.
 */
final class LoginRunnable2 implements Runnable {
	private final LoginActivity activity;

	private LoginRunnable2(LoginActivity activity) {
		this.activity = activity;
	}

	public static Runnable create(LoginActivity activity) {
		return new LoginRunnable2(activity);
	}

	@Override
	public void run() {
		activity.goToMain();
	}
}
