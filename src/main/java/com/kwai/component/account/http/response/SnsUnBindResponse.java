/*
 * Unbind reply; the succ flag arrives as a string, not a boolean.
 */
package com.kwai.component.account.http.response;

import com.google.gson.annotations.SerializedName;

public class SnsUnBindResponse extends BaseResponse {
    @SerializedName("succ")
    public String succ;
}
