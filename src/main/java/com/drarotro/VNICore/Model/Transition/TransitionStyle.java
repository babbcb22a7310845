package com.drarotro.VNICore.Model.Transition;

/** The transition played from a chunk into the next one. */
public enum TransitionStyle {
    VNITransitionTypeNone(0),
    VNITransitionTypeCrossDissolve(1),
    VNITransitionTypeBlackFade(2),
    VNITransitionTypeWhiteFade(3),
    VNITransitionTypeSmoothZoomIn(4),
    VNITransitionTypeSmoothZoomOut(5),
    VNITransitionTypeSmoothRotateLeft(6),
    VNITransitionTypeSmoothRotateRight(7);

    public final int value;

    TransitionStyle(int value) {
        this.value = value;
    }

    /** The style stored under this code; an unknown code reads as no transition. */
    public static TransitionStyle getStyle(int value) {
        for (TransitionStyle style : values()) {
            if (style.value == value) {
                return style;
            }
        }
        return VNITransitionTypeNone;
    }

    /**
     * The editor engine's transition type for a style: none is 0 and the others keep their codes,
     * so every style but none overlaps the two clips.
     */
    public static int convertTransitionStyleToEditSDKTransitionType(TransitionStyle style) {
        return style == null ? VNITransitionTypeNone.value : style.value;
    }
}
