/*
 * Checks that reminder flags in SdkSettings are stored per user, and that day boundaries are
 * computed at local midnight. The user is switched by writing UserSession.currentUser directly.
 */
package com.brivivia.sdk.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.brivivia.sdk.SdkTestBase;
import com.brivivia.sdk.common.user.UserInfo;
import com.brivivia.sdk.common.user.UserSession;

import org.junit.Test;

import java.util.TimeZone;

public class SdkSettingsTest extends SdkTestBase {

    public SdkSettings settings() {
        return SdkSettings.getDefaultInstance();
    }

    public void switchUser(String userId) {
        UserSession.currentUser = UserInfo.fromJson("{\"userid\":\"" + userId + "\"}");
    }

    @Test
    public void threeDayRemindersArePerUser() {
        login();
        // A fresh user starts with the box notice reminder due. Setting the due flag to true makes
        // the check return false, and setting it false at the end makes it true again.
        assertTrue(settings().isBoxNoticeReminderDue());
        settings().setBoxNoticeDue(true);
        settings().setSuperCardDue(true);
        assertFalse(settings().isBoxNoticeReminderDue());
        assertFalse(settings().isSuperCardDue());

        // User 10002 sees neither flag set by 10001.
        switchUser("10002");
        assertTrue(settings().isBoxNoticeReminderDue());
        assertTrue(settings().isSuperCardDue());

        switchUser("10001");
        settings().setBoxNoticeDue(false);
        assertTrue(settings().isBoxNoticeReminderDue());
        assertFalse(settings().isSuperCardDue());
    }

    @Test
    public void dayBoundariesAreLocalMidnight() {
        TimeZone zone = TimeZone.getDefault();
        try {
            // The zone is fixed to UTC+8 so the expected midnight is known, and it is restored in
            // finally so later tests keep the default.
            TimeZone.setDefault(TimeZone.getTimeZone("GMT+08:00"));
            long start = settings().getTodayStartTime();
            long now = System.currentTimeMillis() / 1000;
            // Times are in seconds. start + 28800 being a multiple of 86400 means start is 16:00
            // UTC of the previous day, which is 00:00 at UTC+8. The expiry is exactly 259200
            // seconds later.
            assertEquals(0, (start + 8 * 3600) % 86400);
            assertTrue(start <= now && now < start + 86400);
            assertEquals(start + 3 * 86400, settings().getThreeDayExpiryTime());
        } finally {
            TimeZone.setDefault(zone);
        }
    }
}
