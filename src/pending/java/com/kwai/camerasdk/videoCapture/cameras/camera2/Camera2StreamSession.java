/*
 * Camera2 session variant that changes only how the capture request builder is created: the
 * preview template by default, or the record template when the configured stream type is
 * kCameraRecordStream.
 */
package com.kwai.camerasdk.videoCapture.cameras.camera2;

import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CaptureRequest;
import android.view.Surface;

import com.kwai.camerasdk.KSCameraSDKException;
import com.kwai.camerasdk.models.CameraStreamType;
import com.kwai.camerasdk.videoCapture.CameraConfig;
import com.kwai.camerasdk.videoCapture.CameraSession;
import com.kwai.camerasdk.videoCapture.cameras.CameraMode;

import java.util.List;

public class Camera2StreamSession extends Camera2Session {
    public Camera2StreamSession(Camera2Session oldSession, Context context, CameraSession.FrameCallback frameCallback, CameraSession.StateListener stateListener, CameraMode cameraMode, CameraConfig config) {
        super(oldSession, context, frameCallback, stateListener, cameraMode, config);
    }

    @Override
    protected CaptureRequest.Builder createRequestBuilder(CameraDevice cameraDevice, List<Surface> outputSurfaces) throws KSCameraSDKException.CreateCaptureRequestFailedException {
        CaptureRequest.Builder builder = null;
        try {
            // Any stream type other than kCameraRecordStream keeps the preview template.
            int tmpl = CameraDevice.TEMPLATE_PREVIEW;
            if (params.streamType == CameraStreamType.kCameraRecordStream) {
                tmpl = CameraDevice.TEMPLATE_RECORD;
            }
            // The builder is created from the template alone; no surfaces are added as targets
            // here.
            builder = cameraDevice.createCaptureRequest(tmpl);
        } catch (CameraAccessException e) {
            e.printStackTrace();
            throw new KSCameraSDKException.CreateCaptureRequestFailedException(e.getMessage());
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            throw new KSCameraSDKException.CreateCaptureRequestFailedException(e.getMessage());
        } catch (IllegalStateException e) {
            e.printStackTrace();
            throw new KSCameraSDKException.CreateCaptureRequestFailedException(e.getMessage());
        } catch (SecurityException e) {
            e.printStackTrace();
            throw new KSCameraSDKException.CreateCaptureRequestFailedException(e.getMessage());
        }
        return builder;
    }
}
