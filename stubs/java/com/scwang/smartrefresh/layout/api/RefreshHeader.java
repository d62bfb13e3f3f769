/*
 * Replacement for the RefreshHeader interface of SmartRefreshLayout 1.x
 * (com.scwang.smartrefresh.layout), which is not served: the served 3.0.0-alpha kernel's
 * RefreshHeader under the 1.x name.
 */
package com.scwang.smartrefresh.layout.api;

public interface RefreshHeader extends com.scwang.smart.refresh.layout.api.RefreshHeader {
}
