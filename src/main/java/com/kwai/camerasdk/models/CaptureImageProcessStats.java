/*
 * An immutable protobuf message that carries three int64 values and one bool under field numbers 1
 * to 4, along with any unrecognized fields it was parsed with. PARSER feeds raw bytes into the
 * private stream constructor, and every static parseFrom overload goes through PARSER. writeTo and
 * getSerializedSize emit only non-default values. The nested builder holds mutable copies of the
 * four values, and buildPartial copies them into a new message. Both the message's and the
 * builder's descriptor and accessor table come from RecordingStatsOuterClass, so that class must
 * initialize these before reflection is used.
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
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class CaptureImageProcessStats extends GeneratedMessageV3 implements
    CaptureImageProcessStatsOrBuilder {
  private static final long serialVersionUID = 0L;
  /**
   * Created in the static block before PARSER; newBuilder, toBuilder and mergeStats compare
   * against or start from this instance by identity.
   */
  private static final CaptureImageProcessStats DEFAULT_INSTANCE;
  private static final Parser<CaptureImageProcessStats> PARSER;
  public static final int FACE_DETECT_TIME_MS_FIELD_NUMBER = 1;
  private long faceDetectTimeMs_;
  public static final int RGBA_EXTRACTOR_USE_EGL_IMAGE_READER_FIELD_NUMBER = 2;
  private boolean rgbaExtractorUseEglImageReader_;
  public static final int RGBA_EXTRACTOR_DRAW_TO_FBO_TIME_MS_FIELD_NUMBER = 3;
  private long rgbaExtractorDrawToFboTimeMs_;
  public static final int RGBA_EXTRACTOR_READ_FBO_TIME_MS_FIELD_NUMBER = 4;
  private long rgbaExtractorReadFboTimeMs_;
  /**
   * -1 means not yet computed and 1 means initialized; the shown code only ever stores 1 here.
   */
  private byte memoizedIsInitialized = -1;

  private CaptureImageProcessStats(GeneratedMessageV3.Builder<?> builder) {
    super(builder);
  }

  private CaptureImageProcessStats() {
  }

  @Override
  protected Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unusedPrivateParameter) {
    return new CaptureImageProcessStats();
  }

  public final UnknownFieldSet getUnknownFields() {
    return this.unknownFields;
  }

  /**
   * Reads tag/value pairs until end of input; PARSER calls this and callers reach it through
   * parseFrom or the builder's mergeFrom.
   */
  private CaptureImageProcessStats(CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    this();
    // A null registry throws a NullPointerException (throw null) before any bytes are read.
    if (extensionRegistry == null) {
      throw null;
    } else {
      UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();

      try {
        boolean done = false;

        // The outer loop runs only once: the inner loop ends on end-of-input or a stop signal, and
        // then the method returns.
        while (true) {
          while (!done) {
            // A tag is (field number << 3) | wire type, so field 3 as a varint gives 3 << 3 | 0 =
            // 24; a tag of 0 means the input has ended.
            int tag = input.readTag();
            switch (tag) {
              case 0:
                done = true;
                break;
              case 8:
                this.faceDetectTimeMs_ = input.readInt64();
                break;
              case 16:
                this.rgbaExtractorUseEglImageReader_ = input.readBool();
                break;
              case 24:
                this.rgbaExtractorDrawToFboTimeMs_ = input.readInt64();
                break;
              case 32:
                this.rgbaExtractorReadFboTimeMs_ = input.readInt64();
                break;
              default:
                // Unrecognized tags are kept in unknownFields so they survive re-serialization; a
                // false return, such as at an end-group tag, stops parsing.
                if (!this.parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                  done = true;
                }
            }
          }

          return;
        }
      } catch (InvalidProtocolBufferException e) {
        // The partly filled message is attached to the exception so that callers such as the
        // builder's mergeFrom can still recover the fields read so far.
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        throw (new InvalidProtocolBufferException(e)).setUnfinishedMessage(this);
      } finally {
        // Runs even when parsing fails, so a message handed out through setUnfinishedMessage still
        // has a built unknown-field set.
        this.unknownFields = unknownFields.build();
        this.makeExtensionsImmutable();
      }

    }
  }

  public static final Descriptors.Descriptor getDescriptor() {
    return RecordingStatsOuterClass.captureImageProcessStatsDescriptor;
  }

  protected FieldAccessorTable internalGetFieldAccessorTable() {
    return RecordingStatsOuterClass.captureImageProcessStatsAccessorTable.ensureFieldAccessorsInitialized(
        CaptureImageProcessStats.class, CaptureImageProcessStatsBuilder.class);
  }

  public long getFaceDetectTimeMs() {
    return this.faceDetectTimeMs_;
  }

  public boolean getRgbaExtractorUseEglImageReader() {
    return this.rgbaExtractorUseEglImageReader_;
  }

  public long getRgbaExtractorDrawToFboTimeMs() {
    return this.rgbaExtractorDrawToFboTimeMs_;
  }

  public long getRgbaExtractorReadFboTimeMs() {
    return this.rgbaExtractorReadFboTimeMs_;
  }

  /**
   * The message has no required fields, so the first call stores 1 and every call returns true.
   */
  public final boolean isInitialized() {
    byte isInitialized = this.memoizedIsInitialized;
    if (isInitialized == 1) {
      return true;
    } else if (isInitialized == 0) {
      return false;
    } else {
      this.memoizedIsInitialized = 1;
      return true;
    }
  }

  /**
   * Fields that hold 0 or false are skipped, so a message with all defaults and no unknown fields
   * writes zero bytes; the order of the writes follows the field numbers.
   */
  public void writeTo(CodedOutputStream output) throws IOException {
    if (this.faceDetectTimeMs_ != 0L) {
      output.writeInt64(1, this.faceDetectTimeMs_);
    }

    if (this.rgbaExtractorUseEglImageReader_) {
      output.writeBool(2, this.rgbaExtractorUseEglImageReader_);
    }

    if (this.rgbaExtractorDrawToFboTimeMs_ != 0L) {
      output.writeInt64(3, this.rgbaExtractorDrawToFboTimeMs_);
    }

    if (this.rgbaExtractorReadFboTimeMs_ != 0L) {
      output.writeInt64(4, this.rgbaExtractorReadFboTimeMs_);
    }

    this.unknownFields.writeTo(output);
  }

  /**
   * The result is cached in memoizedSize, where -1 means not yet computed; this is consistent only
   * because the message cannot change after it is built.
   */
  public int getSerializedSize() {
    int size = this.memoizedSize;
    if (size != -1) {
      return size;
    } else {
      size = 0;
      if (this.faceDetectTimeMs_ != 0L) {
        // For example, a value of 5 costs one tag byte plus one varint byte, giving 2.
        size += CodedOutputStream.computeInt64Size(1, this.faceDetectTimeMs_);
      }

      if (this.rgbaExtractorUseEglImageReader_) {
        size += CodedOutputStream.computeBoolSize(2, this.rgbaExtractorUseEglImageReader_);
      }

      if (this.rgbaExtractorDrawToFboTimeMs_ != 0L) {
        size += CodedOutputStream.computeInt64Size(3, this.rgbaExtractorDrawToFboTimeMs_);
      }

      if (this.rgbaExtractorReadFboTimeMs_ != 0L) {
        size += CodedOutputStream.computeInt64Size(4, this.rgbaExtractorReadFboTimeMs_);
      }

      size += this.unknownFields.getSerializedSize();
      this.memoizedSize = size;
      return size;
    }
  }

  /**
   * Compares the four values and then the unknown fields; any object that is not a
   * CaptureImageProcessStats goes to the superclass comparison.
   */
  public boolean equals(Object obj) {
    if (obj == this) {
      return true;
    } else if (!(obj instanceof CaptureImageProcessStats)) {
      return super.equals(obj);
    } else {
      CaptureImageProcessStats other = (CaptureImageProcessStats)obj;
      if (this.getFaceDetectTimeMs() != other.getFaceDetectTimeMs()) {
        return false;
      } else if (this.getRgbaExtractorUseEglImageReader() != other
          .getRgbaExtractorUseEglImageReader()) {
        return false;
      } else if (this.getRgbaExtractorDrawToFboTimeMs() != other.getRgbaExtractorDrawToFboTimeMs()) {
        return false;
      } else if (this.getRgbaExtractorReadFboTimeMs() != other.getRgbaExtractorReadFboTimeMs()) {
        return false;
      } else {
        return this.unknownFields.equals(other.unknownFields);
      }
    }
  }

  /**
   * A result of 0 is treated as "not cached", so a message whose hash really is 0 recomputes it on
   * every call.
   */
  public int hashCode() {
    if (this.memoizedHashCode != 0) {
      return this.memoizedHashCode;
    } else {
      // Each field mixes in as 37*hash + field number and then 53*hash + the value's hash, so
      // equal field values in different slots still change the result differently.
      int hash = 779;
      hash = hash + this.getDescriptor().hashCode();
      hash = 37 * hash + 1;
      hash = 53 * hash + Internal.hashLong(this.getFaceDetectTimeMs());
      hash = 37 * hash + 2;
      hash = 53 * hash + Internal.hashBoolean(this.getRgbaExtractorUseEglImageReader());
      hash = 37 * hash + 3;
      hash = 53 * hash + Internal.hashLong(this.getRgbaExtractorDrawToFboTimeMs());
      hash = 37 * hash + 4;
      hash = 53 * hash + Internal.hashLong(this.getRgbaExtractorReadFboTimeMs());
      // Unknown fields are included, matching equals, so two messages that differ only in unknown
      // data hash differently in general.
      hash = 29 * hash + this.unknownFields.hashCode();
      this.memoizedHashCode = hash;
      return hash;
    }
  }

  public static CaptureImageProcessStats parseFrom(ByteBuffer data)
      throws InvalidProtocolBufferException {
    return (CaptureImageProcessStats)PARSER.parseFrom(data);
  }

  public static CaptureImageProcessStats parseFrom(ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return (CaptureImageProcessStats)PARSER.parseFrom(data, extensionRegistry);
  }

  public static CaptureImageProcessStats parseFrom(ByteString data)
      throws InvalidProtocolBufferException {
    return (CaptureImageProcessStats)PARSER.parseFrom(data);
  }

  public static CaptureImageProcessStats parseFrom(ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return (CaptureImageProcessStats)PARSER.parseFrom(data, extensionRegistry);
  }

  public static CaptureImageProcessStats parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return (CaptureImageProcessStats)PARSER.parseFrom(data);
  }

  public static CaptureImageProcessStats parseFrom(byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return (CaptureImageProcessStats)PARSER.parseFrom(data, extensionRegistry);
  }

  /**
   * parseWithIOException lets stream read errors surface as IOException rather than wrapping them.
   */
  public static CaptureImageProcessStats parseFrom(InputStream input)
      throws IOException {
    return (CaptureImageProcessStats)GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }

  public static CaptureImageProcessStats parseFrom(InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return (CaptureImageProcessStats)GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  /**
   * Reads a varint length prefix and then exactly that many bytes, so several messages can be read
   * one after another from a single stream.
   */
  public static CaptureImageProcessStats parseDelimitedFrom(InputStream input)
      throws IOException {
    return (CaptureImageProcessStats)GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input);
  }

  public static CaptureImageProcessStats parseDelimitedFrom(InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return (CaptureImageProcessStats)GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }

  public static CaptureImageProcessStats parseFrom(CodedInputStream input)
      throws IOException {
    return (CaptureImageProcessStats)GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }

  public static CaptureImageProcessStats parseFrom(CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return (CaptureImageProcessStats)GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  public CaptureImageProcessStatsBuilder newBuilderForType() {
    return newBuilder();
  }

  public static CaptureImageProcessStatsBuilder newBuilder() {
    // Starting from the default instance means toBuilder returns a builder with every field at 0
    // or false.
    return DEFAULT_INSTANCE.toBuilder();
  }

  /**
   * Copies only the prototype's non-default values into a fresh builder, through mergeStats.
   */
  public static CaptureImageProcessStatsBuilder newBuilder(CaptureImageProcessStats prototype) {
    return DEFAULT_INSTANCE.toBuilder().mergeStats(prototype);
  }

  /**
   * The identity check skips a pointless merge of the default instance; any other message seeds
   * the new builder with its own values.
   */
  public CaptureImageProcessStatsBuilder toBuilder() {
    return this == DEFAULT_INSTANCE
        ? new CaptureImageProcessStatsBuilder() : (new CaptureImageProcessStatsBuilder())
        .mergeStats(this);
  }

  /**
   * The parent is notified through onChanged when this builder is modified, which lets an
   * enclosing builder track changes.
   */
  protected CaptureImageProcessStatsBuilder newBuilderForType(
      BuilderParent parent) {
    CaptureImageProcessStatsBuilder builder = new CaptureImageProcessStatsBuilder(parent);
    return builder;
  }

  public static CaptureImageProcessStats getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static Parser<CaptureImageProcessStats> parser() {
    return PARSER;
  }

  public Parser<CaptureImageProcessStats> getParserForType() {
    return PARSER;
  }

  public CaptureImageProcessStats getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

  static {
    DEFAULT_INSTANCE = new CaptureImageProcessStats();
    // Each parse builds a new message through the stream constructor, so parse errors carry the
    // partial message.
    PARSER = new AbstractParser() {
      public CaptureImageProcessStats parsePartialFrom(CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new CaptureImageProcessStats(input, extensionRegistry);
      }
    };
  }

  /**
   * A mutable counterpart of the message; its four fields start at 0 or false and are copied out
   * by buildPartial.
   */
  public static final class CaptureImageProcessStatsBuilder extends
      GeneratedMessageV3.Builder<CaptureImageProcessStatsBuilder> implements EmptyMessageOrBuilderH {
    private long faceDetectTimeMs;
    private boolean rgbaExtractorUseEglImageReader;
    private long rgbaExtractorDrawToFboTimeMs;
    private long rgbaExtractorReadFboTimeMs;

    protected FieldAccessorTable internalGetFieldAccessorTable() {
      return RecordingStatsOuterClass.captureImageProcessStatsAccessorTable
          .ensureFieldAccessorsInitialized(CaptureImageProcessStats.class,
              CaptureImageProcessStatsBuilder.class);
    }

    private CaptureImageProcessStatsBuilder() {
      this.maybeForceBuilderInitialization();
    }

    private CaptureImageProcessStatsBuilder(BuilderParent parent) {
      super(parent);
      this.maybeForceBuilderInitialization();
    }

    private void maybeForceBuilderInitialization() {
      if (CaptureImageProcessStats.alwaysUseFieldBuilders) {
        ;
      }

    }

    /**
     * Resets all four values to their defaults, and super.clear() also drops any unknown fields
     * held by the builder.
     */
    public CaptureImageProcessStatsBuilder clear() {
      super.clear();
      this.faceDetectTimeMs = 0L;
      this.rgbaExtractorUseEglImageReader = false;
      this.rgbaExtractorDrawToFboTimeMs = 0L;
      this.rgbaExtractorReadFboTimeMs = 0L;
      return this;
    }

    public Descriptors.Descriptor getDescriptorForType() {
      return RecordingStatsOuterClass.captureImageProcessStatsDescriptor;
    }

    public CaptureImageProcessStats getDefaultInstanceForType() {
      return CaptureImageProcessStats.getDefaultInstance();
    }

    /**
     * Since isInitialized always returns true here, build never throws and behaves the same as
     * buildPartial.
     */
    public CaptureImageProcessStats build() {
      CaptureImageProcessStats result = this.buildPartial();
      if (result.isInitialized()) {
        return result;
      } else {
        throw newUninitializedMessageException(result);
      }
    }

    /**
     * The builder's fields are copied by value into a new message each time, so later setter calls
     * on this builder do not affect messages already built.
     */
    public CaptureImageProcessStats buildPartial() {
      CaptureImageProcessStats result = new CaptureImageProcessStats(this);
      result.faceDetectTimeMs_ = this.faceDetectTimeMs;
      result.rgbaExtractorUseEglImageReader_ = this.rgbaExtractorUseEglImageReader;
      result.rgbaExtractorDrawToFboTimeMs_ = this.rgbaExtractorDrawToFboTimeMs;
      result.rgbaExtractorReadFboTimeMs_ = this.rgbaExtractorReadFboTimeMs;
      this.onBuilt();
      return result;
    }

    public CaptureImageProcessStatsBuilder clone() {
      return (CaptureImageProcessStatsBuilder)super.clone();
    }

    public CaptureImageProcessStatsBuilder setField(Descriptors.FieldDescriptor field,
        Object value) {
      return (CaptureImageProcessStatsBuilder)super.setField(field, value);
    }

    public CaptureImageProcessStatsBuilder clearField(Descriptors.FieldDescriptor field) {
      return (CaptureImageProcessStatsBuilder)super.clearField(field);
    }

    public CaptureImageProcessStatsBuilder clearOneof(
        Descriptors.OneofDescriptor oneof) {
      return (CaptureImageProcessStatsBuilder)super.clearOneof(oneof);
    }

    public CaptureImageProcessStatsBuilder setRepeatedField(
        Descriptors.FieldDescriptor field, int index, Object value) {
      return (CaptureImageProcessStatsBuilder)super.setRepeatedField(field, index, value);
    }

    public CaptureImageProcessStatsBuilder addRepeatedField(
        Descriptors.FieldDescriptor field, Object value) {
      return (CaptureImageProcessStatsBuilder)super.addRepeatedField(field, value);
    }

    /**
     * A message of the same type takes the direct mergeStats path; any other message goes through
     * the generic descriptor-based merge in the superclass.
     */
    public CaptureImageProcessStatsBuilder mergeFrom(Message other) {
      if (other instanceof CaptureImageProcessStats) {
        return this.mergeStats((CaptureImageProcessStats)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    /**
     * Only non-zero or true values overwrite, so a merge can never reset a field: with
     * faceDetectTimeMs at 10 here and 0 in other, it stays 10, while 7 in other would replace it.
     */
    public CaptureImageProcessStatsBuilder mergeStats(CaptureImageProcessStats other) {
      // Returns early when other is the default instance, so the builder stays unchanged and no
      // change notification is raised.
      if (other == CaptureImageProcessStats.getDefaultInstance()) {
        return this;
      } else {
        if (other.getFaceDetectTimeMs() != 0L) {
          this.setFaceDetectTimeMs(other.getFaceDetectTimeMs());
        }

        if (other.getRgbaExtractorUseEglImageReader()) {
          this.setRgbaExtractorUseEglImageReader(other.getRgbaExtractorUseEglImageReader());
        }

        if (other.getRgbaExtractorDrawToFboTimeMs() != 0L) {
          this.setRgbaExtractorDrawToFboTimeMs(other.getRgbaExtractorDrawToFboTimeMs());
        }

        if (other.getRgbaExtractorReadFboTimeMs() != 0L) {
          this.setRgbaExtractorReadFboTimeMs(other.getRgbaExtractorReadFboTimeMs());
        }

        // Unknown fields from other are merged in rather than replacing the builder's own, so both
        // sets are kept.
        this.mergeUnknownFields(other.unknownFields);
        this.onChanged();
        return this;
      }
    }

    public final boolean isInitialized() {
      return true;
    }

    /**
     * Parses a whole message from the stream and merges it into this builder through the same
     * non-default-only rules as mergeStats.
     */
    public CaptureImageProcessStatsBuilder mergeFrom(
        CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws IOException {
      CaptureImageProcessStats parsedMessage = null;

      try {
        parsedMessage = CaptureImageProcessStats.PARSER
            .parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        // On a parse error the partly read message is recovered, merged in by the finally block,
        // and the underlying IOException is rethrown; fields read before the error therefore stay
        // in the builder.
        parsedMessage = (CaptureImageProcessStats)e.getUnfinishedMessage();
        throw e.unwrapIOException();
      } finally {
        if (parsedMessage != null) {
          this.mergeStats(parsedMessage);
        }

      }

      return this;
    }

    /**
     * Each setter stores the value without a range check, notifies any parent builder through
     * onChanged, and returns this so that calls can be chained.
     */
    public CaptureImageProcessStatsBuilder setFaceDetectTimeMs(long value) {
      this.faceDetectTimeMs = value;
      this.onChanged();
      return this;
    }

    public CaptureImageProcessStatsBuilder setRgbaExtractorUseEglImageReader(boolean value) {
      this.rgbaExtractorUseEglImageReader = value;
      this.onChanged();
      return this;
    }

    public CaptureImageProcessStatsBuilder setRgbaExtractorDrawToFboTimeMs(long value) {
      this.rgbaExtractorDrawToFboTimeMs = value;
      this.onChanged();
      return this;
    }

    public CaptureImageProcessStatsBuilder setRgbaExtractorReadFboTimeMs(long value) {
      this.rgbaExtractorReadFboTimeMs = value;
      this.onChanged();
      return this;
    }

    public final CaptureImageProcessStatsBuilder setUnknownFields(
        UnknownFieldSet unknownFields) {
      return (CaptureImageProcessStatsBuilder)super.setUnknownFields(unknownFields);
    }

    public final CaptureImageProcessStatsBuilder mergeUnknownFields(
        UnknownFieldSet unknownFields) {
      return (CaptureImageProcessStatsBuilder)super.mergeUnknownFields(unknownFields);
    }

  }
}
