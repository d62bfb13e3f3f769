/*
 * Replacement for the RefreshLayout interface of SmartRefreshLayout 1.x
 * (com.scwang.smartrefresh.layout), which is not served. A stand-in over the served 3.0.0-alpha
 * kernel: it is the kernel's RefreshLayout (finishRefresh, finishLoadMore, setEnableLoadMore, ...)
 * under the 1.x name.
 */
package com.scwang.smartrefresh.layout.api;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public interface RefreshLayout extends com.scwang.smart.refresh.layout.api.RefreshLayout {

    /** The kernel layout as a 1.x RefreshLayout (a kernel SmartRefreshLayout used directly is wrapped). */
    static RefreshLayout of(final com.scwang.smart.refresh.layout.api.RefreshLayout layout) {
        if (layout == null || layout instanceof RefreshLayout) {
            return (RefreshLayout) layout;
        }
        return (RefreshLayout) Proxy.newProxyInstance(RefreshLayout.class.getClassLoader(),
                new Class<?>[]{RefreshLayout.class}, new InvocationHandler() {
                    @Override
                    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                        try {
                            return method.invoke(layout, args);
                        } catch (InvocationTargetException e) {
                            throw e.getCause();
                        }
                    }
                });
    }
}
