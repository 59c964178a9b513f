/*
 * Covers the box hand-over: a broadcast carrying a package name, a user, channel 5 and a brand
 * logs that user into the game, saves it, and starts ChooseSubAccountActivity. On that page the
 * user picks or creates a sub-account, switches account, or backs out. Before each test, box mode
 * is switched on, storage is mounted, and a receiver appends each login, cancel, logout and
 * sub-account broadcast to broadcasts. handOver sends the intent and runs the main looper.
 * openChooser builds the activity from the intent the game started and waits for its banner.
 * Server config changed before initAgain decides auto-login and whether back may close the page.
 */
package com.brivivia.sdk.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.brivivia.framework.helper.ActivityHolder;
import com.brivivia.framework.utils.BroadcastUtil;
import com.brivivia.sdk.SdkTestBase;
import com.brivivia.sdk.api.SDKApi;
import com.brivivia.sdk.common.core.SDKActions;
import com.brivivia.sdk.common.helper.BoxModeHelper;
import com.brivivia.sdk.common.statistic.BaiduStatistic;
import com.brivivia.sdk.common.user.UserFileStore;
import com.brivivia.sdk.common.user.UserInfo;
import com.brivivia.sdk.common.user.UserSession;
import com.brivivia.sdk.common.utils.AppUtil;
import com.brivivia.sdk.common.utils.PathConfig;
import com.brivivia.sdk.common.utils.ResourceIds;
import com.brivivia.sdk.common.utils.SdkSettings;
import com.brivivia.sdk.ui.activity.ChooseSubAccountActivity;
import com.brivivia.sdk.ui.dialog.BoxActivityDialog;
import com.brivivia.sdk.ui.dialog.ConfirmDialog;
import com.brivivia.sdk.ui.dialog.SuperCardDialog;
import com.baidu.mobads.action.BaiduAction;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

public class ChooseSubAccountActivityTest extends SdkTestBase {

    /**
     * Filled by the receiver in arrival order. Tests check both membership and counts.
     */
    public final List<String> broadcasts = new ArrayList<>();

