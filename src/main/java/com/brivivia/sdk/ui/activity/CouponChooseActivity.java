package com.brivivia.sdk.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivivia.framework.base.BaseRecyclerAdapter;
import com.brivivia.sdk.common.base.BaseSideTitleActivity;
import com.brivivia.sdk.common.base.list.hepler.SimpleListPresenter;
import com.brivivia.sdk.common.entity.CouponInfo;
import com.brivivia.sdk.common.entity.ListResult;
import com.brivivia.sdk.common.utils.ResourceIds;
import com.brivivia.sdk.data.remote.task.RemoteTask;
import com.brivivia.sdk.ui.adapter.CouponListAdapter;

/**
 * 选择代金券：列出可用于当前金额的代金券，返回 couponinfo（不使用时为空）
 */
public class CouponChooseActivity extends BaseSideTitleActivity<SimpleListPresenter<CouponInfo>>
        implements SimpleListPresenter.ListView<CouponInfo>, BaseRecyclerAdapter.OnItemClickListener<CouponInfo> {

    public CouponListAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSideTitle("选择代金券");
        // Adapter type 0 draws items in normal colors, which matches the type 0 request in
        // initPresenter.
        adapter = new CouponListAdapter(0);
        adapter.setOnItemClickListener(this);
        RecyclerView recyclerView = findViewById(ResourceIds.IdRes.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // Paging at the list end is set up before the first load, so scrolling can request further
        // pages once data arrives.
        mPresenter.loadNextPageAtEnd(recyclerView);
        findViewById(ResourceIds.IdRes.btn_no_coupon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Choosing no coupon still returns RESULT_OK, only without the "couponinfo" extra.
                chooseCoupon(null);
            }
        });
        mPresenter.loadFirstPage();
    }

    @Override
    public int getLayoutResId() {
        return ResourceIds.LayoutRes.activityCouponChoose;
    }

    @Override
    public SimpleListPresenter<CouponInfo> initPresenter() {
        SimpleListPresenter<CouponInfo> presenter = new SimpleListPresenter<>(this, CouponInfo.class, RemoteTask.COUPON_LIST, true);
        presenter.addParam("type", 0);
        // With no "money" extra the amount defaults to 0, and it is sent as "0.0".
        presenter.addParam("money", getIntent().getDoubleExtra("money", 0));
        return presenter;
    }

    @Override
    public void onFirstPageLoaded(ListResult<CouponInfo> response, boolean isFetchingFirstPage) {
        // The first page replaces any existing rows and is marked as page 1.
        adapter.setData(response.getList(), 1);
    }

    @Override
    public void onPageLoaded(ListResult<CouponInfo> response, boolean isFetchingFirstPage) {
        // Later pages are appended and tagged with the presenter's current page number.
        adapter.addData(response.getList(), mPresenter.page);
    }

    @Override
    public void onLoadFailed(String msg) {
        showToast(msg);
    }

    @Override
    public void onItemClick(int viewId, CouponInfo data) {
        chooseCoupon(data);
    }

    /**
     * Callers can tell the outcomes apart: RESULT_OK with a "couponinfo" extra is a chosen coupon,
     * RESULT_OK without it means no coupon, and a back press gives the default canceled result.
     */
    public final void chooseCoupon(CouponInfo coupon) {
        Intent data = new Intent();
        if (coupon != null) {
            data.putExtra("couponinfo", coupon);
        }
        setResult(RESULT_OK, data);
        finish();
    }
}
