package com.drarotro.utils.crypt;

/**
 * The request header's AES (RNCryptor) text: a fresh request key to send, and the server's
 * encrypted values read back, both under CryptoUtils' password.
 */
public class VniAESCrypt {

    public static String encryptHeader() {
        return CryptoUtils.generateRequestKey();
    }

    public static String decryptHeaer(String encryptText) {
        return CryptoUtils.decrypt2(encryptText);
    }
}
