/*
 * Request callbacks for start, a successful parsed value, a failure exception, and finish.
 */
package com.app.http.callback;

import com.app.http.task.request.RequestGeneric;

/**
 * 自定义网络请求回调实现类
 */
public abstract class Listener<T> extends RequestGeneric<T> {
    public abstract void onStart();

    public abstract void onSuccess(T object);

    public abstract void onFailure(Exception e);

    public abstract void onFinish();
}
