/*
 * Holds the track curves; getTracks returns the live list, and setTracks replaces it by reference
 * without copying or checking the list.
 */
package com.drarotro.VNICore.Model;

import java.util.ArrayList;

public class TrackList {
    ArrayList<TrackCurve> tracks = new ArrayList<>();

    public static TrackList create(){
        return new TrackList();
    }

    public ArrayList<TrackCurve> getTracks() {
        return tracks;
    }

    public void setTracks(ArrayList<TrackCurve> tracks) throws Exception {
        //此处先不反序列化，如果有需要反序列化的时候再说
        this.tracks = tracks;
    }

}
