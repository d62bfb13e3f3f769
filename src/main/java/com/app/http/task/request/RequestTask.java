package com.app.http.task.request;

import com.app.http.callback.Listener;
import com.app.http.task.BaseTask;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 请求任务
 */
public class RequestTask<T> extends BaseTask {
    private Call call;
    private Type rawType;
    /**
     * Strong owner of the proxy for the lifetime of this task.
     */
    private RequestProxy<T> proxy;
    /**
     * Reference used for delivery; cancel() clears it so callbacks are then silently dropped.
     */
    private WeakReference<RequestProxy<T>> listener;

    public RequestTask(Call call, Listener<T> listener) {
        this.call = call;
        this.rawType = listener.rawType;
        this.proxy = new RequestProxy<>(listener);
        this.listener = new WeakReference<>(this.proxy);
    }

    /**
     * 提交请求
     */
    public RequestTask<T> submit() {
        // Throws a NullPointerException if the reference was already cleared before
        // submit.
        listener.get().onStart();
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Drop the result once cancel() cleared the reference.
                if (listener.get() == null) return;
                new RequestParser<T>().onFailure(listener.get(), call, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                if (listener.get() == null) return;
                // get() is called again here; a cancel() between the check and this call passes
                // null, which the parser ignores.
                new RequestParser<T>().onResponse(listener.get(), rawType, call, response);
            }
        });
        return this;
    }

    /**
     * 取消请求
     */
    @Override
    public void cancel() {
        if (call != null) {
            call.cancel();
        }
        if (listener != null) {
            // Clearing the reference stops any late callback even if OkHttp still delivers one.
            listener.clear();
        }
    }
}
