package com.kwai.chat.sdk.signal;

/**
 * Hears the signals (pushed commands) it was registered for, with the current user and the payload.
 */
public interface KwaiSignalListener {
    void onSignalReceive(String userId, String command, byte[] payload);
}
