/*
 * A menu item with a name and an int image, sent between components as a Parcelable; the parcel
 * constructor and writeToParcel must stay mirror images of each other.
 */
package com.dalbenix.securitycommunity.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A home menu entry: its name and icon. Parcelable so the whole menu can be handed to the "more"
 * page.
 */
public class IndexMenuList implements Parcelable {

    private String name;
    private int image;

    public IndexMenuList() {
    }

    /**
     * Reads in the order writeToParcel writes, string then int; changing one order without the
     * other swaps or corrupts both values.
     */
    protected IndexMenuList(Parcel in) {
        name = in.readString();
        image = in.readInt();
    }

    /**
     * Android looks up this field by the name CREATOR to rebuild instances and arrays from a
     * Parcel.
     */
    public static final Creator<IndexMenuList> CREATOR = new Creator<IndexMenuList>() {
        @Override
        public IndexMenuList createFromParcel(Parcel in) {
            return new IndexMenuList(in);
        }

        @Override
        public IndexMenuList[] newArray(int size) {
            return new IndexMenuList[size];
        }
    };

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getImage() {
        return image;
    }

    public void setImage(int image) {
        this.image = image;
    }

    @Override
    public int describeContents() {
        // 0: the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeInt(image);
    }
}
