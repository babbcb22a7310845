package com.drarotro.AE.GPUImage.Core;

import android.opengl.GLES20;

/**
 * The texture parameters a FrameBuffer2 is made with (its callers name this class ThumbnailCache):
 * filtering, wrapping and pixel format, defaulting to linear filtering, clamped edges and RGBA
 * bytes. FrameBufferCache keys its idle buffers on them.
 */
public class ThumbnailCache {
    private int minFilter = GLES20.GL_LINEAR;
    private int magFilter = GLES20.GL_LINEAR;
    private int wrapS = GLES20.GL_CLAMP_TO_EDGE;
    private int wrapT = GLES20.GL_CLAMP_TO_EDGE;
    private int internalFormat = GLES20.GL_RGBA;
    private int format = GLES20.GL_RGBA;
    private int type = GLES20.GL_UNSIGNED_BYTE;

    public int getMinFilter() {
        return minFilter;
    }

    public int getMagFilter() {
        return magFilter;
    }

    public int getWrapS() {
        return wrapS;
    }

    public int getWrapT() {
        return wrapT;
    }

    public int getInternalFormat() {
        return internalFormat;
    }

    public int getFormat() {
        return format;
    }

    public int getType() {
        return type;
    }
}
