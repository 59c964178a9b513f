/*
 * A vertical list rebuilt on each setDatas call, with one TextView per tip string in list order,
 * padded only above and below.
 */
package com.brivivia.sdk.ui.widget.container;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivivia.sdk.common.utils.AppUtil;

import java.util.ArrayList;

/**
 * 返利提示列表，每条提示一行
 */
public class RebateTipsCollectionView extends LinearLayout {

    public RebateTipsCollectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setDatas(ArrayList<String> tips) {
        // Old tips are cleared so a new list replaces them. An empty list leaves the view empty.
        removeAllViews();
        int padding = AppUtil.dip2px(4);
        for (String tip : tips) {
            TextView tipView = new TextView(getContext());
            tipView.setText(tip);
            tipView.setPadding(0, padding, 0, padding);
            addView(tipView);
        }
    }
}
