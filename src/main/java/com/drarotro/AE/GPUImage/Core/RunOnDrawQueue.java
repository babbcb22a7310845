package com.drarotro.AE.GPUImage.Core;

/**
 * The draw queue: GL work that must not run inline (e.g. creating a texture-only buffer's texture)
 * is posted here and runs in order on one looper thread, started on the first post.
 */
public class RunOnDrawQueue {
    private static LooperThread drawThread;

    public static synchronized void post(Runnable runnable) {
        if (drawThread == null) {
            drawThread = LooperThread.create("DRAW");
        }
        drawThread.post(runnable);
    }
}
