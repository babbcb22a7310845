/*
 * Holds 49 boolean, int, float, enum and string settings as an immutable protocol buffer message
 * with proto3 rules, plus a mutable Builder that assembles one. Bytes come in through the static
 * parseFrom methods, which hand a CodedInputStream to PARSER; its parsePartialFrom runs the
 * private parsing constructor, which routes each wire tag into a private field. Output goes
 * through writeTo and getSerializedSize, which must apply the same skip-if-default tests, and
 * equals and hashCode cover the same fields plus any retained unknown fields. Builders come from
 * newBuilder or toBuilder, take values through setters and mergeConfig, and buildPartial copies
 * every field into a new message.
 */
package com.kwai.camerasdk.models;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.UnknownFieldSet;

/**
 * No field tracks presence, so a field holding its default value cannot be told apart from one
 * that was never set, and such a field is left out of the serialized bytes. Only the parsing
 * constructor and Builder.buildPartial assign the fields; after either returns, the shown code
 * never changes them, which is what lets size and hash results be cached.
 */
public final class DaenerysConfig extends GeneratedMessageV3 implements CameraApiCheckResultOrBuilder {
  private static final long serialVersionUID = 0L;
  /**
   * Used only by Builder.buildPartial. The superclass constructor takes over the builder's unknown
   * fields, and buildPartial then copies each known field across by hand.
   */
  private DaenerysConfig(com.google.protobuf.GeneratedMessageV3.Builder<?> builder) {
    super(builder);
  }
  /**
   * Sets the enum and string fields to their zero defaults; the booleans, ints and the float get
   * Java's own defaults of false, 0 and 0.0f. DEFAULT_INSTANCE and the parsing constructor both
   * start from this state.
   */
  private DaenerysConfig() {
    glsyncTestResult_ = 0;
    business_ = 0;
    minAdaptiveResolution_ = 0;
    videoCodecConfig_ = "";
    audioProfile_ = 0;
    audioCodec_ = 0;
    statsSessionId_ = "";
  }

  /**
   * The protobuf runtime calls this factory when it needs an empty instance reflectively. The
   * parameter only keeps the signature apart from other overloads.
   */
  @Override
  @SuppressWarnings({"unused"})
  protected Object newInstance(
      UnusedPrivateParameter unused) {
    return new DaenerysConfig();
  }

