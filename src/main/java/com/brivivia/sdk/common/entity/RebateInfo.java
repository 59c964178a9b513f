/*
 * Gson-mapped rebate record whose fields mirror the JSON keys, with userInfo parsed as a nested
 * object the same way. The id string is sent unchanged as the rebateid parameter by
 * ActivityNavigator.toApplyRebate, so a merged application passes several ids joined by commas in
 * that one string.
 */
package com.brivivia.sdk.common.entity;

import com.brivivia.sdk.common.user.UserInfo;
import com.google.gson.annotations.SerializedName;

/**
 * 返利信息
 */
public class RebateInfo {

    /** 返利Id，合并申请时为逗号分隔的多个Id */
    @SerializedName("id")
    public String id;

    /** 游戏名称 */
    @SerializedName("game_name")
    public String gameName;

    /** 充值金额（元） */
    @SerializedName("money")
    public String money;

    /** 充值时间 */
    @SerializedName("pay_time")
    public long payTime;

    /** 状态（0可申请，1已申请） */
    @SerializedName("state")
    public int state;

    /** 充值的用户 */
    @SerializedName("user_info")
    public UserInfo userInfo;

    public String getId() {
        return id;
    }

    public String getGameName() {
        return gameName;
    }

    public String getMoney() {
        return money;
    }

    public long getPayTime() {
        return payTime;
    }

    public int getState() {
        return state;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }
}
