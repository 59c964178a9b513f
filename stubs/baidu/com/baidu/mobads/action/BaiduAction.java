/*
 * Calls only store their argument in static fields, ignoring the Context, and logAction only
 * appends to actions; unlike the real SDK, nothing is sent to Baidu.
 */
package com.baidu.mobads.action;

import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 百度行为归因 SDK 的替身：真实 SDK 在此不可用，这里只记录 SDK 收到的参数与事件，供运行时读取。
 * 每个事件记为 "TYPE"，带属性时记为 "TYPE " + 属性 JSON。
 */
public class BaiduAction {

    private static final String TAG = "BaiduAction";

    public static boolean printLog;
    public static long appId;
    public static String appKey;
    public static int activateInterval;
    public static int privacyStatus;
    public static boolean clipEnabled;
    public static String oaid;
    public static final List<String> actions = Collections.synchronizedList(new ArrayList<String>());

    public static void setPrintLog(boolean print) {
        printLog = print;
    }

    public static void init(Context context, long id, String key) {
        appId = id;
        appKey = key;
        log("init appId=" + id);
    }

    public static void setActivateInterval(Context context, int days) {
        activateInterval = days;
        log("setActivateInterval " + days);
    }

    public static void setPrivacyStatus(int status) {
        privacyStatus = status;
        log("setPrivacyStatus " + status);
    }

    public static void enableClip(boolean enable) {
        clipEnabled = enable;
        log("enableClip " + enable);
    }

    public static void setOaid(String value) {
        oaid = value;
        log("setOaid " + value);
    }

    public static void logAction(String type) {
        actions.add(type);
        log("logAction " + type);
    }

    public static void logAction(String type, JSONObject attrs) {
        actions.add(type + " " + attrs);
        log("logAction " + type + " " + attrs);
    }

    private static void log(String msg) {
        if (printLog) {
            Log.d(TAG, msg);
        }
    }
}
