package com.drarotro.VNICore.Model.Transition;

/** The frame orientation of a project or chunk. */
public enum Orientation {
    kVideo_Unknow(0),
    kVideo_Horizontal(1),
    kVideo_Vertical(2);

    public final int value;

    Orientation(int value) {
        this.value = value;
    }

    /** The orientation stored under this code; an unknown code reads as kVideo_Unknow. */
    public static Orientation getOrientation(int value) {
        for (Orientation orientation : values()) {
            if (orientation.value == value) {
                return orientation;
            }
        }
        return kVideo_Unknow;
    }
}
