package com.brivivia.sdk.ui.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.brivivia.sdk.ui.fragment.CouponListFragment;
import com.brivivia.sdk.ui.fragment.ExchangeFragment;
import com.brivivia.sdk.ui.fragment.FaqListFragment;

/**
 * 页面容器：按 page 显示代金券、兑换或常见问题
 */
public class SdkContainerActivity extends FragmentActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After a recreation the fragment manager has already restored the earlier fragment, so
        // adding a new one here would stack a duplicate.
        if (savedInstanceState != null) {
            return;
        }
        String page = getIntent().getStringExtra("page");
        // With no "type" extra, the fragments get type 0.
        int type = getIntent().getIntExtra("type", 0);
        String source = getIntent().getStringExtra("page_source");
        Fragment fragment;
        if ("coupon".equals(page)) {
            fragment = CouponListFragment.newInstance(type, source, "我的代金券");
        } else if ("exchange".equals(page)) {
            fragment = ExchangeFragment.newInstance(type, source, "兑换黑金");
        } else {
            fragment = FaqListFragment.newInstance();
        }
        getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commit();
    }
}