  /**
   * Returns the tags the parser did not map to a known field. writeTo emits them again after the
   * known fields, so a message parsed from newer data and written back still carries them.
   */
  @Override
  public final UnknownFieldSet
  getUnknownFields() {
    return this.unknownFields;
  }
  /**
   * Reads tags until tag 0 (end of input) or until parseUnknownField reports an end-group tag.
   * Each tag is the field number shifted left three bits, OR'd with the wire type. So case 824 is
   * 103 << 3 | 0 (varint targetFps), case 837 is 104 << 3 | 5 (32-bit float) and case 1666 is 208
   * << 3 | 2 (length-delimited string).
   */
  private DaenerysConfig(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    this();
    // A null registry fails here at once rather than later inside parseUnknownField.
    if (extensionRegistry == null) {
      throw new NullPointerException();
    }
    // Collects every tag that matches no case. It is built in the finally block, so a failed parse
    // still leaves a complete unknown-field set on the partial message.
    com.google.protobuf.UnknownFieldSet.Builder unknownFields =
        com.google.protobuf.UnknownFieldSet.newBuilder();
    try {
    boolean done = false;
    while (!done) {
      int tag = input.readTag();
      // A known field number arriving with a different wire type produces a tag that no case
      // matches. It falls to default and is kept as an unknown field instead of being decoded. A
      // tag seen twice simply overwrites the first value, so the last occurrence wins.
      switch (tag) {
        case 0:
          done = true;
          break;
        default: {
          // parseUnknownField returns false on an end-group tag, and that ends this message's loop
          // without consuming further input.
          if (!parseUnknownField(
              input, unknownFields, extensionRegistry, tag)) {
            done = true;
          }
          break;
        }
        // Tag 8 is field 1 with wire type 0 (varint): 1 << 3 | 0.
        case 8: {
          // The raw number is stored without checking it against GLSyncTestResult. A number from a
          // newer schema therefore survives and is written back unchanged, and only the typed
          // getter maps it to UNRECOGNIZED.
          int rawValue = input.readEnum();

          glsyncTestResult_ = rawValue;
          break;
        }
        // Tag 16 is field 2 as a varint; a bool is a one-byte varint where any nonzero value reads
        // as true.
        case 16: {

          enableRecordRawVideo_ = input.readBool();
          break;
        }
        case 24: {
          int rawValue = input.readEnum();

          business_ = rawValue;
          break;
        }
        case 32: {

          enableSingleThreadRenderThread_ = input.readBool();
          break;
        }
        case 40: {

          enableOpengles3_ = input.readBool();
          break;
        }
        case 48: {

          enableSmartlyAdjustThreadPriority_ = input.readBool();
          break;
        }
        case 56: {

          enableFrameMonitor_ = input.readBool();
          break;
        }
        case 64: {

          // readInt32 keeps the low 32 bits of the varint, so the ten-byte encoding of -1 reads
          // back as -1.
          subPipelineCount_ = input.readInt32();
          break;
        }
        case 72: {

          enableKgpu_ = input.readBool();
          break;
        }
        case 80: {

          enableRecordMultiCamera_ = input.readBool();
          break;
        }
        // Fields from 103 up have tags of at least 824, which need two varint bytes. Fields 1 to
        // 10 above fit in one byte.
        case 824: {

          targetFps_ = input.readInt32();
          break;
        }
        case 837: {

          // Wire type 5 means four little-endian bytes, not a varint, so this float always takes
          // exactly four bytes after its tag.
          dropResolutionLimitRatio_ = input.readFloat();
          break;
        }
        case 840: {

          enableAdaptiveResolution_ = input.readBool();
          break;
        }
        case 848: {
          int rawValue = input.readEnum();

          minAdaptiveResolution_ = rawValue;
          break;
        }
        case 864: {

          enableBlackImageChecker_ = input.readBool();
          break;
        }
        case 872: {

          enableFrameAdapter_ = input.readBool();
          break;
        }
        case 880: {

          multiThreadProcess_ = input.readBool();
          break;
        }
        case 888: {

          syncRenderThread_ = input.readBool();
          break;
        }
        case 896: {

          enableRenderThread2_ = input.readBool();
          break;
        }
        // Tag 1608 is 201 << 3 | 0, the first of the 2xx group of fields.
        case 1608: {

          useHardwareEncoder_ = input.readBool();
          break;
        }
        case 1616: {

          // The wire type is uint32 but the value lands in a signed int: 3000000000 on the wire
          // reads back as -1294967296, and writeUInt32 turns it back into the same bytes.
          videoBitrateKbps_ = input.readUInt32();
          break;
        }
        case 1624: {

          audioSampleRate_ = input.readUInt32();
          break;
        }
        case 1632: {

          audioChannelCount_ = input.readUInt32();
          break;
        }
        case 1640: {

          audioBytesPerSample_ = input.readUInt32();
          break;
        }
        case 1648: {

          audioBitrateKbps_ = input.readUInt32();
          break;
        }
        case 1656: {

          lockResolutionWhileRecording_ = input.readBool();
          break;
        }
        case 1666: {
          // readStringRequireUtf8 rejects malformed UTF-8 with InvalidProtocolBufferException.
          // Straight after parsing, the field therefore holds a decoded String, not a ByteString.
          java.lang.String s = input.readStringRequireUtf8();

          videoCodecConfig_ = s;
          break;
        }
        case 1672: {

          enableDelayEncodeFrame_ = input.readBool();
          break;
        }
        case 1680: {

          enableEncodeH265_ = input.readBool();
          break;
        }
        // Same raw-number handling as field 1: an AudioProfile number with no matching constant is
        // kept as it is.
        case 1704: {
          int rawValue = input.readEnum();

          audioProfile_ = rawValue;
          break;
        }
        case 1712: {
          int rawValue = input.readEnum();

          audioCodec_ = rawValue;
          break;
        }
        case 1720: {

          softwareEncoderRecordingTargetFps_ = input.readInt32();
          break;
        }
        case 1728: {

          hardwareEncoderRecordingTargetFps_ = input.readInt32();
          break;
        }
        case 1736: {

          softwareRecordMaxPixels_ = input.readInt32();
          break;
        }
        case 1744: {

          hardwareRecordMaxPixels_ = input.readInt32();
          break;
        }
        case 1752: {

          prepareMediaRecorder_ = input.readBool();
          break;
        }
        case 1760: {

          audioCutoff_ = input.readUInt32();
          break;
        }
        case 1768: {

          hardwareEncoderAlignSize_ = input.readInt32();
          break;
        }
        case 1776: {

          disableMediaRecorder_ = input.readBool();
          break;
        }
        case 1784: {

          useEglimageTextureReader_ = input.readBool();
          break;
        }
        case 1792: {

          enableEncoderFallback_ = input.readBool();
          break;
        }
        // Tag 2400 is 300 << 3 | 0, a varint int32.
        case 2400: {

          faceDetectorMinFaceSize_ = input.readInt32();
          break;
        }
        case 3208: {

          useArkit_ = input.readBool();
          break;
        }
        case 4002: {
          // Tag 4002 is 500 << 3 | 2, a length-delimited string read with the same UTF-8 check as
          // field 208.
          java.lang.String s = input.readStringRequireUtf8();

          statsSessionId_ = s;
          break;
        }
        case 4800: {

          sharePipelineCpuThread_ = input.readBool();
          break;
        }
        case 4808: {

          sharePipelineGpuThread_ = input.readBool();
          break;
        }
        case 4816: {

          enableHardwareEncoderColorSpaceSetting_ = input.readBool();
          break;
        }
        // Tag 5600 is 700 << 3 | 0; field 701 follows at 5608.
        case 5600: {

          sensorRate_ = input.readInt32();
          break;
        }
        case 5608: {

          enableFaceDetectContextThread_ = input.readBool();
          break;
        }
      }
    }
    } catch (com.google.protobuf.InvalidProtocolBufferException e) {
      throw e.setUnfinishedMessage(this);
    } catch (java.io.IOException e) {
      // Plain I/O failures are wrapped so that every parse error leaves through the one checked
      // type. unwrapIOException can later recover the original IOException.
      throw new com.google.protobuf.InvalidProtocolBufferException(
          e).setUnfinishedMessage(this);
    } finally {
      // Runs on success and on failure alike, so unknownFields is never left null, even in a
      // partial message.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
  /**
   * Descriptor taken from ModelsProto. It drives reflective field access through the accessor
   * table, and hashCode mixes it in first.
   */
  public static final com.google.protobuf.Descriptors.Descriptor
      getDescriptor() {
    return ModelsProto.internal_static_kuaishou_model_DaenerysConfig_descriptor;
  }

  /**
   * Binds the reflective accessor table to this class and its Builder.
   * ensureFieldAccessorsInitialized does the binding on the first call and returns the same table
   * afterwards.
   */
  @Override
  protected FieldAccessorTable
      internalGetFieldAccessorTable() {
    return ModelsProto.internal_static_kuaishou_model_DaenerysConfig_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            DaenerysConfig.class, DaenerysConfig.Builder.class);
  }

  /**
   * Field numbers are the identifiers on the wire and are also mixed into hashCode. Changing one
   * breaks reading of data already written under the old number.
   */
  public static final int GLSYNC_TEST_RESULT_FIELD_NUMBER = 1;
  /**
   * Holds the raw enum number rather than the enum object, so an unknown number from the wire is
   * kept intact.
   */
  private int glsyncTestResult_;
  public int getGlsyncTestResultValue() {
    return glsyncTestResult_;
  }
  /**
   * valueOf returns null for a number with no matching constant. That case maps to UNRECOGNIZED,
   * while getGlsyncTestResultValue still returns the raw number.
   */
  public GLSyncTestResult getGlsyncTestResult() {
    @SuppressWarnings("deprecation")
    GLSyncTestResult result = GLSyncTestResult.valueOf(glsyncTestResult_);
    return result == null ? GLSyncTestResult.UNRECOGNIZED : result;
  }

  public static final int ENABLE_RECORD_RAW_VIDEO_FIELD_NUMBER = 2;
  private boolean enableRecordRawVideo_;
  public boolean getEnableRecordRawVideo() {
    return enableRecordRawVideo_;
  }

  public static final int BUSINESS_FIELD_NUMBER = 3;
  private int business_;
  public int getBusinessValue() {
    return business_;
  }
  /**
   * Same mapping as getGlsyncTestResult: a number with no constant gives Business.UNRECOGNIZED,
   * never null.
   */
  public Business getBusiness() {
    @SuppressWarnings("deprecation")
    Business result = Business.valueOf(business_);
    return result == null ? Business.UNRECOGNIZED : result;
  }

  public static final int ENABLE_SINGLE_THREAD_RENDER_THREAD_FIELD_NUMBER = 4;
  private boolean enableSingleThreadRenderThread_;
  public boolean getEnableSingleThreadRenderThread() {
    return enableSingleThreadRenderThread_;
  }

  public static final int ENABLE_OPENGLES_3_FIELD_NUMBER = 5;
  private boolean enableOpengles3_;
  public boolean getEnableOpengles3() {
    return enableOpengles3_;
  }

  public static final int ENABLE_SMARTLY_ADJUST_THREAD_PRIORITY_FIELD_NUMBER = 6;
  private boolean enableSmartlyAdjustThreadPriority_;
  public boolean getEnableSmartlyAdjustThreadPriority() {
    return enableSmartlyAdjustThreadPriority_;
  }

  public static final int ENABLE_FRAME_MONITOR_FIELD_NUMBER = 7;
  private boolean enableFrameMonitor_;
  public boolean getEnableFrameMonitor() {
    return enableFrameMonitor_;
  }

  public static final int SUB_PIPELINE_COUNT_FIELD_NUMBER = 8;
  /**
   * Signed int32 on the wire. A negative count is legal here and costs ten bytes when written.
   */
  private int subPipelineCount_;
  public int getSubPipelineCount() {
    return subPipelineCount_;
  }

  public static final int ENABLE_KGPU_FIELD_NUMBER = 9;
  private boolean enableKgpu_;
  public boolean getEnableKgpu() {
    return enableKgpu_;
  }

  public static final int ENABLE_RECORD_MULTI_CAMERA_FIELD_NUMBER = 10;
  private boolean enableRecordMultiCamera_;
  public boolean getEnableRecordMultiCamera() {
    return enableRecordMultiCamera_;
  }

  public static final int TARGET_FPS_FIELD_NUMBER = 103;
  private int targetFps_;
  public int getTargetFps() {
    return targetFps_;
  }

  public static final int DROP_RESOLUTION_LIMIT_RATIO_FIELD_NUMBER = 104;
  /**
   * The only float field. equals and hashCode compare its bit pattern through floatToIntBits
   * rather than with ==.
   */
  private float dropResolutionLimitRatio_;
  public float getDropResolutionLimitRatio() {
    return dropResolutionLimitRatio_;
  }

  public static final int ENABLE_ADAPTIVE_RESOLUTION_FIELD_NUMBER = 105;
  private boolean enableAdaptiveResolution_;
  public boolean getEnableAdaptiveResolution() {
    return enableAdaptiveResolution_;
  }

  public static final int MIN_ADAPTIVE_RESOLUTION_FIELD_NUMBER = 106;
  /**
   * writeTo and getSerializedSize leave this field out when it equals the k1080P number, not when
   * it equals 0.
   */
  private int minAdaptiveResolution_;
  public int getMinAdaptiveResolutionValue() {
    return minAdaptiveResolution_;
  }
  /**
   * Maps the stored number through AdaptiveResolution.valueOf, falling back to UNRECOGNIZED for
   * numbers with no constant.
   */
  public AdaptiveResolution getMinAdaptiveResolution() {
    @SuppressWarnings("deprecation")
    AdaptiveResolution result = AdaptiveResolution.valueOf(minAdaptiveResolution_);
    return result == null ? AdaptiveResolution.UNRECOGNIZED : result;
  }

  public static final int ENABLE_BLACK_IMAGE_CHECKER_FIELD_NUMBER = 108;
  private boolean enableBlackImageChecker_;
  public boolean getEnableBlackImageChecker() {
    return enableBlackImageChecker_;
  }

  public static final int ENABLE_FRAME_ADAPTER_FIELD_NUMBER = 109;
  private boolean enableFrameAdapter_;
  public boolean getEnableFrameAdapter() {
    return enableFrameAdapter_;
  }

  public static final int MULTI_THREAD_PROCESS_FIELD_NUMBER = 110;
  private boolean multiThreadProcess_;
  public boolean getMultiThreadProcess() {
    return multiThreadProcess_;
  }

  public static final int SYNC_RENDER_THREAD_FIELD_NUMBER = 111;
  private boolean syncRenderThread_;
  public boolean getSyncRenderThread() {
    return syncRenderThread_;
  }

  public static final int ENABLE_RENDER_THREAD_2_FIELD_NUMBER = 112;
  private boolean enableRenderThread2_;
  public boolean getEnableRenderThread2() {
    return enableRenderThread2_;
  }

  public static final int USE_HARDWARE_ENCODER_FIELD_NUMBER = 201;
  private boolean useHardwareEncoder_;
  public boolean getUseHardwareEncoder() {
    return useHardwareEncoder_;
  }

  public static final int VIDEO_BITRATE_KBPS_FIELD_NUMBER = 202;
  /**
   * Wire type uint32, so values above 2147483647 appear here as negative ints.
   */
  private int videoBitrateKbps_;
  public int getVideoBitrateKbps() {
    return videoBitrateKbps_;
  }

  public static final int AUDIO_SAMPLE_RATE_FIELD_NUMBER = 203;
  /**
   * Also uint32. A common rate such as 48000 fits easily, and a varint of that size takes three
   * bytes.
   */
  private int audioSampleRate_;
  public int getAudioSampleRate() {
    return audioSampleRate_;
  }

  public static final int AUDIO_CHANNEL_COUNT_FIELD_NUMBER = 204;
  private int audioChannelCount_;
  public int getAudioChannelCount() {
    return audioChannelCount_;
  }

  public static final int AUDIO_BYTES_PER_SAMPLE_FIELD_NUMBER = 205;
  private int audioBytesPerSample_;
  public int getAudioBytesPerSample() {
    return audioBytesPerSample_;
  }

  public static final int AUDIO_BITRATE_KBPS_FIELD_NUMBER = 206;
  private int audioBitrateKbps_;
  public int getAudioBitrateKbps() {
    return audioBitrateKbps_;
  }

  public static final int LOCK_RESOLUTION_WHILE_RECORDING_FIELD_NUMBER = 207;
  private boolean lockResolutionWhileRecording_;
  public boolean getLockResolutionWhileRecording() {
    return lockResolutionWhileRecording_;
  }

  public static final int VIDEO_CODEC_CONFIG_FIELD_NUMBER = 208;
  /**
   * Holds either a String or a ByteString. The two getters below convert on demand and store the
   * converted form back here. volatile makes that stored reference visible across threads; a race
   * only repeats the conversion, since both forms carry the same text.
   */
  private volatile java.lang.Object videoCodecConfig_;
  /**
   * Once a ByteString has been decoded, the String is kept in the field, so later calls return it
   * without decoding again.
   */
  public java.lang.String getVideoCodecConfig() {
    java.lang.Object ref = videoCodecConfig_;
    if (ref instanceof java.lang.String) {
      return (java.lang.String) ref;
    } else {
      com.google.protobuf.ByteString bs =
          (com.google.protobuf.ByteString) ref;
      java.lang.String s = bs.toStringUtf8();
      videoCodecConfig_ = s;
      return s;
    }
  }
  /**
   * Encodes to UTF-8 once and keeps the ByteString. writeTo and getSerializedSize both call this
   * first to test for emptiness, which leaves the bytes ready for writing.
   */
  public com.google.protobuf.ByteString
      getVideoCodecConfigBytes() {
    java.lang.Object ref = videoCodecConfig_;
    if (ref instanceof java.lang.String) {
      com.google.protobuf.ByteString b =
          com.google.protobuf.ByteString.copyFromUtf8(
              (java.lang.String) ref);
      videoCodecConfig_ = b;
      return b;
    } else {
      return (com.google.protobuf.ByteString) ref;
    }
  }

  public static final int ENABLE_DELAY_ENCODE_FRAME_FIELD_NUMBER = 209;
  private boolean enableDelayEncodeFrame_;
  public boolean getEnableDelayEncodeFrame() {
    return enableDelayEncodeFrame_;
  }

  public static final int ENABLE_ENCODE_H265_FIELD_NUMBER = 210;
  private boolean enableEncodeH265_;
  public boolean getEnableEncodeH265() {
    return enableEncodeH265_;
  }

  public static final int AUDIO_PROFILE_FIELD_NUMBER = 213;
  private int audioProfile_;
  public int getAudioProfileValue() {
    return audioProfile_;
  }
  /**
   * An AudioProfile number with no constant returns AudioProfile.UNRECOGNIZED.
   */
  public AudioProfile getAudioProfile() {
    @SuppressWarnings("deprecation")
    AudioProfile result = AudioProfile.valueOf(audioProfile_);
    return result == null ? AudioProfile.UNRECOGNIZED : result;
  }

  public static final int AUDIO_CODEC_FIELD_NUMBER = 214;
  private int audioCodec_;
  public int getAudioCodecValue() {
    return audioCodec_;
  }
  /**
   * An AudioCodecType number with no constant returns AudioCodecType.UNRECOGNIZED.
   * getAudioCodecValue still gives the raw int.
   */
  public AudioCodecType getAudioCodec() {
    @SuppressWarnings("deprecation")
    AudioCodecType result = AudioCodecType.valueOf(audioCodec_);
    return result == null ? AudioCodecType.UNRECOGNIZED : result;
  }

  public static final int SOFTWARE_ENCODER_RECORDING_TARGET_FPS_FIELD_NUMBER = 215;
  private int softwareEncoderRecordingTargetFps_;
  public int getSoftwareEncoderRecordingTargetFps() {
    return softwareEncoderRecordingTargetFps_;
  }

  public static final int HARDWARE_ENCODER_RECORDING_TARGET_FPS_FIELD_NUMBER = 216;
  private int hardwareEncoderRecordingTargetFps_;
  public int getHardwareEncoderRecordingTargetFps() {
    return hardwareEncoderRecordingTargetFps_;
  }

  public static final int SOFTWARE_RECORD_MAX_PIXELS_FIELD_NUMBER = 217;
  private int softwareRecordMaxPixels_;
  public int getSoftwareRecordMaxPixels() {
    return softwareRecordMaxPixels_;
  }

  public static final int HARDWARE_RECORD_MAX_PIXELS_FIELD_NUMBER = 218;
  private int hardwareRecordMaxPixels_;
  public int getHardwareRecordMaxPixels() {
    return hardwareRecordMaxPixels_;
  }

  public static final int PREPARE_MEDIA_RECORDER_FIELD_NUMBER = 219;
  private boolean prepareMediaRecorder_;
  public boolean getPrepareMediaRecorder() {
    return prepareMediaRecorder_;
  }

  public static final int AUDIO_CUTOFF_FIELD_NUMBER = 220;
  /**
   * uint32 stored in a signed int, like the other audio counts and rates.
   */
  private int audioCutoff_;
  public int getAudioCutoff() {
    return audioCutoff_;
  }

  public static final int HARDWARE_ENCODER_ALIGN_SIZE_FIELD_NUMBER = 221;
  private int hardwareEncoderAlignSize_;
  public int getHardwareEncoderAlignSize() {
    return hardwareEncoderAlignSize_;
  }

  public static final int DISABLE_MEDIA_RECORDER_FIELD_NUMBER = 222;
  private boolean disableMediaRecorder_;
  public boolean getDisableMediaRecorder() {
    return disableMediaRecorder_;
  }

  public static final int USE_EGLIMAGE_TEXTURE_READER_FIELD_NUMBER = 223;
  private boolean useEglimageTextureReader_;
  public boolean getUseEglimageTextureReader() {
    return useEglimageTextureReader_;
  }

  public static final int ENABLE_ENCODER_FALLBACK_FIELD_NUMBER = 224;
  private boolean enableEncoderFallback_;
  public boolean getEnableEncoderFallback() {
    return enableEncoderFallback_;
  }

  public static final int FACE_DETECTOR_MIN_FACE_SIZE_FIELD_NUMBER = 300;
  private int faceDetectorMinFaceSize_;
  public int getFaceDetectorMinFaceSize() {
    return faceDetectorMinFaceSize_;
  }

  public static final int USE_ARKIT_FIELD_NUMBER = 401;
  private boolean useArkit_;
  public boolean getUseArkit() {
    return useArkit_;
  }

  public static final int STATS_SESSION_ID_FIELD_NUMBER = 500;
  /**
   * Same String-or-ByteString storage and lazy conversion as videoCodecConfig_.
   */
  private volatile java.lang.Object statsSessionId_;
  public java.lang.String getStatsSessionId() {
    java.lang.Object ref = statsSessionId_;
    if (ref instanceof java.lang.String) {
      return (java.lang.String) ref;
    } else {
      com.google.protobuf.ByteString bs =
          (com.google.protobuf.ByteString) ref;
      java.lang.String s = bs.toStringUtf8();
      statsSessionId_ = s;
      return s;
    }
  }
  /**
   * Encodes and stores UTF-8 bytes on the first call; writeTo reuses them through the emptiness
   * check.
   */
  public com.google.protobuf.ByteString
      getStatsSessionIdBytes() {
    java.lang.Object ref = statsSessionId_;
    if (ref instanceof java.lang.String) {
      com.google.protobuf.ByteString b =
          com.google.protobuf.ByteString.copyFromUtf8(
              (java.lang.String) ref);
      statsSessionId_ = b;
      return b;
    } else {
      return (com.google.protobuf.ByteString) ref;
    }
  }

  public static final int SHARE_PIPELINE_CPU_THREAD_FIELD_NUMBER = 600;
  private boolean sharePipelineCpuThread_;
  public boolean getSharePipelineCpuThread() {
    return sharePipelineCpuThread_;
  }

  public static final int SHARE_PIPELINE_GPU_THREAD_FIELD_NUMBER = 601;
  private boolean sharePipelineGpuThread_;
  public boolean getSharePipelineGpuThread() {
    return sharePipelineGpuThread_;
  }

  public static final int ENABLE_HARDWARE_ENCODER_COLOR_SPACE_SETTING_FIELD_NUMBER = 602;
  private boolean enableHardwareEncoderColorSpaceSetting_;
  public boolean getEnableHardwareEncoderColorSpaceSetting() {
    return enableHardwareEncoderColorSpaceSetting_;
  }

  public static final int SENSOR_RATE_FIELD_NUMBER = 700;
  private int sensorRate_;
  public int getSensorRate() {
    return sensorRate_;
  }

  public static final int ENABLE_FACE_DETECT_CONTEXT_THREAD_FIELD_NUMBER = 701;
  private boolean enableFaceDetectContextThread_;
  public boolean getEnableFaceDetectContextThread() {
    return enableFaceDetectContextThread_;
  }

  /**
   * -1 means not yet computed, 1 true, 0 false. This message has no required fields, and the shown
   * code only ever stores 1.
   */
  private byte memoizedIsInitialized = -1;
  @Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    memoizedIsInitialized = 1;
    return true;
  }

