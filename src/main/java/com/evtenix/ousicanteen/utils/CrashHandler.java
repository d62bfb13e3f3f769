/*
 * Chains into the process's crash handling. The constructor captures whatever default handler is
 * installed at that moment. uncaughtException first writes a log with the time, app version,
 * device and stack trace, then hands the crash to that captured handler. Nothing here installs
 * this object, so it has to be built before Thread.setDefaultUncaughtExceptionHandler swaps it in,
 * or the earlier handler is not the one captured.
 */
package com.evtenix.ousicanteen.utils;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.evtenix.ousicanteen.OusiApplication;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 错误日志处理工具：未捕获的异常写入应用目录 crash/ 下的日志文件，再交给原来的处理器（应用照常结束）。
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private static final String TAG = "CrashHandler";
    private final Context mContext;
    private final Thread.UncaughtExceptionHandler mDefaultHandler;

    public CrashHandler(Context context) {
        mContext = context;
        mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        saveCrashInfo(ex);
        // With no earlier handler, nothing is delegated and the crash is only written to the file.
        if (mDefaultHandler != null) {
            mDefaultHandler.uncaughtException(thread, ex);
        }
    }

    private void saveCrashInfo(Throwable ex) {
        try {
            // The stamp has second resolution. Two crashes in the same second share a file name,
            // and FileWriter replaces the earlier file.
            String time = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss").format(new Date());
            File dir = new File(mContext.getFilesDir(), "crash");
            // If the directory cannot be created, the log is skipped without an error.
            if (!dir.exists() && !dir.mkdirs()) {
                return;
            }
            PrintWriter pw = new PrintWriter(new FileWriter(new File(dir, "crash_" + time + ".log")));
            pw.println("time:" + time);
            pw.println("app_version:" + OusiApplication.versionName + "(" + OusiApplication.versionCode + ")");
            pw.println("device:" + Build.BRAND + "/" + Build.MODEL + " android " + Build.VERSION.RELEASE);
            ex.printStackTrace(pw);
            pw.close();
        } catch (Exception e) {
            // Any failure while writing is only logged, so the crash still reaches the earlier
            // handler.
            Log.e(TAG, "save crash log failed", e);
        }
    }
}
