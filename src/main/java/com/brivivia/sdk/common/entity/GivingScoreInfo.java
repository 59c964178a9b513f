/*
 * Marker Parcelable with no fields: writeToParcel writes nothing, and CREATOR builds an empty
 * instance without reading.
 */
package com.brivivia.sdk.common.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 赠送积分信息（客户端不读取其内容）
 */
public class GivingScoreInfo implements Parcelable {

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Creator<GivingScoreInfo> CREATOR = new Creator<GivingScoreInfo>() {
        @Override
        public GivingScoreInfo createFromParcel(Parcel in) {
            // No data is consumed, mirroring the empty write, so the rest of the parcel stays
            // aligned.
            return new GivingScoreInfo();
        }

        @Override
        public GivingScoreInfo[] newArray(int size) {
            return new GivingScoreInfo[size];
        }
    };
}
