/*
 * Puts one image row into the media store through FakeMediaProvider, opens ExportCoverPickActivity
 * with an export path, switches to its album tab, lays out the grid and taps the first cell. It
 * then checks that the activity finishes with RESULT_OK and the image's path under "cover_path".
 * setUp replaces the RxJava IO scheduler with trampoline so the album's media query runs on the
 * calling thread. tearDown resets the plugins so later tests get real schedulers again.
 */
package com.kwai.bigshot.photopick.cover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.kwai.photopick.R;
import com.kwai.photopick.album.PhotoPickConfig;
import com.kwai.photopick.album.PhotoPickInitializer;
import com.velbeno.gifshow.album.repo.MediaLoaderTest;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The export screen's cover picker (ExportCoverPickActivity): a photo tapped in its album tab goes back to the caller as the cover path. */
@RunWith(RobolectricTestRunner.class)
public class ExportCoverPickActivityTest {

  /**
   * Each test gets its own directory, so the expected cover path can be rebuilt from
   * folder.getRoot() and the file name.
   */
  @Rule public TemporaryFolder folder = new TemporaryFolder();

  @Before
  public void setUp() throws IOException {
    Application app = RuntimeEnvironment.getApplication();
    // Trampoline runs IO-scheduled work inline; otherwise the album load would run on a background
    // thread that idling the main looper does not wait for.
    RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
    PhotoPickInitializer.INSTANCE.initialize(app, new PhotoPickConfig.Builder().build());
    shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    // Registers FakeMediaProvider under the "media" authority that MediaStore URIs use, so both
    // the insert below and the album's queries reach it.
    Robolectric.setupContentProvider(MediaLoaderTest.FakeMediaProvider.class, "media");
    File image = folder.newFile("cover.png");
    try (FileOutputStream out = new FileOutputStream(image)) {
      // Three bytes make the file exist and be non-empty; the size and dimensions the album sees
      // come from the row's columns, not from the file.
      out.write(new byte[] {1, 2, 3});
    }
    ContentValues v = new ContentValues();
    v.put("_data", image.getPath());
    v.put("media_type", MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE);
    // Keys are raw MediaStore column names; the row claims a 100x100 image of 1000 bytes, whatever
    // the file holds.
    v.put("date_added", 100);
    v.put("date_modified", 100);
    v.put("_size", 1000);
    v.put("width", 100);
    v.put("height", 100);
    app.getContentResolver().insert(MediaStore.Files.getContentUri("external"), v);
  }

  @After
  public void tearDown() {
    RxJavaPlugins.reset();
  }

  @Test
  public void tappingAPhotoReturnsItAsTheCover() throws IOException {
    // As ExportVideoFragment2 starts it (request code 1009) for the exported video.
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExportCoverPickActivity.class)
        .putExtra("media_path", folder.newFile("export.mp4").getPath());
    ExportCoverPickActivity activity = Robolectric.buildActivity(ExportCoverPickActivity.class, intent).setup().get();
    ((TabLayout) activity.findViewById(com.drarotro.R.id.cover_select_tab)).getTabAt(1).select();
    // Runs the tab switch and the album load posted to the main looper before the grid is read.
    shadowOf(Looper.getMainLooper()).idle();
    RecyclerView grid = activity.findViewById(R.id.album_view_list);
    assertNotNull(grid);
    // A RecyclerView creates child views only once measured and laid out; without this,
    // getChildAt(0) would have nothing to return.
    grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
    grid.layout(0, 0, 1080, 1920);
    // The activity must still be open before the tap, so finishing afterwards is shown to come
    // from the tap.
    assertFalse(activity.isFinishing());

    // The first cell is the only image inserted in setUp; the click goes to its media_preview
    // view.
    grid.getChildAt(0).findViewById(R.id.media_preview).performClick();
    shadowOf(Looper.getMainLooper()).idle();

    assertTrue(activity.isFinishing());
    assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    // Rebuilt from the folder root and "cover.png", the same path stored in the _data column in
    // setUp.
    assertEquals(new File(folder.getRoot(), "cover.png").getPath(),
        shadowOf(activity).getResultIntent().getStringExtra("cover_path"));
  }
}
