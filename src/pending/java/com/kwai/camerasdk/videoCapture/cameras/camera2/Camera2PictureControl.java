/*
 * Captures single still pictures through Camera2 into an ImageReader and turns each JPEG or
 * YUV_420_888 image into a VideoFrame for the session's frame callback, while timing stats (and
 * Exif for JPEG) go to a one-shot picture callback. configure records the sizes and format, and
 * getSurface then builds the reader whose surface captureStill targets, so it must run before
 * takePicture. With flash ON or AUTO, takePicture first runs an autofocus and auto-exposure
 * precapture whose results drive PrecaptureCallback until both have settled; otherwise it captures
 * at once. A completed or failed still capture ends in resetAfterCapture, which unlocks focus and
 * exposure and restarts the session's repeating request.
 */
package com.kwai.camerasdk.videoCapture.cameras.camera2;

import android.graphics.ImageFormat;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraMetadata;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;
import android.media.ExifInterface;
import android.media.Image;
import android.media.ImageReader;
import android.os.SystemClock;
import android.view.Surface;

import com.kwai.camerasdk.log.Log;
import com.kwai.camerasdk.models.ColorSpace;
import com.kwai.camerasdk.models.TakePictureStats;
import com.kwai.camerasdk.models.Transform;
import com.kwai.camerasdk.models.VideoFrameSource;
import com.kwai.camerasdk.utils.CameraSize;
import com.kwai.camerasdk.utils.JpegDecoder;
import com.kwai.camerasdk.utils.TimeUtils;
import com.kwai.camerasdk.video.VideoFrame;
import com.kwai.camerasdk.videoCapture.CameraController;
import com.kwai.camerasdk.videoCapture.FrameBuffer;
import com.kwai.camerasdk.videoCapture.ImageConverter;
import com.kwai.camerasdk.videoCapture.cameras.CameraMatrixUtils;
import com.kwai.camerasdk.videoCapture.cameras.CameraRotationUtils;
import com.kwai.camerasdk.videoCapture.cameras.FlashController;

import java.nio.ByteBuffer;

public class Camera2PictureControl {
    /**
     * Either ImageFormat.JPEG or ImageFormat.YUV_420_888; it sets the reader's format and decides
     * whether processJpeg or processYuv handles an image.
     */
    private int imageFormat;
    /**
     * Cleared by configure when the picture size is null or has a zero side, and nothing in this
     * class sets it back to true; while false, getSurface returns null and takePicture returns
     * false.
     */
    private boolean available = true;
    private Camera2Session cameraSession;
    /**
     * Supplies the current zoom crop region so the still capture crops the sensor the same way the
     * repeating request does.
     */
    private Camera2ZoomControl cropProvider;

    private ImageReader imageReader;
    /**
     * Held from takePicture until the first processed image or a failed capture reports stats,
     * then set to null so each call is answered once.
     */
    private CameraController.TakePictureCallback pictureCallback;

    private CameraSize pictureSize;
    private CameraSize frameSize;
    /**
     * Passed to CameraRotationUtils.applyScale together with frameSize for every delivered picture
     * frame.
     */
    protected float scale = 1f;
    /**
     * True when the reader must be built again; it starts true, configure sets it when the picture
     * size or format differs from the previous one, and getSurface clears it.
     */
    private boolean sizeChanged = true;
    private boolean noExif;

    /**
     * SystemClock uptime at the last takePicture, used to report how long the system capture took.
     */
    private long startTimeMs = 0;
    /**
     * Set by runPrecapture when flash mode is ON; while set, PrecaptureCallback locks exposure on
     * the PRECAPTURE state instead of capturing, and it is cleared once exposure is locked or a
     * capture ends.
     */
    private boolean flashPending = false;
    /**
     * Reused across YUV captures; after each convert it exposes the Y stride and slice height of
     * the last image.
     */
    private ImageConverter frameConverter = new ImageConverter();

    public Camera2PictureControl(Camera2Session session,
                          Camera2ZoomControl cropProvider,
                          boolean useYuv, boolean noExif) {
        cameraSession = session;
        this.cropProvider = cropProvider;
        // The format chosen here is only a starting value; configure overwrites it and flags a
        // reader rebuild if it changes.
        imageFormat = useYuv ? ImageFormat.YUV_420_888 : ImageFormat.JPEG;
        this.noExif = noExif;
    }

