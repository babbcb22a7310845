/*
 * Describes one clip on a track: its file path, opened media file, id, source and timeline ranges,
 * volume, layer index and lock flag. The constructor opens the file, sets both ranges to span zero
 * to the file's duration, and marks the clip valid only if that whole step completes. Start time,
 * current time, offset, label and speed segments are set afterwards through setters. The trailing
 * accessors read the id as a number and report duration and playing range from sourceRange.
 */
package com.drarotro.VNICore.Model;

import android.content.Context;
import android.text.TextUtils;

import com.drarotro.VNICore.Time.CMTime;
import com.drarotro.VNICore.Time.CMTimeRange;

import java.util.ArrayList;
import java.util.UUID;

@Deprecated
public class TrackClip {
    private String path;
    private TrackType trackType;
    private String label;
    private String uniqueId;
    private CMTimeRange timeRange;
    private CMTimeRange sourceRange;
    private CMTime currentTime;
    private CMTime startTime;
    private Context appContext;
    private MediaFile source;
    /**
     * Stays -1 until setLayerIndex is called.
     */
    private int layerIndex = -1;
    private float volume = 1.0f;
    private long timeOffset;
    /**
     * Stays false unless the constructor reaches the end of its try block.
     */
    private boolean valid = false;
    private ArrayList<SpeedModel> segments;
    private boolean locked = false;

    public TrackClip(String inputPath, String uniqueId, Context context, TrackType trackType) {
        // Delegates to the full constructor with locked set to false.
        this(inputPath, uniqueId, context, trackType, false);
    }

    public TrackClip(String inputPath, String uniqueId, Context context, TrackType type, boolean locked) {
        valid = false;
        path = inputPath;
        // Keeps the application context rather than the passed one, so the clip does not hold a
        // shorter-lived context alive.
        appContext = context.getApplicationContext();
        trackType = type;
        // A null or empty id is replaced by a random UUID string, which getAssetId then reads as
        // 0.
        this.uniqueId = TextUtils.isEmpty(uniqueId) ? UUID.randomUUID().toString() : uniqueId;
        try {
            source = MediaFile.create(path, context.getApplicationContext());
            // If create throws or returns null, this call throws into the catch, leaving
            // currentTime and both ranges null and valid false.
            CMTime duration = source.getDuration();
            currentTime = CMTime.zeroTime();
            // Both ranges start as separate objects covering the whole file; only sourceRange has
            // a setter, and getDuration reads it.
            sourceRange = new CMTimeRange(CMTime.zeroTime(), duration);
            timeRange = new CMTimeRange(CMTime.zeroTime(), duration);
            if (source == null) {
                valid = false;
            } else {
                valid = true;
            }
        } catch (Exception ex) {
            valid = false;
        }
    }

    public CMTime getStartTime() {
        return startTime;
    }

    public void setStartTime(CMTime startTime) {
        this.startTime = startTime;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getPath() {
        return path;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public CMTimeRange getTimeRange() {
        return timeRange;
    }

    public CMTimeRange getSourceRange() {
        return sourceRange;
    }

    public void setSourceRange(CMTimeRange range) {
        sourceRange = range;
    }

    public float getVolume() {
        return volume;
    }

    public void setVolume(float volume) {
        this.volume = volume;
    }

    public TrackType getTrackType() {
        return trackType;
    }

    public CMTime getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(CMTime currentTime) {
        this.currentTime = currentTime;
    }

    public boolean isValid() {
        return valid;
    }

    public void setLayerIndex(int index) {
        layerIndex = index;
    }

    public void setSegments(ArrayList<SpeedModel> segments) {
        this.segments = segments;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public long getTimeOffset() {
        return timeOffset;
    }

    public void setTimeOffset(long timeOffset) {
        this.timeOffset = timeOffset;
    }

    // --- added for H1: the editor keys audio clips by the asset id it put in uniqueId ---
    /** The asset id the clip was added under; 0 when its unique id is not one. */
    public long getAssetId() {
        // An id such as "42" gives 42; a UUID or any other non-numeric id gives 0.
        try {
            return Long.parseLong(uniqueId);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The part of the source that plays. */
    public CMTimeRange getClipRange() {
        // Returns the same reference as getSourceRange.
        return sourceRange;
    }

    public CMTime getDuration() {
        // Falls back to zero when sourceRange is null, as it is after a failed construction.
        return sourceRange != null ? sourceRange.getDuration() : CMTime.zeroTime();
    }

    public String getTitle() {
        // Same value as getLabel, null until setLabel is called.
        return label;
    }

    public TrackType getTrack() {
        // Same value as getTrackType.
        return trackType;
    }
}
