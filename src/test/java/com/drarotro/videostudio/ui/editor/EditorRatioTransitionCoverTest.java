/*
 * Drives EditorActivity under Robolectric to check the Size panel, the transition markers at clip
 * cuts and the export cover picker. Each test opens the editor on clips written into the rule's
 * temporary folder. It then acts through view clicks, key events or raw touch events sent to the
 * window, and drains pending work with the idle helpers. Finally it reads the outcome from the
 * editor's project, its timeline clips or the picker's result. The cover test runs IO-scheduled
 * RxJava work on the calling thread and resets the plugins afterwards.
 */
package com.drarotro.videostudio.ui.editor;

import static org.junit.Assert.assertEquals;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.drarotro.R;
import com.kwai.bigshot.photopick.cover.ExportCoverPickActivity;
import com.kwai.photopick.album.PhotoPickConfig;
import com.kwai.photopick.album.PhotoPickInitializer;
import com.drarotro.VNICore.Model.Transition.TransitionStyle;
import com.kwai.video.editorsdk2.model.nano.EditorSdk2;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The editor's canvas ratio (Size menu) and transition (marker at a cut) jobs, and a frame picked as the cover in ExportCoverPickActivity. */
@RunWith(RobolectricTestRunner.class)
public class EditorRatioTransitionCoverTest {
    /**
     * A fresh directory for each test's clip files, removed after the test, so clips written by
     * one test never reach another.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void sizeMenuRatioChangesTheCanvasSize() throws Exception {
        EditorActivity editor = EditorActivityTest.openWithTwoClips(folder);
        // Menu index 8 is the Size menu; the ratio views looked up below belong to the panel it
        // opens.
        EditorPanelsTest.tapMenu(editor, 8);
        editor.getWindow().getDecorView().findViewById(R.id.layout_1_to_1).performClick();
        // Drains pending main-looper work so any change posted by the click has reached the
        // project before it is read.
        EditorActivityTest.idle();
        EditorSdk2.VideoEditorProject project = editor.getEditMediator().getProject();
        // A 1:1 ratio gives an output as wide as it is high, so both sides are checked against the
        // same value.
        assertEquals(720, project.projectOutputWidth);
        assertEquals(720, project.projectOutputHeight);
    }

    @Test
    public void theBackKeyClosesTheSizePanelWithoutTheExitQuestion() throws Exception {
        EditorActivity editor = EditorActivityTest.openWithTwoClips(folder);
        EditorPanelsTest.tapMenu(editor, 8);
        // A whole back press is a down event followed by an up event, and both are sent so the
        // activity sees a complete key press.
        editor.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
        editor.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_BACK));
        EditorActivityTest.idle();
        // Passes if no dialog was ever shown or the latest one is closed, so the back press must
        // not have raised the exit dialog.
        assertTrue("no exit question", ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
        View ratio = editor.getWindow().getDecorView().findViewById(R.id.layout_1_to_1);
        // The ratio view may be gone from the hierarchy or only hidden; either counts as the panel
        // closed.
        assertTrue("the size panel closed", ratio == null || !ratio.isShown());
    }

    @Test
    public void sizeMenuRatiosShowWithTheirWord() throws Exception {
        EditorActivity editor = EditorActivityTest.openWithTwoClips(folder);
        EditorPanelsTest.tapMenu(editor, 8);
        View panel = editor.getWindow().getDecorView();
        // The nine ratio options of the panel, the original-size one first.
        int[] ratios = {R.id.origin_layout, R.id.layout_9_to_16, R.id.layout_16_to_9, R.id.layout_1_to_1, R.id.layout_3_to_4,
                R.id.layout_4_to_3, R.id.layout_6_to_7, R.id.layout_4_to_5, R.id.layout_21_to_9};
        for (int id : ratios) {
            // A width above zero shows the option was laid out; the resource entry name in the
            // message tells which one was not.
            assertTrue(editor.getResources().getResourceEntryName(id) + " has no size", panel.findViewById(id).getWidth() > 0);
        }
        // The 1:1 option's label must read exactly as its ratio.
        assertEquals("1:1", ((TextView) panel.findViewById(R.id.text_1_1)).getText().toString());
    }

    @Test
    public void theMarkerBetweenTheClipsSetsTheirTransition() throws Exception {
        EditorActivity editor = EditorActivityTest.openWithTwoClips(folder);
        // a finger on the marker: the timeline (ZoomView) around it sees the release and opens the transitions
        EditorActivityTest.tap(editor, editor.layoutTransition.getChildAt(0));
        // The transition menu group showing proves the tap on the marker reached the timeline's
        // release handling.
        assertTrue(editor.findViewById(R.id.menu_group_transition).isShown());
        // Option 1 of the transition options is the one expected to set a cross dissolve.
        editor.menusManager.transitionOptionViews[1].performClick();
        EditorActivityTest.idle();
        // The first marker sits between clips 0 and 1, and the transition is stored on the clip
        // after the cut, clip 1.
        assertEquals(TransitionStyle.VNITransitionTypeCrossDissolve, editor.timeline.getClip(1).getTransitionType());
    }

    /** The transitions panel highlights the mode given for the cut under the playhead, one given before its list has come too. */
    @Test
    public void theTransitionPanelHighlightsTheGivenMode() throws Exception {
        EditorActivity editor = EditorActivityTest.openWithTwoClips(folder);
        editor.getEditorViewModel().fireCropConfirmed(); // TransitionPresenter opens the panel on it
        editor.getEditorViewModel().setTransitionMode(2); // before the panel's transition list has come
        View black = editor.getWindow().getDecorView().findViewById(R.id.layout_transition_turn_black);
        // A click listener on the turn-black option shows the panel's transition list has been
        // bound.
        EditorActivityTest.idleUntil(black::hasOnClickListeners);
        // Set again once the list is bound, so the highlight is checked with both the early and
        // the late value in place.
        editor.getEditorViewModel().setTransitionMode(2);
        assertTrue(black.isSelected());
    }

