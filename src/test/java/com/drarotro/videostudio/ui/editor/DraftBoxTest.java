package com.drarotro.videostudio.ui.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.drarotro.R;
import com.kwai.bigshot.videoeditor.db.entity.ProjectRecord;
import com.kwai.bigshot.videoeditor.db.repository.ProjectStoreProvider;
import com.kwai.bigshot.videoeditor.draft.DraftActivity;
import com.kwai.bigshot.videoeditor.draft.DraftAdapter;
import com.kwai.bigshot.videoeditor.draft.DraftModel;
import com.kwai.modules.imageloader.impl.strategy.fresco.FrescoInitializer;
import com.kwai.video.editorsdk2.EditorSdk2Utils;
import com.kwai.video.editorsdk2.model.nano.EditorSdk2;
import com.kwai.video.editorsdk2.model.nano.EditorSdk2Ae2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The draft box lists saved drafts newest first, reopens one in the editor, and deletes the selected ones. */
// the draft store is static: a sandbox of its own, so drafts of other tests aren't listed
@Config(instrumentedPackages = "com.kwai.bigshot.videoeditor.draft")
@RunWith(RobolectricTestRunner.class)
public class DraftBoxTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    @Rule
    public TemporaryFolder folder2 = new TemporaryFolder();

    /** Opens the editor on two clips and leaves it, which saves a draft; returns the new draft's project id. */
    private static String saveDraft(TemporaryFolder clips) throws Exception {
        List<String> before = listedIds();
        EditorActivity editor = EditorActivityTest.openWithTwoClips(clips);
        editor.findViewById(R.id.img_close).performClick();
        EditorActivityTest.idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure).performClick();
        EditorActivityTest.idleIo();
        List<String> ids = listedIds();
        ids.removeAll(before);
        return ids.get(0);
    }

    private static void click(View view) throws Exception {
        Thread.sleep(600); // the box's buttons drop taps within 500 ms of the last
        view.performClick();
        EditorActivityTest.idle();
    }

    private static List<String> listedIds() throws Exception {
        List<String> ids = new ArrayList<>();
        for (ProjectRecord record : Executors.newSingleThreadExecutor()
                .submit(() -> ProjectStoreProvider.INSTANCE.getStore().getAllProjects().blockingGet()).get()) {
            ids.add(record.getProjectId());
        }
        return ids;
    }

    /** The draft box, its list laid out. */
    private static DraftActivity openBox() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Robolectric.setupContentProvider(FrescoInitializer.class, "com.drarotro.fresco-init");
        DraftActivity box = Robolectric.buildActivity(DraftActivity.class).setup().get();
        EditorActivityTest.idleIo();
        RecyclerView list = box.findViewById(R.id.recycler_view);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return box;
    }

    /** A tap on the cover of the listed draft at this position: the editor it starts, loaded. */
    private static EditorActivity reopen(DraftActivity box, int position) throws Exception {
        RecyclerView list = box.findViewById(R.id.recycler_view);
        click(list.getChildAt(position).findViewById(R.id.draft_cover));
        Intent started = shadowOf(box).getNextStartedActivity();
        assertEquals(EditorActivity.class.getName(), started.getComponent().getClassName());
        return EditorActivityTest.loaded(Robolectric.buildActivity(EditorActivity.class, started).setup().get());
    }

    @Test
    public void draftsOpenInTheEditorAndSelectedOnesAreDeleted() throws Exception {
        String older = saveDraft(folder);
                String newer = saveDraft(folder2);
        DraftActivity box = openBox();
        RecyclerView list = box.findViewById(R.id.recycler_view);
        DraftAdapter adapter = (DraftAdapter) list.getAdapter();
        assertEquals(2, adapter.getItemCount());
        assertEquals("the newest draft first", newer, ((DraftModel) adapter.getItem(0)).getProjectId());
        assertEquals(older, ((DraftModel) adapter.getItem(1)).getProjectId());

        // a tap on the cover reopens the editor with the draft's clips
        EditorActivity reopened = reopen(box, 1);
        assertEquals(2, reopened.timeline.getChunks().size());

        // sort out, select both drafts, delete them and confirm
        click(box.findViewById(R.id.draft_sort_out));
        list.layout(0, 0, 1080, 1920);
        click(list.getChildAt(0).findViewById(R.id.draft_select_view));
        click(list.getChildAt(1).findViewById(R.id.draft_select_view));
        click(box.findViewById(R.id.draft_delete_btn));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure).performClick();
        EditorActivityTest.idle();
        assertEquals(0, adapter.getItemCount());
        assertEquals(View.VISIBLE, box.findViewById(R.id.empty_tips).getVisibility());
        assertTrue(listedIds().isEmpty());
    }

    /** A reopened draft shows its clips with their durations and the publish button, and exports. */
    @Test
    @Config(instrumentedPackages = "com.kwai.bigshot.videoeditor.chunk") // a draft store of its own
    public void aReopenedDraftShowsItsClipsAndPublishAndExports() throws Exception {
        saveDraft(folder);
        EditorActivity reopened = reopen(openBox(), 0);
        assertEquals(4.0, reopened.timeline.getChunkDuration(0), 0.01);
        assertEquals(3.0, reopened.timeline.getChunkDuration(1), 0.01);
        assertEquals(2, reopened.chunkWidths.size());
        assertEquals(View.VISIBLE, reopened.imgPublish.getVisibility());
        assertEquals(1, EditorActivityTest.export(reopened).size());
    }

    /** The box shows the "no drafts" tip while it's empty; once a draft is saved and the box comes back, the tip leaves the list. */
    @Test
    @Config(instrumentedPackages = "com.kwai.bigshot.videoeditor.tips") // a draft store of its own, empty
    public void theEmptyTipsLeaveOnceADraftIsListed() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Robolectric.setupContentProvider(FrescoInitializer.class, "com.drarotro.fresco-init");
        ActivityController<DraftActivity> controller = Robolectric.buildActivity(DraftActivity.class).setup();
        EditorActivityTest.idleIo();
        DraftActivity box = controller.get();
        assertEquals(View.VISIBLE, box.findViewById(R.id.empty_tips).getVisibility());

        saveDraft(folder);
        controller.pause().resume(); // back to the box: it reloads its drafts
        EditorActivityTest.idleIo();
        RecyclerView list = box.findViewById(R.id.recycler_view);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals("the tip is gone", View.GONE, box.findViewById(R.id.empty_tips).getVisibility());
    }

    /** A reopened draft keeps a clip's volume, the video's speed, a text and the album's landscape shape, in its export. */
    @Test
    @Config(instrumentedPackages = "com.drarotro.videostudio.download") // downloads, so a sandbox of its own
    public void aReopenedDraftKeepsItsEditsAndItsRatio() throws Exception {
        EditorActivity editor = EditorMaterialPanelsTest.open(folder);
        EditorPanelsTest.tapMenu(editor, 5); // text: the server's first text layout
        RecyclerView texts = editor.textFragment.getChildFragmentManager().getFragments().get(0).getView()
                .findViewById(R.id.fragment_typeset_content_list_rlv);
        EditorPanelsTest.layout(texts);
        texts.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_popup_texteffect_content_rl).performClick();
        for (int i = 0; i < 20 && editor.typesetManager.beansByTag.isEmpty(); i++) {
            EditorActivityTest.idle();
        }
        editor.textFragment.getView().findViewById(R.id.btn_sure).performClick();
        EditorActivityTest.idle();
        editor.menusManager.vniEditorMenu.findViewById(R.id.back_button).performClick();
        EditorActivityTest.idle();
        EditorPanelsTest.tapMenu(editor, 7); // speed: the ruler dragged up, kept
        editor.rulerView.onTouchEvent(EditorPanelsTest.touch(android.view.MotionEvent.ACTION_DOWN, 500));
        editor.rulerView.onTouchEvent(EditorPanelsTest.touch(android.view.MotionEvent.ACTION_MOVE, 100));
        editor.rulerView.onTouchEvent(EditorPanelsTest.touch(android.view.MotionEvent.ACTION_UP, 100));
        EditorActivityTest.idle();
        float speed = editor.getEditMediator().getPlaybackSpeed();
        editor.btnSure.performClick();
        EditorActivityTest.idle();
        EditorPanelsTest.layout(editor.thumbnailListview); // the first clip's volume at 60
        editor.thumbnailListview.findViewHolderForAdapterPosition(0).itemView.performClick();
        EditorActivityTest.idle();
        EditorPanelsTest.tapMenu(editor, 0);
        EditorPanelsTest.sliderTo(editor.getWindow().getDecorView().findViewById(R.id.layout_music_volumebar), 60);

        EditorActivity reopened = leaveAndReopen(editor);
        assertEquals(speed, reopened.getEditMediator().getPlaybackSpeed(), 0.01);
        assertEquals(1, reopened.typesetManager.beansByTag.size());
        // The first clip's volume panel opens at its saved 60 and its OK keeps it
        EditorPanelsTest.layout(reopened.thumbnailListview);
        reopened.thumbnailListview.findViewHolderForAdapterPosition(0).itemView.performClick();
        EditorActivityTest.idle();
        EditorPanelsTest.tapMenu(reopened, 0);
        View panel = reopened.getWindow().getDecorView();
        assertEquals(60, ((android.widget.SeekBar) panel.findViewById(R.id.layout_music_volumebar)).getProgress());
        panel.findViewById(R.id.img_ok_music_volume).performClick();
        EditorActivityTest.idle();
        EditorSdk2.VideoEditorProject exported = EditorSdk2.VideoEditorProject.parseFrom(
                java.nio.file.Files.readAllBytes(EditorActivityTest.export(reopened).get(0).toPath()));
        assertEquals(0.6, exported.trackAssets[0].volume, 0.001);
        assertEquals(1.0, exported.trackAssets[1].volume, 0.001);
        assertEquals(4.0 / speed, EditorSdk2Utils.getTrackAssetDisplayDuration(exported.trackAssets[0]), 0.01);
        assertEquals("the text and the watermark", 2, exported.animatedSubAssets.length);
        // The watermark spans the project as exported, at its speed
        EditorSdk2.AnimatedSubAsset mark = java.util.Arrays.stream(exported.animatedSubAssets)
                .filter(a -> a.assetId == 65536L).findFirst().get();
        assertEquals(EditorSdk2Utils.getComputedDuration(exported), mark.displayRange.duration, 0.01);
        assertEquals(1280, exported.projectOutputWidth);
        assertEquals(720, exported.projectOutputHeight);
    }

    /** A reopened draft's split part keeps its own part of the source and its trim: a later trim counts as before the close. */
    @Test
    @Config(instrumentedPackages = "com.kwai.bigshot.videoeditor.trim") // a draft store of its own
    public void aReopenedSplitPartKeepsItsSourceAndItsTrim() throws Exception {
        EditorActivity editor = openWithBSplit(folder);
        drag(editor.btnRight, -24); // the back part's end, 24 px left
        double end = editor.timeline.getChunk(2).getTimeRange().getEndTime().getSecond();
        assertTrue(end < 2.49);

        EditorActivity reopened = leaveAndReopen(editor);
        EditorPanelsTest.layout(reopened.thumbnailListview);
        reopened.thumbnailListview.findViewHolderForAdapterPosition(2).itemView.performClick();
        EditorActivityTest.idle();
        drag(reopened.btnLeft, 12); // its start, 12 px right
        com.drarotro.VNICore.Time.CMTimeRange part = reopened.timeline.getChunk(2).getTimeRange();
        assertTrue("it starts after the split point", part.getStartTime().getSecond() > 0.93);
        assertEquals("its end trim is kept", end, part.getEndTime().getSecond(), 0.001);
    }

    /** A reopened draft keeps a clip's reverse, in the editor and in its export. */
    @Test
    @Config(instrumentedPackages = "com.kwai.bigshot.videoeditor.reverse") // a draft store of its own
    public void aReopenedDraftKeepsAClipsReverse() throws Exception {
        EditorActivity editor = EditorActivityTest.openWithClips(folder, "1500", "2500", "3500");
        EditorPanelsTest.layout(editor.thumbnailListview);
        editor.thumbnailListview.findViewHolderForAdapterPosition(1).itemView.performClick();
        EditorActivityTest.idle();
        editor.menusManager.vniEditorMenu.findViewById(R.id.back_button).performClick();
        EditorActivityTest.idle();
        EditorPanelsTest.tapMenu(editor, 0, 2); // Edit > Reverse
        EditorActivity reopened = leaveAndReopen(editor);
        assertTrue(reopened.timeline.getChunk(1).isReversed());
        assertTrue(exported(reopened).trackAssets[1].isReversed);
    }

    /** A reopened draft keeps a split part's own volume. */
    @Test
    @Config(instrumentedPackages = "com.kwai.bigshot.videoeditor.volume") // a draft store of its own
    public void aReopenedSplitPartKeepsItsVolume() throws Exception {
        EditorActivity editor = openWithBSplit(folder);
        EditorActivityTest.tap(editor, editor.thumbnailListview.findViewHolderForAdapterPosition(2).itemView); // the back part
        EditorPanelsTest.tapMenu(editor, 0); // its volume at 60, OK
        View panel = editor.getWindow().getDecorView();
        EditorPanelsTest.sliderTo(panel.findViewById(R.id.layout_music_volumebar), 60);
        panel.findViewById(R.id.img_ok_music_volume).performClick();
        EditorActivityTest.idle();
        assertEquals(0.6, exported(leaveAndReopen(editor)).trackAssets[2].volume, 0.001);
    }

    /** A reopened draft's speed panel holds each clip's speed, so a change of one keeps the others. */
    @Test
    @Config(instrumentedPackages = "com.kwai.bigshot.videoeditor.speed") // a draft store of its own
    public void aReopenedDraftsSpeedPanelKeepsEachClipsSpeed() throws Exception {
        EditorActivity editor = EditorActivityTest.openWithClips(folder, "1500", "2500", "3500");
        editor.pausePlayback();
        clipSpeed(editor, 2, 452); // c at 2x
        EditorActivity reopened = leaveAndReopen(editor);
        reopened.pausePlayback();
        clipSpeed(reopened, 0, 476); // a at 1.5x
        assertEquals(1.0 + 2.5 + 1.75, EditorSdk2Utils.getComputedDuration(exported(reopened)), 0.01);
    }

    /** The tapped clip's speed in the speed panel's Single clip tab: its ruler dragged from 500 to x a step at a time, OK. */
    private static void clipSpeed(EditorActivity editor, int clip, int x) throws Exception {
        EditorActivityTest.tap(editor, editor.thumbnailListview.findViewHolderForAdapterPosition(clip).itemView);
        editor.menusManager.vniEditorMenu.findViewById(R.id.back_button).performClick();
        EditorActivityTest.idle();
        EditorPanelsTest.tapMenu(editor, 7);
        EditorActivityTest.tap(editor, editor.adjustPartSpeedTv);
        editor.rulerView.onTouchEvent(EditorPanelsTest.touch(android.view.MotionEvent.ACTION_DOWN, 500));
        for (int at = 476; at >= x; at -= 24) {
            editor.rulerView.onTouchEvent(EditorPanelsTest.touch(android.view.MotionEvent.ACTION_MOVE, at));
        }
        editor.rulerView.onTouchEvent(EditorPanelsTest.touch(android.view.MotionEvent.ACTION_UP, x));
        EditorActivityTest.idle();
        editor.btnSure.performClick();
        EditorActivityTest.idle();
    }

    /** A split part at the cell floor that holds a trim reopens with the cell widths as before the close. */
    @Test
    @Config(instrumentedPackages = "com.kwai.bigshot.videoeditor.width") // a draft store of its own
    public void aReopenedSplitPartAtTheCellFloorKeepsItsWidth() throws Exception {
        EditorActivity editor = EditorActivityTest.openWithClips(folder, "1500", "2500", "3500");
        editor.pausePlayback();
        EditorActivityTest.tap(editor, editor.thumbnailListview.findViewHolderForAdapterPosition(2).itemView);
        drag(editor.btnRight, -12); // c's end
        editor.seekTo(1.5 + 2.5 + 2.49, false);
        EditorActivityTest.idle();
        editor.findViewById(R.id.img_edit).performClick(); // c's back part: 70 px shown, its end trim's px beyond
        EditorActivityTest.idle();
        List<Integer> widths = new ArrayList<>(editor.chunkWidths);
        assertEquals(widths, leaveAndReopen(editor).chunkWidths);
    }

    /** A reopened draft keeps its stickers, each at its time, in its export. */
    @Test
    @Config(instrumentedPackages = "com.kwai.bigshot.videoeditor.presenter.sticker") // downloads, so a sandbox of its own
    public void aReopenedDraftKeepsItsStickers() throws Exception {
        EditorActivity editor = EditorEffectsStickersTest.addFirstSticker(folder);
        EditorMaterialPanelsTest.tapMenu(editor, 1); // copy: a second, after the first
        editor.stickerFragment.getView().findViewById(R.id.btn_sure).performClick();
        EditorActivityTest.idle();
        EditorSdk2.AnimatedSubAsset[] laid = exported(leaveAndReopen(editor)).animatedSubAssets;
        assertEquals("the stickers and the watermark", 3, laid.length);
        for (int i = 0; i < 2; i++) {
            assertTrue(laid[i].assetPath.endsWith("mat4001.zip"));
            assertEquals(2.0 * i, laid[i].displayRange.start, 0.03); // from the playhead, 1 px in after the load's 0.04 s nudge
            assertEquals(2.0, laid[i].displayRange.duration, 0.01);
        }
    }

    /** A reopened draft lays its text and its sticker in the order it saved them (the text first, under the sticker). */
    @Test
    @Config(instrumentedPackages = {"com.drarotro.videostudio.download", "com.kwai.bigshot.videoeditor.presenter.sticker", "com.kwai.bigshot.videoeditor.place"}) // a sandbox of its own: EditorTextPanelTest's share the other
    public void aReopenedDraftLaysItsTextAndStickerInTheSavedOrder() throws Exception {
        EditorActivity editor = EditorMaterialPanelsTest.open(folder);
        EditorTextPanelTest.addText(editor);
        editor.textFragment.getView().findViewById(R.id.btn_sure).performClick();
        EditorActivityTest.idle();
        EditorActivityTest.tap(editor, editor.findViewById(R.id.back_button));
        EditorEffectsStickersTest.pickFirstSticker(editor);
        editor.stickerFragment.getView().findViewById(R.id.btn_sure).performClick();
        EditorActivityTest.idle();
        EditorSdk2.AnimatedSubAsset[] laid = exported(leaveAndReopen(editor)).animatedSubAssets;
        assertEquals("the text, the sticker, the watermark", 3, laid.length);
        assertFalse("the text first", laid[0].assetPath.endsWith("mat4001.zip"));
        assertTrue("the sticker on top", laid[1].assetPath.endsWith("mat4001.zip"));
    }

    /** A reopened draft's sticker keeps its place and its scale, in its export. */
    @Test
    @Config(instrumentedPackages = "com.kwai.bigshot.videoeditor.place") // downloads, so a sandbox (a draft store) of its own
    public void aReopenedDraftsStickerKeepsItsPlaceAndScale() throws Exception {
        EditorActivity editor = EditorEffectsStickersTest.addFirstSticker(folder);
        editor.stickerFragment.getView().findViewById(R.id.btn_sure).performClick();
        EditorActivityTest.idle();
        EditorSdk2.AssetTransform before = exported(editor).animatedSubAssets[0].keyFrames[0].assetTransformation;
        EditorSdk2.AssetTransform after = exported(leaveAndReopen(editor)).animatedSubAssets[0].keyFrames[0].assetTransformation;
        assertEquals(before.positionX, after.positionX, 0.01);
        assertEquals(before.positionY, after.positionY, 0.01);
        assertEquals(before.scaleX, after.scaleX, 0.01);
        assertEquals(before.scaleY, after.scaleY, 0.01);
    }

    /** A reopened draft keeps its song as a song (not an effect), in its export as before the close. */
    @Test
    @Config(instrumentedPackages = "com.kwai.bigshot.videoeditor.music") // downloads, so a sandbox of its own
    public void aReopenedDraftKeepsItsSong() throws Exception {
        EditorActivity editor = EditorMaterialPanelsTest.open(folder);
        EditorMaterialPanelsTest.tapMenu(editor, 2, 0);
        EditorMaterialPanelsTest.pickFirstSong(editor);
        EditorSdk2.AudioAsset song = exported(editor).audioAssets[0];
        EditorActivity reopened = leaveAndReopen(editor);
        assertEquals(1, reopened.typesetManager.beansByTag.size());
        assertEquals("8", reopened.typesetManager.beansByTag.values().iterator().next().getType());
        EditorSdk2.AudioAsset[] audio = exported(reopened).audioAssets;
        assertEquals(1, audio.length);
        assertTrue(audio[0].assetPath.endsWith("music8001.zip"));
        assertEquals(song.displayRange.start, audio[0].displayRange.start, 0.001);
        assertEquals(song.displayRange.duration, audio[0].displayRange.duration, 0.001);
    }

    /** The whole video at 2x, a song picked at the strip's 3.310 s starts at 1.655 s as played, cut at the video's end, its block at the playhead; the same after a reopen. */
    @Test
    @Config(instrumentedPackages = "com.kwai.bigshot.videoeditor.song") // downloads, so a sandbox (a draft store) of its own
    public void withTheWholeVideoAt2xASongStartsAtThePlayedTimeUnderThePlayhead() throws Exception {
        EditorActivity editor = EditorMaterialPanelsTest.open(folder, "1500", "2500", "3500");
        EditorTextPanelTest.wholeVideoAt2x(editor);
        EditorPanelsTest.dragStripTo(editor, 133); // 3.310 s of the strip, 1.655 s as played
        float played = editor.getCurrentTime();
        EditorMaterialPanelsTest.tapMenu(editor, 2, 0);
        EditorMaterialPanelsTest.pickFirstSong(editor); // Sunny Road
        int block = editor.typesetManager.viewsByTag.values().iterator().next().getContentView().getLeft();
        assertEquals(editor.screenHalfWidth - 16 + 133, block, 2); // at the playhead, its 16 px handle before
        assertEquals(played, editor.getEditMediator().getProject().audioAssets[0].displayRange.start, 0.02);
        EditorActivity reopened = leaveAndReopen(editor);
        EditorSdk2.TimeRange song = exported(reopened).audioAssets[0].displayRange;
        assertEquals(played, song.start, 0.02);
        assertEquals(3.75 - played, song.duration, 0.02); // cut at the video's end
        EditorPanelsTest.layout(reopened.listviewDecorateBottom);
        assertEquals(block, reopened.typesetManager.viewsByTag.values().iterator().next().getContentView().getLeft(), 2);
    }

    /** A reopened draft keeps each of its held effects at its own range, in its export. */
    @Test
    @Config(instrumentedPackages = "com.kwai.bigshot.videoeditor.effect") // downloads, so a sandbox of its own
    public void aReopenedDraftKeepsEachHeldEffect() throws Exception {
        EditorActivity editor = EditorMaterialPanelsTest.open(folder);
        editor.pausePlayback();
        for (int i = 0; i < 2; i++) { // from 0, then from where the first ended
            EditorEffectsStickersTest.holdFirstEffect(editor);
            editor.btnSureSpecial.performClick();
            EditorActivityTest.idle();
        }
        EditorSdk2Ae2.AE2Effect[] held = editor.getEditMediator().getProject().compositionAssets[0].layers[0].effects;
        assertEquals(2, held.length);
        EditorSdk2Ae2.AE2Effect[] reopened = exported(leaveAndReopen(editor)).compositionAssets[0].layers[0].effects;
        assertEquals(2, reopened.length);
        for (int i = 0; i < 2; i++) {
            assertEquals(held[i].inPoint, reopened[i].inPoint, 0.5); // frames at 30 fps
            assertEquals(held[i].outPoint, reopened[i].outPoint, 0.5);
        }
    }

    /** A song's Volume (its block's menu, as the song is picked) sets the song, in the export and the reopened draft; the clips keep theirs. */
    @Test
    @Config(instrumentedPackages = "com.kwai.bigshot.videoeditor.presenter.volume") // downloads, so a sandbox of its own
    public void aSongsVolumeFromItsBlocksMenuSetsTheSong() throws Exception {
        EditorActivity editor = EditorMaterialPanelsTest.open(folder);
        EditorMaterialPanelsTest.tapMenu(editor, 2, 0);
        EditorMaterialPanelsTest.pickFirstSong(editor);
        RecyclerView menu = editor.menusManager.vniEditorMenu.findViewById(R.id.recycler_view);
        EditorActivityTest.tap(editor, menu.findViewHolderForAdapterPosition(0).itemView); // the song's menu: Volume, Delete
        EditorPanelsTest.sliderTo(editor.getWindow().getDecorView().findViewById(R.id.layout_music_volumebar), 50);
        EditorActivityTest.tap(editor, editor.getWindow().getDecorView().findViewById(R.id.img_ok_music_volume));
        String song = editor.typesetManager.beansByTag.keySet().iterator().next();
        EditorActivityTest.tap(editor, editor.typesetManager.viewsByTag.get(song).getContentView().findViewById(R.id.img));
        EditorActivityTest.tap(editor, menu.findViewHolderForAdapterPosition(0).itemView); // its Volume again opens at 50
        assertEquals(50, ((SeekBar) editor.getWindow().getDecorView().findViewById(R.id.layout_music_volumebar)).getProgress());
        EditorActivityTest.tap(editor, editor.getWindow().getDecorView().findViewById(R.id.img_ok_music_volume));
        EditorSdk2.VideoEditorProject exported = exported(editor);
        assertEquals(0.5, exported.audioAssets[0].volume, 0.001);
        assertEquals(1.0, exported.trackAssets[0].volume, 0.001);
        assertEquals(0.5, exported(leaveAndReopen(editor)).audioAssets[0].volume, 0.001);
    }

    /** A picked song, untouched, is back at 1.0 after the reopen, and its Volume opens at 100 and its OK keeps it. */
    @Test
    @Config(instrumentedPackages = "com.kwai.bigshot.videoeditor.presenter.music") // downloads, so a sandbox of its own
    public void aSongsStartIsNotItsVolume() throws Exception {
        EditorActivity editor = EditorMaterialPanelsTest.open(folder);
        EditorMaterialPanelsTest.tapMenu(editor, 2, 0);
        EditorMaterialPanelsTest.pickFirstSong(editor);
        RecyclerView menu = editor.menusManager.vniEditorMenu.findViewById(R.id.recycler_view);
        EditorActivityTest.tap(editor, menu.findViewHolderForAdapterPosition(0).itemView); // the song's Volume
        assertEquals(100, ((SeekBar) editor.getWindow().getDecorView().findViewById(R.id.layout_music_volumebar)).getProgress());
        EditorActivityTest.tap(editor, editor.getWindow().getDecorView().findViewById(R.id.img_ok_music_volume));
        assertEquals(1.0, exported(editor).audioAssets[0].volume, 0.001);
        assertEquals(1.0, exported(leaveAndReopen(editor)).audioAssets[0].volume, 0.001);
    }

    /** A finger drags the left handle of a song's block 30 px right: the song starts 30 px of the lane later, into its file, and ends where it did. */
    @Test
    @Config(instrumentedPackages = "com.drarotro.videostudio.view") // downloads, so a sandbox of its own
    public void aFingerDragsTheLeftHandleOfASongRightAndTheSongStartsLater() throws Exception {
        EditorActivity editor = EditorMaterialPanelsTest.open(folder);
        EditorMaterialPanelsTest.tapMenu(editor, 2, 0);
        EditorMaterialPanelsTest.pickFirstSong(editor); // its block selected in its lane
        com.drarotro.videostudio.bean.TypesetResolveBean song = editor.typesetManager.beansByTag.values().iterator().next();
        float start = song.getStartTime(), keep = song.getKeepTime(), cut = editor.getTimeAtWidth(30);
        View bar = editor.typesetManager.viewsByTag.values().iterator().next().getContentView();
        EditorTextPanelTest.dragThroughTheWindow(editor, bar.findViewById(R.id.btn_left), 30);
        EditorActivityTest.idle();
        assertEquals(start + cut, song.getStartTime(), 0.001);
        assertEquals(keep - cut, song.getKeepTime(), 0.001);
        EditorSdk2.AudioAsset engine = editor.getEditMediator().getProject().audioAssets[0];
        EditorSdk2.AudioAsset exported = exported(editor).audioAssets[0];
        for (EditorSdk2.AudioAsset audio : new EditorSdk2.AudioAsset[] {engine, exported, exported(leaveAndReopen(editor)).audioAssets[0]}) {
            assertEquals(start + cut, audio.displayRange.start, 0.001);
            assertEquals(keep - cut, audio.displayRange.duration, 0.001);
            assertEquals("into its file", cut, audio.clippedRange.start, 0.001);
        }
    }

    /** The editor on a 1.5 s, b 2.5 s and c 3.5 s, b split 0.92 s in. */
    private static EditorActivity openWithBSplit(TemporaryFolder folder) throws Exception {
        EditorActivity editor = EditorActivityTest.openWithClips(folder, "1500", "2500", "3500");
        editor.pausePlayback();
        editor.seekTo(2.42, false); // 0.92 s into b
        EditorActivityTest.idle();
        editor.findViewById(R.id.img_edit).performClick();
        EditorActivityTest.idle();
        return editor;
    }

    /** Leave (Close > Leave), then the draft's card in the box: the editor it reopens. */
    public static EditorActivity leaveAndReopen(EditorActivity editor) throws Exception {
        editor.findViewById(R.id.img_close).performClick();
        EditorActivityTest.idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure).performClick();
        EditorActivityTest.idleIo();
        return reopen(openBox(), 0);
    }

    public static EditorSdk2.VideoEditorProject exported(EditorActivity editor) throws Exception {
        return EditorSdk2.VideoEditorProject.parseFrom(java.nio.file.Files.readAllBytes(EditorActivityTest.export(editor).get(0).toPath()));
    }

    /** A finger drags the trim handle dx px in moves of 6 px. */
    public static void drag(View handle, int dx) throws Exception {
        int moves = Math.abs(dx) / 6;
        for (int i = 0; i <= moves + 1; i++) {
            int action = i == 0 ? android.view.MotionEvent.ACTION_DOWN : i > moves ? android.view.MotionEvent.ACTION_UP : android.view.MotionEvent.ACTION_MOVE;
            handle.dispatchTouchEvent(EditorPanelsTest.touch(action, 100 + Math.signum(dx) * 6 * Math.min(i, moves)));
        }
        EditorActivityTest.idle();
    }
}
