/*
 * Carries an image width and height, a take-picture flag, a total time in milliseconds, an error
 * code and two nested stats messages as an immutable protobuf message, with a mutable builder
 * alongside it. Data comes in two ways: the private parsing constructor reads tagged fields from a
 * CodedInputStream, or CaptureImageStatsBuilder collects values through setters and merges, and
 * buildPartial then copies them into a new instance. writeTo and getSerializedSize emit only
 * fields that differ from their defaults, plus any preserved unknown fields. equals and hashCode
 * compare that same field set, and nested messages are held as null until present.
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
 * Instances are never changed after construction, which is what lets the serialized size and the
 * hash code be cached in inherited memo fields.
 */
public final class CaptureImageStats extends GeneratedMessageV3 implements CaptureImageStatsOrBuilder {
  /**
   * These wire field numbers are used directly by writeTo and mixed into hashCode. Changing one
   * breaks compatibility with data already encoded under the old number.
   */
  public static final int ERROR_CODE_FIELD_NUMBER = 100;

  public static final int TAKE_PICTURE_STATS_FIELD_NUMBER = 200;

  public static final int CAPTURE_IMAGE_PROCESS_STATS_FIELD_NUMBER = 300;

  public static final int WIDTH_FIELD_NUMBER = 1;

  public static final int HEIGHT_FIELD_NUMBER = 2;

  public static final int TAKE_PICTURE_ENABLED_FIELD_NUMBER = 3;

  public static final int TOTAL_TIME_MS_FIELD_NUMBER = 4;

  private static final long serialVersionUID = 0L;

  @SuppressWarnings("serial")
  private static final Parser<CaptureImageStats> PARSER = new AbstractParser<CaptureImageStats>() {
    @Override
    public CaptureImageStats parsePartialFrom(CodedInputStream input,
        ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return new CaptureImageStats(input, extensionRegistry);
    }
  };

  /**
   * The all-defaults instance. toBuilder recognises it by identity and skips merging, and
   * mergeStats returns early when handed it.
   */
  private static final CaptureImageStats DEFAULT_INSTANCE;

  static {
    DEFAULT_INSTANCE = new CaptureImageStats();
  }

  private int width_;

  private int height_;

  private boolean takePictureEnabled_;

  private long totalTimeMs_;

  /**
   * Stores the raw enum number rather than an ErrorCode, so a number with no matching constant
   * still survives parsing and re-serialization unchanged.
   */
  private int errorCode_;

  /**
   * Null means the field was never set. hasTakePictureStats reports this null check, and the
   * getter returns the default instance in its place.
   */
  private TakePictureStats takePictureStats_;

  private CaptureImageProcessStats captureImageProcessStats_;

  /**
   * A tri-state cache: -1 means not yet computed, 0 means false, 1 means true.
   */
  private byte memoizedIsInitialized = -1;

  // Use CaptureImageStats.newBuilder() to construct.
  private CaptureImageStats(GeneratedMessageV3.Builder<?> builder) {
    super(builder);
  }

  /**
   * Only errorCode_ is set explicitly. The other scalars keep their Java defaults of 0 and false,
   * and the nested messages stay null.
   */
  private CaptureImageStats() {
    errorCode_ = 0;
  }

  @Override
  @SuppressWarnings({"unused"})
  protected Object newInstance(
      UnusedPrivateParameter unused) {
    return new CaptureImageStats();
  }

  public static final Descriptors.Descriptor getDescriptor() {
    return RecordingStatsOuterClass.captureImageStatsDescriptor;
  }

