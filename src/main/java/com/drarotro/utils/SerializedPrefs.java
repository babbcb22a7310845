/*
 * Keeps arbitrary objects in a named SharedPreferences file by Java serialization. putObject
 * writes the object to bytes, Base64-encodes them and stores the text under the key, and getObject
 * decodes and deserializes it back. Both open the preferences by the name given to the
 * constructor. Failures in either direction are printed and swallowed, so a caller sees only a
 * missing write or a null result.
 */
package com.drarotro.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;

public class SerializedPrefs {

    /**
     * Context and file name are fixed at construction, and every read and write goes to this file.
     */
    Context context;
    String prefsName;

    public SerializedPrefs(Context context, String prefsName) {
        this.context = context;
        this.prefsName = prefsName;
    }

    public void putObject(String key, Object object) {
        SharedPreferences prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        String str;
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        ObjectOutputStream objectOutputStream = null;
        try {
            objectOutputStream = new ObjectOutputStream(byteArrayOutputStream);
            // The object and everything it references must be Serializable; otherwise writeObject
            // throws an IOException, which is caught below, and nothing is stored.
            objectOutputStream.writeObject(object);
            // Base64.DEFAULT is used on both sides so that encoding and decoding stay in step,
            // including the line breaks DEFAULT inserts.
            str = new String(Base64.encode(byteArrayOutputStream.toByteArray(), Base64.DEFAULT));
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString(key, str);
            // commit writes synchronously, so the value is on disk when this returns.
            editor.commit();

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                byteArrayOutputStream.close();
                if (objectOutputStream != null) {
                    objectOutputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public Object getObject(String key) {
        SharedPreferences prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        // A missing key returns null without reaching the decoder. A key holding a non-string
        // value makes getString throw ClassCastException.
        if (prefs.contains(key)) {
            String str = prefs.getString(key, null);
            byte[] mobileBytes = Base64.decode(str, Base64.DEFAULT);
            ByteArrayInputStream bais = new ByteArrayInputStream(mobileBytes);
            ObjectInputStream ois = null;
            Object ret = null;
            try {
                ois = new ObjectInputStream(bais);
                // The caller must cast the result to the stored class. That class must also be
                // loadable, or ClassNotFoundException leads to a null result.
                ret = ois.readObject();
                // Returning from inside the try still runs the finally block, which closes both
                // streams.
                return ret;
            } catch (StreamCorruptedException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } finally {
                try {
                    bais.close();
                    if (ois != null) {
                        ois.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return null;
    }

}
