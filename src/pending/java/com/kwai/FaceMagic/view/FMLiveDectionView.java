/*
 * Extends the camera view with a liveness check that runs after each drawn frame. The effect
 * result is fitted to the viewport and blended over opaque black, then the frame's camera data
 * goes to the nested LiveDetector. Face count, timestamp, angles and landmarks all come from the
 * listener. The detector requires, in order: exactly one face with an unchanged timestamp, angles
 * and size within limits, a closed-then-open blink, and steady eye landmarks over stableFrameCount
 * frames. It reports a status at each step; on success it sends a rotated, mirrored bitmap of the
 * frame. onResume and onPause start and stop the detector.
 */
package com.kwai.FaceMagic.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.hardware.Camera;
import android.opengl.GLES20;
import android.util.AttributeSet;

import com.kwai.FaceMagic.listener.LiveDetectionListener;
import com.kwai.FaceMagic.model.FaceStandardConfig;
import com.kwai.FaceMagic.nativePort.FMEffectHandler;

import java.io.ByteArrayOutputStream;

import javax.microedition.khronos.opengles.GL10;

public class FMLiveDectionView extends FMCameraView {

    /**
     * When true, onDrawFrame stops feeding the detector, and the camera texture is uploaded at
     * most once per resume.
     */
    boolean detectionDone = false;
    boolean hasDrawnPreview = false;
    LiveDetector liveDetector = new LiveDetector();

    public FMLiveDectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLiveDetectionListener(LiveDetectionListener listener) {
        liveDetector.setListener(listener);
    }

    public void setStandardFaceConfig(FaceStandardConfig config) {
        liveDetector.setConfig(config);
    }

    @Override
    public void onResume() {
        super.onResume();
        liveDetector.start();
        // Reset so at least one fresh camera frame is uploaded after resuming.
        hasDrawnPreview = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        liveDetector.stop();
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        // Unlike the parent, clears the screen to opaque black while waiting for the handler or
        // the first frame.
        if (G == null || effectHandler == null || !previewStarted) {
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
            GLES20.glClearColor(0f, 0f, 0f, 1.0f);
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
            return;
        }

        if (effectHandler.requireFace() && faceTracker != null && faceDataPending) {
            synchronized (faceLock) {
                effectHandler.updateFace(faceFrames[0]);
                faceDataPending = false;
            }
        }

        long currentTimeMillis = System.currentTimeMillis();
        effectHandler.update(currentTimeMillis - startTimeMillis, currentTimeMillis - lastFrameTimeMillis);
        lastFrameTimeMillis = currentTimeMillis;

        GLES20.glDisable(GLES20.GL_DEPTH_TEST);
        GLES20.glDisable(GLES20.GL_BLEND);

        // ---- STEP1: get camera frame texture start
        filterRender.b();

        GLES20.glViewport(0, 0, effectConfig.width(), effectConfig.height());
        GLES20.glClearColor(0f, 0f, 0f, 0f); // note: transparent
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);

