/*
 * Gson model of a banner: its title and the JumpInfo opened on a tap, both mapped from JSON keys
 * and exposed through getters.
 */
package com.brivivia.sdk.common.entity;

import com.google.gson.annotations.SerializedName;

/**
 * 横幅信息
 */
public class BannerMsgInfo {

    /** 标题 */
    @SerializedName("title")
    public String title;

    /** 点击跳转 */
    @SerializedName("jump_info")
    public JumpInfo jumpInfo;

    public String getTitle() {
        return title;
    }

    public JumpInfo getJumpInfo() {
        return jumpInfo;
    }
}
