/*
 * Wraps one GL texture, which is optionally attached as the color target of a framebuffer object,
 * with a size and texture parameters taken from a ThumbnailCache. Ownership is reference counted:
 * retain and release adjust a count, and when release drops it below one the object goes back to
 * the shared FrameBufferCache for reuse. lock freezes the count, and delete frees the GL objects
 * themselves.
 */
package com.drarotro.AE.GPUImage.Core;

import android.opengl.GLES20;
import android.util.Log;

public class FrameBuffer2 {
    private FrameSize size;
    private ThumbnailCache params = new ThumbnailCache();
    private boolean textureOnly;
    private int[] framebufferIds;
    private int[] textureIds;
    /**
     * Number of holders; a fresh buffer starts at zero, and FrameBufferCache.fetch retains it once
     * before handing it out.
     */
    int refCount;
    boolean locked;

    public FrameBuffer2(FrameSize size, ThumbnailCache params, boolean textureOnly){
        this.size = size;
        this.params = params;
        this.textureOnly = textureOnly;
        this.refCount =0;
        this.locked = false;

        // Texture-only buffers create their texture later through RunOnDrawQueue, so getTextureId
        // works only after that task has run; other buffers are built now and need a current GL
        // context on this thread.
        if (textureOnly) {
            RunOnDrawQueue.post(new Runnable() {
                @Override
                public void run() {
                    createTexture();
                    if (framebufferIds != null)
                        framebufferIds[0] = 0;
                }
            });

        } else {
            createFramebuffer();
            // The framebuffer is still bound from createFramebuffer, so this checks the new one; a
            // bad status is only logged.
            int err = GLES20.glCheckFramebufferStatus(GLES20.GL_FRAMEBUFFER);
            if (err != GLES20.GL_FRAMEBUFFER_COMPLETE)
                Log.e("GLError", "frame buffer error code  " + err);
        }
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
    }

    private void createTexture(){
            GLES20.glActiveTexture(GLES20.GL_TEXTURE1);
            textureIds = new int[1];
            GLES20.glGenTextures(1, textureIds, 0);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureIds[0]);

            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D,
                    GLES20.GL_TEXTURE_MIN_FILTER, params.getMinFilter());
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D,
                    GLES20.GL_TEXTURE_MAG_FILTER, params.getMagFilter());

            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D,
                    GLES20.GL_TEXTURE_WRAP_S, params.getWrapS());
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D,
                    GLES20.GL_TEXTURE_WRAP_T, params.getWrapT());
    }

    private void createFramebuffer(){
        framebufferIds = new int[1];
        GLES20.glGenFramebuffers(1, framebufferIds, 0);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebufferIds[0]);

        createTexture();
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureIds[0]);
        // Allocates width-by-height storage with a null data pointer, so the contents start
        // undefined.
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, params.getInternalFormat(), size.width, size.height, 0, params.getFormat(), params.getType(), null);

        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D, textureIds[0], 0);
    }

    public void delete(){
        if(framebufferIds != null && framebufferIds[0]!= 0){
            GLES20.glDeleteFramebuffers(1, framebufferIds, 0);
            framebufferIds[0] = 0;
        }
        if(textureIds != null && textureIds[0] != 0){
            GLES20.glDeleteTextures(1, textureIds, 0);
            textureIds[0] = 0;
        }
    }

    public void activate() {
        if (framebufferIds != null)
          GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebufferIds[0]);
        GLES20.glViewport(0, 0, size.width, size.height);
    }

    public FrameSize getSize() {
        return size;
    }

    public ThumbnailCache getParams() {
        return params;
    }

    public boolean isTextureOnly() {
        return textureOnly;
    }

    public int getTextureId() {
        return textureIds[0];
    }

    /**
     * While the buffer is locked, retain and release change nothing, so release cannot hand it
     * back to the cache.
     */
    public void retain() {
        if (this.locked)
            return;
        refCount++;
    }

    public void release() {
        if (this.locked)
            return;
        // Example: a buffer fetched at count 1 and released once reaches 0, which is below 1, so
        // the cache takes it back.
        if (--refCount < 1) {
            GPUImageContext.frameBufferCache().recycle(this);
        }
    }

    public void resetRefCount() {
        refCount = 0;
    }

    public void lock() {
        this.locked = true;
    }

    public void unlock() {
        this.locked = false;
    }

}
