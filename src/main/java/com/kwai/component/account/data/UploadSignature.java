package com.kwai.component.account.data;

import com.google.gson.annotations.SerializedName;
import com.kwai.component.account.http.response.BaseResponse;

/**
 * profile/getUploadSignature: the signature that lets the uploader put a new avatar.
 */
public class UploadSignature extends BaseResponse {

    @SerializedName("signature")
    public String uploadSignature;
}
