/*
 * Sends and registers broadcasts that stay within this app, using the context saved in FwManager,
 * so FwManager.init must run before either method.
 */
package com.brivivia.framework.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.brivivia.framework.FwManager;

/**
 * 应用内广播工具
 */
public class BroadcastUtil {

    /**
     * 发送只在本应用内接收的广播
     */
    public static void sendBroadcast(Intent intent) {
        Context context = FwManager.getContext();
        // Setting the package limits delivery to receivers inside this app.
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }

    /**
     * 注册接收本应用广播的接收器
     */
    public static void registerMultiReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        Context context = FwManager.getContext();
        // From Android 13 (TIRAMISU) the receiver is registered as not exported, so other apps
        // cannot send to it; older versions register without the flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
    }
}
