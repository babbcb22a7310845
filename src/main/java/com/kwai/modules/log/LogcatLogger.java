/*
 * Sends log records to Android logcat. popTag uses an explicit thread-local tag first, then a
 * fixed tag outside debug builds, otherwise the calling class's simple name; println appends any
 * trace and splits long output.
 */
package com.kwai.modules.log;

import android.os.Build;
import android.util.Log;

import com.kwai.modules.AppGlobals;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 基于系统logcat的默认的Logger,其能够自动获取的TAG是调用日志所在类的类名
 */
public class LogcatLogger extends Logger {

    private static final Pattern ANONYMOUS_SUFFIX = Pattern.compile("(\\$\\d+)+$");

    @Override
    public boolean isLoggable(String tag, LEVEL priority) {
        // Logging follows AppGlobals.isDebug(), so release builds print nothing.
        return AppGlobals.isDebug();
    }

    @Override
    public String popTag() {
        // If an explicit tag has been set on us, use it.
        String explicitTag = super.popTag();
        if (explicitTag != null) {
            return explicitTag;
        }
        if (!AppGlobals.isDebug()) {
            return "LogcatLogger";
        }

        // 如果没有tag 则通过异常获取类名
        StackTraceElement[] stackTrace = new Throwable().getStackTrace();
        if (stackTrace.length <= 4) {
            throw new IllegalStateException(
                    "Synthetic stacktrace didn't have enough elements: are you using proguard?");
        }
        // Index 4 counts back past popTag, dispatch, the Logger level method and one wrapper such
        // as a LogFacade static method, landing on that wrapper's caller.
        return createTag(stackTrace[4]);
    }

    /**
     * Reads and clears only the thread-local tag, skipping the stack-based fallback;
     * FallbackLogger relies on this.
     */
    String popExplicitTag() {
        return super.popTag();
    }

    protected String createTag(StackTraceElement stackTraceElement) {
        // Tag length limit was removed in API 24.
        String tag = stackTraceElement.getClassName();
        Matcher m = ANONYMOUS_SUFFIX.matcher(tag);
        // For "com.app.Foo$1$2" the suffix "$1$2" is dropped and the package cut below, giving
        // "Foo"; named inner classes keep "Outer$Inner".
        if (m.find()) {
            tag = m.replaceAll("");
        }
        tag = tag.substring(tag.lastIndexOf('.') + 1);

        if (tag.length() > 23 && Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            tag = tag.substring(0, 23);
        }
        return tag;
    }

    @Override
    public void println(LEVEL priority, String tag, Throwable t,
                        String formattedMsg, Object... formatMsgArgs) {
        String message = formatMessage(formattedMsg, formatMsgArgs);

        if (t != null) {
            String trace = stackTraceToString(t);
            // When dispatch used the trace itself as the message, it is not appended a second
            // time.
            if (!message.equals(trace)) {
                message += "\n" + trace;
            }
        }

        int logLimit = 4000;


        if (message.length() < logLimit) {
            if (priority == LEVEL.ASSERT) {
                Log.wtf(tag, message);
            } else {
                Log.println(priority.getLevel(), tag, message);
            }
            return;
        }

        // Split by line, then ensure each line can fit into Log's maximum length.
        for (int i = 0, length = message.length(); i < length; i++) {
            // Each line is split into chunks of at most 4000 characters; after the do-while, i
            // sits on the newline and the loop's i++ skips it. A 9000-character line prints as
            // 4000, 4000 and 1000.
            int newline = message.indexOf('\n', i);
            newline = newline != -1 ? newline : length;
            do {
                int end = Math.min(newline, i + logLimit);
                String part = message.substring(i, end);
                if (priority == LEVEL.ASSERT) {
                    Log.wtf(tag, part);
                } else {
                    Log.println(priority.getLevel(), tag, part);
                }
                i = end;
            } while (i < newline);
        }
    }

}
