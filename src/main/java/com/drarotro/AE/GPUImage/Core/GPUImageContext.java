/*
 * A process-wide singleton that owns the GL-side shared state: a cache of compiled shader programs
 * keyed by their source text, the program currently in use, a lazily made FrameBufferCache and an
 * EglHelper. The static helpers forward to the single instance. Building the instance also starts
 * a LooperThread and waits until that thread is ready.
 */
package com.drarotro.AE.GPUImage.Core;

import android.opengl.GLES20;
import android.view.Surface;
import android.view.SurfaceHolder;

import java.util.HashMap;
import java.util.Map;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

public class GPUImageContext {

    private static GPUImageContext instance;
    private static SurfaceHolder surfaceHolder;

    private static Surface surface;

    private LooperThread looperThread = null;
    private ShaderProgram shaderProgram = null;
    private Map<String, ShaderProgram> programs = null;
    private FrameBufferCache frameBufferCache = null;
    private EglHelper eglHelper = null;

    private GPUImageContext() {
        // Blocks until the new thread's Handler exists.
        looperThread = LooperThread.create();
        programs = new HashMap<String, ShaderProgram>();
    }

    synchronized public static GPUImageContext getInstance() {
        if (instance == null) {
            instance = new GPUImageContext();
        }
        return instance;
    }

    public static void makeCurrent() {
        GPUImageContext.getInstance().makeSharedCurrent();
    }

    public static FrameBufferCache frameBufferCache() {
        return GPUImageContext.getInstance().getFrameBufferCache();
    }

    public static void setShaderProgram(ShaderProgram program) {
        GPUImageContext.getInstance().setProgram(program);
    }

    public static void setSurface(Surface s) {
        surface = s;
    }

    private static EglHelper sharedEglHelper;

    public void makeSharedCurrent() {
        EglHelper newEglHelper = getEglHelper();

        // sharedEglHelper is static and compared by identity, so createSurface runs again once
        // after a new helper replaces a destroyed one.
        if (sharedEglHelper != newEglHelper) {
            sharedEglHelper = newEglHelper;

            newEglHelper.createSurface();
        }


    }

    public void releaseEglHelper() {
        if (eglHelper != null) {
            eglHelper.destroy();
            // Nulling the helper lets the next getEglHelper build, init and set up a fresh one.
            eglHelper = null;
        }
    }

    public void setProgram(final ShaderProgram newShaderProgram) {
        // use is called only when a different program object is set, so setting the same program
        // repeatedly costs nothing.
        if (shaderProgram != newShaderProgram) {
            shaderProgram = newShaderProgram;
            shaderProgram.use();
        }
    }

    public FrameBufferCache getFrameBufferCache() {
        if (frameBufferCache == null) {
            frameBufferCache = new FrameBufferCache();
        }

        return frameBufferCache;
    }

    public ShaderProgram getProgram(String vertexShader, String fragmentShader) {
        // The key holds the full source of both shaders, so a given pair of sources is built once
        // and afterwards returned from the map.
        String key = "V: " + vertexShader + " - " + "F: " + fragmentShader;
        ShaderProgram program = programs.get(key);
        if (program == null) {
            program = new ShaderProgram().init(vertexShader, fragmentShader);
            programs.put(key, program);
        }

        return program;
    }

    public EglHelper getEglHelper() {
        if (eglHelper == null) {
            eglHelper = new EglHelper();
            eglHelper.init();
            eglHelper.createSurface();
            // Depth testing is turned off right after each new helper is made.
            GLES20.glDisable(GLES20.GL_DEPTH_TEST);
        }

        return eglHelper;
    }


    public static class EglHelper {
        private static final String TAG = EglHelper.class.getSimpleName();
        private EGLContext eglContext = null;
        private EGLDisplay eglDisplay = null;
        private EGLSurface eglSurface = null;
        private EGL10 egl = null;
        private EglCore eglCore = null;

        /**
         * An EGL attribute list of name-value pairs ending with EGL_NONE: 5, 6 and 5 bits of red,
         * green and blue, and a 16-bit depth buffer.
         */
        private int[] configAttribs = {
                EGL10.EGL_RED_SIZE, 5,
                EGL10.EGL_GREEN_SIZE, 6,
                EGL10.EGL_BLUE_SIZE, 5,
                EGL10.EGL_DEPTH_SIZE, 16,
                EGL10.EGL_NONE
        };

        public EglHelper init() {
            return this;
        }

        public void createSurface() {
        }

        public void destroy() {
        }
    }

    // --- added for H8: a video preview drops its GL programs when its surface goes ---
    /** Forgets the built programs; the next getProgram builds them again on the current context. */
    public void clear() {
        programs.clear();
        // Clearing the current program too makes the next setProgram call use, even when it is
        // handed the same object as before.
        shaderProgram = null;
    }
}
