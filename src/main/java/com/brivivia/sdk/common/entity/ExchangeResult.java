/*
 * Gson model carrying the message returned after an exchange request.
 */
package com.brivivia.sdk.common.entity;

import com.google.gson.annotations.SerializedName;

/**
 * 兑换结果
 */
public class ExchangeResult {

    /** 结果提示 */
    @SerializedName("message")
    public String message;

    public String getMessage() {
        return message;
    }
}
