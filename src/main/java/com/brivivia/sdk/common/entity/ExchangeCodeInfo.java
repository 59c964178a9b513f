package com.brivivia.sdk.common.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * CDK兑换的实物信息（客户端不读取其内容）
 */
public class ExchangeCodeInfo implements Parcelable {

    @Override
    public int describeContents() {
        // Nothing is parceled, so an unparceled instance is always empty.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Creator<ExchangeCodeInfo> CREATOR = new Creator<ExchangeCodeInfo>() {
        @Override
        public ExchangeCodeInfo createFromParcel(Parcel in) {
            // Reads nothing, matching the empty writeToParcel.
            return new ExchangeCodeInfo();
        }

        @Override
        public ExchangeCodeInfo[] newArray(int size) {
            return new ExchangeCodeInfo[size];
        }
    };
}
