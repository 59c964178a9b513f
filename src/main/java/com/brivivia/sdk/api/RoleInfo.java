/*
 * Holds a game role's ids, names and level; the Gson names match snake_case keys. Every field is a
 * String, the level included, so nothing here parses numbers.
 */
package com.brivivia.sdk.api;

import com.google.gson.annotations.SerializedName;

/**
 * 游戏角色信息
 */
public class RoleInfo {

    /** 角色Id */
    @SerializedName("role_id")
    private String roleId;

    /** 角色名称 */
    @SerializedName("role_name")
    private String roleName;

    /** 角色等级 */
    @SerializedName("role_level")
    private String roleLevel;

    /** 区服Id */
    @SerializedName("server_id")
    private String serverId;

    /** 区服名称 */
    @SerializedName("server_name")
    private String serverName;

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    /**
     * The level stays as text, exactly as the game supplied it.
     */
    public String getRoleLevel() {
        return roleLevel;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }
}
