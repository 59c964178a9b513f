/*
 * Checks the user and role properties the SDK reports by reading the events PlatformServer
 * recorded. find scans a copy of server.events for the first event with a given name whose
 * properties contain a key. sent waits until such an event exists and returns it as text, and
 * count tallies events whose property string matches exactly. The tests cover identity on login,
 * the game tags, blank role fields, and a user without a channel.
 */
package com.brivivia.sdk.common.statistic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.brivivia.sdk.SdkTestBase;
import com.brivivia.sdk.api.RoleInfo;
import com.brivivia.sdk.api.SDKApi;
import com.brivivia.sdk.common.user.UserInfo;
import com.brivivia.sdk.common.user.UserSession;
import com.brivivia.sdk.common.utils.AppUtil;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

public class AnalyticsTest extends SdkTestBase {

    /** The properties of the first event of that name that holds the key, or null. */
    JSONObject find(String event, String key) {
        try {
            // Iterates over a copy because events may still be added while the test reads them.
            for (Map<String, String> e : new ArrayList<>(server.events)) {
                // Properties are parsed before the name is compared, so a malformed property
                // string in any event makes the search throw.
                JSONObject properties = new JSONObject(e.get("properties"));
                if (event.equals(e.get("event")) && properties.has(key)) {
                    return properties;
                }
            }
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        return null;
    }

    String sent(String event, String key) {
        // Waits until the event exists and then searches again for the earliest match.
        waitFor(() -> find(event, key) != null);
        return find(event, key).toString();
    }

    /** How many events of that name carry exactly these properties. */
    long count(String event, String properties) {
        // The comparison is on the raw property string, so key order and spacing must equal the
        // expected text exactly.
        return new ArrayList<>(server.events).stream()
                .filter(e -> event.equals(e.get("event")) && properties.equals(e.get("properties"))).count();
    }

    @Test
    public void loginSendsUserIdentityAndTheConfigsGameTags() throws JSONException {
        // Changes what the server sends, then reinitialises so the SDK reports the new subject
        // tag.
        server.sdkConfig.put("subject_classify", Arrays.asList("三国"));
        initAgain();
        AppUtil.setChannelId(66);
        // Setting the current user is what triggers the identity report checked below, where
        // channel 66 appears as channelid.
        UserSession.setCurrentUser(serverUser());

        JSONObject identity = new JSONObject(sent("user_set", "app_type"));
        assertEquals("游戏", identity.getString("app_type"));
        assertEquals("1001", identity.getString("appid"));
        assertEquals("66", identity.getString("channelid"));
        // The value 7 comes from the user the server hands over, not from the channel set above.
        assertEquals("7", identity.getString("user_channelid"));
        assertEquals("3.2.91", identity.getString("sdk_version"));
        assertEquals("3291", identity.getString("sdk_version_code"));
        assertEquals("[\"基础数据\"]", identity.getJSONArray("business_type").toString());
        assertEquals("安卓", identity.getString("platform"));
        assertEquals("移动端", identity.getString("running_environment"));
        assertEquals("brivivia_sdk", identity.getString("project_name"));
        // The user channel is also sent exactly once as its own user_set event containing only
        // that key.
        waitFor(() -> count("user_set", "{\"user_channelid\":\"7\"}") == 1);
        // 配置下发新题材时报一次，登录时再报一次
        waitFor(() -> count("user_set", "{\"gameplay_classify\":[\"角色扮演\",\"回合制\"],\"subject_classify\":[\"三国\"]}") == 2);
    }

    @Test
    public void roleSendsOnlyFilledFields() {
        login();
        RoleInfo role = new RoleInfo();
        role.setRoleId("r1");
        // The empty role name should be left out. The expected JSON holds only the three filled
        // fields, in the order role_id, role_level, server_id.
        role.setRoleName("");
        role.setRoleLevel("12");
        role.setServerId("s1");
        SDKApi.submitRoleInfo(role);
        assertEquals("{\"role_id\":\"r1\",\"role_level\":\"12\",\"server_id\":\"s1\"}", sent("user_set", "role_id"));
    }

    @Test
    public void userReportNeedsTheUsersChannel() {
        UserInfo user = serverUser();
        // An empty user channel is the case under test.
        user.setUserChannelId("");
        UserSession.setCurrentUser(user);
        // Waits for the identity event and for requests to stop running, so the absence check
        // below is not made too early.
        waitFor(() -> find("user_set", "app_type") != null && requestsDone());
        // No recorded user_set event may carry user_channelid when the channel is empty.
        assertNull(find("user_set", "user_channelid"));
    }
}
