/*
 * Shows the FAQ list through the generic SimpleListPresenter and a FaqListAdapter inside the
 * faqList layout. The fragment takes no arguments.
 */
package com.brivivia.sdk.ui.fragment;

import androidx.fragment.app.Fragment;

import com.brivivia.framework.base.BaseRecyclerAdapter;
import com.brivivia.sdk.common.base.list.BaseListFragment;
import com.brivivia.sdk.common.base.list.hepler.SimpleListPresenter;
import com.brivivia.sdk.common.entity.FaqInfo;
import com.brivivia.sdk.common.utils.ResourceIds;
import com.brivivia.sdk.data.remote.task.RemoteTask;
import com.brivivia.sdk.ui.adapter.FaqListAdapter;

/**
 * 常见问题列表页面
 */
public class FaqListFragment
        extends BaseListFragment<SimpleListPresenter<FaqInfo>, FaqInfo> {

    public FaqListFragment() {
    }

    public static Fragment newInstance() {
        return new FaqListFragment();
    }

    @Override
    public int getLayoutResId() {
        return ResourceIds.LayoutRes.faqList;
    }

    /**
     * Each call builds a new presenter for request FAQ_LIST with the optype parameter taken from
     * RemoteTask.
     */
    @Override
    public SimpleListPresenter<FaqInfo> initPresenter() {
        // FaqInfo.class sets the row type the presenter produces. The request id and the true flag
        // are passed to SimpleListPresenter unchanged.
        SimpleListPresenter<FaqInfo> presenter = new SimpleListPresenter<>(
                this, FaqInfo.class,
                RemoteTask.FAQ_LIST, true
        );
        // The parameter is added before the presenter is returned, so it is already set when the
        // base class uses the presenter.
        presenter.addParam("optype", RemoteTask.faqOptype);
        return presenter;
    }

    @Override
    public BaseRecyclerAdapter<FaqInfo, ?> createAdapter() {
        return new FaqListAdapter();
    }

    /**
     * Rows have no tap action.
     */
    @Override
    public void onItemClick(int viewId, FaqInfo data) {

    }
}
