/* Stand-in for the Sina Weibo SDK (not served by any registry): the token an authorization yields. */
package com.sina.weibo.sdk.auth;

/**
 * Immutable holder: the constructor sets all five values once and the getters only read them.
 */
public class Oauth2AccessToken {
    private final String uid;
    private final String accessToken;
    private final String screenName;
    private final String refreshToken;
    private final long expiresTime;

    public Oauth2AccessToken(String uid, String accessToken, String screenName, String refreshToken, long expiresTime) {
        this.uid = uid;
        this.accessToken = accessToken;
        this.screenName = screenName;
        this.refreshToken = refreshToken;
        this.expiresTime = expiresTime;
    }

    public String getUid() {
        return uid;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getScreenName() {
        return screenName;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public long getExpiresTime() {
        return expiresTime;
    }
}
