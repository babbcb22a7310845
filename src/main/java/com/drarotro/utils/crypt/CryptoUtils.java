/*
 * Builds encrypted request keys and decrypts strings with RNCryptorNative, and both methods use
 * the same fixed password.
 */
package com.drarotro.utils.crypt;

import androidx.collection.LruCache;

import java.security.SecureRandom;
import java.util.Random;

import tgio.rncryptor.RNCryptorNative;

public class CryptoUtils {

    private static String appPackage = "com.example.mediatype";
    private static Random random = new SecureRandom();
    private static LruCache<String, String> decryptCache = new LruCache<>(512);
    private static LruCache<String, String> encryptCache = new LruCache<>(512);

    /**
     * Joins a fixed prefix, a SecureRandom int and the current epoch milliseconds, so repeated
     * calls encrypt differing plaintexts; the returned bytes become a String in the platform
     * charset.
     */
    public static String generateRequestKey() {
        String randomPart = "" + random.nextInt();
        String timePart = "" + System.currentTimeMillis();
        RNCryptorNative cryptor = new RNCryptorNative();
        return new String(cryptor.encrypt("com.vni.requestKey" + randomPart + timePart, "YOUR_ENCRYPTION_PASSWORD"));
    }

    /**
     * The input must have been encrypted under the same password used here.
     */
    public static String decrypt2(String str){
        RNCryptorNative cryptor = new RNCryptorNative();
        return cryptor.decrypt(str, "YOUR_ENCRYPTION_PASSWORD");
    }
}
