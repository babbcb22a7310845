package com.drarotro.VNICore.Model;

import static org.junit.Assert.assertEquals;

import com.drarotro.VNICore.Model.Transition.Orientation;
import com.drarotro.model.ScriptJsonBean;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

/**
 * A script draft opened from the draft box is read into a fresh project (before its clips are paired
 * with the chunks): the orientation, the chunk types and filters and the modules come back, and the
 * project saves the same script draft again.
 */
public class ScriptDraftLoadTest {

    private static ScriptJsonBean.ChunksBean chunk(ChunkType type, String filter) {
        ScriptJsonBean.ChunksBean bean = new ScriptJsonBean.ChunksBean();
        bean.setChunkType(type.value);
        bean.setFilterId(filter);
        bean.setFilterName(filter);
        return bean;
    }

    @Test
    public void horizontalScriptDraftLoadsAndSavesBack() {
        ScriptJsonBean saved = new ScriptJsonBean();
        saved.setOrientation(1);
        saved.setChunks(Arrays.asList(chunk(ChunkType.ChunkType_Default, "warm"), chunk(ChunkType.ChunkType_Black, "")));
        saved.setModules(Collections.singletonList(new ScriptJsonBean.ModulesBean()));

        AVProject project = new AVProject(null, "draft");
        AVProject.loadFromScriptBean(null, project, saved);

        assertEquals(Orientation.kVideo_Horizontal, project.getOrientation());
        assertEquals(2, project.getChunkCount());
        assertEquals(ChunkType.ChunkType_Black, project.getChunk(1).getChunkType());
        assertEquals("warm", project.getChunk(0).getFilterName());
        // a default chunk takes the first picked item; a black one none
        assertEquals(0, project.getChunk(0).getVideoIndex());
        assertEquals(-1, project.getChunk(1).getVideoIndex());

        ScriptJsonBean again = project.convertToScriptJsonBean();
        assertEquals(1, again.getOrientation());
        assertEquals(ChunkType.ChunkType_Black.value, again.getChunks().get(1).getChunkType());
        assertEquals("warm", again.getChunks().get(0).getFilterName());
        assertEquals(saved.getModules(), again.getModules());
    }

    @Test
    public void verticalScriptDraftKeepsItsOrientation() {
        ScriptJsonBean saved = new ScriptJsonBean();
        saved.setOrientation(0);

        AVProject project = new AVProject(null, "draft");
        AVProject.loadFromScriptBean(null, project, saved);

        assertEquals(Orientation.kVideo_Vertical, project.getOrientation());
        assertEquals(0, project.getChunkCount());
        assertEquals(0, project.convertToScriptJsonBean().getOrientation());
    }
}
