/*
 * Lists the rebates the user can apply for, with a custom empty view that shows an intro text and
 * a set of tips. When the first page arrives, the first item's pay time is saved: to SdkSettings
 * when SdkRebateMainActivity is the current activity, otherwise to the static lastPayTime. When
 * the presenter reports an apply check, the fragment either asks whether to merge several rebates
 * or goes straight to the apply screen through ActivityNavigator. RebateEmptyHelper inflates the
 * empty view and stores its intro and tips views on the fragment, and onRebateTipsLoaded later
 * fills them.
 */
package com.brivivia.sdk.ui.fragment;

import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.brivivia.framework.base.BaseRecyclerAdapter;
import com.brivivia.framework.helper.ActivityHolder;
import com.brivivia.sdk.common.base.list.BaseListFragment;
import com.brivivia.sdk.common.base.list.hepler.DefaultListHelper;
import com.brivivia.sdk.common.base.list.view.ListHelper;
import com.brivivia.sdk.common.core.SdkGlobalConfig;
import com.brivivia.sdk.common.entity.ListResult;
import com.brivivia.sdk.common.entity.RebateInfo;
import com.brivivia.sdk.common.entity.RebateIntroInfo;
import com.brivivia.sdk.common.helper.ActivityNavigator;
import com.brivivia.sdk.common.utils.ResourceIds;
import com.brivivia.sdk.common.utils.SdkSettings;
import com.brivivia.sdk.presenter.RebateListPresenter;
import com.brivivia.sdk.ui.activity.SdkRebateMainActivity;
import com.brivivia.sdk.ui.adapter.RebateListAdapter;
import com.brivivia.sdk.ui.dialog.ConfirmDialog;
import com.brivivia.sdk.ui.widget.container.RebateTipsCollectionView;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 申请返利列表页面
 */
