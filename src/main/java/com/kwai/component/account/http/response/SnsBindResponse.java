/*
 * Bind reply carrying only the status fields and the affected userId.
 */
package com.kwai.component.account.http.response;

import com.google.gson.annotations.SerializedName;

public class SnsBindResponse extends BaseResponse {

    @SerializedName("userId")
    public String userId;

}
