/*
 * notifyLogin runs the login side effects in a fixed order: the LOGIN_SUCCESS broadcast, then the
 * statistics, user and game-property reports, and last the sub-account chooser when the current
 * user has at least one sub-account.
 */
package com.brivivia.sdk.common.helper;

import android.content.Intent;

import com.brivivia.framework.utils.BroadcastUtil;
import com.brivivia.sdk.common.core.ApplicationHolder;
import com.brivivia.sdk.common.core.SDKActions;
import com.brivivia.sdk.common.core.SdkGlobalConfig;
import com.brivivia.sdk.common.statistic.BaiduStatistic;
import com.brivivia.sdk.common.statistic.thinking.properties.RoleProperties;
import com.brivivia.sdk.common.statistic.thinking.properties.SdkProperties;
import com.brivivia.sdk.common.user.UserInfo;
import com.brivivia.sdk.common.user.UserSession;
import com.brivivia.sdk.ui.activity.ChooseSubAccountActivity;

/**
 * 登录成功通知：广播、统计、用户标识与游戏标签，有小号时打开选择小号页
 */
public class LoginNotifier {

    public static void notifyLogin() {
        BroadcastUtil.sendBroadcast(new Intent(SDKActions.LOGIN_SUCCESS));
        BaiduStatistic.onLogin();
        SdkProperties.reportUser();
        RoleProperties.reportGameEvent(SdkGlobalConfig.getInstance().getGamePlayClassify(), SdkGlobalConfig.getInstance().getSubjectClassify());
        UserInfo user = UserSession.getCurrentUser();
        // A null user, a null list and an empty list all skip the chooser; only a list with one or
        // more entries opens it, through ActivityNavigator.start.
        if (user != null && user.getSubAccountInfos() != null && user.getSubAccountInfos().size() > 0) {
            ActivityNavigator.start(new Intent(ApplicationHolder.getContext(), ChooseSubAccountActivity.class));
        }
    }
}
