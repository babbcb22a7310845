/*
 * Runs the album activity against a fake media content provider, which is filled with five camera
 * images before each test. Every RxJava scheduler is replaced by the trampoline, so loading
 * finishes on the test thread. Each test opens the activity with extras and idles the main looper.
 * It lays out the grid at 1080x1920 so its rows exist, then clicks through the preview, album
 * list, pick badges and Next, checking views, toasts and the result intent.
 */
package com.velbeno.gifshow.album;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.kwai.library.widget.popup.toast.Toast2;
import com.velbeno.gifshow.album.impl.AlbumComponent;
import com.velbeno.gifshow.album.repo.MediaLoaderTest;
import com.velbeno.gifshow.album.vm.viewdata.ViewData;
import com.velbeno.gifshow.models.QMedia;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The album screen lists the device's media from MediaStore, selects within its limits and returns the selection. */
@RunWith(RobolectricTestRunner.class)
public class AlbumActivityTest {

  private Application app;

  @Before
  public void setUp() {
    app = RuntimeEnvironment.getApplication();
    // The trampoline runs each task on the calling thread, queued behind the current one, so IO,
    // computation and main work all finish within the scheduling call.
    Scheduler now = Schedulers.trampoline();
    AlbumComponent.init(app, new ISchedulers() {
      @Override public Scheduler getIoScheduler() { return now; }
      @Override public Scheduler getMainScheduler() { return now; }
      @Override public Scheduler getComputationScheduler() { return now; }
      @Override public Scheduler getSingleScheduler() { return now; }
    });
    // The app sets the toasts' default builder at start.
    Toast2.setDefaultBuilder(new Toast2.Builder());
    shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    // The fake provider is registered under the media authority that MediaStore URIs use, so the
    // queries on those URIs reach it.
    Robolectric.setupContentProvider(MediaLoaderTest.FakeMediaProvider.class, "media");
    // Modified times run from 100 down to 96, so 0.jpg is the newest, and grid child i is expected
    // to show i.jpg.
    for (int i = 0; i < 5; i++) {
      addImage("/sdcard/DCIM/Camera/" + i + ".jpg", 100 - i);
    }
  }

  /**
   * Inserts one 100x100, 1000-byte still image with equal added and modified times into the
   * external files table, using MediaStore's column names.
   */
  private void addImage(String path, long modified) {
    ContentValues v = new ContentValues();
    v.put("_data", path);
    v.put("media_type", MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE);
    v.put("duration", 0);
    v.put("date_added", modified);
    v.put("date_modified", modified);
    v.put("_size", 1000);
    v.put("width", 100);
    v.put("height", 100);
    app.getContentResolver().insert(MediaStore.Files.getContentUri("external"), v);
  }

  private ActivityController<AlbumActivity> open(Bundle extras) {
    Intent intent = new Intent(app, AlbumActivity.class).putExtras(extras);
    ActivityController<AlbumActivity> controller = Robolectric.buildActivity(AlbumActivity.class, intent).setup();
    // setup runs create, start and resume, and idling the looper then runs whatever those steps
    // posted.
    shadowOf(Looper.getMainLooper()).idle();
    return controller;
  }

  private static RecyclerView grid(Activity activity) {
    RecyclerView list = activity.findViewById(R.id.album_view_list);
    assertNotNull("the album grid is shown", list);
    // Without an explicit measure and layout, the RecyclerView has no children under Robolectric;
    // at 1080x1920 all five rows are laid out.
    list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
    list.layout(0, 0, 1080, 1920);
    return list;
  }

  @Test
  public void opensAndListsMediaNewestFirst() {
    AlbumActivity activity = open(new Bundle()).get();
    RecyclerView list = grid(activity);
    assertEquals(5, list.getAdapter().getItemCount());
    assertEquals(5, list.getChildCount());
    // The media item is read from the preview view's tag, keyed by ksa_media_item.
    QMedia first = (QMedia) list.getChildAt(0).findViewById(R.id.media_preview).getTag(R.id.ksa_media_item);
    assertEquals("/sdcard/DCIM/Camera/0.jpg", first.path);
  }

  @Test
  public void tapOpensThePreviewAndBackClosesIt() {
    AlbumActivity activity = open(new Bundle()).get();
    grid(activity).getChildAt(1).findViewById(R.id.media_preview).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    TextView title = activity.findViewById(R.id.choice_circle);
    assertNotNull("the preview is shown", title);
    // Child 1 is the second item, so the preview's counter reads position 2 of the 5 items.
    assertEquals("2/5", title.getText().toString());

    activity.onBackPressed();
    shadowOf(Looper.getMainLooper()).idle();
    assertNull(activity.findViewById(R.id.choice_circle));
    // Back closes only the preview; the activity stays open.
    assertFalse(activity.isFinishing());
  }

