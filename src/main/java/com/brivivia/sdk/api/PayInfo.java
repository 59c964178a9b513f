/*
 * Payment request that goes from the game to the pay screen as a Parcelable extra; its Gson names
 * give the JSON keys. Amounts are integers in fen, and getRealMoney and getMoneyYuan derive the
 * yuan value for display.
 */
package com.brivivia.sdk.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.brivivia.sdk.common.utils.AppUtil;
import com.google.gson.annotations.SerializedName;

/**
 * 支付信息
 */
public class PayInfo implements Parcelable {

    /** 支付金额（分） */
    @SerializedName("money")
    private int money;

    /** 使用的代金券Id */
    @SerializedName("coupon")
    private String coupon;

    /** 是否使用福利币补贴（1使用） */
    @SerializedName("is_use_subsidy")
    private int isUseSubsidy;

    /** 广告金额 */
    @SerializedName("ad_money")
    private int adMoney;

    public PayInfo() {
    }

    /**
     * Reads fields in the order writeToParcel writes them; changing one side without the other
     * shifts every later field.
     */
    protected PayInfo(Parcel in) {
        money = in.readInt();
        coupon = in.readString();
        isUseSubsidy = in.readInt();
        adMoney = in.readInt();
    }

    public int getMoney() {
        return money;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    /**
     * 支付金额（元）
     */
    public double getRealMoney() {
        // Dividing by 100.0 keeps the fraction: 1999 fen gives 19.99, while integer division would
        // give 19.
        return money / 100.0;
    }

    /**
     * 支付金额（元）的显示文本，如600分为"6"
     */
    public String getMoneyYuan() {
        return AppUtil.formatMoney(getRealMoney());
    }

    public String getCoupon() {
        return coupon;
    }

    public void setCoupon(String coupon) {
        this.coupon = coupon;
    }

    public int getIsUseSubsidy() {
        return isUseSubsidy;
    }

    public void setIsUseSubsidy(int isUseSubsidy) {
        this.isUseSubsidy = isUseSubsidy;
    }

    /**
     * adMoney has no setter, so it is set only from a Parcel or by Gson.
     */
    public int getAdMoney() {
        return adMoney;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(money);
        dest.writeString(coupon);
        dest.writeInt(isUseSubsidy);
        dest.writeInt(adMoney);
    }

    public static final Creator<PayInfo> CREATOR = new Creator<PayInfo>() {
        @Override
        public PayInfo createFromParcel(Parcel in) {
            return new PayInfo(in);
        }

        @Override
        public PayInfo[] newArray(int size) {
            return new PayInfo[size];
        }
    };
}
