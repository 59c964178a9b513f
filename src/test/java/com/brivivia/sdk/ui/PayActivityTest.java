/*
 * Tests the SDK's pay screen with Robolectric against the local platform server. openPay calls
 * SDKApi.pay from the game activity, builds the PayActivity that call started, and waits until the
 * first quote is shown. runOrder then plays out the order screen and hands its result back to the
 * caller. Each pay callback adds one string to told, so a test can check which callbacks came and
 * how many. Balances are read straight from server.users.
 */
package com.brivivia.sdk.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import com.brivivia.sdk.SdkTestBase;
import com.brivivia.sdk.api.PayInfo;
import com.brivivia.sdk.api.SDKApi;
import com.brivivia.sdk.common.core.PayTracker;
import com.brivivia.sdk.common.pay.activity.PayOrderActivity;
import com.brivivia.sdk.common.user.UserSession;
import com.brivivia.sdk.common.utils.ResourceIds;
import com.brivivia.sdk.ui.activity.ChargeTicketSideActivity;
import com.brivivia.sdk.ui.activity.CouponChooseActivity;
import com.brivivia.sdk.ui.activity.PayActivity;
import com.brivivia.sdk.ui.dialog.ConfirmDialog;
import com.brivivia.sdk.ui.dialog.PayResultDialog;
import com.brivivia.stub.server.PlatformServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

public class PayActivityTest extends SdkTestBase {

    /**
     * Gets one entry per listener callback: "paid " plus the order id, "failed " plus the message,
     * or "exit". JUnit 4 makes a new instance for each test, so every test starts with an empty
     * list.
     */
    public final List<String> told = new ArrayList<>();

    /** The game's SDKApi.pay, then the pay screen it starts, with its first quote (coupon applied) in. */
    public PayActivity openPay(int fen) {
        PayInfo payInfo = new PayInfo();
        payInfo.setMoney(fen);
        SDKApi.pay(game, payInfo, new PayTracker.PayListener() {
            @Override
            public void onPaySuccess(String orderId) {
                told.add("paid " + orderId);
            }

            @Override
            public void onPayFailed(String msg) {
                told.add("failed " + msg);
            }

            @Override
            public void onPayExit() {
                told.add("exit");
            }
        });
        // getNextStartedActivity takes the intent that SDKApi.pay started from the game activity,
        // so the screen gets the same extras as in the app.
        PayActivity pay = Robolectric.buildActivity(PayActivity.class, shadowOf(game).getNextStartedActivity()).setup().get();
        // payMoney stays 0 until a quote is applied. Waiting also for the loading dialog to close
        // means no quote request is still running when the test starts clicking.
        waitFor(() -> pay.payMoney > 0 && !pay.loadingDialog.isShowing());
        return pay;
    }

    /**
     * Runs the PayOrderActivity the caller started (request 16): the order request, for a cash
     * order the channel page and the return from it (paid first when asked), then hands the
     * result back to the caller.
     */
    public static void runOrder(PlatformServer server, Activity caller, boolean markPaid) {
        ShadowActivity.IntentForResult started = shadowOf(caller).getNextStartedActivityForResult();
        // 16 is the request code the pay screen uses for PayOrderActivity. Any other code means a
        // different screen was started.
        assertEquals(16, started.requestCode);
        ActivityController<PayOrderActivity> controller = Robolectric.buildActivity(PayOrderActivity.class, started.intent).setup();
        PayOrderActivity order = controller.get();
        // Either of two things ends the wait: the order screen finishes by itself, or it has
        // opened the channel page for a cash order.
        waitFor(() -> order.isFinishing() || order.payPageOpened);
        if (!order.isFinishing()) {
            // The server counts a cash order as paid only after markPaid. Without it, the order is
            // still unpaid when the screen comes back.
            if (markPaid) {
                server.markPaid(order.orderId);
            }
            // A pause and resume imitates the return from the channel page. After it the order
            // screen is expected to finish.
            controller.pause().resume();
            waitFor(order::isFinishing);
        }
        // Passes the order screen's result code and intent to the caller's onActivityResult, as
        // Android would.
        shadowOf(caller).receiveResult(started.intent, shadowOf(order).getResultCode(), shadowOf(order).getResultIntent());
    }

    @Test
    public void paysWithGold() {
        login();
        PayActivity pay = openPay(600);
        assertEquals("6元", pay.payAmountText.getText().toString());
        assertEquals(View.VISIBLE, pay.goldLayout.getVisibility());
        assertEquals("(余额：100)", pay.goldBalanceText.getText().toString());
        // The quote is for 6 yuan. Among the seeded coupons, only 9001 is unused with a threshold
        // (5) within 6, so 6 − 1 = 5. The subsidy is not applied yet; with it the price would be 5
        // × 0.9 = 4.5.
        assertEquals(5d, pay.payMoney, 0);

        // Gold is paid from the coin balance, and the server charges a coin order as soon as it
        // creates it. runOrder therefore returns without any channel page.
        pay.goldLayout.performClick();
        pay.submitButton.performClick();
        runOrder(server, pay, false);

        assertTrue(ShadowDialog.getLatestDialog() instanceof PayResultDialog);
        // 100 − 5: the coin order is charged the quoted price, which already includes the coupon.
        assertEquals(95d, server.users.get("10001").coin, 0);
        assertEquals(1, told.size());
        // Order ids from the server are "SO" followed by a running number.
        assertTrue(told.get(0).startsWith("paid SO"));
        // The session balance updates after the order finishes, so the test waits for it before
        // reading the label.
        waitFor(() -> UserSession.getCoin() == 95d);
        assertEquals("(余额：95)", pay.goldBalanceText.getText().toString());
    }

