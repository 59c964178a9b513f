/*
 * Static holder for the Application and the game's appId and appKey, filled by init and read
 * through getters; until init runs, the getters return null or 0. isEmulator is a separate check
 * over android.os.Build fields.
 */
package com.brivivia.sdk.common.core;

import android.app.Application;
import android.content.Context;
import android.os.Build;

/**
 * 保存应用对象和游戏的 appId、appKey
 */
public class ApplicationHolder {

    public static Application application;
    public static long appId;
    public static String appKey;

    /**
     * 初始化
     */
    public static void init(Application app, long id, String key) {
        application = app;
        appId = id;
        appKey = key;
    }

    public static Application getApplication() {
        return application;
    }

    public static Context getContext() {
        return application;
    }

    public static long getAppId() {
        return appId;
    }

    public static String getAppKey() {
        return appKey;
    }

    /**
     * 是否运行在模拟器上
     */
    public static boolean isEmulator() {
        // Returns true as soon as any one fingerprint, model, manufacturer, hardware or
        // brand-and-device pattern matches; a device that matches none of them is treated as not
        // an emulator.
        return Build.FINGERPRINT.startsWith("generic")
                || Build.FINGERPRINT.startsWith("unknown")
                || Build.MODEL.contains("google_sdk")
                || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for")
                || Build.MANUFACTURER.contains("Genymotion")
                || Build.HARDWARE.contains("goldfish")
                || Build.HARDWARE.contains("ranchu")
                || (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"));
    }
}
