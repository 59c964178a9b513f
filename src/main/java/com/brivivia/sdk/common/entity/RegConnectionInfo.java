/*
 * Empty Parcelable holder: nothing is written to or read from the Parcel, so createFromParcel
 * always returns a new instance with no state, and newArray only allocates the array the framework
 * asks for.
 */
package com.brivivia.sdk.common.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 注册各联系方式信息（客户端不读取其内容）
 */
public class RegConnectionInfo implements Parcelable {

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Creator<RegConnectionInfo> CREATOR = new Creator<RegConnectionInfo>() {
        @Override
        public RegConnectionInfo createFromParcel(Parcel in) {
            return new RegConnectionInfo();
        }

        @Override
        public RegConnectionInfo[] newArray(int size) {
            return new RegConnectionInfo[size];
        }
    };
}
