/*
 * An immutable protocol-buffers message with 23 fields, together with its mutable Builder. Bytes
 * come in through the static parseFrom and parseDelimitedFrom methods, which all go through PARSER
 * into the private stream constructor; that constructor reads tags in a loop and keeps
 * unrecognised tags in unknownFields. Output goes through writeTo and getSerializedSize, which
 * skip fields at their default value and must apply the same tests, because callers rely on the
 * memoized size matching the written bytes. Builder collects values and buildPartial copies them
 * into a fresh instance. mergeAttributes is the shared merge path used by toBuilder,
 * newBuilder(prototype) and Builder.mergeFrom.
 */
package com.kwai.camerasdk.models;

import com.google.protobuf.AbstractMessageLite;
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
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Instances are not changed after construction or buildPartial returns, apart from the memo fields
 * and the cached form of the string field. That is why the serialized size, the hash code and the
 * initialization flag can each be computed once and kept.
 */
public final class VideoFrameAttributes extends GeneratedMessageV3
        implements VideoFrameAttributesOrBuilder {
    private static final long serialVersionUID = 0L;
    /**
     * Each *_FIELD_NUMBER constant is the wire field number. The parse switch matches on tag =
     * number * 8 + wire type, so field 1, which is length-delimited (type 2), shows up there as
     * tag 10.
     */
    public static final int TRANSFORM_FIELD_NUMBER = 1;
    /**
     * A null value means the field is absent. hasTransform tests for null, while getTransform
     * returns the default Transform instead, so callers of the getter never see null.
     */
    private Transform transform_;
    public static final int FACES_FIELD_NUMBER = 2;
    /**
     * Starts as the shared immutable empty list. The stream constructor replaces it with an
     * ArrayList on the first face and wraps that in an unmodifiable view in its finally block.
     */
    private List<FaceData> faces_;
    public static final int METADATA_FIELD_NUMBER = 3;
    private MetaData metadata_;
    public static final int COLOR_SPACE_FIELD_NUMBER = 4;
    /**
     * Kept as the raw enum number rather than a ColorSpace constant, so a number with no matching
     * constant survives parsing, equals, hashing and writing unchanged. getColorSpace maps such a
     * number to UNRECOGNIZED.
     */
    private int colorSpace_;
    public static final int FROM_FRONT_CAMERA_FIELD_NUMBER = 5;
    private boolean fromFrontCamera_;
    public static final int DISPLAY_LAYOUT_OVERRIDE_FIELD_NUMBER = 6;
    private int displayLayoutOverride_;
    public static final int IS_CAPTURED_FIELD_NUMBER = 7;
    private boolean isCaptured_;
    public static final int FOV_FIELD_NUMBER = 8;
    /**
     * Written to the wire only when it differs from 0.0f, so a parsed message with no field 8
     * reads back as 0.0f.
     */
    private float fov_;
    public static final int IS_AR_FRAME_FIELD_NUMBER = 9;
    private boolean isArFrame_;
    public static final int SYSTEM_AR_DATA_FIELD_NUMBER = 10;
    private SystemARData systemArData_;
    public static final int USER_INFO_FIELD_NUMBER = 11;
    private long userInfo_;
    /**
     * No field uses number 12. A tag carrying that number lands in the parser's default branch and
     * is kept among the unknown fields.
     */
    public static final int IS_FIRST_FRAME_FIELD_NUMBER = 13;
    private boolean isFirstFrame_;
    public static final int IMAGE_KEY_FIELD_NUMBER = 14;
    private int imageKey_;
    public static final int FRAME_SOURCE_FIELD_NUMBER = 15;
    private int frameSource_;
    public static final int BRACKET_IMAGE_CONTEXT_FIELD_NUMBER = 16;
    private BracketImageContext bracketImageContext_;
    public static final int SOURCE_ID_FIELD_NUMBER = 17;
    private int sourceId_;
    public static final int CAMERA_SESSION_ID_FIELD_NUMBER = 18;
    private long cameraSessionId_;
    public static final int SHOULD_EXTRACT_FRAME_FIELD_NUMBER = 19;
    private boolean shouldExtractFrame_;
    public static final int EXTRACT_FRAME_CHARACTERISTIC_FIELD_NUMBER = 20;
    /**
     * Holds either a String or a ByteString. The two getters convert between the forms and write
     * the converted form back into this field, and volatile makes that cached replacement visible
     * to other threads reading the same instance.
     */
    private volatile Object extractFrameCharacteristic_;
    public static final int EXTRACT_FRAME_TYPE_FIELD_NUMBER = 21;
    private int extractFrameType_;
    public static final int FRAME_NUMBER_KEY_FIELD_NUMBER = 22;
    private int frameNumberKey_;
    public static final int UNDROPPABLE_FIELD_NUMBER = 23;
    private boolean undroppable_;
    public static final int COLOR_PRIMARIES_FIELD_NUMBER = 24;
    private int colorPrimaries_;
    /**
     * Tri-state memo: -1 means not yet computed, 1 means initialized, 0 means not initialized.
     * Only isInitialized writes it.
     */
    private byte memoizedIsInitialized = -1;

    /**
     * Every field is at its default value. getDefaultInstance returns it, and toBuilder and
     * mergeAttributes compare against it by identity to skip needless work.
     */
    private static final VideoFrameAttributes DEFAULT_INSTANCE = new VideoFrameAttributes();

    /**
     * The single parse entry point for this type. parsePartialFrom hands the stream to the private
     * stream constructor, and the inherited AbstractParser methods wrap that for byte arrays,
     * ByteString, ByteBuffer and streams.
     */
    private static final Parser<VideoFrameAttributes> PARSER = new AbstractParser<VideoFrameAttributes>() {
        @Override
        public VideoFrameAttributes parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return new VideoFrameAttributes(input, extensionRegistry);
        }
    };

    /**
     * Used only by Builder.buildPartial, which assigns every field of the new instance right after
     * this call.
     */
    private VideoFrameAttributes(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
    }

    /**
     * Sets the fields whose zero value is not what the message needs: the list to an empty list
     * and the string to "". The enum ints are set to 0 explicitly. Other primitives keep Java's
     * zero defaults. This constructor backs DEFAULT_INSTANCE, newInstance and the stream
     * constructor.
     */
    private VideoFrameAttributes() {
        this.faces_ = Collections.emptyList();
        this.colorSpace_ = 0;
        this.displayLayoutOverride_ = 0;
        this.frameSource_ = 0;
        this.extractFrameCharacteristic_ = "";
        this.colorPrimaries_ = 0;
    }

    @Override
    protected Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
        return new VideoFrameAttributes();
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    /**
     * Fills the fields straight from the wire. A field that appears more than once follows
     * protobuf rules: for scalars the last value wins, a nested message is merged into the earlier
     * one, and faces entries are appended in order.
     */
    private VideoFrameAttributes(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        this();
        Transform.TransformBuilder subBuilder;
        MetaData.Builder subBuilder2;
        SystemARData.Builder subBuilder3;
        BracketImageContext.Builder subBuilder4;
        // A null registry raises NullPointerException through throw null before any byte is read.
        if (extensionRegistry == null) {
            throw null;
        }
        // Bit 1 set means faces_ has been replaced by a fresh ArrayList owned by this parse. The
        // finally block uses it to decide whether to wrap the list as unmodifiable.
        int mutable_bitField0_ = 0;
        UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
        boolean done = false;
        try {
            try {
                // Reads fields until the end of input or an unknown field that cannot be kept.
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        // readTag returns 0 at the end of the input, which ends the loop normally.
                        case 0:
                            done = true;
                            break;
                        // Tag 10 is field 1 with wire type 2. If a transform was already read, the
                        // old value is turned into a builder and the new one is merged into it, so
                        // two partial occurrences combine instead of the second replacing the
                        // first.
                        case 10:
                            if (this.transform_ != null) {
                                subBuilder = this.transform_.toBuilder();
                            } else {
                                subBuilder = null;
                            }
                            this.transform_ = (Transform) input.readMessage(Transform.parser(), extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeTransform(this.transform_);
                                this.transform_ = subBuilder.buildPartial();
                                break;
                            } else {
                                break;
                            }
                        // Tag 18 is field 2. Each occurrence adds one FaceData. The ArrayList is
                        // created only on the first face, so a message with no faces keeps the
                        // shared empty list.
                        case 18:
                            if ((mutable_bitField0_ & 1) == 0) {
                                this.faces_ = new ArrayList();
                                mutable_bitField0_ |= 1;
                            }
                            this.faces_.add((FaceData) input.readMessage(FaceData.parser(), extensionRegistry));
                            break;
                        // Tag 26 is field 3, merged the same way as the transform when repeated.
                        case 26:
                            if (this.metadata_ != null) {
                                subBuilder2 = this.metadata_.toBuilder();
                            } else {
                                subBuilder2 = null;
                            }
                            this.metadata_ = (MetaData) input.readMessage(MetaData.parser(), extensionRegistry);
                            if (subBuilder2 != null) {
                                subBuilder2.mergeMetaData(this.metadata_);
                                this.metadata_ = subBuilder2.buildPartial();
                            }
                            break;
                        // Tag 32 is field 4 as a varint. readEnum returns the raw number without
                        // checking it against ColorSpace, so unknown values are stored as they
                        // are.
                        case 32:
                            this.colorSpace_ = input.readEnum();
                            break;
                        case 40:
                            this.fromFrontCamera_ = input.readBool();
                            break;
                        case 48:
                            this.displayLayoutOverride_ = input.readEnum();
                            break;
                        case 56:
                            this.isCaptured_ = input.readBool();
                            break;
                        // Tag 69 is 8 * 8 + 5, field 8 with wire type 5, a fixed 4-byte float.
                        case 69:
                            this.fov_ = input.readFloat();
                            break;
                        case 72:
                            this.isArFrame_ = input.readBool();
                            break;
                        // Tag 82 is 10 * 8 + 2. The nested SystemARData follows the same
                        // read-then-merge pattern as the other singular messages.
                        case 82:
                            if (this.systemArData_ != null) {
                                subBuilder3 = this.systemArData_.toBuilder();
                            } else {
                                subBuilder3 = null;
                            }
                            this.systemArData_ = (SystemARData) input.readMessage(SystemARData.parser(), extensionRegistry);
                            if (subBuilder3 != null) {
                                subBuilder3.mergeFrom(this.systemArData_);
                                this.systemArData_ = subBuilder3.buildPartial();
                                break;
                            } else {
                                break;
                            }
                        // Tag 88 is field 11 as a varint int64.
                        case 88:
                            this.userInfo_ = input.readInt64();
                            break;
                        // Tag 104 is 13 * 8 + 0. Field 12, which would be tag 96, has no case of
                        // its own.
                        case 104:
                            this.isFirstFrame_ = input.readBool();
                            break;
                        case 112:
                            this.imageKey_ = input.readInt32();
                            break;
                        case 120:
                            this.frameSource_ = input.readEnum();
                            break;
                        // Tag 130 is 16 * 8 + 2. From field 16 on, the tag is above 127 and takes
                        // two varint bytes on the wire.
                        case 130:
                            if (this.bracketImageContext_ != null) {
                                subBuilder4 = this.bracketImageContext_.toBuilder();
                            } else {
                                subBuilder4 = null;
                            }
                            this.bracketImageContext_ = (BracketImageContext) input.readMessage(BracketImageContext.parser(), extensionRegistry);
                            if (subBuilder4 != null) {
                                subBuilder4.mergeFrom(this.bracketImageContext_);
                                this.bracketImageContext_ = subBuilder4.buildPartial();
                                break;
                            } else {
                                break;
                            }
                        case 136:
                            this.sourceId_ = input.readInt32();
                            break;
                        case 144:
                            this.cameraSessionId_ = input.readInt64();
                            break;
                        case 152:
                            this.shouldExtractFrame_ = input.readBool();
                            break;
                        // Tag 162 is field 20. readStringRequireUtf8 fails the parse on bytes that
                        // are not valid UTF-8, so the stored value is always a decoded String
                        // after parsing.
                        case 162:
                            this.extractFrameCharacteristic_ = input.readStringRequireUtf8();
                            break;
                        case 168:
                            this.extractFrameType_ = input.readInt32();
                            break;
                        case 176:
                            this.frameNumberKey_ = input.readInt32();
                            break;
                        case 184:
                            this.undroppable_ = input.readBool();
                            break;
                        case 192:
                            this.colorPrimaries_ = input.readEnum();
                            break;
                        // parseUnknownField stores the field in unknownFields so that writeTo can
                        // emit it again. It returns false when the tag ends the current message,
                        // such as an end-group tag, and that stops the loop.
                        default:
                            if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                                done = true;
                                break;
                            }
                            break;
                    }
                }
            } catch (InvalidProtocolBufferException e2) {
                throw e2.setUnfinishedMessage(this);
            } catch (IOException e3) {
                throw new InvalidProtocolBufferException(e3).setUnfinishedMessage(this);
            }
        } finally {
            // This runs on success and on failure alike, so even an unfinished message handed to
            // an exception has a frozen faces list and built unknown fields.
            if ((mutable_bitField0_ & 1) != 0) {
                this.faces_ = Collections.unmodifiableList(this.faces_);
            }
            // Unknown fields are collected in a local builder during the loop and fixed here,
            // after the loop.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    /**
     * Reflection metadata for this type comes from ModelsProto. The Builder's getDescriptorForType
     * returns the same descriptor.
     */
    public static final Descriptors.Descriptor getDescriptor() {
        return ModelsProto.internal_static_kuaishou_model_VideoFrameAttributes_descriptor;
    }

    /**
     * Reflective field access, such as setField and getField, goes through this table.
     * ensureFieldAccessorsInitialized binds it to this class and Builder the first time it is
     * used.
     */
    @Override
    protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        return ModelsProto.internal_static_kuaishou_model_VideoFrameAttributes_fieldAccessorTable.ensureFieldAccessorsInitialized(VideoFrameAttributes.class, Builder.class);
    }

    /**
     * Only the message-typed fields have has* methods. A scalar at its default value cannot be
     * told apart from an unset one.
     */
    public boolean hasTransform() {
        return this.transform_ != null;
    }

    public Transform getTransform() {
        Transform transform = this.transform_;
        return transform == null ? Transform.getDefaultInstance() : transform;
    }

    public TransformOrBuilder getTransformOrBuilder() {
        return getTransform();
    }

    /**
     * Returns the stored list itself rather than a copy. After parsing or building it is an
     * unmodifiable list, an immutable empty list, or the list of another built message.
     */
    public List<FaceData> getFacesList() {
        return this.faces_;
    }

    public List<? extends FaceDataOrBuilder> getFacesOrBuilderList() {
        return this.faces_;
    }

    public int getFacesCount() {
        return this.faces_.size();
    }

    /**
     * The index is passed straight to List.get, so an out-of-range index throws
     * IndexOutOfBoundsException.
     */
    public FaceData getFaces(int index) {
        return this.faces_.get(index);
    }

    public FaceDataOrBuilder getFacesOrBuilder(int index) {
        return this.faces_.get(index);
    }

    public boolean hasMetadata() {
        return this.metadata_ != null;
    }

    public MetaData getMetadata() {
        MetaData metaData = this.metadata_;
        return metaData == null ? MetaData.getDefaultInstance() : metaData;
    }

    public MetaDataOrBuilder getMetadataOrBuilder() {
        return getMetadata();
    }

    /**
     * The raw number as stored, including values that getColorSpace would report as UNRECOGNIZED.
     */
    public int getColorSpaceValue() {
        return this.colorSpace_;
    }

    /**
     * valueOf returns null for a number with no constant. This getter turns that into UNRECOGNIZED
     * instead of returning null.
     */
    public ColorSpace getColorSpace() {
        ColorSpace result = ColorSpace.valueOf(this.colorSpace_);
        return result == null ? ColorSpace.UNRECOGNIZED : result;
    }

    public boolean getFromFrontCamera() {
        return this.fromFrontCamera_;
    }

    public int getDisplayLayoutOverrideValue() {
        return this.displayLayoutOverride_;
    }

    /**
     * Same mapping as getColorSpace. An unmatched number gives DisplayLayout.UNRECOGNIZED.
     */
    public DisplayLayout getDisplayLayoutOverride() {
        DisplayLayout result = DisplayLayout.valueOf(this.displayLayoutOverride_);
        return result == null ? DisplayLayout.UNRECOGNIZED : result;
    }

    public boolean getIsCaptured() {
        return this.isCaptured_;
    }

    public float getFov() {
        return this.fov_;
    }

    public boolean getIsArFrame() {
        return this.isArFrame_;
    }

    public boolean hasSystemArData() {
        return this.systemArData_ != null;
    }

    public SystemARData getSystemArData() {
        SystemARData systemARData = this.systemArData_;
        return systemARData == null ? SystemARData.getDefaultInstance() : systemARData;
    }

    public SystemARDataOrBuilder getSystemArDataOrBuilder() {
        return getSystemArData();
    }

    public long getUserInfo() {
        return this.userInfo_;
    }

    public boolean getIsFirstFrame() {
        return this.isFirstFrame_;
    }

    public int getImageKey() {
        return this.imageKey_;
    }

    public int getFrameSourceValue() {
        return this.frameSource_;
    }

    /**
     * Same mapping as getColorSpace. An unmatched number gives VideoFrameSource.UNRECOGNIZED.
     */
    public VideoFrameSource getFrameSource() {
        VideoFrameSource result = VideoFrameSource.valueOf(this.frameSource_);
        return result == null ? VideoFrameSource.UNRECOGNIZED : result;
    }

    public boolean hasBracketImageContext() {
        return this.bracketImageContext_ != null;
    }

    public BracketImageContext getBracketImageContext() {
        BracketImageContext bracketImageContext = this.bracketImageContext_;
        return bracketImageContext == null ? BracketImageContext.getDefaultInstance() : bracketImageContext;
    }

    public BracketImageContextOrBuilder getBracketImageContextOrBuilder() {
        return getBracketImageContext();
    }

    public int getSourceId() {
        return this.sourceId_;
    }

    public long getCameraSessionId() {
        return this.cameraSessionId_;
    }

    public boolean getShouldExtractFrame() {
        return this.shouldExtractFrame_;
    }

    /**
     * On the first call after the field holds a ByteString, the bytes are decoded as UTF-8 and the
     * String is stored back, so later calls return it without decoding again.
     */
    public String getExtractFrameCharacteristic() {
        Object ref = this.extractFrameCharacteristic_;
        if (ref instanceof String) {
            return (String) ref;
        }
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        this.extractFrameCharacteristic_ = s;
        return s;
    }

    /**
     * The reverse of getExtractFrameCharacteristic: a String is encoded once and the ByteString is
     * cached in the field. writeTo and getSerializedSize call this for their emptiness test.
     */
    public ByteString getExtractFrameCharacteristicBytes() {
        Object ref = this.extractFrameCharacteristic_;
        if (!(ref instanceof String)) {
            return (ByteString) ref;
        }
        ByteString b = ByteString.copyFromUtf8((String) ref);
        this.extractFrameCharacteristic_ = b;
        return b;
    }

    public int getExtractFrameType() {
        return this.extractFrameType_;
    }

    public int getFrameNumberKey() {
        return this.frameNumberKey_;
    }

    public boolean getUndroppable() {
        return this.undroppable_;
    }

    public int getColorPrimariesValue() {
        return this.colorPrimaries_;
    }

    public ColorPrimaries getColorPrimaries() {
        ColorPrimaries result = ColorPrimaries.valueOf(this.colorPrimaries_);
        return result == null ? ColorPrimaries.UNRECOGNIZED : result;
    }

    /**
     * No field in this message is required, so once the memo is unknown it is set to 1 and true is
     * returned. The 0 branch only matters if the memo holds 0.
     */
    @Override
    public final boolean isInitialized() {
        byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized == 1) {
            return true;
        }
        if (isInitialized == 0) {
            return false;
        }
        this.memoizedIsInitialized = 1;
        return true;
    }

    /**
     * Fields are written in field-number order, and each is left out when it has its default
     * value: null for messages, an empty list, false, 0, 0.0f, an empty string, or the named enum
     * constant. getSerializedSize must use the same tests.
     */
    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        if (this.transform_ != null) {
            output.writeMessage(1, getTransform());
        }
        for (int i = 0; i < this.faces_.size(); i++) {
            output.writeMessage(2, this.faces_.get(i));
        }
        if (this.metadata_ != null) {
            output.writeMessage(3, getMetadata());
        }
        // A colorSpace equal to kBt601VideoRange's number is left off the wire. Other enum fields
        // use their own constants here: LAYOUT_NONE, kFrameSourcePreview and kBt709.
        if (this.colorSpace_ != ColorSpace.kBt601VideoRange.getNumber()) {
            output.writeEnum(4, this.colorSpace_);
        }
        boolean z = this.fromFrontCamera_;
        if (z) {
            output.writeBool(5, z);
        }
        if (this.displayLayoutOverride_ != DisplayLayout.LAYOUT_NONE.getNumber()) {
            output.writeEnum(6, this.displayLayoutOverride_);
        }
        boolean z2 = this.isCaptured_;
        if (z2) {
            output.writeBool(7, z2);
        }
        float f = this.fov_;
        // Tested with !=, so any nonzero float, including NaN, is written.
        if (f != 0.0f) {
            output.writeFloat(8, f);
        }
        boolean z3 = this.isArFrame_;
        if (z3) {
            output.writeBool(9, z3);
        }
        if (this.systemArData_ != null) {
            output.writeMessage(10, getSystemArData());
        }
        long j = this.userInfo_;
        if (j != 0) {
            output.writeInt64(11, j);
        }
        boolean z4 = this.isFirstFrame_;
        if (z4) {
            output.writeBool(13, z4);
        }
        int i2 = this.imageKey_;
        if (i2 != 0) {
            output.writeInt32(14, i2);
        }
        if (this.frameSource_ != VideoFrameSource.kFrameSourcePreview.getNumber()) {
            output.writeEnum(15, this.frameSource_);
        }
        if (this.bracketImageContext_ != null) {
            output.writeMessage(16, getBracketImageContext());
        }
        int i3 = this.sourceId_;
        if (i3 != 0) {
            output.writeInt32(17, i3);
        }
        long j2 = this.cameraSessionId_;
        if (j2 != 0) {
            output.writeInt64(18, j2);
        }
        boolean z5 = this.shouldExtractFrame_;
        if (z5) {
            output.writeBool(19, z5);
        }
        // Emptiness is checked on the byte form, which caches a ByteString in the field.
        // writeString then accepts whichever form the field holds.
        if (!getExtractFrameCharacteristicBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 20, this.extractFrameCharacteristic_);
        }
        int i4 = this.extractFrameType_;
        if (i4 != 0) {
            output.writeInt32(21, i4);
        }
        int i5 = this.frameNumberKey_;
        if (i5 != 0) {
            output.writeInt32(22, i5);
        }
        boolean z6 = this.undroppable_;
        if (z6) {
            output.writeBool(23, z6);
        }
        if (this.colorPrimaries_ != ColorPrimaries.kBt709.getNumber()) {
            output.writeEnum(24, this.colorPrimaries_);
        }
        // Unknown fields are written last, so a tag this version does not know survives a
        // parse-and-write round trip.
        this.unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        // -1 is the not-yet-computed value. Since the message does not change after construction,
        // the first result stays valid.
        int size = this.memoizedSize;
        if (size != -1) {
            return size;
        }
        int size2 = 0;
        if (this.transform_ != null) {
            // computeMessageSize counts the tag, the varint length prefix and the nested size. For
            // example, a nested message of 5 bytes under field 1 costs 1 + 1 + 5 = 7 bytes.
            size2 = 0 + CodedOutputStream.computeMessageSize(1, getTransform());
        }
        for (int i = 0; i < this.faces_.size(); i++) {
            size2 += CodedOutputStream.computeMessageSize(2, this.faces_.get(i));
        }
        if (this.metadata_ != null) {
            size2 += CodedOutputStream.computeMessageSize(3, getMetadata());
        }
        if (this.colorSpace_ != ColorSpace.kBt601VideoRange.getNumber()) {
            size2 += CodedOutputStream.computeEnumSize(4, this.colorSpace_);
        }
        boolean z = this.fromFrontCamera_;
        if (z) {
            // Field 5's tag, 40, fits in one varint byte and a bool takes one byte, so a true
            // fromFrontCamera adds 2 bytes.
            size2 += CodedOutputStream.computeBoolSize(5, z);
        }
        if (this.displayLayoutOverride_ != DisplayLayout.LAYOUT_NONE.getNumber()) {
            size2 += CodedOutputStream.computeEnumSize(6, this.displayLayoutOverride_);
        }
        boolean z2 = this.isCaptured_;
        if (z2) {
            size2 += CodedOutputStream.computeBoolSize(7, z2);
        }
        float f = this.fov_;
        if (f != 0.0f) {
            // A float always takes 4 bytes plus the tag. For field 8 (tag 69) that is 5 bytes.
            size2 += CodedOutputStream.computeFloatSize(8, f);
        }
        boolean z3 = this.isArFrame_;
        if (z3) {
            size2 += CodedOutputStream.computeBoolSize(9, z3);
        }
        if (this.systemArData_ != null) {
            size2 += CodedOutputStream.computeMessageSize(10, getSystemArData());
        }
        long j = this.userInfo_;
        if (j != 0) {
            size2 += CodedOutputStream.computeInt64Size(11, j);
        }
        boolean z4 = this.isFirstFrame_;
        if (z4) {
            size2 += CodedOutputStream.computeBoolSize(13, z4);
        }
        int i2 = this.imageKey_;
        if (i2 != 0) {
            size2 += CodedOutputStream.computeInt32Size(14, i2);
        }
        if (this.frameSource_ != VideoFrameSource.kFrameSourcePreview.getNumber()) {
            size2 += CodedOutputStream.computeEnumSize(15, this.frameSource_);
        }
        if (this.bracketImageContext_ != null) {
            size2 += CodedOutputStream.computeMessageSize(16, getBracketImageContext());
        }
        int i3 = this.sourceId_;
        if (i3 != 0) {
            size2 += CodedOutputStream.computeInt32Size(17, i3);
        }
        long j2 = this.cameraSessionId_;
        if (j2 != 0) {
            size2 += CodedOutputStream.computeInt64Size(18, j2);
        }
        boolean z5 = this.shouldExtractFrame_;
        if (z5) {
            // Field 19's tag, 152, is above 127 and needs two varint bytes, so a true
            // shouldExtractFrame adds 3 bytes, not 2.
            size2 += CodedOutputStream.computeBoolSize(19, z5);
        }
        if (!getExtractFrameCharacteristicBytes().isEmpty()) {
            size2 += GeneratedMessageV3.computeStringSize(20, this.extractFrameCharacteristic_);
        }
        int i4 = this.extractFrameType_;
        if (i4 != 0) {
            size2 += CodedOutputStream.computeInt32Size(21, i4);
        }
        int i5 = this.frameNumberKey_;
        if (i5 != 0) {
            size2 += CodedOutputStream.computeInt32Size(22, i5);
        }
        boolean z6 = this.undroppable_;
        if (z6) {
            size2 += CodedOutputStream.computeBoolSize(23, z6);
        }
        if (this.colorPrimaries_ != ColorPrimaries.kBt709.getNumber()) {
            size2 += CodedOutputStream.computeEnumSize(24, this.colorPrimaries_);
        }
        // The unknown fields' own size is added so the total matches what writeTo emits, and the
        // sum is stored before it is returned.
        int size3 = size2 + this.unknownFields.getSerializedSize();
        this.memoizedSize = size3;
        return size3;
    }

    @Override
    public boolean equals(Object obj) {
        // An object of another type falls through to super.equals rather than returning false
        // directly.
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof VideoFrameAttributes)) {
            return super.equals(obj);
        }
        VideoFrameAttributes other = (VideoFrameAttributes) obj;
        // Presence is compared before contents. A message holding an explicit default Transform is
        // therefore not equal to one with no transform, even though getTransform returns the same
        // value for both.
        if (hasTransform() != other.hasTransform()) {
            return false;
        }
        if ((hasTransform() && !getTransform().equals(other.getTransform())) || !getFacesList().equals(other.getFacesList()) || hasMetadata() != other.hasMetadata()) {
            return false;
        }
        // Enums are compared as raw ints, so two different unrecognized numbers are unequal. fov
        // is compared through floatToIntBits, which makes NaN equal to NaN and 0.0f unequal to
        // -0.0f.
        if ((hasMetadata() && !getMetadata().equals(other.getMetadata())) || this.colorSpace_ != other.colorSpace_ || getFromFrontCamera() != other.getFromFrontCamera() || this.displayLayoutOverride_ != other.displayLayoutOverride_ || getIsCaptured() != other.getIsCaptured() || Float.floatToIntBits(getFov()) != Float.floatToIntBits(other.getFov()) || getIsArFrame() != other.getIsArFrame() || hasSystemArData() != other.hasSystemArData()) {
            return false;
        }
        if ((hasSystemArData() && !getSystemArData().equals(other.getSystemArData())) || getUserInfo() != other.getUserInfo() || getIsFirstFrame() != other.getIsFirstFrame() || getImageKey() != other.getImageKey() || this.frameSource_ != other.frameSource_ || hasBracketImageContext() != other.hasBracketImageContext()) {
            return false;
        }
        // The string is compared in decoded form, so one side holding a ByteString and the other a
        // String still compare by content. Unknown fields take part in equality too.
        if ((hasBracketImageContext() && !getBracketImageContext().equals(other.getBracketImageContext())) || getSourceId() != other.getSourceId() || getCameraSessionId() != other.getCameraSessionId() || getShouldExtractFrame() != other.getShouldExtractFrame() || !getExtractFrameCharacteristic().equals(other.getExtractFrameCharacteristic()) || getExtractFrameType() != other.getExtractFrameType() || getFrameNumberKey() != other.getFrameNumberKey() || getUndroppable() != other.getUndroppable() || this.colorPrimaries_ != other.colorPrimaries_ || !this.unknownFields.equals(other.unknownFields)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // 0 marks "not computed". A hash that happens to come out as 0 is computed again on each
        // call, with the same result.
        if (this.memoizedHashCode != 0) {
            return this.memoizedHashCode;
        }
        // 779 is 41 * 19, the starting value. Each field then mixes in as (hash * 37 +
        // fieldNumber) * 53 + valueHash, so the same value in different fields hashes differently.
        // For example, with a running hash H and colorSpace 2, the step gives (H * 37 + 4) * 53 +
        // 2.
        int hash = 779 + getDescriptor().hashCode();
        if (hasTransform()) {
            hash = (((hash * 37) + 1) * 53) + getTransform().hashCode();
        }
        // The list and the message fields are mixed in only when present or nonempty. Scalars are
        // always mixed in, which matches equals comparing them unconditionally.
        if (getFacesCount() > 0) {
            hash = (((hash * 37) + 2) * 53) + getFacesList().hashCode();
        }
        if (hasMetadata()) {
            hash = (((hash * 37) + 3) * 53) + getMetadata().hashCode();
        }
        hash = (((hash * 37) + 4) * 53) + this.colorSpace_;
        hash = (((hash * 37) + 5) * 53) + Internal.hashBoolean(getFromFrontCamera());
        hash = (((hash * 37) + 6) * 53) + this.displayLayoutOverride_;
        hash = (((hash * 37) + 7) * 53) + Internal.hashBoolean(getIsCaptured());
        hash = (((hash * 37) + 8) * 53) + Float.floatToIntBits(getFov());
        hash = (((hash * 37) + 9) * 53) + Internal.hashBoolean(getIsArFrame());
        if (hasSystemArData()) {
            hash = (((hash * 37) + 10) * 53) + getSystemArData().hashCode();
        }
        hash = (((hash * 37) + 11) * 53) + Internal.hashLong(getUserInfo());
        hash = (((hash * 37) + 13) * 53) + Internal.hashBoolean(getIsFirstFrame());
        hash = (((hash * 37) + 14) * 53) + getImageKey();
        hash = (((hash * 37) + 15) * 53) + this.frameSource_;
        if (hasBracketImageContext()) {
            hash = (((hash * 37) + 16) * 53) + getBracketImageContext().hashCode();
        }
        hash = (((hash * 37) + 17) * 53) + getSourceId();
        hash = (((hash * 37) + 18) * 53) + Internal.hashLong(getCameraSessionId());
        hash = (((hash * 37) + 19) * 53) + Internal.hashBoolean(getShouldExtractFrame());
        hash = (((hash * 37) + 20) * 53) + getExtractFrameCharacteristic().hashCode();
        hash = (((hash * 37) + 21) * 53) + getExtractFrameType();
        hash = (((hash * 37) + 22) * 53) + getFrameNumberKey();
        hash = (((hash * 37) + 23) * 53) + Internal.hashBoolean(getUndroppable());
        hash = (((hash * 37) + 24) * 53) + this.colorPrimaries_;
        // Unknown fields are folded in last with the multiplier 29, and the result is stored in
        // memoizedHashCode.
        hash = (hash * 29) + this.unknownFields.hashCode();
        this.memoizedHashCode = hash;
        return hash;
    }

    /**
     * All the parseFrom overloads delegate to PARSER. The in-memory inputs report bad data as
     * InvalidProtocolBufferException, while the stream overloads go through parseWithIOException
     * so I/O errors surface as IOException.
     */
    public static VideoFrameAttributes parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static VideoFrameAttributes parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static VideoFrameAttributes parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static VideoFrameAttributes parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static VideoFrameAttributes parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static VideoFrameAttributes parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static VideoFrameAttributes parseFrom(InputStream input) throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input);
    }

    public static VideoFrameAttributes parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * Reads a varint length prefix and then exactly that many bytes as one message, so several
     * messages can be read one after another from a single stream.
     */
    public static VideoFrameAttributes parseDelimitedFrom(InputStream input) throws IOException {
        return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
    }

    public static VideoFrameAttributes parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    public static VideoFrameAttributes parseFrom(CodedInputStream input) throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input);
    }

    public static VideoFrameAttributes parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public Builder newBuilderForType() {
        return newBuilder();
    }

    public static Builder newBuilder() {
        // Starts from the default instance, which toBuilder turns into a fresh empty Builder.
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static Builder newBuilder(VideoFrameAttributes prototype) {
        // A fresh builder with every non-default field of prototype merged in, following
        // mergeAttributes' rules.
        return DEFAULT_INSTANCE.toBuilder().mergeAttributes(prototype);
    }

    @Override
    public Builder toBuilder() {
        // The default instance has nothing to merge, so it gets a new empty Builder directly.
        if (this == DEFAULT_INSTANCE) {
            return new Builder();
        }
        return new Builder().mergeAttributes(this);
    }

    @Override
    protected Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
        // Used when this message is edited inside a parent builder. The parent is notified of
        // changes through the BuilderParent.
        return new Builder(parent);
    }

    public static VideoFrameAttributes getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<VideoFrameAttributes> parser() {
        return PARSER;
    }

    @Override
    public Parser<VideoFrameAttributes> getParserForType() {
        return PARSER;
    }

    @Override
    public VideoFrameAttributes getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Mutable counterpart of the message. Scalars live in plain fields. Each message field lives
     * either in a plain value or in a nested field builder, whichever exists, and the faces live
     * in a list or a RepeatedFieldBuilderV3. buildPartial copies all of these into a new message.
     */
    public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements VideoFrameAttributesOrBuilder {
        /**
         * Bit 1 set means faces_ is a private ArrayList this builder may change in place. When it
         * is clear, faces_ may be shared with a built message and must be copied before any
         * change.
         */
        private int bitField0;
        /**
         * Scalar fields without the trailing underscore are copied one by one into the message by
         * buildPartial and reset to zero or false by clear.
         */
        private int colorPrimaries;
        private int colorSpace;
        private long cameraSessionId;
        private boolean fromFrontCamera;
        private float fov;
        private int frameNumberKey;
        private int frameSource;
        private long userInfo;
        private boolean isArFrame;
        private boolean isCaptured;
        private boolean isFirstFrame;
        private int displayLayoutOverride;
        private int imageKey;
        private boolean shouldExtractFrame;
        private int extractFrameType;
        private boolean undroppable;
        private int sourceId;
        /**
         * For each singular message field, when the *Builder_ field is non-null it holds the
         * current value and the plain field is ignored by the getters, merge and buildPartial.
         */
        private SingleFieldBuilderV3<BracketImageContext, BracketImageContext.Builder, BracketImageContextOrBuilder> bracketImageContextBuilder_;
        private BracketImageContext bracketImageContext_;
        private Object extractFrameCharacteristic_ = "";
        /**
         * Only one of facesBuilder_ and faces_ is in use at a time. getFacesFieldBuilder moves the
         * list into the field builder and sets faces_ to null.
         */
        private RepeatedFieldBuilderV3<FaceData, FaceData.Builder, FaceDataOrBuilder> facesBuilder_;
        private List<FaceData> faces_ = Collections.emptyList();
        private SingleFieldBuilderV3<MetaData, MetaData.Builder, MetaDataOrBuilder> metadataBuilder_;
        private MetaData metadata_;
        private SingleFieldBuilderV3<SystemARData, SystemARData.Builder, SystemARDataOrBuilder> systemArDataBuilder_;
        private SystemARData systemArData_;
        private SingleFieldBuilderV3<Transform, Transform.TransformBuilder, TransformOrBuilder> transformBuilder_;
        private Transform transform_;

        @Override
        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return ModelsProto.internal_static_kuaishou_model_VideoFrameAttributes_fieldAccessorTable.ensureFieldAccessorsInitialized(VideoFrameAttributes.class, Builder.class);
        }

        private Builder() {
            maybeForceBuilderInitialization();
        }

        private Builder(GeneratedMessageV3.BuilderParent parent) {
            super(parent);
            maybeForceBuilderInitialization();
        }

        /**
         * When the shared alwaysUseFieldBuilders flag is set, the faces field builder is created
         * eagerly, so the list-based paths are not used.
         */
        private void maybeForceBuilderInitialization() {
            if (VideoFrameAttributes.alwaysUseFieldBuilders) {
                getFacesFieldBuilder();
            }
        }

        /**
         * Resets every field to the state of a new Builder. Nested field builders are dropped
         * rather than cleared, which sends later calls back to the plain-value paths.
         */
        @Override
        public Builder clear() {
            super.clear();
            if (this.transformBuilder_ == null) {
                this.transform_ = null;
            } else {
                this.transform_ = null;
                this.transformBuilder_ = null;
            }
            RepeatedFieldBuilderV3<FaceData, FaceData.Builder, FaceDataOrBuilder> repeatedFieldBuilderV3 = this.facesBuilder_;
            if (repeatedFieldBuilderV3 == null) {
                this.faces_ = Collections.emptyList();
                // -2 has every bit set except the lowest, so this clears bit 1 and marks the empty
                // list as shared. The next add then copies it into an ArrayList.
                this.bitField0 &= -2;
            } else {
                // With a field builder in use, its contents are cleared in place and the builder
                // is kept.
                repeatedFieldBuilderV3.clear();
            }
            if (this.metadataBuilder_ == null) {
                this.metadata_ = null;
            } else {
                this.metadata_ = null;
                this.metadataBuilder_ = null;
            }
            this.colorSpace = 0;
            this.fromFrontCamera = false;
            this.displayLayoutOverride = 0;
            this.isCaptured = false;
            this.fov = 0.0f;
            this.isArFrame = false;
            if (this.systemArDataBuilder_ == null) {
                this.systemArData_ = null;
            } else {
                this.systemArData_ = null;
                this.systemArDataBuilder_ = null;
            }
            this.userInfo = 0;
            this.isFirstFrame = false;
            this.imageKey = 0;
            this.frameSource = 0;
            if (this.bracketImageContextBuilder_ == null) {
                this.bracketImageContext_ = null;
            } else {
                this.bracketImageContext_ = null;
                this.bracketImageContextBuilder_ = null;
            }
            this.sourceId = 0;
            this.cameraSessionId = 0;
            this.shouldExtractFrame = false;
            this.extractFrameCharacteristic_ = "";
            this.extractFrameType = 0;
            this.frameNumberKey = 0;
            this.undroppable = false;
            this.colorPrimaries = 0;
            return this;
        }

        @Override
        public Descriptors.Descriptor getDescriptorForType() {
            return ModelsProto.internal_static_kuaishou_model_VideoFrameAttributes_descriptor;
        }

        @Override
        public VideoFrameAttributes getDefaultInstanceForType() {
            return VideoFrameAttributes.getDefaultInstance();
        }

        @Override
        public VideoFrameAttributes build() {
            // Differs from buildPartial only in the isInitialized check, which throws the
            // uninitialized-message exception when the check fails.
            VideoFrameAttributes result = buildPartial();
            if (result.isInitialized()) {
                return result;
            }
            throw newUninitializedMessageException((Message) result);
        }

        @Override
        public VideoFrameAttributes buildPartial() {
            // The new instance receives the builder's unknown fields through the base constructor.
            // Every other field is copied below.
            VideoFrameAttributes result = new VideoFrameAttributes(this);
            SingleFieldBuilderV3<Transform, Transform.TransformBuilder, TransformOrBuilder> singleFieldBuilderV33 = this.transformBuilder_;
            if (singleFieldBuilderV33 == null) {
                result.transform_ = this.transform_;
            } else {
                result.transform_ = singleFieldBuilderV33.build();
            }
            RepeatedFieldBuilderV3<FaceData, FaceData.Builder, FaceDataOrBuilder> repeatedFieldBuilderV3 = this.facesBuilder_;
            if (repeatedFieldBuilderV3 == null) {
                // The owned list is wrapped as unmodifiable and bit 1 is cleared, so the built
                // message and this builder share one list. A later add on the builder copies it
                // first. For example, building twice without changes returns two messages that
                // share the same faces list.
                if ((this.bitField0 & 1) != 0) {
                    this.faces_ = Collections.unmodifiableList(this.faces_);
                    this.bitField0 &= -2;
                }
                result.faces_ = this.faces_;
            } else {
                // With a field builder in use, its build result becomes the message's list.
                result.faces_ = repeatedFieldBuilderV3.build();
            }
            SingleFieldBuilderV3<MetaData, MetaData.Builder, MetaDataOrBuilder> singleFieldBuilderV32 = this.metadataBuilder_;
            if (singleFieldBuilderV32 == null) {
                result.metadata_ = this.metadata_;
            } else {
                result.metadata_ = singleFieldBuilderV32.build();
            }
            result.colorSpace_ = this.colorSpace;
            result.fromFrontCamera_ = this.fromFrontCamera;
            result.displayLayoutOverride_ = this.displayLayoutOverride;
            result.isCaptured_ = this.isCaptured;
            result.fov_ = this.fov;
            result.isArFrame_ = this.isArFrame;
            SingleFieldBuilderV3<SystemARData, SystemARData.Builder, SystemARDataOrBuilder> systemArDataFieldBuilder = this.systemArDataBuilder_;
            if (systemArDataFieldBuilder == null) {
                result.systemArData_ = this.systemArData_;
            } else {
                result.systemArData_ = systemArDataFieldBuilder.build();
            }
            result.userInfo_ = this.userInfo;
            result.isFirstFrame_ = this.isFirstFrame;
            result.imageKey_ = this.imageKey;
            result.frameSource_ = this.frameSource;
            SingleFieldBuilderV3<BracketImageContext, BracketImageContext.Builder, BracketImageContextOrBuilder> singleFieldBuilderV3 = this.bracketImageContextBuilder_;
            if (singleFieldBuilderV3 == null) {
                result.bracketImageContext_ = this.bracketImageContext_;
            } else {
                result.bracketImageContext_ = singleFieldBuilderV3.build();
            }
            result.sourceId_ = this.sourceId;
            result.cameraSessionId_ = this.cameraSessionId;
            result.shouldExtractFrame_ = this.shouldExtractFrame;
            // Copied in whichever form, String or ByteString, the builder currently holds.
            result.extractFrameCharacteristic_ = this.extractFrameCharacteristic_;
            result.extractFrameType_ = this.extractFrameType;
            result.frameNumberKey_ = this.frameNumberKey;
            result.undroppable_ = this.undroppable;
            result.colorPrimaries_ = this.colorPrimaries;
            // onBuilt lets the base builder reset its change-tracking state after a build.
            onBuilt();
            return result;
        }

        @Override
        public Builder clone() {
            return (Builder) super.clone();
        }

        @Override
        public Builder setField(Descriptors.FieldDescriptor field, Object value) {
            return (Builder) super.setField(field, value);
        }

        @Override
        public Builder clearField(Descriptors.FieldDescriptor field) {
            return (Builder) super.clearField(field);
        }

        @Override
        public Builder clearOneof(Descriptors.OneofDescriptor oneof) {
            return (Builder) super.clearOneof(oneof);
        }

        @Override
        public Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
            return (Builder) super.setRepeatedField(field, index, value);
        }

        @Override
        public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
            return (Builder) super.addRepeatedField(field, value);
        }

        @Override
        public Builder mergeFrom(Message other) {
            // Another VideoFrameAttributes takes the typed merge. Any other Message goes through
            // the inherited reflective merge.
            if (other instanceof VideoFrameAttributes) {
                return mergeAttributes((VideoFrameAttributes) other);
            }
            super.mergeFrom(other);
            return this;
        }

        /**
         * Merges only what is set in other. Messages are merged field by field, faces are
         * appended, scalars are copied only when non-zero or true, and the string only when
         * non-empty. A merge therefore never resets a value to its default: with fov 30 here and 0
         * in other, fov stays 30.
         */
        public Builder mergeAttributes(VideoFrameAttributes other) {
            // Merging the default instance changes nothing, so it returns at once without
            // recording a change.
            if (other == VideoFrameAttributes.getDefaultInstance()) {
                return this;
            }
            if (other.hasTransform()) {
                mergeTransform(other.getTransform());
            }
            // There are four cases for faces: no field builder and an empty local list, where
            // other's list is adopted without copying; no field builder and a non-empty list,
            // where it is copied once and then appended to; an empty field builder, which is
            // discarded and other's list adopted; and a non-empty field builder, which appends.
            if (this.facesBuilder_ == null) {
                if (!other.faces_.isEmpty()) {
                    if (this.faces_.isEmpty()) {
                        this.faces_ = other.faces_;
                        // Bit 1 is cleared because the adopted list belongs to other.
                        // ensureFacesIsMutable will copy it before any change.
                        this.bitField0 &= -2;
                    } else {
                        ensureFacesIsMutable();
                        this.faces_.addAll(other.faces_);
                    }
                    onChanged();
                }
            } else if (!other.faces_.isEmpty()) {
                if (this.facesBuilder_.isEmpty()) {
                    // An empty field builder is disposed so the list can be adopted by reference.
                    // It is created again at once only when alwaysUseFieldBuilders is set.
                    this.facesBuilder_.dispose();
                    this.facesBuilder_ = null;
                    this.faces_ = other.faces_;
                    this.bitField0 &= -2;
                    this.facesBuilder_ = VideoFrameAttributes.alwaysUseFieldBuilders ? getFacesFieldBuilder() : null;
                } else {
                    this.facesBuilder_.addAllMessages(other.faces_);
                }
            }
            if (other.hasMetadata()) {
                mergeMetadata(other.getMetadata());
            }
            // Enum fields are tested on the raw number, so an unrecognized non-zero value is
            // merged too.
            if (other.colorSpace_ != 0) {
                setColorSpaceValue(other.getColorSpaceValue());
            }
            if (other.getFromFrontCamera()) {
                setFromFrontCamera(other.getFromFrontCamera());
            }
            if (other.displayLayoutOverride_ != 0) {
                setDisplayLayoutOverrideValue(other.getDisplayLayoutOverrideValue());
            }
            if (other.getIsCaptured()) {
                setIsCaptured(other.getIsCaptured());
            }
            if (other.getFov() != 0.0f) {
                setFov(other.getFov());
            }
            if (other.getIsArFrame()) {
                setIsArFrame(other.getIsArFrame());
            }
            if (other.hasSystemArData()) {
                mergeSystemArData(other.getSystemArData());
            }
            if (other.getUserInfo() != 0) {
                setUserInfo(other.getUserInfo());
            }
            if (other.getIsFirstFrame()) {
                setIsFirstFrame(other.getIsFirstFrame());
            }
            if (other.getImageKey() != 0) {
                setImageKey(other.getImageKey());
            }
            if (other.frameSource_ != 0) {
                setFrameSourceValue(other.getFrameSourceValue());
            }
            if (other.hasBracketImageContext()) {
                mergeBracketImageContext(other.getBracketImageContext());
            }
            if (other.getSourceId() != 0) {
                setSourceId(other.getSourceId());
            }
            if (other.getCameraSessionId() != 0) {
                setCameraSessionId(other.getCameraSessionId());
            }
            if (other.getShouldExtractFrame()) {
                setShouldExtractFrame(other.getShouldExtractFrame());
            }
            if (!other.getExtractFrameCharacteristic().isEmpty()) {
                // The stored object is copied directly, so a ByteString form is carried over
                // without decoding.
                this.extractFrameCharacteristic_ = other.extractFrameCharacteristic_;
                onChanged();
            }
            if (other.getExtractFrameType() != 0) {
                setExtractFrameType(other.getExtractFrameType());
            }
            if (other.getFrameNumberKey() != 0) {
                setFrameNumberKey(other.getFrameNumberKey());
            }
            if (other.getUndroppable()) {
                setUndroppable(other.getUndroppable());
            }
            if (other.colorPrimaries_ != 0) {
                setColorPrimariesValue(other.getColorPrimariesValue());
            }
            // Unknown fields from other are merged into the builder's set, then a single onChanged
            // notifies a parent builder, if any.
            mergeUnknownFields(other.unknownFields);
            onChanged();
            return this;
        }

        @Override
        public final boolean isInitialized() {
            // The message has no required fields, so the builder always reports itself
            // initialized.
            return true;
        }

        @Override
        public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            VideoFrameAttributes parsedMessage = null;
            try {
                // Parses a whole message first and merges it afterwards, rather than reading
                // fields straight into the builder.
                parsedMessage = (VideoFrameAttributes) VideoFrameAttributes.PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                // On a parse error the partly read message is taken from the exception. The
                // finally block merges it before the unwrapped exception propagates, so fields
                // read before the error are kept.
                parsedMessage = (VideoFrameAttributes) e.getUnfinishedMessage();
                throw e.unwrapIOException();
            } finally {
                if (parsedMessage != null) {
                    mergeAttributes(parsedMessage);
                }
            }
            return this;
        }

        /**
         * Reads from the field builder when one exists. Otherwise it returns the plain value, or
         * the default Transform when that is null.
         */
        public Transform getTransform() {
            SingleFieldBuilderV3<Transform, Transform.TransformBuilder, TransformOrBuilder> singleFieldBuilderV3 = this.transformBuilder_;
            if (singleFieldBuilderV3 == null) {
                Transform transform = this.transform_;
                return transform == null ? Transform.getDefaultInstance() : transform;
            }
            return singleFieldBuilderV3.getMessage();
        }

        public Builder setTransform(Transform value) {
            SingleFieldBuilderV3<Transform, Transform.TransformBuilder, TransformOrBuilder> singleFieldBuilderV3 = this.transformBuilder_;
            if (singleFieldBuilderV3 == null) {
                // A null value raises NullPointerException through throw null. With a field
                // builder in use, the null check is left to setMessage.
                if (value != null) {
                    this.transform_ = value;
                    onChanged();
                } else {
                    throw null;
                }
            } else {
                singleFieldBuilderV3.setMessage(value);
            }
            return this;
        }

        /**
         * When a transform is already set, the new one is merged into a copy of it through
         * mergeTransform, so fields set in value override and unset ones keep their old values.
         * With nothing set, value is stored by reference.
         */
        public Builder mergeTransform(Transform value) {
            SingleFieldBuilderV3<Transform, Transform.TransformBuilder, TransformOrBuilder> singleFieldBuilderV3 = this.transformBuilder_;
            if (singleFieldBuilderV3 == null) {
                Transform transform = this.transform_;
                if (transform != null) {
                    this.transform_ = Transform.newBuilder(transform).mergeTransform(value).buildPartial();
                    onChanged();
                } else {
                    this.transform_ = value;
                    onChanged();
                }
            } else {
                singleFieldBuilderV3.mergeFrom(value);
            }
            return this;
        }

        /**
         * Copy-on-write: the first change after the list was shared copies it into a new ArrayList
         * and sets bit 1, so the built message or the other message that owns the original list is
         * never changed.
         */
        private void ensureFacesIsMutable() {
            if ((this.bitField0 & 1) == 0) {
                this.faces_ = new ArrayList(this.faces_);
                this.bitField0 |= 1;
            }
        }

        /**
         * Appends to the owned list, or to the field builder when one exists. onChanged is called
         * only on the list path, because the field builder reports changes itself.
         */
        public Builder addAllFaces(Iterable<? extends FaceData> values) {
            RepeatedFieldBuilderV3<FaceData, FaceData.Builder, FaceDataOrBuilder> repeatedFieldBuilderV3 = this.facesBuilder_;
            if (repeatedFieldBuilderV3 == null) {
                ensureFacesIsMutable();
                AbstractMessageLite.Builder.addAll(values, this.faces_);
                onChanged();
            } else {
                repeatedFieldBuilderV3.addAllMessages(values);
            }
            return this;
        }

        private RepeatedFieldBuilderV3<FaceData, FaceData.Builder, FaceDataOrBuilder> getFacesFieldBuilder() {
            if (this.facesBuilder_ == null) {
                // The second argument tells the field builder whether it owns the list (bit 1) and
                // may change it. faces_ is then set to null, so every later access must go through
                // facesBuilder_.
                this.facesBuilder_ = new RepeatedFieldBuilderV3<>(this.faces_, (this.bitField0 & 1) != 0, getParentForChildren(), isClean());
                this.faces_ = null;
            }
            return this.facesBuilder_;
        }

        public Builder setMetadata(MetaData value) {
            SingleFieldBuilderV3<MetaData, MetaData.Builder, MetaDataOrBuilder> singleFieldBuilderV3 = this.metadataBuilder_;
            if (singleFieldBuilderV3 == null) {
                if (value != null) {
                    this.metadata_ = value;
                    onChanged();
                } else {
                    throw null;
                }
            } else {
                singleFieldBuilderV3.setMessage(value);
            }
            return this;
        }

        /**
         * Same merge rule as mergeTransform, applied to MetaData through its own mergeMetaData.
         */
        public Builder mergeMetadata(MetaData value) {
            SingleFieldBuilderV3<MetaData, MetaData.Builder, MetaDataOrBuilder> singleFieldBuilderV3 = this.metadataBuilder_;
            if (singleFieldBuilderV3 == null) {
                MetaData metaData = this.metadata_;
                if (metaData != null) {
                    this.metadata_ = MetaData.newBuilder(metaData).mergeMetaData(value).buildPartial();
                    onChanged();
                } else {
                    this.metadata_ = value;
                    onChanged();
                }
            } else {
                singleFieldBuilderV3.mergeFrom(value);
            }
            return this;
        }

        /**
         * Any int is accepted without a range check. A number with no ColorSpace constant later
         * reads back as UNRECOGNIZED from getColorSpace but is serialized as given.
         */
        public Builder setColorSpaceValue(int value) {
            this.colorSpace = value;
            onChanged();
            return this;
        }

        /**
         * Stores the constant's number. A null value raises NullPointerException through throw
         * null.
         */
        public Builder setColorSpace(ColorSpace value) {
            if (value != null) {
                this.colorSpace = value.getNumber();
                onChanged();
                return this;
            }
            throw null;
        }

        public Builder setFromFrontCamera(boolean value) {
            this.fromFrontCamera = value;
            onChanged();
            return this;
        }

        public Builder setDisplayLayoutOverrideValue(int value) {
            this.displayLayoutOverride = value;
            onChanged();
            return this;
        }

        public boolean getIsCaptured() {
            return this.isCaptured;
        }

        public Builder setIsCaptured(boolean value) {
            this.isCaptured = value;
            onChanged();
            return this;
        }

        /**
         * Any float is stored. A value of 0.0f is left off the wire by writeTo, and
         * mergeAttributes does not copy it from another message.
         */
        public Builder setFov(float value) {
            this.fov = value;
            onChanged();
            return this;
        }

        public Builder setIsArFrame(boolean value) {
            this.isArFrame = value;
            onChanged();
            return this;
        }

        /**
         * Same merge rule as mergeTransform, using SystemARData's mergeFrom on a copy of the
         * current value.
         */
        public Builder mergeSystemArData(SystemARData value) {
            SingleFieldBuilderV3<SystemARData, SystemARData.Builder, SystemARDataOrBuilder> singleFieldBuilderV3 = this.systemArDataBuilder_;
            if (singleFieldBuilderV3 == null) {
                SystemARData systemARData = this.systemArData_;
                if (systemARData != null) {
                    this.systemArData_ = SystemARData.newBuilder(systemARData).mergeFrom(value).buildPartial();
                    onChanged();
                } else {
                    this.systemArData_ = value;
                    onChanged();
                }
            } else {
                singleFieldBuilderV3.mergeFrom(value);
            }
            return this;
        }

        public Builder setUserInfo(long value) {
            this.userInfo = value;
            onChanged();
            return this;
        }

        public Builder setIsFirstFrame(boolean value) {
            this.isFirstFrame = value;
            onChanged();
            return this;
        }

        public Builder setImageKey(int value) {
            this.imageKey = value;
            onChanged();
            return this;
        }

        public Builder setFrameSourceValue(int value) {
            this.frameSource = value;
            onChanged();
            return this;
        }

        /**
         * Stores the constant's number. A null value raises NullPointerException.
         */
        public Builder setFrameSource(VideoFrameSource value) {
            if (value != null) {
                this.frameSource = value.getNumber();
                onChanged();
                return this;
            }
            throw null;
        }

        /**
         * A null value raises NullPointerException through throw null on the plain path. With a
         * field builder in use, the value is handed to it.
         */
        public Builder setBracketImageContext(BracketImageContext value) {
            SingleFieldBuilderV3<BracketImageContext, BracketImageContext.Builder, BracketImageContextOrBuilder> singleFieldBuilderV3 = this.bracketImageContextBuilder_;
            if (singleFieldBuilderV3 == null) {
                if (value != null) {
                    this.bracketImageContext_ = value;
                    onChanged();
                } else {
                    throw null;
                }
            } else {
                singleFieldBuilderV3.setMessage(value);
            }
            return this;
        }

        /**
         * Merges into a copy of the current BracketImageContext when one is set. Otherwise it
         * stores value as given.
         */
        public Builder mergeBracketImageContext(BracketImageContext value) {
            SingleFieldBuilderV3<BracketImageContext, BracketImageContext.Builder, BracketImageContextOrBuilder> singleFieldBuilderV3 = this.bracketImageContextBuilder_;
            if (singleFieldBuilderV3 == null) {
                BracketImageContext bracketImageContext = this.bracketImageContext_;
                if (bracketImageContext != null) {
                    this.bracketImageContext_ = BracketImageContext.newBuilder(bracketImageContext).mergeFrom(value).buildPartial();
                    onChanged();
                } else {
                    this.bracketImageContext_ = value;
                    onChanged();
                }
            } else {
                singleFieldBuilderV3.mergeFrom(value);
            }
            return this;
        }

        public Builder setSourceId(int value) {
            this.sourceId = value;
            onChanged();
            return this;
        }

        public Builder setCameraSessionId(long value) {
            this.cameraSessionId = value;
            onChanged();
            return this;
        }

        public Builder setShouldExtractFrame(boolean value) {
            this.shouldExtractFrame = value;
            onChanged();
            return this;
        }

        /**
         * Same lazy decoding as the message's getter: a ByteString, such as one carried over by
         * mergeAttributes, is decoded once and cached as a String.
         */
        public String getExtractFrameCharacteristic() {
            Object ref = this.extractFrameCharacteristic_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            this.extractFrameCharacteristic_ = s;
            return s;
        }

        public int getExtractFrameType() {
            return this.extractFrameType;
        }

        /**
         * A plain int with no enum mapping. 0 is not serialized and not copied by mergeAttributes.
         */
        public Builder setExtractFrameType(int value) {
            this.extractFrameType = value;
            onChanged();
            return this;
        }

        public Builder setFrameNumberKey(int value) {
            this.frameNumberKey = value;
            onChanged();
            return this;
        }

        public Builder setUndroppable(boolean value) {
            this.undroppable = value;
            onChanged();
            return this;
        }

        /**
         * Stores the raw number unchecked. writeTo skips it only when it equals kBt709's number.
         */
        public Builder setColorPrimariesValue(int value) {
            this.colorPrimaries = value;
            onChanged();
            return this;
        }

        /**
         * Both overrides only narrow the return type to Builder so calls can be chained. The work
         * is done by the base builder.
         */
        @Override
        public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
            return (Builder) super.setUnknownFields(unknownFields);
        }

        @Override
        public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
            return (Builder) super.mergeUnknownFields(unknownFields);
        }
    }
}
