package com.kwai.component.account.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * The passport's tokens for one signed-in user: the api token (sent as "{kpn}.api_st"), the
 * ssecurity, the passToken that logs in again without a password, and the user id.
 */
public class TokenInfo implements Serializable {

    @SerializedName("token")
    public String token;

    @SerializedName("ssecurity")
    public String ssecurity;

    @SerializedName("passToken")
    public String passToken;

    @SerializedName("userId")
    public String userId;

    /** Extra token values by key; TokenInfoTypeAdapterFactory writes their count beside them. */
    @SerializedName("custom")
    public Map<String, String> custom = new HashMap<>();

    public TokenInfo() {
    }

    public TokenInfo(String token, String ssecurity, String passToken, String userId) {
        this.token = token;
        this.ssecurity = ssecurity;
        this.passToken = passToken;
        this.userId = userId;
    }

    public String getToken() {
        return token;
    }

    public String getSsecurity() {
        return ssecurity;
    }

    public String getPassToken() {
        return passToken;
    }

    public String getUserId() {
        return userId;
    }

    @Override
    public String toString() {
        // Tokens are secrets: only the user id and which tokens are present are printed.
        return "TokenInfo{userId='" + userId + "', token=" + (token != null && !token.isEmpty())
                + ", passToken=" + (passToken != null && !passToken.isEmpty()) + '}';
    }
}
