package com.kwai.chat.kwailink.client;

/**
 * Hears Push.Notifier payloads: the server asking for the log ("uploadlog"), or any other key.
 */
public interface PushNotifierListener {
    void onUploadLog(String extra);

    void onOtherPushNotifierData(String command, String data);
}
