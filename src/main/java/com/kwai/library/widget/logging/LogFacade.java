/*
 * Static logging entry point that forwards to one replaceable delegate. Calls made while no
 * delegate is set are silently dropped.
 */
package com.kwai.library.widget.logging;

public class LogFacade {

    /**
     * Shared by every caller in the process; setDelegate(null) turns logging off again.
     */
    private static LogDelegate delegate;

    public static void setDelegate(LogDelegate logDelegate) {
        delegate = logDelegate;
    }

    public static void log(String tag, String message, Object... args) {
        if (delegate != null) {
            delegate.log(tag, message, args);
        }
    }

    public static void logError(Throwable e) {
        if (delegate != null) {
            delegate.logError(e);
        }
    }

    /**
     * Implemented by the host app to decide where messages and errors go.
     */
    public interface LogDelegate {
        void log(String tag, String message, Object... args);

        void logError(Throwable e);
    }
}
