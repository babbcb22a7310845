package com.drarotro.videostudio.ui.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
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

/** Issues 10/12: the editor's voice-over, recorded from its menu into the project (the editor has no undo of the project state). */
@RunWith(RobolectricTestRunner.class)
public class EditorVoiceUndoTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    @Config(instrumentedPackages = "com.kwai.camerasdk", shadows = {CameraEngineShadows.Engine.class,
            CameraEngineShadows.Processor.class, CameraEngineShadows.FrameObserver.class,
            CameraEngineShadows.Recorder.class})
    public void voiceOverRecordedFromTheMenuJoinsTheProject() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
                return size; // the microphone hears silence
            }
        });
        EditorActivity editor = EditorActivityTest.openWithTwoClips(folder);
        int before = editor.getEditMediator().getProject().audioAssets.length;
        EditorPanelsTest.tapMenu(editor, 2, 2); // audio, then voice-over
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
}
