/*
 * Holds one member of a chat group as a plain data class with getters and setters. Unlike
 * MyGroupListByUserId, it implements neither Parcelable nor Serializable.
 */
package com.dalbenix.securitycommunity.bean;

/**
 * 获取群组成员列表
 */

public class MyGroupMemberListByGroupId {


    /**
     * photoUrl :
     * userType : 1
     * EaseMobId : ppNY8EsS
     * userid : 20acbd3e9e1548ba8b1a067e485e7d87
     */

    private String index;
    private String photoUrl;
    private String name;
    /**
     * userType is an int, so a missing key leaves it at 0; the sample shows 1.
     */
    private int userType;
    /**
     * EaseMobId begins with a capital letter so that it matches that JSON key exactly.
     */
    private String EaseMobId;
    private String userid;

    public String getIndex() {
        return index;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public String getName() {
        return name;
    }

    public int getUserType() {
        return userType;
    }

    public String getEaseMobId() {
        return EaseMobId;
    }

    public String getUserid() {
        return userid;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public void setEaseMobId(String EaseMobId) {
        this.EaseMobId = EaseMobId;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }
}
