/*
 * Defines the view callbacks for repair categories: separate methods for the big and small type
 * lists, plus an empty state and an error state.
 */
package com.dalbenix.securitycommunity.ui.property;

import com.dalbenix.securitycommunity.base.BaseView;
import com.dalbenix.securitycommunity.bean.RepairTypeBig;
import com.dalbenix.securitycommunity.bean.RepairTypeSmall;

public interface RepairTypeContract {
    interface RepairTypeView extends BaseView {
        void showBigType(RepairTypeBig data);

        void showSmallType(RepairTypeSmall data);

        void showEmpty();

        void showError();
    }
}
