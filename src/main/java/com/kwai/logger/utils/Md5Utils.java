/*
 * Computes the MD5 digest of a file, given as a File or a path, by streaming it in 4096-byte
 * blocks. LogUploader sends the Base64 of this digest as Content-MD5.
 */
package com.kwai.logger.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 工具类
 */
public class Md5Utils {

    /**
     * Returns the 16-byte digest, or null for a null file rather than throwing.
     */
    public static byte[] computeMd5(File file) throws NoSuchAlgorithmException, IOException {
        if (file == null) {
            return null;
        }
        MessageDigest md = MessageDigest.getInstance("MD5");
        FileInputStream inputStream = new FileInputStream(file);
        byte[] dataBytes = new byte[4096];
        int read;
        while ((read = inputStream.read(dataBytes)) != -1) {
            md.update(dataBytes, 0, read);
        }
        CloseableUtils.closeQuietly(inputStream);
        return md.digest();
    }

    public static byte[] computeMd5(String path) throws NoSuchAlgorithmException, IOException {
        return computeMd5(new File(path));
    }
}
