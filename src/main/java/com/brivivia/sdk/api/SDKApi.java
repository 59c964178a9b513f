/*
 * Entry points the game calls: init sets up the framework, reads host meta-data and requests the
 * SDK config, and pay opens the payment screen. The config arrives asynchronously; applySdkConfig
 * stores it in SdkGlobalConfig, PayConfigManager and BaiduStatistic and sets the init flag last,
 * so a true isInit means the whole config is in place.
 */
package com.brivivia.sdk.api;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.brivivia.framework.FwManager;
import com.brivivia.framework.base.BaseBroadcastReceiver;
import com.brivivia.framework.debug.LogUtil;
import com.brivivia.framework.helper.ActivityHolder;
import com.brivivia.framework.utils.BroadcastUtil;
import com.brivivia.sdk.common.core.ApplicationHolder;
import com.brivivia.sdk.common.core.PayTracker;
import com.brivivia.sdk.common.core.SDKActions;
import com.brivivia.sdk.common.core.SdkGlobalConfig;
import com.brivivia.sdk.common.entity.BtgoAppInfo;
import com.brivivia.sdk.common.entity.ChlConfInfo;
import com.brivivia.sdk.common.entity.ControlInfo;
import com.brivivia.sdk.common.entity.OtherConfigInfo;
import com.brivivia.sdk.common.entity.RebateIntroInfo;
import com.brivivia.sdk.common.entity.ServiceInfo;
import com.brivivia.sdk.common.helper.AppInstallHelper;
import com.brivivia.sdk.common.helper.BoxModeHelper;
import com.brivivia.sdk.common.helper.CloudGameHelper;
import com.brivivia.sdk.common.pay.entity.PayTypeInfo;
import com.brivivia.sdk.common.pay.utils.PayConfig;
import com.brivivia.sdk.common.pay.utils.PayConfigManager;
import com.brivivia.sdk.common.statistic.BaiduStatistic;
import com.brivivia.sdk.common.statistic.CrashHandler;
import com.brivivia.sdk.common.statistic.thinking.properties.RoleProperties;
import com.brivivia.sdk.common.user.UserFileStore;
import com.brivivia.sdk.common.user.UserInfo;
import com.brivivia.sdk.common.user.UserSession;
import com.brivivia.sdk.common.utils.AppUtil;
import com.brivivia.sdk.common.utils.CustomerServiceHelper;
import com.brivivia.sdk.common.utils.PathConfig;
import com.brivivia.sdk.common.utils.SdkSettings;
import com.brivivia.sdk.data.remote.RemoteApiHost;
import com.brivivia.sdk.data.remote.task.RemoteTask;
import com.brivivia.sdk.ui.activity.PayActivity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * SDK 对外接口：初始化与支付
 */
public class SDKApi {

    /**
     * 是否正在登录
     */
    public static boolean sIsLogining;

    /**
     * 快捷启动SDK客服的接收器，每个应用只注册一次
     */
    public static BroadcastReceiver customerServiceReceiver;

