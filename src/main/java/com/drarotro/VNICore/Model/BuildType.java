package com.drarotro.VNICore.Model;

/** What a rebuild of the preview covers: everything, the audio tracks only, or the video only. */
public enum BuildType {
    BuildType_Default,
    BuildType_AUDIO,
    BuildType_VIDEO
}
