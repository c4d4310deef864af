/*
 * Declares the callbacks a help video list screen gets from its presenter: an error string on
 * failure, or the loaded GuideVideoBean list.
 */
package com.dalbenix.securitycommunity.ui.system;

import com.dalbenix.securitycommunity.base.BaseView;
import com.dalbenix.securitycommunity.bean.GuideVideoBean;

import java.util.List;

/**
 * 帮助视频列表Contract
 */

public interface VideoHelpContract {

    interface VideoHelpContractView extends BaseView {

        void onLoadFailed(String errorMessage);

        void onVideosLoaded(List<GuideVideoBean> videos);
    }

}
