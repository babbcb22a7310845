/*
 * Receives log records from MyLog: init is called once on the log thread with that thread, the
 * process name and a context, and write then takes each record's level, tag, message, throwable,
 * timestamp and thread identity.
 */
package com.kwai.chat.components.logging;

import android.content.Context;
import android.os.HandlerThread;

public interface LogWriter {

    void init(HandlerThread my_log_async, String currentProcessName, Context context);

    void write(int level, String tag, String message, Throwable tr,
               long timestamp, long threadId, String threadName);

}
