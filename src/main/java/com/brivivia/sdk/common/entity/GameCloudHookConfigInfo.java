/*
 * Marker Parcelable with no fields: parcelling writes nothing, and unparcelling creates a new
 * empty instance without consuming any data.
 */
package com.brivivia.sdk.common.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 游戏云挂机配置（客户端不读取其内容）
 */
public class GameCloudHookConfigInfo implements Parcelable {

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Creator<GameCloudHookConfigInfo> CREATOR = new Creator<GameCloudHookConfigInfo>() {
        @Override
        public GameCloudHookConfigInfo createFromParcel(Parcel in) {
            // Reading nothing matches the empty writeToParcel, so values written after this object
            // remain in position.
            return new GameCloudHookConfigInfo();
        }

        @Override
        public GameCloudHookConfigInfo[] newArray(int size) {
            return new GameCloudHookConfigInfo[size];
        }
    };
}
