/*
 * Declares the callbacks of the profile screen: showUser and showError for field updates, and
 * showAvatarUploaded and showAvatarError for the photo upload.
 */
package com.dalbenix.securitycommunity.ui.person;

import com.dalbenix.securitycommunity.base.BaseView;
import com.dalbenix.securitycommunity.bean.UpdateTUser;

public interface UpdateUserInfoContract {
    interface UpdateUserInfoView extends BaseView {
        void showError(String msg);

        void showUser(UpdateTUser user);

        void showAvatarUploaded();

        void showAvatarError(String error);
    }
}
