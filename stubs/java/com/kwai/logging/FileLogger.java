// Stand-in for the KwaiLog SDK's file logger: lines gather in a LogQueue and are written, formatted
// by LogFormatter, to <dir>/<yyyyMMdd><fileName> on the log HandlerThread once the buffer fills or
// the flush interval passes; files older than the expiry are deleted when a new day's file opens.
package com.kwai.logging;

import android.os.Handler;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;

public class FileLogger extends AbstractLogger {
    private final LogThreadConfig config;
    private final Handler handler;
    private LogQueue queue = new LogQueue();
    private final char[] buf = new char[4096];
    private boolean flushPosted;

    public FileLogger(LogThreadConfig config) {
        super(config.getLogLevel(), config.isFileLogEnabled(), LogFormatter.DEFAULT);
        this.config = config;
        this.handler = new Handler(HandlerThreadProvider.getThread(config).getLooper());
    }

    @Override
    protected synchronized void doLog(int level, String threadName, long threadId, long timestamp, String tag,
            String message, String flattenParams) {
        int bytes = queue.append(new LogRecord(level, threadName, threadId, timestamp, tag, message, flattenParams));
        if (bytes >= config.getBufferSize()) {
            handler.post(this::flush);
        } else if (!flushPosted) {
            flushPosted = true;
            handler.postDelayed(this::flush, config.getFlushInterval());
        }
    }

    /** Writes what is queued; called on the log thread, or directly before logs are read. */
    public void flush() {
        LogQueue pending;
        synchronized (this) {
            pending = queue;
            queue = new LogQueue();
            flushPosted = false;
        }
        if (pending.getByteCount() == 0) {
            return;
        }
        synchronized (buf) {
            File file = currentFile();
            try (Writer writer = new FileWriter(file, true)) {
                pending.writeTo(writer, buf);
            } catch (IOException e) {
                android.util.Log.w("KwaiLog", "cannot write " + file, e);
            }
        }
    }

    private File currentFile() {
        File dir = config.getDir();
        long now = System.currentTimeMillis();
        File file = new File(dir, LogThreadConfig.getFileDateFormat().format(now) + config.getFileName());
        if (!file.exists()) {
            dir.mkdirs();
            File[] old = dir.listFiles();
            for (File f : old == null ? new File[0] : old) {
                if (now - f.lastModified() > config.getFileExpireMillis()) {
                    f.delete();
                }
            }
        }
        return file;
    }
}
