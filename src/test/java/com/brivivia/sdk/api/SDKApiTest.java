/*
 * Tests SDKApi starting from the state SdkTestBase prepares, with init already done against its
 * PlatformServer. They check that init loads the server's config, that pay opens PayActivity
 * carrying the request, and that restricted mode blocks a young_mod user from paying. They also
 * check that readHostSettings takes its values from manifest meta-data.
 */
package com.brivivia.sdk.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;

import com.brivivia.sdk.SdkTestBase;
import com.brivivia.sdk.common.core.SdkGlobalConfig;
import com.brivivia.sdk.common.helper.BoxModeHelper;
import com.brivivia.sdk.common.pay.utils.PayConfigManager;
import com.brivivia.sdk.common.user.UserInfo;
import com.brivivia.sdk.common.user.UserSession;
import com.brivivia.sdk.common.utils.AppUtil;
import com.brivivia.sdk.data.remote.RemoteApiHost;
import com.brivivia.sdk.ui.activity.PayActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class SDKApiTest extends SdkTestBase {

    @Test
    public void initLoadsServerConfigAndPayStartsPayScreen() {
        // Both values come from the config that SdkTestBase's init fetched, so they show whether
        // init actually finished.
        assertEquals("https://kf.example.com/chat", SdkGlobalConfig.getInstance().getServiceInfo().getUrl());
        assertTrue(PayConfigManager.isCoinEnabled());

        login();
        PayInfo payInfo = new PayInfo();
        payInfo.setMoney(600);
        // pay runs after login, and the started intent should carry the same PayInfo under
        // "payinfo", with 600 preserved.
        SDKApi.pay(game, payInfo, null);
        Intent started = shadowOf(game).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), started.getComponent().getClassName());
        PayInfo sent = started.getParcelableExtra("payinfo");
        assertEquals(600, sent.getMoney());
    }

    @Test
    public void payIsRefusedForMinorsInRestrictedMode() {
        AppUtil.restrictedMode = true;
        // Restricted mode together with a user whose young_mod is 1 must stop pay: no activity
        // starts and a toast explains the refusal.
        UserSession.currentUser = UserInfo.fromJson("{\"userid\":\"10001\",\"young_mod\":1}");
        SDKApi.pay(game, new PayInfo(), null);
        assertNull(shadowOf(game).getNextStartedActivity());
        // waitFor idles the main looper between checks, so a toast posted to the looper can still
        // appear within the time limit.
        waitFor(() -> "青少年模式下，禁止充值购买交易。".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void hostSettingsComeFromManifestMetaData() {
        Bundle meta = new Bundle();
        meta.putString("SDK_API_HOST", "http://127.0.0.1:1/?");
        meta.putInt("SDK_CHANNEL_ID", 77);
        meta.putInt("SDK_BOX_MODE", 1);
        meta.putBoolean("SDK_RESTRICTED_MODE", true);
        // The meta-data is written into the package info Robolectric keeps for the app, and then
        // read back through readHostSettings. Each key is matched by one getter below.
        shadowOf(game.getPackageManager()).getInternalMutablePackageInfo(game.getPackageName()).applicationInfo.metaData = meta;
        SDKApi.readHostSettings(game.getApplication());
        assertEquals("http://127.0.0.1:1/?", RemoteApiHost.getBaseUrl());
        assertEquals(77, AppUtil.getApkChannelId());
        assertTrue(BoxModeHelper.isBoxMode());
        assertTrue(AppUtil.isRestrictedMode());
    }
}
