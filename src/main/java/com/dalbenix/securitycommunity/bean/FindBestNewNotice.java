/*
 * Holds one notice returned by getTheLatestAnnouncement in ApiService, which Gson fills inside
 * HttpResult<List<FindBestNewNotice>>. Gson matches JSON keys to field names, so the nested
 * community object lands in CommunityBean and the image paths land in imageList. The getters and
 * setters only read and write those fields.
 */
package com.dalbenix.securitycommunity.bean;

import java.util.List;

/**
 * 获取最新公告
 */

public class FindBestNewNotice {

    /**
     * id : 41826e43228f4b8f8863f76b1a8dd89a
     * isNewRecord : true
     * remarks :
     * createDate : 1520583969000
     * updateDate : 1521260747000
     * title : 疾风先锋
     * content :
     * imageList : ["/EstateService/userfiles/1/files/notice/20180309/ueditor/20180309140021_00012.JPG",
     * "/EstateService/userfiles/1/files/notice/20180309/ueditor/20180309140026_00015.JPG",
     * "/EstateService/userfiles/1/files/notice/20180309/ueditor/20180309140031_00008.JPG"]
     * community : {"id":"093","freeKeyNum":99,"freeCardNum":99,"isNewRecord":false}
     * isTop : false
     * detailsUrl : http://estate.example:8080/EstateService/app/noticeDetails?id=41826e43228f4b8f8863f76b1a8dd89a
     */

    private String id;
    private boolean isNewRecord;
    private String remarks;
    /**
     * createDate and updateDate are Strings while the sample holds plain numbers. Gson's String
     * handling accepts a JSON number and keeps its digits as text, so nothing here parses them
     * into a long.
     */
    private String createDate;
    private String updateDate;
    private String title;
    private String content;
    private CommunityBean community;
    /**
     * isTop is a String though the sample sends a boolean. Gson gives it as the text "true" or
     * "false", so it cannot be tested as a boolean without a string comparison.
     */
    private String isTop;
    private String detailsUrl;
    /**
     * The sample entries are server-relative paths beginning with /EstateService; they carry no
     * host part.
     */
    private List<String> imageList;

    public String getId() {
        return id;
    }

    /**
     * Gson sets isNewRecord directly by field name, so the doubled "Is" in this getter has no
     * effect on parsing.
     */
    public boolean isIsNewRecord() {
        return isNewRecord;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public CommunityBean getCommunity() {
        return community;
    }

    public String getIsTop() {
        return isTop;
    }

    public String getDetailsUrl() {
        return detailsUrl;
    }

    public List<String> getImageList() {
        return imageList;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsNewRecord(boolean isNewRecord) {
        this.isNewRecord = isNewRecord;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCommunity(CommunityBean community) {
        this.community = community;
    }

    public void setIsTop(String isTop) {
        this.isTop = isTop;
    }

    public void setDetailsUrl(String detailsUrl) {
        this.detailsUrl = detailsUrl;
    }

    public void setImageList(List<String> imageList) {
        this.imageList = imageList;
    }


    /**
     * Nested community object from the notice JSON. The int fields take JSON numbers as in the
     * sample. A missing key leaves them at 0 and isNewRecord at false.
     */
    public static class CommunityBean {
        /**
         * id : 093
         * freeKeyNum : 99
         * freeCardNum : 99
         * isNewRecord : false
         */

        private String id;
        private int freeKeyNum;
        private int freeCardNum;
        private boolean isNewRecord;

        public String getId() {
            return id;
        }

        public int getFreeKeyNum() {
            return freeKeyNum;
        }

        public int getFreeCardNum() {
            return freeCardNum;
        }

        public boolean isIsNewRecord() {
            return isNewRecord;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setFreeKeyNum(int freeKeyNum) {
            this.freeKeyNum = freeKeyNum;
        }

        public void setFreeCardNum(int freeCardNum) {
            this.freeCardNum = freeCardNum;
        }

        public void setIsNewRecord(boolean isNewRecord) {
            this.isNewRecord = isNewRecord;
        }
    }
}
