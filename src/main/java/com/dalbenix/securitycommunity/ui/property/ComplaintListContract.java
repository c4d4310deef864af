/*
 * Declares the view callbacks for the complaint list: one receives loaded list data, the other is
 * called when there is nothing to show.
 */
package com.dalbenix.securitycommunity.ui.property;

import com.dalbenix.securitycommunity.base.BaseView;
import com.dalbenix.securitycommunity.bean.MyComplaintList;

public interface ComplaintListContract {
    interface ComplaintListView extends BaseView {
        void showComplaintList(MyComplaintList complaintList);

        void showEmptyState();
    }
}
