package com.brivivia.sdk.presenter;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.brivivia.framework.base.BaseBroadcastReceiver;
import com.brivivia.framework.utils.BroadcastUtil;
import com.brivivia.sdk.common.core.SDKActions;
import com.brivivia.sdk.common.entity.ExchangeCalcResult;
import com.brivivia.sdk.common.entity.ExchangeResult;
import com.brivivia.sdk.common.user.UserSession;
import com.brivivia.sdk.data.remote.task.RemoteTask;

/**
 * 福利币与黑金互兑：试算、兑换、刷新余额
 */
public class ExchangePresenter {

    public interface Callback {
        void onCalculateStart();

        void onCalculateSuccess(ExchangeCalcResult info);

        void onCalculateFailed(String msg);

        void onExchangeSuccess(ExchangeResult result);

        void onExchangeFailed(String msg);

        void onBalanceChanged();
    }

    public final Callback callback;
    public final int type;

    /**
     * The receiver is registered once per presenter, so each instance forwards every later
     * user-info broadcast to its own callback.
     */
    public ExchangePresenter(final Callback callback, int type) {
        this.callback = callback;
        this.type = type;
        BroadcastUtil.registerMultiReceiver(new BaseBroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                super.onReceive(context, intent);
                callback.onBalanceChanged();
            }
        }, new IntentFilter(SDKActions.USER_INFO_CHANGED));
    }

    public void calculate(int mode, int direction, double amount) {
        // Only the preview tells the view it has started; exchange has no matching start call.
        callback.onCalculateStart();
        newTask(RemoteTask.EXCHANGE_CALC, ExchangeCalcResult.class, mode, direction, amount)
                .execute(new RemoteTask.Callback<ExchangeCalcResult>() {
                    @Override
                    public void onSuccess(ExchangeCalcResult data) {
                        callback.onCalculateSuccess(data);
                    }

                    @Override
                    public void onFailure(String msg) {
                        // Unlike some other presenters, the server's message is passed through so
                        // the view can show it.
                        callback.onCalculateFailed(msg);
                    }
                });
    }

    public void exchange(int mode, int direction, double amount) {
        newTask(RemoteTask.EXCHANGE, ExchangeResult.class, mode, direction, amount)
                .execute(new RemoteTask.Callback<ExchangeResult>() {
                    @Override
                    public void onSuccess(ExchangeResult data) {
                        callback.onExchangeSuccess(data);
                    }

                    @Override
                    public void onFailure(String msg) {
                        callback.onExchangeFailed(msg);
                    }
                });
    }

    /**
     * Gives no direct callback; any visible update depends on the resulting USER_INFO_CHANGED
     * broadcast reaching the receiver above.
     */
    public void refreshBalance() {
        UserSession.refreshUserInfo();
    }

    /**
     * Parameters follow the session fields in this order: for mode 1, direction 0 and amount 50.0
     * the body ends in "mode=1&direction=0&amount=50.0".
     */
    public static <T> RemoteTask<T> newTask(int code, Class<T> dataClass, int mode, int direction, double amount) {
        return new RemoteTask<T>(code, dataClass).addParam("mode", mode).addParam("direction", direction).addParam("amount", amount);
    }
}
