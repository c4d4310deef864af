package com.dalbenix.securitycommunity.ui.person;

import com.dalbenix.securitycommunity.base.BaseView;

public interface RegisterContract {

    interface View2 extends BaseView {
        void showError(String msg);
        void showSuccess();
        void showSmsCode(String smsCode);

        void showSmsCodeError(String msg);
    }
}
