/*
 * Carries the rebate explanation text, filled by Gson from the content key or rebuilt from a
 * Parcel that holds just that one string.
 */
package com.brivivia.sdk.common.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 返利说明
 */
public class RebateIntroInfo implements Parcelable {

    /** 说明内容（HTML） */
    @SerializedName("content")
    public String content;

    public RebateIntroInfo() {
    }

    /**
     * Reads the single string that writeToParcel writes; a null content goes through the Parcel
     * and comes back as null.
     */
    protected RebateIntroInfo(Parcel in) {
        content = in.readString();
    }

    public String getContent() {
        return content;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(content);
    }

    /**
     * Returns instances built by the Parcel constructor, so content survives the trip.
     */
    public static final Creator<RebateIntroInfo> CREATOR = new Creator<RebateIntroInfo>() {
        @Override
        public RebateIntroInfo createFromParcel(Parcel in) {
            return new RebateIntroInfo(in);
        }

        @Override
        public RebateIntroInfo[] newArray(int size) {
            return new RebateIntroInfo[size];
        }
    };
}
