/*
 * Holds one page of recommended groups as a plain serializable bean. The outer object carries a
 * count and a page number alongside a list of group entries, and each group carries its own list
 * of user entries. Instances are filled field by field through setters and read back through
 * getters. No method checks or converts values, so any field stays null, or zero for the two ints,
 * until it is set. All three levels implement Serializable so the tree can go where Java
 * serialization is needed, which also requires the List implementations stored in it to be
 * serializable.
 */
package com.dalbenix.securitycommunity.bean;

import java.io.Serializable;
import java.util.List;

public class RecommendedGroups implements Serializable{

    /**
     * Group count stored as given; nothing here ties it to the size of friendGroups, so the two
     * can disagree.
     */
    private int countGroup;
    /**
     * Page number is kept as text rather than an int, so callers must parse it before doing any
     * arithmetic.
     */
    private String pageNumber;
    /**
     * Null until setFriendGroups is called; the getter returns this same list reference, so
     * changes made through it show up here.
     */
    private List<FriendGroupsBean> friendGroups;

    public int getCountGroup() {
        return countGroup;
    }

    public String getPageNumber() {
        return pageNumber;
    }

    public List<FriendGroupsBean> getFriendGroups() {
        return friendGroups;
    }

    public void setCountGroup(int countGroup) {
        this.countGroup = countGroup;
    }

    public void setPageNumber(String pageNumber) {
        this.pageNumber = pageNumber;
    }

    public void setFriendGroups(List<FriendGroupsBean> friendGroups) {
        this.friendGroups = friendGroups;
    }

    /**
     * One recommended group. Flags such as isJoined are strings, so callers compare them against
     * the exact text supplied rather than testing a boolean.
     */
    public static class FriendGroupsBean implements Serializable {

        private String createDate;
        /**
         * The only numeric field in a group; it reads 0 when never set.
         */
        private int friendNumber;
        private String groupId;
        private String groupImgUrl;
        private String groupName;
        private String introduce;
        private String isJoined;
        private String label;
        private String ownerEaseMobId;
        private String ownerUserId;
        private String recommended_time;
        /**
         * Users attached to this group; null until setTuser is called, with no empty-list default.
         */
        private List<TuserBean> tuser;

        public String getCreateDate() {
            return createDate;
        }

        public int getFriendNumber() {
            return friendNumber;
        }

        public String getGroupId() {
            return groupId;
        }

        public String getGroupImgUrl() {
            return groupImgUrl;
        }

        public String getGroupName() {
            return groupName;
        }

        public String getIntroduce() {
            return introduce;
        }

        public String getIsJoined() {
            return isJoined;
        }

        public String getLabel() {
            return label;
        }

        public String getOwnerEaseMobId() {
            return ownerEaseMobId;
        }

        public String getOwnerUserId() {
            return ownerUserId;
        }

        public String getRecommended_time() {
            return recommended_time;
        }

        public List<TuserBean> getTuser() {
            return tuser;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public void setFriendNumber(int friendNumber) {
            this.friendNumber = friendNumber;
        }

        public void setGroupId(String groupId) {
            this.groupId = groupId;
        }

        public void setGroupImgUrl(String groupImgUrl) {
            this.groupImgUrl = groupImgUrl;
        }

        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }

        public void setIntroduce(String introduce) {
            this.introduce = introduce;
        }

        public void setIsJoined(String isJoined) {
            this.isJoined = isJoined;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public void setOwnerEaseMobId(String ownerEaseMobId) {
            this.ownerEaseMobId = ownerEaseMobId;
        }

        public void setOwnerUserId(String ownerUserId) {
            this.ownerUserId = ownerUserId;
        }

        public void setRecommended_time(String recommended_time) {
        }

        public void setTuser(List<TuserBean> tuser) {
            this.tuser = tuser;
        }

        /**
         * One user entry inside a group; all four fields are strings and none is checked or
         * defaulted.
         */
        public static class TuserBean implements Serializable {

            private String PhotoUrl;
            private String Source;
            private String type;
            private String userId;

            public String getPhotoUrl() {
                return PhotoUrl;
            }

            public String getSource() {
                return Source;
            }

            public String getType() {
                return type;
            }

            public String getUserId() {
                return userId;
            }

            public void setPhotoUrl(String PhotoUrl) {
                this.PhotoUrl = PhotoUrl;
            }

            public void setSource(String Source) {
                this.Source = Source;
            }

            public void setType(String type) {
                this.type = type;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }
        }
    }

}
