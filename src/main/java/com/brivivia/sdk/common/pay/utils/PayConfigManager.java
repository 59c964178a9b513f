/*
 * Static holder of the current payment config and pay-type list, answering yes/no questions about
 * which payment options are on. setConfig and setPayTypes replace the shared references, and every
 * query reads them at call time, so a query made before its setter has run returns false. Config
 * queries accept exactly 1 as on. Pay-type queries scan the list through isPayTypeEnabled, and the
 * two group methods OR that check over fixed sets of type ids.
 */
package com.brivivia.sdk.common.pay.utils;

import com.brivivia.sdk.common.pay.entity.PayTypeInfo;

import java.util.List;

/**
 * 支付配置管理
 */
public final class PayConfigManager {

    /**
     * Null until setConfig runs; every config query below null-checks it, so a null config means
     * every switch reads as off.
     */
    public static PayConfig config;

    public static List<PayTypeInfo> payTypes;

    /**
     * 设置支付类型列表
     */
    public static void setPayTypes(List<PayTypeInfo> data) {
        payTypes = data;
    }

    /**
     * 是否具有福利币支付配置信息
     */
    public static boolean hasWelfareCoinPayConfig() {

        // Unlike the "== 1" checks, this only asks whether the key was sent. A config without
        // show_welfarecoin_pay keeps -1 and gives false; a config with the value 0 gives true.
        if (config != null && config.getShowWelfareCoinPay() != -1) {
            return true;
        }
        return false;
    }

    /**
     * 是否显示黑币兑换
     */
    public static boolean isShowBlackCoinExchange() {
        return config != null && config.getShowBlackCoinExchange() == 1;
    }

    /**
     * 是否允许福利币支付
     */
    public static boolean isShowWelfareCoinPay() {
        return config != null && config.getShowWelfareCoinPay() == 1;
    }

    /**
     * 是否支持支付宝二维码
     */
    public static boolean isSupportAlipayQr() {
        return config != null && config.getSupportAlipayQr() == 1;
    }

    /**
     * 是否支持黑币支付
     */
    public static boolean isBlackCoinEnabled() {
        return config != null && config.getBlackCoinState() == 1;
    }

    /**
     * coinstate 是否开启
     */
    public static boolean isCoinEnabled() {
        return config != null && config.getCoinState() == 1;
    }

    /**
     * 是否支持点券支付
     */
    public static boolean isSupportDianquan() {
        return config != null && config.getSupportDianquan() == 1;
    }

    /**
     * 是否福利币支付
     */
    public static boolean isWelfareCoinEnabled() {
        return config != null && config.getWelfareCoinState() == 1;
    }

    /**
     * 是否支持微信二维码
     */
    public static boolean isSupportWxpayQr() {
        return config != null && config.getSupportWxpayQr() == 1;
    }

    /**
     * 第一组支付类型中是否有已开启的
     */
    public static boolean isSupportPayTypeGroup1() {
        // Returns at the first enabled id. Because the checks are joined by OR, their order
        // changes only how many list scans run, not the result.
        if (isPayTypeEnabled(3)) {
            return true;
        }
        if (isPayTypeEnabled(13)) {
            return true;
        }
        if (isPayTypeEnabled(103)) {
            return true;
        }
        if (isPayTypeEnabled(202)) {
            return true;
        }
        if (isPayTypeEnabled(503)) {
            return true;
        }
        if (isPayTypeEnabled(505)) {
            return true;
        }
        return false;
    }

    // 以列表中第一个匹配该类型的项为准
    public static boolean isPayTypeEnabled(int typeId) {
        boolean isEnabled = false;
        // A null list, an empty list or an id with no matching entry leaves isEnabled false.
        if (payTypes != null && payTypes.size() > 0) {
            for (PayTypeInfo pt : payTypes) {
                if (pt.getTypeId() == typeId) {
                    isEnabled = (pt.getState() == 1);
                    // Stopping here makes the first match decide. With entries (3, state 0) then
                    // (3, state 1), isPayTypeEnabled(3) returns false.
                    break;
                }
            }
        }
        return isEnabled;
    }

    /**
     * 第二组支付类型中是否有已开启的
     */
    public static boolean isPayTypeGroup2Enabled() {
        // Built the same way as the first group but over a different set of ids, seven instead of
        // six.
        if (isPayTypeEnabled(2)) {
            return true;
        }
        if (isPayTypeEnabled(12)) {
            return true;
        }
        if (isPayTypeEnabled(101)) {
            return true;
        }
        if (isPayTypeEnabled(201)) {
            return true;
        }
        if (isPayTypeEnabled(502)) {
            return true;
        }
        if (isPayTypeEnabled(504)) {
            return true;
        }
        if (isPayTypeEnabled(205)) {
            return true;
        }
        return false;
    }

    /**
     * Passing null switches every config-based query back to false.
     */
    public static void setConfig(PayConfig payConfig) {
        config = payConfig;
    }
}
