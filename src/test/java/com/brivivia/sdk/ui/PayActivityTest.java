package com.brivivia.sdk.ui;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.brivivia.sdk.SdkTestBase;
import com.brivivia.sdk.api.PayInfo;
import com.brivivia.sdk.ui.activity.PayActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class PayActivityTest extends SdkTestBase {

    public PayActivity openPay(int fen) {
        PayInfo payInfo = new PayInfo();
        payInfo.setMoney(fen);
        Intent intent = new Intent(game, PayActivity.class).putExtra("payinfo", payInfo);
        return Robolectric.buildActivity(PayActivity.class, intent).setup().get();
    }

    @Test
    public void showsAmountAndChannels() {
        login();
        PayActivity pay = openPay(600);
        assertEquals("6元", pay.payAmountText.getText().toString());
        assertEquals(View.VISIBLE, pay.alipayLayout.getVisibility());
        assertEquals(View.VISIBLE, pay.wechatLayout.getVisibility());
        assertEquals(View.VISIBLE, pay.goldLayout.getVisibility());
        assertEquals(View.VISIBLE, pay.pointLayout.getVisibility());
        waitFor(() -> pay.payMoney > 0);
        assertEquals("(余额：100)", pay.goldBalanceText.getText().toString());
    }
}
