/*
 * Starts a named looper thread at construction and hands each message its handler receives to
 * processMessage, which therefore runs on that thread. Callers reach the thread through
 * getHandler.
 */
package com.kwai.chat.components.clogic.thread;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

/**
 * A named looper thread; its handler hands every message to processMessage().
 */
public abstract class CustomHandlerThread {
    protected final HandlerThread handlerThread;
    protected final Handler handler;

    public CustomHandlerThread(String name) {
        handlerThread = new HandlerThread(name);
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                processMessage(msg);
            }
        };
    }

    /**
     * Called on the looper thread, one message at a time, in the order the handler delivers them.
     */
    protected abstract void processMessage(Message msg);

    public Handler getHandler() {
        return handler;
    }
}
