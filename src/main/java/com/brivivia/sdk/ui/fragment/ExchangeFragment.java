/*
 * Exchanges between two currencies. The mode comes from the "type" argument: 1 turns 福利币 into 黑金,
 * and any other value turns 黑金 back into 福利币. A direction of 1 or 2 decides which currency's
 * amount the user types. Views are bound in onViewCreated. Every non-empty text change sends the
 * amount to the presenter's calculate, and the success callback fills the preview line and stores
 * confirmMessage. Submitting opens a confirm dialog whose confirm button calls the presenter's
 * exchange and shows a loading dialog. The success or failure callback dismisses that dialog, and
 * success also asks the presenter to refresh the balance.
 */
package com.brivivia.sdk.ui.fragment;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.brivivia.framework.base.BaseMvpFragment;
import com.brivivia.sdk.common.entity.ExchangeCalcResult;
import com.brivivia.sdk.common.entity.ExchangeResult;
import com.brivivia.sdk.common.entity.ExchangeTypeItem;
import com.brivivia.sdk.common.utils.AppUtil;
import com.brivivia.sdk.common.utils.ResourceIds;
import com.brivivia.sdk.common.user.UserSession;
import com.brivivia.sdk.presenter.ExchangePresenter;
import com.brivivia.sdk.ui.dialog.ConfirmDialog;
import com.brivivia.sdk.ui.dialog.ExchangeTypePopup;
import com.brivivia.sdk.ui.widget.button.AlphaRelativeLayout;

import java.util.ArrayList;

public class ExchangeFragment extends BaseMvpFragment<ExchangePresenter> implements View.OnClickListener, ExchangeTypePopup.OnItemSelectedListener, ExchangePresenter.Callback {
    public TextView balanceText;
    public TextView exchangeTypeText;
    public AlphaRelativeLayout typeSelector;
    public EditText amountInput;
    public Button submitButton;
    public TextView availableText;
    /**
     * Written only by onCalculateSuccess. Clearing the field does not reset it, so it keeps the
     * text from the last successful calculation.
     */
    public String confirmMessage;
    public final String consumeBenefitLabel = "以消耗福利币数量方式兑换黑金";
    public final String gainGoldLabel = "以获得黑金数量方式兑换黑金";
    public final String consumeGoldLabel = "以消耗黑金数量方式回兑福利币";
    public final String gainBenefitLabel = "以获得福利币数量方式回兑福利币";
    public final String benefitAmountHint = "请输入福利币数量";
    public final String goldAmountHint = "请输入黑金数量";
    public ProgressDialog loadingDialog;
    /**
     * Read from the "type" argument in onCreate. It stays 1 when the fragment has no arguments.
     */
    public int exchangeMode = 1; //兑换类型
    /**
     * Reset by setupInputs to match exchangeMode, then replaced by the item type chosen in the
     * dropdown.
     */
    public int exchangeDirection = 1; // 1:输入福利币数量  2:输入黑金数量
    public ExchangeTypePopup dropdownMenu;

    public ExchangeFragment() {
    }

    @Override
    public int getLayoutResId() {
        return ResourceIds.LayoutRes.exchange;
    }

    @Override
    public void onCalculateStart() {

    }

    @Override
    public void onCalculateFailed(String msg) {
        showToast(msg);
    }

