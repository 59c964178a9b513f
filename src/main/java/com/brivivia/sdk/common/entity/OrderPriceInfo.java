/*
 * Holds an order's price quote as parsed by Gson: each public field is filled from the JSON key
 * named in its SerializedName annotation. A key missing from the JSON leaves its field at the Java
 * default, 0.0 for the two amounts and null for the four texts. The getters return the fields
 * unchanged.
 */
package com.brivivia.sdk.common.entity;

import com.google.gson.annotations.SerializedName;

/**
 * 订单价格信息
 */
public class OrderPriceInfo {

    /** 实付金额（元） */
    @SerializedName("pay_money")
    public double payMoney;

    /** 需要的福利币数量 */
    @SerializedName("subsidy_money")
    public double subsidyMoney;

    /** 代金券优惠提示 */
    @SerializedName("coupon_tip")
    public String couponTip;

    /** 活动名称，有值时显示补贴开关 */
    @SerializedName("activity_name")
    public String activityName;

    /** 活动说明 */
    @SerializedName("activity_desc")
    public String activityDesc;

    /** 活动提示 */
    @SerializedName("activity_tip")
    public String activityTip;

    public double getPayMoney() {
        return payMoney;
    }

    public double getSubsidyMoney() {
        return subsidyMoney;
    }

    public String getCouponTip() {
        return couponTip;
    }

    public String getActivityName() {
        return activityName;
    }

    public String getActivityDesc() {
        return activityDesc;
    }

    public String getActivityTip() {
        return activityTip;
    }
}
