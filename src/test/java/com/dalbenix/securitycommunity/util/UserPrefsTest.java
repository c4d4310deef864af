/*
 * Checks that UserPrefs.getUserId follows the user last stored under "user_json". Storing a second
 * EaseUser must replace the first, so a user id read earlier must not be returned again.
 */
package com.dalbenix.securitycommunity.util;

import static org.junit.Assert.assertEquals;

import com.hyphenate.easeui.domain.EaseUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UserPrefsTest {

    /** Login, user info and community switching save the user this way; the next read must see it. */
    @Test
    public void savedUserJsonReplacesTheUserReadBefore() {
        EaseUser first = new EaseUser();
        first.setTUserId("u1");
        UserPrefs.getInstance().putJson("user_json", first);
        assertEquals("u1", UserPrefs.getInstance().getUserId());

        EaseUser second = new EaseUser();
        second.setTUserId("u2");
        // The same key is written again, and getUserId must now give "u2" rather than the "u1"
        // read just before.
        UserPrefs.getInstance().putJson("user_json", second);
        assertEquals("u2", UserPrefs.getInstance().getUserId());
    }
}
