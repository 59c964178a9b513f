package com.brivivia.sdk.ui.activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.brivivia.sdk.ui.fragment.RebateFragment;

/**
 * 申请返利页面
 */
public class SdkRebateMainActivity extends FragmentActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the restored fragment is kept rather than replaced.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(android.R.id.content, RebateFragment.newInstance()).commit();
        }
    }
}
