package com.kwai.chat.sdk.client;

/**
 * Hears whether signals can be sent (the link registered with a session key).
 */
public interface SendAvailableStateChangeListener {
    /** Only when the state changed. */
    void onSendAvailableStateChanged(boolean isSendAvailable);

    /** Every time the state is checked; nothing by default. */
    default void onSendAvailableStateUpdated(boolean isSendAvailable) {
    }
}
