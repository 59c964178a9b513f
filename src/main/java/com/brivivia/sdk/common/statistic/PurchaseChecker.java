package com.brivivia.sdk.common.statistic;

/**
 * 判断支付是否需要上报给广告平台
 */
public class PurchaseChecker {

    /**
     * 现金支付（32、33、37、38）且金额大于 0 时上报
     */
    public static boolean isReportable(int payType, int money) {
        // For example, payType 33 with money 0 gives false and payType 33 with money 10 gives
        // true; any other payType gives false whatever the money.
        boolean isCash = payType == 32 || payType == 33 || payType == 37 || payType == 38;
        return isCash && money > 0;
    }
}
