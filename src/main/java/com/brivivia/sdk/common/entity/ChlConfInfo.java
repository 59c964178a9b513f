/*
 * Parcelable holder of a channel currency icon URL, mapped from JSON by Gson and written to or
 * read from a Parcel as a single string.
 */
package com.brivivia.sdk.common.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 渠道配置信息
 */
public class ChlConfInfo implements Parcelable {

    /** 渠道货币图标 */
    @SerializedName("icon_url")
    public String iconUrl;

    public ChlConfInfo() {
    }

    /**
     * Reads the one string that writeToParcel writes; any added field has to go into both methods
     * in the same position.
     */
    protected ChlConfInfo(Parcel in) {
        iconUrl = in.readString();
    }

    public String getIconUrl() {
        return iconUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(iconUrl);
    }

    public static final Creator<ChlConfInfo> CREATOR = new Creator<ChlConfInfo>() {
        @Override
        public ChlConfInfo createFromParcel(Parcel in) {
            return new ChlConfInfo(in);
        }

        @Override
        public ChlConfInfo[] newArray(int size) {
            return new ChlConfInfo[size];
        }
    };
}
