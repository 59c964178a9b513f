/*
 * Base activity for SDK side pages: onCreate creates the presenter, sets the layout and builds a
 * fling detector. dispatchTouchEvent hands each touch to that detector first, when
 * isSwipeBackEnabled allows it, and a large rightward fling closes the page. getPageNamePath joins
 * the page_source extra with pageName.
 */
package com.brivivia.sdk.common.base;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.brivivia.framework.utils.ToastUtil;

/**
 * SDK 侧边页面基类：创建 Presenter、加载布局，允许时右滑关闭
 */
public abstract class BaseSideActivity<P> extends Activity {

    public P mPresenter;

    public String pageName = "";

    public GestureDetector swipeDetector;

    public abstract P initPresenter();

    public abstract int getLayoutResId();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is created before setContentView, so it already exists while the layout is
        // inflated.
        mPresenter = initPresenter();
        setContentView(getLayoutResId());
        swipeDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // e1 can be null when the down event was not seen; the start then counts as 0, so
                // only e2's position matters.
                float dx = e2.getX() - (e1 == null ? 0 : e1.getX());
                float dy = e2.getY() - (e1 == null ? 0 : e1.getY());
                // Example: on a window 1080 pixels wide, a fling must move right more than 360
                // pixels and more horizontally than vertically; leftward flings never close the
                // page.
                if (dx > getWindow().getDecorView().getWidth() / 3f && Math.abs(dx) > Math.abs(dy)) {
                    finish();
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A consumed fling returns true here, so the views never receive that event.
        if (isSwipeBackEnabled() && swipeDetector.onTouchEvent(ev)) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 是否允许右滑关闭页面
     */
    public boolean isSwipeBackEnabled() {
        return true;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    /**
     * 来源页面 + 当前页面名称
     */
    public String getPageNamePath() {
        String source = getIntent().getStringExtra("page_source");
        // Source "game" with pageName "pay" gives "game-pay"; a missing or empty source gives only
        // pageName.
        return TextUtils.isEmpty(source) ? pageName : source + "-" + pageName;
    }

    public void showMessage(String msg) {
        showToast(msg);
    }

    public void showToast(String msg) {
        ToastUtil.show(msg);
    }

    public void showToastRes(int resId) {
        showToast(getString(resId));
    }
}
