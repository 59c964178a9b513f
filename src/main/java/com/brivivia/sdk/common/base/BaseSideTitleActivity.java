/*
 * Adds a title bar to the side-panel activity base: after the parent onCreate it binds the title
 * text and wires the back icon to onBackClick, which finishes the activity unless a subclass
 * overrides it. Subclasses then set the title, how it overflows, the window gravity and any action
 * buttons.
 */
package com.brivivia.sdk.common.base;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.brivivia.sdk.common.utils.AppUtil;
import com.brivivia.sdk.common.utils.ResourceIds;

/**
 * 带标题栏（返回、标题、右侧操作按钮）的侧边页面基类
 */
public abstract class BaseSideTitleActivity<P> extends BaseSideActivity<P> {

    public TextView sideTitleText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout bound by the parent must contain both ids, because the back icon's lookup
        // result is used without a null check.
        sideTitleText = findViewById(ResourceIds.IdRes.tv_side_title);
        findViewById(ResourceIds.IdRes.iv_title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackClick();
            }
        });
    }

    /**
     * 侧边模式：页面靠右显示
     */
    public void setSideMode(boolean sideMode) {
        getWindow().setGravity(sideMode ? Gravity.END : Gravity.CENTER);
    }

    /**
     * 标题过长时是否滚动显示
     */
    public void setTitleScrollable(boolean scrollable) {
        // A marquee only runs on a single-line TextView that is selected, so all three calls are
        // needed; with scrollable false, a long title is cut with an ellipsis instead.
        sideTitleText.setSingleLine(true);
        sideTitleText.setEllipsize(scrollable ? TextUtils.TruncateAt.MARQUEE : TextUtils.TruncateAt.END);
        sideTitleText.setSelected(scrollable);
    }

    public void setSideTitle(String title) {
        sideTitleText.setText(title);
    }

    public void setTitleActionClickListener(int viewId, View.OnClickListener listener) {
        View actionView = findViewById(viewId);
        // The view is made visible here, so an action only appears once a listener has been
        // registered for it.
        actionView.setVisibility(View.VISIBLE);
        actionView.setOnClickListener(listener);
    }

    public void onBackClick() {
        finish();
    }

    public void hideSoftInput(Activity activity) {
        AppUtil.hideKeyboard(activity);
    }
}
