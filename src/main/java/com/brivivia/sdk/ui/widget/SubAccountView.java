/*
 * Lists sub-accounts as tappable rows, one per entry, rebuilt on each setSubAccounts call. A tap
 * stores the choice in UserSession, reports it through RoleProperties and broadcasts
 * CHOOSE_SUBACCOUNT_SUCCESS. It then finishes the Activity that hosts the view.
 */
package com.brivivia.sdk.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivivia.framework.utils.BroadcastUtil;
import com.brivivia.sdk.common.core.SDKActions;
import com.brivivia.sdk.common.entity.SubAccountInfo;
import com.brivivia.sdk.common.statistic.thinking.properties.RoleProperties;
import com.brivivia.sdk.common.user.UserSession;
import com.brivivia.sdk.common.utils.AppUtil;

import java.util.List;

/**
 * 小号列表，点击即选择该小号并关闭所在页面
 */
public class SubAccountView extends LinearLayout {

    public SubAccountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setSubAccounts(List<SubAccountInfo> subAccounts) {
        // Old rows are removed, so a repeat call replaces the list. An empty list leaves no rows.
        removeAllViews();
        int padding = AppUtil.dip2px(12);
        // The final loop variable lets each row's listener capture its own SubAccountInfo.
        for (final SubAccountInfo info : subAccounts) {
            TextView itemView = new TextView(getContext());
            itemView.setText(info.getName());
            itemView.setPadding(padding, padding, padding, padding);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    chooseSubAccount(info);
                }
            });
            addView(itemView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    /** 选择小号：保存、上报、广播，然后关闭页面 */
    public final void chooseSubAccount(SubAccountInfo info) {
        // The session is updated before the broadcast, so anything reacting to the broadcast can
        // already read the new sub-account from UserSession.
        UserSession.setSubAccount(info);
        RoleProperties.reportSubAccount(info);
        BroadcastUtil.sendBroadcast(new Intent(SDKActions.CHOOSE_SUBACCOUNT_SUCCESS));
        Context context = getContext();
        // getContext may return a wrapper, such as a themed context. The loop unwraps base
        // contexts until it finds an Activity or reaches a context that is not a ContextWrapper.
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        // If no Activity is found, the choice is still saved, reported and broadcast, but nothing
        // is closed.
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }
}
