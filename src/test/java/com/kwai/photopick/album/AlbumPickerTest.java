/*
 * Runs the album picker in template mode inside a small host activity and checks what it shows and
 * hands back. setUp makes every Rx scheduler run work on the calling thread, initialises the
 * picker, grants storage permissions and fills a fake media provider with three small images.
 * tearDown resets the shared static state. pickIntoTheSlot opens the host with a 3000 ms slot and
 * gives the picker the result a preview would send for a 5 s video. Each test then checks the
 * filled slot, the tip dialog or the list passed to onPicked.
 */
package com.kwai.photopick.album;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.kwai.library.widget.popup.toast.Toast2;
import com.kwai.photopick.R;
import com.kwai.photopick.album.entity.Media;
import com.kwai.photopick.album.entity.MediaExp;
import com.kwai.photopick.album.entity.TimeRange;
import com.kwai.photopick.album.entity.RecommendMediaCategory;
import com.kwai.photopick.album.entity.params.MimeType;
import com.kwai.photopick.album.entity.params.PhotoPickInitParams;
import com.kwai.photopick.album.entity.params.PickMode;
import com.kwai.photopick.album.entity.params.RequestOption;
import com.kwai.photopick.album.entity.params.SelectMode;
import com.velbeno.gifshow.album.repo.MediaLoaderTest;

import io.reactivex.Observable;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The picker in template mode keeps the clip start picked on the time axis and stops at the video's end (PhotoPickActivity embeds the picker as the host here does). */
@RunWith(RobolectricTestRunner.class)
public class AlbumPickerTest {

  /**
   * Holds the image files inserted into the media provider; JUnit deletes them after each test.
   */
  @Rule public TemporaryFolder folder = new TemporaryFolder();

  private Application app;
  /**
   * Paths of the three images, in insertion order.
   */
  private final List<String> paths = new ArrayList<>();

  /** A screen that embeds the picker as the app's picking screen does. */
  public static class PickerHost extends AppCompatActivity implements PickResultListener {
    /**
     * Static because the factory's lambda serves this list for every request, whatever type is
     * asked for; tearDown replaces it so one test's favourites never reach the next.
     */
    static List<RecommendMediaCategory> favourites = new ArrayList<>();
    /**
     * The picker built in onCreate, kept so tests can call its result handler and read its views.
     */
    AlbumPicker picker;
    /**
     * Set by onPicked and null until the picker reports a pick.
     */
    List<MediaExp> picked;
    PickMode pickMode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
      // Set before super.onCreate so the AppCompat decor is built with an AppCompat theme, which
      // AppCompatActivity requires.
      setTheme(androidx.appcompat.R.style.Theme_AppCompat_NoActionBar);
      super.onCreate(savedInstanceState);
      FrameLayout root = new FrameLayout(this);
      // The fragment transaction below needs a container with an id.
      root.setId(View.generateViewId());
      setContentView(root);
      // A slot length above 0 ms selects template mode over videos, with one requested slot of
      // that length. 0, the default when the extra is absent, gives normal multi-select over
      // pictures with no slots.
      double slot = getIntent().getDoubleExtra("template_slot", 0);
      ArrayList<RequestOption> slots = new ArrayList<>();
      if (slot > 0) {
        slots.add(new RequestOption(0, 0, slot));
      }
      PhotoPickInitParams params = new PhotoPickInitParams(slot > 0 ? PickMode.TEMPLATE : PickMode.NORMAl,
          SelectMode.MULTI_SELECT, slot > 0 ? MimeType.VIDEO : MimeType.PICTURE, slots, "test", null, 0, 0, "");
      // Built from the host's own intent and the params above; the pick test relies on picks
      // coming back to this activity's onPicked.
      picker = AlbumPicker.Factory.create(this, getIntent(), params, type -> Observable.just(favourites));
      // commitNow attaches the picker's fragment synchronously, so its views exist as soon as the
      // activity is set up.
      getSupportFragmentManager().beginTransaction().add(root.getId(), picker.getMainFragment()).commitNow();
    }

