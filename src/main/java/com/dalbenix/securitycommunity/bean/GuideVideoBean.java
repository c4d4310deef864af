/*
 * A read-only holder of three strings; without setters they stay null unless filled reflectively.
 */
package com.dalbenix.securitycommunity.bean;

/**
 * One help video: its address, its title and its thumbnail.
 */
public class GuideVideoBean {

    private String videoUrl;
    private String videoDescribe;
    private String videoPhoto;

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getVideoDescribe() {
        return videoDescribe;
    }

    public String getVideoPhoto() {
        return videoPhoto;
    }
}
