package com.drarotro.VNICore.Model;

import com.drarotro.VNICore.Model.Transition.Orientation;

/**
 * What a build of the timeline reports: how many clips, how long (seconds), the canvas
 * orientation, and the global filter the draft restores (id, name and strength).
 */
public class ProjectInfo {
    public int clipCount;
    public double duration;
    public Orientation orientation = Orientation.kVideo_Unknow;
    public String globalFilterId;
    public String globalFilterName;
    public float gloatFilterStrength = 1f;
}
