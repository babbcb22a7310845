/*
 * Keeps one lazily created logger that sends key/value pairs to logcat and, as custom data, to a
 * crash reporter built in its constructor with no dump directory and an empty upload. Exceptions
 * are flattened into '##'-separated text before going the same way.
 */
package kuaishou.perf.crash.exception;

import android.util.Log;

import com.kwai.breakpad.CrashReporter;
import com.kwai.breakpad.message.ExceptionMessage;

import java.io.File;


public class ApmLogger {

  /**
   * Static but assigned by the constructor, so it is set once the holder creates the single
   * instance; logKeyValue depends on that.
   */
  private static CrashReporter breakpad;

  private StringBuffer buffer = new StringBuffer();

  private ApmLogger() {
    Log.d("apm_logger", "apm logger init");
    this.initBreakpad();
  }

  public static ApmLogger getInstance() {
    return ApmLoggerHolder.instance;
  }

  private void initBreakpad() {
    breakpad = new CrashReporter() {
      @Override
      public File getDumpDir() {
        return null;
      }

      @Override
      public void upload(ExceptionMessage msg) {
      }
    };
  }

  public void log(String valueStr) {
    this.logKeyValue("apm_logger", valueStr);
  }

  public void logException(String keyStr, Exception ex) {
    // The buffer is only ever appended to, so each call logs the text of every earlier exception
    // followed by this one.
    if (ex != null && this.buffer != null) {
      this.buffer.append(ex.toString()).append("##");
      StackTraceElement[] stackTrace = ex.getStackTrace();
      StackTraceElement[] elements = stackTrace;
      int count = stackTrace.length;

      for (int i = 0; i < count; ++i) {
        StackTraceElement element = elements[i];
        this.buffer.append(element.toString()).append("##");
      }

      this.logKeyValue(keyStr, this.buffer.toString());
    }

  }

  public void logKeyValue(String keyStr, String valueStr) {
    Log.d("apm_logger", "key:" + keyStr + " value:" + valueStr);
    breakpad.addCustomData(keyStr, valueStr);
  }

  /**
   * The instance is built when this holder class is first loaded, which happens on the first
   * getInstance call.
   */
  private static class ApmLoggerHolder {
    private static final ApmLogger instance = new ApmLogger();
  }
}
