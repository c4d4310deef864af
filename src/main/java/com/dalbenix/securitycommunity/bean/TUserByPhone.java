/*
 * Carries one user's profile: personal details, building and community names, and relationship
 * flags such as isFocus, isNotice and isSysUser. Every field is a String, including age and
 * birthday, and every field is null until its setter runs. Nothing is parsed or validated here, so
 * callers must interpret the text themselves, for example turning age into a number or a flag into
 * a yes/no.
 */
package com.dalbenix.securitycommunity.bean;

public class TUserByPhone {

    private String age;
    private String birthDay;
    private String buildingName;
    private String communityName;
    private String isFocus;
    private String isNotice;
    private String isSysUser;
    private String name;
    private String nickName;
    private String phone;
    private String photoUrl;
    private String relationship;
    private String sign;
    /**
     * The accessors are named getTEaseMobID and getTUserId. Under JavaBeans naming rules, a tool
     * that derives property names from accessors sees TEaseMobID and TUserId rather than the field
     * spellings.
     */
    private String tEaseMobID;
    private String tUserId;
    /**
     * Remark text for this user as a friend; like every field here it stays null until set.
     */
    private String friendRemarks;

    public String getAge() {
        return age;
    }

    public String getBirthDay() {
        return birthDay;
    }

    public String getBuildingName() {
        return buildingName;
    }

    public String getCommunityName() {
        return communityName;
    }

    public String getIsFocus() {
        return isFocus;
    }

    public String getIsNotice() {
        return isNotice;
    }

    public String getIsSysUser() {
        return isSysUser;
    }

    public String getName() {
        return name;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPhone() {
        return phone;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public String getRelationship() {
        return relationship;
    }

    public String getSign() {
        return sign;
    }

    public String getTEaseMobID() {
        return tEaseMobID;
    }

    public String getTUserId() {
        return tUserId;
    }

    public String getFriendRemarks() {
        return friendRemarks;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setBirthDay(String birthDay) {
        this.birthDay = birthDay;
    }

    public void setBuildingName(String buildingName) {
        this.buildingName = buildingName;
    }

    public void setCommunityName(String communityName) {
        this.communityName = communityName;
    }

    public void setIsFocus(String isFocus) {
        this.isFocus = isFocus;
    }

    public void setIsNotice(String isNotice) {
        this.isNotice = isNotice;
    }

    public void setIsSysUser(String isSysUser) {
        this.isSysUser = isSysUser;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public void setRelationship(String relationship) {
        this.relationship = relationship;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setTEaseMobID(String tEaseMobID) {
        this.tEaseMobID = tEaseMobID;
    }

    public void setTUserId(String tUserId) {
        this.tUserId = tUserId;
    }

    public void setFriendRemarks(String friendRemarks) {
        this.friendRemarks = friendRemarks;
    }

}
