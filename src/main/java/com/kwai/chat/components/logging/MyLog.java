/*
 * Front end for logging with a single background HandlerThread that buffers records until a
 * LogWriter is ready. Before init, each call fills a pooled LogEntry and posts it to the log
 * thread, which collects it in a pending list; init posts a message that initializes the writer
 * there and schedules a flush. Flushes are pushed back one second by each new record, and once a
 * flush finds no queued records the state becomes COMPLETED and later calls write directly on the
 * calling thread. Levels used are 1 plain, 2 info, 8 debug and 16 error.
 */
package com.kwai.chat.components.logging;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class MyLog {

    final static ConcurrentMap<Integer, Long> threadStartTimes = new ConcurrentHashMap<Integer, Long>(16);
    final static ConcurrentMap<Integer, String> threadNames = new ConcurrentHashMap<Integer, String>(16);
    private static volatile LogWriter writer;
    private static String processName;

    private static AtomicInteger sequence = new AtomicInteger(1);

    /**
     * Not synchronized; within this class it is touched only by the handler callback, so only the
     * log thread uses it.
     */
    private static List<LogEntry> pendingEntries = new LinkedList<LogEntry>();

    /**
     * Volatile so calling threads see the log thread's move to COMPLETED and switch to direct
     * writes.
     */
    private static volatile byte state = 0;
    private static final byte INIT = 0;
    private static final byte WORKING = 1;
    private static final byte COMPLETED = 2;

    /**
     * Sets the flag on the switch named "log_control_global_mylog", creating it with defaults on
     * first use.
     */
    public static void setGlobalTraceEnabled(boolean enable) {
        LogSwitchRegistry.setTraceEnabled("log_control_global_mylog", enable);
    }

    public static void setGlobalConsoleEnabled(boolean enable) {
        LogSwitchRegistry.setConsoleEnabled("log_control_global_mylog", enable);
    }

    public static void setGlobalFileEnabled(boolean enable) {
        LogSwitchRegistry.setFileEnabled("log_control_global_mylog", enable);
    }

    private static Handler.Callback messageCallback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {

            switch (message.what) {
                // Initializes the writer on the log thread, then schedules the first flush one
                // second later.
                case 0:
                    Context context = (Context) message.obj;
                    writer.init(logThread, getProcessName(context), context);
                    state = WORKING;
                    handler.sendEmptyMessageDelayed(2, 1000);
                    break;
                case 1:
                    // Removing the pending flush and re-posting it makes flushes wait until
                    // records have stopped arriving for one second.
                    handler.removeMessages(2);

                    pendingEntries.add((LogEntry) message.obj);

                    // Before init no flush is scheduled, so records only pile up; using > INIT
                    // also covers a record posted just after the state became COMPLETED, which
                    // then still gets flushed.
                    if (state > INIT) {
                        handler.sendEmptyMessageDelayed(2, 1000);
                    }
                    break;
                case 2:
                    flushPending();
                    // While more records are still queued the state stays WORKING, because each of
                    // those will re-schedule another flush.
                    if (!handler.hasMessages(1)) {
                        state = COMPLETED;
                    }
                    break;
                // Writes one entry straight through with a timestamp of 0, then returns it to the
                // pool.
                case 3:
                    final LogEntry entry = (LogEntry) message.obj;
                    writer.write(entry.getLevel(), entry.getTag(), entry.getMessage(), entry.getThrowable(), 0,
                            entry.getThreadId(), entry.getThreadName());
                    LogPools.recycleEntry(entry);
                    break;
            }
            return true;
        }
    };

    private static HandlerThread logThread = new LogThread();

    /**
     * Declared null before the static block runs, so the block's assignment is the one that
     * sticks; moving the block above this line would reset the handler to null.
     */
    private static Handler handler = null;

    static {
        // The thread must be started before getLooper, which waits until the thread has prepared
        // its looper.
        logThread.start();
        handler = new Handler(logThread.getLooper(), messageCallback);
    }

    /**
     * The writer is stored before posting, and the message jumps to the front of the queue so
     * initialization runs before records already waiting there.
     */
    public static void init(LogWriter writer, String currentProcessName, Context context) {
        if (context == null) {
            throw new IllegalArgumentException("WTF！context is null");
        }
        MyLog.writer = writer;
        MyLog.processName = currentProcessName;
        Message message = handler.obtainMessage(0);
        message.obj = context;
        handler.sendMessageAtFrontOfQueue(message);
    }

    @Deprecated
    public static void logPlain(String msg){
        log(1, "", msg, null);
    }

    public static void logInfo(String tag, String msg) {
        log(2, tag, msg, null);
    }

    public static void logDebug(String msg) {
        log(8, "", msg, null);
    }

    public static void logDebug(String tag, String msg) {
        log(8, tag, msg, null);
    }

    public static void logError(String msg, Throwable tr) {
        log(16, "", msg, tr);
    }

    public static void logError(Throwable tr) {
        log(16, "", "", tr);
    }

    public static void logError(String message) {
        log(16, "", message, null);
    }

    public static void logError(String tag, String message) {
        log(16, tag, message, null);
    }


    /**
     * Tags the record "[TRACE_ERROR][expr]", e.g. expr "x>0" gives "[TRACE_ERROR][x>0]", or just
     * "[TRACE_ERROR]" when expr is null or empty.
     */
    public static void logTraceError(String expr, String msg, Throwable tr) {
        if (!TextUtils.isEmpty(expr)) {
            log(16, "[TRACE_ERROR][" + expr + "]", msg, tr);
        } else {
            log(16, "[TRACE_ERROR]", msg, tr);
        }
    }

    static void log(int level, String tag, String message, Throwable throwable) {
        // After the pending backlog is drained, records bypass the queue and are written on the
        // caller's thread with its full long thread id.
        if (state == COMPLETED) {
            writer.write(level, tag, message, throwable, System.currentTimeMillis(), Thread.currentThread().getId(),
                    Thread.currentThread().getName());
        } else {
            final LogEntry entry = LogPools.obtainEntry();
            if (entry != null) {
                // The thread id is cast to int to fit the entry, while the time is captured now so
                // buffered records keep their original timestamps.
                entry.fill(level, tag, message, throwable, Thread.currentThread().getName(),
                        (int) Thread.currentThread().getId(),
                        System.currentTimeMillis());
                enqueue(entry);
            }
        }
    }

    static void enqueue(LogEntry entry) {
        Message message = handler.obtainMessage(1);
        message.obj = entry;
        handler.sendMessage(message);
    }

    static boolean hasPendingEntries() {
        return !pendingEntries.isEmpty();
    }

    /**
     * Runs on the log thread; writes each buffered record in arrival order, returns it to the pool
     * and drops it from the list.
     */
    static void flushPending() {
        if (hasPendingEntries()) {
            // Counted before the loop because the loop empties the list.
            int pendingCount = pendingEntries.size();
            Iterator<LogEntry> iterator = pendingEntries.iterator();
            while (iterator.hasNext()) {
                LogEntry entry = iterator.next();
                if (entry != null) {
                    writer.write(entry.getLevel(), entry.getTag(), entry.getMessage(), entry.getThrowable(),
                            entry.getTimestamp(), entry.getThreadId(), entry.getThreadName());
                    LogPools.recycleEntry(entry);
                    iterator.remove();
                }
            }

            // Adds a debug-level record with a null tag reporting how many were flushed, e.g.
            // "handle pending count = 3".
            writer.write(8, null, "handle pending count = " + pendingCount, null,
                    System.currentTimeMillis(), Thread.currentThread().getId(), Thread.currentThread().getName());
        }
    }

    /**
     * Looks through running app processes for the one whose pid matches this process and returns
     * its name, or "" when the list is null or has no match.
     */
    static String findProcessName(Context context) {
        ActivityManager mActivityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        if (mActivityManager.getRunningAppProcesses() != null) {
            for (ActivityManager.RunningAppProcessInfo appProcess : mActivityManager
                    .getRunningAppProcesses()) {
                if (appProcess.pid == android.os.Process.myPid()) {
                    return appProcess.processName;
                }
            }
        }
        return "";
    }

    static String getProcessName(Context context) {
        // A name passed to init takes precedence; an empty lookup result is not cached, so the
        // search repeats on the next call.
        if (TextUtils.isEmpty(processName)) {
            processName = findProcessName(context);
        }
        return processName;
    }

    static class LogThread extends HandlerThread {
        public LogThread() {
            // Named "my_log_async" and run at background priority.
            super("my_log_async", android.os.Process.THREAD_PRIORITY_BACKGROUND);
        }

        @Override
        public void run() {
            // Any Throwable escaping the looper ends the thread quietly instead of reaching the
            // uncaught-exception handler; queued log messages are no longer handled after that.
            try {
                super.run();
            } catch (Throwable te) {
                // ignore
            }
        }
    }

}
