/*
 * Replacement for DefaultRefreshHeaderCreator of SmartRefreshLayout 1.x
 * (com.scwang.smartrefresh.layout), which is not served. A stand-in over the served 3.0.0-alpha
 * kernel: the kernel asks its own creator, which hands on to the 1.x method the app writes.
 */
package com.scwang.smartrefresh.layout.api;

import android.content.Context;

public interface DefaultRefreshHeaderCreator extends com.scwang.smart.refresh.layout.listener.DefaultRefreshHeaderCreator {

    RefreshHeader createRefreshHeader(Context context, RefreshLayout layout);

    @Override
    default com.scwang.smart.refresh.layout.api.RefreshHeader createRefreshHeader(Context context,
            com.scwang.smart.refresh.layout.api.RefreshLayout layout) {
        return createRefreshHeader(context, RefreshLayout.of(layout));
    }
}
