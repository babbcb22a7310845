package com.kwai.chat.kwailink.connect;

/**
 * Runs a message posted to a connection, on the connection's own thread.
 */
public interface MsgProcessor {
    void onMsgProc(int uMsg, Object lP, int wP);
}
