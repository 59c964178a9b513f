/*
 * Exercises how users are saved as encrypted files named after the user id: one copy in a data
 * directory on external storage, one in a backup directory. It also covers how stored users are
 * found again. Tests that do not call mount get no data-directory copy and no package index entry,
 * yet the backup still lets findLoginUser succeed. The lookup order of findLoginUser is checked
 * step by step: the last file remembered in SdkSettings, then the file indexed for the game's
 * package in PackageUserIndex, then the most recently modified file. Cloud mode and box mode
 * change which users are returned, and users handed in by the host are never written to disk.
 */
package com.brivivia.sdk.common.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;

import com.brivivia.framework.utils.FileUtil;
import com.brivivia.sdk.SdkTestBase;
import com.brivivia.sdk.common.helper.AppInstallHelper;
import com.brivivia.sdk.common.helper.BoxModeHelper;
import com.brivivia.sdk.common.helper.CloudGameHelper;
import com.brivivia.sdk.common.utils.CryptoUtil;
import com.brivivia.sdk.common.utils.PackageUserIndex;
import com.brivivia.sdk.common.utils.PathConfig;
import com.brivivia.sdk.common.utils.SdkSettings;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.util.List;

public class UserFileStoreTest extends SdkTestBase {

    public UserInfo user(String userId, String phone) {
        // Each helper-made user has pinpai 5 and the given phone, and saving it must succeed.
        UserInfo user = UserInfo.fromJson("{\"userid\":\"" + userId + "\",\"phone\":\"" + phone + "\",\"pinpai\":5}");
        assertTrue(UserFileStore.saveUser(user));
        return user;
    }

    public void mount() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    public String packageFile() {
        return PackageUserIndex.getInstance().getFileName(game.getPackageName());
    }

    @Test
    public void saveUserWritesEncryptedCopiesAndRemembersThem() {
        mount();
        login();
        // The raw file text lacks the user name, while CryptoUtil.decrypt of the same text
        // contains it.
        String saved = new String(FileUtil.getFileData(PathConfig.userDataDir + "10001.uc"));
        assertFalse(saved.contains("player01"));
        assertTrue(CryptoUtil.decrypt(saved).contains("player01"));
        assertTrue(FileUtil.isExist(PathConfig.userDataBackupDir + "10001.uc"));
        // Both the remembered last file and the package index hold the bare file name, not a full
        // path.
        assertEquals("10001.uc", SdkSettings.getDefaultInstance().getLastUserDataFilePath());
        assertEquals("10001.uc", packageFile());
        assertEquals("player01", UserFileStore.loadCurrentUser().getUserName());
        assertEquals("13800000001", UserFileStore.loadUserByPackage().getBindPhoneNum());
    }

    @Test
    public void withoutExternalStorageOnlyTheBackupIsUsed() {
        login();
        assertFalse(FileUtil.isExist(PathConfig.userDataDir + "10001.uc"));
        // Without storage, the package index stays empty, so loadUserByPackage returns null.
        assertEquals("", packageFile());
        assertNull(UserFileStore.loadUserByPackage());
        assertEquals("player01", UserFileStore.findLoginUser().getUserName());
    }

    @Test
    public void findLoginUserTriesLastFileThenPackageThenNewestFile() {
        mount();
        user("20001", "");
        user("20002", "");
        // 20001 is made a minute newer, yet 20002 wins, because the last file written, saved
        // second, is tried before modification time.
        new File(PathConfig.userDataDir + "20001.uc").setLastModified(System.currentTimeMillis() + 60000);
        assertEquals("20002", UserFileStore.findLoginUser().getUserId());

        // Clearing the last-file setting lets the package index decide. Making 20001 a minute
        // older rules out recency as the reason it is found.
        SdkSettings.getDefaultInstance().setLastUserDataFilePath("");
        PackageUserIndex.getInstance().saveFileName(game.getPackageName(), "20001.uc");
        new File(PathConfig.userDataDir + "20001.uc").setLastModified(System.currentTimeMillis() - 60000);
        assertEquals("20001", UserFileStore.findLoginUser().getUserId());

        // With both the setting and the index empty, the newest file wins. That is 20002, since
        // 20001 was set a minute into the past.
        PackageUserIndex.getInstance().saveFileName(game.getPackageName(), "");
        assertEquals("20002", UserFileStore.findLoginUser().getUserId());
    }

    @Test
    public void cloudModesTakeTheHostUserAndLeaveTheDiskAlone() {
        login();
        // The session is cleared so the relaunch with the CLOUD_GAME_USER extra is the only source
        // of a user.
        UserSession.currentUser = null;
        UserInfo handed = UserInfo.fromJson("{\"userid\":\"30001\"}");
        game = Robolectric.buildActivity(Activity.class, new Intent().putExtra("CLOUD_GAME_USER", handed)).setup().get();
        initAgain();
        assertEquals("30001", UserSession.getUserId());
        assertTrue(SdkSettings.getDefaultInstance().isUserAutoLogin());
        // The handed-in user is logged in with auto-login on, but nothing is saved for it in
        // either directory.
        assertNull(UserFileStore.loadCurrentUser());
        assertFalse(FileUtil.isExist(PathConfig.userDataBackupDir + "30001.uc"));

        CloudGameHelper.cloudGameUser = null;
        // With no cloud user, findLoginUser returns the exact idle-user instance, while
        // findBestUser still returns null.
        AppInstallHelper.cloudIdleUser = handed;
        assertSame(handed, UserFileStore.findLoginUser());
        assertNull(UserFileStore.findBestUser());
    }

    @Test
    public void loadAllUsersKeepsPhoneBoundUsersOnly() {
        // 20001 has an empty phone, so loadAllUsers drops it. Only the logged-in user 10001, whose
        // bound phone is 13800000001, is kept.
        user("20001", "");
        login();
        List<UserInfo> all = UserFileStore.loadAllUsers();
        assertEquals(1, all.size());
        assertEquals("10001", all.get(0).getUserId());
    }

    @Test
    public void deleteAndClearRemoveTheFiles() {
        mount();
        login();
        user("20001", "");
        // A user parsed from empty JSON has no id, so deleteUser reports false.
        assertFalse(UserFileStore.deleteUser(UserInfo.fromJsonObject("{}")));
        assertTrue(UserFileStore.deleteUser(UserSession.getCurrentUser()));
        assertFalse(FileUtil.isExist(PathConfig.userDataDir + "10001.uc"));
        assertFalse(FileUtil.isExist(PathConfig.userDataBackupDir + "10001.uc"));
        // After 10001 is deleted from both directories, the remaining 20001 file is the one found.
        assertEquals("20001", UserFileStore.findLoginUser().getUserId());

        assertTrue(UserFileStore.clearUserFiles());
        assertNull(UserFileStore.findLoginUser());
    }

    @Test
    public void boxModeKeepsOnlyUsersOfTheReceivedBrand() {
        mount();
        login();
        // In box mode 1, the logged-in user is filtered out while the received brand is KHY and
        // returned again once it is YOUYO.
        BoxModeHelper.boxMode = 1;
        SdkSettings.getDefaultInstance().setReceiveBoxBrand("KHY");
        assertNull(UserFileStore.findLoginUser());
        SdkSettings.getDefaultInstance().setReceiveBoxBrand("YOUYO");
        assertEquals("10001", UserFileStore.findBestUser().getUserId());
        assertEquals("10001", UserFileStore.loadCurrentUser().getUserId());
    }
}
