package com.kuaishou.krn.logger;

/**
 * The host app's log sink for KRN (KrnHost.getLogger()).
 */
public interface KrnLogger {
    void info(String tag, String msg, Throwable tr);

    void debug(String tag, String msg, Throwable tr);

    void warn(String tag, String msg, Throwable tr);

    void error(String tag, String msg, Throwable tr);
}
