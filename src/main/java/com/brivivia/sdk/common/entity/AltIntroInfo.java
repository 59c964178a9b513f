/*
 * Marker Parcelable with no fields: writeToParcel writes nothing and CREATOR returns a new empty
 * instance without reading anything.
 */
package com.brivivia.sdk.common.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 小号说明信息（客户端不读取其内容）
 */
public class AltIntroInfo implements Parcelable {

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Creator<AltIntroInfo> CREATOR = new Creator<AltIntroInfo>() {
        @Override
        public AltIntroInfo createFromParcel(Parcel in) {
            // Reads nothing to match the empty write, which keeps any surrounding parcel data
            // aligned.
            return new AltIntroInfo();
        }

        @Override
        public AltIntroInfo[] newArray(int size) {
            return new AltIntroInfo[size];
        }
    };
}