  /**
   * Writes each field in ascending field-number order, skipping any that equal their default, then
   * appends the unknown fields. Every test here must match getSerializedSize, because callers size
   * buffers and length prefixes from that method before calling this one.
   */
  @Override
  public void writeTo(CodedOutputStream output)
                      throws java.io.IOException {
    // Enum fields are skipped when they equal the number of a named default constant, here
    // kGLSyncNotTested, rather than by a literal comparison with 0.
    if (glsyncTestResult_ != GLSyncTestResult.kGLSyncNotTested.getNumber()) {
      output.writeEnum(1, glsyncTestResult_);
    }
    if (enableRecordRawVideo_ != false) {
      output.writeBool(2, enableRecordRawVideo_);
    }
    if (business_ != Business.kBusinessUnknown.getNumber()) {
      output.writeEnum(3, business_);
    }
    if (enableSingleThreadRenderThread_ != false) {
      output.writeBool(4, enableSingleThreadRenderThread_);
    }
    if (enableOpengles3_ != false) {
      output.writeBool(5, enableOpengles3_);
    }
    if (enableSmartlyAdjustThreadPriority_ != false) {
      output.writeBool(6, enableSmartlyAdjustThreadPriority_);
    }
    if (enableFrameMonitor_ != false) {
      output.writeBool(7, enableFrameMonitor_);
    }
    // A negative int32 is sign-extended to 64 bits, so -1 costs ten value bytes plus the one-byte
    // tag.
    if (subPipelineCount_ != 0) {
      output.writeInt32(8, subPipelineCount_);
    }
    if (enableKgpu_ != false) {
      output.writeBool(9, enableKgpu_);
    }
    if (enableRecordMultiCamera_ != false) {
      output.writeBool(10, enableRecordMultiCamera_);
    }
    if (targetFps_ != 0) {
      output.writeInt32(103, targetFps_);
    }
    // 0F != 0F is false for both 0.0 and -0.0, so -0.0 is not written and reads back as 0.0. NaN
    // compares unequal to 0F and is written.
    if (dropResolutionLimitRatio_ != 0F) {
      output.writeFloat(104, dropResolutionLimitRatio_);
    }
    if (enableAdaptiveResolution_ != false) {
      output.writeBool(105, enableAdaptiveResolution_);
    }
    // Skipped when the value equals the k1080P number; any other stored number is written,
    // including one with no constant.
    if (minAdaptiveResolution_ != AdaptiveResolution.k1080P.getNumber()) {
      output.writeEnum(106, minAdaptiveResolution_);
    }
    if (enableBlackImageChecker_ != false) {
      output.writeBool(108, enableBlackImageChecker_);
    }
    if (enableFrameAdapter_ != false) {
      output.writeBool(109, enableFrameAdapter_);
    }
    if (multiThreadProcess_ != false) {
      output.writeBool(110, multiThreadProcess_);
    }
    if (syncRenderThread_ != false) {
      output.writeBool(111, syncRenderThread_);
    }
    if (enableRenderThread2_ != false) {
      output.writeBool(112, enableRenderThread2_);
    }
    if (useHardwareEncoder_ != false) {
      output.writeBool(201, useHardwareEncoder_);
    }
    if (videoBitrateKbps_ != 0) {
      // writeUInt32 encodes the int's bits as unsigned. A negative int therefore becomes a
      // five-byte varint above 2147483647.
      output.writeUInt32(202, videoBitrateKbps_);
    }
    if (audioSampleRate_ != 0) {
      output.writeUInt32(203, audioSampleRate_);
    }
    if (audioChannelCount_ != 0) {
      output.writeUInt32(204, audioChannelCount_);
    }
    if (audioBytesPerSample_ != 0) {
      output.writeUInt32(205, audioBytesPerSample_);
    }
    if (audioBitrateKbps_ != 0) {
      output.writeUInt32(206, audioBitrateKbps_);
    }
    if (lockResolutionWhileRecording_ != false) {
      output.writeBool(207, lockResolutionWhileRecording_);
    }
    // getVideoCodecConfigBytes both tests for emptiness and leaves a ByteString in the field, so
    // writeString then writes those stored bytes without encoding the String again.
    if (!getVideoCodecConfigBytes().isEmpty()) {
      com.google.protobuf.GeneratedMessageV3.writeString(output, 208, videoCodecConfig_);
    }
    if (enableDelayEncodeFrame_ != false) {
      output.writeBool(209, enableDelayEncodeFrame_);
    }
    if (enableEncodeH265_ != false) {
      output.writeBool(210, enableEncodeH265_);
    }
    // AudioProfile's default constant is kAacLow; only other numbers are written.
    if (audioProfile_ != AudioProfile.kAacLow.getNumber()) {
      output.writeEnum(213, audioProfile_);
    }
    if (audioCodec_ != AudioCodecType.kFdkAac.getNumber()) {
      output.writeEnum(214, audioCodec_);
    }
    if (softwareEncoderRecordingTargetFps_ != 0) {
      output.writeInt32(215, softwareEncoderRecordingTargetFps_);
    }
    if (hardwareEncoderRecordingTargetFps_ != 0) {
      output.writeInt32(216, hardwareEncoderRecordingTargetFps_);
    }
    if (softwareRecordMaxPixels_ != 0) {
      output.writeInt32(217, softwareRecordMaxPixels_);
    }
    if (hardwareRecordMaxPixels_ != 0) {
      output.writeInt32(218, hardwareRecordMaxPixels_);
    }
    if (prepareMediaRecorder_ != false) {
      output.writeBool(219, prepareMediaRecorder_);
    }
    if (audioCutoff_ != 0) {
      output.writeUInt32(220, audioCutoff_);
    }
    if (hardwareEncoderAlignSize_ != 0) {
      output.writeInt32(221, hardwareEncoderAlignSize_);
    }
    if (disableMediaRecorder_ != false) {
      output.writeBool(222, disableMediaRecorder_);
    }
    if (useEglimageTextureReader_ != false) {
      output.writeBool(223, useEglimageTextureReader_);
    }
    if (enableEncoderFallback_ != false) {
      output.writeBool(224, enableEncoderFallback_);
    }
    if (faceDetectorMinFaceSize_ != 0) {
      output.writeInt32(300, faceDetectorMinFaceSize_);
    }
    if (useArkit_ != false) {
      output.writeBool(401, useArkit_);
    }
    // Same emptiness test and byte reuse as field 208; an empty session id produces no bytes at
    // all.
    if (!getStatsSessionIdBytes().isEmpty()) {
      com.google.protobuf.GeneratedMessageV3.writeString(output, 500, statsSessionId_);
    }
    if (sharePipelineCpuThread_ != false) {
      output.writeBool(600, sharePipelineCpuThread_);
    }
    if (sharePipelineGpuThread_ != false) {
      output.writeBool(601, sharePipelineGpuThread_);
    }
    if (enableHardwareEncoderColorSpaceSetting_ != false) {
      output.writeBool(602, enableHardwareEncoderColorSpaceSetting_);
    }
    if (sensorRate_ != 0) {
      output.writeInt32(700, sensorRate_);
    }
    if (enableFaceDetectContextThread_ != false) {
      output.writeBool(701, enableFaceDetectContextThread_);
    }
    // Unknown fields always go last, after every known field, whatever their position in the
    // original input.
    unknownFields.writeTo(output);
  }

