package com.drarotro.videostudio.bean;

/** A script segment chosen for shooting: its total length and the lengths of its sub-sections, in seconds. */
public class ScriptSelectBean implements java.io.Serializable {
    private double duration;
    private java.util.List<Double> subsectionList;

    public double getDuration() {
        return duration;
    }

    public void setDuration(double duration) {
        this.duration = duration;
    }

    public java.util.List<Double> getSubsectionList() {
        return subsectionList;
    }

    public void setSubsectionList(java.util.List<Double> subsectionList) {
        this.subsectionList = subsectionList;
    }

}
