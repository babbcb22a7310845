package com.drarotro.videostudio.ui.preview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaMetadataRetriever;
import android.view.View;

import com.drarotro.R;
import com.drarotro.videostudio.ui.editor.EditorActivity;
import com.drarotro.videostudio.ui.editor.EditorActivityTest;
import com.kwai.modules.imageloader.impl.strategy.fresco.FrescoInitializer;

import java.io.File;
import java.util.ArrayList;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

/** The camera screen, opened from the editor, records a clip on the camera stand-in and hands it back. */
@RunWith(RobolectricTestRunner.class)
public class Camera2ActivityTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void aClipRecordedOnTheCameraIsAddedToTheEditor() throws Exception {
        // the system starts the manifest's Fresco provider with the app's process
        Robolectric.setupContentProvider(FrescoInitializer.class, "com.drarotro.fresco-init");
        EditorActivity editor = EditorActivityTest.openWithTwoClips(folder);
        editor.findViewById(R.id.img_add_chunk).performClick(); // the add-clip button opens the camera
        ShadowActivity.IntentForResult opened = shadowOf(editor).getNextStartedActivityForResult();
        Camera2Activity camera = Robolectric.buildActivity(Camera2Activity.class, opened.intent).setup().get();
        EditorActivityTest.idle();
        // it opens on the album page; its camera icon turns to the camera, whose button starts and stops a recording
        camera.findViewById(R.id.fragment_selectphoto_title_camera_iv).performClick();
        EditorActivityTest.idle();
        View record = camera.findViewById(R.id.btn_video_recoder);
        record.measure(200, 200);
        record.layout(0, 0, 200, 200);
        record.draw(new Canvas(Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888))); // its path is made on draw
        record.performClick();
        EditorActivityTest.idle();
        record.performClick();
        EditorActivityTest.idle();
        camera.findViewById(R.id.img_ok).performClick();
        EditorActivityTest.idle();

        assertTrue(camera.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(camera).getResultCode());
        Intent result = shadowOf(camera).getResultIntent();
        ArrayList<String> paths = result.getStringArrayListExtra(EditorActivity.EXTRA_VIDEO_PATH);
        assertEquals(1, paths.size());
        assertTrue(new File(paths.get(0)).isFile());
        // the stand-in's recording holds no frames: it gets the ones a camera would have written
        ShadowMediaMetadataRetriever.addMetadata(paths.get(0), MediaMetadataRetriever.METADATA_KEY_DURATION, "2000");
        ShadowMediaMetadataRetriever.addFrame(paths.get(0), 0, Bitmap.createBitmap(32, 18, Bitmap.Config.ARGB_8888));
        shadowOf(editor).receiveResult(opened.intent, Activity.RESULT_OK, result);
        EditorActivityTest.loaded(editor); // the clip's frames are read off the main thread, the loading dialog shown
        assertEquals(3, editor.timeline.getChunks().size());
    }
}
