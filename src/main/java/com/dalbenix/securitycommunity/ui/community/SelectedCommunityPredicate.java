package com.dalbenix.securitycommunity.ui.community;

import com.hyphenate.easeui.domain.EaseUser;

import io.reactivex.functions.Predicate;

/**
 * Stateless, so one shared instance serves all callers. Any element that is not a
 * UserCommunityListBean throws ClassCastException.
 */
final class SelectedCommunityPredicate implements Predicate {
	private static final SelectedCommunityPredicate INSTANCE = new SelectedCommunityPredicate();

	private SelectedCommunityPredicate() {
	}

	public static Predicate getInstance() {
		return INSTANCE;
	}

	@Override
	public boolean test(Object object) {
		return ((EaseUser.UserCommunityListBean)object).isCommunitySelected();
	}
}
