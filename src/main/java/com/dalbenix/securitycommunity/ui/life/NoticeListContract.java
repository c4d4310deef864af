/*
 * Declares the two callbacks the notice list screen receives: a page of announcements on success,
 * or an error code on failure.
 */
package com.dalbenix.securitycommunity.ui.life;

import com.dalbenix.securitycommunity.base.BaseView;
import com.dalbenix.securitycommunity.bean.PagingAnnouncement;

import java.util.List;

public interface NoticeListContract {

    interface NoticeListView extends BaseView {

        void showError(String code);

        void showNotices(List<PagingAnnouncement> notices);
    }
}
