/*
 * Carries the outcome of an account request: the SNS profile, the token bundle, whether the
 * account exists and whether the user is new.
 */
package com.kwai.component.account.http.response;

import com.google.gson.annotations.SerializedName;
import com.kwai.component.account.data.TokenInfo;

public class AccountResponse extends BaseResponse {

    @SerializedName("snsProfile")
    public SnsProfile profile;

    @SerializedName("token")
    public TokenInfo token;

    @SerializedName("exist")
    public boolean exist;

    @SerializedName("isNewUser")
    public boolean isNewUser;

}