  /**
   * Keeps the total in memoizedSize, where -1 means not yet computed. Each term is tag size plus
   * value size: field 2 set to true costs 1 + 1 = 2 bytes, field 103 set to 30 costs 2 + 1 = 3,
   * and field 8 set to -1 costs 1 + 10 = 11.
   */
  @Override
  public int getSerializedSize() {
    int size = memoizedSize;
    // Later calls return the stored size. The fields do not change after construction, so the
    // total stays valid.
    if (size != -1) return size;

    size = 0;
    if (glsyncTestResult_ != GLSyncTestResult.kGLSyncNotTested.getNumber()) {
      size += com.google.protobuf.CodedOutputStream
        .computeEnumSize(1, glsyncTestResult_);
    }
    if (enableRecordRawVideo_ != false) {
      size += com.google.protobuf.CodedOutputStream
        .computeBoolSize(2, enableRecordRawVideo_);
    }
    if (business_ != Business.kBusinessUnknown.getNumber()) {
      size += com.google.protobuf.CodedOutputStream
        .computeEnumSize(3, business_);
    }
    if (enableSingleThreadRenderThread_ != false) {
      size += com.google.protobuf.CodedOutputStream
        .computeBoolSize(4, enableSingleThreadRenderThread_);
    }
    if (enableOpengles3_ != false) {
      size += com.google.protobuf.CodedOutputStream
        .computeBoolSize(5, enableOpengles3_);
    }
    if (enableSmartlyAdjustThreadPriority_ != false) {
      size += com.google.protobuf.CodedOutputStream
        .computeBoolSize(6, enableSmartlyAdjustThreadPriority_);
    }
    if (enableFrameMonitor_ != false) {
      size += com.google.protobuf.CodedOutputStream
        .computeBoolSize(7, enableFrameMonitor_);
    }
    if (subPipelineCount_ != 0) {
      size += com.google.protobuf.CodedOutputStream
        .computeInt32Size(8, subPipelineCount_);
    }
    if (enableKgpu_ != false) {
      size += com.google.protobuf.CodedOutputStream
        .computeBoolSize(9, enableKgpu_);
    }
    if (enableRecordMultiCamera_ != false) {
      size += com.google.protobuf.CodedOutputStream
        .computeBoolSize(10, enableRecordMultiCamera_);
    }
    if (targetFps_ != 0) {
      size += com.google.protobuf.CodedOutputStream
        .computeInt32Size(103, targetFps_);
    }
    if (dropResolutionLimitRatio_ != 0F) {
      // Fixed size regardless of value: two tag bytes for field 104 plus four float bytes, 6 in
      // all.
      size += com.google.protobuf.CodedOutputStream
        .computeFloatSize(104, dropResolutionLimitRatio_);
    }
    if (enableAdaptiveResolution_ != false) {
      size += com.google.protobuf.CodedOutputStream
        .computeBoolSize(105, enableAdaptiveResolution_);
    }
    if (minAdaptiveResolution_ != AdaptiveResolution.k1080P.getNumber()) {
      size += com.google.protobuf.CodedOutputStream
        .computeEnumSize(106, minAdaptiveResolution_);
    }
    if (enableBlackImageChecker_ != false) {
      size += com.google.protobuf.CodedOutputStream
        .computeBoolSize(108, enableBlackImageChecker_);
    }
    if (enableFrameAdapter_ != false) {
      size += com.google.protobuf.CodedOutputStream
        .computeBoolSize(109, enableFrameAdapter_);
    }
    if (multiThreadProcess_ != false) {
      size += com.google.protobuf.CodedOutputStream
        .computeBoolSize(110, multiThreadProcess_);
    }
    if (syncRenderThread_ != false) {
      size += com.google.protobuf.CodedOutputStream
        .computeBoolSize(111, syncRenderThread_);
    }
    if (enableRenderThread2_ != false) {
      size += com.google.protobuf.CodedOutputStream
        .computeBoolSize(112, enableRenderThread2_);
    }
    if (useHardwareEncoder_ != false) {
      size += com.google.protobuf.CodedOutputStream
        .computeBoolSize(201, useHardwareEncoder_);
    }
    if (videoBitrateKbps_ != 0) {
      size += com.google.protobuf.CodedOutputStream
        .computeUInt32Size(202, videoBitrateKbps_);
    }
    if (audioSampleRate_ != 0) {
      size += com.google.protobuf.CodedOutputStream
        .computeUInt32Size(203, audioSampleRate_);
    }
    if (audioChannelCount_ != 0) {
      size += com.google.protobuf.CodedOutputStream
        .computeUInt32Size(204, audioChannelCount_);
    }
    if (audioBytesPerSample_ != 0) {
      size += com.google.protobuf.CodedOutputStream
        .computeUInt32Size(205, audioBytesPerSample_);
    }
    if (audioBitrateKbps_ != 0) {
      size += com.google.protobuf.CodedOutputStream
        .computeUInt32Size(206, audioBitrateKbps_);
    }
    if (lockResolutionWhileRecording_ != false) {
      size += com.google.protobuf.CodedOutputStream
        .computeBoolSize(207, lockResolutionWhileRecording_);
    }
    if (!getVideoCodecConfigBytes().isEmpty()) {
      // Tag, length prefix and UTF-8 bytes: "abc" in field 208 costs 2 + 1 + 3 = 6 bytes. The test
      // matches writeTo so the computed size covers exactly the bytes written.
      size += com.google.protobuf.GeneratedMessageV3.computeStringSize(208, videoCodecConfig_);
    }
    if (enableDelayEncodeFrame_ != false) {
      size += com.google.protobuf.CodedOutputStream
        .computeBoolSize(209, enableDelayEncodeFrame_);
    }
    if (enableEncodeH265_ != false) {
      size += com.google.protobuf.CodedOutputStream
        .computeBoolSize(210, enableEncodeH265_);
    }
    if (audioProfile_ != AudioProfile.kAacLow.getNumber()) {
      size += com.google.protobuf.CodedOutputStream
        .computeEnumSize(213, audioProfile_);
    }
    if (audioCodec_ != AudioCodecType.kFdkAac.getNumber()) {
      size += com.google.protobuf.CodedOutputStream
        .computeEnumSize(214, audioCodec_);
    }
    if (softwareEncoderRecordingTargetFps_ != 0) {
      size += com.google.protobuf.CodedOutputStream
        .computeInt32Size(215, softwareEncoderRecordingTargetFps_);
    }
    if (hardwareEncoderRecordingTargetFps_ != 0) {
      size += com.google.protobuf.CodedOutputStream
        .computeInt32Size(216, hardwareEncoderRecordingTargetFps_);
    }
    if (softwareRecordMaxPixels_ != 0) {
      size += com.google.protobuf.CodedOutputStream
        .computeInt32Size(217, softwareRecordMaxPixels_);
    }
    if (hardwareRecordMaxPixels_ != 0) {
      size += com.google.protobuf.CodedOutputStream
        .computeInt32Size(218, hardwareRecordMaxPixels_);
    }
    if (prepareMediaRecorder_ != false) {
      size += com.google.protobuf.CodedOutputStream
        .computeBoolSize(219, prepareMediaRecorder_);
    }
    if (audioCutoff_ != 0) {
      size += com.google.protobuf.CodedOutputStream
        .computeUInt32Size(220, audioCutoff_);
    }
    if (hardwareEncoderAlignSize_ != 0) {
      size += com.google.protobuf.CodedOutputStream
        .computeInt32Size(221, hardwareEncoderAlignSize_);
    }
    if (disableMediaRecorder_ != false) {
      size += com.google.protobuf.CodedOutputStream
        .computeBoolSize(222, disableMediaRecorder_);
    }
    if (useEglimageTextureReader_ != false) {
      size += com.google.protobuf.CodedOutputStream
        .computeBoolSize(223, useEglimageTextureReader_);
    }
    if (enableEncoderFallback_ != false) {
      size += com.google.protobuf.CodedOutputStream
        .computeBoolSize(224, enableEncoderFallback_);
    }
    if (faceDetectorMinFaceSize_ != 0) {
      size += com.google.protobuf.CodedOutputStream
        .computeInt32Size(300, faceDetectorMinFaceSize_);
    }
    if (useArkit_ != false) {
      size += com.google.protobuf.CodedOutputStream
        .computeBoolSize(401, useArkit_);
    }
    if (!getStatsSessionIdBytes().isEmpty()) {
      size += com.google.protobuf.GeneratedMessageV3.computeStringSize(500, statsSessionId_);
    }
    if (sharePipelineCpuThread_ != false) {
      size += com.google.protobuf.CodedOutputStream
        .computeBoolSize(600, sharePipelineCpuThread_);
    }
    if (sharePipelineGpuThread_ != false) {
      size += com.google.protobuf.CodedOutputStream
        .computeBoolSize(601, sharePipelineGpuThread_);
    }
    if (enableHardwareEncoderColorSpaceSetting_ != false) {
      size += com.google.protobuf.CodedOutputStream
        .computeBoolSize(602, enableHardwareEncoderColorSpaceSetting_);
    }
    if (sensorRate_ != 0) {
      size += com.google.protobuf.CodedOutputStream
        .computeInt32Size(700, sensorRate_);
    }
    if (enableFaceDetectContextThread_ != false) {
      size += com.google.protobuf.CodedOutputStream
        .computeBoolSize(701, enableFaceDetectContextThread_);
    }
    // Unknown fields add their own serialized size, matching the trailing write in writeTo.
    size += unknownFields.getSerializedSize();
    memoizedSize = size;
    return size;
  }

