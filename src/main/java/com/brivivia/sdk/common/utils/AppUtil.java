package com.brivivia.sdk.common.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;

import com.brivivia.framework.FwManager;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 应用、渠道、设备信息和金额格式工具
 */
public class AppUtil {

    // 当前使用的渠道号，0 表示未设置
    public static long channelId;
    // 宿主配置的渠道号（SDK_CHANNEL_ID）
    public static long hostChannelId;
    public static String toutiaoChannelId = "";

    /**
     * 当前渠道号：已设置的渠道号，否则 APK 渠道号
     */
    public static long getChannelId() {
        return channelId > 0 ? channelId : getApkChannelId();
    }

    public static void setChannelId(long id) {
        channelId = id;
    }

    /**
     * APK 渠道号：本地记录的渠道号，否则宿主配置的渠道号
     */
    public static long getApkChannelId() {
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
        return (int) (dp * density + 0.5f);
    }

    /**
     * 保留 scale 位小数（舍去多余位），去掉末尾的 0
     */
    public static String formatDecimal(double value, int scale) {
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
    public static double roundMoney(Double money) {
        return BigDecimal.valueOf(money).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    /**
     * 现金无法支付的金额（不足 1 分）
     */
    public static boolean isCashUnsupported(double money) {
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
            FwManager.getContext().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
