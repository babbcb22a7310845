/*
 * Classifies message type strings, with push types found by the "Push." prefix, so "Push.Notifier"
 * is also a push message; each check returns false for null.
 */
package com.kwai.chat.kwailink.protocol;

public class MessageTypes {
    public static final boolean isPushMessage(String messageType) {
        return messageType != null && messageType.startsWith("Push.");
    }

    public static final boolean isPushNotifier(String messageType) {
        return "Push.Notifier".equals(messageType);
    }

    // 如果是心跳
    public static final boolean isPing(String messageType) {
        return "Basic.Ping".equals(messageType);
    }
}
