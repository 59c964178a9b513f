/*
 * Stores SDK settings as key/value pairs through the BasePreferenceHelper getters and putters,
 * reached mostly through a lazily created shared instance. Many keys append
 * UserSession.getUserId(), and some also a game id, so each user keeps separate values in one
 * store. The reminder pairs save a time in epoch seconds, either three local midnights ahead or
 * today's local midnight, and the matching checks report due when nothing is stored or that time
 * has passed. Object and list values are kept as Gson JSON strings, with fallbacks when the string
 * is empty or cannot be parsed.
 */
package com.brivivia.sdk.common.utils;

import android.content.Context;
import android.text.TextUtils;

import com.brivivia.framework.FwManager;
import com.brivivia.framework.base.BasePreferenceHelper;
import com.brivivia.sdk.common.entity.GiftCopyConfigInfo;
import com.brivivia.sdk.common.entity.SdkAcceleratorConfigInfo;
import com.brivivia.sdk.common.user.UserSession;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.TimeZone;

public class SdkSettings extends BasePreferenceHelper {
    public SdkSettings(Context context, String preferenceName) {
        super(context, preferenceName);
    }

    /**
     * Shared instance, created on the first getInstance call and reused after that; it is public
     * and not final, so assigning it changes what every later getInstance call returns.
     */
    public static SdkSettings instance;

    /**
     * Synchronized so concurrent first calls build only one instance; only the context given on
     * the very first call is used, and later arguments are ignored.
     */
    public static synchronized SdkSettings getInstance(Context context) {
        if (instance == null) {
            instance = new SdkSettings(context, "btgo_setting");
        }
        return instance;
    }

    /**
     * Uses the same class lock as getInstance and re-enters it, so the shared instance is built
     * from FwManager's context if no earlier call created it.
     */
    public static synchronized SdkSettings getDefaultInstance() {
        return getInstance(FwManager.getContext());
    }

    public long getSystemMsgLastTime() {
        return getLong("SYSTEM_MSG_LAST_TIME", 0);
    }

    public void setPersonalMsgLastTime(long lastTime) {
        putLong("PERSONAL_MSG_LAST_TIME", lastTime);
    }

    public void setSystemMsgLastTime(long lastTime) {
        putLong("SYSTEM_MSG_LAST_TIME", lastTime);
    }

    /**
     * -1 stands for no id stored yet, as opposed to any id written by setAppPushMsgId.
     */
    public int getAppPushMsgId() {
        return getInt("APP_PUSH_MSG_ID", -1);
    }

    public void setAppPushMsgId(int appPushMsgId) {
        putInt("APP_PUSH_MSG_ID", appPushMsgId);
    }

    public int getTextPushMsgId() {
        return getInt("TEXT_PUSH_MSG_ID", -1);
    }

    public void setTextPushMsgId(int textPushMsgId) {
        putInt("TEXT_PUSH_MSG_ID", textPushMsgId);
    }

    /**
     * 游戏HD红点上次时间
     */
    public long getGameHdRedDotLastTime() {
        // The user id is appended with no separator; a null id becomes the text "null" by Java
        // string concatenation, so reads and writes made without an id share one key ending in
        // null.
        return getLong("SDK_GAME_HD_RED_DOT_LAST_TIME" + UserSession.getUserId(), 0);
    }

    public void setGameHdRedDotLastTime(long time) {
        putLong("SDK_GAME_HD_RED_DOT_LAST_TIME" + UserSession.getUserId(), time);
    }

    /**
     * 是否自动登录
     */
    public final boolean isUserAutoLogin() {
        return getBoolean("USER_IS_AUTO_LOGIN", false);
    }

    /**
     * Like isUserAutoLogin, declared final so subclasses cannot change how this flag is stored.
     */
    public final void setUserAutoLogin(boolean isUserAutoLogin) {
        putBoolean("USER_IS_AUTO_LOGIN", isUserAutoLogin);
    }

    /**
     * 当前用户是否已注销
     */
    public boolean isUserLogout() {
        return getBoolean("USER_IS_LOGOUT", false);
    }

    public void setUserLogout(boolean isUserLogout) {
        putBoolean("USER_IS_LOGOUT", isUserLogout);
    }

    public void setShowDownloadAppTip(boolean isShowed) {
        putBoolean("IS_SHOW_DOWNLOAD_APP_TIP", isShowed);
    }

    /**
     * 调试屏幕方向
     */
    public int getDebugScreenOrientation() {
        return getInt("SDK_DEBUG_SCREEN_ORIENTATION", 0);
    }

