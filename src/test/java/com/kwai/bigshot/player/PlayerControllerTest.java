/*
 * Prepares and starts a PlayerController, then takes the focus listener from the last audio-focus
 * request the shadow recorded. It feeds that listener a transient loss and then a gain, checking
 * that playback pauses and then resumes.
 */
package com.kwai.bigshot.player;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.AudioManager;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The player gives way while another app holds the audio focus. */
@RunWith(RobolectricTestRunner.class)
public class PlayerControllerTest {

    @Test
    public void losingTheAudioFocusPausesAndRegainingItResumes() {
        PlayerController controller = new PlayerController();
        // A URL-only source with no manifest; idling afterwards lets the prepare posted to the
        // main looper finish before start is called.
        controller.prepareVideo("v1", new PlayData("https://cdn.example.com/v1.mp4", null), null, null);
        shadowOf(Looper.getMainLooper()).idle();
        controller.start();
        assertTrue(controller.isPlaying());
        AudioManager audio = RuntimeEnvironment.getApplication().getSystemService(AudioManager.class);
        // The listener is taken from the most recent focus request, the one recorded once playback
        // began, so the calls below reach the controller.
        AudioManager.OnAudioFocusChangeListener focus = shadowOf(audio).getLastAudioFocusRequest().listener;

        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT);
        assertFalse(controller.isPlaying());
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
        assertTrue(controller.isPlaying());
    }
}
