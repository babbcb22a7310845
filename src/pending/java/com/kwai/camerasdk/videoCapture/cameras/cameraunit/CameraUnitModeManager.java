/*
 * Holds the per-camera settings of a camera-unit session and turns device info into preview,
 * picture and video sizes, field of view and focal length. configureResolution feeds the results
 * of getPreviewSizes and getPictureSizes to a ResolutionSelector, then copies its choices into the
 * size, scale and frame-rate fields. getSurface lazily builds a YUV frame producer on the shared
 * handler. Each frame it yields is rotated, mirrored for the front camera, tagged with the view
 * angle and cropped by the chosen sizes before reaching the listener. deviceInfo, mode and the
 * size flags must be set before configureResolution runs.
 */
package com.kwai.camerasdk.videoCapture.cameras.cameraunit;

import android.content.Context;
import android.hardware.camera2.CameraCharacteristics;
import android.os.Handler;
import android.util.Range;
import android.util.Size;
import android.util.SizeF;
import android.view.Surface;

import com.coloros.ocs.camera.CameraDeviceInfo;
import com.kwai.camerasdk.log.Log;
import com.kwai.camerasdk.models.CameraOutputDataType;
import com.kwai.camerasdk.models.Transform;
import com.kwai.camerasdk.utils.CameraSize;
import com.kwai.camerasdk.video.VideoFrame;
import com.kwai.camerasdk.videoCapture.cameras.CameraFrameProducer;
import com.kwai.camerasdk.videoCapture.cameras.CameraMode;
import com.kwai.camerasdk.videoCapture.cameras.CameraRotationUtils;
import com.kwai.camerasdk.videoCapture.cameras.ResolutionSelector;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CameraUnitModeManager {
  private static String                             logTag = "CameraUnitModeManager";
  private Handler                                   handler;
  private Context                                   context;
  private CameraFrameProducer.CameraFrameListener   listener;
  private CameraFrameProducer                       frameProducer;
  public CameraMode                                 mode;

  public float                                      frameRate;
  public Map<String, String>                        extraParams;
  public String                                     cameraId;

  public CameraDeviceInfo deviceInfo;
  protected CameraSize previewSize;
  protected CameraSize frameSize;
  public CameraSize    encodeSize;
  public CameraSize    pictureSize;

  /**
   * Scale chosen by the selector, used when cropping each frame.
   */
  protected float             previewScale = 1f;
  public boolean              isFrontCamera;
  public boolean              useSmallPreview;

  /**
   * Frame-rate ranges filled in by the caller; getMaxFrameRate reads their upper bounds.
   */
  public ArrayList<Range<Integer>>  fpsRanges = new ArrayList<>();
  /**
   * Cached derived values; 0 means not yet computed, so each is read from device info until a
   * positive value is obtained.
   */
  private float                     cachedViewAngle = 0.f;
  private float                     cachedFocalLength = 0.f;
  public boolean                    recordHighRes = false;
  public boolean                    photoHighRes = false;

  CameraUnitModeManager(Handler handler, Context context, CameraFrameProducer.CameraFrameListener listener) {
    this.handler = handler;
    this.listener = listener;
    this.context = context;
  }

  void releaseFrameProducer() {
    // Releasing and nulling the producer lets the next getSurface build a fresh one.
    if (frameProducer != null) {
      frameProducer.release();
      frameProducer = null;
    }
  }

  private CameraFrameProducer getOrCreateFrameProducer() {
    if (frameProducer == null) {
      frameProducer = new CameraFrameProducer(null, CameraOutputDataType.kCameraOutputDataTypeYuv, handler);
      frameProducer.setFrameListener(new CameraFrameProducer.CameraFrameListener() {
        @Override
        public void onError(Exception e) {
          if (listener != null) {
            listener.onError(e);
          }
        }

        @Override
        public void onFrame(VideoFrame videoFrame) {
          // Rotation combines display and sensor orientation, and front-camera frames are also
          // mirrored.
          VideoFrame transformedFrame = videoFrame.withTransform(
              Transform.newBuilder()
                  .setRotation(getDisplayRotation())
                  .setMirror(isFrontCamera)
                  .build());
          transformedFrame.attributes.setFov(getHorizontalViewAngle());
          transformedFrame.attributes.setIsFrontCamera(isFrontCamera);
          // The last argument is the delivered frame width minus the chosen preview width; for
          // example, 1920 against 1920 gives 0.
          CameraRotationUtils.applyCrop(transformedFrame, previewScale, frameSize, videoFrame.width - previewSize.getWidth());
          if ( listener != null ) {
            listener.onFrame(transformedFrame);
          }
        }
      });
    }
    return frameProducer;
  }

  public void configureResolution() {
    // getSensorOrientation unboxes the characteristic, so deviceInfo must be non-null here.
    boolean isSwapSize = CameraRotationUtils.needSwapWidthHeight(getSensorOrientation());
    CameraSize[] previewSizes = getPreviewSizes();
    CameraSize[] pictureSizes = getPictureSizes();
    ResolutionSelector selector = new ResolutionSelector(mode, isSwapSize, previewSizes, pictureSizes);
    applySelection(selector);
  }

  void applySelection(ResolutionSelector selector) {
    previewSize = selector.getPreviewSize();
    frameSize = selector.getFrameSize();
    previewScale = selector.getPreviewScale();
    encodeSize = selector.getEncodeSize();
    pictureSize = selector.getPictureSize();
    frameRate = selector.getFrameRate();
  }

  public int getSensorOrientation()
  {
    return deviceInfo.get(CameraCharacteristics.SENSOR_ORIENTATION);
  }

  public CameraSize[] getPreviewSizes() {
    CameraSize[] cameraSizes = new CameraSize[0];
    if (deviceInfo != null) {
      // The argument 3 and extraParams are passed straight to the device info query.
      List<Size> previewSizeList = deviceInfo.getSupportPreviewSize(3, extraParams);
      if( previewSizeList == null || previewSizeList.size() == 0) {
        Log.e(logTag, "getSupportPreviewSize is null");
      } else {
        cameraSizes = new CameraSize[previewSizeList.size()];
        for( int idx = 0; idx < previewSizeList.size(); idx++) {
          cameraSizes[idx] = new CameraSize(previewSizeList.get(idx).getWidth(), previewSizeList.get(idx).getHeight());
        }
      }
    }
    else {
      Log.e(logTag, "getPreviewSizes in wrong state");
    }
    if( cameraSizes.length != 0) {
      // Small preview narrows the list to a single 720x1280 entry. When needSwapWidthHeight holds
      // for the sensor orientation, the entry must instead be 1280 wide and 720 high. With no
      // match, the full list is returned.
      if( useSmallPreview ) {
        CameraSize smallPreviewSize = new CameraSize(720, 1280);
        for( CameraSize size : cameraSizes ) {
          if( CameraRotationUtils.needSwapWidthHeight(getSensorOrientation()) ) {
            if( size.getHeight() == smallPreviewSize.getWidth() && size.getWidth() == smallPreviewSize.getHeight() ) {
              return new CameraSize[]{size};
            }
          } else if( size.getHeight() == smallPreviewSize.getHeight() && size.getWidth() == smallPreviewSize.getWidth() ) {
              return new CameraSize[]{size};
          }
        }
      }
      else {
        CameraSize wantedResolution = new CameraSize(1080, 1920);
        // With either high-res flag, the list narrows to a single 1080x1920 entry by the same swap
        // rule. Without the flags, or with no match, all sizes are kept.
        if( recordHighRes || photoHighRes ) {
          for( CameraSize size : cameraSizes ) {
            if( CameraRotationUtils.needSwapWidthHeight(getSensorOrientation()) ) {
              if( size.getHeight() == wantedResolution.getWidth() && size.getWidth() == wantedResolution.getHeight() ) {
                return new CameraSize[]{size};
              }
            } else if( size.getHeight() == wantedResolution.getHeight() && size.getWidth() == wantedResolution.getWidth() ) {
              return new CameraSize[]{size};
            }
          }
        }
      }
    }

    return cameraSizes;
  }

  public CameraSize[] getPictureSizes() {
    if (deviceInfo != null) {
      List<Size> listSize = deviceInfo.getSupportPictureSize(extraParams);
      if( listSize == null ) {
        // With no picture list, the preview sizes stand in, possibly already narrowed to one entry
        // by the rules above.
        return getPreviewSizes();
      }
      CameraSize[] sizes = new CameraSize[listSize.size()];
      for( int idx = 0; idx < listSize.size(); idx ++ ) {
        sizes[idx] = new CameraSize(listSize.get(idx).getWidth(), listSize.get(idx).getHeight());
      }
      return sizes;
    }
    else {
      Log.e(logTag, "getPreviewSizes in wrong state");
    }

    return new CameraSize[0];
  }

  public CameraSize[] getVideoSizes() {
    if (deviceInfo != null) {
      List<Size> listSize = deviceInfo.getSupportVideoSize();
      if( listSize == null ) {
        return new CameraSize[0];
      }
      CameraSize[] sizes = new CameraSize[listSize.size()];
      for( int idx = 0; idx < listSize.size(); idx ++ ) {
        sizes[idx] = new CameraSize(listSize.get(idx).getWidth(), listSize.get(idx).getHeight());
      }
      return sizes;
    }
    else {
      Log.e(logTag, "getPreviewSizes in wrong state");
    }

    return new CameraSize[0];
  }

  public Surface getSurface() {
    // Builds the producer on first use and returns its first surface for previewSize, which is
    // whatever configureResolution last chose.
    ArrayList<Surface> surface = getOrCreateFrameProducer().getSurfaces(previewSize);
    return surface.get(0);
  }

  public float getFocalLength() {
    if( deviceInfo == null ) {
      // just in case
      return 4.6f;
    }
    // The first listed focal length is cached; when none is positive, 4.6 is used.
    if( cachedFocalLength <= 0.f ) {
      float[] focalLengths = deviceInfo.get(CameraCharacteristics.LENS_INFO_AVAILABLE_FOCAL_LENGTHS);
      if( focalLengths != null && focalLengths.length > 0 ) {
        cachedFocalLength = focalLengths[0];
      }
    }
    if( cachedFocalLength <= 0.f ) {
      // just in case
      cachedFocalLength = 4.6f;
    }
    // Logged on every call, including cached ones.
    Log.e(logTag, "Focal length: " + cachedFocalLength);
    return cachedFocalLength;
  }

  public float getHorizontalViewAngle() {
    if( deviceInfo == null ) {
      return 65.0f;
    }
    // If the physical size is missing, the angle stays 0, so it is retried on each call and 0 is
    // returned.
    if( cachedViewAngle <= 0.f ) {

      if (deviceInfo != null) {
        SizeF physical_size = deviceInfo.get(CameraCharacteristics.SENSOR_INFO_PHYSICAL_SIZE);
        float focal_length = getFocalLength();
        // horizontal field of view from the sensor width and the focal length
        if (physical_size != null && focal_length > 0.0f) {
          // Example: a sensor 6.4 wide with a focal length of 4.6 gives 2 * atan(6.4 / 9.2), about
          // 2 * 34.8 = 69.7 degrees.
          cachedViewAngle =
              (float) Math.toDegrees((float) (2.0 * Math.atan(physical_size.getWidth() / (focal_length * 2.0f))));
        }
      } else {
        Log.e(logTag, "getHorizontalViewAngle: characteristics is null ");
        cachedViewAngle = 0;
      }
      Log.e(logTag, "horizontalViewAngle: " + cachedViewAngle);
    }

    // Any angle above 100 degrees is replaced by 65.
    if( cachedViewAngle > 100 ) {
      // just in case
      Log.e(logTag, "getHorizontalViewAngle error value : " + cachedViewAngle );
      cachedViewAngle = 65;
    }
    return cachedViewAngle;
  }

  public int getMaxFrameRate() {
    if( fpsRanges == null ) {
      return 0;
    }
    int max_fps = 0;
    // An empty list gives 0.
    for(Range<Integer> r : fpsRanges) {
      if( r.getUpper() > max_fps ) {
        max_fps = r.getUpper();
      }
    }
    return max_fps;
  }

  protected int getDisplayRotation() {
    int rotation = CameraRotationUtils.getDisplayRotation(context);
    // The back camera counts display rotation in the opposite direction before the sensor
    // orientation is added.
    rotation = isFrontCamera ? rotation : (360 - rotation);

    // Without device info, 270 is assumed for the front camera and 90 for the back. For example,
    // back camera, display 0, sensor 90 gives (360 + 90) % 360 = 90. Front camera, display 90,
    // sensor 270 gives 360 % 360 = 0.
    int sensorOrientation = deviceInfo == null ? (isFrontCamera ? 270 : 90) : deviceInfo.get(CameraCharacteristics.SENSOR_ORIENTATION);
    return (rotation + sensorOrientation) % 360;
  }
}