  public static CaptureImageStats parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }

  public static CaptureImageStats parseFrom(ByteBuffer data,
      ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }

  public static CaptureImageStats parseFrom(ByteString data) throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }

  public static CaptureImageStats parseFrom(ByteString data,
      ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }

  public static CaptureImageStats parseFrom(byte[] data) throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }

  public static CaptureImageStats parseFrom(byte[] data,
      ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }

  public static CaptureImageStats parseFrom(InputStream input) throws IOException {
    // parseWithIOException lets stream failures surface as IOException instead of only
    // InvalidProtocolBufferException.
    return GeneratedMessageV3.parseWithIOException(PARSER, input);
  }

  public static CaptureImageStats parseFrom(InputStream input,
      ExtensionRegistryLite extensionRegistry) throws IOException {
    return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
  }

  public static CaptureImageStats parseDelimitedFrom(InputStream input)
      throws IOException {
    // Reads a varint length prefix first and stops after that many bytes, so several messages can
    // be read one after another from the same stream.
    return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
  }

  public static CaptureImageStats parseDelimitedFrom(InputStream input,
      ExtensionRegistryLite extensionRegistry) throws IOException {
    return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }

  public static CaptureImageStats parseFrom(CodedInputStream input) throws IOException {
    return GeneratedMessageV3.parseWithIOException(PARSER, input);
  }

  public static CaptureImageStats parseFrom(CodedInputStream input,
      ExtensionRegistryLite extensionRegistry) throws IOException {
    return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
  }

  public static CaptureImageStatsBuilder newBuilder() {
    // Calling toBuilder on the default instance yields a fresh empty builder without any merge
    // step.
    return DEFAULT_INSTANCE.toBuilder();
  }

  public static CaptureImageStatsBuilder newBuilder(CaptureImageStats prototype) {
    // Starts from defaults and then merges the prototype, so only the prototype's non-default
    // scalars and its present nested messages get copied in.
    return DEFAULT_INSTANCE.toBuilder().mergeStats(prototype);
  }

  /**
   * Return the default instance of this type.
   */
  public static CaptureImageStats getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  /**
   * Return the parser for this type. Using this method is the same as
   * using {@code (PARSER)}.
   *
   * @return The parser for this type.
   */
  public static Parser<CaptureImageStats> parser() {
    return PARSER;
  }

  @Override
  public final UnknownFieldSet getUnknownFields() {
    return unknownFields;
  }

  /**
   * Reads tags until the end of input. Each tag is the field number shifted left by three bits,
   * combined with the wire type: field 1 as a varint is 1<<3|0 = 8, field 100 gives 800, and the
   * length-delimited fields 200 and 300 give 200<<3|2 = 1602 and 2402.
   */
  private CaptureImageStats(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    this();
    // The null check on the registry comes before any reading, so a null registry fails
    // immediately rather than partway through the nested messages.
    if (extensionRegistry == null) {
      throw new NullPointerException();
    }
    UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        // readTag returns 0 at the end of the input, and case 0 ends the loop on that value.
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          case 8: {
            this.width_ = input.readInt32();
            break;
          }
          case 16: {
            this.height_ = input.readInt32();
            break;
          }
          case 24: {
            this.takePictureEnabled_ = input.readBool();
            break;
          }
          case 32: {
            this.totalTimeMs_ = input.readInt64();
            break;
          }
          case 800: {
            this.errorCode_ = input.readEnum();
            break;
          }
          case 1602: {
            // If field 200 appears more than once in the input, the earlier value is turned into a
            // builder and the newly read one is merged on top. Scalars set in the later copy win,
            // while nested parts from both copies are kept.
            TakePictureStats.Builder subBuilder = null;
            if (takePictureStats_ != null) {
              subBuilder = takePictureStats_.toBuilder();
            }
            takePictureStats_ = input.readMessage(TakePictureStats.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeStats(takePictureStats_);
              takePictureStats_ = subBuilder.buildPartial();
            }

            break;
          }
          case 2402: {
            CaptureImageProcessStats.CaptureImageProcessStatsBuilder subBuilder = null;
            if (captureImageProcessStats_ != null) {
              subBuilder = captureImageProcessStats_.toBuilder();
            }
            captureImageProcessStats_ = input.readMessage(CaptureImageProcessStats.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeStats(captureImageProcessStats_);
              captureImageProcessStats_ = subBuilder.buildPartial();
            }

            break;
          }
          default: {
            // Tags this message does not know are kept in unknownFields so they can be written out
            // again. A false return, as happens at an end-group tag, stops the loop.
            if (!parseUnknownField(
                input, unknownFields, extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // Attaches the partially filled message to the exception so callers such as the builder's
      // mergeFrom can still recover what was read.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      throw new InvalidProtocolBufferException(
          e).setUnfinishedMessage(this);
    } finally {
      // This runs on both success and failure. That way a message handed back through an exception
      // also carries the unknown fields collected before the error.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }

@Override
protected GeneratedMessageV3.FieldAccessorTable
    internalGetFieldAccessorTable() {
  return RecordingStatsOuterClass.captureImageStatsAccessorTable
      .ensureFieldAccessorsInitialized(
          CaptureImageStats.class, CaptureImageStatsBuilder.class);
}

public int getWidth() {
  return width_;
}

public int getHeight() {
  return height_;
}

public boolean getTakePictureEnabled() {
  return takePictureEnabled_;
}

public long getTotalTimeMs() {
  return totalTimeMs_;
}

public int getErrorCodeValue() {
  return errorCode_;
}

/**
 * valueOf returns null for numbers without a constant. Those are reported as UNRECOGNIZED, while
 * getErrorCodeValue still returns the raw number.
 */
public ErrorCode getErrorCode() {
  ErrorCode result = ErrorCode.valueOf(errorCode_);
  return result == null ? ErrorCode.UNRECOGNIZED : result;
}

public boolean hasTakePictureStats() {
  return takePictureStats_ != null;
}

/**
 * Never returns null. Use hasTakePictureStats to tell an absent field from one that was explicitly
 * set to the default contents.
 */
public TakePictureStats getTakePictureStats() {
  return takePictureStats_ == null ? TakePictureStats.getDefaultInstance() : takePictureStats_;
}

public TakePictureStatsOrBuilder getTakePictureStatsOrBuilder() {
  return getTakePictureStats();
}

public boolean hasCaptureImageProcessStats() {
  return captureImageProcessStats_ != null;
}

public CaptureImageProcessStats getCaptureImageProcessStats() {
  return captureImageProcessStats_ == null ? CaptureImageProcessStats.getDefaultInstance() : captureImageProcessStats_;
}

public CaptureImageProcessStatsOrBuilder getCaptureImageProcessStatsOrBuilder() {
  return getCaptureImageProcessStats();
}

@Override
public final boolean isInitialized() {
  byte isInitialized = memoizedIsInitialized;
  if (isInitialized == 1) return true;
  if (isInitialized == 0) return false;

  memoizedIsInitialized = 1;
  return true;
}

@Override
public void writeTo(CodedOutputStream output)
    throws IOException {
  // Proto3-style encoding skips scalars equal to their defaults. For example, width_ = 0 writes
  // nothing, and a reader then sees 0 again because that is the default.
  if (width_ != 0) {
    output.writeInt32(1, width_);
  }
  if (height_ != 0) {
    output.writeInt32(2, height_);
  }
  if (takePictureEnabled_ != false) {
    output.writeBool(3, takePictureEnabled_);
  }
  if (totalTimeMs_ != 0L) {
    output.writeInt64(4, totalTimeMs_);
  }
  if (errorCode_ != ErrorCode.OK.getNumber()) {
    output.writeEnum(100, errorCode_);
  }
  // Presence here is decided by null rather than by content, so a nested message set to its
  // default instance is still written as an empty field 200.
  if (takePictureStats_ != null) {
    output.writeMessage(200, getTakePictureStats());
  }
  if (captureImageProcessStats_ != null) {
    output.writeMessage(300, getCaptureImageProcessStats());
  }
  // Unknown fields go last, after all the known ones.
  unknownFields.writeTo(output);
}

@Override
public int getSerializedSize() {
  // memoizedSize is -1 until the first computation. Because the message is immutable, the cached
  // value stays valid from then on.
  int size = memoizedSize;
  if (size != -1) {
    return size;
  }

  size = 0;
  // Each condition must match the corresponding one in writeTo. If they differ, the computed size
  // disagrees with the bytes actually written, and length-delimited output becomes corrupt.
  if (width_ != 0) {
    size += CodedOutputStream.computeInt32Size(1, width_);
  }
  if (height_ != 0) {
    size += CodedOutputStream.computeInt32Size(2, height_);
  }
  if (takePictureEnabled_ != false) {
    size += CodedOutputStream.computeBoolSize(3, takePictureEnabled_);
  }
  if (totalTimeMs_ != 0L) {
    size += CodedOutputStream.computeInt64Size(4, totalTimeMs_);
  }
  if (errorCode_ != ErrorCode.OK.getNumber()) {
    size += CodedOutputStream.computeEnumSize(100, errorCode_);
  }
  if (takePictureStats_ != null) {
    size += CodedOutputStream.computeMessageSize(200, getTakePictureStats());
  }
  if (captureImageProcessStats_ != null) {
    size += CodedOutputStream.computeMessageSize(300, getCaptureImageProcessStats());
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
  if (!(obj instanceof CaptureImageStats)) {
    // For any other type the result comes from the inherited equals rather than simply being
    // false.
    return super.equals(obj);
  }
  CaptureImageStats other = (CaptureImageStats) obj;

  if (getWidth()
      != other.getWidth()) return false;
  if (getHeight()
      != other.getHeight()) return false;
  if (getTakePictureEnabled()
      != other.getTakePictureEnabled()) return false;
  if (getTotalTimeMs()
      != other.getTotalTimeMs()) return false;
  // Compares the raw numbers, so two messages holding different unrecognized codes are still
  // unequal even though both report UNRECOGNIZED.
  if (errorCode_ != other.errorCode_) return false;
  // Presence is compared before content, so a null nested field is never equal to one explicitly
  // set to the default instance.
  if (hasTakePictureStats() != other.hasTakePictureStats()) return false;
  if (hasTakePictureStats()) {
    if (!getTakePictureStats()
        .equals(other.getTakePictureStats())) return false;
  }
  if (hasCaptureImageProcessStats() != other.hasCaptureImageProcessStats()) return false;
  if (hasCaptureImageProcessStats()) {
    if (!getCaptureImageProcessStats()
        .equals(other.getCaptureImageProcessStats())) return false;
  }
  if (!unknownFields.equals(other.unknownFields)) return false;
  return true;
}

@Override
public int hashCode() {
  // A value of 0 means the hash has not been computed yet. If a real hash happened to come out as
  // 0, it would simply be recomputed on each call.
  if (memoizedHashCode != 0) {
    return memoizedHashCode;
  }
  // Mixes in each field number before its value, so equal values sitting in different fields still
  // shift the hash differently. Nested messages only contribute when present, which matches
  // equals.
  int hash = 41;
  hash = (19 * hash) + getDescriptor().hashCode();
  hash = (37 * hash) + WIDTH_FIELD_NUMBER;
  hash = (53 * hash) + getWidth();
  hash = (37 * hash) + HEIGHT_FIELD_NUMBER;
  hash = (53 * hash) + getHeight();
  hash = (37 * hash) + TAKE_PICTURE_ENABLED_FIELD_NUMBER;
  hash = (53 * hash) + Internal.hashBoolean(
      getTakePictureEnabled());
  hash = (37 * hash) + TOTAL_TIME_MS_FIELD_NUMBER;
  hash = (53 * hash) + Internal.hashLong(
      getTotalTimeMs());
  hash = (37 * hash) + ERROR_CODE_FIELD_NUMBER;
  hash = (53 * hash) + errorCode_;
  if (hasTakePictureStats()) {
    hash = (37 * hash) + TAKE_PICTURE_STATS_FIELD_NUMBER;
    hash = (53 * hash) + getTakePictureStats().hashCode();
  }
  if (hasCaptureImageProcessStats()) {
    hash = (37 * hash) + CAPTURE_IMAGE_PROCESS_STATS_FIELD_NUMBER;
    hash = (53 * hash) + getCaptureImageProcessStats().hashCode();
  }
  hash = (29 * hash) + unknownFields.hashCode();
  memoizedHashCode = hash;
  return hash;
}

@Override
public Parser<CaptureImageStats> getParserForType() {
  return PARSER;
}

@Override
public CaptureImageStats getDefaultInstanceForType() {
  return DEFAULT_INSTANCE;
}

@Override
public CaptureImageStatsBuilder newBuilderForType() {
  return newBuilder();
}

@Override
protected CaptureImageStatsBuilder newBuilderForType(
    BuilderParent parent) {
  CaptureImageStatsBuilder builder = new CaptureImageStatsBuilder(parent);
  return builder;
}

@Override
public CaptureImageStatsBuilder toBuilder() {
  // The default instance gets a plain new builder. Any other instance is copied in through
  // mergeStats, which takes its non-default scalars, its present nested messages and its unknown
  // fields.
  return this == DEFAULT_INSTANCE
      ? new CaptureImageStatsBuilder() : new CaptureImageStatsBuilder().mergeStats(this);
}

/**
 * Mirrors the message's fields as mutable state. For each nested message, either the plain field
 * or its SingleFieldBuilderV3 supplies the value, and buildPartial chooses between them by whether
 * the builder field is null.
 */
public static final class CaptureImageStatsBuilder extends GeneratedMessageV3.Builder<CaptureImageStatsBuilder> implements CaptureImageStatsOrBuilder {

  private int width_;

  private int height_;

  private boolean takePictureEnabled_;

  private long totalTimeMs_;

  private int errorCode_ = 0;

  private TakePictureStats takePictureStats_;

  private SingleFieldBuilderV3<TakePictureStats, TakePictureStats.Builder, TakePictureStatsOrBuilder> takePictureStatsBuilder_;

  private CaptureImageProcessStats captureImageProcessStats_;

  private SingleFieldBuilderV3<CaptureImageProcessStats, CaptureImageProcessStats.CaptureImageProcessStatsBuilder, CaptureImageProcessStatsOrBuilder> captureImageProcessStatsBuilder_;

  @Override
  protected FieldAccessorTable internalGetFieldAccessorTable() {
    return RecordingStatsOuterClass.captureImageStatsAccessorTable
        .ensureFieldAccessorsInitialized(
            CaptureImageStats.class, CaptureImageStatsBuilder.class);
  }

  // Construct using com.kwai.camerasdk.models.CaptureImageStats.newBuilder()
  private CaptureImageStatsBuilder() {
    maybeForceBuilderInitialization();
  }

  private CaptureImageStatsBuilder(
      BuilderParent parent) {
    super(parent);
    maybeForceBuilderInitialization();
  }

  private void maybeForceBuilderInitialization() {
    if (com.google.protobuf.GeneratedMessageV3
        .alwaysUseFieldBuilders) {
    }
  }

  @Override
  public CaptureImageStatsBuilder clear() {
    super.clear();
    width_ = 0;
    height_ = 0;
    takePictureEnabled_ = false;
    totalTimeMs_ = 0L;
    errorCode_ = 0;
    // Both branches null the plain value, and the second branch also drops the nested builder so
    // that buildPartial falls back to the now-null plain field.
    if (takePictureStatsBuilder_ == null) {
      takePictureStats_ = null;
    } else {
      takePictureStats_ = null;
      takePictureStatsBuilder_ = null;
    }
    if (captureImageProcessStatsBuilder_ == null) {
      captureImageProcessStats_ = null;
    } else {
      captureImageProcessStats_ = null;
      captureImageProcessStatsBuilder_ = null;
    }
    return this;
  }

  @Override
  public Descriptors.Descriptor getDescriptorForType() {
    return RecordingStatsOuterClass.captureImageStatsDescriptor;
  }

  @Override
  public CaptureImageStats getDefaultInstanceForType() {
    return CaptureImageStats.getDefaultInstance();
  }

  @Override
  public CaptureImageStats build() {
    // The message's isInitialized always returns true, so this never throws and behaves the same
    // as buildPartial.
    CaptureImageStats result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  @Override
  public CaptureImageStats buildPartial() {
    // Passing the builder to the constructor hands over its unknown fields through the base class.
    // The remaining fields are copied one by one below.
    CaptureImageStats result = new CaptureImageStats(this);
    result.width_ = width_;
    result.height_ = height_;
    result.takePictureEnabled_ = takePictureEnabled_;
    result.totalTimeMs_ = totalTimeMs_;
    result.errorCode_ = errorCode_;
    // When a nested builder exists, its build result is used, and any stale plain value in
    // takePictureStats_ is ignored.
    if (this.takePictureStatsBuilder_ == null) {
      result.takePictureStats_ = takePictureStats_;
    } else {
      result.takePictureStats_ = this.takePictureStatsBuilder_.build();
    }
    if (this.captureImageProcessStatsBuilder_ == null) {
      result.captureImageProcessStats_ = captureImageProcessStats_;
    } else {
      result.captureImageProcessStats_ = captureImageProcessStatsBuilder_.build();
    }
    // Lets the base builder know a message was produced from its current state.
    onBuilt();
    return result;
  }

  @Override
  public CaptureImageStatsBuilder clone() {
    return super.clone();
  }

  @Override
  public CaptureImageStatsBuilder setField(
      Descriptors.FieldDescriptor field,
      Object value) {
    return super.setField(field, value);
  }

  @Override
  public CaptureImageStatsBuilder clearField(
      Descriptors.FieldDescriptor field) {
    return super.clearField(field);
  }

  @Override
  public CaptureImageStatsBuilder clearOneof(
      Descriptors.OneofDescriptor oneof) {
    return super.clearOneof(oneof);
  }

  @Override
  public CaptureImageStatsBuilder setRepeatedField(
      Descriptors.FieldDescriptor field,
      int index, Object value) {
    return super.setRepeatedField(field, index, value);
  }

  @Override
  public CaptureImageStatsBuilder addRepeatedField(
      Descriptors.FieldDescriptor field,
      Object value) {
    return super.addRepeatedField(field, value);
  }

  @Override
  public CaptureImageStatsBuilder mergeFrom(Message other) {
    // Same-type messages take the direct field-by-field path. Any other Message falls back to the
    // inherited, descriptor-driven merge.
    if (other instanceof CaptureImageStats) {
      return mergeStats((CaptureImageStats) other);
    } else {
      super.mergeFrom(other);
      return this;
    }
  }

  public CaptureImageStatsBuilder mergeStats(CaptureImageStats other) {
    // Compared by identity. Merging the shared default changes nothing, and returning early also
    // skips the onChanged call.
    if (other == CaptureImageStats.getDefaultInstance()) return this;
    // A scalar in other overwrites this builder's value only when it is non-default. For example,
    // a builder with width 640 keeps 640 when merging width 0, but takes 1280 when merging width
    // 1280. This means a merge can never reset a field back to 0 or false.
    if (other.getWidth() != 0) {
      setWidth(other.getWidth());
    }
    if (other.getHeight() != 0) {
      setHeight(other.getHeight());
    }
    if (other.getTakePictureEnabled() != false) {
      setTakePictureEnabled(other.getTakePictureEnabled());
    }
    if (other.getTotalTimeMs() != 0L) {
      setTotalTimeMs(other.getTotalTimeMs());
    }
    // Code 0 is treated as "not set" here, so a non-zero code already in the builder survives a
    // merge from a message whose code is 0.
    if (other.errorCode_ != 0) {
      setErrorCodeValue(other.getErrorCodeValue());
    }
    // Nested messages are merged field by field rather than replaced. See mergeTakePictureStats
    // for how this works when the builder's field is empty.
    if (other.hasTakePictureStats()) {
      mergeTakePictureStats(other.getTakePictureStats());
    }
    if (other.hasCaptureImageProcessStats()) {
      mergeCaptureImageProcessStats(other.getCaptureImageProcessStats());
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
  public CaptureImageStatsBuilder mergeFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    CaptureImageStats parsedStats = null;
    // If parsing fails, the finally block still merges whatever part was read before the
    // exception, which is rethrown with IOExceptions unwrapped. So the builder can hold partial
    // data after a failed call.
    try {
      parsedStats = PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      parsedStats = (CaptureImageStats) e.getUnfinishedMessage();
      throw e.unwrapIOException();
    } finally {
      if (parsedStats != null) {
        mergeStats(parsedStats);
      }
    }
    return this;
  }

  public CaptureImageStatsBuilder setWidth(int value) {
    width_ = value;
    onChanged();
    return this;
  }

  public CaptureImageStatsBuilder setHeight(int value) {
    height_ = value;
    onChanged();
    return this;
  }

  public CaptureImageStatsBuilder setTakePictureEnabled(boolean value) {
    takePictureEnabled_ = value;
    onChanged();
    return this;
  }

  public CaptureImageStatsBuilder setTotalTimeMs(long value) {
    totalTimeMs_ = value;
    onChanged();
    return this;
  }

  /**
   * Accepts any int, including numbers with no ErrorCode constant. getErrorCode would then return
   * UNRECOGNIZED while the raw number is kept.
   */
  public CaptureImageStatsBuilder setErrorCodeValue(int value) {
    errorCode_ = value;
    onChanged();
    return this;
  }

  /**
   * Null is rejected. UNRECOGNIZED is effectively rejected too, because its getNumber throws
   * IllegalArgumentException.
   */
  public CaptureImageStatsBuilder setErrorCode(ErrorCode value) {
    if (value == null) {
      throw new NullPointerException();
    }
    errorCode_ = value.getNumber();
    onChanged();
    return this;
  }

  public CaptureImageStatsBuilder mergeTakePictureStats(TakePictureStats value) {
    // With no nested builder and no existing value, value is stored as-is. With an existing value,
    // a merged copy is built from the two, so value's non-default fields win.
    if (this.takePictureStatsBuilder_ == null) {
      if (this.takePictureStats_ != null) {
        this.takePictureStats_ =
            TakePictureStats.newBuilder(this.takePictureStats_).mergeStats(value).buildPartial();
      } else {
        this.takePictureStats_ = value;
      }
      onChanged();
    } else {
      this.takePictureStatsBuilder_.mergeFrom(value);
    }
    return this;
  }

  public CaptureImageStatsBuilder mergeCaptureImageProcessStats(CaptureImageProcessStats value) {
    // Follows the same three-way choice as mergeTakePictureStats: forward to the nested builder if
    // one exists, otherwise merge into a copy of the existing value, or adopt value when the field
    // is empty.
    if (captureImageProcessStatsBuilder_ == null) {
      if (captureImageProcessStats_ != null) {
        captureImageProcessStats_ =
            CaptureImageProcessStats.newBuilder(captureImageProcessStats_).mergeStats(value).buildPartial();
      } else {
        captureImageProcessStats_ = value;
      }
      onChanged();
    } else {
      this.captureImageProcessStatsBuilder_.mergeFrom(value);
    }
    return this;
  }

  @Override
  public final CaptureImageStatsBuilder setUnknownFields(
      final UnknownFieldSet unknownFields) {
    return super.setUnknownFields(unknownFields);
  }

  @Override
  public final CaptureImageStatsBuilder mergeUnknownFields(
      final UnknownFieldSet unknownFields) {
    return super.mergeUnknownFields(unknownFields);
  }
}
}
