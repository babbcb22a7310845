package com.drarotro.videostudio.ui.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarotro.R;
import com.drarotro.VNICore.Model.Transition.Orientation;

import com.kwai.video.editorsdk2.EditorSdk2Utils;
import com.kwai.video.editorsdk2.model.nano.EditorSdk2;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The editor's panels opened from its menu, each changing the project. */
@RunWith(RobolectricTestRunner.class)
public class EditorPanelsTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** Taps the menu's items at these positions, one menu level after another, as a user does. */
    static void tapMenu(EditorActivity editor, int... positions) throws Exception {
        RecyclerView list = editor.menusManager.vniEditorMenu.findViewById(R.id.recycler_view);
        for (int position : positions) {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.AT_MOST));
            list.layout(0, 0, 1080, list.getMeasuredHeight());
            list.findViewHolderForAdapterPosition(position).itemView.performClick();
            EditorActivityTest.idle();
        }
    }

    static void layout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        v.layout(0, 0, 1080, v.getMeasuredHeight());
    }

    /** A one- or two-finger touch at these x positions (y 10). */
    static MotionEvent touch(int action, float... xs) {
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[xs.length];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[xs.length];
        for (int i = 0; i < xs.length; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xs[i];
            coords[i].y = 10;
        }
        long now = SystemClock.uptimeMillis();
        return MotionEvent.obtain(now, now, action, xs.length, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    static void sliderTo(SeekBar bar, int progress) {
        bar.setProgress(progress);
        shadowOf(bar).getOnSeekBarChangeListener().onProgressChanged(bar, progress, true);
    }

    @Test
    public void toningPanelBrightensEveryClip() throws Exception {
        EditorActivity editor = EditorActivityTest.openWithTwoClips(folder);
        tapMenu(editor, 3, 1);
        editor.findViewById(R.id.fragment_toning_light_ll).performClick();
        EditorActivityTest.idle();
        // an unchanged video's brightness opens at 0, the bar's middle
        SeekBar bar = editor.adjustColorFragment.getView().findViewById(R.id.seekbar);
        TextView value = editor.adjustColorFragment.getView().findViewById(R.id.txt_progress);
        assertEquals(100, bar.getProgress());
        assertEquals("0", value.getText().toString());
        sliderTo(bar, 150);
        editor.findViewById(R.id.fragment_toning_light_ll).performClick();
        EditorActivityTest.idle();
        assertEquals("50", value.getText().toString());
        // the engine's AE feature keeps each clip's brightness (adjustment type 0) in the edit data
        for (com.kwai.editor_module.proto.ClipInfo clip : editor.getEditMediator().getEditData().tracks) {
            assertEquals(0, clip.keyframes[0].type);
            assertNotEquals(0f, clip.keyframes[0].strength, 0.001f);
        }
    }

    @Test
    public void speedPanelRulerSpeedsTheVideoUpItsTabsSwitchAndOkClosesIt() throws Exception {
        EditorActivity editor = EditorActivityTest.openWithTwoClips(folder);
        tapMenu(editor, 7);
        // the ruler draws its ticks and speed; the speed parts lie over the timeline's clips, in front of them
        assertTrue(editor.rulerView.isStartDraw());
        int[] cover = new int[2], strip = new int[2];
        editor.adjustSpeedCoverLayout.getLocationInWindow(cover);
        editor.thumbnailListview.getLocationInWindow(strip);
        assertEquals(strip[1], cover[1]);
        assertTrue(editor.adjustSpeedCoverLayout.getHeight() <= editor.thumbnailListview.getHeight());
        assertTrue(editor.layoutCover.getZ() > editor.chuck.getZ());
        editor.rulerView.onTouchEvent(touch(MotionEvent.ACTION_DOWN, 500));
        editor.rulerView.onTouchEvent(touch(MotionEvent.ACTION_MOVE, 100));
        editor.rulerView.onTouchEvent(touch(MotionEvent.ACTION_UP, 100));
        EditorActivityTest.idle();
        assertTrue(editor.getEditMediator().getPlaybackSpeed() > 1f);
        assertTrue(editor.adjustPartSpeedTv.getWidth() > 0);
        editor.adjustPartSpeedTv.performClick();
        EditorActivityTest.idle();
        assertEquals(1, editor.lastScrollX);
        // the chosen tab shows chosen (white), the other grey
        assertEquals(android.graphics.Color.WHITE, editor.adjustPartSpeedTv.getCurrentTextColor());
        assertNotEquals(android.graphics.Color.WHITE, editor.adjustGlobalSpeedTv.getCurrentTextColor());
        editor.btnSure.performClick();
        EditorActivityTest.idle();
        assertEquals(View.GONE, editor.layoutTiaosu.getVisibility());
    }

    @Test
    public void aClipAddedAfterTheWholeVideosSpeedPlaysAtThatSpeedToo() throws Exception {
        EditorActivity editor = EditorActivityTest.openWithTwoClips(folder);
        tapMenu(editor, 7);
        editor.rulerView.onTouchEvent(touch(MotionEvent.ACTION_DOWN, 500));
        editor.rulerView.onTouchEvent(touch(MotionEvent.ACTION_MOVE, 452)); // four ticks up: 2x
        editor.rulerView.onTouchEvent(touch(MotionEvent.ACTION_UP, 452));
        EditorActivityTest.idle();
        editor.btnSure.performClick();
        EditorActivityTest.idle();
        // the add-clip button opens the album; the editor goes to the back and comes again with a clip picked there
        editor.findViewById(R.id.img_add_chunk).performClick();
        android.content.Intent album = shadowOf(editor).getNextStartedActivityForResult().intent;
        android.app.Instrumentation phone = androidx.test.platform.app.InstrumentationRegistry.getInstrumentation();
        phone.callActivityOnPause(editor);
        java.util.ArrayList<String> picked = new java.util.ArrayList<>();
        picked.add(EditorActivityTest.clip(folder, "c.mp4", "2000").getPath());
        shadowOf(editor).receiveResult(album, android.app.Activity.RESULT_OK,
                new android.content.Intent().putStringArrayListExtra(EditorActivity.EXTRA_VIDEO_PATH, picked));
        phone.callActivityOnResume(editor);
        for (int i = 0; i < 10 && editor.getEditMediator().getProject().trackAssets.length < 3; i++) {
            EditorActivityTest.idle();
        }
        EditorSdk2.TrackAsset[] tracks = editor.getEditMediator().getProject().trackAssets;
        assertEquals(3, tracks.length);
        for (EditorSdk2.TrackAsset track : tracks) {
            assertEquals(track.clippedRange.duration / 2, EditorSdk2Utils.getTrackAssetDisplayDuration(track), 0.01);
        }
    }

    @Test
    public void singleClipSpeedChangesTheSpeedOfTheClipUnderThePlayhead() throws Exception {
        // a long second clip: the preview, playing from the start, does not reach its end and go back to 0 meanwhile
        EditorActivity editor = EditorActivityTest.openWithClips(folder, "4000", "60000");
        EditorActivityTest.tap(editor, editor.thumbnailListview.findViewHolderForAdapterPosition(1).itemView);
        editor.menusManager.vniEditorMenu.findViewById(R.id.back_button).performClick();
        EditorActivityTest.idle();
        tapMenu(editor, 7);
        EditorActivityTest.tap(editor, editor.adjustPartSpeedTv);
        editor.thumbnailListview.scrollBy(5, 0); // the timeline moves under the open panel
        editor.rulerView.onTouchEvent(touch(MotionEvent.ACTION_DOWN, 500));
        editor.rulerView.onTouchEvent(touch(MotionEvent.ACTION_MOVE, 476)); // two ticks on a step: 1.5x
        editor.rulerView.onTouchEvent(touch(MotionEvent.ACTION_MOVE, 452)); // and two more: 2x
        editor.rulerView.onTouchEvent(touch(MotionEvent.ACTION_UP, 452));
        EditorActivityTest.idle();
        // the engine plays the second clip at 2x, the first as it was
        EditorSdk2.TrackAsset[] tracks = editor.getEditMediator().getProject().trackAssets;
        assertEquals(tracks[0].clippedRange.duration, EditorSdk2Utils.getTrackAssetDisplayDuration(tracks[0]), 0.01);
        assertEquals(tracks[1].clippedRange.duration / 2, EditorSdk2Utils.getTrackAssetDisplayDuration(tracks[1]), 0.01);
    }

    @Test
    public void aDragOfTheStripSeeksThePlayedTimeWithAClipsSpeed() throws Exception {
        EditorActivity editor = EditorActivityTest.openWithClips(folder, "1500", "2500", "3500");
        editor.pausePlayback();
        EditorActivityTest.tap(editor, editor.thumbnailListview.findViewHolderForAdapterPosition(1).itemView);
        editor.menusManager.vniEditorMenu.findViewById(R.id.back_button).performClick();
        EditorActivityTest.idle();
        tapMenu(editor, 7);
        EditorActivityTest.tap(editor, editor.adjustPartSpeedTv);
        editor.rulerView.onTouchEvent(touch(MotionEvent.ACTION_DOWN, 500));
        editor.rulerView.onTouchEvent(touch(MotionEvent.ACTION_MOVE, 476));
        editor.rulerView.onTouchEvent(touch(MotionEvent.ACTION_MOVE, 452)); // b at 2x
        editor.rulerView.onTouchEvent(touch(MotionEvent.ACTION_UP, 452));
        EditorActivityTest.idle();
        dragStripTo(editor, 157); // c's start (a's 70 px and b's 87)
        assertEquals(157, editor.layoutCover.getScrollX());
        // a's 1.5 s and b's 2.5 s at 2x
        assertEquals(2.75, editor.player.getCurrentTime(), 0.05);
    }

    /** A point added at the playhead (2.736 s) and its span set to 2x, the button under its marker deletes it. */
    @Test
    public void theButtonDeletesAnAddedPointAndItsSpanTakesItsNeighboursSpeed() throws Exception {
        EditorActivity editor = EditorActivityTest.openWithClips(folder, "1500", "2500", "3500");
        editor.pausePlayback();
        tapMenu(editor, 7);
        EditorActivityTest.tap(editor, editor.adjustPartSpeedTv);
        dragStripTo(editor, 113); // 2.736 s, in b
        EditorActivityTest.tap(editor, editor.btnTiaosu); // add
        editor.rulerView.onTouchEvent(touch(MotionEvent.ACTION_DOWN, 500));
        editor.rulerView.onTouchEvent(touch(MotionEvent.ACTION_MOVE, 476));
        editor.rulerView.onTouchEvent(touch(MotionEvent.ACTION_MOVE, 452)); // its span at 2x
        editor.rulerView.onTouchEvent(touch(MotionEvent.ACTION_UP, 452));
        EditorActivityTest.idle();
        assertEquals(6.868, EditorSdk2Utils.getComputedDuration(editor.getEditMediator().getProject()), 0.01);
        assertEquals("删除变速", editor.btnTiaosu.getText().toString());
        EditorActivityTest.tap(editor, editor.btnTiaosu); // delete
        assertEquals(3, editor.gestureHelper.speedPoints.size());
        assertEquals(4, markers(editor).size()); // the points 0, 1.5 and 4.0 s and the end
        assertEquals(7.5, EditorSdk2Utils.getComputedDuration(editor.getEditMediator().getProject()), 0.01);
        assertEquals(7.5, EditorSdk2Utils.getComputedDuration(DraftBoxTest.exported(editor)), 0.01);
    }

    /** With the playhead on the 1.5 s point's marker, the Single clip tab opens offering its delete. */
    @Test
    public void theSingleClipTabOpensOfferingTheDeleteOfTheMarkerUnderThePlayhead() throws Exception {
        EditorActivity editor = EditorActivityTest.openWithClips(folder, "1500", "2500", "3500");
        editor.pausePlayback();
        dragStripTo(editor, 71); // 1.529 s: the marker's line under the playhead
        tapMenu(editor, 7);
        EditorActivityTest.tap(editor, editor.adjustPartSpeedTv);
        assertEquals(View.VISIBLE, editor.btnTiaosu.getVisibility());
        assertEquals("删除变速", editor.btnTiaosu.getText().toString());
    }

    /** The speed markers shown in the speed markers' lane. */
    static java.util.List<View> markers(EditorActivity editor) {
        java.util.List<View> markers = new java.util.ArrayList<>();
        for (int i = 0; i < editor.listviewCover.getChildCount(); i++) {
            View child = editor.listviewCover.getChildAt(i);
            if (child.isShown() && child.findViewById(R.id.img_bar) != null) {
                markers.add(child);
            }
        }
        return markers;
    }

    /** Markers show in the Single clip tab alone, one per point and one at the end; none after a pinch or OK. */
    @Test
    public void speedMarkersShowInTheSingleClipTabAloneOnePerPointAndOneAtTheEnd() throws Exception {
        EditorActivity editor = EditorActivityTest.openWithClips(folder, "1500", "2500", "3500");
        editor.pausePlayback();
        editor.chuck.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 400));
        editor.chuck.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 400, 500));
        editor.chuck.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 400, 550));
        EditorActivityTest.idle();
        assertEquals(0, markers(editor).size());
        tapMenu(editor, 7); // Whole video
        assertEquals(0, markers(editor).size());
        EditorActivityTest.tap(editor, editor.adjustPartSpeedTv);
        assertEquals(4, markers(editor).size()); // the points 0, 1.5 and 4.0 s and the end
        EditorActivityTest.tap(editor, editor.btnSure);
        assertEquals(0, markers(editor).size());
    }

    /** The Single clip tab draws every marker, the enabled 1.5 s and 4.0 s ones unlike the disabled 0 s and end ones (and unlike the ground). */
    @Test
    public void theSingleClipTabDrawsEveryMarkerTheEnabledOnesUnlikeTheDisabled() throws Exception {
        EditorActivity editor = EditorActivityTest.openWithClips(folder, "1500", "2500", "3500");
        editor.pausePlayback();
        tapMenu(editor, 7);
        EditorActivityTest.tap(editor, editor.adjustPartSpeedTv);
        int[] colours = new int[4];
        for (int i = 0; i < 4; i++) {
            android.graphics.drawable.Drawable bar = markers(editor).get(i).findViewById(R.id.img_bar).getBackground();
            assertNotNull("marker " + i + " drawn", bar);
            colours[i] = ((android.graphics.drawable.GradientDrawable) bar).getColor().getDefaultColor();
        }
        assertNotEquals(colours[0], colours[1]);
        assertEquals(colours[1], colours[2]);
        assertEquals(colours[0], colours[3]);
        // The ground behind a marker is the window's (the editor's screen has none of its own); 3:1, the least a control needs
        int ground = ((android.graphics.drawable.ColorDrawable) editor.getWindow().getDecorView().getBackground()).getColor();
        assertTrue(androidx.core.graphics.ColorUtils.calculateContrast(colours[1], ground) >= 3);
    }

    /** The 1.5 s point's span at 2x, the point deleted: the span it joins takes the ruler's 1.0x exactly, the play time the 7.5 s length. */
    @Test
    public void aDeletedPointsSpanTakesExactly1xAndThePlayTimeReadsTheProjectsLength() throws Exception {
        EditorActivity editor = EditorActivityTest.openWithClips(folder, "1500", "2500", "3500");
        editor.pausePlayback();
        dragStripTo(editor, 71); // 1.529 s: the 1.5 s point's marker under the playhead
        tapMenu(editor, 7);
        EditorActivityTest.tap(editor, editor.adjustPartSpeedTv);
        editor.rulerView.onTouchEvent(touch(MotionEvent.ACTION_DOWN, 500));
        editor.rulerView.onTouchEvent(touch(MotionEvent.ACTION_MOVE, 476));
        editor.rulerView.onTouchEvent(touch(MotionEvent.ACTION_MOVE, 452)); // its span at 2x
        editor.rulerView.onTouchEvent(touch(MotionEvent.ACTION_UP, 452));
        EditorActivityTest.idle();
        EditorActivityTest.tap(editor, editor.btnTiaosu); // delete
        assertEquals(2, editor.gestureHelper.speedPoints.size());
        assertEquals(1f, editor.gestureHelper.speedPoints.get(0).getSpeedScale(), 0f);
        assertTrue(editor.txtTimes.getText().toString(), editor.txtTimes.getText().toString().endsWith("/ 00:07.5"));
    }

    /** A finger drags the b|c marker (4.0 s, c at 2x) 30 px right; its point moves by 30 px of time. */
    @Test
    public void aFingerDragsASpeedMarker30pxRightAndItsPointTheEngineAndTheExportFollow() throws Exception {
        EditorActivity editor = EditorActivityTest.openWithClips(folder, "1500", "2500", "3500");
        editor.pausePlayback();
        tapMenu(editor, 7);
        EditorActivityTest.tap(editor, editor.adjustPartSpeedTv);
        dragStripTo(editor, 200); // in c
        editor.rulerView.onTouchEvent(touch(MotionEvent.ACTION_DOWN, 500));
        editor.rulerView.onTouchEvent(touch(MotionEvent.ACTION_MOVE, 476));
        editor.rulerView.onTouchEvent(touch(MotionEvent.ACTION_MOVE, 452)); // c at 2x
        editor.rulerView.onTouchEvent(touch(MotionEvent.ACTION_UP, 452));
        EditorActivityTest.idle();
        EditorTextPanelTest.dragThroughTheWindow(editor, markers(editor).get(2), 30);
        EditorActivityTest.idle();
        float moved = editor.getTimeAtWidth(editor.getWidthAtTime(4f) + 30); // 4.861 s
        assertEquals(moved, editor.gestureHelper.speedPoints.get(2).getTime(), 0.01);
        double whole = moved + (7.5 - moved) / 2;
        assertEquals(whole, EditorSdk2Utils.getComputedDuration(editor.getEditMediator().getProject()), 0.01);
        assertEquals(whole, EditorSdk2Utils.getComputedDuration(DraftBoxTest.exported(editor)), 0.01);
    }

    /** A finger drags the strip (from x 290, right of the b|c transition marker) until it is scrolled px, held there (no fling). */
    public static void dragStripTo(EditorActivity editor, int px) throws Exception {
        int[] at = new int[2];
        editor.thumbnailListview.getLocationInWindow(at);
        float y = at[1] + editor.thumbnailListview.getHeight() / 2f, x = 290;
        long now = android.os.SystemClock.uptimeMillis();
        View window = editor.getWindow().getDecorView();
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        long t = now;
        for (int i = 0; i < 30 && editor.layoutCover.getScrollX() < px; i++) {
            window.dispatchTouchEvent(MotionEvent.obtain(now, t += 16, MotionEvent.ACTION_MOVE, x -= 10, y, 0));
        }
        window.dispatchTouchEvent(MotionEvent.obtain(now, t += 16, MotionEvent.ACTION_MOVE, x += editor.layoutCover.getScrollX() - px, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(now, t += 300, MotionEvent.ACTION_MOVE, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(now, t + 16, MotionEvent.ACTION_UP, x, y, 0));
        EditorActivityTest.idle();
    }

    @Test
    public void watermarkMenuSwitchesTheWatermarkOffAndOn() throws Exception {
        EditorActivity editor = EditorActivityTest.openWithTwoClips(folder);
        tapMenu(editor, 9);
        assertFalse(editor.getEditMediator().hasWaterMark());
        tapMenu(editor, 9);
        assertTrue(editor.getEditMediator().hasWaterMark());
    }

    @Test
    public void draggingTheTrimHandleShortensTheSelectedClip() throws Exception {
        EditorActivity editor = EditorActivityTest.openWithTwoClips(folder);
        layout(editor.thumbnailListview);
        editor.thumbnailListview.findViewHolderForAdapterPosition(0).itemView.performClick();
        EditorActivityTest.idle();
        editor.btnRight.onTouchEvent(touch(MotionEvent.ACTION_DOWN, 600));
        editor.btnRight.onTouchEvent(touch(MotionEvent.ACTION_MOVE, 500));
        editor.btnRight.onTouchEvent(touch(MotionEvent.ACTION_UP, 500));
        EditorActivityTest.idle();
        assertTrue(editor.timeline.getChunkDuration(0) < 4.0);
    }

    @Test
    public void pinchingTheTimelineZoomsIt() throws Exception {
        EditorActivity editor = EditorActivityTest.openWithTwoClips(folder);
        double before = editor.chunkRatios.get(0);
        editor.chuck.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 400));
        editor.chuck.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 400, 500));
        editor.chuck.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 400, 550));
        editor.chuck.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 350, 650));
        EditorActivityTest.idle();
        assertTrue(editor.chunkRatios.get(0) > before);
    }

    /** Two fingers spread on the strip widen each cell by the scale, pinched back narrow it (a not under its floor); the playhead keeps its time. */
    @Test
    public void aSpreadWidensEachCellByTheScaleAndAPinchNarrowsItWithThePlayheadAtItsTime() throws Exception {
        EditorActivity editor = EditorActivityTest.openWithClips(folder, "1500", "2500", "3500");
        dragStripTo(editor, 105); // 1.0 s into b
        double played = editor.playbackTime;
        for (float[] fingers : new float[][] {{120, 200, 60, 260}, {60, 260, 120, 200}}) {
            pinchThroughTheWindow(editor, fingers);
            double scale = editor.chunkRatios.get(0);
            float[] seconds = {1.5f, 2.5f, 3.5f};
            for (int i = 0; i < 3; i++) {
                View cell = editor.thumbnailListview.findViewHolderForAdapterPosition(i).itemView;
                assertEquals(Math.max(seconds[i] * EditorActivity.thumbnailSize * scale, EditorActivity.MIN_CHUNK_WIDTH), cell.getWidth(), 1);
            }
            assertEquals(played, editor.playbackTime, 0.05);
        }
        assertTrue(editor.chunkRatios.get(0) < 0.5); // pinched under the start's scale: a at its floor
    }

    /** Two fingers on the strip through the window, from x xs[0] and xs[1] to xs[2] and xs[3] in 6 moves, then lifted. */
    static void pinchThroughTheWindow(EditorActivity editor, float... xs) throws Exception {
        int[] at = new int[2];
        editor.thumbnailListview.getLocationInWindow(at);
        int second = 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
        MotionEvent[] events = new MotionEvent[10];
        events[0] = touch(MotionEvent.ACTION_DOWN, xs[0]);
        events[1] = touch(MotionEvent.ACTION_POINTER_DOWN | second, xs[0], xs[1]);
        for (int i = 1; i <= 6; i++) {
            events[i + 1] = touch(MotionEvent.ACTION_MOVE, xs[0] + (xs[2] - xs[0]) * i / 6, xs[1] + (xs[3] - xs[1]) * i / 6);
        }
        events[8] = touch(MotionEvent.ACTION_POINTER_UP | second, xs[2], xs[3]);
        events[9] = touch(MotionEvent.ACTION_UP, xs[2]);
        for (MotionEvent event : events) {
            event.offsetLocation(0, at[1] + editor.thumbnailListview.getHeight() / 2f - 10); // touch's y 10 to the strip's middle
            editor.getWindow().getDecorView().dispatchTouchEvent(event);
        }
        EditorActivityTest.idle();
    }

    @Test
    public void editMenuMutesUnmutesAndReversesTheSelectedClip() throws Exception {
        EditorActivity editor = EditorActivityTest.openWithTwoClips(folder);
        layout(editor.thumbnailListview);
        editor.thumbnailListview.findViewHolderForAdapterPosition(0).itemView.performClick();
        EditorActivityTest.idle();
        // back to the root menu (the clip's highlight and handles go), then Edit > mute of the clip under the playhead
        editor.menusManager.vniEditorMenu.findViewById(R.id.back_button).performClick();
        EditorActivityTest.idle();
        tapMenu(editor, 0, 1);
        assertEquals(0f, editor.timeline.getClipVolume(0), 0.001f);
        RecyclerView menu = editor.menusManager.vniEditorMenu.findViewById(R.id.recycler_view);
        layout(menu);
        assertEquals(editor.getString(R.string.menus_mute_cancel),
                ((TextView) menu.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.menu_item_title)).getText().toString());
        tapMenu(editor, 1);
        assertEquals(1f, editor.timeline.getClipVolume(0), 0.001f);
        tapMenu(editor, 2); // reverse
        assertTrue(editor.timeline.getChunk(0).isReversed());
        assertTrue(editor.getEditMediator().getProject().trackAssets[0].isReversed);
    }

    @Test
    public void theZoomPanelsOkGivesTheStripItsHeightBack() throws Exception {
        EditorActivity editor = EditorActivityTest.openWithTwoClips(folder);
        int height = editor.thumbnailListview.getHeight();
        tapMenu(editor, 0, 3); // Edit > Zoom
        EditorActivityTest.tap(editor, editor.findViewById(R.id.layout_zoom_in));
        EditorActivityTest.tap(editor, editor.findViewById(R.id.img_ok_evolved));
        assertEquals(height, editor.thumbnailListview.getHeight());
    }

    @Test
    public void aSelectedClipsLengthShowsUnderItsCell() throws Exception {
        EditorActivity editor = EditorActivityTest.openWithClips(folder, "1500", "2500", "3500");
        View cell = editor.thumbnailListview.findViewHolderForAdapterPosition(1).itemView;
        EditorActivityTest.tap(editor, cell);
        cell = editor.thumbnailListview.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("2.5s", editor.txtChunkDuration.getText().toString());
        // at the clip's left edge under the strip, not at the window's top left over the play time
        int[] label = new int[2], at = new int[2], strip = new int[2];
        editor.txtChunkDuration.getLocationInWindow(label);
        cell.getLocationInWindow(at);
        editor.chuck.getLocationInWindow(strip);
        assertEquals(at[0], label[0]);
        assertEquals(strip[1] + editor.chuck.getHeight(), label[1]);
    }
}
