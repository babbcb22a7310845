/*
 * Starts a named HandlerThread in the constructor and builds a Handler on its looper that passes
 * every message to the subclass's handleMessage, so all handling runs one message at a time on
 * that single thread. obtainMessage, sendMessage and removeMessages all act on that same handler.
 */
package com.kwai.chat.components.clogic.async;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

/**
 * A named looper thread whose messages go to handleMessage(); subclasses send through the
 * helpers or the handler itself.
 */
public abstract class CustomHandlerThread {
    protected final HandlerThread thread;
    protected final Handler handler;

    public CustomHandlerThread(String name) {
        thread = new HandlerThread(name);
        // The thread must be started before getLooper is called, because getLooper returns null
        // for a thread that was never started.
        thread.start();
        handler = new Handler(thread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                CustomHandlerThread.this.handleMessage(msg);
            }
        };
    }

    protected abstract void handleMessage(Message msg);

    public Message obtainMessage() {
        return handler.obtainMessage();
    }

    public boolean sendMessage(Message msg) {
        return handler.sendMessage(msg);
    }

    public void removeMessages(int what) {
        handler.removeMessages(what);
    }
}
