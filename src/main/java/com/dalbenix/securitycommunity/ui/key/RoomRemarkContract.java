/*
 * Defines the success and error callbacks a room remark update screen receives once its request
 * finishes.
 */
package com.dalbenix.securitycommunity.ui.key;

import com.dalbenix.securitycommunity.base.BaseView;

public interface RoomRemarkContract {
    interface RoomRemarkView extends BaseView {
        // 显示修改成功
        void showSuccess();

        // 显示修改失败
        void showError(String message);
    }
}