    /**
     * 调试有没有设置屏幕方向
     */
    public boolean isDebugScreenOrientationSet() {
        // Reads with a sentinel default of -100 so an unset key can be told apart from a stored 0,
        // which getDebugScreenOrientation cannot do; storing -100 itself would read back as not
        // set.
        return getInt("SDK_DEBUG_SCREEN_ORIENTATION", -100) != -100;
    }

    /**
     * 调试屏幕方向
     */
    public void setDebugScreenOrientation(int orientation) {
        putInt("SDK_DEBUG_SCREEN_ORIENTATION", orientation);
    }

    public void setServerHostType(int serverHostType) {
        putInt("SERVER_HOST_TYPE", serverHostType);
    }

    public int getServerHostType() {
        return getInt("SERVER_HOST_TYPE", -1);
    }

    /**
     * 是否首次加载SDK配置，默认首次
     */
    public int getFirstLoadSdkConfig() {
        // Defaults to 1, so a fresh store reports a first load until setFirstLoadSdkConfig writes
        // another value.
        return getInt("IS_FIRST_LOAD_SDK_CONFIG", 1);
    }

    /**
     * 是否首次加载SDK配置，默认首次
     */
    public void setFirstLoadSdkConfig(int firstLoadSdkConfig) {
         putInt("IS_FIRST_LOAD_SDK_CONFIG", firstLoadSdkConfig);
    }

    /**
     * 上次存取数据的文件路径
     */
    public String getLastUserDataFilePath() {
        return getString("LAST_USER_DATA_FILE_PATH", "");
    }

    /**
     * 设置上次存取数据的文件路径
     */
    public void setLastUserDataFilePath(String filePath) {
        putString("LAST_USER_DATA_FILE_PATH", filePath);
    }

    public String getRedDotVersion(int gameId) {
        // Key combines user and game, e.g. user id "123" and game 45 give
        // SDK_RED_DOT_VERSION_123_45, so each user keeps a separate version per game.
        return getString("SDK_RED_DOT_VERSION_" + UserSession.getUserId() + "_" + gameId, "");
    }

    public void setRedDotVersion(int gameId, String version) {
        putString("SDK_RED_DOT_VERSION_" + UserSession.getUserId() + "_" + gameId, version);
    }

    public long getRedDotLastTime(int gameId) {
        return getLong("SDK_RED_DOT_LAST_TIME_" + UserSession.getUserId() + "_" + gameId, 0);
    }

    public void setRedDotLastTime(int gameId, long redDotLastTime) {
        putLong("SDK_RED_DOT_LAST_TIME_" + UserSession.getUserId() + "_" + gameId, redDotLastTime);
    }

    public boolean isRedDotVersionPresent(int gameId) {
        // Uses "error" as the default to detect absence: any stored value, even an empty string,
        // yields true, while a stored literal "error" reads as absent.
        return !"error".equals(getString("SDK_RED_DOT_VERSION_" + UserSession.getUserId() + "_" + gameId, "error"));
    }

    public int getRedDotMsg() {
        return getInt("SDK_RED_DOT_MSG_" + UserSession.getUserId(), 0);
    }

    public void setRedDotMsg(int msg) {
        putInt("SDK_RED_DOT_MSG_" + UserSession.getUserId(), msg);
    }

    public int getPrivacyVersionCode() {
        return getInt("PRIVACY_VERSION_CODE", 0);
    }

    public void setPrivacyVersionCode(int privacyVersionCode) {
        putInt("PRIVACY_VERSION_CODE", privacyVersionCode);
    }

    /**
     * 七鱼应用Key
     */
    public void setQiyuAppKey(String qiyuAppKey) {
        putString("QIYU_APP_KEY", qiyuAppKey);
    }

    /**
     * 充值返利列表上次支付时间
     */
    public String getRebateListLastPayTime() {
        return getString("REBATE_LIST_LAST_PAY_TIME", "");
    }

    public void setRebateListLastPayTime(String rebateListLastPayTime) {
        putString("REBATE_LIST_LAST_PAY_TIME", rebateListLastPayTime);
    }

    /**
     * 应用是否使用过支付宝支付
     */
    public void setAppHasUsedAlipay(boolean isAppHasUsedAlipay) {
        putBoolean("APP_HAS_USED_ALIPAY", isAppHasUsedAlipay);
    }

