package com.drarotro.videostudio.util;

import java.nio.charset.StandardCharsets;

/** Keys of resource addresses, so the same address downloads once. */
public class UrlKeyUtils {

    /** A 64-bit key of the address (FNV-1a over its UTF-8 bytes): equal addresses give equal keys. */
    public static long toKey(String url) {
        long hash = 0xcbf29ce484222325L;
        for (byte b : url.getBytes(StandardCharsets.UTF_8)) {
            hash ^= (b & 0xff);
            hash *= 0x100000001b3L;
        }
        return hash;
    }
}
