package com.kwai.photopick.album;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ContentValues;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.kwai.photopick.R;
import com.kwai.photopick.album.custom.CoverAlbumFragmentVB;
import com.kwai.photopick.album.custom.CoverAssetItemVB;
import com.velbeno.gifshow.album.AlbumConfig2;
import com.velbeno.gifshow.album.AlbumFragmentFactory;
import com.velbeno.gifshow.album.AlbumLimitOptions;
import com.velbeno.gifshow.album.AlbumOptions;
import com.velbeno.gifshow.album.AlbumOptions2;
import com.velbeno.gifshow.album.util.SelectionIndexes;
import com.velbeno.gifshow.album.viewbinder.AbsAlbumAssetItemViewBinder;
import com.velbeno.gifshow.album.viewbinder.AbsAlbumFragmentViewBinder;
import com.velbeno.gifshow.album.repo.MediaLoaderTest;
import com.velbeno.gifshow.base.fragment.ViewBinderConfig;

import io.reactivex.android.plugins.RxAndroidPlugins;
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

/** The cover picker's album page: a tap on a photo hands its path to the screen as the cover. */
@RunWith(RobolectricTestRunner.class)
public class CoverPickTest {

  @Rule public TemporaryFolder folder = new TemporaryFolder();

  /** Embeds the album with the cover binders, single select, photos only, as the cover screen does. */
  public static class CoverHost extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
      setTheme(androidx.appcompat.R.style.Theme_AppCompat_NoActionBar);
      super.onCreate(savedInstanceState);
      FrameLayout root = new FrameLayout(this);
      root.setId(View.generateViewId());
      setContentView(root);
      AlbumOptions2 options = new AlbumOptions2.Builder()
          .setAlbumOptions(new AlbumOptions.Builder().hideSingleTab(false).tabList(SelectionIndexes.secondOnly).defaultTab(1).build())
          .setLimitOptions(new AlbumLimitOptions.Builder().singleSelect(true).build())
          .setUiOptions(new AlbumConfig2.Builder().setListColumnCount(3).setEnableSelectDirectory(false).build())
          .setFragmentConfig(new ViewBinderConfig()
              .setViewBinder(AbsAlbumFragmentViewBinder.class, CoverAlbumFragmentVB.class)
              .setViewBinder(AbsAlbumAssetItemViewBinder.class, CoverAssetItemVB.class))
          .build();
      getSupportFragmentManager().beginTransaction()
          .add(root.getId(), AlbumFragmentFactory.create(this, options).getBaseFragment()).commitNow();
    }
  }

  @Before
  public void setUp() throws IOException {
    Application app = RuntimeEnvironment.getApplication();
    RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
    RxJavaPlugins.setComputationSchedulerHandler(s -> Schedulers.trampoline());
    RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
    PhotoPickInitializer.INSTANCE.initialize(app, new PhotoPickConfig.Builder().build());
    shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    Robolectric.setupContentProvider(MediaLoaderTest.FakeMediaProvider.class, "media");
    File image = folder.newFile("cover.png");
    try (FileOutputStream out = new FileOutputStream(image)) {
      out.write(new byte[] {1, 2, 3});
    }
    ContentValues v = new ContentValues();
    v.put("_data", image.getPath());
    v.put("media_type", MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE);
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
    RxAndroidPlugins.reset();
  }

  @Test
  public void tappingAPhotoMakesItTheCover() {
    CoverHost host = Robolectric.buildActivity(CoverHost.class).setup().get();
    shadowOf(Looper.getMainLooper()).idle();
    CoverViewModel cover = new ViewModelProvider(host).get(CoverViewModel.class);
    RecyclerView grid = host.findViewById(R.id.album_view_list);
    assertNotNull(grid);
    grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
    grid.layout(0, 0, 1080, 1920);
    assertNull(cover.getCover().getValue());

    grid.getChildAt(0).findViewById(R.id.media_preview).performClick();

    assertEquals(new File(folder.getRoot(), "cover.png").getPath(), cover.getCover().getValue());
  }
}
