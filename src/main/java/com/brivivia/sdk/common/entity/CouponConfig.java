/*
 * Gson model of the coupon section of a payment page: the count of available coupons, a usable
 * flag with the tip shown when coupons cannot be used, and the coupon list. Gson leaves the list
 * null when the JSON omits it.
 */
package com.brivivia.sdk.common.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 支付页代金券配置
 */
public class CouponConfig {

    /** 可用代金券数量 */
    @SerializedName("coupon_count")
    public int couponCount;

    /** 本次支付能否使用代金券（1可用） */
    @SerializedName("can_use_coupon")
    public int canUseCoupon;

    /** 不可用时的提示 */
    @SerializedName("unusable_tip")
    public String unusableTip;

    /** 可用代金券列表 */
    @SerializedName("coupon_list")
    public List<CouponInfo> couponList;

    public int getCouponCount() {
        return couponCount;
    }

    public int getCanUseCoupon() {
        return canUseCoupon;
    }

    public String getUnusableTip() {
        return unusableTip;
    }

    public List<CouponInfo> getCouponList() {
        return couponList;
    }
}