public class RebateFragment
        extends BaseListFragment<RebateListPresenter, RebateInfo>
        implements RebateListPresenter.Callback {

    /**
     * Static, so it is shared by all instances and outlives any single fragment. It is set only
     * when the current activity is not SdkRebateMainActivity.
     */
    public static Long lastPayTime;

    public TextView introView;
    public RebateTipsCollectionView tipsView;

    public RebateFragment() {
    }

    public static RebateFragment newInstance() {
        return new RebateFragment();
    }

    @Override
    public ListHelper createListHelper() {
        // Swaps the default empty view for the rebate empty layout.
        return new RebateEmptyHelper(this);
    }

    @Override
    public RebateListPresenter initPresenter() {
        return new RebateListPresenter(this);
    }

    @Override
    public BaseRecyclerAdapter<RebateInfo, ?> createAdapter() {
        // The adapter receives mPresenter, so the presenter must already exist when createAdapter
        // runs.
        return new RebateListAdapter(mPresenter);
    }

    @Override
    public void onFirstPageLoaded(ListResult<RebateInfo> response, boolean isFetchingFirstPage) {
        super.onFirstPageLoaded(response, isFetchingFirstPage);
        // updateLastPayTime returns without change when the list is null or empty.
        updateLastPayTime(response.getList());
    }

    @Override
    public void onPageLoaded(ListResult<RebateInfo> response, boolean isFetchingFirstPage) {
        super.onPageLoaded(response, isFetchingFirstPage);
        // The pay time is recorded only when the adapter's page index is 1, so later pages never
        // overwrite the first item's time.
        if (mAdapter.getPageIndex() == 1) {
            updateLastPayTime(response.getList());
        }
    }

    @Override
    public void onItemClick(int viewId, RebateInfo data) {

    }

    @Override
    public void onRebateApplyChecked(int mergeable, final RebateInfo data, final RebateInfo mergedRebate) {

        // mergeable 1 means the same user has several rebates that can be merged; it asks whether to
        // submit them together as type 1 or only this one as type 0.
        if (mergeable == 1) {
            // The nickname is wrapped in a font tag with the highlight color, which renders
            // because HTML is enabled on the dialog. Without a nickname the text uses 您.
            String userName = data.getUserInfo() != null && !TextUtils.isEmpty(data.getUserInfo().getNickName())
                    ? "<font color='" + getResources().getColor(ResourceIds.ColorRes.text_highlight) + "'>" + data.getUserInfo().getNickName() + "</font>"
                    : "您";
            final ConfirmDialog dialog = new ConfirmDialog(ActivityHolder.getInstance().getCurrentActivity(),
                    String.format("检测到%s当天在《%s》中有多笔可申请的返利，是否合并一起申请返利？", userName, data.getGameName())
            );
            dialog.setHtmlEnabled(true);
            dialog.setLeftButton("否", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    requestRebate(data, 0);
                }
            });
            dialog.setRightButton("合并申请", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    requestRebate(mergedRebate, 1);
                }
            });
            dialog.show();
        } else {
            requestRebate(data, 0);
        }

    }

    /**
     * introView and tipsView are assigned only when the empty view is inflated; tips that arrive
     * before createEmptyView has run are not shown.
     */
    @Override
    public void onRebateTipsLoaded(ArrayList<String> tipInfos) {
        if (introView == null || tipsView == null) {
            return;
        }
        RebateIntroInfo introInfo = SdkGlobalConfig.getInstance().getRebateIntroInfo();
        if (introInfo != null && !TextUtils.isEmpty(introInfo.getContent())) {
            introView.setVisibility(View.VISIBLE);
            introView.setText(Html.fromHtml(introInfo.getContent()));
        } else {
            introView.setVisibility(View.GONE);
        }

        if (tipInfos == null || tipInfos.size() <= 0) {
            tipsView.setVisibility(View.GONE);
        } else {
            tipsView.setVisibility(View.VISIBLE);
            tipsView.setDatas(tipInfos);
        }
    }

    public final void updateLastPayTime(List<RebateInfo> data) {
        if (data == null || data.size() <= 0) {
            return;
        }
        // Only the first item is used, so the order of the list decides which pay time is stored.
        RebateInfo info = data.get(0);
        if (ActivityHolder.getInstance().getCurrentActivity() instanceof SdkRebateMainActivity) {
            SdkSettings.getDefaultInstance().setRebateListLastPayTime(String.valueOf(info.getPayTime()));
        } else {
            lastPayTime = info.getPayTime();
        }
    }

    public void requestRebate(final RebateInfo data, final int applyRebateType) {
        ActivityNavigator.toApplyRebate(data, applyRebateType);
    }

    public static class RebateEmptyHelper extends DefaultListHelper<RebateInfo> {


        /**
         * Held as a SoftReference, so the helper holds no strong reference to the fragment.
         */
        public final SoftReference<RebateFragment> fragmentRef;

        public RebateEmptyHelper(RebateFragment fragment) {
            // The fragment's recycler and refresh views must already be set when createListHelper
            // builds this helper.
            super(fragment.mRecyclerView, fragment.mRefreshView);
            setEmptyMsg("暂无可申请的返利");
            fragmentRef = new SoftReference<>(fragment);
        }

        @Override
        public View createEmptyView() {
            RebateFragment fragment = fragmentRef.get();
            // If the fragment has been collected or is no longer attached to an activity, the
            // default empty view is used and introView and tipsView stay unset.
            if (fragment == null) {
                return super.createEmptyView();
            }

            if (fragment.getActivity() == null) {
                return super.createEmptyView();
            }
            // Inflated with a null parent, so no parent layout parameters are applied at this
            // point.
            View emptyView = LayoutInflater.from(fragment.getActivity()).inflate(ResourceIds.LayoutRes.rebateEmpty, null);
            // These assignments let onRebateTipsLoaded fill the views. Each new empty view
            // replaces the stored references.
            fragment.introView = emptyView.findViewById(ResourceIds.IdRes.tvRebateIntro);
            fragment.tipsView = emptyView.findViewById(ResourceIds.IdRes.viewRebateTips);

            return emptyView;
        }
    }


}
