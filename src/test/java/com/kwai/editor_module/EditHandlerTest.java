/*
 * Opens an EditHandler over a two-clip Project built from PNG files in a temporary folder and
 * waits for its asynchronous init. The tests then check the loaded tracks and the record plugin,
 * that stopPlayback stops the player, and that voice-over recording writes the microphone's
 * samples and reports their level. openSession is the shared setup: it initialises EditorConfig,
 * writes the clips, builds the handler, and idles the main looper before waiting on the init
 * callback.
 */
package com.kwai.editor_module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Looper;

import com.drarotro.stubhost.CameraEngineShadows;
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
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAudioRecord;

@RunWith(RobolectricTestRunner.class)
public class EditHandlerTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** A session over two clips, initialised as the editor initialises it. */
    private EditHandler openSession() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // EditorConfig is initialised with the app context, a null and an empty StringPair before
        // any handler is built.
        EditorConfig.INSTANCE.init(context, null, new StringPair());
        Project data = new Project();
        data.name = "session-2";
        data.preferences = new TrackOption();
        data.tracks = new ClipInfo[2];
        for (int i = 0; i < 2; i++) {
            // Each clip is a real 32x18 PNG; its label holds the file path, and its duration is
            // 1.5.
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
        // The callback records success and releases the latch; the main looper is idled first,
        // then the latch waits up to 10 s.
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
        return handler;
    }

    @Test
    public void initLoadsTheProjectAndRegistersThePlugins() throws Exception {
        EditHandler handler = openSession();
        // The loaded project must have one track asset per clip.
        assertEquals(2, handler.getProject().trackAssets.length);
        // getPlugin returns Object, so the plugin is checked with instanceof.
        Object record = handler.getPlugin("record");
        assertTrue(record instanceof RecordService);
    }

    @Test
    public void stopPlaybackStopsThePreview() throws Exception {
        EditHandler handler = openSession();
        // Playback is started and confirmed before stopPlayback is called, so the two checks after
        // it show a change of state.
        handler.getEditService().start();
        assertTrue(handler.getEditService().getPlayer().isPlaying());
        handler.stopPlayback();
        assertTrue(handler.getEditService().isStopped());
        assertFalse(handler.getEditService().getPlayer().isPlaying());
    }

    /** Voice-over recorded through the session's RecordService on the camera engine's stand-in. */
    @Test
    @Config(instrumentedPackages = "com.kwai.camerasdk", shadows = {CameraEngineShadows.Engine.class,
            CameraEngineShadows.Processor.class, CameraEngineShadows.FrameObserver.class,
            CameraEngineShadows.Recorder.class})
    public void voiceOverIsRecordedToAFileWithItsLevel() throws Exception {
        // the microphone hears a steady level of 1000 (16-bit little-endian samples)
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
                // Each sample is two bytes, low byte first: (byte) 1000 keeps 232, and 1000 >> 8
                // is 3. The i + 1 bound leaves an odd trailing byte untouched, and the method
                // always reports the full size as read.
                for (int i = offset; i + 1 < offset + size; i += 2) {
                    data[i] = (byte) 1000;
                    data[i + 1] = (byte) (1000 >> 8);
                }
                return size;
            }
        });
        RecordService record = (RecordService) openSession().getPlugin("record");
        File voice = new File(folder.getRoot(), "voice.aac");
        CountDownLatch level = new CountDownLatch(2); // the first frame is recorded by the second level
        CountDownLatch stopped = new CountDownLatch(1);
        // The last level reported is kept in a one-element array, because the anonymous callback
        // can only capture effectively final locals.
        int[] decibel = new int[1];
        record.startRecording(voice.getPath(), new RecordService.RecordCallback() {
            @Override
            public void onAudioLevel(int db) {
                decibel[0] = db;
                level.countDown();
            }

            @Override
            public void onStopped() {
                stopped.countDown();
            }
        });
        // the microphone gives its samples as the phone's clock moves on
        for (int i = 0; i < 1000 && !level.await(10, TimeUnit.MILLISECONDS); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10));
        }
        // A count of zero means both level callbacks arrived within those rounds.
        assertEquals(0, level.getCount());
        assertTrue(record.isRecording());
        assertEquals(60, decibel[0]); // 20 log10(1000 + 1)
        // The stop is confirmed through the onStopped latch, with up to 10 s allowed.
        record.stopRecording2();
        assertTrue(stopped.await(10, TimeUnit.SECONDS));
        assertFalse(record.isRecording());
        byte[] pcm = java.nio.file.Files.readAllBytes(voice.toPath());
        assertTrue(pcm.length > 0);
        // The first two bytes of the file, reassembled low byte first, give 232 | 3 << 8 = 1000,
        // so the file begins with the microphone's raw samples.
        assertEquals(1000, (pcm[0] & 0xff) | (pcm[1] << 8));
    }
}
