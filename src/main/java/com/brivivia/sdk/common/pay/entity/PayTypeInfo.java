/*
 * Gson-mapped on/off entry for one payment method; fields absent from the JSON stay 0.
 */
package com.brivivia.sdk.common.pay.entity;

import com.google.gson.annotations.SerializedName;

/**
 * 支付方式开关
 */
public class PayTypeInfo {

    /** 支付方式Id */
    @SerializedName("type_id")
    public int typeId;

    /** 开关状态（1开启） */
    @SerializedName("state")
    public int state;

    public int getTypeId() {
        return typeId;
    }

    public int getState() {
        return state;
    }
}
