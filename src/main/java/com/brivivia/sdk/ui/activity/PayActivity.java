/*
 * Runs the payment screen: it reads a PayInfo from the launching intent, fetches init data and
 * price quotes through the presenter, and lets the user pay by cash channel (Alipay or WeChat) or
 * by an in-app currency (gold, black gold, subsidy coin, point), optionally with a coupon and a
 * subsidy-activity toggle. onCreate binds views, builds the loading dialog and reads the global
 * config, then loadPayInfo fills the screen and sends the init request. The presenter answers
 * through onPriceLoaded or onPriceQuoted; both store payMoney, subsidyAmount and couponTip and
 * then call updatePriceState, which re-picks the pay type through refreshPayType. Click handlers
 * and selectPayType keep the method check boxes mutually exclusive, and pendingPayType carries the
 * last choice across quote refreshes. Submit checks balances and calls PayHelper.startPay; the
 * outcome comes back in onActivityResult under request code 16, and a chosen coupon comes back
 * under request code 32.
 */
package com.brivivia.sdk.ui.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.brivivia.framework.base.BaseBroadcastReceiver;
import com.brivivia.framework.debug.LogUtil;
import com.brivivia.framework.utils.BroadcastUtil;
import com.brivivia.framework.utils.ToastUtil;
import com.brivivia.sdk.api.PayInfo;
import com.brivivia.sdk.common.base.BaseSideActivity;
import com.brivivia.sdk.common.core.SDKActions;
import com.brivivia.sdk.common.core.SdkGlobalConfig;
import com.brivivia.sdk.common.core.PayTracker;
import com.brivivia.sdk.common.entity.ChlConfInfo;
import com.brivivia.sdk.common.entity.CouponInfo;
import com.brivivia.sdk.common.entity.OtherConfigInfo;
import com.brivivia.sdk.common.entity.CouponConfig;
import com.brivivia.sdk.common.entity.OrderPriceInfo;
import com.brivivia.sdk.common.helper.ScrollHelper;
import com.brivivia.sdk.common.helper.ActivityNavigator;
import com.brivivia.sdk.common.helper.BoxModeHelper;
import com.brivivia.sdk.common.pay.utils.PayConfigManager;
import com.brivivia.sdk.common.pay.utils.PayHelper;
import com.brivivia.sdk.common.statistic.StatisticsReporter;
import com.brivivia.sdk.common.user.UserSession;
import com.brivivia.sdk.common.utils.SdkSettings;
import com.brivivia.sdk.common.utils.ImageLoader;
import com.brivivia.sdk.common.utils.AppUtil;
import com.brivivia.sdk.common.utils.ResourceIds;
import com.brivivia.sdk.data.remote.task.PayQuoteResult;
import com.brivivia.sdk.data.remote.task.PayPriceResult;
import com.brivivia.sdk.presenter.PayPresenter;
import com.brivivia.sdk.ui.dialog.PayResultDialog;
import com.brivivia.sdk.ui.dialog.MessageDialog;
import com.brivivia.sdk.ui.dialog.ConfirmDialog;
import com.brivivia.sdk.ui.widget.button.SwitchButton;

