package com.kwai.chat.components.logging.writer;

import java.io.File;

/**
 * Where and how a FileLogWriter writes: its folder, at most maxBlockCount files ("blocks") of
 * maxBlockSize bytes, the write buffer and how often it is flushed, the writer thread's name and
 * priority, the files' extension, and how long (ms) files are kept.
 */
public class FileLogConfig {

  private final File dir;
  private final int maxBlockCount;
  private final int maxBlockSize;
  private final int bufferSize;
  private final String threadName;
  private final long flushInterval;
  private final int threadPriority;
  private final String fileExtension;
  private final long keepPeriod;

  public FileLogConfig(File dir, int maxBlockCount, int maxBlockSize, int bufferSize,
      String threadName, long flushInterval, int threadPriority, String fileExtension,
      long keepPeriod) {
    this.dir = dir;
    this.maxBlockCount = maxBlockCount;
    this.maxBlockSize = maxBlockSize;
    this.bufferSize = bufferSize;
    this.threadName = threadName;
    this.flushInterval = flushInterval;
    this.threadPriority = threadPriority;
    this.fileExtension = fileExtension;
    this.keepPeriod = keepPeriod;
  }

  public File getDir() {
    return dir;
  }

  public int getMaxBlockCount() {
    return maxBlockCount;
  }

  public int getMaxBlockSize() {
    return maxBlockSize;
  }

  public int getBufferSize() {
    return bufferSize;
  }

  public String getThreadName() {
    return threadName;
  }

  public long getFlushInterval() {
    return flushInterval;
  }

  public int getThreadPriority() {
    return threadPriority;
  }

  public String getFileExtension() {
    return fileExtension;
  }

  public long getKeepPeriod() {
    return keepPeriod;
  }
}
