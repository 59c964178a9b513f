/*
 * Holds the logged-in user and the selected sub-account in static fields, with accessors that fall
 * back to an empty string or zero when nobody is logged in. setCurrentUser and updateFromServer
 * decrypt the user's fields, then go through updateUser, which stores the user and saves it with
 * UserFileStore.saveUser. updateUser also clears the sub-account when the user id changes. logout
 * and cancelLogin clear both fields, then send their own broadcasts. A sub-account can be set only
 * while a user is logged in.
 */
package com.brivivia.sdk.common.user;

import android.content.Intent;
import android.text.TextUtils;

import com.brivivia.framework.debug.LogUtil;
import com.brivivia.framework.utils.BroadcastUtil;
import com.brivivia.framework.utils.ToastUtil;
import com.brivivia.sdk.api.SDKApi;
import com.brivivia.sdk.common.core.SDKActions;
import com.brivivia.sdk.common.entity.SubAccountInfo;
import com.brivivia.sdk.common.helper.BoxModeHelper;
import com.brivivia.sdk.common.helper.LoginNotifier;
import com.brivivia.sdk.common.statistic.thinking.event.EventTracker;
import com.brivivia.sdk.common.utils.AppUtil;
import com.brivivia.sdk.common.utils.SdkSettings;
import com.brivivia.sdk.data.remote.task.RemoteTask;

public class UserSession {

    /**
     * Null means logged out; isLoggedIn and most accessors depend on this field.
     */
    public static UserInfo currentUser;
    /**
     * Reset when the user id changes, when the session ends, and when getSubAccount is called
     * while logged out.
     */
    public static SubAccountInfo currentSubAccount;

    public static UserInfo getCurrentUser() {
        return currentUser;
    }

    /**
     * The user must be non-null, since its fields are read first. Name and phone are decrypted in
     * place, then the user is stored and saved before login listeners are notified, so the
     * listeners see the new currentUser.
     */
    public static void setCurrentUser(UserInfo user) {
        String nameOld = user.getUserName();
        String phoneOld = user.getBindPhoneNum();
        UserFileStore.decryptUserFields(user);
        String nameNew = user.getUserName();
        String phoneNew = user.getBindPhoneNum();
        LogUtil.d("UserUtil", "setCurrentUser," +
                "解密前," + "name=" + nameOld + ",phone=" + phoneOld
                + "\n" + "解密后," + "Name=" + nameNew + ",phone=" + phoneNew);
        updateUser(user);
        LoginNotifier.notifyLogin();
    }

    public static boolean isLoggedIn() {
        return currentUser != null;
    }

    public static String getUserId() {
        return isLoggedIn() ? currentUser.getUserId() : "";
    }

    public static String getUserName() {
        return isLoggedIn() ? currentUser.getUserName() : "";
    }

    public static String getToken() {
        return isLoggedIn() ? currentUser.getToken() : "";
    }

    public static double getWelfareCoin() {
        if (isLoggedIn()) {
            return currentUser.getWelfareCoin();
        } else {
            return 0;
        }
    }

    /**
     * Passes the balance to AppUtil.formatDecimal with 3 as the precision argument; a logged-out
     * session formats 0.
     */
    public static String getWelfareCoinText() {
        return AppUtil.formatDecimal(getWelfareCoin(), 3);
    }

    public static double getCoin() {
        if (isLoggedIn()) {
            return currentUser.getCoin();
        } else {
            return 0;
        }
    }

    public static String getCoinText() {
        return AppUtil.formatDecimal(getCoin(), 3);
    }

    public static double getBlackCoin() {
        if (isLoggedIn()) {
            return currentUser.getBlackCoin();
        } else {
            return 0;
        }
    }

    public static String getBlackCoinText() {
        return AppUtil.formatDecimal(getBlackCoin(), 3);
    }

    public static double getDianquan() {
        if (isLoggedIn()) {
            return currentUser.getDianquan();
        } else {
            return 0;
        }
    }

