/*
 * Holds one detected face as an immutable protobuf message: three float scalars, two Rect
 * submessages, a FacePose, a FaceLandmark and a raw gender enum number. Bytes come in through the
 * static parseFrom and parseDelimitedFrom methods. All of them go through PARSER to the private
 * stream constructor, which reads the input tag by tag. Bytes go out through writeTo, and
 * getSerializedSize follows the same skip rules and caches its result. Values change only through
 * the nested Builder, which collects fields or merges other messages and then copies them into a
 * new instance in buildPartial. Unknown fields are kept, so they survive a parse-and-write round
 * trip.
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
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;

/**
 * Protobuf message describing a detected face.
 */
public  final class FaceData extends
        GeneratedMessageV3 implements
        FaceDataOrBuilder {
    private static final long serialVersionUID = 0L;
    // Use FaceData.newBuilder() to construct.
    private FaceData(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
    }
    /**
     * Leaves the floats at 0 and the submessage fields at null, which the hasX methods read as
     * absent. DEFAULT_INSTANCE, newInstance and the parsing constructor all start from this state.
     */
    private FaceData() {
        gender_ = 0;
    }

    /**
     * Lets the protobuf runtime create an empty instance reflectively; it starts in the same state
     * as the no-argument constructor.
     */
    @Override
    @SuppressWarnings({"unused"})
    protected Object newInstance(
            UnusedPrivateParameter unused) {
        return new FaceData();
    }

    @Override
    public final UnknownFieldSet
    getUnknownFields() {
        return this.unknownFields;
    }
    /**
     * Parses one message from the stream until it reaches the end of input or an end-group tag. A
     * field that appears more than once is handled by the protobuf rules: the last scalar wins,
     * and repeated submessages are merged. Any failure still leaves a partly filled instance
     * attached to the thrown exception.
     */
    private FaceData(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        this();
        // A null registry is rejected before anything is read, so no partial message is attached
        // in this case.
        if (extensionRegistry == null) {
            throw new NullPointerException();
        }
        UnknownFieldSet.Builder unknownFields =
                UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                // A tag packs the field number and the wire type as (number << 3) | type. readTag
                // returns 0 at the end of input, which ends the loop through case 0.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    // Tags that match no case are stored in unknownFields instead of being
                    // dropped. parseUnknownField returns false on an end-group tag, which also
                    // stops the loop.
                    default: {
                        if (!parseUnknownField(
                                input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                    // 13 is (1 << 3) | 5, meaning field 1 with the 4-byte fixed32 wire type used
                    // for float. 21 and 29 follow the same pattern for fields 2 and 3.
                    case 13: {

                        trackId_ = input.readFloat();
                        break;
                    }
                    case 21: {

                        index_ = input.readFloat();
                        break;
                    }
                    case 29: {

                        confidence_ = input.readFloat();
                        break;
                    }
                    // 34 is (4 << 3) | 2, meaning field 4 length-delimited. If rect was already
                    // read earlier in the same input, the new bytes are merged into it field by
                    // field instead of replacing it.
                    case 34: {
                        Rect.Builder subBuilder = null;
                        if (rect_ != null) {
                            subBuilder = rect_.toBuilder();
                        }
                        rect_ = input.readMessage(Rect.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeRect(rect_);
                            rect_ = subBuilder.buildPartial();
                        }

                        break;
                    }
                    // 42 is (5 << 3) | 2; a repeated pose occurrence is merged into the earlier
                    // one, as with rect.
                    case 42: {
                        FacePose.FacePoseBuilder subBuilder = null;
                        if (pose_ != null) {
                            subBuilder = pose_.toBuilder();
                        }
                        pose_ = input.readMessage(FacePose.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFacePose(pose_);
                            pose_ = subBuilder.buildPartial();
                        }

                        break;
                    }
                    // 50 is (6 << 3) | 2; a repeated landmark occurrence is merged the same way.
                    case 50: {
                        FaceLandmark.Builder subBuilder = null;
                        if (landmark_ != null) {
                            subBuilder = landmark_.toBuilder();
                        }
                        landmark_ = input.readMessage(FaceLandmark.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFaceLandmark(landmark_);
                            landmark_ = subBuilder.buildPartial();
                        }

                        break;
                    }
                    // 58 is (7 << 3) | 2, the second Rect field; it is merged independently of
                    // rect.
                    case 58: {
                        Rect.Builder subBuilder = null;
                        if (originalRect_ != null) {
                            subBuilder = originalRect_.toBuilder();
                        }
                        originalRect_ = input.readMessage(Rect.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeRect(originalRect_);
                            originalRect_ = subBuilder.buildPartial();
                        }

                        break;
                    }
                    // 64 is (8 << 3) | 0, a varint. The raw number is stored without checking it
                    // against Gender, so getGenderValue returns it unchanged, and getGender maps
                    // an unknown number to UNRECOGNIZED.
                    case 64: {
                        int rawValue = input.readEnum();

                        gender_ = rawValue;
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaches the fields read so far, so Builder.mergeFrom can still merge them before it
            // rethrows.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Other stream errors are wrapped so that callers of PARSER see only
            // InvalidProtocolBufferException, again carrying the partial message.
            throw new InvalidProtocolBufferException(
                    e).setUnfinishedMessage(this);
        } finally {
            // Runs on success and on failure, so even a partially parsed instance has its unknown
            // fields set.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }
    /**
     * Schema descriptor held in ModelsProto; reflection, hashCode and the Builder all read it.
     */
    public static final Descriptors.Descriptor
    getDescriptor() {
        return ModelsProto.internal_static_kuaishou_model_FaceData_descriptor;
    }

    /**
     * Binds descriptor fields to this class and Builder for reflective access; the table is
     * initialized lazily on first use.
     */
    @Override
    protected GeneratedMessageV3.FieldAccessorTable
    internalGetFieldAccessorTable() {
        return ModelsProto.internal_static_kuaishou_model_FaceData_fieldAccessorTable
                .ensureFieldAccessorsInitialized(
                        FaceData.class, Builder.class);
    }

    public static final int TRACK_ID_FIELD_NUMBER = 1;
    /**
     * Proto3 scalar with no presence: 0 means unset, and a 0 value is never written.
     */
    private float trackId_;
    /**
     * <code>float track_id = 1;</code>
     */
    public float getTrackId() {
        return trackId_;
    }

    public static final int INDEX_FIELD_NUMBER = 2;
    private float index_;
    /**
     * <code>float index = 2;</code>
     */
    public float getIndex() {
        return index_;
    }

    public static final int CONFIDENCE_FIELD_NUMBER = 3;
    private float confidence_;
    /**
     * <code>float confidence = 3;</code>
     */
    public float getConfidence() {
        return confidence_;
    }

    public static final int RECT_FIELD_NUMBER = 4;
    /**
     * Null marks an absent field; getRect substitutes the shared default instance, so callers
     * never receive null.
     */
    private Rect rect_;
    public boolean hasRect() {
        return rect_ != null;
    }
    public Rect getRect() {
        return rect_ == null ? Rect.getDefaultInstance() : rect_;
    }
    /**
     * Returns the immutable message itself, because a built message has no live sub-builder.
     */
    public RectOrBuilder getRectOrBuilder() {
        return getRect();
    }

    public static final int POSE_FIELD_NUMBER = 5;
    private FacePose pose_;
    public boolean hasPose() {
        return pose_ != null;
    }
    public FacePose getPose() {
        return pose_ == null ? FacePose.getDefaultInstance() : pose_;
    }
    public FacePoseOrBuilder
    getPoseOrBuilder() {
        return getPose();
    }

    public static final int LANDMARK_FIELD_NUMBER = 6;
    private FaceLandmark landmark_;
    public boolean hasLandmark() {
        return landmark_ != null;
    }
    public FaceLandmark getLandmark() {
        return landmark_ == null ? FaceLandmark.getDefaultInstance() : landmark_;
    }
    public FaceLandmarkOrBuilder
    getLandmarkOrBuilder() {
        return getLandmark();
    }

    public static final int ORIGINAL_RECT_FIELD_NUMBER = 7;
    private Rect originalRect_;
    public boolean hasOriginalRect() {
        return originalRect_ != null;
    }
    public Rect getOriginalRect() {
        return originalRect_ == null ? Rect.getDefaultInstance() : originalRect_;
    }
    public RectOrBuilder getOriginalRectOrBuilder() {
        return getOriginalRect();
    }

    public static final int GENDER_FIELD_NUMBER = 8;
    /**
     * Raw enum number, kept even when it matches no Gender constant.
     */
    private int gender_;
    public int getGenderValue() {
        return gender_;
    }
    /**
     * Unknown enum numbers map to {@code Gender.UNRECOGNIZED}.
     */
    public Gender getGender() {
        Gender result = Gender.valueOf(gender_);
        return result == null ? Gender.UNRECOGNIZED : result;
    }

    /**
     * Cache with three states: -1 means not yet computed, 1 means initialized, 0 means not
     * initialized. No field is checked, so the first call stores 1 and every call returns true.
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
     * Writes the fields in ascending field-number order and skips default values. The sizes
     * computed in getSerializedSize must match exactly what is written here.
     */
    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        // In Java, -0.0F == 0F is true, so a negative zero is skipped too and reads back as 0.
        if (trackId_ != 0F) {
            output.writeFloat(1, trackId_);
        }
        if (index_ != 0F) {
            output.writeFloat(2, index_);
        }
        if (confidence_ != 0F) {
            output.writeFloat(3, confidence_);
        }
        if (rect_ != null) {
            output.writeMessage(4, getRect());
        }
        if (pose_ != null) {
            output.writeMessage(5, getPose());
        }
        if (landmark_ != null) {
            output.writeMessage(6, getLandmark());
        }
        if (originalRect_ != null) {
            output.writeMessage(7, getOriginalRect());
        }
        // A gender equal to kGenderUnknown's number is treated as the default and omitted.
        if (gender_ != Gender.kGenderUnknown.getNumber()) {
            output.writeEnum(8, gender_);
        }
        // Unknown fields from parsing are written last, so data this schema does not know passes
        // through unchanged.
        unknownFields.writeTo(output);
    }

    /**
     * Result is cached in memoizedSize, where -1 means not yet computed; this is valid because the
     * message never changes after it is built. For example, a message with only trackId = 1.5F
     * costs 1 tag byte plus 4 float bytes, which is 5.
     */
    @Override
    public int getSerializedSize() {
        int size = memoizedSize;
        if (size != -1) return size;

        size = 0;
        if (trackId_ != 0F) {
            size += CodedOutputStream
                    .computeFloatSize(1, trackId_);
        }
        if (index_ != 0F) {
            size += CodedOutputStream
                    .computeFloatSize(2, index_);
        }
        if (confidence_ != 0F) {
            size += CodedOutputStream
                    .computeFloatSize(3, confidence_);
        }
        // Includes the tag, the varint length prefix and the submessage's own serialized size.
        if (rect_ != null) {
            size += CodedOutputStream
                    .computeMessageSize(4, getRect());
        }
        if (pose_ != null) {
            size += CodedOutputStream
                    .computeMessageSize(5, getPose());
        }
        if (landmark_ != null) {
            size += CodedOutputStream
                    .computeMessageSize(6, getLandmark());
        }
        if (originalRect_ != null) {
            size += CodedOutputStream
                    .computeMessageSize(7, getOriginalRect());
        }
        if (gender_ != Gender.kGenderUnknown.getNumber()) {
            size += CodedOutputStream
                    .computeEnumSize(8, gender_);
        }
        // Adds the bytes of the kept unknown fields, since writeTo appends them as well.
        size += unknownFields.getSerializedSize();
        memoizedSize = size;
        return size;
    }

    /**
     * Compares field by field with the same presence rules that serialization uses, including
     * unknown fields.
     */
    @Override
    public boolean equals(final Object obj) {
        if (obj == this) {
            return true;
        }
        // A non-FaceData object goes to the superclass's descriptor-based comparison.
        if (!(obj instanceof FaceData)) {
            return super.equals(obj);
        }
        FaceData other = (FaceData) obj;

        // Compares bit patterns, so NaN equals NaN and 0.0F differs from -0.0F, which stays
        // consistent with hashCode.
        if (Float.floatToIntBits(getTrackId())
                != Float.floatToIntBits(
                other.getTrackId())) return false;
        if (Float.floatToIntBits(getIndex())
                != Float.floatToIntBits(
                other.getIndex())) return false;
        if (Float.floatToIntBits(getConfidence())
                != Float.floatToIntBits(
                other.getConfidence())) return false;
        // Presence is compared first, so an absent rect is not equal to an explicitly set empty
        // Rect.
        if (hasRect() != other.hasRect()) return false;
        if (hasRect()) {
            if (!getRect()
                    .equals(other.getRect())) return false;
        }
        if (hasPose() != other.hasPose()) return false;
        if (hasPose()) {
            if (!getPose()
                    .equals(other.getPose())) return false;
        }
        if (hasLandmark() != other.hasLandmark()) return false;
        if (hasLandmark()) {
            if (!getLandmark()
                    .equals(other.getLandmark())) return false;
        }
        if (hasOriginalRect() != other.hasOriginalRect()) return false;
        if (hasOriginalRect()) {
            if (!getOriginalRect()
                    .equals(other.getOriginalRect())) return false;
        }
        // Compares raw numbers, so two different unrecognized gender values are not equal.
        if (gender_ != other.gender_) return false;
        if (!unknownFields.equals(other.unknownFields)) return false;
        return true;
    }

    /**
     * Follows the same field and presence rules as equals, so equal messages hash alike.
     */
    @Override
    public int hashCode() {
        // Zero means not yet computed, so a message whose hash really is 0 is recomputed on every
        // call.
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        // Each field adds 37*hash + fieldNumber and then 53*hash + value. For example, trackId 0F
        // adds field number 1 and then floatToIntBits(0F) = 0.
        int hash = 41;
        hash = (19 * hash) + getDescriptor().hashCode();
        hash = (37 * hash) + TRACK_ID_FIELD_NUMBER;
        hash = (53 * hash) + Float.floatToIntBits(
                getTrackId());
        hash = (37 * hash) + INDEX_FIELD_NUMBER;
        hash = (53 * hash) + Float.floatToIntBits(
                getIndex());
        hash = (37 * hash) + CONFIDENCE_FIELD_NUMBER;
        hash = (53 * hash) + Float.floatToIntBits(
                getConfidence());
        // Only present submessages contribute, which matches the presence check in equals.
        if (hasRect()) {
            hash = (37 * hash) + RECT_FIELD_NUMBER;
            hash = (53 * hash) + getRect().hashCode();
        }
        if (hasPose()) {
            hash = (37 * hash) + POSE_FIELD_NUMBER;
            hash = (53 * hash) + getPose().hashCode();
        }
        if (hasLandmark()) {
            hash = (37 * hash) + LANDMARK_FIELD_NUMBER;
            hash = (53 * hash) + getLandmark().hashCode();
        }
        if (hasOriginalRect()) {
            hash = (37 * hash) + ORIGINAL_RECT_FIELD_NUMBER;
            hash = (53 * hash) + getOriginalRect().hashCode();
        }
        hash = (37 * hash) + GENDER_FIELD_NUMBER;
        hash = (53 * hash) + gender_;
        hash = (29 * hash) + unknownFields.hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    /**
     * Every byte-based overload hands off to PARSER, which throws InvalidProtocolBufferException
     * on malformed input.
     */
    public static FaceData parseFrom(
            java.nio.ByteBuffer data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static FaceData parseFrom(
            java.nio.ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static FaceData parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static FaceData parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static FaceData parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static FaceData parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    /**
     * The stream overloads go through parseWithIOException, so they can throw a plain IOException
     * from the stream itself.
     */
    public static FaceData parseFrom(java.io.InputStream input)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }
    public static FaceData parseFrom(
            java.io.InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }
    /**
     * Reads a varint length prefix first and then only that many bytes, so several messages can be
     * read one after another from one stream.
     */
    public static FaceData parseDelimitedFrom(java.io.InputStream input)
            throws IOException {
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input);
    }
    public static FaceData parseDelimitedFrom(
            java.io.InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    public static FaceData parseFrom(
            CodedInputStream input)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }
    public static FaceData parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public Builder newBuilderForType() {
        return newBuilder();
    }
    /**
     * Starts from the empty default instance, which toBuilder turns into a fresh Builder.
     */
    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }
    /**
     * Copies the prototype's non-default fields into a fresh builder through mergeFaceData.
     */
    public static Builder newBuilder(FaceData prototype) {
        return DEFAULT_INSTANCE.toBuilder().mergeFaceData(prototype);
    }
    /**
     * For the default instance there is nothing to merge, so a bare Builder is returned.
     */
    @Override
    public Builder toBuilder() {
        return this == DEFAULT_INSTANCE
                ? new Builder() : new Builder().mergeFaceData(this);
    }

    /**
     * Creates a builder that reports changes to a parent builder, for use when this message is
     * nested inside another.
     */
    @Override
    protected Builder newBuilderForType(
            GeneratedMessageV3.BuilderParent parent) {
        Builder builder = new Builder(parent);
        return builder;
    }
    /**
     * Builder for {@link FaceData}.
     */
    public static final class Builder extends
            GeneratedMessageV3.Builder<Builder> implements
            FaceDataOrBuilder {
        /**
         * Same accessor table as the message class, used for reflective get and set calls on the
         * builder.
         */
        @Override
        protected GeneratedMessageV3.FieldAccessorTable
        internalGetFieldAccessorTable() {
            return ModelsProto.internal_static_kuaishou_model_FaceData_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            FaceData.class, Builder.class);
        }

        // Construct using FaceData.newBuilder()
        private Builder() {
            maybeForceBuilderInitialization();
        }

        private Builder(
                GeneratedMessageV3.BuilderParent parent) {
            super(parent);
            maybeForceBuilderInitialization();
        }
        private void maybeForceBuilderInitialization() {
            if (FaceData.alwaysUseFieldBuilders) {
            }
        }
        /**
         * Resets every field to the state of the no-argument constructor, including the gender
         * number 0, and drops unknown fields through super.clear.
         */
        @Override
        public Builder clear() {
            super.clear();
            trackId_ = 0F;

            index_ = 0F;

            confidence_ = 0F;

            // Drops any nested builder too, so buildPartial falls back to the now-null field and
            // reports the field as absent.
            if (rectBuilder_ == null) {
                rect_ = null;
            } else {
                rect_ = null;
                rectBuilder_ = null;
            }
            if (poseBuilder_ == null) {
                pose_ = null;
            } else {
                pose_ = null;
                poseBuilder_ = null;
            }
            if (landmarkBuilder_ == null) {
                landmark_ = null;
            } else {
                landmark_ = null;
                landmarkBuilder_ = null;
            }
            if (originalRectBuilder_ == null) {
                originalRect_ = null;
            } else {
                originalRect_ = null;
                originalRectBuilder_ = null;
            }
            gender_ = 0;

            return this;
        }

        @Override
        public Descriptors.Descriptor
        getDescriptorForType() {
            return ModelsProto.internal_static_kuaishou_model_FaceData_descriptor;
        }

        @Override
        public FaceData getDefaultInstanceForType() {
            return FaceData.getDefaultInstance();
        }

        /**
         * isInitialized always returns true here, so build never throws and gives the same result
         * as buildPartial.
         */
        @Override
        public FaceData build() {
            FaceData result = buildPartial();
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            }
            return result;
        }

        /**
         * For each submessage, a nested builder wins over the stored field when one exists.
         * onBuilt tells the builder that a message has been produced from it.
         */
        @Override
        public FaceData buildPartial() {
            FaceData result = new FaceData(this);
            result.trackId_ = trackId_;
            result.index_ = index_;
            result.confidence_ = confidence_;
            if (rectBuilder_ == null) {
                result.rect_ = rect_;
            } else {
                result.rect_ = rectBuilder_.build();
            }
            if (poseBuilder_ == null) {
                result.pose_ = pose_;
            } else {
                result.pose_ = poseBuilder_.build();
            }
            if (landmarkBuilder_ == null) {
                result.landmark_ = landmark_;
            } else {
                result.landmark_ = landmarkBuilder_.build();
            }
            if (originalRectBuilder_ == null) {
                result.originalRect_ = originalRect_;
            } else {
                result.originalRect_ = originalRectBuilder_.build();
            }
            result.gender_ = gender_;
            onBuilt();
            return result;
        }

        /**
         * This and the following overrides only narrow the return type to Builder so that calls
         * can be chained.
         */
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
        /**
         * Uses the typed fast path for FaceData; any other message is merged reflectively by the
         * superclass through descriptors.
         */
        @Override
        public Builder mergeFrom(Message other) {
            if (other instanceof FaceData) {
                return mergeFaceData((FaceData)other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        /**
         * Proto3 merge: a scalar is copied only when it is non-default, a submessage is merged
         * recursively, and unknown fields are appended. For example, with this.trackId = 2 and
         * other.trackId = 0, the value stays 2; with other.confidence = 0.8, confidence becomes
         * 0.8.
         */
        public Builder mergeFaceData(FaceData other) {
            // The identity check skips the work, since every field of the default instance is
            // unset.
            if (other == FaceData.getDefaultInstance()) return this;
            if (other.getTrackId() != 0F) {
                setTrackId(other.getTrackId());
            }
            if (other.getIndex() != 0F) {
                setIndex(other.getIndex());
            }
            if (other.getConfidence() != 0F) {
                setConfidence(other.getConfidence());
            }
            if (other.hasRect()) {
                mergeRect(other.getRect());
            }
            if (other.hasPose()) {
                mergePose(other.getPose());
            }
            if (other.hasLandmark()) {
                mergeLandmark(other.getLandmark());
            }
            if (other.hasOriginalRect()) {
                mergeOriginalRect(other.getOriginalRect());
            }
            // Gender 0 counts as unset here, so it never overwrites a gender value the builder
            // already holds.
            if (other.gender_ != 0) {
                setGenderValue(other.getGenderValue());
            }
            this.mergeUnknownFields(other.unknownFields);
            onChanged();
            return this;
        }

        @Override
        public final boolean isInitialized() {
            return true;
        }

        /**
         * Merges whatever was parsed even if parsing fails partway, and then rethrows the original
         * error.
         */
        @Override
        public Builder mergeFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            FaceData parsedMessage = null;
            try {
                parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                // Recovers the partial message from the exception, so the finally block can merge
                // the fields read before the error.
                parsedMessage = (FaceData) e.getUnfinishedMessage();
                // Rethrows the underlying IOException when the parse error came from the stream
                // rather than from bad bytes.
                throw e.unwrapIOException();
            } finally {
                if (parsedMessage != null) {
                    mergeFaceData(parsedMessage);
                }
            }
            return this;
        }

        /**
         * The builder's scalar fields mirror the message's fields, and buildPartial copies them
         * directly.
         */
        private float trackId_ ;
        /**
         * Takes any float, NaN included; a value of 0 makes writeTo omit the field.
         */
        public Builder setTrackId(float value) {

            trackId_ = value;
            onChanged();
            return this;
        }

        private float index_ ;
        public Builder setIndex(float value) {

            index_ = value;
            onChanged();
            return this;
        }

        private float confidence_ ;
        public Builder setConfidence(float value) {

            confidence_ = value;
            onChanged();
            return this;
        }

        /**
         * The current rect value. When rectBuilder_ is non-null, buildPartial builds from it and
         * ignores this field.
         */
        private Rect rect_;
        private SingleFieldBuilderV3<
                Rect, Rect.Builder, RectOrBuilder> rectBuilder_;
        /**
         * When a rect is already present, the two are merged field by field into a new Rect;
         * otherwise value becomes the field as is.
         */
        public Builder mergeRect(Rect value) {
            if (rectBuilder_ == null) {
                if (rect_ != null) {
                    rect_ =
                            Rect.newBuilder(rect_).mergeRect(value).buildPartial();
                } else {
                    rect_ = value;
                }
                onChanged();
            } else {
                rectBuilder_.mergeFrom(value);
            }

            return this;
        }

        private FacePose pose_;
        private SingleFieldBuilderV3<
                FacePose, FacePose.FacePoseBuilder, FacePoseOrBuilder> poseBuilder_;
        /**
         * Same merge rule as mergeRect, using FacePose's builder for the field-wise merge.
         */
        public Builder mergePose(FacePose value) {
            if (poseBuilder_ == null) {
                if (pose_ != null) {
                    pose_ =
                            FacePose.newBuilder(pose_).mergeFacePose(value).buildPartial();
                } else {
                    pose_ = value;
                }
                onChanged();
            } else {
                poseBuilder_.mergeFrom(value);
            }

            return this;
        }

        private FaceLandmark landmark_;
        private SingleFieldBuilderV3<
                FaceLandmark, FaceLandmark.Builder, FaceLandmarkOrBuilder> landmarkBuilder_;
        /**
         * Same merge rule, using FaceLandmark's builder.
         */
        public Builder mergeLandmark(FaceLandmark value) {
            if (landmarkBuilder_ == null) {
                if (landmark_ != null) {
                    landmark_ =
                            FaceLandmark.newBuilder(landmark_).mergeFaceLandmark(value).buildPartial();
                } else {
                    landmark_ = value;
                }
                onChanged();
            } else {
                landmarkBuilder_.mergeFrom(value);
            }

            return this;
        }

        private Rect originalRect_;
        private SingleFieldBuilderV3<
                Rect, Rect.Builder, RectOrBuilder> originalRectBuilder_;
        /**
         * Same merge rule as mergeRect, kept separate because originalRect is its own field.
         */
        public Builder mergeOriginalRect(Rect value) {
            if (originalRectBuilder_ == null) {
                if (originalRect_ != null) {
                    originalRect_ =
                            Rect.newBuilder(originalRect_).mergeRect(value).buildPartial();
                } else {
                    originalRect_ = value;
                }
                onChanged();
            } else {
                originalRectBuilder_.mergeFrom(value);
            }

            return this;
        }

        /**
         * 0 is the unset value, and it matches the gender the no-argument constructor gives a
         * message.
         */
        private int gender_ = 0;
        /**
         * Stores any int unchecked; a number that matches no constant later reads as UNRECOGNIZED
         * through getGender.
         */
        public Builder setGenderValue(int value) {

            gender_ = value;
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

    /**
     * Shared empty message returned for absent FaceData values, and the starting point for
     * newBuilder.
     */
    private static final FaceData DEFAULT_INSTANCE;
    static {
        DEFAULT_INSTANCE = new FaceData();
    }

    public static FaceData getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * The single parser behind every parseFrom overload and Builder.mergeFrom. It builds each
     * message through the private stream constructor.
     */
    private static final Parser<FaceData>
            PARSER = new AbstractParser<FaceData>() {
        @Override
        public FaceData parsePartialFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return new FaceData(input, extensionRegistry);
        }
    };

    /**
     * Gives other messages access to this parser, for example when they read a FaceData
     * submessage.
     */
    public static Parser<FaceData> parser() {
        return PARSER;
    }

    @Override
    public Parser<FaceData> getParserForType() {
        return PARSER;
    }

    @Override
    public FaceData getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

}
