/*
 * Login-related switches as static methods that read and write the default SdkSettings instance
 * and hold no state of their own. isPhoneRegOpen also decides whether SdkGlobalConfig.getLoginMode
 * returns a fixed 1.
 */
package com.brivivia.sdk.common.core;

import com.brivivia.sdk.common.utils.SdkSettings;

/**
 * SDK开关管理
 */

public class SdkSwitch {

    /**
     * 设置是否开启手机号注册
     */
    public static void setPhoneRegOpen(boolean isPhoneRegOpen) {
        SdkSettings.getDefaultInstance().setPhoneRegOpen(isPhoneRegOpen);
    }

    /**
     * 获取是否开启手机号注册
     */
    public static boolean isPhoneRegOpen() {
        return SdkSettings.getDefaultInstance().isPhoneRegOpen();
    }

    /**
     * 获取手机号登录页中是否开启账号登录入口
     */
    public static boolean isAccountLoginInPhonePageOpen() {
        return SdkSettings.getDefaultInstance().isAccountLoginInPhonePageOpen();
    }

    /**
     * 设置手机号登录页中是否开启账号登录入口
     */
    public static void setAccountLoginInPhonePageOpen(boolean isOpen) {
        SdkSettings.getDefaultInstance().setAccountLoginInPhonePageOpen(isOpen);
    }
}
