/*
 * Swaps a content view with a generated grey status text placed right after it in the same parent,
 * so that exactly one of the two is visible at a time.
 */
package com.brivivia.sdk.common.helper;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * 内容区的加载中 / 加载失败状态切换
 */
public class ScrollHelper {

    public final View contentView;
    // 状态文本，放在内容视图后面，和内容视图占同一位置
    public final TextView stateView;

    /**
     * The content view must already sit inside a ViewGroup parent, or the cast or addView call
     * fails; the status view reuses the content's layout params so it fills the same slot.
     */
    public ScrollHelper(View content) {
        contentView = content;
        stateView = new TextView(content.getContext());
        stateView.setGravity(Gravity.CENTER);
        stateView.setTextColor(Color.GRAY);
        stateView.setVisibility(View.GONE);
        ViewGroup parent = (ViewGroup) content.getParent();
        parent.addView(stateView, parent.indexOfChild(content) + 1, content.getLayoutParams());
    }

    /**
     * 显示加载中
     */
    public void showLoading() {
        stateView.setText("加载中...");
        // Drops any retry listener left over from showError, so tapping the loading text does
        // nothing.
        stateView.setOnClickListener(null);
        stateView.setClickable(false);
        contentView.setVisibility(View.GONE);
        stateView.setVisibility(View.VISIBLE);
    }

    /**
     * 结束加载，显示内容
     */
    public void hideLoading() {
        showContent();
    }

    /**
     * 显示内容
     */
    public void showContent() {
        stateView.setVisibility(View.GONE);
        contentView.setVisibility(View.VISIBLE);
    }

    /**
     * 显示加载失败，点击重试
     */
    public void showError(View.OnClickListener retryListener) {
        stateView.setText("加载失败，点击重试");
        // setOnClickListener also makes the view clickable again after showLoading turned that
        // off.
        stateView.setOnClickListener(retryListener);
        contentView.setVisibility(View.GONE);
        stateView.setVisibility(View.VISIBLE);
    }
}
