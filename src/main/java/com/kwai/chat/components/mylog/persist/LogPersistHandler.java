/*
 * Adapts MyLog's writer interface to a FileLogWriter. init builds the file writer from the
 * LogPersistConfig, and write forwards each record to it with the arguments reordered. Records
 * written before init are dropped, because fileWriter is still null then.
 */
package com.kwai.chat.components.mylog.persist;

import android.content.Context;
import android.os.HandlerThread;

import com.kwai.chat.components.logging.LogWriter;
import com.kwai.chat.components.logging.writer.FileLogConfig;
import com.kwai.chat.components.logging.writer.FileLogWriter;

/**
 * MyLog's writer that keeps its lines in files (FileLogWriter) as the LogPersistConfig says.
 */
public class LogPersistHandler implements LogWriter {
    private final LogPersistConfig config;
    private volatile FileLogWriter fileWriter;

    public LogPersistHandler(LogPersistConfig config) {
        this.config = config;
    }

    @Override
    public void init(HandlerThread thread, String currentProcessName, Context context) {
        // A null or empty prefix becomes "mylog"; the prefix is used only in the thread name given
        // to the config.
        String prefix = config.getPrefix() == null || config.getPrefix().isEmpty() ? "mylog" : config.getPrefix();
        // The block size (1 MiB), buffer (8 KiB), flush interval (10 s), thread priority 10 and
        // the .log extension are fixed here; only the count and retention come from the config.
        fileWriter = new FileLogWriter(new FileLogConfig(config.getDir(), config.getMaxFileCount(),
                1024 * 1024, 8 * 1024, prefix + ".File.Tracer", 10 * 1000L, 10, ".log",
                config.getRetentionMillis()));
    }

    @Override
    public void write(int level, String tag, String message, Throwable tr, long timestamp, long threadId,
                      String threadName) {
        // Reads the volatile field once, so a concurrent init cannot swap the writer between the
        // null check and the call; the long thread id is narrowed to int.
        FileLogWriter w = fileWriter;
        if (w != null) {
            w.write(level, threadName, (int) threadId, timestamp, tag, message, tr);
        }
    }
}
