/*
 * Shows list states by overlaying views inside the refresh container. A centred TextView is
 * created on demand for loading and error messages, and an empty view is built once by
 * createEmptyView. Each show method makes one of the list, the empty view or the state view
 * visible and hides whichever of the others exist, so no two are shown together.
 */
package com.brivivia.sdk.common.base.list.hepler;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivivia.sdk.common.base.list.view.ListHelper;

/**
 * 默认列表状态：在列表容器中叠加提示文字或空数据页
 */
public class DefaultListHelper<T> implements ListHelper {

    public final RecyclerView recyclerView;
    public final ViewGroup refreshView;
    /**
     * Read only when the empty view is first created, so setEmptyMsg must be called before the
     * first showEmpty to have any effect.
     */
    public String emptyMsg = "暂无数据";
    public TextView stateView;
    public View emptyView;

    public DefaultListHelper(RecyclerView recyclerView, ViewGroup refreshView) {
        this.recyclerView = recyclerView;
        this.refreshView = refreshView;
    }

    public void setEmptyMsg(String emptyMsg) {
        this.emptyMsg = emptyMsg;
    }

    /**
     * 空数据页，默认为一行提示文字
     */
    public View createEmptyView() {
        TextView textView = new TextView(refreshView.getContext());
        textView.setGravity(Gravity.CENTER);
        textView.setText(emptyMsg);
        return textView;
    }

    @Override
    public void showLoading() {
        showState("加载中...");
    }

    @Override
    public void showEmpty() {
        if (emptyView == null) {
            emptyView = createEmptyView();
            // Added once and afterwards only toggled; MATCH_PARENT makes it cover the same area as
            // the list.
            refreshView.addView(emptyView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        recyclerView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
        if (stateView != null) {
            stateView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showContent() {
        recyclerView.setVisibility(View.VISIBLE);
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
        if (stateView != null) {
            stateView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showError(String msg) {
        showState(msg);
    }

    /**
     * Shared by showLoading and showError, which reuse the same TextView and only replace its
     * text, e.g. the loading text followed by an error message.
     */
    public final void showState(String msg) {
        if (stateView == null) {
            stateView = new TextView(refreshView.getContext());
            stateView.setGravity(Gravity.CENTER);
            refreshView.addView(stateView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        stateView.setText(msg);
        stateView.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
    }
}
