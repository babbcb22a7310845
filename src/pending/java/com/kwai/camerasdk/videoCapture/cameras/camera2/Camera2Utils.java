/*
 * Static Camera2 helpers: a preview matrix and a crop-rect check that both delegate to
 * CameraMatrixUtils using the sensor's active array, plus a reflective close of a capture result's
 * native metadata. The reflective field and method are looked up once and cached in static fields,
 * and the first failure turns recycling off for the rest of the process.
 */
package com.kwai.camerasdk.videoCapture.cameras.camera2;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.TotalCaptureResult;

import com.kwai.camerasdk.log.Log;
import com.kwai.camerasdk.models.DisplayLayout;
import com.kwai.camerasdk.utils.CameraSize;
import com.kwai.camerasdk.videoCapture.cameras.CameraMatrixUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class Camera2Utils {

    /**
     * Cleared on the first reflection failure, after which recycleResult returns false without
     * trying again.
     */
    private static boolean recycleSupported = true;
    private static Field resultField;
    private static Method closeMethod;

    public static Matrix getPreviewMatrix(CameraCharacteristics characteristics,
                                          boolean isFrontCamera,
                                          int sensorOrientation,
                                          int displayRotation,
                                          CameraSize previewSize,
                                          CameraSize pictureSize,
                                          CameraSize sourceFrameSize,
                                          DisplayLayout layout,
                                          Rect cropRegion) {
        // A null crop region falls back to the full active array size, that is, no zoom.
        Rect rect = cropRegion != null ? cropRegion :
                characteristics.get(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE);
        return CameraMatrixUtils.computeMatrix(isFrontCamera, sensorOrientation, displayRotation, previewSize,
                pictureSize, sourceFrameSize, layout, rect);
    }

    public static boolean isCropRectValid(CameraCharacteristics characteristics, Rect cropRect) {
        Rect activeSize =
                characteristics.get(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE);
        // The crop rect is checked against the sensor's active array size.
        return CameraMatrixUtils.isCropRectValid(cropRect, activeSize);
    }

    /**
     * Returns true only when the close call went through.
     */
    public static boolean recycleResult(TotalCaptureResult result) {
        if (!recycleSupported) {
            return false;
        }

        boolean releSuccess = false;
        try {
            // The field named mResults is looked up on the superclass of the result's runtime
            // class and cached with access forced on; the close method of CameraMetadataNative is
            // found and cached the same way.
            if (resultField == null) {
                resultField = result.getClass().getSuperclass().getDeclaredField("mResults");
                resultField.setAccessible(true);
            }
            if (closeMethod == null) {
                Class cmnClass = Class.forName("android.hardware.camera2.impl.CameraMetadataNative");
                closeMethod = cmnClass.getDeclaredMethod("close");
                closeMethod.setAccessible(true);
            }
            Object map = resultField.get(result);
            closeMethod.invoke(map);
            releSuccess = true;
        } catch (Exception e) {
            Log.e("Camera2Utils", "recycle result error: " + e);
            recycleSupported = false;
        }

        return releSuccess;
    }
}
