package com.drarotro.VNICore.Model;

/** The kind of media a segment plays. */
public enum MediaType {
    MEDIA_TYPE_Video,
    MEDIA_TYPE_Audio
}
