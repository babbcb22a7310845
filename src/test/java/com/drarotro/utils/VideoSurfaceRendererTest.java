/*
 * Tests that the video renderer resumes playback after a pause and reports a failed load once to
 * its error listener, using Robolectric's shadow media player. Each test registers what the shadow
 * player should do for a path before readyRenderer builds the renderer and calls onSurfaceCreated,
 * then loads that path.
 */
package com.drarotro.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.opengl.GLSurfaceView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class VideoSurfaceRendererTest {
  private VideoSurfaceRenderer readyRenderer() {
    // the player throws on a call its state does not allow, as a phone's does
    ShadowMediaPlayer.setCreateListener((player, shadow) ->
        shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE));
    Context context = RuntimeEnvironment.getApplication();
    VideoSurfaceRenderer renderer = new VideoSurfaceRenderer(context, new GLSurfaceView(context));
    renderer.onSurfaceCreated(null, null);
    return renderer;
  }

  @Test
  public void startAfterPauseResumesPlayback() {
    String path = "/sdcard/DCIM/Camera/a.mp4";
    // Registers the path as a 10000 ms clip with no preparation delay.
    ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(10000, 0));
    VideoSurfaceRenderer renderer = readyRenderer();
    renderer.load(path, null, 1f);
    renderer.pause(null);

    renderer.start();

    assertTrue(renderer.isPlaying());
  }

  @Test
  public void loadOfMissingVideoReportsError() {
    String path = "/sdcard/DCIM/Camera/missing.mp4";
    // The shadow player throws this IOException when the path is set as its data source.
    ShadowMediaPlayer.addException(DataSource.toDataSource(path), new IOException("missing"));
    VideoSurfaceRenderer renderer = readyRenderer();
    // A one-element array, since the lambda can only capture an effectively final local.
    final int[] errors = new int[1];
    renderer.setErrorListener(() -> {
      errors[0]++;
      return false;
    });

    renderer.load(path, null, 1f);

    assertEquals(1, errors[0]);
  }
}
