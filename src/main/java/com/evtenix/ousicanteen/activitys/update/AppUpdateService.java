/*
 * Runs a single APK download at a time on a plain background thread and hands every result back to
 * the main thread through a Handler on the main looper. download streams the response into the
 * save file and posts a whole-percent progress value only when it changes. The completion post
 * dismisses the dialog, then either installs the file or shows the failure toast, clears the busy
 * flag and stops the service. The progress listener is static, so it is set before start and
 * shared by every start.
 */
package com.evtenix.ousicanteen.activitys.update;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import androidx.core.content.FileProvider;

import com.app.http.code.Client;
import com.evtenix.ousicanteen.OusiApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 后台下载新版安装包：start(context, 保存路径, 下载地址)。进度（0-100）在主线程交给
 * setProgressListener 设置的监听，下载完成后打开系统安装界面，失败时提示。
 */
public class AppUpdateService extends Service {
    private static final String EXTRA_SAVE_PATH = "savePath";
    private static final String EXTRA_DOWNLOAD_URL = "downloadUrl";

    private static ProgressLisenter progressListener;
    /**
     * Bound to the main looper, so the listener, dialog, toast and install all run on the UI
     * thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Touched only on the main thread, set in onStartCommand and cleared in the completion post,
     * so no lock is needed.
     */
    private boolean downloading;

    public interface ProgressLisenter {
        void onProgress(int progress);
    }

    public static void setProgressListener(ProgressLisenter listener) {
        progressListener = listener;
    }

    public static void start(Context context, String savePath, String downloadUrl) {
        Intent intent = new Intent(context, AppUpdateService.class);
        intent.putExtra(EXTRA_SAVE_PATH, savePath);
        intent.putExtra(EXTRA_DOWNLOAD_URL, downloadUrl);
        // Starting a service that is already running delivers another onStartCommand, which is
        // ignored while a download is busy.
        context.startService(intent);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // 一次只下载一个安装包
        if (intent == null || downloading) {
            // START_NOT_STICKY means the system does not restart the service if it is killed, so
            // an interrupted download is not resumed.
            return START_NOT_STICKY;
        }
        downloading = true;
        final File saveFile = new File(intent.getStringExtra(EXTRA_SAVE_PATH));
        final String url = intent.getStringExtra(EXTRA_DOWNLOAD_URL);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The blocking network call and file writes stay off the main thread.
                final boolean ok = download(url, saveFile);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        DialogUtil.disMiss();
                        if (ok) {
                            install(saveFile);
                        } else {
                            ToastUtil.showShort("下载失败，请稍后重试");
                        }
                        // Cleared only after the result is handled, so any start arriving during
                        // the download is ignored until this point.
                        downloading = false;
                        stopSelf();
                    }
                });
            }
        }).start();
        return START_NOT_STICKY;
    }

    private boolean download(String url, File saveFile) {
        try {
            // execute blocks this worker thread until the response arrives, using the OkHttp
            // client from Client.client().
            Response response = Client.client().newCall(new Request.Builder().url(url).build()).execute();
            ResponseBody body = response.body();
            // A non-success status or a missing body counts as failure, and the response is closed
            // to release the connection.
            if (!response.isSuccessful() || body == null) {
                response.close();
                return false;
            }
            // contentLength is -1 when the length is unknown; then no progress is posted, but the
            // file is still written.
            long total = body.contentLength();
            long done = 0;
            int lastProgress = -1;
            InputStream in = body.byteStream();
            OutputStream out = new FileOutputStream(saveFile);
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
                done += len;
                if (total > 0) {
                    // Multiplying before dividing keeps precision, and long arithmetic avoids
                    // overflow; for example, 3,500,000 of 10,000,000 bytes gives 350,000,000 /
                    // 10,000,000 = 35.
                    int progress = (int) (done * 100 / total);
                    // Posts at most once per whole percent rather than once per 8 KB chunk.
                    if (progress != lastProgress) {
                        lastProgress = progress;
                        postProgress(progress);
                    }
                }
            }
            out.close();
            response.close();
            return true;
        } catch (Exception e) {
            // Any exception, including an I/O error mid-stream, becomes a false result and so the
            // failure toast.
            e.printStackTrace();
            return false;
        }
    }

    private void postProgress(final int progress) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (progressListener != null) {
                    progressListener.onProgress(progress);
                }
            }
        });
    }

    private void install(File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK is needed to start an activity from a Service context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= 24) {
            Uri apkUri = FileProvider.getUriForFile(OusiApplication.getContext(), "com.evtenix.ousicanteen.provider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        }
        startActivity(intent);
    }
}
