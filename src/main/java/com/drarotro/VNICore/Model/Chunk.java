package com.drarotro.VNICore.Model;

import android.content.Context;

import com.drarotro.AE.GPUImage.Core.FrameSize;
import com.drarotro.VNICore.FloatRect;
import com.drarotro.VNICore.Model.Transition.Orientation;
import com.drarotro.VNICore.Model.Transition.TransitionStyle;
import com.drarotro.VNICore.Model.saveModel.ChunkVo;
import com.drarotro.VNICore.Time.CMTime;
import com.drarotro.VNICore.Time.CMTimeRange;
import com.drarotro.VNICore.exceptions.InvalidVideoSourceException;

import java.io.IOException;
import java.util.UUID;

/**
 * One clip of a project's main track. origonTimeRange is the whole source (a split part's own part
 * of it, a template's slot); chunkEditTimeRange is the part of the source that plays (the trimmed range, see
 * getTimeRange). The project places the chunks one after the other and sets where each starts on
 * its timeline.
 */
public class Chunk {
    private String chunkId;
    private String filePath;
    private MediaFile source;
    private boolean isMask;
    private boolean restoredFromDraft;
    private long assetId;
    private ChunkType chunkType = ChunkType.ChunkType_Default;
    private CMTimeRange origonTimeRange;
    private CMTimeRange chunkEditTimeRange;
    private CMTime timelineStart = CMTime.zeroTime();
    private boolean addTrans;
    private TransitionStyle transitionStyle = TransitionStyle.VNITransitionTypeNone;
    private Orientation orientation = Orientation.kVideo_Unknow;
    private CMTime chunkTransitionTime = CMTime.zeroTime();
    private CMTime transitionStart = CMTime.zeroTime();
    private CMTime transitionEnd = CMTime.zeroTime();
    private int transIndex;
    private String filterName = "";
    private float strengthValue;
    private float lightValue;
    private float contrastValue;
    private float saturabilityValue;
    private float shadowValue;
    private float highlightValue;
    private float colortemperatureValue;
    private boolean disableColorFilter;
    private float cropStart;
    private float cropEnd;
    private float audioVolumeProportion = 1.0f;
    private float videoRotation;
    private float longitude;
    private float latitude;
    private String reverseVideoPath;
    private boolean reverseVideo;
    private boolean audioMute;
    private FrameSize videoSize = new FrameSize(0, 0);
    private FrameSize fixedSize = new FrameSize(0, 0);
    private ChunkScreenActionType screenType = ChunkScreenActionType.ChunkScreenActionType_None;
    private FloatRect viewportRange = new FloatRect();
    /** How the picture fills the project frame (0: fit inside). */
    private int fillMode;

    /** A chunk playing the whole file. */
    public Chunk(String filePath, Context context) throws InvalidVideoSourceException {
        this.chunkId = UUID.randomUUID().toString();
        this.filePath = filePath;
        try {
            source = MediaFile.create(filePath, context);
        } catch (IOException e) {
            throw new InvalidVideoSourceException("invalid video source " + filePath, e);
        }
        origonTimeRange = new CMTimeRange(CMTime.zeroTime(), source.getDuration());
        chunkEditTimeRange = origonTimeRange;
    }

    /** A chunk being restored from its draft record; the record's values are set on it afterwards. */
    public Chunk(String filePath, Context context, ChunkVo chunkVo) throws InvalidVideoSourceException {
        this(filePath, context);
    }

    /** A transition mask video of an effect (not a clip of the main track). */
    public Chunk(String filePath, Context context, boolean isMask) throws InvalidVideoSourceException {
        this(filePath, context);
        this.isMask = isMask;
    }

