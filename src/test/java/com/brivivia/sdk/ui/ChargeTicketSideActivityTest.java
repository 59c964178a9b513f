/*
 * Drives the point recharge screen: picking a preset or custom amount, confirming, and running the
 * order through PayActivityTest.runOrder as paid or unpaid. It checks the pay type and amount
 * handed to PayHelper, the user's dianquan on the server, the result dialog or toast, and the
 * purchase report to BaiduAction.
 */
package com.brivivia.sdk.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.baidu.mobads.action.BaiduAction;
import com.brivivia.sdk.SdkTestBase;
import com.brivivia.sdk.common.pay.utils.PayHelper;
import com.brivivia.sdk.common.statistic.BaiduStatistic;
import com.brivivia.sdk.ui.activity.ChargeTicketSideActivity;
import com.brivivia.sdk.ui.dialog.PayResultDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class ChargeTicketSideActivityTest extends SdkTestBase {

    public ChargeTicketSideActivity openRecharge() {
        login();
        return Robolectric.buildActivity(ChargeTicketSideActivity.class).setup().get();
    }

    @Test
    public void paidRechargeRaisesPointBalance() {
        // Marking the statistic initialised directly lets the purchase be recorded without a
        // consent-and-init round.
        BaiduStatistic.initialized = true;
        ChargeTicketSideActivity recharge = openRecharge();
        assertEquals("player01", recharge.accountNameText.getText().toString());
        // The logged-in user starts with a balance of 30.
        assertEquals("30", recharge.balanceText.getText().toString());

        recharge.amount50Layout.performClick();
        recharge.confirmAlphaButton.performClick();
        // The 50 preset becomes 5000 fen with pay type 32. After payment, the balance is 30 + 50 =
        // 80.
        assertEquals(32, PayHelper.getPayType());
        assertEquals(5000, PayHelper.getPayInfo().getMoney());
        PayActivityTest.runOrder(server, recharge, true);

        assertEquals(80d, server.users.get("10001").dianquan, 0);
        assertTrue(ShadowDialog.getLatestDialog() instanceof PayResultDialog);
        assertEquals("[PURCHASE {\"purchase_money\":5000}]", BaiduAction.actions.toString());
        // The on-screen balance refreshes after the server change, so the test waits for it.
        waitFor(() -> "80".equals(recharge.balanceText.getText().toString()));
    }

    @Test
    public void emptyCustomAmountIsRefused() {
        ChargeTicketSideActivity recharge = openRecharge();
        recharge.customAmountLayout.performClick();
        // Confirming with an empty custom amount shows a toast and starts nothing.
        recharge.confirmButton.performClick();
        assertEquals("请输入充值金额", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(recharge).getNextStartedActivity());
    }

    @Test
    public void unpaidRechargeIsCancelled() {
        ChargeTicketSideActivity recharge = openRecharge();
        recharge.customAmountLayout.performClick();
        recharge.customAmountInput.setText("12");
        recharge.confirmButton.performClick();
        // A custom amount uses pay type 37, unlike the preset's 32. The cancelled order leaves the
        // balance at 30.
        assertEquals(37, PayHelper.getPayType());
        PayActivityTest.runOrder(server, recharge, false);

        assertEquals("已取消支付", ShadowToast.getTextOfLatestToast());
        assertEquals(30d, server.users.get("10001").dianquan, 0);
    }
}
