/*
 * Declares the two callbacks a repair list screen must provide: one for a loaded page and one for
 * a failed load.
 */
package com.dalbenix.securitycommunity.ui.property;

import com.dalbenix.securitycommunity.base.BaseView;
import com.dalbenix.securitycommunity.bean.MyRepairList;

public interface RepairListContract {
    interface RepairListView extends BaseView {
        void showRepairList(MyRepairList data);

        void showError();
    }
}
