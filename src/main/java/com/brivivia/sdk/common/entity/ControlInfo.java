/*
 * Parcelable control configuration from the server: five text fields and seven integer settings,
 * mapped from JSON keys by Gson and copied through a Parcel. The Parcel constructor and
 * writeToParcel list the fields in the same order, the five strings followed by the seven ints,
 * and that order is the parcel format. A field added to one method must be added to the other in
 * the same position.
 */
package com.brivivia.sdk.common.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 控制配置信息
 */
public class ControlInfo implements Parcelable {

    /** 标题 */
    @SerializedName("title")
    public String title;

    /** 描述 */
    @SerializedName("desc")
    public String desc;

    /** 链接 */
    @SerializedName("url")
    public String url;

    /** 提示 */
    @SerializedName("tip")
    public String tip;

    /** 公告 */
    @SerializedName("notice")
    public String notice;

    /** 类型 */
    @SerializedName("type")
    public int type;

    /** 等级 */
    @SerializedName("level")
    public int level;

    /** 次数 */
    @SerializedName("count")
    public int count;

    /** 模式 */
    @SerializedName("mode")
    public int mode;

    /** 状态 */
    @SerializedName("status")
    public int status;

    /** 登录方式 */
    @SerializedName("login_mode")
    public int loginMode;

    /** 默认值 */
    @SerializedName("default")
    public int defaultValue;

    /**
     * Used by Gson and for direct construction; the ints start at 0 and the strings at null until
     * they are filled.
     */
    public ControlInfo() {
    }

    /**
     * Must mirror writeToParcel exactly: reading a string where an int was written would shift
     * every later field.
     */
    protected ControlInfo(Parcel in) {
        title = in.readString();
        desc = in.readString();
        url = in.readString();
        tip = in.readString();
        notice = in.readString();
        type = in.readInt();
        level = in.readInt();
        count = in.readInt();
        mode = in.readInt();
        status = in.readInt();
        loginMode = in.readInt();
        defaultValue = in.readInt();
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getUrl() {
        return url;
    }

    public String getTip() {
        return tip;
    }

    public String getNotice() {
        return notice;
    }

    public int getType() {
        return type;
    }

    public int getLevel() {
        return level;
    }

    public int getCount() {
        return count;
    }

    public int getMode() {
        return mode;
    }

    public int getStatus() {
        return status;
    }

    public int getLoginMode() {
        return loginMode;
    }

    /**
     * default is a reserved word in Java, so the value is stored in defaultValue, SerializedName
     * maps the JSON key default onto it, and this getter restores the original name.
     */
    public int getDefault() {
        return defaultValue;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(desc);
        dest.writeString(url);
        dest.writeString(tip);
        dest.writeString(notice);
        dest.writeInt(type);
        dest.writeInt(level);
        dest.writeInt(count);
        dest.writeInt(mode);
        dest.writeInt(status);
        dest.writeInt(loginMode);
        dest.writeInt(defaultValue);
    }

    public static final Creator<ControlInfo> CREATOR = new Creator<ControlInfo>() {
        @Override
        public ControlInfo createFromParcel(Parcel in) {
            return new ControlInfo(in);
        }

        @Override
        public ControlInfo[] newArray(int size) {
            return new ControlInfo[size];
        }
    };
}
