package com.kwai.chat.sdk.signal;

/**
 * The signal SDK's user: logged in or not, the user id, the link's service token and security,
 * whether the link holds a session key, and the environment.
 */
public class ClientUserInfo {
    private volatile boolean logined;
    private volatile String userId;
    private volatile String serviceToken;
    private volatile String sSecurity;
    private volatile boolean hasSessionKey;
    private volatile int env;

    public boolean isLogin() {
        return logined;
    }

    public void setLogined(boolean logined) {
        this.logined = logined;
    }

    /** Forgets the user. */
    public void logoff() {
        logined = false;
        userId = null;
        serviceToken = null;
        sSecurity = null;
        hasSessionKey = false;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getServiceToken() {
        return serviceToken;
    }

    public void setServiceToken(String serviceToken) {
        this.serviceToken = serviceToken;
    }

    public String getSSecurity() {
        return sSecurity;
    }

    public void setSSecurity(String sSecurity) {
        this.sSecurity = sSecurity;
    }

    public boolean getHasSessionKey() {
        return hasSessionKey;
    }

    public void setHasSessionKey(boolean hasSessionKey) {
        this.hasSessionKey = hasSessionKey;
    }

    public int getEnv() {
        return env;
    }

    public void setEnv(int env) {
        this.env = env;
    }
}
