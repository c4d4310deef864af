/*
 * A holder for a list of complaint entries, each with an id, its text, a status code, a creation
 * date string and image urls; all are read-only.
 */
package com.dalbenix.securitycommunity.bean;

import java.util.List;

/**
 * A page of the user's complaints.
 */
public class MyComplaintList {

    private List<HicomplaintListBean> hicomplaintList;

    public List<HicomplaintListBean> getHicomplaintList() {
        return hicomplaintList;
    }

    /**
     * complaintStatus "2" is handled, anything else not yet.
     */
    public static class HicomplaintListBean {
        private String autoId;
        private String content;
        /**
         * A string, so the "2" test must use equals; null or any other value falls into not yet
         * handled.
         */
        private String complaintStatus;
        /**
         * Already display text; no date parsing happens here.
         */
        private String createDateString;
        private List<String> imglist;

        public String getAutoId() {
            return autoId;
        }

        public String getContent() {
            return content;
        }

        public String getComplaintStatus() {
            return complaintStatus;
        }

        public String getCreateDateString() {
            return createDateString;
        }

        public List<String> getImglist() {
            return imglist;
        }
    }
}
