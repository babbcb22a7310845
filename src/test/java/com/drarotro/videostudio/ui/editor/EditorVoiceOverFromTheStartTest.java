package com.drarotro.videostudio.ui.editor;

import static org.junit.Assert.assertEquals;

import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.drarotro.R;
import com.drarotro.start.AppStart;
import com.drarotro.videostudio.bean.TypesetResolveBean;

import org.junit.After;
import org.junit.Ignore;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The voice-over under the README's start: AppStart's own configuration (its @Config, inherited), not a copy of it. */
public class EditorVoiceOverFromTheStartTest extends AppStart {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** The start itself runs as the README says (-Dtest=AppStart), not again here. */
    @Ignore
    @Test
    @Override
    public void start() {
    }

    @After
    public void unbindServices() {
        System.clearProperty("robolectric.bindRealServices"); // the start's application set it for its services
    }

    /** From the start a hold and lift on the record button keeps the take (it threw UnsatisfiedLinkError). */
    @Test
    public void aHoldOnTheRecordButtonFromTheStartKeepsTheTake() throws Exception {
        EditorActivity editor = EditorVoiceUndoTest.voiceOver(EditorActivityTest.openWithClips(folder, "1500", "2500", "3500"));
        EditorVoiceUndoTest.hold(editor, MotionEvent.ACTION_UP);
        assertEquals("5", editor.typesetManager.beansByTag.values().iterator().next().getType());
    }

    /**
     * From the start, with the strip at 1.816 s, a take lasts as long as the finger held the
     * record button from its long press (by the phone's clock): the microphone's samples come in its time and the
     * extractor finds the recording's track; during the hold the strip follows the playing video from 1.816 s.
     */
    @Test
    public void aHoldFromThePlayheadRecordsATakeAsLongAsTheHold() throws Exception {
        EditorActivity editor = EditorActivityTest.openWithClips(folder, "1500", "2500", "3500");
        editor.pausePlayback();
        EditorPanelsTest.dragStripTo(editor, 81);
        int[] furthest = {editor.layoutCover.getScrollX()}; // the strip's furthest scroll during the hold
        editor.layoutCover.setOnScrollChangeListener((v, x, y, oldX, oldY) -> furthest[0] = Math.max(furthest[0], x));
        // frames wait for the clock: else each real-time tick of the editor's timer moves it on by a frame (15 ms)
        org.robolectric.shadows.ShadowChoreographer.setPaused(true);
        long held = EditorVoiceUndoTest.hold(EditorVoiceUndoTest.voiceOver(editor), MotionEvent.ACTION_UP);
        assertEquals("the phone's clock ran about as long as the hold", 2, held / 1000.0, 1);
        float take = (held - ViewConfiguration.getLongPressTimeout()) / 1000f; // the take starts at the long press
        assertEquals("the strip followed the take", 1.816 + take, editor.getTimeAtWidth(furthest[0]), 0.3);
        TypesetResolveBean bean = editor.typesetManager.beansByTag.values().iterator().next();
        assertEquals(1.816, bean.getStartTime(), 0.03);
        assertEquals(take, bean.getAudioDuartion(), 0.3); // the microphone gives 0.25 s buffers
        EditorActivityTest.tap(editor, editor.findViewById(R.id.audio_record_confirm));
        assertEquals(take, DraftBoxTest.exported(editor).audioAssets[0].displayRange.duration, 0.3);
    }

    /** A take still recording when the video ends stops there. */
    @Test
    public void aTakeStillRecordingAtTheVideosEndStopsThere() throws Exception {
        EditorActivity editor = EditorActivityTest.openWithClips(folder, "1500", "2500", "3500");
        editor.pausePlayback();
        EditorPanelsTest.dragStripTo(editor, 234); // 6.21 s: 1.29 s before the end
        EditorVoiceUndoTest.hold(EditorVoiceUndoTest.voiceOver(editor), MotionEvent.ACTION_UP);
        TypesetResolveBean bean = editor.typesetManager.beansByTag.values().iterator().next();
        assertEquals(7.5 - bean.getStartTime(), bean.getAudioDuartion(), 0.3);
    }
}
