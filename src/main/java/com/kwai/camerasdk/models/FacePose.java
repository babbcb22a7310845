/*
 * Holds a face orientation as three floats (pitch, yaw and roll) and converts it to and from the
 * protocol buffers wire format. Values are set on FacePoseBuilder, copied into a new instance by
 * buildPartial, and read back through the getters. The shown code does not change an instance's
 * fields after construction. Reading goes through the shared PARSER, which runs the private stream
 * constructor. writeTo and getSerializedSize emit only the non-zero fields, followed by any
 * unknown fields kept from parsing. Size, hash and initialization results are cached on the
 * instance, because the values they depend on do not change after construction.
 */
package com.kwai.camerasdk.models;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

public final class FacePose extends GeneratedMessageV3 implements FacePoseOrBuilder {
  private static final long serialVersionUID = 0L;
  public static final int PITCH_FIELD_NUMBER = 1;
  /**
   * Each float starts at 0F, and 0F also means "absent" on the wire, because writeTo never emits a
   * zero field and parsing leaves an absent field at 0F.
   */
  private float pitch_;
  public static final int YAW_FIELD_NUMBER = 2;
  private float yaw_;
  public static final int ROLL_FIELD_NUMBER = 3;
  private float roll_;
  /**
   * Caches the isInitialized result: -1 means not yet computed, 1 means true and 0 means false.
   * With no required fields, it only ever becomes 1.
   */
  private byte memoizedIsInitialized = -1;
  private FacePose(GeneratedMessageV3.Builder<?> builder) {
    super(builder);
  }
  private FacePose() {
  }

  @java.lang.Override
  protected Object newInstance(
          UnusedPrivateParameter unused) {
    return new FacePose();
  }

