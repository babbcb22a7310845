package com.kwai.bigshot.photopick;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.drarotro.ui.shoot.ScriptListActivity;
import com.drarotro.utils.bugly.CustomException;
import com.drarotro.videostudio.bean.TypesetResolveBean;
import com.drarotro.videostudio.paths.FilePaths;
import com.drarotro.videostudio.ui.editor.DraftBoxTest;
import com.drarotro.videostudio.ui.editor.EditorActivity;
import com.drarotro.videostudio.ui.editor.EditorActivityTest;
import com.kwai.bigshot.model.TemplateChannelBean;
import com.kwai.bigshot.router.RouterActivity;
import com.kwai.bigshot.utils.ScriptProjectBuilder;
import com.drarotro.stubserver.StubServer;
import com.google.gson.Gson;
import com.kwai.bigshot.data.DataApi;
import com.kwai.bigshot.model.LookupCategoryData;
import com.kwai.bigshot.videoeditor.filter.lookup.LookupDataLoader;
import com.kwai.editor_module.proto.Project;
import com.kwai.module.data.dto.BaseResponse;
import com.kwai.modules.imageloader.impl.strategy.fresco.FrescoInitializer;
import com.kwai.photopick.R;
import com.kwai.photopick.album.PhotoPickPreviewActivity;
import com.kwai.video.editorsdk2.EditorSdk2Utils;
import com.kwai.video.editorsdk2.model.nano.EditorSdk2;
import com.kwai.video.editorsdk2.model.nano.EditorSdk2Ae2;
import com.liulishuo.filedownloader.services.FileDownloadService;
import com.velbeno.gifshow.album.home.AlbumAssetFragment;
import com.velbeno.gifshow.album.repo.MediaLoaderTest;

import io.reactivex.Observable;
import io.reactivex.observers.TestObserver;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

/** A template from the server's list, used, opens the album in template mode and then the editor with the picked clips in its slots. */
@Config(instrumentedPackages = "com.kwai.bigshot.photopick")
@RunWith(RobolectricTestRunner.class)
public class TemplatePickTest {
  @Rule public TemporaryFolder folder = new TemporaryFolder();

  @After
  public void tearDown() {
    RxJavaPlugins.reset();
  }

  private String video(Application app, String name) throws Exception {
    File file = folder.newFile(name);
    Files.write(file.toPath(), new byte[] {0, 0, 0, 24, 'f', 't', 'y', 'p'});
    ContentValues v = new ContentValues();
    v.put("_data", file.getPath());
    v.put("media_type", MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO);
    v.put("duration", 10000);
    v.put("_size", 1000);
    v.put("width", 100);
    v.put("height", 100);
    app.getContentResolver().insert(MediaStore.Files.getContentUri("external"), v);
    ShadowMediaMetadataRetriever.addMetadata(file.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "100");
    ShadowMediaMetadataRetriever.addMetadata(file.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "100");
    ShadowMediaMetadataRetriever.addMetadata(file.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION, "0");
    ShadowMediaMetadataRetriever.addMetadata(file.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "10000");
    return file.getPath();
  }

  /** Runs what is due on the main thread and lets the downloads' threads work (wall clock). */
  private static void idle(long ms) throws InterruptedException {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    Thread.sleep(ms);
  }

  /** Waits for the start of the screen named (the app's starts are recorded in one list, newest first). */
  private static Intent nextStarted(Activity activity, String screen) throws InterruptedException {
    for (int i = 0; i < 500; i++) {
      idle(20);
      for (Intent started; (started = shadowOf(activity).getNextStartedActivity()) != null; ) {
        if (screen.equals(started.getComponent() == null ? started.getAction() : started.getComponent().getClassName())) {
          return started;
        }
      }
    }
    throw new AssertionError(screen + " was not started");
  }

