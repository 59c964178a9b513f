package com.brivivia.sdk.presenter;

import com.brivivia.sdk.common.base.list.hepler.SimpleListPresenter;
import com.brivivia.sdk.common.entity.ListResult;
import com.brivivia.sdk.common.entity.RebateInfo;
import com.brivivia.sdk.data.remote.task.RemoteTask;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * 返利列表：分页、无返利时的提示、申请前的合并检查
 */
public class RebateListPresenter extends SimpleListPresenter<RebateInfo> {

    public interface Callback extends SimpleListPresenter.ListView<RebateInfo> {
        void onRebateApplyChecked(int mergeable, RebateInfo data, RebateInfo mergedRebate);

        void onRebateTipsLoaded(ArrayList<String> tipInfos);
    }

    public final Callback callback;

    public RebateListPresenter(Callback callback) {
        super(callback, RebateInfo.class, RemoteTask.REBATE_LIST, true);
        this.callback = callback;
    }

    @Override
    public void onFirstPageShown(ListResult<RebateInfo> data) {
        // A null list counts as empty, so tips load in both cases; a non-empty first page never
        // triggers a tips request.
        if (data.getList() == null || data.getList().isEmpty()) {
            loadTips();
        }
    }

    public void loadTips() {
        // An anonymous TypeToken subclass keeps the generic type ArrayList<String> at runtime, so
        // Gson builds a list of strings rather than raw objects.
        new RemoteTask<ArrayList<String>>(RemoteTask.REBATE_TIPS, new TypeToken<ArrayList<String>>() {
        }.getType()).execute(new RemoteTask.Callback<ArrayList<String>>() {
            @Override
            public void onSuccess(ArrayList<String> data) {
                callback.onRebateTipsLoaded(data);
            }

            @Override
            public void onFailure(String msg) {
                // Failure is reported as null tips, not as an error, so the view needs only one
                // callback to handle both outcomes.
                callback.onRebateTipsLoaded(null);
            }
        });
    }

    /**
     * 申请前检查同一用户当天是否有多笔可合并的返利，有则 mergeable 为 1
     */
    public void checkApply(final RebateInfo info) {
        new RemoteTask<RebateInfo>(RemoteTask.REBATE_CHECK, RebateInfo.class)
                .addParam("rebateid", info.getId())
                .execute(new RemoteTask.Callback<RebateInfo>() {
                    @Override
                    public void onSuccess(RebateInfo merged) {
                        // A non-null merge result gives mergeable 1 and a null one gives 0. The
                        // original rebate is passed along so the view knows which item the check
                        // was for.
                        callback.onRebateApplyChecked(merged != null ? 1 : 0, info, merged);
                    }

                    @Override
                    public void onFailure(String msg) {
                        // Check failures go through the list view's general onLoadFailed.
                        callback.onLoadFailed(msg);
                    }
                });
    }
}
