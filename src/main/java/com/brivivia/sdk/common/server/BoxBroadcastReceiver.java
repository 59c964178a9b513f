/*
 * Handles a box-login broadcast. onReceive filters by action and hands the intent to
 * handleGameLogin, which acts only in box mode and only when the broadcast names this app's
 * package. In that case it records the box brand. If the broadcast's channel id also differs from
 * the current one, it switches the app to that channel, clears stored user files, logs out any
 * session, resets the login flags and installs the broadcast's user. handleGameLogin repeats the
 * action check, so a direct call with another action does nothing.
 */
package com.brivivia.sdk.common.server;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.brivivia.framework.FwManager;
import com.brivivia.framework.debug.LogUtil;
import com.brivivia.framework.utils.ToastUtil;
import com.brivivia.sdk.api.SDKApi;
import com.brivivia.sdk.common.helper.BoxModeHelper;
import com.brivivia.sdk.common.user.UserFileStore;
import com.brivivia.sdk.common.user.UserInfo;
import com.brivivia.sdk.common.user.UserSession;
import com.brivivia.sdk.common.utils.AppUtil;
import com.brivivia.sdk.common.utils.SdkSettings;

/**
 * Description: 盒子广播接收器
 */
public class BoxBroadcastReceiver extends BroadcastReceiver {


    @Override
    public void onReceive(Context context, Intent intent) {
        // A null intent is ignored before getAction could be called on it.
        if (intent == null) return;
        LogUtil.d("BoxBroadcastReceiver", "-->intent=" + intent.getAction());
        if (intent.getAction() != null && intent.getAction().equals("com.brivivia.sdk.action.MAJIA_BOX_GAME_LOGIN")) {
            handleGameLogin(intent);
        }
    }

    /**
     * 处理游戏登录
     */
    public final void handleGameLogin(Intent intent) {
        // Outside box mode the broadcast is ignored, even when every extra is present.
        if (!BoxModeHelper.isBoxMode()) return;
        if (intent.getAction() != null && intent.getAction().equals("com.brivivia.sdk.action.MAJIA_BOX_GAME_LOGIN")) {
            String packageName = intent.getStringExtra("PARAM_KEY_PKG_NAME");
            UserInfo userInfo = intent.getParcelableExtra("PARAM_KEY_BOX_USER_INFO");
            // The -1L default marks a missing extra. A sender that explicitly passes -1 is treated
            // the same way and ignored.
            long channelId = intent.getLongExtra("PARAM_KEY_BOX_CHANNEL_ID", -1L);
            String boxBrand = intent.getStringExtra("PARAM_KEY_BOX_BRAND");
            LogUtil.d("BoxBroadcastReceiver", "-->packageName=" + packageName + ", channelId=" + channelId + ", boxBrand=" + boxBrand);
            LogUtil.d("BoxBroadcastReceiver", "-->userInfo=" + userInfo);
            if (TextUtils.isEmpty(packageName)) {
                LogUtil.d("BoxBroadcastReceiver", "-->packageName 为空，不做处理。");
                return;
            }
            if (channelId == -1) {
                LogUtil.d("BoxBroadcastReceiver", "-->渠道号 为空，不做处理。");
                return;
            }
            if (TextUtils.isEmpty(boxBrand)) {
                LogUtil.d("BoxBroadcastReceiver", "-->boxBrand 为空，不做处理。");
                return;
            }
            // Broadcasts naming another package are dropped, so only the targeted app changes its
            // state.
            if (FwManager.getContext().getPackageName().equals(packageName)) {
                // The brand is recorded on every matching broadcast, even when the channel id
                // turns out to be unchanged.
                LogUtil.d("BoxBroadcastReceiver", "-->包名匹配，进行下一步处理。");

                // 记录盒子品牌
                SdkSettings.getDefaultInstance().setReceiveBoxBrand(boxBrand);

                // 匹配渠道号
                if (channelId != AppUtil.getChannelId()) {
                    // With equal channel ids nothing beyond the brand happens, so a repeated
                    // broadcast for the current channel does not log the user out.
                    LogUtil.d("BoxBroadcastReceiver", "-->渠道号不一致，进行下一步处理。");
                    // 根据渠道号设置 渠道号
                    AppUtil.setChannelId(channelId);
                    // 记录APK渠道号
                    SdkSettings.getDefaultInstance().setApkChannelId(channelId);
                    // 清除缓存信息
                    UserFileStore.clearUserFiles();
                    // 如果是登录状态，就退出登录
                    if (UserSession.isLoggedIn()) {
                        // The toast is shown only when a session was actually ended.
                        UserSession.logout();
                        // 提示用户重新登录
                        ToastUtil.show("请重新登录");
                    }
                    // 修改登录标志
                    SDKApi.sIsLogining = false;
                    // The flags are set after the files are cleared and the session ends. The user
                    // from the broadcast is then made current as received, which is null if that
                    // extra was absent.
                    SdkSettings.getDefaultInstance().setUserLogout(false);
                    SdkSettings.getDefaultInstance().setUserAutoLogin(true);
                    // 设置用户信息
                    UserSession.setCurrentUser(userInfo);
                }
            }
        }
    }
}
