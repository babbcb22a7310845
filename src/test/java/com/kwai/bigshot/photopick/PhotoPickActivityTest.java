/*
 * These tests drive the picker against a fake media provider. setUp seeds it with one photo at the
 * top level, two in an Other folder and one 10 s video. The Rx io, computation and main schedulers
 * are swapped for trampoline, so media loads run at once on the calling thread. Each test starts
 * the picker as a caller would. Helpers then open the recorded start, bring an album tab to the
 * front, lay out its grid at 1080×1920, tap cells 0.8 s apart and hand a preview's result back.
 * Results are read from started intents, the Project bytes in "edit_data", result codes and the
 * AlbumAssetViewModel selection. tearDown resets the Rx hooks for later tests.
 */
package com.kwai.bigshot.photopick;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.kwai.library.widget.viewpager.tabstrip.PagerSlidingTabStrip;

import com.drarotro.videostudio.ui.editor.EditorActivity;
import com.kwai.photopick.R;
import com.kwai.bigshot.utils.PathUtil;
import com.kwai.photopick.album.PhotoPickManager;
import com.kwai.photopick.album.PhotoPickPreviewActivity;
import com.kwai.photopick.album.entity.Media;
import com.kwai.photopick.album.entity.RecommendMediaCategory;
import com.kwai.photopick.album.ui.widget.timeline.SimpleTimeAxisView;
import com.kwai.photopick.album.entity.params.MimeType;
import com.kwai.photopick.album.entity.params.PickMode;
import com.kwai.photopick.album.entity.params.SelectMode;
import com.kwai.editor_module.proto.Project;
import com.velbeno.gifshow.album.home.AlbumAssetFragment;
import com.velbeno.gifshow.album.vm.AlbumAssetViewModel;
import com.velbeno.gifshow.album.repo.MediaLoaderTest;

import io.reactivex.Observable;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

/** The app's picker screen (PhotoPickActivity) opened as its callers open it: pick, preview, favourites, template clip start. */
@RunWith(RobolectricTestRunner.class)
public class PhotoPickActivityTest {

  /**
   * Each test gets a fresh directory for the seeded files, and the rule deletes it afterwards.
   */
  @Rule public TemporaryFolder folder = new TemporaryFolder();

  private Application app;
  /**
   * This is the seeded video's path, compared with the path the extract test gets back.
   */
  private String video;

  @Before
  public void setUp() throws IOException {
    app = RuntimeEnvironment.getApplication();
    RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
    RxJavaPlugins.setComputationSchedulerHandler(s -> Schedulers.trampoline());
    RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
    // Storage permissions are granted before any picker opens, so the album reads media instead of
    // asking.
    shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    // Registering under the "media" authority routes the content resolver's MediaStore queries to
    // FakeMediaProvider.
    Robolectric.setupContentProvider(MediaLoaderTest.FakeMediaProvider.class, "media");
    insert("photo0.jpg", MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE, 0, 100);
    // The Other directory must exist first, since TemporaryFolder.newFile does not create parent
    // directories.
    folder.newFolder("Other");
    insert("Other/photo1.jpg", MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE, 0, 99);
    insert("Other/photo2.jpg", MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE, 0, 98);
    // The video is 10000 ms long; photos pass a duration of 0.
    video = insert("clip.mp4", MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO, 10000, 200);
  }

  @After
  public void tearDown() {
    RxJavaPlugins.reset();
    RxAndroidPlugins.reset();
  }

