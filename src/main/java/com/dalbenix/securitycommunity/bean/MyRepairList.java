/*
 * A holder for a list of repair entries. Unlike the complaint bean, each entry has setters for
 * title, content, state, date and image, so code can change them after loading; autoId and
 * repairDetails have getters only and keep their loaded values.
 */
package com.dalbenix.securitycommunity.bean;

import java.util.List;

/**
 * A page of the user's repairs.
 */
public class MyRepairList {

    private List<HiygjrepairlistBean> hiygjrepairlist;

    public List<HiygjrepairlistBean> getHiygjrepairlist() {
        return hiygjrepairlist;
    }

    /**
     * repairState: "0" to process, "1" in process, "2" processed. repairDetails is the url of the
     * repair's page.
     */
    public static class HiygjrepairlistBean {
        private String autoId;
        private String title;
        private String repairContent;
        /**
         * A string code, so compare with equals; values outside "0", "1" and "2" are not mapped to
         * any state.
         */
        private String repairState;
        private String createDate;
        private String imageURL;
        private String repairDetails;

        public String getAutoId() {
            return autoId;
        }

        public String getTitle() {
            return title;
        }

        /**
         * The setters do no checking; null and empty strings are stored as given.
         */
        public void setTitle(String title) {
            this.title = title;
        }

        public String getRepairContent() {
            return repairContent;
        }

        public void setRepairContent(String repairContent) {
            this.repairContent = repairContent;
        }

        public String getRepairState() {
            return repairState;
        }

        public void setRepairState(String repairState) {
            this.repairState = repairState;
        }

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public String getImageURL() {
            return imageURL;
        }

        public void setImageURL(String imageURL) {
            this.imageURL = imageURL;
        }

        /**
         * There is no setter, so the detail url only ever holds the loaded value.
         */
        public String getRepairDetails() {
            return repairDetails;
        }
    }
}
