/*
 * Feeds the camera preview through an effect handler and draws the result on screen. On the camera
 * callback thread, onPreviewFrame optionally runs the face tracker into a two-slot face array and
 * copies the frame bytes into L; it swaps the slots under faceLock and writes L under bufferLock.
 * On the GL thread, onDrawFrame takes any pending face data and advances effect time. It then
 * uploads the camera frame into inputTexture through filterRender, passes sensor rotation and
 * camera data to the handler, renders the effect and draws the handler's result texture through
 * resultRender. a() must succeed before anything is drawn, because it sizes effectConfig and
 * creates the texture and handler; drawing also waits for the first preview frame.
 */
package com.kwai.FaceMagic.view;

import android.content.Context;
import android.hardware.Camera;
import android.opengl.GLES20;
import android.util.AttributeSet;

import com.kwai.FaceMagic.listener.SensorDataProvider;
import com.kwai.FaceMagic.model.FaceData2;
import com.kwai.FaceMagic.nativePort.FMEffectConfig;
import com.kwai.FaceMagic.nativePort.FMEffectHandler;
import com.kwai.FaceMagic.tracker.FaceTracker;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import org.wysaid.c.c;
import org.wysaid.c.g;
import org.wysaid.view.CameraGLSurfaceViewWithBuffer;

public class FMCameraView extends CameraGLSurfaceViewWithBuffer {

    /**
     * Sized in a() from the preview size; its width and height set both the input texture and the
     * offscreen viewport.
     */
    protected FMEffectConfig effectConfig = new FMEffectConfig();

    protected FMEffectHandler effectHandler;
    protected FaceTracker faceTracker;

    protected g resultRender;
    protected c filterRender;
    protected int inputTexture;

    /**
     * These zero-length arrays are used only as monitors. bufferLock guards L and hasPreviewFrame
     * between the preview callback and the GL thread; faceLock guards the faceFrames swap and
     * faceDataPending.
     */
    protected final int[] bufferLock = new int[0];
    protected final int[] faceLock = new int[0];

    protected boolean hasPreviewFrame = false;
    protected boolean faceDataPending = false;
    protected boolean previewStarted = false;

    protected long startTimeMillis;
    protected long lastFrameTimeMillis;

    /**
     * Double buffer: the tracker writes slot 1 outside any lock, and the GL thread reads slot 0.
     * The two are swapped only under faceLock, so tracking never blocks drawing.
     */
    protected FaceData2[] faceFrames;

    protected SensorDataProvider sensorDataProvider;

    public FMCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Continuous mode keeps onDrawFrame running every frame, so effect time advances even when
        // no new camera frame arrives.
        setRenderMode(RENDERMODE_CONTINUOUSLY);

