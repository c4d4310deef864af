/*
 * Declares the callbacks of the registration screen: showSuccess and showError for the account
 * request, and showSmsCode and showSmsCodeError for the verification code request.
 */
package com.dalbenix.securitycommunity.ui.person;

import com.dalbenix.securitycommunity.base.BaseView;

public interface RegisterContract {

    interface RegisterView extends BaseView {
        void showError(String msg);
        void showSuccess();
        void showSmsCode(String smsCode);

        void showSmsCodeError(String msg);
    }
}
