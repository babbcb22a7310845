/*
 * Checks, under Robolectric, that AudioChunkVo.getAudioChunk turns a saved voice-over into a
 * TrackClip. The clip keeps the chunk's id, its insert time, its edit range and its volume.
 * Whether the clip is valid follows whether the file at the saved path exists.
 */
package com.drarotro.VNICore.Model.saveModel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import com.drarotro.VNICore.Model.TrackClip;
import com.drarotro.VNICore.Model.TrackType;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AudioChunkVoTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private static CMTimeVo time(long ms) {
        CMTimeVo vo = new CMTimeVo();
        vo.setValue(ms);
        vo.setTimeScale(1000);
        return vo;
    }

    @Test
    public void savedVoiceOverBecomesATrackClip() throws Exception {
        // An empty file is created so that the path exists; only this makes the clip valid.
        File voice = folder.newFile("voice.m4a");
        AudioChunkVo vo = new AudioChunkVo();
        vo.setFilePath(voice.getPath());
        vo.setChunkId("c1");
        // The test expects audio chunk type 1 to give TrackType_Audio_Recoder.
        vo.setAudioChunkType(1);
        vo.setInsertTime(time(2000));
        CMTimeRangeVo range = new CMTimeRangeVo();
        range.setStartTime(time(500));
        range.setDuration(time(1500));
        vo.setChunkEditTimeRange(range);
        vo.setVolume(0.5f);

        TrackClip clip = vo.getAudioChunk(RuntimeEnvironment.getApplication());
        assertTrue(clip.isValid());
        assertEquals(TrackType.TrackType_Audio_Recoder, clip.getTrackType());
        assertEquals("c1", clip.getUniqueId());
        // The insert time of 2000 ms becomes the clip's current time on the timeline.
        assertEquals(2000, clip.getCurrentTime().getMs());
        // The source end is the edit start plus its duration: 500 + 1500 = 2000 ms.
        assertEquals(2000, clip.getSourceRange().getEndTime().getMs());
        assertEquals(0.5f, clip.getVolume(), 0);

        // With the same vo pointed at an absent file, getAudioChunk still returns a clip, but an
        // invalid one.
        vo.setFilePath(new File(folder.getRoot(), "missing.m4a").getPath());
        assertFalse(vo.getAudioChunk(RuntimeEnvironment.getApplication()).isValid());
    }
}
