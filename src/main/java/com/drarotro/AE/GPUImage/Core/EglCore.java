/*
 * Holds an EGL14 display, context and config and tears them down: release unbinds the current
 * surfaces and context, destroys the context and terminates the display, then resets the fields.
 */
package com.drarotro.AE.GPUImage.Core;

import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;

final public class EglCore {
    private EGLDisplay eglDisplay;
    private EGLContext eglContext;
    private EGLConfig eglConfig;

    public void release() {
        if (eglDisplay != EGL14.EGL_NO_DISPLAY) {
            EGL14.eglMakeCurrent(eglDisplay,
                    EGL14.EGL_NO_SURFACE,
                    EGL14.EGL_NO_SURFACE,
                    EGL14.EGL_NO_CONTEXT);
            EGL14.eglDestroyContext(eglDisplay, eglContext);
            EGL14.eglReleaseThread();
            EGL14.eglTerminate(eglDisplay);
        }
        // The fields are reset even when nothing was torn down, so a second release or the
        // finalizer finds EGL_NO_DISPLAY and skips the EGL calls.
        eglDisplay = EGL14.EGL_NO_DISPLAY;
        eglContext = EGL14.EGL_NO_CONTEXT;
        eglConfig = null;
    }

    @Override
    protected void finalize() throws Throwable {
        try {
            if (eglDisplay != EGL14.EGL_NO_DISPLAY) {
                release();
            }
        } finally {
            super.finalize();
        }
    }
}
