/*
 * Sends debug messages to Logcat under the given tag.
 */
package com.brivivia.framework.debug;

import android.util.Log;

/**
 * 日志工具
 */
public class LogUtil {

    /**
     * 输出调试日志
     */
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
