package com.samsung.android.sdk.camera.base;

/**
 * Stand-in for the Samsung Camera SDK's processor base class (the SDK is not served by any
 * registry): it keeps the initialized flag that its processors check before each call.
 */
public abstract class CameraProcessor {
    private volatile boolean closed;
    private volatile boolean initialized;

    protected abstract void closeNative();

    public abstract void release();

    protected void checkNotClosed() {
        if (closed) {
            throw new IllegalStateException("processor is closed");
        }
    }

    protected void checkInitialized() {
        if (!initialized) {
            throw new IllegalStateException("processor is not initialized");
        }
    }

    protected void setInitialized(boolean initialized) {
        this.initialized = initialized;
    }
}
