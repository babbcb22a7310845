package com.drarotro.videostudio.ui.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.drarotro.R;
import com.drarotro.videostudio.ui.editor.menu.StickerAdapter;
import com.kwai.bigshot.utils.AlbumPathUtils;
import com.kwai.bigshot.utils.PathUtil;
import com.kwai.bigshot.videoeditor.draft.DraftActivity;
import com.kwai.bigshot.videoeditor.export.ExportVideoFragment;
import com.kwai.bigshot.utils.ScriptProjectBuilder;
import com.kwai.common.android.AssetUtils;
import com.kwai.module.component.thread.TaskRunner;
import com.kwai.modules.imageloader.impl.strategy.fresco.FrescoInitializer;
import com.kwai.photopick.album.entity.Media;
import com.kwai.photopick.album.entity.MediaExp;
import com.kwai.video.editorsdk2.EditorSdk2Utils;
import com.kwai.video.editorsdk2.model.nano.EditorSdk2;

import java.io.File;
import java.time.Duration;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.util.ReflectionHelpers;

import butterknife.internal.DebouncingOnClickListener;

/** The editor opened from the album with two clips, and its clip, draft and export jobs. */
@RunWith(RobolectricTestRunner.class)
public class EditorActivityTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    static File clip(TemporaryFolder folder, String name, String ms) throws Exception {
        File file = folder.newFile(name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[] {0, 0, 0, 24, 'f', 't', 'y', 'p'});
        }
        ShadowMediaMetadataRetriever.addMetadata(file.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, ms);
        ShadowMediaMetadataRetriever.addMetadata(file.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "32");
        ShadowMediaMetadataRetriever.addMetadata(file.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "18");
        ShadowMediaMetadataRetriever.addFrame(file.getPath(), 0, Bitmap.createBitmap(32, 18, Bitmap.Config.ARGB_8888));
        return file;
    }

    public static void idle() throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        // ButterKnife's debounce flag is static and its re-enable is posted to the clicked view, which runs only once
        // the view is attached: a click on a view a test never attached (here or in an earlier test) leaves it off
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
    }

    /** Idles once, then on (60 times at most) until the state the test needs holds: the app's threads take their time. */
    public static void idleUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        idle();
        for (int i = 0; i < 60 && !done.getAsBoolean(); i++) {
            idle();
        }
    }

    /** Idles until the app's I/O pool, where drafts are saved and read, has no task left, then once more for its posts. */
    public static void idleIo() throws InterruptedException {
        java.util.concurrent.ThreadPoolExecutor pool = (java.util.concurrent.ThreadPoolExecutor) TaskRunner.ioExecutor();
        idleUntil(() -> pool.getActiveCount() == 0 && pool.getQueue().isEmpty());
        idle();
    }

    /** Opens the editor as PhotoPickActivity does once two videos are picked (other editor tests use it too). */
    public static EditorActivity openWithTwoClips(TemporaryFolder folder) throws Exception {
        return openWithClips(folder, "4000", "3000");
    }

    /** Opens the editor on clips a.mp4, b.mp4, ... of these lengths in ms, picked in that order. */
    static EditorActivity openWithClips(TemporaryFolder folder, String... ms) throws Exception {
        List<MediaExp> picked = new ArrayList<>();
        for (int i = 0; i < ms.length; i++) {
            String path = clip(folder, (char) ('a' + i) + ".mp4", ms[i]).getPath();
            picked.add(new MediaExp(new Media(String.valueOf(i + 1), path, Long.parseLong(ms[i]), 0, 1), null));
        }
        return open(picked);
    }

    /** The home screen copies the watermark icon out at the app's start (MainPresenter). */
    public static void copyWatermark() throws InterruptedException {
        Thread copy = new Thread(() -> AssetUtils.copyAssetToDir(RuntimeEnvironment.getApplication(),
                "ic_watermark.png", PathUtil.INSTANCE.getWaterMarkDir()));
        copy.start();
        copy.join();
    }

    /** Opens the editor as PhotoPickActivity does on the picked items. */
    static EditorActivity open(List<MediaExp> picked) throws Exception {
        // the system starts the manifest's Fresco provider with the app's process (the export shows its thumbnail)
        Robolectric.setupContentProvider(FrescoInitializer.class, "com.drarotro.fresco-init");
        copyWatermark();
        // the clock starts again at each test, while a sandbox keeps the sticker list's static 500 ms tap gate (on that
        // clock where the class is instrumented): an earlier test's last tap, later on its clock, would gate the first
        ReflectionHelpers.setStaticField(StickerAdapter.class, "lastClickTime", 0L);
        Activity album = Robolectric.buildActivity(Activity.class).setup().get();
        EditorActivity.start(album, ScriptProjectBuilder.INSTANCE.buildEditorDraft(picked, "s1"),
                EditorActivity.From.PHOTO_PICK, null, new HashMap<>(), -1, null);
        Intent started = shadowOf(album).getNextStartedActivity();
        return loaded(Robolectric.buildActivity(EditorActivity.class, started).setup().get());
    }

    /** Idles until the editor has its engine and the loading dialog it shows (after a draft's read) is gone. */
    public static EditorActivity loaded(EditorActivity editor) throws InterruptedException {
        idleUntil(() -> editor.timeline != null && !editor.loadingDialog.isShowing());
        return editor;
    }

    @Test
    public void twoPickedClipsShowOnTheTimeline() throws Exception {
        EditorActivity editor = openWithTwoClips(folder);
        assertNotNull(editor.timeline);
        assertEquals(2, editor.timeline.getChunks().size());
        assertEquals(2, editor.rootAdapter.getItemCount());
    }

    @Test
    public void aPickedPhotoShowsOnTheTimelineBesideAClip() throws Exception {
        File photo = folder.newFile("p1.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(32, 18, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        List<MediaExp> picked = new ArrayList<>();
        picked.add(new MediaExp(new Media("1", clip(folder, "a.mp4", "4000").getPath(), 4000, 0, 1), null));
        picked.add(new MediaExp(new Media("2", photo.getPath(), 0, 0, 0), null));
        EditorActivity editor = open(picked);
        // a photo needs no video frames: both rows show
        assertEquals(2, editor.rootAdapter.getItemCount());
    }

    @Test
    public void theClipButtonsSplitCopyAndDeleteTheSelectedClip() throws Exception {
        EditorActivity editor = openWithTwoClips(folder);
        // the playhead (the screen's centre) is moved 1 s into the first clip
        editor.thumbnailListview.scrollBy(50, 0);
        idle();
        editor.findViewById(R.id.img_edit).performClick();
        idle();
        assertEquals(3, editor.timeline.getChunkCount());
        editor.findViewById(R.id.img_copy).performClick();
        idle();
        assertEquals(4, editor.timeline.getChunkCount());
        editor.findViewById(R.id.img_del).performClick();
        idle();
        assertEquals(3, editor.timeline.getChunkCount());
        assertEquals(3, editor.rootAdapter.getItemCount());
    }

    @Test
    public void theSelectedClipsMenuCopiesAndDeletesIt() throws Exception {
        EditorActivity editor = openWithTwoClips(folder);
        EditorPanelsTest.layout(editor.thumbnailListview);
        editor.thumbnailListview.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle();
        EditorPanelsTest.tapMenu(editor, 3); // the selected clip's menu: volume, delete, cut, copy
        assertEquals(3, editor.timeline.getChunkCount());
        EditorPanelsTest.tapMenu(editor, 1);
        assertEquals(2, editor.timeline.getChunkCount());
    }

    @Test
    public void twoClipsWhoseFilesAreGoneWhileAwayAreTheOnesTakenOut() throws Exception {
        EditorActivity editor = openWithClips(folder, "1500", "2500", "3500");
        android.app.Instrumentation phone = androidx.test.platform.app.InstrumentationRegistry.getInstrumentation();
        phone.callActivityOnPause(editor);
        assertTrue(new File(folder.getRoot(), "a.mp4").delete());
        assertTrue(new File(folder.getRoot(), "b.mp4").delete());
        phone.callActivityOnResume(editor);
        idle();
        List<String> paths = paths(editor);
        assertEquals(1, paths.size());
        assertTrue(paths.get(0), paths.get(0).endsWith("c.mp4"));
    }

    /** A finger's tap through the window at the centre of the view's part on the screen. */
    public static void tap(Activity activity, View view) throws Exception {
        android.graphics.Rect shown = new android.graphics.Rect();
        view.getGlobalVisibleRect(shown);
        long now = android.os.SystemClock.uptimeMillis();
        for (int action : new int[] {android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP}) {
            activity.getWindow().getDecorView().dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, action,
                    shown.exactCenterX(), shown.exactCenterY(), 0));
        }
        idle();
    }

    /**
     * Taps Play and idles in 10 ms steps until the editor has played to seconds, failing after 20 s of the phone's clock.
     * Frames wait for that clock: else each real-time tick of a playback timer (earlier tests' editors keep theirs)
     * moves it on by a frame (15 ms), and a play can reach its end and go back to 0 within one idle.
     */
    static void playTo(EditorActivity editor, double seconds) throws Exception {
        org.robolectric.shadows.ShadowChoreographer.setPaused(true);
        tap(editor, editor.imgPlay);
        long end = android.os.SystemClock.uptimeMillis() + 20000;
        while (editor.getCurrentTime() < seconds && android.os.SystemClock.uptimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        assertTrue("played to " + editor.getCurrentTime() + " s in 20 s of the phone's clock", editor.getCurrentTime() >= seconds);
    }

    @Test
    public void aTapOnCloseReachesItInFrontOfThePreview() throws Exception {
        EditorActivity editor = openWithTwoClips(folder);
        tap(editor, editor.findViewById(R.id.img_close));
        // the exit question shows
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void eachTimelineCellShowsItsClipsFramesAtTheClipsWidth() throws Exception {
        EditorActivity editor = openWithTwoClips(folder);
        for (int i = 0; i < 2; i++) {
            EditorRootAdapter.RootHolder cell = (EditorRootAdapter.RootHolder) editor.thumbnailListview.findViewHolderForAdapterPosition(i);
            assertEquals(editor.getChunkWidth(i), cell.itemView.getWidth());
            assertTrue("the frames show", cell.recyclerview.getHeight() > 0 && cell.recyclerview.getChildAt(0).getHeight() > 0);
        }
    }

    @Test
    public void copyAndDeleteActOnTheTappedClip() throws Exception {
        // a long second clip: the preview, playing from the start, does not reach its end and go back to 0 meanwhile
        EditorActivity editor = openWithClips(folder, "4000", "60000");
        String first = editor.timeline.getChunk(0).getPath(), second = editor.timeline.getChunk(1).getPath();
        tap(editor, editor.thumbnailListview.findViewHolderForAdapterPosition(1).itemView);
        tap(editor, editor.findViewById(R.id.img_copy));
        assertEquals(java.util.Arrays.asList(first, second, second), paths(editor));
        tap(editor, editor.thumbnailListview.findViewHolderForAdapterPosition(0).itemView);
        tap(editor, editor.findViewById(R.id.img_del));
        assertEquals(java.util.Arrays.asList(second, second), paths(editor));
    }

    @Test
    public void oneTapOnAClipOpensItsMenu() throws Exception {
        EditorActivity editor = openWithClips(folder, "1500", "2500", "3500");
        editor.pausePlayback();
        tap(editor, editor.thumbnailListview.findViewHolderForAdapterPosition(1).itemView);
        // the clip's menu (Volume, Delete, Split, Copy) over the root's
        assertTrue(editor.menusManager.vniEditorMenu.canNavigateBack());
    }

    @Test
    public void aTapOnAClipAfterPlayAndPauseSelectsThatClip() throws Exception {
        EditorActivity editor = openWithClips(folder, "1500", "2500", "3500");
        editor.pausePlayback();
        playTo(editor, 5); // into c
        tap(editor, editor.imgPlay); // pauses
        tap(editor, editor.thumbnailListview.findViewHolderForAdapterPosition(1).itemView);
        assertEquals(1, editor.selectedIndex);
    }

    @Test
    public void aSplitFallsUnderThePlayheadAndEachPartIsAsWideAsItsLength() throws Exception {
        EditorActivity editor = openWithClips(folder, "1500", "2500", "3500");
        editor.pausePlayback();
        split(editor, 227); // 2.008 s into c: 70 of its 122 px, after a's 70 and b's 87
        assertEquals(java.util.Arrays.asList(70, 87, 70, 70), editor.chunkWidths);
        split(editor, 193); // 1.033 s into that front part: 36 of its 70 px
        assertEquals(1.033, editor.timeline.getChunkDuration(2), 0.01);
        assertEquals(0.975, editor.timeline.getChunkDuration(3), 0.01);
    }

    @Test
    public void afterASplitTheStripsPlayheadIsAtThePlayersTime() throws Exception {
        EditorActivity editor = openWithClips(folder, "1500", "2500", "3500");
        editor.pausePlayback();
        editor.seekTo(2.42, false); // 0.92 s into b: 32 of its 87 px, after a's 70
        idle();
        editor.findViewById(R.id.img_edit).performClick();
        idle(); // past the 600 ms in which the split's builds nudge the player on
        assertEquals(java.util.Arrays.asList(70, 70, 70, 122), editor.chunkWidths);
        // the parts are 70 px each; the strip is at the player's time, which the nudges moved it with
        assertEquals(editor.getWidthAtTime((float) editor.getCurrentTime(true)), editor.layoutCover.getScrollX(), 1);
    }

    @Test
    public void aTrimOfASplitPartsEndCutsWithinThePart() throws Exception {
        EditorActivity editor = openWithClips(folder, "1500", "2500", "3500");
        editor.pausePlayback();
        editor.seekTo(2.42, false); // 0.92 s into b
        idle();
        editor.findViewById(R.id.img_edit).performClick();
        idle();
        assertEquals("b's back part (0.92 s on) is selected", 2, editor.selectedIndex);
        // a finger drags its right handle 24 px left in moves of 6 px
        for (int i = 0; i <= 5; i++) {
            int action = i == 0 ? android.view.MotionEvent.ACTION_DOWN : i == 5 ? android.view.MotionEvent.ACTION_UP : android.view.MotionEvent.ACTION_MOVE;
            editor.btnRight.dispatchTouchEvent(EditorPanelsTest.touch(action, 100 - 6 * Math.min(i, 4)));
        }
        idle();
        // the part still plays from 0.92 s of b and ends before b's end, 1.58 s on
        double start = editor.timeline.getChunk(2).getTimeRange().getStartTime().getSecond();
        assertEquals(0.92, start, 0.01);
        assertTrue(start + editor.timeline.getChunkDuration(2) < 2.49);
    }

    @Test
    public void aClipTrimmedAtItsStartThenSplitShowsItsFrontPartAsWideAsItsLength() throws Exception {
        EditorActivity editor = openWithClips(folder, "1500", "2500", "3500");
        editor.pausePlayback();
        tap(editor, editor.thumbnailListview.findViewHolderForAdapterPosition(2).itemView);
        dragLeftHandle(editor, 2); // 12 of c's 122 px: c shows 110 px from 157
        split(editor, 244); // 87 of those 110 px: about 2.49 s into c
        assertEquals(2.49, editor.timeline.getChunkDuration(2), 0.03);
        // the front part keeps c's start trim and shows its own length at 35 px a second, as every cell
        assertEquals(editor.getCellWidth(editor.timeline.getChunkDuration(2)), editor.getChunkWidth(2));
    }

    /** Scrolls the timeline so px from its start lies under the playhead, and splits there. */
    private static void split(EditorActivity editor, int px) throws Exception {
        editor.thumbnailListview.scrollBy(px - editor.layoutCover.getScrollX(), 0);
        idle();
        editor.findViewById(R.id.img_edit).performClick();
        idle();
    }

    @Test
    public void duringPlayTheStripFollowsThePlayedTimeAcrossTheClips() throws Exception {
        EditorActivity editor = openWithClips(folder, "1500", "2500", "3500");
        editor.pausePlayback();
        editor.seekTo(0, false);
        idle();
        playTo(editor, 5);
        editor.pausePlayback();
        // into c: a's 70 px and b's 87 for 4 s, then c's 122 px for its 3.5 s
        assertEquals(157 + (editor.getCurrentTime() - 4) / 3.5 * 122, editor.layoutCover.getScrollX(), 3);
    }

    static List<String> paths(EditorActivity editor) {
        List<String> paths = new ArrayList<>();
        for (int i = 0; i < editor.timeline.getChunkCount(); i++) {
            paths.add(editor.timeline.getChunk(i).getPath());
        }
        return paths;
    }

    @Test
    public void aSplitRightAfterADeleteKeepsTheClipsAndTheirWidthsTogether() throws Exception {
        EditorActivity editor = openWithTwoClips(folder);
        editor.thumbnailListview.scrollBy(50, 0);
        idle();
        editor.findViewById(R.id.img_del).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // the delete runs; the split comes well within its 150 ms
        editor.findViewById(R.id.img_edit).performClick();
        idle();
        assertEquals(editor.timeline.getChunkCount(), editor.chunkWidths.size());
        assertEquals(editor.timeline.getChunkCount(), editor.rootAdapter.getItemCount());
    }

    @Test
    public void copyWithNothingSelectedDoesNothingAndADeleteDropsTheClipFromTheStripAtOnce() throws Exception {
        EditorActivity editor = openWithClips(folder, "4000", "60000");
        editor.selectedIndex = -1; // nothing selected, as after a second tap on the selected clip
        tap(editor, editor.findViewById(R.id.img_copy));
        assertEquals(2, editor.timeline.getChunkCount());
        tap(editor, editor.thumbnailListview.findViewHolderForAdapterPosition(1).itemView);
        editor.findViewById(R.id.img_del).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // the delete runs, nothing posted after it yet
        assertEquals(1, editor.timeline.getChunkCount());
        assertEquals(1, editor.rootAdapter.getItemCount());
    }

    @Test
    @Config(instrumentedPackages = "com.kwai.bigshot.videoeditor.db") // the draft store is static: a sandbox of its own
    public void leavingTheEditorSavesADraftThatTheDraftBoxLists() throws Exception {
        EditorActivity editor = openWithTwoClips(folder);
        editor.findViewById(R.id.img_close).performClick();
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure).performClick();
        idleIo();
        assertTrue(editor.isFinishing());

        // the system starts the manifest's Fresco provider with the app's process
        Robolectric.setupContentProvider(FrescoInitializer.class, "com.drarotro.fresco-init");
        DraftActivity box = Robolectric.buildActivity(DraftActivity.class).setup().get();
        idle();
        RecyclerView list = box.findViewById(R.id.recycler_view);
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void publishingExportsThroughTheEngineToAFile() throws Exception {
        EditorActivity editor = openWithTwoClips(folder);
        List<File> files = export(editor);
        assertEquals(1, files.size());
        assertTrue(files.get(0).length() > 0);
    }

    @Test
    public void theExportHoldsTheTimelinesClipsAfterASplitAndADelete() throws Exception {
        EditorActivity editor = openWithTwoClips(folder);
        editor.thumbnailListview.scrollBy(50, 0);
        idle();
        editor.findViewById(R.id.img_edit).performClick();
        idle();
        editor.findViewById(R.id.img_del).performClick();
        idle();
        assertEquals(2, editor.timeline.getChunkCount());
        // the cover is the first clip's first frame, which a phone's decoder reads wherever the clip starts
        ShadowMediaMetadataRetriever.addFrame(editor.timeline.getChunk(0).getFilePath(),
                editor.timeline.getChunk(0).getTimeRange().getStartTime().getMs() * 1000,
                Bitmap.createBitmap(32, 18, Bitmap.Config.ARGB_8888));
        EditorSdk2.VideoEditorProject exported = EditorSdk2.VideoEditorProject.parseFrom(
                java.nio.file.Files.readAllBytes(export(editor).get(0).toPath()));
        assertEquals(editor.timeline.getChunkCount(), exported.trackAssets.length);
        for (int i = 0; i < exported.trackAssets.length; i++) {
            assertEquals(editor.timeline.getChunk(i).getFilePath(), exported.trackAssets[i].assetPath);
            assertEquals(editor.timeline.getChunkDuration(i),
                    EditorSdk2Utils.getTrackAssetDisplayDuration(exported.trackAssets[i]), 0.01);
        }
        // the watermark spans the project as it is at export
        EditorSdk2.AnimatedSubAsset mark = java.util.Arrays.stream(exported.animatedSubAssets)
                .filter(a -> a.assetId == 65536L).findFirst().get();
        assertEquals(EditorSdk2Utils.getComputedDuration(exported), mark.displayRange.duration, 0.01);
    }

    @Test
    public void theExportHoldsAClipsVolumeAndThePlayTimeShowsTheProjectsLength() throws Exception {
        EditorActivity editor = openWithTwoClips(folder);
        assertEquals("00:00.0 / 00:07.0", ((android.widget.TextView) editor.findViewById(R.id.txt_times)).getText().toString());
        // it reads whole: no other words or radio ring show over it
        View times = editor.findViewById(R.id.txt_times);
        android.graphics.Rect label = new android.graphics.Rect(), other = new android.graphics.Rect();
        times.getGlobalVisibleRect(label);
        java.util.ArrayDeque<View> views = new java.util.ArrayDeque<>();
        views.add(editor.getWindow().getDecorView());
        while (!views.isEmpty()) {
            View v = views.poll();
            for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                views.add(((android.view.ViewGroup) v).getChildAt(i));
            }
            if (v != times && v.isShown() && v instanceof android.widget.TextView && v.getGlobalVisibleRect(other)
                    && (v instanceof android.widget.CompoundButton || ((android.widget.TextView) v).length() > 0)) {
                assertFalse(v.toString(), android.graphics.Rect.intersects(label, other));
            }
        }
        EditorPanelsTest.layout(editor.thumbnailListview);
        editor.thumbnailListview.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle();
        EditorPanelsTest.tapMenu(editor, 0); // the selected clip's menu: volume
        EditorPanelsTest.sliderTo(editor.getWindow().getDecorView().findViewById(R.id.layout_music_volumebar), 60);
        EditorSdk2.VideoEditorProject exported = EditorSdk2.VideoEditorProject.parseFrom(
                java.nio.file.Files.readAllBytes(export(editor).get(0).toPath()));
        assertEquals(0.6, exported.trackAssets[0].volume, 0.001);
        assertEquals(1.0, exported.trackAssets[1].volume, 0.001);
    }

    @Test
    public void aClipKeepsItsVolumeThroughATrimOfItsEnd() throws Exception {
        EditorActivity editor = openWithTwoClips(folder);
        EditorPanelsTest.layout(editor.thumbnailListview);
        editor.thumbnailListview.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle();
        // the right handle sits on the clip's right edge as the strip shows it (its scroll counted)
        int[] clip = new int[2];
        View c = editor.thumbnailListview.findViewHolderForAdapterPosition(0).itemView;
        c.getLocationInWindow(clip);
        assertEquals(clip[0] + c.getWidth(), ((android.view.ViewGroup.MarginLayoutParams) editor.btnRight.getLayoutParams()).leftMargin
                + editor.lastPosition / 2, 1);
        EditorPanelsTest.tapMenu(editor, 0); // the selected clip's menu: volume
        EditorPanelsTest.sliderTo(editor.getWindow().getDecorView().findViewById(R.id.layout_music_volumebar), 60);
        editor.getWindow().getDecorView().findViewById(R.id.img_ok_music_volume).performClick();
        idle();
        // a finger drags the right handle 24 px left in moves of 6 px (a smaller move is holding still); the
        // project stays over the 5 s that publishing asks
        for (int i = 0; i <= 5; i++) {
            int action = i == 0 ? android.view.MotionEvent.ACTION_DOWN : i == 5 ? android.view.MotionEvent.ACTION_UP : android.view.MotionEvent.ACTION_MOVE;
            editor.btnRight.dispatchTouchEvent(EditorPanelsTest.touch(action, 100 - 6 * Math.min(i, 4)));
        }
        idle();
        assertTrue(editor.timeline.getChunkDuration(0) < 3.9);
        EditorSdk2.VideoEditorProject exported = EditorSdk2.VideoEditorProject.parseFrom(
                java.nio.file.Files.readAllBytes(export(editor).get(0).toPath()));
        assertEquals(0.6, exported.trackAssets[0].volume, 0.001);
    }

    @Test
    public void aStripScrollMovesTheSelectedClipsHighlightWithTheClipItsMenuDeletes() throws Exception {
        EditorActivity editor = openWithClips(folder, "1500", "2500", "3500");
        EditorPanelsTest.layout(editor.thumbnailListview);
        editor.thumbnailListview.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle();
        editor.thumbnailListview.scrollBy(editor.getChunkWidth(0), 0); // the playhead into b
        idle();
        EditorPanelsTest.layout(editor.thumbnailListview);
        assertEquals(1, editor.selectedIndex);
        assertTrue("b is highlighted", editor.thumbnailListview.findViewHolderForAdapterPosition(1).itemView.isSelected());
        assertFalse("a is not", editor.thumbnailListview.findViewHolderForAdapterPosition(0).itemView.isSelected());
        EditorPanelsTest.tapMenu(editor, 1); // the selected clip's menu: delete
        assertEquals(2, editor.timeline.getChunkCount()); // a and c stay
        assertEquals(1.5, editor.timeline.getChunkDuration(0), 0.01);
        assertEquals(3.5, editor.timeline.getChunkDuration(1), 0.01);
    }

    @Test
    public void aDragOnATappedClipsLeftHandleTrimsItsStartInTheExport() throws Exception {
        EditorActivity editor = openWithClips(folder, "1500", "2500", "3500");
        editor.pausePlayback();
        tap(editor, editor.thumbnailListview.findViewHolderForAdapterPosition(2).itemView);
        dragLeftHandle(editor, 1); // 6 of c's 122 px: 0.172 s
        EditorSdk2.VideoEditorProject exported = EditorSdk2.VideoEditorProject.parseFrom(
                java.nio.file.Files.readAllBytes(export(editor).get(0).toPath()));
        assertEquals(0.172, exported.trackAssets[2].clippedRange.start, 0.01);
        assertEquals(3.328, exported.trackAssets[2].clippedRange.duration, 0.01);
    }

    @Test
    public void aLeftHandleDragOfSeveralMovesTrimsOnlyTheTappedClip() throws Exception {
        EditorActivity editor = openWithClips(folder, "1500", "2500", "3500");
        editor.pausePlayback();
        tap(editor, editor.thumbnailListview.findViewHolderForAdapterPosition(2).itemView);
        dragLeftHandle(editor, 5); // the strip follows the handle: b comes under the playhead at the second move
        assertEquals(2, editor.selectedIndex);
        assertEquals(2.5, editor.timeline.getChunkDuration(1), 0.01);
        assertTrue("c is shorter", editor.timeline.getChunkDuration(2) < 3.5 - 4 * 0.172);
    }

    /** A finger's drag on the selected clip's left trim handle through its window: moves of 6 px right, then the lift. */
    static void dragLeftHandle(EditorActivity editor, int moves) throws Exception {
        android.graphics.Rect shown = new android.graphics.Rect();
        editor.btnLeft.getGlobalVisibleRect(shown);
        long now = android.os.SystemClock.uptimeMillis();
        for (int i = 0; i <= moves + 1; i++) {
            int action = i == 0 ? android.view.MotionEvent.ACTION_DOWN
                    : i <= moves ? android.view.MotionEvent.ACTION_MOVE : android.view.MotionEvent.ACTION_UP;
            editor.btnLeft.getRootView().dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, action,
                    shown.exactCenterX() + 6 * Math.min(i, moves), shown.exactCenterY(), 0));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
        idle();
    }

    @Test
    public void theClipMenusBackArrowLeavesTheClipWithItsTrimHandles() throws Exception {
        EditorActivity editor = openWithClips(folder, "1500", "2500", "3500");
        EditorPanelsTest.layout(editor.thumbnailListview);
        editor.thumbnailListview.findViewHolderForAdapterPosition(1).itemView.performClick();
        idle();
        assertEquals(View.VISIBLE, editor.btnRight.getVisibility());
        editor.menusManager.vniEditorMenu.findViewById(R.id.back_button).performClick();
        idle();
        assertEquals(0, editor.mode);
        assertFalse("no trim handle", editor.btnLeft.getVisibility() == View.VISIBLE || editor.btnRight.getVisibility() == View.VISIBLE);
        EditorPanelsTest.layout(editor.thumbnailListview);
        assertFalse("b is not highlighted", editor.thumbnailListview.findViewHolderForAdapterPosition(1).itemView.isSelected());
    }

    @Test
    public void theBackKeyInAClipsMenuShowsTheRootMenu() throws Exception {
        EditorActivity editor = openWithClips(folder, "1500", "2500", "3500");
        // the app's threads may still rebind the strip after the load: on until a layout holds c's cell
        idleUntil(() -> {
            EditorPanelsTest.layout(editor.thumbnailListview);
            return editor.thumbnailListview.findViewHolderForAdapterPosition(2) != null;
        });
        editor.thumbnailListview.findViewHolderForAdapterPosition(2).itemView.performClick();
        idle();
        editor.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
        editor.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_BACK));
        idle();
        assertEquals(0, editor.mode);
        // the root menu (Edit, Intro, ...), not the clip's Volume, Delete, Split, Copy
        RecyclerView menu = editor.menusManager.vniEditorMenu.findViewById(R.id.recycler_view);
        EditorPanelsTest.layout(menu);
        assertEquals(editor.getString(R.string.menus_edit), ((android.widget.TextView) menu.findViewHolderForAdapterPosition(0)
                .itemView.findViewById(R.id.menu_item_title)).getText().toString());
    }

    @Test
    public void theExportScreensBackReturnsToTheEditor() throws Exception {
        EditorActivity editor = openWithTwoClips(folder);
        export(editor);
        View screen = editor.getSupportFragmentManager().findFragmentByTag("export").getView();
        assertEquals("the export screen covers the editor", editor.findViewById(android.R.id.content).getHeight(), screen.getHeight());
        assertTrue("the editor shows through the export screen", screen.getBackground() != null && screen.isClickable());
        editor.findViewById(R.id.img_save_back).performClick();
        idle();
        assertNull(editor.getSupportFragmentManager().findFragmentByTag("export"));
    }

    @Test
    public void theBackKeyClosesTheExportScreen() throws Exception {
        EditorActivity editor = openWithTwoClips(folder);
        export(editor);
        editor.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
        editor.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_BACK));
        idle();
        assertNull(editor.getSupportFragmentManager().findFragmentByTag("export"));
        assertTrue("no exit question", ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
    }

    /** Publish, then the settings panel's export: the videos the export saved to the album (the draft tests use it too). */
    static List<File> export(EditorActivity editor) throws Exception {
        // the album folder is the phone's, kept across tests: only the new video counts
        java.io.FilenameFilter videos = (dir, name) -> name.endsWith(".mp4");
        new File(AlbumPathUtils.getAlbumSavePath()).mkdirs(); // none yet when no earlier test saved a video
        java.util.List<File> before = java.util.Arrays.asList(
                new File(AlbumPathUtils.getAlbumSavePath()).listFiles(videos));
        editor.findViewById(R.id.img_publish).performClick();
        idle();
        // the export settings panel opens; its export button starts the export
        editor.getWindow().getDecorView().findViewById(R.id.tv_export_confirm).performClick();
        // the export, then its copy into the album, run off the main thread: until the copy's temporary file is gone
        List<File> files = new ArrayList<>();
        File cache = new File(com.drarotro.utils.FileUtils.getCacheDir());
        idleUntil(() -> {
            files.clear();
            files.addAll(java.util.Arrays.asList(new File(AlbumPathUtils.getAlbumSavePath()).listFiles(videos)));
            files.removeAll(before);
            return !files.isEmpty() && cache.list((dir, name) -> name.endsWith("_export.mp4")).length == 0;
        });
        ExportVideoFragment export = (ExportVideoFragment) editor.getSupportFragmentManager().findFragmentByTag("export");
        assertEquals(View.VISIBLE, export.getView().findViewById(R.id.layout_save).getVisibility());
        return files;
    }
}
