/*
 * Builds a promotion dialog on ConfirmDialog with the message shown as HTML. The left button
 * stores a no-reminder flag through setNoReminder, and the right button sends a click event with
 * the page source, then jumps to the stored JumpInfo. Callers chain setData and setAction before
 * showing it, and both buttons dismiss the dialog afterwards.
 */
package com.brivivia.sdk.ui.dialog;

import android.app.Activity;
import android.view.View;

import com.brivivia.sdk.common.entity.JumpInfo;
import com.brivivia.sdk.common.helper.ActivityNavigator;
import com.brivivia.sdk.common.statistic.thinking.event.EventTracker;
import com.brivivia.sdk.common.utils.SdkSettings;

/**
 * 盒子活动推广弹框，可设置3天内不再提示
 */
public class BoxActivityDialog extends ConfirmDialog {
    /**
     * The right button reads this when it is clicked, so changing it after construction still
     * affects the event.
     */
    public String pageSource;
    public JumpInfo action;

    public BoxActivityDialog(Activity activity, String pageSource) {
        // The message starts as null and is filled later by setData.
        super(activity, null);
        this.pageSource = pageSource;
        // HTML mode is switched on before any content exists, so every later setMessage goes
        // through Html.fromHtml.
        setHtmlEnabled(true);
        setLeftButton("3天内不再提示", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setNoReminder();
            }
        });
        setRightButton("立即前往", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTracker.trackBoxPromoClick(BoxActivityDialog.this.pageSource);
                // The action is read when the button is clicked, so setAction may come after
                // construction. It is still null if setAction was never called.
                ActivityNavigator.jump(action);
            }
        });
    }

    /** 设置标题和 HTML 内容 */
    public BoxActivityDialog setData(String title, String content) {
        setTitleText(title);
        setMessage(content);
        return this;
    }

    /** 设置“立即前往”的跳转 */
    public BoxActivityDialog setAction(JumpInfo action) {
        this.action = action;
        return this;
    }

    /** 3天内不再提示 */
    public void setNoReminder() {
        // SuperCardDialog overrides this method, and the left button picks up the override through
        // dynamic dispatch.
        SdkSettings.getDefaultInstance().setBoxNoticeDue(true);
    }
}
