/*
 * Holds one Transform message: nine scalar fields (a rotation, two flip flags, two unsigned scaled
 * sizes and four float crop values) that move between byte form and Java objects using the
 * protocol buffers runtime. Bytes come in through the static parseFrom methods, which all reach
 * PARSER and the private stream constructor; bytes go out through writeTo, whose length
 * getSerializedSize works out and caches. A Transform cannot be changed once built, so edits go
 * through TransformBuilder: newBuilder or toBuilder, then the setters or merge methods, then build
 * or buildPartial to copy the values into a new instance. Field lookup by reflection uses the
 * descriptor and accessor table held in ModelsProto.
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
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;

/**
 * An immutable message with no has-bits: a field that is zero, false or 0F cannot be told apart
 * from one that was never set, because writeTo leaves it out and mergeTransform does not copy it.
 */
public final class Transform extends
        GeneratedMessageV3 implements
        TransformOrBuilder {
    private static final long serialVersionUID = 0L;
    // Use Transform.newBuilder() to construct.
    private Transform(GeneratedMessageV3.Builder<?> builder) {
        // The builder supplies only base state here; buildPartial copies each field value into the
        // new instance straight after this call.
        super(builder);
    }

    /**
     * Leaves every field at its Java default of zero or false, which is exactly the proto default,
     * so DEFAULT_INSTANCE and freshly parsed messages start out empty.
     */
    private Transform() {
    }

    @Override
    @SuppressWarnings({"unused"})
    protected Object newInstance(
            UnusedPrivateParameter unused) {
        return new Transform();
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        // Holds every field read from the stream that did not match a known tag, so writeTo can
        // write it back out unchanged.
        return this.unknownFields;
    }

    private Transform(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Runs the no-arg constructor first so that any field missing from the input keeps its
        // default value.
        this();
        // Fails fast on a null registry, before any bytes are read, instead of failing part way
        // through parsing.
        if (extensionRegistry == null) {
            throw new NullPointerException();
        }
        UnknownFieldSet.Builder unknownFields =
                UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            // Reads one tag per pass, and each tag equals fieldNumber << 3 | wireType. For
            // example, the bytes 08 5A give tag 8 (field 1, varint) and then rotation 90. If a
            // field appears twice, the later value overwrites the earlier one.
            while (!done) {
                int tag = input.readTag();
                switch (tag) {
                    // A tag of 0 means the input ended, or a nested message ended on a limit, so
                    // the loop stops cleanly.
                    case 0:
                        done = true;
                        break;
                    case 8: {

                        // int32 read as a varint, so a negative rotation arrives sign-extended and
                        // comes out as the same negative int.
                        rotation_ = input.readInt32();
                        break;
                    }
                    case 16: {

                        mirror_ = input.readBool();
                        break;
                    }
                    case 24: {

                        verticalFlip_ = input.readBool();
                        break;
                    }
                    case 32: {

                        // The unsigned 32-bit value is stored in a Java int, so a width of 2^31 or
                        // more reads back as a negative number.
                        scaledWidth_ = input.readUInt32();
                        break;
                    }
                    case 40: {

                        scaledHeight_ = input.readUInt32();
                        break;
                    }
                    // 53 is (6 << 3) | 5, where wire type 5 is a fixed 4-byte float. The tags 61,
                    // 69 and 77 follow the same pattern for fields 7, 8 and 9.
                    case 53: {

                        cropWidthFrac_ = input.readFloat();
                        break;
                    }
                    case 61: {

                        cropHeightFrac_ = input.readFloat();
                        break;
                    }
                    case 69: {

                        cropXFrac_ = input.readFloat();
                        break;
                    }
                    case 77: {

                        cropYFrac_ = input.readFloat();
                        break;
                    }
                    // This catches any tag not matched above, including a known field number sent
                    // with a different wire type (for example, field 6 as a varint, tag 48).
                    // parseUnknownField either stores it in unknownFields or returns false, and
                    // false ends the loop.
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
            // Attaches the partly filled message so callers can recover the fields read before the
            // error.
            throw e.setUnfinishedMessage(this);
        } catch (java.io.IOException e) {
            // Plain I/O failures are wrapped so every parse error reaches callers as
            // InvalidProtocolBufferException, still carrying the partial message.
            throw new InvalidProtocolBufferException(
                    e).setUnfinishedMessage(this);
        } finally {
            // Runs on success and on failure alike, so even an unfinished message holds the
            // unknown fields gathered so far.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    public static final Descriptors.Descriptor
    getDescriptor() {
        return ModelsProto.internal_static_kuaishou_model_Transform_descriptor;
    }

    @Override
    protected FieldAccessorTable
    internalGetFieldAccessorTable() {
        // Binds the descriptor's fields to this class's getters and the builder's setters.
        // Reflective calls such as setField depend on this table.
        return ModelsProto.internal_static_kuaishou_model_Transform_fieldAccessorTable
                .ensureFieldAccessorsInitialized(
                        Transform.class, TransformBuilder.class);
    }

    /**
     * Each *_FIELD_NUMBER constant is the proto field number used in tags, in writeTo and in
     * hashCode. Changing one breaks compatibility with bytes already written.
     */
    public static final int ROTATION_FIELD_NUMBER = 1;
    private int rotation_;

    public int getRotation() {
        return rotation_;
    }

    public static final int MIRROR_FIELD_NUMBER = 2;
    private boolean mirror_;

    public boolean getMirror() {
        return mirror_;
    }

    public static final int VERTICAL_FLIP_FIELD_NUMBER = 3;
    private boolean verticalFlip_;

    public boolean getVerticalFlip() {
        return verticalFlip_;
    }

    public static final int SCALED_WIDTH_FIELD_NUMBER = 4;
    private int scaledWidth_;

    public int getScaledWidth() {
        return scaledWidth_;
    }

    public static final int SCALED_HEIGHT_FIELD_NUMBER = 5;
    private int scaledHeight_;

    public int getScaledHeight() {
        return scaledHeight_;
    }

    public static final int CROP_WIDTH_FRAC_FIELD_NUMBER = 6;
    private float cropWidthFrac_;

    public float getCropWidthFrac() {
        return cropWidthFrac_;
    }

    public static final int CROP_HEIGHT_FRAC_FIELD_NUMBER = 7;
    private float cropHeightFrac_;

    public float getCropHeightFrac() {
        return cropHeightFrac_;
    }

    public static final int CROP_X_FRAC_FIELD_NUMBER = 8;
    private float cropXFrac_;

    public float getCropXFrac() {
        return cropXFrac_;
    }

    public static final int CROP_Y_FRAC_FIELD_NUMBER = 9;
    private float cropYFrac_;

    public float getCropYFrac() {
        return cropYFrac_;
    }

    /**
     * Cache states: -1 means not yet checked, 1 means initialized and 0 means not initialized.
     * With no required fields the check always ends at 1.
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
            throws java.io.IOException {
        // Fields holding their default value are left out of the output. Fields are written in
        // field-number order, and unknown fields go last.
        if (rotation_ != 0) {
            output.writeInt32(1, rotation_);
        }
        if (mirror_ != false) {
            output.writeBool(2, mirror_);
        }
        if (verticalFlip_ != false) {
            output.writeBool(3, verticalFlip_);
        }
        if (scaledWidth_ != 0) {
            output.writeUInt32(4, scaledWidth_);
        }
        if (scaledHeight_ != 0) {
            output.writeUInt32(5, scaledHeight_);
        }
        // A value of -0.0F compares equal to 0F, so it is not written and parses back as 0F. NaN
        // is not equal to 0F, so it is written.
        if (cropWidthFrac_ != 0F) {
            output.writeFloat(6, cropWidthFrac_);
        }
        if (cropHeightFrac_ != 0F) {
            output.writeFloat(7, cropHeightFrac_);
        }
        if (cropXFrac_ != 0F) {
            output.writeFloat(8, cropXFrac_);
        }
        if (cropYFrac_ != 0F) {
            output.writeFloat(9, cropYFrac_);
        }
        unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        // memoizedSize starts at -1, so the full computation runs once and later calls return the
        // cached byte count. This works only because the message is immutable.
        int size = memoizedSize;
        if (size != -1) return size;

        size = 0;
        // Every condition here must match the one in writeTo, or the computed size will disagree
        // with the bytes actually written.
        if (rotation_ != 0) {
            size += CodedOutputStream
                    .computeInt32Size(1, rotation_);
        }
        if (mirror_ != false) {
            size += CodedOutputStream
                    .computeBoolSize(2, mirror_);
        }
        if (verticalFlip_ != false) {
            size += CodedOutputStream
                    .computeBoolSize(3, verticalFlip_);
        }
        if (scaledWidth_ != 0) {
            size += CodedOutputStream
                    .computeUInt32Size(4, scaledWidth_);
        }
        if (scaledHeight_ != 0) {
            size += CodedOutputStream
                    .computeUInt32Size(5, scaledHeight_);
        }
        if (cropWidthFrac_ != 0F) {
            size += CodedOutputStream
                    .computeFloatSize(6, cropWidthFrac_);
        }
        if (cropHeightFrac_ != 0F) {
            size += CodedOutputStream
                    .computeFloatSize(7, cropHeightFrac_);
        }
        if (cropXFrac_ != 0F) {
            size += CodedOutputStream
                    .computeFloatSize(8, cropXFrac_);
        }
        if (cropYFrac_ != 0F) {
            size += CodedOutputStream
                    .computeFloatSize(9, cropYFrac_);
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
        // For any other type, it falls back to the base comparison rather than returning false
        // straight away.
        if (!(obj instanceof Transform)) {
            return super.equals(obj);
        }
        Transform other = (Transform) obj;

        if (getRotation()
                != other.getRotation()) return false;
        if (getMirror()
                != other.getMirror()) return false;
        if (getVerticalFlip()
                != other.getVerticalFlip()) return false;
        if (getScaledWidth()
                != other.getScaledWidth()) return false;
        if (getScaledHeight()
                != other.getScaledHeight()) return false;
        // Floats are compared by bit pattern, so two NaN values count as equal here, while 0.0F
        // and -0.0F count as different. Plain == would give the opposite result in both cases.
        if (Float.floatToIntBits(getCropWidthFrac())
                != Float.floatToIntBits(
                other.getCropWidthFrac())) return false;
        if (Float.floatToIntBits(getCropHeightFrac())
                != Float.floatToIntBits(
                other.getCropHeightFrac())) return false;
        if (Float.floatToIntBits(getCropXFrac())
                != Float.floatToIntBits(
                other.getCropXFrac())) return false;
        if (Float.floatToIntBits(getCropYFrac())
                != Float.floatToIntBits(
                other.getCropYFrac())) return false;
        // Two messages with the same known fields are still unequal if they carry different
        // unknown fields.
        if (!unknownFields.equals(other.unknownFields)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // A value of 0 means not yet computed. If the mixed hash itself comes out as 0, it is
        // simply recomputed on each call.
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        // Mixes in the descriptor and then, for each field, its number (times 37) followed by its
        // value (times 53), so equal values in different fields still change the hash differently.
        int hash = 41;
        hash = (19 * hash) + getDescriptor().hashCode();
        hash = (37 * hash) + ROTATION_FIELD_NUMBER;
        hash = (53 * hash) + getRotation();
        hash = (37 * hash) + MIRROR_FIELD_NUMBER;
        hash = (53 * hash) + Internal.hashBoolean(
                getMirror());
        hash = (37 * hash) + VERTICAL_FLIP_FIELD_NUMBER;
        hash = (53 * hash) + Internal.hashBoolean(
                getVerticalFlip());
        hash = (37 * hash) + SCALED_WIDTH_FIELD_NUMBER;
        hash = (53 * hash) + getScaledWidth();
        hash = (37 * hash) + SCALED_HEIGHT_FIELD_NUMBER;
        hash = (53 * hash) + getScaledHeight();
        hash = (37 * hash) + CROP_WIDTH_FRAC_FIELD_NUMBER;
        // Uses the same bit patterns as equals, so messages that are equal always get equal
        // hashes.
        hash = (53 * hash) + Float.floatToIntBits(
                getCropWidthFrac());
        hash = (37 * hash) + CROP_HEIGHT_FRAC_FIELD_NUMBER;
        hash = (53 * hash) + Float.floatToIntBits(
                getCropHeightFrac());
        hash = (37 * hash) + CROP_X_FRAC_FIELD_NUMBER;
        hash = (53 * hash) + Float.floatToIntBits(
                getCropXFrac());
        hash = (37 * hash) + CROP_Y_FRAC_FIELD_NUMBER;
        hash = (53 * hash) + Float.floatToIntBits(
                getCropYFrac());
        hash = (29 * hash) + unknownFields.hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    public static Transform parseFrom(
            java.nio.ByteBuffer data)
            throws InvalidProtocolBufferException {
        // All the byte, buffer and ByteString overloads parse through PARSER, reject malformed or
        // truncated input with InvalidProtocolBufferException, and never return a partial message.
        return PARSER.parseFrom(data);
    }

    public static Transform parseFrom(
            java.nio.ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static Transform parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static Transform parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static Transform parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static Transform parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static Transform parseFrom(java.io.InputStream input)
            throws java.io.IOException {
        // The stream overloads report I/O errors as plain IOException rather than wrapping them in
        // InvalidProtocolBufferException.
        return GeneratedMessageV3.parseWithIOException(PARSER, input);
    }

    public static Transform parseFrom(
            java.io.InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    public static Transform parseDelimitedFrom(java.io.InputStream input)
            throws java.io.IOException {
        // Reads a varint length prefix, then exactly that many bytes, so several messages can
        // follow each other on one stream.
        return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
    }

    public static Transform parseDelimitedFrom(
            java.io.InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    public static Transform parseFrom(
            CodedInputStream input)
            throws java.io.IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input);
    }

    public static Transform parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public TransformBuilder newBuilderForType() {
        return newBuilder();
    }

    public static TransformBuilder newBuilder() {
        // The default instance turns into a fresh, empty builder, so every new builder starts with
        // all fields at their defaults.
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static TransformBuilder newBuilder(Transform prototype) {
        // Fields of the prototype that hold default values are not copied, but since the builder
        // starts empty, the result still matches the prototype.
        return DEFAULT_INSTANCE.toBuilder().mergeTransform(prototype);
    }

    @Override
    public TransformBuilder toBuilder() {
        // The default instance is checked by identity, which skips a merge that would copy nothing
        // anyway.
        return this == DEFAULT_INSTANCE
                ? new TransformBuilder() : new TransformBuilder().mergeTransform(this);
    }

    @Override
    protected TransformBuilder newBuilderForType(
            BuilderParent parent) {
        // The parent is notified through onChanged when this builder is edited while nested inside
        // another builder.
        TransformBuilder builder = new TransformBuilder(parent);
        return builder;
    }

    /**
     * A mutable mirror of the message's fields. Its setters change only the builder, and each
     * build or buildPartial makes a new, separate Transform.
     */
    public static final class TransformBuilder extends
            GeneratedMessageV3.Builder<TransformBuilder> implements
            TransformOrBuilder {

        @Override
        protected FieldAccessorTable
        internalGetFieldAccessorTable() {
            return ModelsProto.internal_static_kuaishou_model_Transform_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            Transform.class,
                            TransformBuilder.class);
        }

        private TransformBuilder() {
            maybeUseFieldBuilders();
        }

        private TransformBuilder(
                BuilderParent parent) {
            super(parent);
            maybeUseFieldBuilders();
        }

        private void maybeUseFieldBuilders() {
            if (GeneratedMessageV3
                    .alwaysUseFieldBuilders) {
            }
        }

        @Override
        public TransformBuilder clear() {
            // The base clear also drops the unknown fields. The lines below reset every known
            // field to its proto default.
            super.clear();
            rotation_ = 0;

            mirror_ = false;

            verticalFlip_ = false;

            scaledWidth_ = 0;

            scaledHeight_ = 0;

            cropWidthFrac_ = 0F;

            cropHeightFrac_ = 0F;

            cropXFrac_ = 0F;

            cropYFrac_ = 0F;

            return this;
        }

        @Override
        public Descriptors.Descriptor
        getDescriptorForType() {
            return ModelsProto.internal_static_kuaishou_model_Transform_descriptor;
        }

        @Override
        public Transform getDefaultInstanceForType() {
            return Transform.getDefaultInstance();
        }

        @Override
        public Transform build() {
            // This check can never fail for Transform, because it has no required fields, so build
            // and buildPartial give the same result.
            Transform result = buildPartial();
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            }
            return result;
        }

        @Override
        public Transform buildPartial() {
            // Copies every field, defaults included, so the builder can keep being changed without
            // affecting the returned message.
            Transform result = new Transform(this);
            result.rotation_ = rotation_;
            result.mirror_ = mirror_;
            result.verticalFlip_ = verticalFlip_;
            result.scaledWidth_ = scaledWidth_;
            result.scaledHeight_ = scaledHeight_;
            result.cropWidthFrac_ = cropWidthFrac_;
            result.cropHeightFrac_ = cropHeightFrac_;
            result.cropXFrac_ = cropXFrac_;
            result.cropYFrac_ = cropYFrac_;
            // Marks the builder as built so the base class knows the current state has been handed
            // out.
            onBuilt();
            return result;
        }

        @Override
        public TransformBuilder clone() {
            return super.clone();
        }

        @Override
        public TransformBuilder setField(
                Descriptors.FieldDescriptor field,
                Object value) {
            // These reflective overrides pass straight to the base class, which reaches the fields
            // through the accessor table above. They exist only to return TransformBuilder for
            // chaining.
            return super.setField(field, value);
        }

        @Override
        public TransformBuilder clearField(
                Descriptors.FieldDescriptor field) {
            return super.clearField(field);
        }

        @Override
        public TransformBuilder clearOneof(
                Descriptors.OneofDescriptor oneof) {
            return super.clearOneof(oneof);
        }

        @Override
        public TransformBuilder setRepeatedField(
                Descriptors.FieldDescriptor field,
                int index,
                Object value) {
            return super.setRepeatedField(field, index, value);
        }

        @Override
        public TransformBuilder addRepeatedField(
                Descriptors.FieldDescriptor field,
                Object value) {
            return super.addRepeatedField(field, value);
        }

        @Override
        public TransformBuilder mergeFrom(com.google.protobuf.Message other) {
            // A Transform merges field by field without reflection. Any other message type goes
            // through the generic descriptor-based merge.
            if (other instanceof Transform) {
                return mergeTransform((Transform) other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        public TransformBuilder mergeTransform(Transform other) {
            // Merges the way proto3 does: only non-default values in other overwrite this
            // builder's values. If the builder has rotation 90 and other has rotation 0, the
            // result keeps 90, so merging cannot reset a field to zero.
            if (other == Transform.getDefaultInstance()) return this;
            if (other.getRotation() != 0) {
                setRotation(other.getRotation());
            }
            if (other.getMirror() != false) {
                setMirror(other.getMirror());
            }
            if (other.getVerticalFlip() != false) {
                setVerticalFlip(other.getVerticalFlip());
            }
            if (other.getScaledWidth() != 0) {
                setScaledWidth(other.getScaledWidth());
            }
            if (other.getScaledHeight() != 0) {
                setScaledHeight(other.getScaledHeight());
            }
            // Like writeTo, -0.0F counts as 0F here and is not copied across.
            if (other.getCropWidthFrac() != 0F) {
                setCropWidthFrac(other.getCropWidthFrac());
            }
            if (other.getCropHeightFrac() != 0F) {
                setCropHeightFrac(other.getCropHeightFrac());
            }
            if (other.getCropXFrac() != 0F) {
                setCropXFrac(other.getCropXFrac());
            }
            if (other.getCropYFrac() != 0F) {
                setCropYFrac(other.getCropYFrac());
            }
            // Unknown fields are merged and not replaced, so those already in the builder stay.
            this.mergeUnknownFields(other.unknownFields);
            onChanged();
            return this;
        }

        @Override
        public final boolean isInitialized() {
            return true;
        }

        @Override
        public TransformBuilder mergeFrom(
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            Transform parsedMessage = null;
            try {
                // Parses into a separate message and then merges it in, so fields missing from the
                // input do not overwrite values already in the builder.
                parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                // On a parse error, the fields read before the failure are still merged, by the
                // finally block, before the underlying IOException is rethrown.
                parsedMessage = (Transform) e.getUnfinishedMessage();
                throw e.unwrapIOException();
            } finally {
                if (parsedMessage != null) {
                    mergeTransform(parsedMessage);
                }
            }
            return this;
        }

        private int rotation_;

        /**
         * Any int is accepted, since no range is checked. onChanged tells a parent builder, if one
         * is attached, that this builder has changed.
         */
        public TransformBuilder setRotation(int value) {

            rotation_ = value;
            onChanged();
            return this;
        }

        private boolean mirror_;

        public TransformBuilder setMirror(boolean value) {

            mirror_ = value;
            onChanged();
            return this;
        }

        private boolean verticalFlip_;

        public TransformBuilder setVerticalFlip(boolean value) {

            verticalFlip_ = value;
            onChanged();
            return this;
        }

        private int scaledWidth_;

        /**
         * The value is later written as unsigned, so a negative int here goes out as a large
         * unsigned value (5 bytes on the wire).
         */
        public TransformBuilder setScaledWidth(int value) {

            scaledWidth_ = value;
            onChanged();
            return this;
        }

        private int scaledHeight_;

        public TransformBuilder setScaledHeight(int value) {

            scaledHeight_ = value;
            onChanged();
            return this;
        }

        private float cropWidthFrac_;

        /**
         * Any float is accepted, including NaN and values outside 0 to 1. Zero and -0.0F are
         * treated as unset when writing and merging.
         */
        public TransformBuilder setCropWidthFrac(float value) {

            cropWidthFrac_ = value;
            onChanged();
            return this;
        }

        private float cropHeightFrac_;

        public TransformBuilder setCropHeightFrac(float value) {

            cropHeightFrac_ = value;
            onChanged();
            return this;
        }

        private float cropXFrac_;

        public TransformBuilder setCropXFrac(float value) {

            cropXFrac_ = value;
            onChanged();
            return this;
        }

        private float cropYFrac_;

        public TransformBuilder setCropYFrac(float value) {

            cropYFrac_ = value;
            onChanged();
            return this;
        }

        @Override
        public final TransformBuilder setUnknownFields(
                final UnknownFieldSet unknownFields) {
            return super.setUnknownFields(unknownFields);
        }

        @Override
        public final TransformBuilder mergeUnknownFields(
                final UnknownFieldSet unknownFields) {
            return super.mergeUnknownFields(unknownFields);
        }

    }

    /**
     * The shared, all-default message. It is compared by identity in toBuilder and mergeTransform,
     * so there must be only one.
     */
    private static final Transform DEFAULT_INSTANCE;

    static {
        DEFAULT_INSTANCE = new Transform();
    }

    public static Transform getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static final Parser<Transform>
            PARSER = new AbstractParser<Transform>() {
        @Override
        public Transform parsePartialFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return new Transform(input, extensionRegistry);
        }
    };

    public static Parser<Transform> parser() {
        return PARSER;
    }

    @Override
    public Parser<Transform> getParserForType() {
        return PARSER;
    }

    @Override
    public Transform getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

}
