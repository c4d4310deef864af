/*
 * An RxJava Consumer that casts each emitted item to CharSequence and passes it to
 * FindPwdFragment.onPhoneTextChanged; an item of any other type throws ClassCastException.
 */
package com.dalbenix.securitycommunity.ui.person;

import io.reactivex.functions.Consumer;

final class FindPwdInputConsumer implements Consumer {
	private final FindPwdFragment fragment;

	private FindPwdInputConsumer(FindPwdFragment fragment) {
		this.fragment = fragment;
	}

	public static Consumer create(FindPwdFragment fragment) {
		return new FindPwdInputConsumer(fragment);
	}

	@Override
	public void accept(Object object) throws Exception {
		fragment.onPhoneTextChanged((CharSequence) object);
	}
}