  /**
   * Compares every field, including the raw enum numbers. Two messages holding different
   * unrecognized numbers therefore differ, even though both typed getters return UNRECOGNIZED. An
   * argument of any other type falls back to the superclass comparison.
   */
  @Override
  public boolean equals(final Object obj) {
    if (obj == this) {
     return true;
    }
    if (!(obj instanceof DaenerysConfig)) {
      return super.equals(obj);
    }
    DaenerysConfig other = (DaenerysConfig) obj;

    if (glsyncTestResult_ != other.glsyncTestResult_) return false;
    if (getEnableRecordRawVideo()
        != other.getEnableRecordRawVideo()) return false;
    if (business_ != other.business_) return false;
    if (getEnableSingleThreadRenderThread()
        != other.getEnableSingleThreadRenderThread()) return false;
    if (getEnableOpengles3()
        != other.getEnableOpengles3()) return false;
    if (getEnableSmartlyAdjustThreadPriority()
        != other.getEnableSmartlyAdjustThreadPriority()) return false;
    if (getEnableFrameMonitor()
        != other.getEnableFrameMonitor()) return false;
    if (getSubPipelineCount()
        != other.getSubPipelineCount()) return false;
    if (getEnableKgpu()
        != other.getEnableKgpu()) return false;
    if (getEnableRecordMultiCamera()
        != other.getEnableRecordMultiCamera()) return false;
    if (getTargetFps()
        != other.getTargetFps()) return false;
    // Comparing bit patterns makes NaN equal to itself and 0.0 unequal to -0.0, which keeps equals
    // consistent with hashCode.
    if (java.lang.Float.floatToIntBits(getDropResolutionLimitRatio())
        != java.lang.Float.floatToIntBits(
            other.getDropResolutionLimitRatio())) return false;
    if (getEnableAdaptiveResolution()
        != other.getEnableAdaptiveResolution()) return false;
    if (minAdaptiveResolution_ != other.minAdaptiveResolution_) return false;
    if (getEnableBlackImageChecker()
        != other.getEnableBlackImageChecker()) return false;
    if (getEnableFrameAdapter()
        != other.getEnableFrameAdapter()) return false;
    if (getMultiThreadProcess()
        != other.getMultiThreadProcess()) return false;
    if (getSyncRenderThread()
        != other.getSyncRenderThread()) return false;
    if (getEnableRenderThread2()
        != other.getEnableRenderThread2()) return false;
    if (getUseHardwareEncoder()
        != other.getUseHardwareEncoder()) return false;
    if (getVideoBitrateKbps()
        != other.getVideoBitrateKbps()) return false;
    if (getAudioSampleRate()
        != other.getAudioSampleRate()) return false;
    if (getAudioChannelCount()
        != other.getAudioChannelCount()) return false;
    if (getAudioBytesPerSample()
        != other.getAudioBytesPerSample()) return false;
    if (getAudioBitrateKbps()
        != other.getAudioBitrateKbps()) return false;
    if (getLockResolutionWhileRecording()
        != other.getLockResolutionWhileRecording()) return false;
    // Goes through the getter, so a ByteString on either side is decoded and stored first. Equal
    // text compares equal whichever form each side held.
    if (!getVideoCodecConfig()
        .equals(other.getVideoCodecConfig())) return false;
    if (getEnableDelayEncodeFrame()
        != other.getEnableDelayEncodeFrame()) return false;
    if (getEnableEncodeH265()
        != other.getEnableEncodeH265()) return false;
    if (audioProfile_ != other.audioProfile_) return false;
    if (audioCodec_ != other.audioCodec_) return false;
    if (getSoftwareEncoderRecordingTargetFps()
        != other.getSoftwareEncoderRecordingTargetFps()) return false;
    if (getHardwareEncoderRecordingTargetFps()
        != other.getHardwareEncoderRecordingTargetFps()) return false;
    if (getSoftwareRecordMaxPixels()
        != other.getSoftwareRecordMaxPixels()) return false;
    if (getHardwareRecordMaxPixels()
        != other.getHardwareRecordMaxPixels()) return false;
    if (getPrepareMediaRecorder()
        != other.getPrepareMediaRecorder()) return false;
    if (getAudioCutoff()
        != other.getAudioCutoff()) return false;
    if (getHardwareEncoderAlignSize()
        != other.getHardwareEncoderAlignSize()) return false;
    if (getDisableMediaRecorder()
        != other.getDisableMediaRecorder()) return false;
    if (getUseEglimageTextureReader()
        != other.getUseEglimageTextureReader()) return false;
    if (getEnableEncoderFallback()
        != other.getEnableEncoderFallback()) return false;
    if (getFaceDetectorMinFaceSize()
        != other.getFaceDetectorMinFaceSize()) return false;
    if (getUseArkit()
        != other.getUseArkit()) return false;
    if (!getStatsSessionId()
        .equals(other.getStatsSessionId())) return false;
    if (getSharePipelineCpuThread()
        != other.getSharePipelineCpuThread()) return false;
    if (getSharePipelineGpuThread()
        != other.getSharePipelineGpuThread()) return false;
    if (getEnableHardwareEncoderColorSpaceSetting()
        != other.getEnableHardwareEncoderColorSpaceSetting()) return false;
    if (getSensorRate()
        != other.getSensorRate()) return false;
    if (getEnableFaceDetectContextThread()
        != other.getEnableFaceDetectContextThread()) return false;
    // Two messages with identical known fields still differ if one holds unknown tags the other
    // lacks.
    if (!unknownFields.equals(other.unknownFields)) return false;
    return true;
  }

