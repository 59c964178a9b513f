/*
 * Shows the signed-in user's sub-accounts to choose from, together with optional promo, banner and
 * popup areas, and decides whether back and swipe may close the page. onCreate reads the
 * close-allowed setting, stops if there is no current user, binds views through initViews and asks
 * SubAccountPresenter to load data. The presenter drives the rest through callbacks: onLoadStarted
 * and onLoadFinished toggle the loading overlay, and onPromotionConfigChanged reloads the banner.
 * onActivityPopupLoaded binds the promo block and then tries one popup, super card or box, waiting
 * for any pending dialog to be dismissed first.
 */
package com.brivivia.sdk.ui.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivivia.framework.debug.LogUtil;
import com.brivivia.sdk.common.base.BaseSideActivity;
import com.brivivia.sdk.common.core.SdkGlobalConfig;
import com.brivivia.sdk.common.entity.ActivityPopup;
import com.brivivia.sdk.common.entity.BannerMsgInfo;
import com.brivivia.sdk.common.entity.JumpInfo;
import com.brivivia.sdk.common.entity.OtherConfigInfo;
import com.brivivia.sdk.common.entity.PromotionConfigItem;
import com.brivivia.sdk.common.entity.SubAccountInfo;
import com.brivivia.sdk.common.helper.ActivityNavigator;
import com.brivivia.sdk.common.helper.AppInstallHelper;
import com.brivivia.sdk.common.helper.CloudGameHelper;
import com.brivivia.sdk.common.helper.DialogHelper;
import com.brivivia.sdk.common.helper.ScrollHelper;
import com.brivivia.sdk.common.statistic.thinking.event.EventTracker;
import com.brivivia.sdk.common.user.UserInfo;
import com.brivivia.sdk.common.user.UserSession;
import com.brivivia.sdk.common.utils.AppUtil;
import com.brivivia.sdk.common.utils.ImageLoader;
import com.brivivia.sdk.common.utils.PromotionManager;
import com.brivivia.sdk.common.utils.ResourceIds;
import com.brivivia.sdk.common.utils.SdkSettings;
import com.brivivia.sdk.presenter.SubAccountPresenter;
import com.brivivia.sdk.ui.dialog.BoxActivityDialog;
import com.brivivia.sdk.ui.dialog.SuperCardDialog;
import com.brivivia.sdk.ui.dialog.SwitchAccountDialog;
import com.brivivia.sdk.ui.widget.SdkSmallBannerLayout;
import com.brivivia.sdk.ui.widget.SubAccountView;
import com.brivivia.sdk.ui.widget.button.AlphaRelativeLayout;

import java.util.List;

public class ChooseSubAccountActivity extends BaseSideActivity<SubAccountPresenter> implements SubAccountPresenter.SubAccountPageView, View.OnClickListener {
    public RelativeLayout rootLayout;
    public ScrollHelper loadingHelper;
    public ImageView avatarView;
    public ImageLoader avatarLoader;
    public SubAccountView subAccountView;
    public TextView accountNameText;
    public TextView switchAccountButton;
    public AlphaRelativeLayout promoLayout;
    public TextView promoTitleText;
    public TextView promoSubtitleText;
    public SdkSmallBannerLayout bannerLayout;
    public UserInfo currentUser;
    /**
     * true: 跳过 onResume 中的检查
     * false: 不跳过
     */
    public boolean skipResumeCheck = false;

    //是否可以通过返回键或滑动关闭页面
    public boolean backAllowed = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate, so isSwipeBackEnabled and onKeyDown see the configured value
        // from the start; a config value of 1 allows closing.
        backAllowed = (SdkGlobalConfig.getInstance().getAllowCloseLoginPage() == 1);
        super.onCreate(savedInstanceState);