    public final void setupInputs() {
        balanceText.setText("当前游戏剩余黑金数量：" + UserSession.getBlackCoinText());
        // Mode 1 starts in direction 1, with the amount typed in 福利币. Any other mode starts in
        // direction 2, with the amount typed in 黑金.
        if (exchangeMode == 1) {
            exchangeDirection = 1;
            exchangeTypeText.setText(consumeBenefitLabel);
            amountInput.setHint(benefitAmountHint);
            submitButton.setText("兑换黑金");
            availableText.setText("可获得0黑金");
        } else {
            exchangeDirection = 2;
            exchangeTypeText.setText(consumeGoldLabel);
            amountInput.setHint(goldAmountHint);
            submitButton.setText("回兑福利币");
            availableText.setText("可获得0福利币");
        }
        // setFilters replaces any filters already on the field, so only the two-decimal filter
        // applies.
        amountInput.setFilters(new InputFilter[]{decimalFilter});
        // Each call registers one more watcher, so calling setupInputs a second time would send
        // every edit to calculate twice.
        amountInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s == null || TextUtils.isEmpty(s)) {
                    try {
                        // An empty field only zeroes each run of digits in the preview, with no
                        // calculate request. For example, "可获得12.5黑金" becomes "可获得0.0黑金".
                        availableText.setText(availableText.getText().toString().replaceAll("\\d+", "0"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    return;
                }
                calculateExchange();
            }
        });
    }


    public final void initLoadingDialog() {
        loadingDialog = new ProgressDialog(getContext());
        loadingDialog.setMessage("数据加载中...");
        //不可以点击空白处消失
        loadingDialog.setCanceledOnTouchOutside(false);
        //可以通过backkey取消
        loadingDialog.setCancelable(true);

    }

    @Override
    public void onBalanceChanged() {
        // 点数变了就刷新
        balanceText.setText("当前游戏剩余黑金数量：" + UserSession.getBlackCoinText());
    }

    @Override
    public void onClick(View v) {
        // The selector hides the keyboard before opening the dropdown. The submit branch requires
        // non-empty text.
        if (v == typeSelector) {
            hideKeyboardThenShowDropdown();
        } else if (v == submitButton) {
            if (TextUtils.isEmpty(amountInput.getText())) {
                showToast("请输入数量");
                return;
            }
            // Text the filter accepts but parseDouble rejects, such as ".", leaves amount at 0,
            // and the confirm dialog still opens with that value.
            double amount = 0;
            try {

                amount = Double.parseDouble(amountInput.getText().toString());
            } catch (Exception e) {
                e.printStackTrace();
            }

            // confirmMessage is set only by a successful calculation; before one arrives the dialog
            // asks without the cost.
            showConfirmDialog((confirmMessage == null ? "" : confirmMessage + " ，") + "您确认兑换吗？", amount);
        }
    }

    public final void hideKeyboardThenShowDropdown() {
        hideSoftInput(getActivity());
        // The popup opens 200 ms after the keyboard is told to hide. The isShowing check skips it
        // if the popup is already visible by then, for example after a second tap.
        typeSelector.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (dropdownMenu == null || !dropdownMenu.isShowing()) {
                    showDropdown();
                }
            }
        }, 200);
    }
    /**
     * 按输入试算；无法解析的输入（如单独的 "."）按 0 计算
     */
    public final void calculateExchange() {
        double amount = 0;
        try {
            amount = Double.parseDouble(amountInput.getText().toString());
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        // Mode and direction are read from the fields at call time, so a direction change made
        // before the next edit is sent with that edit.
        mPresenter.calculate(exchangeMode, exchangeDirection, amount);
    }

    public final void showDropdown() {
        // The popup is created once and reused. Its width is taken from the selector only at that
        // first call.
        if (dropdownMenu == null) {
            dropdownMenu = new ExchangeTypePopup(getActivity(), 0);
            dropdownMenu.setWidth(typeSelector.getWidth());
            dropdownMenu.setOnItemSelectedListener(this);
        }
        ArrayList<ExchangeTypeItem> dataList = new ArrayList<>();

        // The list always holds one item: the direction not currently selected. For example, mode
        // 1 with direction 1 offers type 2, titled with gainGoldLabel.
        ExchangeTypeItem item = new ExchangeTypeItem();
        item.setType(exchangeDirection == 1 ? 2 : 1);
        if (this.exchangeMode == 1) {
            item.setTitle(exchangeDirection == 1 ? gainGoldLabel : consumeBenefitLabel);
        } else {
            item.setTitle(exchangeDirection == 2 ? gainBenefitLabel : consumeGoldLabel);
        }
        dataList.add(item);
        dropdownMenu.setData(dataList);
        // A negative y offset of 2 dp places the popup slightly over the selector's bottom edge.
        dropdownMenu.showAsDropDown(typeSelector, 0, -AppUtil.dip2px(2.0f));

    }

    @Override
    public void onItemSelected(int pos, ExchangeTypeItem item) {
        if (item == null) {
            return;
        }
        dropdownMenu.dismiss();
        exchangeDirection = item.getType();
        exchangeTypeText.setText(item.getTitle());
        // Clearing the text triggers afterTextChanged with empty input, which zeroes the old
        // preview. The branches below then overwrite it with the new direction's wording.
        amountInput.setText("");
        // In mode 1, direction 2 means the user types 黑金 and the preview shows the 福利币 cost. In
        // the other mode, direction 1 means the user types 福利币 and the preview shows the 黑金 cost.
        if (this.exchangeMode == 1) {
            if (exchangeDirection == 1) {
                amountInput.setHint(benefitAmountHint);
                availableText.setText("可获得0黑金");
            } else {
                amountInput.setHint(goldAmountHint);
                availableText.setText("需消耗0福利币");
            }
        } else {
            //重置提示
            if (exchangeDirection == 2) {
                amountInput.setHint(goldAmountHint);
                availableText.setText("可获得0福利币");
            } else {
                amountInput.setHint(benefitAmountHint);
                availableText.setText("需消耗0黑金");
            }
        }
    }

    public final void showConfirmDialog(String msg, double amount) {
        ConfirmDialog dialog = new ConfirmDialog(getContext(), msg);
        dialog.setLeftButton("取消");
        dialog.setRightButton("确认", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request is sent before the loading dialog is shown. If dismiss or exchange
                // throws, the exception is printed and the loading dialog never appears.
                try {
                    dialog.dismiss();
                    // amount was fixed when submit was pressed, but mode and direction are read
                    // from the fields only when the user confirms.
                    getPresenter().exchange(exchangeMode, exchangeDirection, amount);
                    loadingDialog.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        dialog.show();
    }

    public final void showMessageDialog(String msg) {
        ConfirmDialog dialog = new ConfirmDialog(getContext(), msg);
        // Unlike showAlertDialog, this dialog's only button gets an explicit listener that
        // dismisses it.
        dialog.setLeftButton("确认", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setMessageGravity(Gravity.CENTER);
        dialog.show();

    }

    public final void showAlertDialog(String msg) {
        ConfirmDialog dialog = new ConfirmDialog(getContext(), msg);
        dialog.setLeftButton("确认");
        dialog.setMessageGravity(Gravity.CENTER);
        dialog.show();
    }

    public static Fragment newInstance(int type, String source, String name) {
        ExchangeFragment fragment = new ExchangeFragment();
        Bundle args = fragment.newPageSourceBundle(source, name);
        // The caller's type becomes exchangeMode in onCreate.
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public ExchangePresenter initPresenter() {
        // Reads exchangeMode, which onCreate sets from the arguments before calling
        // super.onCreate.
        return new ExchangePresenter(this, this.exchangeMode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (getArguments() != null) {
            exchangeMode = getArguments().getInt("type", 1);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View rootView, Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);
        balanceText = rootView.findViewById(ResourceIds.IdRes.tvBalance);
        availableText = rootView.findViewById(ResourceIds.IdRes.tvAvailable);
        exchangeTypeText = rootView.findViewById(ResourceIds.IdRes.tvExchangeType);
        typeSelector =  rootView.findViewById(ResourceIds.IdRes.layoutExchangeType);
        amountInput = rootView.findViewById(ResourceIds.IdRes.etAmount);
        submitButton =  rootView.findViewById(ResourceIds.IdRes.btnExchange);
        typeSelector.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        // setupInputs needs every bound view. initLoadingDialog must also run here, because the
        // confirm listener calls loadingDialog.show.
        setupInputs();
        initLoadingDialog();
    }


    @Override
    public void onExchangeFailed(String msg) {
        //关闭弹窗
        loadingDialog.dismiss();
        // The failure message goes into a one-button alert after the loading dialog closes.
        showAlertDialog(msg);
    }

    @Override
    public void onCalculateSuccess(final ExchangeCalcResult info) {
        if (info == null) {
            return;
        }
        // When the typed amount is the cost (mode 1 direction 1, or the other mode with direction
        // 2), the result is what the user gains. Otherwise the result is itself the cost. For
        // example, mode 1 direction 2 with a result of "3.5" gives confirmMessage "需要消耗 3.5福利币".
        String amount = info.getAmount();
        if (this.exchangeMode == 1) {
            if (exchangeDirection == 1) {
                confirmMessage = "需要消耗 " + amountInput.getText() + "福利币";
                availableText.setText("可获得" + amount + "黑金");
            } else {
                confirmMessage = "需要消耗 " + amount + "福利币";
                availableText.setText("需消耗" + amount + "福利币");
            }
        } else {
            if (exchangeDirection == 2) {
                confirmMessage = "需要消耗 " + amountInput.getText() + "黑金";
                availableText.setText("可获得" + amount + "福利币");
            } else {
                confirmMessage = "需要消耗 " + amount + "黑金";
                availableText.setText("需消耗" + amount + "黑金");
            }
        }
    }


    @Override
    public void onExchangeSuccess(ExchangeResult result) {
        try {
            //关闭弹窗
            loadingDialog.dismiss();
            // If result or its message causes an exception, it is printed and the balance refresh
            // after it is skipped.
            showMessageDialog(result.getMessage());
            getPresenter().refreshBalance();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Allows at most two decimal places. Example: with "1.2" in the field, diff is 1 + 1 - 2 = 0,
     * so the input is accepted; with "1.23", diff is 1, and the third decimal typed after that is
     * trimmed.
     */
    public final InputFilter decimalFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // 删除等特殊字符，直接返回
            if ("".equals(source.toString())) {
                return null;
            }
            // Only the existing text dest decides the trim. With "12." the split gives one part,
            // because split drops trailing empty strings, so the first decimal is accepted.
            String dValue = dest.toString();
            String[] splitArray = dValue.split("\\.");
            if (splitArray.length > 1) {
                String dotValue = splitArray[1];
                // diff is the number of decimals already present minus one. A positive value
                // removes that many characters from the end of source.
                int diff = dotValue.length() + 1 - 2;
                if (diff > 0) {
                    return source.subSequence(start, end - diff);
                }
            }
            return null;
        }
    };
}
