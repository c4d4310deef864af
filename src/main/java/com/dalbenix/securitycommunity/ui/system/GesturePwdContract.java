package com.dalbenix.securitycommunity.ui.system;

import com.dalbenix.securitycommunity.base.BaseView;

public interface GesturePwdContract {

    interface GesturePwdContractView extends BaseView {

        void onError(String message);

        void onGestureSaved();
    }

}
