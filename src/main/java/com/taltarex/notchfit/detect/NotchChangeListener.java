/*
 * Receives NotchFit's change notification; the boolean passed in is the detected notch state.
 */
package com.taltarex.notchfit.detect;

public interface NotchChangeListener {
    void onNotchChanged(boolean isChange);
}
