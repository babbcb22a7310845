/*
 * Serializes the default pipeline config and default capture config to bytes, parses them back,
 * and checks selected fields. Only the target fps is set by hand. Every other checked value is a
 * builder default and must survive the round trip.
 */
package com.kwai.camerasdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.kwai.camerasdk.models.AdaptiveResolution;
import com.kwai.camerasdk.models.CameraApiVersion;
import com.kwai.camerasdk.models.DaenerysCaptureConfig;
import com.kwai.camerasdk.models.DaenerysConfig;
import org.junit.Test;

/** The pipeline and capture defaults, built from the protobuf models, survive the wire format. */
public class DaenerysConfigBuilderTest {

  @Test
  public void defaultConfigsRoundTrip() throws Exception {
    // toByteArray followed by parseFrom checks the values in their wire form, not just the
    // builder's in-memory state.
    DaenerysConfig config = DaenerysConfig.parseFrom(
        DaenerysConfigBuilder.defaultBuilder().setTargetFps(24).build().toByteArray());
    // 24 comes from setTargetFps above, and the values checked below are defaults.
    assertEquals(24, config.getTargetFps());
    assertEquals(44100, config.getAudioSampleRate());
    assertEquals(AdaptiveResolution.k360P, config.getMinAdaptiveResolution());
    assertTrue(config.getUseHardwareEncoder());
    assertEquals(199, config.getFaceDetectorMinFaceSize());

    DaenerysCaptureConfig capture = DaenerysCaptureConfig.parseFrom(
        DaenerysConfigBuilder.defaultCaptureConfigBuilder().build().toByteArray());
    assertTrue(capture.getUseFrontCamera());
    assertEquals(720, capture.getResolutionWidth());
    assertEquals(1280, capture.getResolutionHeight());
    assertEquals(5000, capture.getMaxSystemTakePictureTimeMs());
    assertEquals(CameraApiVersion.kAndroidCameraAuto, capture.getCameraApiVersion());
  }
}