        faceFrames = new FaceData2[2];
        faceFrames[0] = new FaceData2();
        faceFrames[1] = new FaceData2();
    }

    public void setSensorDataProvider(SensorDataProvider sensorDataProvider) {
        this.sensorDataProvider = sensorDataProvider;
    }

    /**
     * exposed api
     */

    public FMEffectConfig getEffectConfig() {
        return effectConfig;
    }

    public FMEffectHandler getEffectHandler() {
        return effectHandler;
    }

    public FaceTracker getFaceTracker() {
        return faceTracker;
    }

    public void setFaceTracker(FaceTracker faceTracker) {
        this.faceTracker = faceTracker;
    }

    /**
     * Needs the handler that a() creates; calling this earlier throws NullPointerException.
     */
    public void setEffects(long effects) {
        effectHandler.setEffects(effects);
        this.startTimeMillis = System.currentTimeMillis();
        this.lastFrameTimeMillis = this.startTimeMillis;
    }

    /**
     * Opengl controller
     */

    @Override
    public void a() {
        super.a();

        // When d().h() returns null, nothing is sized or created. On a first call this leaves
        // effectHandler null, so onDrawFrame keeps returning early.
        if (d().h() == null) {
            return;
        }

        Camera.Size previewSize = d().h().getParameters().getPreviewSize();
        // Height is passed before width; for example, a 1280x720 preview calls resize(720, 1280).
        effectConfig.resize(previewSize.height, previewSize.width);

        if (filterRender == null) {
            filterRender = new c();
        }

        // A value of 0 means no texture has been allocated yet. Later calls keep the first texture
        // even if the config is resized.
        if (inputTexture == 0) {
            inputTexture = org.wysaid.c.b.a(effectConfig.width(), effectConfig.height());
        }

        filterRender.a(inputTexture);

        if (effectHandler == null) {
            effectHandler = FMEffectHandler.create(effectConfig);
        }

        Camera.CameraInfo info =
                new Camera.CameraInfo();
        // The camera index is picked by C, and that camera's orientation in degrees drives the
        // mirror scale and rotation set on G below.
        Camera.getCameraInfo(C ? 1 : 0, info);
        final int angleToResolveCcwRotation = info.orientation;

        if (C) {
            G.a(-1.0f, 1.0f);
            G.a((float) ((360.0f - angleToResolveCcwRotation / 180.0f) * Math.PI));
        } else {
            G.a(1.0f, 1.0f);
            G.a((float) ((angleToResolveCcwRotation / 180.0f) * Math.PI));
        }
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        super.onSurfaceCreated(gl, config);
        resultRender = g.a();
        resultRender.a(1.0f, 1.0f);
        G.a(-1.0f, 1.0f);
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        super.onSurfaceChanged(gl, width, height);
        this.startTimeMillis = System.currentTimeMillis();
        this.lastFrameTimeMillis = this.startTimeMillis;
    }

    /**
     * Cached and reused every frame. Format and rotation are set once; size, position and buffer
     * are refreshed on each call.
     */
    FMEffectHandler.CameraData cameraData;

    public FMEffectHandler.CameraData getCameraData() {
        if (cameraData == null) {
            cameraData = new FMEffectHandler.CameraData();
            cameraData.format = FMEffectHandler.CameraDataFormat.NV21;
            cameraData.rotation = 270;
        }

        cameraData.width = J;
        cameraData.height = K;
        cameraData.position = C ?
                FMEffectConfig.CameraPosition.BACK : FMEffectConfig.CameraPosition.FRONT;
        // L is shared by reference, not copied, so any reader of yuv must hold bufferLock, as
        // onDrawFrame does.
        cameraData.yuv = L;

        return cameraData;
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        // Nothing is drawn until the handler exists and the first preview frame has arrived.
        if (G == null || effectHandler == null || !previewStarted) {
            return;
        }

        // Updates only when the tracker has swapped in a new result since the last draw. Reading
        // slot 0 under faceLock keeps a swap from happening mid-update.
        if (effectHandler.requireFace() && faceTracker != null && faceDataPending) {
            synchronized (faceLock) {
                this.effectHandler.updateFace(faceFrames[0]);
                faceDataPending = false;
            }
        }

        long currentTimeMillis = System.currentTimeMillis();
        // Passes total elapsed time and the time since the last frame; for example, start 1000,
        // last 1990 and now 2006 give 1006 and 16.
        this.effectHandler.update(currentTimeMillis - this.startTimeMillis, currentTimeMillis - this.lastFrameTimeMillis);
        this.lastFrameTimeMillis = currentTimeMillis;

        GLES20.glDisable(GLES20.GL_DEPTH_TEST);
        GLES20.glDisable(GLES20.GL_BLEND);

        // ---- STEP1: get camera frame texture start
        filterRender.b();

        GLES20.glViewport(0, 0, effectConfig.width(), effectConfig.height());
        GLES20.glClearColor(0f, 0f, 0f, 0f); // note: transparent
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);

        if (hasPreviewFrame) {
            c();
        } else {
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, H);
            GLES20.glActiveTexture(GLES20.GL_TEXTURE1);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, I);
        }
        // ---- STEP1: get camera texture end

        G.d();

        // ---- STEP2: effect render start
        SensorDataProvider provider = sensorDataProvider;
        // Without a provider, a fixed rotation of 270 is used.
        float sensorOffset = provider != null ? provider.getRotation() : 270.0f;

        this.effectHandler.updateSensorData(sensorOffset);

        if (this.effectHandler.requireCameraData()) {
            synchronized (bufferLock) {
                FMEffectHandler.CameraData cameraData = getCameraData();
                // Rewinds the shared buffer so the handler reads from its first byte.
                cameraData.yuv.position(0);
                this.effectHandler.updateCameraData(cameraData);
            }
        }

        this.effectHandler.render(inputTexture, -1);

        GLES20.glDisable(GLES20.GL_DEPTH_TEST);
        GLES20.glDisable(GLES20.GL_BLEND);
        // ---- STEP2: effect render end

        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        // Clears the window framebuffer to transparent black before the result is drawn into the
        // viewport given by A.
        GLES20.glClearColor(0f, 0f, 0f, 0f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);

        // ---- STEP3: show effect result render on screen
        GLES20.glViewport(A.a, A.b, A.c, A.d);

        resultRender.a(this.effectHandler.getResultTexture());

        // ---- STEP3: end
    }

    @Override
    protected void c() {
        // Holding bufferLock keeps onPreviewFrame from overwriting L while super.c() reads it.
        synchronized (bufferLock) {
            super.c();
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // Tracking runs on the callback thread into slot 1, outside the lock; only the swap and
        // the pending flag are locked.
        if (faceTracker != null && this.effectHandler != null && this.effectHandler.requireFace()) {
            faceTracker.track(data, J, K, faceFrames[1]);
            synchronized (faceLock) {
                FaceData2 tmp = faceFrames[0];
                faceFrames[0] = faceFrames[1];
                faceFrames[1] = tmp;
                faceDataPending = true;
            }
        }

        synchronized (bufferLock) {
            // Copies O bytes from the start of data into L. The copy is needed because data goes
            // back to the camera below.
            L.position(0);
            L.put(data, 0, O);
            hasPreviewFrame = true;
        }

        // addCallbackBuffer returns the array to the camera for reuse with the next frame.
        previewStarted = true;
        camera.addCallbackBuffer(data);
    }
}
