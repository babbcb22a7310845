package com.drarotro.AE.GPUImage.Carma.Core;

/**
 * Stand-in for the camera engine's controller of a {@link GPUSurfaceCameraView}: it opens and
 * releases the view's camera and keeps the preview size, filter, mirror and beauty settings that
 * the engine would render with (nothing is rendered here).
 */
public class CameraController {

    public static class Builder {
        private final GPUSurfaceCameraView view;
        private int width;
        private int height;

        public Builder(GPUSurfaceCameraView view) {
            this.view = view;
        }

        public Builder setSize(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public CameraController build() {
            return new CameraController(view, width, height);
        }
    }

    private final GPUSurfaceCameraView view;
    private final int width;
    private final int height;
    private boolean previewing;
    private String filter;
    /** Horizontal scale of the preview: 1 as captured, -1 mirrored. */
    private float mirror = 1f;
    private float beautyLevel;

    private CameraController(GPUSurfaceCameraView view, int width, int height) {
        this.view = view;
        this.width = width;
        this.height = height;
    }

    public void startPreview() {
        if (!previewing) {
            view.cameraManager.open();
            previewing = true;
        }
    }

    public void stopPreview() {
        previewing = false;
    }

    public void release() {
        previewing = false;
        view.cameraManager.release();
    }

    public void setFilter(String name) {
        this.filter = name;
    }

    public void setMirror(float mirror) {
        this.mirror = mirror;
    }

    /** 0 turns beauty off, 1 is the strongest. */
    public void setBeautyLevel(float level) {
        this.beautyLevel = Math.max(0f, Math.min(1f, level));
    }

}