        avatarLoader = new ImageLoader();
        currentUser = UserSession.getCurrentUser();
        // Without a current user the page finishes at once. Returning here skips initViews and
        // loadData, both of which read currentUser.
        if (currentUser == null) {
            showMessage("数据有误");
            finish();
            return;
        }
        setTitle("选择小号");
        setPageName("选择小号");
        initViews();
        mPresenter.loadData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // skipResumeCheck is a one-shot flag: it suppresses AppUtil.checkOnResume for a single
        // resume and is cleared afterwards, whatever its value was.
        if (!skipResumeCheck) {
            AppUtil.checkOnResume();
        }
        skipResumeCheck = false;
    }

    @Override
    public boolean isSwipeBackEnabled() {
        return backAllowed;
    }

    @Override
    public int getLayoutResId() {
        return ResourceIds.LayoutRes.activity_choose_sub_account;
    }

    @Override
    public void onBackPressed() {
        // Leaving through onBackPressed cancels the pending login before the page closes.
        UserSession.cancelLogin();
        super.onBackPressed();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 不允许关闭时拦截返回键
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (backAllowed) {
                return super.onKeyDown(keyCode, event);
            }
            // When closing is not allowed, the back key is consumed here, so the page stays open
            // and this key does not reach cancelLogin.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        // The switch button is matched by reference, and the create button by id because no field
        // holds it.
        if (v == switchAccountButton) {
            new SwitchAccountDialog(this).show();
        } else if (v.getId() == ResourceIds.IdRes.btn_create_sub_account) {
            ActivityNavigator.createSubAccount();
        }
    }

    public final void initViews() {
        rootLayout = findViewById(ResourceIds.IdRes.layout_root);
        loadingHelper = new ScrollHelper(rootLayout);
        avatarView = findViewById(ResourceIds.IdRes.iv_avatar);
        subAccountView = findViewById(ResourceIds.IdRes.view_sub_account);
        accountNameText = findViewById(ResourceIds.IdRes.tv_user_name);
        switchAccountButton = findViewById(ResourceIds.IdRes.tv_switch_account);
        promoLayout = findViewById(ResourceIds.IdRes.layout_promo);
        promoTitleText = findViewById(ResourceIds.IdRes.tv_promo_title);
        promoSubtitleText = findViewById(ResourceIds.IdRes.tv_promo_subtitle);
        bannerLayout = findViewById(ResourceIds.IdRes.layout_banner);
        switchAccountButton.setOnClickListener(this);
        findViewById(ResourceIds.IdRes.btn_create_sub_account).setOnClickListener(this);
        // The same default avatar is passed for both fallback images while the head URL of
        // currentUser loads.
        avatarLoader.loadImage(avatarView,
                ResourceIds.DrawableRes.ic_default_avatar, ResourceIds.DrawableRes.ic_default_avatar,
                currentUser.getUserHeadUrl()
        );
        accountNameText.setText(currentUser.getUserName());
        List<SubAccountInfo> subAccountList = currentUser.getSubAccountInfos();
        // SubAccountView receives the list only when it is non-empty; for null or empty it is left
        // untouched.
        if (subAccountList != null && subAccountList.size() > 0) {
            subAccountView.setSubAccounts(subAccountList);
        }
        // 推广
        hidePromoIfDisabled();
        // 切换小号
        if (!CloudGameHelper.isCloudGameMode() && !AppInstallHelper.isCloudIdleMode()) {
            // The switch-account entry is hidden in cloud game mode and in cloud idle mode, and
            // shown otherwise.
            switchAccountButton.setVisibility(View.VISIBLE);
        } else {
            switchAccountButton.setVisibility(View.GONE);
        }
        // 推广横幅
        loadBanner();
    }

    @Override
    public SubAccountPresenter initPresenter() {
        return new SubAccountPresenter(this);
    }

    // 屏蔽盒子推广时隐藏推广区域，返回是否已屏蔽
    public final boolean hidePromoIfDisabled() {
        // 屏蔽盒子推广
        if (SdkGlobalConfig.getInstance().getSpecialShieldGamebox() == 1) {
            // A config value of 1 hides the promo block and returns true, which bindPromo uses to
            // stop before filling the block.
            promoLayout.setVisibility(View.GONE);
            return true;
        }
        return false;
    }

    @Override
    public void onLoadFinished() {
        loadingHelper.hideLoading();
    }

    @Override
    public void onPromotionConfigChanged() {
        loadBanner();
    }

    @Override
    public void onLoadStarted() {
        loadingHelper.showLoading();
    }

    public final void bindPromo() {
        // 推广
        if (hidePromoIfDisabled()) return;
        // 杂项配置信息
        OtherConfigInfo configInfo = SdkGlobalConfig.getInstance().getOtherScatteredConfigInfo();
        // The block appears only when both the promo title and subtitle are non-empty. The title
        // is parsed as HTML and the subtitle is set as plain text.
        if (configInfo != null && !TextUtils.isEmpty(configInfo.getPromoTitle()) && !TextUtils.isEmpty(configInfo.getPromoSubtitle())) {
            promoLayout.setVisibility(View.VISIBLE);
            promoTitleText.setText(Html.fromHtml(configInfo.getPromoTitle()));
            promoSubtitleText.setText(configInfo.getPromoSubtitle());
            promoLayout.setOnClickListener(v -> {
                // A click jumps to a page built from this page's name path, and the click is then
                // recorded.
                ActivityNavigator.jump(JumpInfo.fromPagePath(getPageNamePath()));
                // 统计
                EventTracker.trackBoxPromoClick("小号选择页");
            });
        } else {
            promoLayout.setVisibility(View.GONE);
        }
    }

    public final void loadBanner() {
        // 推广配置
        PromotionConfigItem configItem = PromotionManager.getConfigItem(1);
        // Config item 1 supplies the banners; without it the banner is hidden. An item with no
        // banners is hidden inside showBanners.
        if (configItem != null) {
            showBanners(configItem.getBanners());
        } else if (bannerLayout != null) {
            bannerLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityPopupLoaded(ActivityPopup popup) {
        // Popup loading also ends the loading overlay, and the promo block is only filled at this
        // point, not in initViews.
        loadingHelper.hideLoading();
        // 推广
        bindPromo();
        Dialog dialog = DialogHelper.showPendingDialog(this);
        // If DialogHelper.showPendingDialog returns a dialog, the popup waits for that dialog's
        // dismissal so the two are not stacked. A null result lets the popup be dispatched
        // immediately.
        if (dialog == null) {
            dispatchPopup(popup);
        } else {
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    dispatchPopup(popup);
                }
            });
        }
    }

    public final void dispatchPopup(ActivityPopup popup) {
        // 显示超级卡推广
        if (SubAccountPresenter.isSuperCardEnabled()) {
            showSuperCardPopup(popup);
        } else {
            showBoxPopup(popup);
        }
    }

    public final void showBoxPopup(ActivityPopup popup) {
        // Nothing is shown when there is no content, when AppUtil.isBoxInstalled is true, or while
        // the reminder from SdkSettings is not yet due.
        if (popup == null || TextUtils.isEmpty(popup.getContent())) {
            LogUtil.d("showBoxActivityDialog", "无数据");
            return;
        } else {
            LogUtil.d("showBoxActivityDialog", popup.getTitle() + "数据 " + popup.getContent());
        }
        // 判断是否已安装盒子
        if (AppUtil.isBoxInstalled()) {
            LogUtil.d("showBoxActivityDialog", "已安装盒子");
            return;
        }
        // 是否3天内不显示
        if (!SdkSettings.getDefaultInstance().isBoxNoticeReminderDue()) {
            LogUtil.d("showBoxActivityDialog", "三天内不再显示");
            return;
        }
        // 显示弹框
        if (!isFinishing() && !isDestroyed()) {
            BoxActivityDialog dlg = new BoxActivityDialog(this, getPageNamePath());
            String title = popup.getTitle();
            // A null title becomes an empty string before setData; the content is already known to
            // be non-empty.
            if (title == null) {
                title = "";
            }
            dlg.setData(title, popup.getContent()).setAction(popup.getAction()).show();
        }
    }

    public final void showSuperCardPopup(ActivityPopup popup) {
        // 数据有问题
        if (popup == null || TextUtils.isEmpty(popup.getContent())) {
            LogUtil.d("showSuperCardDialog", "无数据");
            return;
        }
        // 是否3天内不显示
        if (!SdkSettings.getDefaultInstance().isSuperCardDue()) {
            LogUtil.d("showSuperCardDialog", "三天内不再显示");
            return;
        }
        // 显示弹框
        if (!isFinishing() && !isDestroyed()) {
            SuperCardDialog dlg = new SuperCardDialog(this, getPageNamePath());
            String title = popup.getTitle();
            if (title == null) {
                title = "";
            }
            dlg.setData(title, popup.getContent()).setAction(popup.getAction()).show();
        }
    }

    /**
     * 显示推广横幅
     */
    public final void showBanners(List<BannerMsgInfo> infos) {
        // Returns quietly if the banner view was not found in the layout.
        if (bannerLayout == null) {
            return;
        }
        if (infos == null || infos.size() == 0) {
            bannerLayout.setVisibility(View.GONE);
            return;
        }
        bannerLayout.setVisibility(View.VISIBLE);
        bannerLayout.setViewBannerInfos(infos);
        bannerLayout.setOnBannerItemClickListener(new SdkSmallBannerLayout.BannerItemClickListener() {

            @Override
            public void onItemClick(int index) {
                // index is used as a position in the infos list captured here. The click is
                // tracked even when the item has no jump info.
                BannerMsgInfo info = infos.get(index);
                if (info != null && info.getJumpInfo() != null) {
                    ActivityNavigator.jump(info.getJumpInfo());
                }
                EventTracker.trackBannerClick("sdk登录建联推广");
            }
        });
    }
}
