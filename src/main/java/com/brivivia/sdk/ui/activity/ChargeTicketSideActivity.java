/*
 * Builds a top-up page that turns a chosen amount and payment channel into a PayHelper.startPay
 * call, then reports the result that comes back to onActivityResult. initViews binds the views,
 * puts the ticket name into the labels and picks a starting channel. After that, selectPayment,
 * selectAmountLayout, setAmountItemState and setPayItemState keep three shared fields in step:
 * selectedAmountLayout, selectedAmountText and selectedPayLayout. When a confirm button is
 * pressed, onClick reads those fields, so a selection has to go through these methods rather than
 * be made on the views directly. The presenter calls back into onBalanceUpdated to refresh the
 * balance shown.
 */
package com.brivivia.sdk.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivivia.sdk.api.PayInfo;
import com.brivivia.sdk.common.base.BaseSideTitleActivity;
import com.brivivia.sdk.common.core.SdkGlobalConfig;
import com.brivivia.sdk.common.entity.OtherConfigInfo;
import com.brivivia.sdk.common.helper.ActivityNavigator;
import com.brivivia.sdk.common.pay.utils.PayConfigManager;
import com.brivivia.sdk.common.pay.utils.PayHelper;
import com.brivivia.sdk.common.user.UserSession;
import com.brivivia.sdk.common.utils.AppUtil;
import com.brivivia.sdk.common.utils.ResourceIds;
import com.brivivia.sdk.presenter.ChargeTicketPresenter;
import com.brivivia.sdk.ui.dialog.PayResultDialog;
import com.brivivia.sdk.ui.widget.button.AlphaButton;

/**
 * 充值(代金券)
 */
public class ChargeTicketSideActivity extends BaseSideTitleActivity<ChargeTicketPresenter> implements View.OnClickListener, ChargeTicketPresenter.ChargeTicketView {

    // 公告
    public TextView noticeText;
    // 账号名称
    public TextView accountNameText;
    // 余额
    public TextView balanceText;
    // 充值额度描述
    public TextView rateText;
    // 余额标签
    public TextView balanceLabelText;
    // 10元
    public LinearLayout amount10Layout;
    // 30元
    public LinearLayout amount30Layout;
    // 50元
    public LinearLayout amount50Layout;
    // 100元
    public LinearLayout amount100Layout;
    // 500元
    public LinearLayout amount500Layout;
    // 1000元
    public LinearLayout amount1000Layout;
    // 2000元
    public LinearLayout amount2000Layout;
    // 3000元
    public LinearLayout amount3000Layout;
    // 5000元
    public LinearLayout amount5000Layout;
    // 10000元
    public LinearLayout amount10000Layout;
    // 10元
    public TextView amount10Text;
    // 30元
    public TextView amount30Text;
    // 50元
    public TextView amount50Text;
    // 100元
    public TextView amount100Text;
    // 500元
    public TextView amount500Text;
    // 1000元
    public TextView amount1000Text;
    // 2000元
    public TextView amount2000Text;
    // 3000元
    public TextView amount3000Text;
    // 5000元
    public TextView amount5000Text;
    // 10000元
    public TextView amount10000Text;
    // 单位
    public TextView unitText;
    // 自定义金额
    public LinearLayout customAmountLayout;
    // 自定义金额输入框
    public EditText customAmountInput;
    // 选择微信支付
    public LinearLayout wechatPayLayout;
    // 选择支付宝支付
    public LinearLayout alipayLayout;
    // 确认支付(AlphaButton)
    public AlphaButton confirmAlphaButton;
    // 确认支付(普通按钮)
    public Button confirmButton;

