package com.drarotro.VNICore;

import android.content.Context;

import com.drarotro.VNICore.Model.AVProject;
import com.drarotro.VNICore.Model.Chunk;
import com.drarotro.VNICore.Model.ChunkType;
import com.drarotro.VNICore.Model.Transition.TransitionStyle;
import com.drarotro.VNICore.Time.CMTime;
import com.drarotro.VNICore.Time.CMTimeRange;
import com.drarotro.VNICore.exceptions.InvalidVideoSourceException;

import java.util.List;

/**
 * The editing engine of a script (template) project: it holds the AVProject being edited and
 * applies the chunk edits of the editor to it.
 */
public class ScriptEffect {
    private final AVProject mProject;
    private String scriptId;
    private int chunkCount;

    public ScriptEffect(Context context, String projectId) {
        this.mProject = new AVProject(context, projectId);
    }

    public AVProject getmProject() {
        return mProject;
    }

    public AVProject getProject() {
        return mProject;
    }

    public String getScriptId() {
        return scriptId;
    }

    public void setScriptId(String scriptId) {
        this.scriptId = scriptId;
    }

    /** How many chunk slots the script has (one per picked media item). */
    public void setChunkCount(int chunkCount) {
        this.chunkCount = chunkCount;
    }

    public Chunk getChunk(int index) {
        return mProject.getChunk(index);
    }

    public List<Chunk> getChunks() {
        return mProject.getChunks();
    }

    public int getChunkCount() {
        return mProject.getChunkCount();
    }

    public double getChunkDuration(int index) {
        return mProject.getChunkDuration(index);
    }

    public double getSourceDuration(int index) {
        return mProject.getSourceDuration(index);
    }

    public float getPlayTime() {
        return mProject.getPlayTime();
    }

    public void insertChunk(String path, int index) throws InvalidVideoSourceException {
        mProject.insertChunk(path, index);
    }

    /** Inserts a chunk of the file at index and marks it with the type. */
    public void insertTypedChunk(String path, int index, ChunkType chunkType) throws InvalidVideoSourceException {
        mProject.insertChunk(path, index);
        mProject.getChunk(index).setChunkType(chunkType);
    }

    public void removeChunk(int index) {
        mProject.removeChunk(index);
    }

    public void copyChunk(int index) {
        mProject.copyChunk(index);
    }

    public void splitChunk(int index, CMTime time) {
        mProject.splitChunk(index, time);
    }

    public void setChunkRange(int index, CMTimeRange range) {
        mProject.setChunkRange(index, range);
    }

    /** The project's length in seconds. */
    public double getDuration() {
        return mProject.getPlayTime();
    }

    /** The index of the chunk with that id, -1 when no chunk has it. */
    public int getTransitionIndex(String chunkId) {
        List<Chunk> chunks = mProject.getChunks();
        for (int i = 0; i < chunks.size(); i++) {
            if (chunks.get(i).getChunkId().equals(chunkId)) {
                return i;
            }
        }
        return -1;
    }

    /** Sets the transition from the chunk at index into the next one, in the project's orientation. */
    public void setTransition(int index, TransitionStyle style, CMTime duration) {
        mProject.getChunk(index).setTransition(style, mProject.getOrientation(), duration);
        mProject.setNeedSave(true);
    }

    public boolean hasTransition(int index) {
        TransitionStyle style = mProject.getChunk(index).getTransitionStyle();
        return style != null && style != TransitionStyle.VNITransitionTypeNone;
    }

    // --- added for H1: the editor's timeline wraps the project it already holds ---
    public ScriptEffect(AVProject project) {
        this.mProject = project;
    }

    // --- added for H5: the media items a user put into the script, one per default chunk ---
    private final List<com.drarotro.VNICore.Model.script.ScriptVideoModel> scriptVideoModels = new java.util.ArrayList<>();

    /** Starts a new fill of the script: the media items of an earlier fill are dropped. */
    public void prepare() {
        scriptVideoModels.clear();
    }

    public List<com.drarotro.VNICore.Model.script.ScriptVideoModel> getScriptVideoModels() {
        return scriptVideoModels;
    }

    public void setScriptVideoModels(List<com.drarotro.VNICore.Model.script.ScriptVideoModel> models) {
        scriptVideoModels.clear();
        scriptVideoModels.addAll(models);
    }
}
