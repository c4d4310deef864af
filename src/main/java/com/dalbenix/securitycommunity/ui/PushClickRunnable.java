package com.dalbenix.securitycommunity.ui;

/**
 * Carries two strings into a later handlePushClick call, in the same order they were given to
 * create.
 */
final class PushClickRunnable implements Runnable {
	private final MainActivity activity;
	private final String firstValue;
	private final String secondValue;

	private PushClickRunnable(MainActivity activity, String firstValue, String secondValue) {
		this.activity = activity;
		this.firstValue = firstValue;
		this.secondValue = secondValue;
	}

	public static Runnable create(MainActivity activity, String firstValue, String secondValue) {
		return new PushClickRunnable(activity, firstValue, secondValue);
	}

	@Override
	public void run() {
		activity.handlePushClick(firstValue, secondValue);
	}
}