    /** A copy of another chunk under a new id (used when a chunk is copied or split). */
    Chunk(Chunk other) {
        this.chunkId = UUID.randomUUID().toString();
        this.filePath = other.filePath;
        this.source = other.source;
        this.isMask = other.isMask;
        this.restoredFromDraft = other.restoredFromDraft;
        this.chunkType = other.chunkType;
        this.origonTimeRange = other.origonTimeRange;
        this.chunkEditTimeRange = other.chunkEditTimeRange;
        this.timelineStart = other.timelineStart;
        this.addTrans = other.addTrans;
        this.transitionStyle = other.transitionStyle;
        this.orientation = other.orientation;
        this.chunkTransitionTime = other.chunkTransitionTime;
        this.transitionStart = other.transitionStart;
        this.transitionEnd = other.transitionEnd;
        this.transIndex = other.transIndex;
        this.filterName = other.filterName;
        this.strengthValue = other.strengthValue;
        this.lightValue = other.lightValue;
        this.contrastValue = other.contrastValue;
        this.saturabilityValue = other.saturabilityValue;
        this.shadowValue = other.shadowValue;
        this.highlightValue = other.highlightValue;
        this.colortemperatureValue = other.colortemperatureValue;
        this.disableColorFilter = other.disableColorFilter;
        this.cropStart = other.cropStart;
        this.cropEnd = other.cropEnd;
        this.audioVolumeProportion = other.audioVolumeProportion;
        this.videoRotation = other.videoRotation;
        this.longitude = other.longitude;
        this.latitude = other.latitude;
        this.reverseVideoPath = other.reverseVideoPath;
        this.reverseVideo = other.reverseVideo;
        this.audioMute = other.audioMute;
        this.videoSize = other.videoSize;
        this.fixedSize = other.fixedSize;
        this.screenType = other.screenType;
        this.fillMode = other.fillMode;
        this.viewportRange = new FloatRect();
        this.viewportRange.copyFrom(other.viewportRange);
        this.lookupConfig = other.lookupConfig;
        this.resourceUrl = other.resourceUrl;
        this.videoIndex = other.videoIndex;
    }

    public String getChunkId() {
        return chunkId;
    }

    public void setChunkId(String chunkId) {
        this.chunkId = chunkId;
    }

    public String getFilePath() {
        return filePath;
    }

    public long getAssetId() {
        return assetId;
    }

    public void setAssetId(long assetId) {
        this.assetId = assetId;
    }

    public void setRestoredFromDraft(boolean restoredFromDraft) {
        this.restoredFromDraft = restoredFromDraft;
    }

    public ChunkType getChunkType() {
        return chunkType;
    }

    public void setChunkType(ChunkType chunkType) {
        this.chunkType = chunkType;
    }

    /** The whole source. */
    public CMTimeRange getSourceRange() {
        return origonTimeRange;
    }

    public void setOrigonTimeRange(CMTimeRange origonTimeRange) {
        this.origonTimeRange = origonTimeRange;
    }

    public CMTimeRange getChunkEditTimeRange() {
        return chunkEditTimeRange;
    }

    public void setChunkEditTimeRange(CMTimeRange chunkEditTimeRange) {
        this.chunkEditTimeRange = chunkEditTimeRange;
    }

    /** The part of the source that plays: its start in the source and its duration. */
    public CMTimeRange getTimeRange() {
        return chunkEditTimeRange;
    }

    /** Where the chunk starts on the project's timeline. */
    public CMTime getTimelineStart() {
        return timelineStart;
    }

    void setTimelineStart(CMTime timelineStart) {
        this.timelineStart = timelineStart;
    }

    /** Where the chunk ends on the project's timeline: its start plus its played duration. */
    public CMTime getTimelineEnd() {
        return new CMTimeRange(timelineStart, chunkEditTimeRange.getDuration()).getEndTime();
    }

    public void setAddTrans(boolean addTrans) {
        this.addTrans = addTrans;
    }

    /** The transition into the next chunk, its orientation and how long it lasts. */
    public void setTransition(TransitionStyle transitionStyle, Orientation orientation, CMTime duration) {
        this.transitionStyle = transitionStyle;
        this.orientation = orientation;
        this.chunkTransitionTime = duration;
    }

    public TransitionStyle getTransitionStyle() {
        return transitionStyle;
    }

    public CMTime getChunkTransitionTime() {
        return chunkTransitionTime;
    }

    public void setChunkTransitionTime(CMTime chunkTransitionTime) {
        this.chunkTransitionTime = chunkTransitionTime;
    }

    public void setTransitionStart(CMTime transitionStart) {
        this.transitionStart = transitionStart;
    }

