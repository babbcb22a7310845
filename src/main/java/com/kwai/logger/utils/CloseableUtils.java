package com.kwai.logger.utils;

import java.io.Closeable;
import java.io.IOException;

/**
 * Closes streams where a failure to close changes nothing for the caller.
 */
public final class CloseableUtils {
    private CloseableUtils() {
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException ignored) {
            // nothing to do: the stream is done with
        }
    }
}
