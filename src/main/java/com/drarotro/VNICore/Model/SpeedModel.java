package com.drarotro.VNICore.Model;

import com.drarotro.VNICore.Time.CMTime;

/**
 * A speed point on the timeline: from time on, playback runs at scale (its speed). Points sort by
 * their time.
 */
public class SpeedModel implements Comparable<SpeedModel> {
    private CMTime time;
    private float scale;

    public SpeedModel(CMTime time, float scale) {
        this.time = time;
        this.scale = scale;
    }

    public CMTime getTime() {
        return time;
    }

    public void setTime(CMTime time) {
        this.time = time;
    }

    public float getScale() {
        return scale;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public float getSpeed() {
        return scale;
    }

    @Override
    public int compareTo(SpeedModel other) {
        return Double.compare(time.getSecond(), other.time.getSecond());
    }
}
