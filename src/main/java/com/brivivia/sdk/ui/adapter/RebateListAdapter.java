package com.brivivia.sdk.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivivia.framework.base.BaseRecyclerAdapter;
import com.brivivia.sdk.common.entity.RebateInfo;
import com.brivivia.sdk.common.utils.ResourceIds;
import com.brivivia.sdk.presenter.RebateListPresenter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 返利列表，可申请的返利点击申请按钮交给 presenter 检查
 */
public class RebateListAdapter extends BaseRecyclerAdapter<RebateInfo, RebateListAdapter.RebateHolder> {
    public final RebateListPresenter presenter;
    /**
     * One formatter is reused for every row; binding runs on the main thread, so it is never used
     * from two threads at once.
     */
    public final SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);

    public RebateListAdapter(RebateListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public RebateHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(ResourceIds.LayoutRes.rebateItem, parent, false);
        return new RebateHolder(view);
    }

    @Override
    public void onBindViewHolder(RebateHolder holder, int position) {
        final RebateInfo info = getItem(position);
        holder.gameText.setText(info.getGameName());
        // An amount of 6.5 shows as "6.5元"; whole numbers show in whatever form the getter's type
        // gives them.
        holder.moneyText.setText(info.getMoney() + "元");
        // Pay time is read as milliseconds since the epoch and shown in the phone's time zone, for
        // example "2024-01-05 18:30" in this pattern.
        holder.timeText.setText(timeFormat.format(new Date(info.getPayTime())));
        // State 0 is the only value that allows applying; any other state shows as already
        // applied.
        boolean canApply = info.getState() == 0;
        holder.applyButton.setText(canApply ? "申请" : "已申请");
        holder.applyButton.setEnabled(canApply);
        // The listener is set on every row, but a disabled button gets no clicks, so only state 0
        // records reach checkApply.
        holder.applyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.checkApply(info);
            }
        });
    }

    public static class RebateHolder extends RecyclerView.ViewHolder {
        public TextView gameText;
        public TextView moneyText;
        public TextView timeText;
        public TextView applyButton;

        public RebateHolder(View itemView) {
            super(itemView);
            gameText = itemView.findViewById(ResourceIds.IdRes.tv_rebate_game);
            moneyText = itemView.findViewById(ResourceIds.IdRes.tv_rebate_money);
            timeText = itemView.findViewById(ResourceIds.IdRes.tv_rebate_time);
            applyButton = itemView.findViewById(ResourceIds.IdRes.btn_rebate_apply);
        }
    }
}