    @Test
    public void shortBalanceOpensPointRechargeOrToasts() {
        // Point and welfare balances drop to 1, which is below the 5 due. Both payment choices
        // below then run into a short balance.
        server.users.get("10001").dianquan = 1;
        server.users.get("10001").welfareCoin = 1;
        login();
        PayActivity pay = openPay(600);
        pay.pointLayout.performClick();
        pay.submitButton.performClick();
        ConfirmDialog tip = (ConfirmDialog) ShadowDialog.getLatestDialog();
        // The tip's right button opens the point recharge screen instead of placing an order.
        tip.rightButton.performClick();
        Intent started = shadowOf(pay).getNextStartedActivity();
        assertEquals(ChargeTicketSideActivity.class.getName(), started.getComponent().getClassName());

        // With the subsidy checkbox on, the short welfare balance gives only a toast. The null
        // from getNextStartedActivity shows that no screen was started.
        pay.subsidyCheckboxLayout.performClick();
        pay.submitButton.performClick();
        assertEquals("您当前的福利币不足，无法进行支付", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(pay).getNextStartedActivity());
    }

    @Test
    public void failedQuoteWithTheActivityOnTurnsItOff() {
        login();
        PayActivity pay = openPay(600);
        // From here on, request 206 answers with state 0, so the new quote triggered by the toggle
        // fails.
        server.quoteFails = true;
        pay.subsidyToggle.performClick();
        // Waits until the toggle has been switched back off and no request is still running.
        waitFor(() -> !pay.subsidyToggle.isChecked() && requestsDone());
        assertEquals(0, pay.payInfo.getIsUseSubsidy());
    }

    @Test
    public void couponIsAppliedThenRemoved() {
        login();
        PayActivity pay = openPay(600);
        assertEquals("9001", pay.payInfo.getCoupon());
        assertEquals("满5减1代金券", pay.couponSelectText.getText().toString());
        assertEquals("已优惠1元", pay.couponHintText.getText().toString());

        pay.couponSelectText.performClick();
        ShadowActivity.IntentForResult started = shadowOf(pay).getNextStartedActivityForResult();
        // 32 is the request code for the coupon picker.
        assertEquals(32, started.requestCode);
        CouponChooseActivity choose = Robolectric.buildActivity(CouponChooseActivity.class, started.intent).setup().get();
        waitFor(() -> choose.adapter.getItemCount() > 0);
        // The picker lists only unused coupons whose threshold fits the amount, so 9001 is the
        // only one.
        assertEquals(1, choose.adapter.getItemCount());
        assertEquals("9001", choose.adapter.getItem(0).getCouponId());
        // The no-coupon button returns an empty coupon id to the pay screen.
        choose.findViewById(ResourceIds.IdRes.btn_no_coupon).performClick();
        shadowOf(pay).receiveResult(started.intent, shadowOf(choose).getResultCode(), shadowOf(choose).getResultIntent());

        // Without a coupon, the new quote is the full 6.
        waitFor(() -> pay.payMoney == 6d);
        assertEquals("", pay.payInfo.getCoupon());
        assertEquals(View.GONE, pay.couponLayout.getVisibility());
        assertEquals("6元", pay.totalAmountText.getText().toString());
    }

    @Test
    public void cashOrderLeftUnpaidThenScreenLeft() {
        login();
        PayActivity pay = openPay(600);
        // Alipay is checked by default, so altPayButton places a cash order that needs the channel
        // page.
        assertTrue(pay.alipayCheckBox.isChecked());
        pay.altPayButton.performClick();
        // While the order runs, back is consumed and only shows a toast.
        assertTrue(pay.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals("正在支付中，请稍候...", ShadowToast.getTextOfLatestToast());
        // markPaid is false, so the order stays unpaid. The screen then reports a cancel, no
        // callback fires, and the coin balance is unchanged.
        runOrder(server, pay, false);

        assertEquals("已取消支付", ShadowToast.getTextOfLatestToast());
        assertEquals(0, told.size());
        assertEquals(100d, server.users.get("10001").coin, 0);

        // Closing the screen asks for confirmation. Its left button finishes the screen and
        // reports exit to the game.
        pay.cancelImage.performClick();
        ((ConfirmDialog) ShadowDialog.getLatestDialog()).leftButton.performClick();
        assertTrue(pay.isFinishing());
        assertTrue(told.contains("exit"));
    }
}
