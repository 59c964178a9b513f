/*
 * Checks that the SDK reports login and cash purchases to BaiduAction once privacy consent is
 * given, and reports nothing otherwise. Each test sets SdkSettings or server config and runs
 * initialisation again through consentAndInit. It then drives login or a payment and reads
 * BaiduAction's static ids, OAID and recorded actions list. The OAID test advances the main
 * looper's clock by two seconds, so work posted with that delay runs inside the test.
 */
package com.brivivia.sdk.common.statistic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.baidu.mobads.action.BaiduAction;
import com.brivivia.sdk.SdkTestBase;
import com.brivivia.sdk.api.PayInfo;
import com.brivivia.sdk.common.helper.LoginNotifier;
import com.brivivia.sdk.common.pay.activity.PayOrderActivity;
import com.brivivia.sdk.common.pay.utils.PayHelper;
import com.brivivia.sdk.common.utils.SdkSettings;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

public class BaiduStatisticTest extends SdkTestBase {

    /** The game initialises the SDK again once the user has confirmed the privacy policy. */
    void consentAndInit() {
        SdkSettings.getDefaultInstance().setPrivacyPolicyConfirmed(true);
        initAgain();
    }

    /** Pays through the order screen; cash orders are paid by the billing stand-in. */
    void pay(int payType, int fen) {
        PayInfo payInfo = new PayInfo();
        payInfo.setMoney(fen);
        PayHelper.startPay(game, payType, 1, payInfo);
        ActivityController<PayOrderActivity> controller = Robolectric.buildActivity(PayOrderActivity.class).setup();
        PayOrderActivity order = controller.get();
        // The order id arrives asynchronously, and markPaid needs it, so the test waits for it
        // first.
        waitFor(() -> order.orderId != null);
        // A screen that has already finished gets no server-side payment. An open one is marked
        // paid, then taken through pause and resume so onResume runs again before the wait for it
        // to finish.
        if (!order.isFinishing()) {
            server.markPaid(order.orderId);
            controller.pause().resume();
        }
        waitFor(order::isFinishing);
        // Every payment made through this helper must end with pay_result 1. A missing extra reads
        // as the default 0, so it fails too.
        assertEquals(1, shadowOf(order).getResultIntent().getIntExtra("pay_result", 0));
    }

    @Test
    public void loginAndCashPurchaseReachBaidu() {
        SdkSettings.getDefaultInstance().setTouTiaoOaidCache("oaid-1");
        consentAndInit();
        // The app id and key come from the config delivered at init. The OAID comes from the cache
        // filled before init.
        assertEquals(12345L, BaiduAction.appId);
        assertEquals("bd_demo_key", BaiduAction.appKey);
        assertEquals("oaid-1", BaiduAction.oaid);

        login();
        LoginNotifier.notifyLogin();
        // Pay type 32 for 600 fen. The report carries purchase_money 600, so the amount is passed
        // on in fen unchanged.
        pay(32, 600);
        // LOGIN comes first because notifyLogin runs before the payment. Only one purchase entry
        // follows.
        assertEquals("[LOGIN, PURCHASE {\"purchase_money\":600}]", BaiduAction.actions.toString());
    }

    @Test
    public void coinPurchaseIsNotReported() {
        consentAndInit();
        login();
        pay(34, 600);
        assertTrue(BaiduAction.actions.isEmpty());
    }

    @Test
    public void staysOffWithoutConsentOrBaiduIds() {
        assertFalse(BaiduStatistic.isInitialized());
        // Without consent the statistic is off. Even with consent, a baidu_app_id of 0 keeps it
        // off, and a login notification then records nothing.
        server.sdkConfig.put("baidu_app_id", 0);
        consentAndInit();
        assertFalse(BaiduStatistic.isInitialized());
        LoginNotifier.notifyLogin();
        assertTrue(BaiduAction.actions.isEmpty());
    }

    @Test
    public void oaidMissingAtInitIsSetByTheRetryTwoSecondsLater() {
        consentAndInit();
        // No OAID was cached at init, so the first attempt leaves it null. The value cached
        // afterwards is picked up only once the two seconds pass.
        assertNull(BaiduAction.oaid);
        SdkSettings.getDefaultInstance().setTouTiaoOaidCache("oaid-2");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("oaid-2", BaiduAction.oaid);
    }
}
