/*
 * Shows one category of coupons in a paged list. The category number comes from the arguments
 * bundle under "type" and is read in onCreate. When the presenter reports that a coupon changed,
 * the fragment finds that coupon in the adapter by the given id and asks the presenter to fetch it
 * again. A successful fetch replaces the matching row in place. On each resume it tracks a
 * page-view event whose title depends on the category.
 */
package com.brivivia.sdk.ui.fragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.brivivia.framework.base.BaseRecyclerAdapter;
import com.brivivia.sdk.common.base.list.BaseListFragment;
import com.brivivia.sdk.common.entity.CouponInfo;
import com.brivivia.sdk.presenter.CouponListPresenter;
import com.brivivia.sdk.ui.adapter.CouponListAdapter;

/**
 * 优惠券列表页面 (未使用/已使用/已过期)
 */
public class CouponListFragment
        extends BaseListFragment<CouponListPresenter, CouponInfo>
        implements CouponListPresenter.Callback {

    public int couponType;

    public static Fragment newInstance(int type, String pageSource, String pageName) {
        CouponListFragment fragment = new CouponListFragment();
        Bundle args = fragment.newPageSourceBundle(pageSource, pageName);
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public CouponListPresenter initPresenter() {
        return new CouponListPresenter(this, couponType);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate, so couponType is already set if the base class builds
        // the presenter or adapter during that call. Without a "type" key the value is 0, which
        // takes the default title branch.
        couponType = getArguments().getInt("type", 0);
        super.onCreate(savedInstanceState);
    }

    @Override
    public BaseRecyclerAdapter<CouponInfo, ?> createAdapter() {
        return new CouponListAdapter(couponType);
    }

    @Override
    public void onUpdateCouponStart() {

    }

    @Override
    public void onItemClick(int viewId, CouponInfo data) {

    }

    @Override
    public void onCouponChanged(String orderNo) {
        // The order number is used as the lookup id. An unknown id gives null, and no update is
        // requested.
        CouponInfo couponInfo = mAdapter.getDataById(orderNo);
        if (couponInfo != null) {
            mPresenter.updateCoupon(couponInfo);
        }
    }

    @Override
    public void onUpdateCouponFailed() {

    }

    /**
     * 用重新获取的代金券替换列表中的同一张
     */
    @Override
    public void onUpdateCouponSuccess(CouponInfo couponInfo) {
        // The row is found by id and then located by indexOf on that same object. If no row
        // matches, index is negative and the list is left unchanged.
        int index = mAdapter.mData.indexOf(mAdapter.getDataById(couponInfo.getCouponId()));
        if (index >= 0) {
            mAdapter.mData.set(index, couponInfo);
            mAdapter.notifyItemChanged(index);
        }
    }

    @Override
    public void onFragmentResume(boolean firstResume, boolean lazyMode) {
        super.onFragmentResume(firstResume, lazyMode);
        String title;
        // Type 1 gives the used title and type 2 the expired title. Type 0 and any other value
        // fall through to the unused title.
        switch (couponType) {
            case 1:
                title = "我的代金券-已使用";
                break;
            case 2:
                title = "我的代金券-已过期";
                break;
            default:
                title = "我的代金券-未使用";
        }
        com.brivivia.sdk.common.statistic.thinking.event.PageViewEvent.track(getPageSource(), getPageName(), title);
    }
}
