/*
 * Replacement for PrettyFormatStrategy of the naturs logger library (com.github.naturs.logger),
 * which is not served. A small working stand-in written from the app's calls: prefixes each
 * message with the thread (if asked) and the calling method(s), then hands it to the log strategy
 * under its tag. Multi-line messages are logged line by line.
 */
package com.github.naturs.logger.strategy.format;

import com.github.naturs.logger.Logger;
import com.github.naturs.logger.strategy.log.DefaultLogStrategy;

public class PrettyFormatStrategy {

    private final String tag;
    private final int methodCount;
    private final boolean showThreadInfo;
    private final boolean optimizeSingleLine;
    private final DefaultLogStrategy logStrategy;

    private PrettyFormatStrategy(Builder builder) {
        tag = builder.tag;
        methodCount = builder.methodCount;
        showThreadInfo = builder.showThreadInfo;
        optimizeSingleLine = builder.optimizeSingleLine;
        logStrategy = builder.logStrategy != null ? builder.logStrategy : new DefaultLogStrategy();
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public void log(int priority, String onceOnlyTag, String message) {
        // The once-only tag is used on its own here, whereas the library joins it to the
        // strategy's tag as tag-onceOnlyTag.
        String logTag = onceOnlyTag != null ? onceOnlyTag : tag;
        StringBuilder head = new StringBuilder();
        if (showThreadInfo) {
            head.append("Thread: ").append(Thread.currentThread().getName()).append('\n');
        }
        for (String caller : callers()) {
            head.append(caller).append('\n');
        }
        String text = head + (message == null ? "null" : message);
        if (optimizeSingleLine && text.indexOf('\n') < 0) {
            logStrategy.log(priority, logTag, text);
            return;
        }
        // Lines go out bare. They lack the box borders and dividers the library's pretty format
        // draws around the header and message, and long text is not cut into chunks.
        for (String line : text.split("\n")) {
            logStrategy.log(priority, logTag, line);
        }
    }

    /** The methodCount frames that called the Logger. */
    private String[] callers() {
        StackTraceElement[] trace = new Throwable().getStackTrace();
        int start = 0;
        for (int i = 0; i < trace.length; i++) {
            if (trace[i].getClassName().equals(Logger.class.getName())) {
                start = i + 1;
            }
        }
        int count = Math.max(0, Math.min(methodCount, trace.length - start));
        String[] callers = new String[count];
        for (int i = 0; i < count; i++) {
            StackTraceElement e = trace[start + i];
            callers[i] = e.getClassName() + "." + e.getMethodName() + " (" + e.getFileName() + ":" + e.getLineNumber() + ")";
        }
        return callers;
    }

    public static class Builder {
        private String tag = "PRETTY_LOGGER";
        private int methodCount = 2;
        private boolean showThreadInfo = true;
        private boolean optimizeSingleLine;
        private DefaultLogStrategy logStrategy;

        public Builder tag(String tag) {
            this.tag = tag;
            return this;
        }

        public Builder methodCount(int methodCount) {
            this.methodCount = methodCount;
            return this;
        }

        public Builder showThreadInfo(boolean showThreadInfo) {
            this.showThreadInfo = showThreadInfo;
            return this;
        }

        public Builder optimizeSingleLine(boolean optimizeSingleLine) {
            this.optimizeSingleLine = optimizeSingleLine;
            return this;
        }

        public Builder logStrategy(DefaultLogStrategy logStrategy) {
            this.logStrategy = logStrategy;
            return this;
        }

        public PrettyFormatStrategy build() {
            return new PrettyFormatStrategy(this);
        }
    }
}
