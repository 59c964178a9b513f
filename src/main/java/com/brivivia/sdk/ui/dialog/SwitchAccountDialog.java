/*
 * Confirms an account switch. Cancel only dismisses, while confirm logs out through UserSession
 * and then finishes the host activity before the dialog closes.
 */
package com.brivivia.sdk.ui.dialog;

import android.app.Activity;
import android.view.View;

import com.brivivia.sdk.common.user.UserSession;

/**
 * 切换账号确认弹框：确认后退出登录并关闭页面
 */
public class SwitchAccountDialog extends ConfirmDialog {

    public SwitchAccountDialog(final Activity activity) {
        super(activity, "确定要退出当前账号，切换其他账号登录吗？");
        setTitleText("切换账号");
        setLeftText("取消");
        setRightButton("切换账号", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logout runs before finish, so the session is already cleared when the activity
                // starts closing.
                UserSession.logout();
                activity.finish();
            }
        });
    }
}
