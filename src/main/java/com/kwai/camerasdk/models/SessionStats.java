/*
 * Holds one immutable stats record made of two 64-bit numbers and a repeated list of
 * ProcessorStats messages, and converts it to and from the protocol buffer wire format. Bytes come
 * in through the static parseFrom methods. These go through PARSER into the stream constructor,
 * which reads tagged fields until the input ends and keeps any fields it does not recognise.
 * Output goes through writeTo, and getSerializedSize follows the same field order and
 * zero-skipping rules. The nested SessionStatsBuilder gathers values, merges other messages and
 * hands its list to each message it builds, copying the list before its next write so later edits
 * do not reach messages it has already built.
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
import java.util.Collections;
import java.util.List;

/**
 * Instances do not change after construction; new values come from a builder or a parse, and the
 * shared DEFAULT_INSTANCE stands for the empty message with both numbers zero and no processors.
 */
public final class SessionStats extends GeneratedMessageV3 implements SessionStatsOrBuilder2 {
    public static final int TIMESTAMP_FIELD_NUMBER = 1;
    /**
     * Field 1; zero counts as unset, so it is left out of output and a merge never copies it.
     */
    private long timestamp_;
    public static final int COLLECT_TIME_FIELD_NUMBER = 2;
    /**
     * Field 2, with the same zero-means-absent rule as timestamp_.
     */
    private long collectTime_;
    public static final int PROCESSERS_FIELD_NUMBER = 201;
    /**
     * Field 201; starts as an empty list and is wrapped unmodifiable after a parse, so the getters
     * can hand it out directly.
     */
    private List<ProcessorStats> processers_;
    /**
     * Cache for isInitialized: -1 means not yet computed and 1 means initialized.
     */
    private byte memoizedIsInitialized = (byte) -1;
    private static final long serialVersionUID = 0L;
    /**
     * Shared empty message; newBuilder, toBuilder and mergeSessionStats compare against it by
     * identity to skip merges that would change nothing.
     */
    private static final SessionStats DEFAULT_INSTANCE = new SessionStats();
    /**
     * Assigned in the static block at the end of the class; every parseFrom overload delegates to
     * it.
     */
    private static final Parser<SessionStats> PARSER;

    /**
     * Used by buildPartial, which then copies the builder's fields in itself; the superclass
     * constructor only takes the builder's unknown fields.
     */
    private SessionStats(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
    }

    /**
     * Builds the empty message used as DEFAULT_INSTANCE and as the starting state for parsing.
     */
    private SessionStats() {
        this.processers_ = Collections.emptyList();
    }

