/*
 * Base fragment that creates its presenter in onCreate, inflates the layout the subclass names,
 * and reports each resume through onFragmentResume with a flag for the first one. The page source
 * and page name travel in the arguments Bundle: newPageSourceBundle writes them, and getPageSource
 * and getPageName read them back as an empty string when there are no arguments or no key.
 */
package com.brivivia.framework.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;

import com.brivivia.framework.utils.ToastUtil;

/**
 * MVP 页面基类：onCreate 时创建 Presenter，按 getLayoutResId 加载布局
 */
public abstract class BaseMvpFragment<P> extends Fragment {

    public P mPresenter;

    public boolean firstResume = true;

    public abstract P initPresenter();

    public abstract int getLayoutResId();

    public P getPresenter() {
        return mPresenter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is created in onCreate, before onCreateView, so view setup can already use
        // it.
        mPresenter = initPresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(getLayoutResId(), container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // true is passed only on the first resume because the flag is cleared right after;
        // lazyMode is always false from this call.
        onFragmentResume(firstResume, false);
        firstResume = false;
    }

    /**
     * 页面可见时回调
     */
    public void onFragmentResume(boolean firstResume, boolean lazyMode) {
    }

    /**
     * 带来源页面信息的参数
     */
    public Bundle newPageSourceBundle(String pageSource, String pageName) {
        Bundle args = new Bundle();
        args.putString("page_source", pageSource);
        args.putString("page_name", pageName);
        return args;
    }

    public String getPageSource() {
        return getArguments() == null ? "" : getArguments().getString("page_source", "");
    }

    public String getPageName() {
        return getArguments() == null ? "" : getArguments().getString("page_name", "");
    }

    public void showToast(String msg) {
        ToastUtil.show(msg);
    }

    public void hideSoftInput(Activity activity) {
        if (activity != null && activity.getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
        }
    }
}
