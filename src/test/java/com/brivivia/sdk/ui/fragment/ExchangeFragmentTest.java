/*
 * Tests the black-gold exchange fragment hosted in SdkContainerActivity against the platform
 * server. openStarted builds the activity the navigator started and takes the fragment from the
 * content frame. exchange types an amount, waits for the quote line, confirms the first dialog,
 * and returns the second one, which carries the server's answer. The tests then read balances
 * straight from the server's user 10001.
 */
package com.brivivia.sdk.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.brivivia.sdk.SdkTestBase;
import com.brivivia.sdk.common.entity.JumpInfo;
import com.brivivia.sdk.common.helper.ActivityNavigator;
import com.brivivia.sdk.ui.activity.SdkContainerActivity;
import com.brivivia.sdk.ui.dialog.ConfirmDialog;
import com.brivivia.stub.server.PlatformServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class ExchangeFragmentTest extends SdkTestBase {

    public ExchangeFragment openStarted() {
        FragmentActivity activity = Robolectric.buildActivity(SdkContainerActivity.class,
                shadowOf(game).getNextStartedActivity()).setup().get();
        // The container places the fragment in android.R.id.content, so it is found by that id.
        return (ExchangeFragment) activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    /** Types the amount, waits for the quote, confirms, and waits for the dialog that answers. */
    public ConfirmDialog exchange(ExchangeFragment f, String amount, String quote) {
        f.amountInput.setText(amount);
        // The quote line changes only after the server answers, so the test waits for the exact
        // expected text.
        waitFor(() -> quote.equals(f.availableText.getText().toString()));
        f.submitButton.performClick();
        ConfirmDialog confirm = (ConfirmDialog) ShadowDialog.getLatestDialog();
        confirm.rightButton.performClick();
        // The answer also comes as a ConfirmDialog, so the wait is for one that is not the
        // confirmation just clicked.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof ConfirmDialog && ShadowDialog.getLatestDialog() != confirm);
        return (ConfirmDialog) ShadowDialog.getLatestDialog();
    }

    public PlatformServer.User user() {
        return server.users.get("10001");
    }

    @Test
    public void welfareCoinsBecomeBlackGold() {
        login();
        ActivityNavigator.openBlackGoldExchange();
        ExchangeFragment f = openStarted();
        assertEquals("当前游戏剩余黑金数量：20", f.balanceText.getText().toString());
        // Welfare to black gold: 10 × 0.9 = 9. Balances go from 50 to 40 welfare coins and from 20
        // to 29 black gold.
        ConfirmDialog message = exchange(f, "10", "可获得9黑金");
        assertEquals("兑换成功，获得9黑金", message.messageText.getText().toString());
        assertEquals(40, user().welfareCoin, 0);
        assertEquals(29, user().blackcoin, 0);
        waitFor(() -> "当前游戏剩余黑金数量：29".equals(f.balanceText.getText().toString()));
    }

    @Test
    public void blackGoldBackToWelfareCoinsByTheAmountReceived() {
        login();
        JumpInfo info = new JumpInfo();
        info.page = "exchange";
        // Page exchange with type 2 opens the screen in the black-gold-to-welfare direction, as
        // the first quote's wording shows.
        info.type = 2;
        ActivityNavigator.jump(info);
        ExchangeFragment f = openStarted();
        f.amountInput.setText("3");
        waitFor(() -> "可获得3福利币".equals(f.availableText.getText().toString()));
        f.typeSelector.performClick();
        // Runs the main looper for 200 ms so the dropdown can open before its first item is
        // clicked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        f.dropdownMenu.contentLayout.getChildAt(0).performClick();
        assertEquals("以获得福利币数量方式回兑福利币", f.exchangeTypeText.getText().toString());
        // Switching the exchange type clears the field, so the quote shows 0.
        assertEquals("", f.amountInput.getText().toString());
        assertEquals("需消耗0黑金", f.availableText.getText().toString());
        // By amount received: 5 welfare coins cost 5 black gold at 1:1. Black gold goes 20 → 15
        // and welfare coins 50 → 55.
        ConfirmDialog message = exchange(f, "5", "需消耗5黑金");
        assertEquals("兑换成功，获得5福利币", message.messageText.getText().toString());
        assertEquals(15, user().blackcoin, 0);
        assertEquals(55, user().welfareCoin, 0);
    }

    @Test
    public void emptyFieldAsksForAnAmount() {
        login();
        ActivityNavigator.openBlackGoldExchange();
        ExchangeFragment f = openStarted();
        f.amountInput.setText("15.25");
        f.amountInput.append("9");
        // The field accepts at most two decimals, so the appended 9 is dropped.
        assertEquals("15.25", f.amountInput.getText().toString());
        f.amountInput.setText(".");
        f.amountInput.setText("");
        // With the field left empty, submit only shows a toast and opens no dialog.
        f.submitButton.performClick();
        assertEquals("请输入数量", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void exchangeBeyondTheBalanceShowsTheServersMessage() {
        login();
        ActivityNavigator.openBlackGoldExchange();
        ExchangeFragment f = openStarted();
        // 60 × 0.9 = 54 is only the quote. The commit fails because 60 is more than the 50 welfare
        // coins, so neither balance changes.
        ConfirmDialog message = exchange(f, "60", "可获得54黑金");
        assertEquals("余额不足", message.messageText.getText().toString());
        assertEquals(50, user().welfareCoin, 0);
        assertEquals(20, user().blackcoin, 0);
    }
}
