/*
 * Pairs the view callbacks for one friend lookup, a found user or an error message, with the
 * presenter call that starts the lookup.
 */
package com.dalbenix.securitycommunity.ui.web;

import com.hyphenate.easeui.domain.EaseUser;
import com.dalbenix.securitycommunity.base.BaseView;

public interface FriendContract {
    interface FriendView extends BaseView {
        void getFriendByTUserIdAndFriendTUserIdSuccess(EaseUser user);

        void getFriendByTUserIdAndFriendTUserIdFailure(String errorInfo);
    }

    interface FriendCallback {
        void loadFriend(String userId, String friendId);
    }
}