    protected Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
        return new SessionStats();
    }

    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    /**
     * Reads fields one tag at a time until tag 0 (end of input) or a tag that parseUnknownField
     * rejects. A tag is the field number shifted left by three plus the wire type, so 8 is field 1
     * as a varint and 16 is field 2. Repeated fields append, while a later value for a scalar
     * field replaces an earlier one.
     */
    private SessionStats(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        this();
        // A null registry fails here with NullPointerException, before any input is read.
        if (extensionRegistry == null) {
            throw null;
        }
        // Bit 1 records that processers_ has been swapped for a fresh ArrayList, so the first
        // processor allocates the list and later ones reuse it.
        int mutable_bitField0_ = 0;
        UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();

        try {
            boolean done = false;

            while (!done) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    case 8:
                        this.timestamp_ = input.readInt64();
                        break;
                    case 16:
                        this.collectTime_ = input.readInt64();
                        break;
                    case 1610:
                        // field 201, length-delimited message
                        if ((mutable_bitField0_ & 1) == 0) {
                            this.processers_ = new ArrayList<>();
                            mutable_bitField0_ |= 1;
                        }

                        this.processers_.add(input.readMessage(ProcessorStats.parser(), extensionRegistry));
                        break;
                    default:
                        // Unrecognised fields are kept in unknownFields and written back by
                        // writeTo; a false return means an end-group tag, which ends this message.
                        if (!this.parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaching this partly filled message lets callers such as
            // SessionStatsBuilder.mergeFrom recover what was read before the failure.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Other I/O errors are wrapped so that every failure surfaces as
            // InvalidProtocolBufferException carrying the partial message.
            throw (new InvalidProtocolBufferException(e)).setUnfinishedMessage(this);
        } finally {
            // Runs on success and failure alike, so even a partial message ends with an
            // unmodifiable list and built unknown fields; the bit check leaves the shared empty
            // list alone when no processors were read.
            if ((mutable_bitField0_ & 1) != 0) {
                this.processers_ = Collections.unmodifiableList(this.processers_);
            }

            this.unknownFields = unknownFields.build();
            this.makeExtensionsImmutable();
        }

    }

    public static final Descriptors.Descriptor getDescriptor() {
        return RecordingStatsOuterClass.sessionStatsDescriptor;
    }

    /**
     * Reflection table shared through RecordingStatsOuterClass, tied to this class and its builder
     * on first use.
     */
    protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        return RecordingStatsOuterClass.sessionStatsAccessorTable.ensureFieldAccessorsInitialized(SessionStats.class, com.kwai.camerasdk.models.SessionStats.SessionStatsBuilder.class);
    }

    public long getTimestamp() {
        return this.timestamp_;
    }

    public long getCollectTime() {
        return this.collectTime_;
    }

    /**
     * Returns the stored list itself; it is either unmodifiable or the empty list, so callers
     * cannot alter the message through it.
     */
    public List<ProcessorStats> getProcessersList() {
        return this.processers_;
    }

    /**
     * Same list as getProcessersList, viewed through the read-only interface.
     */
    public List<? extends ProcessorStatsOrBuilder2> getProcessersOrBuilderList() {
        return this.processers_;
    }

    public int getProcessersCount() {
        return this.processers_.size();
    }

    /**
     * Throws IndexOutOfBoundsException for an index outside zero to count minus one.
     */
    public ProcessorStats getProcessers(int index) {
        return this.processers_.get(index);
    }

    public ProcessorStatsOrBuilder2 getProcessersOrBuilder(int index) {
        return this.processers_.get(index);
    }

    /**
     * No field is required, so the first call caches 1 and every call answers true.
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
     * Writes fields 1 and 2 only when non-zero, then each processor as a length-delimited field
     * 201 in list order, then any unknown fields kept from parsing. getSerializedSize must count
     * the same fields by the same rules or length prefixes written by enclosing messages would be
     * wrong.
     */
    public void writeTo(CodedOutputStream output) throws IOException {
        if (this.timestamp_ != 0L) {
            output.writeInt64(1, this.timestamp_);
        }

        if (this.collectTime_ != 0L) {
            output.writeInt64(2, this.collectTime_);
        }

        for (int i = 0; i < this.processers_.size(); ++i) {
            output.writeMessage(201, this.processers_.get(i));
        }

        this.unknownFields.writeTo(output);
    }

    /**
     * A cached value other than -1 is returned at once; otherwise the size is summed with the same
     * zero checks as writeTo and then stored. The cache stays valid because the message cannot
     * change after construction.
     */
    public int getSerializedSize() {
        int size = this.memoizedSize;
        if (size != -1) {
            return size;
        } else {
            size = 0;
            if (this.timestamp_ != 0L) {
                size += CodedOutputStream.computeInt64Size(1, this.timestamp_);
            }

            if (this.collectTime_ != 0L) {
                size += CodedOutputStream.computeInt64Size(2, this.collectTime_);
            }

            for (int i = 0; i < this.processers_.size(); ++i) {
                // computeMessageSize counts the tag, the length prefix and the nested processor's
                // own size.
                size += CodedOutputStream.computeMessageSize(201, this.processers_.get(i));
            }

            size += this.unknownFields.getSerializedSize();
            this.memoizedSize = size;
            return size;
        }
    }

    /**
     * Objects that are not SessionStats go to the superclass comparison. For SessionStats, fields
     * are compared in declaration order and the first mismatch returns false; list equality
     * compares processors element by element.
     */
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        } else if (!(obj instanceof SessionStats)) {
            return super.equals(obj);
        } else {
            SessionStats other = (SessionStats) obj;
            if (this.getTimestamp() != other.getTimestamp()) {
                return false;
            } else if (this.getCollectTime() != other.getCollectTime()) {
                return false;
            } else if (!this.getProcessersList().equals(other.getProcessersList())) {
                return false;
            } else {
                return this.unknownFields.equals(other.unknownFields);
            }
        }
    }

    /**
     * Zero marks the hash as not yet computed. The descriptor is mixed in first, then each field's
     * number followed by its value; processers are added only when the list is non-empty.
     */
    public int hashCode() {
        if (this.memoizedHashCode != 0) {
            return this.memoizedHashCode;
        } else {
            int hash = 41;
            hash = 19 * hash + getDescriptor().hashCode();
            hash = 37 * hash + 1;
            hash = 53 * hash + Internal.hashLong(this.getTimestamp());
            hash = 37 * hash + 2;
            hash = 53 * hash + Internal.hashLong(this.getCollectTime());
            if (this.getProcessersCount() > 0) {
                hash = 37 * hash + 201;
                hash = 53 * hash + this.getProcessersList().hashCode();
            }

            hash = 29 * hash + this.unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
        }
    }

    /**
     * Each parseFrom overload hands its input to PARSER; malformed input throws
     * InvalidProtocolBufferException.
     */
    public static com.kwai.camerasdk.models.SessionStats parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static com.kwai.camerasdk.models.SessionStats parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static com.kwai.camerasdk.models.SessionStats parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static com.kwai.camerasdk.models.SessionStats parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static com.kwai.camerasdk.models.SessionStats parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static com.kwai.camerasdk.models.SessionStats parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    /**
     * Stream overloads use the GeneratedMessageV3 helpers, which rethrow an underlying IOException
     * instead of the wrapping InvalidProtocolBufferException.
     */
    public static com.kwai.camerasdk.models.SessionStats parseFrom(InputStream input) throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input);
    }

    public static com.kwai.camerasdk.models.SessionStats parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * Reads a varint length prefix and then exactly that many bytes, so several messages can
     * follow one another on a single stream.
     */
    public static com.kwai.camerasdk.models.SessionStats parseDelimitedFrom(InputStream input) throws IOException {
        return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
    }

    public static com.kwai.camerasdk.models.SessionStats parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    public static com.kwai.camerasdk.models.SessionStats parseFrom(CodedInputStream input) throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input);
    }

    public static com.kwai.camerasdk.models.SessionStats parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    public SessionStatsBuilder newBuilderForType() {
        return newBuilder();
    }

    public static SessionStatsBuilder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static SessionStatsBuilder newBuilder(com.kwai.camerasdk.models.SessionStats prototype) {
        // Copies prototype's non-zero numbers, its processors and its unknown fields into a fresh
        // builder.
        return DEFAULT_INSTANCE.toBuilder().mergeSessionStats(prototype);
    }

    public SessionStatsBuilder toBuilder() {
        // The default instance needs no merge, because mergeSessionStats would return at once for
        // it anyway.
        return this == DEFAULT_INSTANCE ? new SessionStatsBuilder() : (new SessionStatsBuilder()).mergeSessionStats(this);
    }

    protected SessionStatsBuilder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
        SessionStatsBuilder builder = new SessionStatsBuilder(parent);
        return builder;
    }

    public static com.kwai.camerasdk.models.SessionStats getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<com.kwai.camerasdk.models.SessionStats> parser() {
        return PARSER;
    }

    public Parser<com.kwai.camerasdk.models.SessionStats> getParserForType() {
        return PARSER;
    }

    public com.kwai.camerasdk.models.SessionStats getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    static {
        // Every parse path ends here; the stream constructor does the reading, and AbstractParser
        // builds its parseFrom overloads on this single method.
        PARSER = new AbstractParser<com.kwai.camerasdk.models.SessionStats>() {
            public com.kwai.camerasdk.models.SessionStats parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new com.kwai.camerasdk.models.SessionStats(input, extensionRegistry);
            }
        };
    }

    /**
     * Mutable counterpart of SessionStats. The processor list lives either in processers_ or, once
     * getProcessersFieldBuilder has run, in processersBuilder_ with processers_ set to null; list
     * operations check processersBuilder_ first to find the active holder.
     */
    public static final class SessionStatsBuilder extends GeneratedMessageV3.Builder<SessionStatsBuilder> implements SessionStatsOrBuilder2 {
        /**
         * Bit 1 set means processers_ is a private ArrayList this builder may change; when it is
         * clear the list may be shared with a built message, another message or the empty list, so
         * it must be copied before a write.
         */
        private int bitField0_;
        private long timestamp_;
        private long collectTime_;
        private List<ProcessorStats> processers_;
        /**
         * Non-null only after getProcessersFieldBuilder; from then on it owns the processor list.
         */
        private RepeatedFieldBuilderV3<ProcessorStats, ProcessorStats.Builder, ProcessorStatsOrBuilder2> processersBuilder_;

        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return RecordingStatsOuterClass.sessionStatsAccessorTable.ensureFieldAccessorsInitialized(com.kwai.camerasdk.models.SessionStats.class, com.kwai.camerasdk.models.SessionStats.SessionStatsBuilder.class);
        }

        private SessionStatsBuilder() {
            this.processers_ = Collections.emptyList();
            this.maybeForceBuilderInitialization();
        }

        private SessionStatsBuilder(GeneratedMessageV3.BuilderParent parent) {
            super(parent);
            this.processers_ = Collections.emptyList();
            this.maybeForceBuilderInitialization();
        }

        /**
         * When GeneratedMessageV3's alwaysUseFieldBuilders flag is set, the field builder is
         * created up front instead of on demand.
         */
        private void maybeForceBuilderInitialization() {
            if (SessionStats.alwaysUseFieldBuilders) {
                this.getProcessersFieldBuilder();
            }

        }

        /**
         * Resets both numbers to zero and empties the list in whichever holder is active; and-ing
         * with -2 (binary ...1110) clears bit 1, marking the new empty list as shared.
         */
        public SessionStatsBuilder clear() {
            super.clear();
            this.timestamp_ = 0L;
            this.collectTime_ = 0L;
            if (this.processersBuilder_ == null) {
                this.processers_ = Collections.emptyList();
                this.bitField0_ &= -2;
            } else {
                this.processersBuilder_.clear();
            }

            return this;
        }

        public Descriptors.Descriptor getDescriptorForType() {
            return RecordingStatsOuterClass.sessionStatsDescriptor;
        }

        public com.kwai.camerasdk.models.SessionStats getDefaultInstanceForType() {
            return com.kwai.camerasdk.models.SessionStats.getDefaultInstance();
        }

        /**
         * isInitialized on the result always holds here, so build returns the same message as
         * buildPartial.
         */
        public com.kwai.camerasdk.models.SessionStats build() {
            com.kwai.camerasdk.models.SessionStats result = this.buildPartial();
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            } else {
                return result;
            }
        }

        /**
         * The result shares the builder's list. Freezing the list and clearing bit 1 first means a
         * later add on this builder copies it instead of changing the message just built.
         */
        public com.kwai.camerasdk.models.SessionStats buildPartial() {
            com.kwai.camerasdk.models.SessionStats result = new com.kwai.camerasdk.models.SessionStats(this);
            result.timestamp_ = this.timestamp_;
            result.collectTime_ = this.collectTime_;
            if (this.processersBuilder_ == null) {
                if ((this.bitField0_ & 1) != 0) {
                    this.processers_ = Collections.unmodifiableList(this.processers_);
                    this.bitField0_ &= -2;
                }

                result.processers_ = this.processers_;
            } else {
                // The field builder produces the result's list from its own state.
                result.processers_ = this.processersBuilder_.build();
            }

            this.onBuilt();
            return result;
        }

        public SessionStatsBuilder clone() {
            return super.clone();
        }

        public SessionStatsBuilder setField(Descriptors.FieldDescriptor field, Object value) {
            return super.setField(field, value);
        }

        public SessionStatsBuilder clearField(Descriptors.FieldDescriptor field) {
            return super.clearField(field);
        }

        public SessionStatsBuilder clearOneof(Descriptors.OneofDescriptor oneof) {
            return super.clearOneof(oneof);
        }

        public SessionStatsBuilder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
            return super.setRepeatedField(field, index, value);
        }

        public SessionStatsBuilder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
            return super.addRepeatedField(field, value);
        }

        /**
         * Messages of the same type take the field-by-field merge; any other Message falls back to
         * the superclass merge.
         */
        public SessionStatsBuilder mergeFrom(Message other) {
            if (other instanceof com.kwai.camerasdk.models.SessionStats) {
                return this.mergeSessionStats((com.kwai.camerasdk.models.SessionStats) other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        /**
         * Non-zero numbers in other overwrite this builder's values and zeros leave them as they
         * are; processors are appended and unknown fields merged. For example, merging timestamp 0
         * onto a builder holding 5 keeps 5, and merging two processors onto one gives three, in
         * order.
         */
        public SessionStatsBuilder mergeSessionStats(com.kwai.camerasdk.models.SessionStats other) {
            if (other == com.kwai.camerasdk.models.SessionStats.getDefaultInstance()) {
                return this;
            } else {
                if (other.getTimestamp() != 0L) {
                    this.setTimestamp(other.getTimestamp());
                }

                if (other.getCollectTime() != 0L) {
                    this.setCollectTime(other.getCollectTime());
                }

                if (this.processersBuilder_ == null) {
                    if (!other.processers_.isEmpty()) {
                        // An empty local list lets the builder adopt other's list without copying;
                        // clearing bit 1 makes the next write copy it, so other is never changed.
                        if (this.processers_.isEmpty()) {
                            this.processers_ = other.processers_;
                            this.bitField0_ &= -2;
                        } else {
                            this.ensureProcesersIsMutable();
                            this.processers_.addAll(other.processers_);
                        }

                        this.onChanged();
                    }
                } else if (!other.processers_.isEmpty()) {
                    // An empty field builder is dropped so that other's list can be adopted
                    // directly as above; it is recreated only when the alwaysUseFieldBuilders flag
                    // calls for it.
                    if (this.processersBuilder_.isEmpty()) {
                        this.processersBuilder_.dispose();
                        this.processersBuilder_ = null;
                        this.processers_ = other.processers_;
                        this.bitField0_ &= -2;
                        this.processersBuilder_ = SessionStats.alwaysUseFieldBuilders ? this.getProcessersFieldBuilder() : null;
                    } else {
                        this.processersBuilder_.addAllMessages(other.processers_);
                    }
                }

                this.mergeUnknownFields(other.unknownFields);
                this.onChanged();
                return this;
            }
        }

        /**
         * No fields are required, so a builder is always complete.
         */
        public final boolean isInitialized() {
            return true;
        }

        /**
         * On a parse failure the partly read message is still merged in the finally block before
         * the underlying IOException is rethrown, so fields read before the error remain in this
         * builder.
         */
        public SessionStatsBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            com.kwai.camerasdk.models.SessionStats parsedMessage = null;

            try {
                parsedMessage = com.kwai.camerasdk.models.SessionStats.PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                parsedMessage = (com.kwai.camerasdk.models.SessionStats) e.getUnfinishedMessage();
                throw e.unwrapIOException();
            } finally {
                if (parsedMessage != null) {
                    this.mergeSessionStats(parsedMessage);
                }

            }

            return this;
        }

        /**
         * Zero is stored like any other value, though a built message will neither write it out
         * nor pass it on in a merge.
         */
        public SessionStatsBuilder setTimestamp(long value) {
            this.timestamp_ = value;
            this.onChanged();
            return this;
        }

        public SessionStatsBuilder setCollectTime(long value) {
            this.collectTime_ = value;
            this.onChanged();
            return this;
        }

        /**
         * Copy-on-write step for the plain list: the first change after sharing copies it into a
         * new ArrayList and sets bit 1, and later changes reuse that copy.
         */
        private void ensureProcesersIsMutable() {
            if ((this.bitField0_ & 1) == 0) {
                this.processers_ = new ArrayList<>(this.processers_);
                this.bitField0_ |= 1;
            }

        }

        /**
         * Moves the plain list into a RepeatedFieldBuilderV3, passing bit 1 so it knows whether
         * the list may be changed in place, and sets processers_ to null so no code keeps using
         * the old holder.
         */
        private RepeatedFieldBuilderV3<ProcessorStats, ProcessorStats.Builder, ProcessorStatsOrBuilder2> getProcessersFieldBuilder() {
            if (this.processersBuilder_ == null) {
                this.processersBuilder_ = new RepeatedFieldBuilderV3<>(this.processers_, (this.bitField0_ & 1) != 0, this.getParentForChildren(), this.isClean());
                this.processers_ = null;
            }

            return this.processersBuilder_;
        }

        public final SessionStatsBuilder setUnknownFields(UnknownFieldSet unknownFields) {
            return super.setUnknownFields(unknownFields);
        }

        public final SessionStatsBuilder mergeUnknownFields(UnknownFieldSet unknownFields) {
            return super.mergeUnknownFields(unknownFields);
        }
    }
}
