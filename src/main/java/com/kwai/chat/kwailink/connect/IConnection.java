package com.kwai.chat.kwailink.connect;

/**
 * One transport to a link server. start() starts its thread; connect, sendData and disconnect are
 * called from messages run on that thread (postMessage); events go to the IConnectionCallback.
 */
public interface IConnection {
    boolean start();

    void stop();

    boolean connect(String host, int port, String proxyIp, int proxyPort, int timeout, int flags);

    boolean disconnect();

    boolean sendData(byte[] data, int seq, int timeout);

    boolean postMessage(int uMsg, Object lP, int wP, MsgProcessor processor);

    void wakeUp();
}
