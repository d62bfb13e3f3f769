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
            if (previousHandler != null) {
                previousHandler.uncaughtException(t, e);
            }
        }
    };

    /**
     * The default handler in place when this class is first used (on Android the platform's, which
     * ends the process); taken once, so a handler installed over ours later is never chained back.
     */
    private static final Thread.UncaughtExceptionHandler previousHandler = Thread.getDefaultUncaughtExceptionHandler();

    /**
     * Installs over any default handler already installed, which is still called afterwards, so call
     * this once at startup.
     */
    public static void init() {
        Thread.setDefaultUncaughtExceptionHandler(RESTART_HANDLER);
    }
}
