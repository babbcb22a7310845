package com.drarotro.videostudio.ui.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.MotionEvent;
import android.view.View;

import com.drarotro.R;
import com.drarotro.stubhost.CameraEngineShadows;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAudioRecord;

/** The editor's voice-over, recorded from its menu into the project (the editor has no undo of the project state). */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.kwai.camerasdk", shadows = {CameraEngineShadows.Engine.class,
        CameraEngineShadows.Processor.class, CameraEngineShadows.FrameObserver.class,
        CameraEngineShadows.Recorder.class})
public class EditorVoiceUndoTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** The editor's voice-over panel opened (Audio > Voice-over), the microphone allowed. */
    static EditorActivity voiceOver(EditorActivity editor) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
                return size; // the microphone hears silence
            }
        });
        EditorPanelsTest.tapMenu(editor, 2, 2);
        // frames wait for the clock: else each real-time tick of a playback timer (earlier tests' editors keep theirs)
        // moves it on by a frame (15 ms), and the play under a take can reach its end, which keeps the take, in an idle
        org.robolectric.shadows.ShadowChoreographer.setPaused(true);
        return editor;
    }

    /**
     * A finger held on the record button through the window for 2 s of looper time, then this end (a lift or a cancel);
     * returns how long it was held by the phone's clock, in ms.
     */
    static long hold(EditorActivity editor, int end) throws Exception {
        return hold(editor, end, 2);
    }

    /** As hold, for this many seconds of looper time. */
    static long hold(EditorActivity editor, int end, int seconds) throws Exception {
        View window = editor.getWindow().getDecorView();
        android.graphics.Rect shown = new android.graphics.Rect();
        window.findViewById(R.id.audio_record_btn).getGlobalVisibleRect(shown);
        long now = android.os.SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, shown.exactCenterX(), shown.exactCenterY(), 0));
        for (int i = 0; i < seconds; i++) {
            EditorActivityTest.idle();
        }
        long held = android.os.SystemClock.uptimeMillis() - now;
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + held, end, shown.exactCenterX(), shown.exactCenterY(), 0));
        EditorActivityTest.idle();
        return held;
    }

    @Test
    public void voiceOverRecordedFromTheMenuJoinsTheProject() throws Exception {
        EditorActivity editor = EditorActivityTest.openWithTwoClips(folder);
        int before = editor.getEditMediator().getProject().audioAssets.length;
        voiceOver(editor); // audio, then voice-over
        View record = editor.getWindow().getDecorView().findViewById(R.id.audio_record_btn);
        record.performLongClick(); // starts
        EditorActivityTest.idle();
        record.performLongClick(); // stops
        EditorActivityTest.idle();
        editor.getWindow().getDecorView().findViewById(R.id.audio_record_confirm).performClick();
        EditorActivityTest.idle();
        assertEquals(before + 1, editor.getEditMediator().getProject().audioAssets.length);
        File voice = new File(editor.getEditMediator().getProject().audioAssets[before].assetPath);
        assertTrue(voice.length() > 0);
    }

    /** A take whose gesture is cancelled is thrown away and its recorder stopped, so Export goes on. */
    @Test
    public void aCancelledTakeStopsTheRecorderAndExportGoesOn() throws Exception {
        EditorActivity editor = voiceOver(EditorActivityTest.openWithClips(folder, "1500", "2500", "3500"));
        hold(editor, MotionEvent.ACTION_CANCEL);
        EditorActivityTest.tap(editor, editor.findViewById(R.id.audio_record_confirm));
        assertEquals(0, DraftBoxTest.exported(editor).audioAssets.length);
    }

    /** A hold records and the lift keeps the take: its bean, its block, the engine's asset, the export's. */
    @Test
    public void aHoldRecordsAndTheLiftKeepsTheTake() throws Exception {
        EditorActivity editor = voiceOver(EditorActivityTest.openWithClips(folder, "1500", "2500", "3500"));
        hold(editor, MotionEvent.ACTION_UP);
        String path = editor.typesetManager.beansByTag.keySet().iterator().next();
        assertEquals("5", editor.typesetManager.beansByTag.get(path).getType());
        assertTrue(editor.playbackHelper.decorateViews.containsKey(path));
        assertEquals(path, editor.getEditMediator().getProject().audioAssets[0].assetPath);
        EditorActivityTest.tap(editor, editor.findViewById(R.id.audio_record_confirm));
        assertEquals(path, DraftBoxTest.exported(editor).audioAssets[0].assetPath);
    }

    /** A take recorded with the playhead at 1.816 s starts there, in the lane, the engine and the export. */
    @Test
    public void aTakeStartsAtThePlayhead() throws Exception {
        EditorActivity editor = EditorActivityTest.openWithClips(folder, "1500", "2500", "3500");
        editor.pausePlayback();
        // a finger drags the strip until 81 px (a's 70 and 11 of b's 87: 1.816 s) lie before the playhead, held there
        int[] at = new int[2];
        editor.thumbnailListview.getLocationInWindow(at);
        float y = at[1] + editor.thumbnailListview.getHeight() / 2f, x = 290;
        View window = editor.getWindow().getDecorView();
        long now = android.os.SystemClock.uptimeMillis(), t = now;
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 0; i < 30 && editor.layoutCover.getScrollX() < 81; i++) {
            window.dispatchTouchEvent(MotionEvent.obtain(now, t += 16, MotionEvent.ACTION_MOVE, x -= 10, y, 0));
        }
        window.dispatchTouchEvent(MotionEvent.obtain(now, t += 16, MotionEvent.ACTION_MOVE, x += editor.layoutCover.getScrollX() - 81, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(now, t += 300, MotionEvent.ACTION_MOVE, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(now, t + 16, MotionEvent.ACTION_UP, x, y, 0));
        EditorActivityTest.idle();
        hold(voiceOver(editor), MotionEvent.ACTION_UP);
        assertEquals(1.816, editor.typesetManager.beansByTag.values().iterator().next().getStartTime(), 0.03);
        EditorActivityTest.tap(editor, editor.findViewById(R.id.audio_record_confirm));
        assertEquals(1.816, DraftBoxTest.exported(editor).audioAssets[0].displayRange.start, 0.03);
    }

    /**
     * The whole video at 2x, the strip at 3.310 s (1.655 s as played, 2.095 s left): a hold records, its
     * take starts at the played time, its block at the playhead; the same after a reopen. Held 3 s, to
     * the video's end, the take (a 2.25 s file) is cut at the played end, 3.75 s, not the strip's 7.5.
     */
    @Test
    @Config(instrumentedPackages = "com.kwai.bigshot.videoeditor.voice") // a draft store of its own
    public void withTheWholeVideoAt2xATakeStartsAtThePlayedTimeUnderThePlayhead() throws Exception {
        EditorActivity editor = EditorActivityTest.openWithClips(folder, "1500", "2500", "3500");
        EditorTextPanelTest.wholeVideoAt2x(editor);
        EditorPanelsTest.dragStripTo(editor, 133); // 3.310 s of the strip
        float played = editor.getCurrentTime();
        hold(voiceOver(editor), MotionEvent.ACTION_UP, 3);
        assertEquals(2 * played, editor.typesetManager.beansByTag.values().iterator().next().getStartTime(), 0.04); // the strip's
        EditorActivityTest.tap(editor, editor.findViewById(R.id.audio_record_confirm));
        int block = editor.playbackHelper.decorateViews.values().iterator().next().getContentView().getLeft();
        assertEquals(played, editor.getEditMediator().getProject().audioAssets[0].displayRange.start, 0.03);
        assertEquals(3.75 - played, editor.getEditMediator().getProject().audioAssets[0].displayRange.duration, 0.03);
        EditorActivity reopened = DraftBoxTest.leaveAndReopen(editor);
        assertEquals(played, DraftBoxTest.exported(reopened).audioAssets[0].displayRange.start, 0.03);
        assertEquals(3.75 - played, DraftBoxTest.exported(reopened).audioAssets[0].displayRange.duration, 0.03);
        EditorPanelsTest.layout(reopened.listviewDecorateBottom);
        assertEquals(block, reopened.playbackHelper.decorateViews.values().iterator().next().getContentView().getLeft(), 2);
        assertEquals(editor.screenHalfWidth - 16 + 133, block, 2); // at the playhead, its 16 px handle before
    }
}
