/*
 * Status fields shared by the responses that extend this class: a numeric result code, 0 when
 * absent, and an error text.
 */
package com.kwai.component.account.http.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BaseResponse implements Serializable {
    @SerializedName("result")
    public int mResult;

    /**
     * Gson fills this from either error_message or error_msg.
     */
    @SerializedName(value = "error_message", alternate = "error_msg")
    public String mErrorMessage;

    public int getResult() {
        return mResult;
    }

    public String getErrorMessage() {
        return mErrorMessage;
    }
}
