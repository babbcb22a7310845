/*
 * Checks, under Robolectric, how AVProject builds its timeline from a saved ChunkVo plus a clip
 * inserted by path. It also checks how splitChunk and removeChunk then reshape the source ranges
 * and timeline starts. Durations come from two places: the saved chunk's own ranges, or the
 * duration metadata shadowed for a file. A second test checks that a ChunkVo whose file is absent
 * loads as null.
 */
package com.drarotro.VNICore.Model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.media.MediaMetadataRetriever;

import org.robolectric.RuntimeEnvironment;

import com.drarotro.VNICore.Model.saveModel.CMTimeRangeVo;
import com.drarotro.VNICore.Model.saveModel.CMTimeVo;
import com.drarotro.VNICore.Model.saveModel.ChunkVo;
import com.drarotro.VNICore.Time.CMTime;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class AVProjectTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Builds a saved range in milliseconds with time scale 1000, so range(2000, 6000) starts at 2
     * s and lasts 6 s.
     */
    private static CMTimeRangeVo range(long startMs, long durationMs) {
        CMTimeVo start = new CMTimeVo();
        start.setValue(startMs);
        start.setTimeScale(1000);
        CMTimeVo duration = new CMTimeVo();
        duration.setValue(durationMs);
        duration.setTimeScale(1000);
        CMTimeRangeVo vo = new CMTimeRangeVo();
        vo.setStartTime(start);
        vo.setDuration(duration);
        return vo;
    }

    @Test
    public void draftChunkAndInsertedClipSplitIntoAContinuousTimeline() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File first = folder.newFile("first.mp4");
        File second = folder.newFile("second.mp4");
        // Only the inserted file gets a shadowed duration of 4000 ms; the saved chunk's length
        // comes from its edit range.
        ShadowMediaMetadataRetriever.addMetadata(second.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "4000");

        // A saved chunk: a 10 s source trimmed to 6 s starting at 2 s.
        ChunkVo vo = new ChunkVo();
        vo.setFilePath(first.getPath());
        vo.setChunkId("saved");
        vo.setOrigonTimeRange(range(0, 10000));
        vo.setChunkEditTimeRange(range(2000, 6000));
        Chunk saved = vo.chunk(context);

        AVProject project = new AVProject(context, null);
        project.addChunk(saved);
        project.insertChunk(second.getPath(), 1);
        // Play time 10 s is the 6 s trimmed chunk plus the 4 s inserted clip.
        assertEquals(10.0, project.getPlayTime(), 1e-6);
        assertEquals(4.0, project.getChunkDuration(1), 1e-9);

        // Splitting 2.5 s into the chunk leaves the front at source start 2000 with 2500 ms, and
        // the back at 2000 + 2500 = 4500 with 6000 − 2500 = 3500 ms.
        project.splitChunk(0, new CMTime(2500, 1000));
        assertEquals(3, project.getChunkCount());
        Chunk front = project.getChunk(0);
        Chunk back = project.getChunk(1);
        assertEquals("saved", front.getChunkId());
        // The back half gets a new id, so the saved id stays with the front only.
        assertNotEquals("saved", back.getChunkId());
        assertEquals(2000, front.getTimeRange().getStartTime().getMs());
        assertEquals(2500, front.getTimeRange().getDuration().getMs());
        assertEquals(4500, back.getTimeRange().getStartTime().getMs());
        assertEquals(3500, back.getTimeRange().getDuration().getMs());
        // The source duration reported for the back half is 10 − 4.5 = 5.5 s.
        assertEquals(5.5, project.getSourceDuration(1), 1e-9); // its own part of the source, from 4.5 s on
        // Timeline starts follow the pieces in order: the back begins at 2500, and the inserted
        // clip at 2500 + 3500 = 6000.
        assertEquals(2500, back.getTimelineStart().getMs());
        assertEquals(6000, project.getChunk(2).getTimelineStart().getMs());
        assertEquals(10.0, project.getPlayTime(), 1e-6);

        // Removing the 3.5 s back half pulls the inserted clip forward to 2500 and cuts the play
        // time to 10 − 3.5 = 6.5 s.
        project.removeChunk(1);
        assertEquals(2500, project.getChunk(1).getTimelineStart().getMs());
        assertEquals(6.5, project.getPlayTime(), 1e-6);
    }

    /**
     * The file is never created in the temporary folder, so vo.chunk returns null instead of a
     * Chunk.
     */
    @Test
    public void chunkWhoseSourceIsGoneLoadsAsNull() {
        ChunkVo vo = new ChunkVo();
        vo.setFilePath(new File(folder.getRoot(), "missing.mp4").getPath());
        vo.setOrigonTimeRange(range(0, 1000));
        vo.setChunkEditTimeRange(range(0, 1000));
        assertNull(vo.chunk(RuntimeEnvironment.getApplication()));
    }
}