    public void setTransitionEnd(CMTime transitionEnd) {
        this.transitionEnd = transitionEnd;
    }

    public void setTransIndex(int transIndex) {
        this.transIndex = transIndex;
    }

    public String getFilterName() {
        return filterName;
    }

    public void setFilterName(String filterName) {
        this.filterName = filterName;
    }

    public void setStrengthValue(float strengthValue) {
        this.strengthValue = strengthValue;
    }

    public void setLightValue(float lightValue) {
        this.lightValue = lightValue;
    }

    public void setContrastValue(float contrastValue) {
        this.contrastValue = contrastValue;
    }

    public void setSaturabilityValue(float saturabilityValue) {
        this.saturabilityValue = saturabilityValue;
    }

    public void setShadowValue(float shadowValue) {
        this.shadowValue = shadowValue;
    }

    public void setHighlightValue(float highlightValue) {
        this.highlightValue = highlightValue;
    }

    public void setColortemperatureValue(float colortemperatureValue) {
        this.colortemperatureValue = colortemperatureValue;
    }

    public void setDisableColorFilter(boolean disableColorFilter) {
        this.disableColorFilter = disableColorFilter;
    }

    public void setCropStart(float cropStart) {
        this.cropStart = cropStart;
    }

    public void setCropEnd(float cropEnd) {
        this.cropEnd = cropEnd;
    }

    public void setAudioVolumeProportion(float audioVolumeProportion) {
        this.audioVolumeProportion = audioVolumeProportion;
    }

    /** The chunk's own sound level, 1 being the source's level. */
    public float getVolume() {
        return audioVolumeProportion;
    }

    public void setVideoRotation(float videoRotation) {
        this.videoRotation = videoRotation;
    }

    public void setLongitude(float longitude) {
        this.longitude = longitude;
    }

    public float getLongitude() {
        return longitude;
    }

    public void setLatitude(float latitude) {
        this.latitude = latitude;
    }

    public float getLatitude() {
        return latitude;
    }

    public void setReverseVideoPath(String reverseVideoPath) {
        this.reverseVideoPath = reverseVideoPath;
    }

    public void setReverseVideo(boolean reverseVideo) {
        this.reverseVideo = reverseVideo;
    }

    /** Whether the chunk plays its reversed copy. */
    public boolean isReversed() {
        return reverseVideo;
    }

    public void setAudioMute(boolean audioMute) {
        this.audioMute = audioMute;
    }

    public void setVideoSize(FrameSize videoSize) {
        this.videoSize = videoSize;
    }

    public void setFixedSize(FrameSize fixedSize) {
        this.fixedSize = fixedSize;
    }

    public ChunkScreenActionType getScreenType() {
        return screenType;
    }

    public void setScreenType(ChunkScreenActionType screenType) {
        this.screenType = screenType;
    }

    public void setViewportRange(FloatRect viewportRange) {
        this.viewportRange = viewportRange;
    }

    public int getFillMode() {
        return fillMode;
    }

    /** The rotation of the picture, in degrees. */
    public float getRotateAngle() {
        return videoRotation;
    }

    /** Lays the picture out again for the project's orientation. */
    public void updateOrientation(int fillMode, Orientation orientation, float rotateAngle) {
        this.fillMode = fillMode;
        this.orientation = orientation;
        this.videoRotation = rotateAngle;
    }

    // --- added for H1: what the editor reads on a clip (its id, source, place on the timeline, transition, toning) ---
    /** The clip's id in the engine: its asset id. */
    public long getId() {
        return assetId;
    }

    /** The key of the clip's entries in the editor's maps: its chunk id. */
    public String getKey() {
        return chunkId;
    }

    public String getPath() {
        return filePath;
    }

    public String getSourcePath() {
        return filePath;
    }

    public MediaFile getAsset() {
        return source;
    }

    public long getVideoAsset() {
        return assetId;
    }

    public CMTime getStartTime() {
        return getTimelineStart();
    }

    public CMTime getEndTime() {
        return getTimelineEnd();
    }

    /** Every chunk holds a transition from the cut before it, None included (the editor marks each cut). */
    public boolean hasTransition() {
        return transitionStyle != null;
    }

