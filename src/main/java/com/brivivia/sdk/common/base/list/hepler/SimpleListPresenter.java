/*
 * Loads list pages through RemoteTask and reports them to a ListView: page 1 goes to
 * onFirstPageLoaded, later pages go to onPageLoaded and failures go to onLoadFailed. The page,
 * loading and hasMore fields are state shared between loadPage's callbacks and loadNextPage, which
 * requests page plus one only when no load is running and the last response reported more. Request
 * parameters must be added before a load, because each request copies them when it is built.
 */
package com.brivivia.sdk.common.base.list.hepler;

import androidx.recyclerview.widget.RecyclerView;

import com.brivivia.sdk.common.entity.ListResult;
import com.brivivia.sdk.data.remote.task.RemoteTask;
import com.google.gson.reflect.TypeToken;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 通用分页列表 Presenter：按请求号逐页加载
 */
public class SimpleListPresenter<T> {

    public static final int PAGE_SIZE = 10;

    public interface ListView<T> {
        void onFirstPageLoaded(ListResult<T> response, boolean isFetchingFirstPage);

        void onPageLoaded(ListResult<T> response, boolean isFetchingFirstPage);

        void onLoadFailed(String msg);
    }

    public final ListView<T> view;
    public final Class<T> dataClass;
    public final int code;
    public final boolean paged;
    public final Map<String, Object> params = new LinkedHashMap<>();
    /**
     * Index of the last page that loaded successfully; it stays unchanged on failure, so the next
     * scroll retries the same following page.
     */
    public int page;
    public boolean loading;
    public boolean hasMore;

    public SimpleListPresenter(ListView<T> view, Class<T> dataClass, int code, boolean paged) {
        this.view = view;
        this.dataClass = dataClass;
        this.code = code;
        this.paged = paged;
    }

    public void addParam(String key, Object value) {
        params.put(key, value);
    }

    public void loadFirstPage() {
        loadPage(1);
    }

    /**
     * 还有下一页且没有在加载时才请求
     */
    public void loadNextPage() {
        if (paged && hasMore && !loading) {
            loadPage(page + 1);
        }
    }

    /**
     * 列表滑到底部时加载下一页
     */
    public void loadNextPageAtEnd(RecyclerView recyclerView) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                // canScrollVertically(1) is false once the list cannot move further down, that is,
                // at its bottom. This runs on every scroll event, so loadNextPage's loading check
                // is what stops duplicate requests.
                if (!view.canScrollVertically(1)) {
                    loadNextPage();
                }
            }
        });
    }

    /**
     * 首页已交给页面显示
     */
    public void onFirstPageShown(ListResult<T> data) {
    }

    public final void loadPage(final int pageIndex) {
        loading = true;
        // The Gson type ListResult of dataClass is built at runtime because the generic T is
        // erased and cannot be named directly.
        RemoteTask<ListResult<T>> task = new RemoteTask<>(code, TypeToken.getParameterized(ListResult.class, dataClass).getType());
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            task.addParam(entry.getKey(), entry.getValue());
        }
        // Unpaged lists send no page fields, and since hasMore is then set to false below, they
        // never request a second page.
        if (paged) {
            task.addParam("page", pageIndex).addParam("pagesize", PAGE_SIZE);
        }
        task.execute(new RemoteTask.Callback<ListResult<T>>() {
            @Override
            public void onSuccess(ListResult<T> data) {
                loading = false;
                page = pageIndex;
                hasMore = paged && data.hasMore();
                if (pageIndex == 1) {
                    view.onFirstPageLoaded(data, true);
                    onFirstPageShown(data);
                } else {
                    view.onPageLoaded(data, false);
                }
            }

            @Override
            public void onFailure(String msg) {
                loading = false;
                view.onLoadFailed(msg);
            }
        });
    }
}
