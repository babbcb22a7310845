/*
 * Drives camera zoom for a camera unit session from the device's list of supported zoom ratios,
 * taking the first entry as the minimum, the last as the maximum and the list size as the step
 * count. reset reloads these limits, setZoom(float) clamps a ratio, applies it to the device and
 * restarts preview, and setZoom(int) maps a step level onto a ratio before delegating. Every
 * device access first checks that the session is running with an active reader and device.
 */
package com.kwai.camerasdk.videoCapture.cameras.cameraunit;

import com.coloros.ocs.camera.CameraParameter;
import com.kwai.camerasdk.log.Log;
import com.kwai.camerasdk.videoCapture.cameras.CameraController;

import java.util.List;

public class ZoomController implements CameraController {

    private CameraUnitSession cameraUnit;

    private boolean zoomSupported = true;
    private float maxZoom = 0;
    private float zoom = 0;
    private int zoomIndex = 0;
    private CameraController.OnZoomListener zoomListener;
    private float minZoom = 1.0f;
    private int maxZoomSteps = 1;

    ZoomController(CameraUnitSession cameraUnit) {
        this.cameraUnit = cameraUnit;
    }

    @Override
    public void reset() {
        // Also refreshes maxZoomSteps as a side effect; when the camera is not ready the result is
        // null, so zoom is marked unsupported and limits fall back to 1.
        final Float maxZoom = findMaxZoomRatio();

        zoomSupported = maxZoom != null && maxZoom > 1;
        // 默认缩放为1
        if (maxZoom == null || maxZoom <= 1) {
            this.maxZoom = 1;
        } else {
            this.maxZoom = maxZoom;
        }
        zoom = 1;
        zoomIndex = 0;
        minZoom = findMinZoomRatio();
    }

    @Override
    public boolean isZoomSupported() {
        return zoomSupported;
    }

    @Override
    public float getMaxZoom() {
        return maxZoom;
    }

    @Override
    public float getMinZoom() {
        return minZoom;
    }

    @Override
    public int getMaxZoomSteps() {
        return maxZoomSteps;
    }

    @Override
    public float getZoom() {
        Log.i("CameraUnitZoomController", "getZoom: " + zoom);
        return zoom;
    }

    @Override
    public void setZoom(float zoom) {
        Log.i("CameraUnitZoomController", "Set zoom: " + zoom);
        if (!isCameraReady()) {
            return;
        }

        final Float maxZoomRatio = findMaxZoomRatio();
        if (maxZoomRatio == null || maxZoomRatio < 1.0f) {
            return;
        }

        // Clamps to [minZoom, maxZoomRatio], e.g. with limits 1.0 and 10.0 a request of 12 becomes
        // 10.
        float value;
        if (zoom > maxZoomRatio) {
            value = maxZoomRatio;
        } else {
            if (zoom < minZoom) {
                value = minZoom;
            } else {
                value = zoom;
            }
        }

        this.zoom = value;
        if (isCameraReady()) {
            // Preview is restarted after setting the parameter; if the camera stopped being ready
            // meanwhile, the field and listener are still updated without touching the device.
            cameraUnit.mCameraDevice.setParameter(CameraParameter.ZOOM_RATIO, this.zoom);
            cameraUnit.startPreview();
        }

        // Maps the ratio linearly onto 0..maxZoomSteps, e.g. 10 steps, maximum 10 and zoom 4 give
        // 10 * 3 / 9 = 3.33, truncated to 3; float division by a maximum of exactly 1 gives NaN or
        // infinity, which the cast and clamp turn into 0 or maxZoomSteps.
        zoomIndex = (int) ((float) (maxZoomSteps * (this.zoom - 1)) / (float) (maxZoomRatio - 1));
        zoomIndex = Math.max(Math.min(maxZoomSteps, zoomIndex), 0);
        if (zoomListener != null) {
            Log.i("CameraUnitZoomController", "ration: " + value);
            // The first argument is the clamped ratio, the second the caller's requested one,
            // since the parameter shadows the field here.
            zoomListener.onZoom(value, zoom);
        }
    }

    @Override
    public void setZoom(int zoomLevel) {
        if (!isCameraReady()) {
            return;
        }

        final Float maxZoom = findMaxZoomRatio();
        if (maxZoom == null || maxZoom < 1.0f) {
            return;
        }
        // findMaxZoomRatio runs first so maxZoomSteps is current; level 1 maps to 1.0 and the last
        // level to the maximum, e.g. 10 steps, maximum 10 and level 4 give 1 + 3 * 9 / 9 = 4.
        setZoom(1 + (zoomLevel - 1) * (maxZoom - 1) / (maxZoomSteps - 1));
    }

    @Override
    public void setOnZoomListener(CameraController.OnZoomListener onZoomListener) {
        this.zoomListener = onZoomListener;
    }

    private Float findMaxZoomRatio() {

        if (!isCameraReady()) {
            return null;
        }
        // The ratio list is assumed sorted ascending, since its last element is taken as the
        // maximum and, below, its first as the minimum.
        List<Float> zoomRatios = cameraUnit.getCharacteristic(CameraParameter.ZOOM_RATIO);
        if (zoomRatios != null && zoomRatios.size() > 0) {
            maxZoomSteps = zoomRatios.size();
            return zoomRatios.get(zoomRatios.size() - 1);
        }
        return null;
    }

    private float findMinZoomRatio() {
        if (!isCameraReady()) {
            return 1.0f;
        }
        List<Float> zoomRatios = cameraUnit.getCharacteristic(CameraParameter.ZOOM_RATIO);
        if (zoomRatios != null && zoomRatios.size() > 0) {
            return zoomRatios.get(0);
        }
        return 1.0f;
    }

    private boolean isCameraReady() {
        // Checks every link from the session to the device so later calls cannot hit a null reader
        // or device.
        return cameraUnit != null && cameraUnit.isRunning() && cameraUnit.getActiveReader() != null
                && cameraUnit.getActiveReader().reader != null && cameraUnit.mCameraDevice != null;
    }

}
