/*
 * Switches a list screen between its loading, empty, content and error states.
 */
package com.brivivia.sdk.common.base.list.view;

/**
 * 列表状态切换：加载中、空数据、内容、失败
 */
public interface ListHelper {

    void showLoading();

    void showEmpty();

    void showContent();

    void showError(String msg);
}
