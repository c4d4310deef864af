package com.dalbenix.securitycommunity.ui.main;

import com.dalbenix.securitycommunity.base.BaseView;
import com.dalbenix.securitycommunity.bean.FindBestNewNotice;
import com.dalbenix.securitycommunity.bean.checkAppUpdate;

import java.util.List;

public interface MainContract {

	/**
	 * Callbacks for the main screen: notices, community, user info, update prompt, messages, and
	 * loading and empty states.
	 */
	interface MainView extends BaseView {

		void showError(String code);

		void showNotice(String notice);

		void hideNotice();

		void showBestNotices(List<FindBestNewNotice> notices);

		void showCommunity(String communityName);

		void showUserInfo(String info);

		void showAppUpdate(checkAppUpdate appUpdate);

		void showMessage(String msg);

		void showLoading();

		void hideLoading();

		void showEmpty();

		void hideEmpty();
	}
}
