/*
 * Marker Parcelable with no fields: writeToParcel writes nothing, and CREATOR returns a fresh
 * empty instance without reading from the parcel.
 */
package com.brivivia.sdk.common.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 游戏挂机配置（客户端不读取其内容）
 */
public class GameCloudConfigInfo implements Parcelable {

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Creator<GameCloudConfigInfo> CREATOR = new Creator<GameCloudConfigInfo>() {
        @Override
        public GameCloudConfigInfo createFromParcel(Parcel in) {
            // Nothing is read because nothing was written, which keeps the surrounding parcel
            // contents aligned.
            return new GameCloudConfigInfo();
        }

        @Override
        public GameCloudConfigInfo[] newArray(int size) {
            return new GameCloudConfigInfo[size];
        }
    };
}
