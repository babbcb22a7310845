package com.velbeno.utility;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

public final class DeviceUtils {
  /** Processes allowed fewer threads than this count as thread-limited. */
  private static final long THREAD_LIMIT = 1000;

  private DeviceUtils() {
  }

  /** True when /proc/sys/kernel/threads-max is readable and below THREAD_LIMIT. */
  public static boolean isThreadLimited() {
    try (BufferedReader reader = new BufferedReader(new FileReader("/proc/sys/kernel/threads-max"))) {
      String line = reader.readLine();
      return line != null && Long.parseLong(line.trim()) < THREAD_LIMIT;
    } catch (IOException | NumberFormatException e) {
      return false;
    }
  }
}
