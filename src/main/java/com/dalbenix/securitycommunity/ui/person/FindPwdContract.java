/*
 * Declares the callbacks of the find-password screen: showSuccess and showError for the SMS code
 * request, and showUser and showUserError for looking up a user by phone.
 */
package com.dalbenix.securitycommunity.ui.person;

import com.dalbenix.securitycommunity.base.BaseView;
import com.dalbenix.securitycommunity.bean.TUserByPhone;

public interface FindPwdContract {

    interface FindPwdView extends BaseView {
        void showError(String msg);

        void showSuccess(String smsCode);

        void showUser(TUserByPhone user);

        void showUserError(String msg);
    }
}
