/*
 * Keeps one message in a static field until some activity calls showPendingDialog, which then
 * shows it once in a dialog with a single dismissing button.
 */
package com.brivivia.sdk.common.helper;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.brivivia.sdk.ui.dialog.MessageDialog;

/**
 * 留给下一个页面显示的提示弹窗
 */
public class DialogHelper {

    // 待显示的提示，显示后清空
    public static String pendingMessage;

    /**
     * 显示待显示的提示弹窗并返回它；没有待显示的提示时返回 null
     */
    public static MessageDialog showPendingDialog(Activity activity) {
        // Both null and the empty string count as having nothing pending, and no dialog is
        // created.
        if (TextUtils.isEmpty(pendingMessage)) {
            return null;
        }
        final MessageDialog dialog = new MessageDialog(activity);
        TextView messageView = new TextView(activity);
        messageView.setText(pendingMessage);
        messageView.setGravity(Gravity.CENTER);
        dialog.setMessageView(messageView);
        dialog.setButton("知道了", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Cleared before showing, so the same message appears only once even if another activity
        // calls this method later.
        pendingMessage = null;
        dialog.show();
        return dialog;
    }
}
