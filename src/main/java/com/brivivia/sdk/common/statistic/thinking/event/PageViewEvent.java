/*
 * Reports a page view by putting the source, page name and title into a fresh CommonProperties and
 * sending it through ThinkingTracker.track.
 */
package com.brivivia.sdk.common.statistic.thinking.event;

import com.brivivia.sdk.common.statistic.thinking.ThinkingTracker;
import com.brivivia.sdk.common.statistic.thinking.properties.CommonProperties;

/**
 * 页面浏览事件
 */
public class PageViewEvent {

    /**
     * 上报页面浏览
     */
    public static void track(String source, String name, String title) {
        try {
            CommonProperties properties = new CommonProperties();
            properties.setPageSource(source);
            properties.setPageName(name);
            // The title argument is stored as the view name property.
            properties.setViewName(title);
            ThinkingTracker.track("page_view", properties.getProperties());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
