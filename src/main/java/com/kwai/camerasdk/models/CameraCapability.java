/*
 * Holds one camera's reported capabilities as an immutable protocol-buffer message: API version,
 * facing, preview sizes as strings, maximum preview frame rate and two HDR flags. A nested builder
 * assembles or merges these values. Bytes come in through the static parseFrom overloads, which
 * all delegate to PARSER, whose parsePartialFrom runs the private stream constructor that reads
 * tags until the input ends. Bytes go out through writeTo, and getSerializedSize must count
 * exactly the same fields. The builder shares the preview-size list with the messages it builds,
 * and one bit in bitField0_ tells it when it must copy that list before changing it.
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
import com.google.protobuf.LazyStringArrayList;
import com.google.protobuf.LazyStringList;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.ProtocolStringList;
import com.google.protobuf.UnknownFieldSet;

/**
 * Instances never change after construction; DEFAULT_INSTANCE holds all zero, false and empty
 * values and is the starting point for every new builder.
 */
public final class CameraCapability extends GeneratedMessageV3
    implements EmptyMessageOrBuilderE {
  private static final long serialVersionUID = 0L;
  private CameraCapability(GeneratedMessageV3.Builder<?> builder) {
    super(builder);
  }
  /**
   * Used for DEFAULT_INSTANCE and as the start of parsing; scalars keep Java defaults (0, false)
   * and the list starts as the shared empty list, so an absent field reads as zero, false or
   * empty.
   */
  private CameraCapability() {
    supportedPreviewSizes_ = com.google.protobuf.LazyStringArrayList.EMPTY;
  }

  @Override
  @SuppressWarnings({"unused"})
  protected Object newInstance(
      UnusedPrivateParameter unused) {
    // Returns a fresh message with the same defaults as DEFAULT_INSTANCE.
    return new CameraCapability();
  }

  @Override
  public final UnknownFieldSet
  getUnknownFields() {
    return this.unknownFields;
  }
  /**
   * Fills this instance from the stream; any read failure is rethrown as
   * InvalidProtocolBufferException carrying the partly filled message.
   */
  private CameraCapability(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    this();
    // A null registry is rejected at once with NullPointerException, before any bytes are read.
    if (extensionRegistry == null) {
      throw new NullPointerException();
    }
    // Bit 0 records whether this parse has already created its own list for field 3, so the first
    // string replaces the shared empty list and later ones append to it.
    int mutable_bitField0_ = 0;
    UnknownFieldSet.Builder unknownFields =
        UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        // A tag is the field number shifted left three bits plus the wire type: 26 = 3<<3 | 2 is
        // field 3, length-delimited, while 8, 16, 32, 40 and 48 are fields 1, 2, 4, 5 and 6 as
        // varints.
        int tag = input.readTag();
        switch (tag) {
          // Tag 0 means the input is exhausted.
          case 0:
            done = true;
            break;
          default: {
            // Unrecognised tags are stored in unknownFields so they survive re-serialisation; a
            // false return, as for an end-group tag, stops the loop.
            if (!parseUnknownField(
                input, unknownFields, extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
          case 8: {

            // A scalar field seen more than once is overwritten each time, so the last value on
            // the wire wins.
            cameraApiVersion_ = input.readInt32();
            break;
          }
          case 16: {

            isFrontCamera_ = input.readBool();
            break;
          }
          case 26: {
            // Bytes that are not valid UTF-8 make this throw InvalidProtocolBufferException.
            java.lang.String s = input.readStringRequireUtf8();
            if (!((mutable_bitField0_ & 0x00000001) != 0)) {
              supportedPreviewSizes_ = new com.google.protobuf.LazyStringArrayList();
              mutable_bitField0_ |= 0x00000001;
            }
            supportedPreviewSizes_.add(s);
            break;
          }
          case 32: {

            previewFpsMax_ = input.readInt32();
            break;
          }
          case 40: {

            isPictureHdrSupported_ = input.readBool();
            break;
          }
          case 48: {

            isPreviewHdrSupported_ = input.readBool();
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // Attaching the partial message lets callers such as the builder's mergeFrom keep whatever
      // was read before the error.
      throw e.setUnfinishedMessage(this);
    } catch (java.io.IOException e) {
      throw new InvalidProtocolBufferException(
          e).setUnfinishedMessage(this);
    } finally {
      // Runs on success and failure alike, so even a partial message exposes an unmodifiable list
      // and its collected unknown fields.
      if (((mutable_bitField0_ & 0x00000001) != 0)) {
        supportedPreviewSizes_ = supportedPreviewSizes_.getUnmodifiableView();
      }
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
  public static final Descriptors.Descriptor
      getDescriptor() {
    return ModelsProto.internal_static_kuaishou_model_CameraCapability_descriptor;
  }

  @Override
  protected FieldAccessorTable
      internalGetFieldAccessorTable() {
    // Binds the descriptor's reflection accessors to this class and its builder on first use.
    return ModelsProto.internal_static_kuaishou_model_CameraCapability_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            CameraCapability.class, CameraCapabilityBuilder.class);
  }

  /**
   * These field-number constants equal the numbers used in the wire tags and are also mixed into
   * hashCode.
   */
  public static final int CAMERA_API_VERSION_FIELD_NUMBER = 1;
  private int cameraApiVersion_;

  public int getCameraApiVersion() {
    return cameraApiVersion_;
  }

  public static final int IS_FRONT_CAMERA_FIELD_NUMBER = 2;
  private boolean isFrontCamera_;

  public boolean getIsFrontCamera() {
    return isFrontCamera_;
  }

  public static final int SUPPORTED_PREVIEW_SIZES_FIELD_NUMBER = 3;
  private com.google.protobuf.LazyStringList supportedPreviewSizes_;

  public ProtocolStringList
      getSupportedPreviewSizesList() {
    // Hands out the internal list itself; after parsing or building it is either an unmodifiable
    // view or the shared empty list.
    return supportedPreviewSizes_;
  }

  public int getSupportedPreviewSizesCount() {
    return supportedPreviewSizes_.size();
  }

  public String getSupportedPreviewSizes(int index) {
    // An index outside 0 to count minus one throws, as List.get does.
    return supportedPreviewSizes_.get(index);
  }

  public com.google.protobuf.ByteString
      getSupportedPreviewSizesBytes(int index) {
    // Returns the UTF-8 bytes of one entry.
    return supportedPreviewSizes_.getByteString(index);
  }

  public static final int PREVIEW_FPS_MAX_FIELD_NUMBER = 4;
  private int previewFpsMax_;

  public int getPreviewFpsMax() {
    return previewFpsMax_;
  }

  public static final int IS_PICTURE_HDR_SUPPORTED_FIELD_NUMBER = 5;
  private boolean isPictureHdrSupported_;

  public boolean getIsPictureHdrSupported() {
    return isPictureHdrSupported_;
  }

  public static final int IS_PREVIEW_HDR_SUPPORTED_FIELD_NUMBER = 6;
  private boolean isPreviewHdrSupported_;

  public boolean getIsPreviewHdrSupported() {
    return isPreviewHdrSupported_;
  }

  /**
   * Holds -1 until first checked and 1 afterwards; with no required fields the check always
   * settles on 1.
   */
  private byte memoizedIsInitialized = -1;
  @Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) {
      return true;
    }
    if (isInitialized == 0) {
      return false;
    }

    memoizedIsInitialized = 1;
    return true;
  }

  /**
   * Fields are written in ascending number order; scalars equal to 0 or false are skipped, so a
   * default value and an absent field encode the same and both decode to the default.
   */
  @Override
  public void writeTo(CodedOutputStream output)
                      throws java.io.IOException {
    if (cameraApiVersion_ != 0) {
      output.writeInt32(1, cameraApiVersion_);
    }
    if (isFrontCamera_ != false) {
      output.writeBool(2, isFrontCamera_);
    }
    // Every entry is written under its own tag 26, empty strings included; getRaw passes the
    // stored String or ByteString without converting it.
    for (int i = 0; i < supportedPreviewSizes_.size(); i++) {
      GeneratedMessageV3.writeString(output, 3, supportedPreviewSizes_.getRaw(i));
    }
    if (previewFpsMax_ != 0) {
      output.writeInt32(4, previewFpsMax_);
    }
    if (isPictureHdrSupported_ != false) {
      output.writeBool(5, isPictureHdrSupported_);
    }
    if (isPreviewHdrSupported_ != false) {
      output.writeBool(6, isPreviewHdrSupported_);
    }
    unknownFields.writeTo(output);
  }

  @Override
  public int getSerializedSize() {
    // The result is cached in memoizedSize, where -1 means not yet computed, which is sound only
    // because the message never changes; the sum must match what writeTo emits.
    int size = memoizedSize;
    if (size != -1) {
      return size;
    }

    size = 0;
    if (cameraApiVersion_ != 0) {
      size += CodedOutputStream
        .computeInt32Size(1, cameraApiVersion_);
    }
    if (isFrontCamera_ != false) {
      size += CodedOutputStream
        .computeBoolSize(2, isFrontCamera_);
    }
    {
      int dataSize = 0;
      for (int i = 0; i < supportedPreviewSizes_.size(); i++) {
        dataSize += computeStringSizeNoTag(supportedPreviewSizes_.getRaw(i));
      }
      size += dataSize;
      // Tag 26 fits in one varint byte, so each entry costs one tag byte plus its length prefix
      // and bytes: "640x480" is 1 + 1 + 7 = 9 bytes.
      size += 1 * getSupportedPreviewSizesList().size();
    }
    if (previewFpsMax_ != 0) {
      size += CodedOutputStream
        .computeInt32Size(4, previewFpsMax_);
    }
    if (isPictureHdrSupported_ != false) {
      size += CodedOutputStream
        .computeBoolSize(5, isPictureHdrSupported_);
    }
    if (isPreviewHdrSupported_ != false) {
      size += CodedOutputStream
        .computeBoolSize(6, isPreviewHdrSupported_);
    }
    size += unknownFields.getSerializedSize();
    memoizedSize = size;
    return size;
  }

  @Override
  public boolean equals(final Object obj) {
    if (obj == this) {
     return true;
    }
    if (!(obj instanceof CameraCapability)) {
      return super.equals(obj);
    }
    CameraCapability other = (CameraCapability) obj;

    if (getCameraApiVersion()
        != other.getCameraApiVersion()) return false;
    if (getIsFrontCamera()
        != other.getIsFrontCamera()) return false;
    if (!getSupportedPreviewSizesList()
        .equals(other.getSupportedPreviewSizesList())) return false;
    if (getPreviewFpsMax()
        != other.getPreviewFpsMax()) return false;
    if (getIsPictureHdrSupported()
        != other.getIsPictureHdrSupported()) return false;
    if (getIsPreviewHdrSupported()
        != other.getIsPreviewHdrSupported()) return false;
    if (!unknownFields.equals(other.unknownFields)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // Mixes the descriptor and each field number and value with fixed primes; the list is mixed in
    // only when non-empty. The result is cached in memoizedHashCode, where 0 means not yet
    // computed.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    int hash = 41;
    hash = (19 * hash) + getDescriptor().hashCode();
    hash = (37 * hash) + CAMERA_API_VERSION_FIELD_NUMBER;
    hash = (53 * hash) + getCameraApiVersion();
    hash = (37 * hash) + IS_FRONT_CAMERA_FIELD_NUMBER;
    hash = (53 * hash) + Internal.hashBoolean(
        getIsFrontCamera());
    if (getSupportedPreviewSizesCount() > 0) {
      hash = (37 * hash) + SUPPORTED_PREVIEW_SIZES_FIELD_NUMBER;
      hash = (53 * hash) + getSupportedPreviewSizesList().hashCode();
    }
    hash = (37 * hash) + PREVIEW_FPS_MAX_FIELD_NUMBER;
    hash = (53 * hash) + getPreviewFpsMax();
    hash = (37 * hash) + IS_PICTURE_HDR_SUPPORTED_FIELD_NUMBER;
    hash = (53 * hash) + Internal.hashBoolean(
        getIsPictureHdrSupported());
    hash = (37 * hash) + IS_PREVIEW_HDR_SUPPORTED_FIELD_NUMBER;
    hash = (53 * hash) + Internal.hashBoolean(
        getIsPreviewHdrSupported());
    hash = (29 * hash) + unknownFields.hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  /**
   * The byte-based overloads throw InvalidProtocolBufferException on malformed data; the
   * stream-based ones below can also surface IOException.
   */
  public static CameraCapability parseFrom(
      java.nio.ByteBuffer data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static CameraCapability parseFrom(
      java.nio.ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static CameraCapability parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static CameraCapability parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static CameraCapability parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static CameraCapability parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static CameraCapability parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static CameraCapability parseFrom(
      java.io.InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }
  /**
   * The delimited variants first read a varint length prefix, so several messages can follow one
   * another on one stream.
   */
  public static CameraCapability parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input);
  }
  public static CameraCapability parseDelimitedFrom(
      java.io.InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  public static CameraCapability parseFrom(
      CodedInputStream input)
      throws java.io.IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static CameraCapability parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  @Override
  public CameraCapabilityBuilder newBuilderForType() {
    return newBuilder();
  }
  public static CameraCapabilityBuilder newBuilder() {
    // Starting from the default instance gives a builder whose fields all hold defaults.
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static CameraCapabilityBuilder newBuilder(CameraCapability prototype) {
    // Because mergeCapability copies only non-default values, the prototype's zero and false
    // fields leave the builder's defaults untouched.
    return DEFAULT_INSTANCE.toBuilder().mergeCapability(prototype);
  }
  @Override
  public CameraCapabilityBuilder toBuilder() {
    // The default instance has nothing to merge, so it gets a plain new builder.
    return this == DEFAULT_INSTANCE
        ? new CameraCapabilityBuilder() : new CameraCapabilityBuilder().mergeCapability(this);
  }

  @Override
  protected CameraCapabilityBuilder newBuilderForType(
      BuilderParent parent) {
    // A builder with a parent tells that parent about each change through onChanged.
    CameraCapabilityBuilder builder = new CameraCapabilityBuilder(parent);
    return builder;
  }

  /**
   * Mutable mirror of the message fields. When bit 0 of bitField0_ is set, this builder owns
   * supportedPreviewSizes_. When it is clear, the list may be shared with a built message or with
   * the empty list and must be copied before it is changed.
   */
  public static final class CameraCapabilityBuilder extends
      GeneratedMessageV3.Builder<CameraCapabilityBuilder> implements
      EmptyMessageOrBuilderE {
    @Override
    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      return ModelsProto.internal_static_kuaishou_model_CameraCapability_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              CameraCapability.class, CameraCapabilityBuilder.class);
    }

    private CameraCapabilityBuilder() {
      maybeForceBuilderInitialization();
    }

    private CameraCapabilityBuilder(
        BuilderParent parent) {
      super(parent);
      maybeForceBuilderInitialization();
    }
    private void maybeForceBuilderInitialization() {
      if (alwaysUseFieldBuilders) {
      }
    }

    @Override
    public CameraCapabilityBuilder clear() {
      super.clear();
      // Setting EMPTY and clearing bit 0 together makes the next add copy the list instead of
      // writing into the shared empty list.
      cameraApiVersion_ = 0;

      isFrontCamera_ = false;

      supportedPreviewSizes_ = com.google.protobuf.LazyStringArrayList.EMPTY;
      bitField0_ = (bitField0_ & ~0x00000001);
      previewFpsMax_ = 0;

      isPictureHdrSupported_ = false;

      isPreviewHdrSupported_ = false;

      return this;
    }

    @Override
    public Descriptors.Descriptor
        getDescriptorForType() {
      return ModelsProto.internal_static_kuaishou_model_CameraCapability_descriptor;
    }

    @Override
    public CameraCapability getDefaultInstanceForType() {
      return CameraCapability.getDefaultInstance();
    }

    @Override
    public CameraCapability build() {
      CameraCapability result = buildPartial();
      // Since isInitialized always returns true here, this never throws for a missing field.
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    @Override
    public CameraCapability buildPartial() {
      CameraCapability result = new CameraCapability(this);
      result.cameraApiVersion_ = cameraApiVersion_;
      result.isFrontCamera_ = isFrontCamera_;
      // An owned list is frozen and handed to the result without copying; clearing the bit makes
      // the builder copy before any later change, so the built message's list stays fixed.
      if (((bitField0_ & 0x00000001) != 0)) {
        supportedPreviewSizes_ = supportedPreviewSizes_.getUnmodifiableView();
        bitField0_ = (bitField0_ & ~0x00000001);
      }
      result.supportedPreviewSizes_ = supportedPreviewSizes_;
      result.previewFpsMax_ = previewFpsMax_;
      result.isPictureHdrSupported_ = isPictureHdrSupported_;
      result.isPreviewHdrSupported_ = isPreviewHdrSupported_;
      onBuilt();
      return result;
    }

    @Override
    public CameraCapabilityBuilder clone() {
      return super.clone();
    }
    @Override
    public CameraCapabilityBuilder setField(
        Descriptors.FieldDescriptor field,
        Object value) {
      return super.setField(field, value);
    }
    @Override
    public CameraCapabilityBuilder clearField(
        Descriptors.FieldDescriptor field) {
      return super.clearField(field);
    }
    @Override
    public CameraCapabilityBuilder clearOneof(
        Descriptors.OneofDescriptor oneof) {
      return super.clearOneof(oneof);
    }
    @Override
    public CameraCapabilityBuilder setRepeatedField(
        Descriptors.FieldDescriptor field,
        int index, Object value) {
      return super.setRepeatedField(field, index, value);
    }
    @Override
    public CameraCapabilityBuilder addRepeatedField(
        Descriptors.FieldDescriptor field,
        Object value) {
      return super.addRepeatedField(field, value);
    }
    @Override
    public CameraCapabilityBuilder mergeFrom(Message other) {
      // Messages of this type merge field by field; any other message goes through the
      // superclass's reflective merge.
      if (other instanceof CameraCapability) {
        return mergeCapability((CameraCapability)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    public CameraCapabilityBuilder mergeCapability(CameraCapability other) {
      // Merging the default instance changes nothing, so it returns at once.
      if (other == CameraCapability.getDefaultInstance()) return this;
      // Scalars are copied only when the other value is non-zero or true, so a merge never resets
      // a field: merging previewFpsMax 0 into 30 leaves 30.
      if (other.getCameraApiVersion() != 0) {
        setCameraApiVersion(other.getCameraApiVersion());
      }
      if (other.getIsFrontCamera() != false) {
        setIsFrontCamera(other.getIsFrontCamera());
      }
      // Entries append rather than replace: merging ["a"] into ["b"] gives ["b", "a"]. When this
      // list is empty, the other's list is shared and bit 0 cleared, so a later append copies it
      // first.
      if (!other.supportedPreviewSizes_.isEmpty()) {
        if (supportedPreviewSizes_.isEmpty()) {
          supportedPreviewSizes_ = other.supportedPreviewSizes_;
          bitField0_ = (bitField0_ & ~0x00000001);
        } else {
          ensureSupportedPreviewSizesIsMutable();
          supportedPreviewSizes_.addAll(other.supportedPreviewSizes_);
        }
        onChanged();
      }
      if (other.getPreviewFpsMax() != 0) {
        setPreviewFpsMax(other.getPreviewFpsMax());
      }
      if (other.getIsPictureHdrSupported() != false) {
        setIsPictureHdrSupported(other.getIsPictureHdrSupported());
      }
      if (other.getIsPreviewHdrSupported() != false) {
        setIsPreviewHdrSupported(other.getIsPreviewHdrSupported());
      }
      this.mergeUnknownFields(other.unknownFields);
      onChanged();
      return this;
    }

    @Override
    public final boolean isInitialized() {
      return true;
    }

    @Override
    public CameraCapabilityBuilder mergeFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      CameraCapability parsedMessage = null;
      // On malformed input, the finally block still merges whatever part was parsed before the
      // unwrapped exception propagates.
      try {
        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        parsedMessage = (CameraCapability) e.getUnfinishedMessage();
        throw e.unwrapIOException();
      } finally {
        if (parsedMessage != null) {
          mergeCapability(parsedMessage);
        }
      }
      return this;
    }
    private int bitField0_;

    private int cameraApiVersion_ ;

    /**
     * Each setter stores the value and calls onChanged so a parent builder, if any, sees the
     * change.
     */
    public CameraCapabilityBuilder setCameraApiVersion(int value) {

      cameraApiVersion_ = value;
      onChanged();
      return this;
    }

    private boolean isFrontCamera_ ;

    public CameraCapabilityBuilder setIsFrontCamera(boolean value) {

      isFrontCamera_ = value;
      onChanged();
      return this;
    }

    private LazyStringList supportedPreviewSizes_ = LazyStringArrayList.EMPTY;

    /**
     * Copy-on-write: the first change after sharing copies the entries into a new
     * LazyStringArrayList and sets bit 0; later calls reuse that copy.
     */
    private void ensureSupportedPreviewSizesIsMutable() {
      if (!((bitField0_ & 0x00000001) != 0)) {
        supportedPreviewSizes_ = new LazyStringArrayList(supportedPreviewSizes_);
        bitField0_ |= 0x00000001;
      }
    }

    /**
     * Appends the values in iteration order after the current entries.
     */
    public CameraCapabilityBuilder addAllSupportedPreviewSizes(
        Iterable<String> values) {
      ensureSupportedPreviewSizesIsMutable();
      AbstractMessageLite.Builder.addAll(
          values, supportedPreviewSizes_);
      onChanged();
      return this;
    }

    private int previewFpsMax_ ;
    public CameraCapabilityBuilder setPreviewFpsMax(int value) {

      previewFpsMax_ = value;
      onChanged();
      return this;
    }

    private boolean isPictureHdrSupported_ ;

    public CameraCapabilityBuilder setIsPictureHdrSupported(boolean value) {

      isPictureHdrSupported_ = value;
      onChanged();
      return this;
    }

    private boolean isPreviewHdrSupported_ ;

    public CameraCapabilityBuilder setIsPreviewHdrSupported(boolean value) {

      isPreviewHdrSupported_ = value;
      onChanged();
      return this;
    }
    @Override
    public final CameraCapabilityBuilder setUnknownFields(
        final UnknownFieldSet unknownFields) {
      return super.setUnknownFields(unknownFields);
    }

    @Override
    public final CameraCapabilityBuilder mergeUnknownFields(
        final UnknownFieldSet unknownFields) {
      return super.mergeUnknownFields(unknownFields);
    }


  }

  private static final CameraCapability DEFAULT_INSTANCE;
  static {
    // Built once in the static initializer with all fields at their defaults and shared by every
    // caller of getDefaultInstance.
    DEFAULT_INSTANCE = new CameraCapability();
  }

  public static CameraCapability getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static final Parser<CameraCapability>
      PARSER = new AbstractParser<CameraCapability>() {
    @Override
    public CameraCapability parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return new CameraCapability(input, extensionRegistry);
    }
  };

  public static Parser<CameraCapability> parser() {
    return PARSER;
  }

  @Override
  public Parser<CameraCapability> getParserForType() {
    return PARSER;
  }

  @Override
  public CameraCapability getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

}
