/*
 * Holds one immutable record of eleven camera exposure values (a timestamp, exposure time, ISO
 * gains and limits, exposure compensation with its range and step) and converts it to and from the
 * protocol buffer wire format. Every static parseFrom overload goes through PARSER, whose
 * parsePartialFrom runs the stream constructor's tag loop. Output goes through writeTo and
 * getSerializedSize, which both skip any field holding zero. Values are set on the nested Builder,
 * whose buildPartial copies each field into a new message. Size and hash are cached after their
 * first computation, which relies on a message's fields staying fixed once it is returned.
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

/**
 * Protobuf type {@code MetaData}
 */
public final class MetaData extends GeneratedMessageV3
    implements
    MetaDataOrBuilder {
  private static final long serialVersionUID = 0L;
  // Use MetaData.newBuilder() to construct.
  private MetaData(GeneratedMessageV3.Builder<?> builder) {
    // Field values are not taken here; buildPartial assigns each of the eleven fields after this
    // constructor returns.
    super(builder);
  }
  /**
   * Leaves every field at zero; used for DEFAULT_INSTANCE and as the starting state for stream
   * parsing.
   */
  private MetaData() {
  }

  @Override
  @SuppressWarnings({"unused"})
  protected Object newInstance(
      UnusedPrivateParameter unused) {
    return new MetaData();
  }

  @Override
  public final UnknownFieldSet
  getUnknownFields() {
    return this.unknownFields;
  }
  private MetaData(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    // Starting from the all-zero state means any field absent from the input reads back as zero.
    this();
    // A null registry is rejected before any byte is read.
    if (extensionRegistry == null) {
      throw new NullPointerException();
    }
    // Collects every tag that no case matches, so writeTo can emit those bytes again unchanged.
    UnknownFieldSet.Builder unknownFields =
        UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        // A tag is the field number shifted left three bits, ORed with the wire type; readTag
        // returns 0 at end of input, which case 0 turns into loop exit.
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          // Tag 8 is field 1 (1<<3) with wire type 0 (varint), read as a signed 64-bit value. If a
          // field number repeats in the input, the later value overwrites the earlier one.
          case 8: {

            timeStampMs_ = input.readInt64();
            break;
          }
          // Float fields use wire type 5 (fixed 32-bit), so field n has tag 8n+5: field 2 gives
          // 21, and so on up to field 11, which gives 93.
          case 21: {

            exposureTime_ = input.readFloat();
            break;
          }
          case 29: {

            isoGain_ = input.readFloat();
            break;
          }
          case 37: {

            analogIsoGain_ = input.readFloat();
            break;
          }
          case 45: {

            durationInSeconds_ = input.readFloat();
            break;
          }
          case 53: {

            maxIso_ = input.readFloat();
            break;
          }
          case 61: {

            minIso_ = input.readFloat();
            break;
          }
          case 69: {

            aeCompensation_ = input.readFloat();
            break;
          }
          // The two int64 range fields use wire type 0, so field 9 gives tag 72 and field 10 gives
          // tag 80.
          case 72: {

            minAeCompensation_ = input.readInt64();
            break;
          }
          case 80: {

            maxAeCompensation_ = input.readInt64();
            break;
          }
          case 93: {

            exposeValueStep_ = input.readFloat();
            break;
          }
          // Tags not matched above, including a known field number sent with a different wire
          // type, are kept as unknown fields; a false return ends the loop just as end of input
          // does.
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

      // The partly filled message rides on the exception, so Builder.mergeFrom can still merge the
      // fields read before the failure.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      // Any other I/O failure is wrapped so callers see one exception type, with the partial
      // message attached.
      throw new InvalidProtocolBufferException(
          e).setUnfinishedMessage(this);
    } finally {
      // Runs on both success and failure, so even a partial message carries the unknown fields
      // gathered so far.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
  public static final Descriptors.Descriptor
      getDescriptor() {
    return com.kwai.camerasdk.models.ModelsProto.internal_static_kuaishou_model_MetaData_descriptor;
  }

  @Override
  protected FieldAccessorTable
      internalGetFieldAccessorTable() {
    // Supplies the reflective field table used by the inherited descriptor-based getters and
    // setters, for both this class and its Builder.
    return com.kwai.camerasdk.models.ModelsProto.internal_static_kuaishou_model_MetaData_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            com.kwai.camerasdk.models.MetaData.class, com.kwai.camerasdk.models.MetaData.Builder.class);
  }

  /**
   * These field numbers match the ones writeTo writes and the parser's tags, and they are also
   * mixed into hashCode.
   */
  public static final int TIME_STAMP_MS_FIELD_NUMBER = 1;
  private long timeStampMs_;
  

  public long getTimeStampMs() {
    return timeStampMs_;
  }

  public static final int EXPOSURE_TIME_FIELD_NUMBER = 2;
  private float exposureTime_;
  

  public float getExposureTime() {
    return exposureTime_;
  }

  public static final int ISO_GAIN_FIELD_NUMBER = 3;
  private float isoGain_;
  

  public float getIsoGain() {
    return isoGain_;
  }

  public static final int ANALOG_ISO_GAIN_FIELD_NUMBER = 4;
  private float analogIsoGain_;
  

  public float getAnalogIsoGain() {
    return analogIsoGain_;
  }

  public static final int DURATION_IN_SECONDS_FIELD_NUMBER = 5;
  private float durationInSeconds_;
  

  public float getDurationInSeconds() {
    return durationInSeconds_;
  }

  public static final int MAX_ISO_FIELD_NUMBER = 6;
  private float maxIso_;
  

  public float getMaxIso() {
    return maxIso_;
  }

  public static final int MIN_ISO_FIELD_NUMBER = 7;
  private float minIso_;
  

  public float getMinIso() {
    return minIso_;
  }

  public static final int AE_COMPENSATION_FIELD_NUMBER = 8;
  private float aeCompensation_;
  

  public float getAeCompensation() {
    return aeCompensation_;
  }

  public static final int MIN_AE_COMPENSATION_FIELD_NUMBER = 9;
  private long minAeCompensation_;
  

  public long getMinAeCompensation() {
    return minAeCompensation_;
  }

  public static final int MAX_AE_COMPENSATION_FIELD_NUMBER = 10;
  private long maxAeCompensation_;
  

  public long getMaxAeCompensation() {
    return maxAeCompensation_;
  }

  public static final int EXPOSE_VALUE_STEP_FIELD_NUMBER = 11;
  private float exposeValueStep_;
  

  public float getExposeValueStep() {
    return exposeValueStep_;
  }

  /**
   * Cache for isInitialized: -1 means not yet checked and 1 means true.
   */
  private byte memoizedIsInitialized = -1;
  

  @Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    // No field is required, so the first check succeeds and caches 1.
    memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public void writeTo(CodedOutputStream output)
      throws IOException {
    // A zero field is left out of the output entirely, and the reader restores it as zero. A float
    // of -0.0F compares equal to 0F here, so it is also left out and reads back as 0.0F.
    if (timeStampMs_ != 0L) {
      output.writeInt64(1, timeStampMs_);
    }
    if (exposureTime_ != 0F) {
      output.writeFloat(2, exposureTime_);
    }
    if (isoGain_ != 0F) {
      output.writeFloat(3, isoGain_);
    }
    if (analogIsoGain_ != 0F) {
      output.writeFloat(4, analogIsoGain_);
    }
    if (durationInSeconds_ != 0F) {
      output.writeFloat(5, durationInSeconds_);
    }
    if (maxIso_ != 0F) {
      output.writeFloat(6, maxIso_);
    }
    if (minIso_ != 0F) {
      output.writeFloat(7, minIso_);
    }
    if (aeCompensation_ != 0F) {
      output.writeFloat(8, aeCompensation_);
    }
    if (minAeCompensation_ != 0L) {
      output.writeInt64(9, minAeCompensation_);
    }
    if (maxAeCompensation_ != 0L) {
      output.writeInt64(10, maxAeCompensation_);
    }
    if (exposeValueStep_ != 0F) {
      output.writeFloat(11, exposeValueStep_);
    }
    // Unknown fields come last, after the known fields in ascending field-number order.
    unknownFields.writeTo(output);
  }

  @Override
  public int getSerializedSize() {
    // An inherited cache; -1 marks the size as not yet computed.
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    if (timeStampMs_ != 0L) {
      // One tag byte plus a varint of the value; for example, a timestamp of 1000 needs two varint
      // bytes, so it costs 3 bytes in all. A negative value always takes ten varint bytes.
      size += CodedOutputStream
        .computeInt64Size(1, timeStampMs_);
    }
    if (exposureTime_ != 0F) {
      // Each nonzero float costs five bytes: one tag byte plus four fixed bytes.
      size += CodedOutputStream
        .computeFloatSize(2, exposureTime_);
    }
    if (isoGain_ != 0F) {
      size += CodedOutputStream
        .computeFloatSize(3, isoGain_);
    }
    if (analogIsoGain_ != 0F) {
      size += CodedOutputStream
        .computeFloatSize(4, analogIsoGain_);
    }
    if (durationInSeconds_ != 0F) {
      size += CodedOutputStream
        .computeFloatSize(5, durationInSeconds_);
    }
    if (maxIso_ != 0F) {
      size += CodedOutputStream
        .computeFloatSize(6, maxIso_);
    }
    if (minIso_ != 0F) {
      size += CodedOutputStream
        .computeFloatSize(7, minIso_);
    }
    if (aeCompensation_ != 0F) {
      size += CodedOutputStream
        .computeFloatSize(8, aeCompensation_);
    }
    if (minAeCompensation_ != 0L) {
      size += CodedOutputStream
        .computeInt64Size(9, minAeCompensation_);
    }
    if (maxAeCompensation_ != 0L) {
      size += CodedOutputStream
        .computeInt64Size(10, maxAeCompensation_);
    }
    if (exposeValueStep_ != 0F) {
      size += CodedOutputStream
        .computeFloatSize(11, exposeValueStep_);
    }
    // The size of the unknown fields is added so the total matches exactly what writeTo emits.
    size += unknownFields.getSerializedSize();
    memoizedSize = size;
    return size;
  }

  @Override
  public boolean equals(final Object obj) {
    // Identity check first, which skips the field-by-field comparison.
    if (obj == this) {
     return true;
    }
    if (!(obj instanceof com.kwai.camerasdk.models.MetaData)) {
      // Objects of any other type are compared by the superclass.
      return super.equals(obj);
    }
    com.kwai.camerasdk.models.MetaData other = (com.kwai.camerasdk.models.MetaData) obj;

    if (getTimeStampMs()
        != other.getTimeStampMs()) return false;
    // Floats are compared by bit pattern, not ==, so NaN equals NaN and 0.0F differs from -0.0F.
    // hashCode uses the same bits, which keeps the two methods consistent.
    if (Float.floatToIntBits(getExposureTime())
        != Float.floatToIntBits(
            other.getExposureTime())) return false;
    if (Float.floatToIntBits(getIsoGain())
        != Float.floatToIntBits(
            other.getIsoGain())) return false;
    if (Float.floatToIntBits(getAnalogIsoGain())
        != Float.floatToIntBits(
            other.getAnalogIsoGain())) return false;
    if (Float.floatToIntBits(getDurationInSeconds())
        != Float.floatToIntBits(
            other.getDurationInSeconds())) return false;
    if (Float.floatToIntBits(getMaxIso())
        != Float.floatToIntBits(
            other.getMaxIso())) return false;
    if (Float.floatToIntBits(getMinIso())
        != Float.floatToIntBits(
            other.getMinIso())) return false;
    if (Float.floatToIntBits(getAeCompensation())
        != Float.floatToIntBits(
            other.getAeCompensation())) return false;
    if (getMinAeCompensation()
        != other.getMinAeCompensation()) return false;
    if (getMaxAeCompensation()
        != other.getMaxAeCompensation()) return false;
    if (Float.floatToIntBits(getExposeValueStep())
        != Float.floatToIntBits(
            other.getExposeValueStep())) return false;
    // Two messages with the same known values but different unrecognized content are unequal.
    if (!unknownFields.equals(other.unknownFields)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // Zero means not yet computed, so a hash that really works out to zero is recomputed on each
    // call.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    int hash = 41;
    // Starts from the descriptor, then folds in each field number (times 37) and each value (times
    // 53), in field order, so the same value in two different fields changes the hash differently.
    hash = (19 * hash) + getDescriptor().hashCode();
    hash = (37 * hash) + TIME_STAMP_MS_FIELD_NUMBER;
    hash = (53 * hash) + Internal.hashLong(
        getTimeStampMs());
    hash = (37 * hash) + EXPOSURE_TIME_FIELD_NUMBER;
    hash = (53 * hash) + Float.floatToIntBits(
        getExposureTime());
    hash = (37 * hash) + ISO_GAIN_FIELD_NUMBER;
    hash = (53 * hash) + Float.floatToIntBits(
        getIsoGain());
    hash = (37 * hash) + ANALOG_ISO_GAIN_FIELD_NUMBER;
    hash = (53 * hash) + Float.floatToIntBits(
        getAnalogIsoGain());
    hash = (37 * hash) + DURATION_IN_SECONDS_FIELD_NUMBER;
    hash = (53 * hash) + Float.floatToIntBits(
        getDurationInSeconds());
    hash = (37 * hash) + MAX_ISO_FIELD_NUMBER;
    hash = (53 * hash) + Float.floatToIntBits(
        getMaxIso());
    hash = (37 * hash) + MIN_ISO_FIELD_NUMBER;
    hash = (53 * hash) + Float.floatToIntBits(
        getMinIso());
    hash = (37 * hash) + AE_COMPENSATION_FIELD_NUMBER;
    hash = (53 * hash) + Float.floatToIntBits(
        getAeCompensation());
    hash = (37 * hash) + MIN_AE_COMPENSATION_FIELD_NUMBER;
    hash = (53 * hash) + Internal.hashLong(
        getMinAeCompensation());
    hash = (37 * hash) + MAX_AE_COMPENSATION_FIELD_NUMBER;
    hash = (53 * hash) + Internal.hashLong(
        getMaxAeCompensation());
    hash = (37 * hash) + EXPOSE_VALUE_STEP_FIELD_NUMBER;
    hash = (53 * hash) + Float.floatToIntBits(
        getExposeValueStep());
    hash = (29 * hash) + unknownFields.hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  /**
   * Each byte-source overload hands the data to PARSER and throws InvalidProtocolBufferException
   * on malformed input.
   */
  public static com.kwai.camerasdk.models.MetaData parseFrom(
      java.nio.ByteBuffer data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static com.kwai.camerasdk.models.MetaData parseFrom(
      java.nio.ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static com.kwai.camerasdk.models.MetaData parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static com.kwai.camerasdk.models.MetaData parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static com.kwai.camerasdk.models.MetaData parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static com.kwai.camerasdk.models.MetaData parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  /**
   * The stream overloads let plain IOExceptions from the stream reach the caller instead of
   * wrapping them.
   */
  public static com.kwai.camerasdk.models.MetaData parseFrom(java.io.InputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static com.kwai.camerasdk.models.MetaData parseFrom(
      java.io.InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  /**
   * Reads a varint length prefix first and then exactly that many bytes, so several messages can
   * be read one after another from one stream.
   */
  public static com.kwai.camerasdk.models.MetaData parseDelimitedFrom(java.io.InputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input);
  }

  public static com.kwai.camerasdk.models.MetaData parseDelimitedFrom(
      java.io.InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  public static com.kwai.camerasdk.models.MetaData parseFrom(
      CodedInputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static com.kwai.camerasdk.models.MetaData parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  @Override
  public Builder newBuilderForType() { return newBuilder(); }
  public static Builder newBuilder() {
    // The default instance is all zero, so this yields an empty builder.
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilder(com.kwai.camerasdk.models.MetaData prototype) {
    // Prototype fields that are zero are skipped by the merge, but the new builder already holds
    // zero there, so the result matches the prototype's values.
    return DEFAULT_INSTANCE.toBuilder().mergeMetaData(prototype);
  }
  @Override
  public Builder toBuilder() {
    // The default instance has nothing to copy, so it skips the merge.
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeMetaData(this);
  }

  @Override
  protected Builder newBuilderForType(
      BuilderParent parent) {
    // Attaches the builder to a parent so that its changes are reported to that parent through
    // onChanged.
    Builder builder = new Builder(parent);
    return builder;
  }
  /**
   * Protobuf type {@code MetaData}
   */
  public static final class Builder extends
      GeneratedMessageV3.Builder<Builder> implements
      MetaDataOrBuilder {

    @Override
    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      return com.kwai.camerasdk.models.ModelsProto.internal_static_kuaishou_model_MetaData_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              com.kwai.camerasdk.models.MetaData.class, com.kwai.camerasdk.models.MetaData.Builder.class);
    }

    // Construct using com.kwai.camerasdk.models.MetaData.newBuilder()
    private Builder() {
      // Keeps its own copy of every field, separate from any built message; buildPartial copies
      // them out, so later setter calls do not change messages that were already built.
      maybeForceBuilderInitialization();
    }

    private Builder(
        BuilderParent parent) {
      super(parent);
      maybeForceBuilderInitialization();
    }
    private void maybeForceBuilderInitialization() {
      if (com.kwai.camerasdk.models.MetaData.alwaysUseFieldBuilders) {
      }
    }
    @Override
    public Builder clear() {
      // After the superclass reset, every field goes back to zero, matching the default instance.
      super.clear();
      timeStampMs_ = 0L;

      exposureTime_ = 0F;

      isoGain_ = 0F;

      analogIsoGain_ = 0F;

      durationInSeconds_ = 0F;

      maxIso_ = 0F;

      minIso_ = 0F;

      aeCompensation_ = 0F;

      minAeCompensation_ = 0L;

      maxAeCompensation_ = 0L;

      exposeValueStep_ = 0F;

      return this;
    }

    @Override
    public Descriptors.Descriptor
        getDescriptorForType() {
      return com.kwai.camerasdk.models.ModelsProto.internal_static_kuaishou_model_MetaData_descriptor;
    }

    @Override
    public com.kwai.camerasdk.models.MetaData getDefaultInstanceForType() {
      return com.kwai.camerasdk.models.MetaData.getDefaultInstance();
    }

    @Override
    public com.kwai.camerasdk.models.MetaData build() {
      // isInitialized is always true for this type, so build never throws here and returns the
      // same as buildPartial.
      com.kwai.camerasdk.models.MetaData result = buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    @Override
    public com.kwai.camerasdk.models.MetaData buildPartial() {
      // All fields are primitives copied by value, so the result does not change when the builder
      // is modified later.
      com.kwai.camerasdk.models.MetaData result = new com.kwai.camerasdk.models.MetaData(this);
      result.timeStampMs_ = timeStampMs_;
      result.exposureTime_ = exposureTime_;
      result.isoGain_ = isoGain_;
      result.analogIsoGain_ = analogIsoGain_;
      result.durationInSeconds_ = durationInSeconds_;
      result.maxIso_ = maxIso_;
      result.minIso_ = minIso_;
      result.aeCompensation_ = aeCompensation_;
      result.minAeCompensation_ = minAeCompensation_;
      result.maxAeCompensation_ = maxAeCompensation_;
      result.exposeValueStep_ = exposeValueStep_;
      onBuilt();
      return result;
    }

    @Override
    public Builder clone() {
      return super.clone();
    }
    @Override
    public Builder setField(
        Descriptors.FieldDescriptor field,
        Object value) {
      return super.setField(field, value);
    }
    @Override
    public Builder clearField(
        Descriptors.FieldDescriptor field) {
      return super.clearField(field);
    }
    @Override
    public Builder clearOneof(
        Descriptors.OneofDescriptor oneof) {
      return super.clearOneof(oneof);
    }
    @Override
    public Builder setRepeatedField(
        Descriptors.FieldDescriptor field,
        int index, Object value) {
      return super.setRepeatedField(field, index, value);
    }
    @Override
    public Builder addRepeatedField(
        Descriptors.FieldDescriptor field,
        Object value) {
      return super.addRepeatedField(field, value);
    }
    @Override
    public Builder mergeFrom(Message other) {
      // A MetaData argument takes the direct field-copy path; any other message type goes through
      // the inherited reflective merge.
      if (other instanceof com.kwai.camerasdk.models.MetaData) {
        return mergeMetaData((com.kwai.camerasdk.models.MetaData)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    public Builder mergeMetaData(com.kwai.camerasdk.models.MetaData other) {
      // Merging the shared all-zero instance cannot change anything, so it returns at once.
      if (other == com.kwai.camerasdk.models.MetaData.getDefaultInstance()) return this;
      // Only nonzero values overwrite the builder. For example, merging a message whose exposure
      // time is 0 leaves the builder's current exposure time as it is, so a merge can never reset
      // a field to zero.
      if (other.getTimeStampMs() != 0L) {
        setTimeStampMs(other.getTimeStampMs());
      }
      if (other.getExposureTime() != 0F) {
        setExposureTime(other.getExposureTime());
      }
      if (other.getIsoGain() != 0F) {
        setIsoGain(other.getIsoGain());
      }
      if (other.getAnalogIsoGain() != 0F) {
        setAnalogIsoGain(other.getAnalogIsoGain());
      }
      if (other.getDurationInSeconds() != 0F) {
        setDurationInSeconds(other.getDurationInSeconds());
      }
      if (other.getMaxIso() != 0F) {
        setMaxIso(other.getMaxIso());
      }
      if (other.getMinIso() != 0F) {
        setMinIso(other.getMinIso());
      }
      if (other.getAeCompensation() != 0F) {
        setAeCompensation(other.getAeCompensation());
      }
      if (other.getMinAeCompensation() != 0L) {
        setMinAeCompensation(other.getMinAeCompensation());
      }
      if (other.getMaxAeCompensation() != 0L) {
        setMaxAeCompensation(other.getMaxAeCompensation());
      }
      if (other.getExposeValueStep() != 0F) {
        setExposeValueStep(other.getExposeValueStep());
      }
      // Unknown fields from the other message are added to the builder's, and then the change is
      // signalled once.
      this.mergeUnknownFields(other.unknownFields);
      onChanged();
      return this;
    }

    @Override
    public final boolean isInitialized() {
      return true;
    }

    @Override
    public Builder mergeFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      // The parse result is merged in the finally block, so on a malformed stream the fields read
      // before the error still reach this builder before the exception propagates.
      com.kwai.camerasdk.models.MetaData parsedMessage = null;
      try {
        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        parsedMessage = (com.kwai.camerasdk.models.MetaData) e.getUnfinishedMessage();
        // Rethrows the underlying IOException if the parse failure came from one; otherwise
        // rethrows the parse exception.
        throw e.unwrapIOException();
      } finally {
        if (parsedMessage != null) {
          mergeMetaData(parsedMessage);
        }
      }
      return this;
    }

    private long timeStampMs_ ;

    /**
     * No range check is made: any long, including zero or a negative number, is stored, and a zero
     * here is later left out of the output.
     */
    public Builder setTimeStampMs(long value) {
      
      timeStampMs_ = value;
      onChanged();
      return this;
    }

    private float exposureTime_ ;

    /**
     * Any float is accepted, including NaN and infinities; each setter signals the change and
     * returns this so calls can be chained.
     */
    public Builder setExposureTime(float value) {
      
      exposureTime_ = value;
      onChanged();
      return this;
    }

    private float isoGain_ ;

    public Builder setIsoGain(float value) {
      
      isoGain_ = value;
      onChanged();
      return this;
    }

    private float analogIsoGain_ ;

    public Builder setAnalogIsoGain(float value) {
      
      analogIsoGain_ = value;
      onChanged();
      return this;
    }

    private float durationInSeconds_ ;

    public Builder setDurationInSeconds(float value) {
      
      durationInSeconds_ = value;
      onChanged();
      return this;
    }

    private float maxIso_ ;

    public Builder setMaxIso(float value) {
      
      maxIso_ = value;
      onChanged();
      return this;
    }

    private float minIso_ ;

    public Builder setMinIso(float value) {
      
      minIso_ = value;
      onChanged();
      return this;
    }

    private float aeCompensation_ ;

    public Builder setAeCompensation(float value) {
      
      aeCompensation_ = value;
      onChanged();
      return this;
    }

    private long minAeCompensation_ ;

    /**
     * The pair of range bounds is stored as given; nothing here checks that the minimum is below
     * the maximum, or that the compensation value lies between them.
     */
    public Builder setMinAeCompensation(long value) {
      
      minAeCompensation_ = value;
      onChanged();
      return this;
    }

    private long maxAeCompensation_ ;

    public Builder setMaxAeCompensation(long value) {
      
      maxAeCompensation_ = value;
      onChanged();
      return this;
    }

    private float exposeValueStep_ ;

    /**
     * Like the other setters, this only overwrites the builder's copy, and the value reaches a
     * message only through buildPartial.
     */
    public Builder setExposeValueStep(float value) {
      
      exposeValueStep_ = value;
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
  }

  private static final com.kwai.camerasdk.models.MetaData DEFAULT_INSTANCE;
  static {
    // A single shared all-zero message, created when the class loads; newBuilder, toBuilder and
    // mergeMetaData compare against it by identity.
    DEFAULT_INSTANCE = new com.kwai.camerasdk.models.MetaData();
  }

  public static com.kwai.camerasdk.models.MetaData getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static final Parser<MetaData>
      PARSER = new AbstractParser<MetaData>() {
    @Override
    public MetaData parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // Each parse builds a new message through the stream constructor; parse errors carry the
      // partial message.
      return new MetaData(input, extensionRegistry);
    }
  };

  public static Parser<MetaData> parser() {
    // Exposes the same shared parser that every static parseFrom overload uses.
    return PARSER;
  }

  @Override
  public Parser<MetaData> getParserForType() {
    return PARSER;
  }

  @Override
  public com.kwai.camerasdk.models.MetaData getDefaultInstanceForType() {
    // Returns the same shared instance as getDefaultInstance.
    return DEFAULT_INSTANCE;
  }

}
