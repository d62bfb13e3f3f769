/*
 * Downloads the rest of a file, starting at a byte offset, and writes those bytes after the local
 * copy. run builds the request from the URL and the local length through Network, enqueues it, and
 * returns the Call at once so the caller can cancel it. The callback writes the body into a
 * RandomAccessFile at the local length and reports percentage progress through the DownLoadProxy.
 * It then reports success or failure and, after a success or a failed reply, onFinish.
 * Cancellation is checked before each report, and a cancelled call reports nothing more.
 */
package com.app.http.task.load;

import com.app.http.code.Network;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class DownLoadHandel {

    private long remoteFileLength;
    private long localFileLength;
    private String url;
    private File savePath;
    private DownLoadProxy<String> listener;

    /**
     * remoteFileLength is the full file size and must be non-zero, since the progress step divides
     * by it.
     */
    public DownLoadHandel(String url, File file, long localFileLength, long remoteFileLength, DownLoadProxy<String> listener) {
        this.url = url;
        this.savePath = file;
        this.localFileLength = localFileLength;
        this.remoteFileLength = remoteFileLength;
        this.listener = listener;
    }

    public Call run() {
        Call call = Network.buildDownloadRequest(url, localFileLength);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (call.isCanceled()) {
                    return;
                }
                listener.onFailure(e);
                listener.onFinish();
            }

            @Override
            public void onResponse(Call call, Response resp) throws IOException {
                if (call.isCanceled()) {
                    return;
                }
                ResponseBody body = resp.body();
                if (resp.isSuccessful() && body != null) {
                    InputStream is = body.byteStream();
                    RandomAccessFile outFile = new RandomAccessFile(DownLoadHandel.this.savePath, "rw");
                    try {
                        // Seeking to the local length puts the new bytes right after those already
                        // on disk.
                        outFile.seek(localFileLength);
                        byte[] buffer = new byte[1024];
                        int len;
                        int total = 0;
                        while ((len = is.read(buffer)) != -1) {
                            total += len;
                            outFile.write(buffer, 0, len);
                            // total counts only the bytes of this response, so the local length is
                            // added back. With 400 bytes local, 600 read and 1000 remote, this
                            // gives (600 + 400) * 100 / 1000 = 100.
                            final int progress = (int) ((total + localFileLength) * 100 / remoteFileLength);
                            // The check comes after the write, so the last chunk read before a
                            // cancel is still on disk but gets no progress report.
                            if (call.isCanceled()) {
                                break;
                            }
                            listener.onProgress(progress);
                        }
                    } catch (IOException e) {
                        // A broken transfer closes what it opened, then reports as onFailure does.
                        body.close();
                        outFile.close();
                        // Passing through onFailure reuses its cancel check, so a transfer broken
                        // off by cancelling reports nothing.
                        onFailure(call, e);
                        return;
                    }
                    body.close();
                    is.close();
                    outFile.close();
                    // A cancel during the copy arrives here after the break, so the partial file
                    // stays on disk but no success is reported.
                    if (call.isCanceled()) {
                        return;
                    }
                    if (listener == null) return;
                    listener.onSuccess(DownLoadHandel.this.savePath.getAbsolutePath());

                } else {
                    // An error reply (e.g. 404 or 416) is not written to the file.
                    if (body != null) body.close();
                    if (call.isCanceled()) {
                        return;
                    }
                    if (listener == null) return;
                    listener.onFailure(new Exception("Download Failed"));
                }
                // Reached after either success or a failed reply, so onFinish follows both
                // outcomes.
                if (call.isCanceled()) {
                    return;
                }
                if (listener == null) return;
                listener.onFinish();
            }
        });
        return call;
    }

}
