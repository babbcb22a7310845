/*
 * Checks, under Robolectric, that VideoEngine edits reach the project it was given with
 * setProject. First, speed points are inserted, rescaled and removed by index, and the result is
 * read back from the composition. Second, audio clips added with a numeric asset id are addressed
 * by that id as a string for volume and removal. Third, a chunk moved with moveChunk carries its
 * speed and volume to its new index.
 */
package com.drarotro.VNICore;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.media.MediaMetadataRetriever;

import com.drarotro.VNICore.Model.AVProject;
import com.drarotro.VNICore.Model.SpeedModel;
import com.drarotro.VNICore.Model.TrackClip;
import com.drarotro.VNICore.Model.TrackType;
import com.drarotro.VNICore.Time.CMTime;
import com.drarotro.VNICore.Time.CMTimeRange;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VideoEngineTest {

    @Test
    public void speedPointsAndAudioByTagReachTheProject() {
        Context context = RuntimeEnvironment.getApplication();
        VideoEngine engine = new VideoEngine(context);
        engine.setProject(new AVProject(context, "p"));

        // The speed panels insert each point at its sorted index and edit it by index.
        engine.insertPoint(new SpeedModel(new CMTime(4.0), 2f), 0);
        // Adding the 1 s point at index 0 pushes the 4 s point to index 1.
        engine.addSpeedModel(new SpeedModel(new CMTime(1.0), 0.5f), 0);
        // Index 1 is now the 4 s point, so its scale becomes 3; removing index 0 then drops the 1
        // s point.
        engine.setSpeedModelScale(1, 3f);
        engine.removePoint(0);
        List<SpeedModel> curve = engine.getComposition().getSpeedPoints();
        assertEquals(1, curve.size());
        assertEquals(4.0, curve.get(0).getTime().getSecond(), 1e-9);
        assertEquals(3f, curve.get(0).getScale(), 0f);

        // Audio clips are tagged by their asset id: a volume or a removal reaches only that clip.
        TrackClip music = engine.addAudioAsset("/none/m.mp3", "music", 11, CMTime.zeroTime(),
                new CMTimeRange(0, 5), TrackType.TrackType_Audio_BackGround);
        // The asset ids are passed as ints (11, 12), but setVolume and removeAudio find the clips
        // by the id as a string.
        TrackClip voice = engine.addAudioAsset("/none/v.m4a", "voice", 12, CMTime.zeroTime(),
                new CMTimeRange(0, 5), TrackType.TrackType_Audio_Recoder);
        engine.setVolume("11", 0.25f);
        assertEquals(0.25f, music.getVolume(), 0f);
        // The voice clip keeps the default volume of 1.
        assertEquals(1f, voice.getVolume(), 0f);
        engine.removeAudio("11");
        // After removal only the voice clip is left among the project's audio chunks.
        assertEquals(Collections.singletonList(voice), engine.getProject().getAudioChunks());
    }

    @Test
    public void aMovedChunkKeepsItsSpeedAndVolume() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        VideoEngine engine = new VideoEngine(context);
        engine.setProject(new AVProject(context, "p"));
        // Each temp file gets a shadowed duration and is appended at the current chunk count, so
        // the 4 s clip is index 0 and the 3 s clip is index 1.
        for (String ms : new String[] {"4000", "3000"}) {
            File clip = File.createTempFile("clip" + ms, ".mp4");
            clip.deleteOnExit();
            ShadowMediaMetadataRetriever.addMetadata(clip.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, ms);
            engine.getProject().insertChunk(clip.getPath(), engine.getChunkCount());
        }

        // The 4 s clip, at double speed and half volume, is dragged behind the 3 s one.
        engine.setChunkSpeed(0, 2f);
        engine.setClipVolume(0, 0.5f);
        // After the move, index 0 is the 3 s clip at normal speed, and index 1 is the 4 s clip at
        // 2×, lasting 4 / 2 = 2 s.
        engine.moveChunk(0, 1);
        assertEquals(3.0, engine.getChunkDuration(0), 1e-9);
        assertEquals(2.0, engine.getChunkDuration(1), 1e-9);
        // The volume moves with the clip: the default of 1 at index 0, and 0.5 at index 1.
        assertEquals(1f, engine.getClipVolume(0), 0f);
        assertEquals(0.5f, engine.getClipVolume(1), 0f);
    }
}
