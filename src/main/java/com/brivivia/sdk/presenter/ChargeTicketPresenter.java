package com.brivivia.sdk.presenter;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.brivivia.framework.base.BaseBroadcastReceiver;
import com.brivivia.framework.utils.BroadcastUtil;
import com.brivivia.sdk.common.core.SDKActions;
import com.brivivia.sdk.common.user.UserSession;

/**
 * 点券充值：刷新用户余额
 */
public class ChargeTicketPresenter {

    public interface ChargeTicketView {
        void onBalanceUpdated();
    }

    public final ChargeTicketView view;

    public ChargeTicketPresenter(final ChargeTicketView view) {
        this.view = view;
        // Registered before the refresh below is requested, so any USER_INFO_CHANGED broadcast
        // that follows the refresh reaches the view.
        BroadcastUtil.registerMultiReceiver(new BaseBroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                super.onReceive(context, intent);
                view.onBalanceUpdated();
            }
        }, new IntentFilter(SDKActions.USER_INFO_CHANGED));
        UserSession.refreshUserInfo();
    }
}