    public static String getDianquanText() {
        return AppUtil.formatDecimal(getDianquan(), 3);
    }

    public static double getWelfareCoinTodayExpireCount() {
        if (isLoggedIn()) {
            return currentUser.getWelfareCoinTodayExpireCount();
        } else {
            return 0;
        }
    }

    public static String getWelfareCoinTodayExpireCountText() {
        return AppUtil.formatDecimal(getWelfareCoinTodayExpireCount(), 3);
    }

    public static boolean isNewUser() {
        UserInfo userInfo = getCurrentUser();
        return userInfo != null && userInfo.getIsAppNewUser() == 1;
    }

    public static int getIsVip() {
        if (isLoggedIn()) {
            return currentUser.getIsVip();
        }
        return 0;
    }

    public static int getIsAgents() {
        if (isLoggedIn()) {
            return currentUser.getIsAgents();
        }
        return 0;
    }

    public static int getIsIdentityReg() {
        if (isLoggedIn()) {
            return currentUser.getIsIdentityReg();
        }
        return 0;
    }

    public static int getIsRealNameAuth() {
        if (isLoggedIn()) {
            return currentUser.getIsIdentityReg();
        }
        return 0;
    }

    /**
     * Defaults to 1, not 0, when no user is logged in.
     */
    public static int getLoginType() {
        if (isLoggedIn()) {
            return currentUser.getLoginType();
        }
        return 1;
    }

    /**
     * For a logged-in user, returns the user's ad channel id, with null turned into "". With no
     * user, it returns the APK channel id as a string.
     */
    public static String getAdChannelId() {
        String result = "";
        UserInfo userInfo = getCurrentUser();
        if (userInfo != null) {
            result = userInfo.getAdChannelId();
            if (result == null) {
                result = "";
            }
        } else {
            result = String.valueOf(AppUtil.getApkChannelId());
        }
        return result;
    }

    public static String getPhoneNum() {
        if (isLoggedIn()) {
            return currentUser.getBindPhoneNum();
        }

        return "";
    }

    public static String getChannelId() {
        String channelId;
        if (getCurrentUser() != null) {
            channelId = String.valueOf(AppUtil.getApkChannelId());
        } else {
            channelId = String.valueOf(AppUtil.getApkChannelId());
        }
        return channelId;
    }

    public static String getNickName() {
        if (isLoggedIn()) {
            return currentUser.getNickName();
        }

        return "";
    }

    public static String getUidToutiao() {
        UserInfo userInfo = getCurrentUser();
        if (userInfo != null) {
            return userInfo.getUidToutiao();
        } else {
            return "";
        }
    }

    public static String getUserHeadUrl() {
        if (isLoggedIn()) {
            return currentUser.getUserHeadUrl();
        }

        return "";
    }

    public static String getUserChannelId() {
        if (isLoggedIn()) {
            return currentUser.getUserChannelId();
        }

        return "";
    }

    /**
     * Called while logged out, it also drops any leftover sub-account and returns null.
     */
    public static SubAccountInfo getSubAccount() {
        if (isLoggedIn()) {
            return currentSubAccount;
        } else {
            currentSubAccount = null;
            return currentSubAccount;
        }
    }

    public static String getSubAccountName() {
        if (isLoggedIn()) {
            if(currentSubAccount != null) {
                return currentSubAccount.getName();
            }
        }
        return "";
    }

    /**
     * Ignored while logged out, so a sub-account cannot be set with no user behind it.
     */
    public static void setSubAccount(SubAccountInfo subAccount) {
        if (isLoggedIn()) {
            currentSubAccount = subAccount;
        }
    }

    /**
     * Logout tracking is skipped in restricted mode. Both fields are cleared before the
     * LOGOUT_SUCCESS broadcast, so receivers see a logged-out session.
     */
    public static void logout() {
        if (!AppUtil.isRestrictedMode()) {
            EventTracker.trackLogout();
        }
        currentUser = null;
        currentSubAccount = null;
        BroadcastUtil.sendBroadcast(new Intent(SDKActions.LOGOUT_SUCCESS));
    }
    
