/*
 * Describes one sub-account by id and name, filled by Gson or passed through a Parcel as two
 * strings.
 */
package com.brivivia.sdk.common.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 小号信息
 */
public class SubAccountInfo implements Parcelable {

    /** 小号Id */
    @SerializedName("id")
    public String id;

    /** 小号名称 */
    @SerializedName("name")
    public String name;

    /**
     * Needed by Gson and by callers that build an instance directly; both fields start as null.
     */
    public SubAccountInfo() {
    }

    /**
     * Reads id first and then name, the order writeToParcel writes them; either one may come back
     * null.
     */
    protected SubAccountInfo(Parcel in) {
        id = in.readString();
        name = in.readString();
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
    }

    public static final Creator<SubAccountInfo> CREATOR = new Creator<SubAccountInfo>() {
        @Override
        public SubAccountInfo createFromParcel(Parcel in) {
            return new SubAccountInfo(in);
        }

        @Override
        public SubAccountInfo[] newArray(int size) {
            return new SubAccountInfo[size];
        }
    };
}
