/*
 * Rect is a protocol buffer message holding four float fields, left, top, right and bottom, with
 * field numbers 1 to 4, along with any unknown fields it met while parsing. Bytes come in through
 * the static parseFrom methods, which hand them to PARSER, which in turn runs the streaming
 * constructor. Values built in code go through Builder, whose buildPartial copies its four floats
 * into a new immutable Rect. writeTo and getSerializedSize leave out zero fields, and mergeRect
 * copies only nonzero ones. The size and the hash are cached after their first computation, which
 * is sound because an instance is never changed after it is built.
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

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class Rect extends GeneratedMessageV3 implements RectOrBuilder
{

    @Override
    protected Object newInstance(UnusedPrivateParameter unused) {
        return new Rect();
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    /**
     * Reads tags until the input ends, when readTag returns 0, or until parseUnknownField returns
     * false. A field that appears twice keeps its last value because each read simply overwrites
     * the field. Tags that match none of the four are kept in unknownFields, so writing the
     * message back out reproduces them.
     */
    private Rect(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        this();
        if (extensionRegistry == null) {
            throw new NullPointerException();
        }
        UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
        boolean done = false;
        while (!done) {
            try {
                try {
                    // tags are (field number << 3) | 5, the 32-bit fixed wire type of floats
                    int tag = input.readTag();
                    if (tag == 0) {
                        done = true;
                    } else if (tag == 13) {
                        this.left_ = input.readFloat();
                    } else if (tag == 21) {
                        this.top_ = input.readFloat();
                    } else if (tag == 29) {
                        this.right_ = input.readFloat();
                    } else if (tag == 37) {
                        this.bottom_ = input.readFloat();
                    } else if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                        done = true;
                    }
                } catch (InvalidProtocolBufferException e) {
                    // Attaching this partly filled message lets a caller such as Builder.mergeFrom
                    // recover the fields that were read before the error.
                    throw e.setUnfinishedMessage(this);
                } catch (IOException e2) {
                    throw new InvalidProtocolBufferException(e2).setUnfinishedMessage(this);
                }
            } catch (Throwable th) {
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
                throw th;
            }
        }
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return RectProto.internal_static_media_models_Rect_descriptor;
    }

    @Override
    protected FieldAccessorTable internalGetFieldAccessorTable() {
        return RectProto.internal_static_media_models_Rect_fieldAccessorTable.ensureFieldAccessorsInitialized(Rect.class, Builder.class);
    }

    public float getLeft() {
        return this.left_;
    }

    public float getTop() {
        return this.top_;
    }

    public float getRight() {
        return this.right_;
    }

    public float getBottom() {
        return this.bottom_;
    }

    @Override
    public final boolean isInitialized() {
        // The cache holds -1 while unknown, 1 once checked and 0 for false. Rect has no required
        // fields, so the check that runs here stores 1 and returns true.
        byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized == (byte) 1) {
            return true;
        }
        if (isInitialized == (byte) 0) {
            return false;
        }
        this.memoizedIsInitialized = (byte) 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // Only nonzero values are written, so a Rect with all four fields at 0 and no unknown
        // fields serializes to zero bytes. Because Java compares -0.0f == 0.0f as true, a negative
        // zero is also left out and reads back as 0.0f, while NaN compares unequal to zero and is
        // written.
        if (this.left_ != 0.0f) {
            output.writeFloat(1, this.left_);
        }
        if (this.top_ != 0.0f) {
            output.writeFloat(2, this.top_);
        }
        if (this.right_ != 0.0f) {
            output.writeFloat(3, this.right_);
        }
        if (this.bottom_ != 0.0f) {
            output.writeFloat(4, this.bottom_);
        }
        this.unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        // The cache holds -1 until the first call. Each float field here takes one tag byte plus
        // four fixed bytes, so a Rect with all four fields nonzero and no unknown fields comes to
        // 20 bytes.
        int size = this.memoizedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if (this.left_ != 0.0f) {
            size = 0 + CodedOutputStream.computeFloatSize(1, this.left_);
        }
        if (this.top_ != 0.0f) {
            size += CodedOutputStream.computeFloatSize(2, this.top_);
        }
        if (this.right_ != 0.0f) {
            size += CodedOutputStream.computeFloatSize(3, this.right_);
        }
        if (this.bottom_ != 0.0f) {
            size += CodedOutputStream.computeFloatSize(4, this.bottom_);
        }
        size += this.unknownFields.getSerializedSize();
        this.memoizedSize = size;
        return size;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof Rect)) {
            return super.equals(obj);
        }
        Rect other = (Rect) obj;
        // Comparing the raw bits makes two NaNs equal and makes 0.0f and -0.0f unequal, which
        // keeps equals consistent with hashCode, since hashCode mixes in the same bits.
        if (Float.floatToIntBits(getLeft()) != Float.floatToIntBits(other.getLeft())) {
            return false;
        }
        if (Float.floatToIntBits(getTop()) != Float.floatToIntBits(other.getTop())) {
            return false;
        }
        if (Float.floatToIntBits(getRight()) != Float.floatToIntBits(other.getRight())) {
            return false;
        }
        if (Float.floatToIntBits(getBottom()) != Float.floatToIntBits(other.getBottom())) {
            return false;
        }
        return this.unknownFields.equals(other.unknownFields);
    }

    @Override
    public int hashCode() {
        // A value of 0 means the hash has not been computed yet, so a hash that actually comes out
        // as 0 is recomputed on every call.
        if (this.memoizedHashCode != 0) {
            return this.memoizedHashCode;
        }
        // Starts from the descriptor's hash, then for each field multiplies by 37 and adds the
        // field number, and multiplies by 53 and adds the value's bits. The unknown fields are
        // folded in last.
        int hash = ((((((((((((((((getDescriptor().hashCode() + 779) * 37) + 1) * 53) + Float.floatToIntBits(getLeft())) * 37) + 2) * 53) + Float.floatToIntBits(getTop())) * 37) + 3) * 53) + Float.floatToIntBits(getRight())) * 37) + 4) * 53) + Float.floatToIntBits(getBottom());
        hash = (hash * 29) + this.unknownFields.hashCode();
        this.memoizedHashCode = hash;
        return hash;
    }

    public static Rect parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static Rect parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static Rect parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static Rect parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static Rect parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static Rect parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static Rect parseFrom(InputStream input) throws IOException {
        // Reading from a stream reports failures as IOException, while the byte and buffer
        // overloads above throw InvalidProtocolBufferException.
        return GeneratedMessageV3.parseWithIOException(PARSER, input);
    }

    public static Rect parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    public static Rect parseDelimitedFrom(InputStream input) throws IOException {
        // Reads a varint length prefix first and then exactly that many bytes, so several messages
        // can be read one after another from a single stream.
        return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
    }

    public static Rect parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    public static Rect parseFrom(CodedInputStream input) throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input);
    }

    public static Rect parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public Builder newBuilderForType() {
        return newBuilder();
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static Builder newBuilder(Rect prototype) {
        // Only the prototype's nonzero fields and its unknown fields are copied, which for a Rect
        // produces a builder equal to the prototype.
        return DEFAULT_INSTANCE.toBuilder().mergeRect(prototype);
    }

    @Override
    public Builder toBuilder() {
        // The default instance has only zero fields and no unknown fields, so merging it would add
        // nothing, and a plain new Builder is returned instead.
        return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeRect(this);
    }

    @Override
    protected Builder newBuilderForType(BuilderParent parent) {
        return new Builder(parent);
    }

    public static Rect getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<Rect> parser() {
        return PARSER;
    }

    @Override
    public Parser<Rect> getParserForType() {
        return PARSER;
    }

    @Override
    public Rect getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    private Rect(Builder builder) {
        super(builder);
    }

    private Rect() {
    }

    private static final long serialVersionUID = 0;
    private byte memoizedIsInitialized = (byte) -1;
    public static final int LEFT_FIELD_NUMBER = 1;
    private float left_;
    public static final int TOP_FIELD_NUMBER = 2;
    private float top_;
    public static final int RIGHT_FIELD_NUMBER = 3;
    private float right_;
    public static final int BOTTOM_FIELD_NUMBER = 4;
    private float bottom_;
    private static final Rect DEFAULT_INSTANCE;
    private static final Parser<Rect> PARSER;

    static {
        // parsePartialFrom goes straight to the streaming constructor. The AbstractParser entry
        // points build on it, including the ones that handle length-delimited input and partial
        // messages.
        PARSER = new AbstractParser<Rect>() {
            @Override
            public Rect parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new Rect(input, extensionRegistry);
            }
        };
        // A Rect made with the no-argument constructor has all four fields at 0.0f, which is what
        // every getter returns for a field missing from the input.
        DEFAULT_INSTANCE = new Rect();
    }

    public final static class Builder extends GeneratedMessageV3.Builder<Builder>
            implements RectOrBuilder
    {
        /**
         * These hold the values being built. buildPartial copies them into the new Rect, so
         * changing the builder afterwards does not affect messages already built.
         */
        private float left;
        private float top;
        private float right;
        private float bottom;

        @Override
        protected FieldAccessorTable internalGetFieldAccessorTable() {
            return RectProto.internal_static_media_models_Rect_fieldAccessorTable.ensureFieldAccessorsInitialized(Rect.class, Builder.class);
        }

        private Builder()
        {
            super();
            this.maybeForceBuilderInitialization();
        }

        private Builder(BuilderParent parent) {
            super(parent);
            this.maybeForceBuilderInitialization();
        }

        private void maybeForceBuilderInitialization() {
            if (alwaysUseFieldBuilders) {
            }
        }

        @Override
        public Builder clear() {
            // Afterwards the builder matches the default instance: every field is 0 and the
            // unknown fields are cleared by the superclass.
            super.clear();
            this.left = 0.0f;
            this.top = 0.0f;
            this.right = 0.0f;
            this.bottom = 0.0f;
            return this;
        }

        @Override
        public Descriptors.Descriptor getDescriptorForType() {
            return RectProto.internal_static_media_models_Rect_descriptor;
        }

        @Override
        public Rect getDefaultInstanceForType() {
            return Rect.getDefaultInstance();
        }

        @Override
        public Rect build() {
            // Because Rect.isInitialized returns true here, build gives the same result as
            // buildPartial.
            Rect result = this.buildPartial();
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            }
            return result;
        }

        @Override
        public Rect buildPartial() {
            // The Builder-taking constructor carries over the unknown fields and other state from
            // the superclass, and the four floats are then copied over one by one.
            Rect result = new Rect(this);
            result.left_ = this.left;
            result.top_ = this.top;
            result.right_ = this.right;
            result.bottom_ = this.bottom;
            this.onBuilt();
            return result;
        }

        @Override
        public Builder clone() {
            return super.clone();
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
        public Builder mergeFrom(Message other) {
            // Any other Message type falls back to the superclass's descriptor-driven merge, which
            // goes field by field.
            if (other instanceof Rect) {
                return this.mergeRect((Rect) other);
            }
            super.mergeFrom(other);
            return this;
        }

        public Builder mergeRect(Rect other) {
            // Returning early for the default instance avoids an onChanged call, since merging it
            // could not change anything.
            if (other == Rect.getDefaultInstance()) {
                return this;
            }
            // Zero fields in other are skipped, so merging can never reset a field to 0. For
            // example, a builder with left 5 that merges a Rect with left 0 keeps left 5.
            if (other.getLeft() != 0.0f) {
                this.setLeft(other.getLeft());
            }
            if (other.getTop() != 0.0f) {
                this.setTop(other.getTop());
            }
            if (other.getRight() != 0.0f) {
                this.setRight(other.getRight());
            }
            if (other.getBottom() != 0.0f) {
                this.setBottom(other.getBottom());
            }
            this.mergeUnknownFields(other.unknownFields);
            this.onChanged();
            return this;
        }

        @Override
        public final boolean isInitialized() {
            return true;
        }

        @Override
        public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            Rect parsedMessage = null;
            try {
                // The finally block merges whatever was parsed, so the fields read before a parse
                // error still land in this builder before the exception propagates.
                // unwrapIOException rethrows the underlying IOException when the failure came from
                // the stream.
                parsedMessage = Rect.PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                parsedMessage = (Rect) e.getUnfinishedMessage();
                throw e.unwrapIOException();
            } finally {
                if (parsedMessage != null) {
                    this.mergeRect(parsedMessage);
                }
            }
            return this;
        }

        public Builder setLeft(float value) {
            this.left = value;
            // onChanged marks the builder as modified, which lets a parent builder know one of its
            // nested values has changed.
            this.onChanged();
            return this;
        }

        public Builder setTop(float value) {
            this.top = value;
            this.onChanged();
            return this;
        }

        public Builder setRight(float value) {
            this.right = value;
            this.onChanged();
            return this;
        }

        public Builder setBottom(float value) {
            this.bottom = value;
            this.onChanged();
            return this;
        }

        @Override
        public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
            return super.setUnknownFields(unknownFields);
        }

        @Override
        public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
            return super.mergeUnknownFields(unknownFields);
        }
    }
}
