package com.kwai.photopick.album;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.kwai.library.widget.popup.toast.Toast2;
import com.kwai.photopick.R;
import com.kwai.photopick.album.entity.MediaExp;
import com.kwai.photopick.album.entity.RecommendMediaCategory;
import com.kwai.photopick.album.entity.params.MimeType;
import com.kwai.photopick.album.entity.params.PhotoPickInitParams;
import com.kwai.photopick.album.entity.params.PickMode;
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

/** The photo picker embedded in a host: the media picked in its grid come back to the host's PickResultListener. */
@RunWith(RobolectricTestRunner.class)
public class AlbumPickerTest {

  @Rule public TemporaryFolder folder = new TemporaryFolder();

  private Application app;
  private final List<String> paths = new ArrayList<>();

  /** A screen that embeds the picker as the app's picking screen does. */
  public static class PickerHost extends AppCompatActivity implements PickResultListener {
    AlbumPicker picker;
    List<MediaExp> picked;
    PickMode pickMode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
      setTheme(androidx.appcompat.R.style.Theme_AppCompat_NoActionBar);
      super.onCreate(savedInstanceState);
      FrameLayout root = new FrameLayout(this);
      root.setId(View.generateViewId());
      setContentView(root);
      PhotoPickInitParams params = new PhotoPickInitParams(PickMode.NORMAl, SelectMode.MULTI_SELECT, MimeType.PICTURE,
          new ArrayList<>(), "test", null, 0, 0, "");
      picker = AlbumPicker.Factory.create(this, getIntent(), params, type -> Observable.<List<RecommendMediaCategory>>empty());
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
    RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
    RxJavaPlugins.setComputationSchedulerHandler(s -> Schedulers.trampoline());
    RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
    PhotoPickInitializer.INSTANCE.initialize(app, new PhotoPickConfig.Builder().build());
    Toast2.setDefaultBuilder(new Toast2.Builder());
    shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    Robolectric.setupContentProvider(MediaLoaderTest.FakeMediaProvider.class, "media");
    for (int i = 0; i < 3; i++) {
      File image = folder.newFile("photo" + i + ".jpg");
      try (FileOutputStream out = new FileOutputStream(image)) {
        out.write(new byte[] {1, 2, 3});
      }
      paths.add(image.getPath());
      ContentValues v = new ContentValues();
      v.put("_data", image.getPath());
      v.put("media_type", MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE);
      v.put("duration", 0);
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
    RxJavaPlugins.reset();
    RxAndroidPlugins.reset();
  }

  @Test
  public void picksPhotosAndReturnsThemToTheHost() {
    PickerHost host = Robolectric.buildActivity(PickerHost.class, new Intent(app, PickerHost.class)).setup().get();
    shadowOf(Looper.getMainLooper()).idle();
    RecyclerView grid = host.findViewById(R.id.album_view_list);
    assertNotNull("the picker's grid is shown", grid);
    grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
    grid.layout(0, 0, 1080, 1920);
    assertEquals(3, grid.getAdapter().getItemCount());

    grid.getChildAt(2).findViewById(R.id.media_pick_num_area).performClick();
    grid.getChildAt(0).findViewById(R.id.media_pick_num_area).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    assertNull("nothing is returned before the confirm", host.picked);

    host.findViewById(R.id.next_step).performClick();
    shadowOf(Looper.getMainLooper()).idle();

    assertNotNull(host.picked);
    assertEquals(2, host.picked.size());
    assertEquals(paths.get(2), host.picked.get(0).getMedia().path);
    assertEquals(paths.get(0), host.picked.get(1).getMedia().path);
    assertNull("a normal pick has no clip range", host.picked.get(0).getTimeRange());
    assertEquals(PickMode.NORMAl, host.pickMode);
  }
}
