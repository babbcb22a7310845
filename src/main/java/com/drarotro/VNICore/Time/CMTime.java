package com.drarotro.VNICore.Time;

/**
 * A point in time as value / timeScale seconds (as in AVFoundation's CMTime): 1500 at scale 1000 is
 * 1.5 s. Times built from seconds use a scale of 1000, so they keep millisecond precision.
 */
public class CMTime {
    public static final long DEFAULT_TIME_SCALE = 1000;

    private final long value;
    private final long timeScale;

    public CMTime(long value, long timeScale) {
        this.value = value;
        this.timeScale = timeScale <= 0 ? DEFAULT_TIME_SCALE : timeScale;
    }

    public CMTime(double seconds) {
        this(Math.round(seconds * DEFAULT_TIME_SCALE), DEFAULT_TIME_SCALE);
    }

    /** A time of that many seconds, counted at the given scale. */
    public CMTime(double seconds, long timeScale) {
        this(Math.round(seconds * (timeScale <= 0 ? DEFAULT_TIME_SCALE : timeScale)), timeScale);
    }

    public static CMTime zeroTime() {
        return new CMTime(0, DEFAULT_TIME_SCALE);
    }

    public long getValue() {
        return value;
    }

    public long getTimeScale() {
        return timeScale;
    }

    public double getSecond() {
        return (double) value / timeScale;
    }

    public long getMs() {
        return value * 1000 / timeScale;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof CMTime)) return false;
        CMTime other = (CMTime) o;
        return value * other.timeScale == other.value * timeScale;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(getMs());
    }

    @Override
    public String toString() {
        return "CMTime{" + value + "/" + timeScale + "}";
    }
}
