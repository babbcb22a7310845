/*
 * Defines an immutable protobuf message with a repeated list of SessionStats messages (field 1)
 * and a repeated list of UTF-8 strings (field 2), and carries unrecognized fields through
 * unchanged. Bytes come in through the static parseFrom methods, which all delegate to PARSER and
 * so to the private parsing constructor. Messages built in code are assembled in the nested
 * Builder and frozen by buildPartial. Serialized size and hash code are computed once and cached
 * in inherited memo fields. Builder and message may share list instances, so the Builder's bit
 * flags record which lists it owns and may change.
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
import com.google.protobuf.LazyStringArrayList;
import com.google.protobuf.LazyStringList;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.ProtocolStringList;
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Stats extends
        GeneratedMessageV3 implements
        ProcessorStatsOrBuilder2 {
    private static final long serialVersionUID = 0L;

    public static final int SESSIONS_FIELD_NUMBER = 1;
    /**
     * Starts as an empty immutable list; the parsing constructor wraps the list it fills in
     * Collections.unmodifiableList before the message is handed out.
     */
    private List<SessionStats> sessions_;
    public List<SessionStats> getSessionsList() {
        return this.sessions_;
    }

    /**
     * Returns the same list as getSessionsList, typed as the read-only view interface; no copy is
     * made.
     */
    public List<? extends SessionStatsOrBuilder2>
    getSessionsOrBuilderList() {
        return this.sessions_;
    }

    public int getSessionsCount() {
        return this.sessions_.size();
    }

    public SessionStats getSessions(int index) {
        return this.sessions_.get(index);
    }

    public SessionStatsOrBuilder2 getSessionsOrBuilder(
            int index) {
        return this.sessions_.get(index);
    }

    public static final int CAMERA_ACTIONS_FIELD_NUMBER = 2;
    /**
     * Each entry may be held as a String or as raw ByteString bytes; getCameraActions and
     * getCameraActionsBytes return the requested form, and writeTo uses getRaw to pass on
     * whichever form is stored.
     */
    private LazyStringList cameraActions_;
    public List getCameraActionsList() {
        return this.getCameraActionsStringList();
    }

    public ProtocolStringList getCameraActionsStringList() {
        return this.cameraActions_;
    }


    public int getCameraActionsCount() {
        return this.cameraActions_.size();
    }

    public String getCameraActions(int index) {
        return this.cameraActions_.get(index);
    }

    public ByteString getCameraActionsBytes(int index) {
        return this.cameraActions_.getByteString(index);
    }

    /**
     * Cache for isInitialized, where -1 means not yet computed; the first call stores 1 because
     * this message has no required fields to check.
     */
    private byte memoizedIsInitialized = -1;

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
     * Writes all field 1 entries, then all field 2 entries, each in list order, then the unknown
     * fields, so rewriting a parsed message keeps the entry order within each field.
     */
    public void writeTo(CodedOutputStream output)
            throws IOException {

        int i;
        for(i = 0; i < this.sessions_.size(); ++i) {
            output.writeMessage(1, this.sessions_.get(i));
        }

        for(i = 0; i < this.cameraActions_.size(); ++i) {
            // getRaw passes on the stored String or ByteString as is, so this step forces no UTF-8
            // conversion.
            GeneratedMessageV3.writeString(
                    output, 2, this.cameraActions_.getRaw(i));
        }

        this.unknownFields.writeTo(output);
    }

    public int getSerializedSize() {
        // -1 marks a size not yet computed; because the message is immutable, the first result
        // stays valid.
        int size = this.memoizedSize;
        if (size != -1) {
            return size;
        } else {
            int size2 = 0;

            int i;
            for(i = 0; i < this.sessions_.size(); ++i) {
                // computeMessageSize counts the tag, the length prefix and the nested message
                // bytes of each session.
                size2 += CodedOutputStream.computeMessageSize(
                        1, this.sessions_.get(i));
            }

            i = 0;

            int j;
            for(j = 0; j < this.cameraActions_.size(); ++j) {
                // i is reused as the running total of string bodies plus their length prefixes,
                // and tags are added below; entries "ab" and "xyz" give (1+2)+(1+3)=7 here, then 2
                // tag bytes, for 9 in all.
                i += computeStringSizeNoTag(
                        this.cameraActions_.getRaw(j));
            }

            // one tag byte per camera action entry
            size2 = size2
                    + i
                    + this.getCameraActionsStringList().size() * 1;
            size2 += this.unknownFields.getSerializedSize();
            this.memoizedSize = size2;
            return size2;
        }
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        } else if (!(obj instanceof Stats)) {
            // Objects of other types are compared by the inherited reflective equality.
            return super.equals(obj);
        } else {
            Stats that = (Stats)obj;
            boolean result = true;
            // Lists are compared element by element, so the same entries in a different order make
            // the messages unequal.
            result = result && this.getSessionsList().equals(
                    that.getSessionsList());
            result = result && this.getCameraActionsStringList().equals(
                    that.getCameraActionsStringList());
            result = result && this.unknownFields.equals(
                    that.unknownFields);
            return result;
        }
    }

    public int hashCode() {
        // 0 marks an uncomputed hash; a computed hash that happens to equal 0 is recomputed on
        // each call.
        if (this.memoizedHashCode != 0) {
            return this.memoizedHashCode;
        } else {
            int hash = 779
                    + getDescriptor().hashCode();
            // A field mixes in its field number and list hash only when it is non-empty, so an
            // empty field hashes as if it were absent, matching equals, under which empty lists
            // are equal.
            if (this.getSessionsCount() > 0) {
                hash = 37 * hash + 1;
                hash = 53 * hash + this.getSessionsList()
                        .hashCode();
            }

            if (this.getCameraActionsCount() > 0) {
                hash = 37 * hash + 2;
                hash = 53 * hash + this
                        .getCameraActionsStringList().hashCode();
            }

            hash = 29 * hash + this.unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
        }
    }

    /**
     * Every parseFrom variant hands the whole input to PARSER; malformed input raises
     * InvalidProtocolBufferException.
     */
    public static Stats parseFrom(ByteBuffer data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static Stats parseFrom(ByteBuffer data,
                                  ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static Stats parseFrom(ByteString data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static Stats parseFrom(ByteString data,
                                  ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static Stats parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static Stats parseFrom(byte[] data,
                                  ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static Stats parseFrom(InputStream input)
            throws IOException {
        // parseWithIOException unwraps the IOException that the parser wrapped, so stream read
        // failures surface as a plain IOException.
        return GeneratedMessageV3.parseWithIOException(
                PARSER, input);
    }

    public static Stats parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3.parseWithIOException(
                PARSER, input, extensionRegistry);
    }

    public static Stats parseDelimitedFrom(
            InputStream input) throws IOException {
        // Reads a varint length prefix first and parses only that many bytes, so several messages
        // can be read one after another from one stream.
        return GeneratedMessageV3.parseDelimitedWithIOException(
                PARSER, input);
    }

    public static Stats parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3.parseDelimitedWithIOException(
                PARSER, input, extensionRegistry);
    }

    public static Stats parseFrom(CodedInputStream input)
            throws IOException {
        return GeneratedMessageV3.parseWithIOException(
                PARSER, input);
    }

    public static Stats parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3.parseWithIOException(
                PARSER, input, extensionRegistry);
    }

    public Stats.Builder newBuilderForType() {
        return newBuilder();
    }

    public static Stats.Builder newBuilder() {
        // DEFAULT_INSTANCE.toBuilder() takes the branch that returns a fresh, empty Builder.
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static Stats.Builder newBuilder(
            Stats prototype) {
        // mergeStats brings the prototype's lists and unknown fields into the fresh builder,
        // sharing the prototype's immutable lists until the builder first changes them.
        return DEFAULT_INSTANCE.toBuilder().mergeStats(prototype);
    }

    public Stats.Builder toBuilder() {
        // The default instance has nothing to merge, so a bare Builder is returned directly.
        return this == DEFAULT_INSTANCE
                ? new Stats.Builder()
                : new Stats.Builder().mergeStats(this);
    }

    protected Stats.Builder newBuilderForType(
            BuilderParent parent) {
        Stats.Builder builder
                = new Stats.Builder(parent);
        return builder;
    }

    public static Stats getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<Stats> parser() {
        return PARSER;
    }

    public Parser<Stats> getParserForType() {
        return PARSER;
    }

    public Stats getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    private static final Stats DEFAULT_INSTANCE;
    private static final Parser<Stats> PARSER;

    /**
     * Used by buildPartial, which assigns both lists right after construction.
     */
    private Stats(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
    }

    /**
     * Gives both repeated fields empty immutable values; DEFAULT_INSTANCE and the parsing
     * constructor start from this state.
     */
    private Stats() {
        this.sessions_ = Collections.emptyList();
        this.cameraActions_ = LazyStringArrayList.EMPTY;
    }

    protected Object newInstance(UnusedPrivateParameter unused) {
        return new Stats();
    }

    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    /**
     * Reads tags until end of input, where readTag returns 0; tags 10 and 18 are fields 1 and 2
     * with the length-delimited wire type, (1<<3)|2 and (2<<3)|2.
     */
    private Stats(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        this();
        // throw null raises NullPointerException, so a null registry is rejected before any bytes
        // are read.
        if(extensionRegistry == null) {
            throw null;
        } else {
            // Bit value 1 records that sessions_ has been replaced by a fresh ArrayList, and bit
            // value 2 the same for cameraActions_; the first entry of a field allocates its list,
            // and later entries append to it.
            int mutable_bitField0_ = 0;
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            boolean done = false;

            try {
                while(!done) {
                    int tag = input.readTag();
                    switch(tag) {
                        case 0:
                            done = true;
                            break;
                        case 10:
                            if((mutable_bitField0_ & 1) == 0) {
                                this.sessions_ = new ArrayList<>();
                                mutable_bitField0_ |= 1;
                            }

                            this.sessions_.add(input.readMessage(
                                    SessionStats.parser(), extensionRegistry));
                            break;
                        case 18:
                            // readStringRequireUtf8 rejects invalid UTF-8 with
                            // InvalidProtocolBufferException.
                            String ex = input.readStringRequireUtf8();
                            if((mutable_bitField0_ & 2) == 0) {
                                this.cameraActions_ = new LazyStringArrayList();
                                mutable_bitField0_ |= 2;
                            }

                            this.cameraActions_.add(ex);
                            break;
                        default:
                            // Unrecognized tags are kept in unknownFields; a false return, as for
                            // an end-group tag, stops the loop.
                            if(!this.parseUnknownField(
                                    input, unknownFields, extensionRegistry, tag)) {
                                done = true;
                            }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // Attaching this lets callers such as Builder.mergeFrom recover the entries read
                // before the failure.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
            } finally {
                // Runs on success and on failure, so even the unfinished message attached to an
                // exception holds unmodifiable lists.
                if((mutable_bitField0_ & 1) != 0) {
                    this.sessions_ = Collections.unmodifiableList(this.sessions_);
                }

                if((mutable_bitField0_ & 2) != 0) {
                    this.cameraActions_ = this.cameraActions_.getUnmodifiableView();
                }

                this.unknownFields = unknownFields.build();
                this.makeExtensionsImmutable();
            }
        }
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return StatsProto.statsDescriptor;
    }

    protected FieldAccessorTable internalGetFieldAccessorTable() {
        return StatsProto.statsAccessorTable
                .ensureFieldAccessorsInitialized(
                        Stats.class, Stats.Builder.class);
    }

    static {
        DEFAULT_INSTANCE = new Stats();
        // Every parse path ends here; parsePartialFrom builds a new Stats from the stream through
        // the private parsing constructor.
        PARSER = new AbstractParser() {
            public Object parsePartialFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return parseStats(input, extensionRegistry);
            }

            public Stats parseStats(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new Stats(input, extensionRegistry);
            }
        };
    }


    /**
     * Mutable assembly of a Stats. bitField bit value 1 means sessions is a private ArrayList
     * owned by this builder, and bit value 2 the same for cameraActions_. When a bit is clear, the
     * list may be shared with a built or merged message and is copied before any change. Once
     * getSessionsFieldBuilder runs, sessions is null and sessionsBuilder holds the entries.
     */
    public static final class Builder
            extends GeneratedMessageV3.Builder<Builder>
            implements ProcessorStatsOrBuilder2 {
        private int bitField;
        private List<SessionStats> sessions = Collections.emptyList();
        private RepeatedFieldBuilderV3<
                SessionStats, SessionStats.SessionStatsBuilder,
                SessionStatsOrBuilder2>
                sessionsBuilder;

        @Override
        protected FieldAccessorTable
        internalGetFieldAccessorTable() {
            return StatsProto.statsAccessorTable
                    .ensureFieldAccessorsInitialized(
                            Stats.class, Stats.Builder.class);
        }

        /**
         * When alwaysUseFieldBuilders is set, the field builder is created at once, so sessions is
         * not used as a plain list.
         */
        private void maybeForceBuilderInitialization() {
            if (Stats.alwaysUseFieldBuilders) {
                getSessionsFieldBuilder();
            }
        }

        public Stats.Builder clear() {
            super.clear();
            if (this.sessionsBuilder == null) {
                this.sessions = Collections.emptyList();
                // -2 has every bit set except the lowest, so this clears only the sessions
                // ownership bit; -3 likewise clears only bit value 2.
                this.bitField &= -2;
            } else {
                this.sessionsBuilder.clear();
            }

            this.cameraActions_ = LazyStringArrayList.EMPTY;
            this.bitField &= -3;
            return this;
        }

        public Descriptors.Descriptor
        getDescriptorForType() {
            return StatsProto.statsDescriptor;
        }

        public Stats getDefaultInstanceForType() {
            return Stats.getDefaultInstance();
        }

        public Stats build() {
            Stats result = this.buildPartial();
            // A fresh Stats computes its initialized state as true, so build returns the same
            // result as buildPartial here.
            if(!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            } else {
                return result;
            }
        }

        public Stats buildPartial() {
            Stats result = new Stats(this);
            int from_bitField0_ = this.bitField;
            if(this.sessionsBuilder == null) {
                // Freezes the owned list and drops ownership so the result and the builder share
                // it; a later add in this builder then copies first instead of altering the built
                // message.
                if((from_bitField0_ & 1) != 0) {
                    this.sessions = Collections
                            .unmodifiableList(this.sessions);
                    this.bitField &= -2;
                }

                result.sessions_ = this.sessions;
            } else {
                // When a field builder is in use, it produces the list of built session messages.
                result.sessions_ = this.sessionsBuilder.build();
            }

            if((this.bitField & 2) != 0) {
                this.cameraActions_ = this.cameraActions_
                        .getUnmodifiableView();
                this.bitField &= -3;
            }

            result.cameraActions_ = this.cameraActions_;
            this.onBuilt();
            return result;
        }

        public Stats.Builder clone() {
            return (Stats.Builder)super.clone();
        }

        public Stats.Builder setField(
                Descriptors.FieldDescriptor field, Object value) {
            return (Stats.Builder)super.setField(field, value);
        }

        public Stats.Builder clearField(
                Descriptors.FieldDescriptor field) {
            return (Stats.Builder)super.clearField(field);
        }

        public Stats.Builder clearOneof(
                Descriptors.OneofDescriptor oneof) {
            return (Stats.Builder)super.clearOneof(oneof);
        }

        public Stats.Builder setRepeatedField(
                Descriptors.FieldDescriptor field,
                int index, Object value) {
            return (Stats.Builder)super
                    .setRepeatedField(field, index, value);
        }

        public Stats.Builder addRepeatedField(
                Descriptors.FieldDescriptor field, Object value) {
            return (Stats.Builder)super
                    .addRepeatedField(field, value);
        }

        public Stats.Builder mergeFrom(Message other) {
            // A Stats argument takes the typed merge; any other Message goes through the
            // descriptor-based merge in the base class.
            if(other instanceof Stats) {
                return this.mergeStats((Stats)other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        public final boolean isInitialized() {
            return true;
        }

        public Stats.Builder mergeStats(Stats other) {
            // Merging the default instance changes nothing, so this returns before onChanged.
            if(other == Stats.getDefaultInstance()) {
                return this;
            } else {
                if(this.sessionsBuilder == null) {
                    if(!other.sessions_.isEmpty()) {
                        // An empty builder list is replaced by other's list itself with the
                        // ownership bit cleared, so no copy is made until the next local change;
                        // otherwise the list is made owned and other's entries are appended after
                        // the existing ones.
                        if(this.sessions.isEmpty()) {
                            this.sessions = other.sessions_;
                            this.bitField &= -2;
                        } else {
                            this.ensureSessionsIsMutable();
                            this.sessions.addAll(other.sessions_);
                        }

                        this.onChanged();
                    }
                } else if(!other.sessions_.isEmpty()) {
                    // An empty field builder is discarded so that other's list can be shared in
                    // the same way; a new field builder is created only when
                    // alwaysUseFieldBuilders requires one.
                    if(this.sessionsBuilder.isEmpty()) {
                        this.sessionsBuilder.dispose();
                        this.sessionsBuilder = null;
                        this.sessions = other.sessions_;
                        this.bitField &= -2;
                        this.sessionsBuilder = Stats
                                .alwaysUseFieldBuilders ? this
                                .getSessionsFieldBuilder() : null;
                    } else {
                        this.sessionsBuilder.addAllMessages(other.sessions_);
                    }
                }

                // The strings follow the same share-or-append rule: a builder holding ["a"] merged
                // with ["b","c"] ends with ["a","b","c"].
                if(!other.cameraActions_.isEmpty()) {
                    if(this.cameraActions_.isEmpty()) {
                        this.cameraActions_ = other.cameraActions_;
                        this.bitField &= -3;
                    } else {
                        this.ensureCameraActionsIsMutable();
                        this.cameraActions_.addAll(other.cameraActions_);
                    }

                    this.onChanged();
                }

                this.mergeUnknownFields(other.unknownFields);
                this.onChanged();
                return this;
            }
        }

        public Stats.Builder mergeFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            // If parsing fails, the partial message taken from the exception is merged in the
            // finally block before the unwrapped IOException propagates, so the builder keeps
            // every entry read before the error.
            Stats parsedMessage = null;

            try {
                parsedMessage = (Stats) Stats.PARSER
                        .parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                parsedMessage = (Stats) e.getUnfinishedMessage();
                throw e.unwrapIOException();
            } finally {
                if(parsedMessage != null) {
                    this.mergeStats(parsedMessage);
                }
            }
            return this;
        }

        /**
         * Copy-on-write step: copies the possibly shared list into a new ArrayList once and sets
         * bit value 1, so later calls reuse that copy.
         */
        private void ensureSessionsIsMutable() {
            if((this.bitField & 1) == 0) {
                this.sessions = new ArrayList<>(this.sessions);
                this.bitField |= 1;
            }
        }

        private RepeatedFieldBuilderV3<
                SessionStats, SessionStats.SessionStatsBuilder,
                SessionStatsOrBuilder2>
        getSessionsFieldBuilder() {
            if(this.sessionsBuilder == null) {
                // The list is handed over with a flag saying whether this builder owns it, so the
                // field builder can tell whether it must copy before a change; sessions then
                // becomes null, and all later access must go through sessionsBuilder.
                this.sessionsBuilder = new RepeatedFieldBuilderV3<>(this.sessions,
                        (this.bitField & 1) != 0, this.getParentForChildren(), this.isClean());
                this.sessions = null;
            }

            return this.sessionsBuilder;
        }

        /**
         * Starts as the shared empty list; ensureCameraActionsIsMutable copies it before the first
         * add.
         */
        private LazyStringList cameraActions_ = LazyStringArrayList.EMPTY;

        private void ensureCameraActionsIsMutable() {
            if((this.bitField & 2) == 0) {
                this.cameraActions_ = new LazyStringArrayList(this.cameraActions_);
                this.bitField |= 2;
            }
        }

        public final Stats.Builder setUnknownFields(
                UnknownFieldSet unknownFields) {
            return (Stats.Builder)super.setUnknownFields(unknownFields);
        }

        public final Stats.Builder mergeUnknownFields(
                UnknownFieldSet unknownFields) {
            return (Stats.Builder)super.mergeUnknownFields(unknownFields);
        }

        private Builder(BuilderParent parent) {
            super(parent);
            maybeForceBuilderInitialization();
        }

        private Builder() {
            this.maybeForceBuilderInitialization();
        }
    }
}
