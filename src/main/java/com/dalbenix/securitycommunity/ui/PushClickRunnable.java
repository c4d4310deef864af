/*
 * Made only through create; it keeps the activity alive until run and hands both strings to
 * handlePushClick.
 */
package com.dalbenix.securitycommunity.ui;

/**
 * Carries two strings into a later handlePushClick call, in the same order they were given to
 * create.
 */
final class PushClickRunnable implements Runnable {
	private final MainActivity activity;
	private final String pushExtra;
	private final String title;

	private PushClickRunnable(MainActivity activity, String pushExtra, String title) {
		this.activity = activity;
		this.pushExtra = pushExtra;
		this.title = title;
	}

	public static Runnable create(MainActivity activity, String pushExtra, String title) {
		return new PushClickRunnable(activity, pushExtra, title);
	}

	@Override
	public void run() {
		// pushExtra first, title second; swapping them at create swaps them here with no error,
		// since both are strings.
		activity.handlePushClick(pushExtra, title);
	}
}
