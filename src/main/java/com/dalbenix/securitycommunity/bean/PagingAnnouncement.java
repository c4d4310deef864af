/*
 * A read-only notice holder; all five fields stay null unless filled reflectively.
 */
package com.dalbenix.securitycommunity.bean;

import java.util.List;

/**
 * One notice of a page of notices. autoId is the paging key: the next page asks for the notices
 * below the last one's autoId.
 */
public class PagingAnnouncement {

    /**
     * A string, so any "below" comparison for paging needs it parsed to a number first; "9" sorts
     * after "10" as text.
     */
    private String autoId;
    private String title;
    private String createDate;
    private List<String> imageList;
    private String noticeDetailUrl;

    public String getAutoId() {
        return autoId;
    }

    public String getTitle() {
        return title;
    }

    public String getCreateDate() {
        return createDate;
    }

    public List<String> getImageList() {
        return imageList;
    }

    public String getNoticeDetailUrl() {
        return noticeDetailUrl;
    }
}
