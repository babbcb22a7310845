/*
 * Response wrapping the user profile, parsed by Gson into a User from the userProfile key.
 */
package com.kwai.component.account.http.response;

import com.google.gson.annotations.SerializedName;
import com.kwai.component.account.data.User;

public class UserProfileResponse extends BaseResponse {

    @SerializedName("userProfile")
    public User userProfile;
}