  /**
   * This writes three bytes so that a real non-empty file exists. It inserts a row with a fixed
   * size of 1000 and 100×100 dimensions, then returns the file's path.
   */
  private String insert(String name, int type, long duration, long date) throws IOException {
    File file = folder.newFile(name);
    try (FileOutputStream out = new FileOutputStream(file)) {
      out.write(new byte[] {1, 2, 3});
    }
    ContentValues v = new ContentValues();
    v.put("_data", file.getPath());
    v.put("media_type", type);
    v.put("duration", duration);
    v.put("date_added", date);
    v.put("date_modified", date);
    v.put("_size", 1000);
    v.put("width", 100);
    v.put("height", 100);
    app.getContentResolver().insert(MediaStore.Files.getContentUri("external"), v);
    // what a video file tells of itself: width, height, rotation
    DataSource source = DataSource.toDataSource(file.getPath());
    ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "100");
    ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "100");
    ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION, "0");
    return file.getPath();
  }

  /** Opens the PhotoPickActivity that the caller started (after any other screen it started first). */
  private static PhotoPickActivity open(Activity caller) {
    Intent next;
    // Started intents are drained in order, and any start that is not the picker is dropped. If
    // the queue empties first, the test fails with an AssertionError.
    while ((next = shadowOf(caller).getNextStartedActivity()) != null) {
      if (next.getComponent().getClassName().equals(PhotoPickActivity.class.getName())) {
        PhotoPickActivity pick = Robolectric.buildActivity(PhotoPickActivity.class, next).setup().get();
        // This idle runs what the picker posted during setup, such as its first media load.
        shadowOf(Looper.getMainLooper()).idle();
        return pick;
      }
    }
    throw new AssertionError("PhotoPickActivity was not started");
  }

  /** The grid of the album tab in front (0 videos, 1 photos, 2 all), laid out as on a phone. */
  private static RecyclerView grid(PhotoPickActivity pick, int tab) {
    ((ViewPager) pick.findViewById(R.id.view_pager)).setCurrentItem(tab);
    // The idle lets the pager resume the chosen page. The search then looks through every
    // top-level fragment's child fragments for the resumed AlbumAssetFragment.
    shadowOf(Looper.getMainLooper()).idle();
    for (Fragment album : pick.getSupportFragmentManager().getFragments()) {
      for (Fragment page : album.getChildFragmentManager().getFragments()) {
        if (page instanceof AlbumAssetFragment && page.isResumed()) {
          RecyclerView grid = page.getView().findViewById(R.id.album_view_list);
          // The grid is measured and laid out by hand so it creates its cell views; tap's
          // getChildAt depends on those views.
          grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
              View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
          grid.layout(0, 0, 1080, 1920);
          return grid;
        }
      }
    }
    throw new AssertionError("no album tab in front");
  }

  /** A tap on a cell's view, 0.8 s (wall clock) after the last: the cells ignore quicker taps. */
  private static void tap(RecyclerView grid, int item, int view) throws InterruptedException {
    // The sleep comes before the tap, so consecutive taps are at least 0.8 s of real time apart.
    Thread.sleep(800);
    // item indexes the grid's laid-out child views, not adapter positions.
    grid.getChildAt(item).findViewById(view).performClick();
    shadowOf(Looper.getMainLooper()).idle();
  }

  /** The preview, finished, hands its result back to the picker and closes. */
  private static void back(PhotoPickActivity pick, Intent toPreview, ActivityController<PhotoPickPreviewActivity> preview) {
    // The preview must already have finished itself. Its result code and intent are then delivered
    // to the picker against the request that started it.
    assertTrue(preview.get().isFinishing());
    shadowOf(pick).receiveResult(toPreview, shadowOf(preview.get()).getResultCode(), shadowOf(preview.get()).getResultIntent());
    // The preview is torn down only after its result has been handed over.
    preview.pause().stop().destroy();
    shadowOf(Looper.getMainLooper()).idle();
  }

  @Test
  public void createButtonPicksSeveralFromAnAlbumAndOpensTheEditorWithThem() throws Exception {
    Activity home = Robolectric.buildActivity(Activity.class).setup().get();
    PhotoPickActivity.Companion.start(home, "edit_icon");
    PhotoPickActivity pick = open(home);
    // Tab 0 counts the single video and tab 1 counts the three photos.
    assertEquals("the videos tab", 1, grid(pick, 0).getAdapter().getItemCount());
    assertEquals("the photos tab", 3, grid(pick, 1).getAdapter().getItemCount());

    // Clicking the title bar opens the album list, which is laid out the same way as the grids.
    pick.findViewById(R.id.photo_picker_title_bar).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    RecyclerView albums = pick.findViewById(R.id.recycler_view);
    albums.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
    albums.layout(0, 0, 1080, 1920);
    for (int i = 0; i < albums.getChildCount(); i++) {
      // The row labelled Other is clicked. The loop keeps scanning after a match, so a second row
      // with the same label would also be clicked.
      if ("Other".contentEquals(((TextView) albums.getChildAt(i).findViewById(R.id.label)).getText())) {
        albums.getChildAt(i).performClick();
      }
    }
    shadowOf(Looper.getMainLooper()).idle();
    RecyclerView grid = grid(pick, 1);
    // After switching albums, the photos tab holds only the two photos in Other.
    assertEquals("the Other album's photos", 2, grid.getAdapter().getItemCount());
    // Cell 1 is picked before cell 0, and both picks go to the editor as the project's two tracks.
    tap(grid, 1, R.id.media_pick_num_area);
    tap(grid, 0, R.id.media_pick_num_area);
    pick.findViewById(R.id.next_step).performClick();
    shadowOf(Looper.getMainLooper()).idle();

    Intent editor = shadowOf(pick).getNextStartedActivity();
    assertEquals(EditorActivity.class.getName(), editor.getComponent().getClassName());
    // edit_data holds the Project as bytes, and its tracks count the picked media.
    Project draft = Project.parseFrom(editor.getByteArrayExtra("edit_data"));
    assertEquals(2, draft.tracks.length);
    assertTrue(pick.isFinishing());
  }

  @Test
  public void favouritesTabListsTheServersRecommendations() {
    Activity home = Robolectric.buildActivity(Activity.class).setup().get();
    PhotoPickActivity.Companion.start(home, "edit_icon");
    PhotoPickActivity pick = open(home);

    ViewPager pager = pick.findViewById(R.id.view_pager);
    // The favourites page is the pager's last page, whatever the number of pages.
    pager.setCurrentItem(pager.getAdapter().getCount() - 1);
    shadowOf(Looper.getMainLooper()).idle();

    RecyclerView list = pick.findViewById(R.id.favorite_list);
    assertNotNull("the favourites page is shown", list);
    // More than one item means at least a category label and one media item after it.
    assertTrue("a category label and its media", list.getAdapter().getItemCount() > 1);
  }

  @Test
  public void aPickedFavouriteTappedAgainIsUnpicked() throws IOException {
    // a recommended photo, already downloaded into the recommend folder
    new FileOutputStream(new File(PathUtil.INSTANCE.getRecommendMaterialDir(), "fav.jpg")).close();
    Activity home = Robolectric.buildActivity(Activity.class).setup().get();
    PhotoPickActivity.Companion.start(home, "edit_icon");
    // The activity is only created here, and the category provider is set before start() and the
    // rest of the lifecycle run.
    ActivityController<PhotoPickActivity> controller =
        Robolectric.buildActivity(PhotoPickActivity.class, shadowOf(home).getNextStartedActivity()).create();
    PhotoPickManager.INSTANCE.setCategoryProvider(type -> Observable.just(Collections.singletonList(new RecommendMediaCategory("c1", "Photos",
        Collections.singletonList(new Media("4001", "", 0, 0, Media.TYPE_IMAGE, 100, 100).setMediaUrl("http://127.0.0.1/files/res/fav.jpg"))))));
    PhotoPickActivity pick = controller.start().postCreate(null).resume().visible().get();
    ViewPager pager = pick.findViewById(R.id.view_pager);
    pager.setCurrentItem(pager.getAdapter().getCount() - 1);
    shadowOf(Looper.getMainLooper()).idle();
    RecyclerView list = pick.findViewById(R.id.favorite_list);
    list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
    list.layout(0, 0, 1080, 1920);
    // Child 0 is the label and child 1 is the photo, which is the one clicked below.
    assertEquals("the label and the photo", 2, list.getAdapter().getItemCount());
    // The selection is read from the activity-scoped AlbumAssetViewModel.
    AlbumAssetViewModel model = ViewModelProviders.of(pick).get(AlbumAssetViewModel.class);

    // The two clicks go straight to the view, not through tap, so no 0.8 s gap is put between
    // them.
    list.getChildAt(1).findViewById(R.id.video_pick_area).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals("picked", 1, model.getSelectedList().getItemCount());
    list.getChildAt(1).findViewById(R.id.video_pick_area).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals("unpicked", 0, model.getSelectedList().getItemCount());
  }

  @Test
  public void mediaTabsAndAlbumSelectorShowOnTheDarkPicker() {
    Activity home = Robolectric.buildActivity(Activity.class).setup().get();
    PhotoPickActivity.Companion.start(home, "edit_icon");
    PhotoPickActivity pick = open(home);

    PagerSlidingTabStrip tabs = pick.findViewById(R.id.tabs);
    int selected = ((ViewPager) pick.findViewById(R.id.view_pager)).getCurrentItem();
    // The tab after the selected one is used for comparison, which needs at least one tab after
    // the current item.
    TextView tab = (TextView) tabs.getTabView(selected), other = (TextView) tabs.getTabView(selected + 1);
    // A luminance above 0.4 counts as light text for the dark picker.
    assertTrue("light text", Color.luminance(other.getCurrentTextColor()) > 0.4f);
    assertTrue("the selected tab stands out", tab.getCurrentTextColor() != other.getCurrentTextColor());
    // The distance between the two tabs' left edges must exceed the width of the selected tab's
    // own text.
    assertTrue("room between tabs", other.getLeft() - tab.getLeft() > tab.getPaint().measureText(tab.getText().toString()));
    // A width above zero shows that the album selector area was laid out.
    assertTrue("the album selector", pick.findViewById(R.id.custom_title_area).getWidth() > 0);
  }

  @Test
  public void extractPickReturnsTheVideoToTheCaller() throws InterruptedException {
    // as the music panel's extract button starts it
    Activity music = Robolectric.buildActivity(Activity.class).setup().get();
    PhotoPickActivity.Companion.startForResult(music, PickMode.NORMAl, SelectMode.SINGLE_SELECT, MimeType.VIDEO, "other", 1008);
    PhotoPickActivity pick = open(music);

    // This opens the first video cell's preview, not its pick button.
    tap(grid(pick, 0), 0, R.id.media_preview);
    Intent toPreview = shadowOf(pick).getNextStartedActivity();
    ActivityController<PhotoPickPreviewActivity> preview = Robolectric.buildActivity(PhotoPickPreviewActivity.class, toPreview).setup();
    preview.get().findViewById(R.id.sure_btn).performClick();
    back(pick, toPreview, preview);

    assertTrue(pick.isFinishing());
    assertEquals(Activity.RESULT_OK, shadowOf(pick).getResultCode());
    // The picker passes the seeded video's path back under VIDEO_PATH_EXTRA.
    assertEquals(video, shadowOf(pick).getResultIntent().getStringExtra(EditorActivity.VIDEO_PATH_EXTRA));
  }

  @Test
  public void unpickingInThePreviewTakesTheItemOutOfTheSelection() throws Exception {
    Activity home = Robolectric.buildActivity(Activity.class).setup().get();
    PhotoPickActivity.Companion.start(home, "edit_icon");
    PhotoPickActivity pick = open(home);
    RecyclerView grid = grid(pick, 0);
    // The same cell is picked and then previewed, 0.8 s apart as tap enforces.
    tap(grid, 0, R.id.media_pick_num_area);
    tap(grid, 0, R.id.media_preview);
    Intent toPreview = shadowOf(pick).getNextStartedActivity();
    ActivityController<PhotoPickPreviewActivity> preview = Robolectric.buildActivity(PhotoPickPreviewActivity.class, toPreview).setup();
    // its number tapped: un-picked, then back to the picker
    preview.get().findViewById(R.id.pick_num).performClick();
    preview.get().onBackPressed();
    back(pick, toPreview, preview);
    // After the result is handed back, the picker's selection must be empty.
    assertEquals(0, ViewModelProviders.of(pick).get(AlbumAssetViewModel.class).getSelectedList().getItemCount());
  }

  @Test
  public void threePickedVideosOpenTheEditorFromThreeFiles() throws Exception {
    // Two more videos of 4 s and 5 s give the videos tab three cells.
    insert("clip2.mp4", MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO, 4000, 201);
    insert("clip3.mp4", MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO, 5000, 202);
    Activity home = Robolectric.buildActivity(Activity.class).setup().get();
    PhotoPickActivity.Companion.start(home, "edit_icon");
    PhotoPickActivity pick = open(home);
    RecyclerView grid = grid(pick, 0);
    for (int i = 0; i < 3; i++) {
      tap(grid, i, R.id.media_pick_num_area);
    }
    pick.findViewById(R.id.next_step).performClick();
    // each clip is transcoded on a thread of its own
    Intent editor = null;
    // This polls up to 200 rounds of 20 ms, about 4 s, idling the looper each time so the editor's
    // start can be recorded.
    for (int i = 0; i < 200 && editor == null; i++) {
      Thread.sleep(20);
      shadowOf(Looper.getMainLooper()).idle();
      editor = shadowOf(pick).getNextStartedActivity();
    }
    Project draft = Project.parseFrom(editor.getByteArrayExtra("edit_data"));
    Set<String> files = new HashSet<>();
    // Track labels go into a set, so labels that repeat collapse. A size of 3 means every track
    // came from a different file.
    for (int i = 0; i < draft.tracks.length; i++) {
      files.add(draft.tracks[i].label);
    }
    assertEquals(3, files.size());
  }

  @Test
  public void aTemplateWhoseScriptHasNoVideoDurationsStillShowsTheAlbum() {
    // a template launch whose script declares no clip durations
    Intent intent = new Intent(app, PhotoPickActivity.class)
        .putExtra("template_json_path", "/t.json").putExtra("script_json", "{}");
    PhotoPickActivity pick = Robolectric.buildActivity(PhotoPickActivity.class, intent).setup().get();
    shadowOf(Looper.getMainLooper()).idle();

    assertNotNull("the album tabs are shown", pick.findViewById(R.id.view_pager));
    // The photos tab still counts the three seeded photos under this template launch.
    assertEquals("the photos tab", 3, grid(pick, 1).getAdapter().getItemCount());
  }

  @Test
  public void aTemplateSlotsPreviewScrollsToTheVideosLastStart() throws Exception {
    // the time axis's frame strip throttles its scrolls on the main thread's clock, not in place
    RxAndroidPlugins.reset();
    // as the template picker previews the 10 s video for a 3 s slot
    Intent intent = new Intent(app, PhotoPickPreviewActivity.class)
        .putExtra("data_current_media", new Media("9", video, 10000, 0, 1))
        .putExtra("pick_mode", PickMode.TEMPLATE.ordinal()).putExtra("video_select_mode", SelectMode.MULTI_SELECT.ordinal())
        .putExtra("clip_dur", 3000.0).putExtra("clip_start_time", 0.0);
    ActivityController<PhotoPickPreviewActivity> preview = Robolectric.buildActivity(PhotoPickPreviewActivity.class, intent).setup();
    shadowOf(Looper.getMainLooper()).idle();
    SimpleTimeAxisView axis = preview.get().findViewById(R.id.album_time_axis);
    // Scrolling far past the end should clamp to the last start that fits, 10000 − 3000 = 7000 ms.
    axis.scrollTo(100000, 0);
    shadowOf(Looper.getMainLooper()).idle();
    preview.get().findViewById(R.id.sure_btn).performClick();
    // The 100 ms tolerance allows for rounding from pixels to time on the axis.
    assertEquals(7000.0, shadowOf(preview.get()).getResultIntent().getDoubleExtra("data_clip_start_time", 0), 100);
    preview.pause().stop().destroy();
  }
}
