/*
 * A gate key row that, by extending LitePal's DataSupport, can be stored in the local database,
 * with a getter and a setter for every column. The type field decides how the key opens its gate,
 * and isOpenKey records whether opening is allowed at all; the location ids, password and photo
 * url sit alongside. Every setter stores its argument unchanged, so all checking of values happens
 * in the code that reads them.
 */
package com.dalbenix.securitycommunity.bean;

import org.litepal.crud.DataSupport;

/**
 * A gate the user holds a key for. type "0" opens by dynamic password from the server, "1" by a
 * command to the gate device; isOpenKey 0 means the key is not yet authorised to open.
 */
public class GateMachineByBuildingIdAndUserId extends DataSupport {

    private String gateMachineId;
    private String gateMachineNo;
    private String gateMachineNickName;
    private String communityId;
    private String buildingId;
    private String buildingName;
    private String roomId;
    /**
     * Held as a string, so tests against "0" or "1" must use equals, not ==; a null type matches
     * neither.
     */
    private String type;
    private String gateMachinePassword;
    private String gatePhotoUrl;
    private int isOpenKey;

    public String getGateMachineId() {
        return gateMachineId;
    }

    public void setGateMachineId(String gateMachineId) {
        this.gateMachineId = gateMachineId;
    }

    public String getGateMachineNo() {
        return gateMachineNo;
    }

    public void setGateMachineNo(String gateMachineNo) {
        this.gateMachineNo = gateMachineNo;
    }

    public String getGateMachineNickName() {
        return gateMachineNickName;
    }

    public void setGateMachineNickName(String gateMachineNickName) {
        this.gateMachineNickName = gateMachineNickName;
    }

    public String getCommunityId() {
        return communityId;
    }

    public void setCommunityId(String communityId) {
        this.communityId = communityId;
    }

    public String getBuildingId() {
        return buildingId;
    }

    public void setBuildingId(String buildingId) {
        this.buildingId = buildingId;
    }

    public String getBuildingName() {
        return buildingName;
    }

    public void setBuildingName(String buildingName) {
        this.buildingName = buildingName;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getType() {
        return type;
    }

    /**
     * No check here: values other than "0" and "1" are stored as given.
     */
    public void setType(String type) {
        this.type = type;
    }

    public String getGateMachinePassword() {
        return gateMachinePassword;
    }

    public void setGateMachinePassword(String gateMachinePassword) {
        this.gateMachinePassword = gateMachinePassword;
    }

    public String getGatePhotoUrl() {
        return gatePhotoUrl;
    }

    public void setGatePhotoUrl(String gatePhotoUrl) {
        this.gatePhotoUrl = gatePhotoUrl;
    }

    /**
     * An int, unlike type; 0 is also the default of a fresh object, so a new row reads as not
     * authorised until set.
     */
    public int getIsOpenKey() {
        return isOpenKey;
    }

    /**
     * Any int is accepted; only 0 has a meaning given in the class comment.
     */
    public void setIsOpenKey(int isOpenKey) {
        this.isOpenKey = isOpenKey;
    }
}
