package com.dalbenix.securitycommunity.ui.person;

import com.dalbenix.securitycommunity.base.BaseView;

public interface FindPwdNextContract {
    interface View2 extends BaseView {
        void showError(String msg);

        void showSuccess();
    }
}
