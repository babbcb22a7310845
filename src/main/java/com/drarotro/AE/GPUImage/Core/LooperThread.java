/*
 * Starts a thread running an Android message loop and blocks the creator until the thread's
 * Handler exists, so post can be used as soon as create returns.
 */
package com.drarotro.AE.GPUImage.Core;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class LooperThread extends Thread {

    public static LooperThread create() {
        LooperThread thread = new LooperThread();
        thread.startAndWait();
        return thread;
    }

    public static LooperThread create(String name) {
        LooperThread thread = new LooperThread(name);
        thread.startAndWait();
        return thread;
    }

    private static int count = 0;
    private static LooperThread sharedThread;

    private Handler handler = null;
    private Object lock = null;

    private LooperThread(String name) {
        // Names carry a running number; for example, the first two unnamed threads are "DISQUE0"
        // and "DISQUE1".
        super(name + count);
        count++;
        lock = new Object();
    }

    private LooperThread() {
        this("DISQUE");
    }

    public void post(Runnable runnable) {
        handler.post(runnable);
    }

    private void startAndWait() {
        // The lock is taken before start, so run cannot reach notifyAll until wait has begun and
        // released it; otherwise the signal could be missed.
        synchronized (lock) {
            start();
            try {
                lock.wait();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void run() {
        synchronized (lock) {
            Looper.prepare();
            handler = new Handler(Looper.myLooper()) {
                @Override
                public void handleMessage(Message inputMessage) {
                    // A message whose what equals 0 ends the loop once the messages already due
                    // have been handled.
                    if (inputMessage.what == 0) {
                        Looper.myLooper().quitSafely();
                    }
                }
            };
            lock.notifyAll();
        }
        Looper.loop();
    }

    public static boolean isCurrent(LooperThread looperThread) {
        return Looper.myLooper() == looperThread.handler.getLooper();
    }
}
