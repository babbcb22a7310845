/*
 * Implements digital zoom for a Camera2Session by writing a centred SCALER_CROP_REGION into the
 * session's shared request builder and restarting its repeating request. reset reads the maximum
 * digital zoom from the camera characteristics and sets a full-sensor crop; setZoom(int) maps a
 * step from 1 to 51 onto the float range, and setZoom(float) clamps, computes the crop, sends it
 * and notifies the zoom listener. Camera2PictureControl reads getCropRegion so still captures use
 * the same crop.
 */
package com.kwai.camerasdk.videoCapture.cameras.camera2;

import android.graphics.Rect;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CaptureRequest;

import com.kwai.camerasdk.videoCapture.cameras.StabilizationController;

class Camera2ZoomControl implements StabilizationController {

    /**
     * Set by reset to whether the camera reports a maximum digital zoom above 1.
     */
    private boolean zoomSupported = true;
    private float maxZoom = 0;
    private float zoom = 0;
    /**
     * Last zoom as a step from 0 to 51, derived in setZoom(float).
     */
    private int zoomStep = 0;
    /**
     * Crop last sent to the request builder; reset sets it to the full active array.
     */
    private Rect cropRegion;
    private StabilizationController.OnZoomListener zoomListener;
    private final Camera2Session camera;

    Camera2ZoomControl(Camera2Session camera) {
        this.camera = camera;
    }

    @Override
    public final boolean isZoomSupported() {
        return zoomSupported;
    }

    @Override
    public float getMaxZoom() {
        return maxZoom;
    }

    @Override
    public int getMaxZoomSteps() {
        return 51;
    }

    @Override
    public float getZoom() {
        return zoom;
    }

    @Override
    public float getMinZoom() {
        return 1.0f;
    }

    @Override
    public void setZoom(float zoom) {
        // Does nothing before the session has a request builder and characteristics, or when the
        // camera reports no maximum zoom or one below 1.
        if (camera.requestBuilder == null || camera.characteristics == null)
            return;

        Float maxZoom = camera.characteristics.get(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM);
        if (maxZoom == null || maxZoom < 1.0f)
            return;
        float newZoom;
        // Clamped to the range 1 to maxZoom: with a maximum of 4, a request of 6 becomes 4 and 0.5
        // becomes 1.
        if (zoom > maxZoom)
            newZoom = maxZoom;
        else if (zoom < 1.0f)
            newZoom = 1.0f;
        else
            newZoom = zoom;
        Rect rect = computeCropRegion(newZoom);
        if (rect == null)
            return;
        // An unchanged crop sends nothing and notifies nobody; zoom 1 right after reset gives the
        // same full-sensor rect.
        if (cropRegion != null && cropRegion.equals(rect))
            return;
        cropRegion = rect;
        this.zoom = newZoom;
        camera.requestBuilder.set(CaptureRequest.SCALER_CROP_REGION, cropRegion);
        camera.startRepeatingRequest();
        // With a maximum of 4 and zoom 2.5 this gives 1.5*51/3 = 25.5, truncated to 25, then
        // clamped to 0..51.
        zoomStep = (int)((this.zoom - 1) * 51 / (maxZoom - 1));
        zoomStep = Math.max(Math.min(51, zoomStep), 0);

        final OnZoomListener cb = this.zoomListener;
        if (null != cb) {
            // The listener receives the clamped zoom first and the requested value second.
            cb.onZoom(newZoom, zoom);
        }
    }

    public Rect computeCropRegion(float zoom) {
        Rect sensorRect = camera.characteristics.get(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE);
        if (sensorRect == null)
            return null;

        // These are the cropped width and height: an active array of 4000x3000 at zoom 2 gives
        // 2000x1500 and the rect (1000, 750, 3000, 2250), centred and measured from origin 0,0;
        // left and top are rounded, right and bottom truncated.
        float centerX = sensorRect.width() / zoom;
        float centerY = sensorRect.height() / zoom;
        Rect rect = new Rect(Math.round((sensorRect.width()-centerX)/2f),
                Math.round((sensorRect.height()-centerY)/2f),
                (int)((sensorRect.width()+centerX)/2f),
                (int)((sensorRect.height()+centerY)/2f));
        return rect;
    }

    public Rect getCropRegion() {
        return cropRegion;
    }

    @Override
    public void setZoom(int zoom) {
        if (camera.requestBuilder == null || camera.characteristics == null)
            return;
        Float maxZoom = camera.characteristics.get(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM);
        if (maxZoom == null || maxZoom < 1.0f)
            return;
        // Step 1 maps to 1.0. Step 51 maps to max.
        setZoom((zoom - 1) * (maxZoom - 1.0f) / 50.0f + 1.0f);
    }

    @Override
    public void setOnZoomListener(OnZoomListener zoomListener) {
        this.zoomListener = zoomListener;
    }

    @Override
    public void reset() {
        CameraCharacteristics info = camera.characteristics;
        Float maxZoom = info.get(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM);
        // Only local state is reset here and nothing is sent to the camera; maxZoom is stored as
        // at least 1 even when zoom is unsupported, and the crop returns to the whole active
        // array.
        zoomSupported = maxZoom != null && maxZoom > 1.0f;
        this.maxZoom = maxZoom != null && maxZoom > 1.f ? maxZoom : 1.0f;
        zoom = 1.0f;
        zoomStep = 0;
        Rect activeRect = info
                .get(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE);
        cropRegion = new Rect(0, 0, activeRect.width(), activeRect.height());
    }
}
