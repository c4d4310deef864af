/*
 * Defines the view callbacks GateNamePresenter invokes after a gate nickname update request
 * finishes.
 */
package com.dalbenix.securitycommunity.ui.key;

import com.dalbenix.securitycommunity.base.BaseView;

public interface GateNameContract {
    interface GateNameView extends BaseView {
        // 显示修改成功
        void showSuccess();

        // 显示修改失败
        void showError(String message);
    }
}
