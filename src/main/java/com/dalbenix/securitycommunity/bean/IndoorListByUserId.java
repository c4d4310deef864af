/*
 * Holds one person entry (Id, no, easeId, name, photo path and videoCamera) and carries it between
 * Android components as a Parcel. The Parcel constructor reads the six strings in the same order
 * that writeToParcel writes them, which here matches the field declaration order.
 */
package com.dalbenix.securitycommunity.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 获取指定栋数人员联系列表
 */

public class IndoorListByUserId implements Parcelable {

    /**
     * Public no-argument constructor for building an entry by hand; the Parcel constructor is
     * protected.
     */
    public IndoorListByUserId(){}

    /**
     * Id : 0a2bc9080f05439485734c9847f4e6cf
     * no :
     * easeId : SrmAk9SA
     * name : 003
     * photo : /EstateService/superToken/uploadfile/test.jpg
     */

    private String Id;
    /**
     * The field above is spelled Id with a capital I, matching the "Id" key in the sample. Default
     * Gson naming is case-sensitive, so a lower-case "id" key would not fill it, while getId and
     * setId keep conventional names.
     */
    private String no;
    private String easeId;
    private String name;
    private String photo;
    private String videoCamera;

    protected IndoorListByUserId(Parcel in) {
        Id = in.readString();
        no = in.readString();
        easeId = in.readString();
        name = in.readString();
        photo = in.readString();
        videoCamera = in.readString();
    }

    public static final Creator<IndoorListByUserId> CREATOR = new Creator<IndoorListByUserId>() {
        @Override
        public IndoorListByUserId createFromParcel(Parcel in) {
            return new IndoorListByUserId(in);
        }

        @Override
        public IndoorListByUserId[] newArray(int size) {
            return new IndoorListByUserId[size];
        }
    };

    public String getId() {
        return Id;
    }

    public String getNo() {
        return no;
    }

    public String getEaseId() {
        return easeId;
    }

    public String getName() {
        return name;
    }

    public String getPhoto() {
        return photo;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public void setEaseId(String easeId) {
        this.easeId = easeId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    /**
     * videoCamera has no sample value above; it is still written and read last in the parcel,
     * after photo.
     */
    public String getVideoCamera() {
        return videoCamera;
    }

    public void setVideoCamera(String videoCamera) {
        this.videoCamera = videoCamera;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(Id);
        dest.writeString(no);
        dest.writeString(easeId);
        dest.writeString(name);
        dest.writeString(photo);
        dest.writeString(videoCamera);
    }
}
