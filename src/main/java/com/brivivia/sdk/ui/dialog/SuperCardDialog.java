/*
 * Works like BoxActivityDialog, except the left button stores the super-card flag in SdkSettings
 * instead of the box-notice flag.
 */
package com.brivivia.sdk.ui.dialog;

import android.app.Activity;

import com.brivivia.sdk.common.utils.SdkSettings;

/**
 * 超级卡推广弹框
 */
public class SuperCardDialog extends BoxActivityDialog {

    public SuperCardDialog(Activity activity, String pageSource) {
        super(activity, pageSource);
    }

    @Override
    public void setNoReminder() {
        SdkSettings.getDefaultInstance().setSuperCardDue(true);
    }
}
