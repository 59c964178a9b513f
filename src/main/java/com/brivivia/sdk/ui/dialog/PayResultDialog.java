/*
 * Success dialog that shows the order id as its message and a title chosen by purpose. Its one
 * button finishes the given activity, and then the dialog dismisses.
 */
package com.brivivia.sdk.ui.dialog;

import android.app.Activity;
import android.view.View;

/**
 * 支付/充值成功弹框，点击完成关闭页面
 */
public class PayResultDialog extends ConfirmDialog {

    /** purpose 1 游戏支付，19 点券充值 */
    public PayResultDialog(final Activity activity, String orderId, int purpose) {
        super(activity, "订单号：" + orderId);
        // Only 19 gives the recharge title. Every other purpose, including 1, gets the payment
        // title.
        setTitleText(purpose == 19 ? "充值成功" : "支付成功");
        setLeftButton("完成", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
    }

    /** 是否允许返回键和点击外部关闭 */
    public void setCancelEnabled(boolean enabled) {
        // Passing false blocks both the back key and outside touches, leaving the button as the
        // way to close.
        setCancelable(enabled);
        setCanceledOnTouchOutside(enabled);
    }
}
