package com.kwai.editor_module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Looper;

import com.kwai.editor_module.config.EditorConfig;
import com.kwai.editor_module.editor.feature.record.RecordService;
import com.kwai.editor_module.proto.ClipInfo;
import com.kwai.editor_module.proto.Project;
import com.kwai.editor_module.proto.StringPair;
import com.kwai.editor_module.proto.TrackOption;
import com.kwai.video.clipkit.ClipPreviewTextureView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EditHandlerTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void initLoadsTheProjectAndRegistersThePlugins() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        EditorConfig.INSTANCE.init(context, null, new StringPair());
        Project data = new Project();
        data.name = "session-2";
        data.preferences = new TrackOption();
        data.tracks = new ClipInfo[2];
        for (int i = 0; i < 2; i++) {
            File file = folder.newFile("clip" + i + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                Bitmap.createBitmap(32, 18, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            data.tracks[i] = new ClipInfo();
            data.tracks[i].label = file.getPath();
            data.tracks[i].duration = 1.5;
        }

        EditHandler handler = new EditHandler(context, data, new ClipPreviewTextureView(context));
        CountDownLatch done = new CountDownLatch(1);
        boolean[] result = new boolean[1];
        handler.init(new EditHandler.InitCallback() {
            @Override
            public void onInit(boolean success) {
                result[0] = success;
                done.countDown();
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(done.await(10, TimeUnit.SECONDS));

        assertTrue(result[0]);
        assertEquals(2, handler.getProject().trackAssets.length);
        Object record = handler.getPlugin("record");
        assertTrue(record instanceof RecordService);
    }
}