  @Override
  public final UnknownFieldSet getUnknownFields() {
    return unknownFields;
  }
  /**
   * Decodes one message from the stream tag by tag until end of input. A later occurrence of the
   * same field overwrites an earlier one, so the last value read wins.
   */
  private FacePose(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    this();
    // The registry is only passed through to parseUnknownField, but a null one is rejected before
    // any bytes are read.
    if (extensionRegistry == null) {
      throw new NullPointerException();
    }
    UnknownFieldSet.Builder unknownFields =
        UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        // readTag returns 0 at end of input or at the end of a length-limited sub-message, which
        // ends the loop through case 0.
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          default: {
            // Tags not listed below are stored in unknownFields so they survive a later writeTo. A
            // false return, for example on an end-group tag, stops the loop.
            if (!parseUnknownField(
                input, unknownFields, extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
          // Tag 13 is (1 << 3) | 5, meaning field 1 with the fixed 32-bit wire type. Likewise, 21
          // is (2 << 3) | 5 for yaw and 29 is (3 << 3) | 5 for roll.
          case 13: {

            this.pitch_ = input.readFloat();
            break;
          }
          case 21: {

            this.yaw_ = input.readFloat();
            break;
          }
          case 29: {

            this.roll_ = input.readFloat();
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // The partly filled instance rides on the exception, so callers such as the builder's
      // mergeFrom can still merge the fields read before the failure.
      throw e.setUnfinishedMessage(this);
    } catch (java.io.IOException e) {
      throw new InvalidProtocolBufferException(
          e).setUnfinishedMessage(this);
    } finally {
      // Runs on both success and failure, so unknown fields seen before an error stay attached to
      // the unfinished message.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
  public static final Descriptors.Descriptor
      getDescriptor() {
    return com.kwai.camerasdk.models.ModelsProto.internal_static_kuaishou_model_FacePose_descriptor;
  }

  protected FieldAccessorTable
      internalGetFieldAccessorTable() {
    return com.kwai.camerasdk.models.ModelsProto.internal_static_kuaishou_model_FacePose_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            com.kwai.camerasdk.models.FacePose.class, com.kwai.camerasdk.models.FacePose.FacePoseBuilder.class);
  }

  public float getPitch() {
    return pitch_;
  }

  public float getYaw() {
    return yaw_;
  }

  public float getRoll() {
    return roll_;
  }

  /**
   * Nothing can make this message uninitialized, so the first call stores 1 and later calls return
   * from the cache.
   */
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    memoizedIsInitialized = 1;
    return true;
  }

  public void writeTo(CodedOutputStream output)
                      throws java.io.IOException {
    // Zero fields are skipped to match the parser's default. Because -0.0F == 0F is true in Java,
    // negative zero is also skipped and is read back as 0F. NaN is not equal to 0F, so it is
    // written.
    if (pitch_ != 0F) {
      output.writeFloat(1, pitch_);
    }
    if (yaw_ != 0F) {
      output.writeFloat(2, yaw_);
    }
    if (roll_ != 0F) {
      output.writeFloat(3, roll_);
    }
    // Unknown fields are written after the known ones, so bytes this class did not understand pass
    // through a parse and write cycle.
    unknownFields.writeTo(output);
  }

  public int getSerializedSize() {
    // -1 marks "not computed"; any other value is returned directly.
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    // Each present float costs a one-byte tag plus four bytes, so 5 bytes. For example, pitch 10F,
    // yaw 0F and roll 2F with no unknown fields give 5 + 5 = 10.
    if (pitch_ != 0F) {
      size += CodedOutputStream
        .computeFloatSize(1, pitch_);
    }
    if (yaw_ != 0F) {
      size += CodedOutputStream
        .computeFloatSize(2, yaw_);
    }
    if (roll_ != 0F) {
      size += CodedOutputStream
        .computeFloatSize(3, roll_);
    }
    size += unknownFields.getSerializedSize();
    memoizedSize = size;
    return size;
  }

  @java.lang.Override
  public boolean equals(final Object obj) {
    if (obj == this) {
     return true;
    }
    if (!(obj instanceof com.kwai.camerasdk.models.FacePose)) {
      // Any other object is handed to the superclass comparison instead of returning false
      // outright.
      return super.equals(obj);
    }
    com.kwai.camerasdk.models.FacePose other = (com.kwai.camerasdk.models.FacePose) obj;

    // Comparing raw bits means two NaN values count as equal, while 0.0F and -0.0F count as
    // different. This keeps equals consistent with hashCode, which hashes the same bits.
    if (Float.floatToIntBits(getPitch())
        != Float.floatToIntBits(
            other.getPitch())) return false;
    if (Float.floatToIntBits(getYaw())
        != Float.floatToIntBits(
            other.getYaw())) return false;
    if (Float.floatToIntBits(getRoll())
        != Float.floatToIntBits(
            other.getRoll())) return false;
    if (!unknownFields.equals(other.unknownFields)) return false;
    return true;
  }

  @java.lang.Override
  public int hashCode() {
    // 0 doubles as the "not computed" marker, so an instance whose hash works out to exactly 0
    // recomputes it on each call.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    int hash = 41;
    // Mixing in the descriptor keeps this hash apart from that of another message type with the
    // same field numbers and values.
    hash = (19 * hash) + getDescriptor().hashCode();
    hash = (37 * hash) + PITCH_FIELD_NUMBER;
    hash = (53 * hash) + Float.floatToIntBits(
        getPitch());
    hash = (37 * hash) + YAW_FIELD_NUMBER;
    hash = (53 * hash) + Float.floatToIntBits(
        getYaw());
    hash = (37 * hash) + ROLL_FIELD_NUMBER;
    hash = (53 * hash) + Float.floatToIntBits(
        getRoll());
    hash = (29 * hash) + unknownFields.hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  /**
   * Every parseFrom overload delegates to PARSER. The InputStream and CodedInputStream forms go
   * through parseWithIOException, which rethrows underlying I/O failures as IOException rather
   * than InvalidProtocolBufferException.
   */
  public static com.kwai.camerasdk.models.FacePose parseFrom(java.nio.ByteBuffer data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static com.kwai.camerasdk.models.FacePose parseFrom(
      java.nio.ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static com.kwai.camerasdk.models.FacePose parseFrom(ByteString data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static com.kwai.camerasdk.models.FacePose parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static com.kwai.camerasdk.models.FacePose parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static com.kwai.camerasdk.models.FacePose parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static com.kwai.camerasdk.models.FacePose parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static com.kwai.camerasdk.models.FacePose parseFrom(
      java.io.InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }
  /**
   * Reads a varint length prefix first, then decodes exactly that many bytes, so several messages
   * can be read in turn from one stream.
   */
  public static com.kwai.camerasdk.models.FacePose parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input);
  }
  public static com.kwai.camerasdk.models.FacePose parseDelimitedFrom(
      java.io.InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  public static com.kwai.camerasdk.models.FacePose parseFrom(
      CodedInputStream input)
      throws java.io.IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static com.kwai.camerasdk.models.FacePose parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  @java.lang.Override
  public FacePoseBuilder newBuilderForType() { return newBuilder(); }
  public static FacePoseBuilder newBuilder() {
    // toBuilder on the default instance returns a fresh, all-zero builder.
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static FacePoseBuilder newBuilder(com.kwai.camerasdk.models.FacePose prototype) {
    return DEFAULT_INSTANCE.toBuilder().mergeFacePose(prototype);
  }
  public FacePoseBuilder toBuilder() {
    // A non-default instance is copied by merging, which copies only its non-zero fields and its
    // unknown fields.
    return this == DEFAULT_INSTANCE
        ? new FacePoseBuilder() : new FacePoseBuilder().mergeFacePose(this);
  }

  @java.lang.Override
  protected FacePoseBuilder newBuilderForType(
      BuilderParent parent) {
    // A builder with a parent reports its changes to that parent through onChanged.
    FacePoseBuilder builder = new FacePoseBuilder(parent);
    return builder;
  }
  public static final class FacePoseBuilder extends
      GeneratedMessageV3.Builder<FacePoseBuilder> implements
      FacePoseOrBuilder {
    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      return com.kwai.camerasdk.models.ModelsProto.internal_static_kuaishou_model_FacePose_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              com.kwai.camerasdk.models.FacePose.class, com.kwai.camerasdk.models.FacePose.FacePoseBuilder.class);
    }
    private FacePoseBuilder() {
      maybeForceBuilderInitialization();
    }

    private FacePoseBuilder(
        BuilderParent parent) {
      super(parent);
      maybeForceBuilderInitialization();
    }
    private void maybeForceBuilderInitialization() {
      if (com.kwai.camerasdk.models.FacePose.alwaysUseFieldBuilders) {
      }
    }
    /**
     * Resets all three values to 0F, which matches the default instance, and lets the superclass
     * clear its own state, including unknown fields.
     */
    public FacePoseBuilder clear() {
      super.clear();
      pitch_ = 0F;

      yaw_ = 0F;

      roll_ = 0F;

      return this;
    }

    public Descriptors.Descriptor
        getDescriptorForType() {
      return com.kwai.camerasdk.models.ModelsProto.internal_static_kuaishou_model_FacePose_descriptor;
    }

    public com.kwai.camerasdk.models.FacePose getDefaultInstanceForType() {
      return com.kwai.camerasdk.models.FacePose.getDefaultInstance();
    }

    /**
     * Since isInitialized always returns true, this never throws and behaves like buildPartial.
     */
    public com.kwai.camerasdk.models.FacePose build() {
      com.kwai.camerasdk.models.FacePose result = buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    /**
     * The private constructor passes the builder to the superclass, which supplies the unknown
     * fields. The three floats are then copied field by field.
     */
    public com.kwai.camerasdk.models.FacePose buildPartial() {
      com.kwai.camerasdk.models.FacePose result = new com.kwai.camerasdk.models.FacePose(this);
      result.pitch_ = pitch_;
      result.yaw_ = yaw_;
      result.roll_ = roll_;
      onBuilt();
      return result;
    }

    public FacePoseBuilder clone() {
      return super.clone();
    }
    public FacePoseBuilder setField(
        Descriptors.FieldDescriptor field,
        Object value) {
      return super.setField(field, value);
    }
    public FacePoseBuilder clearField(
        Descriptors.FieldDescriptor field) {
      return super.clearField(field);
    }
    public FacePoseBuilder clearOneof(
        Descriptors.OneofDescriptor oneof) {
      return super.clearOneof(oneof);
    }
    public FacePoseBuilder setRepeatedField(
        Descriptors.FieldDescriptor field,
        int index, Object value) {
      return super.setRepeatedField(field, index, value);
    }
    public FacePoseBuilder addRepeatedField(
        Descriptors.FieldDescriptor field,
        Object value) {
      return super.addRepeatedField(field, value);
    }
    /**
     * A FacePose takes the typed merge path. Any other Message falls back to the reflective merge
     * in the superclass.
     */
    public FacePoseBuilder mergeFrom(Message other) {
      if (other instanceof com.kwai.camerasdk.models.FacePose) {
        return mergeFacePose((com.kwai.camerasdk.models.FacePose)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    public FacePoseBuilder mergeFacePose(com.kwai.camerasdk.models.FacePose other) {
      // Merging the all-zero default instance would change nothing, so it returns early without
      // firing onChanged.
      if (other == com.kwai.camerasdk.models.FacePose.getDefaultInstance()) return this;
      // Only non-zero values overwrite this builder, so merging cannot reset a field that is
      // already set back to 0F. Use setPitch(0F) or clear for that.
      if (other.getPitch() != 0F) {
        setPitch(other.getPitch());
      }
      if (other.getYaw() != 0F) {
        setYaw(other.getYaw());
      }
      if (other.getRoll() != 0F) {
        setRoll(other.getRoll());
      }
      this.mergeUnknownFields(other.unknownFields);
      onChanged();
      return this;
    }

    public final boolean isInitialized() {
      return true;
    }

    public FacePoseBuilder mergeFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      // parsedMessage stays null if parsing fails before any instance exists. In that case the
      // finally block merges nothing.
      com.kwai.camerasdk.models.FacePose parsedMessage = null;
      try {
        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        parsedMessage = (com.kwai.camerasdk.models.FacePose) e.getUnfinishedMessage();
        // The partial message was taken from the exception first, so the finally block merges
        // whatever was read before the original I/O failure propagates.
        throw e.unwrapIOException();
      } finally {
        if (parsedMessage != null) {
          mergeFacePose(parsedMessage);
        }
      }
      return this;
    }

    private float pitch_ ;
    /**
     * Accepts any float, including NaN and negative zero, and marks the builder as changed for a
     * parent, if there is one.
     */
    public FacePoseBuilder setPitch(float value) {

      pitch_ = value;
      onChanged();
      return this;
    }

    private float yaw_ ;
    public FacePoseBuilder setYaw(float value) {

      yaw_ = value;
      onChanged();
      return this;
    }

    private float roll_ ;
    public FacePoseBuilder setRoll(float value) {

      roll_ = value;
      onChanged();
      return this;
    }
    public final FacePoseBuilder setUnknownFields(
        final UnknownFieldSet unknownFields) {
      return super.setUnknownFields(unknownFields);
    }

    public final FacePoseBuilder mergeUnknownFields(
        final UnknownFieldSet unknownFields) {
      return super.mergeUnknownFields(unknownFields);
    }

  }

  /**
   * An instance with all three values at 0F and no unknown fields. The builder methods compare
   * against it by reference to skip needless work.
   */
  private static final com.kwai.camerasdk.models.FacePose DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new com.kwai.camerasdk.models.FacePose();
  }

  public static com.kwai.camerasdk.models.FacePose getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  /**
   * Shared parser, built once. parsePartialFrom builds the instance through the private stream
   * constructor without checking initialization.
   */
  private static final Parser<FacePose>
      PARSER = new AbstractParser<FacePose>() {
    public FacePose parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
        return new FacePose(input, extensionRegistry);
    }
  };

  public static Parser<FacePose> parser() {
    return PARSER;
  }

  @java.lang.Override
  public Parser<FacePose> getParserForType() {
    return PARSER;
  }

  public com.kwai.camerasdk.models.FacePose getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

}
