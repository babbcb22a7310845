/*
 * Stand-in for the Kwai media player SDK's debug info (com.kwai.player.debuginfo, the maker's, not
 * served by a registry): one snapshot of what a player reports for the debug overlay.
 */
package com.kwai.player.debuginfo.model;

public class DebugInfo {

    public boolean mIsLive;
    public String mPlayUrl;
    public long mDurationMs;
    public long mPositionMs;
    public int mVideoWidth;
    public int mVideoHeight;

    public boolean isLive() {
        return mIsLive;
    }
}
