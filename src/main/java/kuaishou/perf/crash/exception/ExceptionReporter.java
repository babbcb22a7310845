/*
 * Reports caught throwables to the Azeroth logger as exception events whose details are the JSON
 * of a message holding the stack trace. A send that fails with IllegalStateException is wrapped
 * and queued. Each later report first tries to resend that queue in order before sending its own
 * throwable.
 */
package kuaishou.perf.crash.exception;

import android.util.Log;

import com.google.gson.Gson;
import com.kwai.middleware.azeroth.Azeroth;
import com.kwai.middleware.azeroth.logger.CommonParams;
import com.kwai.middleware.azeroth.logger.ExceptionEvent;
import com.velbeno.utility.SystemUtil;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import kuaishou.perf.crash.message.CaughtExceptionMessage;

public final class ExceptionReporter {

  // Exceptions that could not be sent yet because the logger was not ready
  private static List<Throwable> pending = new Vector<>();

  public static void report(Throwable e) {
    flushPending();

    try {
      sendException(e);
    } catch (IllegalStateException notReady) {
      synchronized (ExceptionReporter.class) {
        pending.add(new RuntimeException("Happened too early, catch and save it by apm", e));
      }
    }
  }

  private static void sendException(Throwable e) {
    // In develop mode the throwable is rethrown wrapped, and report does not catch it because it
    // handles only IllegalStateException.
    if (SystemUtil.isDevelopMode()) {
      throw new RuntimeException(e);
    } else {
      CaughtExceptionMessage msg = new CaughtExceptionMessage();
      // Newlines and tabs each become '#', so "a\n\tat b" turns into "a##at b".
      msg.mCrashDetail = Log.getStackTraceString(e).replaceAll("[\n\t]", "#");
      Azeroth.get().getLogger()
          .addExceptionEvent(ExceptionEvent.builder()
              .setCommonParams(
                  CommonParams.builder()
                      .setSource("apm").setPageName("apm")
                      .build()
              )
              .setDetails(new Gson().toJson(msg))
              .setTypeFromCode(2).build()
          );
    }
  }

  private static synchronized void flushPending() {
    if (!pending.isEmpty()) {
      try {
        Iterator<Throwable> iterator = pending.iterator();

        while (iterator.hasNext()) {
          Throwable e = iterator.next();
          // The first IllegalStateException ends the loop; throwables already sent have been
          // removed, and the rest stay queued for the next report.
          sendException(e);
          iterator.remove();
        }

      } catch (IllegalStateException notReady) {
        notReady.printStackTrace();
      }
    }
  }
}
