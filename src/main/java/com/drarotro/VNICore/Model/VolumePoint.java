package com.drarotro.VNICore.Model;

import com.drarotro.VNICore.Time.CMTime;

/** One point of a track's volume curve: the volume reached at a time. */
public class VolumePoint {
    private final float volume;
    private final CMTime time;

    public VolumePoint(float volume, CMTime time) {
        this.volume = volume;
        this.time = time;
    }

    public float getVolume() {
        return volume;
    }

    public CMTime getTime() {
        return time;
    }
}
