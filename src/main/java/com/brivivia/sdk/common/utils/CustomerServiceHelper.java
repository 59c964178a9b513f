package com.brivivia.sdk.common.utils;

import android.app.Activity;
import android.text.TextUtils;

import com.brivivia.framework.helper.ActivityHolder;
import com.brivivia.framework.utils.ToastUtil;
import com.brivivia.sdk.common.core.SdkGlobalConfig;
import com.brivivia.sdk.common.entity.ServiceInfo;
import com.brivivia.sdk.common.helper.ActivityNavigator;
import com.brivivia.sdk.common.helper.AppInstallHelper;
import com.brivivia.sdk.common.helper.CloudGameHelper;

public class CustomerServiceHelper {
    /**
     * Opens the configured customer-service channel for the current activity; it does nothing when
     * no service info is configured, and every failure is caught and only printed.
     */
    public static void openCustomerService() {
        try {
            Activity activity = ActivityHolder.getInstance().getCurrentActivity();
            ServiceInfo serviceInfo = SdkGlobalConfig.getInstance().getServiceInfo();
            if (serviceInfo == null) {
                return;
            }

            // In the cloud modes the tip sends the user back to the box; the URL and WeChat-number
            // paths below only run outside them.
            if (CloudGameHelper.isCloudGameMode() || AppInstallHelper.isCloudIdleMode()) {
                ToastUtil.show("云游戏请回到盒子联系客服");
                return;
            }

            if (!TextUtils.isEmpty(serviceInfo.getUrl())) {
                String url = serviceInfo.getUrl();
                // Any URL without "http" anywhere in it gets an https prefix; one that already has
                // http or https is used as is.
                if (!serviceInfo.getUrl().contains("http")) {
                    url ="https://" + serviceInfo.getUrl();
                }
                // Type 2 opens the link in the SDK's own navigator, with a WeChat-specific wait
                // message when it is a WeChat link; other types go through AppUtil.openUrl.
                if (serviceInfo.getType() == 2) {
                    if (AppUtil.isWeChatUrl(url)) {
                        ActivityNavigator.openUrl(url, "正在为您拉起微信，请稍后");
                    } else {
                        ActivityNavigator.openUrl(url, false);
                    }
                } else {
                    AppUtil.openUrl(url);
                }
            } else {
                // With no URL, the WeChat number is copied to the clipboard and WeChat is
                // launched; with neither a URL nor a number nothing happens.
                if (!TextUtils.isEmpty(serviceInfo.getWechatNumber())) {
                    AppUtil.copyToClipboard(serviceInfo.getWechatNumber());
                    ToastUtil.show("已复制微信号，请进入微信联系客服");
                    AppUtil.launchApp(activity, "com.tencent.mm");
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
