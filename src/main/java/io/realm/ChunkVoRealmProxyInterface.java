/*
 * Declares the Realm accessor pairs for a stored video chunk: its video and audio files, time
 * ranges and times, sizes, color adjustments, crop bounds, transition timing, reverse-playback
 * data and location. The model class implements these methods. For an object managed by a Realm,
 * Realm's proxy subclass overrides them, so each realmGet$ reads the stored column and each
 * realmSet$ writes it, which must happen inside a write transaction. The text after $ has to match
 * the model field name, so a field and its pair here must be renamed together.
 */
package io.realm;

import com.drarotro.VNICore.Model.saveModel.CMTimeRangeVo;
import com.drarotro.VNICore.Model.saveModel.CMTimeVo;
import com.drarotro.VNICore.Model.saveModel.GPUSizeVo;
import com.drarotro.utils.vniDB.ViewportRangeVo;

public interface ChunkVoRealmProxyInterface {
    public String realmGet$videoFile();
    public void realmSet$videoFile(String value);
    /**
     * CMTimeRangeVo, CMTimeVo, GPUSizeVo and ViewportRangeVo values are links to other Realm
     * objects, not inline columns, so these getters may return null when no link is set.
     */
    public CMTimeRangeVo realmGet$origonTimeRange();
    public void realmSet$origonTimeRange(CMTimeRangeVo value);
    public CMTimeRangeVo realmGet$chunkEditTimeRange();
    public void realmSet$chunkEditTimeRange(CMTimeRangeVo value);
    public GPUSizeVo realmGet$videoSize();
    public void realmSet$videoSize(GPUSizeVo value);
    /**
     * Primitive float, int and boolean fields are non-nullable columns, so a value never set reads
     * back as the Java default of 0 or false.
     */
    public float realmGet$videoRotation();
    public void realmSet$videoRotation(float value);
    public int realmGet$videoAspectOrigentation();
    public void realmSet$videoAspectOrigentation(int value);
    public String realmGet$audioFile();
    public void realmSet$audioFile(String value);
    public boolean realmGet$audioMute();
    public void realmSet$audioMute(boolean value);
    public int realmGet$chunkType();
    public void realmSet$chunkType(int value);
    public String realmGet$filterName();
    public void realmSet$filterName(String value);
    public GPUSizeVo realmGet$fixedSize();
    public void realmSet$fixedSize(GPUSizeVo value);
    /**
     * Each of these CMTimeVo setters writes only its own link, and nothing here keeps startTime,
     * endTime, originStartTime and the BeforeSpeed pair consistent, so callers that change one
     * must update the related ones themselves.
     */
    public CMTimeVo realmGet$startTime();
    public void realmSet$startTime(CMTimeVo value);
    public CMTimeVo realmGet$endTime();
    public void realmSet$endTime(CMTimeVo value);
    public CMTimeVo realmGet$originStartTime();
    public void realmSet$originStartTime(CMTimeVo value);
    public CMTimeVo realmGet$startTimeBeforeSpeed();
    public void realmSet$startTimeBeforeSpeed(CMTimeVo value);
    public CMTimeVo realmGet$endTimeBeforeSpeed();
    public void realmSet$endTimeBeforeSpeed(CMTimeVo value);
    public ViewportRangeVo realmGet$mViewportRangeVo();
    public void realmSet$mViewportRangeVo(ViewportRangeVo value);
    public int realmGet$chunkIndex();
    public void realmSet$chunkIndex(int value);
    /**
     * The color values and strengthValue are floats here, while ChunksBeanRealmProxyInterface
     * declares its same-named values as int, so copying from this type into that one needs a cast
     * that drops the fraction, for example 0.75f becomes 0.
     */
    public float realmGet$lightValue();
    public void realmSet$lightValue(float value);
    public float realmGet$contrastValue();
    public void realmSet$contrastValue(float value);
    public float realmGet$highlightValue();
    public void realmSet$highlightValue(float value);
    public float realmGet$saturabilityValue();
    public void realmSet$saturabilityValue(float value);
    public float realmGet$colortemperatureValue();
    public void realmSet$colortemperatureValue(float value);
    public float realmGet$strengthValue();
    public void realmSet$strengthValue(float value);
    public boolean realmGet$isDisableColorFilter();
    public void realmSet$isDisableColorFilter(boolean value);
    public float realmGet$shadowValue();
    public void realmSet$shadowValue(float value);
    /**
     * These accessors enforce no range or order between cropStart and cropEnd, so any float is
     * stored as given, including negatives or a start greater than the end.
     */
    public float realmGet$cropStart();
    public void realmSet$cropStart(float value);
    public float realmGet$cropEnd();
    public void realmSet$cropEnd(float value);
    public float realmGet$audioVolumeProportion();
    public void realmSet$audioVolumeProportion(float value);
    public CMTimeVo realmGet$originTransitionHeadTime();
    public void realmSet$originTransitionHeadTime(CMTimeVo value);
    public CMTimeVo realmGet$originTransitionTailTime();
    public void realmSet$originTransitionTailTime(CMTimeVo value);
    public CMTimeVo realmGet$transitionStart();
    public void realmSet$transitionStart(CMTimeVo value);
    public CMTimeVo realmGet$transitionEnd();
    public void realmSet$transitionEnd(CMTimeVo value);
    public CMTimeVo realmGet$chunkTransitionHeadTime();
    public void realmSet$chunkTransitionHeadTime(CMTimeVo value);
    public CMTimeVo realmGet$chunkTransitionTailTime();
    public void realmSet$chunkTransitionTailTime(CMTimeVo value);
    public boolean realmGet$isReverseVideo();
    public void realmSet$isReverseVideo(boolean value);
    public String realmGet$reverseVideoPath();
    public void realmSet$reverseVideoPath(String value);
    public String realmGet$chunkId();
    public void realmSet$chunkId(String value);
    public String realmGet$filePath();
    public void realmSet$filePath(String value);
    /**
     * AddTrans keeps its capital A, and the proxy matches the field name exactly, so the model
     * field must be spelled the same way.
     */
    public boolean realmGet$AddTrans();
    public void realmSet$AddTrans(boolean value);
    public CMTimeVo realmGet$chunkTransitionTime();
    public void realmSet$chunkTransitionTime(CMTimeVo value);
    public float realmGet$longitude();
    public void realmSet$longitude(float value);
    public float realmGet$latitude();
    public void realmSet$latitude(float value);
    /**
     * screenType, transitionStyle and transIndex are plain ints with no check against a set of
     * allowed values, so code that reads them must handle values it doesn't recognize.
     */
    public int realmGet$screenType();
    public void realmSet$screenType(int value);
    public int realmGet$transitionStyle();
    public void realmSet$transitionStyle(int value);
    public int realmGet$transIndex();
    public void realmSet$transIndex(int value);
}
