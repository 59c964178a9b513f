/*
 * Base fragment for a paged list: onViewCreated builds the adapter, the list helper and the
 * presenter wiring, then the fragment reacts to the presenter's ListView callbacks. The first page
 * replaces the adapter data and switches between the empty and content states, and later pages are
 * appended. A failure shows an error state or a toast, depending on whether items are already on
 * screen. Subclasses supply the adapter and handle item clicks.
 */
package com.brivivia.sdk.common.base.list;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivivia.framework.base.BaseMvpFragment;
import com.brivivia.framework.base.BaseRecyclerAdapter;
import com.brivivia.sdk.common.base.list.hepler.DefaultListHelper;
import com.brivivia.sdk.common.base.list.hepler.SimpleListPresenter;
import com.brivivia.sdk.common.base.list.view.ListHelper;
import com.brivivia.sdk.common.entity.ListResult;
import com.brivivia.sdk.common.utils.ResourceIds;

/**
 * 分页列表页面基类：首屏加载，滑到底部加载下一页，无数据时显示空页面
 */
public abstract class BaseListFragment<P extends SimpleListPresenter<T>, T> extends BaseMvpFragment<P>
        implements SimpleListPresenter.ListView<T>, BaseRecyclerAdapter.OnItemClickListener<T> {

    public RecyclerView mRecyclerView;
    public ViewGroup mRefreshView;
    public BaseRecyclerAdapter<T, ?> mAdapter;
    public ListHelper mListHelper;

    public abstract BaseRecyclerAdapter<T, ?> createAdapter();

    @Override
    public int getLayoutResId() {
        return ResourceIds.LayoutRes.listBase;
    }

    public ListHelper createListHelper() {
        // Called from onViewCreated only after mRecyclerView and mRefreshView are bound; a
        // subclass can override it to use a different state display.
        return new DefaultListHelper<T>(mRecyclerView, mRefreshView);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRecyclerView = view.findViewById(ResourceIds.IdRes.recycler_view);
        mRefreshView = view.findViewById(ResourceIds.IdRes.layout_refresh);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = createAdapter();
        mAdapter.setOnItemClickListener(this);
        mRecyclerView.setAdapter(mAdapter);
        // Registers the bottom-of-list scroll listener before any data exists; it does nothing
        // until a first page reports hasMore.
        mPresenter.loadNextPageAtEnd(mRecyclerView);
        mListHelper = createListHelper();
        mListHelper.showLoading();
        // Requested last, so mAdapter and mListHelper already exist when any presenter callback
        // arrives.
        mPresenter.loadFirstPage();
    }

    @Override
    public void onFirstPageLoaded(ListResult<T> response, boolean isFetchingFirstPage) {
        mAdapter.setData(response.getList(), 1);
        if (mAdapter.getItemCount() == 0) {
            mListHelper.showEmpty();
        } else {
            mListHelper.showContent();
        }
    }

    @Override
    public void onPageLoaded(ListResult<T> response, boolean isFetchingFirstPage) {
        // The presenter assigns page before calling back, so this is the index just loaded, e.g. 2
        // after the second request.
        mAdapter.addData(response.getList(), mPresenter.page);
    }

    @Override
    public void onLoadFailed(String msg) {
        // An empty adapter has nothing worth keeping, so the error replaces the list; otherwise a
        // toast leaves the loaded items visible.
        if (mAdapter.getItemCount() == 0) {
            mListHelper.showError(msg);
        } else {
            showToast(msg);
        }
    }
}