  /**
   * Kept in memoizedHashCode, where 0 means not computed. A hash that happens to be 0 is
   * recomputed on each call but still gives the same value. Starts at 41 and mixes in the
   * descriptor with 19. Each field then multiplies by 37 to add its number and by 53 to add its
   * value, and unknown fields close the chain with 29.
   */
  @Override
  public int hashCode() {
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    int hash = 41;
    // Mixing in the descriptor separates this type from other messages with the same field values.
    hash = (19 * hash) + getDescriptor().hashCode();
    hash = (37 * hash) + GLSYNC_TEST_RESULT_FIELD_NUMBER;
    hash = (53 * hash) + glsyncTestResult_;
    hash = (37 * hash) + ENABLE_RECORD_RAW_VIDEO_FIELD_NUMBER;
    // hashBoolean gives 1231 for true and 1237 for false, the same values as Boolean.hashCode.
    hash = (53 * hash) + com.google.protobuf.Internal.hashBoolean(
        getEnableRecordRawVideo());
    hash = (37 * hash) + BUSINESS_FIELD_NUMBER;
    hash = (53 * hash) + business_;
    hash = (37 * hash) + ENABLE_SINGLE_THREAD_RENDER_THREAD_FIELD_NUMBER;
    hash = (53 * hash) + com.google.protobuf.Internal.hashBoolean(
        getEnableSingleThreadRenderThread());
    hash = (37 * hash) + ENABLE_OPENGLES_3_FIELD_NUMBER;
    hash = (53 * hash) + com.google.protobuf.Internal.hashBoolean(
        getEnableOpengles3());
    hash = (37 * hash) + ENABLE_SMARTLY_ADJUST_THREAD_PRIORITY_FIELD_NUMBER;
    hash = (53 * hash) + com.google.protobuf.Internal.hashBoolean(
        getEnableSmartlyAdjustThreadPriority());
    hash = (37 * hash) + ENABLE_FRAME_MONITOR_FIELD_NUMBER;
    hash = (53 * hash) + com.google.protobuf.Internal.hashBoolean(
        getEnableFrameMonitor());
    hash = (37 * hash) + SUB_PIPELINE_COUNT_FIELD_NUMBER;
    hash = (53 * hash) + getSubPipelineCount();
    hash = (37 * hash) + ENABLE_KGPU_FIELD_NUMBER;
    hash = (53 * hash) + com.google.protobuf.Internal.hashBoolean(
        getEnableKgpu());
    hash = (37 * hash) + ENABLE_RECORD_MULTI_CAMERA_FIELD_NUMBER;
    hash = (53 * hash) + com.google.protobuf.Internal.hashBoolean(
        getEnableRecordMultiCamera());
    hash = (37 * hash) + TARGET_FPS_FIELD_NUMBER;
    hash = (53 * hash) + getTargetFps();
    hash = (37 * hash) + DROP_RESOLUTION_LIMIT_RATIO_FIELD_NUMBER;
    // Uses the float's bit pattern, matching the floatToIntBits comparison in equals.
    hash = (53 * hash) + java.lang.Float.floatToIntBits(
        getDropResolutionLimitRatio());
    hash = (37 * hash) + ENABLE_ADAPTIVE_RESOLUTION_FIELD_NUMBER;
    hash = (53 * hash) + com.google.protobuf.Internal.hashBoolean(
        getEnableAdaptiveResolution());
    hash = (37 * hash) + MIN_ADAPTIVE_RESOLUTION_FIELD_NUMBER;
    hash = (53 * hash) + minAdaptiveResolution_;
    hash = (37 * hash) + ENABLE_BLACK_IMAGE_CHECKER_FIELD_NUMBER;
    hash = (53 * hash) + com.google.protobuf.Internal.hashBoolean(
        getEnableBlackImageChecker());
    hash = (37 * hash) + ENABLE_FRAME_ADAPTER_FIELD_NUMBER;
    hash = (53 * hash) + com.google.protobuf.Internal.hashBoolean(
        getEnableFrameAdapter());
    hash = (37 * hash) + MULTI_THREAD_PROCESS_FIELD_NUMBER;
    hash = (53 * hash) + com.google.protobuf.Internal.hashBoolean(
        getMultiThreadProcess());
    hash = (37 * hash) + SYNC_RENDER_THREAD_FIELD_NUMBER;
    hash = (53 * hash) + com.google.protobuf.Internal.hashBoolean(
        getSyncRenderThread());
    hash = (37 * hash) + ENABLE_RENDER_THREAD_2_FIELD_NUMBER;
    hash = (53 * hash) + com.google.protobuf.Internal.hashBoolean(
        getEnableRenderThread2());
    hash = (37 * hash) + USE_HARDWARE_ENCODER_FIELD_NUMBER;
    hash = (53 * hash) + com.google.protobuf.Internal.hashBoolean(
        getUseHardwareEncoder());
    hash = (37 * hash) + VIDEO_BITRATE_KBPS_FIELD_NUMBER;
    hash = (53 * hash) + getVideoBitrateKbps();
    hash = (37 * hash) + AUDIO_SAMPLE_RATE_FIELD_NUMBER;
    hash = (53 * hash) + getAudioSampleRate();
    hash = (37 * hash) + AUDIO_CHANNEL_COUNT_FIELD_NUMBER;
    hash = (53 * hash) + getAudioChannelCount();
    hash = (37 * hash) + AUDIO_BYTES_PER_SAMPLE_FIELD_NUMBER;
    hash = (53 * hash) + getAudioBytesPerSample();
    hash = (37 * hash) + AUDIO_BITRATE_KBPS_FIELD_NUMBER;
    hash = (53 * hash) + getAudioBitrateKbps();
    hash = (37 * hash) + LOCK_RESOLUTION_WHILE_RECORDING_FIELD_NUMBER;
    hash = (53 * hash) + com.google.protobuf.Internal.hashBoolean(
        getLockResolutionWhileRecording());
    hash = (37 * hash) + VIDEO_CODEC_CONFIG_FIELD_NUMBER;
    // The string hash goes through the getter, so the text, not its stored form, decides the hash,
    // as it does in equals.
    hash = (53 * hash) + getVideoCodecConfig().hashCode();
    hash = (37 * hash) + ENABLE_DELAY_ENCODE_FRAME_FIELD_NUMBER;
    hash = (53 * hash) + com.google.protobuf.Internal.hashBoolean(
        getEnableDelayEncodeFrame());
    hash = (37 * hash) + ENABLE_ENCODE_H265_FIELD_NUMBER;
    hash = (53 * hash) + com.google.protobuf.Internal.hashBoolean(
        getEnableEncodeH265());
    hash = (37 * hash) + AUDIO_PROFILE_FIELD_NUMBER;
    hash = (53 * hash) + audioProfile_;
    hash = (37 * hash) + AUDIO_CODEC_FIELD_NUMBER;
    hash = (53 * hash) + audioCodec_;
    hash = (37 * hash) + SOFTWARE_ENCODER_RECORDING_TARGET_FPS_FIELD_NUMBER;
    hash = (53 * hash) + getSoftwareEncoderRecordingTargetFps();
    hash = (37 * hash) + HARDWARE_ENCODER_RECORDING_TARGET_FPS_FIELD_NUMBER;
    hash = (53 * hash) + getHardwareEncoderRecordingTargetFps();
    hash = (37 * hash) + SOFTWARE_RECORD_MAX_PIXELS_FIELD_NUMBER;
    hash = (53 * hash) + getSoftwareRecordMaxPixels();
    hash = (37 * hash) + HARDWARE_RECORD_MAX_PIXELS_FIELD_NUMBER;
    hash = (53 * hash) + getHardwareRecordMaxPixels();
    hash = (37 * hash) + PREPARE_MEDIA_RECORDER_FIELD_NUMBER;
    hash = (53 * hash) + com.google.protobuf.Internal.hashBoolean(
        getPrepareMediaRecorder());
    hash = (37 * hash) + AUDIO_CUTOFF_FIELD_NUMBER;
    hash = (53 * hash) + getAudioCutoff();
    hash = (37 * hash) + HARDWARE_ENCODER_ALIGN_SIZE_FIELD_NUMBER;
    hash = (53 * hash) + getHardwareEncoderAlignSize();
    hash = (37 * hash) + DISABLE_MEDIA_RECORDER_FIELD_NUMBER;
    hash = (53 * hash) + com.google.protobuf.Internal.hashBoolean(
        getDisableMediaRecorder());
    hash = (37 * hash) + USE_EGLIMAGE_TEXTURE_READER_FIELD_NUMBER;
    hash = (53 * hash) + com.google.protobuf.Internal.hashBoolean(
        getUseEglimageTextureReader());
    hash = (37 * hash) + ENABLE_ENCODER_FALLBACK_FIELD_NUMBER;
    hash = (53 * hash) + com.google.protobuf.Internal.hashBoolean(
        getEnableEncoderFallback());
    hash = (37 * hash) + FACE_DETECTOR_MIN_FACE_SIZE_FIELD_NUMBER;
    hash = (53 * hash) + getFaceDetectorMinFaceSize();
    hash = (37 * hash) + USE_ARKIT_FIELD_NUMBER;
    hash = (53 * hash) + com.google.protobuf.Internal.hashBoolean(
        getUseArkit());
    hash = (37 * hash) + STATS_SESSION_ID_FIELD_NUMBER;
    hash = (53 * hash) + getStatsSessionId().hashCode();
    hash = (37 * hash) + SHARE_PIPELINE_CPU_THREAD_FIELD_NUMBER;
    hash = (53 * hash) + com.google.protobuf.Internal.hashBoolean(
        getSharePipelineCpuThread());
    hash = (37 * hash) + SHARE_PIPELINE_GPU_THREAD_FIELD_NUMBER;
    hash = (53 * hash) + com.google.protobuf.Internal.hashBoolean(
        getSharePipelineGpuThread());
    hash = (37 * hash) + ENABLE_HARDWARE_ENCODER_COLOR_SPACE_SETTING_FIELD_NUMBER;
    hash = (53 * hash) + com.google.protobuf.Internal.hashBoolean(
        getEnableHardwareEncoderColorSpaceSetting());
    hash = (37 * hash) + SENSOR_RATE_FIELD_NUMBER;
    hash = (53 * hash) + getSensorRate();
    hash = (37 * hash) + ENABLE_FACE_DETECT_CONTEXT_THREAD_FIELD_NUMBER;
    hash = (53 * hash) + com.google.protobuf.Internal.hashBoolean(
        getEnableFaceDetectContextThread());
    // Unknown fields take part, matching equals, so messages that differ only in retained unknown
    // tags usually hash differently.
    hash = (29 * hash) + unknownFields.hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  /**
   * Parses the whole buffer through PARSER. Malformed input throws InvalidProtocolBufferException
   * instead of returning a partial message.
   */
  public static DaenerysConfig parseFrom(
      java.nio.ByteBuffer data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  /**
   * The registry overloads pass it down to the parsing constructor, which rejects null with
   * NullPointerException.
   */
  public static DaenerysConfig parseFrom(
      java.nio.ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static DaenerysConfig parseFrom(
      com.google.protobuf.ByteString data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static DaenerysConfig parseFrom(
      com.google.protobuf.ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static DaenerysConfig parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static DaenerysConfig parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  /**
   * The InputStream variants go through parseWithIOException, which unwraps a wrapped IOException,
   * so stream failures surface as IOException rather than as a protocol error.
   */
  public static DaenerysConfig parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static DaenerysConfig parseFrom(
      java.io.InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }
  /**
   * Reads a varint length prefix and then exactly that many bytes, so several messages can follow
   * each other on one stream. Returns null when the stream is already at its end.
   */
  public static DaenerysConfig parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input);
  }
  public static DaenerysConfig parseDelimitedFrom(
      java.io.InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  /**
   * Reads from the stream's current position to its end or an end-group tag; no length prefix is
   * expected.
   */
  public static DaenerysConfig parseFrom(
      CodedInputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static DaenerysConfig parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  @Override
  public Builder newBuilderForType() { return newBuilder(); }
  /**
   * toBuilder on the default instance gives an empty Builder, so every field starts at its
   * default.
   */
  public static Builder newBuilder() {
    return DEFAULT_INSTANCE.toBuilder();
  }
  /**
   * Copies only the prototype's non-default fields, through mergeConfig. On a fresh builder that
   * has the same effect as copying them all.
   */
  public static Builder newBuilder(DaenerysConfig prototype) {
    return DEFAULT_INSTANCE.toBuilder().mergeConfig(prototype);
  }
  /**
   * The default instance skips the merge because it has nothing to copy. Any other instance is
   * merged field by field into a new builder.
   */
  @Override
  public Builder toBuilder() {
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeConfig(this);
  }

  /**
   * The builder gets a parent that onChanged notifies whenever this builder is edited.
   */
  @Override
  protected Builder newBuilderForType(
      BuilderParent parent) {
    Builder builder = new Builder(parent);
    return builder;
  }
  /**
   * Holds its own copy of every field. Each setter stores a value, calls onChanged and returns
   * this for chaining. buildPartial copies all fields into a new message, so later edits to the
   * builder do not reach messages already built.
   */
  public static final class Builder extends
      com.google.protobuf.GeneratedMessageV3.Builder<Builder> implements
      CameraApiCheckResultOrBuilder {
    @Override
    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      return ModelsProto.internal_static_kuaishou_model_DaenerysConfig_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              DaenerysConfig.class, DaenerysConfig.Builder.class);
    }


    private Builder() {
      maybeForceBuilderInitialization();
    }

    private Builder(
        BuilderParent parent) {
      super(parent);
      maybeForceBuilderInitialization();
    }
    private void maybeForceBuilderInitialization() {
      if (com.google.protobuf.GeneratedMessageV3
              .alwaysUseFieldBuilders) {
      }
    }
    /**
     * super.clear() drops the unknown fields. Each known field then returns to its zero value,
     * enums to raw number 0 and strings to "", so the builder can be reused.
     */
    @Override
    public Builder clear() {
      super.clear();
      glsyncTestResult_ = 0;

      enableRecordRawVideo_ = false;

      business_ = 0;

      enableSingleThreadRenderThread_ = false;

      enableOpengles3_ = false;

      enableSmartlyAdjustThreadPriority_ = false;

      enableFrameMonitor_ = false;

      subPipelineCount_ = 0;

      enableKgpu_ = false;

      enableRecordMultiCamera_ = false;

      targetFps_ = 0;

      dropResolutionLimitRatio_ = 0F;

      enableAdaptiveResolution_ = false;

      minAdaptiveResolution_ = 0;

      enableBlackImageChecker_ = false;

      enableFrameAdapter_ = false;

      multiThreadProcess_ = false;

      syncRenderThread_ = false;

      enableRenderThread2_ = false;

      useHardwareEncoder_ = false;

      videoBitrateKbps_ = 0;

      audioSampleRate_ = 0;

      audioChannelCount_ = 0;

      audioBytesPerSample_ = 0;

      audioBitrateKbps_ = 0;

      lockResolutionWhileRecording_ = false;

      videoCodecConfig_ = "";

      enableDelayEncodeFrame_ = false;

      enableEncodeH265_ = false;

      audioProfile_ = 0;

      audioCodec_ = 0;

      softwareEncoderRecordingTargetFps_ = 0;

      hardwareEncoderRecordingTargetFps_ = 0;

      softwareRecordMaxPixels_ = 0;

      hardwareRecordMaxPixels_ = 0;

      prepareMediaRecorder_ = false;

      audioCutoff_ = 0;

      hardwareEncoderAlignSize_ = 0;

      disableMediaRecorder_ = false;

      useEglimageTextureReader_ = false;

      enableEncoderFallback_ = false;

      faceDetectorMinFaceSize_ = 0;

      useArkit_ = false;

      statsSessionId_ = "";

      sharePipelineCpuThread_ = false;

      sharePipelineGpuThread_ = false;

      enableHardwareEncoderColorSpaceSetting_ = false;

      sensorRate_ = 0;

      enableFaceDetectContextThread_ = false;

      return this;
    }

    @Override
    public com.google.protobuf.Descriptors.Descriptor
        getDescriptorForType() {
      return ModelsProto.internal_static_kuaishou_model_DaenerysConfig_descriptor;
    }

    @Override
    public DaenerysConfig getDefaultInstanceForType() {
      return DaenerysConfig.getDefaultInstance();
    }

    /**
     * isInitialized always returns true for this message, so build never throws here and behaves
     * like buildPartial.
     */
    @Override
    public DaenerysConfig build() {
      DaenerysConfig result = buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    /**
     * String fields are copied by reference in whatever form they hold, String or ByteString, and
     * the message converts them lazily later. onBuilt tells the runtime the builder has produced a
     * message.
     */
    @Override
    public DaenerysConfig buildPartial() {
      DaenerysConfig result = new DaenerysConfig(this);
      result.glsyncTestResult_ = glsyncTestResult_;
      result.enableRecordRawVideo_ = enableRecordRawVideo_;
      result.business_ = business_;
      result.enableSingleThreadRenderThread_ = enableSingleThreadRenderThread_;
      result.enableOpengles3_ = enableOpengles3_;
      result.enableSmartlyAdjustThreadPriority_ = enableSmartlyAdjustThreadPriority_;
      result.enableFrameMonitor_ = enableFrameMonitor_;
      result.subPipelineCount_ = subPipelineCount_;
      result.enableKgpu_ = enableKgpu_;
      result.enableRecordMultiCamera_ = enableRecordMultiCamera_;
      result.targetFps_ = targetFps_;
      result.dropResolutionLimitRatio_ = dropResolutionLimitRatio_;
      result.enableAdaptiveResolution_ = enableAdaptiveResolution_;
      result.minAdaptiveResolution_ = minAdaptiveResolution_;
      result.enableBlackImageChecker_ = enableBlackImageChecker_;
      result.enableFrameAdapter_ = enableFrameAdapter_;
      result.multiThreadProcess_ = multiThreadProcess_;
      result.syncRenderThread_ = syncRenderThread_;
      result.enableRenderThread2_ = enableRenderThread2_;
      result.useHardwareEncoder_ = useHardwareEncoder_;
      result.videoBitrateKbps_ = videoBitrateKbps_;
      result.audioSampleRate_ = audioSampleRate_;
      result.audioChannelCount_ = audioChannelCount_;
      result.audioBytesPerSample_ = audioBytesPerSample_;
      result.audioBitrateKbps_ = audioBitrateKbps_;
      result.lockResolutionWhileRecording_ = lockResolutionWhileRecording_;
      result.videoCodecConfig_ = videoCodecConfig_;
      result.enableDelayEncodeFrame_ = enableDelayEncodeFrame_;
      result.enableEncodeH265_ = enableEncodeH265_;
      result.audioProfile_ = audioProfile_;
      result.audioCodec_ = audioCodec_;
      result.softwareEncoderRecordingTargetFps_ = softwareEncoderRecordingTargetFps_;
      result.hardwareEncoderRecordingTargetFps_ = hardwareEncoderRecordingTargetFps_;
      result.softwareRecordMaxPixels_ = softwareRecordMaxPixels_;
      result.hardwareRecordMaxPixels_ = hardwareRecordMaxPixels_;
      result.prepareMediaRecorder_ = prepareMediaRecorder_;
      result.audioCutoff_ = audioCutoff_;
      result.hardwareEncoderAlignSize_ = hardwareEncoderAlignSize_;
      result.disableMediaRecorder_ = disableMediaRecorder_;
      result.useEglimageTextureReader_ = useEglimageTextureReader_;
      result.enableEncoderFallback_ = enableEncoderFallback_;
      result.faceDetectorMinFaceSize_ = faceDetectorMinFaceSize_;
      result.useArkit_ = useArkit_;
      result.statsSessionId_ = statsSessionId_;
      result.sharePipelineCpuThread_ = sharePipelineCpuThread_;
      result.sharePipelineGpuThread_ = sharePipelineGpuThread_;
      result.enableHardwareEncoderColorSpaceSetting_ = enableHardwareEncoderColorSpaceSetting_;
      result.sensorRate_ = sensorRate_;
      result.enableFaceDetectContextThread_ = enableFaceDetectContextThread_;
      onBuilt();
      return result;
    }

    @Override
    public Builder clone() {
      return super.clone();
    }
    @Override
    public Builder setField(
        com.google.protobuf.Descriptors.FieldDescriptor field,
        Object value) {
      return super.setField(field, value);
    }
    @Override
    public Builder clearField(
        com.google.protobuf.Descriptors.FieldDescriptor field) {
      return super.clearField(field);
    }
    @Override
    public Builder clearOneof(
        com.google.protobuf.Descriptors.OneofDescriptor oneof) {
      return super.clearOneof(oneof);
    }
    @Override
    public Builder setRepeatedField(
        com.google.protobuf.Descriptors.FieldDescriptor field,
        int index, Object value) {
      return super.setRepeatedField(field, index, value);
    }
    @Override
    public Builder addRepeatedField(
        com.google.protobuf.Descriptors.FieldDescriptor field,
        Object value) {
      return super.addRepeatedField(field, value);
    }
    /**
     * A message of this type takes the typed path through mergeConfig; any other message goes
     * through reflective merging in the superclass.
     */
    @Override
    public Builder mergeFrom(com.google.protobuf.Message other) {
      if (other instanceof DaenerysConfig) {
        return mergeConfig((DaenerysConfig)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    /**
     * Copies only fields whose value in other differs from the zero default, so a merge can never
     * reset a field. A builder with targetFps 30 merged with other targetFps 0 stays at 30, while
     * other targetFps 60 gives 60. Unknown fields from other are added to the builder's own.
     */
    public Builder mergeConfig(DaenerysConfig other) {
      // Merging the default instance changes nothing. The identity check returns before walking
      // every field and without calling onChanged.
      if (other == DaenerysConfig.getDefaultInstance()) return this;
      // Enum fields are tested on the raw number against 0 and copied as raw numbers, so
      // unrecognized values carry over.
      if (other.glsyncTestResult_ != 0) {
        setGlsyncTestResultValue(other.getGlsyncTestResultValue());
      }
      if (other.getEnableRecordRawVideo() != false) {
        setEnableRecordRawVideo(other.getEnableRecordRawVideo());
      }
      if (other.business_ != 0) {
        setBusinessValue(other.getBusinessValue());
      }
      if (other.getEnableSingleThreadRenderThread() != false) {
        setEnableSingleThreadRenderThread(other.getEnableSingleThreadRenderThread());
      }
      if (other.getEnableOpengles3() != false) {
        setEnableOpengles3(other.getEnableOpengles3());
      }
      if (other.getEnableSmartlyAdjustThreadPriority() != false) {
        setEnableSmartlyAdjustThreadPriority(other.getEnableSmartlyAdjustThreadPriority());
      }
      if (other.getEnableFrameMonitor() != false) {
        setEnableFrameMonitor(other.getEnableFrameMonitor());
      }
      if (other.getSubPipelineCount() != 0) {
        setSubPipelineCount(other.getSubPipelineCount());
      }
      if (other.getEnableKgpu() != false) {
        setEnableKgpu(other.getEnableKgpu());
      }
      if (other.getEnableRecordMultiCamera() != false) {
        setEnableRecordMultiCamera(other.getEnableRecordMultiCamera());
      }
      if (other.getTargetFps() != 0) {
        setTargetFps(other.getTargetFps());
      }
      // A -0.0 in other compares equal to 0F and is not copied, so the builder keeps its own
      // value.
      if (other.getDropResolutionLimitRatio() != 0F) {
        setDropResolutionLimitRatio(other.getDropResolutionLimitRatio());
      }
      if (other.getEnableAdaptiveResolution() != false) {
        setEnableAdaptiveResolution(other.getEnableAdaptiveResolution());
      }
      if (other.minAdaptiveResolution_ != 0) {
        setMinAdaptiveResolutionValue(other.getMinAdaptiveResolutionValue());
      }
      if (other.getEnableBlackImageChecker() != false) {
        setEnableBlackImageChecker(other.getEnableBlackImageChecker());
      }
      if (other.getEnableFrameAdapter() != false) {
        setEnableFrameAdapter(other.getEnableFrameAdapter());
      }
      if (other.getMultiThreadProcess() != false) {
        setMultiThreadProcess(other.getMultiThreadProcess());
      }
      if (other.getSyncRenderThread() != false) {
        setSyncRenderThread(other.getSyncRenderThread());
      }
      if (other.getEnableRenderThread2() != false) {
        setEnableRenderThread2(other.getEnableRenderThread2());
      }
      if (other.getUseHardwareEncoder() != false) {
        setUseHardwareEncoder(other.getUseHardwareEncoder());
      }
      if (other.getVideoBitrateKbps() != 0) {
        setVideoBitrateKbps(other.getVideoBitrateKbps());
      }
      if (other.getAudioSampleRate() != 0) {
        setAudioSampleRate(other.getAudioSampleRate());
      }
      if (other.getAudioChannelCount() != 0) {
        setAudioChannelCount(other.getAudioChannelCount());
      }
      if (other.getAudioBytesPerSample() != 0) {
        setAudioBytesPerSample(other.getAudioBytesPerSample());
      }
      if (other.getAudioBitrateKbps() != 0) {
        setAudioBitrateKbps(other.getAudioBitrateKbps());
      }
      if (other.getLockResolutionWhileRecording() != false) {
        setLockResolutionWhileRecording(other.getLockResolutionWhileRecording());
      }
      if (!other.getVideoCodecConfig().isEmpty()) {
        // Copies other's stored reference directly, whichever form it holds, instead of going
        // through a setter. onChanged then notifies the parent as a setter would.
        videoCodecConfig_ = other.videoCodecConfig_;
        onChanged();
      }
      if (other.getEnableDelayEncodeFrame() != false) {
        setEnableDelayEncodeFrame(other.getEnableDelayEncodeFrame());
      }
      if (other.getEnableEncodeH265() != false) {
        setEnableEncodeH265(other.getEnableEncodeH265());
      }
      if (other.audioProfile_ != 0) {
        setAudioProfileValue(other.getAudioProfileValue());
      }
      if (other.audioCodec_ != 0) {
        setAudioCodecValue(other.getAudioCodecValue());
      }
      if (other.getSoftwareEncoderRecordingTargetFps() != 0) {
        setSoftwareEncoderRecordingTargetFps(other.getSoftwareEncoderRecordingTargetFps());
      }
      if (other.getHardwareEncoderRecordingTargetFps() != 0) {
        setHardwareEncoderRecordingTargetFps(other.getHardwareEncoderRecordingTargetFps());
      }
      if (other.getSoftwareRecordMaxPixels() != 0) {
        setSoftwareRecordMaxPixels(other.getSoftwareRecordMaxPixels());
      }
      if (other.getHardwareRecordMaxPixels() != 0) {
        setHardwareRecordMaxPixels(other.getHardwareRecordMaxPixels());
      }
      if (other.getPrepareMediaRecorder() != false) {
        setPrepareMediaRecorder(other.getPrepareMediaRecorder());
      }
      if (other.getAudioCutoff() != 0) {
        setAudioCutoff(other.getAudioCutoff());
      }
      if (other.getHardwareEncoderAlignSize() != 0) {
        setHardwareEncoderAlignSize(other.getHardwareEncoderAlignSize());
      }
      if (other.getDisableMediaRecorder() != false) {
        setDisableMediaRecorder(other.getDisableMediaRecorder());
      }
      if (other.getUseEglimageTextureReader() != false) {
        setUseEglimageTextureReader(other.getUseEglimageTextureReader());
      }
      if (other.getEnableEncoderFallback() != false) {
        setEnableEncoderFallback(other.getEnableEncoderFallback());
      }
      if (other.getFaceDetectorMinFaceSize() != 0) {
        setFaceDetectorMinFaceSize(other.getFaceDetectorMinFaceSize());
      }
      if (other.getUseArkit() != false) {
        setUseArkit(other.getUseArkit());
      }
      if (!other.getStatsSessionId().isEmpty()) {
        statsSessionId_ = other.statsSessionId_;
        onChanged();
      }
      if (other.getSharePipelineCpuThread() != false) {
        setSharePipelineCpuThread(other.getSharePipelineCpuThread());
      }
      if (other.getSharePipelineGpuThread() != false) {
        setSharePipelineGpuThread(other.getSharePipelineGpuThread());
      }
      if (other.getEnableHardwareEncoderColorSpaceSetting() != false) {
        setEnableHardwareEncoderColorSpaceSetting(other.getEnableHardwareEncoderColorSpaceSetting());
      }
      if (other.getSensorRate() != 0) {
        setSensorRate(other.getSensorRate());
      }
      if (other.getEnableFaceDetectContextThread() != false) {
        setEnableFaceDetectContextThread(other.getEnableFaceDetectContextThread());
      }
      // Runs after all known fields, so unknown tags from other are combined with those already in
      // the builder instead of replacing them.
      this.mergeUnknownFields(other.unknownFields);
      onChanged();
      return this;
    }

    /**
     * There are no required fields, so any builder state can be built.
     */
    @Override
    public final boolean isInitialized() {
      return true;
    }

    /**
     * Parses a complete message and merges it into this builder. On a parse error the finally
     * block still merges whatever the parser read before failing, and only then does the exception
     * propagate. The builder is therefore left partly updated.
     */
    @Override
    public Builder mergeFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      DaenerysConfig parsedMessage = null;
      try {
        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (com.google.protobuf.InvalidProtocolBufferException e) {
        // The partial message attached by the parsing constructor's catch blocks.
        parsedMessage = (DaenerysConfig) e.getUnfinishedMessage();
        // unwrapIOException gives back the original IOException when the failure came from the
        // stream; otherwise it returns this exception.
        throw e.unwrapIOException();
      } finally {
        if (parsedMessage != null) {
          mergeConfig(parsedMessage);
        }
      }
      return this;
    }

    /**
     * Raw enum number, starting at 0 like the message's own default.
     */
    private int glsyncTestResult_ = 0;
    /**
     * Accepts any int, including numbers with no GLSyncTestResult constant; they are kept and
     * written as they are.
     */
    public Builder setGlsyncTestResultValue(int value) {
      glsyncTestResult_ = value;
      onChanged();
      return this;
    }
    /**
     * Rejects null with NullPointerException before anything changes.
     */
    public Builder setGlsyncTestResult(GLSyncTestResult value) {
      if (value == null) {
        throw new NullPointerException();
      }
      
      glsyncTestResult_ = value.getNumber();
      onChanged();
      return this;
    }

    private boolean enableRecordRawVideo_ ;
    /**
     * Like every setter, it calls onChanged so that a parent builder, if there is one, learns that
     * this builder changed.
     */
    public Builder setEnableRecordRawVideo(boolean value) {
      
      enableRecordRawVideo_ = value;
      onChanged();
      return this;
    }

    private int business_ = 0;
    /**
     * No range check; a number with no Business constant reads back as UNRECOGNIZED from the built
     * message.
     */
    public Builder setBusinessValue(int value) {
      business_ = value;
      onChanged();
      return this;
    }
    public Builder setBusiness(Business value) {
      if (value == null) {
        throw new NullPointerException();
      }
      
      business_ = value.getNumber();
      onChanged();
      return this;
    }

    private boolean enableSingleThreadRenderThread_ ;
    public Builder setEnableSingleThreadRenderThread(boolean value) {
      
      enableSingleThreadRenderThread_ = value;
      onChanged();
      return this;
    }

    private boolean enableOpengles3_ ;
    public Builder setEnableOpengles3(boolean value) {
      
      enableOpengles3_ = value;
      onChanged();
      return this;
    }

    private boolean enableSmartlyAdjustThreadPriority_ ;
    public Builder setEnableSmartlyAdjustThreadPriority(boolean value) {
      
      enableSmartlyAdjustThreadPriority_ = value;
      onChanged();
      return this;
    }

    private boolean enableFrameMonitor_ ;
    public Builder setEnableFrameMonitor(boolean value) {
      
      enableFrameMonitor_ = value;
      onChanged();
      return this;
    }

    private int subPipelineCount_ ;
    public Builder setSubPipelineCount(int value) {
      
      subPipelineCount_ = value;
      onChanged();
      return this;
    }

    private boolean enableKgpu_ ;
    public Builder setEnableKgpu(boolean value) {
      
      enableKgpu_ = value;
      onChanged();
      return this;
    }

    private boolean enableRecordMultiCamera_ ;
    public Builder setEnableRecordMultiCamera(boolean value) {
      
      enableRecordMultiCamera_ = value;
      onChanged();
      return this;
    }

    private int targetFps_ ;
    public Builder setTargetFps(int value) {
      
      targetFps_ = value;
      onChanged();
      return this;
    }

    private float dropResolutionLimitRatio_ ;
    /**
     * Any float is stored, NaN included. writeTo emits it unless it compares equal to 0F.
     */
    public Builder setDropResolutionLimitRatio(float value) {
      
      dropResolutionLimitRatio_ = value;
      onChanged();
      return this;
    }

    private boolean enableAdaptiveResolution_ ;
    public Builder setEnableAdaptiveResolution(boolean value) {
      
      enableAdaptiveResolution_ = value;
      onChanged();
      return this;
    }

    private int minAdaptiveResolution_ = 0;
    /**
     * Any int is accepted, as with the other raw-value enum setters.
     */
    public Builder setMinAdaptiveResolutionValue(int value) {
      minAdaptiveResolution_ = value;
      onChanged();
      return this;
    }
    public Builder setMinAdaptiveResolution(AdaptiveResolution value) {
      if (value == null) {
        throw new NullPointerException();
      }
      
      minAdaptiveResolution_ = value.getNumber();
      onChanged();
      return this;
    }

    private boolean enableBlackImageChecker_ ;
    public Builder setEnableBlackImageChecker(boolean value) {
      
      enableBlackImageChecker_ = value;
      onChanged();
      return this;
    }

    private boolean enableFrameAdapter_ ;
    public Builder setEnableFrameAdapter(boolean value) {
      
      enableFrameAdapter_ = value;
      onChanged();
      return this;
    }

    private boolean multiThreadProcess_ ;
    public Builder setMultiThreadProcess(boolean value) {
      
      multiThreadProcess_ = value;
      onChanged();
      return this;
    }

    private boolean syncRenderThread_ ;
    public Builder setSyncRenderThread(boolean value) {
      
      syncRenderThread_ = value;
      onChanged();
      return this;
    }

    private boolean enableRenderThread2_ ;
    public Builder setEnableRenderThread2(boolean value) {
      
      enableRenderThread2_ = value;
      onChanged();
      return this;
    }

    private boolean useHardwareEncoder_ ;
    public Builder setUseHardwareEncoder(boolean value) {
      
      useHardwareEncoder_ = value;
      onChanged();
      return this;
    }

    private int videoBitrateKbps_ ;
    /**
     * No range check: a negative int here is written as a uint32 above 2147483647.
     */
    public Builder setVideoBitrateKbps(int value) {
      
      videoBitrateKbps_ = value;
      onChanged();
      return this;
    }

    private int audioSampleRate_ ;
    public Builder setAudioSampleRate(int value) {
      
      audioSampleRate_ = value;
      onChanged();
      return this;
    }

    private int audioChannelCount_ ;
    public Builder setAudioChannelCount(int value) {
      
      audioChannelCount_ = value;
      onChanged();
      return this;
    }

    private int audioBytesPerSample_ ;
    public Builder setAudioBytesPerSample(int value) {
      
      audioBytesPerSample_ = value;
      onChanged();
      return this;
    }

    private int audioBitrateKbps_ ;
    public Builder setAudioBitrateKbps(int value) {
      
      audioBitrateKbps_ = value;
      onChanged();
      return this;
    }

    private boolean lockResolutionWhileRecording_ ;
    public Builder setLockResolutionWhileRecording(boolean value) {
      
      lockResolutionWhileRecording_ = value;
      onChanged();
      return this;
    }

    /**
     * Holds a String or ByteString; buildPartial hands the reference to the message unchanged.
     */
    private java.lang.Object videoCodecConfig_ = "";

    private boolean enableDelayEncodeFrame_ ;
    public Builder setEnableDelayEncodeFrame(boolean value) {
      
      enableDelayEncodeFrame_ = value;
      onChanged();
      return this;
    }

    private boolean enableEncodeH265_ ;
    public Builder setEnableEncodeH265(boolean value) {
      
      enableEncodeH265_ = value;
      onChanged();
      return this;
    }

    private int audioProfile_ = 0;
    /**
     * Stores the raw AudioProfile number without validation.
     */
    public Builder setAudioProfileValue(int value) {
      audioProfile_ = value;
      onChanged();
      return this;
    }
    public Builder setAudioProfile(AudioProfile value) {
      if (value == null) {
        throw new NullPointerException();
      }
      
      audioProfile_ = value.getNumber();
      onChanged();
      return this;
    }

    private int audioCodec_ = 0;
    /**
     * Stores the raw AudioCodecType number without validation.
     */
    public Builder setAudioCodecValue(int value) {
      audioCodec_ = value;
      onChanged();
      return this;
    }
    public Builder setAudioCodec(AudioCodecType value) {
      if (value == null) {
        throw new NullPointerException();
      }
      
      audioCodec_ = value.getNumber();
      onChanged();
      return this;
    }

    private int softwareEncoderRecordingTargetFps_ ;
    public Builder setSoftwareEncoderRecordingTargetFps(int value) {
      
      softwareEncoderRecordingTargetFps_ = value;
      onChanged();
      return this;
    }

    private int hardwareEncoderRecordingTargetFps_ ;
    public Builder setHardwareEncoderRecordingTargetFps(int value) {
      
      hardwareEncoderRecordingTargetFps_ = value;
      onChanged();
      return this;
    }

    private int softwareRecordMaxPixels_ ;
    public Builder setSoftwareRecordMaxPixels(int value) {
      
      softwareRecordMaxPixels_ = value;
      onChanged();
      return this;
    }

    private int hardwareRecordMaxPixels_ ;
    public Builder setHardwareRecordMaxPixels(int value) {
      
      hardwareRecordMaxPixels_ = value;
      onChanged();
      return this;
    }

    private boolean prepareMediaRecorder_ ;
    public Builder setPrepareMediaRecorder(boolean value) {
      
      prepareMediaRecorder_ = value;
      onChanged();
      return this;
    }

    private int audioCutoff_ ;
    public Builder setAudioCutoff(int value) {
      
      audioCutoff_ = value;
      onChanged();
      return this;
    }

    private int hardwareEncoderAlignSize_ ;
    /**
     * Signed int32; a negative value is accepted and costs ten bytes on the wire.
     */
    public Builder setHardwareEncoderAlignSize(int value) {
      
      hardwareEncoderAlignSize_ = value;
      onChanged();
      return this;
    }

    private boolean disableMediaRecorder_ ;
    public Builder setDisableMediaRecorder(boolean value) {
      
      disableMediaRecorder_ = value;
      onChanged();
      return this;
    }

    private boolean useEglimageTextureReader_ ;
    public Builder setUseEglimageTextureReader(boolean value) {
      
      useEglimageTextureReader_ = value;
      onChanged();
      return this;
    }

    private boolean enableEncoderFallback_ ;
    public Builder setEnableEncoderFallback(boolean value) {
      
      enableEncoderFallback_ = value;
      onChanged();
      return this;
    }

    private int faceDetectorMinFaceSize_ ;
    public Builder setFaceDetectorMinFaceSize(int value) {
      
      faceDetectorMinFaceSize_ = value;
      onChanged();
      return this;
    }

    private boolean useArkit_ ;
    public Builder setUseArkit(boolean value) {
      
      useArkit_ = value;
      onChanged();
      return this;
    }

    /**
     * Same String-or-ByteString storage as videoCodecConfig_, passed by reference into the built
     * message.
     */
    private java.lang.Object statsSessionId_ = "";

    private boolean sharePipelineCpuThread_ ;
    public Builder setSharePipelineCpuThread(boolean value) {
      
      sharePipelineCpuThread_ = value;
      onChanged();
      return this;
    }

    private boolean sharePipelineGpuThread_ ;
    public Builder setSharePipelineGpuThread(boolean value) {
      
      sharePipelineGpuThread_ = value;
      onChanged();
      return this;
    }

    private boolean enableHardwareEncoderColorSpaceSetting_ ;
    public Builder setEnableHardwareEncoderColorSpaceSetting(boolean value) {
      
      enableHardwareEncoderColorSpaceSetting_ = value;
      onChanged();
      return this;
    }

    private int sensorRate_ ;
    public Builder setSensorRate(int value) {
      
      sensorRate_ = value;
      onChanged();
      return this;
    }

    private boolean enableFaceDetectContextThread_ ;
    public Builder setEnableFaceDetectContextThread(boolean value) {
      
      enableFaceDetectContextThread_ = value;
      onChanged();
      return this;
    }
    /**
     * Replaces the builder's unknown fields as a whole, unlike mergeUnknownFields, which combines
     * them.
     */
    @Override
    public final Builder setUnknownFields(
        final com.google.protobuf.UnknownFieldSet unknownFields) {
      return super.setUnknownFields(unknownFields);
    }

    /**
     * Called by mergeConfig. Entries with the same field number from both sets are combined, not
     * overwritten.
     */
    @Override
    public final Builder mergeUnknownFields(
        final com.google.protobuf.UnknownFieldSet unknownFields) {
      return super.mergeUnknownFields(unknownFields);
    }
  }

  /**
   * The shared empty message. newBuilder, toBuilder and mergeConfig compare against it by
   * identity.
   */
  private static final DaenerysConfig DEFAULT_INSTANCE;
  static {
    // Built through the no-argument constructor, so every field holds its default and the
    // unknown-field set is empty.
    DEFAULT_INSTANCE = new DaenerysConfig();
  }

  public static DaenerysConfig getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  /**
   * Each parse builds a new message through the parsing constructor. AbstractParser supplies the
   * parseFrom overloads on top of parsePartialFrom.
   */
  private static final com.google.protobuf.Parser<DaenerysConfig>
      PARSER = new com.google.protobuf.AbstractParser<DaenerysConfig>() {
    @Override
    public DaenerysConfig parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
        // Any exception thrown here already carries the partial message, attached by the
        // constructor's catch blocks.
        return new DaenerysConfig(input, extensionRegistry);
    }
  };

  /**
   * The same instance that getParserForType returns, reachable without a message at hand.
   */
  public static com.google.protobuf.Parser<DaenerysConfig> parser() {
    return PARSER;
  }

  @Override
  public com.google.protobuf.Parser<DaenerysConfig> getParserForType() {
    return PARSER;
  }

  /**
   * Returns the shared empty message that the builders and the equality shortcuts use.
   */
  @Override
  public DaenerysConfig getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

}
