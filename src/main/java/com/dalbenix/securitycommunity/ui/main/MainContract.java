package com.dalbenix.securitycommunity.ui.main;

import com.dalbenix.securitycommunity.base.BaseView;
import com.dalbenix.securitycommunity.bean.FindBestNewNotice;
import com.dalbenix.securitycommunity.bean.checkAppUpdate;

import java.util.List;

public interface MainContract {

	/**
	 * Callbacks for the main screen: notices, the dynamic password, the gate photo upload, the update
	 * check, a login on another device and the active-status upload.
	 */
	interface MainView extends BaseView {

		void showError(String code);

		void showNoUpdate(String message);

		void onGatePhotoUpdated();

		void showBestNotices(List<FindBestNewNotice> notices);

		void showDynamicPwdError(String message);

		void showGatePhotoError(String message);

		void showAppUpdate(checkAppUpdate appUpdate);

		void showDynamicPwd(String pwd);

		void onLoggedInElsewhere();

		void onActiveStatusUploaded();

		void showEmpty();

		void onActiveStatusFailed();
	}
}
