/*
 * A read-only pair of strings with getters only; both null unless filled reflectively.
 */
package com.dalbenix.securitycommunity.bean;

/**
 * What the app share sends: the user's share code and the download link.
 */
public class RecommendedDownload {

    private String shareCode;
    private String url;

    public String getShareCode() {
        return shareCode;
    }

    public String getUrl() {
        return url;
    }
}
