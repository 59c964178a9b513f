/*
 * Marker Parcelable with no fields: nothing is written to the Parcel, and unparcelling simply
 * creates a fresh empty instance.
 */
package com.brivivia.sdk.common.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 提现账号信息（客户端不读取其内容）
 */
public class BankAccountInfo implements Parcelable {

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Creator<BankAccountInfo> CREATOR = new Creator<BankAccountInfo>() {
        @Override
        public BankAccountInfo createFromParcel(Parcel in) {
            // No reads are made, matching writeToParcel, so data that follows in the same parcel
            // stays in position.
            return new BankAccountInfo();
        }

        @Override
        public BankAccountInfo[] newArray(int size) {
            return new BankAccountInfo[size];
        }
    };
}
