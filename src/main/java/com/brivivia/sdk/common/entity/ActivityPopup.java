/*
 * Gson model of an activity popup: a type code, the title and content text, and a JumpInfo
 * describing what a tap opens. The fields are public and mapped from their JSON keys, and the
 * getters only return them.
 */
package com.brivivia.sdk.common.entity;

import com.google.gson.annotations.SerializedName;

/**
 * 活动弹窗信息
 */
public class ActivityPopup {

    /** 弹窗类型（1盒子活动，2超级卡） */
    @SerializedName("type")
    public int type;

    /** 标题 */
    @SerializedName("title")
    public String title;

    /** 内容 */
    @SerializedName("content")
    public String content;

    /** 点击跳转 */
    @SerializedName("action")
    public JumpInfo action;

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public JumpInfo getAction() {
        return action;
    }
}
