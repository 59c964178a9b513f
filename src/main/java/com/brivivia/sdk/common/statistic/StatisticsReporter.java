/*
 * Fire-and-forget reporting: each method builds a request with no result type and a null callback.
 * Any exception thrown while building or starting the request is caught and its stack trace
 * printed, so callers never see a failure.
 */
package com.brivivia.sdk.common.statistic;

import com.brivivia.sdk.data.remote.task.RemoteTask;

/**
 * 统计上报
 */
public class StatisticsReporter {

    /**
     * 上报统计事件
     */
    public static void report(int type) {
        try {
            new RemoteTask<Object>(RemoteTask.STATISTICS, null)
                    .addParam("type", type)
                    .execute(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 上报日志（如崩溃日志）
     */
    public static void reportLog(int type, String id, String content) {
        // Adds id and content to the type, for example a crash entry's identifier and its text;
        // nulls are passed to addParam as given.
        try {
            new RemoteTask<Object>(RemoteTask.STATISTICS_LOG, null)
                    .addParam("type", type)
                    .addParam("id", id)
                    .addParam("content", content)
                    .execute(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
