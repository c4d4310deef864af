/*
 * An RxJava Consumer that casts each emitted item to CharSequence and passes it to
 * RegisterFragment.onPhoneTextChanged; an item of any other type throws ClassCastException.
 */
package com.dalbenix.securitycommunity.ui.person;

import io.reactivex.functions.Consumer;

final class RegisterInputConsumer implements Consumer {
	private final RegisterFragment fragment;

	private RegisterInputConsumer(RegisterFragment fragment) {
		this.fragment = fragment;
	}

	public static Consumer create(RegisterFragment fragment) {
		return new RegisterInputConsumer(fragment);
	}

	@Override
	public void accept(Object object) throws Exception {
		fragment.onPhoneTextChanged((CharSequence) object);
	}
}