  /**
   * The system runs FileDownloader's download service for its bind (templates and filters are downloaded): for its
   * own intent only, the app's other services run for theirs.
   */
  public static void bindDownloader(Application app) {
    Intent bind = new Intent(app, FileDownloadService.SeparateProcessService.class);
    shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, bind.getComponent(),
        Robolectric.buildService(FileDownloadService.SeparateProcessService.class, bind).create().get().onBind(bind));
  }

  /** The list laid out as on a phone. */
  private static RecyclerView layout(RecyclerView list) {
    list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
    list.layout(0, 0, 1080, 1920);
    return list;
  }

  /** The album tab in front, laid out as on a phone. */
  private static RecyclerView grid(PhotoPickActivity pick) {
    for (Fragment album : pick.getSupportFragmentManager().getFragments()) {
      for (Fragment page : album.getChildFragmentManager().getFragments()) {
        if (page instanceof AlbumAssetFragment && page.isResumed()) {
          return layout(page.getView().findViewById(R.id.album_view_list));
        }
      }
    }
    throw new AssertionError("no album tab in front");
  }

  /** Uses the server's recommended template at that place with three clips in its slots: the editor's start. */
  private Intent useTemplate(int template) throws Exception {
    for (Thread thread : Thread.getAllStackTraces().keySet()) {
      if (thread.getName().equals("AppInit-async")) {
        thread.join(10000);
      }
    }
    Application app = RuntimeEnvironment.getApplication();
    Robolectric.setupContentProvider(FrescoInitializer.class, "com.drarotro.fresco-init");
    shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
        Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    bindDownloader(app);
    Robolectric.setupContentProvider(MediaLoaderTest.FakeMediaProvider.class, "media");
    String[] clips = {video(app, "a.mp4"), video(app, "b.mp4"), video(app, "c.mp4")};
    // what a device reads from the shipped black screen clip (three seconds)
    ShadowMediaMetadataRetriever.addMetadata(FilePaths.blackScreenVideo, MediaMetadataRetriever.METADATA_KEY_DURATION, "3000");

    ScriptListActivity list = Robolectric.buildActivity(ScriptListActivity.class).setup().get();
    RecyclerView templates = null;
    for (int i = 0; i < 500 && (templates == null || templates.getChildCount() == 0); i++) {
      idle(20);
      for (Fragment page : list.getSupportFragmentManager().findFragmentById(com.drarotro.R.id.fragment_01).getChildFragmentManager().getFragments()) {
        // -2 is the recommended tab, the one shown first
        if (((TemplateChannelBean) page.getArguments().getSerializable("catesBean")).getId() == -2L) {
          templates = layout(page.getView().findViewById(com.drarotro.R.id.recycler_view));
        }
      }
    }
    // taps within 1.5 s of the page's creation are dropped; the album reads its media on the io scheduler
    idle(1600);
    RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
    templates.getChildAt(template).findViewById(com.drarotro.R.id.tv_use_script).performClick();
    // the template is downloaded, then its album link opened
    Intent link = nextStarted(list, Intent.ACTION_VIEW);
    RouterActivity router = Robolectric.buildActivity(RouterActivity.class, link).setup().get();
    PhotoPickActivity pick = Robolectric.buildActivity(PhotoPickActivity.class, nextStarted(router, PhotoPickActivity.class.getName())).setup().get();
    shadowOf(Looper.getMainLooper()).idle();
    RecyclerView grid = grid(pick);
    // a tile's add button previews it; its confirm puts it into the template's next slot
    for (int i = 0; i < 3; i++) {
      Thread.sleep(800);
      grid.getChildAt(i).findViewById(R.id.multiselect_add).performClick();
      shadowOf(Looper.getMainLooper()).idle();
      Intent toPreview = shadowOf(pick).getNextStartedActivity();
      ActivityController<PhotoPickPreviewActivity> preview = Robolectric.buildActivity(PhotoPickPreviewActivity.class, toPreview).setup();
      preview.get().findViewById(R.id.sure_btn).performClick();
      shadowOf(pick).receiveResult(toPreview, shadowOf(preview.get()).getResultCode(), shadowOf(preview.get()).getResultIntent());
      preview.pause().stop().destroy();
      shadowOf(Looper.getMainLooper()).idle();
    }
    pick.findViewById(R.id.next_step).performClick();
    return nextStarted(pick, EditorActivity.class.getName());
  }

  /** The editor as the phone opens it on the template's project: its decoder reads the picked clips' copies. */
  private static EditorActivity openEditor(Intent started) throws Exception {
    for (com.kwai.editor_module.proto.ClipInfo track : Project.parseFrom(started.getByteArrayExtra("edit_data")).tracks) {
      ShadowMediaMetadataRetriever.addMetadata(track.label, MediaMetadataRetriever.METADATA_KEY_DURATION, "10000");
      ShadowMediaMetadataRetriever.addFrame(track.label, 0, android.graphics.Bitmap.createBitmap(32, 18, android.graphics.Bitmap.Config.ARGB_8888));
    }
    return EditorActivityTest.loaded(Robolectric.buildActivity(EditorActivity.class, started).setup().get());
  }

  @Test
  public void usingTheServersTemplatePicksClipsIntoItsSlotsAndOpensTheEditor() throws Exception {
    Intent started = useTemplate(0);
    Project draft = Project.parseFrom(started.getByteArrayExtra("edit_data"));
    // the server's template: clip, black screen, clip, clip
    assertEquals(4, draft.tracks.length);
    assertEquals(FilePaths.blackScreenVideo, draft.tracks[1].label);
    // the editor opens on it, the black screen's chunk among the clips
    EditorActivity editor = openEditor(started);
    assertFalse(editor.isFinishing());
    assertEquals(4, editor.timeline.getChunks().size());
    // the template's project loads: a row each
    assertEquals(4, editor.rootAdapter.getItemCount());
  }

  /**
   * The server's second template lays an effect over its second second: it opens there, pinned to its clip; the
   * effect and its song go in once (the editor's start loaded a new project twice).
   */
  @Test
  @Config(instrumentedPackages = "com.kwai.bigshot.videoeditor.effect") // downloads, so a sandbox of its own
  public void aTemplatesEffectOpensOverItsTimePinnedToItsClip() throws Exception {
    EditorActivity editor = openEditor(useTemplate(1));
    // the effect's block and the song's
    assertEquals(2, editor.typesetManager.beansByTag.size());
    assertEquals(1, editor.timeline.getProject().getAudioChunks().size());
    TypesetResolveBean effect = editor.typesetManager.beansByTag.values().iterator().next();
    assertEquals("7", effect.getType());
    assertEquals(1.0, effect.getStartTime(), 0.01);
    assertEquals(1.0, effect.getKeepTime(), 0.01);
    assertEquals(editor.timeline.getChunk(0).getChunkId(), effect.getInsertChunkId());
    // Its block starts at 1.0 s's x less its edge padding (16 px), at the load and with the strip dragged
    View block = editor.typesetManager.viewsByTag.get(effect.getTag()).getContentView();
    int[] at = new int[2];
    for (int drag = 0; drag <= 150; drag += 150) {
      if (drag > 0) com.drarotro.videostudio.ui.editor.EditorPanelsTest.dragStripTo(editor, drag);
      block.getLocationInWindow(at);
      assertEquals(editor.screenHalfWidth + editor.getWidthAtTime(1f) - editor.layoutCover.getScrollX() - 16, at[0], 1);
    }
  }

  /** A template's slot does not grow past its cut: its end handle dragged out keeps it, dragged in cuts it. */
  @Test
  @Config(instrumentedPackages = "com.kwai.bigshot.videoeditor.slot") // downloads, so a sandbox of its own
  public void aTemplatesSlotDoesNotGrowPastItsCut() throws Exception {
    EditorActivity editor = openEditor(useTemplate(1));
    EditorActivityTest.tap(editor, editor.thumbnailListview.findViewHolderForAdapterPosition(0).itemView);
    DraftBoxTest.drag(editor.btnRight, 24);
    // the slot's 3 s of the clip's 10
    assertEquals(3.0, editor.getEditMediator().getProject().trackAssets[0].clippedRange.duration, 0.001);
    DraftBoxTest.drag(editor.btnRight, -24);
    assertTrue(editor.getEditMediator().getProject().trackAssets[0].clippedRange.duration < 3.0);
  }

  /** A template's draft, left and reopened, keeps the template's song over the video and its effect over its second second. */
  @Test
  @Config(instrumentedPackages = "com.kwai.bigshot.videoeditor.draft") // downloads and drafts, so a sandbox of its own
  public void aReopenedTemplatesDraftKeepsItsSongAndItsEffect() throws Exception {
    EditorActivityTest.copyWatermark(); // as the app's start does: the draft's project holds the watermark
    EditorSdk2.VideoEditorProject exported = DraftBoxTest.exported(DraftBoxTest.leaveAndReopen(openEditor(useTemplate(1))));
    assertEquals(1, exported.audioAssets.length);
    assertTrue(exported.audioAssets[0].assetPath.endsWith("music1.zip"));
    assertEquals(0, exported.audioAssets[0].displayRange.start, 0.001);
    assertEquals(EditorSdk2Utils.getComputedDuration(exported), exported.audioAssets[0].displayRange.duration, 0.001);
    EditorSdk2Ae2.AE2Effect[] effects = exported.compositionAssets[0].layers[0].effects;
    assertEquals(1, effects.length);
    assertEquals(30, effects[0].inPoint, 0.001); // frames at 30 fps
    assertEquals(60, effects[0].outPoint, 0.001);
  }

  /** A template whose resource is not on the phone (its download failed): its build, on an io thread, says so. */
  @Test
  public void aTemplateMissingAResourceSaysSo() throws Exception {
    File script = folder.newFile("script.json");
    Files.write(script.toPath(), ("{\"orientation\":1,\"musicModel\":{\"id\":\"m1\",\"url\":\"" + StubServer.baseUrl()
        + "files/res/gone.zip\"}}").getBytes(StandardCharsets.UTF_8));
    FragmentActivity picker = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    // as the picker's next step runs it
    TestObserver<?> build = ScriptProjectBuilder.INSTANCE.createEditorProject(picker, new ArrayList<>(), "s1",
        script.getPath(), null).subscribeOn(Schedulers.io()).test();
    build.await(5, TimeUnit.SECONDS);
    shadowOf(Looper.getMainLooper()).idle();
    build.assertError(CustomException.class);
    assertEquals("模板文件丢失", ShadowToast.getTextOfLatestToast());
  }

  /** The template's filter list (LookupDataLoader) ends its load when a filter's download fails, not only when all complete. */
  @Test
  // a sandbox of its own: FileDownloader keeps the first service it was bound to
  @Config(instrumentedPackages = "com.kwai.bigshot.videoeditor.filter.lookup")
  public void filterListLoadEndsWhenAFilterDownloadFails() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    bindDownloader(app);
    BaseResponse<LookupCategoryData> answer = new BaseResponse<>();
    answer.setData(new Gson().fromJson("{\"packages\":[{\"packages\":[{\"id\":\"f1\",\"resourceUrl\":\""
        + StubServer.baseUrl() + "files/res/none.png\"}]}]}", LookupCategoryData.class));
    DataApi api = (DataApi) Proxy.newProxyInstance(DataApi.class.getClassLoader(), new Class<?>[] {DataApi.class},
        (proxy, method, args) -> Observable.just(answer));
    TestObserver<LookupCategoryData> load = new LookupDataLoader(api).getData2(false, false, true, null).test();
    for (int i = 0; i < 500 && load.valueCount() == 0; i++) {
      idle(20);
    }
    load.assertValueCount(1);
  }
}
