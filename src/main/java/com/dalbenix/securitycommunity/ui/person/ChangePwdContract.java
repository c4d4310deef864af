package com.dalbenix.securitycommunity.ui.person;

import com.dalbenix.securitycommunity.base.BaseView;

public interface ChangePwdContract {
    interface View2 extends BaseView {
        void showSuccess();

        void showError(String msg);

    }

}
