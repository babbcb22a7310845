package com.kwai.chat.kwailink.connect;

/**
 * What a connection reports to its session. The return values say whether the callback handled
 * the event.
 */
public interface IConnectionCallback {
    boolean onStart();

    boolean onConnect(boolean success, int errCode);

    boolean onDisconnect();

    boolean onError(int socketStatus);

    boolean onTimeOut(int seq, int nReason);

    boolean onRecv(byte[] data);

    boolean onSendBegin(int seq);

    boolean onSendEnd(int seq);
}
