/*
 * Describes one building linked to a user, with a community id, an owner, a nickname and a
 * selection flag. Because the class extends LitePal's DataSupport, it is a LitePal model.
 * getBuildingId never returns null.
 */
package com.dalbenix.securitycommunity.bean;

import org.litepal.crud.DataSupport;

public class TUserBuilding extends DataSupport {

    private String buildingId;
    private String buildingNickName;
    private String communityId;
    private String owner;
    private boolean isSelected;

    public String getBuildingId() {
        // A null id is replaced by an empty string and stored back in the field, so callers can
        // compare or concatenate the id without a null check.
        if (buildingId == null)
            buildingId = "";
        return buildingId;
    }

    public String getBuildingNickName() {
        return buildingNickName;
    }

    public String getCommunityId() {
        return communityId;
    }

    public String getOwner() {
        return owner;
    }

    public void setBuildingId(String buildingId) {
        this.buildingId = buildingId;
    }

    public void setBuildingNickName(String buildingNickName) {
        this.buildingNickName = buildingNickName;
    }

    public void setCommunityId(String communityId) {
        this.communityId = communityId;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

}
