/*
 * Turns an object into Base64 text of its Java serialization form. It returns null when writing
 * fails, e.g. with a NotSerializableException for an object that does not implement Serializable.
 */
package com.drarotro.videostudio.util;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;

public class SerializeUtils {
    public static String serializeToBase64(Object obj) {
        String base64 = null;
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        ObjectOutputStream oos = null;

        try {
            try {
                oos = new ObjectOutputStream(bos);
                oos.writeObject(obj);
                // Base64.DEFAULT wraps its output into lines, so longer payloads contain newlines.
                base64 = new String(Base64.encode(bos.toByteArray(), Base64.DEFAULT));
            } catch (IOException e) {
                e.printStackTrace();
            }
        } finally {
            try {
                bos.close();
                if (oos != null) {
                    oos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return base64;
    }
}
