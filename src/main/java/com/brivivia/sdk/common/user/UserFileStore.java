/*
 * Persists user records as encrypted JSON files named after the user id plus ".uc". Each record
 * goes to a backup directory and, when external storage is available, to a primary directory as
 * well. Reads prefer the primary copy and fall back to the backup, then decrypt and parse it; in
 * box mode with a received brand, only users whose brand matches are kept. In cloud-game or
 * cloud-idle mode most loaders and saveUser return early, and findLoginUser takes the user from a
 * helper instead. Otherwise findLoginUser tries three sources in order: the file name last saved
 * in settings, the file indexed under the running package, then the first file in the sorted
 * directory listing.
 */
package com.brivivia.sdk.common.user;

import android.text.TextUtils;

import com.brivivia.framework.FwManager;
import com.brivivia.framework.debug.LogUtil;
import com.brivivia.framework.utils.FileUtil;
import com.brivivia.framework.utils.RSAUtil;
import com.brivivia.sdk.common.helper.AppInstallHelper;
import com.brivivia.sdk.common.helper.BoxModeHelper;
import com.brivivia.sdk.common.helper.CloudGameHelper;
import com.brivivia.sdk.common.utils.AppUtil;
import com.brivivia.sdk.common.utils.CryptoUtil;
import com.brivivia.sdk.common.utils.PackageUserIndex;
import com.brivivia.sdk.common.utils.PathConfig;
import com.brivivia.sdk.common.utils.SdkSettings;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class UserFileStore {

    /**
     * Suffix appended to a user id to form the file name; an id of "42" yields "42.uc".
     */
    private static final String USER_DATA_FILE_EXT = ".uc";

    /**
     * Keeps only stored users with a non-empty bound phone number. The result is an empty list,
     * never null, when nothing is on disk or loading fails, because a null from loadUsersFromDisk
     * skips the loop.
     */
    public static List<UserInfo> loadAllUsers() {
        List<UserInfo> all = loadUsersFromDisk();
        List<UserInfo> result = new ArrayList<UserInfo>();
        if (all != null && all.size() > 0) {
            for (UserInfo user : all) {
                if (!TextUtils.isEmpty(user.getBindPhoneNum())) {
                    result.add(user);
                }
            }
        }

        return result;
    }

    /**
     * Encrypts the user's JSON and writes the backup copy first, then records the file name as the
     * last user. Only if external storage is available does it write the primary copy and index
     * the file name under the current package. Returns true once the backup is written, even when
     * the primary copy is skipped. Returns false for a null user, cloud modes, empty JSON or any
     * exception.
     */
    public static boolean saveUser(UserInfo user) {
        if (user == null) {
            return false;
        }

        try {
            boolean isCloudOrCloudApp = CloudGameHelper.isCloudGameMode() || AppInstallHelper.isCloudIdleMode();
            if (isCloudOrCloudApp) {
                return false;
            }

            String nameOld = user.getUserName();
            String phoneOld = user.getBindPhoneNum();
            // Decryption changes the passed user in place, so the caller's object holds the
            // decrypted name and phone afterwards, and these are what get serialized.
            decryptUserFields(user);
            String nameNew = user.getUserName();
            String phoneNew = user.getBindPhoneNum();
            LogUtil.d("UserUtil", "saveUserData," +
                    "解密前," + "name=" + nameOld + ",phone=" + phoneOld
                    + "\n" + "解密后," + "Name=" + nameNew + ",phone=" + phoneNew);

            String userDataFileName = getFileName(user);
            String userDataFilePath = PathConfig.userDataDir + userDataFileName;
            String userDataFilePathBackup = PathConfig.userDataBackupDir + userDataFileName;
            String json = user.toString();
            if (!TextUtils.isEmpty(json)) {
                // The same encrypted bytes go into both copies, so readUserFile can decode
                // whichever copy it finds.
                byte[] data = CryptoUtil.encrypt(json).getBytes();

                // createFile runs only for a missing file; rewriteData then replaces any existing
                // contents.
                if (!FileUtil.isExist(userDataFilePathBackup)) {
                    FileUtil.createFile(userDataFilePathBackup, 1);
                }
                FileUtil.rewriteData(userDataFilePathBackup, data);
                // The settings entry is updated before the storage check, so loadCurrentUser can
                // still find this user through the backup copy when no primary copy was written.
                SdkSettings.getDefaultInstance().setLastUserDataFilePath(userDataFileName);
                if (FileUtil.isSDCardAvailable()) {
                    if (!FileUtil.isExist(userDataFilePath)) {
                        FileUtil.createFile(userDataFilePath, 1);
                    }
                    FileUtil.rewriteData(userDataFilePath, data);
                    PackageUserIndex.getInstance().saveFileName(FwManager.getContext().getPackageName(), userDataFileName);
                }
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }
    
    /**
     * Reads the file named by the settings entry that saveUser writes. Returns null in cloud
     * modes, for an empty name, or on any exception.
     */
    public static UserInfo loadCurrentUser() {
        UserInfo result = null;
        try {

            boolean isCloudOrCloudApp = CloudGameHelper.isCloudGameMode() || AppInstallHelper.isCloudIdleMode();
            if (isCloudOrCloudApp) {
                return result;
            }

            String fileName = SdkSettings.getDefaultInstance().getLastUserDataFilePath();

            result = readUserFile(fileName);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        return result;
    }

    /**
     * Reads "<userId>.uc" without the cloud-mode check the other loaders make. An empty id gives
     * an empty name, which readUserFile turns into null.
     */
    public static UserInfo loadUser(String userId) {
        return readUserFile(toFileName(userId));
    }

    /**
     * Reads the file that saveUser indexed under the running app's package name.
     */
    public static UserInfo loadUserByPackage() {
        UserInfo result = null;
        try {

            boolean isCloudOrCloudApp = CloudGameHelper.isCloudGameMode() || AppInstallHelper.isCloudIdleMode();
            if (isCloudOrCloudApp) {
                return result;
            }

            String pkgName = FwManager.getContext().getPackageName();
            String fileName = PackageUserIndex.getInstance().getFileName(pkgName);
            result = readUserFile(fileName);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        return result;
    }

    /**
     * Takes the first entry from loadUsersFromDisk, so the choice follows the order
     * FileUtil.getFileSort returns. Returns null when no user passes the loading filters.
     */
    public static UserInfo findBestUser() {

        boolean isCloudOrCloudApp = CloudGameHelper.isCloudGameMode() || AppInstallHelper.isCloudIdleMode();
        if (isCloudOrCloudApp) {
            return null;
        }

        ArrayList<UserInfo> allUsers = loadUsersFromDisk();
        if (allUsers != null && allUsers.size() > 0) {
            return allUsers.get(0);
        }
        return null;
    }

    /**
     * In cloud-game or cloud-idle mode the user comes from the matching helper, and auto-login is
     * turned on when one is found. The disk lookups are not tried in those modes, even when the
     * helper returns null.
     */
    public static UserInfo findLoginUser() {
        UserInfo result;
        try {
            if (CloudGameHelper.isCloudGameMode()) {
                result = CloudGameHelper.getCloudGameUser();
                if (result != null) {
                    LogUtil.d("btgo", "云游戏模式-盒子传过来的账号：" + result.getUserId());
                    SdkSettings.getDefaultInstance().setUserAutoLogin(true);
                }
                return result;
            } else if (AppInstallHelper.isCloudIdleMode()) {
                result = AppInstallHelper.getCloudIdleUser();
                if (result != null) {
                    LogUtil.d("btgo", "云挂机模式-盒子传过来的账号：" + result.getUserId());
                    SdkSettings.getDefaultInstance().setUserAutoLogin(true);
                }
                return result;
            }

            // Outside cloud modes, three disk lookups run in order and the first non-null result
            // wins.
            result = loadCurrentUser();
            if (result != null) {
                LogUtil.d("btgo", "SP中找到账号：" + result.getUserId());
                return result;
            }

            result = loadUserByPackage();
            if (result != null) {
                LogUtil.d("btgo", "sd卡中根据包名找到账号：" + result.getUserId());
                return result;
            }

            result = findBestUser();
            if (result != null) {
                LogUtil.d("btgo", "sd卡中挑选到最优的账号：" + result.getUserId());
                return result;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Returns true whenever no exception occurs, including when neither copy existed. Returns
     * false for a null user, an empty id or a failure.
     */
    public static boolean deleteUser(UserInfo user) {
        if (user == null) {
            return false;
        }

        try {
            String fileName = getFileName(user);
            // An empty id gives no file name; the paths would then point at the directories.
            if (TextUtils.isEmpty(fileName)) {
                return false;
            }
            String userDataFilePath = PathConfig.userDataDir + fileName;
            String userDataFilePathBackup = PathConfig.userDataBackupDir + fileName;

            // Each copy is removed only if it exists.
            if (FileUtil.isSDCardAvailable() && FileUtil.isExist(userDataFilePath)) {
                FileUtil.deleteFile(userDataFilePath);
            }
            if (FileUtil.isExist(userDataFilePathBackup)) {
                FileUtil.deleteFile(userDataFilePathBackup);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        return true;
    }

    /**
     * Deletes both whole directories rather than single files, and the primary one only when
     * external storage is available. As in deleteUser, true only means no exception was thrown.
     */
    public static boolean clearUserFiles() {
        try {
            String userDataDirPath = PathConfig.userDataDir;
            String userDataBackupDirPath = PathConfig.userDataBackupDir;

            if (FileUtil.isSDCardAvailable() && FileUtil.isExist(userDataDirPath)) {
                FileUtil.deleteFile(userDataDirPath);
            }

            if (FileUtil.isExist(userDataBackupDirPath)) {
                FileUtil.deleteFile(userDataBackupDirPath);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        return true;

    }

    /**
     * Lists the primary directory when storage is available, and lists the backup only if that
     * gives no files, so the two directories are not merged. Returns null when both are empty or
     * on any exception. Otherwise it returns a list, which may be empty after filtering.
     */
    public static ArrayList<UserInfo> loadUsersFromDisk() {
        try {
            String userDataFileDir = PathConfig.userDataDir;
            String userDataFileDirBackup = PathConfig.userDataBackupDir;

            List<File> files = null;
            if (FileUtil.isSDCardAvailable() && FileUtil.isExist(userDataFileDir)) {
                files = FileUtil.getFileSort(userDataFileDir);
            }
            if (files == null || files.size() == 0) {
                if (FileUtil.isExist(userDataFileDirBackup)) {
                    files = FileUtil.getFileSort(userDataFileDirBackup);
                }
            }
            if (files == null || files.size() == 0) {
                return null;
            }

            ArrayList<UserInfo> list = new ArrayList<UserInfo>();
            for (int i = 0; i < files.size(); i++) {
                File file = files.get(i);

                // A file is skipped without notice if it is empty, does not decrypt to text, or
                // does not parse.
                byte[] datas = FileUtil.getFileData(file.getAbsolutePath());
                if (datas != null && datas.length > 0) {
                    String enc = new String(datas);
                    String content = CryptoUtil.decrypt(enc);
                    if (!TextUtils.isEmpty(content)) {
                        UserInfo user = UserInfo.fromJsonObject(content);
                        if (user != null) {
                            final String boxBrand = SdkSettings.getDefaultInstance().getReceiveBoxBrand();
                            // Outside box mode, or in box mode with no received brand, every
                            // parsed user is kept.
                            boolean isValid = !BoxModeHelper.isBoxMode() || TextUtils.isEmpty(boxBrand);
                            if (isValid) {
                                LogUtil.d("BoxBroadcastReceiver", "-->>BB sd uid：" + user.getUserId());
                                LogUtil.d("btgo", "--sd卡中缓存的账号：" + user.getUserId());
                                list.add(user);
                            } else {
                                // The received brand maps to a number: "YOUYO" to 5, "KHY" to 6,
                                // anything else to 0. A user is kept only when that number is
                                // non-zero and equals user.getBrand(). For example, with brand
                                // "KHY" a user of brand 6 stays and a user of brand 5 is dropped.
                                int boxBrandId = 0;
                                if ("YOUYO".equals(boxBrand)) {
                                    boxBrandId = 5;
                                } else if ("KHY".equals(boxBrand)) {
                                    boxBrandId = 6;
                                }
                                LogUtil.d("BoxBroadcastReceiver", "-->>AA ApkChannelId："
                                        + AppUtil.getApkChannelId() + ", spGameBrand："
                                        + boxBrand + ", user.getBrand()："
                                        + user.getBrand() + ", boxBrand："
                                        + boxBrandId + ", userId："
                                        + user.getUserId());
                                if (boxBrandId != 0 && boxBrandId == user.getBrand()) {
                                    LogUtil.d("BoxBroadcastReceiver", "-->>AA sd uid：" + user.getUserId());
                                    LogUtil.d("btgo", "--sd卡中缓存的账号：" + user.getUserId());
                                    list.add(user);
                                }
                            }
                        }
                    }
                }
            }
            return list;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

    }

    public static String getFileName(UserInfo user) {
        if (user == null) {
            return "";
        }
        return toFileName(user.getUserId());
    }

    public static String toFileName(String userId) {
        if (TextUtils.isEmpty(userId)) {
            return "";
        }
        return userId + USER_DATA_FILE_EXT;
    }

    /**
     * Tries the primary directory first, and only a null read falls through to the backup copy.
     * The bytes are decrypted and parsed, then put through the same box-mode brand check as in
     * loadUsersFromDisk. Returns null for an empty name, missing or empty data, failed parsing or
     * a brand mismatch.
     */
    public static UserInfo readUserFile(String fileName) {
        byte[] datas = null;
        if (!TextUtils.isEmpty(fileName)) {
            String userDataFilePathDir = PathConfig.userDataDir;
            String userDataFilePathDirBackup = PathConfig.userDataBackupDir;
            if (FileUtil.isSDCardAvailable() && FileUtil.isExist(userDataFilePathDir)) {
                datas = FileUtil.getFileData(userDataFilePathDir + fileName);
            }
            if (datas == null) {
                if (FileUtil.isExist(userDataFilePathDirBackup)) {
                    datas = FileUtil.getFileData(userDataFilePathDirBackup + fileName);
                }
            }
            if (datas != null && datas.length > 0) {
                String enc = new String(datas);
                String content = CryptoUtil.decrypt(enc);
                if (!TextUtils.isEmpty(content)) {
                    UserInfo user = UserInfo.fromJsonObject(content);
                    if (user == null) {
                        return null;
                    }
                    String boxBrand = SdkSettings.getDefaultInstance().getReceiveBoxBrand();
                    boolean isValid = !BoxModeHelper.isBoxMode() || TextUtils.isEmpty(boxBrand);
                    if (isValid) {
                        LogUtil.d("BoxBroadcastReceiver", "-->BB normal back：" + user.getUserId());
                        LogUtil.d("btgo", "--正常返回：" + user.getUserId());
                        return user;
                    }
                    int boxBrandId = 0;
                    if ("YOUYO".equals(boxBrand)) {
                        boxBrandId = 5;
                    } else if ("KHY".equals(boxBrand)) {
                        boxBrandId = 6;
                    }
                    LogUtil.d("BoxBroadcastReceiver", "-->AA check brand,gameBrand："
                            + boxBrand + ",user.getBrand()：" + user.getBrand());
                    // An unrecognized received brand gives 0 here, so it matches users whose
                    // getBrand() is 0.
                    if (boxBrandId == user.getBrand()) {
                        LogUtil.d("BoxBroadcastReceiver", "-->AA check brand,getUserId：" + user.getUserId());
                        LogUtil.d("btgo", "--返回对应品牌账号：" + user.getUserId());
                        return user;
                    }
                }
            }
        }

        return null;
    }

    /**
     * Tries to decrypt the name and the bound phone with the RSA public key, each field on its
     * own. A result replaces a field only when it is non-empty and shorter than 25 characters;
     * otherwise the field keeps its current value. A failure on one field is printed and does not
     * stop the other. Nothing is changed in restricted mode.
     */
    public static void decryptUserFields(UserInfo user) {
        if (AppUtil.isRestrictedMode()) {
            return;
        }

        {
            String encrypted = user.getUserName();
            try {
                String decrypted = RSAUtil.decryptWithPublicKey(encrypted);
                if (!TextUtils.isEmpty(decrypted) && decrypted.length() < 25) {
                    user.setUserName(decrypted);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        {
            String encrypted = user.getBindPhoneNum();
            try {
                String decrypted = RSAUtil.decryptWithPublicKey(encrypted);
                if (!TextUtils.isEmpty(decrypted) && decrypted.length() < 25) {
                    user.setBindPhoneNum(decrypted);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
