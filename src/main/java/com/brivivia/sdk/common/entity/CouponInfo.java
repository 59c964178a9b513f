/*
 * Parcelable coupon record with an id, name, type, threshold, reduction and expiry, all kept as
 * strings exactly as the server sends them. Gson fills it from JSON, and the Parcel constructor
 * and writeToParcel move the six strings in the same order.
 */
package com.brivivia.sdk.common.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 代金券信息
 */
public class CouponInfo implements Parcelable {

    /** 代金券Id */
    @SerializedName("coupon_id")
    public String couponId;

    /** 名称 */
    @SerializedName("coupon_name")
    public String couponName;

    /** 类型 */
    @SerializedName("coupon_type")
    public String couponType;

    /** 满减门槛（元） */
    @SerializedName("limit_amount")
    public String limitAmount;

    /** 减免金额（元） */
    @SerializedName("reduce_amount")
    public String reduceAmount;

    /** 过期时间 */
    @SerializedName("expire_time")
    public String expireTime;

    public CouponInfo() {
    }

    /**
     * The order here must match writeToParcel. Because all six values are strings, a mismatch
     * would not fail; it would swap values, for example putting the threshold into the reduction.
     */
    protected CouponInfo(Parcel in) {
        couponId = in.readString();
        couponName = in.readString();
        couponType = in.readString();
        limitAmount = in.readString();
        reduceAmount = in.readString();
        expireTime = in.readString();
    }

    public String getCouponId() {
        return couponId;
    }

    public String getCouponName() {
        return couponName;
    }

    public String getCouponType() {
        return couponType;
    }

    /**
     * The amounts stay strings, so a caller has to parse them before comparing them or doing
     * arithmetic.
     */
    public String getLimitAmount() {
        return limitAmount;
    }

    public String getReduceAmount() {
        return reduceAmount;
    }

    public String getExpireTime() {
        return expireTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(couponId);
        dest.writeString(couponName);
        dest.writeString(couponType);
        dest.writeString(limitAmount);
        dest.writeString(reduceAmount);
        dest.writeString(expireTime);
    }

    public static final Creator<CouponInfo> CREATOR = new Creator<CouponInfo>() {
        @Override
        public CouponInfo createFromParcel(Parcel in) {
            return new CouponInfo(in);
        }

        @Override
        public CouponInfo[] newArray(int size) {
            return new CouponInfo[size];
        }
    };
}
