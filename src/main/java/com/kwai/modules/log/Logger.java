package com.kwai.modules.log;

import java.io.PrintWriter;
import java.io.StringWriter;

public abstract class Logger {

    /**
     * Logger Level
     */
    public static enum LEVEL {

        /**
         * The numbers 2 to 7 equal android.util.Log's priority constants, which LogcatLogger
         * passes to Log.println.
         */
        VERBOSE(2, "V"), DEBUG(3, "D"), INFO(4, "I"), WARN(5, "W"), ERROR(6, "E"), ASSERT(7, "A");

        final int level;

        final String levelString;

        private LEVEL(int level, String levelString) {
            this.level = level;
            this.levelString = levelString;
        }

        public String getLevelString() {
            return levelString;
        }

        public int getLevel() {
            return level;
        }

    }

    /**
     * Tags are per thread and last for one log call. Set the tag on the same thread just before
     * logging, because dispatch removes it.
     */
    final ThreadLocal<String> tag = new ThreadLocal<String>();

    public Logger setTag(String newTag) {
        tag.set(newTag);
        return this;
    }

    public String popTag() {
        String tag = this.tag.get();
        if (tag != null) {
            this.tag.remove();
        }
        return tag;
    }

    public void v(String message, Object... args) {
        dispatch(LEVEL.VERBOSE, null, message, args);
    }

    public void d(String message, Object... args) {
        dispatch(LEVEL.DEBUG, null, message, args);
    }

    /**
     * 不带参数format的d
     *
     * @param throwable 异常
     */
    public void d(Throwable throwable) {
        dispatch(LEVEL.DEBUG, throwable, null);
    }

    public void i(String message, Object... args) {
        dispatch(LEVEL.INFO, null, message, args);
    }

    public void w(String message, Object... args) {
        dispatch(LEVEL.WARN, null, message, args);
    }

    /**
     * 不带参数format的w
     *
     * @param throwable 异常
     */
    public void w(Throwable throwable) {
        dispatch(LEVEL.WARN, throwable, null);
    }

    public void e(String message, Object... args) {
        dispatch(LEVEL.ERROR, null, message, args);
    }

    /**
     * 带参数format的e
     *
     * @param throwable 异常
     * @param message   信息
     * @param args      参数
     */
    public void e(Throwable throwable, String message, Object... args) {
        dispatch(LEVEL.ERROR, throwable, message, args);
    }

    /**
     * 不带参数format的e
     *
     * @param throwable   异常
     */
    public void e(Throwable throwable) {
        dispatch(LEVEL.ERROR, throwable, null);
    }

    private void dispatch(LEVEL priority, Throwable t, String message,
                          Object... args) {
        // The tag is popped before the loggable check, so a filtered call still consumes it and
        // the next call gets none.
        String tag = popTag();
        if (!isLoggable(tag, priority)) {
            return;
        }

        // An empty message is treated the same as null.
        if (message != null && message.length() == 0) {
            message = null;
        }
        // With no message, the throwable's stack trace becomes the message. With neither, the call
        // is dropped.
        if (message == null) {
            if (t == null) {
                // Swallow message if it's null and there's no throwable.
                return;
            }
            message = stackTraceToString(t);
        }
        println(priority, tag, t, message, args);
    }

    /**
     * Formats the caller's provided message and inserts the format arguments.
     */
    protected String formatMessage(String message, final Object[] args) {
        // Without args the message is returned verbatim, so a literal '%' needs no escaping. With
        // args, a malformed format string makes String.format throw.
        if (args != null && args.length != 0) {
            message = String.format(message, args);
        }
        return message;
    }

    /**
     * Converts {@link Throwable} to a <code>String</code> using
     * {@link Throwable#printStackTrace(PrintWriter)}.
     */
    protected String stackTraceToString(Throwable t) {
        StringWriter sw = new StringWriter(256);
        PrintWriter pw = new PrintWriter(sw, false);
        t.printStackTrace(pw);
        pw.flush();
        return sw.toString();
    }

    /**
     * 是否需要输出相对于的日志
     *
     * @param tag      the log target
     * @param priority the level of the current log
     * @return true for need; False for ignore
     */
    protected boolean isLoggable(String tag, LEVEL priority) {
        // The default accepts every tag and level. Subclasses do the filtering.
        return true;
    }

    /**
     * log to target!
     *
     * @param priority       the priority/type of this log message
     * @param tag            explicit or inferred tag for this log message, may be {@code null}
     * @param t              the throwable(if any) to log, may be {@code null}
     * @param formattedMsg   the format message to log, may be {@code null}
     * @param formatMsgArgs  the args of the format message
     */
    protected abstract void println(LEVEL priority, String tag, Throwable t,
                                    String formattedMsg, Object... formatMsgArgs);

}
