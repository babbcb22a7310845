package com.taltarex.notchfit.args;

/**
 * What detection found: whether the screen has a notch, and the height to keep clear at the top.
 */
public class NotchResult {
    private final boolean notch;
    private final int notchHeight;

    public NotchResult(boolean notch, int notchHeight) {
        this.notch = notch;
        this.notchHeight = notchHeight;
    }

    public boolean isNotch() {
        return notch;
    }

    public int getNotchHeight() {
        return notchHeight;
    }
}
