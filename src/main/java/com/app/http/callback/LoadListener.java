/*
 * Adds download callbacks for connection offset and total length, and integer progress.
 */
package com.app.http.callback;

/**
 * 自定义下载请求回调实现类
 */
public abstract class LoadListener<T> extends Listener<T> {

    public abstract void connected(long currentOffset, long totalLength);

    public abstract void onProgress(int progress);
}
