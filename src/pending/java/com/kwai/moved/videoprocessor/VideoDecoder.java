/*
 * Opens a video file through a native decoder handle and reports its rotation and display size,
 * swapping width and height for 90 and 270 degree rotations. Each value is read from native code
 * when first asked for, under one lock, and kept in a field. close releases the handle once and
 * sets it to zero, after which the getters return only values already cached, or 0. finalize calls
 * close as a backstop. The static block sets up the editor SDK JNI when the class loads, before
 * any constructor opens a decoder.
 */
package com.kwai.moved.videoprocessor;

import com.kwai.moved.utility.EditorSdkHelper;
import com.kwai.video.editorsdk2.EditorSdk2Utils;
import com.velbeno.gifshow.album.impl.AlbumComponent;
import com.velbeno.gifshow.media.MediaDecoderNativeWrapper;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;

public class VideoDecoder implements Closeable {
    private File file;
    private long nativeHandle;
    private int requestedWidth;
    private int requestedHeight;
    private int width;
    private int height;
    private int rotation;
    private int lastPosition = -1;
    private final Object lock = new Object();

    static {
        EditorSdk2Utils.initJni(AlbumComponent.INSTANCE.getContext(), EditorSdkHelper.getJniArgument(), null);
    }

    public VideoDecoder(File file, int requestedWidth, int requestedHeight) throws IOException {
        // If open throws IOException, no object is created and there is nothing to close.
        this.nativeHandle = MediaDecoderNativeWrapper.open(file.getAbsolutePath(), requestedWidth, requestedHeight);
        this.file = file;
        this.requestedWidth = requestedWidth;
        this.requestedHeight = requestedHeight;
    }

    public int getWidth() {
        // Zero means not yet read, so a video whose reported width is 0 is queried again on every
        // call.
        if (this.width == 0) {
            synchronized(this.lock) {
                // After close the handle is 0, so no native call is made on a released decoder.
                if (this.nativeHandle != 0L) {
                    // A 1920x1080 stream with rotation 90 reports width 1080 and height 1920. 270
                    // % 180 is also 90, while 180 keeps 1920x1080.
                    if (this.getRotation() % 180 == 90) {
                        this.width = MediaDecoderNativeWrapper.getHeight(this.nativeHandle);
                        this.height = MediaDecoderNativeWrapper.getWidth(this.nativeHandle);
                    } else {
                        this.width = MediaDecoderNativeWrapper.getWidth(this.nativeHandle);
                        this.height = MediaDecoderNativeWrapper.getHeight(this.nativeHandle);
                    }
                }
            }
        }

        return this.width;
    }

    public int getHeight() {
        // Fills both fields the same way getWidth does, so whichever getter runs first caches both
        // sizes.
        if (this.height == 0) {
            synchronized(this.lock) {
                if (this.nativeHandle != 0L) {
                    if (this.getRotation() % 180 == 90) {
                        this.width = MediaDecoderNativeWrapper.getHeight(this.nativeHandle);
                        this.height = MediaDecoderNativeWrapper.getWidth(this.nativeHandle);
                    } else {
                        this.width = MediaDecoderNativeWrapper.getWidth(this.nativeHandle);
                        this.height = MediaDecoderNativeWrapper.getHeight(this.nativeHandle);
                    }
                }
            }
        }

        return this.height;
    }

    public int getRotation() {
        // Rotation 0 cannot be told apart from "not read", so an unrotated video queries native
        // code on every call.
        if (this.rotation == 0) {
            synchronized(this.lock) {
                if (this.nativeHandle != 0L) {
                    this.rotation = MediaDecoderNativeWrapper.getRotation(this.nativeHandle);
                }
            }
        }

        return this.rotation;
    }

    @Override
    public void close() {
        synchronized(this.lock) {
            if (this.nativeHandle != 0L) {
                try {
                    MediaDecoderNativeWrapper.close(this.nativeHandle);
                } finally {
                    // The handle is zeroed even if the native close throws, so a later close does
                    // not release it again.
                    this.nativeHandle = 0L;
                }
            }

        }
    }

    @Override
    protected void finalize() throws Throwable {
        try {
            // Because close checks the handle, this does nothing when the owner already closed the
            // decoder.
            this.close();
        } finally {
            super.finalize();
        }

    }
}
