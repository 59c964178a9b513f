/*
 * Marker Parcelable with no fields: writeToParcel writes nothing, and CREATOR produces a new empty
 * instance without reading.
 */
package com.brivivia.sdk.common.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 触点数数信息（客户端不读取其内容）
 */
public class ChuDianShuShuInfo implements Parcelable {

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Creator<ChuDianShuShuInfo> CREATOR = new Creator<ChuDianShuShuInfo>() {
        @Override
        public ChuDianShuShuInfo createFromParcel(Parcel in) {
            // Reading nothing mirrors the empty write, so any data placed after this object in the
            // parcel stays aligned.
            return new ChuDianShuShuInfo();
        }

        @Override
        public ChuDianShuShuInfo[] newArray(int size) {
            return new ChuDianShuShuInfo[size];
        }
    };
}