    public TransitionStyle getTransitionType() {
        return transitionStyle;
    }

    public CMTime getTransitionDuration() {
        return chunkTransitionTime;
    }

    public ChunkScreenActionType getScreenActionType() {
        return screenType;
    }

    public void setScreenActionType(ChunkScreenActionType screenType) {
        this.screenType = screenType;
    }

    /** The lookup (filter) the clip uses, by its id; "" for none. */
    public String getLookupId() {
        return filterName;
    }

    /** Black and white screen chunks are generated pictures with no sound; the others play their file's sound. */
    public boolean hasAudio() {
        return chunkType != ChunkType.ChunkType_Black && chunkType != ChunkType.ChunkType_White;
    }

    public float getBrightness() {
        return lightValue;
    }

    public float getContrast() {
        return contrastValue;
    }

    public float getSaturation() {
        return saturabilityValue;
    }

    public float getShadow() {
        return shadowValue;
    }

    public float getHighlight() {
        return highlightValue;
    }

    public float getColorTemperature() {
        return colortemperatureValue;
    }

    /** The toning values as one string (brightness, contrast, saturation, shadow, highlight, colour temperature). */
    public String getFilterParams() {
        return lightValue + "," + contrastValue + "," + saturabilityValue + "," + shadowValue + ","
                + highlightValue + "," + colortemperatureValue;
    }

    /**
     * Takes over another clip's edit state (source range, cut, reverse, transition, filter and toning, volume, screen
     * action); its source stays, and so do its source range and its cut where the other has none (an empty range: a
     * draft's clip playing its whole file).
     */
    public void copyFrom(Chunk other) {
        if (other.origonTimeRange.getDuration().getMs() > 0) {
            origonTimeRange = other.origonTimeRange;
        }
        if (other.chunkEditTimeRange.getDuration().getMs() > 0) {
            chunkEditTimeRange = other.chunkEditTimeRange;
        }
        reverseVideo = other.reverseVideo;
        transitionStyle = other.transitionStyle;
        chunkTransitionTime = other.chunkTransitionTime;
        filterName = other.filterName;
        strengthValue = other.strengthValue;
        lightValue = other.lightValue;
        contrastValue = other.contrastValue;
        saturabilityValue = other.saturabilityValue;
        shadowValue = other.shadowValue;
        highlightValue = other.highlightValue;
        colortemperatureValue = other.colortemperatureValue;
        audioVolumeProportion = other.audioVolumeProportion;
        screenType = other.screenType;
    }

    /** The lookup (filter) resolved for the clip's lookup id, pointing at its unpacked files. */
    private com.kwai.bigshot.model.LookupConfig lookupConfig;

    public com.kwai.bigshot.model.LookupConfig getLookupConfig() {
        return lookupConfig;
    }

    public void setLookupConfig(com.kwai.bigshot.model.LookupConfig lookupConfig) {
        this.lookupConfig = lookupConfig;
    }

    // --- added for H4: a chunk read from a script draft, before its clip is paired with it ---
    /** A chunk of the type with no media yet: its source and edit ranges are empty. */
    Chunk(ChunkType chunkType) {
        this.chunkId = UUID.randomUUID().toString();
        this.chunkType = chunkType;
        origonTimeRange = new CMTimeRange(CMTime.zeroTime(), CMTime.zeroTime());
        chunkEditTimeRange = origonTimeRange;
    }

    /** Pairs a script chunk (a draft's or a template's) with its clip's file. */
    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    // --- added for H5: a script chunk's media slot and its lookup's file ---
    /** Which picked media item the chunk plays, -1 for a chunk with no media (black or white screen). */
    private int videoIndex = -1;
    private String resourceUrl;

    public int getVideoIndex() {
        return videoIndex;
    }

    public void setVideoIndex(int videoIndex) {
        this.videoIndex = videoIndex;
    }

    /** Where the chunk's lookup (filter) is downloaded from. */
    public String getResourceUrl() {
        return resourceUrl;
    }

    public void setResourceUrl(String resourceUrl) {
        this.resourceUrl = resourceUrl;
    }
}
