package com.kwai.modules.network.retrofit.model;

import com.google.gson.annotations.SerializedName;

/**
 * A server answer body: its result code, message and payload, with the raw OkHttp response that
 * ResponseCall attaches after the call.
 */
public class Response<T> {
    @SerializedName(value = "result", alternate = {"status"})
    private int code;
    @SerializedName(value = "error_msg", alternate = {"message"})
    private String message;
    @SerializedName("data")
    private T body;
    private transient okhttp3.Response rawResponse;

    public T body() {
        return body;
    }

    public int code() {
        return code;
    }

    public String message() {
        return message;
    }

    public okhttp3.Response raw() {
        return rawResponse;
    }

    public void setRawResponse(okhttp3.Response rawResponse) {
        this.rawResponse = rawResponse;
    }
}
