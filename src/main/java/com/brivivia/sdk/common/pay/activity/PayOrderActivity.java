/*
 * Drives a single payment: onCreate shows a waiting text, sets isPaying and sends a create-order
 * request built from PayHelper's values. An order the server reports as already paid finishes at
 * once; otherwise the returned pay URL is opened and the activity waits. The onPause/onResume pair
 * detects the return from that page and sends one status query. Every outcome goes through
 * finishWithResult, which clears isPaying and hands the result code and order id back to the
 * caller.
 */
package com.brivivia.sdk.common.pay.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import com.brivivia.framework.debug.LogUtil;
import com.brivivia.sdk.api.PayInfo;
import com.brivivia.sdk.common.core.PayTracker;
import com.brivivia.sdk.common.pay.utils.PayHelper;
import com.brivivia.sdk.common.statistic.BaiduStatistic;
import com.brivivia.sdk.common.user.UserSession;
import com.brivivia.sdk.common.utils.AppUtil;
import com.brivivia.sdk.data.remote.task.RemoteTask;
import com.google.gson.JsonObject;

/**
 * 下单页：创建订单，平台币订单由服务器直接扣款，现金订单打开支付页面，返回后查询订单状态。
 * 结果 pay_result：1 已支付，2 失败，3 取消
 */
public class PayOrderActivity extends Activity {

    /**
     * 是否有订单正在支付
     */
    public static boolean isPaying;

    /**
     * Set from the create-order response; it stays null if creation fails, so failure results then
     * carry a null pay_outorderid.
     */
    public String orderId;
    /**
     * Set only once the pay URL has been opened, so pauses before that point do not lead to a
     * status query.
     */
    public boolean payPageOpened;
    /**
     * Copied from payPageOpened at each pause and consumed at the next resume.
     */
    public boolean payPageLeft;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView tipView = new TextView(this);
        tipView.setGravity(Gravity.CENTER);
        tipView.setText("正在处理订单，请稍候...");
        setContentView(tipView);
        isPaying = true;
        createOrder();
    }

    public final void createOrder() {
        PayInfo payInfo = PayHelper.getPayInfo();
        new RemoteTask<JsonObject>(RemoteTask.CREATE_ORDER, JsonObject.class)
                .addParam("paytype", PayHelper.getPayType())
                .addParam("channel", PayHelper.getChannelCode())
                .addParam("money", payInfo.getRealMoney())
                .addParam("purpose", PayHelper.getPurpose())
                .addParam("coupon", payInfo.getCoupon())
                .addParam("isusesubsidy", payInfo.getIsUseSubsidy())
                .execute(new RemoteTask.Callback<JsonObject>() {
                    @Override
                    public void onSuccess(JsonObject data) {
                        orderId = data.get("orderid").getAsString();
                        PayHelper.setOrderId(orderId);
                        // paid == 1 means the order was settled without an external page, so it
                        // finishes as success straight away.
                        if (data.get("paid").getAsInt() == 1) {
                            finishWithResult(1, "支付成功");
                        } else {
                            payPageOpened = true;
                            AppUtil.openUrl(data.get("payurl").getAsString());
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        finishWithResult(2, msg);
                    }
                });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Once the pay page has been opened, every pause of this activity, including the one
        // caused by switching to that page, arms one query for the next resume.
        payPageLeft = payPageOpened;
    }

    @Override
    public void onResume() {
        super.onResume();
        // 从支付页面返回后查询订单状态
        if (payPageLeft) {
            // Reset before querying, so a later resume without a new pause does not send a second
            // query.
            payPageLeft = false;
            queryOrder();
        }
    }

    public final void queryOrder() {
        new RemoteTask<JsonObject>(RemoteTask.QUERY_ORDER, JsonObject.class)
                .addParam("orderid", orderId)
                .execute(new RemoteTask.Callback<JsonObject>() {
                    @Override
                    public void onSuccess(JsonObject data) {
                        if (data.get("paid").getAsInt() == 1) {
                            finishWithResult(1, "支付成功");
                        } else {
                            // Any answer other than paid == 1 is reported as cancelled (3), not as
                            // failed; failed (2) is kept for request errors.
                            finishWithResult(3, "已取消支付");
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        finishWithResult(2, msg);
                    }
                });
    }

    @Override
    public void onBackPressed() {
        // Back at any stage, including while a request is still pending, returns cancelled (3).
        finishWithResult(3, "已取消支付");
    }

    /**
     * 返回支付结果；支付成功时上报统计、刷新余额，游戏订单通知游戏
     */
    public final void finishWithResult(int payResult, String msg) {
        LogUtil.d("RECHARGE", "pay result=" + payResult + ", orderId=" + orderId + ", msg=" + msg);
        // Cleared on every outcome, so the next payment is not seen as still running.
        isPaying = false;
        if (payResult == 1) {
            BaiduStatistic.onPurchase(PayHelper.getPayType(), PayHelper.getPayInfo().getMoney());
            UserSession.refreshUserInfo();
            // Statistics and the balance refresh run for every successful payment, but only
            // purpose 1 passes the order id to PayTracker.
            if (PayHelper.getPurpose() == 1) {
                PayTracker.notifyPaySuccess(orderId);
            }
        }
        Intent data = new Intent();
        data.putExtra("pay_result", payResult);
        data.putExtra("pay_msg", msg);
        data.putExtra("pay_outorderid", orderId);
        data.putExtra("pay_type", PayHelper.getChannelCode());
        // RESULT_OK is set for success, failure and cancel alike, so callers must read pay_result
        // (1, 2 or 3) to tell them apart.
        setResult(RESULT_OK, data);
        finish();
    }
}
