/*
 * Checks what the SDK does when the game broadcasts the customer-service action, depending on the
 * service type and url the server supplies at init. service rewrites the server's service entry
 * and runs init again. askForService sends the broadcast and runs the main looper so the receiver
 * acts before any assertions. openedUrl takes the next started activity, requires ACTION_VIEW and
 * returns its data. The cases cover a plain url, a WeChat work link preceded by a toast, a url
 * without a scheme, no url at all (copy an id and launch WeChat), and cloud mode (a toast only).
 */
package com.brivivia.sdk.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.brivivia.framework.utils.BroadcastUtil;
import com.brivivia.sdk.SdkTestBase;
import com.brivivia.sdk.common.core.SDKActions;
import com.brivivia.sdk.common.helper.CloudGameHelper;
import com.brivivia.sdk.common.user.UserInfo;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

public class CustomerServiceHelperTest extends SdkTestBase {

    void service(int type, String url) {
        server.service.put("type", type);
        server.service.put("url", url);
        initAgain();
    }

    /** The game's shortcut to the SDK's customer service. */
    void askForService() {
        BroadcastUtil.sendBroadcast(new Intent(SDKActions.ACTION_LAUNCH_SDK_CUSTOMER_SERVICE));
        ShadowLooper.idleMainLooper();
    }

    String openedUrl() {
        Intent intent = shadowOf(game).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        return intent.getDataString();
    }

    @Test
    public void type2UrlOpensInTheSdkNavigator() {
        // The default service entry already gives type 2 with this url, so no service call is
        // needed.
        askForService();
        assertEquals("https://kf.example.com/chat", openedUrl());
        // A plain url opens with no toast at all.
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void type2WeChatLinkTellsTheUserFirst() {
        service(2, "https://work.weixin.qq.com/kfid/abc");
        askForService();
        assertEquals("正在为您拉起微信，请稍后", ShadowToast.getTextOfLatestToast());
        assertEquals("https://work.weixin.qq.com/kfid/abc", openedUrl());
    }

    @Test
    public void otherTypeUrlWithoutSchemeGetsHttps() {
        service(1, "kf.example.com/chat");
        askForService();
        assertEquals("https://kf.example.com/chat", openedUrl());
    }

    @Test
    public void noUrlCopiesTheWeChatNumberAndLaunchesWeChat() {
        // Robolectric's package manager starts with no apps. The launcher activity and its
        // MAIN/LAUNCHER filter are registered so a launch intent for the package resolves.
        ComponentName weChat = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
        shadowOf(game.getPackageManager()).addActivityIfNotPresent(weChat);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(game.getPackageManager()).addIntentFilterForActivity(weChat, filter);
        service(2, "");

        askForService();
        ClipboardManager clipboard = (ClipboardManager) game.getSystemService(Context.CLIPBOARD_SERVICE);
        // With an empty url, the id copied to the clipboard comes from elsewhere in the service
        // config.
        assertEquals("brivivia_kf", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("已复制微信号，请进入微信联系客服", ShadowToast.getTextOfLatestToast());
        assertEquals(weChat, shadowOf(game).getNextStartedActivity().getComponent());
    }

    @Test
    public void cloudModeSendsTheUserBackToTheBox() {
        // Any non-null cloud user switches to cloud mode: only a toast is shown and no activity
        // starts.
        CloudGameHelper.cloudGameUser = new UserInfo();
        askForService();
        assertEquals("云游戏请回到盒子联系客服", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(game).getNextStartedActivity());
    }
}
