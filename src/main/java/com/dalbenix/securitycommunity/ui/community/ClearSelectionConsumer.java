package com.dalbenix.securitycommunity.ui.community;

import com.hyphenate.easeui.domain.EaseUser;

import io.reactivex.functions.Consumer;

/**
 * Stateless shared instance. Each item it receives must be a UserCommunityListBean, and its
 * selected flag is set to false.
 */
final class ClearSelectionConsumer implements Consumer {
	private static final ClearSelectionConsumer INSTANCE = new ClearSelectionConsumer();

	private ClearSelectionConsumer() {
	}

	public static Consumer getInstance() {
		return INSTANCE;
	}

	@Override
	public void accept(Object object) throws Exception {
		((EaseUser.UserCommunityListBean)object).setCommunitySelected(false);
	}
}
