/*
 * Static gate around android.util.Log for the image loader. Info and debug messages are written
 * only after init has found an external files directory and setDebugEnabled(true) has been called.
 * Error messages need only the enabled flag. Messages with an empty tag or message are dropped.
 */
package com.kwai.modules.imageloader.impl.strategy.fresco.log;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.text.SimpleDateFormat;

public class DebugLog {

  private static SimpleDateFormat dateFormat =
      new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
  private static boolean enabled = false;
  private static String logDirectory;
  private static String logFileName = "fresco/log.txt";
  private static boolean initialized = false;

  /**
   * The flag defaults to false, so nothing is logged until this turns it on.
   */
  public static void setDebugEnabled(boolean enabled) {
    DebugLog.enabled = enabled;
  }

  public static boolean isDebugEnabled() {
    return enabled;
  }

  /**
   * If getExternalFilesDir returns null, init returns early and initialized stays false, which keeps
   * info and debug logging silent.
   */
  public static void init(Context context) {
    // Only the path of the app's external files directory is kept; the Context itself is not
    // stored.
    File dir = context.getExternalFilesDir(null);
    if (dir == null) {
      return;
    }
    logDirectory = dir.getPath();
    initialized = true;
  }

  public static void logInfo(String tag, String message) {
    logInfo(tag, message, null);
  }

  public static void logInfo(String tag, String message, Throwable throwable) {
    // TextUtils.isEmpty treats null and empty alike, so a null tag or message is skipped as well.
    if (initialized && enabled && !TextUtils.isEmpty(tag)
        && !TextUtils.isEmpty(message)) {
      Log.i(tag, message, throwable);
    }
  }

  public static void logDebug(String tag, String message) {
    logDebug(tag, message, null);
  }

  public static void logDebug(String tag, String message, Throwable throwable) {
    if (initialized && enabled && !TextUtils.isEmpty(tag)
        && !TextUtils.isEmpty(message)) {
      Log.d(tag, message, throwable);
    }
  }

  public static void logError(String tag, String message) {
    logError(tag, message, null);
  }

  public static void logError(String tag, String message, Throwable throwable) {
    // Unlike info and debug, errors do not require init, so they can be logged before init runs or
    // when it has failed.
    if (enabled && !TextUtils.isEmpty(tag) && !TextUtils.isEmpty(message)) {
      Log.e(tag, message, throwable);
    }
  }
}