    /**
     * Blocks purchases only when restricted mode is on and the user's youth-mode state is 1. In
     * that case it also shows a toast before returning true.
     */
    public static boolean isPurchaseBlockedForMinor() {
        UserInfo userInfo = getCurrentUser();
        if (userInfo != null && AppUtil.isRestrictedMode() && userInfo.getYoungModState() == 1) {
            ToastUtil.show("青少年模式下，禁止充值购买交易。");
            return true;
        }
        return false;
    }

    /**
     * Returns the user's show-VIP-icon value only when getIsVip() is positive; non-VIP and
     * logged-out sessions give 0.
     */
    public static int getShowVipIcon() {
        int result = 0;
        if (isLoggedIn()) {
            result = currentUser.getIsVip();
            if (result > 0) {
                result = currentUser.getShowVipIcon();
            } else {
                result = 0;
            }
        }
        return result;
    }

    public static String getSessionToken() {
        if (isLoggedIn()) {
            return currentUser.getToken();
        }
        return "";
    }

    public static String getUserSimpleInfo() {
        if (isLoggedIn()) {
            final String userId = "userId：" + getUserId();
            final String userName = "\nuserName：" + getUserName();
            final String isNewUser = "\nisNewUser：" + isNewUser();
            return userId + userName + isNewUser;
        } else {
            return "未登录";
        }
    }

    /**
     * The sub-account is cleared when the new user is null, when there was no current user, or
     * when the ids differ; an update for the same id keeps it. saveUser returns false for null, so
     * passing null logs the session out without writing a file.
     */
    public static void updateUser(UserInfo user) {
        if (user == null || currentUser == null || !TextUtils.equals(user.getUserId(), currentUser.getUserId())) {
            currentSubAccount = null;
        }
        currentUser = user;
        UserFileStore.saveUser(currentUser);
    }

    /**
     * Acts only in box mode. Channel 6 stores the brand "KHY", and any other value stores "YOUYO".
     * UserFileStore's loaders compare this stored brand with each user's brand.
     */
    public static void switchChannel(int switchToBrandChannelId) {
        if (BoxModeHelper.isBoxMode()) {
            String brandGame = "YOUYO";
            if (switchToBrandChannelId == 6) {
                brandGame = "KHY";
            }
            SdkSettings.getDefaultInstance().setReceiveBoxBrand(brandGame);
        }
    }

    /**
     * 取消登录：丢弃当前用户并广播 LOGIN_CANCEL
     */
    public static void cancelLogin() {
        currentUser = null;
        currentSubAccount = null;
        // The in-progress flag is reset before the broadcast, so receivers already see no login in
        // progress.
        SDKApi.sIsLogining = false;
        BroadcastUtil.sendBroadcast(new Intent(SDKActions.LOGIN_CANCEL));
    }

    /**
     * 服务器下发的当前用户：解密后保存，并广播 USER_INFO_CHANGED
     */
    public static void updateFromServer(UserInfo user) {
        UserFileStore.decryptUserFields(user);
        updateUser(user);
        BroadcastUtil.sendBroadcast(new Intent(SDKActions.USER_INFO_CHANGED));
    }

    /**
     * 从服务器刷新当前用户（余额等），成功后广播 USER_INFO_CHANGED
     */
    public static void refreshUserInfo() {
        // Runs the USER_INFO remote request. On success, updateFromServer replaces the current
        // user with the returned one. On failure, only a debug log is written and the session
        // stays as it was.
        new RemoteTask<UserInfo>(RemoteTask.USER_INFO, UserInfo.class).execute(new RemoteTask.Callback<UserInfo>() {
            @Override
            public void onSuccess(UserInfo user) {
                updateFromServer(user);
            }

            @Override
            public void onFailure(String msg) {
                LogUtil.d("UserUtil", "refreshUserInfo failed," + msg);
            }
        });
    }
}
