package com.brivivia.sdk.presenter;

import com.brivivia.sdk.common.entity.ActivityPopup;
import com.brivivia.sdk.common.entity.PromotionConfigItem;
import com.brivivia.sdk.common.utils.PromotionManager;
import com.brivivia.sdk.data.remote.task.RemoteTask;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * 选择小号页：活动弹窗与推广配置
 */
public class SubAccountPresenter {

    public interface SubAccountPageView {
        void onLoadStarted();

        void onActivityPopupLoaded(ActivityPopup popup);

        void onPromotionConfigChanged();

        void onLoadFinished();
    }

    /**
     * 服务器最近一次下发的弹窗
     */
    public static ActivityPopup lastPopup;

    public final SubAccountPageView view;

    public SubAccountPresenter(SubAccountPageView view) {
        this.view = view;
    }

    /**
     * 最近一次弹窗是否为超级卡推广
     */
    public static boolean isSuperCardEnabled() {
        // Type 2 is the only popup type that counts as super card; with no popup yet this returns
        // false.
        return lastPopup != null && lastPopup.getType() == 2;
    }

    public void loadData() {
        view.onLoadStarted();
        new RemoteTask<ActivityPopup>(RemoteTask.ACTIVITY_POPUP, ActivityPopup.class).execute(new RemoteTask.Callback<ActivityPopup>() {
            @Override
            public void onSuccess(ActivityPopup popup) {
                // A success reply without "data" stores null here, the same as a failure.
                lastPopup = popup;
                view.onActivityPopupLoaded(popup);
                // The promotion config is requested only after the popup request ends, on both
                // branches, so the two never run at the same time.
                loadPromotionConfig();
            }

            @Override
            public void onFailure(String msg) {
                lastPopup = null;
                view.onActivityPopupLoaded(null);
                loadPromotionConfig();
            }
        });
    }

    public final void loadPromotionConfig() {
        new RemoteTask<List<PromotionConfigItem>>(RemoteTask.PROMOTION_CONFIG, new TypeToken<List<PromotionConfigItem>>() {
        }.getType()).execute(new RemoteTask.Callback<List<PromotionConfigItem>>() {
            @Override
            public void onSuccess(List<PromotionConfigItem> data) {
                // On failure below the config is not touched, so PromotionManager keeps whatever
                // items it held before.
                PromotionManager.setConfigItems(data);
                view.onPromotionConfigChanged();
                view.onLoadFinished();
            }

            @Override
            public void onFailure(String msg) {
                // Finishing the load is reported even on failure, so the view never stays stuck in
                // its loading state.
                view.onLoadFinished();
            }
        });
    }
}
