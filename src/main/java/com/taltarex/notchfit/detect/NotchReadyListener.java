/*
 * Receives a NotchResult from the detect overload that takes this listener.
 */
package com.taltarex.notchfit.detect;

import com.taltarex.notchfit.args.NotchResult;

public interface NotchReadyListener {
    void onNotchReady(NotchResult result);
}
