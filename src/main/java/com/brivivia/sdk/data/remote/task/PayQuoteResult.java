/*
 * Gson target for a payment setup response. Each field is filled from the snake_case key in its
 * SerializedName annotation, and the getters return the fields as stored.
 */
package com.brivivia.sdk.data.remote.task;

import com.brivivia.sdk.common.entity.CouponConfig;
import com.brivivia.sdk.common.entity.OrderPriceInfo;
import com.brivivia.sdk.common.pay.entity.PayTypeInfo;
import com.brivivia.sdk.common.pay.utils.PayConfig;
import com.brivivia.sdk.common.user.UserInfo;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 支付初始化结果（请求205）
 */
public class PayQuoteResult {

    /** 未使用代金券时的价格 */
    @SerializedName("price_info")
    public OrderPriceInfo priceInfo;

    /** 代金券配置 */
    @SerializedName("coupon_config")
    public CouponConfig couponConfig;

    /** 最新用户信息 */
    @SerializedName("user_info")
    public UserInfo userInfo;

    /** 支付配置 */
    @SerializedName("pay_config")
    public PayConfig payConfig;

    /** 支付方式开关 */
    @SerializedName("pay_types")
    public List<PayTypeInfo> payTypes;

    public OrderPriceInfo getPriceInfo() {
        return priceInfo;
    }

    public CouponConfig getCouponConfig() {
        return couponConfig;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public PayConfig getPayConfig() {
        return payConfig;
    }

    /**
     * A key missing from the response leaves its field null, and the getter returns that null. An
     * empty JSON array gives an empty list instead.
     */
    public List<PayTypeInfo> getPayTypes() {
        return payTypes;
    }
}
