/*
 * Static helpers for channel id lookup, unit and money formatting, app and device facts, and
 * actions on pages, the keyboard, the clipboard and other apps. Many methods take the application
 * context from FwManager.getContext, so that framework must be set up before they run. The channel
 * and restricted-mode values are public static fields; the channel getters fall back through them
 * in a fixed order.
 */
package com.brivivia.sdk.common.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.brivivia.framework.FwManager;
import com.brivivia.framework.debug.LogUtil;
import com.brivivia.framework.helper.ActivityHolder;
import com.brivivia.sdk.common.core.SdkGlobalConfig;
import com.brivivia.sdk.common.entity.BtgoAppInfo;
import com.brivivia.sdk.common.helper.ActivityNavigator;
import com.brivivia.sdk.common.user.UserSession;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Locale;

/**
 * 应用、渠道、设备信息、金额格式，以及页面、键盘、外部应用相关工具
 */
public class AppUtil {

    // 当前使用的渠道号，0 表示未设置
    public static long channelId;
    // 宿主配置的渠道号（SDK_CHANNEL_ID）
    public static long hostChannelId;
    /**
     * Starts as an empty string rather than null, so getToutiaoChannelId returns non-null until
     * something assigns null.
     */
    public static String toutiaoChannelId = "";
    // 受限模式（SDK_RESTRICTED_MODE）
    public static boolean restrictedMode;

    /**
     * 当前渠道号：已设置的渠道号，否则 APK 渠道号
     */
    public static long getChannelId() {
        // Only a value above zero counts as set, so 0 or a negative value falls through. For
        // example, channelId 0 with a stored APK id of 0 and hostChannelId 1001 gives 1001 via
        // getApkChannelId.
        return channelId > 0 ? channelId : getApkChannelId();
    }

    public static void setChannelId(long id) {
        channelId = id;
    }

    /**
     * APK 渠道号：本地记录的渠道号，否则宿主配置的渠道号
     */
    public static long getApkChannelId() {
        // The id stored in SdkSettings wins when it is positive. Otherwise hostChannelId is
        // returned as it is, which may itself be 0.
        long apkChannelId = SdkSettings.getDefaultInstance().getApkChannelId();
        return apkChannelId > 0 ? apkChannelId : hostChannelId;
    }

    public static String getToutiaoChannelId() {
        return toutiaoChannelId;
    }

    /**
     * dp 转 px
     */
    public static int dip2px(float dp) {
        float density = FwManager.getContext().getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive results to the nearest pixel. For
        // example, 10 dp at density 2.75 gives 27.5 + 0.5 = 28.0, so 28.
        return (int) (dp * density + 0.5f);
    }

    /**
     * 保留 scale 位小数（舍去多余位），去掉末尾的 0
     */
    public static String formatDecimal(double value, int scale) {
        // valueOf works from the double's shortest decimal string, so 0.1 stays exactly 0.1. DOWN
        // truncates toward zero: 12.349 at scale 2 gives 12.34, and 2.50 gives 2.5. toPlainString
        // prints 30 as 30 instead of the 3E+1 that stripTrailingZeros produces.
        return BigDecimal.valueOf(value).setScale(scale, RoundingMode.DOWN).stripTrailingZeros().toPlainString();
    }

    /**
     * 金额文本，最多 2 位小数
     */
    public static String formatMoney(double money) {
        return formatDecimal(money, 2);
    }

