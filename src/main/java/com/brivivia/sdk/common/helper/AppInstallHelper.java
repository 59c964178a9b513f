/*
 * Cloud idle mode is on exactly when the public static cloudIdleUser is non-null, and setting the
 * field back to null turns the mode off.
 */
package com.brivivia.sdk.common.helper;

import com.brivivia.sdk.common.user.UserInfo;

/**
 * 云挂机模式：盒子启动游戏时传入用户（CLOUD_IDLE_USER）
 */
public class AppInstallHelper {

    public static UserInfo cloudIdleUser;

    /**
     * 是否云挂机模式
     */
    public static boolean isCloudIdleMode() {
        return cloudIdleUser != null;
    }

    /**
     * 云挂机模式的用户
     */
    public static UserInfo getCloudIdleUser() {
        return cloudIdleUser;
    }
}
