/*
 * Runs a whole editing session over two generated still-image clips. Each feature object is built
 * on the same PreviewEditor and proto Project, makes its change, and the test checks that the
 * change appears both in the SDK project from getProject() and in the proto model. loadTwoClips is
 * the shared setup and must run first, because it initialises EditorConfig and loads the clips
 * that every later call addresses. Further tests move a song, set a per-clip filter strength and
 * export until the callback reports success.
 */
package com.kwai.editor_module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Looper;

import com.google.protobuf.nano.MessageNano;
import com.kwai.editor_module.adjustsize.AdjustSizeService;
import com.kwai.editor_module.ae.effect.AeEffectEditor;
import com.kwai.editor_module.audio.edit.AudioEditor;
import com.kwai.editor_module.colorfilter.ColorFilterEditor;
import com.kwai.editor_module.config.EditorConfig;
import com.kwai.editor_module.config.PreviewEditor;
import com.kwai.editor_module.export.ExportCallback;
import com.kwai.editor_module.export.ExportVideoFeature;
import com.kwai.editor_module.feature.speed.AdjustSpeedFeature;
import com.kwai.editor_module.proto.ClipInfo;
import com.kwai.editor_module.proto.Project;
import com.kwai.editor_module.proto.StringPair;
import com.kwai.editor_module.proto.Sticker;
import com.kwai.editor_module.proto.TextStyle;
import com.kwai.editor_module.proto.TrackOption;
import com.kwai.editor_module.video.VideoComponent;
import com.kwai.editor_module.watermark.WaterMarkComponent;
import com.kwai.video.clipkit.ClipPreviewTextureView;
import com.kwai.video.editorsdk2.model.nano.EditorSdk2;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** An edit session of two clips edited (ratio, watermark, volume, transition, filter, speed, AE, audio) and exported, read back from the project model. */
@RunWith(RobolectricTestRunner.class)
public class EditSessionTest {
    /**
     * Each test gets a fresh temporary folder for its generated images and export output, and the
     * folder is deleted afterwards.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Writes a 64×36 PNG into the temporary folder and returns its path; the clips, the watermark
     * and the song all point at such files.
     */
    private String image(String name) throws Exception {
        File file = folder.newFile(name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(64, 36, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    /**
     * Fills the proto with two 2.0 s clips whose timestamps are 100 and 101. The assertions later
     * find those timestamps as the SDK asset ids and use 100 to address the first clip.
     */
    private PreviewEditor loadTwoClips(Project data) throws Exception {
        EditorConfig.INSTANCE.init(context, null, new StringPair());
        data.name = "session-1";
        data.preferences = new TrackOption();
        data.tracks = new ClipInfo[2];
        for (int i = 0; i < 2; i++) {
            data.tracks[i] = new ClipInfo();
            data.tracks[i].label = image("clip" + i + ".png");
            data.tracks[i].timestamp = 100 + i;
            data.tracks[i].duration = 2.0;
        }
        PreviewEditor editor = new PreviewEditor(context, new ClipPreviewTextureView(context));
        editor.load(data);
        return editor;
    }

    @Test
    public void editsAreWrittenIntoBothProjects() throws Exception {
        Project data = new Project();
        PreviewEditor editor = loadTwoClips(data);
        // Fetched once; every later assertion reads this same object, so the edits are expected to
        // change it in place.
        EditorSdk2.VideoEditorProject project = editor.getProject();
        assertEquals("session-1", editor.getSessionId());
        assertEquals(101, project.trackAssets[1].assetId);
        assertEquals(2.0, project.trackAssets[1].clippedRange.duration, 1e-9);

        // Ratio 1 is expected to give a 960×720 (4:3) output and to be stored as preferences.kind.
        new AdjustSizeService(context, editor, data).setCanvasRatio(1, false);
        assertEquals(960, project.projectOutputWidth);
        assertEquals(720, project.projectOutputHeight);
        assertEquals(1, data.preferences.kind);

        data.config = new TextStyle();
        data.config.enabled = true;
        data.config.text = image("mark.png");
        data.config.size = 0.1f;
        data.config.alignment = 3;
        // Creating the component through its factory appends the watermark as the last animated
        // sub-asset, which is read right below.
        WaterMarkComponent mark = (WaterMarkComponent) WaterMarkComponent.Companion.getFactory().create(context, editor, data);
        EditorSdk2.AnimatedSubAsset sub = project.animatedSubAssets[project.animatedSubAssets.length - 1];
        assertEquals(65536L, sub.assetId);
        assertEquals(200.0, sub.keyFrames[0].assetTransformation.scaleX, 1e-6);
        assertEquals(95.0, sub.keyFrames[0].assetTransformation.positionY, 1e-6);
        // Removing the watermark empties the sub-asset list and turns the proto flag off again.
        mark.removeWaterMark();
        assertEquals(0, project.animatedSubAssets.length);
        assertFalse(data.config.enabled);

        VideoComponent video = new VideoComponent(context, editor, data);
        // The 100 is the first clip's timestamp, and the checks land on track 0; the volume is
        // kept in the proto clip's opacity field.
        video.setVolume(100, 0.5, false);
        video.setTransitionAt(1, 2, 0.5, false);
        assertEquals(0.5, project.trackAssets[0].volume, 1e-9);
        assertEquals(0.5, data.tracks[0].opacity, 1e-9);
        assertEquals(2, project.trackAssets[1].transitionParam.type);
        assertEquals(2, data.tracks[1].transform.index);

        // Strength 0.8 is stored in the SDK as 80.0, a factor of 100, next to the lookup dimension
        // 64.
        new ColorFilterEditor(context, editor, data).applyLookupFilter(1, 0.8f, 64, 1, new String[]{"/lut.png"});
        assertEquals(80.0, project.trackAssets[1].colorFilter.intensity, 1e-3);
        assertEquals(64, project.trackAssets[1].colorFilter.dimension);

        // Uniform speed 2.0 goes into both x and z of the second proto effect and becomes time-map
        // key frames on the SDK track.
        new AdjustSpeedFeature(context, editor, data).setUniformSpeed(2.0, false);
        assertEquals(2.0, data.effects[1].x, 1e-9);
        assertEquals(2.0, data.effects[1].z, 1e-9);
        assertTrue(project.trackAssets[0].timeMap.keyFrames.length > 0);

        new AeEffectEditor(context, editor, data).setAdjustAll(0, 0.3f, false);
        assertEquals(0.3f, data.tracks[1].keyframes[0].strength, 0);
        assertTrue(project.compositionAssets.length > 0);

        AudioEditor audio = new AudioEditor(context, editor, data);
        Sticker song = new Sticker();
        song.startTime = 7;
        song.text = image("song.png");
        song.rotation = 1.0;
        song.x = 0.5;
        song.y = 3.0;
        // The song's startTime 7 is the handle later passed to splitAudio and updateAudio, and its
        // x of 0.5 is where it starts on the timeline.
        audio.addAudio(song, false);
        // Splitting at 2.0 s: the first piece runs from 0.5 to 2.0, so 1.5 s. The second piece
        // starts at 2.0 with 2.0 − 0.5 = 1.5 s cut from the front of its file. The returned value
        // is the new piece's asset id.
        long second = audio.splitAudio(7, 2.0);
        assertEquals(2, project.audioAssets.length);
        assertEquals(1.5, project.audioAssets[0].displayRange.duration, 1e-9);
        assertEquals(second, project.audioAssets[1].assetId);
        assertEquals(2.0, project.audioAssets[1].displayRange.start, 1e-9);
        assertEquals(1.5, project.audioAssets[1].clippedRange.start, 1e-9);
        assertEquals(2, data.markers.length);
    }

    @Test
    public void aSongsNewRangeIsWrittenIntoBothProjects() throws Exception {
        Project data = new Project();
        PreviewEditor editor = loadTwoClips(data);
        AudioEditor audio = new AudioEditor(context, editor, data);
        Sticker song = new Sticker();
        song.startTime = 7;
        song.text = image("song.png");
        song.rotation = 1.0;
        song.x = 0.5;
        song.y = 3.0;
        audio.addAudio(song, false);
        Sticker moved = new Sticker(); // the song moved to 1.0 for 2.0 s, cut from 0.25 s of its file
        moved.startTime = 7;
        moved.x = 1.0;
        moved.y = 2.0;
        moved.scale = 0.25;
        moved.opacity = 2.0;
        // updateAudio finds the song by the same startTime 7 and writes the new range into both
        // the SDK asset and the proto marker.
        audio.updateAudio(moved);
        assertEquals(1.0, editor.getProject().audioAssets[0].displayRange.start, 1e-9);
        // Serialising the proto and parsing it back shows the new values are in the saved model,
        // not only in the object in memory.
        Sticker saved = Project.parseFrom(MessageNano.toByteArray(data)).markers[0];
        assertEquals(1.0, saved.x, 1e-9);
        assertEquals(2.0, saved.y, 1e-9);
        assertEquals(0.25, saved.scale, 1e-9);
        assertEquals(2.0, saved.opacity, 1e-9);
    }

    @Test
    public void oneClipsFilterStrengthLeavesTheOtherClipsFilter() throws Exception {
        Project data = new Project();
        PreviewEditor editor = loadTwoClips(data);
        ColorFilterEditor filter = new ColorFilterEditor(context, editor, data);
        filter.applyLookupFilter(1, 0.8f, 64, 1, new String[]{"/lut.png"});
        // 100 is the first clip's timestamp, so only track 0 drops to 30; track 1 keeps the 80
        // from applyLookupFilter in both models.
        filter.setIntensity(100, 0.3f);
        assertEquals(30.0, editor.getProject().trackAssets[0].colorFilter.intensity, 1e-3);
        assertEquals(80.0, editor.getProject().trackAssets[1].colorFilter.intensity, 1e-3);
        assertEquals(80.0, data.tracks[1].colorFilter.colorFilterParam.intensity, 1e-3);
    }

    @Test
    public void exportReportsProgressAndEndsWithAFile() throws Exception {
        Project data = new Project();
        PreviewEditor editor = loadTwoClips(data);
        File out = new File(folder.getRoot(), "out.mp4");
        List<Double> progress = new ArrayList<>();
        // A one-element array lets the anonymous callback set a flag the test reads, because
        // captured locals must be effectively final.
        boolean[] done = new boolean[1];
        new ExportVideoFeature(context, editor, data).exportVideo(out.getPath(), null, new ExportCallback() {
            @Override public void onSuccess(Object any) { done[0] = true; }
            @Override public void onError(int code, String msg) { throw new AssertionError(msg); }
            @Override public void onCancel() { }
            @Override public void onProgress(double p) { progress.add(p); }
            @Override public void onOutputSize(int width, int height) { }
        });
        // Polls for up to 10 s; each round idles the main looper so that callbacks posted there
        // run, then sleeps 10 ms before checking again.
        long deadline = System.currentTimeMillis() + 10000;
        while (!done[0] && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done[0]);
        // The last progress report must be exactly 1.0, and the output file must not be empty.
        assertEquals(1.0, progress.get(progress.size() - 1), 1e-9);
        assertTrue(out.length() > 0);
    }
}
