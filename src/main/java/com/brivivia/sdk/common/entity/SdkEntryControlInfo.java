/*
 * Parcelable with no fields at all: writing puts nothing into the Parcel, reading consumes nothing
 * and yields a new empty instance, and newArray only sizes the array.
 */
package com.brivivia.sdk.common.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 功能入口管理信息（客户端不读取其内容）
 */
public class SdkEntryControlInfo implements Parcelable {

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Creator<SdkEntryControlInfo> CREATOR = new Creator<SdkEntryControlInfo>() {
        @Override
        public SdkEntryControlInfo createFromParcel(Parcel in) {
            return new SdkEntryControlInfo();
        }

        @Override
        public SdkEntryControlInfo[] newArray(int size) {
            return new SdkEntryControlInfo[size];
        }
    };
}
