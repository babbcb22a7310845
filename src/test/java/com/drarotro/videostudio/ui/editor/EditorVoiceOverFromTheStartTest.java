package com.drarotro.videostudio.ui.editor;

import static org.junit.Assert.assertEquals;

import android.view.MotionEvent;

import com.drarotro.start.AppStart;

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

    /** Issue 81 item 1: from the start a hold and lift on the record button keeps the take (it threw UnsatisfiedLinkError). */
    @Test
    public void aHoldOnTheRecordButtonFromTheStartKeepsTheTake() throws Exception {
        EditorActivity editor = EditorVoiceUndoTest.voiceOver(EditorActivityTest.openWithClips(folder, "1500", "2500", "3500"));
        EditorVoiceUndoTest.hold(editor, MotionEvent.ACTION_UP);
        assertEquals("5", editor.typesetManager.beansByTag.values().iterator().next().getType());
    }
}
