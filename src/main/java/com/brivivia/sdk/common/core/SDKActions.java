package com.brivivia.sdk.common.core;

import android.content.Intent;

/**
 * 模块交互使用的Action。
 */
public class SDKActions extends Intent {

    // 通用前缀
    private static final String COMMON_PREFIX = ApplicationHolder.getApplication().getPackageName() + ".";

    ///////////////////////////////////////////////////////////////////////////
    // 悬浮按钮相关action
    ///////////////////////////////////////////////////////////////////////////
    /**
     * 显示悬浮按钮
     */
    public static final String SHOW_FLOAT_VIEW = COMMON_PREFIX + "SHOW_FLOAT_VIEW";

    /**
     * 隐藏悬浮按钮
     */
    public static final String HIDE_FLOAT_VIEW = COMMON_PREFIX + "HIDE_FLOAT_VIEW";

    /**
     * 悬浮球设置为边缘隐藏
     */
    public static final String ACTION_FLOAT_VIEW_SET_HALF = "ACTION_FLOAT_VIEW_SET_HALF";


    /**
     * 加速悬浮球设置为边缘隐藏
     */
    public static final String ACTION_SPEED_FLOAT_VIEW_SET_HALF = "ACTION_SPEED_FLOAT_VIEW_SET_HALF";


    ///////////////////////////////////////////////////////////////////////////
    // 返利相关action
    ///////////////////////////////////////////////////////////////////////////
    /**
     * 申请返利成功
     */
    public static final String APPLY_REBATE_SUCCESS = COMMON_PREFIX + "APPLY_REBATE_SUCCESS";

    /**
     * 领取返利
     */
    public static final String GET_REBATE = COMMON_PREFIX + "GET_REBATE";

    ///////////////////////////////////////////////////////////////////////////
    // 用户信息刷新相关action
    ///////////////////////////////////////////////////////////////////////////
    /**
     * 用户基本信息刷新成功
     */
    public static final String USER_INFO_CHANGED = COMMON_PREFIX + "USER_INFO_CHANGED";

    /**
     * 登录成功
     */
    public static final String LOGIN_SUCCESS = COMMON_PREFIX + "LOGIN_SUCCESS";

    /**
     * 登录失败
     */
    public static final String LOGIN_FAIL = COMMON_PREFIX + "LOGIN_FAIL";

    /**
     * 切换子账号成功
     */
    public static final String CHOOSE_SUBACCOUNT_SUCCESS = COMMON_PREFIX + "CHOOSE_SUBACCOUNT_SUCCESS";

    /**
     * 取消登录
     */
    public static final String LOGIN_CANCEL = COMMON_PREFIX + "LOGIN_CANCEL";

    /**
     * 注销成功
     */
    public static final String LOGOUT_SUCCESS = COMMON_PREFIX + "LOGOUT_SUCCESS";

    /**
     * 因为账号屏蔽导致注销成功
     */
    public static final String LOGOUT_SUCCESS_BY_ACCOUNT_BLOCK = COMMON_PREFIX + "LOGOUT_SUCCESS_BY_ACCOUNT_BLOCK";

    /**
     * 绑定手机成功
     */
    public static final String BIND_PHONE_SUCCESS = COMMON_PREFIX + "BIND_PHONE_SUCCESS";

    ///////////////////////////////////////////////////////////////////////////
    // 个人中心相关action
    ///////////////////////////////////////////////////////////////////////////
    /**
     * 分享优惠券成功
     */
    public static final String SHARE_COUPON_SUCCESS = COMMON_PREFIX + "SHARE_COUPON_SUCCESS";

    /**
     * 分享 - 优惠券分享任务反馈成功
     */
    public static final String SHARE_COUPON_TASK_FEEDBACK_SUCCESS = COMMON_PREFIX + "SHARE_COUPON_TASK_FEEDBACK_SUCCESS";

    /**
     * 需要获取用户信息
     */
    public static final String GET_MINE_INFO = COMMON_PREFIX + "GET_MINE_INFO";

    /**
     * 领取礼包成功
     */
    public static final String GET_GIFTBAG_SUCCESS = COMMON_PREFIX + "GET_GIFTBAG_SUCCESS";

    ///////////////////////////////////////////////////////////////////////////
    // 游戏详情相关action
    ///////////////////////////////////////////////////////////////////////////
    /**
     * 领取礼包成功（在游戏详情界面领取）
     */
    public static final String GET_DETAIL_GIFTBAG_SUCCESS = COMMON_PREFIX + "GET_DETAIL_GIFTBAG_SUCCESS";

    ///////////////////////////////////////////////////////////////////////////
    // 其他界面相关action
    ///////////////////////////////////////////////////////////////////////////
    /**
     * 打开游戏页面
     */
    public static final String OPEN_GAME_ACTIVITY = COMMON_PREFIX + "OPEN_GAME_ACTIVITY";

    /**
     * 事务通知状态变更
     */
    public static final String AFFAIRS_NOTIFY_STATE_CHANGE = COMMON_PREFIX + "AFFAIRS_NOTIFY_STATE_CHANGE";

    ///////////////////////////////////////////////////////////////////////////
    // 其他SDK界面相关action
    ///////////////////////////////////////////////////////////////////////////
    /**
     * 授权结果
     */
    public static final String ACTION_AUTH_RESULT = "btgocom.brivivia.android.ACTION_AUTH_RESULT";

    /**
     * 快捷启动SDK客服
     */
    public static final String ACTION_LAUNCH_SDK_CUSTOMER_SERVICE = "ACTION_LAUNCH_SDK_CUSTOMER_SERVICE";
}
