/*
 * Gson model of one exchange option: a direction code and a display title. Unlike the other
 * entities, its fields are private with setters, and Gson fills them by reflection.
 */
package com.brivivia.sdk.common.entity;

import com.google.gson.annotations.SerializedName;

/**
 * 兑换方式选项
 */
public class ExchangeTypeItem {

    /** 兑换方向 */
    @SerializedName("type")
    private int type;

    /** 显示名称 */
    @SerializedName("title")
    private String title;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
