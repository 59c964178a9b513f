/*
 * Holds one customer-service entry, an int type, a url text and a wechatNumber text. It is filled
 * by Gson from the JSON keys or rebuilt from a Parcel in the order int, string, string.
 */
package com.brivivia.sdk.common.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 客服信息
 */
public class ServiceInfo implements Parcelable {

    /** 客服类型 */
    @SerializedName("type")
    public int type;

    /** 客服链接 */
    @SerializedName("url")
    public String url;

    /** 客服微信号 */
    @SerializedName("wechat_number")
    public String wechatNumber;

    public ServiceInfo() {
    }

    /**
     * Reads in the exact order writeToParcel writes, type first; changing one order without the
     * other would assign the values to the wrong fields.
     */
    protected ServiceInfo(Parcel in) {
        type = in.readInt();
        url = in.readString();
        wechatNumber = in.readString();
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public String getWechatNumber() {
        return wechatNumber;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the int before the two strings, matching the Parcel constructor; null strings are
     * allowed.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeString(url);
        dest.writeString(wechatNumber);
    }

    public static final Creator<ServiceInfo> CREATOR = new Creator<ServiceInfo>() {
        @Override
        public ServiceInfo createFromParcel(Parcel in) {
            return new ServiceInfo(in);
        }

        @Override
        public ServiceInfo[] newArray(int size) {
            return new ServiceInfo[size];
        }
    };
}
