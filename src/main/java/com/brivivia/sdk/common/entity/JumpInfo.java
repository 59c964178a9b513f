/*
 * Gson model of a tap destination: a page key with an optional type parameter, an optional URL and
 * a source tag used for statistics. fromPagePath builds one in code for the box page.
 */
package com.brivivia.sdk.common.entity;

import com.google.gson.annotations.SerializedName;

/**
 * 跳转信息
 */
public class JumpInfo {

    /** 目标页面（rebate、coupon、exchange、faq、box） */
    @SerializedName("page")
    public String page;

    /** 页面参数（如兑换类型） */
    @SerializedName("type")
    public int type;

    /** 链接，有值时打开链接 */
    @SerializedName("url")
    public String url;

    /** 来源页面，用于统计 */
    @SerializedName("source")
    public String source;

    /**
     * 盒子推广跳转，保留来源页面
     */
    public static JumpInfo fromPagePath(String source) {
        // Only page and source are set, so type stays 0 and url stays null.
        JumpInfo info = new JumpInfo();
        info.page = "box";
        info.source = source;
        return info;
    }

    public String getPage() {
        return page;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public String getSource() {
        return source;
    }
}
