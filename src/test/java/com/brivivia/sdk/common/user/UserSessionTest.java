/*
 * Checks UserSession's static state: the sub-account tied to the current user, the effects of
 * logout, the minor purchase check, and switchChannel's effect on the box brand. Tests write
 * UserSession.currentUser and AppUtil.restrictedMode directly. They read results back through
 * broadcasts recorded by Robolectric's shadow application and events collected on the server
 * object.
 */
package com.brivivia.sdk.common.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.brivivia.sdk.SdkTestBase;
import com.brivivia.sdk.common.core.SDKActions;
import com.brivivia.sdk.common.entity.SubAccountInfo;
import com.brivivia.sdk.common.helper.BoxModeHelper;
import com.brivivia.sdk.common.utils.AppUtil;
import com.brivivia.sdk.common.utils.SdkSettings;

import org.junit.Test;

import java.util.Map;

public class UserSessionTest extends SdkTestBase {

    /**
     * Scans every broadcast the application has sent so far and stops at the first matching
     * action.
     */
    public boolean broadcastSent(String action) {
        for (Intent intent : shadowOf(game.getApplication()).getBroadcastIntents()) {
            if (action.equals(intent.getAction())) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void subAccountLivesOnlyWithItsUser() {
        SubAccountInfo sub = serverUser().getSubAccountInfos().get(0);
        // Before login there is no current user, so the sub-account is not kept.
        UserSession.setSubAccount(sub);
        assertNull(UserSession.getSubAccount());

        login();
        UserSession.setSubAccount(sub);
        // An update with the same user id keeps the sub-account. A different id clears it, and so
        // does null.
        UserSession.updateUser(serverUser());
        assertSame(sub, UserSession.getSubAccount());
        UserSession.updateUser(UserInfo.fromJson("{\"userid\":\"10002\"}"));
        assertNull(UserSession.getSubAccount());

        UserSession.setSubAccount(sub);
        UserSession.updateUser(null);
        assertNull(UserSession.getSubAccount());
    }

    @Test
    public void logoutIsTrackedUnlessRestricted() {
        // In restricted mode, logout still clears the user and sub-account and sends
        // LOGOUT_SUCCESS.
        AppUtil.restrictedMode = true;
        login();
        UserSession.setSubAccount(serverUser().getSubAccountInfos().get(0));
        UserSession.logout();
        assertFalse(UserSession.isLoggedIn());
        assertNull(UserSession.currentSubAccount);
        assertTrue(broadcastSent(SDKActions.LOGOUT_SUCCESS));

        AppUtil.restrictedMode = false;
        login();
        UserSession.logout();
        // The wait also covers pending requests, so a late event from the restricted logout would
        // be counted too. A count of 1 therefore means only the unrestricted logout was reported.
        waitFor(() -> logoutEvents() > 0 && requestsDone());
        assertEquals(1, logoutEvents());
    }

    public int logoutEvents() {
        int count = 0;
        // The list is read while holding its own monitor, so a writer synchronising on it cannot
        // change it mid-loop.
        synchronized (server.events) {
            for (Map<String, String> event : server.events) {
                if ("logout".equals(event.get("event"))) {
                    count++;
                }
            }
        }
        return count;
    }

    @Test
    public void minorIsBlockedOnlyInRestrictedMode() {
        // young_mod 1 is not blocked outside restricted mode, and young_mod 0 is not blocked
        // inside it.
        UserSession.currentUser = UserInfo.fromJson("{\"userid\":\"10001\",\"young_mod\":1}");
        assertFalse(UserSession.isPurchaseBlockedForMinor());
        AppUtil.restrictedMode = true;
        UserSession.currentUser = UserInfo.fromJson("{\"userid\":\"10001\",\"young_mod\":0}");
        assertFalse(UserSession.isPurchaseBlockedForMinor());
    }

    @Test
    public void switchChannelSetsTheBrandInBoxModeOnly() {
        // Outside box mode the brand stays empty. In box mode, channel 6 gives KHY and channel 5
        // gives YOUYO.
        UserSession.switchChannel(6);
        assertEquals("", SdkSettings.getDefaultInstance().getReceiveBoxBrand());
        BoxModeHelper.boxMode = 1;
        UserSession.switchChannel(6);
        assertEquals("KHY", SdkSettings.getDefaultInstance().getReceiveBoxBrand());
        UserSession.switchChannel(5);
        assertEquals("YOUYO", SdkSettings.getDefaultInstance().getReceiveBoxBrand());
    }
}
