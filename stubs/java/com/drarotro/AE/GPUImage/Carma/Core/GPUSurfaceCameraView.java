package com.drarotro.AE.GPUImage.Carma.Core;

import android.content.Context;
import android.hardware.Camera;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

import java.io.File;
import java.io.IOException;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Stand-in for the app's GL camera preview view (the camera engine's capture, filter and encoder
 * pipeline is not in the first commit). It keeps the camera handle, the facing and the recording
 * state, and a recording ends in a file at {@link #getOutPutFilePath()}; no frames are drawn or
 * encoded, so that file is empty.
 */
public class GPUSurfaceCameraView extends GLSurfaceView implements GLSurfaceView.Renderer {

    /** Called when a recording has been stopped and its file is written. */
    public interface OnRecordListener {
        void onRecordComplete(String path);
    }

    /** The opened device camera, if any (none on a JVM). */
    public static class CameraManager {
        private Camera camera;
        private int cameraId = Camera.CameraInfo.CAMERA_FACING_BACK;

        public Camera getCamera() {
            return camera;
        }

        void open() {
            release();
            try {
                camera = Camera.open(cameraId);
            } catch (RuntimeException e) {
                camera = null;
            }
        }

        void switchFacing() {
            cameraId = cameraId == Camera.CameraInfo.CAMERA_FACING_BACK
                    ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
            if (camera != null) {
                open();
            }
        }

        void release() {
            if (camera != null) {
                camera.release();
                camera = null;
            }
        }
    }

    protected CameraManager cameraManager = new CameraManager();
    private OnRecordListener recordListener;
    private boolean recording;
    private int recordType;
    private String outputPath;

    public GPUSurfaceCameraView(Context context) {
        this(context, null);
    }

    public GPUSurfaceCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
    }

    @Override
    public void onDrawFrame(GL10 gl) {
    }

    public void setRecordListener(OnRecordListener listener) {
        this.recordListener = listener;
    }

    /** Starts a recording into a new file under the app's files dir; type is the record mode. */
    public void startRecord(int type) {
        if (recording) {
            return;
        }
        recordType = type;
        File dir = getContext().getExternalFilesDir("record");
        if (dir == null) {
            dir = new File(getContext().getFilesDir(), "record");
        }
        dir.mkdirs();
        outputPath = new File(dir, "record_" + System.currentTimeMillis() + ".mp4").getAbsolutePath();
        recording = true;
    }

    /** Ends the recording, writes its file and tells the listener. */
    public void stopRecord() {
        if (!recording) {
            return;
        }
        recording = false;
        try {
            new File(outputPath).createNewFile();
        } catch (IOException e) {
            return;
        }
        if (recordListener != null) {
            recordListener.onRecordComplete(outputPath);
        }
    }

    public String getOutPutFilePath() {
        return outputPath;
    }

    public void switchCamera() {
        cameraManager.switchFacing();
    }
}
