/*
 * Immutable protobuf message holding a list of per-camera CameraApiCheckResult entries, a
 * preferred CameraApiVersion kept as its raw enum number, and a hardware-encoder flag. Bytes come
 * in through the static parseFrom overloads, which all go through PARSER into the streaming
 * constructor. Instances are also made with the nested Builder, whose buildPartial hands its list
 * and scalars to a new object. writeTo and getSerializedSize must agree field by field: both skip
 * the enum when it equals kAndroidCameraAuto's number and skip the flag when false. Unknown tags
 * are kept and written back out, so fields from a newer schema survive a round trip.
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
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * Fields are not changed after construction: the parser and buildPartial both leave cameras_
 * unmodifiable, and changes go through toBuilder.
 */
public final class CameraCompatibilityResult extends GeneratedMessageV3 implements
  EmptyMessageOrBuilderF {
  private static final long serialVersionUID = 0L;
  /**
   * Used by Builder.buildPartial, which assigns each field after this constructor returns.
   */
  private CameraCompatibilityResult(
          GeneratedMessageV3.Builder<?> builder) {
      super(builder);
    }
  /**
   * Starts every field at its proto3 default: an empty camera list, enum number 0 and flag false.
   * DEFAULT_INSTANCE and the parsing constructor both begin from here.
   */
  private CameraCompatibilityResult() {
    cameras_ = java.util.Collections.emptyList();
    preferedCameraApiVersion_ = 0;
  }
  /**
   * Hook the runtime uses to obtain a blank instance; it returns a new default-valued object, not
   * DEFAULT_INSTANCE.
   */
  @Override
  @SuppressWarnings({"unused"})
  protected Object newInstance(
          UnusedPrivateParameter unused) {
    return new CameraCompatibilityResult();
  }
  @Override
  public final UnknownFieldSet
  getUnknownFields() {
      return this.unknownFields;
    }
  /**
   * Reads tag by tag until tag 0 (end of input) or until parseUnknownField reports an end-group
   * tag. Each tag packs (field number << 3) | wire type: 10 is field 1 length-delimited, 16 is
   * field 2 varint, and 904 is 113 << 3, field 113 varint. Repeats of field 1 append, while
   * repeats of fields 2 or 113 keep the last value read.
   */
  private CameraCompatibilityResult(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
      this();
      // Checked before any bytes are read, so a null registry never yields a partly parsed
      // message.
      if (extensionRegistry == null) {
        throw new NullPointerException();
      }
      // Bit 0 records whether cameras_ has been replaced by a private ArrayList. Until then it is
      // the shared empty list from the no-arg constructor, and adding to that list would throw
      // UnsupportedOperationException.
      int mutable_bitField0_ = 0;
      // Collects fields with unrecognised tags so that writeTo can emit them again.
      UnknownFieldSet.Builder unknownFields =
              UnknownFieldSet.newBuilder();
      try {
        boolean done = false;
        while (!done) {
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            default: {
              // parseUnknownField stores the field and returns false only for an end-group tag,
              // which ends this message.
              if (!parseUnknownField(
                      input, unknownFields,
                      extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
            case 10: {
              // Allocated on the first element only, so a message with no cameras keeps the shared
              // empty list.
              if (!((mutable_bitField0_ & 0x00000001) != 0)) {
                cameras_ = new ArrayList<CameraApiCheckResult>();
                mutable_bitField0_ |= 0x00000001;
              }
              cameras_.add(
                      input.readMessage(CameraApiCheckResult.parser(),
                          extensionRegistry));
              break;
            }
            case 16: {
              // Stored without checking it against CameraApiVersion. An unknown number still
              // round-trips, and getPreferedCameraApiVersion maps it to UNRECOGNIZED.
              int rawValue = input.readEnum();
              preferedCameraApiVersion_ = rawValue;
              break;
            }
            case 904: {
              useHardwareEncoder_ = input.readBool();
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        // The partly built message is attached so that callers such as Builder.mergeFrom can
        // recover what was read before the error.
        throw e.setUnfinishedMessage(this);
      } catch (java.io.IOException e) {
        throw new InvalidProtocolBufferException(
          e).setUnfinishedMessage(this);
      } finally {
        // Runs on success and failure alike, so even an unfinished message handed out through the
        // exception has an unmodifiable list and its unknown fields set.
        if (((mutable_bitField0_ & 0x00000001) != 0)) {
          cameras_ = java.util.Collections.unmodifiableList(cameras_);
        }
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }
  /**
   * Schema descriptor from CameraCompatibilityProto. hashCode mixes in its hash, so another
   * message type with equal field values still hashes differently.
   */
  public static final Descriptors.Descriptor
  getDescriptor() {
    return CameraCompatibilityProto.cameraCompatibilityResultDescriptor;
  }
  /**
   * Lazily binds the reflective field accessors to this class and its Builder; the superclass's
   * generic field access paths go through it.
   */
  @Override
  protected FieldAccessorTable
  internalGetFieldAccessorTable() {
    return CameraCompatibilityProto.cameraCompatibilityResultFieldAccessorTable
            .ensureFieldAccessorsInitialized(
                    CameraCompatibilityResult.class, Builder.class);
  }
  public static final int CAMERAS_FIELD_NUMBER = 1;
  /**
   * Never null on a constructed instance and unmodifiable once parsing or buildPartial finishes,
   * so the getters below return it directly without copying.
   */
  private List<CameraApiCheckResult> cameras_;
  public List<CameraApiCheckResult> getCamerasList() {
    return cameras_;
  }
  /**
   * The same list typed as the OrBuilder view; nothing is copied.
   */
  public List<? extends CameraApiCheckResultOrBuilder> getCamerasOrBuilderList() {
    return cameras_;
  }
  public int getCamerasCount() {
    return cameras_.size();
  }
  public CameraApiCheckResult getCameras(int index) {
    // Throws IndexOutOfBoundsException for an index outside 0 to getCamerasCount() - 1.
    return cameras_.get(index);
  }
  public CameraApiCheckResultOrBuilder getCamerasOrBuilder(
          int index) {
    return cameras_.get(index);
  }

  public static final int PREFEREDCAMERAAPIVERSION_FIELD_NUMBER = 2;
  /**
   * Raw wire number of the preferred API. It is kept as an int so that numbers CameraApiVersion
   * does not know are preserved.
   */
  private int preferedCameraApiVersion_;
  public int getPreferedCameraApiVersionValue() {
    return preferedCameraApiVersion_;
  }
  /**
   * Maps the raw number through CameraApiVersion.valueOf. A number that method does not know makes
   * it return null, and this getter returns UNRECOGNIZED instead of null.
   */
  public CameraApiVersion getPreferedCameraApiVersion() {
    @SuppressWarnings("deprecation")
    CameraApiVersion result = CameraApiVersion.valueOf(preferedCameraApiVersion_);
    return result == null ? CameraApiVersion.UNRECOGNIZED : result;
  }

  /**
   * The field number is 113, so its tag 904 exceeds 127 and takes a two-byte varint.
   */
  public static final int USEHARDWAREENCODER_FIELD_NUMBER = 113;
  private boolean useHardwareEncoder_;

  public boolean getUseHardwareEncoder() {
  return useHardwareEncoder_;
}
  /**
   * -1 means not yet computed, 1 means true and 0 means false.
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
  @Override
  public void writeTo(CodedOutputStream output)
          throws IOException {
    for (int i = 0; i < cameras_.size(); i++) {
      output.writeMessage(1, cameras_.get(i));
    }
    // This condition must stay identical to the one in getSerializedSize, or the cached size will
    // not match the bytes written.
    if (preferedCameraApiVersion_ != CameraApiVersion.kAndroidCameraAuto.getNumber()) {
      output.writeEnum(2, preferedCameraApiVersion_);
    }
    if(useHardwareEncoder_){
      output.writeBool(113, useHardwareEncoder_);
    }
    unknownFields.writeTo(output);
  }

  @Override
  public int getSerializedSize() {
    int size = memoizedSize;
    if (size != -1) {
      return size;
    }

    size = 0;
    for (int i = 0; i < cameras_.size(); i++) {
      size += CodedOutputStream
              .computeMessageSize(1, cameras_.get(i));
    }
    if (preferedCameraApiVersion_ != CameraApiVersion.kAndroidCameraAuto.getNumber()) {
      size += CodedOutputStream
              .computeEnumSize(2, preferedCameraApiVersion_);
    }
    if(useHardwareEncoder_){
      size += CodedOutputStream.computeBoolSize(113, useHardwareEncoder_);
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
    if (!(obj instanceof CameraCompatibilityResult)) {
      return super.equals(obj);
    }
    CameraCompatibilityResult other = (CameraCompatibilityResult) obj;

    if (!getCamerasList()
            .equals(other.getCamerasList())) return false;
    if (preferedCameraApiVersion_ != other.preferedCameraApiVersion_) return false;
    if(getUseHardwareEncoder() != other.getUseHardwareEncoder()) return false;
    if (!unknownFields.equals(other.unknownFields)) return false;
    return true;
  }
  @Override
  public int hashCode() {
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    int hash = 41;
    hash = (19 * hash) + getDescriptor().hashCode();
    if (getCamerasCount() > 0) {
      hash = (37 * hash) + 1;
      hash = (53 * hash) + getCamerasList().hashCode();
    }
    hash = (37 * hash) + 2;
    hash = (53 * hash) + preferedCameraApiVersion_;
    hash = (37 * hash) + 113;
    hash = (53 * hash) + Internal.hashBoolean(getUseHardwareEncoder());
    hash = (29 * hash) + unknownFields.hashCode();
    memoizedHashCode = hash;
    return hash;
  }
  /**
   * The ByteBuffer, ByteString and byte-array overloads report malformed data as
   * InvalidProtocolBufferException. The stream overloads below declare IOException so that errors
   * from the input itself reach the caller.
   */
  public static CameraCompatibilityResult parseFrom(
          ByteBuffer data)
          throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static CameraCompatibilityResult parseFrom(
          ByteBuffer data,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static CameraCompatibilityResult parseFrom(
          ByteString data)
          throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static CameraCompatibilityResult parseFrom(
          ByteString data,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static CameraCompatibilityResult parseFrom(byte[] data)
          throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static CameraCompatibilityResult parseFrom(
          byte[] data,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static CameraCompatibilityResult parseFrom(InputStream input)
          throws IOException {
    return GeneratedMessageV3
            .parseWithIOException(PARSER, input);
  }
  public static CameraCompatibilityResult parseFrom(
          InputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
    return GeneratedMessageV3
            .parseWithIOException(PARSER, input, extensionRegistry);
  }
  /**
   * Reads a varint length prefix and then that many bytes, so several messages can be read one
   * after another from one stream.
   */
  public static CameraCompatibilityResult parseDelimitedFrom(InputStream input)
          throws IOException {
    return GeneratedMessageV3
            .parseDelimitedWithIOException(PARSER, input);
  }
  public static CameraCompatibilityResult parseDelimitedFrom(
          InputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
    return GeneratedMessageV3
            .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  public static CameraCompatibilityResult parseFrom(
          CodedInputStream input)
          throws IOException {
    return GeneratedMessageV3
            .parseWithIOException(PARSER, input);
  }
  public static CameraCompatibilityResult parseFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
    return GeneratedMessageV3
            .parseWithIOException(PARSER, input, extensionRegistry);
  }

  @Override
  public Builder toBuilder() {
    return this == DEFAULT_INSTANCE
            ? new Builder() : new Builder().mergeCompatibilityResult(this);
  }

  @Override
  public Builder newBuilderForType() {
    return newBuilder();
  }

  public static Builder newBuilder() {
    // Goes through DEFAULT_INSTANCE.toBuilder, so the result is a fresh, empty Builder.
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilder(CameraCompatibilityResult prototype) {
    // Copies the prototype's fields into a fresh builder. Its camera list is shared until the
    // builder first changes it.
    return DEFAULT_INSTANCE.toBuilder().mergeCompatibilityResult(prototype);
  }
  @Override
  protected Builder newBuilderForType(
          BuilderParent parent) {
    Builder builder = new Builder(parent);
    return builder;
  }
  /**
   * Holds the cameras either as a plain list in cameras_ or, once getCamerasFieldBuilder has run,
   * inside camerasBuilder_, never both: cameras_ is set to null on the switch. Methods below
   * therefore branch on whether camerasBuilder_ is null.
   */
  public static final class Builder extends
          GeneratedMessageV3.Builder<Builder> implements
          EmptyMessageOrBuilderF {
    /**
     * Bit 0 set means cameras_ is a list this builder owns and may change. Bit 0 clear means the
     * list may be shared with a built or merged message and must be copied first.
     */
    private int bitField0_;
    private List<CameraApiCheckResult> cameras_ =
            java.util.Collections.emptyList();
    /**
     * Copy-on-write. For example, after merging a message with 3 cameras into an empty builder,
     * cameras_ is that message's unmodifiable list; the first add copies it into a new ArrayList
     * of 3 and sets bit 0.
     */
    private void ensureCamerasIsMutable() {
      if (!((bitField0_ & 0x00000001) != 0)) {
        cameras_ = new ArrayList<CameraApiCheckResult>(cameras_);
        bitField0_ |= 0x00000001;
      }
    }
    private RepeatedFieldBuilderV3<
            CameraApiCheckResult, CameraApiCheckResult.Builder, CameraApiCheckResultOrBuilder> camerasBuilder_;

    @Override
    protected FieldAccessorTable
    internalGetFieldAccessorTable() {
      return CameraCompatibilityProto.cameraCompatibilityResultFieldAccessorTable
              .ensureFieldAccessorsInitialized(
                      CameraCompatibilityResult.class, Builder.class);
    }

    private RepeatedFieldBuilderV3<
            CameraApiCheckResult, CameraApiCheckResult.Builder, CameraApiCheckResultOrBuilder>
    getCamerasFieldBuilder() {
      if (camerasBuilder_ == null) {
        camerasBuilder_ = new RepeatedFieldBuilderV3<
                CameraApiCheckResult, CameraApiCheckResult.Builder, CameraApiCheckResultOrBuilder>(
                cameras_,
                ((bitField0_ & 0x00000001) != 0),
                getParentForChildren(),
                isClean());
        cameras_ = null;
      }
      return camerasBuilder_;
    }

    /**
     * Raw enum number; 0 matches what a new message holds.
     */
    private int preferedCameraApiVersion_ = 0;
    /**
     * Accepts any int without checking it against CameraApiVersion.
     */
    public Builder setPreferedCameraApiVersionValue(int value) {
      preferedCameraApiVersion_ = value;
      onChanged();
      return this;
    }

    private boolean useHardwareEncoder_;

    public Builder setUseHardwareEncoder(boolean value) {
      useHardwareEncoder_ = value;
      onChanged();
      return this;
    }

    @Override
    public final boolean isInitialized() {
      return true;
    }
    @Override
    public Builder mergeFrom(Message other) {
      if (other instanceof CameraCompatibilityResult) {
        return mergeCompatibilityResult((CameraCompatibilityResult) other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }
    @Override
    public Builder mergeFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
      CameraCompatibilityResult parsedMessage = null;
      try {
        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        parsedMessage = (CameraCompatibilityResult) e.getUnfinishedMessage();
        throw e.unwrapIOException();
      } finally {
        if (parsedMessage != null) {
          mergeCompatibilityResult(parsedMessage);
        }
      }
      return this;
    }
    /**
     * Cameras are appended, while a scalar is copied only when other holds a non-default value.
     * For example, merging a message whose flag is false never clears a true flag here.
     */
    public Builder mergeCompatibilityResult(CameraCompatibilityResult other) {
      if (other == DEFAULT_INSTANCE) return this;
      if (camerasBuilder_ == null) {
        if (!other.cameras_.isEmpty()) {
          // The list here is empty, so other's unmodifiable list is adopted without copying. Bit 0
          // is cleared so that any later change copies it first.
          if (cameras_.isEmpty()) {
            cameras_ = other.cameras_;
            bitField0_ = (bitField0_ & (~0x00000001));
          } else {
            ensureCamerasIsMutable();
            cameras_.addAll(other.cameras_);
          }
          onChanged();
        }
      } else {
        if (!other.cameras_.isEmpty()) {
          // Disposes the empty field builder and adopts other's list. A field builder is recreated
          // only if the runtime forces field builders.
          if (camerasBuilder_.isEmpty()) {
            camerasBuilder_.dispose();
            camerasBuilder_ = null;
            cameras_ = other.cameras_;
            bitField0_ = (bitField0_ & (~0x00000001));
            camerasBuilder_ =
                    GeneratedMessageV3.alwaysUseFieldBuilders ?
                            getCamerasFieldBuilder() : null;
          } else {
            camerasBuilder_.addAllMessages(other.cameras_);
          }
        }
      }

      if (other.preferedCameraApiVersion_ != 0) {
        setPreferedCameraApiVersionValue(other.getPreferedCameraApiVersionValue());
      }
      if (other.getUseHardwareEncoder()) {
        setUseHardwareEncoder(other.getUseHardwareEncoder());
      }

      // Unknown fields from both sides are combined rather than replaced.
      this.mergeUnknownFields(other.unknownFields);
      onChanged();
      return this;
    }
    @Override
    public final Builder setUnknownFields(
            final UnknownFieldSet unknownFields) {
      return super.setUnknownFields(unknownFields);
    }

    @Override
    public final Builder mergeUnknownFields(
            final UnknownFieldSet unknownFields) {
      return super.mergeUnknownFields(unknownFields);
    }

    @Override
    public Builder setField(Descriptors.FieldDescriptor field, Object value) {
      return super.setField(field, value);
    }

    @Override
    public Builder clearField(Descriptors.FieldDescriptor field) {
      return super.clearField(field);
    }

    @Override
    public Builder clearOneof(Descriptors.OneofDescriptor oneof) {
      return super.clearOneof(oneof);
    }

    @Override
    public Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
      return super.setRepeatedField(field, index, value);
    }

    @Override
    public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
      return super.addRepeatedField(field, value);
    }

    @Override
    public Descriptors.Descriptor getDescriptorForType() {
      return CameraCompatibilityProto.cameraCompatibilityResultDescriptor;
    }

    @Override
    public CameraCompatibilityResult getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
    }

    @Override
    public CameraCompatibilityResult build() {
      CameraCompatibilityResult result = buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    @Override
    public CameraCompatibilityResult buildPartial() {
      CameraCompatibilityResult result = new CameraCompatibilityResult(this);
      int from_bitField0_ = bitField0_;
      if (camerasBuilder_ == null) {
        if (((bitField0_ & 0x00000001) != 0)) {
          cameras_ = java.util.Collections.unmodifiableList(cameras_);
          bitField0_ = (bitField0_ & (~0x00000001));
        }
        result.cameras_ = cameras_;
      } else {
        result.cameras_ = camerasBuilder_.build();
      }
      result.preferedCameraApiVersion_ = preferedCameraApiVersion_;
      result.useHardwareEncoder_ = useHardwareEncoder_;
      onBuilt();
      return result;
    }
    @Override
    public Builder clear() {
      super.clear();
      if (camerasBuilder_ == null) {
        cameras_ = java.util.Collections.emptyList();
        bitField0_ = (bitField0_ & (~0x00000001));
      } else {
        camerasBuilder_.clear();
      }
      preferedCameraApiVersion_ = 0;
      useHardwareEncoder_ = false;
      return this;
    }
    private Builder() {
      maybeForceBuilderInitialization();
    }
    private Builder(
            BuilderParent parent) {
      super(parent);
      maybeForceBuilderInitialization();
    }
    /**
     * When the runtime forces field builders, the list moves into camerasBuilder_ right away.
     */
    private void maybeForceBuilderInitialization() {
      if (GeneratedMessageV3.alwaysUseFieldBuilders) {
        getCamerasFieldBuilder();
      }
    }
    @Override
    public Builder clone() {
      return super.clone();
    }
  }

  /**
   * Shared empty message. toBuilder and mergeCompatibilityResult compare against it by identity to
   * skip work.
   */
  @SuppressWarnings("ALL")
  private static final CameraCompatibilityResult DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new CameraCompatibilityResult();
  }
  public static CameraCompatibilityResult getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }
  /**
   * The single parser behind every parseFrom, mergeFrom and getParserForType. parsePartialFrom
   * builds through the streaming constructor and does not call isInitialized.
   */
  @SuppressWarnings("ALL")
  private static final Parser<CameraCompatibilityResult>
          PARSER = new AbstractParser<CameraCompatibilityResult>() {
    @Override
    public CameraCompatibilityResult parsePartialFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
      return new CameraCompatibilityResult(input, extensionRegistry);
    }
  };

  public static Parser<CameraCompatibilityResult> parser() {
    return PARSER;
  }

  @Override
  public Parser<CameraCompatibilityResult> getParserForType() {
    return PARSER;
  }

  @Override
  public CameraCompatibilityResult getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }
}
