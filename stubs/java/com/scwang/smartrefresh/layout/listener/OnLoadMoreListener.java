/*
 * Replacement for OnLoadMoreListener of SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout),
 * which is not served. A stand-in over the served 3.0.0-alpha kernel: the kernel calls its own
 * onLoadMore, which hands on to the 1.x one the app writes.
 */
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnLoadMoreListener extends com.scwang.smart.refresh.layout.listener.OnLoadMoreListener {

    void onLoadMore(RefreshLayout refreshLayout);

    @Override
    default void onLoadMore(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
        onLoadMore(RefreshLayout.of(refreshLayout));
    }
}
