package com.app;

import java.io.PrintWriter;
import java.io.StringWriter;

public class Collector {

    /**
     * Every uncaught exception on any thread ends here; the stack trace is rendered to a string so
     * it goes out as one log entry.
     */
    private static Thread.UncaughtExceptionHandler RESTART_HANDLER = new Thread.UncaughtExceptionHandler() {
        @Override
        public void uncaughtException(Thread t, Throwable e) {
            try {
                StringWriter sw = new StringWriter();
                PrintWriter pw = new PrintWriter(sw);
                e.printStackTrace(pw);
                pw.close();
                Logger.e(String.format("异常信息：%s", sw.toString()));
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    };

    /**
     * Replaces any default handler already installed, so call this once at startup.
     */
    public static void init() {
        Thread.setDefaultUncaughtExceptionHandler(RESTART_HANDLER);
    }
}
