/*
 * Wraps a CommonProperties and exposes its app, SDK, channel and environment setters, with
 * getProperties returning the wrapped JSONObject. The static methods build and send identity
 * events. reportBox and reportGame differ only in the app_type label they pass to reportEvent,
 * which fills the full set of app fields, while reportUser sends only the user channel id. None of
 * the static methods throws to its caller, because exceptions are caught and printed.
 */
package com.brivivia.sdk.common.statistic.thinking.properties;

import android.text.TextUtils;

import com.brivivia.sdk.common.core.ApplicationHolder;
import com.brivivia.sdk.common.statistic.thinking.ThinkingTracker;
import com.brivivia.sdk.common.user.UserSession;
import com.brivivia.sdk.common.utils.AppUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class SdkProperties {

    /**
     * Owned by this instance and created with it. Subclasses such as RoleProperties write through
     * it, so all setters of one instance land in the same JSONObject.
     */
    public final CommonProperties commonProperties = new CommonProperties();

    public JSONObject getProperties(){
        return commonProperties.getProperties();
    }

    /**
     * 产品ID
     */
    public void setAppId(String appId) throws JSONException {
        commonProperties.setAppId(appId);
    }

    /**
     * 产品来源标识
     */
    public void setAppType(String appType) throws JSONException {
        commonProperties.setAppType(appType);
    }

    /**
     * 游戏版本号
     */
    public void setAppVersionCode(String appVersionCode) throws JSONException {
        commonProperties.setAppVersionCode(appVersionCode);
    }

    /**
     * 渠道号
     */
    public void setChannelId(String channelId) throws JSONException {
        commonProperties.setChannelId(channelId);
    }

    /**
     * SDK版本号
     */
    public void setSdkVersion(String sdkVersion) throws JSONException {
        commonProperties.setSdkVersion(sdkVersion);
    }

    /**
     * SDK版本号
     */
    public void setSdkVersionCode(String sdkVersionCode) throws JSONException {
        commonProperties.setSdkVersionCode(sdkVersionCode);
    }

    /**
     * 游戏运行环境
     */
    public void addRunningEnvironment() throws JSONException {
        commonProperties.addRunningEnvironment();
    }

    /**
     * 账号渠道
     */
    public void setUserChannelId(String userChannelid) throws JSONException {
        commonProperties.setUserChannelId(userChannelid);
    }

    /**
     * 产品名称
     */
    public void setAppName(String appName) throws JSONException{
        commonProperties.setAppName(appName);
    }


    /**
     * 业务类型
     */
    public void addBusinessType() throws JSONException{
        commonProperties.addBusinessType();
    }

    /**
     * 操作系统
     */
    public void addPlatform() throws JSONException{
        // Delegates to setPlatform, which writes a fixed label and takes no argument.
        commonProperties.setPlatform();
    }

    /**
     * 用户标识-盒子事件
     */
    public static void reportBox() {
        // Passes a fixed label that ends up as app_type in the event built by reportEvent.
        reportEvent("盒子");
    }


    /**
     * 用户标识-用户
     */
    public static void reportUser() {
        // Sends nothing when the user channel id is empty, so no payload without user_channelid is ever
        // sent from here.
        try {
            String userChannelId = UserSession.getUserChannelId();
            if(!TextUtils.isEmpty(userChannelId)){
                SdkProperties properties = new SdkProperties();
                properties.setUserChannelId(userChannelId);
                ThinkingTracker.report(properties);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 用户标识-游戏事件
     */
    public static void reportGame() {
        reportEvent("游戏");
    }

    /**
     * 用户标识
     */
    public static void reportEvent(String appType) {
        try {
            // All steps share one try block, so if any getter or put throws, the whole event is
            // dropped and nothing is reported.
            SdkProperties properties = new SdkProperties();
            // Concatenating with an empty string converts the returned value to its string form
            // before it is stored.
            properties.setAppVersionCode("" + AppUtil.getAppVersionCode());
            properties.setSdkVersion("3.2.91");
            // Both SDK values are literals in code, so they are the same on every event sent.
            properties.setSdkVersionCode("3291");
            properties.setAppId(String.valueOf(ApplicationHolder.getAppId()));
            // AppUtil.getAppName(ApplicationHolder.getContext()) is called twice; app_name is left out when it is empty.
            if (!TextUtils.isEmpty(AppUtil.getAppName(ApplicationHolder.getContext()))) {
                properties.setAppName(AppUtil.getAppName(ApplicationHolder.getContext()));
            }
            properties.setAppType(appType);
            properties.setChannelId(String.valueOf(AppUtil.getChannelId()));
            // user_channelid is optional, included only when the logged-in user has a channel id.
            String userChannelId = UserSession.getUserChannelId();
            if(!TextUtils.isEmpty(userChannelId)){
                properties.setUserChannelId(userChannelId);
            }
            // These four add calls take no input and derive their values from constants,
            // ApplicationHolder and ProjectInfo, so they need no emptiness checks.
            properties.addBusinessType();
            properties.addPlatform();
            properties.addRunningEnvironment();
            properties.addProjectName();
            ThinkingTracker.report(properties);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 项目名称
     */
    public void addProjectName() throws JSONException {
        // Called last in reportEvent, just before the payload is sent.
        commonProperties.addProjectName();
    }
}
