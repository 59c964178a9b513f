/*
 * Starts a payment: startPay validates the arguments, maps payType to a channel code, stores the
 * request in static fields and opens PayOrderActivity for a result. The launch Intent carries no
 * extras; the request details are left in the statics, where the getters expose them. A later
 * successful startPay overwrites them. orderId is never set by startPay, only through setOrderId.
 */
package com.brivivia.sdk.common.pay.utils;

import android.app.Activity;
import android.content.Intent;

import com.brivivia.framework.utils.ToastUtil;
import com.brivivia.sdk.api.PayInfo;
import com.brivivia.sdk.common.helper.AppInstallHelper;
import com.brivivia.sdk.common.helper.CloudGameHelper;
import com.brivivia.sdk.common.pay.activity.PayOrderActivity;
import com.brivivia.sdk.common.utils.AppUtil;

/**
 * 支付辅助类
 *
 */
public class PayHelper {

    /**
     * 通道类型：支付宝客户端
     */
    public final static int PAY_CHANNEL_TYPE_ALIPAY = 2;

    /**
     * 通道类型：微信客户端
     */
    public final static int PAY_CHANNEL_TYPE_WECHAT = 3;

    /**
     * 通道类型：9131
     */
    public final static int PAY_CHANNEL_TYPE_9131 = 99999;

    /**
     * 通道类型：9131 点卡
     */
    public final static int PAY_CHANNEL_TYPE_9131_DIANKA = 99998;

    /**
     * 通道类型：PayerMax HK
     */
    public final static int PAY_CHANNEL_TYPE_PAYERMAX_HK = 99997;

    /**
     * 通道类型：PayerMax TH
     */
    public final static int PAY_CHANNEL_TYPE_PAYERMAX_TH = 99996;

    /**
     * 通道类型：Klzf
     */
    public final static int PAY_CHANNEL_TYPE_KLZF = 90000;

    /**
     * 通道类型：NowPay
     */
    public final static int PAY_CHANNEL_TYPE_NOWPAY = 90001;

    // 支付类型
    public static int payType;

    // 支付用途：1 游戏支付，19 点券充值
    public static int purpose;

    // 充值订单号
    public static String orderId;

    /**
     * Written by startPay from the payType mapping, or directly through setChannelCode.
     */
    public static int channelCode;

    // 支付信息
    public static PayInfo payInfo;

    /**
     * Returns 0 while no PayInfo has been stored.
     */
    public static int getAdMoney() {
        return payInfo != null ? payInfo.getAdMoney() : 0;
    }

    public static int getPayType() {
        return payType;
    }

    /**
     * The float literal 0.0f widens to the double 0.0 when no PayInfo is stored.
     */
    public static double getRealMoney() {
        return payInfo != null ? payInfo.getRealMoney() : 0.0f;
    }


    public static String getOrderId() {
        return orderId;
    }

    /**
     * 获取支付信息
     */
    public static PayInfo getPayInfo() {
        return payInfo;
    }

    /**
     * 获取支付用途
     */
    public static int getPurpose() {
        return purpose;
    }

    public static int getChannelCode() {
        return channelCode;
    }

    public static void setChannelCode(int channelCode) {
        PayHelper.channelCode = channelCode;
    }

    public static void setOrderId(String orderId) {
        PayHelper.orderId = orderId;
    }

    /**
     * 发起充值订单
     *
     */
    public static boolean startPay(final Activity activity, int payType, int purpose,
                                   PayInfo payInfo) {
        // 支付参数检查
        if (payType == -1 || purpose == -1 || payInfo == null) {
            ToastUtil.show("支付参数错误");
            return false;
        }
        // A payment already in progress makes the call return false without a toast and leaves the
        // stored fields untouched.
        if (PayOrderActivity.isPaying) {
            return false;
        }
        // The -1 start value is always replaced or rejected. Each accepted payType maps to exactly
        // one constant, for example 34 gives 99999. Any other value shows a toast and returns
        // false before any static field changes.
        int channelCode = -1;
        if (payType == 32) {
            channelCode = PAY_CHANNEL_TYPE_ALIPAY;
        } else if (payType == 33) {
            channelCode = PAY_CHANNEL_TYPE_WECHAT;
            // The installed-app check runs only outside cloud game mode and cloud idle mode; in
            // either of those modes payType 33 proceeds without it.
            if (!CloudGameHelper.isCloudGameMode() && !AppInstallHelper.isCloudIdleMode() && !AppUtil.isAppInstalled("com.tencent.mm")) {
                ToastUtil.show("手机没有安装微信，请先安装微信");
                return false;
            }
        } else if (payType == 34) {
            channelCode = PAY_CHANNEL_TYPE_9131;
        } else if (payType == 35) {
            channelCode = PAY_CHANNEL_TYPE_9131_DIANKA;
        } else if (payType == 36) {
            channelCode = PAY_CHANNEL_TYPE_PAYERMAX_HK;
        } else if (payType == 39) {
            channelCode = PAY_CHANNEL_TYPE_PAYERMAX_TH;
        } else if (payType == 37) {
            channelCode = PAY_CHANNEL_TYPE_KLZF;
        } else if (payType == 38) {
            channelCode = PAY_CHANNEL_TYPE_NOWPAY;
        } else {
            ToastUtil.show("暂不支持此支付方式");
            return false;
        }
        // The statics are written only after every check has passed, so a rejected call keeps the
        // previous request's values.
        PayHelper.channelCode = channelCode;
        PayHelper.purpose = purpose;
        PayHelper.payType = payType;
        PayHelper.payInfo = payInfo;
        Intent intent = new Intent(activity, PayOrderActivity.class);
        // true means only that the activity was launched, not that payment finished. The outcome
        // comes back to the passed activity under request code 16.
        activity.startActivityForResult(intent, 16);
        return true;
    }
}
