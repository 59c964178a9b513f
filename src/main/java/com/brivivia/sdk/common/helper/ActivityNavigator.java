/*
 * Most methods here send their intents through start, which launches from the current foreground
 * activity when one is held and otherwise from the application context as a new task. jump chooses
 * a target from a JumpInfo: a non-empty url wins, then the named pages "box" and "rebate", and
 * anything else goes to the container page. The remaining helpers either build one specific intent
 * or run a server request and react to its result.
 */
package com.brivivia.sdk.common.helper;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.brivivia.framework.debug.LogUtil;
import com.brivivia.framework.helper.ActivityHolder;
import com.brivivia.framework.utils.BroadcastUtil;
import com.brivivia.framework.utils.ToastUtil;
import com.brivivia.sdk.common.core.ApplicationHolder;
import com.brivivia.sdk.common.core.SDKActions;
import com.brivivia.sdk.common.core.SdkGlobalConfig;
import com.brivivia.sdk.common.entity.BtgoAppInfo;
import com.brivivia.sdk.common.entity.JumpInfo;
import com.brivivia.sdk.common.entity.RebateInfo;
import com.brivivia.sdk.common.user.UserInfo;
import com.brivivia.sdk.common.user.UserSession;
import com.brivivia.sdk.common.utils.AppUtil;
import com.brivivia.sdk.data.remote.RemoteApiHost;
import com.brivivia.sdk.data.remote.task.RemoteTask;
import com.brivivia.sdk.ui.activity.ChargeTicketSideActivity;
import com.brivivia.sdk.ui.activity.ChooseSubAccountActivity;
import com.brivivia.sdk.ui.activity.SdkContainerActivity;
import com.brivivia.sdk.ui.activity.SdkRebateMainActivity;

/**
 * 页面跳转
 */
public class ActivityNavigator {

    /**
     * 从当前页面启动，没有页面时以新任务启动
     */
    public static void start(Intent intent) {
        // When no current activity is held, the application context is used instead; an activity
        // started from a non-activity context needs FLAG_ACTIVITY_NEW_TASK, or the platform
        // throws.
        Activity activity = ActivityHolder.getInstance().getCurrentActivity();
        try {
            if (activity != null) {
                activity.startActivity(intent);
            } else {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ApplicationHolder.getContext().startActivity(intent);
            }
        } catch (ActivityNotFoundException e) {
            // Only ActivityNotFoundException is caught, for example when no app can view a URL; it
            // is just logged, so the caller gets no sign that nothing opened, and any other
            // exception reaches the caller.
            LogUtil.d("ActivityNavigator", "-->no activity for " + intent);
        }
    }

    /**
     * 按跳转信息打开链接、盒子或 SDK 页面
     */
    public static void jump(JumpInfo info) {
        // The order of checks matters: a non-empty url is opened even when page is also set, so a
        // JumpInfo carrying both never reaches the page branches.
        if (!TextUtils.isEmpty(info.getUrl())) {
            openUrl(info.getUrl(), false);
        } else if ("box".equals(info.getPage())) {
            // Without app info from the global config, the box jump does nothing at all; it
            // neither launches an app nor opens a download link.
            BtgoAppInfo appInfo = SdkGlobalConfig.getInstance().getBtgoAppInfo();
            if (appInfo == null) {
                return;
            }
            // If the app is installed, it is launched by package name from the current activity;
            // otherwise its download URL is opened with a view intent.
            if (AppUtil.isBoxInstalled()) {
                AppUtil.launchApp(ActivityHolder.getInstance().getCurrentActivity(), appInfo.getPackageName());
            } else {
                openUrl(appInfo.getDownloadUrl(), false);
            }
        } else if ("rebate".equals(info.getPage())) {
            start(new Intent(ApplicationHolder.getContext(), SdkRebateMainActivity.class));
        } else {
            // Any other page name, including null, falls through to the container page along with
            // the JumpInfo's type and source.
            openPage(info.getPage(), info.getType(), info.getSource());
        }
    }

    /**
     * 在页面容器中打开代金券、兑换或常见问题
     */
    public static void openPage(String page, int type, String pageSource) {
        // Passes the three values as the extras page, type and page_source; for example,
        // openBlackGoldExchange sends page "exchange", type 1 and an empty page_source.
        Intent intent = new Intent(ApplicationHolder.getContext(), SdkContainerActivity.class);
        intent.putExtra("page", page);
        intent.putExtra("type", type);
        intent.putExtra("page_source", pageSource);
        start(intent);
    }

    public static void openUrl(String url, boolean newTask) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // newTask adds FLAG_ACTIVITY_NEW_TASK up front; start adds it anyway when no current
        // activity exists, so false only matters while an activity is in front.
        if (newTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        start(intent);
    }

    /**
     * 先提示再打开链接
     */
    public static void openUrl(String url, String message) {
        ToastUtil.show(message);
        openUrl(url, false);
    }

    /**
     * 标题栏右侧按钮：常见问题
     */
    public static void openTitleActionPage() {
        openPage("faq", 0, "");
    }

    public static void openBlackGoldExchange() {
        openPage("exchange", 1, "");
    }

    /**
     * 平台金币充值页
     */
    public static void openGoldRecharge() {
        // Removes every "/?" from the base URL before appending the page path, so a base ending in
        // "/?" loses that suffix and "/html/recharge.html" joins directly after it.
        openUrl(RemoteApiHost.getBaseUrl().replace("/?", "") + "/html/recharge.html", false);
    }

    public static void openPointRecharge() {
        start(new Intent(ApplicationHolder.getContext(), ChargeTicketSideActivity.class));
    }

    /**
     * 创建小号，成功后刷新选择小号页
     */
    public static void createSubAccount() {
        // On success, the returned user is written into the session first; then, only if the
        // sub-account chooser is the foreground activity, it is recreated so it rebuilds from the
        // updated user. On failure, only the server message is shown.
        new RemoteTask<UserInfo>(RemoteTask.CREATE_SUB_ACCOUNT, UserInfo.class).execute(new RemoteTask.Callback<UserInfo>() {
            @Override
            public void onSuccess(UserInfo user) {
                UserSession.updateFromServer(user);
                Activity activity = ActivityHolder.getInstance().getCurrentActivity();
                if (activity instanceof ChooseSubAccountActivity) {
                    activity.recreate();
                }
            }

            @Override
            public void onFailure(String msg) {
                ToastUtil.show(msg);
            }
        });
    }

    /**
     * 申请返利，type 1 为合并申请
     */
    public static void toApplyRebate(RebateInfo info, int type) {
        // Sends the rebate's id string as rebateid and the given type. On success it shows the
        // server message and broadcasts APPLY_REBATE_SUCCESS for any registered receivers; on
        // failure it only shows the message.
        new RemoteTask<String>(RemoteTask.REBATE_APPLY, String.class)
                .addParam("rebateid", info.getId())
                .addParam("type", type)
                .execute(new RemoteTask.Callback<String>() {
                    @Override
                    public void onSuccess(String msg) {
                        ToastUtil.show(msg);
                        BroadcastUtil.sendBroadcast(new Intent(SDKActions.APPLY_REBATE_SUCCESS));
                    }

                    @Override
                    public void onFailure(String msg) {
                        ToastUtil.show(msg);
                    }
                });
    }
}
