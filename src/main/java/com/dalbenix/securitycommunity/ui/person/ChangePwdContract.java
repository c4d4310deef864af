/*
 * Declares the success and error callbacks that the password-change screen receives.
 */
package com.dalbenix.securitycommunity.ui.person;

import com.dalbenix.securitycommunity.base.BaseView;

public interface ChangePwdContract {
    interface ChangePwdView extends BaseView {
        void showSuccess();

        void showError(String msg);

    }

}