        // Uploads every frame while detection is not done. Afterwards it uploads only until one
        // preview has been drawn, then keeps reusing the last textures.
        if (hasPreviewFrame && (!detectionDone || !hasDrawnPreview)) {
            c();
            hasDrawnPreview = true;
        } else {
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, H);
            GLES20.glActiveTexture(GLES20.GL_TEXTURE1);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, I);
        }
        // ---- STEP1: get camera texture end

        G.d();

        // ---- STEP2: effect render start
        float sensorOffset = sensorDataProvider != null ? sensorDataProvider.getRotation() : 270.0f;

        effectHandler.updateSensorData(sensorOffset);

        if (effectHandler.requireCameraData()) {
            synchronized (bufferLock) {
                FMEffectHandler.CameraData cameraData = getCameraData();
                cameraData.yuv.position(0);
                effectHandler.updateCameraData(cameraData);
            }
        }

        effectHandler.render(inputTexture, -1);

        GLES20.glDisable(GLES20.GL_DEPTH_TEST);
        GLES20.glDisable(GLES20.GL_BLEND);
        // ---- STEP2: effect render end

        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        // Opaque black backdrop; the result is blended over it with GL_ONE and
        // GL_ONE_MINUS_SRC_ALPHA.
        GLES20.glClearColor(0f, 0f, 0f, 1.0f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);

        // ---- STEP3: show effect result render on screen
        GLES20.glViewport(A.a, A.b, A.c, A.d);

        // Fits the frame inside the viewport: the larger coefficient maps to 1 and the other
        // shrinks. For example, A.c=1080, A.d=2160, K=720 and J=1280 give 1.5 and 1.6875, so the
        // scale is (0.889, 1.0). When J or K is not positive, the scale falls back to 1,1.
        if (J > 0 && K > 0) {
            float wCoef = (float) A.c / K;
            float hCoef = (float) A.d / J;
            float max = Math.max(wCoef, hCoef);
            resultRender.a(wCoef / max, hCoef / max);
        } else {
            resultRender.a(1.0f, 1.0f);
        }

        GLES20.glEnable(GLES20.GL_BLEND);
        GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA);

        resultRender.a(effectHandler.getResultTexture());

        GLES20.glDisable(GLES20.GL_BLEND);
        // ---- STEP3: end

        if (detectionDone) {
            return;
        }

        // getCameraData returns L, which onPreviewFrame writes, so the detector reads it under
        // bufferLock.
        synchronized (bufferLock) {
            if (sensorDataProvider != null) {
                liveDetector.setRotationOffset(sensorDataProvider.getRotation());
            }
            // The camera id is picked by C. setCameraId re-queries the orientation only when the
            // id changes.
            liveDetector.setCameraId(C ? 0 : 1);
            liveDetector.processFrame(getCameraData());
        }
    }

    /**
     * Step-by-step liveness checker. Its state persists across frames, and a failing step resets
     * the later steps.
     */
    private static class LiveDetector {

        private LiveDetectionListener listener;

        /**
         * Counts calls made while detecting. It is reset to 0 on success, so the next 120 frames
         * are skipped again.
         */
        private int frameCounter = 0;
        /**
         * Starts at -1, so the first frame with a face reports FACE_POSITION_MOVED and only
         * records the stamp.
         */
        private long lastFaceTimestamp = -1;
        private boolean detecting = false;

        /**
         * Set while the blink steps are incomplete; checkFaceStable then clears the stability
         * history before using it.
         */
        private boolean needsSnapshotReset;
        private float rotationOffset = 0;
        private int cameraId = -1;
        private int cameraOrientation = 0;

        private FaceStandardConfig config;

        private org.wysaid.a.a_2[] faceSnapshots;
        private int snapshotIndex = 0;

        /**
         * Indexes: 0 face found, 1 angle and size, 2 closed eyes seen, 3 open eyes seen, 4 stable.
         * Only 2 and 3 latch across frames.
         */
        private boolean[] stepResults = new boolean[5];

        public LiveDetector() {
            config = new FaceStandardConfig();
            config.maxAngleDegrees = 12;
            config.closedEyeThreshold = 0.12f;
            config.openEyeThreshold = 0.12f;
            config.minFaceSize = 0.15f;
            config.confidenceThreshold = 0.99f;
            // Sets the snapshot ring size used by checkFaceStable.
            config.stableFrameCount = 32;
            this.setConfig(config);
        }

        public void start() {
            this.detecting = true;
        }

        public void stop() {
            this.detecting = false;
        }

        public void setRotationOffset(float value) {
            this.rotationOffset = value;
        }

        public void setCameraId(int cameraId) {
            if (this.cameraId == cameraId) {
                return;
            }
            this.cameraId = cameraId;
            Camera.CameraInfo info =
                    new Camera.CameraInfo();
            Camera.getCameraInfo(this.cameraId, info);
            this.cameraOrientation = info.orientation;
        }

        public void setListener(LiveDetectionListener listener) {
            this.listener = listener;
        }

        public void setConfig(FaceStandardConfig config) {
            // A null config is ignored, keeping the previous config and snapshots.
            if (config == null) {
                return;
            }

            this.config = config;
            // A fresh array of nulls, so stability must refill the whole ring before it can pass.
            this.faceSnapshots = new org.wysaid.a.a_2[config.stableFrameCount];
            this.snapshotIndex = 0;
        }

        public void processFrame(FMEffectHandler.CameraData cameraData) {
            if (!detecting) {
                return;
            }

            // NOTE: skip the first 120 frames
            frameCounter++;
            // The counter is incremented before the test, so calls 1 to 119 return here and call
            // 120 proceeds.
            if (frameCounter < 120) {
                return;
            }

            // All face data is queried from the listener, so nothing can be checked without one.
            if (listener == null) {
                return;
            }

            listener.onCameraData(cameraData);

            if (checkSteps(cameraData)) {
                frameCounter = 0;
                // Clears the blink latches so the next capture needs a new blink.
                stepResults[2] = false;
                stepResults[3] = false;

                // detection done
                listener.onStatusChanged(LiveDetectionListener.Status.SUCCESS);

                // NV21 bytes are compressed to a quality-100 JPEG and decoded into a Bitmap;
                // array() requires yuv to be array-backed.
                YuvImage image = new YuvImage(cameraData.yuv.array(), ImageFormat.NV21, cameraData.width, cameraData.height, null);
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                image.compressToJpeg(new Rect(0, 0, cameraData.width, cameraData.height), 100, baos);
                Bitmap bitmap = BitmapFactory.decodeByteArray(baos.toByteArray(), 0, baos.toByteArray().length);
                Bitmap rotatedBitmap = rotateAndMirror(bitmap, this.cameraOrientation);
                bitmap.recycle();
                listener.onFaceCaptured(rotatedBitmap);
            }
        }

        /**
         * Rotates by the camera orientation in degrees, then flips horizontally. When a new bitmap
         * results, the source is recycled here.
         */
        private Bitmap rotateAndMirror(Bitmap bitmap, float cameraOrientation) {
            if (bitmap == null) {
                return null;
            }

            int w = bitmap.getWidth();
            int h = bitmap.getHeight();

            Matrix mtx = new Matrix();
            mtx.postRotate(cameraOrientation);
            mtx.postScale(-1, 1);
            // Setting post Scale will flip the image.
            Bitmap rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, w, h, mtx, false);

            if(rotatedBitmap.equals(bitmap))
                return rotatedBitmap;

            bitmap.recycle();
            return rotatedBitmap;
        }

        private boolean checkSteps(FMEffectHandler.CameraData cameraData) {
            stepResults[0] = checkFaceFound(cameraData);
            // The angle and size checks run only when a face was found.
            stepResults[1] = stepResults[0] && checkFaceAngle(cameraData);
            // Any failure here clears both blink latches, so the blink must happen while the face
            // stays valid.
            if (!stepResults[1]) {
                stepResults[2] = false;
                stepResults[3] = false;
                return false;
            }

            // Each latch is checked independently. Open eyes on the first valid frame latch step 3
            // at once, so in practice a closed-eye frame completes the pair.
            if (!stepResults[2]) {
                stepResults[2] = checkBlinkClosed(cameraData);
            }

            if (!stepResults[3]) {
                stepResults[3] = checkBlinkOpened(cameraData);
            }

            if (!stepResults[3] || !stepResults[2]) {
                this.needsSnapshotReset = true;
                return false;
            }

            stepResults[4] = checkFaceStable(cameraData);
            return stepResults[4];
        }

        private boolean checkFaceFound(FMEffectHandler.CameraData cameraData) {
            // More than one face fails with its own status before the zero-face check.
            int faceCount = listener.getFaceCount();
            boolean faceFound = faceCount > 0;
            if (faceCount > 1) {
                listener.onStatusChanged(LiveDetectionListener.Status.FACE_COUNT_TOO_MUCH);
                return false;
            }

            if (!faceFound) {
                listener.onStatusChanged(LiveDetectionListener.Status.FACE_NOT_FOUND);
                return false;
            }

            long faceStamp = listener.getFaceTimestamp(0);
            // A changed timestamp fails this frame and is stored, so the face passes only on a
            // later frame that repeats the same stamp.
            if (faceStamp != lastFaceTimestamp) {
                listener.onStatusChanged(LiveDetectionListener.Status.FACE_POSITION_MOVED);
                lastFaceTimestamp = faceStamp;
                return false;
            }

            return true;
        }

        private boolean checkFaceAngle(FMEffectHandler.CameraData cameraData) {
            // Converts the limit to radians; the default of 12 degrees gives about 0.2094. Each of
            // the three angle components must lie strictly inside plus or minus f.
            final float f = config.maxAngleDegrees / 180.0f * (float) (Math.PI);

            org.wysaid.a.b degree = listener.getFaceAngles(0);
            if (!(-f < degree.a && degree.a < f)) {
                listener.onStatusChanged(LiveDetectionListener.Status.REQUIRE_FACE_CENTER);
                return false;
            }

            // 根据摄像头方向校正偏航角
            float yawFace = degree.b;
            // Adds |180 - orientation| in radians; for example, orientation 270 or 90 adds about
            // 1.571, and 180 adds 0.
            yawFace += Math.abs(180 - this.cameraOrientation) / 180.0f * (float) (Math.PI);
            if (!(-f < yawFace && yawFace < f)) {
                listener.onStatusChanged(LiveDetectionListener.Status.REQUIRE_FACE_CENTER);
                return false;
            }

            if (!(-f < degree.c && degree.c < f)) {
                listener.onStatusChanged(LiveDetectionListener.Status.REQUIRE_FACE_CENTER);
                return false;
            }

            // Normalized distance between landmarks 0 and 18. Below minFaceSize (0.15 by default)
            // the face counts as too far.
            float faceSize = landmarkDistance(cameraData, 0, 18);
            if (faceSize < config.minFaceSize) {
                listener.onStatusChanged(LiveDetectionListener.Status.FACE_POSITION_TOO_DISTANTLY);
                return false;
            }

            // Landmarks 1, 17 and 9 must lie strictly inside the frame in pixels; otherwise the
            // face counts as too close.
            if (!isLandmarkInFrame(1, cameraData) || !isLandmarkInFrame(17, cameraData) || !isLandmarkInFrame(9, cameraData)) {
                listener.onStatusChanged(LiveDetectionListener.Status.FACE_POSITION_TOO_CLOSE);
                return false;
            }

            return true;
        }

        private boolean checkBlinkClosed(FMEffectHandler.CameraData cameraData) {
            float closedThresh = config.closedEyeThreshold;

            // Each eye's ratio divides one landmark distance by another. If the landmarks are
            // missing, 0/0 gives NaN, which fails both this and the open check.
            float f1 = landmarkDistance(cameraData, 54, 60) / landmarkDistance(cameraData, 51, 57);
            float f2 = landmarkDistance(cameraData, 42, 48) / landmarkDistance(cameraData, 39, 45);

            if (f1 < closedThresh && f2 < closedThresh) {
                return true;
            }

            listener.onStatusChanged(LiveDetectionListener.Status.REQUIRE_BLINK);
            return false;
        }

        private boolean checkBlinkOpened(FMEffectHandler.CameraData cameraData) {
            float openThresh = config.openEyeThreshold;

            float f1 = landmarkDistance(cameraData, 54, 60) / landmarkDistance(cameraData, 51, 57);
            float f2 = landmarkDistance(cameraData, 42, 48) / landmarkDistance(cameraData, 39, 45);

            // The comparison is strict; with the equal defaults, a ratio of exactly 0.12 counts as
            // neither closed nor open.
            if (f1 > openThresh && f2 > openThresh) {
                return true;
            }

            listener.onStatusChanged(LiveDetectionListener.Status.REQUIRE_BLINK);
            return false;
        }

        private boolean checkFaceStable(FMEffectHandler.CameraData cameraData) {
            // The history is cleared lazily, on the first stability check after the blink steps
            // were incomplete.
            if (needsSnapshotReset) {
                for (int i = 0; i < faceSnapshots.length; ++i) {
                    faceSnapshots[i] = null;
                }
                needsSnapshotReset = false;
            }

            // READY_SNAP is reported on every stability check, including ones that return false.
            listener.onStatusChanged(LiveDetectionListener.Status.READY_SNAP);

            org.wysaid.a.a_2 eyeDis = listener.getLandmark(0, 97);

            // ring buffer index; the snapshot count is expected to be a power of two
            final int index = (this.snapshotIndex + this.config.stableFrameCount) & (this.config.stableFrameCount - 1);
            // The index wraps; with 32 slots, snapshotIndex 33 gives (33 + 32) & 31 = 1.
            ++snapshotIndex;

            // After a reset, stableFrameCount calls fill distinct slots before the spread check
            // runs, so the loop below sees every slot filled.
            if (faceSnapshots[index] == null) { // first fill of this slot
                faceSnapshots[index] = eyeDis;
                return false;
            }

            faceSnapshots[index] = eyeDis;

            // check offset
            float eyeDisMin = cameraData.width;
            float eyeDisMax = 0;
            float eyeYMin = cameraData.height;
            float eyeYMax = 0;
            for (int i = 0; i < faceSnapshots.length; ++i) {
                if (eyeDisMin > faceSnapshots[i].a) {
                    eyeDisMin = faceSnapshots[i].a;
                }

                if (eyeDisMax < faceSnapshots[i].a) {
                    eyeDisMax = faceSnapshots[i].a;
                }

                if (eyeYMin > faceSnapshots[i].b) {
                    eyeYMin = faceSnapshots[i].b;
                }

                if (eyeYMax < faceSnapshots[i].b) {
                    eyeYMax = faceSnapshots[i].b;
                }
            }

            // Horizontal spread relative to width; for example, a 30 px range on a 720 px width is
            // 0.042 and passes, while over 36 px fails.
            float scale = (eyeDisMax - eyeDisMin) / cameraData.width;
            if (scale > 0.05f) {
                return false;
            }

            scale = (eyeYMax - eyeYMin) / cameraData.height;
            if (scale > 0.05f) {
                return false;
            }

            // The eyes must still be open on the frame that completes stability.
            if (!checkBlinkOpened(cameraData)) {
                return false;
            }

            return true;
        }

        /**
         * x and y are normalized separately by width and height before taking the Euclidean
         * distance. A missing landmark gives 0.
         */
        private float landmarkDistance(FMEffectHandler.CameraData cameraData, int index1, int index2) {
            org.wysaid.a.a_2 p1 = listener.getLandmark(0, index1);
            org.wysaid.a.a_2 p2 = listener.getLandmark(0, index2);

            if (p1 == null || p2 == null) {
                return 0.0f;
            }

            float x1 = p1.a / (float) cameraData.width;
            float y1 = p1.b / (float) cameraData.height;

            float x2 = p2.a / (float) cameraData.width;
            float y2 = p2.b / (float) cameraData.height;

            x1 -= x2;
            y1 -= y2;

            return (float) Math.sqrt(x1 * x1 + y1 * y1);
        }

        private boolean isLandmarkInFrame(int index, FMEffectHandler.CameraData cameraData) {
            org.wysaid.a.a_2 p1 = listener.getLandmark(0, index);
            // Pixel coordinates must be strictly inside, so a point on an edge counts as outside.
            if (0.0f < p1.a && p1.a < cameraData.width &&
                    0.0f < p1.b && p1.b < cameraData.height) {
                return true;
            }
            return false;
        }

    }
}
