/*
 * Sends log records to logcat when the writer is enabled and the level passes the mask, and turns
 * the level bit into a logcat priority.
 */
package com.kwai.chat.components.logging.writer;

import android.util.Log;

/** Writes to logcat under one tag; the caller's tag leads the message. */
public class ConsoleLogWriter extends LogWriter {

  private final boolean enabled;
  private final String tag;

  public ConsoleLogWriter(int levelMask, boolean enabled, String tag) {
    super(levelMask);
    this.enabled = enabled;
    this.tag = tag;
  }

  @Override
  public void write(int level, String threadName, int threadId, long time, String tag, String msg,
      Throwable tr) {
    if (!enabled || !isLoggable(level)) {
      return;
    }
    // The record's own tag goes in brackets before the message, because logcat receives only this
    // writer's fixed tag; a throwable's stack trace follows on a new line.
    String text = "[" + tag + "] " + msg + (tr == null ? "" : "\n" + Log.getStackTraceString(tr));
    Log.println(priority(level), this.tag, text);
  }

  /**
   * Maps a single level bit to a priority, for example 8 to Log.WARN; any other value, such as 32
   * or a combination like 3, gives Log.ASSERT.
   */
  static int priority(int level) {
    switch (level) {
      case 1:
        return Log.VERBOSE;
      case 2:
        return Log.DEBUG;
      case 4:
        return Log.INFO;
      case 8:
        return Log.WARN;
      case 16:
        return Log.ERROR;
      default:
        return Log.ASSERT;
    }
  }
}
