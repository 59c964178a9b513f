/*
 * Sends analytics data to the server. The two report overloads take a properties holder, pull its
 * JSON and pass it to track under a fixed event name. track wraps the event name and properties
 * into one RemoteTask request.
 */
package com.brivivia.sdk.common.statistic.thinking;

import com.brivivia.sdk.common.statistic.thinking.properties.OnlineTimeProperties;
import com.brivivia.sdk.common.statistic.thinking.properties.SdkProperties;
import com.brivivia.sdk.data.remote.task.RemoteTask;

import org.json.JSONObject;

/**
 * 数据分析事件上报
 */
public class ThinkingTracker {

    /**
     * 上报用户属性
     */
    public static void report(SdkProperties properties) {
        track("user_set", properties.getProperties());
    }

    /**
     * 上报在线时长
     */
    public static void report(OnlineTimeProperties properties) {
        track("online_time", properties.getProperties());
    }

    /**
     * 上报事件
     */
    public static void track(String event, JSONObject properties) {
        // The properties travel as a single JSON string parameter. Any failure, including null
        // properties, is printed and swallowed, so reporting never throws to the caller.
        try {
            new RemoteTask<Object>(RemoteTask.THINKING, null)
                    .addParam("event", event)
                    .addParam("properties", properties.toString())
                    .execute(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
