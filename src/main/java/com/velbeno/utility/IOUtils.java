/*
 * Swallows only IOException from close; a runtime exception thrown by close still reaches the
 * caller.
 */
package com.velbeno.utility;

import java.io.Closeable;
import java.io.IOException;

public final class IOUtils {
  private IOUtils() {
  }

  /** Closes without throwing; null is ignored. */
  public static void closeQuietly(Closeable closeable) {
    if (closeable == null) {
      return;
    }
    try {
      closeable.close();
    } catch (IOException ignored) {
    }
  }
}
