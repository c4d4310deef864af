/*
 * Declares the success and error callbacks that the password-reset step receives.
 */
package com.dalbenix.securitycommunity.ui.person;

import com.dalbenix.securitycommunity.base.BaseView;

public interface FindPwdNextContract {
    interface FindPwdNextView extends BaseView {
        void showError(String msg);

        void showSuccess();
    }
}
