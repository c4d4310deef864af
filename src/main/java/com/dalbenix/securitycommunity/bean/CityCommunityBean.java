/*
 * Holds the areas and communities of a city as two lists and carries them across Android
 * components as a Parcel. Each list is written whole with Parcel.writeList. The nested AreasBean
 * and CommunitysBean are Serializable so that writeList can store their elements. The Parcel
 * constructor reads the lists back in the same order, areas first.
 */
package com.dalbenix.securitycommunity.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 根据城区id查小区
 */

public class CityCommunityBean implements Parcelable {

    private List<AreasBean> areas;
    private List<CommunitysBean> communitys;

    /**
     * Leaves both lists null; only the Parcel constructor creates them.
     */
    public CityCommunityBean(){}
    protected CityCommunityBean(Parcel in) {

        // readList adds into the list it is given, so a new ArrayList is made first, and the
        // element class's loader is passed for reading each value.
        areas = new ArrayList<>();
        in.readList(areas, AreasBean.class.getClassLoader());

        // Read second because writeToParcel writes communitys after areas.
        communitys = new ArrayList<>();
        in.readList(communitys, CommunitysBean.class.getClassLoader());
    }



    public static final Creator<CityCommunityBean> CREATOR = new Creator<CityCommunityBean>() {
        @Override
        public CityCommunityBean createFromParcel(Parcel in) {
            return new CityCommunityBean(in);
        }

        @Override
        public CityCommunityBean[] newArray(int size) {
            return new CityCommunityBean[size];
        }
    };

    public List<AreasBean> getAreas() {
        return areas;
    }

    public List<CommunitysBean> getCommunitys() {
        return communitys;
    }

    public void setAreas(List<AreasBean> areas) {
        this.areas = areas;
    }

    public void setCommunitys(List<CommunitysBean> communitys) {
        this.communitys = communitys;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(areas);
        dest.writeList(communitys);
    }

    public static class AreasBean implements Serializable {
        /**
         * id : 1
         * name : 城区
         */

        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * Serializable like AreasBean so its instances can be stored in the communitys list that
     * writeToParcel passes to writeList.
     */
    public static class CommunitysBean implements Serializable {
        /**
         * id : 02
         * name : 东城_02
         * index : T
         */

        private String id;
        private String name;
        private String index;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getIndex() {
            return index;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setIndex(String index) {
            this.index = index;
        }
    }
}
