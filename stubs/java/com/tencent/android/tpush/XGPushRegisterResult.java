/* Stand-in for the XG Push SDK's register result (see XGPushBaseReceiver): the device's push token. */
package com.tencent.android.tpush;

public class XGPushRegisterResult {
    private final String token;

    public XGPushRegisterResult(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
