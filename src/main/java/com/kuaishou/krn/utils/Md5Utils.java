/*
 * Hashes a file's bytes with MD5 in 8 KB chunks and returns the 16-byte digest as a 32-character
 * hex string.
 */
package com.kuaishou.krn.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 of downloaded bundle files, as lower-case hex.
 */
public final class Md5Utils {
    private Md5Utils() {
    }

    /**
     * Null when the file cannot be read.
     */
    public static String getFileMd5(File file) {
        // A null file, a directory or a missing file returns null before any stream is opened.
        if (file == null || !file.isFile()) {
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                digest.update(buffer, 0, n);
            }
            StringBuilder hex = new StringBuilder();
            for (byte b : digest.digest()) {
                // %02x pads each byte to two digits and treats negative bytes as unsigned, so byte
                // -1 becomes ff and 10 becomes 0a.
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (IOException | NoSuchAlgorithmException e) {
            return null;
        }
    }
}