    public int getPayTypeWhenClickPayNow() {
        return getInt("PAY_TYPE_WHEN_CLICK_PAY_NOW", 0);
    }

    /**
     * 首次打开游戏
     */
    public int getFirstOpenGame() {
        // -1 when no game id has been recorded by setFirstOpenGame.
        return getInt("IS_FIRST_OPEN_GAME", -1);
    }

    /**
     * 设置首次打开游戏
     */
    public void setFirstOpenGame(int gameId) {
        putInt("IS_FIRST_OPEN_GAME", gameId);
    }

    public void setPayTypeWhenClickPayNow(int payType) {
        putInt("PAY_TYPE_WHEN_CLICK_PAY_NOW", payType);
    }

    /**
     * 获取APP热门TIP标签列表
     */
    public List<String> getAppTipsList() {
        try {
            // The anonymous TypeToken subclass keeps the ArrayList<String> element type, which
            // Gson needs to build a typed list.
            Type listType = new TypeToken<ArrayList<String>>() {
            }.getType();
            // An unset key gives Gson an empty string, for which it returns null; malformed JSON
            // throws and is caught below, so callers must expect a null list.
            return new Gson().fromJson(getString("APP_TIPS_LIST_JSON", ""), listType);
        } catch (Exception e) {
            return null;
        }
    }

    public int getPmdTopNoticeTimes() {
        return getInt("SHOW_SDK_PMD_TOP_NOTICE_TIMES", 0);
    }

    public void setPmdTopNoticeTimes(int pmdTopNoticeTimes) {
        putInt("SHOW_SDK_PMD_TOP_NOTICE_TIMES", pmdTopNoticeTimes);
    }

