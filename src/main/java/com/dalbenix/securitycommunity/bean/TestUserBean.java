/*
 * A read-only pair; the password getter returns the stored value as is, with no hashing done in
 * this class.
 */
package com.dalbenix.securitycommunity.bean;

/**
 * The try-out account: its login name and its password, already hashed as login sends it.
 */
public class TestUserBean {

    private String loginName;
    private String password;

    public String getLoginName() {
        return loginName;
    }

    public String getPassword() {
        return password;
    }
}
