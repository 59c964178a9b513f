package com.brivivia.sdk.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivivia.framework.base.BaseRecyclerAdapter;
import com.brivivia.sdk.common.entity.CouponInfo;
import com.brivivia.sdk.common.utils.ResourceIds;

/**
 * 代金券列表，type 0 未使用，1 已使用，2 已过期（置灰显示）
 */
public class CouponListAdapter extends BaseRecyclerAdapter<CouponInfo, CouponListAdapter.CouponHolder> {
    /**
     * Final, so all rows of one adapter share the same color scheme and recycled rows never need
     * their colors reset.
     */
    public final int type;

    public CouponListAdapter(int type) {
        this.type = type;
    }

    @Override
    public CouponHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(ResourceIds.LayoutRes.couponItem, parent, false);
        return new CouponHolder(view);
    }

    @Override
    public void onBindViewHolder(CouponHolder holder, int position) {
        final CouponInfo info = getItem(position);
        holder.nameText.setText(info.getCouponName());
        // A coupon with limit 100 and reduction 10 shows as "满100减10".
        holder.amountText.setText("满" + info.getLimitAmount() + "减" + info.getReduceAmount());
        holder.expireText.setText("有效期至：" + info.getExpireTime());
        // Types 1 and 2 grey all three texts; type 0, and any other value, keeps the layout's
        // default colors.
        if (type == 1 || type == 2) {
            int color = holder.itemView.getResources().getColor(ResourceIds.ColorRes.text_disabled);
            holder.nameText.setTextColor(color);
            holder.amountText.setTextColor(color);
            holder.expireText.setTextColor(color);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id passed is that of the whole item view, since the listener is set on
                // itemView.
                notifyItemClick(v.getId(), info);
            }
        });
    }

    @Override
    public String getDataId(CouponInfo data) {
        // The coupon id is the key the base adapter uses to tell items apart.
        return data.getCouponId();
    }

    public static class CouponHolder extends RecyclerView.ViewHolder {
        public TextView nameText;
        public TextView amountText;
        public TextView expireText;

        public CouponHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(ResourceIds.IdRes.tv_coupon_name);
            amountText = itemView.findViewById(ResourceIds.IdRes.tv_coupon_amount);
            expireText = itemView.findViewById(ResourceIds.IdRes.tv_coupon_expire);
        }
    }
}
