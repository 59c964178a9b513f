/*
 * Sets up a fixed layout with a title, a message area and two text buttons, and provides setters
 * that fill them in. The title and buttons start hidden and appear only when given non-empty text.
 * Every button click runs its optional listener and then dismisses the dialog. The message text is
 * kept in a field so that switching HTML mode can render it again.
 */
package com.brivivia.sdk.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.brivivia.sdk.common.utils.ResourceIds;

/**
 * 通用确认弹框：标题、消息、左右两个按钮
 */
public class ConfirmDialog extends Dialog {
    /**
     * These views are looked up once in the constructor. MessageDialog uses messageLayout
     * directly.
     */
    public TextView titleText;
    public ViewGroup messageLayout;
    public TextView messageText;
    public TextView leftButton;
    public TextView rightButton;
    /**
     * Holds the last text passed to setMessage, so setHtmlEnabled can render it again in the new
     * mode.
     */
    public String message;
    /**
     * Defaults to false, so messages are plain text until a caller opts in.
     */
    public boolean htmlEnabled;

    public ConfirmDialog(Context context, String message) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(ResourceIds.LayoutRes.dialogConfirm);
        titleText = findViewById(ResourceIds.IdRes.tv_dialog_title);
        messageLayout = findViewById(ResourceIds.IdRes.layout_dialog_message);
        messageText = findViewById(ResourceIds.IdRes.tv_dialog_message);
        leftButton = findViewById(ResourceIds.IdRes.btn_dialog_left);
        rightButton = findViewById(ResourceIds.IdRes.btn_dialog_right);
        // These stay hidden until a setter supplies non-empty text, so a dialog without a title
        // shows no empty header.
        titleText.setVisibility(View.GONE);
        leftButton.setVisibility(View.GONE);
        rightButton.setVisibility(View.GONE);
        // htmlEnabled is still false here, so this message is shown as plain text, and null leaves
        // the text empty.
        setMessage(message);
    }

    /** 设置标题，空标题时隐藏 */
    public void setTitleText(String title) {
        titleText.setText(title);
        titleText.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
    }

    /** 设置消息内容 */
    public void setMessage(String message) {
        this.message = message;
        // The null check keeps null away from Html.fromHtml. A null message falls through to the
        // plain setText.
        if (htmlEnabled && message != null) {
            messageText.setText(Html.fromHtml(message));
        } else {
            messageText.setText(message);
        }
    }

    /** 设置消息的对齐方式 */
    public void setMessageGravity(int gravity) {
        messageText.setGravity(gravity);
    }

    /** 消息是否按 HTML 显示 */
    public void setHtmlEnabled(boolean enabled) {
        htmlEnabled = enabled;
        // The stored message is rendered again so the switch takes effect at once. For example,
        // tags in an already set message become formatted text.
        setMessage(message);
    }

    /** 左按钮，点击只关闭弹框 */
    public void setLeftText(String text) {
        // Behaves the same as setLeftButton(String), because both pass a null listener.
        setLeftButton(text, null);
    }

    /** 左按钮，点击只关闭弹框 */
    public void setLeftButton(String text) {
        setLeftButton(text, null);
    }

    /** 左按钮，点击先执行 listener 再关闭弹框 */
    public void setLeftButton(String text, View.OnClickListener listener) {
        bindButton(leftButton, text, listener);
    }

    /** 右按钮，点击只关闭弹框 */
    public void setRightText(String text) {
        setRightButton(text, null);
    }

    /** 右按钮，点击先执行 listener 再关闭弹框 */
    public void setRightButton(String text, View.OnClickListener listener) {
        bindButton(rightButton, text, listener);
    }

    /**
     * Both sides share this method. Each call replaces the button's previous click listener, so
     * the last text and listener given win.
     */
    public final void bindButton(TextView button, String text, final View.OnClickListener listener) {
        button.setText(text);
        // Empty or null text hides the button. For example, MessageDialog never sets the right
        // button, so it stays GONE.
        button.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v);
                }
                // Dismissal runs after the listener, even when no listener was given. If the
                // listener throws, dismiss is not reached.
                dismiss();
            }
        });
    }
}
