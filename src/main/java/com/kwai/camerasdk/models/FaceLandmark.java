/*
 * Holds two repeated point lists (Point under field 1 and Point3D under field 4) and four
 * byte-string fields (2, 3, 5 and 6), and converts them to and from the protocol buffer wire
 * format. Reading goes through PARSER, which runs the stream constructor; each static parseFrom
 * and parseDelimitedFrom overload hands off to PARSER. Writing goes through writeTo and
 * getSerializedSize, which emit fields in ascending number order and then any unknown fields kept
 * from parsing. A built message is not changed afterwards; edits go through the nested Builder.
 * The Builder keeps each list either as a plain list, whose copy-on-write state is tracked by a
 * bit in bitField0_, or inside a RepeatedFieldBuilderV3, and buildPartial freezes whichever one is
 * in use into the new message.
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
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;

/**
 * 面部关键点信息
 */
public final class FaceLandmark extends
        GeneratedMessageV3 implements FaceLandmarkOrBuilder {
    private static final long serialVersionUID = 0L;
  // Use FaceLandmark.newBuilder() to construct.
  private FaceLandmark(GeneratedMessageV3.Builder<?> builder) {
    // The base constructor takes only the builder's unknown fields; buildPartial assigns every
    // declared field right after this returns.
    super(builder);
  }
  /**
   * Gives every field its empty value, so this instance serializes to zero bytes; DEFAULT_INSTANCE
   * and the parsing constructor (through this()) both start from here.
   */
  private FaceLandmark() {
    points_ = java.util.Collections.emptyList();
    pointBytes_ = com.google.protobuf.ByteString.EMPTY;
    flippedPointBytes_ = com.google.protobuf.ByteString.EMPTY;
    pointsOther_ = java.util.Collections.emptyList();
    extraPointBytes_ = com.google.protobuf.ByteString.EMPTY;
    flippedExtraPointBytes_ = com.google.protobuf.ByteString.EMPTY;
  }

  @Override
  @SuppressWarnings({"unused"})
  protected Object newInstance(
      GeneratedMessageV3.UnusedPrivateParameter unused) {
    return new FaceLandmark();
  }

  @Override
  public final UnknownFieldSet
  getUnknownFields() {
    return this.unknownFields;
  }
  /**
   * Reads tags until the input ends (tag 0) or parseUnknownField reports a group end. Repeated
   * fields gather every occurrence in order, while a byte field that appears twice keeps only its
   * last value.
   */
  private FaceLandmark(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    this();
    // A null registry is rejected before any input is read, so no partly filled message escapes in
    // that case.
    if (extensionRegistry == null) {
      throw new NullPointerException();
    }
    // Bit 0x1 marks that points_ has been replaced by a private ArrayList and bit 0x2 does the
    // same for pointsOther_; until then the shared immutable empty lists set by this() are still
    // in place.
    int mutable_bitField0_ = 0;
    UnknownFieldSet.Builder unknownFields =
        UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        // A tag packs the field number and wire type as number << 3 | type; for example 10 = 1 <<
        // 3 | 2 is field 1 in length-delimited form, and 18, 26, 34, 42 and 50 are fields 2
        // through 6 the same way.
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          case 10: {
            // The first element must replace the immutable empty list before add can succeed;
            // later elements skip this step because the bit is already set.
            if (!((mutable_bitField0_ & 0x00000001) != 0)) {
              points_ = new java.util.ArrayList<Point>();
              mutable_bitField0_ |= 0x00000001;
            }
            points_.add(
                input.readMessage(Point.parser(), extensionRegistry));
            break;
          }
          case 18: {

            // A later occurrence of tag 18 overwrites the earlier bytes instead of joining them.
            pointBytes_ = input.readBytes();
            break;
          }
          case 26: {

            flippedPointBytes_ = input.readBytes();
            break;
          }
          case 34: {
            // Same lazy list swap as for points_, using bit 0x2 and Point3D elements.
            if (!((mutable_bitField0_ & 0x00000002) != 0)) {
              pointsOther_ = new java.util.ArrayList<Point3D>();
              mutable_bitField0_ |= 0x00000002;
            }
            pointsOther_.add(
                input.readMessage(Point3D.parser(), extensionRegistry));
            break;
          }
          case 42: {

            extraPointBytes_ = input.readBytes();
            break;
          }
          case 50: {

            flippedExtraPointBytes_ = input.readBytes();
            break;
          }
          default: {
            // Unrecognized tags are stored in unknownFields so writeTo can emit them again; a
            // false result means an end-group tag, which stops the loop.
            if (!parseUnknownField(
                input, unknownFields, extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // The partly read message is attached to the exception so a caller such as Builder.mergeFrom
      // can still merge what was decoded.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      // Plain I/O failures are rethrown as the protocol buffer exception type, again carrying the
      // partial message.
      throw new InvalidProtocolBufferException(e)
          .setUnfinishedMessage(this);
    } finally {
      // Runs on success and on failure alike, so even a partial message holds unmodifiable lists
      // and a built unknown-field set.
      if (((mutable_bitField0_ & 0x00000001) != 0)) {
        points_ = java.util.Collections.unmodifiableList(points_);
      }
      if (((mutable_bitField0_ & 0x00000002) != 0)) {
        pointsOther_ = java.util.Collections.unmodifiableList(pointsOther_);
      }
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
  public static final Descriptors.Descriptor
  getDescriptor() {
    return ModelsProto.internal_static_kuaishou_model_FaceLandmark_descriptor;
  }

  @Override
  protected FieldAccessorTable
  internalGetFieldAccessorTable() {
    // Reflection calls such as getField resolve through this table, which links the descriptor to
    // both this class and Builder.
    return ModelsProto.internal_static_kuaishou_model_FaceLandmark_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            FaceLandmark.class, Builder.class);
  }

  /**
   * Each field-number constant matches its wire tag shifted right by three; hashCode also mixes
   * these numbers in.
   */
  public static final int POINTS_FIELD_NUMBER = 1;
  private java.util.List<Point> points_;
  /**
   * Returns the stored list itself, which is unmodifiable after parsing or buildPartial, so
   * callers cannot change the message through it.
   */
  public java.util.List<Point> getPointsList() {
    return points_;
  }
  public java.util.List<? extends PointOrBuilder >
  getPointsOrBuilderList() {
    return points_;
  }
  public int getPointsCount() {
    return points_.size();
  }
  public Point getPoints(int index) {
    // An index outside 0 to getPointsCount() - 1 throws from List.get.
    return points_.get(index);
  }
  public PointOrBuilder getPointsOrBuilder(
          int index) {
    return points_.get(index);
  }

  public static final int POINTBYTES_FIELD_NUMBER = 2;
  /**
   * Stored as raw bytes with no interpretation here; an unset value is ByteString.EMPTY, never
   * null.
   */
  private ByteString pointBytes_;
  public ByteString getPointBytes() {
    return pointBytes_;
  }

  public static final int FLIPPEDPOINTBYTES_FIELD_NUMBER = 3;
  private ByteString flippedPointBytes_;
  public ByteString getFlippedPointBytes() {
    return flippedPointBytes_;
  }

  public static final int POINTSOTHER_FIELD_NUMBER = 4;
  private java.util.List<Point3D> pointsOther_;
  public java.util.List<Point3D> getPointsOtherList() {
    return pointsOther_;
  }
  public java.util.List<? extends Point3DOrBuilder >
  getPointsOtherOrBuilderList() {
    return pointsOther_;
  }
  public int getPointsOtherCount() {
    return pointsOther_.size();
  }
  public Point3D getPointsOther(int index) {
    return pointsOther_.get(index);
  }
  public Point3DOrBuilder getPointsOtherOrBuilder(
          int index) {
    return pointsOther_.get(index);
  }

  public static final int EXTRAPOINTBYTES_FIELD_NUMBER = 5;
  private ByteString extraPointBytes_;
  public ByteString getExtraPointBytes() {
    return extraPointBytes_;
  }

  public static final int FLIPPEDEXTRAPOINTBYTES_FIELD_NUMBER = 6;
  private ByteString flippedExtraPointBytes_;
  public ByteString getFlippedExtraPointBytes() {
    return flippedExtraPointBytes_;
  }

  /**
   * -1 means not yet checked, 1 means initialized and 0 means not; no field here is required, so
   * the first call stores 1 and every call returns true.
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

  @Override
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    // Each Point is written as tag 10 followed by its length and body, once per element and in
    // list order.
    for (int i = 0; i < points_.size(); i++) {
      output.writeMessage(1, points_.get(i));
    }
    // Empty byte strings are left out, so an unset field and one set to empty bytes produce the
    // same output and both parse back as EMPTY.
    if (!pointBytes_.isEmpty()) {
      output.writeBytes(2, pointBytes_);
    }
    if (!flippedPointBytes_.isEmpty()) {
      output.writeBytes(3, flippedPointBytes_);
    }
    for (int i = 0; i < pointsOther_.size(); i++) {
      output.writeMessage(4, pointsOther_.get(i));
    }
    if (!extraPointBytes_.isEmpty()) {
      output.writeBytes(5, extraPointBytes_);
    }
    if (!flippedExtraPointBytes_.isEmpty()) {
      output.writeBytes(6, flippedExtraPointBytes_);
    }
    // Unknown fields go last, after all known fields, keeping the ascending field order for the
    // known part.
    unknownFields.writeTo(output);
  }

  @Override
  public int getSerializedSize() {
    // memoizedSize starts at -1; the cached value stays correct because the fields are not
    // reassigned after construction.
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    // Must skip exactly the same empty values that writeTo skips, or the computed size would not
    // match the bytes written.
    for (int i = 0; i < points_.size(); i++) {
      size += CodedOutputStream
        .computeMessageSize(1, points_.get(i));
    }
    if (!pointBytes_.isEmpty()) {
      size += CodedOutputStream
        .computeBytesSize(2, pointBytes_);
    }
    if (!flippedPointBytes_.isEmpty()) {
      size += CodedOutputStream
        .computeBytesSize(3, flippedPointBytes_);
    }
    for (int i = 0; i < pointsOther_.size(); i++) {
      size += CodedOutputStream
        .computeMessageSize(4, pointsOther_.get(i));
    }
    if (!extraPointBytes_.isEmpty()) {
      size += CodedOutputStream
        .computeBytesSize(5, extraPointBytes_);
    }
    if (!flippedExtraPointBytes_.isEmpty()) {
      size += CodedOutputStream
        .computeBytesSize(6, flippedExtraPointBytes_);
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
    if (!(obj instanceof FaceLandmark)) {
      // Objects that are not FaceLandmark go to the base comparison instead of returning false
      // directly.
      return super.equals(obj);
    }
    FaceLandmark other = (FaceLandmark) obj;

    // List equality compares element by element in order, so the same points in a different order
    // make the messages unequal.
    if (!getPointsList()
        .equals(other.getPointsList())) return false;
    if (!getPointBytes()
        .equals(other.getPointBytes())) return false;
    if (!getFlippedPointBytes()
        .equals(other.getFlippedPointBytes())) return false;
    if (!getPointsOtherList()
        .equals(other.getPointsOtherList())) return false;
    if (!getExtraPointBytes()
        .equals(other.getExtraPointBytes())) return false;
    if (!getFlippedExtraPointBytes()
        .equals(other.getFlippedExtraPointBytes())) return false;
    // Unknown fields count too, so two messages with equal known fields but different unknown data
    // are not equal.
    if (!unknownFields.equals(other.unknownFields)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // Zero means not yet computed; a hash that truly comes out as 0 is recomputed on each call.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    int hash = 41;
    hash = (19 * hash) + getDescriptor().hashCode();
    // Empty lists add nothing, while byte fields are always mixed in; equal messages therefore
    // still get equal hashes, because equal lists are either both empty or both non-empty.
    if (getPointsCount() > 0) {
      hash = (37 * hash) + POINTS_FIELD_NUMBER;
      hash = (53 * hash) + getPointsList().hashCode();
    }
    hash = (37 * hash) + POINTBYTES_FIELD_NUMBER;
    hash = (53 * hash) + getPointBytes().hashCode();
    hash = (37 * hash) + FLIPPEDPOINTBYTES_FIELD_NUMBER;
    hash = (53 * hash) + getFlippedPointBytes().hashCode();
    if (getPointsOtherCount() > 0) {
      hash = (37 * hash) + POINTSOTHER_FIELD_NUMBER;
      hash = (53 * hash) + getPointsOtherList().hashCode();
    }
    hash = (37 * hash) + EXTRAPOINTBYTES_FIELD_NUMBER;
    hash = (53 * hash) + getExtraPointBytes().hashCode();
    hash = (37 * hash) + FLIPPEDEXTRAPOINTBYTES_FIELD_NUMBER;
    hash = (53 * hash) + getFlippedExtraPointBytes().hashCode();
    hash = (29 * hash) + unknownFields.hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  public static FaceLandmark parseFrom(
      java.nio.ByteBuffer data)
      throws InvalidProtocolBufferException {
    // Every parseFrom overload hands off to PARSER and fails with InvalidProtocolBufferException
    // on malformed input.
    return PARSER.parseFrom(data);
  }
  public static FaceLandmark parseFrom(
      java.nio.ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static FaceLandmark parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static FaceLandmark parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static FaceLandmark parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static FaceLandmark parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static FaceLandmark parseFrom(java.io.InputStream input)
      throws IOException {
    // The InputStream and CodedInputStream variants pass I/O failures through as IOException
    // instead of wrapping them.
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static FaceLandmark parseFrom(
      java.io.InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }
  public static FaceLandmark parseDelimitedFrom(java.io.InputStream input)
      throws IOException {
    // Reads a varint length prefix first and then exactly that many bytes, so several messages can
    // be read one after another from one stream.
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input);
  }
  public static FaceLandmark parseDelimitedFrom(
      java.io.InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  public static FaceLandmark parseFrom(
      CodedInputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static FaceLandmark parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  @Override
  public Builder newBuilderForType() { return newBuilder(); }
  public static Builder newBuilder() {
    // toBuilder on the default instance gives a fresh empty Builder without merging anything.
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilder(FaceLandmark prototype) {
    return DEFAULT_INSTANCE.toBuilder().mergeFaceLandmark(prototype);
  }
  @Override
  public Builder toBuilder() {
    // For any other instance the new Builder gets a copy of this message's content through
    // mergeFaceLandmark.
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeFaceLandmark(this);
  }

  @Override
  protected Builder newBuilderForType(
      BuilderParent parent) {
    // The parent is notified through onChanged when this builder changes, which lets an enclosing
    // builder refresh its own state.
    Builder builder = new Builder(parent);
    return builder;
  }
  /**
   * Collects field values step by step; setters and merges return this so calls can be chained,
   * and build or buildPartial produces the message.
   */
  public static final class Builder extends
      GeneratedMessageV3.Builder<Builder> implements
      FaceLandmarkOrBuilder {

    @Override
    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      return ModelsProto.internal_static_kuaishou_model_FaceLandmark_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              FaceLandmark.class, Builder.class);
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
      // With this flag set, both lists move into field builders at once, so the plain-list code
      // paths are not used.
      if (FaceLandmark.alwaysUseFieldBuilders) {
        getPointsFieldBuilder();
        getPointsOtherFieldBuilder();
      }
    }
    @Override
    public Builder clear() {
      // The base clear resets unknown fields; each list is then reset either as a plain list, with
      // its copy bit cleared, or through its field builder.
      super.clear();
      if (pointsBuilder_ == null) {
        points_ = java.util.Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000001);
      } else {
        pointsBuilder_.clear();
      }
      pointBytes_ = com.google.protobuf.ByteString.EMPTY;

      flippedPointBytes_ = com.google.protobuf.ByteString.EMPTY;

      if (pointsOtherBuilder_ == null) {
        pointsOther_ = java.util.Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000002);
      } else {
        pointsOtherBuilder_.clear();
      }
      extraPointBytes_ = com.google.protobuf.ByteString.EMPTY;

      flippedExtraPointBytes_ = com.google.protobuf.ByteString.EMPTY;

      return this;
    }

    @Override
    public Descriptors.Descriptor
        getDescriptorForType() {
      return ModelsProto.internal_static_kuaishou_model_FaceLandmark_descriptor;
    }

    @Override
    public FaceLandmark getDefaultInstanceForType() {
      return FaceLandmark.getDefaultInstance();
    }

    @Override
    public FaceLandmark build() {
      // Since isInitialized always returns true for this type, this check never throws here and
      // build matches buildPartial.
      FaceLandmark result = buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    @Override
    public FaceLandmark buildPartial() {
      // Copies the current builder fields into a new message; the builder remains usable
      // afterwards.
      FaceLandmark result = new FaceLandmark(this);
      int from_bitField0_ = bitField0_;
      if (pointsBuilder_ == null) {
        if (((from_bitField0_ & 0x00000001) != 0)) {
          // The list is frozen and its bit cleared so the message and builder can share it; a
          // later add on the builder first copies it through ensurePointsIsMutable.
          points_ = java.util.Collections.unmodifiableList(points_);
          bitField0_ = (bitField0_ & ~0x00000001);
        }
        result.points_ = points_;
      } else {
        // With a field builder in use, the list comes from its build() instead of from points_,
        // which is null by then.
        result.points_ = pointsBuilder_.build();
      }
      result.pointBytes_ = pointBytes_;
      result.flippedPointBytes_ = flippedPointBytes_;
      if (pointsOtherBuilder_ == null) {
        if (((bitField0_ & 0x00000002) != 0)) {
          pointsOther_ = java.util.Collections.unmodifiableList(pointsOther_);
          bitField0_ = (bitField0_ & ~0x00000002);
        }
        result.pointsOther_ = pointsOther_;
      } else {
        result.pointsOther_ = pointsOtherBuilder_.build();
      }
      result.extraPointBytes_ = extraPointBytes_;
      result.flippedExtraPointBytes_ = flippedExtraPointBytes_;
      // Lets the base builder know a message was produced, so later changes are reported to the
      // parent again.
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
      // Another FaceLandmark takes the typed path below; any other message type is merged by the
      // base class through reflection.
      if (other instanceof FaceLandmark) {
        return mergeFaceLandmark((FaceLandmark)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    /**
     * Appends the other message's points and pointsOther entries after the existing ones, copies
     * its byte fields and merges its unknown fields.
     */
    public Builder mergeFaceLandmark(FaceLandmark other) {
      // The default instance carries no data, so merging it returns at once without calling
      // onChanged.
      if (other == FaceLandmark.getDefaultInstance()) return this;
      if (pointsBuilder_ == null) {
        if (!other.points_.isEmpty()) {
          // When this list is empty, the other's unmodifiable list is adopted without copying;
          // clearing the bit makes any later add copy it first.
          if (points_.isEmpty()) {
            points_ = other.points_;
            bitField0_ = (bitField0_ & ~0x00000001);
          } else {
            ensurePointsIsMutable();
            points_.addAll(other.points_);
          }
          onChanged();
        }
      } else {
        if (!other.points_.isEmpty()) {
          // An empty field builder is dropped and replaced by the adopted plain list, and is
          // recreated only when the flag requires field builders.
          if (pointsBuilder_.isEmpty()) {
            pointsBuilder_.dispose();
            pointsBuilder_ = null;
            points_ = other.points_;
            bitField0_ = (bitField0_ & ~0x00000001);
            pointsBuilder_ =
              FaceLandmark.alwaysUseFieldBuilders ?
                 getPointsFieldBuilder() : null;
          } else {
            // A non-empty field builder keeps its entries and gets the other's elements appended
            // after them.
            pointsBuilder_.addAllMessages(other.points_);
          }
        }
      }
      if (other.getPointBytes() != ByteString.EMPTY) {
        setPointBytes(other.getPointBytes());
      }
      if (other.getFlippedPointBytes() != ByteString.EMPTY) {
        setFlippedPointBytes(other.getFlippedPointBytes());
      }
      if (pointsOtherBuilder_ == null) {
        if (!other.pointsOther_.isEmpty()) {
          // Same adopt-or-append rule as for points_, using bit 0x2.
          if (pointsOther_.isEmpty()) {
            pointsOther_ = other.pointsOther_;
            bitField0_ = (bitField0_ & ~0x00000002);
          } else {
            ensurePointsOtherIsMutable();
            pointsOther_.addAll(other.pointsOther_);
          }
          onChanged();
        }
      } else {
        if (!other.pointsOther_.isEmpty()) {
          if (pointsOtherBuilder_.isEmpty()) {
            pointsOtherBuilder_.dispose();
            pointsOtherBuilder_ = null;
            pointsOther_ = other.pointsOther_;
            bitField0_ = (bitField0_ & ~0x00000002);
            pointsOtherBuilder_ =
              FaceLandmark.alwaysUseFieldBuilders ?
                 getPointsOtherFieldBuilder() : null;
          } else {
            pointsOtherBuilder_.addAllMessages(other.pointsOther_);
          }
        }
      }
      if (other.getExtraPointBytes() != ByteString.EMPTY) {
        setExtraPointBytes(other.getExtraPointBytes());
      }
      if (other.getFlippedExtraPointBytes() != ByteString.EMPTY) {
        setFlippedExtraPointBytes(other.getFlippedExtraPointBytes());
      }
      // Unknown fields from the other message are combined with this builder's own instead of
      // replacing them.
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
      FaceLandmark parsedMessage = null;
      try {
        // Parses a whole message first and merges it afterwards, so a read that fails still merges
        // every field decoded before the failure.
        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        parsedMessage = (FaceLandmark) e.getUnfinishedMessage();
        // The partial message is kept from the exception, and the finally block merges it before
        // the exception leaves this method.
        throw e.unwrapIOException();
      } finally {
        if (parsedMessage != null) {
          mergeFaceLandmark(parsedMessage);
        }
      }
      return this;
    }
    /**
     * Bit 0x1 means points_ is a private mutable ArrayList owned by this builder, and bit 0x2
     * means the same for pointsOther_; a clear bit means the list may be shared and must be copied
     * before any change.
     */
    private int bitField0_;

    private java.util.List<Point> points_ =
      java.util.Collections.emptyList();
    private void ensurePointsIsMutable() {
      // Copies the list only once; later calls see the bit and keep the existing copy.
      if (!((bitField0_ & 0x00000001) != 0)) {
        points_ = new java.util.ArrayList<Point>(points_);
        bitField0_ |= 0x00000001;
       }
    }

    /**
     * Stays null until getPointsFieldBuilder runs; after that it holds the points and points_ is
     * null.
     */
    private RepeatedFieldBuilderV3<
        Point, Point.Builder, PointOrBuilder> pointsBuilder_;

    // Hands the plain list over to a field builder; the list is dropped afterwards.
    private RepeatedFieldBuilderV3<
        Point, Point.Builder, PointOrBuilder>
        getPointsFieldBuilder() {
      if (pointsBuilder_ == null) {
        // The second argument tells the field builder whether the passed list is already a private
        // copy it may change in place.
        pointsBuilder_ = new RepeatedFieldBuilderV3<>(
                points_,
                ((bitField0_ & 0x00000001) != 0),
                getParentForChildren(),
                isClean());
        points_ = null;
      }
      return pointsBuilder_;
    }

    public Builder setPointBytes(ByteString value) {
      // Null is refused; to reset the field, set ByteString.EMPTY, which writeTo then leaves out.
      if (value == null) {
        throw new NullPointerException();
      }

      pointBytes_ = value;
      // onChanged tells a parent builder, if there is one, that this builder's content has
      // changed.
      onChanged();
      return this;
    }

    private ByteString pointBytes_ = ByteString.EMPTY;

    public Builder setFlippedPointBytes(ByteString value) {
      if (value == null) {
        throw new NullPointerException();
      }

      flippedPointBytes_ = value;
      onChanged();
      return this;
    }

    private ByteString flippedPointBytes_ = ByteString.EMPTY;

    private java.util.List<Point3D> pointsOther_ =
      java.util.Collections.emptyList();
    private void ensurePointsOtherIsMutable() {
      // Copy-on-write for pointsOther_, set up the same way as ensurePointsIsMutable with bit 0x2.
      if (!((bitField0_ & 0x00000002) != 0)) {
        pointsOther_ = new java.util.ArrayList<Point3D>(pointsOther_);
        bitField0_ |= 0x00000002;
       }
    }

    private RepeatedFieldBuilderV3<
        Point3D, Point3D.Builder, Point3DOrBuilder> pointsOtherBuilder_;

    // Hands the plain list over to a field builder; the list is dropped afterwards.
    private RepeatedFieldBuilderV3<
        Point3D, Point3D.Builder, Point3DOrBuilder>
        getPointsOtherFieldBuilder() {
      if (pointsOtherBuilder_ == null) {
        // The field builder takes over pointsOther_, and the plain field is set to null so only
        // one copy stays live.
        pointsOtherBuilder_ = new RepeatedFieldBuilderV3<>(
                pointsOther_,
                ((bitField0_ & 0x00000002) != 0),
                getParentForChildren(),
                isClean());
        pointsOther_ = null;
      }
      return pointsOtherBuilder_;
    }

    public Builder setExtraPointBytes(ByteString value) {
      // Same null check and change notice as the other byte-field setters.
      if (value == null) {
        throw new NullPointerException();
      }

      extraPointBytes_ = value;
      onChanged();
      return this;
    }

    private ByteString extraPointBytes_ = ByteString.EMPTY;

    public Builder setFlippedExtraPointBytes(ByteString value) {
      if (value == null) {
        throw new NullPointerException();
      }

      flippedExtraPointBytes_ = value;
      onChanged();
      return this;
    }

    private ByteString flippedExtraPointBytes_ = ByteString.EMPTY;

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

  @Override
  public FaceLandmark getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

  /**
   * Created once when the class loads, with all fields empty; newBuilder, toBuilder and
   * mergeFaceLandmark all compare against or start from this instance.
   */
  private static final FaceLandmark DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new FaceLandmark();
  }

  public static FaceLandmark getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static final Parser<FaceLandmark>
      PARSER = new AbstractParser<FaceLandmark>() {
    @Override
    @SuppressWarnings({"deprecation"})
    public FaceLandmark parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
        // Returns the message even when it is partly read, because the constructor attaches it to
        // any parse exception it throws.
        return new FaceLandmark(input, extensionRegistry);
    }
  };

  public static Parser<FaceLandmark> parser() {
    return PARSER;
  }

  @Override
  public Parser<FaceLandmark> getParserForType() {
    return PARSER;
  }

}
