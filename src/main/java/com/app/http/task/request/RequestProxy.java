/*
 * Wraps a Listener so that each callback runs on the Android main thread. Every method posts a
 * Runnable to a Handler bound to the main Looper and returns at once, so calls made on a network
 * thread reach the listener later, in the order they were posted.
 */
package com.app.http.task.request;

import android.os.Handler;
import android.os.Looper;

import com.app.http.callback.Listener;

/**
 * 请求回调代理
 */
public class RequestProxy<T> {
    private Listener<T> listener;
    protected Handler handler;

    /**
     * 构造方法
     */
    public RequestProxy(Listener<T> listener) {
        this.listener = listener;
        // Bound to the main Looper whatever thread builds the proxy, so it can be created off the
        // main thread.
        this.handler = new Handler(Looper.getMainLooper());
    }

    /**
     * 请求开始
     */
    public void onStart() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onStart();
            }
        });
    }

    /**
     * 请求成功
     */
    public void onSuccess(T t) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onSuccess(t);
            }
        });
    }

    /**
     * 请求失败
     */
    public void onFailure(Exception e) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onFailure(e);
            }
        });
    }

    /**
     * 请求结束
     */
    public void onFinish() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onFinish();
            }
        });
    }
}
