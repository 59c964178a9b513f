/*
 * Shows exchange-type titles as rows in a focusable popup with a white background. setData
 * rebuilds one TextView row per item and marks the row whose index equals the constructor's
 * selectedPos as selected. Clicks report the row index and item to the listener, which is read at
 * click time, so it may be set before or after setData.
 */
package com.brivivia.sdk.ui.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brivivia.sdk.common.entity.ExchangeTypeItem;
import com.brivivia.sdk.common.utils.AppUtil;

import java.util.ArrayList;

/**
 * 兑换方式下拉选择框
 */
public class ExchangeTypePopup extends PopupWindow {
    public Context context;
    /**
     * Fixed at construction. A click does not update it or dismiss the popup.
     */
    public int selectedPos;
    public LinearLayout contentLayout;
    public OnItemSelectedListener listener;

    public interface OnItemSelectedListener {
        void onItemSelected(int pos, ExchangeTypeItem item);
    }

    public ExchangeTypePopup(Context context, int selectedPos) {
        super(context);
        this.context = context;
        this.selectedPos = selectedPos;
        contentLayout = new LinearLayout(context);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        setContentView(contentLayout);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        // Being focusable and touchable outside lets a touch outside the window close the popup.
        setFocusable(true);
        setOutsideTouchable(true);
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    /** 每项一行，点击回调 listener */
    public void setData(ArrayList<ExchangeTypeItem> items) {
        // Old rows are cleared so that a repeat call replaces the list instead of appending to it.
        contentLayout.removeAllViews();
        int padding = AppUtil.dip2px(12);
        for (int i = 0; i < items.size(); i++) {
            // These are copied into final locals so that each row's listener captures its own
            // index and item.
            final int pos = i;
            final ExchangeTypeItem item = items.get(i);
            TextView row = new TextView(context);
            row.setText(item.getTitle());
            row.setPadding(padding, padding, padding, padding);
            // For example, with selectedPos 1 only the second row is selected, and an index
            // outside the list selects no row.
            row.setSelected(i == selectedPos);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without a listener, clicks do nothing.
                    if (listener != null) {
                        listener.onItemSelected(pos, item);
                    }
                }
            });
            contentLayout.addView(row, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }
}
