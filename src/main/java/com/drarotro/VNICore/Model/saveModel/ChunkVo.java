/*
 * Keeps the saved state of one timeline chunk as a Realm-persisted record and turns it back into a
 * runtime Chunk. Callers fill the fields through setters (several are also public), Realm stores
 * them, and chunk(Context) later reads them all in one pass to rebuild a Chunk. Enum-like values
 * are kept as ints and decoded with TransitionStyle.getStyle, Orientation.getOrientation,
 * ChunkType.chunkType and ChunkScreenActionType.getScreenType. Times and sizes are kept as
 * CMTimeVo, CMTimeRangeVo and GPUSizeVo and converted with cmTime(), cmTimeRange() and gpuSize().
 * Optional values that are null fall back to zero time, a 0x0 size or no call at all, but both
 * time ranges must be set before chunk() runs.
 */
package com.drarotro.VNICore.Model.saveModel;

import android.content.Context;

import com.drarotro.AE.GPUImage.Core.FrameSize;
import com.drarotro.VNICore.Model.ChunkScreenActionType;
import com.drarotro.VNICore.Model.ChunkType;
import com.drarotro.VNICore.Model.Transition.Orientation;
import com.drarotro.VNICore.Model.Transition.TransitionStyle;
import com.drarotro.VNICore.Model.Chunk;
import com.drarotro.VNICore.Time.CMTime;
import com.drarotro.VNICore.exceptions.InvalidVideoSourceException;
import com.drarotro.utils.vniDB.ViewportRangeVo;

import io.realm.RealmObject;

/**
 * Extends RealmObject so Realm can persist it, which is why transition style, orientation, chunk
 * type and screen type are plain ints and times are CMTimeVo or CMTimeRangeVo instead of the
 * runtime types that chunk() rebuilds from them.
 */
public class ChunkVo extends RealmObject {

    /**
     * Decoded by ChunkType.chunkType when chunk() rebuilds the Chunk.
     */
    private int chunkType;
    /**
     * Passed as the first argument of the Chunk constructor in chunk().
     */
    private String filePath;
    private String audioFile;
    /**
     * Capitalised field name; isAddTrans and setAddTrans are the accessors, and chunk() reads it
     * through isAddTrans().
     */
    private boolean AddTrans;
    /**
     * Decoded by TransitionStyle.getStyle and passed as the first argument of Chunk.setTransition.
     */
    private int transitionStyle;
    /**
     * Decoded by Orientation.getOrientation and passed as the second argument of
     * Chunk.setTransition, next to the transition style.
     */
    private int videoAspectOrigentation;
    private String videoFile;
    /**
     * Set to an empty string by the constructor, so a record that never had a filter chosen still
     * hands chunk() a non-null name unless the setter is given null.
     */
    private String filterName;

    public float lightValue;//explosure 曝光值
    public float contrastValue;//对比度
    private float strengthValue;//滤镜强度
    public float saturabilityValue;//饱和度
    public float shadowValue;//阴影
    public float highlightValue;//高光
    public float colortemperatureValue;//色温
    /**
     * The field keeps the "is" prefix, while its accessors are isDisableColorFilter and
     * setDisableColorFilter.
     */
    private boolean isDisableColorFilter;
    private float videoRotation;
    /**
     * Decoded by ChunkScreenActionType.getScreenType in chunk().
     */
    private int screenType;

    //编辑的属性
    private CMTimeRangeVo origonTimeRange;
    /**
     * Unlike the other time values, this range and origonTimeRange are dereferenced in chunk()
     * with no null check; a null value throws NullPointerException, which the catch there does not
     * handle, so it reaches the caller.
     */
    private CMTimeRangeVo chunkEditTimeRange;

    /**
     * cropStart and cropEnd are copied to the Chunk as they are, with no range check here.
     */
    private float cropStart;
    private float cropEnd;
    private CMTimeVo startTime;
    private CMTimeVo endTime;
    private String chunkId;
    /**
     * transitionStart and transitionEnd may be null; chunk() then passes CMTime.zeroTime() to the
     * Chunk.
     */
    private CMTimeVo transitionStart;
    private CMTimeVo transitionEnd;
    private float audioVolumeProportion;//视频音乐的比例
    public int chunkIndex;
	
    /**
     * 按速度操作前的原始开始和结束时间
     */
    public CMTimeVo startTimeBeforeSpeed;
    public CMTimeVo endTimeBeforeSpeed;
    public CMTimeVo originStartTime;

    /**
     * Read twice by chunk(): as the duration argument of setTransition and again for
     * setChunkTransitionTime; null gives zero time both times.
     */
    private CMTimeVo chunkTransitionTime;//转场时间

