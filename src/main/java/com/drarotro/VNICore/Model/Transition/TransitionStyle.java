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

    // --- added for H1: the engine's transition type of a style ---
    /** The engine numbers its transition types as the styles do, none being 0. */
    public static int convertTransitionStyleToEditSDKTransitionType(TransitionStyle style) {
        return style == null ? 0 : style.value;
    }
}
