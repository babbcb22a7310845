package com.drarotro.VNICore.Model;

/**
 * What a track carries. Saved drafts store the code (the position below); an unknown code reads as
 * null.
 */
public enum TrackType {
    TrackType_Audio_BackGround,
    TrackType_Audio_Recoder,
    TrackType_Video;

    public static TrackType getTrackType(int code) {
        TrackType[] all = values();
        return code >= 0 && code < all.length ? all[code] : null;
    }
}
