package com.kwai.video.kwaiplayer_debug_tools.debuginfo;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** The debug panel of on-demand playback. */
class VodViewHolder extends DefaultViewHolder {
  /** How the VOD panel presents itself; 2 is the demo mode. */
  static int sVodViewStatus = 0;

  VodViewHolder(Context context, View root, AttributeSet attrs) {
    super(context, root, attrs);
  }

  @Override
  protected String title() {
    return sVodViewStatus == 2 ? "VOD (demo)" : "VOD";
  }
}
