/*
 * execCommand merges the error stream into the output, so returned lines may include error text.
 */
package com.velbeno.utility;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public final class ShellUtils {
  private ShellUtils() {
  }

  /** Runs the command and returns at most maxLines lines of its standard output. */
  public static List<String> execCommand(String[] command, int maxLines) throws IOException {
    List<String> lines = new ArrayList<>();
    Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
    try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
      String line;
      // The size check comes first, so no line past the limit is read; maxLines of 0 or less gives
      // an empty list.
      while (lines.size() < maxLines && (line = reader.readLine()) != null) {
        lines.add(line);
      }
    } finally {
      // destroy runs even when reading stopped early; the exit code is never checked.
      process.destroy();
    }
    return lines;
  }
}
