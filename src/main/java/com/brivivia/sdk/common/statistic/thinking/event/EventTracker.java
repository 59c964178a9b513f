/*
 * Reports user actions as analytics events. Each method fills a fresh CommonProperties with a
 * Chinese operation label and, except for logout, the caller's value, then hands it to
 * ThinkingTracker.track under a fixed event name.
 */
package com.brivivia.sdk.common.statistic.thinking.event;

import com.brivivia.sdk.common.statistic.thinking.ThinkingTracker;
import com.brivivia.sdk.common.statistic.thinking.properties.CommonProperties;

/**
 * 点击、退出等行为事件
 */
public class EventTracker {

    /**
     * 退出登录
     */
    public static void trackLogout() {
        // Logout carries only the operation label. As in the other methods here, any exception
        // while building or sending is printed and swallowed.
        try {
            CommonProperties properties = new CommonProperties();
            properties.setOperation("退出登录");
            ThinkingTracker.track("logout", properties.getProperties());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 横幅点击
     */
    public static void trackBannerClick(String entrance) {
        try {
            CommonProperties properties = new CommonProperties();
            properties.setEntrance(entrance);
            properties.setOperation("点击横幅");
            ThinkingTracker.track("banner_click", properties.getProperties());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 盒子推广点击
     */
    public static void trackBoxPromoClick(String pageName) {
        // Sets a page name rather than the entrance that the banner event uses.
        try {
            CommonProperties properties = new CommonProperties();
            properties.setPageName(pageName);
            properties.setOperation("点击盒子推广");
            ThinkingTracker.track("box_promo_click", properties.getProperties());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
