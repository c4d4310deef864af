/*
 * Declares feedback view callbacks: one for an error message, one for a completed submission.
 */
package com.dalbenix.securitycommunity.ui.system;

import com.dalbenix.securitycommunity.base.BaseView;

public interface FeedBackContract {

    interface FeedBackView extends BaseView {

        void onError(String message);

        void onFeedbackSubmitted();
    }

}
