/*
 * Stateless Parcelable: writeToParcel adds no bytes, and createFromParcel ignores its Parcel and
 * returns a new empty object, so every copy that crosses a Parcel is indistinguishable from any
 * other.
 */
package com.brivivia.sdk.common.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * SDK各联系方式信息（客户端不读取其内容）
 */
public class SdkConnectionInfo implements Parcelable {

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Creator<SdkConnectionInfo> CREATOR = new Creator<SdkConnectionInfo>() {
        @Override
        public SdkConnectionInfo createFromParcel(Parcel in) {
            return new SdkConnectionInfo();
        }

        @Override
        public SdkConnectionInfo[] newArray(int size) {
            return new SdkConnectionInfo[size];
        }
    };
}