    /**
     * 输入转场时间段
     */
    public CMTimeVo chunkTransitionHeadTime;
    /**
     * Public fields that also have getters and setters, so they can be written either way.
     */
    public CMTimeVo chunkTransitionTailTime;
    public CMTimeVo originTransitionHeadTime;
    public CMTimeVo originTransitionTailTime;

    /**
     * Copied to the Chunk unchanged by setTransIndex.
     */
    private int transIndex;
    /**
     * longitude and latitude are copied as floats unchanged.
     */
    private float longitude;
    private float latitude;
    /**
     * The reverse path and the reverse flag are restored separately, so a record may hold a path
     * while the flag is false.
     */
    private String reverseVideoPath;
    private boolean isReverseVideo;
    /**
     * videoSize and fixedSize may be null; chunk() then gives the Chunk a FrameSize(0, 0).
     */
    private GPUSizeVo videoSize;
    private GPUSizeVo fixedSize;
    private boolean audioMute;
    /**
     * Optional; chunk() calls setViewportRange only when this is non-null.
     */
    private ViewportRangeVo mViewportRangeVo;

    /**
     * Realm needs a public no-argument constructor to create instances when it loads records.
     */
    public ChunkVo() {
        this.filterName = "";
    }

    public int getChunkType() {
        return chunkType;
    }

    public void setChunkType(int chunkType) {
        this.chunkType = chunkType;
    }

    public String getVideoFile() {
        return videoFile;
    }

    public void setVideoFile(String videoFile) {
        this.videoFile = videoFile;
    }

    public String getAudioFile() {
        return audioFile;
    }

    public void setAudioFile(String audioFile) {
        this.audioFile = audioFile;
    }

    public String getChunkId() {
        return chunkId;
    }

    public void setChunkId(String chunkId) {
        this.chunkId = chunkId;
    }

    /**
     * Reads the capitalised AddTrans field.
     */
    public boolean isAddTrans() {
        return AddTrans;
    }

    public void setAddTrans(boolean addTrans) {
        AddTrans = addTrans;
    }

    public int getTransitionStyle() {
        return transitionStyle;
    }

    /**
     * The getter for filePath is defined further down, after setColortemperatureValue.
     */
    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setTransitionStyle(int transitionStyle) {
        this.transitionStyle = transitionStyle;
    }

    public CMTimeRangeVo getOrigonTimeRange() {
        return origonTimeRange;
    }

    public void setOrigonTimeRange(CMTimeRangeVo origonTimeRange) {
        this.origonTimeRange = origonTimeRange;
    }

    public int getVideoAspectOrigentation() {
        return videoAspectOrigentation;
    }

    public void setVideoAspectOrigentation(int videoAspectOrigentation) {
        this.videoAspectOrigentation = videoAspectOrigentation;
    }

    public String getFilterName() {
        return filterName;
    }

    public void setFilterName(String filterName) {
        this.filterName = filterName;
    }

    public float getLightValue() {
        return lightValue;
    }

    public void setLightValue(float lightValue) {
        this.lightValue = lightValue;
    }

    public float getContrastValue() {
        return contrastValue;
    }
    public boolean isReverseVideo() {
        return isReverseVideo;
    }

    public void setReverseVideo(boolean reverseVideo) {
        isReverseVideo = reverseVideo;
    }

    public void setContrastValue(float contrastValue) {
        this.contrastValue = contrastValue;
    }

    public float getSaturabilityValue() {
        return saturabilityValue;
    }

    public void setSaturabilityValue(float saturabilityValue) {
        this.saturabilityValue = saturabilityValue;
    }

    public float getShadowValue() {
        return shadowValue;
    }

    public void setShadowValue(float shadowValue) {
        this.shadowValue = shadowValue;
    }

    public float getHighlightValue() {
        return highlightValue;
    }

    public void setHighlightValue(float highlightValue) {
        this.highlightValue = highlightValue;
    }

    public float getColortemperatureValue() {
        return colortemperatureValue;
    }

    public void setColortemperatureValue(float colortemperatureValue) {
        this.colortemperatureValue = colortemperatureValue;
    }

    public String getFilePath() {
        return filePath;
    }

    public boolean isDisableColorFilter() {
        return isDisableColorFilter;
    }

    public void setDisableColorFilter(boolean disableColorFilter) {
        isDisableColorFilter = disableColorFilter;
    }

    public float getStrengthValue() {
        return strengthValue;
    }

    public void setStrengthValue(float strengthValue) {
        this.strengthValue = strengthValue;
    }

    public CMTimeVo getStartTime() {
        return startTime;
    }

    public void setStartTime(CMTimeVo startTime) {
        this.startTime = startTime;
    }

    public CMTimeVo getEndTime() {
        return endTime;
    }

