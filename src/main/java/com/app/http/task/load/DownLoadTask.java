/*
 * Runs a resumable download with two requests. The first learns the remote size, and then
 * DownLoadHandel fetches the rest if the local file's length differs. setListener must be called
 * before submit, because submit calls onStart on the proxy at once. The call field holds the
 * request most recently started, so cancel stops whichever one is running, clears the weak
 * reference and drops the proxy.
 */
package com.app.http.task.load;

import com.app.http.callback.LoadListener;
import com.app.http.code.Client;
import com.app.http.task.BaseTask;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class DownLoadTask extends BaseTask {

    private Call call;
    /**
     * This task's callbacks read the proxy through this weak reference and return early once
     * cancel has cleared it.
     */
    private WeakReference<DownLoadProxy<String>> listener;
    /**
     * Strong reference that keeps the proxy alive until the task is cancelled; cancel clears it.
     */
    private DownLoadProxy<String> proxy;
    private String url;
    private File savePath;

    public DownLoadTask(DownLoad loader) {
        this.url = loader.getUrl();
        this.savePath = loader.getSavePath();
    }

    public DownLoadTask setListener(LoadListener<String> listener) {
        this.proxy = new DownLoadProxy<>(listener);
        this.listener = new WeakReference<>(this.proxy);
        return this;
    }

    public BaseTask submit() {
        // listener is null until setListener has run, so calling submit before it throws
        // NullPointerException.
        this.listener.get().onStart();
        // The size probe is stored in the call field before it is enqueued, so cancel can stop it.
        call(getRemoteFileLength(url)).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (listener.get() == null) return;
                listener.get().onFailure(e);
                listener.get().onFinish();
            }

            @Override
            public void onResponse(Call call, Response response) {
                if (call.isCanceled()) {
                    return;
                }
                if (listener.get() == null) {
                    return;
                }
                ResponseBody body = response.body();
                if (!response.isSuccessful() || body == null) {
                    listener.get().onFailure(new Exception("Download Failed"));
                    listener.get().onFinish();
                    return;
                }
                long localFileLength = getLocalFileLength(savePath);
                // The probe's declared body length stands for the remote size, and OkHttp gives -1
                // when that length is unknown.
                long remoteFileLength = body.contentLength();
                // The body is closed without being read, because only its declared length is
                // needed.
                body.close();
                listener.get().connected(localFileLength, remoteFileLength);
                // Equal lengths count as a finished file, so no download is made. For example,
                // 2048 bytes local and 2048 remote reports success at once.
                if (remoteFileLength == localFileLength) {
                    listener.get().onSuccess(savePath.getAbsolutePath());
                    listener.get().onFinish();
                } else {
                    final DownLoadHandel handel = new DownLoadHandel(url, savePath, localFileLength, remoteFileLength, listener.get());
                    // The download call takes the probe's place in the call field, so a later
                    // cancel stops the transfer.
                    call(handel.run());
                }
            }
        });
        return this;
    }

    private Call call(Call call) {
        this.call = call;
        return call;
    }

    private long getLocalFileLength(File savePath) {
        // A missing file counts as zero bytes, so the download starts from the beginning.
        return savePath.exists() ? savePath.length() : 0L;
    }

    private Call getRemoteFileLength(String url) {
        Request request = new Request.Builder().url(url).build();
        return Client.client().newCall(request);
    }

    @Override
    public void cancel() {
        if (call != null) {
            call.cancel();
        }
        if (listener != null) {
            // After clear, the callbacks in this class see null and skip their reports.
            listener.clear();
        }
        proxy = null;
    }

}
