/*
 * Gson model carrying the converted amount from an exchange estimate, kept as the server's string.
 */
package com.brivivia.sdk.common.entity;

import com.google.gson.annotations.SerializedName;

/**
 * 兑换试算结果
 */
public class ExchangeCalcResult {

    /** 换算后的数量（最多两位小数） */
    @SerializedName("amount")
    public String amount;

    public String getAmount() {
        return amount;
    }
}
