// Stand-in for the Kwai player SDK's debug info snapshot: whether the stream is live, and what is playing.
package com.kwai.player.debuginfo.model;

public class DebugInfo {
  private final boolean live;
  private final String playUrl;

  public DebugInfo(boolean live, String playUrl) {
    this.live = live;
    this.playUrl = playUrl;
  }

  public boolean isLive() {
    return live;
  }

  public String getPlayUrl() {
    return playUrl;
  }
}
