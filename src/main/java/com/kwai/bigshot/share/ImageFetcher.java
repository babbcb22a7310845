/*
 * Downloads an image on a background thread and hands the bytes to a Callback on the thread whose
 * Looper the Handler was built with. loadImage stores the callback, starts a thread that calls
 * downloadBytes (which uses readBytes), then posts message 1 with the byte array or message 2
 * through notifyFailure. handleMessage turns these messages into onSuccess or onFailure. The
 * callback is a single field, so a second loadImage on the same instance replaces it for any
 * result still in flight.
 */
package com.kwai.bigshot.share;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class ImageFetcher {

    /**
     * Bound to the Looper of the thread that constructs the ImageFetcher, so callbacks run there.
     * A what of 1 carries the byte[] and a what of 2 signals failure, and a null callback drops
     * either one.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    if (callback != null) {
                        if (msg.obj instanceof byte[]) {
                            callback.onSuccess((byte[]) msg.obj);
                        } else {
                            callback.onFailure();
                        }
                    }
                    break;

                case 2:
                    if (callback != null) {
                        callback.onFailure();
                    }
                    break;
            }
        }
    };

    private Callback callback;

    public void loadImage(final String url, final Context context, Callback cb) {
        if (cb == null) {
            notifyFailure();
            return;
        }
        callback = cb;

        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // Any exception is swallowed here so that the null check below reports it as a
                // failure message.
                byte[] bytes = null;
                try {
                    bytes = downloadBytes(url, context);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (bytes == null) {
                    notifyFailure();
                    return;
                }

                // 下载结果交给主线程回调
                Message msg = Message.obtain();
                msg.what = 1;
                msg.obj = bytes;
                handler.sendMessage(msg);
            }
        };
        // Each call starts its own new thread.
        new Thread(runnable).start();
    }

    private void notifyFailure() {
        Message msg = Message.obtain();
        msg.what = 2;
        handler.sendMessage(msg);
    }

    public interface Callback {
        void onSuccess(byte[] bytes);

        void onFailure();
    }


    /**
     * Returns the whole body only for HTTP 200, and null for any other status, a malformed URL or
     * an I/O error. The stream and the connection are released in finally on every path. The cast
     * assumes an http or https URL.
     */
    public static byte[] downloadBytes(String urlString, Context context) {
        HttpURLConnection conn = null;
        InputStream is = null;

        try {
            URL url = new URL(urlString);
            conn = (HttpURLConnection) url.openConnection();

            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }

            is = conn.getInputStream();
            return readBytes(is);
        } catch (MalformedURLException e) {
            e.printStackTrace();
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /**
     * Reads one byte at a time until end of stream. Returns null for a null stream or when a read
     * throws, and an empty array for an empty stream.
     */
    public static byte[] readBytes(InputStream inputStream) {
        if (inputStream == null) {
            return null;
        }
        byte[] bytes = null;
        try {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            int data;
            while ((data = inputStream.read()) != -1) {
                byteArrayOutputStream.write(data);
            }
            bytes = byteArrayOutputStream.toByteArray();
            byteArrayOutputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bytes;
    }
}
