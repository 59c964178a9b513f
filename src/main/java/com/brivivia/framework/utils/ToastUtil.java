/*
 * Shows a short toast with the application context from FwManager; calls from other threads are
 * posted to the main looper, so the toast appears after show has returned.
 */
package com.brivivia.framework.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.brivivia.framework.FwManager;

/**
 * 提示工具，任意线程可调用
 */
public class ToastUtil {

    /**
     * 在主线程显示短提示
     */
    public static void show(final String msg) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(FwManager.getContext(), msg, Toast.LENGTH_SHORT).show();
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(FwManager.getContext(), msg, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
