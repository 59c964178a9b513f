/*
 * Holds assorted configuration texts and integer switches, filled either by Gson from the keys in
 * the SerializedName annotations or rebuilt from a Parcel. The Parcel constructor and
 * writeToParcel move the same ten values in the same order, five strings then five ints, and that
 * order is the whole wire format. Adding or moving a field therefore means changing both methods
 * in step. The getters only return the public fields.
 */
package com.brivivia.sdk.common.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 分散的配置信息
 */
public class OtherConfigInfo implements Parcelable {

    /** 支付宝提示 */
    @SerializedName("alipay_tip")
    public String alipayTip;

    /** 点券充值须知 */
    @SerializedName("charge_notice")
    public String chargeNotice;

    /** 支付页提示 */
    @SerializedName("pay_tips")
    public String payTips;

    /** 小号页推广标题 */
    @SerializedName("promo_title")
    public String promoTitle;

    /** 小号页推广副标题 */
    @SerializedName("promo_subtitle")
    public String promoSubtitle;

    /** 黑金支付可用代金券开关 */
    @SerializedName("black_gold_coupon_switch")
    public int blackGoldCouponSwitch;

    /** 金币支付可用代金券开关 */
    @SerializedName("gold_coupon_switch")
    public int goldCouponSwitch;

    /** 点券支付可用代金券开关 */
    @SerializedName("point_coupon_switch")
    public int pointCouponSwitch;

    /** 福利币支付可用代金券开关 */
    @SerializedName("subsidy_coupon_switch")
    public int subsidyCouponSwitch;

    /** 福利币补贴模式 */
    @SerializedName("subsidy_mode")
    public int subsidyMode;

    /**
     * Used by Gson and by code that builds an instance by hand; every switch starts at 0 and every
     * text at null until assigned.
     */
    public OtherConfigInfo() {
    }

    /**
     * Reads values by position only, so it must mirror writeToParcel exactly; reading an int where
     * a string was written would shift every later field.
     */
    protected OtherConfigInfo(Parcel in) {
        alipayTip = in.readString();
        chargeNotice = in.readString();
        payTips = in.readString();
        promoTitle = in.readString();
        promoSubtitle = in.readString();
        blackGoldCouponSwitch = in.readInt();
        goldCouponSwitch = in.readInt();
        pointCouponSwitch = in.readInt();
        subsidyCouponSwitch = in.readInt();
        subsidyMode = in.readInt();
    }

    public String getAlipayTip() {
        return alipayTip;
    }

    public String getChargeNotice() {
        return chargeNotice;
    }

    public String getPayTips() {
        return payTips;
    }

    public String getPromoTitle() {
        return promoTitle;
    }

    public String getPromoSubtitle() {
        return promoSubtitle;
    }

    public int getBlackGoldCouponSwitch() {
        return blackGoldCouponSwitch;
    }

    public int getGoldCouponSwitch() {
        return goldCouponSwitch;
    }

    public int getPointCouponSwitch() {
        return pointCouponSwitch;
    }

    public int getSubsidyCouponSwitch() {
        return subsidyCouponSwitch;
    }

    public int getSubsidyMode() {
        return subsidyMode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(alipayTip);
        dest.writeString(chargeNotice);
        dest.writeString(payTips);
        dest.writeString(promoTitle);
        dest.writeString(promoSubtitle);
        dest.writeInt(blackGoldCouponSwitch);
        dest.writeInt(goldCouponSwitch);
        dest.writeInt(pointCouponSwitch);
        dest.writeInt(subsidyCouponSwitch);
        dest.writeInt(subsidyMode);
    }

    /**
     * Builds instances through the protected Parcel constructor, so a parceled copy carries all
     * ten fields.
     */
    public static final Creator<OtherConfigInfo> CREATOR = new Creator<OtherConfigInfo>() {
        @Override
        public OtherConfigInfo createFromParcel(Parcel in) {
            return new OtherConfigInfo(in);
        }

        @Override
        public OtherConfigInfo[] newArray(int size) {
            return new OtherConfigInfo[size];
        }
    };
}
