/*
 * Collects volume points for one track type in the order they are added; create builds an empty
 * curve, and addPoint appends without sorting by time or checking for duplicates.
 */
package com.drarotro.VNICore.Model;

import com.drarotro.VNICore.Time.CMTime;

import java.util.ArrayList;

public class TrackCurve {
    private TrackType trackType;
    private ArrayList<VolumePoint> points = new ArrayList<>();


    public static TrackCurve create(TrackType type){
        TrackCurve c = new TrackCurve();
        c.setTrackType(type);
        return c;
    }


    public void addPoint(float volume , CMTime time){
        points.add(new VolumePoint(volume, time));
    }

    /**
     * Returns the live list, so changes made by a caller alter this curve.
     */
    public ArrayList<VolumePoint> getPoints() {
        return points;
    }

    public void setTrackType(TrackType trackType) {
        this.trackType = trackType;
    }

    public TrackType getTrackType() {
        return trackType;
    }
}
