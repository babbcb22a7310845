/*
 * Drives a native panorama processor through a three-state lifecycle, with every shown public
 * method synchronized. release tears down in a fixed order: it cancels any non-idle session,
 * deinitializes the native processor, stops the background thread, drops the frame buffer and
 * clears the initialized flag. cancel is the only shown state transition, moving from STARTED back
 * to IDLE.
 */
package com.samsung.android.sdk.camera.impl.processor;

import android.os.Handler;
import android.os.HandlerThread;

import com.samsung.android.sdk.camera.base.CameraProcessor;
import com.samsung.android.sdk.camera.impl.internal.NativeProcessor;
import com.samsung.android.sdk.camera.util.SdkUtils.SdkLog;

import java.nio.ByteBuffer;

public class PanoramaProcessorImpl extends CameraProcessor {

    private static final String TAG = "SEC_SDK/" + PanoramaProcessorImpl.class.getSimpleName();

    private PANORAMA_STATE state;
    private NativeProcessor processor;
    private HandlerThread processingThread;
    private Handler handler;
    private ByteBuffer frameBuffer;

    private enum PANORAMA_STATE {
        IDLE,
        STARTED,
        PROCESSING
    }

    @Override
    protected void closeNative() {
        processor.close();
    }

    @Override
    public synchronized void release() {
        checkNotClosed();
        checkInitialized();
        try {

          // In PROCESSING, cancel throws. The empty catch absorbs that so teardown still runs.
          if(state != PANORAMA_STATE.IDLE) {
            cancel();
          }
        } catch (Exception e) {
        }
        processor.deinitialize();
        stopThread();
        frameBuffer = null;
        setInitialized(false);
    }

    private void stopThread() {
        if (processingThread != null) {
            // quitSafely lets already-due messages run before the looper stops. join then waits
            // for the thread to end, so the fields are nulled only afterwards. If the wait is
            // interrupted, both fields stay set.
            processingThread.quitSafely();

            try {
                processingThread.join();
                processingThread = null;
                handler = null;
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    public synchronized void cancel() {
        checkNotClosed();
        checkInitialized();

        if (state == PANORAMA_STATE.STARTED) {
            SdkLog.debug(TAG, "cancel");
            // Only a started session can be cancelled. The native command is sent before the state
            // returns to IDLE.
            processor.sendCommand(1002, 0, 0);
            state = PANORAMA_STATE.IDLE;
        } else if (state == PANORAMA_STATE.IDLE) {
            throw new IllegalStateException(
                    "SCameraPanoramaProcessor is not started");
        } else if (state == PANORAMA_STATE.PROCESSING) {
            throw new IllegalStateException(
                    "SCameraPanoramaProcessor is already stopped");
        }
    }
}