    public void setEndTime(CMTimeVo endTime) {
        this.endTime = endTime;
    }

    public CMTimeRangeVo getChunkEditTimeRange() {
        return chunkEditTimeRange;
    }

    public void setChunkEditTimeRange(CMTimeRangeVo chunkEditTimeRange) {
        this.chunkEditTimeRange = chunkEditTimeRange;
    }

    public String getReverseVideoPath() {
        return reverseVideoPath;
    }

    public void setReverseVideoPath(String reverseVideoPath) {
        this.reverseVideoPath = reverseVideoPath;
    }

    public float getCropStart() {
        return cropStart;
    }

    public void setCropStart(float cropStart) {
        this.cropStart = cropStart;
    }

    public float getCropEnd() {
        return cropEnd;
    }

    public void setCropEnd(float cropEnd) {
        this.cropEnd = cropEnd;
    }

    public CMTimeVo getTransitionStart() {
        return transitionStart;
    }

    public void setTransitionStart(CMTimeVo transitionStart) {
        this.transitionStart = transitionStart;
    }

    public CMTimeVo getTransitionEnd() {
        return transitionEnd;
    }

    public void setTransitionEnd(CMTimeVo transitionEnd) {
        this.transitionEnd = transitionEnd;
    }

    public float getAudioVolumeProportion() {
        return audioVolumeProportion;
    }

    public void setAudioVolumeProportion(float audioVolumeProportion) {
        this.audioVolumeProportion = audioVolumeProportion;
    }

    public int getChunkIndex() {
        return chunkIndex;
    }

    public void setChunkIndex(int chunkIndex) {
        this.chunkIndex = chunkIndex;
    }

    public CMTimeVo getOriginStartTime() {
        return originStartTime;
    }

    public void setOriginStartTime(CMTimeVo originStartTime) {
        this.originStartTime = originStartTime;
    }

    public CMTimeVo getStartTimeBeforeSpeed() {
        return startTimeBeforeSpeed;
    }

    public void setStartTimeBeforeSpeed(CMTimeVo startTimeBeforeSpeed) {
        this.startTimeBeforeSpeed = startTimeBeforeSpeed;
    }

    public CMTimeVo getEndTimeBeforeSpeed() {
        return endTimeBeforeSpeed;
    }

    public void setEndTimeBeforeSpeed(CMTimeVo endTimeBeforeSpeed) {
        this.endTimeBeforeSpeed = endTimeBeforeSpeed;
    }

    public CMTimeVo getChunkTransitionTime() {
        return chunkTransitionTime;
    }

    public void setChunkTransitionTime(CMTimeVo chunkTransitionTime) {
        this.chunkTransitionTime = chunkTransitionTime;
    }

    public CMTimeVo getChunkTransitionHeadTime() {
        return chunkTransitionHeadTime;
    }

    public void setChunkTransitionHeadTime(CMTimeVo chunkTransitionHeadTime) {
        this.chunkTransitionHeadTime = chunkTransitionHeadTime;
    }

    public CMTimeVo getChunkTransitionTailTime() {
        return chunkTransitionTailTime;
    }

    public void setChunkTransitionTailTime(CMTimeVo chunkTransitionTailTime) {
        this.chunkTransitionTailTime = chunkTransitionTailTime;
    }

    public CMTimeVo getOriginTransitionHeadTime() {
        return originTransitionHeadTime;
    }

    public void setOriginTransitionHeadTime(CMTimeVo originTransitionHeadTime) {
        this.originTransitionHeadTime = originTransitionHeadTime;
    }

    public CMTimeVo getOriginTransitionTailTime() {
        return originTransitionTailTime;
    }

    public void setOriginTransitionTailTime(CMTimeVo originTransitionTailTime) {
        this.originTransitionTailTime = originTransitionTailTime;
    }

    public int getTransIndex() {
        return transIndex;
    }

    public void setTransIndex(int transIndex) {
        this.transIndex = transIndex;
    }

    public float getLongitude() {
        return longitude;
    }

    public void setLongitude(float longitude) {
        this.longitude = longitude;
    }

    public float getLatitude() {
        return latitude;
    }

    public void setLatitude(float latitude) {
        this.latitude = latitude;
    }

    public float getVideoRotation() {
        return videoRotation;
    }

    public void setVideoRotation(float videoRotation) {
        this.videoRotation = videoRotation;
    }

    public GPUSizeVo getVideoSize() {
        return videoSize;
    }

    public void setVideoSize(GPUSizeVo videoSize) {
        this.videoSize = videoSize;
    }

    public GPUSizeVo getFixedSize() {
        return fixedSize;
    }

    public void setFixedSize(GPUSizeVo fixedSize) {
        this.fixedSize = fixedSize;
    }

