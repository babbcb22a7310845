// A stand-in for ClipKit's GL preview view: a plain TextureView that holds the player it shows
// (the engine draws into it natively); pause and resume pause and resume that player's clock.
package com.kwai.video.clipkit;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

import com.kwai.video.editorsdk2.IPreviewTexture;
import com.kwai.video.editorsdk2.PreviewPlayer;

public class ClipPreviewTextureView extends TextureView implements IPreviewTexture {
    private PreviewPlayer player;
    private boolean wasPlaying;

    public ClipPreviewTextureView(Context context) {
        super(context);
    }

    public ClipPreviewTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setPreviewPlayer(PreviewPlayer player) {
        this.player = player;
    }

    @Override
    public PreviewPlayer getPreviewPlayer() {
        return player;
    }

    @Override
    public void onPause() {
        if (player != null) {
            wasPlaying = player.isPlaying();
            player.pause();
        }
    }

    @Override
    public void onResume() {
        if (player != null && wasPlaying) player.play();
        wasPlaying = false;
    }
}
