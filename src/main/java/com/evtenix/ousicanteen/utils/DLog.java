/*
 * Logging helper that tags each message with the caller's source file name and prefixes it with
 * the caller's method name. Each public method checks isDebuggable, captures a stack trace to find
 * the caller, builds the text with createLog, and for the e, i, d and v levels passes it to a
 * showAll method that splits long text across several log entries. The w and wtf methods call the
 * platform log directly without splitting. Because isDebuggable returns false, every public
 * logging method returns before writing anything.
 */
package com.evtenix.ousicanteen.utils;

import android.util.Log;

/**
 * 日志打印工具
 *
 */
public class DLog {

    /**
     * Produces "[===method===]message"; for example method onCreate and message "ok" give
     * "[===onCreate===]ok".
     */
    private static String createLog(String methodName, String log) {
        StringBuilder buffer = new StringBuilder();
        buffer.append("[").append("===").append(methodName).append("===").append("]")
                .append(log);
        return buffer.toString();
    }

    private static String[] getLogInfo(StackTraceElement[] sElements) {
        // Frame 0 is the DLog method that created the Throwable, so frame 1 is its caller; if a
        // wrapper calls DLog, the wrapper is reported instead of the code that called it.
        StackTraceElement stackTraceElement = sElements[1];
        return new String[]{stackTraceElement.getFileName(), stackTraceElement.getMethodName()};
    }

    public static void e(String message) {
        if (!isDebuggable()) //若未找到debuggable权限位则直接跳出log
            return;
        String[] logInfo = getLogInfo(new Throwable().getStackTrace());
        showAllE(logInfo[0], createLog(logInfo[1], message));
    }

    public static void i(String message) {
        if (!isDebuggable()) //若未找到debuggable权限位则直接跳出log
            return;
        String[] logInfo = getLogInfo(new Throwable().getStackTrace());
        showAllI(logInfo[0], createLog(logInfo[1], message));
    }

    public static void d(String message) {
        if (!isDebuggable()) //若未找到debuggable权限位则直接跳出log
            return;
        String[] logInfo = getLogInfo(new Throwable().getStackTrace());
        showAllD(logInfo[0], createLog(logInfo[1], message));
    }

    public static void v(String message) {
        if (!isDebuggable()) //若未找到debuggable权限位则直接跳出log
            return;
        String[] logInfo = getLogInfo(new Throwable().getStackTrace());
        showAllV(logInfo[0], createLog(logInfo[1], message));
    }

    public static void w(String message) {
        if (!isDebuggable()) //若未找到debuggable权限位则直接跳出log
            return;
        String[] logInfo = getLogInfo(new Throwable().getStackTrace());
        Log.w(logInfo[0], createLog(logInfo[1], message));
    }

    public static void wtf(String message) {
        if (!isDebuggable()) //若未找到debuggable权限位则直接跳出log
            return;
        String[] logInfo = getLogInfo(new Throwable().getStackTrace());
        Log.wtf(logInfo[0], createLog(logInfo[1], message));
    }

    public static void e(String message, Throwable tr) {
        if (!isDebuggable()) //若未找到debuggable权限位则直接跳出log
            return;
        String[] logInfo = getLogInfo(new Throwable().getStackTrace());
        // The stack trace text is appended directly after the message with no separator.
        String log = createLog(logInfo[1], message + Log.getStackTraceString(tr));
        showAllE(logInfo[0], log);
    }

    public static void e(Throwable t) {
        if (!isDebuggable()) //若未找到debuggable权限位则直接跳出log
            return;
        String[] logInfo = getLogInfo(new Throwable().getStackTrace());
        String log = createLog(logInfo[1], Log.getStackTraceString(t));
        showAllE(logInfo[0], log);
    }


    public static void showAllE(String tag, String log) {
        // Each chunk holds at most 2001 minus the tag length characters; with a 17-character tag
        // that is 1984, so a 4000-character log is written as 1984, 1984 and 32 characters.
        int maxleng = 2001 - tag.length();
        int d = log.length();
        while (d > maxleng) {
            String sub1 = log.substring(0, maxleng);
            Log.e(tag, sub1);
            log = log.substring(maxleng);
            d = log.length();
        }
        Log.e(tag, log);
    }

    public static void showAllI(String tag, String log) {
        int maxleng = 2001 - tag.length();
        int d = log.length();
        while (d > maxleng) {
            String sub1 = log.substring(0, maxleng);
            Log.i(tag, sub1);
            log = log.substring(maxleng);
            d = log.length();
        }
        Log.i(tag, log);
    }

    public static void showAllD(String tag, String log) {
        int maxleng = 2001 - tag.length();
        int d = log.length();
        while (d > maxleng) {
            String sub1 = log.substring(0, maxleng);
            Log.d(tag, sub1);
            log = log.substring(maxleng);
            d = log.length();
        }
        Log.d(tag, log);
    }

    public static void showAllV(String tag, String log) {
        int maxleng = 2001 - tag.length();
        int d = log.length();
        while (d > maxleng) {
            String sub1 = log.substring(0, maxleng);
            Log.v(tag, sub1);
            log = log.substring(maxleng);
            d = log.length();
        }
        Log.v(tag, log);
    }

    /**
     * Always false, so every public logging method returns at once; the showAll methods are public
     * and still log when called directly.
     */
    public static boolean isDebuggable() {
        return false;
    }

}
