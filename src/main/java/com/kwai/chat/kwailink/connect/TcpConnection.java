/*
 * Carries bytes for one session over one Socket at a time, with the session number in the thread
 * names. postMessage puts work on a bounded queue that a single daemon worker runs in order.
 * connect starts a daemon reader per socket that feeds onRecv. The volatile socket field is the
 * shared token: a reader that finds it pointing elsewhere exits silently, which is how replacement
 * and stop() suppress stale callbacks.
 */
package com.kwai.chat.kwailink.connect;

import com.kwai.chat.kwailink.debug.DebugLog;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.Arrays;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * A plain TCP connection: one worker thread runs the posted messages in order (connect, send,
 * disconnect), and a reader thread hands every chunk read from the socket to onRecv until the
 * peer closes (onDisconnect). stop() ends both without further callbacks.
 */
public class TcpConnection implements IConnection {
    /** Socket status passed to onError: connect, write or read failed. */
    public static final int ERR_CONNECT = 1;
    public static final int ERR_WRITE = 2;
    public static final int ERR_READ = 3;
    /**
     * Once 256 messages wait, offer fails and postMessage returns false instead of blocking.
     */
    private static final int MAX_QUEUED = 256;

    private final IConnectionCallback callback;
    private final String tag;
    private final LinkedBlockingQueue<Runnable> messages = new LinkedBlockingQueue<>(MAX_QUEUED);
    private volatile boolean running;
    private volatile Thread worker;
    private volatile Socket socket;
    private volatile OutputStream out;

    public TcpConnection(IConnectionCallback callback, int sessionNo) {
        this.callback = callback;
        this.tag = "TcpConn" + sessionNo;
    }

    @Override
    public synchronized boolean start() {
        if (running) {
            return true;
        }
        running = true;
        worker = new Thread(this::runMessages, tag);
        worker.setDaemon(true);
        worker.start();
        callback.onStart();
        return true;
    }

    private void runMessages() {
        while (running) {
            try {
                // The one-second poll lets the loop see running turn false even without an
                // interrupt.
                Runnable r = messages.poll(1, TimeUnit.SECONDS);
                if (r != null && running) {
                    r.run();
                }
            } catch (InterruptedException e) {
                return;
            } catch (RuntimeException e) {
                DebugLog.error(tag, "message failed", e);
            }
        }
    }

    @Override
    public boolean postMessage(int uMsg, Object lP, int wP, MsgProcessor processor) {
        // Returns false after stop() or when the queue is full; the lambda captures the arguments
        // for the worker.
        return running && messages.offer(() -> processor.onMsgProc(uMsg, lP, wP));
    }

    @Override
    public void wakeUp() {
        // The worker waits on its queue, which wakes it as soon as a message is posted.
    }

    @Override
    public boolean connect(String host, int port, String proxyIp, int proxyPort, int timeout, int flags) {
        Socket s = new Socket();
        try {
            s.connect(new InetSocketAddress(host, port), timeout);
            // Disables Nagle's algorithm so small frames go out at once.
            s.setTcpNoDelay(true);
        } catch (IOException | IllegalArgumentException e) {
            DebugLog.warn(tag, "connect " + host + ":" + port + " failed: " + e);
            closeQuietly(s);
            callback.onConnect(false, ERR_CONNECT);
            return false;
        }
        try {
            out = s.getOutputStream();
        } catch (IOException e) {
            closeQuietly(s);
            callback.onConnect(false, ERR_CONNECT);
            return false;
        }
        // The new socket is published before the old one closes, so the old reader sees socket !=
        // s and returns with no onError or onDisconnect.
        Socket old = socket;
        socket = s;
        closeQuietly(old);
        Thread reader = new Thread(() -> readLoop(s), tag + "-read");
        reader.setDaemon(true);
        reader.start();
        callback.onConnect(true, 0);
        return true;
    }

    private void readLoop(Socket s) {
        // Each read fills at most 16 KiB, so larger data arrives over several onRecv calls.
        byte[] buffer = new byte[16 * 1024];
        try {
            InputStream in = s.getInputStream();
            int n;
            while ((n = in.read(buffer)) > 0) {
                if (!running || socket != s) {
                    return;
                }
                // Copies exactly n bytes, so the callback keeps its own array while the buffer is
                // reused.
                callback.onRecv(Arrays.copyOf(buffer, n));
            }
        } catch (IOException e) {
            if (running && socket == s) {
                callback.onError(ERR_READ);
            }
        }
        // Also reached after a read error, so onError on the current socket is followed by
        // onDisconnect.
        if (running && socket == s) {
            socket = null;
            closeQuietly(s);
            callback.onDisconnect();
        }
    }

    @Override
    public boolean sendData(byte[] data, int seq, int timeout) {
        // A local copy, so a concurrent stop() nulling out cannot break the write.
        OutputStream o = out;
        if (o == null || socket == null) {
            return false;
        }
        // onSendEnd fires only after a successful flush; on failure, onError follows onSendBegin.
        callback.onSendBegin(seq);
        try {
            o.write(data);
            o.flush();
        } catch (IOException e) {
            callback.onError(ERR_WRITE);
            return false;
        }
        callback.onSendEnd(seq);
        return true;
    }

    @Override
    public boolean disconnect() {
        Socket s = socket;
        if (s == null) {
            return false;
        }
        // The reader sees the closed socket and reports onDisconnect.
        try {
            // The reader then reads end of stream and disconnects normally. If shutdown fails, the
            // socket is closed, which the reader reports as a read error.
            s.shutdownInput();
        } catch (IOException ignored) {
            closeQuietly(s);
        }
        return true;
    }

    @Override
    public synchronized void stop() {
        // running and socket are cleared before the close, so the reader's checks fail and no
        // callback follows.
        running = false;
        Socket s = socket;
        socket = null;
        out = null;
        closeQuietly(s);
        messages.clear();
        if (worker != null) {
            worker.interrupt();
            worker = null;
        }
    }

    private static void closeQuietly(Socket s) {
        if (s != null) {
            try {
                s.close();
            } catch (IOException ignored) {
                // Nothing more to do with a socket that won't close.
            }
        }
    }
}
