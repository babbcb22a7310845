/*
 * Opens the picker's preview activity under Robolectric with the extras it reads and checks four
 * paths. A template-mode preview returns the clip start chosen on its time axis. A video preview
 * drives the configured player with play and stop as it is tapped and paused. A preview closed for
 * an empty path does not block the next launch. A preview started without media finishes as
 * canceled. Results are read back through the activity shadow's result code and intent.
 */
package com.kwai.photopick.album;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.kwai.photopick.R;
import com.kwai.photopick.album.entity.Media;
import com.kwai.photopick.album.entity.params.PickMode;
import com.kwai.photopick.album.entity.params.SelectMode;
import com.kwai.photopick.album.ui.widget.timeline.SimpleTimeAxisView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The picker's preview in template mode: the clip start picked on the time axis goes back with the media. */
@RunWith(RobolectricTestRunner.class)
public class PhotoPickPreviewActivityTest {

  @Test
  public void templatePreviewReturnsTheClipStartFromTheAxis() {
    // Set up before the activity is built; the player test below shows the preview uses the config
    // given here.
    PhotoPickManager.INSTANCE.setUp(RuntimeEnvironment.getApplication(), new PhotoPickConfig.Builder().build());
    Media video = new Media("7", "/sdcard/DCIM/v.mp4", 10000, 0, 1);
    // Template mode with a 10 000 ms video, a 2000 ms clip length and a clip start of 0; the
    // select and pick modes are passed as enum ordinals.
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoPickPreviewActivity.class)
        .putExtra("data_current_media", video)
        .putExtra("data_current_tag", -1)
        .putExtra("video_select_mode", SelectMode.MULTI_SELECT.ordinal())
        .putExtra("pick_mode", PickMode.TEMPLATE.ordinal())
        .putExtra("clip_dur", 2000.0)
        .putExtra("clip_start_time", 0.0);
    PhotoPickPreviewActivity activity = Robolectric.buildActivity(PhotoPickPreviewActivity.class, intent).setup().get();
    shadowOf(Looper.getMainLooper()).idle();
    // Template mode shows the crop time line.
    assertEquals(View.VISIBLE, activity.findViewById(R.id.crop_time_line_parent).getVisibility());

    SimpleTimeAxisView axis = activity.findViewById(R.id.album_time_axis);
    // Scrolls to the pixel position of 3000 ms, then reads the start back through positionToMs, so
    // the check does not depend on exact rounding between milliseconds and pixels.
    axis.scrollTo(axis.msToPosition(3000.0), 0);
    double start = axis.positionToMs(axis.getScrollX());
    // The check only needs the start to have moved away from 0, whatever value the conversion
    // gives.
    assertNotEquals(0.0, start, 0.01);
    // Confirming finishes the preview with the axis start in its result.
    activity.findViewById(R.id.sure_btn).performClick();

    assertTrue(activity.isFinishing());
    assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    Intent result = shadowOf(activity).getResultIntent();
    assertTrue(result.getBooleanExtra("data_is_change", false));
    // The returned start matches the value read from the axis, within 0.01 ms.
    assertEquals(start, result.getDoubleExtra("data_clip_start_time", -1), 0.01);
    assertEquals("/sdcard/DCIM/v.mp4", ((Media) result.getSerializableExtra("data_current_media")).path);
  }

  @Test
  public void videoPreviewPlaysWhileShownAndStopsInTheBackground() {
    List<String> calls = new ArrayList<>();
    // Records each call in order; each step checks only the last entry.
    PhotoPickConfig.VideoPlayer2 player = new PhotoPickConfig.VideoPlayer2() {
      @Override public void play() { calls.add("play"); }
      @Override public void stop() { calls.add("stop"); }
    };
    PhotoPickManager.INSTANCE.setUp(RuntimeEnvironment.getApplication(), new PhotoPickConfig.Builder().withVideoPlayer(player).build());
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoPickPreviewActivity.class)
        .putExtra("data_current_media", new Media("8", "/sdcard/DCIM/w.mp4", 10000, 0, 1))
        .putExtra("pick_mode", PickMode.NONE.ordinal());
    ActivityController<PhotoPickPreviewActivity> controller = Robolectric.buildActivity(PhotoPickPreviewActivity.class, intent).setup();
    // Setting up the activity starts playback.
    assertEquals("play", calls.get(calls.size() - 1));
    // A tap on the preview stops a playing video.
    controller.get().findViewById(R.id.preview).performClick();
    assertEquals("stop", calls.get(calls.size() - 1));
    // A second tap; after it, pausing the activity must still end on stop.
    controller.get().findViewById(R.id.preview).performClick();
    controller.pause();
    assertEquals("stop", calls.get(calls.size() - 1));
  }

  @Test
  public void aPreviewClosedForAnEmptyPathLetsTheNextPreviewOpen() {
    // A plain activity to launch from; its shadow records activities started for a result.
    Activity album = Robolectric.buildActivity(Activity.class).setup().get();
    // a media whose path is empty, as launch builds its intent: the preview closes in onCreate
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoPickPreviewActivity.class)
        .putExtra("data_current_media", new Media("6", "", 0, 0, 0));
    // Only created: the preview finishes during onCreate, and it is then destroyed as the system
    // would destroy a closed activity.
    ActivityController<PhotoPickPreviewActivity> empty = Robolectric.buildActivity(PhotoPickPreviewActivity.class, intent).create();
    assertTrue(empty.get().isFinishing());
    empty.destroy();

    // Launches from the plain activity with request code 101 and an image path; a
    // started-for-result intent shows the launch went through after the closed preview.
    PhotoPickPreviewActivity.Launcher.launch(album, 101, new Media("7", "/sdcard/DCIM/p.jpg", 0, 0, 0), 0, 0,
        SelectMode.MULTI_SELECT, "", false, PickMode.NORMAl, null, null);
    assertNotNull("the next preview opens", shadowOf(album).getNextStartedActivityForResult());
  }

  @Test
  public void aPreviewLaunchedWithoutMediaClosesWithTheCanceledResult() {
    // launch allows a null media and writes it as a null extra
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoPickPreviewActivity.class)
        .putExtra("data_current_media", (java.io.Serializable) null);
    PhotoPickPreviewActivity preview = Robolectric.buildActivity(PhotoPickPreviewActivity.class, intent).create().get();
    assertTrue(preview.isFinishing());
    // RESULT_CANCELED is an activity's default when it sets no result.
    assertEquals(Activity.RESULT_CANCELED, shadowOf(preview).getResultCode());
  }
}
