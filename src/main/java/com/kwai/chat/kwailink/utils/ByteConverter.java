package com.kwai.chat.kwailink.utils;

import java.nio.charset.StandardCharsets;

public final class ByteConverter {
    private ByteConverter() {
    }

    /** The text's UTF-8 bytes; an empty array for null. */
    public static byte[] toBytes(String text) {
        return text == null ? new byte[0] : text.getBytes(StandardCharsets.UTF_8);
    }
}
