package com.drarotro.VNICore.Model;

import android.content.Context;

import com.drarotro.AE.GPUImage.Core.FrameSize;
import com.drarotro.VNICore.Model.Transition.Orientation;
import com.drarotro.VNICore.Model.effectModel.EffectItem;
import com.drarotro.VNICore.Time.CMTime;
import com.drarotro.VNICore.Time.CMTimeRange;
import com.drarotro.VNICore.exceptions.InvalidVideoSourceException;
import com.drarotro.model.ScriptJsonBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.UUID;

/**
 * A video project: its chunks played one after the other on the main track, and the settings the
 * draft keeps. Every change to the chunk list lays the timeline out again, so each chunk knows
 * where it starts and the project's length is the sum of the chunks' played durations.
 */
public class AVProject {
    private final Context context;
    private final ArrayList<Chunk> chunks = new ArrayList<>();
    private String projectId;
    private boolean needSave;
    private Orientation orientation = Orientation.kVideo_Unknow;
    private FrameSize projectRenderSize;
    private float volumeProportion;
    private Date createTime = new Date();
    private Date modifiTime = new Date();
    private String tailorListStr;
    private String allLvjingToningMapStr;
    private String otherObject;
    private String allLvjingMapStr;
    private String allResolveMapStr;
    private int version;
    private final ArrayList<TrackClip> audioChunks = new ArrayList<>();
    private final ArrayList<RecodeModel> recodeModels = new ArrayList<>();
    private final ArrayList<EffectItem> effectAdapters = new ArrayList<>();
    private final ArrayList<SpeedModel> speedPoints = new ArrayList<>();

    /** A null id gets a new random one. */
    public AVProject(Context context, String projectId) {
        this.context = context;
        this.projectId = projectId == null ? UUID.randomUUID().toString() : projectId;
    }

    public List<Chunk> getChunks() {
        return chunks;
    }

    public Chunk getChunk(int index) {
        return chunks.get(index);
    }

    public int getChunkCount() {
        return chunks.size();
    }

    public void addChunk(Chunk chunk) {
        chunks.add(chunk);
        layoutTimeline();
    }

    /** Inserts a chunk playing the whole file at index. */
    public void insertChunk(String path, int index) throws InvalidVideoSourceException {
        Chunk chunk = new Chunk(path, context);
        chunk.setTransition(chunk.getTransitionStyle(), orientation, chunk.getChunkTransitionTime());
        chunks.add(index, chunk);
        layoutTimeline();
    }

    public void removeChunk(int index) {
        chunks.remove(index);
        layoutTimeline();
    }

    /** Puts a copy of the chunk at index right after it. */
    public void copyChunk(int index) {
        chunks.add(index + 1, new Chunk(chunks.get(index)));
        layoutTimeline();
    }

    /**
     * Splits the chunk at index at a time counted from the chunk's start: the chunk keeps the part
     * before it and a copy placed after it plays the rest of the same source. Each part's source is
     * its own part of the chunk's, so its trims count within it. A time outside the chunk changes
     * nothing.
     */
    public void splitChunk(int index, CMTime time) {
        Chunk front = chunks.get(index);
        CMTimeRange range = front.getChunkEditTimeRange();
        long at = time.getMs();
        long duration = range.getDuration().getMs();
        if (at <= 0 || at >= duration) {
            return;
        }
        long start = range.getStartTime().getMs();
        Chunk back = new Chunk(front);
        front.setChunkEditTimeRange(new CMTimeRange(new CMTime(start, 1000L), new CMTime(at, 1000L)));
        back.setChunkEditTimeRange(new CMTimeRange(new CMTime(start + at, 1000L), new CMTime(duration - at, 1000L)));
        CMTimeRange source = front.getSourceRange();
        front.setOrigonTimeRange(new CMTimeRange(source.getStartTime(), new CMTime(start + at - source.getStartTime().getMs(), 1000L)));
        back.setOrigonTimeRange(new CMTimeRange(new CMTime(start + at, 1000L), new CMTime(source.getEndTime().getMs() - start - at, 1000L)));
        chunks.add(index + 1, back);
        layoutTimeline();
    }