    public void configure(CameraSize pictureSize,
                           CameraSize frameSize,
                           float scale, boolean useYUV) {
        final int imageFormat = useYUV ? ImageFormat.YUV_420_888 : ImageFormat.JPEG;
        // isEqual compares with the previously configured size, so the first configure, or a
        // switch between JPEG and YUV, makes getSurface recreate the reader.
        sizeChanged = !CameraSize.isEqual(this.pictureSize, pictureSize) || this.imageFormat != imageFormat;
        this.pictureSize = pictureSize;
        this.frameSize = frameSize;
        this.scale = scale;
        if (pictureSize == null || pictureSize.getWidth() == 0 || pictureSize.getHeight() == 0) {
            available = false;
        }

        this.imageFormat = imageFormat;
    }

    public boolean isAvailable() {
        return available;
    }

    public Surface getSurface() {
        if (!available) return null;
        // The reader holds a single image (maxImages 1) and calls imageListener on the session
        // handler, the same handler that runs the capture callbacks.
        if (imageReader == null) {
            imageReader = ImageReader.newInstance(pictureSize.getWidth(),
                    pictureSize.getHeight(), imageFormat, 1);
            imageReader.setOnImageAvailableListener(imageListener, cameraSession.handler);
        } else if (sizeChanged) {
            // The old reader is closed before the new one replaces it, so a surface returned by an
            // earlier call belongs to a closed reader.
            imageReader.close();
            imageReader = ImageReader.newInstance(pictureSize.getWidth(),
                    pictureSize.getHeight(), imageFormat, 1);
            imageReader.setOnImageAvailableListener(imageListener, cameraSession.handler);
            Log.d("Camera2PictureControl", "resize pictureImageReader size = " + pictureSize.toString() + " format = " + imageFormat);
        }
        sizeChanged = false;
        return imageReader.getSurface();
    }

    public CameraSize getPictureSize() {
        return pictureSize;
    }

    public CameraSize getFrameSize() {
        return frameSize;
    }

    public float getScale() {
        return scale;
    }

    /**
     * The next getSurface after this builds a fresh reader.
     */
    public void releaseImageReader() {
        if (imageReader != null) {
            imageReader.close();
            imageReader = null;
        }
    }

    private final ImageReader.OnImageAvailableListener imageListener = new ImageReader.OnImageAvailableListener() {
        @Override
        public void onImageAvailable(ImageReader reader) {
            Log.i("Camera2PictureControl", "ImageReader.OnImageAvailableListener");
            // Images are acquired only when the session has a frame callback to deliver to; an
            // IllegalStateException from acquireNextImage is logged and the image dropped.
            if (cameraSession.frameCallback != null) {
                try {
                    Image img = reader.acquireNextImage();
                    processImage(img);
                } catch (IllegalStateException e) {
                    Log.e("Camera2PictureControl", "ImageReader.OnImageAvailableListener error : " + e.toString());
                }
            }
        }
    };

    private void processImage(Image image) {
        // Stats shared by both formats; the system take-picture time is uptime now minus the
        // startTimeMs set by takePicture.
        TakePictureStats.Builder builder = TakePictureStats.newBuilder()
                .setPictureWidth(pictureSize.getWidth())
                .setPictureHeight(pictureSize.getHeight())
                .setTakePictureWithoutExif(noExif)
                .setZeroShutterLagEnabled(false)
                .setSystemTakePictureTimeMs(SystemClock.uptimeMillis() - startTimeMs)
                .setSystemTakePictureSucceed(true);
        // Dispatch follows the format the reader was built with.
        if (imageFormat == ImageFormat.JPEG)
            processJpeg(image, builder);
        else if (imageFormat == ImageFormat.YUV_420_888)
            processYuv(image, builder);
    }

