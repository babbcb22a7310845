package com.kwai.video.kwaiplayer_debug_tools.debuginfo;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.google.gson.GsonBuilder;
import com.kwai.player.debuginfo.model.DebugInfo;
import com.kwai.video.kwaiplayer_debug_tools.R;

/**
 * Shows one kind of player's debug info in the overlay's text panel: the info as JSON, then the app's
 * extra info and retry info when set. Renders no more often than the report interval.
 */
abstract class DefaultViewHolder {
  protected final Context context;
  private final TextView infoView;
  private boolean shown;
  private long reportIntervalMs;
  private long lastRenderMs;
  private String extraAppInfo;
  private String appPlayRetryInfo;

  DefaultViewHolder(Context context, View root, AttributeSet attrs) {
    this.context = context;
    this.infoView = root.findViewById(R.id.tv_debug_info);
  }

  /** The panel's heading, naming the kind of playback. */
  protected abstract String title();

  void setShow(boolean show) {
    shown = show;
    infoView.setVisibility(show ? View.VISIBLE : View.GONE);
  }

  boolean isShown() {
    return shown;
  }

  void reset() {
    lastRenderMs = 0;
    infoView.setText("");
  }

  void setReportIntervalMs(long reportIntervalMs) {
    this.reportIntervalMs = reportIntervalMs;
  }

  void setExtraAppInfo(String extraAppInfo) {
    this.extraAppInfo = extraAppInfo;
  }

  void setAppPlayRetryInfo(String appPlayRetryInfo) {
    this.appPlayRetryInfo = appPlayRetryInfo;
  }

  void render(DebugInfo debugInfo) {
    long now = System.currentTimeMillis();
    if (lastRenderMs != 0 && now - lastRenderMs < reportIntervalMs) {
      return;
    }
    lastRenderMs = now;
    StringBuilder text = new StringBuilder(title()).append('\n')
        .append(new GsonBuilder().setPrettyPrinting().create().toJson(debugInfo));
    if (extraAppInfo != null) {
      text.append('\n').append(extraAppInfo);
    }
    if (appPlayRetryInfo != null) {
      text.append('\n').append(appPlayRetryInfo);
    }
    infoView.setText(text);
  }
}
