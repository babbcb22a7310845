/*
 * Serializable holder for an orientation value and a list of video durations kept as strings.
 */
package com.drarotro.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LeastScript implements Serializable {


    private int orientation;

    private List<String> videoDurations;

    public int getOrientation() {
        return orientation;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    /**
     * Parses every stored string into a Double on each call and returns a new list: ["1.5", "3"]
     * gives [1.5, 3.0]. A null list throws NullPointerException; a non-numeric entry throws
     * NumberFormatException.
     */
    public List<Double> getVideoDurations() {
        List<Double> list = new ArrayList<>();
        for (int i = 0; i < videoDurations.size(); i++) {
            list.add(Double.parseDouble(videoDurations.get(i)));
        }
        return list;
    }

    public void setVideoDurations(List<String> videoDurations) {
        this.videoDurations = videoDurations;
    }
}
