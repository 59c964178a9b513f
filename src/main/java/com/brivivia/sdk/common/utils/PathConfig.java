/*
 * Computes the shared external user directory and the app-private backup directory in init; both
 * fields stay null until init runs.
 */
package com.brivivia.sdk.common.utils;

import android.content.Context;
import android.os.Environment;

/**
 * 用户数据目录（以 "/" 结尾）
 */
public class PathConfig {

    // 外部存储上的用户目录，各游戏共用
    public static String userDataDir;
    // 应用私有目录中的备份
    public static String userDataBackupDir;

    /**
     * 初始化目录
     */
    public static void init(Context context) {
        userDataDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/brivivia/users/";
        userDataBackupDir = context.getFilesDir().getAbsolutePath() + "/users/";
    }
}
