/*
 * Callback interface through which a NotchResult is handed to its receiver.
 */
package com.taltarex.notchfit.callback;

import com.taltarex.notchfit.args.NotchResult;

public interface NotchCallback {
    void onResult(NotchResult result);
}
