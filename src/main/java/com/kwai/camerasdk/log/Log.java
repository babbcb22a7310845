/*
 * Static logger that prefixes each message with its tag and sends it to native logging at one of
 * four priorities. It also forwards log parameters and the memory log level to native code.
 */
package com.kwai.camerasdk.log;

import com.kwai.camerasdk.Daenerys;
import com.kwai.camerasdk.models.MemoryLogLevel;
import com.kwai.camerasdk.utils.NativeLibraryLoader;

public class Log {
  /**
   * Priority numbers passed to nativeLog, from 0 for debug up to 3 for error.
   */
  private static final int DEBUG = 0;
  private static final int INFO = 1;
  private static final int WARN = 2;
  private static final int ERROR = 3;

  static {
    // Loads the native library before any log call reaches nativeLog.
    NativeLibraryLoader.load();
  }

  private static String getMsg(String tag, String message) {
    return tag + "| " + message;
  }

  private static String getMsg(String tag, String message, Throwable throwable) {
    // Only the throwable's message is appended, not its stack trace: tag "Cam", message "open" and
    // an exception with message "busy" give "Cam| open busy".
    return tag + "| " + message + " " + throwable.getMessage();
  }

  public static void d(String tag, String message) {
    nativeLog(DEBUG, getMsg(tag, message));
  }

  public static void d(String tag, String message, Throwable throwable) {
    nativeLog(DEBUG, getMsg(tag, message, throwable));
  }

  public static void i(String tag, String message) {
    nativeLog(INFO, getMsg(tag, message));
  }

  public static void i(String tag, String message, Throwable throwable) {
    nativeLog(INFO, getMsg(tag, message, throwable));
  }

  public static void w(String tag, String message) {
    nativeLog(WARN, getMsg(tag, message));
  }

  public static void w(String tag, String message, Throwable throwable) {
    nativeLog(WARN, getMsg(tag, message, throwable));
  }

  public static void e(String tag, String message) {
    nativeLog(ERROR, getMsg(tag, message));
  }

  public static void e(String tag, String message, Throwable throwable) {
    nativeLog(ERROR, getMsg(tag, message, throwable));
  }

  public static void setLogParam(Daenerys.LogParam logParam) {
    nativeSetLogParam(logParam);
  }

  public static void setMemoryLogLevel(MemoryLogLevel memoryLogLevel) {
    // The enum is passed to native code as its protobuf number.
    nativeSetMemoryLogLevel(memoryLogLevel.getNumber());
  }

  private static native void nativeLog(int priority, String message);

  private static native void nativeSetLogParam(Daenerys.LogParam logParam);

  private static native void nativeSetMemoryLogLevel(int memoryLogLevel);
}
