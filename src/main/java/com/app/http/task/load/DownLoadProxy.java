/*
 * Adds the two download-only callbacks, connected and onProgress, to RequestProxy. Each one is
 * posted to the inherited handler, so the LoadListener runs on that handler's thread rather than
 * on the network thread.
 */
package com.app.http.task.load;

import com.app.http.callback.LoadListener;
import com.app.http.task.request.RequestProxy;

public class DownLoadProxy<T> extends RequestProxy<T> {

    private LoadListener<T> listener;

    public DownLoadProxy(LoadListener<T> listener) {
        super(listener);
        this.listener = listener;
    }

    public void connected(long currentBytes, long totalBytes) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.connected(currentBytes, totalBytes);
            }
        });
    }

    public void onProgress(int progress) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onProgress(progress);
            }
        });
    }

}
