/*
 * A read-only pair of strings; with no setters, both stay null unless filled reflectively.
 */
package com.dalbenix.securitycommunity.bean;

/**
 * The extras of a push: its type and the page it opens.
 */
public class AliPushEntity {

    private String pushType;
    private String url;

    public String getPushType() {
        return pushType;
    }

    public String getUrl() {
        return url;
    }
}
