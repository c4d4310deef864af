/*
 * Declares the contract between the login screen and its presenter: the presenter sends requests
 * for the test user, SMS codes, update checks and login, and reports each outcome back through the
 * matching LoginView callback.
 */
package com.dalbenix.securitycommunity.ui;

import com.hyphenate.easeui.domain.EaseUser;
import com.dalbenix.securitycommunity.base.BaseView;
import com.dalbenix.securitycommunity.bean.TestUserBean;
import com.dalbenix.securitycommunity.bean.checkAppUpdate;

/**
 * 登录V层，P层接口.
 */
public interface LoginContract {
	interface LoginView extends BaseView {
		void showTestUser(TestUserBean testBean);       // 显示测试用户

		/**
		 * LoginPresenter fills the second argument with the loginType passed to fetchUser.
		 */
		void showEaseUser(EaseUser easeUser, String pass);  // 显示用户信息

		void showUpdate(checkAppUpdate result); // 结果返回

		void showLoadError(String message);     // 错误提示信息

		void showUserError(String message);     // 错误提示信息

		void showSmsCode(String smsCode);     // 成功返回

		void showSmsCodeError(String message);     // 错误提示信息

		void onUpdateError(String message);     // 错误提示信息
	}

	interface Presenter {
		void loadUser();       // 加载用户信息

		void sendSmsCode(String phone, String message);        // 发送验证码

		void checkUpdate(String appType, String currentVersion, String phoneType);

		void fetchUser(String phone, String password, String versionCode, String phoneToken, String isBeAuthorize, String loginType);
	}
}
