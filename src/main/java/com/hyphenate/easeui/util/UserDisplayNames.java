/*
 * Picks a user's label: the nickname if non-empty, else the name if non-empty, else the phone as
 * stored.
 */
package com.hyphenate.easeui.util;

import android.text.TextUtils;

import com.hyphenate.easeui.domain.EaseUser;

public class UserDisplayNames {
    public static String displayName(EaseUser user) {
        return !TextUtils.isEmpty(user.getNickName()) ? user.getNickName() : !TextUtils.isEmpty(user.getName()) ? user.getName() : user.getPhone();
    }
}
