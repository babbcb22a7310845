/*
 * Dumps the device log once and returns it as a single string. Each line that
 * ShellUtils.execCommand returns is followed by a newline.
 */
package kuaishou.perf.sdk.logcat;

import com.velbeno.utility.ShellUtils;
import com.velbeno.utility.StringBuilderHolder;

import java.io.IOException;
import java.util.Iterator;

public class LogcatReader {
  public static String readLogcat() {
    StringBuilder logcatBuilder = StringBuilderHolder.get();

    try {
      // "-d" makes logcat print the existing buffer and exit, "threadtime" adds timestamps and
      // thread ids, and "*:v" keeps every tag at verbose level.
      String[] command = {"logcat", "-v", "threadtime", "-d", "*:v"};

      Iterator<String> i = ShellUtils.execCommand(command, 2147483647).iterator();

      while(i.hasNext()) {
        String single = i.next();
        logcatBuilder.append(single);
        logcatBuilder.append("\n");
      }
    } catch (IOException e) {
      e.printStackTrace();
    }

    if (logcatBuilder.length() > 0) {
      return logcatBuilder.substring(0, logcatBuilder.length());
    }
    return "";
  }
}