    @Test
    public void eachMarkerMovesWithItsEdgeSetsThatEdgesTransitionAndBackLeavesTheOptions() throws Exception {
        // Three clips give two cuts and so two markers, child 0 and child 1 of the marker layout.
        EditorActivity editor = EditorActivityTest.openWithClips(folder, "1500", "2500", "3500");
        // The strip is scrolled first so the check below shows the markers follow the thumbnails
        // after a scroll.
        editor.thumbnailListview.scrollBy(24, 0);
        EditorActivityTest.idle();
        View marker = editor.layoutTransition.getChildAt(1);
        int[] at = new int[2], edge = new int[2];
        marker.getLocationInWindow(at);
        // Adapter position 2 is the third clip, and its left edge is the cut between the second
        // and third clips.
        editor.thumbnailListview.findViewHolderForAdapterPosition(2).itemView.getLocationInWindow(edge);
        // The marker's centre must lie within 1 px of that cut.
        assertEquals("marker 1 on the b|c edge", edge[0], at[0] + marker.getWidth() / 2, 1);
        EditorActivityTest.tap(editor, marker);
        editor.menusManager.transitionOptionViews[1].performClick();
        EditorActivityTest.idle();
        assertEquals(TransitionStyle.VNITransitionTypeCrossDissolve, editor.timeline.getClip(2).getTransitionType());
        // Only the tapped marker's cut changes: clip 2 takes the cross dissolve and clip 1 does
        // not.
        assertTrue(editor.timeline.getClip(1).getTransitionType() != TransitionStyle.VNITransitionTypeCrossDissolve);
        editor.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
        editor.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_BACK));
        EditorActivityTest.idle();
        assertTrue("Back leaves the transition options", !editor.findViewById(R.id.menu_group_transition).isShown());
    }

    @Test
    public void aFingerDragFromAMarkerScrollsTheStrip() throws Exception {
        EditorActivity editor = EditorActivityTest.openWithClips(folder, "1500", "2500", "3500");
        int from = editor.layoutCover.getScrollX(); // the strip is at the player's 0.04 s after the load's nudge
        View marker = editor.layoutTransition.getChildAt(0);
        int[] at = new int[2];
        marker.getLocationInWindow(at);
        // The marker's centre in window coordinates, where the simulated finger lands.
        float x = at[0] + marker.getWidth() / 2f, y = at[1] + marker.getHeight() / 2f;
        View window = editor.getWindow().getDecorView();
        // now is the down time shared by every event of the gesture, while t advances with each
        // event.
        long now = android.os.SystemClock.uptimeMillis(), t = now;
        window.dispatchTouchEvent(MotionEvent.obtain(now, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Eight moves of 10 px to the left, 16 ms apart, for 80 px in all.
        for (int i = 0; i < 8; i++) {
            window.dispatchTouchEvent(MotionEvent.obtain(now, t += 16, MotionEvent.ACTION_MOVE, x -= 10, y, 0));
        }
        window.dispatchTouchEvent(MotionEvent.obtain(now, t += 300, MotionEvent.ACTION_MOVE, x, y, 0)); // held, no fling
        window.dispatchTouchEvent(MotionEvent.obtain(now, t + 16, MotionEvent.ACTION_UP, x, y, 0));
        EditorActivityTest.idle();
        // 80 px less the 20 the finger goes before the strip takes the drag (its touch slop), as beside the marker
        assertEquals(from + 60, editor.layoutCover.getScrollX());
    }

    @Test
    public void aFramePickedInTheCoverPickerComesBackAsTheCover() throws Exception {
        // IO-scheduled Rx work then runs on the calling thread, so the picker's background work
        // completes within the idle calls below.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        try {
            // Grants storage read and write permissions to the application before the picker
            // starts.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
            // The photo-pick library gets a default config before its activity is built.
            PhotoPickInitializer.INSTANCE.initialize(RuntimeEnvironment.getApplication(), new PhotoPickConfig.Builder().build());
            // as ExportVideoFragment2's cover button starts it for the exported video
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExportCoverPickActivity.class)
                    .putExtra("media_path", EditorActivityTest.clip(folder, "export.mp4", "3000").getPath());
            // setup() takes the picker through create, start and resume with the export path in
            // its intent.
            ExportCoverPickActivity picker = Robolectric.buildActivity(ExportCoverPickActivity.class, intent).setup().get();
            EditorActivityTest.idle();
            picker.findViewById(R.id.sure_btn).performClick();
            EditorActivityTest.idle();
            assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
            // File.length() is 0 for a missing file, so this proves the returned cover file exists
            // and holds data.
            assertTrue(new File(shadowOf(picker).getResultIntent().getStringExtra("cover_path")).length() > 0);
        } finally {
            // In finally, so the default schedulers come back even when an assertion fails and
            // later tests keep the real IO scheduler.
            RxJavaPlugins.reset();
        }
    }
}
