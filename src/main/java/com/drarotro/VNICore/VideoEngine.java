package com.drarotro.VNICore;

import android.content.Context;

import com.kwai.bigshot.model.LookupModel;
import com.kwai.bigshot.videoeditor.filter.FilterAdjustMode;
import com.kwai.bigshot.videoeditor.filter.LookupEffect;
import com.drarotro.VNICore.Model.AVProject;
import com.drarotro.VNICore.Model.Chunk;
import com.drarotro.VNICore.Model.PaletteType;
import com.drarotro.VNICore.Model.ProjectInfo;
import com.drarotro.VNICore.Model.SpeedModel;
import com.drarotro.VNICore.Model.TrackClip;
import com.drarotro.VNICore.Model.TrackType;
import com.drarotro.VNICore.Model.Transition.Orientation;
import com.drarotro.VNICore.Model.Transition.TransitionStyle;
import com.drarotro.VNICore.Time.CMTime;
import com.drarotro.VNICore.Time.CMTimeRange;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The editor's timeline over an AVProject: the project's chunks are its clips, in order, with
 * their cut ranges, speeds, volumes and transitions; audio assets go on the project's audio
 * tracks; a global lookup (filter) and one per chunk; and the side data a draft keeps as JSON
 * (tailors, typesets, toning, the editor's extra state). build() sums it into a ProjectInfo.
 */
public class VideoEngine {

    private final Context context;
    private AVProject project;
    private ScriptEffect scriptEffect;
    private String draftPath;
    private ProjectInfo projectInfo = new ProjectInfo();
    private final Map<String, String> chunkParams = new HashMap<>();
    private final Map<Integer, Float> chunkSpeeds = new HashMap<>();
    private final Map<Integer, Float> clipVolumes = new HashMap<>();
    private final Map<Long, LookupModel> chunkLookups = new HashMap<>();
    private final Map<Long, LookupModel> lastChunkLookups = new HashMap<>();
    private LookupModel lookupModel;
    private LookupModel lastLookupModel;
    private FilterAdjustMode adjustMode = FilterAdjustMode.GLOBAL_ADJUST;
    private float volume = 1f;
    private String musicPath;
    private String tailorJson;
    private String typesetJson;
    private String toningJson;
    private String extraJson;
    private boolean paused;
    /** The overlay clips of the typesets (video typesets), by their tag. */
    private final Map<String, TrackClip> typesetClips = new LinkedHashMap<>();

    public VideoEngine(Context context) {
        this.context = context;
    }

    /** A timeline on the draft stored under draftPath; its project id is the draft's. */
    public VideoEngine(Context context, String draftPath) {
        this(context);
        this.draftPath = draftPath;
        setProject(new AVProject(context, draftPath));
    }

    //region project

    public void setProject(AVProject project) {
        this.project = project;
        scriptEffect = new ScriptEffect(project);
        projectInfo = new ProjectInfo();
    }

    public AVProject getProject() {
        return project;
    }

    /** The project as the chunk editor takes it. */
    public ScriptEffect getScriptEffect() {
        return scriptEffect;
    }

    /** The composition the timeline plays: its project. */
    public AVProject getComposition() {
        return project;
    }

    public String getProjectId() {
        return project == null ? null : project.getProjectId();
    }

    public String getDraftPath() {
        return draftPath;
    }

    public void setOrientation(Orientation orientation) {
        project.setOrientation(orientation);
    }

    public Orientation getOrientation() {
        return project.getOrientation();
    }

    /** The ids of the materials the project uses (chunk lookups and the global one). */
    public List<String> getProjectMaterials() {
        Set<String> ids = new LinkedHashSet<>();
        if (lookupModel != null && lookupModel.getId() != null) {
            ids.add(lookupModel.getId());
        }
        for (LookupModel model : chunkLookups.values()) {
            if (model != null && model.getId() != null) {
                ids.add(model.getId());
            }
        }
        return new ArrayList<>(ids);
    }

    //endregion

    //region clips

    public void addChunk(Chunk chunk) {
        project.addChunk(chunk);
    }

    public int getChunkCount() {
        return project == null ? 0 : project.getChunkCount();
    }

    public Chunk getChunk(int index) {
        return index >= 0 && index < getChunkCount() ? project.getChunk(index) : null;
    }

    public ArrayList<Chunk> getChunks() {
        return project == null ? new ArrayList<>() : new ArrayList<>(project.getChunks());
    }

    /** The index of the chunk with this id; -1 when there is none. */
    public int getChunkIndex(String chunkId) {
        for (int i = 0; i < getChunkCount(); i++) {
            if (project.getChunk(i).getChunkId().equals(chunkId)) {
                return i;
            }
        }
        return -1;
    }

    /** The chunk's length on the timeline in seconds, its speed applied. */
    public double getChunkDuration(int index) {
        Float speed = chunkSpeeds.get(index);
        double duration = project.getChunkDuration(index);
        return speed == null || speed <= 0 ? duration : duration / speed;
    }

    public int getClipCount() {
        return getChunkCount();
    }

    public Chunk getClip(int index) {
        return getChunk(index);
    }

    public Chunk getClipAt(int index) {
        return getChunk(index);
    }

    public ArrayList<Chunk> getClips() {
        return getChunks();
    }

    public Chunk getClipById(String chunkId) {
        return getChunk(getChunkIndex(chunkId));
    }

    public int getClipIndex(String chunkId) {
        return getChunkIndex(chunkId);
    }

    public double getClipDuration(int index) {
        return getChunkDuration(index);
    }

    /** The whole timeline in seconds. */
    public double getDuration() {
        double duration = 0;
        for (int i = 0; i < getChunkCount(); i++) {
            duration += getChunkDuration(i);
        }
        return duration;
    }

    public double getPlayEndTime() {
        return getDuration();
    }

    /** The whole timeline in seconds, as the typeset code measures it (float). */
    public float getTotalDuration() {
        return (float) getDuration();
    }

    public void setChunkSpeed(int index, float speed) {
        chunkSpeeds.put(index, speed);
    }

    public void setClipVolume(int index, float volume) {
        clipVolumes.put(index, volume);
    }

    public float getClipVolume(int index) {
        Float v = clipVolumes.get(index);
        return v == null ? 1f : v;
    }

    public void setChunkParam(String key, String params) {
        chunkParams.put(key, params);
    }

    public String getChunkParam(String key) {
        return chunkParams.get(key);
    }

    /** Moves the chunk at from to index to; the chunks between shift by one. */
    public void moveChunk(int from, int to) {
        List<Chunk> chunks = project.getChunks();
        if (from < 0 || to < 0 || from >= chunks.size() || to >= chunks.size() || from == to) {
            return;
        }
        chunks.add(to, chunks.remove(from));
        moveIndexKey(chunkSpeeds, from, to);
        moveIndexKey(clipVolumes, from, to);
        project.setNeedSave(true);
    }

    /** Re-keys an index map as moveChunk moves the chunk at from to index to. */
    private static void moveIndexKey(Map<Integer, Float> map, int from, int to) {
        Map<Integer, Float> moved = new HashMap<>();
        for (Map.Entry<Integer, Float> entry : map.entrySet()) {
            int i = entry.getKey();
            if (i == from) {
                i = to;
            } else if (from < to && i > from && i <= to) {
                i--;
            } else if (from > to && i >= to && i < from) {
                i++;
            }
            moved.put(i, entry.getValue());
        }
        map.clear();
        map.putAll(moved);
    }

    /** A colour adjustment of one chunk, stored on it (brightness, contrast, ... as the chunk keeps them). */
    public void setPaletteValue(int index, PaletteType type, float value) {
        Chunk chunk = getChunk(index);
        if (chunk == null) {
            return;
        }
        switch (type) {
            case PaletteType_Brightness:
                chunk.setLightValue(value);
                break;
            case PaletteType_Contrast:
                chunk.setContrastValue(value);
                break;
            case PaletteType_Saturation:
                chunk.setSaturabilityValue(value);
                break;
            case PaletteType_Shadow:
                chunk.setShadowValue(value);
                break;
            case PaletteType_HighLight:
                chunk.setHighlightValue(value);
                break;
            case PaletteType_ColorTemperature:
                chunk.setColortemperatureValue(value);
                break;
        }
        project.setNeedSave(true);
    }

    /** The same colour adjustment on every chunk. */
    public void setPaletteValueForAll(PaletteType type, float value) {
        for (int i = 0; i < getChunkCount(); i++) {
            setPaletteValue(i, type, value);
        }
    }

    /** The transition into the chunk at index (none for the first chunk). */
    public void setTransition(int index, TransitionStyle style, CMTime duration) {
        Chunk chunk = getChunk(index);
        if (chunk != null) {
            chunk.setTransition(style, project.getOrientation(), duration);
        }
    }

    //endregion

    //region speed points

    // The project's speed curve: from each point's time on, playback runs at the point's scale. The
    // speed panels keep their own list sorted by time and index-aligned with this one.

    public int getPointCount() {
        return project.getSpeedPoints().size();
    }

    public void insertPoint(SpeedModel point, int index) {
        project.getSpeedPoints().add(index, point);
        project.setNeedSave(true);
    }

    public void updatePointTime(int index, CMTime time) {
        project.getSpeedPoints().get(index).setTime(time);
        project.setNeedSave(true);
    }

    public void updatePointSpeed(int index, float scale) {
        project.getSpeedPoints().get(index).setScale(scale);
        project.setNeedSave(true);
    }

    public void removePoint(int index) {
        project.getSpeedPoints().remove(index);
        project.setNeedSave(true);
    }

    public void addSpeedModel(SpeedModel point, int index) {
        insertPoint(point, index);
    }

    public void setSpeedModelTime(int index, CMTime time) {
        updatePointTime(index, time);
    }

    public void setSpeedModelScale(int index, float scale) {
        updatePointSpeed(index, scale);
    }

    public void removeSpeedModel(int index) {
        removePoint(index);
    }

    //endregion

    //region typesets and effects on the timeline (keyed by their tag)

    /**
     * A video typeset from insertTime on. path is the video for the project's orientation;
     * mirrorPath is its mirrored version (the same file when the typeset has only one), which has
     * no player here to go to.
     */
    public void addVideoTypeset(String path, String mirrorPath, CMTime insertTime, String tag) {
        TrackClip clip = new TrackClip(path, tag, context, TrackType.TrackType_Video);
        clip.setCurrentTime(insertTime);
        typesetClips.put(tag, clip);
        project.setNeedSave(true);
    }

    /** The typeset's clip, or the audio clip with this tag; null when the timeline holds neither. */
    public TrackClip getTrackClip(String tag) {
        TrackClip clip = typesetClips.get(tag);
        return clip != null ? clip : findAudioClip(tag);
    }

    public void removeAsset(String tag) {
        typesetClips.remove(tag);
        project.setNeedSave(true);
    }

    public void removeAudio(String tag) {
        TrackClip clip = findAudioClip(tag);
        if (clip != null) {
            project.getAudioChunks().remove(clip);
            project.setNeedSave(true);
        }
    }

    /** The typeset (or effect) plays over range: its clip, if it has one, starts at the range's start. */
    public void setTimeRange(CMTimeRange range, String tag) {
        TrackClip clip = typesetClips.get(tag);
        if (clip != null) {
            clip.setCurrentTime(range.getStartTime());
        }
        project.setNeedSave(true);
    }

    /** An effect over range; type names its kind (callers pass "" for the plain one). */
    public void addRange(CMTimeRange range, String tag, String type) {
        setTimeRange(range, tag);
    }

    public void updateRange(CMTimeRange range, String tag) {
        setTimeRange(range, tag);
    }

    /** An audio clip starts at start on the timeline and plays range of its file. */
    public void updateAudioRange(String tag, CMTime start, CMTimeRange range) {
        TrackClip clip = findAudioClip(tag);
        if (clip != null) {
            clip.setCurrentTime(start);
            clip.setSourceRange(range);
            project.setNeedSave(true);
        }
    }

    /** Typesets are drawn in tag order; z puts the typeset's clip on that layer. */
    public void setZIndex(String tag, int z) {
        TrackClip clip = typesetClips.get(tag);
        if (clip != null) {
            clip.setLayerIndex(z);
        }
    }

    /**
     * A text typeset is drawn from its view when the video is rendered; the timeline keeps no
     * picture of it, so a changed text only marks the project changed.
     */
    public void refreshText(String tag) {
        project.setNeedSave(true);
    }

    /** The typesets, serialized by the caller, become the draft's typeset data. */
    public void saveTypesets(String data) {
        setTypesetJson(data);
    }

    /** A suffix that makes a new typeset's tag differ from the ones made before it. */
    public String getAssetSuffix() {
        return String.valueOf(System.currentTimeMillis());
    }

    /** The volume of the chunk with this chunk id, else of the audio or typeset clip with this tag. */
    public void setVolume(String tag, float volume) {
        int index = getChunkIndex(tag);
        if (index != -1) {
            setClipVolume(index, volume);
            return;
        }
        TrackClip clip = getTrackClip(tag);
        if (clip != null) {
            clip.setVolume(volume);
        }
    }

    private TrackClip findAudioClip(String tag) {
        for (TrackClip clip : project.getAudioChunks()) {
            if (clip.getUniqueId().equals(tag)) {
                return clip;
            }
        }
        return null;
    }

    //endregion

    //region audio

    public void setVolume(float volume) {
        this.volume = volume;
        project.setVolumeProportion(volume);
    }

    public float getVolume() {
        return volume;
    }

    public void setMusicPath(String path) {
        musicPath = path;
    }

    public String getMusicPath() {
        return musicPath;
    }

    /**
     * Puts the part clipRange of the audio file at insertTime on the track of the type; the clip
     * is titled and keyed by the asset id (its unique id).
     */
    public TrackClip addAudioAsset(String path, String title, long assetId, CMTime insertTime,
                                   CMTimeRange clipRange, TrackType type) {
        TrackClip clip = project.addAudioChunk(path, String.valueOf(assetId), 0, insertTime, clipRange, type);
        clip.setLabel(title);
        return clip;
    }

    //endregion

    //region lookups

    public void setLookupModel(LookupModel model) {
        lastLookupModel = lookupModel;
        lookupModel = model;
        adjustMode = FilterAdjustMode.GLOBAL_ADJUST;
    }

    public void setChunkLookupModel(long assetId, LookupModel model) {
        LookupModel previous = chunkLookups.put(assetId, model);
        if (previous != null) {
            lastChunkLookups.put(assetId, previous);
        }
        adjustMode = FilterAdjustMode.CHUNK_ADJUST;
    }

    public FilterAdjustMode getAdjustMode() {
        return adjustMode;
    }

    public String getLookupPath() {
        return lookupModel == null ? null : lookupModel.getFilePath();
    }

    public String getLastLookupPath() {
        return lastLookupModel == null ? null : lastLookupModel.getFilePath();
    }

    public String getChunkLookupPath(long assetId) {
        LookupModel model = chunkLookups.get(assetId);
        return model == null ? null : model.getFilePath();
    }

    public String getChunkLastLookupPath(long assetId) {
        LookupModel model = lastChunkLookups.get(assetId);
        return model == null ? null : model.getFilePath();
    }

    /** The strength of the chunk's lookup, or of the global one for a null id; null without one. */
    public Float getLookupAlpha(Long assetId) {
        LookupModel model = assetId == null ? lookupModel : chunkLookups.get(assetId);
        return model == null ? null : model.getAdjustIntensity();
    }

    /** The global lookup first, then each chunk's, as the export reports them. */
    public List<LookupEffect> getLookupEffects() {
        List<LookupEffect> effects = new ArrayList<>();
        if (lookupModel != null) {
            effects.add(new LookupEffect(lookupModel.getId(), lookupModel.getName(), lookupModel.getAdjustIntensity()));
        }
        for (LookupModel model : chunkLookups.values()) {
            if (model != null) {
                effects.add(new LookupEffect(model.getId(), model.getName(), model.getAdjustIntensity()));
            }
        }
        return effects;
    }

    //endregion

    //region draft side data

    public void setTailorJson(String json) {
        tailorJson = json;
        project.setTailorListStr(json);
    }

    public void setTypesetJson(String json) {
        typesetJson = json;
        project.setAllResolveMapStr(json);
    }

    public void setToningJson(String json) {
        toningJson = json;
        project.setAllLvjingToningMapStr(json);
    }

    public void setExtraJson(String json) {
        extraJson = json;
        project.setOtherObject(json);
    }

    public String getTailorJson() {
        return tailorJson;
    }

    public String getTypesetJson() {
        return typesetJson;
    }

    public String getToningJson() {
        return toningJson;
    }

    public String getExtraJson() {
        return extraJson;
    }

    //endregion

    //region build

    public ProjectInfo getProjectInfo() {
        return projectInfo;
    }

    /** The last built info, or a fresh build when rebuild is true. */
    public ProjectInfo getProjectInfo(boolean rebuild) {
        return rebuild ? build(false) : projectInfo;
    }

    /**
     * Sums the timeline into the project info (clip count, duration, orientation); the filter
     * fields set on the info stay. save marks the project as needing to be saved.
     */
    public ProjectInfo build(boolean save) {
        projectInfo.clipCount = getChunkCount();
        projectInfo.duration = getDuration();
        projectInfo.orientation = project.getOrientation();
        if (save) {
            project.setNeedSave(true);
        }
        return projectInfo;
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }

    public boolean isPaused() {
        return paused;
    }

    //endregion

    // --- added for ED2
    /** The speed set on the chunk at the index; 1 when none was set. */
    public float getChunkSpeed(int index) {
        Float speed = chunkSpeeds.get(index);
        return speed == null ? 1f : speed;
    }
}
