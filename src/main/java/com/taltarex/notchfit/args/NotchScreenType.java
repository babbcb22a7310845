package com.taltarex.notchfit.args;

/**
 * How an activity's content meets the status bar: drawn full screen into the notch area, or under
 * a translucent status bar.
 */
public enum NotchScreenType {
    FULL_SCREEN,
    TRANSLUCENT
}
