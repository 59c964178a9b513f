/*
 * Forwards payment results to the single PayListener the game registered. setListener replaces any
 * earlier listener, and each notify method does nothing while no listener is set.
 */
package com.brivivia.sdk.common.core;

/**
 * 支付结果回调给游戏
 */
public class PayTracker {

    /**
     * 游戏的支付监听
     */
    public interface PayListener {
        void onPaySuccess(String orderId);

        void onPayFailed(String msg);

        void onPayExit();
    }

    /**
     * Static, so the listener stays registered until it is replaced or set to null.
     */
    public static PayListener listener;

    public static void setListener(PayListener payListener) {
        listener = payListener;
    }

    /**
     * 通知支付成功
     */
    public static void notifyPaySuccess(String orderId) {
        if (listener != null) {
            listener.onPaySuccess(orderId);
        }
    }

    /**
     * 通知支付失败
     */
    public static void notifyPayFailed(String msg) {
        if (listener != null) {
            listener.onPayFailed(msg);
        }
    }

    /**
     * 通知退出支付
     */
    public static void notifyPayExit() {
        if (listener != null) {
            listener.onPayExit();
        }
    }
}
