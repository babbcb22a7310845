package com.samsung.android.sdk.camera.impl.internal;

/**
 * Stand-in for the Samsung Camera SDK's native processor handle. There is no native panorama
 * engine here: commands, deinitialize and close are accepted and do nothing.
 */
public class NativeProcessor {

    public void sendCommand(int command, int arg1, int arg2) {
    }

    public void deinitialize() {
    }

    public void close() {
    }
}
