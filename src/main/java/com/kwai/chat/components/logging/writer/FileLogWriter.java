package com.kwai.chat.components.logging.writer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.Locale;

/**
 * Appends log lines to numbered files ("blocks") in the config's folder: a block that reaches
 * maxBlockSize is closed and the next one started; beyond maxBlockCount blocks, and past the keep
 * period, the oldest go. A write that fails throws, so the caller can keep the record and retry.
 */
public class FileLogWriter extends LogWriter {

  private final FileLogConfig config;
  private final SimpleDateFormat timeFormat =
      new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US);
  private File current;

  public FileLogWriter(FileLogConfig config) {
    super(63);
    this.config = config;
  }

  @Override
  public synchronized void write(int level, String threadName, int threadId, long time, String tag,
      String msg, Throwable tr) {
    if (config == null || !isLoggable(level)) {
      return;
    }
    StringBuilder line = new StringBuilder()
        .append(timeFormat.format(new Date(time))).append(' ')
        .append(levelName(level)).append(' ')
        .append('[').append(threadName).append(':').append(threadId).append("] ")
        .append(tag).append(": ").append(msg).append('\n');
    if (tr != null) {
      StringWriter trace = new StringWriter();
      tr.printStackTrace(new PrintWriter(trace));
      line.append(trace);
    }
    byte[] bytes = line.toString().getBytes(StandardCharsets.UTF_8);
    try (OutputStream out = new FileOutputStream(block(bytes.length), true)) {
      out.write(bytes);
    } catch (IOException e) {
      throw new IllegalStateException("log write failed", e);
    }
  }

  /** The block to append length bytes to, starting a new one (and dropping old ones) as needed. */
  private File block(int length) {
    File dir = config.getDir();
    if (!dir.exists() && !dir.mkdirs()) {
      throw new IllegalStateException("no log folder " + dir);
    }
    if (current == null || !current.exists()
        || current.length() + length > config.getMaxBlockSize()) {
      current = new File(dir, System.currentTimeMillis() + "." + blocks().length
          + extension());
      trim();
    }
    return current;
  }

  private String extension() {
    String ext = config.getFileExtension();
    return ext == null ? "" : ext.startsWith(".") ? ext : "." + ext;
  }

  private File[] blocks() {
    String ext = extension();
    File[] files = config.getDir().listFiles(f -> f.isFile() && f.getName().endsWith(ext));
    if (files == null) {
      return new File[0];
    }
    Arrays.sort(files, Comparator.comparingLong(File::lastModified).thenComparing(File::getName));
    return files;
  }

  /** Drops blocks past the keep period, then the oldest beyond the count (the new one included). */
  private void trim() {
    File[] files = blocks();
    long now = System.currentTimeMillis();
    int kept = files.length;
    for (File file : files) {
      boolean expired = config.getKeepPeriod() > 0 && now - file.lastModified() > config.getKeepPeriod();
      boolean surplus = config.getMaxBlockCount() > 0 && kept + 1 > config.getMaxBlockCount();
      if ((expired || surplus) && file.delete()) {
        kept--;
      }
    }
  }

  private static String levelName(int level) {
    switch (level) {
      case 1:
        return "V";
      case 2:
        return "D";
      case 4:
        return "I";
      case 8:
        return "W";
      case 16:
        return "E";
      default:
        return "A";
    }
  }
}
