/*
 * Holds one building entry (buildId, buildName, fullName and an isLastLevel string) and lets it be
 * passed between Android components as a Parcel. The Parcel constructor and writeToParcel must
 * handle the four strings in the same order.
 */
package com.dalbenix.securitycommunity.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 	通过小区id以及楼栋id查询楼栋
 */

public class BuildListByCommunityId implements Parcelable {

    /**
     * buildId : 01
     * buildName : 1
     * fullName : 1
     */

    private String buildId;
    private String buildName;
    private String fullName;
    private String isLastLevel;

    /**
     * Public no-argument constructor for building an entry by hand; the Parcel constructor is
     * protected.
     */
    public BuildListByCommunityId(){}

    /**
     * Reads in the order writeToParcel writes: buildId, buildName, isLastLevel, fullName, which
     * differs from the field declaration order. Swapping any two reads here without the same
     * change in writeToParcel silently puts one value into another field.
     */
    protected BuildListByCommunityId(Parcel in) {
        buildId = in.readString();
        buildName = in.readString();
        isLastLevel = in.readString();
        fullName = in.readString();
    }

    public static final Creator<BuildListByCommunityId> CREATOR = new Creator<BuildListByCommunityId>() {
        @Override
        public BuildListByCommunityId createFromParcel(Parcel in) {
            return new BuildListByCommunityId(in);
        }

        @Override
        public BuildListByCommunityId[] newArray(int size) {
            return new BuildListByCommunityId[size];
        }
    };

    public String getBuildId() {
        return buildId;
    }

    public String getBuildName() {
        return buildName;
    }

    public String getFullName() {
        return fullName;
    }

    public String getIsLastLevel() {
        return isLastLevel;
    }

    public void setBuildId(String buildId) {
        this.buildId = buildId;
    }

    public void setBuildName(String buildName) {
        this.buildName = buildName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public void setIsLastLevel(String isLastLevel) {
        this.isLastLevel = isLastLevel;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(buildId);
        dest.writeString(buildName);
        dest.writeString(isLastLevel);
        dest.writeString(fullName);
    }
}
