package com.kwai.component.account.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One upload token of a batch (BatchUploadTokens).
 */
public class UploadToken implements Serializable {

    @SerializedName("uploadToken")
    public String uploadToken;
}
