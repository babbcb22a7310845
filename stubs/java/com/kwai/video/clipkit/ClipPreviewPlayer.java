// A stand-in for ClipKit's preview player (a layer over the native EditorSdk2 player): the session
// and QoS settings are kept, and fallback listeners are held for the engine's decoder fallbacks,
// which never happen here.
package com.kwai.video.clipkit;

import android.content.Context;

import com.kwai.video.clipkit.log.ClipEditExtraInfo;
import com.kwai.video.editorsdk2.PreviewPlayer;

import java.util.concurrent.CopyOnWriteArrayList;

public class ClipPreviewPlayer extends PreviewPlayer {
    private final CopyOnWriteArrayList<OnErrorFallbackListener> fallbackListeners = new CopyOnWriteArrayList<>();
    private String sessionId;
    private ClipEditExtraInfo extraInfo;
    private boolean updateQos;

    public ClipPreviewPlayer(Context context) {
        super(context);
    }

    public void setSessionId(String sessionId, ClipEditExtraInfo extraInfo) {
        this.sessionId = sessionId;
        this.extraInfo = extraInfo;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void enableUpdateQos(boolean enable) {
        updateQos = enable;
    }

    public void addOnErrorFallbackListener(OnErrorFallbackListener listener) {
        if (listener != null) fallbackListeners.addIfAbsent(listener);
    }

    public void removeOnErrorFallbackListener(OnErrorFallbackListener listener) {
        fallbackListeners.remove(listener);
    }

    public interface OnErrorFallbackListener {
        void onErrorFallback(PreviewPlayer player);
    }
}
