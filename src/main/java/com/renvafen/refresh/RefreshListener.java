package com.renvafen.refresh;

/**
 * PullRefreshLayout的回调, 按需重写
 */
public class RefreshListener {

    /**
     * 下拉刷新, 默认不处理
     */
    public void onRefresh(PullRefreshLayout layout) {
    }

    /**
     * 上拉加载更多, 默认不处理
     */
    public void onLoadMore(PullRefreshLayout layout) {
    }
}
