/*
 * Splits a notifier payload at its first colon into a key and a value.
 */
package com.kwai.chat.kwailink.data;

/**
 * A Push.Notifier payload: "key" or "key:value" (e.g. "uploadlog:<extra>").
 */
public class PushNotifierData {
    private final String key;
    private final String value;

    /**
     * Null is read as empty, so key and value are both "". With no colon the whole text is the
     * key, and "a:b:c" gives key "a" and value "b:c".
     */
    public PushNotifierData(String data) {
        String text = data == null ? "" : data;
        int i = text.indexOf(':');
        key = i < 0 ? text : text.substring(0, i);
        value = i < 0 ? "" : text.substring(i + 1);
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public boolean isUploadLog() {
        // The match ignores case, so "UploadLog" counts.
        return "uploadlog".equalsIgnoreCase(key);
    }
}
