/*
 * Turns text into a lower-case hexadecimal MD5 string.
 */
package com.kwai.chat.components.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class DigestUtils {
    private DigestUtils() {
    }

    /** Lower-case hex MD5 of the text's UTF-8 bytes; null for null. */
    public static String digest(String text) {
        if (text == null) {
            return null;
        }
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            // MD5 gives 16 bytes, so the result is 32 characters.
            StringBuilder sb = new StringBuilder(d.length * 2);
            for (byte b : d) {
                // %02x formats a negative byte as its unsigned value, so (byte) -1 becomes "ff",
                // and it pads 10 to "0a".
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
    }
}