    @Override
    public void onPicked(List<MediaExp> mediaItems, PickMode pickMode, SelectMode selectMode, Object extra) {
      picked = mediaItems;
      this.pickMode = pickMode;
    }
  }

  @Before
  public void setUp() throws IOException {
    app = RuntimeEnvironment.getApplication();
    // Trampoline schedulers run each Rx task on the calling thread at once, so media loading
    // finishes during setup and idle calls instead of on background threads.
    RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
    RxJavaPlugins.setComputationSchedulerHandler(s -> Schedulers.trampoline());
    RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
    PhotoPickInitializer.INSTANCE.initialize(app, new PhotoPickConfig.Builder().build());
    // Gives Toast2 a default builder so any toast the picker raises can be built.
    Toast2.setDefaultBuilder(new Toast2.Builder());
    shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    // Registers the fake provider under the "media" authority, so the inserts below and the
    // picker's queries both reach it.
    Robolectric.setupContentProvider(MediaLoaderTest.FakeMediaProvider.class, "media");
    for (int i = 0; i < 3; i++) {
      // Each image is a three-byte file, so a real, non-empty file backs each row.
      File image = folder.newFile("photo" + i + ".jpg");
      try (FileOutputStream out = new FileOutputStream(image)) {
        out.write(new byte[] {1, 2, 3});
      }
      paths.add(image.getPath());
      ContentValues v = new ContentValues();
      v.put("_data", image.getPath());
      v.put("media_type", MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE);
      v.put("duration", 0);
      // Dates fall by one per file (100, 99 and 98), so photo0 is the newest row.
      v.put("date_added", 100 - i);
      v.put("date_modified", 100 - i);
      v.put("_size", 1000);
      v.put("width", 100);
      v.put("height", 100);
      app.getContentResolver().insert(MediaStore.Files.getContentUri("external"), v);
    }
  }

  @After
  public void tearDown() {
    // Resets the static favourites, which outlive each activity and test.
    PickerHost.favourites = new ArrayList<>();
    // Restores the real schedulers so the trampoline handlers set in setUp don't leak into other
    // tests.
    RxJavaPlugins.reset();
    RxAndroidPlugins.reset();
  }

  /** The picker in template mode with a 3 s slot, into which the preview hands back a 5 s video. */
  private PickerHost pickIntoTheSlot() {
    // Put as a double, which is what getDoubleExtra reads; an int extra would come back as the
    // default 0 and give normal mode.
    Intent intent = new Intent(app, PickerHost.class).putExtra("template_slot", 3000.0);
    PickerHost host = Robolectric.buildActivity(PickerHost.class, intent).setup().get();
    // Runs the work the picker posted to the main looper while starting.
    shadowOf(Looper.getMainLooper()).idle();

    // the preview hands back a 5 s video whose clip the user moved to start at 4 s
    Media video = new Media("7", "/sdcard/DCIM/v.mp4", 5000, 0, 1);
    // The extras the picker reads from a preview's result: tag -1, the changed flag, the media and
    // a clip start of 4000 ms.
    Intent result = new Intent().putExtra("data_current_tag", -1).putExtra("data_is_change", true)
        .putExtra("data_current_media", video).putExtra("data_clip_start_time", 4000.0);
    // Calls the picker's handler directly with its own request code and RESULT_OK, as the host
    // would when the preview returns.
    host.picker.onActivityResult(host, AlbumPicker.REQUEST_CODE, Activity.RESULT_OK, result);
    shadowOf(Looper.getMainLooper()).idle();
    return host;
  }

  @Test
  public void aFilledSlotReadsTheLengthItAsksFor() {
    RecyclerView slots = pickIntoTheSlot().findViewById(R.id.picked_recycler_view);
    // The label shows the slot's 3000 ms as 3.0 seconds, not the video's 5000 ms.
    assertEquals("3.0", ((TextView) slots.getChildAt(0).findViewById(R.id.media_duration)).getText().toString());
  }

  @Test
  public void theClipTimeTipGoesAtAFingersTap() {
    pickIntoTheSlot();
    // the tip shown at the first pick; a tap on its dim, through its window, lets the user go on
    Dialog tip = ShadowDialog.getLatestDialog();
    assertTrue(tip.isShowing());
    View window = tip.getWindow().getDecorView();
    long now = SystemClock.uptimeMillis();
    // A down and an up at the same point, 50 ms apart, make a tap at half the width and a quarter
    // of the height of the tip's window.
    window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, window.getWidth() / 2f, window.getHeight() / 4f, 0));
    window.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, window.getWidth() / 2f, window.getHeight() / 4f, 0));
    // Runs any work the tap posted before the dialog's state is checked.
    shadowOf(Looper.getMainLooper()).idle();
    assertFalse(tip.isShowing());
  }

  @Test
  public void templatePickKeepsTheClipStartAndStopsAtTheVideosEnd() {
    PickerHost host = pickIntoTheSlot();
    // The next-step button passes the picked items to onPicked.
    host.findViewById(R.id.next_step).performClick();
    shadowOf(Looper.getMainLooper()).idle();

    assertNotNull(host.picked);
    assertEquals(1, host.picked.size());
    assertEquals("/sdcard/DCIM/v.mp4", host.picked.get(0).getMedia().path);
    // the 3 s slot from 4 s would run past the video's end, so the clip ends there
    assertEquals(new TimeRange(4000.0, 5000.0), host.picked.get(0).getTimeRange());
    assertEquals(PickMode.TEMPLATE, host.pickMode);
  }

}
