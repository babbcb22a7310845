package com.drarotro.VNICore.Time;

/** A span of time: a start and a duration (as in AVFoundation's CMTimeRange). */
public class CMTimeRange {
    private final CMTime startTime;
    private final CMTime duration;

    public CMTimeRange(CMTime startTime, CMTime duration) {
        this.startTime = startTime;
        this.duration = duration;
    }

    /** A span from startSeconds lasting durationSeconds, both counted in seconds. */
    public CMTimeRange(double startSeconds, double durationSeconds) {
        this(new CMTime(startSeconds), new CMTime(durationSeconds));
    }

    public CMTime getStartTime() {
        return startTime;
    }

    public CMTime getDuration() {
        return duration;
    }

    /** The end, start plus duration, at the start's time scale. */
    public CMTime getEndTime() {
        long scale = startTime.getTimeScale();
        return new CMTime(startTime.getValue() + duration.getValue() * scale / duration.getTimeScale(), scale);
    }

    @Override
    public String toString() {
        return "CMTimeRange{" + startTime + " +" + duration + "}";
    }
}