public class PayActivity extends BaseSideActivity<PayPresenter> implements
        PayPresenter.PayView, View.OnClickListener {

    public TextView userNameText, userIdText;
    public TextView payAmountText, totalAmountText;
    public LinearLayout couponLayout;
    public TextView couponHintText;
    public TextView couponSelectText;
    public ImageView couponArrow;
    public Button confirmButton, altPayButton, submitButton;
    public ImageView channelIcon, cancelImage;
    public ImageLoader imageLoader;
    public View alipayLayout, wechatLayout, goldLayout, pointLayout, balanceLayout;
    public CheckBox alipayCheckBox;
    public CheckBox wechatCheckBox, goldCheckBox, subsidyCheckBox, blackGoldCheckBox, pointCheckBox;
    public LinearLayout paymentOptionsLayout, blackGoldLayout;
    public ImageView wechatIcon, payMethodIcon, alipayIcon, subsidyIcon, subsidyHelpIcon;
    public TextView wechatLabel, payMethodName, alipayLabel, subsidyBalanceText, alipayTipBadge, alipayTip, balanceHintText;
    public LinearLayout expandLayout, expandedPanel;
    public TextView subsidyNameText, blackGoldBalanceText, pointBalanceText;
    /**
     * Default display name of the subsidy currency, used in the subsidy row label and in every
     * subsidy toast.
     */
    public String subsidyCurrencyName = "福利币";
    public LinearLayout subsidyLayout;
    public TextView subsidyTitle, subsidyDesc, goldBalanceText;
    public SwitchButton subsidyToggle;
    public LinearLayout subsidyCheckboxLayout;
    public TextView payNoticeText;

    public TextView titleText;
    public ScrollView scrollView;

    public ProgressDialog loadingDialog;
    public ScrollHelper scrollHelper;
    /**
     * Static flag shared by all instances; finish() resets it to false.
     */
    public static boolean activityShowing = false;

    public PayInfo payInfo;
    /**
     * Coupon currently applied; its id is mirrored into payInfo.setCoupon, and every reset path
     * clears both this field and that id to "".
     */
    public CouponInfo selectedCoupon;
    /**
     * Coupon count, availability flag and unusable text all come from applyCouponConfig; hasCoupon
     * is simply couponCount > 0.
     */
    public int couponCount;
    public boolean couponAvailable;
    public String couponUnavailableText;
    public boolean hasCoupon;
    /**
     * Per-currency coupon switches read from OtherConfigInfo in initConfig. A value of 0 makes
     * refreshCouponButton drop the coupon when that currency is selected. They stay 0 when the
     * config is null.
     */
    public int subsidySwitch, goldSwitch, blackGoldSwitch, pointSwitch;
    /**
     * 1 while the subsidy-activity toggle is on. Every change is mirrored into
     * payInfo.setIsUseSubsidy so that quote requests carry it.
     */
    public int useSubsidy = 0;
    /**
     * With useSubsidy at 1, only mode 1 keeps platform currencies and coupons usable (see
     * canUseSubsidy). The default of 0 blocks them.
     */
    public int subsidyMode = 0;
    public String activityName;
    /**
     * payMoney is the quoted amount due. subsidyAmount is the quoted subsidy-coin price, and
     * getSubsidyAmount falls back to payMoney when it is not positive.
     */
    public double payMoney, subsidyAmount;
    /**
     * Set from AppUtil.isCashUnsupported for the quoted amount. While true, both cash rows are
     * hidden and cash selections are refused.
     */
    public boolean cashUnsupported = false;
    /**
     * Last pay type code chosen, or -1 before any choice. refreshPayType prefers it over the saved
     * default, so a user's pick survives the next quote.
     */
    public int pendingPayType = -1;
    /**
     * Holds the boolean returned by PayHelper.startPay. While true, back and close are refused; a
     * pay result with RESULT_OK sets it back to false.
     */
    public boolean payInProgress;
    public String couponTip;
    /**
     * First coupon from the coupon list. couponApplied ensures it is auto-applied at most once per
     * screen instance.
     */
    public CouponInfo pendingCoupon;
    public boolean couponApplied;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The order matters: views must be bound before initConfig and loadPayInfo touch them. The
        // loading dialog is only created here, and showLoading shows it later. initConfig reads
        // the coupon switches and subsidy mode before loadPayInfo makes its first pay-type
        // decision.
        super.onCreate(savedInstanceState);
        bindViews();
        showLoadingDialog();
        initConfig();
        loadPayInfo();
    }

    @Override
    public int getLayoutResId() {
        return ResourceIds.LayoutRes.activity_pay;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the screen stays open while a payment is
        // running. The tracker is told about the exit only when back actually goes through.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            if (!canExit())
                return true;
            PayTracker.notifyPayExit();
        }
        return super.onKeyDown(keyCode, event);
    }

    public final void loadPayInfo() {
        // Without a "payinfo" extra the screen reports exit and finishes at once.
        payInfo = getIntent().getParcelableExtra("payinfo");
        if (payInfo == null) {
            exitPay();
            return;
        }
        updateChannelIcons();
        registerUserReceiver();
        userNameText.setText(AppUtil.getAppName(this));
        userIdText.setText(UserSession.getUserName());
        // The raw order amount is shown until the first quote replaces it.
        payAmountText.setText(payInfo.getMoneyYuan() + "元");
        totalAmountText.setText(payInfo.getMoneyYuan() + "元");
        couponSelectText.setText(ResourceIds.StringRes.no_coupon);
        couponSelectText.setEnabled(false);
        couponArrow.setVisibility(View.GONE);
        setCouponButtonMargin(true);
        refreshBalances();
        // Passing -1 instead of 0 keeps the zero-amount currency fallback in refreshPayType from
        // firing. Because the amount is not 0, updatePayTypeLayout also shows the cash options
        // panel before any price is known.
        refreshPayType(false, -1d);
        requestInitData();
    }

    public final void bindViews() {
        imageLoader = new ImageLoader();
        scrollView = findViewById(ResourceIds.IdRes.sv_content);
        scrollHelper = new ScrollHelper(scrollView);
        titleText = findViewById(ResourceIds.IdRes.tv_title);
        titleText.setText(AppUtil.formatText(getString(ResourceIds.StringRes.gold_name)));
        userNameText = findViewById(ResourceIds.IdRes.tv_user_name);
        userIdText = findViewById(ResourceIds.IdRes.tv_user_id);
        payAmountText = findViewById(ResourceIds.IdRes.tv_pay_amount);
        totalAmountText = findViewById(ResourceIds.IdRes.tv_total_amount);
        couponLayout = findViewById(ResourceIds.IdRes.layout_coupon);
        couponHintText = findViewById(ResourceIds.IdRes.tv_coupon_hint);
        couponSelectText = findViewById(ResourceIds.IdRes.tv_coupon_select);
        couponArrow = findViewById(ResourceIds.IdRes.iv_coupon_arrow);
        alipayCheckBox = findViewById(ResourceIds.IdRes.cb_alipay);
        wechatCheckBox = findViewById(ResourceIds.IdRes.cb_wechat);
        goldCheckBox = findViewById(ResourceIds.IdRes.cb_gold);
        submitButton = findViewById(ResourceIds.IdRes.btn_submit);
        goldBalanceText = findViewById(ResourceIds.IdRes.tv_gold_balance);
        cancelImage = findViewById(ResourceIds.IdRes.iv_cancel);
        channelIcon = findViewById(ResourceIds.IdRes.iv_channel_icon);
        alipayLayout = findViewById(ResourceIds.IdRes.layout_alipay);
        wechatLayout = findViewById(ResourceIds.IdRes.layout_wechat);
        goldLayout = findViewById(ResourceIds.IdRes.layout_gold);
        pointLayout = findViewById(ResourceIds.IdRes.layout_point);
        balanceLayout = findViewById(ResourceIds.IdRes.layout_balance);
        wechatIcon = findViewById(ResourceIds.IdRes.iv_wechat);
        wechatLabel = findViewById(ResourceIds.IdRes.tv_wechat);
        alipayIcon = findViewById(ResourceIds.IdRes.iv_alipay);
        alipayLabel = findViewById(ResourceIds.IdRes.tv_alipay);
        alipayTip = findViewById(ResourceIds.IdRes.tv_alipay_tip);
        alipayTipBadge = findViewById(ResourceIds.IdRes.tv_alipay_tip_badge);
        expandLayout = findViewById(ResourceIds.IdRes.layout_expand);
        expandedPanel = findViewById(ResourceIds.IdRes.layout_expanded_panel);
        payMethodIcon = findViewById(ResourceIds.IdRes.iv_pay_method);
        payMethodName = findViewById(ResourceIds.IdRes.tv_pay_method);
        payNoticeText = findViewById(ResourceIds.IdRes.tv_pay_notice);
        balanceHintText = findViewById(ResourceIds.IdRes.tv_balance_hint);
        blackGoldCheckBox = findViewById(ResourceIds.IdRes.cb_black_gold);
        blackGoldLayout = findViewById(ResourceIds.IdRes.layout_black_gold);
        pointCheckBox = findViewById(ResourceIds.IdRes.cb_point);
        blackGoldBalanceText = findViewById(ResourceIds.IdRes.tv_black_gold_balance);
        pointBalanceText = findViewById(ResourceIds.IdRes.tv_point_balance);
        paymentOptionsLayout = findViewById(ResourceIds.IdRes.layout_payment_options);
        confirmButton = findViewById(ResourceIds.IdRes.btn_confirm);
        altPayButton = findViewById(ResourceIds.IdRes.btn_alt_pay);
        subsidyLayout = findViewById(ResourceIds.IdRes.layout_subsidy);
        subsidyTitle = findViewById(ResourceIds.IdRes.tv_subsidy_title);
        subsidyDesc = findViewById(ResourceIds.IdRes.tv_subsidy_desc);
        subsidyHelpIcon = findViewById(ResourceIds.IdRes.iv_subsidy_help);
        subsidyToggle = findViewById(ResourceIds.IdRes.switch_subsidy);
        // The subsidy toggle starts off, matching useSubsidy = 0.
        subsidyToggle.setToggleOff(false);
        subsidyCheckboxLayout = findViewById(ResourceIds.IdRes.layout_subsidy_checkbox);
        subsidyIcon = findViewById(ResourceIds.IdRes.iv_subsidy);
        subsidyNameText = findViewById(ResourceIds.IdRes.tv_subsidy_name);
        subsidyBalanceText = findViewById(ResourceIds.IdRes.tv_subsidy_balance);
        subsidyCheckBox = findViewById(ResourceIds.IdRes.cb_subsidy);

        // Each row and its check box are both routed to onClick, so a tap on either selects the
        // method. onClick tells the two apart to decide who toggles the box.
        couponSelectText.setOnClickListener(this);
        couponArrow.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        cancelImage.setOnClickListener(this);
        alipayLayout.setOnClickListener(this);
        wechatLayout.setOnClickListener(this);
        goldLayout.setOnClickListener(this);
        pointLayout.setOnClickListener(this);
        blackGoldLayout.setOnClickListener(this);
        subsidyCheckboxLayout.setOnClickListener(this);
        expandLayout.setOnClickListener(this);
        alipayCheckBox.setOnClickListener(this);
        wechatCheckBox.setOnClickListener(this);
        goldCheckBox.setOnClickListener(this);
        pointCheckBox.setOnClickListener(this);
        blackGoldCheckBox.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        altPayButton.setOnClickListener(this);
        subsidyCheckBox.setOnClickListener(this);
    }

    /**
     * Picks the code to select. It starts from the saved default (resolvePayType) unless
     * pendingPayType holds a different earlier choice, then applies three overrides in order, so a
     * later one wins. Example: the saved gold (34) becomes 32 when money is 0 and Alipay is
     * enabled. If cash is then unsupported, the last check moves it to 39 or 34 again. The result
     * is stored back into pendingPayType.
     */
    public final void refreshPayType(boolean showTip, double money) {
        int payType = resolvePayType();
        if (pendingPayType > -1 && pendingPayType != payType) {
            payType = pendingPayType;
        }
        // A zero amount cannot be paid with a platform currency, so the choice is forced to a cash
        // channel, Alipay first.
        if (money == 0d && (payType == 34 || payType == 39
                || payType == 35 || payType == 36)) {
            if (showTip)
                showToast("当前金额不支持平台币支付，请使用现金支付");
            payType = PayConfigManager.isPayTypeGroup2Enabled() ? 32 : 33;
        }
        // When the subsidy activity blocks platform currencies, the choice is moved to a cash
        // channel. If neither cash channel is enabled, the code is left unchanged.
        if (useSubsidy == 1 && !canUseSubsidy()) {
            if (PayConfigManager.isPayTypeGroup2Enabled()) {
                payType = 32;
            } else if (PayConfigManager.isSupportPayTypeGroup1()) {
                payType = 33;
            }
        }
        // When cash is unsupported for this amount, the choice moves to point if point is
        // supported, otherwise to gold. The fallback does not check the balance.
        if (cashUnsupported && (payType == 32 || payType == 33)) {
            if (showTip)
                showToast("当前金额不支持现金支付，请使用平台币支付");
            payType = PayConfigManager.isSupportDianquan()
                    ? 39
                    : 34;
        }
        pendingPayType = payType;
        setPayMethodView(payType);
        selectPayType(payType, money);
    }

    public final void showPaymentOptions() {
        submitButton.setVisibility(View.GONE);
        paymentOptionsLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the subsidy-activity block from the quote. An empty or missing activity name hides the
     * block and forces the subsidy flag off, both locally and in payInfo.
     */
    public final void applySubsidyInfo(OrderPriceInfo info) {
        String title = null;
        String desc = null;
        String tip = null;
        if (info != null) {
            title = info.getActivityName();
            desc = info.getActivityDesc();
            tip = info.getActivityTip();
        }
        if (TextUtils.isEmpty(title)) {
            subsidyLayout.setVisibility(View.GONE);
            useSubsidy = 0;
            payInfo.setIsUseSubsidy(0);
            return;
        }
        // If the toggle was already on, onSubsidyStateChange(true) re-applies the coupon rules and
        // sends another quote request. With the toggle on, every price load is therefore followed
        // by a quote.
        if (useSubsidy == 0) {
            subsidyToggle.setToggleOff(false);
        } else {
            onSubsidyStateChange(true);
        }
        activityName = title;
        subsidyLayout.setVisibility(View.VISIBLE);
        subsidyTitle.setText(title);
        subsidyDesc.setText(desc);
        if (BoxModeHelper.isSubsidyTipHidden()) {
            subsidyHelpIcon.setVisibility(View.GONE);
        } else {
            subsidyHelpIcon.setVisibility(View.VISIBLE);
            // The tip is copied into a final local so the click listener can capture it. Each call
            // replaces both listeners with ones bound to the latest quote.
            final String helpText = tip;
            subsidyHelpIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ConfirmDialog dialog = new ConfirmDialog(PayActivity.this, helpText);
                    dialog.setTitleText("温馨提示");
                    dialog.setLeftText("知道了");
                    dialog.show();
                }
            });
        }
        subsidyToggle.setOnToggleChanged(new SwitchButton.OnToggleChangedListener() {
            @Override
            public void onToggle(View view, boolean on) {
                onSubsidyStateChange(on);
            }
        });
    }

    /**
     * Hiding the row also unchecks its box, so later code never treats a hidden subsidy option as
     * selected.
     */
    public final void setSubsidyVisible(boolean visible) {
        if (visible) {
            subsidyCheckboxLayout.setVisibility(View.VISIBLE);
            subsidyNameText.setText(subsidyCurrencyName);
        } else {
            subsidyCheckboxLayout.setVisibility(View.GONE);
            subsidyCheckBox.setChecked(false);
        }
    }

    /**
     * Applies only when BoxModeHelper limits cash options. If the options panel is showing and the
     * chosen cash channel lacks QR support, it falls back to the single submit button.
     */
    public final void checkPayChannel(int payType) {
        if (!BoxModeHelper.isCashOptionsLimited()) {
            return;
        }
        if (paymentOptionsLayout.getVisibility() == View.VISIBLE) {
            if (payType == 32) {
                if (!PayConfigManager.isSupportAlipayQr()) {
                    submitButton.setVisibility(View.VISIBLE);
                    paymentOptionsLayout.setVisibility(View.GONE);
                }
            } else if (payType == 33) {
                if (!PayConfigManager.isSupportWxpayQr()) {
                    submitButton.setVisibility(View.VISIBLE);
                    paymentOptionsLayout.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * A zero amount uses the plain submit button; otherwise the cash options panel appears.
     * checkPayChannel may then switch back to the button.
     */
    public final void updatePayTypeLayout(int payType, double money) {
        if (money == 0d) {
            showPayButton();
        } else {
            showPaymentOptions();
        }
        checkPayChannel(payType);
    }

    /**
     * When canUseSubsidy is false, every platform-currency row is disabled, dimmed to 0.3 alpha
     * and has its check box hidden. The rows are restored when it turns true again.
     */
    public final void updateLayoutEnabled() {
        boolean enabled = canUseSubsidy();
        resetPayState();
        pointLayout.setEnabled(enabled);
        pointLayout.setAlpha(enabled ? 1f : 0.3f);
        pointCheckBox.setVisibility(enabled ? View.VISIBLE : View.GONE);
        goldLayout.setEnabled(enabled);
        goldLayout.setAlpha(enabled ? 1f : 0.3f);
        goldCheckBox.setVisibility(enabled ? View.VISIBLE : View.GONE);
        subsidyCheckboxLayout.setEnabled(enabled);
        subsidyCheckboxLayout.setAlpha(enabled ? 1f : 0.3f);
        subsidyCheckBox.setVisibility(enabled ? View.VISIBLE : View.GONE);

        blackGoldLayout.setEnabled(enabled);
        blackGoldLayout.setAlpha(enabled ? 1f : 0.3f);
        blackGoldCheckBox.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    public final void updatePriceState(boolean showTip, double money) {
        // cashUnsupported has to be updated before refreshPayType runs, because refreshPayType
        // reads it to decide the cash fallback.
        cashUnsupported = AppUtil.isCashUnsupported(money);
        onAmountChanged(money);
        if (cashUnsupported) {
            alipayLayout.setVisibility(View.GONE);
            wechatLayout.setVisibility(View.GONE);
        } else {
            alipayLayout.setVisibility(View.VISIBLE);
            wechatLayout.setVisibility(View.VISIBLE);
        }
        refreshPayType(showTip, money);
    }

    /**
     * Uses the enabled or disabled icon and text colour for each cash channel. Alipay is
     * pre-checked when enabled. The Alipay tip and its badge appear only when the global config
     * has a non-empty tip.
     */
    public final void updateChannelIcons() {
        if (PayConfigManager.isPayTypeGroup2Enabled()) {
            alipayIcon.setImageResource(ResourceIds.DrawableRes.ic_alipay);
            alipayLabel.setTextColor(getResources().getColor(ResourceIds.ColorRes.text_normal));
            alipayCheckBox.setChecked(true);
            if (SdkGlobalConfig.getInstance().getOtherScatteredConfigInfo() != null) {
                if (!TextUtils.isEmpty(SdkGlobalConfig.getInstance().getOtherScatteredConfigInfo().getAlipayTip())) {
                    alipayTipBadge.setVisibility(View.VISIBLE);
                    alipayTip.setVisibility(View.VISIBLE);
                    alipayTip.setText(SdkGlobalConfig.getInstance().getOtherScatteredConfigInfo().getAlipayTip());
                }
            }
        } else {
            alipayIcon.setImageResource(ResourceIds.DrawableRes.ic_alipay_disabled);
            alipayLabel.setTextColor(getResources().getColor(ResourceIds.ColorRes.text_disabled));
        }
        if (PayConfigManager.isSupportPayTypeGroup1()) {
            wechatIcon.setImageResource(ResourceIds.DrawableRes.ic_wechat);
            wechatLabel.setTextColor(getResources().getColor(ResourceIds.ColorRes.text_normal));
        } else {
            wechatIcon.setImageResource(ResourceIds.DrawableRes.ic_wechat_disabled);
            wechatLabel.setTextColor(getResources().getColor(ResourceIds.ColorRes.text_disabled));
        }
    }

    public final void updateChannelVisibility() {
        // An explicit show or hide flag for the subsidy option takes precedence. Only when the
        // config lacks that field does the general enable flag decide. Disabled gold or point rows
        // are hidden and unchecked.
        if (PayConfigManager.hasWelfareCoinPayConfig()) {
            setSubsidyVisible(PayConfigManager.isShowWelfareCoinPay());
        } else {
            setSubsidyVisible(PayConfigManager.isWelfareCoinEnabled());
        }
        if (!PayConfigManager.isCoinEnabled()) {
            goldLayout.setVisibility(View.GONE);
            goldCheckBox.setChecked(false);
        } else {
            goldLayout.setVisibility(View.VISIBLE);
        }

        if (!PayConfigManager.isSupportDianquan()) {
            pointLayout.setVisibility(View.GONE);
            pointCheckBox.setChecked(false);
        } else {
            pointLayout.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Called when the subsidy activity forbids coupons. It clears the coupon and shows either the
     * activity-name text or the server's unusable text. It then moves any platform-currency
     * selection onto a cash channel (Alipay first) and shows the cash options panel.
     */
    public final void resetCouponState() {
        selectedCoupon = null;
        payInfo.setCoupon("");
        setCouponButtonMargin(true);
        couponSelectText.setEnabled(false);
        couponArrow.setEnabled(false);
        couponSelectText.setTextColor(getResources().getColor(ResourceIds.ColorRes.text_normal));
        if (couponAvailable || TextUtils.isEmpty(couponUnavailableText)) {
            couponSelectText.setText(activityName + "不可用代金券");
        } else {
            couponSelectText.setText(couponUnavailableText);
        }
        if (pointCheckBox.isChecked() || goldCheckBox.isChecked()
                || blackGoldCheckBox.isChecked() || subsidyCheckBox.isChecked()) {
            if (PayConfigManager.isPayTypeGroup2Enabled()) {
                alipayCheckBox.setChecked(true);
            } else {
                wechatCheckBox.setChecked(true);
            }
            submitButton.setVisibility(View.GONE);
            paymentOptionsLayout.setVisibility(View.VISIBLE);
            pointCheckBox.setChecked(false);
            goldCheckBox.setChecked(false);
            blackGoldCheckBox.setChecked(false);
            subsidyCheckBox.setChecked(false);
        }
    }

    /**
     * Drops the coupon because the selected currency's switch forbids it. The toast appears only
     * if a coupon was actually applied. The label then shows the currency-specific coupon text
     * when coupons exist, or the no-coupon text. Finally a new quote without the coupon is
     * requested.
     */
    public final void resetCouponSelection() {
        if (selectedCoupon != null) {
            if (goldCheckBox.isChecked()) {
                showToastRes(ResourceIds.StringRes.gold_coupon_toast);
            } else if (pointCheckBox.isChecked()) {
                showToastRes(ResourceIds.StringRes.point_coupon_text);
            } else if (subsidyCheckBox.isChecked()) {
                showToastRes(ResourceIds.StringRes.subsidy_coupon_toast);
            } else if (blackGoldCheckBox.isChecked()) {
                showToastRes(ResourceIds.StringRes.black_gold_coupon_toast);
            }
        }
        selectedCoupon = null;
        payInfo.setCoupon("");
        couponSelectText.setEnabled(false);
        couponArrow.setEnabled(false);
        couponSelectText.setTextColor(getResources().getColor(ResourceIds.ColorRes.text_normal));
        if (goldCheckBox.isChecked()) {
            couponSelectText.setText(
                    couponCount > 0 ? AppUtil.formatText(getString(ResourceIds.StringRes.gold_coupon_text)) : getString(ResourceIds.StringRes.no_coupon));
        } else if (subsidyCheckBox.isChecked()) {
            couponSelectText.setText(
                    getString(couponCount > 0 ? ResourceIds.StringRes.subsidy_coupon_text : ResourceIds.StringRes.no_coupon));
        } else if (pointCheckBox.isChecked()) {
            couponSelectText.setText(
                    getString(couponCount > 0 ? ResourceIds.StringRes.point_coupon_text : ResourceIds.StringRes.no_coupon));
        } else if (blackGoldCheckBox.isChecked()) {
            couponSelectText.setText(
                    getString(couponCount > 0 ? ResourceIds.StringRes.black_gold_coupon_text : ResourceIds.StringRes.no_coupon));
        }
        requestPayQuote(false);
    }

    /**
     * Sends the init request with the user's name, token and payInfo's real money. Nothing is sent
     * while mPresenter is null.
     */
    public final void requestInitData() {
        LogUtil.d("RECHARGE", "==do init request");
        if (mPresenter != null) {
            mPresenter.queryInitInfo(UserSession.getUserName(), UserSession.getToken(), payInfo.getRealMoney());
        }
    }

    /**
     * The quote carries whatever coupon and subsidy flag payInfo holds right now, so callers must
     * set those on payInfo before calling.
     */
    public final void requestPayQuote(boolean showTip) {
        LogUtil.d("RECHARGE", "==do 206 request");
        if (mPresenter != null) {
            mPresenter.queryPayPrice(showTip, payInfo.getRealMoney(), payInfo.getCoupon(), payInfo.getIsUseSubsidy());
        }
    }

    /**
     * Balance labels are redrawn on load, on every price load, on presenter balance changes and on
     * the user-info broadcast.
     */
    public final void refreshBalances() {
        goldBalanceText.setText("(余额：" + UserSession.getCoinText() + ")");
        subsidyBalanceText.setText("(余额：" + UserSession.getWelfareCoinText() + ")");
        pointBalanceText.setText("(余额：" + UserSession.getDianquanText() + ")");
        refreshBlackGoldBalance();
    }

    /**
     * The black gold row is shown only when black gold is enabled and the balance is above 0. Its
     * balance is written into balanceHintText.
     */
    public final void refreshBlackGoldBalance() {
        if (!PayConfigManager.isBlackCoinEnabled()) {
            blackGoldLayout.setVisibility(View.GONE);
        } else if (UserSession.getBlackCoin() <= 0d) {
            blackGoldLayout.setVisibility(View.GONE);
        } else {
            blackGoldLayout.setVisibility(View.VISIBLE);
            balanceHintText.setText("(余额：" + UserSession.getBlackCoinText() + ")");
        }
    }

    /**
     * Registers a new receiver on each call. loadPayInfo calls it once per screen, and it
     * refreshes the balance labels whenever user info changes.
     */
    public final void registerUserReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(SDKActions.USER_INFO_CHANGED);
        BroadcastUtil.registerMultiReceiver(new BaseBroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                super.onReceive(context, intent);
                String action = intent.getAction();
                if (SDKActions.USER_INFO_CHANGED.equals(action)) {
                    refreshBalances();
                }
            }
        }, intentFilter);
    }

    /**
     * Debug logging of every pay-option flag; it changes no state.
     */
    public final void logPayConfig() {
        LogUtil.d("RECHARGE", "init 游戏是否支持【金币支付】：" + PayConfigManager.isCoinEnabled());
        LogUtil.d("RECHARGE", "init 游戏是否支持【福利币支付】：" + PayConfigManager.isWelfareCoinEnabled());
        LogUtil.d("RECHARGE", "init 游戏是否支持【点券支付】：" + PayConfigManager.isSupportDianquan());
        LogUtil.d("RECHARGE", "init 游戏是否支持【黑金支付】：" + PayConfigManager.isBlackCoinEnabled());
        LogUtil.d("RECHARGE", "init 游戏是否存在福利币支付选项显隐大开关字段：" + PayConfigManager.hasWelfareCoinPayConfig());
        LogUtil.d("RECHARGE", "init 游戏是否显示福利币支付选项：" + PayConfigManager.isShowWelfareCoinPay());
        LogUtil.d("RECHARGE", "init 游戏是否是否显示黑金兑换入口：" + PayConfigManager.isShowBlackCoinExchange());
        LogUtil.d("RECHARGE", "init 802 游戏是否是否显示回兑福利币入口：" + SdkGlobalConfig.getInstance().getIsShowExchangeWelfareCoin());
        LogUtil.d("RECHARGE", "========================================");
    }

    // Pay type codes: 32 Alipay, 33 WeChat, 34 gold, 35 black gold, 36 subsidy coin, 39 point;
    // 37 and 38 are the Alipay and WeChat codes used by the payment option panel.
    public final int resolvePayType() {
        // Reads the code saved by the last successful pay-button press. Panel codes 37 and 38 map
        // back to 32 and 33. A platform currency is kept only if it is enabled and its balance is
        // above 0.
        int targetType = SdkSettings.getDefaultInstance().getPayTypeWhenClickPayNow();
        int payType = 0;
        switch (targetType) {
            case 32:
            case 37:
                if (PayConfigManager.isPayTypeGroup2Enabled()) {
                    payType = 32;
                }
                break;
            case 33:
            case 38:
                if (PayConfigManager.isSupportPayTypeGroup1()) {
                    payType = 33;
                }
                break;
            case 34:
                if (PayConfigManager.isCoinEnabled() && UserSession.getCoin() > 0d) {
                    payType = 34;
                }
                break;
            case 35:
                if (PayConfigManager.isBlackCoinEnabled() && UserSession.getBlackCoin() > 0d) {
                    payType = 35;
                }
                break;
            case 36:
                if (PayConfigManager.isWelfareCoinEnabled() && UserSession.getWelfareCoin() > 0d) {
                    payType = 36;
                }
                break;
            case 39:
                if (PayConfigManager.isSupportDianquan() && UserSession.getDianquan() > 0d) {
                    payType = 39;
                }
                break;
        }
        // With no usable saved code, Alipay is chosen, or WeChat if Alipay is not enabled, and the
        // choice is saved. If neither is enabled the method returns 0. selectPayType then unchecks
        // every box and shows the submit button, and setPayMethodView leaves the previous label.
        if (payType == 0) {
            if (PayConfigManager.isPayTypeGroup2Enabled()) {
                payType = 32;
                SdkSettings.getDefaultInstance().setPayTypeWhenClickPayNow(payType);
            } else if (PayConfigManager.isSupportPayTypeGroup1()) {
                payType = 33;
                SdkSettings.getDefaultInstance().setPayTypeWhenClickPayNow(payType);
            }
        }
        return payType;
    }

    /**
     * Checks exactly the box matching the code. Cash codes pick their layout from the amount; any
     * other code uses the single submit button.
     */
    public final void selectPayType(int payType, double money) {
        alipayCheckBox.setChecked(payType == 32);
        wechatCheckBox.setChecked(payType == 33);
        pointCheckBox.setChecked(payType == 39);
        goldCheckBox.setChecked(payType == 34);
        blackGoldCheckBox.setChecked(payType == 35);
        subsidyCheckBox.setChecked(payType == 36);

        if (payType == 32 || payType == 33) {
            updatePayTypeLayout(payType, money);
        } else {
            showPayButton();
        }
        updateAmountText();
    }

    /**
     * Codes outside the six listed leave the label and icon as they were.
     */
    public final void setPayMethodView(int payType) {
        switch (payType) {
            case 32:
                payMethodName.setText("支付宝");
                payMethodIcon.setImageResource(ResourceIds.DrawableRes.ic_alipay);
                break;
            case 33:
                payMethodName.setText("微信");
                payMethodIcon.setImageResource(ResourceIds.DrawableRes.ic_wechat);
                break;
            case 34:
                payMethodName.setText("金币");
                payMethodIcon.setImageResource(ResourceIds.DrawableRes.ic_gold);
                break;
            case 35:
                payMethodName.setText("黑金");
                payMethodIcon.setImageResource(ResourceIds.DrawableRes.ic_black_gold);
                break;
            case 36:
                payMethodName.setText("福利币");
                payMethodIcon.setImageResource(ResourceIds.DrawableRes.ic_subsidy);
                break;
            case 39:
                payMethodName.setText("点券");
                payMethodIcon.setImageResource(ResourceIds.DrawableRes.ic_point);
                break;
        }
    }

    /**
     * With the subsidy box checked, the total shows the subsidy-coin price. Otherwise it shows
     * payMoney with the unit of the checked currency, and "元" for cash. For example, payMoney 6
     * with gold checked shows the formatted 6 followed by the gold unit.
     */
    public final void updateAmountText() {
        if (subsidyCheckBox.isChecked()) {
            double subsidy = getSubsidyAmount();
            totalAmountText.setText(AppUtil.formatMoney(subsidy) + "福利币");
        } else {
            String currency = "元";
            if (goldCheckBox.isChecked()) {
                currency = "金币";
            } else if (pointCheckBox.isChecked()) {
                currency = "点券";
            } else if (blackGoldCheckBox.isChecked()) {
                currency = "黑金";
            }
            totalAmountText.setText(AppUtil.formatMoney(payMoney) + currency);
        }
    }

    /**
     * Example: subsidyAmount 5 with payMoney 6 returns 5; subsidyAmount 0 returns 6.
     */
    public final double getSubsidyAmount() {
        if (subsidyAmount > 0d) {
            return subsidyAmount;
        }
        return payMoney;
    }

    /**
     * true gives the label a 12 dp end margin; false removes it, which is used when the
     * coupon-count text is shown.
     */
    public final void setCouponButtonMargin(boolean space) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) couponSelectText.getLayoutParams();
        if (space) {
            params.setMarginEnd(AppUtil.dip2px(12.0F));
        } else {
            params.setMarginEnd(0);
        }
        couponSelectText.setLayoutParams(params);
    }

    /**
     * When coupons are not allowed at all, the label shows the unusable text and the method
     * returns before the currency switch check. With coupons, an applied coupon shows its name for
     * type 11, or otherwise its threshold and reduction amounts; without one, the label shows the
     * highlighted count.
     */
    public final void refreshCouponButton() {
        if (!couponAvailable) {
            couponSelectText.setEnabled(false);
            couponArrow.setEnabled(false);
            couponSelectText.setTextColor(getResources().getColor(ResourceIds.ColorRes.text_normal));
            couponSelectText.setText(couponUnavailableText);
            return;
        }
        if (hasCoupon) {
            couponSelectText.setEnabled(true);
            couponArrow.setVisibility(View.VISIBLE);
            if (selectedCoupon != null) {
                couponSelectText.setTextColor(getResources().getColor(ResourceIds.ColorRes.text_highlight));
                if (!TextUtils.isEmpty(selectedCoupon.getCouponType())
                        && Integer.parseInt(selectedCoupon.getCouponType()) == 11) {
                    couponSelectText.setText(selectedCoupon.getCouponName());
                } else {
                    couponSelectText.setText("满" + selectedCoupon.getLimitAmount() + "减" + selectedCoupon.getReduceAmount() + "代金券");
                }
            } else {
                setCouponButtonMargin(false);
                couponSelectText.setTextColor(getResources().getColor(ResourceIds.ColorRes.text_normal));
                couponSelectText.setText(Html.fromHtml("有 <font color='"
                        + getResources().getColor(ResourceIds.ColorRes.text_highlight) + "'>"
                        + couponCount + "</font> 张可用代金券"));
            }
        } else {
            couponSelectText.setEnabled(false);
            couponArrow.setEnabled(false);
            couponSelectText.setTextColor(getResources().getColor(ResourceIds.ColorRes.text_normal));
            couponSelectText.setText(ResourceIds.StringRes.no_coupon);
        }
        // If the selected currency's coupon switch is 0, the coupon is dropped.
        // resetCouponSelection also sends a new quote.
        if ((goldSwitch == 0 && goldCheckBox.isChecked())
                || (pointSwitch == 0 && pointCheckBox.isChecked())
                || (subsidySwitch == 0 && subsidyCheckBox.isChecked())
                || (blackGoldSwitch == 0 && blackGoldCheckBox.isChecked())) {
            resetCouponSelection();
        }
    }

    public final void showPayButton() {
        submitButton.setVisibility(View.VISIBLE);
        paymentOptionsLayout.setVisibility(View.GONE);
    }

    /**
     * couponAvailable is true only when getCanUseCoupon() returns 1. An empty unusable tip is
     * replaced by the built-in default text. When coupons are allowed and the list is non-empty,
     * the first coupon is applied automatically.
     */
    public final void applyCouponConfig(CouponConfig config) {
        if (config != null) {
            couponCount = config.getCouponCount();
            couponAvailable = config.getCanUseCoupon() == 1;
            couponUnavailableText = TextUtils.isEmpty(config.getUnusableTip())
                    ? "\u4E0D\u652F\u6301\u4EE3\u91D1\u5238\u652F\u4ED8"
                    : config.getUnusableTip();
            hasCoupon = couponCount > 0;
            if (couponAvailable && hasCoupon && config.getCouponList() != null && config.getCouponList().size() > 0) {
                pendingCoupon = config.getCouponList().get(0);
                applyPendingCoupon();
            }
        }
    }

    /**
     * Returns false only when the subsidy toggle is on and subsidyMode is not 1. For example,
     * useSubsidy 1 with mode 0 gives false; useSubsidy 0 gives true whatever the mode. It gates
     * platform currencies and coupons.
     */
    public final boolean canUseSubsidy() {
        boolean enable = true;
        if (useSubsidy == 1) {
            if (subsidyMode != 1) {
                enable = false;
            }
        }
        return enable;
    }

    /**
     * Blocked or hidden exchange modes return false. The config-driven mode follows the global
     * record flag (1 means true). Any other mode returns true. onClick uses it to decide whether
     * to offer the black gold exchange dialog.
     */
    public final boolean canPayWithSubsidy() {
        boolean enable = true;
        if (BoxModeHelper.isExchangeBlocked()) {
            enable = false;
        } else if (BoxModeHelper.isExchangeHidden()) {
            enable = false;
        } else if (BoxModeHelper.isExchangeByConfig()) {
            enable = SdkGlobalConfig.getInstance().getIsShowWelfareCoinRecord() == 1;
        }
        return enable;
    }

    public final void resetPayState() {
    }

    /**
     * Blocks back and close while a payment is started and unfinished. Exit is reported to the
     * tracker only when the screen is left.
     */
    public final boolean canExit() {
        if (payInProgress) {
            showToast("正在支付中，请稍候...");
            return false;
        }
        return true;
    }

    /**
     * The tracker is notified before finishing, so both the close dialog and the duplicate-order
     * dialog report the exit the same way.
     */
    public final void exitPay() {
        PayTracker.notifyPayExit();
        finish();
    }

    public final void showLoadingDialog() {
        // The dialog cannot be dismissed by the user; only code paths such as onPayInfoFailed and
        // onPriceQuoted close it.
        loadingDialog = new ProgressDialog(this);
        loadingDialog.setMessage("请稍候...");
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setCancelable(false);
    }

    public final void initConfig() {
        // Without a channel icon URL the gold drawable is used; otherwise the image is loaded with
        // that drawable as placeholder and error image.
        ChlConfInfo chlConfInfo = SdkGlobalConfig.getInstance().getChlConfInfo();
        if (chlConfInfo == null || TextUtils.isEmpty(chlConfInfo.getIconUrl())) {
            channelIcon.setImageResource(ResourceIds.DrawableRes.ic_gold);
        } else {
            imageLoader.loadImage(channelIcon, ResourceIds.DrawableRes.ic_gold, ResourceIds.DrawableRes.ic_gold, chlConfInfo.getIconUrl());
        }
        OtherConfigInfo info = SdkGlobalConfig.getInstance().getOtherScatteredConfigInfo();
        // When the config is null, all switches and subsidyMode keep their int default of 0.
        if (info != null) {
            blackGoldSwitch = info.getBlackGoldCouponSwitch();
            goldSwitch = info.getGoldCouponSwitch();
            subsidySwitch = info.getSubsidyCouponSwitch();
            pointSwitch = info.getPointCouponSwitch();
            subsidyMode = info.getSubsidyMode();
        }
        updateChannelVisibility();
        initCoupons();
        logPayConfig();
    }

    @Override
    public PayPresenter initPresenter() {
        return new PayPresenter(this);
    }

    @Override
    public void onRefreshDone() {
        logPayConfig();
        updateChannelVisibility();
    }

    @Override
    public void onPayInfoLoading() {
        scrollHelper.showLoading();
    }

    @Override
    public void onPriceLoadFailed() {
        hasCoupon = false;
        couponSelectText.setText(ResourceIds.StringRes.no_coupon);
        couponSelectText.setEnabled(false);
        couponArrow.setEnabled(false);
        couponSelectText.setTextColor(getResources().getColor(ResourceIds.ColorRes.text_normal));
        setCouponButtonMargin(true);
        scrollHelper.showError(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestInitData();
            }
        });
    }

    @Override
    public void onPayInfoFailed() {
        // The loading dialog is dismissed first so the retry dialog below is not hidden behind it.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        // With the activity on, a failure turns the activity off and sends the init request again,
        // and a later failure asks through the dialog.
        if (useSubsidy == 1) {
            useSubsidy = 0;
            payInfo.setIsUseSubsidy(0);
            requestInitData();
        } else {
            ConfirmDialog dialog = new ConfirmDialog(this, "获取实付金额失败，是否重试？");
            dialog.setCanceledOnTouchOutside(false);
            dialog.setLeftText("算了");
            dialog.setRightButton("重试", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    requestInitData();
                }
            });
            dialog.show();
        }
    }

    @Override
    public void showLoading() {
        // The isShowing check keeps repeated requests from showing the dialog twice.
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    @Override
    public void onPriceLoaded(PayQuoteResult result) {
        // The order matters: prices are stored first. Coupon config may auto-apply a coupon and
        // request a quote. The coupon notice sets row enablement before the coupon button reads
        // the switches. Subsidy info may request another quote. updatePriceState then re-picks the
        // pay type for the new amount before the content is shown.
        OrderPriceInfo info = result.getPriceInfo();
        if (info != null) {
            payMoney = info.getPayMoney();
            subsidyAmount = info.getSubsidyMoney();
            couponTip = info.getCouponTip();
        }
        applyCouponConfig(result.getCouponConfig());
        refreshBalances();
        refreshCouponNotice();
        refreshCouponButton();
        applySubsidyInfo(info);
        updatePriceState(false, payMoney);
        scrollHelper.showContent();
    }

    @Override
    public void onBalanceChanged() {
        refreshBalances();
    }

    @Override
    public void onSessionEnd() { }

    @Override
    public void onRequestFinished() { }

    @Override
    public boolean isBackBlocked() {
        return false;
    }

    @Override
    public void finish() {
        super.finish();
        activityShowing = false;
    }

    public final void applyPendingCoupon() {
        if (!couponApplied) {
            selectedCoupon = pendingCoupon;
            couponApplied = true;
            payInfo.setCoupon(selectedCoupon.getCouponId());
            requestPayQuote(false);
        }
    }

    public final void refreshCouponNotice() {
        boolean hasNotice = !TextUtils.isEmpty(couponTip);
        if (hasNotice) {
            couponLayout.setVisibility(View.VISIBLE);
            couponHintText.setVisibility(View.VISIBLE);
            couponHintText.setText(couponTip);
        } else {
            couponLayout.setVisibility(View.GONE);
            couponHintText.setVisibility(View.GONE);
        }
        updateLayoutEnabled();
        updateAmountText();
        onCouponStateChanged(hasNotice);
    }

    @Override
    public void onPriceQuoted(boolean showTip, PayPriceResult result) {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        OrderPriceInfo info = result.getPriceInfo();
        if (info != null) {
            payMoney = info.getPayMoney();
            couponTip = info.getCouponTip();
            subsidyAmount = info.getSubsidyMoney();
        }
        refreshCouponNotice();
        updatePriceState(showTip, payMoney);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled. Request code 16 carries the pay outcome; code 32
        // carries the coupon chooser's pick.
        if (resultCode == RESULT_OK) {
            if (requestCode == 16) {
                int payResult = data.getIntExtra("pay_result", -1);
                String payMsg = data.getStringExtra("pay_msg");
                String outOrderId = data.getStringExtra("pay_outorderid");
                int payType = data.getIntExtra("pay_type", -1);
                // Result 1 opens the success dialog. Result 2 reports a failure, and for the
                // listed channel types it also notifies the tracker, shows the message and closes
                // the screen, returning before the state resets below. Result 3 is a cancellation.
                // Result 5 is a duplicate order.
                if (payResult == 1) {
                    new PayResultDialog(this, outOrderId, 1).show();
                } else if (payResult == 2) {
                    reportPayResult(payType, false);
                    if (payType == PayHelper.PAY_CHANNEL_TYPE_KLZF || payType == PayHelper.PAY_CHANNEL_TYPE_NOWPAY
                            || payType == 501 || payType == 505
                            || payType == 504 || payType == 205 || payType == 201 || payType == 202) {
                        PayTracker.notifyPayFailed("支付取消或失败");
                        ToastUtil.show(payMsg);
                        finish();
                        return;
                    }
                    if (!TextUtils.isEmpty(payMsg)) {
                        showToast(payMsg);
                    }
                } else if (payResult == 3) {
                    showToast("已取消支付");
                    reportPayResult(payType, true);
                } else if (payResult == 5) {
                    showDuplicateOrderDialog();
                }
                // After any other outcome the screen is unlocked and any coupon is removed. A
                // failure or result 4 also turns the subsidy activity off. Init data is then
                // reloaded so prices match the new state.
                payInProgress = false;
                if (selectedCoupon != null) {
                    selectedCoupon = null;
                    payInfo.setCoupon("");
                }
                if (payResult == 2 || payResult == 4) {
                    useSubsidy = 0;
                    payInfo.setIsUseSubsidy(0);
                }
                requestInitData();
            } else if (requestCode == 32) {
                // A null coupon means the user chose none, so the coupon id is cleared. The quote
                // is requested with tips enabled so that fallback toasts can show.
                CouponInfo coupon = data.getParcelableExtra("couponinfo");
                selectedCoupon = coupon;
                if (coupon == null) {
                    payInfo.setCoupon("");
                } else {
                    payInfo.setCoupon(coupon.getCouponId());
                }
                refreshCouponButton();
                requestPayQuote(true);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The chooser opens only when coupons exist. It receives the real money and the current
        // coupon id, and its result returns under request code 32.
        if (v == couponSelectText || v == couponArrow) {
            if (hasCoupon) {
                Intent intent = new Intent(this, CouponChooseActivity.class);
                intent.putExtra("money", payInfo.getRealMoney());
                if (selectedCoupon != null) {
                    intent.putExtra("couponid", selectedCoupon.getCouponId());
                }
                startActivityForResult(intent, 32);
            }
        } else if (v == expandLayout) {
            // Expanding is one-way: the expand row hides itself once the panel is shown.
            if (expandedPanel.getVisibility() == View.GONE) {
                expandedPanel.setVisibility(View.VISIBLE);
                expandLayout.setVisibility(View.GONE);
            }
        } else if (v == submitButton || v == altPayButton) {
            // The submit path needs some box checked. A platform currency is refused while
            // canUseSubsidy is false.
            if (!(alipayCheckBox.isChecked() || wechatCheckBox.isChecked()
                    || goldCheckBox.isChecked() || pointCheckBox.isChecked()
                    || blackGoldCheckBox.isChecked() || subsidyCheckBox.isChecked())) {
                showToast("请选择支付方式");
                return;
            }
            resetPayState();
            if (!canUseSubsidy() && (goldCheckBox.isChecked() || pointCheckBox.isChecked()
                    || blackGoldCheckBox.isChecked() || subsidyCheckBox.isChecked())) {
                showToast(activityName + "活动不可使用福利币、金币、黑金进行支付");
                return;
            }
            int payType;
            // If several boxes were somehow checked, the priority is gold, point, black gold,
            // WeChat, subsidy, then Alipay as the default.
            if (goldCheckBox.isChecked()) {
                payType = 34;
            } else if (pointCheckBox.isChecked()) {
                payType = 39;
            } else if (blackGoldCheckBox.isChecked()) {
                payType = 35;
            } else if (wechatCheckBox.isChecked()) {
                payType = 33;
            } else if (subsidyCheckBox.isChecked()) {
                payType = 36;
            } else {
                payType = 32;
            }

            // Each currency balance is compared with the rounded amount due. Example: payMoney 6
            // with a gold balance of 5 opens the recharge dialog instead of paying. The subsidy
            // check uses getSubsidyAmount instead of payMoney.
            if (payType == 39) {
                double pointMoney = AppUtil.roundMoney(payMoney);
                LogUtil.d("RECHARGE", "> dq=" + UserSession.getDianquan() + ",needY=" + pointMoney);
                if (UserSession.getDianquan() < pointMoney) {
                    String tip = getString(ResourceIds.StringRes.point_name);
                    showRechargeTip(tip, payType);
                    return;
                }
            }

            if (payType == 34) {
                double goldMoney = AppUtil.roundMoney(payMoney);
                LogUtil.d("RECHARGE", "> jb=" + UserSession.getCoin() + ",needY=" + goldMoney);
                if (UserSession.getCoin() < goldMoney) {
                    String tip = AppUtil.getCoinName(ResourceIds.StringRes.gold_name);
                    showRechargeTip(tip, payType);
                    return;
                }
            }

            if (payType == 36) {
                double subsidyMoney = AppUtil.roundMoney(getSubsidyAmount());
                LogUtil.d("RECHARGE", "> flb=" + UserSession.getWelfareCoin() + ",needY=" + subsidyMoney);
                if (UserSession.getWelfareCoin() < subsidyMoney) {
                    showToast("您当前的" + subsidyCurrencyName + "不足，无法进行支付");
                    return;
                }
                // Even with enough balance, subsidy pay is refused when the game has not enabled
                // it. One of three messages is shown, depending on the black gold exchange flags.
                if (!PayConfigManager.isWelfareCoinEnabled()) {
                    if (!PayConfigManager.isShowBlackCoinExchange()) {
                        showToast("该游戏暂无法使用" + subsidyCurrencyName + "支付，如有疑问请联系客服");
                    } else if (canPayWithSubsidy()) {
                        showSubsidyUnavailableDialog();
                    } else {
                        showToast("该游戏暂不支持" + subsidyCurrencyName + "支付，请使用其它支付方式");
                    }
                    return;
                }
            }

            if (payType == 35) {
                double blackGoldMoney = AppUtil.roundMoney(payMoney);
                LogUtil.d("RECHARGE", "> hj=" + UserSession.getBlackCoin() + ",needY=" + blackGoldMoney);
                if (UserSession.getBlackCoin() < blackGoldMoney) {
                    showToast("您当前的" + getString(ResourceIds.StringRes.black_gold_name) + "不足，无法进行支付");
                    return;
                }
            }
            // The chosen code is saved as the next default before starting the payment. startPay's
            // boolean result locks the screen.
            SdkSettings.getDefaultInstance().setPayTypeWhenClickPayNow(payType);
            payInProgress = PayHelper.startPay(this, payType, 1, payInfo);
        } else if (v == confirmButton) {
            // The options panel pays with codes 37 and 38. pendingPayType keeps 32 and 33 so the
            // next refreshPayType selects the same channel again.
            if (cashUnsupported) {
                showToast("当前金额不支持现金支付，请使用平台币支付");
                return;
            }
            if (!alipayCheckBox.isChecked() && !wechatCheckBox.isChecked()) {
                showToast("请选择支付方式");
                return;
            }
            int payType = -1;
            if (alipayCheckBox.isChecked()) {
                payType = 37;
                pendingPayType = 32;
            } else if (wechatCheckBox.isChecked()) {
                payType = 38;
                pendingPayType = 33;
            }
            SdkSettings.getDefaultInstance().setPayTypeWhenClickPayNow(payType);
            payInProgress = PayHelper.startPay(this, payType, 1, payInfo);
        } else if (v == cancelImage) {
            // Leaving requires the confirm dialog; only its confirm button calls exitPay.
            if (!canExit()) {
                return;
            }
            ConfirmDialog dialog = new ConfirmDialog(this, "您是否要取消此次充值？");
            dialog.setMessageGravity(Gravity.CENTER);
            dialog.setLeftButton("确认离开", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    exitPay();
                }
            });
            dialog.setRightText("继续充值");
            dialog.show();
        } else if (v == alipayLayout || v == alipayCheckBox) {
            // A disabled or unsupported channel is refused and its box unchecked, which undoes the
            // toggle the CheckBox applied itself on a direct tap.
            if (!PayConfigManager.isPayTypeGroup2Enabled()) {
                showToast("支付宝支付暂未开通，请使用其它支付方式");
                alipayCheckBox.setChecked(false);
                return;
            }
            if (cashUnsupported) {
                showToast("当前金额不支持现金支付，请使用平台币支付");
                alipayCheckBox.setChecked(false);
                return;
            }
            // A tap on the row toggles the box by hand; a tap on the box has already toggled it.
            if (v == alipayLayout) {
                alipayCheckBox.setChecked(!alipayCheckBox.isChecked());
            }
            updatePayTypeLayout(32, payMoney);
            wechatCheckBox.setChecked(false);
            goldCheckBox.setChecked(false);
            pointCheckBox.setChecked(false);
            blackGoldCheckBox.setChecked(false);
            subsidyCheckBox.setChecked(false);
            pendingPayType = 32;
            resetPayState();
            // The coupon button is refreshed only when coupons are allowed; otherwise the state
            // left by resetCouponState stays.
            if (canUseSubsidy()) {
                refreshCouponButton();
            }
            updateAmountText();
        } else if (v == wechatLayout || v == wechatCheckBox) {
            if (!PayConfigManager.isSupportPayTypeGroup1()) {
                showToast("微信支付暂未开通，请使用其它支付方式");
                wechatCheckBox.setChecked(false);
                return;
            }
            if (cashUnsupported) {
                showToast("当前金额不支持现金支付，请使用平台币支付");
                wechatCheckBox.setChecked(false);
                return;
            }
            if (v == wechatLayout) {
                wechatCheckBox.setChecked(!wechatCheckBox.isChecked());
            }
            updatePayTypeLayout(33, payMoney);
            alipayCheckBox.setChecked(false);
            goldCheckBox.setChecked(false);
            pointCheckBox.setChecked(false);
            blackGoldCheckBox.setChecked(false);
            subsidyCheckBox.setChecked(false);
            pendingPayType = 33;
            resetPayState();
            if (canUseSubsidy()) {
                refreshCouponButton();
            }
            updateAmountText();
        } else if (v == goldLayout || v == goldCheckBox) {
            resetPayState();
            if (!PayConfigManager.isCoinEnabled()) {
                showToast("该游戏暂不支持" + AppUtil.getCoinName(ResourceIds.StringRes.gold_name) + "支付，请使用其它支付方式");
                goldCheckBox.setChecked(false);
                return;
            }
            if (!canUseSubsidy()) {
                goldCheckBox.setChecked(false);
                showToast(activityName + "活动不可使用点券、金币、黑金、福利币进行支付");
                return;
            }
            if (v == goldLayout) {
                goldCheckBox.setChecked(!goldCheckBox.isChecked());
            }
            showPayButton();
            alipayCheckBox.setChecked(false);
            wechatCheckBox.setChecked(false);
            pointCheckBox.setChecked(false);
            blackGoldCheckBox.setChecked(false);
            subsidyCheckBox.setChecked(false);
            pendingPayType = 34;
            refreshCouponButton();
            updateAmountText();
        } else if (v == pointLayout || v == pointCheckBox) {
            resetPayState();
            if (!PayConfigManager.isSupportDianquan()) {
                showToast("该游戏暂不支持" + AppUtil.getCoinName(ResourceIds.StringRes.point_name) + "支付，请使用其它支付方式");
                pointCheckBox.setChecked(false);
                return;
            }
            if (!canUseSubsidy()) {
                pointCheckBox.setChecked(false);
                showToast(activityName + "活动不可使用点券、金币、黑金、福利币进行支付");
                return;
            }
            if (v == pointLayout) {
                pointCheckBox.setChecked(!pointCheckBox.isChecked());
            }
            showPayButton();
            alipayCheckBox.setChecked(false);
            wechatCheckBox.setChecked(false);
            goldCheckBox.setChecked(false);
            blackGoldCheckBox.setChecked(false);
            subsidyCheckBox.setChecked(false);
            pendingPayType = 39;
            refreshCouponButton();
            updateAmountText();
        } else if (v == blackGoldLayout || v == blackGoldCheckBox) {
            resetPayState();
            if (!PayConfigManager.isBlackCoinEnabled()) {
                showToast("该游戏暂不支持黑金支付，请使用其它支付方式");
                blackGoldCheckBox.setChecked(false);
                return;
            }
            if (!canUseSubsidy()) {
                blackGoldCheckBox.setChecked(false);
                showToast(activityName + "活动不可使用点券、金币、黑金、福利币进行支付");
                return;
            }
            if (v == blackGoldLayout) {
                blackGoldCheckBox.setChecked(!blackGoldCheckBox.isChecked());
            }
            showPayButton();
            goldCheckBox.setChecked(false);
            alipayCheckBox.setChecked(false);
            wechatCheckBox.setChecked(false);
            pointCheckBox.setChecked(false);
            subsidyCheckBox.setChecked(false);
            pendingPayType = 35;
            refreshCouponButton();
            updateAmountText();
        } else if (v == subsidyCheckboxLayout || v == subsidyCheckBox) {
            resetPayState();
            if (!canUseSubsidy()) {
                subsidyCheckBox.setChecked(false);
                showToast(activityName + "活动不可使用" + subsidyCurrencyName + "进行支付");
                return;
            }
            if (v == subsidyCheckboxLayout && subsidyCheckBox != null) {
                subsidyCheckBox.setChecked(!subsidyCheckBox.isChecked());
            }
            showPayButton();
            alipayCheckBox.setChecked(false);
            wechatCheckBox.setChecked(false);
            goldCheckBox.setChecked(false);
            pointCheckBox.setChecked(false);
            blackGoldCheckBox.setChecked(false);
            pendingPayType = 36;
            refreshCouponButton();
            updateAmountText();
        }
    }

    /**
     * Called by the toggle and by applySubsidyInfo. It updates both subsidy flags, keeps or clears
     * the coupon according to canUseSubsidy, and always requests a fresh quote.
     */
    public final void onSubsidyStateChange(boolean use) {
        useSubsidy = use ? 1 : 0;
        payInfo.setIsUseSubsidy(use ? 1 : 0);
        boolean enable = canUseSubsidy();
        LogUtil.d("RECHARGE", "subsidyStateChange，use：" + useSubsidy + "，enable：" + enable);
        if (enable) {
            LogUtil.d("RECHARGE", "==enable coupon");
            refreshCouponButton();
        } else {
            LogUtil.d("RECHARGE", "==disable coupon");
            resetCouponState();
        }
        requestPayQuote(false);
    }

    public final void initCoupons() { }

    public final void onCouponStateChanged(boolean enabled) {
    }

    public final void onAmountChanged(double money) { }

    /**
     * Offers a jump to the black gold exchange page. submit shows it only when subsidy pay is off,
     * the exchange entry is shown and canPayWithSubsidy allows it.
     */
    public final void showSubsidyUnavailableDialog() {
        ConfirmDialog dialog = new ConfirmDialog(this,
                "该游戏暂时无法使用福利币支付，可前往兑换黑金进行支付，如有疑问请联系客服");
        dialog.setTitleText("温馨提示");
        dialog.setLeftText("取消");
        dialog.setRightButton("前往兑换", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityNavigator.openBlackGoldExchange();
            }
        });
        dialog.setMessageGravity(Gravity.LEFT);
        dialog.show();
    }

    /**
     * The only button both closes and exits the screen, because the order has to be placed again
     * in the game.
     */
    public final void showDuplicateOrderDialog() {
        MessageDialog tipDialog = new MessageDialog(this);
        TextView tipView = new TextView(this);
        tipView.setText("重复订单，请重新在游戏内下单");
        tipView.setTextColor(getResources().getColor(ResourceIds.ColorRes.text_dialog));
        tipView.setGravity(Gravity.CENTER);
        tipDialog.setMessageView(tipView);
        tipDialog.setButton("关闭", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitPay();
            }
        });
        tipDialog.show();
    }

    /**
     * Called only for gold (34) and point (39). The recharge button opens the matching recharge
     * page and then dismisses the dialog.
     */
    public final void showRechargeTip(final String label, final int payType) {
        final ConfirmDialog dialog = new ConfirmDialog(this, "哎呀，" + label + "不够了！快充值去，充完回来继续支付哦～");
        dialog.setTitleText("温馨提示");
        dialog.setLeftButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setRightButton("充值", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (payType == 34) {
                    ActivityNavigator.openGoldRecharge();
                } else if (payType == 39) {
                    ActivityNavigator.openPointRecharge();
                }
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Maps the channel type from the pay result to statistic event codes: the first group reports
     * 3 on cancel and 4 on failure, the second reports 7 and 8. Other types are not reported.
     */
    public final void reportPayResult(int payType, boolean isCancel) {
        switch (payType) {
            case 2:
            case 7:
            case 9:
            case 12:
            case 101:
            case 201:
            case 205:
            case 502:
            case 504:
                StatisticsReporter.report(isCancel ? 3 : 4);
                break;
            case 3:
            case 8:
            case 13:
            case 16:
            case 20:
            case 103:
            case 202:
            case 503:
            case 505:
                StatisticsReporter.report(isCancel ? 7 : 8);
                break;
        }
    }
}
