/*
 * Gson maps the price_info key of the response onto priceInfo; when the key is absent, the field
 * stays null.
 */
package com.brivivia.sdk.data.remote.task;

import com.brivivia.sdk.common.entity.OrderPriceInfo;
import com.google.gson.annotations.SerializedName;

/**
 * 支付价格试算结果（请求206）
 */
public class PayPriceResult {

    /** 使用代金券或补贴后的价格 */
    @SerializedName("price_info")
    public OrderPriceInfo priceInfo;

    public OrderPriceInfo getPriceInfo() {
        return priceInfo;
    }
}
