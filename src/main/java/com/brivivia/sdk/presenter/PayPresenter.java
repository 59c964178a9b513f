package com.brivivia.sdk.presenter;

import com.brivivia.sdk.common.pay.utils.PayConfigManager;
import com.brivivia.sdk.common.user.UserSession;
import com.brivivia.sdk.data.remote.task.PayPriceResult;
import com.brivivia.sdk.data.remote.task.PayQuoteResult;
import com.brivivia.sdk.data.remote.task.RemoteTask;

/**
 * 支付页：初始化信息（支付配置、余额、价格、代金券）与实付金额查询
 */
public class PayPresenter {

    public interface PayView {
        void onPayInfoLoading();

        void onRefreshDone();

        void onBalanceChanged();

        void onPriceLoaded(PayQuoteResult result);

        void onPriceLoadFailed();

        void showLoading();

        void onPriceQuoted(boolean showTip, PayPriceResult result);

        void onPayInfoFailed();

        void onSessionEnd();

        void onRequestFinished();

        boolean isBackBlocked();
    }

    public final PayView view;

    public PayPresenter(PayView view) {
        this.view = view;
    }

    public void queryInitInfo(String userName, String token, double money) {
        view.onPayInfoLoading();
        // The "token" added here replaces the session token that the RemoteTask constructor
        // already put under the same key.
        new RemoteTask<PayQuoteResult>(RemoteTask.PAY_INIT, PayQuoteResult.class)
                .addParam("username", userName)
                .addParam("token", token)
                .addParam("money", money)
                .execute(new RemoteTask.Callback<PayQuoteResult>() {
                    @Override
                    public void onSuccess(PayQuoteResult result) {
                        // Pay config and pay types are stored together, and only when the reply
                        // has a config; otherwise the previous settings stay in place.
                        if (result.getPayConfig() != null) {
                            PayConfigManager.setConfig(result.getPayConfig());
                            PayConfigManager.setPayTypes(result.getPayTypes());
                        }
                        view.onRefreshDone();
                        // The session is updated before onBalanceChanged, so the view reads the
                        // new balance when it reacts.
                        if (result.getUserInfo() != null) {
                            UserSession.updateFromServer(result.getUserInfo());
                        }
                        view.onBalanceChanged();
                        view.onPriceLoaded(result);
                        // onRequestFinished is the last call on both the success and the failure
                        // path, so the view can close its loading state there.
                        view.onRequestFinished();
                    }

                    @Override
                    public void onFailure(String msg) {
                        view.onPriceLoadFailed();
                        view.onRequestFinished();
                    }
                });
    }

    public void queryPayPrice(final boolean showTip, double money, String coupon, int isUseSubsidy) {
        view.showLoading();
        new RemoteTask<PayPriceResult>(RemoteTask.PAY_PRICE, PayPriceResult.class)
                .addParam("money", money)
                .addParam("coupon", coupon)
                .addParam("isusesubsidy", isUseSubsidy)
                .execute(new RemoteTask.Callback<PayPriceResult>() {
                    @Override
                    public void onSuccess(PayPriceResult result) {
                        // showTip is not sent to the server; it is handed back unchanged so the
                        // view knows whether to show a tip for this quote.
                        view.onPriceQuoted(showTip, result);
                    }

                    @Override
                    public void onFailure(String msg) {
                        // This failure path does not call onRequestFinished, so the loading shown
                        // by showLoading must be cleared in onPayInfoFailed.
                        view.onPayInfoFailed();
                    }
                });
    }
}
