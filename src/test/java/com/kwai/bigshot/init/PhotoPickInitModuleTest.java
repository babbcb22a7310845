/*
 * Checks that the album's VideoPlayer2, as the start configured it in PhotoPickManager, stops the
 * previous player when setSource is given a new file on the same view.
 */
package com.kwai.bigshot.init;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.kwai.photopick.album.PhotoPickConfig;
import com.kwai.photopick.album.PhotoPickManager;
import com.kwai.photopick.album.entity.TimeRange;
import com.kwai.video.clipkit.ClipPreviewTextureView;
import com.kwai.video.editorsdk2.PreviewPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The picker's preview player that the app's start sets up. */
@RunWith(RobolectricTestRunner.class)
public class PhotoPickInitModuleTest {

    @Test
    public void aNewSourceReleasesThePlayerOfThePreviousOne() {
        PhotoPickConfig.VideoPlayer2 preview = PhotoPickManager.INSTANCE.getAlbumConfig();
        ClipPreviewTextureView view = new ClipPreviewTextureView(RuntimeEnvironment.getApplication());
        preview.setSource(view, "/sdcard/DCIM/a.mp4", new TimeRange(0.0, 2.0));
        preview.play();
        // The player is read from the view after play, so first is the player created for a.mp4.
        PreviewPlayer first = view.getPreviewPlayer();
        assertTrue(first.isPlaying());

        preview.setSource(view, "/sdcard/DCIM/b.mp4", new TimeRange(0.0, 2.0));
        // The same view gets the new source, and the old player must already be stopped when
        // setSource returns.
        assertFalse(first.isPlaying());
        // Pauses the player now serving b.mp4 before the test ends.
        preview.pause();
    }
}
