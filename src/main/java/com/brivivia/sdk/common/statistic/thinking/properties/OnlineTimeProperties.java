/*
 * Builds a payload with the two online-time keys and hands it to ThinkingTracker.report;
 * reportOnlineTime builds and sends one in a single call.
 */
package com.brivivia.sdk.common.statistic.thinking.properties;

import com.brivivia.sdk.common.statistic.thinking.ThinkingTracker;

import org.json.JSONException;
import org.json.JSONObject;

public class OnlineTimeProperties {

    public final JSONObject properties = new JSONObject();

    public JSONObject getProperties() {
        return properties;
    }

    /**
     * 游戏在线时长
     */
    public void setGameTotalOnlineTime(int gameTotalOnlineTime) throws JSONException {
        properties.put("game_total_online_time", gameTotalOnlineTime);
    }

    /**
     * 在线总时长
     */
    public void setTotalOnlineTime(int totalOnlineTime) throws JSONException {
        properties.put("total_online_time", totalOnlineTime);
    }

    /**
     * 在线时长
     */
    public static void reportOnlineTime(int onlineTime) {
        try {
            // The same value goes into both game_total_online_time and total_online_time. Any
            // exception is printed and swallowed, so a failed report never reaches the caller.
            OnlineTimeProperties onlineTimeProperties = new OnlineTimeProperties();
            onlineTimeProperties.setGameTotalOnlineTime(onlineTime);
            onlineTimeProperties.setTotalOnlineTime(onlineTime);
            ThinkingTracker.report(onlineTimeProperties);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