  @Test
  public void pickingAnAlbumShowsOnlyItsMedia() {
    // x.jpg has the oldest time, 50, and the only parent folder other than Camera.
    addImage("/sdcard/Pictures/Other/x.jpg", 50);
    AlbumActivity activity = open(new Bundle()).get();
    assertEquals(6, grid(activity).getAdapter().getItemCount());

    activity.findViewById(R.id.photo_picker_title_bar).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    RecyclerView albums = activity.findViewById(R.id.recycler_view);
    albums.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
    albums.layout(0, 0, 1080, 1920);
    // Two folder entries are expected, and the test then looks for the one labelled Other.
    assertEquals(2, albums.getAdapter().getItemCount());
    View other = null;
    for (int i = 0; i < albums.getChildCount(); i++) {
      TextView label = albums.getChildAt(i).findViewById(R.id.label);
      // contentEquals compares the label's CharSequence without converting it; if several rows
      // matched, the last one would be kept.
      if ("Other".contentEquals(label.getText())) {
        other = albums.getChildAt(i);
      }
    }
    assertNotNull("the Other folder is listed", other);
    other.performClick();
    shadowOf(Looper.getMainLooper()).idle();

    // Choosing a folder closes the folder list, so its RecyclerView is gone from the hierarchy.
    assertNull("the list closes", activity.findViewById(R.id.recycler_view));
    RecyclerView list = grid(activity);
    assertEquals(1, list.getAdapter().getItemCount());
    QMedia only = (QMedia) list.getChildAt(0).findViewById(R.id.media_preview).getTag(R.id.ksa_media_item);
    assertEquals("/sdcard/Pictures/Other/x.jpg", only.path);
  }

  @Test
  public void pickNumberIsShownAtTheBadgeTextSize() {
    RecyclerView list = grid(open(new Bundle()).get());
    list.getChildAt(0).findViewById(R.id.media_pick_num_area).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    TextView num = list.getChildAt(0).findViewById(R.id.media_pick_num);
    assertEquals("1", num.getText().toString());
    // 12sp converted with the app's display metrics gives the expected badge text size in pixels.
    float badge = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, app.getResources().getDisplayMetrics());
    assertEquals(badge, num.getTextSize(), 0.01f);
  }

  @Test
  public void selectsWithinTheLimitAndReturnsTheSelection() {
    Bundle extras = new Bundle();
    // The limit options are written into the extras bundle before the intent is built, capping the
    // selection at two.
    AlbumLimitOptions.getDefault().setMaxCount(2).build().writeToBundle(extras);
    AlbumActivity activity = open(extras).get();
    RecyclerView list = grid(activity);
    // a finger on Next with nothing picked says what is missing
    View next = activity.findViewById(R.id.next_step);
    long now = SystemClock.uptimeMillis();
    // Next receives a raw down and up pair, 50 ms apart, at (1, 1) inside the view, instead of
    // performClick.
    next.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
    next.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1, 1, 0));
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals("Select at least one item", ShadowToast.getTextOfLatestToast());

    // Child 3 is picked first and child 1 second, so the pick numbers follow the tapping order,
    // not the grid order.
    list.getChildAt(3).findViewById(R.id.media_pick_num_area).performClick();
    list.getChildAt(1).findViewById(R.id.media_pick_num_area).performClick();
    // the third pick is over the limit of two and is refused
    list.getChildAt(0).findViewById(R.id.media_pick_num_area).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals("You can select up to 2 items", ShadowToast.getTextOfLatestToast());
    // Child 1 shows its pick number, 2, and the refused third pick leaves the count at two.
    assertEquals("2", ((TextView) list.getChildAt(1).findViewById(R.id.media_pick_num)).getText().toString());

    activity.findViewById(R.id.next_step).performClick();
    shadowOf(Looper.getMainLooper()).idle();

    // With two items picked, Next finishes the activity with RESULT_OK.
    assertTrue(activity.isFinishing());
    assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    // The result carries the picked items as a serializable list of ViewData under
    // album_data_list.
    @SuppressWarnings("unchecked")
    List<ViewData> result = (List<ViewData>) shadowOf(activity).getResultIntent().getSerializableExtra("album_data_list");
    List<String> paths = new ArrayList<>();
    for (ViewData data : result) {
      paths.add(data.getPath());
    }
    // The paths come back in pick order, 3.jpg then 1.jpg.
    assertEquals(List.of("/sdcard/DCIM/Camera/3.jpg", "/sdcard/DCIM/Camera/1.jpg"), paths);
  }
}