    /**
     * 金额四舍五入到 2 位小数
     */
    public static double roundMoney(double money) {
        // HALF_UP on the decimal form rounds 2.345 to 2.35 and 1.005 to 1.01. formatMoney would
        // cut those same inputs to 2.34 and 1.
        return BigDecimal.valueOf(money).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    /**
     * 现金无法支付的金额（不足 1 分）
     */
    public static boolean isCashUnsupported(double money) {
        // Zero and negative amounts return false. For example, 0.005 returns true and 0.01 returns
        // false.
        return money > 0 && money < 0.01;
    }

    /**
     * 文案原样返回（文案中没有占位符）
     */
    public static String formatText(String text) {
        return text;
    }

    /**
     * 货币名称
     */
    public static String getCoinName(int resId) {
        return FwManager.getContext().getString(resId);
    }

    /**
     * 应用名称
     */
    public static String getAppName(Context context) {
        try {
            return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 应用版本号
     */
    @SuppressWarnings("deprecation")
    public static int getAppVersionCode() {
        try {
            Context context = FwManager.getContext();
            // versionCode is the deprecated int field, hence the suppression; any failure yields
            // 0.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * 可用内存（字节）
     */
    public static long getAvailableMemory() {
        ActivityManager am = (ActivityManager) FwManager.getContext().getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(info);
        return info.availMem;
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    /**
     * 机器码（ANDROID_ID）
     */
    public static String getMachineCode() {
        return Settings.Secure.getString(FwManager.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * 屏幕分辨率，如 1080x1920
     */
    public static String getResolution() {
        DisplayMetrics dm = FwManager.getContext().getResources().getDisplayMetrics();
        // Width comes first and follows the current orientation, so a landscape screen reports a
        // string like 1920x1080.
        return dm.widthPixels + "x" + dm.heightPixels;
    }

    public static int getSdkInt() {
        return Build.VERSION.SDK_INT;
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * 是否安装了某个应用
     */
    public static boolean isAppInstalled(String packageName) {
        try {
            // Only NameNotFoundException maps to false; any other exception from the lookup
            // reaches the caller.
            FwManager.getContext().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isRestrictedMode() {
        return restrictedMode;
    }

    /**
     * 是否可以初始化第三方 SDK（已同意隐私政策）
     */
    public static boolean canInitSdk(Context context) {
        // Reads the consent flag through the SdkSettings instance for the given context, not the
        // default instance used by getApkChannelId.
        return SdkSettings.getInstance(context).hasConfirmedPrivacyPolicy();
    }

    /**
     * 未登录时关闭当前页面
     */
    public static void checkOnResume() {
        // Only the activity that ActivityHolder reports as current is finished, and it need not be
        // the caller. Nothing happens when the user is logged in or when no activity is tracked.
        if (!UserSession.isLoggedIn()) {
            Activity activity = ActivityHolder.getInstance().getCurrentActivity();
            if (activity != null) {
                LogUtil.d("AppUtil", "未登录，关闭页面 " + activity.getClass().getSimpleName());
                activity.finish();
            }
        }
    }

    /**
     * 关闭所有页面并结束进程
     */
    public static void exitApp() {
        // Activities are finished first because killProcess ends the process and no code after it
        // runs.
        ActivityHolder.getInstance().finishAll();
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /**
     * 隐藏软键盘
     */
    public static void hideKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        // With nothing focused, the decor view still supplies the window token that
        // hideSoftInputFromWindow needs.
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * 弹出软键盘
     */
    public static void showKeyboard(Activity activity, View view) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_IMPLICIT marks the request as not user-initiated, so the input method may decline
        // to show.
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * 是否已安装盒子
     */
    public static boolean isBoxInstalled() {
        BtgoAppInfo info = SdkGlobalConfig.getInstance().getBtgoAppInfo();
        // Short-circuits: a missing config or an empty package name returns false without asking
        // the package manager.
        return info != null && !TextUtils.isEmpty(info.getPackageName()) && isAppInstalled(info.getPackageName());
    }

    /**
     * 是否微信链接
     */
    public static boolean isWeChatUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String lower = url.toLowerCase(Locale.ROOT);
        return lower.startsWith("weixin://") || lower.contains("weixin.qq.com") || lower.contains("wechat");
    }

    /**
     * 启动其它应用
     */
    public static void launchApp(Activity activity, String packageName) {
        // Without an activity the application context is used, which is why FLAG_ACTIVITY_NEW_TASK
        // is added before starting.
        Context context = activity != null ? activity : FwManager.getContext();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        // getLaunchIntentForPackage returns null for a package that is not installed or has no
        // launcher entry; in that case the call only logs.
        if (intent == null) {
            LogUtil.d("AppUtil", "未找到应用 " + packageName);
            return;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 用外部浏览器打开链接
     */
    public static void openUrl(String url) {
        ActivityNavigator.openUrl(url, false);
    }

    /**
     * 复制文本到剪贴板
     */
    public static void copyToClipboard(String text) {
        ClipboardManager cm = (ClipboardManager) FwManager.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip label is the fixed word text, and the new primary clip replaces whatever the
        // clipboard held.
        cm.setPrimaryClip(ClipData.newPlainText("text", text));
    }
}
