package com.dalbenix.securitycommunity.ui.community;

import com.hyphenate.easeui.domain.EaseUser;

import io.reactivex.functions.Predicate;

/**
 * Stateless, so one shared instance serves all callers. It passes the communities whose selected
 * flag is set.
 */
final class SelectedCommunityPredicate implements Predicate<EaseUser.UserCommunityListBean> {
	private static final SelectedCommunityPredicate INSTANCE = new SelectedCommunityPredicate();

	private SelectedCommunityPredicate() {
	}

	public static Predicate<EaseUser.UserCommunityListBean> getInstance() {
		return INSTANCE;
	}

	@Override
	public boolean test(EaseUser.UserCommunityListBean community) {
		return community.isCommunitySelected();
	}
}
