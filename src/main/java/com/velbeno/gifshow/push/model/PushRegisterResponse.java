package com.velbeno.gifshow.push.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The push server's answer to a token registration: how long to wait before registering the same
 * token again.
 */
public class PushRegisterResponse implements Serializable {

    @SerializedName("push_register_interval")
    public long mPushRegisterInterval;
}
