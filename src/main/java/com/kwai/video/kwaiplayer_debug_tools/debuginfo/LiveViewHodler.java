package com.kwai.video.kwaiplayer_debug_tools.debuginfo;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** The debug panel of live playback. */
class LiveViewHodler extends DefaultViewHolder {
  LiveViewHodler(Context context, View root, AttributeSet attrs) {
    super(context, root, attrs);
  }

  @Override
  protected String title() {
    return "LIVE";
  }
}
