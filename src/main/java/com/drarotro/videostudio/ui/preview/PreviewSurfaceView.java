/*
 * A camera preview surface that adds tap-to-focus, exposure, zoom and autofocus controls on top of
 * the camera held by the inherited cameraManager. Each control fetches the current Camera and
 * returns early when there is none. It then reads that camera's parameters, changes them, and
 * writes them back with setParameters. focusOnTouch converts a touch point from view pixels into
 * the camera's -1000..1000 area space through computeFocusRect and clamp. The cameraParameters
 * field is filled when the surface is created and refilled by the exposure methods before they use
 * it.
 */
package com.drarotro.videostudio.ui.preview;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.RectF;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import com.drarotro.AE.GPUImage.Carma.Core.GPUSurfaceCameraView;

import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class PreviewSurfaceView extends GPUSurfaceCameraView {

    private SurfaceHolder holder;

    private Camera.Parameters cameraParameters;

    private Context context;

    public PreviewSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        // Registers this view for the surface holder's callbacks, so the inherited surface
        // handling receives create, change and destroy events.
        holder = getHolder();
        holder.addCallback(this);

    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        super.onSurfaceCreated(gl, config);
        if (cameraManager.getCamera() == null) {
            return;
        }
        if (cameraManager != null && cameraManager.getCamera() != null) {
            try {
                // The parameters are cached for later use. A failure here is printed and ignored,
                // so the surface still finishes being created.
                cameraParameters = cameraManager.getCamera().getParameters();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        super.surfaceChanged(holder, format, width, height);
    }


    /**
     * 相机对焦
     *
     * @param event
     */
    public void focusOnTouch(MotionEvent event) {
        Camera camera = cameraManager.getCamera();
        if (camera == null) {
            return;
        }
        int previewWidth = this.getWidth();
        int previewHeight = this.getHeight();
        // Both rectangles are centred on the touch point. The focus side is 300 units and the
        // metering side is 450 units, because the metering coefficient is 1.5.
        Rect focusRect = computeFocusRect(event.getX(), event.getY(), 1f, previewWidth, previewHeight);
        Rect meteringRect = computeFocusRect(event.getX(), event.getY(), 1.5f, previewWidth, previewHeight);

        // Stops any autofocus already running before the new areas and mode are applied.
        camera.cancelAutoFocus();

        Camera.Parameters parameters = camera.getParameters();
        // Areas are set only when the device reports support; otherwise it just logs. The mode
        // becomes auto only when the camera lists it.
        if (parameters.getMaxNumFocusAreas() > 0) {
            List<Camera.Area> focusAreas = new ArrayList<>();
            // Camera.Area weights lie between 1 and 1000. With a single area, the weight has no
            // other area to be compared against.
            focusAreas.add(new Camera.Area(focusRect, 800));
            parameters.setFocusAreas(focusAreas);
        } else {
            Log.i("ContentValues", "focus areas not supported");
        }
        if (parameters.getMaxNumMeteringAreas() > 0) {
            List<Camera.Area> meteringAreas = new ArrayList<>();
            meteringAreas.add(new Camera.Area(meteringRect, 800));
            parameters.setMeteringAreas(meteringAreas);
        } else {
            Log.i("ContentValues", "metering areas not supported");
        }
        List<String> supportedFocusModes = parameters.getSupportedFocusModes();
        if (supportedFocusModes != null && supportedFocusModes.contains("auto")) {
            parameters.setFocusMode("auto");
        }
        // A rejected parameter set is printed and ignored, so autoFocus below still runs with
        // whatever settings the camera already had.
        try {
            camera.setParameters(parameters);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The callback does nothing, so the focus result is neither reported nor retried.
        camera.autoFocus(new Camera.AutoFocusCallback() {
            @Override
            public void onAutoFocus(boolean success, Camera camera) {
            }
        });
    }

    /**
     * 用相机的HAL库需要返回的两个参数构建的rect参数
     *
     * @param coefficient 缩放系数，对焦区域是相对显示而言的
     * @param width,      相机预览宽
     * @param height,     相机预览高
     */
    private static Rect computeFocusRect(float x, float y, float coefficient, int width, int height) {
        // The side length in camera units is 300 for coefficient 1f and 450 for coefficient 1.5f.
        int length = Float.valueOf(coefficient * 300).intValue();
        // Maps view x from 0..width onto -1000..1000. For width 1080 and x 540, the centre is 0,
        // so left is -150 and right is 150. At x 0, left clamps from -1150 to -1000 and right is
        // -850, so rectangles shrink at the edges.
        int left = clamp((int) (x / width * 2000 - 1000) - length / 2, -1000, 1000);
        int top = clamp((int) (y / height * 2000 - 1000) - length / 2, -1000, 1000);
        int right = clamp((int) (x / width * 2000 - 1000) + length / 2, -1000, 1000);
        int bottom = clamp((int) (y / height * 2000 - 1000) + length / 2, -1000, 1000);
        RectF rectT = new RectF(left, top, right, bottom);
        // The edges are already whole numbers, so rounding through RectF leaves them unchanged.
        Rect rect = new Rect(Math.round(rectT.left), Math.round(rectT.top), Math.round(rectT.right), Math.round(rectT.bottom));
        return rect;
    }

    /**
     * Both bounds are inclusive. A value equal to min or max is returned as is.
     */
    private static int clamp(int x, int min, int max) {
        if (x > max) {
            return max;
        }
        if (x < min) {
            return min;
        }
        return x;
    }

    /**
     * 调整曝光，有些相机不支持就调节不了
     *
     * @param value 小于1为增强，大于1为削弱
     */
    public void adjustExposure(float value) {
        Camera camera = cameraManager.getCamera();
        if (camera == null) {
            return;
        }
        cameraParameters = camera.getParameters();
        float step = 0.6f;
        // The compensation limits are scaled by 0.6. For a max index of 12, maxExposure is 7.2.
        float minExposure = cameraParameters.getMinExposureCompensation() * step;
        float maxExposure = cameraParameters.getMaxExposureCompensation() * step;

        float realValue;
        // Values below 1 scale toward the maximum: with max 12, a value of 0.5 gives 3.6 and sets
        // index 3. Values of 1 and above scale toward the minimum: with min -12, a value of 1.5
        // gives -3.6, which truncates to -3. A value of 1 gives 0.
        if (value < 1f) {
            realValue = maxExposure * (1f - value);
        } else {
            realValue = minExposure * (value - 1f);
        }

        // The result is checked against the unscaled limits. With min -12, a value of 3 gives
        // -14.4, which fails the check, so compensation keeps its old value while setParameters
        // still runs.
        if (realValue <= cameraParameters.getMaxExposureCompensation() &&
                realValue >= cameraParameters.getMinExposureCompensation()) {
            cameraParameters.setExposureCompensation((int) realValue);
        }
        camera.setParameters(cameraParameters);
    }

    public void resetExposure() {
        Camera camera = cameraManager.getCamera();
        if (camera == null) {
            return;
        }
        cameraParameters = camera.getParameters();
        float step = 0f;
        // Compensation index 0 is the camera's neutral exposure.
        cameraParameters.setExposureCompensation((int) step);
        camera.setParameters(cameraParameters);
    }

    public void enableAutoFocus() {
        Camera camera = cameraManager.getCamera();
        if (camera == null) {
            return;
        }
        try {
            Camera.Parameters parameters = camera.getParameters();
            List<String> focusModes = parameters.getSupportedFocusModes();
            // Switches to auto focus only when the camera lists that mode. autoFocus(null) then
            // runs one focus pass and reports nothing.
            if (focusModes != null && focusModes.contains(
                    Camera.Parameters.FOCUS_MODE_AUTO)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
                camera.setParameters(parameters);
                camera.autoFocus(null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 相机放大，有些相机不支持就调不了
     */
    public void setZoom(float ev) {
        Camera camera = cameraManager.getCamera();


        if (camera == null) {
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        // The zoom ceiling is cut to the camera maximum divided by 2.8 and truncated. A maximum of
        // 99 gives 35. Any maximum below 3 gives 0, and then zoom is left alone.
        int maxZoom = (int) (parameters.getMaxZoom() / 2.8);
        if (maxZoom > 0) {
            try {
                // ev is cast to int before it is divided by 4, so 10.7 adds 2. Values from -3 to 3
                // add 0, because integer division truncates toward zero.
                int current = parameters.getZoom() + (int) ev / 4;
                // Keeps the new zoom index within 0..maxZoom.
                int value = Math.min(Math.max(current, 0), maxZoom);
                parameters.setZoom(value);
                camera.setParameters(parameters);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


}
