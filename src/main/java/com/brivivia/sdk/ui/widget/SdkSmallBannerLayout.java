/*
 * A vertical list that rebuilds one padded TextView per banner title on each setViewBannerInfos
 * call. It reports a tapped banner only by its index in the list.
 */
package com.brivivia.sdk.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivivia.sdk.common.entity.BannerMsgInfo;
import com.brivivia.sdk.common.utils.AppUtil;

import java.util.List;

/**
 * 推广小横幅，每条横幅显示其标题
 */
public class SdkSmallBannerLayout extends LinearLayout {
    /**
     * Read at click time. When it is null, taps are ignored.
     */
    public BannerItemClickListener listener;

    public interface BannerItemClickListener {
        void onItemClick(int index);
    }

    public SdkSmallBannerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setOnBannerItemClickListener(BannerItemClickListener listener) {
        this.listener = listener;
    }

    public void setViewBannerInfos(List<BannerMsgInfo> infos) {
        // Earlier banners are dropped, so a new list replaces the old one instead of adding to it.
        // An empty list leaves the layout empty.
        removeAllViews();
        int padding = AppUtil.dip2px(8);
        for (int i = 0; i < infos.size(); i++) {
            // The index is passed back instead of the BannerMsgInfo. The listener maps it to the
            // list it passed in, where index 2 means the third entry.
            final int index = i;
            TextView bannerView = new TextView(getContext());
            bannerView.setText(infos.get(i).getTitle());
            bannerView.setPadding(padding, padding, padding, padding);
            bannerView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(index);
                    }
                }
            });
            addView(bannerView);
        }
    }
}