    /**
     * 随机获取一个APP热门TIP标签
     */
    public String getRandomAppTip() {
        try {
            // Reads through the shared instance rather than this object, so the tips come from the
            // store that getDefaultInstance holds.
            List<String> list = SdkSettings.getDefaultInstance().getAppTipsList();
            if (list == null || list.size() == 0) {
                return "";
            }
            // nextInt(size) picks an index from 0 to size - 1; with three tips it returns index 0,
            // 1 or 2 with equal chance.
            return list.get(new Random().nextInt(list.size()));
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 是否支持加速
     */
    public int getSupportSpeed() {
        // -1 means the flag was never stored, a third state beside whatever values setSupportSpeed
        // writes.
        return getInt("IS_SUPPORT_SPEED", -1);
    }

    /**
     * 设置是否支持加速
     */
    public void setSupportSpeed(int isSupportSpeed) {
        putInt("IS_SUPPORT_SPEED", isSupportSpeed);
    }

    public boolean hasConfirmedPrivacyPolicy() {
        return getBoolean("HAS_CONFIRM_PRIVACY_POLICY", false);
    }

    public void setPrivacyPolicyConfirmed(boolean agreed) {
        putBoolean("HAS_CONFIRM_PRIVACY_POLICY", agreed);
    }

    public boolean hasLaunchedBtgoApp() {
        return getBoolean("HAS_LAUNCHERED_BTGO_APP", false);
    }

    public void setHasLaunchedBtgoApp(boolean hasLaunched) {
        putBoolean("HAS_LAUNCHERED_BTGO_APP", hasLaunched);
    }

    public boolean hasReportedActivation() {
        return getBoolean("HAS_REPORT_STATIS_ACTIVATION", false);
    }

    public void setHasReportedActivation(boolean hasReported) {
        putBoolean("HAS_REPORT_STATIS_ACTIVATION", hasReported);
    }

    public boolean hasReportedPrivacyAgreement() {
        return getBoolean("HAS_REPORT_STATIS_AGREE_PRIVACY_AGREEMENT", false);
    }

    public void setHasReportedPrivacyAgreement(boolean hasReported) {
        putBoolean("HAS_REPORT_STATIS_AGREE_PRIVACY_AGREEMENT", hasReported);
    }

    public boolean hasRequestedPermissionOnLaunch() {
        return getBoolean("HAS_REQUEST_PERMISSION_WHEN_LUANCH", false);
    }

    public void setRequestedPermissionOnLaunch(boolean isRequested) {
        putBoolean("HAS_REQUEST_PERMISSION_WHEN_LUANCH", isRequested);
    }

    /**
     * 获取缓存的头条OAID
     */
    public String getTouTiaoOaidCache() {
        return getString("TOU_TIAO_OAID_CACHE", "");
    }

    public void setTouTiaoOaidCache(String touTiaoOaidCache) {
        putString("TOU_TIAO_OAID_CACHE", touTiaoOaidCache);
    }

    /**
     * APP更新下载ID
     */
    public long getUpdateDownloadRequestId() {
        return getLong("UPDATE_DOWNLOAD_MANAGER_REQUEST_ID", 0);
    }

    public void setUpdateDownloadRequestId(long requestId) {
        putLong("UPDATE_DOWNLOAD_MANAGER_REQUEST_ID", requestId);
    }

    public int getUpdatePushMsgId() {
        return getInt("UPDATE_PUSH_MSG_ID", -1);
    }

    public void setUpdatePushMsgId(int updatePushMsgId) {
        putInt("UPDATE_PUSH_MSG_ID", updatePushMsgId);
    }

    /**
     * APP渠道id
     */
    public void setApkChannelId(long channelId) {
        putLong("APK_CHANNEL_ID", channelId);
    }

    public long getApkChannelId() {
        return getLong("APK_CHANNEL_ID", 0);
    }

    /**
     * 获取加速配置
     */
    public SdkAcceleratorConfigInfo getSpeedConfig() {
        try {
            // An unset key, an empty string or unparsable JSON all end with a freshly constructed
            // SdkAcceleratorConfigInfo instead of an exception.
            String json = getString("SDK_SPEED_CONFIG_" + UserSession.getUserId(), "");
            if (!TextUtils.isEmpty(json)) {
                return new Gson().fromJson(json, SdkAcceleratorConfigInfo.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new SdkAcceleratorConfigInfo();
    }

    public void setSpeedConfig(SdkAcceleratorConfigInfo config) {
        String userId = UserSession.getUserId();
        // Skips the write when the user id is null or empty, so configs are saved only under a
        // real id; a read made without an id then finds nothing and returns the default object.
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        putString("SDK_SPEED_CONFIG_" + userId, new Gson().toJson(config));
    }

    /**
     * 获取礼包口令配置
     */
    public GiftCopyConfigInfo getGiftCopyConfig() {
        try {
            // Same fallback as getSpeedConfig: unset or unreadable JSON gives a new
            // GiftCopyConfigInfo.
            String json = getString("SDK_FLOAT_WINDOW_GIFT_COPY_CONFIG_" + UserSession.getUserId(), "");
            if (!TextUtils.isEmpty(json)) {
                return new Gson().fromJson(json, GiftCopyConfigInfo.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new GiftCopyConfigInfo();
    }

    public void setGiftCopyConfig(GiftCopyConfigInfo config) {
        // As in setSpeedConfig, nothing is saved without a user id.
        String userId = UserSession.getUserId();
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        putString("SDK_FLOAT_WINDOW_GIFT_COPY_CONFIG_" + userId, new Gson().toJson(config));
    }

    public int getPromotionFloatViewId(String urlSign) {
        // A null or empty sign returns 0 without reading the store; the setter ignores such signs
        // too, so no key is ever just the bare prefix.
        if (TextUtils.isEmpty(urlSign)) {
            return 0;
        }
        return getInt("SHOW_SDK_PROMOTION_FLOAT_VIEW_ID_" + urlSign, 0);
    }

    public void setPromotionFloatViewId(String urlSign, int id) {
        if (TextUtils.isEmpty(urlSign)) {
            return;
        }
        putInt("SHOW_SDK_PROMOTION_FLOAT_VIEW_ID_" + urlSign, id);
    }

    public boolean isPmdTopNoticeDue() {
        // Value is the expiry in epoch seconds written by setPmdTopNoticeDue; 0 or less means no
        // suppression, so the notice is due.
        long value = getLong("SHOW_SDK_PMD_TOP_NOTICE_REMINDER_THREEDAY", 0);
        if (value <= 0) {
            return true;
        }
        // 如果value<当前时间的s，就到期了
        return value < System.currentTimeMillis() / 1000;
    }

    /**
     * true stores the expiry three local midnights ahead, keeping isPmdTopNoticeDue false until
     * then; false stores 0, making it due at once.
     */
    public void setPmdTopNoticeDue(boolean isDue) {
        if (isDue) {
            // getThreeDayExpiryTime subtracts (seconds + raw zone offset) mod 86400 from the
            // current seconds to reach local midnight, then adds three days; at UTC+8 with current
            // time 93600, (93600 + 28800) % 86400 = 36000, midnight is 57600 and the result is
            // 316800. Using the raw offset leaves daylight saving out.
            putLong("SHOW_SDK_PMD_TOP_NOTICE_REMINDER_THREEDAY", getThreeDayExpiryTime());
        } else {
            putLong("SHOW_SDK_PMD_TOP_NOTICE_REMINDER_THREEDAY", 0);
        }
    }

    /**
     * app安装日期
     */
    public long getFirstInstallDate() {
        return getLong("FIRST_INSTALL_DATE", 0);
    }

    /**
     * 判断盒联网关VIP弹窗是否到期
     */
    public boolean isBuildConnectionVipDialogDue() {
        // Same three-day expiry check as the top notice, but keyed per user.
        long value = getLong("BUILD_CONNECTION_VIP_DIALOG_NO_REMINDER_" + UserSession.getUserId(), 0);
        if (value <= 0) {
            return true;
        }
        // 如果value<当前时间的s，就到期了
        return value < System.currentTimeMillis() / 1000;
    }

    public void setBuildConnectionVipDialogDue(boolean isDue) {
        // Key built once so both branches write the same user's entry.
        String key = "BUILD_CONNECTION_VIP_DIALOG_NO_REMINDER_" + UserSession.getUserId();
        if (isDue) {
            putLong(key, getThreeDayExpiryTime());
        } else {
            putLong(key, 0);
        }
    }

    /**
     * 判断盒联网关VIP弹窗是否今日到期
     */
    public boolean isBuildConnectionVipDialogTodayDue() {
        // Holds a day start rather than an expiry: the check is false for the rest of the day the
        // value was written and true from the next local midnight on.
        long value = getLong("BUILD_CONNECTION_VIP_DIALOG_NO_REMINDER_TODAY_" + UserSession.getUserId(), 0);
        if (value <= 0) {
            return true;
        }
        // 如果value<今日开始时间，就到期了
        return value < getTodayStartTime();
    }

    public void setBuildConnectionVipDialogToday(boolean isToday) {
        String key = "BUILD_CONNECTION_VIP_DIALOG_NO_REMINDER_TODAY_" + UserSession.getUserId();
        // Example: a call at 15:00 on day D stores D's midnight; later that day it equals
        // getTodayStartTime, so not due; on D+1 today's start is 86400 larger and the check
        // returns true.
        if (isToday) {
            putLong(key, getTodayStartTime());
        } else {
            putLong(key, 0);
        }
    }

    /**
     * 判断游戏活动公告弹窗是否今日到期
     */
    public boolean isGameActivityNoticeDue() {
        // Same once-per-day pattern as the connection VIP dialog, under a separate per-user key.
        long value = getLong("GAME_ACTIVITY_NOTICE_NO_REMINDER_TODAY_" + UserSession.getUserId(), 0);
        if (value <= 0) {
            return true;
        }
        // 如果value<今日开始时间，就到期了
        return value < getTodayStartTime();
    }

    public void setGameActivityNoticeDue(boolean isToday) {
        String key = "GAME_ACTIVITY_NOTICE_NO_REMINDER_TODAY_" + UserSession.getUserId();
        if (isToday) {
            putLong(key, getTodayStartTime());
        } else {
            putLong(key, 0);
        }
    }

    /**
     * 判断盒子公告弹窗是否三天到期
     */
    public boolean isBoxNoticeReminderDue() {
        long value = getLong("BOX_NOTICE_NO_REMINDER_THREEDAY_" + UserSession.getUserId(), 0);
        if (value <= 0) {
            return true;
        }
        // 如果value<当前时间的s，就到期了
        return value < System.currentTimeMillis() / 1000;
    }

    public void setBoxNoticeDue(boolean isDue) {
        String key = "BOX_NOTICE_NO_REMINDER_THREEDAY_" + UserSession.getUserId();
        // true suppresses the box notice until the third local midnight ahead; false stores 0 and
        // makes it due.
        if (isDue) {
            putLong(key, getThreeDayExpiryTime());
        } else {
            putLong(key, 0);
        }
    }

    /**
     * 获取三天后0点到期的时间戳，单位为秒
     */
    public final long getThreeDayExpiryTime() {
        // 获取当前时间的 Unix 时间戳（单位为秒）
        long currentTime = System.currentTimeMillis() / 1000;
        // 计算当前时间所在天的开始时间的时间戳（单位为秒）
        long todayStartTime = currentTime - (currentTime + TimeZone.getDefault().getRawOffset() / 1000) % 86400;
        // 计算3天连续0点到期的时间戳（单位为秒）
        return todayStartTime + 3 * 86400;
    }

    /**
     * 获取今日开始时间
     */
    public final long getTodayStartTime() {
        // 获取当前时间的 Unix 时间戳（单位为秒）
        long currentTime = System.currentTimeMillis() / 1000;
        // 计算当前时间所在天的开始时间的时间戳（单位为秒）
        return currentTime - (currentTime + TimeZone.getDefault().getRawOffset() / 1000) % 86400;
    }

    /**
     * 判断浮窗区服信息弹窗是否今日到期
     */
    public boolean isFloatWindowServerInfoDue() {
        long value = getLong("SDK_FLOAT_WINDOW_SERVER_INFO_NO_REMINDER_TODAY_" + UserSession.getUserId(), 0);
        if (value <= 0) {
            return true;
        }
        // 如果value<今日开始时间，就到期了
        return value < getTodayStartTime();
    }

    public void setFloatWindowServerInfoDue(boolean isDue) {
        String key = "SDK_FLOAT_WINDOW_SERVER_INFO_NO_REMINDER_TODAY_" + UserSession.getUserId();
        // Passing true stores today's start, so isFloatWindowServerInfoDue returns false until the
        // next local midnight; false stores 0, making it due.
        if (isDue) {
            putLong(key, getTodayStartTime());
        } else {
            putLong(key, 0);
        }
    }

    /**
     * 是否开启手机注册
     */
    public boolean isPhoneRegOpen() {
        return getBoolean("SDK_IS_OPEN_PHONE_REG", false);
    }

    /**
     * 设置是否开启手机注册
     */
    public void setPhoneRegOpen(boolean isOpen) {
        putBoolean("SDK_IS_OPEN_PHONE_REG", isOpen);
    }

    /**
     * 是否在手机登录页面显示账号登录入口
     */
    public boolean isAccountLoginInPhonePageOpen() {
        return getBoolean("SDK_IS_OPEN_ACCOUNT_LOGIN_IN_PHONE_PAGE", false);
    }

    /**
     * 设置手机登录页面是否显示账号登录入口
     */
    public void setAccountLoginInPhonePageOpen(boolean isOpen) {
        putBoolean("SDK_IS_OPEN_ACCOUNT_LOGIN_IN_PHONE_PAGE", isOpen);
    }

    /**
     * 是否QJL登录成功
     */
    public boolean isQjlLoginSuccess() {
        return getBoolean("IS_QJL_LOGIN_SUCCESS", false);
    }

    /**
     * 设置QJL登录成功
     */
    public void setQjlLoginSuccess(boolean isQjlLoginSuccess) {
        putBoolean("IS_QJL_LOGIN_SUCCESS", isQjlLoginSuccess);
    }

    /**
     * 强制注册引导弹窗是否显示过
     */
    public boolean isForceRegGuideDialogShowed() {
        // This flag is shared by all users, unlike the per-user reminder keys.
        return getBoolean("IS_SDK_FORCE_REG_GUIDE_DIALOG_SHOWED", false);
    }

    /**
     * 设置强制注册引导弹窗显示过
     */
    public void setForceRegGuideDialogShowed(boolean isShowed) {
        putBoolean("IS_SDK_FORCE_REG_GUIDE_DIALOG_SHOWED", isShowed);
    }

    /**
     * 超级卡弹窗是否到期
     */
    public boolean isSuperCardDue() {
        // Per-user three-day expiry; 0 or a time already passed means due.
        long value = getLong("SUPER_CARD_NO_REMINDER_THREEDAY_" + UserSession.getUserId(), 0);
        if (value <= 0) {
            return true;
        }
        // 如果value<当前时间的s，就到期了
        return value < System.currentTimeMillis() / 1000;
    }

    public void setSuperCardDue(boolean isDue) {
        String key = "SUPER_CARD_NO_REMINDER_THREEDAY_" + UserSession.getUserId();
        // true stores three local midnights ahead via getThreeDayExpiryTime; false clears the
        // entry to 0.
        if (isDue) {
            putLong(key, getThreeDayExpiryTime());
        } else {
            putLong(key, 0);
        }
    }

    public String getReceiveBoxBrand() {
        // Empty string until setReceiveBoxBrand stores a brand.
        return getString("KEY_SDK_RECEIVE_BOX_BRAND", "");
    }

    public void setReceiveBoxBrand(String brand) {
        putString("KEY_SDK_RECEIVE_BOX_BRAND", brand);
    }
}
