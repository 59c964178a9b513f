/*
 * Holds the promotion config list as static state and finds entries by position with a linear
 * scan.
 */
package com.brivivia.sdk.common.utils;

import com.brivivia.sdk.common.entity.PromotionConfigItem;

import java.util.List;

/**
 * 推广配置
 */
public class PromotionManager {

    public static List<PromotionConfigItem> configItems;

    public static void setConfigItems(List<PromotionConfigItem> items) {
        configItems = items;
    }

    /**
     * 按位置取推广配置（1：小号选择页横幅），没有时返回 null
     */
    public static PromotionConfigItem getConfigItem(int position) {
        if (configItems == null) {
            return null;
        }
        // If several items share a position, the first one wins. The stored list is the caller's
        // own object, not a copy.
        for (PromotionConfigItem item : configItems) {
            if (item.getPosition() == position) {
                return item;
            }
        }
        return null;
    }
}
