/*
 * Collects the properties of one analytics event into a single JSONObject, with one method per
 * fixed key. Each setter writes its argument under its key with JSONObject.put, so calling it
 * again replaces the earlier value, and the order of calls does not matter. addBusinessType,
 * setPlatform, addProjectName and addRunningEnvironment take no argument and fill their key
 * themselves from a constant or from ProjectInfo and ApplicationHolder. The object is shared
 * through a public final field and the getter, so whatever holds it sees every later write.
 */
package com.brivivia.sdk.common.statistic.thinking.properties;

import com.brivivia.sdk.common.core.ApplicationHolder;
import com.brivivia.sdk.common.statistic.thinking.ProjectInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommonProperties {

    /**
     * Created once per instance and never reassigned. Callers get this same object rather than a
     * copy, so values set after getProperties is called still show up in it.
     */
    public final JSONObject properties = new JSONObject();

    public JSONObject getProperties() {
        return properties;
    }

    /**
     * 业务类型
     */
    public void addBusinessType() throws JSONException {
        // A new one-element array is built on each call, so calling this again replaces
        // business_type with an equal value instead of growing a list.
        JSONArray businessType = new JSONArray();
        businessType.put("基础数据");
        properties.put("business_type", businessType);
    }

    /**
     * 操作系统
     */
    public void setPlatform() throws JSONException {
        // Always writes the same fixed label and reads no argument.
        properties.put("platform", "安卓");
    }

    /**
     * 产品ID
     */
    public void setAppId(String appId) throws JSONException {
        // As with the other string setters, a null value makes JSONObject.put drop the key instead
        // of storing null, and a second call overwrites the first value.
        properties.put("appid", appId);
    }

    /**
     * 产品名称
     */
    public void setAppName(String appName) throws JSONException {
        properties.put("app_name", appName);
    }

    /**
     * 产品来源标识
     */
    public void setAppType(String appType) throws JSONException {
        properties.put("app_type", appType);
    }

    /**
     * 游戏版本号
     */
    public void setAppVersionCode(String appVersionCode) throws JSONException {
        properties.put("app_version_code", appVersionCode);
    }

    /**
     * 渠道号
     */
    public void setChannelId(String channelId) throws JSONException {
        properties.put("channelid", channelId);
    }

    /**
     * 入口
     */
    public void setEntrance(String entrance) throws JSONException {
        properties.put("entrance", entrance);
    }

    /**
     * 错误描述
     */
    public void setErrMsg(String errMsg) throws JSONException {
        properties.put("err_msg", errMsg);
    }

    /**
     * 其他字段
     */
    public void setExtDataString(String extDataString) throws JSONException {
        properties.put("ext_data_string", extDataString);
    }

    /**
     * 操作
     */
    public void setOperation(String operation) throws JSONException {
        properties.put("operation", operation);
    }

    /**
     * 页面名称
     */
    public void setPageName(String pageName) throws JSONException {
        properties.put("page_name", pageName);
    }

    /**
     * 来源
     */
    public void setPageSource(String pageSource) throws JSONException {
        properties.put("page_source", pageSource);
    }

    /**
     * 来源页面路径全称
     */
    public void setPageSourcePath(String pageSourcePath) throws JSONException {
        properties.put("page_source_path", pageSourcePath);
    }

    /**
     * 当前服角色的ID标识
     */
    public void setRoleId(String roleId) throws JSONException {
        properties.put("role_id", roleId);
    }

    /**
     * 当前角色等级
     */
    public void setRoleLevel(String roleLevel) throws JSONException {
        properties.put("role_level", roleLevel);
    }

    /**
     * 当前服角色的名称
     */
    public void setRoleName(String roleName) throws JSONException {
        properties.put("role_name", roleName);
    }

    /**
     * SDK版本号
     */
    public void setSdkVersion(String sdkVersion) throws JSONException {
        properties.put("sdk_version", sdkVersion);
    }

    /**
     * SDK版本号
     */
    public void setSdkVersionCode(String sdkVersionCode) throws JSONException {
        properties.put("sdk_version_code", sdkVersionCode);
    }

    /**
     * 当前服标识
     */
    public void setServerId(String serverId) throws JSONException {
        properties.put("server_id", serverId);
    }

    /**
     * 当前服名称
     */
    public void setServerName(String serverName) throws JSONException {
        properties.put("server_name", serverName);
    }

    /**
     * 账号渠道
     */
    public void setUserChannelId(String userChannelid) throws JSONException {
        properties.put("user_channelid", userChannelid);
    }

    /**
     * 元素名称（按钮名称，Tab栏名称等）
     */
    public void setViewName(String viewName) throws JSONException {
        properties.put("view_name", viewName);
    }

    /**
     * 元素标签
     */
    public void setViewTag(String viewTag) throws JSONException {
        properties.put("view_tag", viewTag);
    }

    /**
     * Copies the array element by element, in order, into a new JSONArray. An empty array yields
     * an empty list, and a null array throws NullPointerException in the loop, so the
     * RoleProperties callers check for null before calling.
     */
    public void setGameplayClassify(String[] gameplayClassify) throws JSONException {
        JSONArray array = new JSONArray();
        for (String item : gameplayClassify) {
            array.put(item);
        }
        properties.put("gameplay_classify", array);
    }

    /**
     * 小号名称
     */
    public void setAltName(String altName) throws JSONException {
        properties.put("alt_name", altName);
    }

    /**
     * 项目名称
     */
    public void addProjectName() throws JSONException {
        // The value is read from ProjectInfo at call time, not when this object is created.
        properties.put("project_name", ProjectInfo.getProjectName());
    }

    /**
     * 游戏运行环境
     */
    public void addRunningEnvironment() throws JSONException {
        // Picks one of two fixed labels: the first when ApplicationHolder reports an emulator, the
        // second otherwise, so the key is written in either case.
        if (ApplicationHolder.isEmulator()) {
            properties.put("running_environment", "模拟器");
        } else {
            properties.put("running_environment", "移动端");
        }
    }

    /**
     * 优惠券信息
     */
    public void setCoupon(JSONObject coupon) throws JSONException {
        // Nests the given JSONObject under coupon. setGift, setVipInfo, setActObj and setAppInfo
        // do the same for their own keys.
        properties.put("coupon", coupon);
    }

    /**
     * 礼包信息
     */
    public void setGift(JSONObject gift) throws JSONException {
        properties.put("gift", gift);
    }

    /**
     * Does the same copy as setGameplayClassify but stores it under subject_classify, and a null
     * array likewise throws NullPointerException.
     */
    public void setSubjectClassify(String[] subjectClassify) throws JSONException {
        JSONArray array = new JSONArray();
        for (String s : subjectClassify) {
            array.put(s);
        }
        properties.put("subject_classify", array);
    }

    /**
     * 当前VIP用户信息
     */
    public void setVipInfo(JSONObject vipInfo) throws JSONException {
        properties.put("vip_info", vipInfo);
    }

    /**
     * 目标对象
     */
    public void setActObj(JSONObject actObj) throws JSONException {
        properties.put("actobj", actObj);
    }

    /**
     * 活动ID
     */
    public void setActivityId(String activityId) throws JSONException {
        properties.put("activity_id", activityId);
    }

    /**
     * 其他字段
     */
    public void setExtDataNumber(Number number) throws JSONException {
        // Any Number subtype is accepted, but org.json rejects NaN and infinite doubles with a
        // JSONException.
        properties.put("ext_data_number", number);
    }


    /**
     * 小号唯一标识
     */
    public void setAltId(String altId) throws JSONException {
        properties.put("alt_id", altId);
    }


    /**
     * 弹窗是否有关闭按钮
     */
    public void setShowCloseBtn(boolean flag) throws JSONException {
        // Stored as a JSON boolean rather than a string, unlike most fields here. setSuccess does
        // the same.
        properties.put("is_show_close_btn", flag);
    }


    /**
     * 是否成功（true:成功/false:失败）
     */
    public void setSuccess(boolean flag) throws JSONException {
        properties.put("is_success", flag);
    }

    /**
     * 游戏信息
     */
    public void setAppInfo(JSONObject appInfo) throws JSONException {
        properties.put("app_info", appInfo);
    }


}
