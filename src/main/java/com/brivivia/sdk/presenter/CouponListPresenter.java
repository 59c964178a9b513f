package com.brivivia.sdk.presenter;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.brivivia.framework.base.BaseBroadcastReceiver;
import com.brivivia.framework.utils.BroadcastUtil;
import com.brivivia.sdk.common.base.list.hepler.SimpleListPresenter;
import com.brivivia.sdk.common.core.SDKActions;
import com.brivivia.sdk.common.entity.CouponInfo;
import com.brivivia.sdk.data.remote.task.RemoteTask;

/**
 * 代金券列表：按类型分页，分享成功后刷新对应代金券
 */
public class CouponListPresenter extends SimpleListPresenter<CouponInfo> {

    public interface Callback extends SimpleListPresenter.ListView<CouponInfo> {
        void onUpdateCouponStart();

        void onUpdateCouponSuccess(CouponInfo couponInfo);

        void onUpdateCouponFailed();

        void onCouponChanged(String orderNo);
    }

    public final Callback callback;

    public CouponListPresenter(final Callback callback, int type) {
        super(callback, CouponInfo.class, RemoteTask.COUPON_LIST, true);
        this.callback = callback;
        // Added after the superclass has set up COUPON_LIST, so every page request carries this
        // coupon type.
        addParam("type", type);
        BroadcastUtil.registerMultiReceiver(new BaseBroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                super.onReceive(context, intent);
                // The "orderno" extra is passed on as is, and it is null when the broadcast does
                // not carry it.
                callback.onCouponChanged(intent.getStringExtra("orderno"));
            }
        }, new IntentFilter(SDKActions.SHARE_COUPON_SUCCESS));
    }

    /**
     * 重新获取一张代金券的信息
     */
    public void updateCoupon(CouponInfo couponInfo) {
        // The start call always comes first, so the view can show progress before either result
        // callback arrives.
        callback.onUpdateCouponStart();
        new RemoteTask<CouponInfo>(RemoteTask.COUPON_INFO, CouponInfo.class)
                .addParam("couponid", couponInfo.getCouponId())
                .execute(new RemoteTask.Callback<CouponInfo>() {
                    @Override
                    public void onSuccess(CouponInfo data) {
                        // A success reply without "data" delivers null here.
                        callback.onUpdateCouponSuccess(data);
                    }

                    @Override
                    public void onFailure(String msg) {
                        // The server's message is dropped; the view is told only that the update
                        // failed.
                        callback.onUpdateCouponFailed();
                    }
                });
    }
}
