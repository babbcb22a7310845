/*
 * Stand-in for the Kwai VOD player kit (ksvodplayerkit, the maker's, not served by a registry):
 * the play context that the player reports with (video id, how and when it was opened).
 */
package com.kwai.video.ksvodplayerkit;

public class KSVodVideoContext {
    public String mVideoId;
    public String mEnterAction;
    public long mClickTime;
}
