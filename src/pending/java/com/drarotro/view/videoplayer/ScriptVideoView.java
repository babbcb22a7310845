/*
 * Script video player that uses the script_video_layout resource and, unlike RoundVideoView,
 * resizes both the player container and the cover whenever its layout is refreshed.
 */
package com.drarotro.view.videoplayer;

import android.content.Context;
import android.util.AttributeSet;

public class ScriptVideoView extends SampleCoverVideo {

    public ScriptVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void refreshLayout() {
        updateLayout();
        updateCoverLayout();
    }

    @Override
    public int getLayoutId() {
        return com.drarotro.R.layout.script_video_layout;
    }
}
