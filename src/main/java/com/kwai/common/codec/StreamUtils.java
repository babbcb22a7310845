package com.kwai.common.codec;

import com.kwai.common.io.CloseUtils;

import java.io.IOException;
import java.io.InputStream;

/**
 * Stream reading helpers.
 */
public final class StreamUtils {
    private StreamUtils() {}

    public static String readToString(InputStream in) throws IOException {
        return CloseUtils.readString(in);
    }
}
