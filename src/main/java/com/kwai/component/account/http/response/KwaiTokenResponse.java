/*
 * Maps a token reply to typed fields with getters: a numeric userId, a security value, a nickname,
 * the service token, and the icon URL exposed as headUrl.
 */
package com.kwai.component.account.http.response;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class KwaiTokenResponse extends BaseResponse {

    @SerializedName("userId")
    public long kwaiUserId;

    @SerializedName("ssecurity")
    public String ssecurity;

    @SerializedName("nickName")
    public String nickName;

    @SerializedName("service_token")
    public String serviceToken;

    @SerializedName("icon")
    public String headUrl;

    /**
     * A login counts as done only when service_token is present and non-empty; null or "" gives
     * false.
     */
    public boolean isKwaiLogin() {
        return !TextUtils.isEmpty(serviceToken);
    }

    public String getServiceToken() {
        return serviceToken;
    }

    public long getKwaiUserId() {
        return kwaiUserId;
    }

    public String getSsecurity() {
        return ssecurity;
    }

    public String getNickName() {
        return nickName;
    }

    public String getHeadUrl() {
        return headUrl;
    }

}
