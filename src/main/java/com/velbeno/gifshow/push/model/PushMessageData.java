package com.velbeno.gifshow.push.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One pushed message: what the notification shows, where a tap leads (mUri, e.g. vni://...), and
 * the server's opaque push_back value that receipts and clicks are reported with.
 */
public class PushMessageData implements Serializable {

    @SerializedName("id")
    public String mId;

    @SerializedName("title")
    public String mTitle;

    @SerializedName("body")
    public String mBody;

    @SerializedName("uri")
    public String mUri;

    @SerializedName("push_back")
    public String mPushInfo;

    /** The launcher badge to show; -1 leaves the badge alone. */
    @SerializedName("badge")
    public int mBadgeCount = -1;

    @SerializedName("sound")
    public String mSound;

    @SerializedName("large_icon")
    public String mLargeIcon;

    public String getPushLargeIcon() {
        return mLargeIcon;
    }

    @Override
    public String toString() {
        return "PushMessageData{id='" + mId + "', title='" + mTitle + "', uri='" + mUri + "'}";
    }
}