    /**
     * 初始化：保存上下文与宿主配置，安装崩溃捕捉，拉取 SDK 配置
     */
    public static void init(final Activity activity, long appId, String appKey) {
        Application application = activity.getApplication();
        // FwManager needs its context before anything that shows toasts or sends broadcasts,
        // including the receiver registration below.
        FwManager.init(application);
        ApplicationHolder.init(application, appId, appKey);
        // Host meta-data is read before the config request, so SDK_API_HOST can change the base
        // URL first.
        readHostSettings(application);
        Intent launchIntent = activity.getIntent();
        // Both extras are optional; a launch intent without them sets these fields to null.
        CloudGameHelper.cloudGameUser = launchIntent.getParcelableExtra("CLOUD_GAME_USER");
        AppInstallHelper.cloudIdleUser = launchIntent.getParcelableExtra("CLOUD_IDLE_USER");
        // The game activity was created and resumed before the callbacks were registered, so it is
        // recorded by hand to become the current activity.
        ActivityHolder.getInstance().register(application);
        ActivityHolder.getInstance().onActivityCreated(activity, null);
        ActivityHolder.getInstance().onActivityResumed(activity);
        PathConfig.init(application);
        // Every init call installs a new CrashHandler as the default handler.
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler());
        // The null check keeps the receiver to a single registration per process even when init
        // runs again.
        if (customerServiceReceiver == null) {
            customerServiceReceiver = new BaseBroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    super.onReceive(context, intent);
                    CustomerServiceHelper.openCustomerService();
                }
            };
            BroadcastUtil.registerMultiReceiver(customerServiceReceiver, new IntentFilter(SDKActions.ACTION_LAUNCH_SDK_CUSTOMER_SERVICE));
        }
        // Requests the SDK config with the app key; on failure only a log line is written and the
        // init flag is not set.
        new RemoteTask<JsonObject>(RemoteTask.SDK_CONFIG, JsonObject.class)
                .addParam("appkey", appKey)
                .execute(new RemoteTask.Callback<JsonObject>() {
                    @Override
                    public void onSuccess(JsonObject data) {
                        applySdkConfig(activity, data);
                    }

                    @Override
                    public void onFailure(String msg) {
                        LogUtil.d("SDKApi", "-->init failed, " + msg);
                    }
                });
    }

    /**
     * 宿主 AndroidManifest 中的 meta-data 配置，未配置的保持原值
     */
    public static void readHostSettings(Application application) {
        // Missing package info or absent meta-data leaves every setting unchanged.
        Bundle meta = null;
        try {
            meta = application.getPackageManager().getApplicationInfo(application.getPackageName(), PackageManager.GET_META_DATA).metaData;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (meta == null) {
            return;
        }
        // String.valueOf is used because the system stores meta-data values as numbers or booleans
        // when they look like them.
        if (meta.containsKey("SDK_API_HOST")) {
            RemoteApiHost.baseUrl = String.valueOf(meta.get("SDK_API_HOST"));
        }
        if (meta.containsKey("SDK_CHANNEL_ID")) {
            // A non-numeric value throws NumberFormatException out of init; the same holds for
            // SDK_BOX_MODE below.
            AppUtil.hostChannelId = Long.parseLong(String.valueOf(meta.get("SDK_CHANNEL_ID")));
        }
        if (meta.containsKey("SDK_BOX_MODE")) {
            BoxModeHelper.boxMode = Integer.parseInt(String.valueOf(meta.get("SDK_BOX_MODE")));
        }
        if (meta.containsKey("SDK_RESTRICTED_MODE")) {
            // parseBoolean never throws: anything but "true", in any letter case, gives false.
            AppUtil.restrictedMode = Boolean.parseBoolean(String.valueOf(meta.get("SDK_RESTRICTED_MODE")));
        }
    }

    /**
     * SDK 配置（802）写入全局配置、支付配置与百度统计，允许时自动登录上次的账号
     */
    public static void applySdkConfig(Activity activity, JsonObject data) {
        // Gson returns null for a missing object section, but the int flags call getAsInt on the
        // element directly, so a missing flag throws a NullPointerException before setInit(true)
        // is reached.
        Gson gson = new Gson();
        SdkGlobalConfig config = SdkGlobalConfig.getInstance();
        config.setServiceInfo(gson.fromJson(data.get("service"), ServiceInfo.class));
        config.setRebateIntroInfo(gson.fromJson(data.get("rebate_intro"), RebateIntroInfo.class));
        config.setControlInfo(gson.fromJson(data.get("control"), ControlInfo.class));
        config.setChlConfInfo(gson.fromJson(data.get("chl_conf"), ChlConfInfo.class));
        config.setBtgoAppInfo(gson.fromJson(data.get("btgo_app"), BtgoAppInfo.class));
        config.setOtherScatteredConfigInfo(gson.fromJson(data.get("other_config"), OtherConfigInfo.class));
        config.setAllowCloseLoginPage(data.get("allow_close_login_page").getAsInt());
        config.setSpecialShieldGamebox(data.get("special_shield_gamebox").getAsInt());
        config.setIsShowWelfareCoinRecord(data.get("is_show_welfare_coin_record").getAsInt());
        config.setIsShowExchangeWelfareCoin(data.get("is_show_exchange_welfare_coin").getAsInt());
        config.setIsAutoLogin(data.get("is_auto_login").getAsInt());
        config.setGamePlayClassify(gson.fromJson(data.get("gameplay_classify"), String[].class));
        config.setSubjectClassify(gson.fromJson(data.get("subject_classify"), String[].class));
        // pay_config is passed on as raw JSON text for PayConfig to parse.
        PayConfigManager.setConfig(PayConfig.fromJson(data.get("pay_config").toString()));
        // The TypeToken keeps the element type that erasure would remove, so Gson builds
        // PayTypeInfo objects rather than maps.
        List<PayTypeInfo> payTypes = gson.fromJson(data.get("pay_types"), new TypeToken<List<PayTypeInfo>>() {
        }.getType());
        PayConfigManager.setPayTypes(payTypes);
        BaiduStatistic.init(activity, data.get("baidu_app_id").getAsLong(), data.get("baidu_app_key").getAsString(), String.valueOf(AppUtil.getChannelId()));
        // Set only after every section is stored, so code waiting on isInit sees the full config.
        config.setInit(true);
        UserInfo user = UserFileStore.findLoginUser();
        // The saved user is restored only when the server enables auto login (1) and the local
        // setting allows it; otherwise no session is set here.
        if (user != null && config.getIsAutoLogin() == 1 && SdkSettings.getDefaultInstance().isUserAutoLogin()) {
            UserSession.setCurrentUser(user);
        }
    }

    /**
     * 提交角色信息
     */
    public static void submitRoleInfo(RoleInfo roleInfo) {
        RoleProperties.reportRole(roleInfo);
    }

    /**
     * 发起支付，青少年模式下禁止
     */
    public static void pay(Activity activity, PayInfo payInfo, PayTracker.PayListener listener) {
        // For a blocked minor the call returns silently: no screen opens and the listener is
        // neither stored nor called.
        if (UserSession.isPurchaseBlockedForMinor()) {
            return;
        }
        // The listener is stored in PayTracker before the activity starts; the intent carries only
        // the PayInfo, under the payinfo key.
        PayTracker.setListener(listener);
        Intent intent = new Intent(activity, PayActivity.class);
        intent.putExtra("payinfo", payInfo);
        activity.startActivity(intent);
    }
}
