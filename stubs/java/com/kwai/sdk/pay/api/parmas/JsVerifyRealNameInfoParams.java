/*
 * Stand-in for the pay SDK's real-name verification parameters (the maker's pay SDK is not in the
 * tree and no registry serves it): the page's input that RealNameVerifier passes on.
 */
package com.kwai.sdk.pay.api.parmas;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class JsVerifyRealNameInfoParams implements Serializable {

    @SerializedName("callback")
    public String callback;

    @SerializedName("inputData")
    public InputData inputData;

    public static class InputData implements Serializable {
        @SerializedName("name")
        public String name;

        @SerializedName("idCardNo")
        public String idCardNo;
    }
}
