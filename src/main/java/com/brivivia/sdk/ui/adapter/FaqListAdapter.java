package com.brivivia.sdk.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivivia.framework.base.BaseRecyclerAdapter;
import com.brivivia.sdk.common.entity.FaqInfo;
import com.brivivia.sdk.common.utils.ResourceIds;

import java.util.HashSet;
import java.util.Set;

/**
 * 常见问题列表，点击问题展开/收起答案
 */
public class FaqListAdapter extends BaseRecyclerAdapter<FaqInfo, FaqListAdapter.FaqHolder> {
    /**
     * Membership depends on FaqInfo's equals and hashCode, and entries stay in the set across
     * rebinds for as long as the adapter lives.
     */
    public final Set<FaqInfo> expanded = new HashSet<>();

    @Override
    public FaqHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(ResourceIds.LayoutRes.faqItem, parent, false);
        return new FaqHolder(view);
    }

    @Override
    public void onBindViewHolder(final FaqHolder holder, int position) {
        final FaqInfo info = getItem(position);
        holder.questionText.setText(info.getQuestion());
        holder.answerText.setText(info.getAnswer());
        // Visibility is set on every bind, because a recycled holder may still show the answer of
        // the entry it held before.
        holder.answerText.setVisibility(expanded.contains(info) ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // remove returns false when the entry was not open, so a single call both closes
                // an open entry and tells when to open a closed one.
                if (!expanded.remove(info)) {
                    expanded.add(info);
                }
                // Only this holder's answer view changes; the row is not rebound, so the click
                // does not trigger another bind.
                holder.answerText.setVisibility(expanded.contains(info) ? View.VISIBLE : View.GONE);
            }
        });
    }

    public static class FaqHolder extends RecyclerView.ViewHolder {
        public TextView questionText;
        public TextView answerText;

        public FaqHolder(View itemView) {
            super(itemView);
            questionText = itemView.findViewById(ResourceIds.IdRes.tv_faq_question);
            answerText = itemView.findViewById(ResourceIds.IdRes.tv_faq_answer);
        }
    }
}
