/*
 * Base list adapter that keeps its items in mData together with the page index of the last load.
 * setData replaces the items and addData appends to them; both record the page index and refresh
 * the whole list. Item clicks are passed to a single listener through notifyItemClick.
 */
package com.brivivia.framework.base;

import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表适配器基类：持有数据与当前页码
 */
public abstract class BaseRecyclerAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    public final List<T> mData = new ArrayList<>();

    public int pageIndex;

    public OnItemClickListener<T> onItemClickListener;

    public interface OnItemClickListener<T> {
        void onItemClick(int viewId, T data);
    }

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        onItemClickListener = listener;
    }

    public void setData(List<T> data, int pageIndex) {
        mData.clear();
        addData(data, pageIndex);
    }

    public void addData(List<T> data, int pageIndex) {
        this.pageIndex = pageIndex;
        // A null list still updates pageIndex and refreshes, so setData(null, n) leaves an empty
        // list.
        if (data != null) {
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    public T getItem(int position) {
        return mData.get(position);
    }

    public int getPageIndex() {
        return pageIndex;
    }

    /**
     * 按数据ID查找，找不到返回 null
     */
    public T getDataById(String id) {
        // Linear search by getDataId, which returns null unless a subclass overrides it;
        // TextUtils.equals treats two nulls as equal, so with the default getDataId,
        // getDataById(null) returns the first item.
        for (T data : mData) {
            if (TextUtils.equals(getDataId(data), id)) {
                return data;
            }
        }
        return null;
    }

    public String getDataId(T data) {
        return null;
    }

    public void notifyItemClick(int viewId, T data) {
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(viewId, data);
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }
}
