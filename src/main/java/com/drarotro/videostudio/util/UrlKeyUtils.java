package com.drarotro.videostudio.util;

import java.nio.charset.StandardCharsets;

/** A number standing for a web address, so that downloads of one address can be told apart by key. */
public class UrlKeyUtils {

    /** The 64-bit FNV-1a hash of the address's UTF-8 bytes; equal addresses give equal keys. */
    public static long toKey(String url) {
        long hash = 0xcbf29ce484222325L;
        for (byte b : url.getBytes(StandardCharsets.UTF_8)) {
            hash ^= (b & 0xff);
            hash *= 0x100000001b3L;
        }
        return hash;
    }
}
