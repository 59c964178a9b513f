/*
 * Reports role, sub-account and tag data through the payload inherited from SdkProperties. The
 * instance setters only forward to the inherited commonProperties. reportClassify,
 * reportSubAccount and reportRole each build a fresh instance, write only the fields that are
 * present, pass it to ThinkingTracker.report, and print and swallow any exception. A null input
 * object makes reportRole and reportSubAccount return without sending anything.
 */
package com.brivivia.sdk.common.statistic.thinking.properties;

import android.text.TextUtils;

import com.brivivia.sdk.api.RoleInfo;
import com.brivivia.sdk.common.entity.SubAccountInfo;
import com.brivivia.sdk.common.statistic.thinking.ThinkingTracker;

import org.json.JSONException;

/**
 * Inherits commonProperties and getProperties, so a RoleProperties can also carry the app-level
 * fields set through SdkProperties' methods.
 */
public class RoleProperties extends SdkProperties {

    public void setGameplayClassify(String[] gameplayClassify) throws JSONException {
        commonProperties.setGameplayClassify(gameplayClassify);
    }

    public void setSubjectClassify(String[] subjectClassify) throws JSONException {
        commonProperties.setSubjectClassify(subjectClassify);
    }


    /**
     * 小号ID
     */
    public void setAltId(String altId) throws JSONException {
        commonProperties.setAltId(altId);
    }

    /**
     * 小号名称
     */
    public void setAltName(String altName) throws JSONException {
        commonProperties.setAltName(altName);
    }

    /**
     * 当前服角色的ID标识
     */
    public void setRoleId(String roleId) throws JSONException {
        commonProperties.setRoleId(roleId);
    }

    /**
     * 当前角色等级
     */
    public void setRoleLevel(String roleLevel) throws JSONException {
        commonProperties.setRoleLevel(roleLevel);
    }

    /**
     * 当前服角色的名称
     */
    public void setRoleName(String roleName) throws JSONException {
        commonProperties.setRoleName(roleName);
    }

    /**
     * 当前服标识
     */
    public void setServerId(String serverId) throws JSONException {
        commonProperties.setServerId(serverId);
    }

    /**
     * 当前服名称
     */
    public void setServerName(String serverName) throws JSONException {
        commonProperties.setServerName(serverName);
    }

    /**
     * 上报游戏用户标识和游戏标签
     */
    public static void reportGameEvent(String[] gameplayClassify, String[] subjectClassify) {
        // Sends two separate reports in this order: first the full app identity event with the
        // game label via reportGame, then the tags. A failure in the first is caught inside
        // reportGame and does not stop the second.
        reportGame();
        reportClassify(gameplayClassify, subjectClassify);
    }

    /**
     * 游戏标签
     */
    public static void reportClassify(String[] gameplayClassify, String[] subjectClassify) {
        try {
            RoleProperties properties = new RoleProperties();
            // Each array is optional. If both are null, an instance with no keys is still passed
            // to report.
            if (gameplayClassify != null) {
                properties.setGameplayClassify(gameplayClassify);
            }
            if (subjectClassify != null) {
                properties.setSubjectClassify(subjectClassify);
            }
            ThinkingTracker.report(properties);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 小号信息
     */
    public static void reportSubAccount(SubAccountInfo subAccountInfo) {
        if (subAccountInfo == null) {
            return;
        }
        try {
            RoleProperties properties = new RoleProperties();
            // TextUtils.isEmpty treats null and "" alike, so such fields are left out rather than
            // sent as empty. A whitespace-only id still passes the check.
            if (!TextUtils.isEmpty(subAccountInfo.getId())) {
                properties.setAltId(subAccountInfo.getId());
            }
            if (!TextUtils.isEmpty(subAccountInfo.getName())) {
                properties.setAltName(subAccountInfo.getName());
            }
            ThinkingTracker.report(properties);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 角色信息
     */
    public static void reportRole(RoleInfo roleInfo) {
        if (roleInfo == null) {
            return;
        }
        try {
            RoleProperties properties = new RoleProperties();
            // Each of the five role fields is checked on its own, so a RoleInfo with only some
            // values set gives a payload with just those keys. For example, a role id and a server
            // id alone give only role_id and server_id.
            if (!TextUtils.isEmpty(roleInfo.getRoleId())) {
                properties.setRoleId(roleInfo.getRoleId());
            }
            if (!TextUtils.isEmpty(roleInfo.getRoleName())) {
                properties.setRoleName(roleInfo.getRoleName());
            }
            if (!TextUtils.isEmpty(roleInfo.getRoleLevel())) {
                properties.setRoleLevel(roleInfo.getRoleLevel());
            }
            if (!TextUtils.isEmpty(roleInfo.getServerId())) {
                properties.setServerId(roleInfo.getServerId());
            }
            if (!TextUtils.isEmpty(roleInfo.getServerName())) {
                properties.setServerName(roleInfo.getServerName());
            }
            ThinkingTracker.report(properties);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
