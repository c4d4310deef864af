/*
 * Clears the selected flag on each community it receives. One stateless shared instance serves
 * MyCommunityFragment, which passes it only the communities that SelectedCommunityPredicate lets
 * through.
 */
package com.dalbenix.securitycommunity.ui.community;

import com.hyphenate.easeui.domain.EaseUser;

import io.reactivex.functions.Consumer;

final class ClearSelectionConsumer implements Consumer<EaseUser.UserCommunityListBean> {
	private static final ClearSelectionConsumer INSTANCE = new ClearSelectionConsumer();

	private ClearSelectionConsumer() {
	}

	public static Consumer<EaseUser.UserCommunityListBean> getInstance() {
		return INSTANCE;
	}

	@Override
	public void accept(EaseUser.UserCommunityListBean community) throws Exception {
		// Changes the bean in place, so the change shows in the list the bean came from.
		community.setCommunitySelected(false);
	}
}
