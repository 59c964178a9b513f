/*
 * Field-less Parcelable: writeToParcel leaves the Parcel untouched and createFromParcel returns a
 * fresh empty object without reading, so nothing but the type survives passing through a Parcel.
 */
package com.brivivia.sdk.common.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 游戏问题类型信息（客户端不读取其内容）
 */
public class SdkGameIssueTypeInfo implements Parcelable {

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Creator<SdkGameIssueTypeInfo> CREATOR = new Creator<SdkGameIssueTypeInfo>() {
        @Override
        public SdkGameIssueTypeInfo createFromParcel(Parcel in) {
            return new SdkGameIssueTypeInfo();
        }

        @Override
        public SdkGameIssueTypeInfo[] newArray(int size) {
            return new SdkGameIssueTypeInfo[size];
        }
    };
}