    // 选中的金额文本
    public TextView selectedAmountText;
    // 选中的金额
    public View selectedAmountLayout;
    // 选中的支付布局
    public View selectedPayLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSideMode(true);
        setTitleScrollable(false);
        // The ticket name goes through AppUtil.formatText before the "充值" suffix is added, the
        // same treatment the amount and unit labels get in initViews.
        setSideTitle(AppUtil.formatText(getString(ResourceIds.StringRes.ticket_name)) + "充值");
        // 设置点击事件
        setTitleActionClickListener(ResourceIds.IdRes.btn_title_action, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityNavigator.openTitleActionPage();
            }
        });
        // Runs after super.onCreate, since every step in initViews looks views up with
        // findViewById, and the listeners and the default selection need those views.
        initViews();
    }

    @Override
    public int getLayoutResId() {
        return ResourceIds.LayoutRes.activity_charge_ticket_side;
    }

    @Override
    public ChargeTicketPresenter initPresenter() {
        // The presenter receives this activity as its ChargeTicketView, which is how
        // onBalanceUpdated gets called.
        return new ChargeTicketPresenter(this);
    }


    /**
     * Must run once before any click can arrive. It assigns every view field that onClick,
     * selectPayment and the state setters compare against by reference, and it ends by choosing
     * the starting channel, which also selects the 10 tier.
     */
    public final void initViews() {
        // 公告文本
        noticeText = findViewById(ResourceIds.IdRes.tv_notice);
        // 获取其他杂项信息
        OtherConfigInfo otherScatteredConfigInfo = SdkGlobalConfig.getInstance().getOtherScatteredConfigInfo();
        // 判空
        boolean hasNoticeText = otherScatteredConfigInfo != null && !TextUtils.isEmpty(otherScatteredConfigInfo.getChargeNotice());

        // 设置公告文本
        noticeText.setText(hasNoticeText ? Html.fromHtml(otherScatteredConfigInfo.getChargeNotice()) : AppUtil.formatText(getString(ResourceIds.StringRes.charge_notice_default)));

        // 账号
        accountNameText = findViewById(ResourceIds.IdRes.tv_account_name);
        // 余额
        balanceText = findViewById(ResourceIds.IdRes.tv_balance);
        // 充值额度描述
        rateText = findViewById(ResourceIds.IdRes.tv_rate);
        // The one-to-one rate shown here matches onClick, which takes the selected number as the
        // amount and multiplies it by 100 for PayInfo.
        rateText.setText("1元=1" + AppUtil.formatText(getString(ResourceIds.StringRes.ticket_name)));
        // 余额标签
        balanceLabelText = findViewById(ResourceIds.IdRes.tv_balance_label);
        balanceLabelText.setText(AppUtil.formatText(getString(ResourceIds.StringRes.ticket_name) + "余额"));
        // 10金额布局
        amount10Layout = findViewById(ResourceIds.IdRes.layout_amount_10);
        // 30金额布局
        amount30Layout = findViewById(ResourceIds.IdRes.layout_amount_30);
        // 50金额布局
        amount50Layout = findViewById(ResourceIds.IdRes.layout_amount_50);
        // 100金额布局
        amount100Layout = findViewById(ResourceIds.IdRes.layout_amount_100);
        // 500金额布局
        amount500Layout = findViewById(ResourceIds.IdRes.layout_amount_500);
        // 1000金额布局
        amount1000Layout = findViewById(ResourceIds.IdRes.layout_amount_1000);
        // 2000金额布局
        amount2000Layout = findViewById(ResourceIds.IdRes.layout_amount_2000);
        // 3000金额布局
        amount3000Layout = findViewById(ResourceIds.IdRes.layout_amount_3000);
        // 5000金额布局
        amount5000Layout = findViewById(ResourceIds.IdRes.layout_amount_5000);
        // 10000金额布局
        amount10000Layout = findViewById(ResourceIds.IdRes.layout_amount_10000);
        // 10金额文本
        amount10Text = findViewById(ResourceIds.IdRes.tv_amount_10);
        // 30金额文本
        amount30Text = findViewById(ResourceIds.IdRes.tv_amount_30);
        // 50金额文本
        amount50Text = findViewById(ResourceIds.IdRes.tv_amount_50);
        // 100金额文本
        amount100Text = findViewById(ResourceIds.IdRes.tv_amount_100);
        // 500金额文本
        amount500Text = findViewById(ResourceIds.IdRes.tv_amount_500);
        // 1000金额文本
        amount1000Text = findViewById(ResourceIds.IdRes.tv_amount_1000);
        // 2000金额文本
        amount2000Text = findViewById(ResourceIds.IdRes.tv_amount_2000);
        // 3000金额文本
        amount3000Text = findViewById(ResourceIds.IdRes.tv_amount_3000);
        // 5000金额文本
        amount5000Text = findViewById(ResourceIds.IdRes.tv_amount_5000);
        // 10000金额文本
        amount10000Text = findViewById(ResourceIds.IdRes.tv_amount_10000);
        // 单位
        unitText = findViewById(ResourceIds.IdRes.tv_unit);
        // 10金额文本
        amount10Text.setText("10" + AppUtil.formatText(getString(ResourceIds.StringRes.ticket_name)));
        // 30金额文本
        amount30Text.setText("30" + AppUtil.formatText(getString(ResourceIds.StringRes.ticket_name)));
        // 50金额文本
        amount50Text.setText("50" + AppUtil.formatText(getString(ResourceIds.StringRes.ticket_name)));
        // 100金额文本
        amount100Text.setText("100" + AppUtil.formatText(getString(ResourceIds.StringRes.ticket_name)));
        // 500金额文本
        amount500Text.setText("500" + AppUtil.formatText(getString(ResourceIds.StringRes.ticket_name)));
        // 1000金额文本
        amount1000Text.setText("1000" + AppUtil.formatText(getString(ResourceIds.StringRes.ticket_name)));
        // 2000金额文本
        amount2000Text.setText("2000" + AppUtil.formatText(getString(ResourceIds.StringRes.ticket_name)));
        // 3000金额文本
        amount3000Text.setText("3000" + AppUtil.formatText(getString(ResourceIds.StringRes.ticket_name)));
        // 5000金额文本
        amount5000Text.setText("5000" + AppUtil.formatText(getString(ResourceIds.StringRes.ticket_name)));
        // 10000金额文本
        amount10000Text.setText("10000" + AppUtil.formatText(getString(ResourceIds.StringRes.ticket_name)));
        // 单位
        unitText.setText(AppUtil.formatText(getString(ResourceIds.StringRes.ticket_name)));
        // 自定义金额布局
        customAmountLayout = findViewById(ResourceIds.IdRes.layout_custom_amount);
        // 自定义金额输入框
        customAmountInput = findViewById(ResourceIds.IdRes.et_custom_amount);
        // 选择微信支付布局
        wechatPayLayout = findViewById(ResourceIds.IdRes.layout_pay_wechat);
        // 选择支付宝支付布局
        alipayLayout = findViewById(ResourceIds.IdRes.layout_pay_alipay);
        // 确认支付(AlphaButton)
        confirmAlphaButton = findViewById(ResourceIds.IdRes.btn_confirm_alpha);
        // 确认支付(普通按钮)
        confirmButton = findViewById(ResourceIds.IdRes.btn_confirm);
        // 设置点击事件
        amount10Layout.setOnClickListener(this);
        // Every tier, the custom box and both channels share this activity as listener, and
        // onClick tells them apart by comparing the view reference with these fields.
        amount30Layout.setOnClickListener(this);
        amount50Layout.setOnClickListener(this);
        amount100Layout.setOnClickListener(this);
        amount500Layout.setOnClickListener(this);
        amount1000Layout.setOnClickListener(this);
        amount2000Layout.setOnClickListener(this);
        amount3000Layout.setOnClickListener(this);
        amount5000Layout.setOnClickListener(this);
        amount10000Layout.setOnClickListener(this);
        customAmountLayout.setOnClickListener(this);
        // The input needs its own listener because setAmountItemState makes it non-focusable while
        // it is unselected. A tap on it is then routed through onClick, which selects the custom
        // tier and makes the box editable.
        customAmountInput.setOnClickListener(this);
        customAmountInput.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Enter only hides the keyboard, and returning true consumes the key here. Any
                // other key returns false and reaches the EditText as usual.
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    AppUtil.hideKeyboard(ChargeTicketSideActivity.this);
                    return true;
                }
                return false;
            }
        });
        wechatPayLayout.setOnClickListener(this);
        alipayLayout.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        confirmAlphaButton.setOnClickListener(this);

        //设置账号
        accountNameText.setText(UserSession.getUserName());

        //设置余额
        balanceText.setText(UserSession.getDianquanText());
        // 先判断支付宝是否支持
        if (PayConfigManager.isPayTypeGroup2Enabled()) {
            // The alipay item is chosen first when isPayTypeGroup2Enabled, and the WeChat item is
            // the fallback when only isSupportPayTypeGroup1 holds.
            selectPayment(alipayLayout);
        }
        // 再判断微信是否支持
        else if (PayConfigManager.isSupportPayTypeGroup1()) {
            selectPayment(wechatPayLayout);
        }
        // 最后默认
        else {
            // With neither channel supported, null shows the 5000 and 10000 tiers and leaves both
            // items unselected, so a later confirm reports that no payment method is available.
            selectPayment(null);
        }
    }

    // 选择支付方法
    public final void selectPayment(LinearLayout selectLayout) {
        // Each channel has its own pair of high tiers. The WeChat item shows 2000 and 3000 and
        // hides 5000 and 10000, and any other argument, null included, does the reverse.
        if (selectLayout == wechatPayLayout) {
            amount2000Layout.setVisibility(View.VISIBLE);
            amount3000Layout.setVisibility(View.VISIBLE);
            amount5000Layout.setVisibility(View.GONE);
            amount10000Layout.setVisibility(View.GONE);
        } else {
            amount5000Layout.setVisibility(View.VISIBLE);
            amount10000Layout.setVisibility(View.VISIBLE);
            amount2000Layout.setVisibility(View.GONE);
            amount3000Layout.setVisibility(View.GONE);
        }
        // 切换支付方式时，若未选中自定义金额，则重置为10元档
        if (selectedAmountLayout != customAmountLayout) {
            // The reset to the 10 tier is needed because the tier selected before may just have
            // been hidden. A custom amount survives the switch, since its layout is never hidden
            // here.
            selectAmountLayout(amount10Layout);
            // selectedPayLayout still holds the previous channel here, because setPayItemState
            // only updates it below. On the first call from initViews it is null, so no prompt
            // appears; on later switches the prompt is shown.
            if (this.selectedPayLayout != null) {
                showMessage("请重新选择充值金额");
            }
        }
        //切换支付类型后，同步更新支付选项
        setPayItemState(wechatPayLayout, PayConfigManager.isSupportPayTypeGroup1(), selectLayout == wechatPayLayout);
        setPayItemState(alipayLayout, PayConfigManager.isPayTypeGroup2Enabled(), selectLayout == alipayLayout);

    }

    // 选中金额布局
    public final void selectAmountLayout(LinearLayout amountLayout) {
        // Stored for selectPayment, which compares it with customAmountLayout to decide whether to
        // reset the tier. The calls below visit every tier, so only the layout passed in ends up
        // highlighted and every other one is drawn normal.
        this.selectedAmountLayout = amountLayout;
        // 切换 10 背景
        setAmountItemState(amount10Layout, amountLayout == amount10Layout);
        // 切换 30 背景
        setAmountItemState(amount30Layout, amountLayout == amount30Layout);
        // 切换 50 背景
        setAmountItemState(amount50Layout, amountLayout == amount50Layout);
        // 切换 100 背景
        setAmountItemState(amount100Layout, amountLayout == amount100Layout);
        // 切换 500 背景
        setAmountItemState(amount500Layout, amountLayout == amount500Layout);
        // 切换 1000 背景
        setAmountItemState(amount1000Layout, amountLayout == amount1000Layout);
        // 切换 2000 背景
        setAmountItemState(amount2000Layout, amountLayout == amount2000Layout);
        // 切换 3000 背景
        setAmountItemState(amount3000Layout, amountLayout == amount3000Layout);
        // 切换 5000 背景
        setAmountItemState(amount5000Layout, amountLayout == amount5000Layout);
        // 切换 10000 背景
        setAmountItemState(amount10000Layout, amountLayout == amount10000Layout);
        // 切换自定义金额背景
        setAmountItemState(customAmountLayout, amountLayout == customAmountLayout);
    }

    // 设置充值金额项状态
    public final void setAmountItemState(LinearLayout amountLayout, boolean isSelect) {
        // 设置背景
        amountLayout.setBackgroundResource(isSelect ? ResourceIds.DrawableRes.bg_amount_selected : ResourceIds.DrawableRes.bg_amount_normal);
        // 获取子控件
        TextView amountText = (TextView) amountLayout.getChildAt(0);
        // Each amount item is read as amount text at child 0 and unit label at child 1. The custom
        // item is recognised by its first child being an EditText; for fixed tiers the unit child
        // is read but not touched.
        TextView unit = (TextView) amountLayout.getChildAt(1);
        if (amountText instanceof EditText) {
            // 自定义金额文本
            if (!isSelect) {
                // Deselecting the custom item wipes what was typed. A later return to it therefore
                // starts empty, and confirm rejects it until a number is entered.
                amountText.setText("");
                // 设置文本不可聚焦
                amountText.setFocusableInTouchMode(false);
                // Focus and the keyboard are removed so that typing cannot change an amount that
                // is no longer selected; the hint and the hidden unit mark the empty box.
                amountText.setFocusable(false);
                amountText.clearFocus();
                // 隐藏键盘
                AppUtil.hideKeyboard(this);
                amountText.setHint(getResources().getString(ResourceIds.StringRes.hint_custom_amount));
                unit.setVisibility(View.GONE);
            } else {
                // 设置文本可聚焦
                amountText.setFocusableInTouchMode(true);
                amountText.setFocusable(true);
                // 获取焦点
                amountText.requestFocus();
                // 弹出键盘
                AppUtil.showKeyboard(this, amountText);
                amountText.setHint("");
                unit.setVisibility(View.VISIBLE);
            }
        }
        // Confirm reads the amount from this view. For a tier it is the label text, such as "100"
        // followed by the ticket name; for the custom item it is the live EditText content.
        if (isSelect) {
            this.selectedAmountText = amountText;
        }
    }

    // 设置支付项状态
    public final void setPayItemState(LinearLayout payItemLayout, boolean isSupport, boolean isSelected) {
        if (payItemLayout != null) {
            // The parts of an item are found by view tag rather than id, so one method serves both
            // channel layouts.
            ImageView iconImageView = payItemLayout.findViewWithTag("icon");
            TextView nameTextView = payItemLayout.findViewWithTag("name");
            ImageView checkImageView = payItemLayout.findViewWithTag("check");
            TextView tipsTextView = payItemLayout.findViewWithTag("tips");
            TextView tagTextView = payItemLayout.findViewWithTag("tag");
            //显示标签
            if (tipsTextView != null && SdkGlobalConfig.getInstance().getOtherScatteredConfigInfo() != null && !TextUtils.isEmpty(SdkGlobalConfig.getInstance().getOtherScatteredConfigInfo().getPayTips())) {
                // When the config carries pay tips, the tips text and the optional tag view are
                // made visible, with that text set on the tips view.
                tipsTextView.setVisibility(View.VISIBLE);
                if (tagTextView != null) {
                    tagTextView.setVisibility(View.VISIBLE);
                }
                tipsTextView.setText(SdkGlobalConfig.getInstance().getOtherScatteredConfigInfo().getPayTips());
            }
            // A supported item gets the normal icon and colour and a check mark matching
            // isSelected. An unsupported item gets the disabled icon and colour with its check
            // cleared, and never becomes selectedPayLayout.
            if (isSupport) {
                // 支持支付
                iconImageView.setImageResource(payItemLayout == alipayLayout ? ResourceIds.DrawableRes.ic_pay_alipay : ResourceIds.DrawableRes.ic_pay_wechat);
                nameTextView.setTextColor(getResources().getColor(ResourceIds.ColorRes.text_primary));
                checkImageView.setSelected(isSelected);
                if (isSelected) {
                    this.selectedPayLayout = payItemLayout;
                }
            } else {
                // 禁用支付
                iconImageView.setImageResource(payItemLayout == alipayLayout ? ResourceIds.DrawableRes.ic_pay_alipay_disabled : ResourceIds.DrawableRes.ic_pay_wechat_disabled);
                nameTextView.setTextColor(getResources().getColor(ResourceIds.ColorRes.text_disabled));
                checkImageView.setSelected(false);
            }
        }
    }

    @Override
    public boolean isSwipeBackEnabled() {
        // 禁用左右滑动手势关闭页面
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 16 with RESULT_OK is handled. pay_result defaults to -1 when absent,
        // which matches none of the three branches, so nothing is shown.
        if (resultCode == Activity.RESULT_OK && requestCode == 16) {
            int payResult = data.getIntExtra("pay_result", -1);
            String msg = data.getStringExtra("pay_msg");
            String outOrderId = data.getStringExtra("pay_outorderid");
            // 支付成功
            if (payResult == 1) {
                // The dialog receives the out order id from the result intent along with 19, the
                // same value passed to PayHelper.startPay.
                PayResultDialog dlg = new PayResultDialog(this, outOrderId, 19);
                dlg.setCancelEnabled(false);
                dlg.show();
            } else if (payResult == 2) {
                // On failure the text shown comes from the pay_msg extra of the result intent.
                showMessage(msg);
            } else if (payResult == 3) {
                showMessage("已取消支付");
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Tier and custom layouts are matched by reference, and the cast holds because every field
        // compared here is a LinearLayout.
        if (view == amount10Layout || view == amount30Layout || view == amount50Layout
                || view == amount100Layout || view == amount500Layout || view == amount1000Layout || view == amount2000Layout
                || view == amount3000Layout || view == amount5000Layout || view == amount10000Layout
                || view == customAmountLayout) {
            // 切换背景
            selectAmountLayout((LinearLayout) view);
        } else if (view == wechatPayLayout || view == alipayLayout) {
            // 微信未开通
            if (view == wechatPayLayout && !PayConfigManager.isSupportPayTypeGroup1()) {
                // An unsupported channel is refused here, with a hint toward the other one, before
                // selectPayment could draw it as chosen.
                showMessage("微信支付暂未开通，请使用支付宝支付");
                return;
            }
            // 支付宝未开通
            if (view == alipayLayout && !PayConfigManager.isPayTypeGroup2Enabled()) {
                showMessage("支付宝支付暂未开通，请使用微信支付");
                return;
            }
            // 切换背景
            selectPayment((LinearLayout) view);
        } else if (view == customAmountInput) {
            selectAmountLayout(customAmountLayout);
        } else if (view == confirmAlphaButton || view == confirmButton) {
            // 充值
            if (selectedAmountText == null) {
                // selectedAmountText stays null only until some tier has been selected; the
                // initial selectPayment in initViews normally sets it.
                showMessage("请选择充值金额");
                return;
            }
            try {
                // The ticket name is removed and the rest trimmed, so "500" followed by the ticket
                // name gives "500". Custom input has no suffix and passes through as typed.
                String amountText = selectedAmountText.getText().toString().replace(AppUtil.formatText(getString(ResourceIds.StringRes.ticket_name)), "").trim();
                // Empty text and zero are refused with a prompt. Text that Integer.parseInt cannot
                // read throws and ends in the catch below, which only prints the stack trace.
                if (TextUtils.isEmpty(amountText) || Integer.parseInt(amountText) == 0) {
                    showMessage("请输入充值金额");
                    return;
                }
                // Checked after the amount, so the amount prompt takes priority. A null value here
                // means neither channel was supported when selectPayment last ran.
                if (this.selectedPayLayout == null) {
                    showMessage("暂无可用的支付方式");
                    return;
                }
                // 支付方式
                int payType;
                // The pay type depends on both the button pressed and the channel. The AlphaButton
                // gives 33 for the WeChat item and 32 otherwise; the plain button gives 38 and 37.
                if (view == confirmAlphaButton) {
                    payType = this.selectedPayLayout == this.wechatPayLayout ? 33 : 32;
                } else {
                    payType = this.selectedPayLayout == this.wechatPayLayout ? 38 : 37;
                }
                // 支付信息
                PayInfo payInfo = new PayInfo();
                // The amount is multiplied by 100, so a selected 50 is stored in PayInfo as 5000.
                payInfo.setMoney(Integer.parseInt(amountText) * 100);
                // 发起支付
                PayHelper.startPay(this, payType, 19, payInfo);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onBackClick() {
        // The soft keyboard, which may be open over the custom amount, is hidden before the base
        // back handling closes the page.
        hideSoftInput(this);
        super.onBackClick();
    }

    @Override
    public void onBalanceUpdated() {
        // The null check means a balance update that arrives before initViews has assigned
        // balanceText does nothing.
        if (balanceText != null) {
            balanceText.setText(UserSession.getDianquanText());
        }
    }
}
