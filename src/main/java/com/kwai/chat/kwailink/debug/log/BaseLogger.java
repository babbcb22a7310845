/*
 * Writes log lines to a file writer and, optionally, to a console writer, both built lazily from
 * the DebugOptions given to setConfig. log checks the logging switch, builds the writers through
 * initLoggers and stamps the time and thread. It then writes to the console writer when server
 * logging is on and to the file writer when file logging is on. A line that the file writer
 * rejects with a Throwable goes into a shared ten-slot buffer and is retried before the next file
 * write.
 */
package com.kwai.chat.kwailink.debug.log;

import android.text.TextUtils;

import com.kwai.chat.components.logging.writer.ConsoleLogWriter;
import com.kwai.chat.components.logging.writer.FileLogConfig;
import com.kwai.chat.components.logging.writer.FileLogWriter;
import com.kwai.chat.kwailink.base.KwaiLinkGlobal;
import com.kwai.chat.kwailink.data.DebugOptions;

import java.io.File;

/**
 * 日志打印
 */
public class BaseLogger {
    protected ConsoleLogWriter sdkLogger;
    protected FileLogWriter fileLogger;
    protected DebugOptions config;
    /**
     * Set by setConfig; until then initLoggers returns without creating any writer.
     */
    protected volatile boolean initialized = false;
    /**
     * Cached FileLogConfig, built on the first call to createFileLogger and returned on every
     * later call.
     */
    private FileLogConfig logFileWriter;

    protected void initLoggers() {
        synchronized (this) {
            if (!initialized) {
                return;
            }

            // The file writer is created at most once, and only when logging and file logging are
            // both on. The mask 63 has its six low bits set, which covers every level used here (1
            // to 16).
            if (isEnabled() && isFileEnabled() && fileLogger == null) {
                synchronized (this) {
                    if (fileLogger == null) {
                        FileLogConfig fileWriter = createFileLogger();
                        fileLogger = new FileLogWriter(fileWriter);
                        fileLogger.setLevelMask(63);
                    }
                }
            }

            if (isEnabled() && isServerEnabled()) {
                // The console label is the client app name followed by " SDKServer", or just
                // "SDKServer" when there is no app info or the name is empty.
                String appName = "";
                if (KwaiLinkGlobal.getClientAppInfo() != null) {
                    appName = KwaiLinkGlobal.getClientAppInfo().getAppName();
                }

                if (sdkLogger == null) {
                    synchronized (this) {
                        if (sdkLogger == null) {
                            if (!TextUtils.isEmpty(appName)) {
                                sdkLogger = new ConsoleLogWriter(63, true, appName + " SDKServer");
                            } else {
                                sdkLogger = new ConsoleLogWriter(63, true, "SDKServer");
                            }
                        }
                    }
                }
            }
        }
    }

    protected File getLogDir() {
        if (config != null) {
            File logFile = config.getLogDir();
            if (logFile == null) {
                // A config without a log directory throws here, and the exception passes up
                // through createFileLogger and initLoggers to the caller of log.
                throw new RuntimeException("logFile is null");
            }
            if (!logFile.exists())
                logFile.mkdirs();
            return logFile;
        }

        // Without a config there is no directory; createFileLogger does not call this when the
        // config is null.
        return null;
    }

    protected FileLogConfig createFileLogger() {
        // 只创建一次，之后复用同一个配置
        if (config != null && logFileWriter == null) {
            logFileWriter = new FileLogConfig(
                    getLogDir(),
                    config.getMaxBlockCount(),
                    config.getMaxBlockSize(),
                    config.getBufferSize(),
                    "KwaiLink.File.Tracer",
                    config.getFlushInterval(),
                    10,
                    config.getFileExtension(),
                    config.getKeepPeriod());
        }

        return logFileWriter;
    }

    public final boolean isEnabled() {
        return config != null ? config.isLogEnabled() : false;
    }

    public final boolean isFileEnabled() {
        return config != null ? config.isFileLogEnabled() : false;
    }

    public final boolean isServerEnabled() {
        return config != null ? config.isServerLogEnabled() : false;
    }

    public void setConfig(DebugOptions config) {
        this.config = config;
        // Marks the logger ready; the next log call builds the writers from this config. Writers
        // already created are kept even if a later config differs.
        this.initialized = true;
    }

    /**
     * Static, so every BaseLogger instance shares this one ten-slot retry buffer.
     */
    static final LogRecordBuffer recordBuffer = new LogRecordBuffer(10);

    public void log(int level, String tag, String msg, Throwable tr) {
        if (!isEnabled()) {
            return;
        }

        // Runs on every call; the null checks make it create each writer at most once.
        initLoggers();

        long now = System.currentTimeMillis();
        Thread thread = Thread.currentThread();
        String threadName = thread.getName();
        int threadId = (int) thread.getId();

        String appenedTag = tag;
        try {
            if (isServerEnabled()) {
                // If getClientAppInfo returns null, this line throws and the error is swallowed,
                // so the console line is skipped and the file write uses the plain tag. Otherwise
                // the file line gets the suffixed tag too.
                appenedTag = tag + "(KwaiLinkSDK)(" + KwaiLinkGlobal.getClientAppInfo().getAppName() + ")";
                if (sdkLogger != null) {
                    sdkLogger.write(level, threadName, threadId, now, appenedTag, msg, tr);
                }
            }
        } catch (Throwable e) {
        }

        if (isFileEnabled() && fileLogger != null) {
            // 写日志之前，先尝试把之前写入失败的记录写入文件
            recordBuffer.flush(fileLogger);

            try {
                fileLogger.write(level, threadName, threadId, now, appenedTag, msg, tr);
            } catch (Throwable e) {
                // The buffered copy keeps the original timestamp and thread, so the retry in the
                // next call's flush writes the same line.
                recordBuffer.add(level, appenedTag, msg, tr, threadName, threadId, now);
            }
        }
    }
}
