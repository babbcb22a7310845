package com.kwai.chat.sdk.client;

/**
 * Takes the pushes whose command it accepts.
 */
public interface PushDataListener {
    boolean isAcceptCmd(String cmd);

    void handlePush(String cmd, byte[] payload);
}
