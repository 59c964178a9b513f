/*
 * Logs the action of every broadcast it receives; subclasses call super.onReceive to keep that log
 * before their own handling.
 */
package com.brivivia.framework.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.brivivia.framework.debug.LogUtil;

/**
 * 广播接收器基类，记录收到的广播
 */
public class BaseBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        LogUtil.d("BaseBroadcastReceiver", "onReceive action=" + intent.getAction());
    }
}
