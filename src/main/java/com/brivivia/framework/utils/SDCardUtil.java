/*
 * Storage queries: external storage counts as available only when its state is MEDIA_MOUNTED, so a
 * read-only mount counts as absent. The internal total is the data partition's block count times
 * its block size.
 */
package com.brivivia.framework.utils;

import android.os.Environment;
import android.os.StatFs;

/**
 * 存储卡工具
 */
public class SDCardUtil {

    /**
     * 是否有可用的外部存储
     */
    public static boolean hasSDCard() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * 内部存储总大小（字节）
     */
    public static long getTotalInternalMemorySize() {
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        return stat.getBlockCountLong() * stat.getBlockSizeLong();
    }
}
