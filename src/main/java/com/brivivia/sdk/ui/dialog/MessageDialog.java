/*
 * Turns ConfirmDialog into a single-button dialog whose message area can hold any view. The one
 * button is the left one, so the right button stays hidden.
 */
package com.brivivia.sdk.ui.dialog;

import android.content.Context;
import android.view.View;

/**
 * 自定义消息内容的单按钮弹框
 */
public class MessageDialog extends ConfirmDialog {

    public MessageDialog(Context context) {
        super(context, null);
    }

    /** 用 view 替换消息区域的内容 */
    public void setMessageView(View view) {
        // Anything the area held before is cleared, so a repeat call shows only the newest view.
        messageLayout.removeAllViews();
        messageLayout.addView(view);
    }

    /** 设置唯一的按钮 */
    public void setButton(String text, View.OnClickListener listener) {
        setLeftButton(text, listener);
    }
}
