/*
 * Gson model of one page of a list response, with its page number, page size and total count.
 */
package com.brivivia.sdk.common.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 分页列表结果
 */
public class ListResult<T> {

    /** 当前页数据 */
    @SerializedName("list")
    public List<T> list;

    /** 页码，从1开始 */
    @SerializedName("page")
    public int page;

    /** 每页条数 */
    @SerializedName("page_size")
    public int pageSize;

    /** 总条数 */
    @SerializedName("total")
    public int total;

    public List<T> getList() {
        return list;
    }

    public int getPage() {
        return page;
    }

    /**
     * 是否还有下一页
     */
    public boolean hasMore() {
        // More pages exist while the items covered so far fall short of the total: page 2 with a
        // page size of 10 and a total of 25 gives 20 < 25, which is true, while page 3 gives 30 <
        // 25, which is false.
        return page * pageSize < total;
    }
}