    private void processJpeg(Image image, TakePictureStats.Builder builder) {
        Log.i("Camera2PictureControl", "Process Jpeg Image width " + image.getWidth() + " height " + image.getHeight());
        long startTimeMs = TimeUtils.currentTimestamp();
        // An image without a usable first plane returns here, before any decoding or callback.
        if (image == null || image.getPlanes() == null || image.getPlanes().length == 0 || image.getPlanes()[0] == null
                || image.getPlanes()[0].getBuffer() == null)
            return;

        ByteBuffer buffer = image.getPlanes()[0].getBuffer();
        // The JPEG bytes sit in plane 0; the decoder builds a frame carrying the session's
        // rotation and mirror, timestamped with the local startTimeMs.
        JpegDecoder jpegDecoder = new JpegDecoder(buffer);
        VideoFrame frame = jpegDecoder.decode(startTimeMs, cameraSession.computeRotation(),
                cameraSession.isMirror());
        // Exif is read from the decoder's bytes unless noExif is set; orientation is written as
        // normal because rotation is carried by the frame, and the dimensions are overwritten with
        // frameSize.
        ExifInterface exifInterface = noExif ? null : CameraMatrixUtils.createExifInterface(cameraSession.context, jpegDecoder.getData());
        if (exifInterface != null) {
            exifInterface.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_NORMAL));
            exifInterface.setAttribute(ExifInterface.TAG_IMAGE_WIDTH, String.valueOf(frameSize.getWidth()));
            exifInterface.setAttribute(ExifInterface.TAG_IMAGE_LENGTH, String.valueOf(frameSize.getHeight()));
        }

        TakePictureStats stats = builder.setUseYuvOutputForCamera2TakePicture(false)
                .setDecodeJpegPictureTimeMs(TimeUtils.currentTimestamp() - startTimeMs)
                .build();

        // Stats go out before Exif, and the callback is dropped afterwards so later images don't
        // report again.
        if (pictureCallback != null) {
            pictureCallback.onTakePictureStats(stats);
            pictureCallback.onExifReady(exifInterface);
            pictureCallback = null;
        }

        // processYuv passes strideY minus the picture width as this last argument; the decoded
        // JPEG frame passes 0.
        CameraRotationUtils.applyScale(frame, scale, frameSize, 0);
        frame.attributes.setMirror(cameraSession.isMirror()).setCameraFacing(cameraSession.getCameraFacing())
                .setIsCaptured(true).setFrameSource(VideoFrameSource.kFrameSourceTakePicture);

        Log.i("Camera2PictureControl", "Process Jpeg image buffer cost " + stats.getDecodeJpegPictureTimeMs());

        cameraSession.frameCallback.onVideoFrame(cameraSession, frame);

        // The image is closed only after the frame is delivered, which frees the single reader
        // slot; the decoder is released last.
        image.close();
        jpegDecoder.release();
    }

    private void processYuv(Image image, TakePictureStats.Builder builder) {
        // YUV needs no decoding, so decode time is reported as 0 and only stats, no Exif, reach
        // the callback.
        TakePictureStats stats = builder.setUseYuvOutputForCamera2TakePicture(true)
                .setDecodeJpegPictureTimeMs(0)
                .build();

        if (pictureCallback != null) {
            pictureCallback.onTakePictureStats(stats);
            pictureCallback = null;
        }

        long startTimeMs = TimeUtils.currentTimestamp();
        Log.i("Camera2PictureControl", "Process YUV Image width " + image.getWidth() + " height " + image.getHeight());
        // Size is bits per pixel over 8 times the picture area; YUV_420_888 counts 12 bits per
        // pixel, so a 4000x3000 picture gets 12*4000*3000/8 = 18,000,000 bytes.
        FrameBuffer frameBuffer = new FrameBuffer(ImageFormat.getBitsPerPixel(ImageFormat.YUV_420_888) *
                pictureSize.getWidth() * pictureSize.getHeight() / 8);
        frameConverter.convert(image, pictureSize, frameBuffer);

        int sliceHeight = frameConverter.getSliceHeight();
        int strideY = frameConverter.getStrideY();
        // The frame width is the Y row stride rather than the picture width, so each row includes
        // any padding the converter reported.
        VideoFrame frame = VideoFrame.fromCpuFrame(frameBuffer,
                strideY,
                pictureSize.getHeight(),
                sliceHeight, startTimeMs)
                .withTransform(Transform.newBuilder()
                        .setRotation(cameraSession.computeRotation())
                        .setMirror(cameraSession.isMirror())
                        .build());

        frame.attributes.setCameraMetadata(cameraSession.metadataBuilder.build());
        frame.attributes.setCameraFacing(cameraSession.getCameraFacing())
                .setIsCaptured(true);
        // The padding strideY minus width is passed along; a 4000-wide picture with stride 4032
        // passes 32.
        CameraRotationUtils.applyScale(frame, scale, frameSize, strideY - pictureSize.getWidth());
        frame.attributes.setColorSpace(ColorSpace.kBt601FullRange)
                .setMirror(cameraSession.isMirror()).setFrameSource(VideoFrameSource.kFrameSourceTakePicture);

        Log.i("Camera2PictureControl", "Process YUV image buffer cost " + (TimeUtils.currentTimestamp() - startTimeMs));
        cameraSession.frameCallback.onVideoFrame(cameraSession, frame);
        image.close();
    }

    public boolean takePicture(CameraController.TakePictureCallback callback) {
        // Returns false without capturing when unavailable; otherwise true at once, while the
        // capture itself finishes asynchronously on the session handler.
        if (!available)
            return false;
        startTimeMs = SystemClock.uptimeMillis();
        pictureCallback = callback;
        flashPending = false;
        // Only flash ON or AUTO goes through precapture; focus is actively locked only if the
        // camera lists CONTROL_AF_MODE_AUTO among its AF modes.
        if (cameraSession.getFlashController().getFlashMode() == FlashController.FlashMode.FLASH_MODE_ON ||
                cameraSession.getFlashController().getFlashMode() == FlashController.FlashMode.FLASH_MODE_AUTO) {
            int[] modes = cameraSession.characteristics
                    .get(CameraCharacteristics.CONTROL_AF_AVAILABLE_MODES);
            boolean needLockFocus = CameraMatrixUtils.contains(modes, CameraCharacteristics.CONTROL_AF_MODE_AUTO);
            runPrecapture(needLockFocus);
        } else {
            captureStill(false);
        }
        return true;
    }

    private void runPrecapture(boolean needLockFocus) {
        // One callback instance receives the results of both the AF trigger and the AE precapture
        // trigger, so its lock flags accumulate across both.
        PrecaptureCallback callback = new PrecaptureCallback(needLockFocus);
        try {
            if (needLockFocus) {
                cameraSession.requestBuilder.set(CaptureRequest.CONTROL_AF_TRIGGER, CameraMetadata.CONTROL_AF_TRIGGER_START);
                cameraSession.captureSession.capture(cameraSession.requestBuilder.build(), callback, cameraSession.handler);

                // The trigger is reset in the shared builder right after being sent, so later
                // requests built from it don't restart focus.
                cameraSession.requestBuilder.set(CaptureRequest.CONTROL_AF_TRIGGER, CameraMetadata.CONTROL_AF_TRIGGER_IDLE);
            }

            // The AE precapture trigger is sent with the current flash mode applied to the shared
            // builder.
            cameraSession.getFlashController().applyFlashMode(cameraSession.requestBuilder);
            cameraSession.requestBuilder.set(CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER, CameraMetadata.CONTROL_AE_PRECAPTURE_TRIGGER_START);
            cameraSession.captureSession.capture(cameraSession.requestBuilder.build(), callback, cameraSession.handler);

            // With flash ON the START trigger stays in the builder and flashPending makes the
            // callback lock exposure when AE reports PRECAPTURE; with AUTO the trigger returns to
            // IDLE and the flash mode is reset immediately.
            if (cameraSession.getFlashController().getFlashMode()
                    == FlashController.FlashMode.FLASH_MODE_ON) {
                flashPending = true;
            } else {
                cameraSession.requestBuilder
                        .set(CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER,
                                CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER_IDLE);
                cameraSession.getFlashController().resetFlashMode(cameraSession.requestBuilder);
            }

        } catch (CameraAccessException e) {
            // Errors here are only logged or printed; no failure stats reach the picture callback
            // from this path.
            Log.e("Camera2PictureControl", "take picture error.");
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    /**
     * autoFlash is the FLASH_REQUIRED state seen during precapture, or false for a direct capture,
     * and is passed on to applyCaptureFlash.
     */
    private void captureStill(boolean autoFlash) {
        try {
            CaptureRequest.Builder captureBuilder =
                    cameraSession.cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_STILL_CAPTURE);
            // The target is the reader built by getSurface, so getSurface must have run before a
            // capture.
            captureBuilder.addTarget(imageReader.getSurface());

            captureBuilder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE);

            cameraSession.getFlashController().applyFlashMode(captureBuilder);
            cameraSession.getFlashController().applyCaptureFlash(captureBuilder, autoFlash);
            // Orientation stays 0 because rotation from computeRotation is applied to the decoded
            // frame instead.
            captureBuilder.set(CaptureRequest.JPEG_ORIENTATION, 0);
            CameraCaptureSession.CaptureCallback callback = new CameraCaptureSession.CaptureCallback() {
                @Override
                public void onCaptureCompleted(CameraCaptureSession session, CaptureRequest request,
                                               TotalCaptureResult result) {
                    Log.d("Camera2PictureControl", "captured!!!");
                    // Completion clears the flash state and unlocks AF and AE, which also restarts
                    // the repeating request stopped below.
                    flashPending = false;
                    resetAfterCapture();
                }
            };

            // A null crop region leaves the template's default crop; otherwise the still uses the
            // current zoom crop.
            if (cropProvider.getCropRegion() != null)
                captureBuilder.set(CaptureRequest.SCALER_CROP_REGION, cropProvider.getCropRegion());

            Log.i("Camera2PictureControl", "Max Images: " + imageReader.getMaxImages());
            Log.i("Camera2PictureControl", "captureStillPicture capture");
            // The repeating request is stopped so the still capture runs alone; resetAfterCapture
            // restarts it.
            cameraSession.captureSession.stopRepeating();
            cameraSession.captureSession.capture(captureBuilder.build(), callback, cameraSession.handler);
        } catch (CameraAccessException e) {
            e.printStackTrace();
            onCaptureStillFailed();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            onCaptureStillFailed();
        } catch (IllegalStateException e) {
            e.printStackTrace();
            onCaptureStillFailed();
        }
    }

    /**
     * Failure path for captureStill: it undoes the AF and AE locks and restarts the repeating
     * request like a completed capture, then reports an unsuccessful capture with its elapsed time
     * once and drops the callback.
     */
    private void onCaptureStillFailed() {
        flashPending = false;
        resetAfterCapture();
        if (pictureCallback != null) {
            pictureCallback.onTakePictureStats(TakePictureStats.newBuilder()
                    .setSystemTakePictureTimeMs(SystemClock.uptimeMillis() - startTimeMs)
                    .setSystemTakePictureSucceed(false)
                    .build());
            pictureCallback = null;
        }
    }

    /**
     * Called from PrecaptureCallback when AE enters PRECAPTURE with flash ON; it replaces the
     * repeating request with one that holds AE locked and reports to a new callback.
     */
    private void lockExposure() {
        Log.d("Camera2PictureControl", "lockExposure");
        int[] modes = cameraSession.characteristics
                .get(CameraCharacteristics.CONTROL_AF_AVAILABLE_MODES);
        boolean needLockFocus = CameraMatrixUtils.contains(modes, CameraCharacteristics.CONTROL_AF_MODE_AUTO);
        // The new callback starts with its own lock flags derived from AF support, so it captures
        // once AE reports locked and, if focus must lock, AF reports a settled state.
        PrecaptureCallback callback = new PrecaptureCallback(needLockFocus);
        // Marked as listening so that callback never installs its own repeating request, since
        // this method installs one below.
        callback.listening = true;

        // auto exposure
        cameraSession.requestBuilder
                .set(CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER,
                        CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER_IDLE);
        cameraSession.requestBuilder.set(CaptureRequest.CONTROL_AE_LOCK, true);

        try {
            CaptureRequest request = cameraSession.requestBuilder.build();
            cameraSession.captureSession.setRepeatingRequest(request, callback, cameraSession.handler);
        } catch (CameraAccessException e) {
            Log.e("Camera2PictureControl", "lockExposure error:" + e.toString());
            e.printStackTrace();
        } catch (IllegalStateException e) {
            Log.e("Camera2PictureControl", "lockExposure error:" + e.toString());
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            Log.e("Camera2PictureControl", "lockExposure error:" + e.toString());
            e.printStackTrace();
        }
    }

    private void resetAfterCapture() {
        // cancel auto focus
        cameraSession.requestBuilder.set(CaptureRequest.CONTROL_AF_TRIGGER, CameraMetadata.CONTROL_AF_TRIGGER_CANCEL);

        cameraSession.requestBuilder.set(CaptureRequest.CONTROL_AE_LOCK, false);
        try {
            // Without a capture session the single capture is skipped, but startRepeatingRequest
            // is still called.
            if (cameraSession.captureSession != null) {
                cameraSession.captureSession.capture(cameraSession.requestBuilder.build(), null, cameraSession.handler);
            }
        } catch (CameraAccessException e) {
            Log.e("Camera2PictureControl", "take picture error.");
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }

        // The trigger is cleared to null so the restarted repeating request doesn't send CANCEL
        // with every frame.
        cameraSession.requestBuilder.set(CaptureRequest.CONTROL_AF_TRIGGER, null);
        cameraSession.startRepeatingRequest();
    }

    /**
     * Follows capture results through the AF and AE precapture states and issues at most one
     * captureStill per instance.
     */
    private class PrecaptureCallback extends CameraCaptureSession.CaptureCallback {
        private boolean afLocked;
        private boolean aeLocked = false;
        private boolean flashRequired = false;
        private boolean captured = false;
        private boolean listening = false;

        PrecaptureCallback(boolean needWaitforLock) {
            // Without focus locking both AE and AF count as settled from the start, so the first
            // result outside the PRECAPTURE state triggers the capture.
            aeLocked = afLocked = !needWaitforLock;
        }

        @Override
        public void onCaptureProgressed(CameraCaptureSession session, CaptureRequest request, CaptureResult partialResult) {

        }

        @Override
        public void onCaptureCompleted(CameraCaptureSession session, CaptureRequest request, TotalCaptureResult result) {
            checkState(result);
        }

        private void checkState(CaptureResult result) {
            // Either state can be null in a result; each null check then simply skips that branch.
            Integer afState = result.get(CaptureResult.CONTROL_AF_STATE);
            Integer aeState = result.get(CaptureResult.CONTROL_AE_STATE);

            if (aeState != null)
                Log.d("Camera2PictureControl", "aeState = " + aeState);
            if (afState != null)
                Log.d("Camera2PictureControl", "afState = " + afState);

            // auto focus control
            if (afState != null && (afState == CaptureResult.CONTROL_AF_STATE_FOCUSED_LOCKED ||
                    afState == CaptureResult.CONTROL_AF_STATE_NOT_FOCUSED_LOCKED ||
                    afState == CaptureResult.CONTROL_AF_STATE_PASSIVE_FOCUSED))
                afLocked = true;

            // flash control
            if (aeState != null && aeState == CaptureRequest.CONTROL_AE_STATE_FLASH_REQUIRED)
                flashRequired = true;

            // No capture is taken during PRECAPTURE: with flash ON exposure is locked first,
            // otherwise later results are followed through the repeating request.
            if (aeState != null && aeState == CaptureResult.CONTROL_AE_STATE_PRECAPTURE) {
                if (flashPending) {
                    lockExposure();
                    flashPending = false;
                } else if (!captured) {
                    listenForResults();
                }
                return;
            }

            // auto exposure control
            if (aeState != null && (aeState == CaptureResult.CONTROL_AE_STATE_CONVERGED ||
                            aeState == CaptureResult.CONTROL_AE_STATE_LOCKED) &&
                    !flashPending) {
                aeLocked = true;
            }

            Log.d("Camera2PictureControl", "aeLocked = " + aeLocked + " afLocked = " + afLocked + " captured = " + captured);
            // captured stops a second captureStill from later results of the same repeating
            // request.
            if (aeLocked && afLocked && !captured) {
                captureStill(flashRequired);
                captured = true;
            } else if (!captured && !flashPending) {
                listenForResults();
            }
        }

        /**
         * Installs the shared builder as the repeating request with this callback, at most once
         * per instance, so later results keep arriving here.
         */
        private void listenForResults() {
            if (listening) return;
            listening = true;
            try {
                cameraSession.captureSession.setRepeatingRequest(cameraSession.requestBuilder.build(), this, cameraSession.handler);
            } catch (CameraAccessException e) {
                Log.e("Camera2PictureControl", "listenForResults error:" + e.toString());
            } catch (IllegalStateException e) {
                Log.e("Camera2PictureControl", "listenForResults error:" + e.toString());
            } catch (IllegalArgumentException e) {
                Log.e("Camera2PictureControl", "listenForResults error:" + e.toString());
            }
        }
    }
}
