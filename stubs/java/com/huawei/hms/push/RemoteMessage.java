/* Stand-in for Huawei Mobile Services (not served by Maven Central): a data message from HMS push. */
package com.huawei.hms.push;

public class RemoteMessage {
    private final String data;

    public RemoteMessage(String data) {
        this.data = data;
    }

    /** The message's payload, as sent (JSON text). */
    public String getData() {
        return data;
    }
}