    /** Sets the part of the chunk's source that plays (its trim). */
    public void setChunkRange(int index, CMTimeRange range) {
        chunks.get(index).setChunkEditTimeRange(range);
        layoutTimeline();
    }

    /** The length of the chunk's source (a split part's own part of it), in seconds. */
    public double getSourceDuration(int index) {
        return chunks.get(index).getSourceRange().getDuration().getSecond();
    }

    /** How long the chunk plays, in seconds. */
    public double getChunkDuration(int index) {
        return chunks.get(index).getTimeRange().getDuration().getSecond();
    }

    /** The length of the whole project, in seconds. */
    public float getPlayTime() {
        if (chunks.isEmpty()) {
            return 0f;
        }
        return (float) chunks.get(chunks.size() - 1).getTimelineEnd().getSecond();
    }

    private void layoutTimeline() {
        CMTime start = CMTime.zeroTime();
        for (Chunk chunk : chunks) {
            chunk.setTimelineStart(start);
            start = chunk.getTimelineEnd();
        }
        needSave = true;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public boolean isNeedSave() {
        return needSave;
    }

    public void setNeedSave(boolean needSave) {
        this.needSave = needSave;
    }

    public Orientation getOrientation() {
        return orientation;
    }

    public void setOrientation(Orientation orientation) {
        this.orientation = orientation;
    }

    public void setProjectRenderSize(FrameSize projectRenderSize) {
        this.projectRenderSize = projectRenderSize;
    }

    public void setVolumeProportion(float volumeProportion) {
        this.volumeProportion = volumeProportion;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public void setModifiTime(Date modifiTime) {
        this.modifiTime = modifiTime;
    }

    public void setTailorListStr(String tailorListStr) {
        this.tailorListStr = tailorListStr;
    }

    public void setAllLvjingToningMapStr(String allLvjingToningMapStr) {
        this.allLvjingToningMapStr = allLvjingToningMapStr;
    }

    public void setOtherObject(String otherObject) {
        this.otherObject = otherObject;
    }

    public void setAllLvjingMapStr(String allLvjingMapStr) {
        this.allLvjingMapStr = allLvjingMapStr;
    }

    public void setAllResolveMapStr(String allResolveMapStr) {
        this.allResolveMapStr = allResolveMapStr;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    /** The clips on the audio tracks (music, recordings), in the order they were added. */
    public List<TrackClip> getAudioChunks() {
        return audioChunks;
    }

    /**
     * Adds a clip of the file to an audio track: it plays sourceRange of the file from insertTime
     * on the timeline.
     */
    public TrackClip addAudioChunk(String path, String uniqueId, long timeOffset, CMTime insertTime,
                                   CMTimeRange sourceRange, TrackType trackType) {
        TrackClip clip = new TrackClip(path, uniqueId, context, trackType);
        clip.setTimeOffset(timeOffset);
        clip.setCurrentTime(insertTime);
        clip.setSourceRange(sourceRange);
        audioChunks.add(clip);
        needSave = true;
        return clip;
    }

    public List<RecodeModel> getRecodeModels() {
        return recodeModels;
    }

    public void addRecodeModel(RecodeModel recodeModel) {
        recodeModels.add(recodeModel);
        needSave = true;
    }

    public List<EffectItem> getEffectAdapters() {
        return effectAdapters;
    }

    /** Adds an effect restored from a draft. */
    public void addEffectFromDraf(EffectItem effectItem) {
        effectAdapters.add(effectItem);
    }

    public List<SpeedModel> getSpeedPoints() {
        return speedPoints;
    }

    /** Adds a speed point restored from a draft. */
    public void addSpeedPointFromDraf(SpeedModel speedModel) {
        speedPoints.add(speedModel);
    }

    // --- added for H1: the editor's global filter, clip count and script modules, and the script draft it saves ---
    public String globalFilterId;
    public String globalFilterName;
    public float gloatFilterStrength = 1f;
    private int videoCount;
    private List<ScriptJsonBean.ModulesBean> modulesBeans;
    private ScriptJsonBean.MusicModelBean musicModel;

    /** A project that starts out needing a save, or not. */
    public AVProject(Context context, String projectId, boolean needSave) {
        this(context, projectId);
        this.needSave = needSave;
    }

    public int getVideoCount() {
        return videoCount;
    }

    public void setVideoCount(int videoCount) {
        this.videoCount = videoCount;
    }

    /** The template's music (its script's song), null for none. */
    public ScriptJsonBean.MusicModelBean getMusicModel() {
        return musicModel;
    }

    /** The script modules (texts, decorations, stickers, effects and audio) restored with the project; null for none. */
    public List<ScriptJsonBean.ModulesBean> getModulesBeans() {
        return modulesBeans;
    }

    public void setModulesBeans(List<ScriptJsonBean.ModulesBean> modulesBeans) {
        this.modulesBeans = modulesBeans;
    }

    /**
     * The project as a script draft: orientation 1 for a horizontal project and 0 otherwise, one
     * chunk entry per chunk (type, filter, reverse flag and source range) and the modules; the caller
     * sets fresh modules.
     */
    public ScriptJsonBean convertToScriptJsonBean() {
        ScriptJsonBean bean = new ScriptJsonBean();
        bean.setOrientation(orientation == Orientation.kVideo_Horizontal ? 1 : 0);
        List<ScriptJsonBean.ChunksBean> chunkBeans = new ArrayList<>();
        for (Chunk chunk : chunks) {
            ScriptJsonBean.ChunksBean chunkBean = new ScriptJsonBean.ChunksBean();
            chunkBean.setChunkType(chunk.getChunkType().value);
            chunkBean.setFilterId(chunk.getFilterName());
            chunkBean.setFilterName(chunk.getFilterName());
            chunkBean.setIsReverseVideo(chunk.isReversed());
            chunkBean.setSourceRange(Arrays.asList(chunk.getSourceRange().getStartTime().getSecond(),
                    chunk.getSourceRange().getDuration().getSecond()));
            chunkBeans.add(chunkBean);
        }
        bean.setChunks(chunkBeans);
        bean.setModules(modulesBeans);
        return bean;
    }

    // --- added for H4: a script draft read back into a project (draft box, script builder) ---
    /**
     * Loads the script bean into the project, the reverse of convertToScriptJsonBean: orientation 1
     * reads as horizontal and any other as vertical, the modules are kept, and each chunk entry
     * adds a chunk with its type, filter, reverse flag and source range (a draft's). The entries
     * hold no media, so the caller pairs each chunk with its clip afterwards.
     */
    public static void loadFromScriptBean(Context context, AVProject project, ScriptJsonBean bean) {
        project.setOrientation(bean.getOrientation() == 1 ? Orientation.kVideo_Horizontal : Orientation.kVideo_Vertical);
        project.setModulesBeans(bean.getModules());
        project.musicModel = bean.getMusicModel();
        if (bean.getChunks() == null) {
            return;
        }
        // a template's default chunks take the picked items in order (ScriptProjectBuilder)
        int videoIndex = 0;
        for (ScriptJsonBean.ChunksBean chunkBean : bean.getChunks()) {
            Chunk chunk = new Chunk(ChunkType.chunkType(chunkBean.getChunkType()));
            chunk.setFilterName(chunkBean.getFilterName());
            chunk.setReverseVideo(chunkBean.isIsReverseVideo());
            if (chunkBean.getSourceRange() != null) {
                chunk.setOrigonTimeRange(new CMTimeRange(new CMTime(chunkBean.getSourceRange().get(0)),
                        new CMTime(chunkBean.getSourceRange().get(1))));
            }
            if (chunk.getChunkType() == ChunkType.ChunkType_Default) {
                chunk.setVideoIndex(videoIndex++);
            }
            project.addChunk(chunk);
        }
    }
}
