/*
 * Declares the view callbacks and the presenter entry point for checking a mobile number against
 * an SMS code.
 */
package com.dalbenix.securitycommunity.ui.person;

import com.dalbenix.securitycommunity.base.BaseView;

public interface ChangeMobileContract {
    interface ChangeMobileView extends BaseView {
        void showSuccess(String smsCode);

        void showError(String msg);
    }

    interface Presenter {
        void verifyCode(String mobile, String smsCode);
    }

}