    public boolean isAudioMute() {
        return audioMute;
    }

    public void setAudioMute(boolean audioMute) {
        this.audioMute = audioMute;
    }

    public int getScreenType() {
        return screenType;
    }

    public void setScreenType(int screenType) {
        this.screenType = screenType;
    }

    /**
     * The accessor names keep the field's "m" prefix, so callers use getmViewportRangeVo and
     * setmViewportRangeVo.
     */
    public ViewportRangeVo getmViewportRangeVo() {
        return mViewportRangeVo;
    }

    public void setmViewportRangeVo(ViewportRangeVo mViewportRangeVo) {
        this.mViewportRangeVo = mViewportRangeVo;
    }

    /**
     * Builds a runtime Chunk from the stored values; returns null if the video source is invalid.
     */
    public Chunk chunk(Context context) {

        // Starts as null so that, when the constructor throws InvalidVideoSourceException, the
        // method returns null; if the exception came from a later call, the partly filled chunk is
        // returned instead.
        Chunk chunk = null;
        try {

            // The Chunk gets the file path, the context and this record itself; the setters below
            // then overwrite its state with the stored values.
            chunk = new Chunk(filePath, context, this);
            chunk.setChunkId(chunkId);
            chunk.setAddTrans(isAddTrans());
            // Example: with transitionStyle 2, videoAspectOrigentation 1 and a null
            // chunkTransitionTime, the call becomes setTransition(TransitionStyle.getStyle(2),
            // Orientation.getOrientation(1), CMTime.zeroTime()).
            chunk.setTransition(TransitionStyle.getStyle(transitionStyle),
                    Orientation.getOrientation(videoAspectOrigentation),
                    chunkTransitionTime == null ? CMTime.zeroTime() : chunkTransitionTime.cmTime());
            // Throws NullPointerException when origonTimeRange was never set.
            chunk.setOrigonTimeRange(origonTimeRange.cmTimeRange());
            chunk.setFilterName(getFilterName());
            chunk.setStrengthValue(strengthValue);
            chunk.setLightValue(lightValue);
            chunk.setContrastValue(contrastValue);
            chunk.setSaturabilityValue(saturabilityValue);
            chunk.setShadowValue(shadowValue);
            chunk.setHighlightValue(highlightValue);
            chunk.setColortemperatureValue(colortemperatureValue);
            chunk.setDisableColorFilter(isDisableColorFilter);
            // The stored int is decoded here, after the filter values, so the order of these
            // setters follows the field list and not any dependency shown in this class.
            chunk.setChunkType(ChunkType.chunkType(chunkType));
            // Throws NullPointerException when chunkEditTimeRange was never set.
            chunk.setChunkEditTimeRange(chunkEditTimeRange.cmTimeRange());
            chunk.setCropStart(cropStart);
            chunk.setCropEnd(cropEnd);
            chunk.setTransitionStart(transitionStart == null ? CMTime.zeroTime() : transitionStart.cmTime());
            chunk.setTransitionEnd(transitionEnd == null ? CMTime.zeroTime() : transitionEnd.cmTime());
            chunk.setAudioVolumeProportion(audioVolumeProportion);
            chunk.setTransIndex(transIndex);
            // Same null-to-zero rule as the setTransition call above, so both places see the same
            // duration.
            chunk.setChunkTransitionTime(chunkTransitionTime == null ? CMTime.zeroTime() : chunkTransitionTime.cmTime());
            chunk.setVideoRotation(videoRotation);
            chunk.setLongitude(longitude);
            chunk.setLatitude(latitude);
            chunk.setReverseVideoPath(reverseVideoPath);
            chunk.setReverseVideo(isReverseVideo);
            chunk.setAudioMute(isAudioMute());
            // Example: a record saved without a size gives a 0x0 frame size here, not a null one.
            chunk.setVideoSize(videoSize == null ? new FrameSize(0, 0) : videoSize.gpuSize());
            chunk.setFixedSize(fixedSize == null ? new FrameSize(0, 0) : fixedSize.gpuSize());

            // The int is decoded by ChunkScreenActionType.getScreenType before it is passed on.
            chunk.setScreenType(ChunkScreenActionType.getScreenType(screenType));
            // Without a stored viewport the Chunk keeps whatever viewport range it got from its
            // own construction.
            if (mViewportRangeVo != null) {
                chunk.setViewportRange(mViewportRangeVo.getViewportRange());
            }
        } catch (InvalidVideoSourceException e) {
            // The exception is printed and not rethrown, so callers learn of an invalid source
            // only by checking the result for null.
            e.printStackTrace();
        }
        // Either a filled Chunk, a partly filled one, or null, as described at the start of this
        // method.
        return chunk;
    }
}
