/*
 * Gson-mapped promotion slot: an integer position and the list of banners for it. banners stays
 * null when the JSON has no such key, so callers of getBanners must allow for null.
 */
package com.brivivia.sdk.common.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 推广位配置
 */
public class PromotionConfigItem {

    /** 推广位置（1小号页横幅） */
    @SerializedName("position")
    public int position;

    /** 横幅列表 */
    @SerializedName("banners")
    public List<BannerMsgInfo> banners;

    public int getPosition() {
        return position;
    }

    public List<BannerMsgInfo> getBanners() {
        return banners;
    }
}
