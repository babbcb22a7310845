/*
 * Forwards a log string to the shared LogWriter and drops it when no writer is set or the writer
 * reports debug as off.
 */
package com.sankuai.erp.component.appinit.common;

public final class AppLogger {

    public static LogWriter writer;

    private static boolean isDisabled() {
        LogWriter current = writer;
        if (current == null) {
            return true;
        }
        return !current.isDebug();
    }

    public static void log(String object) {
        if (isDisabled()) {
            return;
        }
        writer.write(object);
    }
}
