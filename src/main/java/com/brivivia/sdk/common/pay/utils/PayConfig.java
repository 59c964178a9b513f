/*
 * Holds the payment feature switches, parsed from JSON by Gson, with each field bound to its JSON
 * key through @SerializedName. The getters return the raw ints unchanged, and PayConfigManager
 * turns them into on/off answers.
 */
package com.brivivia.sdk.common.pay.utils;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

/**
 * 支付配置信息
 */
public class PayConfig {

    /**
     * Int fields with no initializer stay 0 when their key is absent from the JSON, so the
     * manager's "== 1" checks read a missing switch as off.
     */
    @SerializedName("coinstate")
    public int coinState;

    @SerializedName("blackcoin_state")
    public int blackCoinState; // 黑币状态

    @SerializedName("welfarecoin_state")
    public int welfareCoinState; // 福利币状态

    @SerializedName("support_dianquan")
    public int supportDianquan;

    @SerializedName("support_alipay_qr")
    public int supportAlipayQr;

    @SerializedName("support_wxpay_qr")
    public int supportWxpayQr;

    // 未下发时为 -1
    @SerializedName("show_welfarecoin_pay")
    public int showWelfareCoinPay = -1; // 福利币支付显示

    @SerializedName("show_blackcoin_exchange")
    public int showBlackCoinExchange; // 黑币兑换入口显示

    /**
     * A new Gson instance is built on every call; Gson returns null for null or empty input and
     * throws on malformed JSON.
     */
    public static PayConfig fromJson(String json) {
        return new Gson().fromJson(json, PayConfig.class);
    }

    public int getCoinState() {
        return coinState;
    }

    public int getShowBlackCoinExchange() {
        return showBlackCoinExchange;
    }

    public int getShowWelfareCoinPay() {
        return showWelfareCoinPay;
    }

    public int getSupportAlipayQr() {
        return supportAlipayQr;
    }

    public int getSupportWxpayQr() {
        return supportWxpayQr;
    }

    public int getSupportDianquan() {
        return supportDianquan;
    }

    public int getWelfareCoinState() {
        return welfareCoinState;
    }

    public int getBlackCoinState() {
        return blackCoinState;
    }

}
