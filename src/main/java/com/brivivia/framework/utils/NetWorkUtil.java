/*
 * Reports the active network as a string using the older NetworkInfo API.
 */
package com.brivivia.framework.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.brivivia.framework.FwManager;

/**
 * 网络工具
 */
public class NetWorkUtil {

    /**
     * 当前网络类型："WIFI"、"MOBILE" 或 "NONE"
     */
    @SuppressWarnings("deprecation")
    public static String getNetworkType() {
        try {
            ConnectivityManager cm = (ConnectivityManager) FwManager.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm.getActiveNetworkInfo();
            // A disconnected network, or a connected one of another type such as Ethernet, falls
            // through to NONE; so does any exception, for example when FwManager has no context
            // yet.
            if (info != null && info.isConnected()) {
                if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                    return "WIFI";
                }
                if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                    return "MOBILE";
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "NONE";
    }
}
