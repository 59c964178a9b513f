package com.brivivia.sdk.common.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.brivivia.framework.FwManager;
import com.brivivia.framework.debug.LogUtil;
import com.brivivia.framework.helper.ActivityHolder;
import com.brivivia.sdk.common.core.SdkGlobalConfig;
import com.brivivia.sdk.common.entity.BtgoAppInfo;
import com.brivivia.sdk.common.helper.ActivityNavigator;
import com.brivivia.sdk.common.user.UserSession;

import java.util.Locale;

/**
 * 页面、键盘、外部应用相关工具
 */
public class AppUtil2 {

    // 受限模式（SDK_RESTRICTED_MODE）
    public static boolean restrictedMode;

    public static boolean isRestrictedMode() {
        return restrictedMode;
    }

    /**
     * 是否可以初始化第三方 SDK（已同意隐私政策）
     */
    public static boolean canInitSdk(Context context) {
        return SdkSettings.getInstance(context).hasConfirmedPrivacyPolicy();
    }

    /**
     * 未登录时关闭当前页面
     */
    public static void checkOnResume() {
        if (!UserSession.isLoggedIn()) {
            Activity activity = ActivityHolder.getInstance().getCurrentActivity();
            if (activity != null) {
                LogUtil.d("AppUtil2", "未登录，关闭页面 " + activity.getClass().getSimpleName());
                activity.finish();
            }
        }
    }

    /**
     * 关闭所有页面并结束进程
     */
    public static void exitApp() {
        ActivityHolder.getInstance().finishAll();
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /**
     * 隐藏软键盘
     */
    public static void hideKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * 弹出软键盘
     */
    public static void showKeyboard(Activity activity, View view) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * 是否已安装盒子
     */
    public static boolean isBoxInstalled() {
        BtgoAppInfo info = SdkGlobalConfig.getInstance().getBtgoAppInfo();
        return info != null && !TextUtils.isEmpty(info.getPackageName()) && AppUtil.isAppInstalled(info.getPackageName());
    }

    /**
     * 是否微信链接
     */
    public static boolean isWeChatUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String lower = url.toLowerCase(Locale.ROOT);
        return lower.startsWith("weixin://") || lower.contains("weixin.qq.com") || lower.contains("wechat");
    }

    /**
     * 启动其它应用
     */
    public static void launchApp(Activity activity, String packageName) {
        Context context = activity != null ? activity : FwManager.getContext();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) {
            LogUtil.d("AppUtil2", "未找到应用 " + packageName);
            return;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 用外部浏览器打开链接
     */
    public static void openUrl(String url) {
        ActivityNavigator.openUrl(url, false);
    }

    /**
     * 复制文本到剪贴板
     */
    public static void copyToClipboard(String text) {
        ClipboardManager cm = (ClipboardManager) FwManager.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText("text", text));
    }
}
