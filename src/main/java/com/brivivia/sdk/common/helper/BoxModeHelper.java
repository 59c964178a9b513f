/*
 * Reads flags from the public static bit mask boxMode, where each method tests one bit, so several
 * modes can be on at once. For example, boxMode = 5 (1 + 4) makes isBoxMode and isExchangeBlocked
 * true and all the other checks false.
 */
package com.brivivia.sdk.common.helper;

/**
 * 盒子模式开关（SDK_BOX_MODE，每个方法一位，0 表示全部关闭）：
 * 1 盒子模式，2 限制现金支付，4 禁止兑换，8 隐藏兑换，16 按配置兑换，32 隐藏福利币提示
 */
public class BoxModeHelper {

    public static int boxMode;

    /**
     * 是否盒子模式
     */
    public static boolean isBoxMode() {
        return (boxMode & 1) != 0;
    }

    /**
     * 是否限制现金支付选项
     */
    public static boolean isCashOptionsLimited() {
        return (boxMode & 2) != 0;
    }

    /**
     * 是否禁止兑换
     */
    public static boolean isExchangeBlocked() {
        return (boxMode & 4) != 0;
    }

    /**
     * 是否隐藏兑换入口
     */
    public static boolean isExchangeHidden() {
        return (boxMode & 8) != 0;
    }

    /**
     * 兑换入口是否按配置显示
     */
    public static boolean isExchangeByConfig() {
        return (boxMode & 16) != 0;
    }

    /**
     * 是否隐藏福利币提示
     */
    public static boolean isSubsidyTipHidden() {
        return (boxMode & 32) != 0;
    }
}
