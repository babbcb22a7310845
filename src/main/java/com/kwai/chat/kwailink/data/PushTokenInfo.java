package com.kwai.chat.kwailink.data;

/**
 * A push channel's token as the link sends it with register and keepalive.
 */
public class PushTokenInfo {
    public int type;
    public String token;
    public String extraInfo = "";

    public PushTokenInfo() {
    }

    public PushTokenInfo(int type, String token) {
        this.type = type;
        this.token = token;
    }
}
