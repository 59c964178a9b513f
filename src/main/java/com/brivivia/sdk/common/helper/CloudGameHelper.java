/*
 * Cloud game mode is on exactly when the public static cloudGameUser is non-null, and the getter
 * returns that same field.
 */
package com.brivivia.sdk.common.helper;

import com.brivivia.sdk.common.user.UserInfo;

/**
 * 云游戏模式：盒子启动游戏时传入用户（CLOUD_GAME_USER）
 */
public class CloudGameHelper {

    public static UserInfo cloudGameUser;

    /**
     * 是否云游戏模式
     */
    public static boolean isCloudGameMode() {
        return cloudGameUser != null;
    }

    /**
     * 云游戏模式的用户
     */
    public static UserInfo getCloudGameUser() {
        return cloudGameUser;
    }
}
