/*
 * Holds the box app's package name and download URL, filled either by Gson from JSON or from a
 * Parcel. The Parcel constructor reads the two strings in exactly the order writeToParcel writes
 * them, which lets the object be passed intact between components.
 */
package com.brivivia.sdk.common.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 盒子APP信息
 */
public class BtgoAppInfo implements Parcelable {

    /** 盒子包名 */
    @SerializedName("package_name")
    public String packageName;

    /** 盒子下载地址 */
    @SerializedName("download_url")
    public String downloadUrl;

    /**
     * No-argument constructor for building the object outside a Parcel, for example by Gson, which
     * leaves both fields null until they are filled.
     */
    public BtgoAppInfo() {
    }

    protected BtgoAppInfo(Parcel in) {
        packageName = in.readString();
        downloadUrl = in.readString();
    }

    public String getPackageName() {
        return packageName;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(packageName);
        dest.writeString(downloadUrl);
    }

    public static final Creator<BtgoAppInfo> CREATOR = new Creator<BtgoAppInfo>() {
        @Override
        public BtgoAppInfo createFromParcel(Parcel in) {
            return new BtgoAppInfo(in);
        }

        @Override
        public BtgoAppInfo[] newArray(int size) {
            return new BtgoAppInfo[size];
        }
    };
}
