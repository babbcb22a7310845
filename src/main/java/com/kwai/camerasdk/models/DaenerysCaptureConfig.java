/*
 * Holds a camera capture configuration as an immutable protobuf message, with a nested
 * ConfigBuilder that creates and edits it. The private parsing constructor decodes wire tags into
 * the private fields one field at a time, and it keeps any unrecognized tags in an
 * UnknownFieldSet. writeTo and getSerializedSize walk the same fields in ascending number order
 * and skip every value equal to its default, so the two must stay in step. equals and hashCode
 * cover every field plus the unknown fields, and both results are cached. ConfigBuilder collects
 * values through setters and merges, and buildPartial copies them into a fresh message; PARSER
 * backs every static parseFrom overload, and DEFAULT_INSTANCE is the shared all-default value.
 */
package com.kwai.camerasdk.models;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Instances are effectively immutable once returned: the private fields are only assigned by the
 * parsing constructor and by ConfigBuilder.buildPartial, so readers can share an instance and rely
 * on the cached size and hash.
 */
public final class DaenerysCaptureConfig extends
        GeneratedMessageV3 implements
        FpsRangeOrBuilder {
    /**
     * Fixed Java serialization version number, so edits to the class do not by themselves change
     * its serialized class identity.
     */
    private static final long serialVersionUID = 0L;

    // Use DaenerysCaptureConfig.newBuilder() to construct.
    private DaenerysCaptureConfig(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
    }

    /**
     * Builds the all-default state used by DEFAULT_INSTANCE and as the first step of parsing; enum
     * fields are set to raw 0 here, and the remaining primitives keep Java's defaults of 0, false
     * and 0F, with presetConfig_ null.
     */
    private DaenerysCaptureConfig() {
        cameraApiVersion_ = 0;
        aspectRatio_ = 0;
        captureStabilizationModeForBackCamera_ = 0;
        captureStabilizationModeForFrontCamera_ = 0;
        cameraStreamTypeForBackCamera_ = 0;
        cameraStreamTypeForFrontCamera_ = 0;
        frontCaptureDeviceType_ = 0;
        backCaptureDeviceType_ = 0;
        edgeMode_ = 0;
        cameraOutputDataType_ = 0;
    }

    /**
     * Runtime hook that supplies a blank, all-default instance; the UnusedPrivateParameter
     * argument only narrows who can call it.
     */
    @Override
    @SuppressWarnings({"unused"})
    protected Object newInstance(
            UnusedPrivateParameter unused) {
        return new DaenerysCaptureConfig();
    }

    /**
     * Returns the fields that were read but not recognized, such as field numbers 10, 17 or 20
     * that the switch below does not handle, or the set copied from a builder; writeTo emits them
     * again so they survive a round trip.
     */
    @Override
    public final UnknownFieldSet
    getUnknownFields() {
        return this.unknownFields;
    }

    /**
     * Decodes one message from the stream by reading tags until the stream ends or an end-group
     * tag appears; a later occurrence of a scalar overwrites an earlier one, while repeated
     * occurrences of the preset message are merged.
     */
    private DaenerysCaptureConfig(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        this();
        // The registry is checked up front because parseUnknownField and readMessage both receive
        // it, and a null would otherwise surface midway through the stream.
        if (extensionRegistry == null) {
            throw new NullPointerException();
        }
        // Gathers every field the switch does not recognize; it is turned into this.unknownFields
        // in the finally block, whether parsing succeeds or fails.
        UnknownFieldSet.Builder unknownFields =
                UnknownFieldSet.newBuilder();
        try {
            // The loop ends either on tag 0, which readTag returns at the end of input, or when
            // parseUnknownField reports an end-group tag.
            boolean done = false;
            while (!done) {
                // A tag packs (fieldNumber << 3) | wireType; for example, field 2 as a varint
                // gives 2 << 3 | 0 = 16, which selects case 16 below.
                int tag = input.readTag();
                switch (tag) {
                    // Tag 0 is never a valid field, so it signals a clean end of input.
                    case 0:
                        done = true;
                        break;
                    // Tag 8 is field 1 with wire type 0 (varint); readBool treats any nonzero
                    // varint as true.
                    case 8: {

                        useFrontCamera_ = input.readBool();
                        break;
                    }
                    // Tag 16 = 2 << 3, a varint read as signed int32; a negative width arrives
                    // sign-extended to ten bytes but still decodes to the same int.
                    case 16: {

                        resolutionWidth_ = input.readInt32();
                        break;
                    }
                    // Tag 24 = 3 << 3; a later occurrence of tag 24 in the same stream replaces
                    // this value.
                    case 24: {

                        resolutionHeight_ = input.readInt32();
                        break;
                    }
                    // Tag 32 = 4 << 3, read as a signed int32 varint.
                    case 32: {

                        resolutionMaxPreviewSize_ = input.readInt32();
                        break;
                    }
                    // Tag 40 = 5 << 3, read as a signed int32 varint.
                    case 40: {

                        resolutionMinPreviewSize_ = input.readInt32();
                        break;
                    }
                    // Tag 48 = 6 << 3, read as a signed int32 varint.
                    case 48: {

                        targetFps_ = input.readInt32();
                        break;
                    }
                    // Tag 56 = 7 << 3, read as a signed int32 varint.
                    case 56: {

                        sampleRate_ = input.readInt32();
                        break;
                    }
                    // Tag 64 = 8 << 3, read as a signed int32 varint.
                    case 64: {

                        channelCount_ = input.readInt32();
                        break;
                    }
                    // Tag 72 = 9 << 3; field 10 (tag 80) has no case, so it falls to default and
                    // is kept among the unknown fields.
                    case 72: {

                        bytesPerSample_ = input.readInt32();
                        break;
                    }
                    // Tag 88 = 11 << 3; readEnum returns the raw number, and it is stored without
                    // checking it against CameraApiVersion, so numbers this code does not know
                    // survive parsing and re-serialization.
                    case 88: {
                        int rawValue = input.readEnum();

                        cameraApiVersion_ = rawValue;
                        break;
                    }
                    // Tag 96 = 12 << 3, a varint boolean.
                    case 96: {

                        enableFaceDetectAutoExposure_ = input.readBool();
                        break;
                    }
                    // Tag 104 = 13 << 3, read as a signed int32 varint.
                    case 104: {

                        capturePictureWidth_ = input.readInt32();
                        break;
                    }
                    // Tag 112 = 14 << 3, read as a signed int32 varint.
                    case 112: {

                        capturePictureHeight_ = input.readInt32();
                        break;
                    }
                    // Tag 120 = 15 << 3, the last field number whose tag still fits in one varint
                    // byte.
                    case 120: {

                        automaticallyManagerStabilizationMode_ = input.readBool();
                        break;
                    }
                    // Tag 128 = 16 << 3, the first tag that needs two bytes on the wire (0x80
                    // 0x01).
                    case 128: {

                        enableSmoothAutoFocus_ = input.readBool();
                        break;
                    }
                    // Tag 144 = 18 << 3; field 17 (tag 136) has no case and is kept as unknown.
                    case 144: {

                        resolutionCaptureWidth_ = input.readInt32();
                        break;
                    }
                    // Tag 152 = 19 << 3, read as a signed int32 varint.
                    case 152: {

                        resolutionCaptureHeight_ = input.readInt32();
                        break;
                    }
                    // Tag 168 = 21 << 3; field 20 (tag 160) has no case and is kept as unknown.
                    case 168: {

                        preferPhotoPreset_ = input.readBool();
                        break;
                    }
                    // Tag 176 = 22 << 3, a varint boolean.
                    case 176: {

                        enableCaptureImageUseZeroShutterLagIfSupport_ = input.readBool();
                        break;
                    }
                    // Tag 184 = 23 << 3, a varint boolean.
                    case 184: {

                        enableRecordingHintForFrontCamera_ = input.readBool();
                        break;
                    }
                    // Tag 192 = 24 << 3, a varint boolean.
                    case 192: {

                        enableRecordingHintForBackCamera_ = input.readBool();
                        break;
                    }
                    // Tag 205 = 25 << 3 | 5; wire type 5 is a fixed 32-bit value, hence readFloat;
                    // field 25 sent with any other wire type gives a different tag and lands in
                    // default.
                    case 205: {

                        lowLightDetectThreshold_ = input.readFloat();
                        break;
                    }
                    // Tag 208 = 26 << 3, a varint boolean.
                    case 208: {

                        enableIosFaceMetadataOutput_ = input.readBool();
                        break;
                    }
                    // Tag 216 = 27 << 3, a varint boolean.
                    case 216: {

                        disableSetAdaptedCameraFps_ = input.readBool();
                        break;
                    }
                    // Tag 224 = 28 << 3, read as a signed int32 varint.
                    case 224: {

                        targetMinFps_ = input.readInt32();
                        break;
                    }
                    // Tag 232 = 29 << 3; the raw enum number is kept as is, even when AspectRatio
                    // has no constant for it.
                    case 232: {
                        int rawValue = input.readEnum();

                        aspectRatio_ = rawValue;
                        break;
                    }
                    // Tag 240 = 30 << 3, a raw enum number for the back camera.
                    case 240: {
                        int rawValue = input.readEnum();

                        captureStabilizationModeForBackCamera_ = rawValue;
                        break;
                    }
                    // Tag 248 = 31 << 3, a raw enum number for the front camera.
                    case 248: {
                        int rawValue = input.readEnum();

                        captureStabilizationModeForFrontCamera_ = rawValue;
                        break;
                    }
                    // Tag 256 = 32 << 3, a raw CameraStreamType number.
                    case 256: {
                        int rawValue = input.readEnum();

                        cameraStreamTypeForBackCamera_ = rawValue;
                        break;
                    }
                    // Tag 264 = 33 << 3, a raw CameraStreamType number.
                    case 264: {
                        int rawValue = input.readEnum();

                        cameraStreamTypeForFrontCamera_ = rawValue;
                        break;
                    }
                    // Tag 272 = 34 << 3, read as a signed int32 varint.
                    case 272: {

                        aspectRatioNum_ = input.readInt32();
                        break;
                    }
                    // Tag 280 = 35 << 3, read as a signed int32 varint.
                    case 280: {

                        aspectRatioDen_ = input.readInt32();
                        break;
                    }
                    // Tag 290 = 36 << 3 | 2; wire type 2 is length-delimited, so the preset
                    // arrives as a byte length followed by the nested message.
                    case 290: {
                        DaenerysCapturePresetConfig.Builder subBuilder = null;
                        // If an earlier tag 290 already set the preset, its contents are kept in
                        // subBuilder so that the new occurrence merges into them instead of
                        // replacing them.
                        if (presetConfig_ != null) {
                            subBuilder = presetConfig_.toBuilder();
                        }
                        // readMessage reads the length prefix and parses exactly that many bytes
                        // with the preset's own parser, sharing the same extension registry.
                        presetConfig_ = input.readMessage(DaenerysCapturePresetConfig.parser(), extensionRegistry);
                        // Merge step: fields set in the later occurrence overwrite the earlier
                        // ones, and the rest are kept; for example, a first occurrence carrying
                        // field A and a second carrying field B yield a preset with both.
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(presetConfig_);
                            presetConfig_ = subBuilder.buildPartial();
                        }

                        break;
                    }
                    // Tag 296 = 37 << 3, a varint boolean.
                    case 296: {

                        enableHdr_ = input.readBool();
                        break;
                    }
                    // Tag 304 = 38 << 3, a varint boolean.
                    case 304: {

                        enableTimeStampCorrect_ = input.readBool();
                        break;
                    }
                    // Tag 312 = 39 << 3, a varint boolean.
                    case 312: {

                        useYuvOutputForCamera2TakePicture_ = input.readBool();
                        break;
                    }
                    // Tag 320 = 40 << 3, a raw CaptureDeviceType number for the front camera.
                    case 320: {
                        int rawValue = input.readEnum();

                        frontCaptureDeviceType_ = rawValue;
                        break;
                    }
                    // Tag 328 = 41 << 3, a raw CaptureDeviceType number for the back camera.
                    case 328: {
                        int rawValue = input.readEnum();

                        backCaptureDeviceType_ = rawValue;
                        break;
                    }
                    // Tag 341 = 42 << 3 | 5, a fixed 32-bit float.
                    case 341: {

                        preferFrontZoomFactor_ = input.readFloat();
                        break;
                    }
                    // Tag 349 = 43 << 3 | 5, a fixed 32-bit float.
                    case 349: {

                        preferBackZoomFactor_ = input.readFloat();
                        break;
                    }
                    // Tag 352 = 44 << 3, a varint boolean.
                    case 352: {

                        takePictureWithoutExif_ = input.readBool();
                        break;
                    }
                    // Tag 360 = 45 << 3, a raw DaenerysCaptureEdgeMode number.
                    case 360: {
                        int rawValue = input.readEnum();

                        edgeMode_ = rawValue;
                        break;
                    }
                    // Tag 368 = 46 << 3, a varint boolean.
                    case 368: {

                        changeFocusModeToContinuousVideoWhenManuallyFocusDone_ = input.readBool();
                        break;
                    }
                    // Tag 376 = 47 << 3, read as a signed int32 varint.
                    case 376: {

                        maxSystemTakePictureTimeMs_ = input.readInt32();
                        break;
                    }
                    // Tag 384 = 48 << 3, read as a signed int32 varint.
                    case 384: {

                        systemTakePictureFallbackThresholdTimeMs_ = input.readInt32();
                        break;
                    }
                    // Tag 392 = 49 << 3, a varint boolean.
                    case 392: {

                        forbidSystemTakePicture_ = input.readBool();
                        break;
                    }
                    // Tag 400 = 50 << 3, read as a signed int32 varint.
                    case 400: {

                        targetFpsForFrameFilter_ = input.readInt32();
                        break;
                    }
                    // Tag 408 = 51 << 3, a varint boolean.
                    case 408: {

                        disableStabilization_ = input.readBool();
                        break;
                    }
                    // Tag 416 = 52 << 3, a varint boolean.
                    case 416: {

                        mirrorFrontCamera_ = input.readBool();
                        break;
                    }
                    // Tag 424 = 53 << 3, a raw CameraOutputDataType number.
                    case 424: {
                        int rawValue = input.readEnum();

                        cameraOutputDataType_ = rawValue;
                        break;
                    }
                    // Tag 432 = 54 << 3, a varint boolean.
                    case 432: {

                        enableSystemTakePicture_ = input.readBool();
                        break;
                    }
                    // Tag 440 = 55 << 3, a varint boolean.
                    case 440: {

                        enableSatCamera_ = input.readBool();
                        break;
                    }
                    // Tag 448 = 56 << 3, the highest field number this switch handles.
                    case 448: {

                        openSubCamera_ = input.readBool();
                        break;
                    }
                    // Any other tag, including a known field number sent with an unexpected wire
                    // type, is stored in unknownFields; parseUnknownField returns false only for
                    // an end-group tag, which ends this message.
                    default: {
                        if (!parseUnknownField(
                                input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaches this partly filled object to the exception, so ConfigBuilder.mergeFrom can
            // still merge the fields read before the error.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // A plain IOException from the stream is wrapped so that callers of the parser see one
            // exception type, again carrying the partial message.
            throw new InvalidProtocolBufferException(
                    e).setUnfinishedMessage(this);
        } finally {
            // Runs on success and on failure alike, so even a partial message has a valid
            // unknown-field set and immutable extensions.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    /**
     * Schema descriptor shared by every instance; hashCode mixes it in, and the reflective
     * accessors rely on it.
     */
    public static final Descriptors.Descriptor
    getDescriptor() {
        return ModelsProto.internal_static_kuaishou_model_DaenerysCaptureConfig_descriptor;
    }

    /**
     * The accessor table backs reflective get and set by descriptor;
     * ensureFieldAccessorsInitialized binds it to this class and ConfigBuilder on first use.
     */
    @Override
    protected FieldAccessorTable
    internalGetFieldAccessorTable() {
        return ModelsProto.internal_static_kuaishou_model_DaenerysCaptureConfig_fieldAccessorTable
                .ensureFieldAccessorsInitialized(
                        DaenerysCaptureConfig.class, ConfigBuilder.class);
    }

    /**
     * Each *_FIELD_NUMBER constant equals the tag shifted right by 3, and hashCode mixes these
     * constants in; here tag 8 >> 3 = 1.
     */
    public static final int USE_FRONT_CAMERA_FIELD_NUMBER = 1;
    /**
     * The boolean has no separate presence flag, so false means both "unset" and "explicitly
     * false".
     */
    private boolean useFrontCamera_;

    /**
     * <code>bool use_front_camera = 1;</code>
     *
     * @return The useFrontCamera.
     */
    public boolean getUseFrontCamera() {
        return useFrontCamera_;
    }

    public static final int RESOLUTION_WIDTH_FIELD_NUMBER = 2;
    /**
     * A zero width is indistinguishable from an unset width: writeTo skips it and mergeConfig does
     * not copy it.
     */
    private int resolutionWidth_;

    /**
     * <code>int32 resolution_width = 2;</code>
     *
     * @return The resolutionWidth.
     */
    public int getResolutionWidth() {
        return resolutionWidth_;
    }

    public static final int RESOLUTION_HEIGHT_FIELD_NUMBER = 3;
    /**
     * Same zero-means-unset rule as the width; negative values are stored as given.
     */
    private int resolutionHeight_;

    /**
     * <code>int32 resolution_height = 3;</code>
     *
     * @return The resolutionHeight.
     */
    public int getResolutionHeight() {
        return resolutionHeight_;
    }

    public static final int RESOLUTION_MAX_PREVIEW_SIZE_FIELD_NUMBER = 4;
    /**
     * Plain int32 with no range check anywhere in this class.
     */
    private int resolutionMaxPreviewSize_;

    /**
     * <code>int32 resolution_max_preview_size = 4;</code>
     *
     * @return The resolutionMaxPreviewSize.
     */
    public int getResolutionMaxPreviewSize() {
        return resolutionMaxPreviewSize_;
    }

    public static final int RESOLUTION_MIN_PREVIEW_SIZE_FIELD_NUMBER = 5;
    /**
     * Plain int32 with no range check; nothing here enforces an order against
     * resolutionMaxPreviewSize_.
     */
    private int resolutionMinPreviewSize_;

    /**
     * <code>int32 resolution_min_preview_size = 5;</code>
     *
     * @return The resolutionMinPreviewSize.
     */
    public int getResolutionMinPreviewSize() {
        return resolutionMinPreviewSize_;
    }

    public static final int TARGET_FPS_FIELD_NUMBER = 6;
    /**
     * Stored as sent; 0 is the default and is not written.
     */
    private int targetFps_;

    /**
     * <code>int32 target_fps = 6;</code>
     *
     * @return The targetFps.
     */
    public int getTargetFps() {
        return targetFps_;
    }

    public static final int SAMPLE_RATE_FIELD_NUMBER = 7;
    /**
     * Field 7, tag 56, a one-byte tag on the wire.
     */
    private int sampleRate_;

    /**
     * <code>int32 sample_rate = 7;</code>
     *
     * @return The sampleRate.
     */
    public int getSampleRate() {
        return sampleRate_;
    }

    public static final int CHANNEL_COUNT_FIELD_NUMBER = 8;
    /**
     * Field 8, tag 64, a one-byte tag on the wire.
     */
    private int channelCount_;

    /**
     * <code>int32 channel_count = 8;</code>
     *
     * @return The channelCount.
     */
    public int getChannelCount() {
        return channelCount_;
    }

    public static final int BYTES_PER_SAMPLE_FIELD_NUMBER = 9;
    /**
     * Field 9, tag 72, a one-byte tag on the wire.
     */
    private int bytesPerSample_;

    /**
     * <code>int32 bytes_per_sample = 9;</code>
     *
     * @return The bytesPerSample.
     */
    public int getBytesPerSample() {
        return bytesPerSample_;
    }

    /**
     * Field number 11, not 10; the gap means a field-10 value on the wire is kept only as an
     * unknown field.
     */
    public static final int CAMERA_API_VERSION_FIELD_NUMBER = 11;
    /**
     * Holds the raw enum number, not a CameraApiVersion constant, so that values this code does
     * not know are preserved.
     */
    private int cameraApiVersion_;

    /**
     * <code>CameraApiVersion camera_api_version = 11;</code>
     *
     * @return The enum numeric value on the wire for cameraApiVersion.
     */
    public int getCameraApiVersionValue() {
        // Returns the raw stored number unchanged, even when no enum constant exists for it.
        return cameraApiVersion_;
    }

    /**
     * <code>CameraApiVersion camera_api_version = 11;</code>
     *
     * @return The cameraApiVersion.
     */
    public CameraApiVersion getCameraApiVersion() {
        // valueOf returns null for a number with no constant; that case becomes UNRECOGNIZED, so
        // this getter never returns null. For example, a raw 99 with no matching constant gives
        // UNRECOGNIZED here while the Value getter still returns 99.
        @SuppressWarnings("deprecation")
        CameraApiVersion result = CameraApiVersion.valueOf(cameraApiVersion_);
        return result == null ? CameraApiVersion.UNRECOGNIZED : result;
    }

    public static final int ENABLE_FACE_DETECT_AUTO_EXPOSURE_FIELD_NUMBER = 12;
    /**
     * Field 12, tag 96; false is the default and is never written.
     */
    private boolean enableFaceDetectAutoExposure_;

    /**
     * <code>bool enable_face_detect_auto_exposure = 12;</code>
     *
     * @return The enableFaceDetectAutoExposure.
     */
    public boolean getEnableFaceDetectAutoExposure() {
        return enableFaceDetectAutoExposure_;
    }

    public static final int CAPTURE_PICTURE_WIDTH_FIELD_NUMBER = 13;
    /**
     * Field 13, tag 104; a one-byte tag plus a varint value.
     */
    private int capturePictureWidth_;

    /**
     * <code>int32 capture_picture_width = 13;</code>
     *
     * @return The capturePictureWidth.
     */
    public int getCapturePictureWidth() {
        return capturePictureWidth_;
    }

    public static final int CAPTURE_PICTURE_HEIGHT_FIELD_NUMBER = 14;
    /**
     * Field 14, tag 112; a one-byte tag plus a varint value.
     */
    private int capturePictureHeight_;

    /**
     * <code>int32 capture_picture_height = 14;</code>
     *
     * @return The capturePictureHeight.
     */
    public int getCapturePictureHeight() {
        return capturePictureHeight_;
    }

    public static final int AUTOMATICALLY_MANAGER_STABILIZATION_MODE_FIELD_NUMBER = 15;
    /**
     * Field 15, tag 120, the last one-byte tag.
     */
    private boolean automaticallyManagerStabilizationMode_;

    /**
     * <code>bool automatically_manager_stabilization_mode = 15;</code>
     *
     * @return The automaticallyManagerStabilizationMode.
     */
    public boolean getAutomaticallyManagerStabilizationMode() {
        return automaticallyManagerStabilizationMode_;
    }

    public static final int ENABLE_SMOOTH_AUTO_FOCUS_FIELD_NUMBER = 16;
    /**
     * Field 16, tag 128; from here on every tag takes two bytes, so a true value costs 3 bytes.
     */
    private boolean enableSmoothAutoFocus_;

    /**
     * <code>bool enable_smooth_auto_focus = 16;</code>
     *
     * @return The enableSmoothAutoFocus.
     */
    public boolean getEnableSmoothAutoFocus() {
        return enableSmoothAutoFocus_;
    }

    public static final int RESOLUTION_CAPTURE_WIDTH_FIELD_NUMBER = 18;
    /**
     * Field 18, tag 144; for example, 1920 costs a 2-byte tag plus a 2-byte varint, 4 bytes in
     * all.
     */
    private int resolutionCaptureWidth_;

    /**
     * <code>int32 resolution_capture_width = 18;</code>
     *
     * @return The resolutionCaptureWidth.
     */
    public int getResolutionCaptureWidth() {
        return resolutionCaptureWidth_;
    }

    public static final int RESOLUTION_CAPTURE_HEIGHT_FIELD_NUMBER = 19;
    /**
     * Field 19, tag 152, with the same size rule as the capture width.
     */
    private int resolutionCaptureHeight_;

    /**
     * <code>int32 resolution_capture_height = 19;</code>
     *
     * @return The resolutionCaptureHeight.
     */
    public int getResolutionCaptureHeight() {
        return resolutionCaptureHeight_;
    }

    public static final int PREFER_PHOTO_PRESET_FIELD_NUMBER = 21;
    /**
     * Field 21; the numbers 17 and 20 in between are not handled by this class.
     */
    private boolean preferPhotoPreset_;

    /**
     * <code>bool prefer_photo_preset = 21;</code>
     *
     * @return The preferPhotoPreset.
     */
    public boolean getPreferPhotoPreset() {
        return preferPhotoPreset_;
    }

    public static final int ENABLE_CAPTURE_IMAGE_USE_ZERO_SHUTTER_LAG_IF_SUPPORT_FIELD_NUMBER = 22;
    /**
     * Field 22, tag 176; false is the default.
     */
    private boolean enableCaptureImageUseZeroShutterLagIfSupport_;

    /**
     * <code>bool enable_capture_image_use_zero_shutter_lag_if_support = 22;</code>
     *
     * @return The enableCaptureImageUseZeroShutterLagIfSupport.
     */
    public boolean getEnableCaptureImageUseZeroShutterLagIfSupport() {
        return enableCaptureImageUseZeroShutterLagIfSupport_;
    }

    public static final int ENABLE_RECORDING_HINT_FOR_FRONT_CAMERA_FIELD_NUMBER = 23;
    /**
     * Field 23, tag 184; false is the default.
     */
    private boolean enableRecordingHintForFrontCamera_;

    /**
     * <code>bool enable_recording_hint_for_front_camera = 23;</code>
     *
     * @return The enableRecordingHintForFrontCamera.
     */
    public boolean getEnableRecordingHintForFrontCamera() {
        return enableRecordingHintForFrontCamera_;
    }

    public static final int ENABLE_RECORDING_HINT_FOR_BACK_CAMERA_FIELD_NUMBER = 24;
    /**
     * Field 24, tag 192; false is the default.
     */
    private boolean enableRecordingHintForBackCamera_;

    /**
     * <code>bool enable_recording_hint_for_back_camera = 24;</code>
     *
     * @return The enableRecordingHintForBackCamera.
     */
    public boolean getEnableRecordingHintForBackCamera() {
        return enableRecordingHintForBackCamera_;
    }

    public static final int LOW_LIGHT_DETECT_THRESHOLD_FIELD_NUMBER = 25;
    /**
     * Fixed 4-byte float; 0F counts as unset, and because -0.0F == 0F is true, a negative zero is
     * not written either and reads back as +0.0F.
     */
    private float lowLightDetectThreshold_;

    /**
     * <code>float low_light_detect_threshold = 25;</code>
     *
     * @return The lowLightDetectThreshold.
     */
    public float getLowLightDetectThreshold() {
        // Returns the stored float as is, including NaN, which writeTo does write because NaN !=
        // 0F holds.
        return lowLightDetectThreshold_;
    }

    public static final int ENABLE_IOS_FACE_METADATA_OUTPUT_FIELD_NUMBER = 26;
    /**
     * Field 26, tag 208; false is the default.
     */
    private boolean enableIosFaceMetadataOutput_;

    /**
     * <code>bool enable_ios_face_metadata_output = 26;</code>
     *
     * @return The enableIosFaceMetadataOutput.
     */
    public boolean getEnableIosFaceMetadataOutput() {
        return enableIosFaceMetadataOutput_;
    }

    public static final int DISABLE_SET_ADAPTED_CAMERA_FPS_FIELD_NUMBER = 27;
    /**
     * Field 27, tag 216; false is the default.
     */
    private boolean disableSetAdaptedCameraFps_;

    /**
     * <code>bool disable_set_adapted_camera_fps = 27;</code>
     *
     * @return The disableSetAdaptedCameraFps.
     */
    public boolean getDisableSetAdaptedCameraFps() {
        return disableSetAdaptedCameraFps_;
    }

    public static final int TARGET_MIN_FPS_FIELD_NUMBER = 28;
    /**
     * Field 28, tag 224; no relation to targetFps_ is enforced here.
     */
    private int targetMinFps_;

    /**
     * <code>int32 target_min_fps = 28;</code>
     *
     * @return The targetMinFps.
     */
    public int getTargetMinFps() {
        return targetMinFps_;
    }

    public static final int ASPECT_RATIO_FIELD_NUMBER = 29;
    /**
     * Raw AspectRatio number; compare with aspectRatioNum_ and aspectRatioDen_, which are separate
     * plain integers and are not derived from it.
     */
    private int aspectRatio_;

    /**
     * <code>AspectRatio aspect_ratio = 29;</code>
     *
     * @return The enum numeric value on the wire for aspectRatio.
     */
    public int getAspectRatioValue() {
        return aspectRatio_;
    }

    /**
     * <code>AspectRatio aspect_ratio = 29;</code>
     *
     * @return The aspectRatio.
     */
    public AspectRatio getAspectRatio() {
        @SuppressWarnings("deprecation")
        AspectRatio result = AspectRatio.valueOf(aspectRatio_);
        // A number with no AspectRatio constant becomes UNRECOGNIZED instead of null.
        return result == null ? AspectRatio.UNRECOGNIZED : result;
    }

    public static final int CAPTURE_STABILIZATION_MODE_FOR_BACK_CAMERA_FIELD_NUMBER = 30;
    /**
     * Raw stabilization-mode number for the back camera, kept unvalidated so numbers this code
     * does not know round-trip.
     */
    private int captureStabilizationModeForBackCamera_;

    /**
     * <code>DaenerysCaptureStabilizationMode capture_stabilization_mode_for_back_camera = 30;</code>
     *
     * @return The enum numeric value on the wire for captureStabilizationModeForBackCamera.
     */
    public int getCaptureStabilizationModeForBackCameraValue() {
        return captureStabilizationModeForBackCamera_;
    }

    /**
     * <code>DaenerysCaptureStabilizationMode capture_stabilization_mode_for_back_camera = 30;</code>
     *
     * @return The captureStabilizationModeForBackCamera.
     */
    public DaenerysCaptureStabilizationMode getCaptureStabilizationModeForBackCamera() {
        @SuppressWarnings("deprecation")
        DaenerysCaptureStabilizationMode result = DaenerysCaptureStabilizationMode.valueOf(captureStabilizationModeForBackCamera_);
        // A back-camera mode number with no constant becomes UNRECOGNIZED.
        return result == null ? DaenerysCaptureStabilizationMode.UNRECOGNIZED : result;
    }

    public static final int CAPTURE_STABILIZATION_MODE_FOR_FRONT_CAMERA_FIELD_NUMBER = 31;
    /**
     * Raw stabilization-mode number for the front camera, stored independently of the back-camera
     * value.
     */
    private int captureStabilizationModeForFrontCamera_;

    /**
     * <code>DaenerysCaptureStabilizationMode capture_stabilization_mode_for_front_camera = 31;</code>
     *
     * @return The enum numeric value on the wire for captureStabilizationModeForFrontCamera.
     */
    public int getCaptureStabilizationModeForFrontCameraValue() {
        return captureStabilizationModeForFrontCamera_;
    }

    /**
     * <code>DaenerysCaptureStabilizationMode capture_stabilization_mode_for_front_camera = 31;</code>
     *
     * @return The captureStabilizationModeForFrontCamera.
     */
    public DaenerysCaptureStabilizationMode getCaptureStabilizationModeForFrontCamera() {
        @SuppressWarnings("deprecation")
        DaenerysCaptureStabilizationMode result = DaenerysCaptureStabilizationMode.valueOf(captureStabilizationModeForFrontCamera_);
        // A front-camera mode number with no constant becomes UNRECOGNIZED.
        return result == null ? DaenerysCaptureStabilizationMode.UNRECOGNIZED : result;
    }

    public static final int CAMERA_STREAM_TYPE_FOR_BACK_CAMERA_FIELD_NUMBER = 32;
    /**
     * Raw CameraStreamType number for the back camera.
     */
    private int cameraStreamTypeForBackCamera_;

    /**
     * <code>CameraStreamType camera_stream_type_for_back_camera = 32;</code>
     *
     * @return The enum numeric value on the wire for cameraStreamTypeForBackCamera.
     */
    public int getCameraStreamTypeForBackCameraValue() {
        return cameraStreamTypeForBackCamera_;
    }

    /**
     * <code>CameraStreamType camera_stream_type_for_back_camera = 32;</code>
     *
     * @return The cameraStreamTypeForBackCamera.
     */
    public CameraStreamType getCameraStreamTypeForBackCamera() {
        @SuppressWarnings("deprecation")
        CameraStreamType result = CameraStreamType.valueOf(cameraStreamTypeForBackCamera_);
        // A number with no CameraStreamType constant becomes UNRECOGNIZED.
        return result == null ? CameraStreamType.UNRECOGNIZED : result;
    }

    public static final int CAMERA_STREAM_TYPE_FOR_FRONT_CAMERA_FIELD_NUMBER = 33;
    /**
     * Raw CameraStreamType number for the front camera.
     */
    private int cameraStreamTypeForFrontCamera_;

    /**
     * <code>CameraStreamType camera_stream_type_for_front_camera = 33;</code>
     *
     * @return The enum numeric value on the wire for cameraStreamTypeForFrontCamera.
     */
    public int getCameraStreamTypeForFrontCameraValue() {
        return cameraStreamTypeForFrontCamera_;
    }

    /**
     * <code>CameraStreamType camera_stream_type_for_front_camera = 33;</code>
     *
     * @return The cameraStreamTypeForFrontCamera.
     */
    public CameraStreamType getCameraStreamTypeForFrontCamera() {
        @SuppressWarnings("deprecation")
        CameraStreamType result = CameraStreamType.valueOf(cameraStreamTypeForFrontCamera_);
        // A number with no CameraStreamType constant becomes UNRECOGNIZED.
        return result == null ? CameraStreamType.UNRECOGNIZED : result;
    }

    public static final int ASPECT_RATIO_NUM_FIELD_NUMBER = 34;
    /**
     * Plain int32; nothing in this class checks it against aspectRatioDen_.
     */
    private int aspectRatioNum_;

    /**
     * <code>int32 aspect_ratio_num = 34;</code>
     *
     * @return The aspectRatioNum.
     */
    public int getAspectRatioNum() {
        return aspectRatioNum_;
    }

    public static final int ASPECT_RATIO_DEN_FIELD_NUMBER = 35;
    /**
     * Plain int32; a zero value is allowed and simply not written.
     */
    private int aspectRatioDen_;

    /**
     * <code>int32 aspect_ratio_den = 35;</code>
     *
     * @return The aspectRatioDen.
     */
    public int getAspectRatioDen() {
        return aspectRatioDen_;
    }

    public static final int PRESET_CONFIG_FIELD_NUMBER = 36;
    /**
     * The only field with real presence: null means the preset was never set, while a set
     * default-valued preset is still written.
     */
    private DaenerysCapturePresetConfig presetConfig_;

    /**
     * <code>DaenerysCapturePresetConfig preset_config = 36;</code>
     *
     * @return Whether the presetConfig field is set.
     */
    public boolean hasPresetConfig() {
        // Reports presence, which the getter below cannot show because it replaces null with the
        // default instance.
        return presetConfig_ != null;
    }

    /**
     * <code>DaenerysCapturePresetConfig preset_config = 36;</code>
     *
     * @return The presetConfig.
     */
    public DaenerysCapturePresetConfig getPresetConfig() {
        // Never returns null; an absent preset reads as DaenerysCapturePresetConfig's default
        // instance.
        return presetConfig_ == null ? DaenerysCapturePresetConfig.getDefaultInstance() : presetConfig_;
    }

    /**
     * <code>DaenerysCapturePresetConfig preset_config = 36;</code>
     */
    public DaenerysCapturePresetConfigOrBuilder getPresetConfigOrBuilder() {
        // On the message side the message itself serves as the read-only view.
        return getPresetConfig();
    }

    public static final int ENABLE_HDR_FIELD_NUMBER = 37;
    /**
     * Field 37, tag 296 (two bytes); false is the default.
     */
    private boolean enableHdr_;

    /**
     * <code>bool enable_hdr = 37;</code>
     *
     * @return The enableHdr.
     */
    public boolean getEnableHdr() {
        return enableHdr_;
    }

    public static final int ENABLE_TIME_STAMP_CORRECT_FIELD_NUMBER = 38;
    /**
     * Field 38, tag 304; false is the default.
     */
    private boolean enableTimeStampCorrect_;

    /**
     * <code>bool enable_time_stamp_correct = 38;</code>
     *
     * @return The enableTimeStampCorrect.
     */
    public boolean getEnableTimeStampCorrect() {
        return enableTimeStampCorrect_;
    }

    public static final int USE_YUV_OUTPUT_FOR_CAMERA2_TAKE_PICTURE_FIELD_NUMBER = 39;
    /**
     * Field 39, tag 312; false is the default.
     */
    private boolean useYuvOutputForCamera2TakePicture_;

    /**
     * <code>bool use_yuv_output_for_camera2_take_picture = 39;</code>
     *
     * @return The useYuvOutputForCamera2TakePicture.
     */
    public boolean getUseYuvOutputForCamera2TakePicture() {
        return useYuvOutputForCamera2TakePicture_;
    }

    public static final int FRONT_CAPTURE_DEVICE_TYPE_FIELD_NUMBER = 40;
    /**
     * Raw CaptureDeviceType number for the front camera.
     */
    private int frontCaptureDeviceType_;

    /**
     * <code>CaptureDeviceType front_capture_device_type = 40;</code>
     *
     * @return The enum numeric value on the wire for frontCaptureDeviceType.
     */
    public int getFrontCaptureDeviceTypeValue() {
        return frontCaptureDeviceType_;
    }

    /**
     * <code>CaptureDeviceType front_capture_device_type = 40;</code>
     *
     * @return The frontCaptureDeviceType.
     */
    public CaptureDeviceType getFrontCaptureDeviceType() {
        @SuppressWarnings("deprecation")
        CaptureDeviceType result = CaptureDeviceType.valueOf(frontCaptureDeviceType_);
        // A number with no CaptureDeviceType constant becomes UNRECOGNIZED.
        return result == null ? CaptureDeviceType.UNRECOGNIZED : result;
    }

    public static final int BACK_CAPTURE_DEVICE_TYPE_FIELD_NUMBER = 41;
    /**
     * Raw CaptureDeviceType number for the back camera, independent of the front one.
     */
    private int backCaptureDeviceType_;

    /**
     * <code>CaptureDeviceType back_capture_device_type = 41;</code>
     *
     * @return The enum numeric value on the wire for backCaptureDeviceType.
     */
    public int getBackCaptureDeviceTypeValue() {
        return backCaptureDeviceType_;
    }

    /**
     * <code>CaptureDeviceType back_capture_device_type = 41;</code>
     *
     * @return The backCaptureDeviceType.
     */
    public CaptureDeviceType getBackCaptureDeviceType() {
        @SuppressWarnings("deprecation")
        CaptureDeviceType result = CaptureDeviceType.valueOf(backCaptureDeviceType_);
        // A number with no CaptureDeviceType constant becomes UNRECOGNIZED.
        return result == null ? CaptureDeviceType.UNRECOGNIZED : result;
    }

    public static final int PREFER_FRONT_ZOOM_FACTOR_FIELD_NUMBER = 42;
    /**
     * Fixed 4-byte float with the same zero and negative-zero rules as lowLightDetectThreshold_.
     */
    private float preferFrontZoomFactor_;

    /**
     * <code>float prefer_front_zoom_factor = 42;</code>
     *
     * @return The preferFrontZoomFactor.
     */
    public float getPreferFrontZoomFactor() {
        return preferFrontZoomFactor_;
    }

    public static final int PREFER_BACK_ZOOM_FACTOR_FIELD_NUMBER = 43;
    /**
     * Fixed 4-byte float; a zoom factor of 0F is treated as unset and omitted.
     */
    private float preferBackZoomFactor_;

    /**
     * <code>float prefer_back_zoom_factor = 43;</code>
     *
     * @return The preferBackZoomFactor.
     */
    public float getPreferBackZoomFactor() {
        return preferBackZoomFactor_;
    }

    public static final int TAKE_PICTURE_WITHOUT_EXIF_FIELD_NUMBER = 44;
    /**
     * Field 44, tag 352; false is the default.
     */
    private boolean takePictureWithoutExif_;

    /**
     * <code>bool take_picture_without_exif = 44;</code>
     *
     * @return The takePictureWithoutExif.
     */
    public boolean getTakePictureWithoutExif() {
        return takePictureWithoutExif_;
    }

    public static final int EDGE_MODE_FIELD_NUMBER = 45;
    /**
     * Raw DaenerysCaptureEdgeMode number, kept even when no constant exists for it.
     */
    private int edgeMode_;

    /**
     * <code>DaenerysCaptureEdgeMode edge_mode = 45;</code>
     *
     * @return The enum numeric value on the wire for edgeMode.
     */
    public int getEdgeModeValue() {
        return edgeMode_;
    }

    /**
     * <code>DaenerysCaptureEdgeMode edge_mode = 45;</code>
     *
     * @return The edgeMode.
     */
    public DaenerysCaptureEdgeMode getEdgeMode() {
        @SuppressWarnings("deprecation")
        DaenerysCaptureEdgeMode result = DaenerysCaptureEdgeMode.valueOf(edgeMode_);
        // A number with no edge-mode constant becomes UNRECOGNIZED.
        return result == null ? DaenerysCaptureEdgeMode.UNRECOGNIZED : result;
    }

    public static final int CHANGE_FOCUS_MODE_TO_CONTINUOUS_VIDEO_WHEN_MANUALLY_FOCUS_DONE_FIELD_NUMBER = 46;
    /**
     * Field 46, tag 368; false is the default.
     */
    private boolean changeFocusModeToContinuousVideoWhenManuallyFocusDone_;

    /**
     * <code>bool change_focus_mode_to_continuous_video_when_manually_focus_done = 46;</code>
     *
     * @return The changeFocusModeToContinuousVideoWhenManuallyFocusDone.
     */
    public boolean getChangeFocusModeToContinuousVideoWhenManuallyFocusDone() {
        return changeFocusModeToContinuousVideoWhenManuallyFocusDone_;
    }

    public static final int MAX_SYSTEM_TAKE_PICTURE_TIME_MS_FIELD_NUMBER = 47;
    /**
     * Millisecond count held as int32; 0 counts as unset, and negative values are accepted.
     */
    private int maxSystemTakePictureTimeMs_;

    /**
     * <code>int32 max_system_take_picture_time_ms = 47;</code>
     *
     * @return The maxSystemTakePictureTimeMs.
     */
    public int getMaxSystemTakePictureTimeMs() {
        return maxSystemTakePictureTimeMs_;
    }

    public static final int SYSTEM_TAKE_PICTURE_FALLBACK_THRESHOLD_TIME_MS_FIELD_NUMBER = 48;
    /**
     * Millisecond count held as int32; this class sets no ordering against
     * maxSystemTakePictureTimeMs_.
     */
    private int systemTakePictureFallbackThresholdTimeMs_;

    /**
     * <code>int32 system_take_picture_fallback_threshold_time_ms = 48;</code>
     *
     * @return The systemTakePictureFallbackThresholdTimeMs.
     */
    public int getSystemTakePictureFallbackThresholdTimeMs() {
        return systemTakePictureFallbackThresholdTimeMs_;
    }

    public static final int FORBID_SYSTEM_TAKE_PICTURE_FIELD_NUMBER = 49;
    /**
     * Field 49; stored separately from enableSystemTakePicture_, and nothing here reconciles the
     * two.
     */
    private boolean forbidSystemTakePicture_;

    /**
     * <code>bool forbid_system_take_picture = 49;</code>
     *
     * @return The forbidSystemTakePicture.
     */
    public boolean getForbidSystemTakePicture() {
        return forbidSystemTakePicture_;
    }

    public static final int TARGET_FPS_FOR_FRAME_FILTER_FIELD_NUMBER = 50;
    /**
     * Field 50, tag 400; 0 is the default.
     */
    private int targetFpsForFrameFilter_;

    /**
     * <code>int32 target_fps_for_frame_filter = 50;</code>
     *
     * @return The targetFpsForFrameFilter.
     */
    public int getTargetFpsForFrameFilter() {
        return targetFpsForFrameFilter_;
    }

    public static final int DISABLE_STABILIZATION_FIELD_NUMBER = 51;
    /**
     * Field 51; separate from the per-camera stabilization modes and not checked against them.
     */
    private boolean disableStabilization_;

    /**
     * <code>bool disable_stabilization = 51;</code>
     *
     * @return The disableStabilization.
     */
    public boolean getDisableStabilization() {
        return disableStabilization_;
    }

    public static final int MIRROR_FRONT_CAMERA_FIELD_NUMBER = 52;
    /**
     * Field 52, tag 416; false is the default.
     */
    private boolean mirrorFrontCamera_;

    /**
     * <code>bool mirror_front_camera = 52;</code>
     *
     * @return The mirrorFrontCamera.
     */
    public boolean getMirrorFrontCamera() {
        return mirrorFrontCamera_;
    }

    public static final int CAMERA_OUTPUT_DATA_TYPE_FIELD_NUMBER = 53;
    /**
     * Raw CameraOutputDataType number.
     */
    private int cameraOutputDataType_;

    /**
     * <code>CameraOutputDataType camera_output_data_type = 53;</code>
     *
     * @return The enum numeric value on the wire for cameraOutputDataType.
     */
    public int getCameraOutputDataTypeValue() {
        return cameraOutputDataType_;
    }

    /**
     * <code>CameraOutputDataType camera_output_data_type = 53;</code>
     *
     * @return The cameraOutputDataType.
     */
    public CameraOutputDataType getCameraOutputDataType() {
        @SuppressWarnings("deprecation")
        CameraOutputDataType result = CameraOutputDataType.valueOf(cameraOutputDataType_);
        // A number with no CameraOutputDataType constant becomes UNRECOGNIZED.
        return result == null ? CameraOutputDataType.UNRECOGNIZED : result;
    }

    public static final int ENABLE_SYSTEM_TAKE_PICTURE_FIELD_NUMBER = 54;
    /**
     * Field 54, tag 432; false is the default.
     */
    private boolean enableSystemTakePicture_;

    /**
     * <code>bool enable_system_take_picture = 54;</code>
     *
     * @return The enableSystemTakePicture.
     */
    public boolean getEnableSystemTakePicture() {
        return enableSystemTakePicture_;
    }

    public static final int ENABLE_SAT_CAMERA_FIELD_NUMBER = 55;
    /**
     * Field 55, tag 440; false is the default.
     */
    private boolean enableSatCamera_;

    /**
     * <code>bool enable_sat_camera = 55;</code>
     *
     * @return The enableSatCamera.
     */
    public boolean getEnableSatCamera() {
        return enableSatCamera_;
    }

    public static final int OPEN_SUB_CAMERA_FIELD_NUMBER = 56;
    /**
     * Field 56, tag 448, the highest field number in this message.
     */
    private boolean openSubCamera_;

    /**
     * <code>bool open_sub_camera = 56;</code>
     *
     * @return The openSubCamera.
     */
    public boolean getOpenSubCamera() {
        return openSubCamera_;
    }

    /**
     * Cached answer for isInitialized: -1 means not yet computed, 1 means true and 0 means false.
     */
    private byte memoizedIsInitialized = -1;

    @Override
    public final boolean isInitialized() {
        // No field of this message is required, so the first call stores 1 and every later call
        // returns true at once.
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) return true;
        if (isInitialized == 0) return false;

        memoizedIsInitialized = 1;
        return true;
    }

    /**
     * Writes only the fields whose values differ from their defaults, in ascending field-number
     * order, then the unknown fields; the set of written fields must match getSerializedSize
     * exactly, or the cached size will disagree with the bytes produced.
     */
    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        // Booleans are written only when true; a false value costs zero bytes.
        if (useFrontCamera_ != false) {
            output.writeBool(1, useFrontCamera_);
        }
        // Example: a width of 1280 produces tag byte 16 and a 2-byte varint, 3 bytes in all.
        if (resolutionWidth_ != 0) {
            output.writeInt32(2, resolutionWidth_);
        }
        if (resolutionHeight_ != 0) {
            output.writeInt32(3, resolutionHeight_);
        }
        if (resolutionMaxPreviewSize_ != 0) {
            output.writeInt32(4, resolutionMaxPreviewSize_);
        }
        if (resolutionMinPreviewSize_ != 0) {
            output.writeInt32(5, resolutionMinPreviewSize_);
        }
        if (targetFps_ != 0) {
            output.writeInt32(6, targetFps_);
        }
        if (sampleRate_ != 0) {
            output.writeInt32(7, sampleRate_);
        }
        if (channelCount_ != 0) {
            output.writeInt32(8, channelCount_);
        }
        if (bytesPerSample_ != 0) {
            output.writeInt32(9, bytesPerSample_);
        }
        // Enum fields are skipped when they equal the number of the named default constant, and
        // are written with their raw number otherwise, including numbers with no constant.
        if (cameraApiVersion_ != CameraApiVersion.kAndroidCameraAuto.getNumber()) {
            output.writeEnum(11, cameraApiVersion_);
        }
        if (enableFaceDetectAutoExposure_ != false) {
            output.writeBool(12, enableFaceDetectAutoExposure_);
        }
        if (capturePictureWidth_ != 0) {
            output.writeInt32(13, capturePictureWidth_);
        }
        if (capturePictureHeight_ != 0) {
            output.writeInt32(14, capturePictureHeight_);
        }
        if (automaticallyManagerStabilizationMode_ != false) {
            output.writeBool(15, automaticallyManagerStabilizationMode_);
        }
        if (enableSmoothAutoFocus_ != false) {
            output.writeBool(16, enableSmoothAutoFocus_);
        }
        if (resolutionCaptureWidth_ != 0) {
            output.writeInt32(18, resolutionCaptureWidth_);
        }
        if (resolutionCaptureHeight_ != 0) {
            output.writeInt32(19, resolutionCaptureHeight_);
        }
        if (preferPhotoPreset_ != false) {
            output.writeBool(21, preferPhotoPreset_);
        }
        if (enableCaptureImageUseZeroShutterLagIfSupport_ != false) {
            output.writeBool(22, enableCaptureImageUseZeroShutterLagIfSupport_);
        }
        if (enableRecordingHintForFrontCamera_ != false) {
            output.writeBool(23, enableRecordingHintForFrontCamera_);
        }
        if (enableRecordingHintForBackCamera_ != false) {
            output.writeBool(24, enableRecordingHintForBackCamera_);
        }
        // A 0F float is skipped, and so is -0.0F because it compares equal to 0F.
        if (lowLightDetectThreshold_ != 0F) {
            output.writeFloat(25, lowLightDetectThreshold_);
        }
        if (enableIosFaceMetadataOutput_ != false) {
            output.writeBool(26, enableIosFaceMetadataOutput_);
        }
        if (disableSetAdaptedCameraFps_ != false) {
            output.writeBool(27, disableSetAdaptedCameraFps_);
        }
        if (targetMinFps_ != 0) {
            output.writeInt32(28, targetMinFps_);
        }
        // Skipped when equal to kAspectRatioNone's number.
        if (aspectRatio_ != AspectRatio.kAspectRatioNone.getNumber()) {
            output.writeEnum(29, aspectRatio_);
        }
        // Skipped when equal to kStabilizationModeOff's number.
        if (captureStabilizationModeForBackCamera_ != DaenerysCaptureStabilizationMode.kStabilizationModeOff.getNumber()) {
            output.writeEnum(30, captureStabilizationModeForBackCamera_);
        }
        if (captureStabilizationModeForFrontCamera_ != DaenerysCaptureStabilizationMode.kStabilizationModeOff.getNumber()) {
            output.writeEnum(31, captureStabilizationModeForFrontCamera_);
        }
        // Skipped when equal to kCameraPreviewStream's number.
        if (cameraStreamTypeForBackCamera_ != CameraStreamType.kCameraPreviewStream.getNumber()) {
            output.writeEnum(32, cameraStreamTypeForBackCamera_);
        }
        if (cameraStreamTypeForFrontCamera_ != CameraStreamType.kCameraPreviewStream.getNumber()) {
            output.writeEnum(33, cameraStreamTypeForFrontCamera_);
        }
        if (aspectRatioNum_ != 0) {
            output.writeInt32(34, aspectRatioNum_);
        }
        if (aspectRatioDen_ != 0) {
            output.writeInt32(35, aspectRatioDen_);
        }
        // The preset is written whenever present, even if empty, so presence survives: an empty
        // preset costs a 2-byte tag for 290 plus a 1-byte zero length, 3 bytes.
        if (presetConfig_ != null) {
            output.writeMessage(36, getPresetConfig());
        }
        if (enableHdr_ != false) {
            output.writeBool(37, enableHdr_);
        }
        if (enableTimeStampCorrect_ != false) {
            output.writeBool(38, enableTimeStampCorrect_);
        }
        if (useYuvOutputForCamera2TakePicture_ != false) {
            output.writeBool(39, useYuvOutputForCamera2TakePicture_);
        }
        // Skipped when equal to kCaptureDeviceTypeBuiltInWideAngleCamera's number.
        if (frontCaptureDeviceType_ != CaptureDeviceType.kCaptureDeviceTypeBuiltInWideAngleCamera.getNumber()) {
            output.writeEnum(40, frontCaptureDeviceType_);
        }
        if (backCaptureDeviceType_ != CaptureDeviceType.kCaptureDeviceTypeBuiltInWideAngleCamera.getNumber()) {
            output.writeEnum(41, backCaptureDeviceType_);
        }
        if (preferFrontZoomFactor_ != 0F) {
            output.writeFloat(42, preferFrontZoomFactor_);
        }
        if (preferBackZoomFactor_ != 0F) {
            output.writeFloat(43, preferBackZoomFactor_);
        }
        if (takePictureWithoutExif_ != false) {
            output.writeBool(44, takePictureWithoutExif_);
        }
        // Skipped when equal to kEdgeModeDefault's number.
        if (edgeMode_ != DaenerysCaptureEdgeMode.kEdgeModeDefault.getNumber()) {
            output.writeEnum(45, edgeMode_);
        }
        if (changeFocusModeToContinuousVideoWhenManuallyFocusDone_ != false) {
            output.writeBool(46, changeFocusModeToContinuousVideoWhenManuallyFocusDone_);
        }
        if (maxSystemTakePictureTimeMs_ != 0) {
            output.writeInt32(47, maxSystemTakePictureTimeMs_);
        }
        if (systemTakePictureFallbackThresholdTimeMs_ != 0) {
            output.writeInt32(48, systemTakePictureFallbackThresholdTimeMs_);
        }
        if (forbidSystemTakePicture_ != false) {
            output.writeBool(49, forbidSystemTakePicture_);
        }
        if (targetFpsForFrameFilter_ != 0) {
            output.writeInt32(50, targetFpsForFrameFilter_);
        }
        if (disableStabilization_ != false) {
            output.writeBool(51, disableStabilization_);
        }
        if (mirrorFrontCamera_ != false) {
            output.writeBool(52, mirrorFrontCamera_);
        }
        // Skipped when equal to kCameraOutputDataTypeYuv's number.
        if (cameraOutputDataType_ != CameraOutputDataType.kCameraOutputDataTypeYuv.getNumber()) {
            output.writeEnum(53, cameraOutputDataType_);
        }
        if (enableSystemTakePicture_ != false) {
            output.writeBool(54, enableSystemTakePicture_);
        }
        if (enableSatCamera_ != false) {
            output.writeBool(55, enableSatCamera_);
        }
        if (openSubCamera_ != false) {
            output.writeBool(56, openSubCamera_);
        }
        // Unknown fields go last, so values this code does not recognize are passed on unchanged.
        unknownFields.writeTo(output);
    }

    /**
     * Computes the exact byte count that writeTo will produce and caches it, which is sound only
     * because the message never changes after it is built.
     */
    @Override
    public int getSerializedSize() {
        // memoizedSize starts at -1; any other value is a size already computed.
        int size = memoizedSize;
        if (size != -1) return size;

        size = 0;
        // Example: with only useFrontCamera_ true and resolutionWidth_ 1280 set, the total is 2
        // bytes here plus 3 for the width, 5 bytes.
        if (useFrontCamera_ != false) {
            size += CodedOutputStream
                    .computeBoolSize(1, useFrontCamera_);
        }
        // computeInt32Size counts the tag plus the varint; a negative int32 always takes ten value
        // bytes because it is sign-extended to 64 bits.
        if (resolutionWidth_ != 0) {
            size += CodedOutputStream
                    .computeInt32Size(2, resolutionWidth_);
        }
        if (resolutionHeight_ != 0) {
            size += CodedOutputStream
                    .computeInt32Size(3, resolutionHeight_);
        }
        if (resolutionMaxPreviewSize_ != 0) {
            size += CodedOutputStream
                    .computeInt32Size(4, resolutionMaxPreviewSize_);
        }
        if (resolutionMinPreviewSize_ != 0) {
            size += CodedOutputStream
                    .computeInt32Size(5, resolutionMinPreviewSize_);
        }
        if (targetFps_ != 0) {
            size += CodedOutputStream
                    .computeInt32Size(6, targetFps_);
        }
        if (sampleRate_ != 0) {
            size += CodedOutputStream
                    .computeInt32Size(7, sampleRate_);
        }
        if (channelCount_ != 0) {
            size += CodedOutputStream
                    .computeInt32Size(8, channelCount_);
        }
        if (bytesPerSample_ != 0) {
            size += CodedOutputStream
                    .computeInt32Size(9, bytesPerSample_);
        }
        // Enums are sized like int32 varints, so a negative raw number also costs ten value bytes.
        if (cameraApiVersion_ != CameraApiVersion.kAndroidCameraAuto.getNumber()) {
            size += CodedOutputStream
                    .computeEnumSize(11, cameraApiVersion_);
        }
        if (enableFaceDetectAutoExposure_ != false) {
            size += CodedOutputStream
                    .computeBoolSize(12, enableFaceDetectAutoExposure_);
        }
        if (capturePictureWidth_ != 0) {
            size += CodedOutputStream
                    .computeInt32Size(13, capturePictureWidth_);
        }
        if (capturePictureHeight_ != 0) {
            size += CodedOutputStream
                    .computeInt32Size(14, capturePictureHeight_);
        }
        if (automaticallyManagerStabilizationMode_ != false) {
            size += CodedOutputStream
                    .computeBoolSize(15, automaticallyManagerStabilizationMode_);
        }
        // Field 16 needs a two-byte tag, so a true value here adds 3 bytes rather than 2.
        if (enableSmoothAutoFocus_ != false) {
            size += CodedOutputStream
                    .computeBoolSize(16, enableSmoothAutoFocus_);
        }
        if (resolutionCaptureWidth_ != 0) {
            size += CodedOutputStream
                    .computeInt32Size(18, resolutionCaptureWidth_);
        }
        if (resolutionCaptureHeight_ != 0) {
            size += CodedOutputStream
                    .computeInt32Size(19, resolutionCaptureHeight_);
        }
        if (preferPhotoPreset_ != false) {
            size += CodedOutputStream
                    .computeBoolSize(21, preferPhotoPreset_);
        }
        if (enableCaptureImageUseZeroShutterLagIfSupport_ != false) {
            size += CodedOutputStream
                    .computeBoolSize(22, enableCaptureImageUseZeroShutterLagIfSupport_);
        }
        if (enableRecordingHintForFrontCamera_ != false) {
            size += CodedOutputStream
                    .computeBoolSize(23, enableRecordingHintForFrontCamera_);
        }
        if (enableRecordingHintForBackCamera_ != false) {
            size += CodedOutputStream
                    .computeBoolSize(24, enableRecordingHintForBackCamera_);
        }
        // Floats are always tag plus 4 bytes; tag 205 takes two bytes, so this adds 6.
        if (lowLightDetectThreshold_ != 0F) {
            size += CodedOutputStream
                    .computeFloatSize(25, lowLightDetectThreshold_);
        }
        if (enableIosFaceMetadataOutput_ != false) {
            size += CodedOutputStream
                    .computeBoolSize(26, enableIosFaceMetadataOutput_);
        }
        if (disableSetAdaptedCameraFps_ != false) {
            size += CodedOutputStream
                    .computeBoolSize(27, disableSetAdaptedCameraFps_);
        }
        if (targetMinFps_ != 0) {
            size += CodedOutputStream
                    .computeInt32Size(28, targetMinFps_);
        }
        if (aspectRatio_ != AspectRatio.kAspectRatioNone.getNumber()) {
            size += CodedOutputStream
                    .computeEnumSize(29, aspectRatio_);
        }
        if (captureStabilizationModeForBackCamera_ != DaenerysCaptureStabilizationMode.kStabilizationModeOff.getNumber()) {
            size += CodedOutputStream
                    .computeEnumSize(30, captureStabilizationModeForBackCamera_);
        }
        if (captureStabilizationModeForFrontCamera_ != DaenerysCaptureStabilizationMode.kStabilizationModeOff.getNumber()) {
            size += CodedOutputStream
                    .computeEnumSize(31, captureStabilizationModeForFrontCamera_);
        }
        if (cameraStreamTypeForBackCamera_ != CameraStreamType.kCameraPreviewStream.getNumber()) {
            size += CodedOutputStream
                    .computeEnumSize(32, cameraStreamTypeForBackCamera_);
        }
        if (cameraStreamTypeForFrontCamera_ != CameraStreamType.kCameraPreviewStream.getNumber()) {
            size += CodedOutputStream
                    .computeEnumSize(33, cameraStreamTypeForFrontCamera_);
        }
        if (aspectRatioNum_ != 0) {
            size += CodedOutputStream
                    .computeInt32Size(34, aspectRatioNum_);
        }
        if (aspectRatioDen_ != 0) {
            size += CodedOutputStream
                    .computeInt32Size(35, aspectRatioDen_);
        }
        // Covers the tag, the varint length prefix and the nested message's own serialized size.
        if (presetConfig_ != null) {
            size += CodedOutputStream
                    .computeMessageSize(36, getPresetConfig());
        }
        if (enableHdr_ != false) {
            size += CodedOutputStream
                    .computeBoolSize(37, enableHdr_);
        }
        if (enableTimeStampCorrect_ != false) {
            size += CodedOutputStream
                    .computeBoolSize(38, enableTimeStampCorrect_);
        }
        if (useYuvOutputForCamera2TakePicture_ != false) {
            size += CodedOutputStream
                    .computeBoolSize(39, useYuvOutputForCamera2TakePicture_);
        }
        if (frontCaptureDeviceType_ != CaptureDeviceType.kCaptureDeviceTypeBuiltInWideAngleCamera.getNumber()) {
            size += CodedOutputStream
                    .computeEnumSize(40, frontCaptureDeviceType_);
        }
        if (backCaptureDeviceType_ != CaptureDeviceType.kCaptureDeviceTypeBuiltInWideAngleCamera.getNumber()) {
            size += CodedOutputStream
                    .computeEnumSize(41, backCaptureDeviceType_);
        }
        if (preferFrontZoomFactor_ != 0F) {
            size += CodedOutputStream
                    .computeFloatSize(42, preferFrontZoomFactor_);
        }
        if (preferBackZoomFactor_ != 0F) {
            size += CodedOutputStream
                    .computeFloatSize(43, preferBackZoomFactor_);
        }
        if (takePictureWithoutExif_ != false) {
            size += CodedOutputStream
                    .computeBoolSize(44, takePictureWithoutExif_);
        }
        if (edgeMode_ != DaenerysCaptureEdgeMode.kEdgeModeDefault.getNumber()) {
            size += CodedOutputStream
                    .computeEnumSize(45, edgeMode_);
        }
        if (changeFocusModeToContinuousVideoWhenManuallyFocusDone_ != false) {
            size += CodedOutputStream
                    .computeBoolSize(46, changeFocusModeToContinuousVideoWhenManuallyFocusDone_);
        }
        if (maxSystemTakePictureTimeMs_ != 0) {
            size += CodedOutputStream
                    .computeInt32Size(47, maxSystemTakePictureTimeMs_);
        }
        if (systemTakePictureFallbackThresholdTimeMs_ != 0) {
            size += CodedOutputStream
                    .computeInt32Size(48, systemTakePictureFallbackThresholdTimeMs_);
        }
        if (forbidSystemTakePicture_ != false) {
            size += CodedOutputStream
                    .computeBoolSize(49, forbidSystemTakePicture_);
        }
        if (targetFpsForFrameFilter_ != 0) {
            size += CodedOutputStream
                    .computeInt32Size(50, targetFpsForFrameFilter_);
        }
        if (disableStabilization_ != false) {
            size += CodedOutputStream
                    .computeBoolSize(51, disableStabilization_);
        }
        if (mirrorFrontCamera_ != false) {
            size += CodedOutputStream
                    .computeBoolSize(52, mirrorFrontCamera_);
        }
        if (cameraOutputDataType_ != CameraOutputDataType.kCameraOutputDataTypeYuv.getNumber()) {
            size += CodedOutputStream
                    .computeEnumSize(53, cameraOutputDataType_);
        }
        if (enableSystemTakePicture_ != false) {
            size += CodedOutputStream
                    .computeBoolSize(54, enableSystemTakePicture_);
        }
        if (enableSatCamera_ != false) {
            size += CodedOutputStream
                    .computeBoolSize(55, enableSatCamera_);
        }
        if (openSubCamera_ != false) {
            size += CodedOutputStream
                    .computeBoolSize(56, openSubCamera_);
        }
        // Includes the unknown fields because writeTo emits them too.
        size += unknownFields.getSerializedSize();
        memoizedSize = size;
        return size;
    }

    /**
     * Compares the fields one at a time and returns false at the first difference; unlike writeTo,
     * it also distinguishes values that would serialize identically, such as 0.0F and -0.0F.
     */
    @Override
    public boolean equals(final Object obj) {
        if (obj == this) {
            return true;
        }
        // A different message type is handed to the superclass's descriptor-based comparison
        // instead of being rejected outright.
        if (!(obj instanceof DaenerysCaptureConfig)) {
            return super.equals(obj);
        }
        DaenerysCaptureConfig other = (DaenerysCaptureConfig) obj;

        if (getUseFrontCamera()
                != other.getUseFrontCamera()) return false;
        if (getResolutionWidth()
                != other.getResolutionWidth()) return false;
        if (getResolutionHeight()
                != other.getResolutionHeight()) return false;
        if (getResolutionMaxPreviewSize()
                != other.getResolutionMaxPreviewSize()) return false;
        if (getResolutionMinPreviewSize()
                != other.getResolutionMinPreviewSize()) return false;
        if (getTargetFps()
                != other.getTargetFps()) return false;
        if (getSampleRate()
                != other.getSampleRate()) return false;
        if (getChannelCount()
                != other.getChannelCount()) return false;
        if (getBytesPerSample()
                != other.getBytesPerSample()) return false;
        // Enums are compared by raw number, so two different unrecognized numbers are unequal even
        // though both typed getters return UNRECOGNIZED.
        if (cameraApiVersion_ != other.cameraApiVersion_) return false;
        if (getEnableFaceDetectAutoExposure()
                != other.getEnableFaceDetectAutoExposure()) return false;
        if (getCapturePictureWidth()
                != other.getCapturePictureWidth()) return false;
        if (getCapturePictureHeight()
                != other.getCapturePictureHeight()) return false;
        if (getAutomaticallyManagerStabilizationMode()
                != other.getAutomaticallyManagerStabilizationMode()) return false;
        if (getEnableSmoothAutoFocus()
                != other.getEnableSmoothAutoFocus()) return false;
        if (getResolutionCaptureWidth()
                != other.getResolutionCaptureWidth()) return false;
        if (getResolutionCaptureHeight()
                != other.getResolutionCaptureHeight()) return false;
        if (getPreferPhotoPreset()
                != other.getPreferPhotoPreset()) return false;
        if (getEnableCaptureImageUseZeroShutterLagIfSupport()
                != other.getEnableCaptureImageUseZeroShutterLagIfSupport()) return false;
        if (getEnableRecordingHintForFrontCamera()
                != other.getEnableRecordingHintForFrontCamera()) return false;
        if (getEnableRecordingHintForBackCamera()
                != other.getEnableRecordingHintForBackCamera()) return false;
        // floatToIntBits makes NaN equal to NaN and makes 0.0F (bits 0) differ from -0.0F (bits
        // 0x80000000), unlike ==.
        if (Float.floatToIntBits(getLowLightDetectThreshold())
                != Float.floatToIntBits(
                other.getLowLightDetectThreshold())) return false;
        if (getEnableIosFaceMetadataOutput()
                != other.getEnableIosFaceMetadataOutput()) return false;
        if (getDisableSetAdaptedCameraFps()
                != other.getDisableSetAdaptedCameraFps()) return false;
        if (getTargetMinFps()
                != other.getTargetMinFps()) return false;
        if (aspectRatio_ != other.aspectRatio_) return false;
        if (captureStabilizationModeForBackCamera_ != other.captureStabilizationModeForBackCamera_)
            return false;
        if (captureStabilizationModeForFrontCamera_ != other.captureStabilizationModeForFrontCamera_)
            return false;
        if (cameraStreamTypeForBackCamera_ != other.cameraStreamTypeForBackCamera_) return false;
        if (cameraStreamTypeForFrontCamera_ != other.cameraStreamTypeForFrontCamera_) return false;
        if (getAspectRatioNum()
                != other.getAspectRatioNum()) return false;
        if (getAspectRatioDen()
                != other.getAspectRatioDen()) return false;
        // Presence is compared first: an absent preset and a set default-valued preset are
        // unequal, even though getPresetConfig returns equal values for both.
        if (hasPresetConfig() != other.hasPresetConfig()) return false;
        if (hasPresetConfig()) {
            if (!getPresetConfig()
                    .equals(other.getPresetConfig())) return false;
        }
        if (getEnableHdr()
                != other.getEnableHdr()) return false;
        if (getEnableTimeStampCorrect()
                != other.getEnableTimeStampCorrect()) return false;
        if (getUseYuvOutputForCamera2TakePicture()
                != other.getUseYuvOutputForCamera2TakePicture()) return false;
        if (frontCaptureDeviceType_ != other.frontCaptureDeviceType_) return false;
        if (backCaptureDeviceType_ != other.backCaptureDeviceType_) return false;
        if (Float.floatToIntBits(getPreferFrontZoomFactor())
                != Float.floatToIntBits(
                other.getPreferFrontZoomFactor())) return false;
        if (Float.floatToIntBits(getPreferBackZoomFactor())
                != Float.floatToIntBits(
                other.getPreferBackZoomFactor())) return false;
        if (getTakePictureWithoutExif()
                != other.getTakePictureWithoutExif()) return false;
        if (edgeMode_ != other.edgeMode_) return false;
        if (getChangeFocusModeToContinuousVideoWhenManuallyFocusDone()
                != other.getChangeFocusModeToContinuousVideoWhenManuallyFocusDone()) return false;
        if (getMaxSystemTakePictureTimeMs()
                != other.getMaxSystemTakePictureTimeMs()) return false;
        if (getSystemTakePictureFallbackThresholdTimeMs()
                != other.getSystemTakePictureFallbackThresholdTimeMs()) return false;
        if (getForbidSystemTakePicture()
                != other.getForbidSystemTakePicture()) return false;
        if (getTargetFpsForFrameFilter()
                != other.getTargetFpsForFrameFilter()) return false;
        if (getDisableStabilization()
                != other.getDisableStabilization()) return false;
        if (getMirrorFrontCamera()
                != other.getMirrorFrontCamera()) return false;
        if (cameraOutputDataType_ != other.cameraOutputDataType_) return false;
        if (getEnableSystemTakePicture()
                != other.getEnableSystemTakePicture()) return false;
        if (getEnableSatCamera()
                != other.getEnableSatCamera()) return false;
        if (getOpenSubCamera()
                != other.getOpenSubCamera()) return false;
        // Unknown fields take part as well, so two messages that differ only in unrecognized
        // fields are unequal.
        if (!unknownFields.equals(other.unknownFields)) return false;
        return true;
    }

    /**
     * Builds the hash from the descriptor and every field, then caches it; it must stay consistent
     * with equals field for field.
     */
    @Override
    public int hashCode() {
        // memoizedHashCode starts at 0, so a hash that happens to come out as 0 is recomputed on
        // every call.
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        int hash = 41;
        // Mixing in the descriptor keeps messages of different types with identical field values
        // from sharing a hash.
        hash = (19 * hash) + getDescriptor().hashCode();
        // Each field adds its number times 37 and then its value times 53; default values are
        // included too, unlike in writeTo.
        hash = (37 * hash) + USE_FRONT_CAMERA_FIELD_NUMBER;
        hash = (53 * hash) + Internal.hashBoolean(
                getUseFrontCamera());
        hash = (37 * hash) + RESOLUTION_WIDTH_FIELD_NUMBER;
        hash = (53 * hash) + getResolutionWidth();
        hash = (37 * hash) + RESOLUTION_HEIGHT_FIELD_NUMBER;
        hash = (53 * hash) + getResolutionHeight();
        hash = (37 * hash) + RESOLUTION_MAX_PREVIEW_SIZE_FIELD_NUMBER;
        hash = (53 * hash) + getResolutionMaxPreviewSize();
        hash = (37 * hash) + RESOLUTION_MIN_PREVIEW_SIZE_FIELD_NUMBER;
        hash = (53 * hash) + getResolutionMinPreviewSize();
        hash = (37 * hash) + TARGET_FPS_FIELD_NUMBER;
        hash = (53 * hash) + getTargetFps();
        hash = (37 * hash) + SAMPLE_RATE_FIELD_NUMBER;
        hash = (53 * hash) + getSampleRate();
        hash = (37 * hash) + CHANNEL_COUNT_FIELD_NUMBER;
        hash = (53 * hash) + getChannelCount();
        hash = (37 * hash) + BYTES_PER_SAMPLE_FIELD_NUMBER;
        hash = (53 * hash) + getBytesPerSample();
        hash = (37 * hash) + CAMERA_API_VERSION_FIELD_NUMBER;
        // Enums contribute their raw number, matching the raw comparison in equals.
        hash = (53 * hash) + cameraApiVersion_;
        hash = (37 * hash) + ENABLE_FACE_DETECT_AUTO_EXPOSURE_FIELD_NUMBER;
        hash = (53 * hash) + Internal.hashBoolean(
                getEnableFaceDetectAutoExposure());
        hash = (37 * hash) + CAPTURE_PICTURE_WIDTH_FIELD_NUMBER;
        hash = (53 * hash) + getCapturePictureWidth();
        hash = (37 * hash) + CAPTURE_PICTURE_HEIGHT_FIELD_NUMBER;
        hash = (53 * hash) + getCapturePictureHeight();
        hash = (37 * hash) + AUTOMATICALLY_MANAGER_STABILIZATION_MODE_FIELD_NUMBER;
        hash = (53 * hash) + Internal.hashBoolean(
                getAutomaticallyManagerStabilizationMode());
        hash = (37 * hash) + ENABLE_SMOOTH_AUTO_FOCUS_FIELD_NUMBER;
        hash = (53 * hash) + Internal.hashBoolean(
                getEnableSmoothAutoFocus());
        hash = (37 * hash) + RESOLUTION_CAPTURE_WIDTH_FIELD_NUMBER;
        hash = (53 * hash) + getResolutionCaptureWidth();
        hash = (37 * hash) + RESOLUTION_CAPTURE_HEIGHT_FIELD_NUMBER;
        hash = (53 * hash) + getResolutionCaptureHeight();
        hash = (37 * hash) + PREFER_PHOTO_PRESET_FIELD_NUMBER;
        hash = (53 * hash) + Internal.hashBoolean(
                getPreferPhotoPreset());
        hash = (37 * hash) + ENABLE_CAPTURE_IMAGE_USE_ZERO_SHUTTER_LAG_IF_SUPPORT_FIELD_NUMBER;
        hash = (53 * hash) + Internal.hashBoolean(
                getEnableCaptureImageUseZeroShutterLagIfSupport());
        hash = (37 * hash) + ENABLE_RECORDING_HINT_FOR_FRONT_CAMERA_FIELD_NUMBER;
        hash = (53 * hash) + Internal.hashBoolean(
                getEnableRecordingHintForFrontCamera());
        hash = (37 * hash) + ENABLE_RECORDING_HINT_FOR_BACK_CAMERA_FIELD_NUMBER;
        hash = (53 * hash) + Internal.hashBoolean(
                getEnableRecordingHintForBackCamera());
        hash = (37 * hash) + LOW_LIGHT_DETECT_THRESHOLD_FIELD_NUMBER;
        // floatToIntBits matches the float comparison in equals, so NaN hashes consistently and
        // 0.0F and -0.0F hash differently.
        hash = (53 * hash) + Float.floatToIntBits(
                getLowLightDetectThreshold());
        hash = (37 * hash) + ENABLE_IOS_FACE_METADATA_OUTPUT_FIELD_NUMBER;
        hash = (53 * hash) + Internal.hashBoolean(
                getEnableIosFaceMetadataOutput());
        hash = (37 * hash) + DISABLE_SET_ADAPTED_CAMERA_FPS_FIELD_NUMBER;
        hash = (53 * hash) + Internal.hashBoolean(
                getDisableSetAdaptedCameraFps());
        hash = (37 * hash) + TARGET_MIN_FPS_FIELD_NUMBER;
        hash = (53 * hash) + getTargetMinFps();
        hash = (37 * hash) + ASPECT_RATIO_FIELD_NUMBER;
        hash = (53 * hash) + aspectRatio_;
        hash = (37 * hash) + CAPTURE_STABILIZATION_MODE_FOR_BACK_CAMERA_FIELD_NUMBER;
        hash = (53 * hash) + captureStabilizationModeForBackCamera_;
        hash = (37 * hash) + CAPTURE_STABILIZATION_MODE_FOR_FRONT_CAMERA_FIELD_NUMBER;
        hash = (53 * hash) + captureStabilizationModeForFrontCamera_;
        hash = (37 * hash) + CAMERA_STREAM_TYPE_FOR_BACK_CAMERA_FIELD_NUMBER;
        hash = (53 * hash) + cameraStreamTypeForBackCamera_;
        hash = (37 * hash) + CAMERA_STREAM_TYPE_FOR_FRONT_CAMERA_FIELD_NUMBER;
        hash = (53 * hash) + cameraStreamTypeForFrontCamera_;
        hash = (37 * hash) + ASPECT_RATIO_NUM_FIELD_NUMBER;
        hash = (53 * hash) + getAspectRatioNum();
        hash = (37 * hash) + ASPECT_RATIO_DEN_FIELD_NUMBER;
        hash = (53 * hash) + getAspectRatioDen();
        // The preset contributes only when present, mirroring the presence check in equals.
        if (hasPresetConfig()) {
            hash = (37 * hash) + PRESET_CONFIG_FIELD_NUMBER;
            hash = (53 * hash) + getPresetConfig().hashCode();
        }
        hash = (37 * hash) + ENABLE_HDR_FIELD_NUMBER;
        hash = (53 * hash) + Internal.hashBoolean(
                getEnableHdr());
        hash = (37 * hash) + ENABLE_TIME_STAMP_CORRECT_FIELD_NUMBER;
        hash = (53 * hash) + Internal.hashBoolean(
                getEnableTimeStampCorrect());
        hash = (37 * hash) + USE_YUV_OUTPUT_FOR_CAMERA2_TAKE_PICTURE_FIELD_NUMBER;
        hash = (53 * hash) + Internal.hashBoolean(
                getUseYuvOutputForCamera2TakePicture());
        hash = (37 * hash) + FRONT_CAPTURE_DEVICE_TYPE_FIELD_NUMBER;
        hash = (53 * hash) + frontCaptureDeviceType_;
        hash = (37 * hash) + BACK_CAPTURE_DEVICE_TYPE_FIELD_NUMBER;
        hash = (53 * hash) + backCaptureDeviceType_;
        hash = (37 * hash) + PREFER_FRONT_ZOOM_FACTOR_FIELD_NUMBER;
        hash = (53 * hash) + Float.floatToIntBits(
                getPreferFrontZoomFactor());
        hash = (37 * hash) + PREFER_BACK_ZOOM_FACTOR_FIELD_NUMBER;
        hash = (53 * hash) + Float.floatToIntBits(
                getPreferBackZoomFactor());
        hash = (37 * hash) + TAKE_PICTURE_WITHOUT_EXIF_FIELD_NUMBER;
        hash = (53 * hash) + Internal.hashBoolean(
                getTakePictureWithoutExif());
        hash = (37 * hash) + EDGE_MODE_FIELD_NUMBER;
        hash = (53 * hash) + edgeMode_;
        hash = (37 * hash) + CHANGE_FOCUS_MODE_TO_CONTINUOUS_VIDEO_WHEN_MANUALLY_FOCUS_DONE_FIELD_NUMBER;
        hash = (53 * hash) + Internal.hashBoolean(
                getChangeFocusModeToContinuousVideoWhenManuallyFocusDone());
        hash = (37 * hash) + MAX_SYSTEM_TAKE_PICTURE_TIME_MS_FIELD_NUMBER;
        hash = (53 * hash) + getMaxSystemTakePictureTimeMs();
        hash = (37 * hash) + SYSTEM_TAKE_PICTURE_FALLBACK_THRESHOLD_TIME_MS_FIELD_NUMBER;
        hash = (53 * hash) + getSystemTakePictureFallbackThresholdTimeMs();
        hash = (37 * hash) + FORBID_SYSTEM_TAKE_PICTURE_FIELD_NUMBER;
        hash = (53 * hash) + Internal.hashBoolean(
                getForbidSystemTakePicture());
        hash = (37 * hash) + TARGET_FPS_FOR_FRAME_FILTER_FIELD_NUMBER;
        hash = (53 * hash) + getTargetFpsForFrameFilter();
        hash = (37 * hash) + DISABLE_STABILIZATION_FIELD_NUMBER;
        hash = (53 * hash) + Internal.hashBoolean(
                getDisableStabilization());
        hash = (37 * hash) + MIRROR_FRONT_CAMERA_FIELD_NUMBER;
        hash = (53 * hash) + Internal.hashBoolean(
                getMirrorFrontCamera());
        hash = (37 * hash) + CAMERA_OUTPUT_DATA_TYPE_FIELD_NUMBER;
        hash = (53 * hash) + cameraOutputDataType_;
        hash = (37 * hash) + ENABLE_SYSTEM_TAKE_PICTURE_FIELD_NUMBER;
        hash = (53 * hash) + Internal.hashBoolean(
                getEnableSystemTakePicture());
        hash = (37 * hash) + ENABLE_SAT_CAMERA_FIELD_NUMBER;
        hash = (53 * hash) + Internal.hashBoolean(
                getEnableSatCamera());
        hash = (37 * hash) + OPEN_SUB_CAMERA_FIELD_NUMBER;
        hash = (53 * hash) + Internal.hashBoolean(
                getOpenSubCamera());
        // Unknown fields close the hash with multiplier 29, matching their part in equals.
        hash = (29 * hash) + unknownFields.hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    /**
     * Parses a complete message from the buffer's remaining bytes; it throws
     * InvalidProtocolBufferException on malformed input, and since isInitialized is always true
     * that is the only failure.
     */
    public static DaenerysCaptureConfig parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    /**
     * Same as above, but the registry is passed on to the parsing constructor, which requires it
     * to be non-null.
     */
    public static DaenerysCaptureConfig parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    /**
     * Parses from an immutable ByteString, such as one taken from an enclosing message.
     */
    public static DaenerysCaptureConfig parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static DaenerysCaptureConfig parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    /**
     * Parses the whole array as one message; bytes after a complete message are read as more
     * fields, not ignored.
     */
    public static DaenerysCaptureConfig parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static DaenerysCaptureConfig parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    /**
     * parseWithIOException unwraps the stream's own IOException, so callers can tell I/O failures
     * from malformed data.
     */
    public static DaenerysCaptureConfig parseFrom(InputStream input)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }

    public static DaenerysCaptureConfig parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * Reads a varint length prefix before the message, so several messages can share one stream;
     * it returns null if the stream is already at its end.
     */
    public static DaenerysCaptureConfig parseDelimitedFrom(InputStream input)
            throws IOException {
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input);
    }

    public static DaenerysCaptureConfig parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * For callers that already hold a CodedInputStream, for example when reading several values in
     * a row.
     */
    public static DaenerysCaptureConfig parseFrom(
            CodedInputStream input)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }

    public static DaenerysCaptureConfig parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * The instance method returns the same empty builder as the static newBuilder, whatever this
     * instance contains.
     */
    @Override
    public ConfigBuilder newBuilderForType() {
        return newBuilder();
    }

    /**
     * Starts from the default instance, whose toBuilder takes the shortcut to a plain new
     * ConfigBuilder.
     */
    public static ConfigBuilder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    /**
     * mergeConfig copies only the prototype's non-default fields, which amounts to a full copy
     * because the new builder starts at all defaults.
     */
    public static ConfigBuilder newBuilder(DaenerysCaptureConfig prototype) {
        return DEFAULT_INSTANCE.toBuilder().mergeConfig(prototype);
    }

    @Override
    public ConfigBuilder toBuilder() {
        // For the default instance, merging would copy nothing, so an empty builder is returned
        // directly.
        return this == DEFAULT_INSTANCE
                ? new ConfigBuilder() : new ConfigBuilder().mergeConfig(this);
    }

    /**
     * Used when this message is edited inside an enclosing builder; the parent is told about
     * changes through onChanged.
     */
    @Override
    protected ConfigBuilder newBuilderForType(
            BuilderParent parent) {
        ConfigBuilder builder = new ConfigBuilder(parent);
        return builder;
    }

    /**
     * Mutable counterpart of the message, holding its own copy of every field; all setters return
     * this for chaining, and buildPartial snapshots the current values into a new message.
     */
    public static final class ConfigBuilder extends
            GeneratedMessageV3.Builder<ConfigBuilder> implements
            FpsRangeOrBuilder {
        /**
         * Binds the reflective accessors to this builder class so that setField and clearField can
         * reach the private fields.
         */
        @Override
        protected FieldAccessorTable
        internalGetFieldAccessorTable() {
            return ModelsProto.internal_static_kuaishou_model_DaenerysCaptureConfig_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            DaenerysCaptureConfig.class, ConfigBuilder.class);
        }

        private ConfigBuilder() {
            maybeForceBuilderInitialization();
        }

        /**
         * The parent builder is notified whenever this builder changes, so that it can rebuild its
         * own cached message.
         */
        private ConfigBuilder(
                BuilderParent parent) {
            super(parent);
            maybeForceBuilderInitialization();
        }

        private void maybeForceBuilderInitialization() {
            // The flag is read, but no field builder is created eagerly.
            boolean alwaysUseFieldBuilders = DaenerysCaptureConfig.alwaysUseFieldBuilders;
        }

        /**
         * Returns every field to the same defaults as DaenerysCaptureConfig's no-argument
         * constructor; super.clear() also empties the unknown fields.
         */
        @Override
        public ConfigBuilder clear() {
            super.clear();
            useFrontCamera_ = false;

            resolutionWidth_ = 0;

            resolutionHeight_ = 0;

            resolutionMaxPreviewSize_ = 0;

            resolutionMinPreviewSize_ = 0;

            targetFps_ = 0;

            sampleRate_ = 0;

            channelCount_ = 0;

            bytesPerSample_ = 0;

            cameraApiVersion_ = 0;

            enableFaceDetectAutoExposure_ = false;

            capturePictureWidth_ = 0;

            capturePictureHeight_ = 0;

            automaticallyManagerStabilizationMode_ = false;

            enableSmoothAutoFocus_ = false;

            resolutionCaptureWidth_ = 0;

            resolutionCaptureHeight_ = 0;

            preferPhotoPreset_ = false;

            enableCaptureImageUseZeroShutterLagIfSupport_ = false;

            enableRecordingHintForFrontCamera_ = false;

            enableRecordingHintForBackCamera_ = false;

            lowLightDetectThreshold_ = 0F;

            enableIosFaceMetadataOutput_ = false;

            disableSetAdaptedCameraFps_ = false;

            targetMinFps_ = 0;

            aspectRatio_ = 0;

            captureStabilizationModeForBackCamera_ = 0;

            captureStabilizationModeForFrontCamera_ = 0;

            cameraStreamTypeForBackCamera_ = 0;

            cameraStreamTypeForFrontCamera_ = 0;

            aspectRatioNum_ = 0;

            aspectRatioDen_ = 0;

            // Either branch leaves the preset absent, so the next buildPartial yields a message
            // where hasPresetConfig is false.
            if (presetConfigBuilder_ == null) {
                presetConfig_ = null;
            } else {
                presetConfig_ = null;
                presetConfigBuilder_ = null;
            }
            enableHdr_ = false;

            enableTimeStampCorrect_ = false;

            useYuvOutputForCamera2TakePicture_ = false;

            frontCaptureDeviceType_ = 0;

            backCaptureDeviceType_ = 0;

            preferFrontZoomFactor_ = 0F;

            preferBackZoomFactor_ = 0F;

            takePictureWithoutExif_ = false;

            edgeMode_ = 0;

            changeFocusModeToContinuousVideoWhenManuallyFocusDone_ = false;

            maxSystemTakePictureTimeMs_ = 0;

            systemTakePictureFallbackThresholdTimeMs_ = 0;

            forbidSystemTakePicture_ = false;

            targetFpsForFrameFilter_ = 0;

            disableStabilization_ = false;

            mirrorFrontCamera_ = false;

            cameraOutputDataType_ = 0;

            enableSystemTakePicture_ = false;

            enableSatCamera_ = false;

            openSubCamera_ = false;

            return this;
        }

        /**
         * Same schema descriptor as the message, so reflective edits by descriptor apply to this
         * builder.
         */
        @Override
        public Descriptors.Descriptor
        getDescriptorForType() {
            return ModelsProto.internal_static_kuaishou_model_DaenerysCaptureConfig_descriptor;
        }

        /**
         * Used by reflective code that needs a prototype of the built type.
         */
        @Override
        public DaenerysCaptureConfig getDefaultInstanceForType() {
            return DaenerysCaptureConfig.getDefaultInstance();
        }

        /**
         * isInitialized always returns true for this message, so build returns the buildPartial
         * result and the exception branch is never taken by the code here.
         */
        @Override
        public DaenerysCaptureConfig build() {
            DaenerysCaptureConfig result = buildPartial();
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            }
            return result;
        }

        /**
         * Copies every builder field into a new message; primitives are copied by value and the
         * preset is an immutable message, so later setter calls do not change the returned result.
         */
        @Override
        public DaenerysCaptureConfig buildPartial() {
            DaenerysCaptureConfig result = new DaenerysCaptureConfig(this);
            result.useFrontCamera_ = useFrontCamera_;
            result.resolutionWidth_ = resolutionWidth_;
            result.resolutionHeight_ = resolutionHeight_;
            result.resolutionMaxPreviewSize_ = resolutionMaxPreviewSize_;
            result.resolutionMinPreviewSize_ = resolutionMinPreviewSize_;
            result.targetFps_ = targetFps_;
            result.sampleRate_ = sampleRate_;
            result.channelCount_ = channelCount_;
            result.bytesPerSample_ = bytesPerSample_;
            result.cameraApiVersion_ = cameraApiVersion_;
            result.enableFaceDetectAutoExposure_ = enableFaceDetectAutoExposure_;
            result.capturePictureWidth_ = capturePictureWidth_;
            result.capturePictureHeight_ = capturePictureHeight_;
            result.automaticallyManagerStabilizationMode_ = automaticallyManagerStabilizationMode_;
            result.enableSmoothAutoFocus_ = enableSmoothAutoFocus_;
            result.resolutionCaptureWidth_ = resolutionCaptureWidth_;
            result.resolutionCaptureHeight_ = resolutionCaptureHeight_;
            result.preferPhotoPreset_ = preferPhotoPreset_;
            result.enableCaptureImageUseZeroShutterLagIfSupport_ = enableCaptureImageUseZeroShutterLagIfSupport_;
            result.enableRecordingHintForFrontCamera_ = enableRecordingHintForFrontCamera_;
            result.enableRecordingHintForBackCamera_ = enableRecordingHintForBackCamera_;
            result.lowLightDetectThreshold_ = lowLightDetectThreshold_;
            result.enableIosFaceMetadataOutput_ = enableIosFaceMetadataOutput_;
            result.disableSetAdaptedCameraFps_ = disableSetAdaptedCameraFps_;
            result.targetMinFps_ = targetMinFps_;
            result.aspectRatio_ = aspectRatio_;
            result.captureStabilizationModeForBackCamera_ = captureStabilizationModeForBackCamera_;
            result.captureStabilizationModeForFrontCamera_ = captureStabilizationModeForFrontCamera_;
            result.cameraStreamTypeForBackCamera_ = cameraStreamTypeForBackCamera_;
            result.cameraStreamTypeForFrontCamera_ = cameraStreamTypeForFrontCamera_;
            result.aspectRatioNum_ = aspectRatioNum_;
            result.aspectRatioDen_ = aspectRatioDen_;
            // When a nested builder exists it holds the current preset, and it is built now;
            // otherwise the stored message, possibly null, is used as is.
            if (presetConfigBuilder_ == null) {
                result.presetConfig_ = presetConfig_;
            } else {
                result.presetConfig_ = presetConfigBuilder_.build();
            }
            result.enableHdr_ = enableHdr_;
            result.enableTimeStampCorrect_ = enableTimeStampCorrect_;
            result.useYuvOutputForCamera2TakePicture_ = useYuvOutputForCamera2TakePicture_;
            result.frontCaptureDeviceType_ = frontCaptureDeviceType_;
            result.backCaptureDeviceType_ = backCaptureDeviceType_;
            result.preferFrontZoomFactor_ = preferFrontZoomFactor_;
            result.preferBackZoomFactor_ = preferBackZoomFactor_;
            result.takePictureWithoutExif_ = takePictureWithoutExif_;
            result.edgeMode_ = edgeMode_;
            result.changeFocusModeToContinuousVideoWhenManuallyFocusDone_ = changeFocusModeToContinuousVideoWhenManuallyFocusDone_;
            result.maxSystemTakePictureTimeMs_ = maxSystemTakePictureTimeMs_;
            result.systemTakePictureFallbackThresholdTimeMs_ = systemTakePictureFallbackThresholdTimeMs_;
            result.forbidSystemTakePicture_ = forbidSystemTakePicture_;
            result.targetFpsForFrameFilter_ = targetFpsForFrameFilter_;
            result.disableStabilization_ = disableStabilization_;
            result.mirrorFrontCamera_ = mirrorFrontCamera_;
            result.cameraOutputDataType_ = cameraOutputDataType_;
            result.enableSystemTakePicture_ = enableSystemTakePicture_;
            result.enableSatCamera_ = enableSatCamera_;
            result.openSubCamera_ = openSubCamera_;
            // Marks the builder as clean, so that the next change again notifies a parent builder.
            onBuilt();
            return result;
        }

        /**
         * Returns an independent builder with the same contents, so changes to one do not affect
         * the other.
         */
        @Override
        public ConfigBuilder clone() {
            return super.clone();
        }

        /**
         * The reflective setters below only delegate to the superclass, which works through the
         * accessor table; the overrides narrow the return type to ConfigBuilder for chaining.
         */
        @Override
        public ConfigBuilder setField(
                Descriptors.FieldDescriptor field,
                Object value) {
            return super.setField(field, value);
        }

        @Override
        public ConfigBuilder clearField(
                Descriptors.FieldDescriptor field) {
            return super.clearField(field);
        }

        @Override
        public ConfigBuilder clearOneof(
                Descriptors.OneofDescriptor oneof) {
            return super.clearOneof(oneof);
        }

        @Override
        public ConfigBuilder setRepeatedField(
                Descriptors.FieldDescriptor field,
                int index, Object value) {
            return super.setRepeatedField(field, index, value);
        }

        @Override
        public ConfigBuilder addRepeatedField(
                Descriptors.FieldDescriptor field,
                Object value) {
            return super.addRepeatedField(field, value);
        }

        /**
         * A message of this same type takes the fast path through mergeConfig; any other message
         * is merged field by field through its descriptor.
         */
        @Override
        public ConfigBuilder mergeFrom(Message other) {
            if (other instanceof DaenerysCaptureConfig) {
                return mergeConfig((DaenerysCaptureConfig) other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        /**
         * Copies into this builder each field of other that is not at its default, merges the
         * preset and appends the unknown fields; a default value in other therefore never clears a
         * value already set here.
         */
        public ConfigBuilder mergeConfig(DaenerysCaptureConfig other) {
            // Merging the default instance would change nothing, so it returns at once, compared
            // by identity.
            if (other == DaenerysCaptureConfig.getDefaultInstance()) return this;
            // Example: if this builder has enableHdr true and other has it false, it stays true,
            // because false counts as unset and is not copied.
            if (other.getUseFrontCamera() != false) {
                setUseFrontCamera(other.getUseFrontCamera());
            }
            if (other.getResolutionWidth() != 0) {
                setResolutionWidth(other.getResolutionWidth());
            }
            if (other.getResolutionHeight() != 0) {
                setResolutionHeight(other.getResolutionHeight());
            }
            if (other.getResolutionMaxPreviewSize() != 0) {
                setResolutionMaxPreviewSize(other.getResolutionMaxPreviewSize());
            }
            if (other.getResolutionMinPreviewSize() != 0) {
                setResolutionMinPreviewSize(other.getResolutionMinPreviewSize());
            }
            if (other.getTargetFps() != 0) {
                setTargetFps(other.getTargetFps());
            }
            if (other.getSampleRate() != 0) {
                setSampleRate(other.getSampleRate());
            }
            if (other.getChannelCount() != 0) {
                setChannelCount(other.getChannelCount());
            }
            if (other.getBytesPerSample() != 0) {
                setBytesPerSample(other.getBytesPerSample());
            }
            // Enums are compared by raw number against 0 and copied with the Value setters, so
            // unrecognized numbers carry over as well.
            if (other.cameraApiVersion_ != 0) {
                setCameraApiVersionValue(other.getCameraApiVersionValue());
            }
            if (other.getEnableFaceDetectAutoExposure() != false) {
                setEnableFaceDetectAutoExposure(other.getEnableFaceDetectAutoExposure());
            }
            if (other.getCapturePictureWidth() != 0) {
                setCapturePictureWidth(other.getCapturePictureWidth());
            }
            if (other.getCapturePictureHeight() != 0) {
                setCapturePictureHeight(other.getCapturePictureHeight());
            }
            if (other.getAutomaticallyManagerStabilizationMode() != false) {
                setAutomaticallyManagerStabilizationMode(other.getAutomaticallyManagerStabilizationMode());
            }
            if (other.getEnableSmoothAutoFocus() != false) {
                setEnableSmoothAutoFocus(other.getEnableSmoothAutoFocus());
            }
            if (other.getResolutionCaptureWidth() != 0) {
                setResolutionCaptureWidth(other.getResolutionCaptureWidth());
            }
            if (other.getResolutionCaptureHeight() != 0) {
                setResolutionCaptureHeight(other.getResolutionCaptureHeight());
            }
            if (other.getPreferPhotoPreset() != false) {
                setPreferPhotoPreset(other.getPreferPhotoPreset());
            }
            if (other.getEnableCaptureImageUseZeroShutterLagIfSupport() != false) {
                setEnableCaptureImageUseZeroShutterLagIfSupport(other.getEnableCaptureImageUseZeroShutterLagIfSupport());
            }
            if (other.getEnableRecordingHintForFrontCamera() != false) {
                setEnableRecordingHintForFrontCamera(other.getEnableRecordingHintForFrontCamera());
            }
            if (other.getEnableRecordingHintForBackCamera() != false) {
                setEnableRecordingHintForBackCamera(other.getEnableRecordingHintForBackCamera());
            }
            if (other.getLowLightDetectThreshold() != 0F) {
                setLowLightDetectThreshold(other.getLowLightDetectThreshold());
            }
            if (other.getEnableIosFaceMetadataOutput() != false) {
                setEnableIosFaceMetadataOutput(other.getEnableIosFaceMetadataOutput());
            }
            if (other.getDisableSetAdaptedCameraFps() != false) {
                setDisableSetAdaptedCameraFps(other.getDisableSetAdaptedCameraFps());
            }
            if (other.getTargetMinFps() != 0) {
                setTargetMinFps(other.getTargetMinFps());
            }
            if (other.aspectRatio_ != 0) {
                setAspectRatioValue(other.getAspectRatioValue());
            }
            if (other.captureStabilizationModeForBackCamera_ != 0) {
                setCaptureStabilizationModeForBackCameraValue(other.getCaptureStabilizationModeForBackCameraValue());
            }
            if (other.captureStabilizationModeForFrontCamera_ != 0) {
                setCaptureStabilizationModeForFrontCameraValue(other.getCaptureStabilizationModeForFrontCameraValue());
            }
            if (other.cameraStreamTypeForBackCamera_ != 0) {
                setCameraStreamTypeForBackCameraValue(other.getCameraStreamTypeForBackCameraValue());
            }
            if (other.cameraStreamTypeForFrontCamera_ != 0) {
                setCameraStreamTypeForFrontCameraValue(other.getCameraStreamTypeForFrontCameraValue());
            }
            if (other.getAspectRatioNum() != 0) {
                setAspectRatioNum(other.getAspectRatioNum());
            }
            if (other.getAspectRatioDen() != 0) {
                setAspectRatioDen(other.getAspectRatioDen());
            }
            // The preset is merged into any existing one rather than replacing it, so fields set
            // only on this side survive.
            if (other.hasPresetConfig()) {
                mergePresetConfig(other.getPresetConfig());
            }
            if (other.getEnableHdr() != false) {
                setEnableHdr(other.getEnableHdr());
            }
            if (other.getEnableTimeStampCorrect() != false) {
                setEnableTimeStampCorrect(other.getEnableTimeStampCorrect());
            }
            if (other.getUseYuvOutputForCamera2TakePicture() != false) {
                setUseYuvOutputForCamera2TakePicture(other.getUseYuvOutputForCamera2TakePicture());
            }
            if (other.frontCaptureDeviceType_ != 0) {
                setFrontCaptureDeviceTypeValue(other.getFrontCaptureDeviceTypeValue());
            }
            if (other.backCaptureDeviceType_ != 0) {
                setBackCaptureDeviceTypeValue(other.getBackCaptureDeviceTypeValue());
            }
            if (other.getPreferFrontZoomFactor() != 0F) {
                setPreferFrontZoomFactor(other.getPreferFrontZoomFactor());
            }
            if (other.getPreferBackZoomFactor() != 0F) {
                setPreferBackZoomFactor(other.getPreferBackZoomFactor());
            }
            if (other.getTakePictureWithoutExif() != false) {
                setTakePictureWithoutExif(other.getTakePictureWithoutExif());
            }
            if (other.edgeMode_ != 0) {
                setEdgeModeValue(other.getEdgeModeValue());
            }
            if (other.getChangeFocusModeToContinuousVideoWhenManuallyFocusDone() != false) {
                setChangeFocusModeToContinuousVideoWhenManuallyFocusDone(other.getChangeFocusModeToContinuousVideoWhenManuallyFocusDone());
            }
            if (other.getMaxSystemTakePictureTimeMs() != 0) {
                setMaxSystemTakePictureTimeMs(other.getMaxSystemTakePictureTimeMs());
            }
            if (other.getSystemTakePictureFallbackThresholdTimeMs() != 0) {
                setSystemTakePictureFallbackThresholdTimeMs(other.getSystemTakePictureFallbackThresholdTimeMs());
            }
            if (other.getForbidSystemTakePicture() != false) {
                setForbidSystemTakePicture(other.getForbidSystemTakePicture());
            }
            if (other.getTargetFpsForFrameFilter() != 0) {
                setTargetFpsForFrameFilter(other.getTargetFpsForFrameFilter());
            }
            if (other.getDisableStabilization() != false) {
                setDisableStabilization(other.getDisableStabilization());
            }
            if (other.getMirrorFrontCamera() != false) {
                setMirrorFrontCamera(other.getMirrorFrontCamera());
            }
            if (other.cameraOutputDataType_ != 0) {
                setCameraOutputDataTypeValue(other.getCameraOutputDataTypeValue());
            }
            if (other.getEnableSystemTakePicture() != false) {
                setEnableSystemTakePicture(other.getEnableSystemTakePicture());
            }
            if (other.getEnableSatCamera() != false) {
                setEnableSatCamera(other.getEnableSatCamera());
            }
            if (other.getOpenSubCamera() != false) {
                setOpenSubCamera(other.getOpenSubCamera());
            }
            // Unknown fields are added to this builder's set, not substituted for it.
            this.mergeUnknownFields(other.unknownFields);
            // Signals one change for the whole merge, on top of the signals from the individual
            // setters.
            onChanged();
            return this;
        }

        /**
         * No field in this message is required, so a builder is always ready to build.
         */
        @Override
        public final boolean isInitialized() {
            return true;
        }

        /**
         * Parses a message from the stream and merges it into this builder; on a parse error, the
         * fields read before the error are still merged before the exception propagates.
         */
        @Override
        public ConfigBuilder mergeFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            DaenerysCaptureConfig parsedMessage = null;
            try {
                // parsePartialFrom runs the parsing constructor without checking isInitialized.
                parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                // Recovers the partly parsed message that the parsing constructor attached to the
                // exception.
                parsedMessage = (DaenerysCaptureConfig) e.getUnfinishedMessage();
                // If the failure came from an IOException, that original exception is rethrown
                // instead of the protobuf wrapper.
                throw e.unwrapIOException();
            } finally {
                // Runs on both paths: for example, a stream cut off after fields 1 and 2 leaves
                // those two values merged here, and the exception still reaches the caller.
                if (parsedMessage != null) {
                    mergeConfig(parsedMessage);
                }
            }
            return this;
        }

        /**
         * Builder-side copy of field 1, read by buildPartial; the builder itself has no getter for
         * it.
         */
        private boolean useFrontCamera_;

        /**
         * <code>bool use_front_camera = 1;</code>
         *
         * @param value The useFrontCamera to set.
         * @return This builder for chaining.
         */
        public ConfigBuilder setUseFrontCamera(boolean value) {

            // Any value is accepted; setting false makes the field unset again, because false is
            // never written.
            useFrontCamera_ = value;
            // onChanged informs a parent builder, if any, that its cached built message is out of
            // date.
            onChanged();
            return this;
        }

        /**
         * Builder copy of the width; setResolutionWidth does no range check, so negative values
         * are stored and later cost ten bytes each on the wire.
         */
        private int resolutionWidth_;

        /**
         * <code>int32 resolution_width = 2;</code>
         *
         * @param value The resolutionWidth to set.
         * @return This builder for chaining.
         */
        public ConfigBuilder setResolutionWidth(int value) {

            resolutionWidth_ = value;
            onChanged();
            return this;
        }

        /**
         * Builder copy of the height, with the same zero-means-unset rule as the message field.
         */
        private int resolutionHeight_;

        /**
         * <code>int32 resolution_height = 3;</code>
         *
         * @param value The resolutionHeight to set.
         * @return This builder for chaining.
         */
        public ConfigBuilder setResolutionHeight(int value) {

            resolutionHeight_ = value;
            onChanged();
            return this;
        }

        /**
         * Builder copy of field 4.
         */
        private int resolutionMaxPreviewSize_;

        /**
         * <code>int32 resolution_max_preview_size = 4;</code>
         *
         * @param value The resolutionMaxPreviewSize to set.
         * @return This builder for chaining.
         */
        public ConfigBuilder setResolutionMaxPreviewSize(int value) {

            resolutionMaxPreviewSize_ = value;
            onChanged();
            return this;
        }

        /**
         * Builder copy of field 5; nothing here compares it against field 4.
         */
        private int resolutionMinPreviewSize_;

        /**
         * <code>int32 resolution_min_preview_size = 5;</code>
         *
         * @param value The resolutionMinPreviewSize to set.
         * @return This builder for chaining.
         */
        public ConfigBuilder setResolutionMinPreviewSize(int value) {

            resolutionMinPreviewSize_ = value;
            onChanged();
            return this;
        }

        /**
         * Builder copy of field 6.
         */
        private int targetFps_;

        /**
         * <code>int32 target_fps = 6;</code>
         *
         * @param value The targetFps to set.
         * @return This builder for chaining.
         */
        public ConfigBuilder setTargetFps(int value) {

            targetFps_ = value;
            onChanged();
            return this;
        }

        /**
         * Builder copy of field 7.
         */
        private int sampleRate_;

        /**
         * <code>int32 sample_rate = 7;</code>
         *
         * @param value The sampleRate to set.
         * @return This builder for chaining.
         */
        public ConfigBuilder setSampleRate(int value) {

            sampleRate_ = value;
            onChanged();
            return this;
        }

        /**
         * Builder copy of field 8.
         */
        private int channelCount_;

        /**
         * <code>int32 channel_count = 8;</code>
         *
         * @param value The channelCount to set.
         * @return This builder for chaining.
         */
        public ConfigBuilder setChannelCount(int value) {

            channelCount_ = value;
            onChanged();
            return this;
        }

        /**
         * Builder copy of field 9.
         */
        private int bytesPerSample_;

        /**
         * <code>int32 bytes_per_sample = 9;</code>
         *
         * @param value The bytesPerSample to set.
         * @return This builder for chaining.
         */
        public ConfigBuilder setBytesPerSample(int value) {

            bytesPerSample_ = value;
            onChanged();
            return this;
        }

        /**
         * Raw enum number, starting at 0 like the message default.
         */
        private int cameraApiVersion_ = 0;

        /**
         * <code>CameraApiVersion camera_api_version = 11;</code>
         *
         * @param value The enum numeric value on the wire for cameraApiVersion to set.
         * @return This builder for chaining.
         */
        public ConfigBuilder setCameraApiVersionValue(int value) {
            // Stores any int without checking it against CameraApiVersion; the message's typed
            // getter later maps a number with no constant to UNRECOGNIZED.
            cameraApiVersion_ = value;
            onChanged();
            return this;
        }

        /**
         * <code>CameraApiVersion camera_api_version = 11;</code>
         *
         * @param value The cameraApiVersion to set.
         * @return This builder for chaining.
         */
        public ConfigBuilder setCameraApiVersion(CameraApiVersion value) {
            // The typed setter rejects null, whereas the Value setter has no null case because it
            // takes a primitive int.
            if (value == null) {
                throw new NullPointerException();
            }

            // Only the enum's number is kept, so the builder and the message share one raw
            // representation.
            cameraApiVersion_ = value.getNumber();
            onChanged();
            return this;
        }

        /**
         * Builder copy of field 12.
         */
        private boolean enableFaceDetectAutoExposure_;

        /**
         * <code>bool enable_face_detect_auto_exposure = 12;</code>
         *
         * @param value The enableFaceDetectAutoExposure to set.
         * @return This builder for chaining.
         */
        public ConfigBuilder setEnableFaceDetectAutoExposure(boolean value) {

            enableFaceDetectAutoExposure_ = value;
            onChanged();
            return this;
        }

        /**
         * Builder copy of field 13.
         */
        private int capturePictureWidth_;

        /**
         * <code>int32 capture_picture_width = 13;</code>
         *
         * @param value The capturePictureWidth to set.
         * @return This builder for chaining.
         */
        public ConfigBuilder setCapturePictureWidth(int value) {

            capturePictureWidth_ = value;
            onChanged();
            return this;
        }

        /**
         * Builder copy of field 14.
         */
        private int capturePictureHeight_;

        /**
         * <code>int32 capture_picture_height = 14;</code>
         *
         * @param value The capturePictureHeight to set.
         * @return This builder for chaining.
         */
        public ConfigBuilder setCapturePictureHeight(int value) {

            capturePictureHeight_ = value;
            onChanged();
            return this;
        }

        /**
         * Builder copy of field 15.
         */
        private boolean automaticallyManagerStabilizationMode_;

        /**
         * <code>bool automatically_manager_stabilization_mode = 15;</code>
         *
         * @param value The automaticallyManagerStabilizationMode to set.
         * @return This builder for chaining.
         */
        public ConfigBuilder setAutomaticallyManagerStabilizationMode(boolean value) {

            automaticallyManagerStabilizationMode_ = value;
            onChanged();
            return this;
        }

        /**
         * Builder copy of field 16.
         */
        private boolean enableSmoothAutoFocus_;

        /**
         * <code>bool enable_smooth_auto_focus = 16;</code>
         *
         * @param value The enableSmoothAutoFocus to set.
         * @return This builder for chaining.
         */
        public ConfigBuilder setEnableSmoothAutoFocus(boolean value) {

            enableSmoothAutoFocus_ = value;
            onChanged();
            return this;
        }

        /**
         * Builder copy of field 18.
         */
        private int resolutionCaptureWidth_;

        /**
         * <code>int32 resolution_capture_width = 18;</code>
         *
         * @param value The resolutionCaptureWidth to set.
         * @return This builder for chaining.
         */
        public ConfigBuilder setResolutionCaptureWidth(int value) {

            resolutionCaptureWidth_ = value;
            onChanged();
            return this;
        }

        /**
         * Builder copy of field 19.
         */
        private int resolutionCaptureHeight_;

        /**
         * <code>int32 resolution_capture_height = 19;</code>
         *
         * @param value The resolutionCaptureHeight to set.
         * @return This builder for chaining.
         */
        public ConfigBuilder setResolutionCaptureHeight(int value) {

            resolutionCaptureHeight_ = value;
            onChanged();
            return this;
        }

        /**
         * Builder copy of field 21.
         */
        private boolean preferPhotoPreset_;

        /**
         * <code>bool prefer_photo_preset = 21;</code>
         *
         * @param value The preferPhotoPreset to set.
         * @return This builder for chaining.
         */
        public ConfigBuilder setPreferPhotoPreset(boolean value) {

            preferPhotoPreset_ = value;
            onChanged();
            return this;
        }

        /**
         * Builder copy of field 22.
         */
        private boolean enableCaptureImageUseZeroShutterLagIfSupport_;

        /**
         * <code>bool enable_capture_image_use_zero_shutter_lag_if_support = 22;</code>
         *
         * @param value The enableCaptureImageUseZeroShutterLagIfSupport to set.
         * @return This builder for chaining.
         */
        public ConfigBuilder setEnableCaptureImageUseZeroShutterLagIfSupport(boolean value) {

            enableCaptureImageUseZeroShutterLagIfSupport_ = value;
            onChanged();
            return this;
        }

        /**
         * Builder copy of field 23.
         */
        private boolean enableRecordingHintForFrontCamera_;

        /**
         * <code>bool enable_recording_hint_for_front_camera = 23;</code>
         *
         * @param value The enableRecordingHintForFrontCamera to set.
         * @return This builder for chaining.
         */
        public ConfigBuilder setEnableRecordingHintForFrontCamera(boolean value) {

            enableRecordingHintForFrontCamera_ = value;
            onChanged();
            return this;
        }

        /**
         * Builder copy of field 24.
         */
        private boolean enableRecordingHintForBackCamera_;

        /**
         * <code>bool enable_recording_hint_for_back_camera = 24;</code>
         *
         * @param value The enableRecordingHintForBackCamera to set.
         * @return This builder for chaining.
         */
        public ConfigBuilder setEnableRecordingHintForBackCamera(boolean value) {

            enableRecordingHintForBackCamera_ = value;
            onChanged();
            return this;
        }

        /**
         * Builder copy of the float field 25; a value set to -0.0F here is omitted from the wire,
         * like 0F.
         */
        private float lowLightDetectThreshold_;

        /**
         * <code>float low_light_detect_threshold = 25;</code>
         *
         * @param value The lowLightDetectThreshold to set.
         * @return This builder for chaining.
         */
        public ConfigBuilder setLowLightDetectThreshold(float value) {

            // No check for NaN or infinity; such values are stored and written as given.
            lowLightDetectThreshold_ = value;
            onChanged();
            return this;
        }

        /**
         * Builder copy of field 26.
         */
        private boolean enableIosFaceMetadataOutput_;

        /**
         * <code>bool enable_ios_face_metadata_output = 26;</code>
         *
         * @param value The enableIosFaceMetadataOutput to set.
         * @return This builder for chaining.
         */
        public ConfigBuilder setEnableIosFaceMetadataOutput(boolean value) {

            enableIosFaceMetadataOutput_ = value;
            onChanged();
            return this;
        }

        /**
         * Builder copy of field 27.
         */
        private boolean disableSetAdaptedCameraFps_;

        /**
         * <code>bool disable_set_adapted_camera_fps = 27;</code>
         *
         * @param value The disableSetAdaptedCameraFps to set.
         * @return This builder for chaining.
         */
        public ConfigBuilder setDisableSetAdaptedCameraFps(boolean value) {

            disableSetAdaptedCameraFps_ = value;
            onChanged();
            return this;
        }

        /**
         * Builder copy of field 28.
         */
        private int targetMinFps_;

        /**
         * <code>int32 target_min_fps = 28;</code>
         *
         * @param value The targetMinFps to set.
         * @return This builder for chaining.
         */
        public ConfigBuilder setTargetMinFps(int value) {

            targetMinFps_ = value;
            onChanged();
            return this;
        }

        /**
         * Raw AspectRatio number, starting at 0.
         */
        private int aspectRatio_ = 0;

        /**
         * <code>AspectRatio aspect_ratio = 29;</code>
         *
         * @param value The enum numeric value on the wire for aspectRatio to set.
         * @return This builder for chaining.
         */
        public ConfigBuilder setAspectRatioValue(int value) {
            // Accepts any int, including numbers with no AspectRatio constant.
            aspectRatio_ = value;
            onChanged();
            return this;
        }

        /**
         * <code>AspectRatio aspect_ratio = 29;</code>
         *
         * @param value The aspectRatio to set.
         * @return This builder for chaining.
         */
        public ConfigBuilder setAspectRatio(AspectRatio value) {
            // The typed setter rejects null; use the Value setter to store a raw number.
            if (value == null) {
                throw new NullPointerException();
            }

            aspectRatio_ = value.getNumber();
            onChanged();
            return this;
        }

        /**
         * Raw back-camera stabilization number, starting at 0.
         */
        private int captureStabilizationModeForBackCamera_ = 0;

        /**
         * <code>DaenerysCaptureStabilizationMode capture_stabilization_mode_for_back_camera = 30;</code>
         *
         * @param value The enum numeric value on the wire for captureStabilizationModeForBackCamera to set.
         * @return This builder for chaining.
         */
        public ConfigBuilder setCaptureStabilizationModeForBackCameraValue(int value) {
            // Accepts any int without validation.
            captureStabilizationModeForBackCamera_ = value;
            onChanged();
            return this;
        }

        /**
         * <code>DaenerysCaptureStabilizationMode capture_stabilization_mode_for_back_camera = 30;</code>
         *
         * @param value The captureStabilizationModeForBackCamera to set.
         * @return This builder for chaining.
         */
        public ConfigBuilder setCaptureStabilizationModeForBackCamera(DaenerysCaptureStabilizationMode value) {
            // Rejects null before reading the number.
            if (value == null) {
                throw new NullPointerException();
            }

            captureStabilizationModeForBackCamera_ = value.getNumber();
            onChanged();
            return this;
        }

        /**
         * Raw front-camera stabilization number, starting at 0.
         */
        private int captureStabilizationModeForFrontCamera_ = 0;

        /**
         * <code>DaenerysCaptureStabilizationMode capture_stabilization_mode_for_front_camera = 31;</code>
         *
         * @param value The enum numeric value on the wire for captureStabilizationModeForFrontCamera to set.
         * @return This builder for chaining.
         */
        public ConfigBuilder setCaptureStabilizationModeForFrontCameraValue(int value) {
            // Accepts any int without validation.
            captureStabilizationModeForFrontCamera_ = value;
            onChanged();
            return this;
        }

        /**
         * <code>DaenerysCaptureStabilizationMode capture_stabilization_mode_for_front_camera = 31;</code>
         *
         * @param value The captureStabilizationModeForFrontCamera to set.
         * @return This builder for chaining.
         */
        public ConfigBuilder setCaptureStabilizationModeForFrontCamera(DaenerysCaptureStabilizationMode value) {
            // Rejects null before reading the number.
            if (value == null) {
                throw new NullPointerException();
            }

            captureStabilizationModeForFrontCamera_ = value.getNumber();
            onChanged();
            return this;
        }

        /**
         * Raw back-camera stream-type number, starting at 0.
         */
        private int cameraStreamTypeForBackCamera_ = 0;

        /**
         * <code>CameraStreamType camera_stream_type_for_back_camera = 32;</code>
         *
         * @param value The enum numeric value on the wire for cameraStreamTypeForBackCamera to set.
         * @return This builder for chaining.
         */
        public ConfigBuilder setCameraStreamTypeForBackCameraValue(int value) {
            // Accepts any int without validation.
            cameraStreamTypeForBackCamera_ = value;
            onChanged();
            return this;
        }

        /**
         * <code>CameraStreamType camera_stream_type_for_back_camera = 32;</code>
         *
         * @param value The cameraStreamTypeForBackCamera to set.
         * @return This builder for chaining.
         */
        public ConfigBuilder setCameraStreamTypeForBackCamera(CameraStreamType value) {
            // Rejects null before reading the number.
            if (value == null) {
                throw new NullPointerException();
            }

            cameraStreamTypeForBackCamera_ = value.getNumber();
            onChanged();
            return this;
        }

        /**
         * Raw front-camera stream-type number, starting at 0.
         */
        private int cameraStreamTypeForFrontCamera_ = 0;

        /**
         * <code>CameraStreamType camera_stream_type_for_front_camera = 33;</code>
         *
         * @param value The enum numeric value on the wire for cameraStreamTypeForFrontCamera to set.
         * @return This builder for chaining.
         */
        public ConfigBuilder setCameraStreamTypeForFrontCameraValue(int value) {
            // Accepts any int without validation.
            cameraStreamTypeForFrontCamera_ = value;
            onChanged();
            return this;
        }

        /**
         * <code>CameraStreamType camera_stream_type_for_front_camera = 33;</code>
         *
         * @param value The cameraStreamTypeForFrontCamera to set.
         * @return This builder for chaining.
         */
        public ConfigBuilder setCameraStreamTypeForFrontCamera(CameraStreamType value) {
            // Rejects null before reading the number.
            if (value == null) {
                throw new NullPointerException();
            }

            cameraStreamTypeForFrontCamera_ = value.getNumber();
            onChanged();
            return this;
        }

        /**
         * Builder copy of field 34.
         */
        private int aspectRatioNum_;

        /**
         * <code>int32 aspect_ratio_num = 34;</code>
         *
         * @param value The aspectRatioNum to set.
         * @return This builder for chaining.
         */
        public ConfigBuilder setAspectRatioNum(int value) {

            aspectRatioNum_ = value;
            onChanged();
            return this;
        }

        /**
         * Builder copy of field 35; zero is accepted.
         */
        private int aspectRatioDen_;

        /**
         * <code>int32 aspect_ratio_den = 35;</code>
         *
         * @param value The aspectRatioDen to set.
         * @return This builder for chaining.
         */
        public ConfigBuilder setAspectRatioDen(int value) {

            aspectRatioDen_ = value;
            onChanged();
            return this;
        }

        /**
         * Held preset value; it is ignored by buildPartial whenever presetConfigBuilder_ is
         * non-null.
         */
        private DaenerysCapturePresetConfig presetConfig_;
        /**
         * Nested builder for the preset; when non-null it owns the current preset value.
         */
        private SingleFieldBuilderV3<
                DaenerysCapturePresetConfig, DaenerysCapturePresetConfig.Builder, DaenerysCapturePresetConfigOrBuilder> presetConfigBuilder_;

        /**
         * <code>DaenerysCapturePresetConfig preset_config = 36;</code>
         */
        public ConfigBuilder mergePresetConfig(DaenerysCapturePresetConfig value) {
            // Merges value into the current preset: with an existing preset, fields set in value
            // overwrite, and the rest are kept; with none, value is adopted as is.
            if (presetConfigBuilder_ == null) {
                if (presetConfig_ != null) {
                    // Builds a merged copy, because the stored preset is an immutable message and
                    // cannot be changed in place.
                    presetConfig_ =
                            DaenerysCapturePresetConfig.newBuilder(presetConfig_).mergeFrom(value).buildPartial();
                } else {
                    presetConfig_ = value;
                }
                // Only this branch signals a change directly; in the other branch the nested
                // builder reports its own changes.
                onChanged();
            } else {
                presetConfigBuilder_.mergeFrom(value);
            }

            return this;
        }

        /**
         * Builder copy of field 37.
         */
        private boolean enableHdr_;

        /**
         * <code>bool enable_hdr = 37;</code>
         *
         * @param value The enableHdr to set.
         * @return This builder for chaining.
         */
        public ConfigBuilder setEnableHdr(boolean value) {

            enableHdr_ = value;
            onChanged();
            return this;
        }

        /**
         * Builder copy of field 38.
         */
        private boolean enableTimeStampCorrect_;

        /**
         * <code>bool enable_time_stamp_correct = 38;</code>
         *
         * @param value The enableTimeStampCorrect to set.
         * @return This builder for chaining.
         */
        public ConfigBuilder setEnableTimeStampCorrect(boolean value) {

            enableTimeStampCorrect_ = value;
            onChanged();
            return this;
        }

        /**
         * Builder copy of field 39.
         */
        private boolean useYuvOutputForCamera2TakePicture_;

        /**
         * <code>bool use_yuv_output_for_camera2_take_picture = 39;</code>
         *
         * @param value The useYuvOutputForCamera2TakePicture to set.
         * @return This builder for chaining.
         */
        public ConfigBuilder setUseYuvOutputForCamera2TakePicture(boolean value) {

            useYuvOutputForCamera2TakePicture_ = value;
            onChanged();
            return this;
        }

        /**
         * Raw front-camera device-type number, starting at 0.
         */
        private int frontCaptureDeviceType_ = 0;

        /**
         * <code>CaptureDeviceType front_capture_device_type = 40;</code>
         *
         * @param value The enum numeric value on the wire for frontCaptureDeviceType to set.
         * @return This builder for chaining.
         */
        public ConfigBuilder setFrontCaptureDeviceTypeValue(int value) {
            // Accepts any int without validation.
            frontCaptureDeviceType_ = value;
            onChanged();
            return this;
        }

        /**
         * <code>CaptureDeviceType front_capture_device_type = 40;</code>
         *
         * @param value The frontCaptureDeviceType to set.
         * @return This builder for chaining.
         */
        public ConfigBuilder setFrontCaptureDeviceType(CaptureDeviceType value) {
            // Rejects null before reading the number.
            if (value == null) {
                throw new NullPointerException();
            }

            frontCaptureDeviceType_ = value.getNumber();
            onChanged();
            return this;
        }

        /**
         * Raw back-camera device-type number, starting at 0.
         */
        private int backCaptureDeviceType_ = 0;

        /**
         * <code>CaptureDeviceType back_capture_device_type = 41;</code>
         *
         * @param value The enum numeric value on the wire for backCaptureDeviceType to set.
         * @return This builder for chaining.
         */
        public ConfigBuilder setBackCaptureDeviceTypeValue(int value) {
            // Accepts any int without validation.
            backCaptureDeviceType_ = value;
            onChanged();
            return this;
        }

        /**
         * <code>CaptureDeviceType back_capture_device_type = 41;</code>
         *
         * @param value The backCaptureDeviceType to set.
         * @return This builder for chaining.
         */
        public ConfigBuilder setBackCaptureDeviceType(CaptureDeviceType value) {
            // Rejects null before reading the number.
            if (value == null) {
                throw new NullPointerException();
            }

            backCaptureDeviceType_ = value.getNumber();
            onChanged();
            return this;
        }

        /**
         * Builder copy of the float field 42.
         */
        private float preferFrontZoomFactor_;

        /**
         * <code>float prefer_front_zoom_factor = 42;</code>
         *
         * @param value The preferFrontZoomFactor to set.
         * @return This builder for chaining.
         */
        public ConfigBuilder setPreferFrontZoomFactor(float value) {

            preferFrontZoomFactor_ = value;
            onChanged();
            return this;
        }

        /**
         * Builder copy of the float field 43.
         */
        private float preferBackZoomFactor_;

        /**
         * <code>float prefer_back_zoom_factor = 43;</code>
         *
         * @param value The preferBackZoomFactor to set.
         * @return This builder for chaining.
         */
        public ConfigBuilder setPreferBackZoomFactor(float value) {

            preferBackZoomFactor_ = value;
            onChanged();
            return this;
        }

        /**
         * Builder copy of field 44.
         */
        private boolean takePictureWithoutExif_;

        /**
         * <code>bool take_picture_without_exif = 44;</code>
         *
         * @param value The takePictureWithoutExif to set.
         * @return This builder for chaining.
         */
        public ConfigBuilder setTakePictureWithoutExif(boolean value) {

            takePictureWithoutExif_ = value;
            onChanged();
            return this;
        }

        /**
         * Raw edge-mode number, starting at 0.
         */
        private int edgeMode_ = 0;

        /**
         * <code>DaenerysCaptureEdgeMode edge_mode = 45;</code>
         *
         * @param value The enum numeric value on the wire for edgeMode to set.
         * @return This builder for chaining.
         */
        public ConfigBuilder setEdgeModeValue(int value) {
            // Accepts any int without validation.
            edgeMode_ = value;
            onChanged();
            return this;
        }

        /**
         * <code>DaenerysCaptureEdgeMode edge_mode = 45;</code>
         *
         * @param value The edgeMode to set.
         * @return This builder for chaining.
         */
        public ConfigBuilder setEdgeMode(DaenerysCaptureEdgeMode value) {
            // Rejects null before reading the number.
            if (value == null) {
                throw new NullPointerException();
            }

            edgeMode_ = value.getNumber();
            onChanged();
            return this;
        }

        /**
         * Builder copy of field 46.
         */
        private boolean changeFocusModeToContinuousVideoWhenManuallyFocusDone_;

        /**
         * <code>bool change_focus_mode_to_continuous_video_when_manually_focus_done = 46;</code>
         *
         * @param value The changeFocusModeToContinuousVideoWhenManuallyFocusDone to set.
         * @return This builder for chaining.
         */
        public ConfigBuilder setChangeFocusModeToContinuousVideoWhenManuallyFocusDone(boolean value) {

            changeFocusModeToContinuousVideoWhenManuallyFocusDone_ = value;
            onChanged();
            return this;
        }

        /**
         * Builder copy of field 47; negative values are accepted.
         */
        private int maxSystemTakePictureTimeMs_;

        /**
         * <code>int32 max_system_take_picture_time_ms = 47;</code>
         *
         * @param value The maxSystemTakePictureTimeMs to set.
         * @return This builder for chaining.
         */
        public ConfigBuilder setMaxSystemTakePictureTimeMs(int value) {

            maxSystemTakePictureTimeMs_ = value;
            onChanged();
            return this;
        }

        /**
         * Builder copy of field 48; negative values are accepted.
         */
        private int systemTakePictureFallbackThresholdTimeMs_;

        /**
         * <code>int32 system_take_picture_fallback_threshold_time_ms = 48;</code>
         *
         * @param value The systemTakePictureFallbackThresholdTimeMs to set.
         * @return This builder for chaining.
         */
        public ConfigBuilder setSystemTakePictureFallbackThresholdTimeMs(int value) {

            systemTakePictureFallbackThresholdTimeMs_ = value;
            onChanged();
            return this;
        }

        /**
         * Builder copy of field 49.
         */
        private boolean forbidSystemTakePicture_;

        /**
         * <code>bool forbid_system_take_picture = 49;</code>
         *
         * @param value The forbidSystemTakePicture to set.
         * @return This builder for chaining.
         */
        public ConfigBuilder setForbidSystemTakePicture(boolean value) {

            forbidSystemTakePicture_ = value;
            onChanged();
            return this;
        }

        /**
         * Builder copy of field 50, starting at 0.
         */
        private int targetFpsForFrameFilter_ = 0;

        /**
         * <code>int32 target_fps_for_frame_filter = 50;</code>
         *
         * @param value The targetFpsForFrameFilter to set.
         * @return This builder for chaining.
         */
        public ConfigBuilder setTargetFpsForFrameFilter(int value) {

            targetFpsForFrameFilter_ = value;
            onChanged();
            return this;
        }

        /**
         * Builder copy of field 51.
         */
        private boolean disableStabilization_;

        /**
         * <code>bool disable_stabilization = 51;</code>
         *
         * @param value The disableStabilization to set.
         * @return This builder for chaining.
         */
        public ConfigBuilder setDisableStabilization(boolean value) {

            disableStabilization_ = value;
            onChanged();
            return this;
        }

        /**
         * Builder copy of field 52.
         */
        private boolean mirrorFrontCamera_;

        /**
         * <code>bool mirror_front_camera = 52;</code>
         *
         * @param value The mirrorFrontCamera to set.
         * @return This builder for chaining.
         */
        public ConfigBuilder setMirrorFrontCamera(boolean value) {

            mirrorFrontCamera_ = value;
            onChanged();
            return this;
        }

        /**
         * Raw output-data-type number, starting at 0.
         */
        private int cameraOutputDataType_ = 0;

        /**
         * <code>CameraOutputDataType camera_output_data_type = 53;</code>
         *
         * @param value The enum numeric value on the wire for cameraOutputDataType to set.
         * @return This builder for chaining.
         */
        public ConfigBuilder setCameraOutputDataTypeValue(int value) {
            // Accepts any int without validation.
            cameraOutputDataType_ = value;
            onChanged();
            return this;
        }

        /**
         * <code>CameraOutputDataType camera_output_data_type = 53;</code>
         *
         * @param value The cameraOutputDataType to set.
         * @return This builder for chaining.
         */
        public ConfigBuilder setCameraOutputDataType(CameraOutputDataType value) {
            // Rejects null before reading the number.
            if (value == null) {
                throw new NullPointerException();
            }

            cameraOutputDataType_ = value.getNumber();
            onChanged();
            return this;
        }

        /**
         * Builder copy of field 54.
         */
        private boolean enableSystemTakePicture_;

        /**
         * <code>bool enable_system_take_picture = 54;</code>
         *
         * @param value The enableSystemTakePicture to set.
         * @return This builder for chaining.
         */
        public ConfigBuilder setEnableSystemTakePicture(boolean value) {

            enableSystemTakePicture_ = value;
            onChanged();
            return this;
        }

        /**
         * Builder copy of field 55.
         */
        private boolean enableSatCamera_;

        /**
         * <code>bool enable_sat_camera = 55;</code>
         *
         * @param value The enableSatCamera to set.
         * @return This builder for chaining.
         */
        public ConfigBuilder setEnableSatCamera(boolean value) {

            enableSatCamera_ = value;
            onChanged();
            return this;
        }

        /**
         * Builder copy of field 56.
         */
        private boolean openSubCamera_;

        /**
         * <code>bool open_sub_camera = 56;</code>
         *
         * @param value The openSubCamera to set.
         * @return This builder for chaining.
         */
        public ConfigBuilder setOpenSubCamera(boolean value) {

            openSubCamera_ = value;
            onChanged();
            return this;
        }

        /**
         * Replaces the whole unknown-field set; the override only fixes the return type.
         */
        @Override
        public final ConfigBuilder setUnknownFields(
                final UnknownFieldSet unknownFields) {
            return super.setUnknownFields(unknownFields);
        }

        /**
         * Adds to the existing unknown fields; mergeConfig relies on this to keep both sides'
         * unrecognized data.
         */
        @Override
        public final ConfigBuilder mergeUnknownFields(
                final UnknownFieldSet unknownFields) {
            return super.mergeUnknownFields(unknownFields);
        }

    }

    /**
     * Shared all-default message; mergeConfig and toBuilder compare against it by identity, so it
     * must stay the one instance.
     */
    private static final DaenerysCaptureConfig DEFAULT_INSTANCE;

    static {
        // Built with the no-argument constructor, so every field holds its zero default and the
        // preset is absent.
        DEFAULT_INSTANCE = new DaenerysCaptureConfig();
    }

    /**
     * The same object is returned on every call.
     */
    public static DaenerysCaptureConfig getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Single parser behind every static parseFrom and parseDelimitedFrom; its one hook runs the
     * parsing constructor, and AbstractParser supplies the overloads for the different input
     * types.
     */
    private static final Parser<DaenerysCaptureConfig>
            PARSER = new AbstractParser<DaenerysCaptureConfig>() {
        @Override
        public DaenerysCaptureConfig parsePartialFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            // Each call reads one message and returns a new instance; no state is kept in the
            // parser between calls.
            return new DaenerysCaptureConfig(input, extensionRegistry);
        }
    };

    /**
     * Exposed so that an enclosing message can read this one as a nested field, in the way case
     * 290 uses the preset's parser.
     */
    public static Parser<DaenerysCaptureConfig> parser() {
        return PARSER;
    }

    /**
     * Instance access to the same shared PARSER, for code that only holds a message.
     */
    @Override
    public Parser<DaenerysCaptureConfig> getParserForType() {
        return PARSER;
    }

    /**
     * Returns the shared default whatever this instance contains.
     */
    @Override
    public DaenerysCaptureConfig getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

}
