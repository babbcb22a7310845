/*
 * Holds one account's user id, service token, security string and session key, and turns them to
 * and from a JSON string so they can be stored as text. The JSON constructor and toString use the
 * same keys, with the session key carried as Base64 under "sessionKeyStr". The byte getters
 * convert the token to UTF-8 and Base64-decode the security string on each call.
 */
package com.kwai.chat.kwailink.account;

import android.text.TextUtils;
import android.util.Base64;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public class Account2 {

    protected volatile long userId;

    protected volatile String serviceToken;

    protected volatile String sSecurity;

    /**
     * The array is stored and returned as given, so a caller that changes it changes the account.
     */
    protected volatile byte[] sessionKey;

    public Account2() {

    }

    public Account2(String json) {
        // Null or empty input leaves every field at its default; malformed text fails in the
        // JSONObject constructor, the exception is swallowed and every field again stays at its
        // default.
        if (!TextUtils.isEmpty(json)) {
            try {
                JSONObject j = new JSONObject(json);
                // Missing keys give 0 for userId and an empty string for the two strings, not
                // null.
                this.userId = j.optLong("userId");
                this.serviceToken = j.optString("serviceToken");
                this.sSecurity = j.optString("sSecurity");

                String sessionKeyStr = j.optString("sessionKeyStr");

                if (!TextUtils.isEmpty(sessionKeyStr)) {
                    this.sessionKey = Base64.decode(sessionKeyStr.getBytes(), Base64.DEFAULT);
                } else {
                    this.sessionKey = null;
                }
            } catch (JSONException e) {
            }
        }
    }

    @Override
    public String toString() {
        JSONObject j = new JSONObject();
        try {
            j.put("userId", this.userId);
            // put with a null value removes the key, so a null serviceToken or sSecurity is left
            // out and comes back as an empty string after parsing.
            j.put("serviceToken", this.serviceToken);
            j.put("sSecurity", this.sSecurity);

            if (this.sessionKey != null) {
                j.put("sessionKeyStr", new String(Base64.encode(this.sessionKey, Base64.DEFAULT)));
            }
        } catch (JSONException e) {
        }

        return j.toString();
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getServiceToken() {
        return serviceToken;
    }

    public byte[] getServiceTokenBytes() {
        if (!TextUtils.isEmpty(serviceToken)) {
            try {
                return serviceToken.getBytes("UTF-8");
            } catch (UnsupportedEncodingException ignore) {
            }
        }

        return null;
    }

    public void setServiceToken(String serviceToken) {
        this.serviceToken = serviceToken;
    }

    public byte[] getSecurityBytes() {
        if (!TextUtils.isEmpty(sSecurity)) {
            // sSecurity is expected to be Base64 text; Android's decode throws
            // IllegalArgumentException on bad input.
            return Base64.decode(sSecurity, Base64.DEFAULT);
        }

        return null;
    }

    public void setSecurity(String sSecurity) {
        this.sSecurity = sSecurity;
    }

    public byte[] getSessionKey() {
        return sessionKey;
    }

    public void setSessionKey(byte[] sessionKey) {
        this.sessionKey = sessionKey;
    }

    public boolean isSessionKeyEmpty() {
        // Null and zero-length keys both count as empty; AccountManager.isLoggedIn relies on this.
        return sessionKey == null || sessionKey.length == 0;
    }

    public boolean isServiceTokenEmpty() {
        return TextUtils.isEmpty(serviceToken);
    }
}
