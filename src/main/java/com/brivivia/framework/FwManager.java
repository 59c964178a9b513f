/*
 * Keeps the application context in a static field for the framework utilities; init must run
 * first, or getContext returns null.
 */
package com.brivivia.framework;

import android.content.Context;

/**
 * 框架管理，保存应用上下文
 */
public class FwManager {

    public static Context context;

    /**
     * 初始化，保存应用上下文
     */
    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }

    /**
     * 获取应用上下文
     */
    public static Context getContext() {
        return context;
    }
}
