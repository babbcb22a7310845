/*
 * Serializable share request whose type defaults to WEB and decides between web, picture and video
 * handling.
 */
package com.kwai.bigshot.share;

import java.io.Serializable;

public class ShareInfo implements Serializable {
    protected ShareInfo.Type type = Type.WEB;

    /**
     * Transient, so it is lost when the object passes through an intent as a serializable extra.
     */
    public transient IShareListener mShareListener;

    public boolean isShowResultToast = true;

    public boolean isWebType() {
        return type == Type.WEB;
    }

    public boolean isPicType() {
        return type == Type.PIC;
    }

    public boolean isVideoType() {
        return type == Type.VIDEO;
    }

    public enum Type {
        WEB,
        PIC,
        VIDEO
    }
}
