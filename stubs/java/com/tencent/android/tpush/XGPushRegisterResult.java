/*
 * Stand-in for Tencent XG Push's XGPushRegisterResult: the result of registering the device with
 * the push service (ACTION_FEEDBACK with FEEDBACK_TAG 1). Read from the broadcast's extras.
 */
package com.tencent.android.tpush;

import android.content.Intent;

import java.io.Serializable;

public class XGPushRegisterResult implements Serializable {
    long accessId = 0;
    String deviceId = "";
    String account = "";
    String ticket = "";
    String token = "";

    public long getAccessId() {
        return accessId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getAccount() {
        return account;
    }

    public String getTicket() {
        return ticket;
    }

    public String getToken() {
        return token;
    }

    public void parseIntent(Intent intent) {
        accessId = intent.getLongExtra("accId", -1);
        deviceId = intent.getStringExtra("deviceId");
        account = intent.getStringExtra("account");
        ticket = intent.getStringExtra("ticket");
        token = intent.getStringExtra("token");
    }

    @Override
    public String toString() {
        return "XGPushRegisterResult [accessId=" + accessId + ", deviceId=" + deviceId + ", account=" + account
                + ", ticket=" + ticket + ", token=" + token + "]";
    }
}
