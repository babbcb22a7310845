/*
 * Response carrying a list of upload tokens; the list is visible only within this package.
 */
package com.kwai.component.account.http.response;

import com.google.gson.annotations.SerializedName;
import com.kwai.component.account.data.UploadToken;

import java.util.List;

public class BatchUploadTokens extends BaseResponse {
    @SerializedName("uploadTokens")
    List<UploadToken> uploadTokens;
}
