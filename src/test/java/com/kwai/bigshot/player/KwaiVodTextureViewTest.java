/*
 * Gives a KwaiVodTextureView a surface, binds a PlayerController and plays a manifest of duration
 * 1000. It then advances the main looper's clock to check that isPlaying and isCompleted swap once
 * the end of the video is reached.
 */
package com.kwai.bigshot.player;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.SurfaceTexture;
import android.os.Looper;

import com.kwai.video.ksvodplayerkit.MultiRate.KSVodAdaptationModel;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The video's texture view reports the state of the player bound to it. */
@RunWith(RobolectricTestRunner.class)
public class KwaiVodTextureViewTest {

    @Test
    public void aVideoPlayedToItsEndIsCompletedAndOnePlayingIsNot() {
        KwaiVodTextureView view = new KwaiVodTextureView(RuntimeEnvironment.getApplication(), null);
        view.onSurfaceTextureAvailable(new SurfaceTexture(0), 320, 180);
        view.bindPlayer(new PlayerController());
        KSVodAdaptationModel manifest = new KSVodAdaptationModel();
        // 1000 matches the 1000 ms the clock is advanced below, so that advance reaches exactly
        // the end.
        manifest.duration = 1000;
        view.playWhenReady(null, new PlayData(null, manifest));
        // idle runs only tasks due now, so playback starts without any time passing.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(view.isPlaying());
        assertFalse(view.isCompleted());

        // Advancing the paused clock by the full duration carries playback to its end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertFalse(view.isPlaying());
        assertTrue(view.isCompleted());
    }
}