    @Before
    public void boxMode() {
        BoxModeHelper.boxMode = 1;
        // Mounted so the data-directory copy is written, since one test reads that file directly.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        IntentFilter filter = new IntentFilter();
        for (String action : new String[]{SDKActions.LOGIN_SUCCESS, SDKActions.LOGIN_CANCEL,
                SDKActions.LOGOUT_SUCCESS, SDKActions.CHOOSE_SUBACCOUNT_SUCCESS}) {
            filter.addAction(action);
        }
        BroadcastUtil.registerMultiReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                broadcasts.add(intent.getAction());
            }
        }, filter);
    }

    /** The box app's hand-over, delivered to the manifest receiver. */
    public void handOver(String pkg, String brand) {
        Intent intent = new Intent("com.brivivia.sdk.action.MAJIA_BOX_GAME_LOGIN")
                .putExtra("PARAM_KEY_PKG_NAME", pkg)
                .putExtra("PARAM_KEY_BOX_USER_INFO", serverUser())
                .putExtra("PARAM_KEY_BOX_CHANNEL_ID", 5L)
                .putExtra("PARAM_KEY_BOX_BRAND", brand);
        RuntimeEnvironment.getApplication().sendBroadcast(intent);
        // Running the looper lets the receiver and any work it posts finish before the assertions.
        ShadowLooper.idleMainLooper();
    }

    public ChooseSubAccountActivity openChooser() {
        // The hand-over must have started exactly this activity. Its intent is reused so the page
        // gets the same extras.
        Intent started = shadowOf(game).getNextStartedActivity();
        assertEquals(ChooseSubAccountActivity.class.getName(), started.getComponent().getClassName());
        ChooseSubAccountActivity page = Robolectric.buildActivity(ChooseSubAccountActivity.class, started).setup().get();
        // The banner fills asynchronously, so the page counts as ready once it has a child.
        waitFor(() -> page.bannerLayout.getChildCount() > 0);
        return page;
    }

    @Test
    public void boxHandOverLogsInAndChoosesSubAccount() throws Exception {
        BaiduStatistic.initialized = true;
        handOver(game.getPackageName(), "YOUYO");
        assertEquals("player01", UserSession.getUserName());
        // The long channel extra 5L is read back as channel 5.
        assertEquals(5, AppUtil.getChannelId());
        assertEquals("YOUYO", SdkSettings.getDefaultInstance().getReceiveBoxBrand());
        // The stored file's raw text lacks the name, while loadCurrentUser decrypts it and returns
        // the bound phone.
        String file = new String(Files.readAllBytes(new File(PathConfig.userDataDir + "10001.uc").toPath()));
        assertFalse(file.contains("player01"));
        assertEquals("13800000001", UserFileStore.loadCurrentUser().getBindPhoneNum());
        assertTrue(broadcasts.contains(SDKActions.LOGIN_SUCCESS));
        assertTrue(BaiduAction.actions.contains("LOGIN"));

        ChooseSubAccountActivity page = openChooser();
        assertEquals("player01", page.accountNameText.getText().toString());
        assertTrue(ShadowDialog.getLatestDialog() instanceof BoxActivityDialog);
        // Opening the page shows the box activity dialog and a visible promo area. Clicking the
        // promo keeps the root visible.
        assertEquals(View.VISIBLE, page.promoLayout.getVisibility());
        page.promoLayout.performClick();
        assertEquals(View.VISIBLE, page.rootLayout.getVisibility());
        assertEquals(2, page.subAccountView.getChildCount());
        // The second of the two rows selects sub-account 1000102 and finishes the page.
        page.subAccountView.getChildAt(1).performClick();
        assertEquals("1000102", UserSession.getSubAccount().getId());
        assertTrue(page.isFinishing());
        // The CHOOSE_SUBACCOUNT_SUCCESS broadcast arrives only after the looper runs.
        ShadowLooper.idleMainLooper();
        assertTrue(broadcasts.contains(SDKActions.CHOOSE_SUBACCOUNT_SUCCESS));
        // The server receives one event naming the chosen sub-account and one for the promo click.
        waitFor(() -> server.events.toString().contains("1000102") && server.events.toString().contains("点击盒子推广"));
    }

    @Test
    public void handedOverUserLogsInAgainAtTheNextInit() {
        handOver(game.getPackageName(), "YOUYO");
        // With the session cleared, the next init logs the stored user in again. That makes two
        // LOGIN_SUCCESS broadcasts in total: one from the hand-over, one from init.
        UserSession.currentUser = null;
        initAgain();
        assertEquals("player01", UserSession.getUserName());
        assertEquals(2, broadcasts.stream().filter(SDKActions.LOGIN_SUCCESS::equals).count());

        // With is_auto_login set to 0, the following init leaves the user logged out.
        server.sdkConfig.put("is_auto_login", 0);
        UserSession.currentUser = null;
        initAgain();
        assertFalse(UserSession.isLoggedIn());
    }

    @Test
    public void handOverLogsOutTheOldChannelsUser() {
        // An existing user 20002 is logged out by a hand-over of another user. The user sees a
        // toast, and the stored file for 20002 is deleted.
        UserSession.updateUser(UserInfo.fromJson("{\"userid\":\"20002\",\"pinpai\":5}"));
        handOver(game.getPackageName(), "YOUYO");
        assertEquals("请重新登录", ShadowToast.getTextOfLatestToast());
        assertTrue(broadcasts.contains(SDKActions.LOGOUT_SUCCESS));
        assertNull(UserFileStore.loadUser("20002"));
        assertEquals("10001", UserSession.getUserId());
    }

    @Test
    public void handOverForAnotherGameOrWithoutBrandIsIgnored() {
        // Both a hand-over for another package and one without a brand are ignored: no login,
        // channel stays 0, and nothing is started.
        handOver("com.other.game", "YOUYO");
        handOver(game.getPackageName(), null);
        assertFalse(UserSession.isLoggedIn());
        assertEquals(0, AppUtil.getChannelId());
        assertNull(shadowOf(game).getNextStartedActivity());
    }

    public void pressBack(ChooseSubAccountActivity page) {
        // Both key-down and key-up are sent, because a platform Activity handles back on the
        // key-up that follows a tracked key-down.
        page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void backCancelsTheLoginWhenAllowed() {
        handOver(game.getPackageName(), "YOUYO");
        // With a login in progress, back cancels it: the flag clears, no user stays logged in, and
        // LOGIN_CANCEL is sent.
        SDKApi.sIsLogining = true;
        ChooseSubAccountActivity page = openChooser();
        pressBack(page);
        assertTrue(page.isFinishing());
        assertFalse(UserSession.isLoggedIn());
        assertFalse(SDKApi.sIsLogining);
        assertTrue(broadcasts.contains(SDKActions.LOGIN_CANCEL));
    }

    @Test
    public void backIsBlockedWhenTheConfigForbidsClosing() {
        // allow_close_login_page 0 must reach the SDK through initAgain before the hand-over. Back
        // then leaves the page open and the user logged in.
        server.sdkConfig.put("allow_close_login_page", 0);
        initAgain();
        handOver(game.getPackageName(), "YOUYO");
        ChooseSubAccountActivity page = openChooser();
        pressBack(page);
        assertFalse(page.isFinishing());
        assertTrue(UserSession.isLoggedIn());
        assertFalse(broadcasts.contains(SDKActions.LOGIN_CANCEL));
    }

    @Test
    public void createSubAccountReloadsTheList() {
        handOver(game.getPackageName(), "YOUYO");
        ChooseSubAccountActivity page = openChooser();
        // Creating a sub-account replaces the page with a new chooser instance. The wait ends once
        // the current activity differs from the old page and lists three rows.
        page.findViewById(ResourceIds.IdRes.btn_create_sub_account).performClick();
        waitFor(() -> ActivityHolder.getInstance().getCurrentActivity() != page
                && ((ChooseSubAccountActivity) ActivityHolder.getInstance().getCurrentActivity()).subAccountView.getChildCount() == 3);
        ChooseSubAccountActivity reloaded = (ChooseSubAccountActivity) ActivityHolder.getInstance().getCurrentActivity();
        assertEquals("小号3", ((TextView) reloaded.subAccountView.getChildAt(2)).getText().toString());
    }

    @Test
    public void superCardNotShownAgainWithinThreeDays() {
        // Popup type 2 makes the super card dialog appear. peek keeps the started intent, because
        // openChooser consumes it and the second open reuses it.
        server.popup.put("type", 2);
        handOver(game.getPackageName(), "YOUYO");
        Intent started = shadowOf(game).peekNextStartedActivity();
        openChooser();
        ((SuperCardDialog) ShadowDialog.getLatestDialog()).leftButton.performClick();
        // After the card is dismissed and dialogs are reset, a second open within three days must
        // show no dialog.
        ShadowDialog.reset();
        ChooseSubAccountActivity again = Robolectric.buildActivity(ChooseSubAccountActivity.class, started).setup().get();
        waitFor(() -> again.bannerLayout.getChildCount() > 0);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void switchAccountLogsOut() {
        handOver(game.getPackageName(), "YOUYO");
        ChooseSubAccountActivity page = openChooser();
        page.switchAccountButton.performClick();
        ((ConfirmDialog) ShadowDialog.getLatestDialog()).rightButton.performClick();
        assertFalse(UserSession.isLoggedIn());
        assertTrue(page.isFinishing());
    }
}
