package com.kwai.chat.components.logging.writer;

/**
 * A log destination. Levels are bits (1 verbose, 2 debug, 4 info, 8 warn, 16 error, 32 assert); a
 * writer takes the levels in its mask (63: all).
 */
public abstract class LogWriter {

  private volatile int levelMask;

  protected LogWriter(int levelMask) {
    this.levelMask = levelMask;
  }

  public void setLevelMask(int levelMask) {
    this.levelMask = levelMask;
  }

  public boolean isLoggable(int level) {
    return (levelMask & level) != 0;
  }

  public void write(int level, Thread thread, long time, String tag, String msg, Throwable tr) {
    write(level, thread.getName(), (int) thread.getId(), time, tag, msg, tr);
  }

  public abstract void write(int level, String threadName, int threadId, long time, String tag,
      String msg, Throwable tr);
}
