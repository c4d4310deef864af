/*
 * Holds one chat group entry (photoUrl, groupId, userNumber, name and an int mark) and carries it
 * as a Parcel between Android components. Four strings and then one int are written and read in
 * the same order; reading them in any other order would shift values between fields.
 */
package com.dalbenix.securitycommunity.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 获取我的群组
 */

public class MyGroupListByUserId implements Parcelable {

    public MyGroupListByUserId() {
    }

    /**
     * photoUrl :
     * groupId : c7e0362953fe4098b1a38370dbb60914
     * userNumber : 2
     * name : 群聊
     */

    private String photoUrl;
    private String groupId;
    /**
     * userNumber is kept as a String even though the sample value is a number.
     */
    private String userNumber;
    private String name;
    /**
     * mark is the only int field and has no sample value above; a new instance holds 0.
     */
    private int mark;

    protected MyGroupListByUserId(Parcel in) {
        photoUrl = in.readString();
        groupId = in.readString();
        userNumber = in.readString();
        name = in.readString();
        // readInt pairs with the writeInt at the end of writeToParcel; reading this slot as a
        // string would misread the parcel.
        mark = in.readInt();
    }

    public static final Creator<MyGroupListByUserId> CREATOR = new Creator<MyGroupListByUserId>() {
        @Override
        public MyGroupListByUserId createFromParcel(Parcel in) {
            return new MyGroupListByUserId(in);
        }

        @Override
        public MyGroupListByUserId[] newArray(int size) {
            return new MyGroupListByUserId[size];
        }
    };

    public String getPhotoUrl() {
        return photoUrl;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getUserNumber() {
        return userNumber;
    }

    public String getName() {
        return name;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setUserNumber(String userNumber) {
        this.userNumber = userNumber;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getMark() {
        return mark;
    }

    public void setMark(int mark) {
        this.mark = mark;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(photoUrl);
        dest.writeString(groupId);
        dest.writeString(userNumber);
        dest.writeString(name);
        dest.writeInt(mark);
    }
}
