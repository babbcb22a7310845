/*
 * Holds one immutable record of recording statistics (path, average, minimum and maximum frame
 * rate, average bitrate, frame size, duration, encode-finish delay and first and last frame
 * timestamps) and converts it to and from the protocol buffers wire format. Values arrive either
 * through the Builder, whose setters fill its own copies that buildPartial moves into a new
 * message, or through PARSER, which runs the stream constructor tag by tag. writeTo and
 * getSerializedSize walk the same fields in field-number order under the same zero tests, so they
 * must stay in step. Serialized size and hash are computed once and cached, because no method of a
 * built message changes a field's value.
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

/**
 * 录制统计信息
 */
public final class RecordingStats extends GeneratedMessageV3 implements
        RecordingStatsOrBuilder {
    private static final long serialVersionUID = 0L;
    // Use RecordingStats.newBuilder() to construct.
    private RecordingStats(GeneratedMessageV3.Builder<?> builder) {
        // Only the Builder reaches this constructor, through buildPartial, which then copies each
        // field in; the superclass takes the builder's unknown fields.
        super(builder);
    }
    private RecordingStats() {
        // Used for DEFAULT_INSTANCE, newInstance and the parsing constructor. Starting path_ at
        // the empty string keeps getPath and getPathBytes from ever seeing null, while the numeric
        // fields keep Java's zero defaults, which match the values the wire format omits.
        path_ = "";
    }

    @Override
    @SuppressWarnings({"unused"})
    protected Object newInstance(
            UnusedPrivateParameter unused) {
        return new RecordingStats();
    }

    @Override
    public final UnknownFieldSet
    getUnknownFields() {
        // Holds fields read from the wire whose tag matched no case in the parsing constructor, so
        // writeTo, equals and hashCode still include them.
        return this.unknownFields;
    }
    private RecordingStats(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Reads tags until the input ends, assigning each recognised field and keeping the rest as
        // unknown fields. A tag packs the field number and wire type as (number << 3) | type: 10
        // is field 1 length-delimited (1 << 3 | 2), 21 is field 2 as fixed 32-bit (2 << 3 | 5), 40
        // is field 5 as varint (5 << 3 | 0). When a field appears twice in the input, the later
        // value wins.
        this();
        // The registry must not be null even though this message declares no extensions; a null
        // one fails before any byte is read.
        if (extensionRegistry == null) {
            throw new NullPointerException();
        }
        UnknownFieldSet.Builder unknownFields =
                UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                int tag = input.readTag();
                switch (tag) {
                    // readTag returns 0 at the end of the input, which is the normal way out of
                    // the loop.
                    case 0:
                        done = true;
                        break;
                    case 10: {

                        // Invalid UTF-8 makes this throw InvalidProtocolBufferException, so after
                        // a successful parse path_ is always a String.
                        path_ = input.readStringRequireUtf8();
                        break;
                    }
                    case 21: {

                        avgFps_ = input.readFloat();
                        break;
                    }
                    // Tag 37 is field 4 as fixed 32-bit (4 << 3 | 5). No case handles field number
                    // 3, so a field 3 in the input falls to the default branch and is kept among
                    // the unknown fields.
                    case 37: {

                        avgBitrate_ = input.readFloat();
                        break;
                    }
                    case 40: {

                        // Varint-encoded; a negative int32 is sign-extended and so takes ten bytes
                        // on the wire.
                        width_ = input.readInt32();
                        break;
                    }
                    case 48: {

                        height_ = input.readInt32();
                        break;
                    }
                    case 61: {

                        minFps_ = input.readFloat();
                        break;
                    }
                    case 69: {

                        maxFps_ = input.readFloat();
                        break;
                    }
                    case 72: {

                        // Fields 9 and 10 are signed 64-bit varints read straight into long; a
                        // negative value takes ten bytes.
                        durationMs_ = input.readInt64();
                        break;
                    }
                    case 80: {

                        videoEncodeFinishDelay_ = input.readInt64();
                        break;
                    }
                    case 88: {

                        // uint64 values land in a signed long. Values above Long.MAX_VALUE read as
                        // negative in Java, but their bits are kept, so writing them back produces
                        // the same bytes.
                        firstFramePts_ = input.readUInt64();
                        break;
                    }
                    case 96: {

                        lastFramePts_ = input.readUInt64();
                        break;
                    }
                    default: {
                        // parseUnknownField returns false on an end-group tag, which ends this
                        // message; any other unrecognised tag is stored in unknownFields and
                        // reading continues.
                        if (!parseUnknownField(
                                input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // The partly filled message travels with the exception, so
            // Builder.mergeFrom(CodedInputStream, ...) can still merge whatever was read before
            // the failure.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Any other I/O failure is wrapped so that callers only have to handle
            // InvalidProtocolBufferException.
            throw new InvalidProtocolBufferException(
                    e).setUnfinishedMessage(this);
        } finally {
            // Runs on success and failure alike, so the unfinished message attached to an
            // exception still has a built unknown field set.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }
    public static final Descriptors.Descriptor
    getDescriptor() {
        return com.kwai.camerasdk.models.RecordingStatsOuterClass.recordingStatsDescriptor;
    }

    @Override
    protected FieldAccessorTable
    internalGetFieldAccessorTable() {
        // Backs the reflective field access inherited from the superclass; initialisation happens
        // the first time either this class or the Builder asks for the table.
        return com.kwai.camerasdk.models.RecordingStatsOuterClass.recordingStatsAccessorTable
                .ensureFieldAccessorsInitialized(
                        com.kwai.camerasdk.models.RecordingStats.class, com.kwai.camerasdk.models.RecordingStats.Builder.class);
    }

    public static final int PATH_FIELD_NUMBER = 1;
    /**
     * Holds either a String or a ByteString with the same text as UTF-8. getPath and getPathBytes
     * replace it with whichever form they produce, so repeated calls of the same getter convert
     * only once; the value callers see never changes.
     */
    private volatile Object path_;
    /**
     * string path = 1;
     *
     * @return The path.
     */
    public String getPath() {
        // A String is returned directly; a ByteString is decoded once and the decoded String
        // stored back in its place.
        Object ref = path_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            path_ = s;
            return s;
        }
    }
    /**
     * string path = 1;
     *
     * @return The bytes for path.
     */
    public ByteString
    getPathBytes() {
        // The String form is encoded once and the bytes stored back. writeTo and getSerializedSize
        // call this only to test for emptiness, which leaves path_ as a ByteString for their later
        // writeString and computeStringSize calls.
        Object ref = path_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8(
                            (String) ref);
            path_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    /**
     * Field numbers go into wire tags and into hashCode. Number 3 belongs to no field of this
     * message, so avgBitrate is 4 and width is 5.
     */
    public static final int AVG_FPS_FIELD_NUMBER = 2;
    private float avgFps_;
    public float getAvgFps() {
        return avgFps_;
    }

    public static final int AVG_BITRATE_FIELD_NUMBER = 4;
    private float avgBitrate_;
    public float getAvgBitrate() {
        return avgBitrate_;
    }

    public static final int WIDTH_FIELD_NUMBER = 5;
    private int width_;
    /**
     * int32 width = 5;
     *
     * @return The width.
     */
    public int getWidth() {
        return width_;
    }

    public static final int HEIGHT_FIELD_NUMBER = 6;
    private int height_;
    /**
     * int32 height = 6;
     *
     * @return The height.
     */
    public int getHeight() {
        return height_;
    }

    public static final int MIN_FPS_FIELD_NUMBER = 7;
    private float minFps_;
    /**
     * float minFps = 7;
     *
     * @return The minFps.
     */
    public float getMinFps() {
        return minFps_;
    }

    public static final int MAX_FPS_FIELD_NUMBER = 8;
    private float maxFps_;
    /**
     * float maxFps = 8;
     *
     * @return The maxFps.
     */
    public float getMaxFps() {
        return maxFps_;
    }

    public static final int DURATION_MS_FIELD_NUMBER = 9;
    private long durationMs_;
    /**
     * int64 duration_ms = 9;
     *
     * @return The durationMs.
     */
    public long getDurationMs() {
        return durationMs_;
    }

    public static final int VIDEO_ENCODE_FINISH_DELAY_FIELD_NUMBER = 10;
    private long videoEncodeFinishDelay_;
    /**
     * int64 video_encode_finish_delay = 10;
     *
     * @return The videoEncodeFinishDelay.
     */
    public long getVideoEncodeFinishDelay() {
        return videoEncodeFinishDelay_;
    }

    public static final int FIRST_FRAME_PTS_FIELD_NUMBER = 11;
    private long firstFramePts_;
    /**
     * uint64 first_frame_pts = 11;
     *
     * @return The firstFramePts.
     */
    public long getFirstFramePts() {
        return firstFramePts_;
    }

    public static final int LAST_FRAME_PTS_FIELD_NUMBER = 12;
    private long lastFramePts_;
    /**
     * uint64 last_frame_pts = 12;
     *
     * @return The lastFramePts.
     */
    public long getLastFramePts() {
        return lastFramePts_;
    }

    /**
     * Cache for isInitialized: -1 means not yet checked, 1 means initialized, 0 means not. With no
     * required fields the check always ends by storing 1.
     */
    private byte memoizedIsInitialized = -1;
    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) {
            return true;
        }
        if (isInitialized == 0) {
            return false;
        }

        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        // Fields are written in field-number order, and one equal to its default (empty string, 0
        // or 0F) is left out entirely, so a reader sees the default. Example: width 1280 is
        // written as tag byte 40 plus varint bytes 0x80 0x0A, three bytes in all, while a width of
        // 0 writes nothing.
        if (!getPathBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 1, path_);
        }
        if (avgFps_ != 0F) {
            output.writeFloat(2, avgFps_);
        }
        if (avgBitrate_ != 0F) {
            output.writeFloat(4, avgBitrate_);
        }
        if (width_ != 0) {
            output.writeInt32(5, width_);
        }
        if (height_ != 0) {
            output.writeInt32(6, height_);
        }
        if (minFps_ != 0F) {
            output.writeFloat(7, minFps_);
        }
        if (maxFps_ != 0F) {
            output.writeFloat(8, maxFps_);
        }
        if (durationMs_ != 0) {
            output.writeInt64(9, durationMs_);
        }
        if (videoEncodeFinishDelay_ != 0) {
            output.writeInt64(10, videoEncodeFinishDelay_);
        }
        if (firstFramePts_ != 0) {
            output.writeUInt64(11, firstFramePts_);
        }
        if (lastFramePts_ != 0) {
            output.writeUInt64(12, lastFramePts_);
        }
        // Unknown fields always come after every known field.
        unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        // memoizedSize starts at -1. The first call sums exactly what writeTo emits, under the
        // same zero tests, and caches it. Example: avgFps 30F adds 5 bytes (tag plus four float
        // bytes) and width 1280 adds 3, giving 8 when nothing else is set. A change to writeTo's
        // conditions must be mirrored here, or length prefixes used for delimited output will not
        // match the bytes written.
        int size = memoizedSize;
        if (size != -1) return size;

        size = 0;
        if (!getPathBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(1, path_);
        }
        if (avgFps_ != 0F) {
            size += CodedOutputStream
                    .computeFloatSize(2, avgFps_);
        }
        if (avgBitrate_ != 0F) {
            size += CodedOutputStream
                    .computeFloatSize(4, avgBitrate_);
        }
        if (width_ != 0) {
            size += CodedOutputStream
                    .computeInt32Size(5, width_);
        }
        if (height_ != 0) {
            size += CodedOutputStream
                    .computeInt32Size(6, height_);
        }
        if (minFps_ != 0F) {
            size += CodedOutputStream
                    .computeFloatSize(7, minFps_);
        }
        if (maxFps_ != 0F) {
            size += CodedOutputStream
                    .computeFloatSize(8, maxFps_);
        }
        if (durationMs_ != 0) {
            size += CodedOutputStream
                    .computeInt64Size(9, durationMs_);
        }
        if (videoEncodeFinishDelay_ != 0) {
            size += CodedOutputStream
                    .computeInt64Size(10, videoEncodeFinishDelay_);
        }
        if (firstFramePts_ != 0) {
            size += CodedOutputStream
                    .computeUInt64Size(11, firstFramePts_);
        }
        if (lastFramePts_ != 0) {
            size += CodedOutputStream
                    .computeUInt64Size(12, lastFramePts_);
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
        // Objects of other types go to the superclass comparison; otherwise every field and the
        // unknown field set must match.
        if (!(obj instanceof com.kwai.camerasdk.models.RecordingStats)) {
            return super.equals(obj);
        }
        com.kwai.camerasdk.models.RecordingStats other = (com.kwai.camerasdk.models.RecordingStats) obj;

        if (!getPath()
                .equals(other.getPath())) return false;
        // Floats are compared by Float.floatToIntBits, so any two NaN values count as equal, while
        // 0.0F and -0.0F count as different.
        if (Float.floatToIntBits(getAvgFps())
                != Float.floatToIntBits(
                other.getAvgFps())) return false;
        if (Float.floatToIntBits(getAvgBitrate())
                != Float.floatToIntBits(
                other.getAvgBitrate())) return false;
        if (getWidth()
                != other.getWidth()) return false;
        if (getHeight()
                != other.getHeight()) return false;
        if (Float.floatToIntBits(getMinFps())
                != Float.floatToIntBits(
                other.getMinFps())) return false;
        if (Float.floatToIntBits(getMaxFps())
                != Float.floatToIntBits(
                other.getMaxFps())) return false;
        if (getDurationMs()
                != other.getDurationMs()) return false;
        if (getVideoEncodeFinishDelay()
                != other.getVideoEncodeFinishDelay()) return false;
        if (getFirstFramePts()
                != other.getFirstFramePts()) return false;
        if (getLastFramePts()
                != other.getLastFramePts()) return false;
        if (!unknownFields.equals(other.unknownFields)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // memoizedHashCode 0 means not computed yet, so a message whose hash really is 0
        // recomputes it on every call.
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        // Mixes in the descriptor, then each field number followed by its value, then the unknown
        // fields. Fields count even at their defaults, matching equals, which compares all of
        // them.
        int hash = 41;
        hash = (19 * hash) + getDescriptor().hashCode();
        hash = (37 * hash) + PATH_FIELD_NUMBER;
        hash = (53 * hash) + getPath().hashCode();
        hash = (37 * hash) + AVG_FPS_FIELD_NUMBER;
        hash = (53 * hash) + Float.floatToIntBits(
                getAvgFps());
        hash = (37 * hash) + AVG_BITRATE_FIELD_NUMBER;
        hash = (53 * hash) + Float.floatToIntBits(
                getAvgBitrate());
        hash = (37 * hash) + WIDTH_FIELD_NUMBER;
        hash = (53 * hash) + getWidth();
        hash = (37 * hash) + HEIGHT_FIELD_NUMBER;
        hash = (53 * hash) + getHeight();
        hash = (37 * hash) + MIN_FPS_FIELD_NUMBER;
        hash = (53 * hash) + Float.floatToIntBits(
                getMinFps());
        hash = (37 * hash) + MAX_FPS_FIELD_NUMBER;
        hash = (53 * hash) + Float.floatToIntBits(
                getMaxFps());
        hash = (37 * hash) + DURATION_MS_FIELD_NUMBER;
        // Internal.hashLong folds the 64-bit value into an int by XORing its high and low halves.
        hash = (53 * hash) + Internal.hashLong(
                getDurationMs());
        hash = (37 * hash) + VIDEO_ENCODE_FINISH_DELAY_FIELD_NUMBER;
        hash = (53 * hash) + Internal.hashLong(
                getVideoEncodeFinishDelay());
        hash = (37 * hash) + FIRST_FRAME_PTS_FIELD_NUMBER;
        hash = (53 * hash) + Internal.hashLong(
                getFirstFramePts());
        hash = (37 * hash) + LAST_FRAME_PTS_FIELD_NUMBER;
        hash = (53 * hash) + Internal.hashLong(
                getLastFramePts());
        hash = (29 * hash) + unknownFields.hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    public static com.kwai.camerasdk.models.RecordingStats parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        // Each buffer, ByteString and byte-array overload hands the data to PARSER and throws
        // InvalidProtocolBufferException on malformed input.
        return PARSER.parseFrom(data);
    }
    public static com.kwai.camerasdk.models.RecordingStats parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static com.kwai.camerasdk.models.RecordingStats parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static com.kwai.camerasdk.models.RecordingStats parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static com.kwai.camerasdk.models.RecordingStats parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static com.kwai.camerasdk.models.RecordingStats parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static com.kwai.camerasdk.models.RecordingStats parseFrom(InputStream input)
            throws IOException {
        // The stream overloads let an IOException from the underlying stream pass through as
        // itself instead of wrapped.
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }
    public static com.kwai.camerasdk.models.RecordingStats parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }
    public static com.kwai.camerasdk.models.RecordingStats parseDelimitedFrom(InputStream input)
            throws IOException {
        // Reads a varint length first and then exactly that many bytes, so several messages can
        // follow each other on one stream; it returns null when the stream is already at its end.
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input);
    }
    public static com.kwai.camerasdk.models.RecordingStats parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    public static com.kwai.camerasdk.models.RecordingStats parseFrom(
            CodedInputStream input)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }
    public static com.kwai.camerasdk.models.RecordingStats parseFrom(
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
    public static com.kwai.camerasdk.models.RecordingStats.Builder newBuilder() {
        // Starts from the default instance, which toBuilder turns into a fresh empty Builder
        // without merging anything.
        return DEFAULT_INSTANCE.toBuilder();
    }
    public static com.kwai.camerasdk.models.RecordingStats.Builder newBuilder(com.kwai.camerasdk.models.RecordingStats prototype) {
        // Copying follows mergeFrom(RecordingStats): only the prototype's non-default fields are
        // copied, and its unknown fields are merged in.
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }
    @Override
    public com.kwai.camerasdk.models.RecordingStats.Builder toBuilder() {
        // The default instance has nothing to copy, so it skips the merge.
        return this == DEFAULT_INSTANCE
                ? new Builder() : new Builder().mergeFrom(this);
    }
    @Override
    protected Builder newBuilderForType(
            BuilderParent parent) {
        // The parent builder is passed along so changes made in this builder can be reported to
        // it.
        com.kwai.camerasdk.models.RecordingStats.Builder builder = new com.kwai.camerasdk.models.RecordingStats.Builder(parent);
        return builder;
    }

    /**
     * Mutable counterpart with its own copy of every field. Each setter stores its value and calls
     * onChanged; build and buildPartial copy all fields into a new message. The builder can still
     * be used after building, because later setters change only the builder's own fields.
     */
    public static final class Builder extends
            GeneratedMessageV3.Builder<Builder> implements
            com.kwai.camerasdk.models.RecordingStatsOrBuilder {
        @Override
        protected FieldAccessorTable
        internalGetFieldAccessorTable() {
            return com.kwai.camerasdk.models.RecordingStatsOuterClass.recordingStatsAccessorTable
                    .ensureFieldAccessorsInitialized(
                            com.kwai.camerasdk.models.RecordingStats.class, com.kwai.camerasdk.models.RecordingStats.Builder.class);
        }

        // Construct using com.kwai.camerasdk.models.RecordingStats.newBuilder()
        private Builder() {
            maybeForceBuilderInitialization();
        }

        private Builder(
                BuilderParent parent) {
            super(parent);
            maybeForceBuilderInitialization();
        }
        private void maybeForceBuilderInitialization() {
            if (com.kwai.camerasdk.models.RecordingStats.alwaysUseFieldBuilders) {
            }
        }
        @Override
        public Builder clear() {
            // super.clear drops the unknown fields; the lines below reset every field to the value
            // an empty message has. A field added to the message must also be reset here.
            super.clear();
            path_ = "";
            avgFps_ = 0F;
            avgBitrate_ = 0F;
            width_ = 0;
            height_ = 0;
            minFps_ = 0F;
            maxFps_ = 0F;
            durationMs_ = 0L;
            videoEncodeFinishDelay_ = 0L;
            firstFramePts_ = 0L;
            lastFramePts_ = 0L;
            return this;
        }

        @Override
        public Descriptors.Descriptor
        getDescriptorForType() {
            return com.kwai.camerasdk.models.RecordingStatsOuterClass.recordingStatsDescriptor;
        }
        @Override
        public com.kwai.camerasdk.models.RecordingStats getDefaultInstanceForType() {
            return com.kwai.camerasdk.models.RecordingStats.getDefaultInstance();
        }
        @Override
        public com.kwai.camerasdk.models.RecordingStats build() {
            // isInitialized always returns true for this type, so this never throws and gives the
            // same result as buildPartial.
            com.kwai.camerasdk.models.RecordingStats result = buildPartial();
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            }
            return result;
        }
        @Override
        public com.kwai.camerasdk.models.RecordingStats buildPartial() {
            com.kwai.camerasdk.models.RecordingStats result = new com.kwai.camerasdk.models.RecordingStats(this);
            // path_ is handed over as the same object, String or ByteString; both are immutable,
            // so neither the builder nor the message can change the other's value through it.
            result.path_ = path_;
            result.avgFps_ = avgFps_;
            result.avgBitrate_ = avgBitrate_;
            result.width_ = width_;
            result.height_ = height_;
            result.minFps_ = minFps_;
            result.maxFps_ = maxFps_;
            result.durationMs_ = durationMs_;
            result.videoEncodeFinishDelay_ = videoEncodeFinishDelay_;
            result.firstFramePts_ = firstFramePts_;
            result.lastFramePts_ = lastFramePts_;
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
            // Messages of this exact type go to the typed merge below; any other message type
            // falls back to the generic merge driven by field descriptors.
            if (other instanceof com.kwai.camerasdk.models.RecordingStats) {
                return mergeFrom((com.kwai.camerasdk.models.RecordingStats)other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        public Builder mergeFrom(com.kwai.camerasdk.models.RecordingStats other) {
            // Merging the default instance changes nothing and returns early. Otherwise a field is
            // copied only when other holds a non-default value, so zeros never clear what the
            // builder already has: with this width 1280 and other's width 0, width stays 1280,
            // while other's width 720 replaces it.
            if (other == com.kwai.camerasdk.models.RecordingStats.getDefaultInstance()) return this;
            if (!other.getPath().isEmpty()) {
                // The raw field is taken, so a ByteString form stays undecoded; getPath above
                // serves only for the emptiness test.
                path_ = other.path_;
                onChanged();
            }
            if (other.getAvgFps()
                    != 0F) {
                setAvgFps(other.getAvgFps());
            }
            if (other.getAvgBitrate()
                    != 0F) {
                setAvgBitrate(other.getAvgBitrate());
            }
            if (other.getWidth()
                    != 0) {
                setWidth(other.getWidth());
            }
            if (other.getHeight()
                    != 0) {
                setHeight(other.getHeight());
            }
            if (other.getMinFps()
                    != 0F) {
                setMinFps(other.getMinFps());
            }
            if (other.getMaxFps()
                    != 0F) {
                setMaxFps(other.getMaxFps());
            }
            if (other.getDurationMs()
                    != 0L) {
                setDurationMs(other.getDurationMs());
            }
            if (other.getVideoEncodeFinishDelay()
                    != 0L) {
                setVideoEncodeFinishDelay(other.getVideoEncodeFinishDelay());
            }
            if (other.getFirstFramePts()
                    != 0L) {
                setFirstFramePts(other.getFirstFramePts());
            }
            if (other.getLastFramePts()
                    != 0L) {
                setLastFramePts(other.getLastFramePts());
            }
            // Unknown fields are combined with the builder's own rather than replacing them.
            this.mergeUnknownFields(other.unknownFields);
            onChanged();
            return this;
        }

        @Override
        public final boolean isInitialized() {
            // No field of this message is required, so a builder is always ready to build.
            return true;
        }
        @Override
        public Builder mergeFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            // Parses a whole message first, then merges it by the rules of
            // mergeFrom(RecordingStats). If parsing fails part-way, the fields read before the
            // failure are still merged in the finally block, and the exception is rethrown as its
            // IOException cause when it has one.
            com.kwai.camerasdk.models.RecordingStats parsedMessage = null;
            try {
                parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                parsedMessage = (com.kwai.camerasdk.models.RecordingStats) e.getUnfinishedMessage();
                throw e.unwrapIOException();
            } finally {
                if (parsedMessage != null) {
                    mergeFrom(parsedMessage);
                }
            }
            return this;
        }

        private Object path_ = "";
        /**
         * string path = 1;
         *
         * @param value The path to set.
         * @return This builder for chaining.
         */
        public Builder setPath(String value) {
            // The empty string is accepted and makes writeTo leave the path out of the output.
            if (value == null) {
                throw new NullPointerException();
            }
            path_ = value;
            onChanged();
            return this;
        }

        private float avgFps_;

        /**
         * No range check: any float, NaN included, is stored as given, and 0F means the field is
         * omitted from the wire.
         */
        public Builder setAvgFps(float value) {

            avgFps_ = value;
            onChanged();
            return this;
        }

        private float avgBitrate_;

        public Builder setAvgBitrate(float value) {

            avgBitrate_ = value;
            onChanged();
            return this;
        }

        private int width_;
        /**
         * int32 width = 5;
         *
         * @param value The width to set.
         * @return This builder for chaining.
         */
        public Builder setWidth(int value) {

            width_ = value;
            onChanged();
            return this;
        }

        private int height_;
        /**
         * int32 height = 6;
         *
         * @param value The height to set.
         * @return This builder for chaining.
         */
        public Builder setHeight(int value) {

            height_ = value;
            onChanged();
            return this;
        }

        private float minFps_;
        /**
         * float minFps = 7;
         *
         * @param value The minFps to set.
         * @return This builder for chaining.
         */
        public Builder setMinFps(float value) {

            minFps_ = value;
            onChanged();
            return this;
        }

        private float maxFps_;
        /**
         * float maxFps = 8;
         *
         * @param value The maxFps to set.
         * @return This builder for chaining.
         */
        public Builder setMaxFps(float value) {

            maxFps_ = value;
            onChanged();
            return this;
        }

        private long durationMs_;
        /**
         * int64 duration_ms = 9;
         *
         * @param value The durationMs to set.
         * @return This builder for chaining.
         */
        public Builder setDurationMs(long value) {

            durationMs_ = value;
            onChanged();
            return this;
        }

        private long videoEncodeFinishDelay_;
        /**
         * int64 video_encode_finish_delay = 10;
         *
         * @param value The videoEncodeFinishDelay to set.
         * @return This builder for chaining.
         */
        public Builder setVideoEncodeFinishDelay(long value) {

            videoEncodeFinishDelay_ = value;
            onChanged();
            return this;
        }

        private long firstFramePts_;
        /**
         * uint64 first_frame_pts = 11;
         *
         * @param value The firstFramePts to set.
         * @return This builder for chaining.
         */
        public Builder setFirstFramePts(long value) {

            firstFramePts_ = value;
            onChanged();
            return this;
        }

        private long lastFramePts_;
        /**
         * uint64 last_frame_pts = 12;
         *
         * @param value The lastFramePts to set.
         * @return This builder for chaining.
         */
        public Builder setLastFramePts(long value) {

            lastFramePts_ = value;
            onChanged();
            return this;
        }

        @Override
        public final Builder setUnknownFields(
                final UnknownFieldSet unknownFields) {
            // Replaces the whole unknown field set, unlike mergeUnknownFields below, which
            // combines the two sets.
            return super.setUnknownFields(unknownFields);
        }

        @Override
        public final Builder mergeUnknownFields(
                final UnknownFieldSet unknownFields) {
            return super.mergeUnknownFields(unknownFields);
        }
    }

    /**
     * Shared empty message with an empty path and every number zero. getDefaultInstance returns
     * it, and toBuilder and mergeFrom recognise it by identity.
     */
    private static final com.kwai.camerasdk.models.RecordingStats DEFAULT_INSTANCE;
    static {
        DEFAULT_INSTANCE = new com.kwai.camerasdk.models.RecordingStats();
    }

    public static com.kwai.camerasdk.models.RecordingStats getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static final Parser<RecordingStats>
            PARSER = new AbstractParser<RecordingStats>() {
        @Override
        public com.kwai.camerasdk.models.RecordingStats parsePartialFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return new RecordingStats(input, extensionRegistry);
        }
    };

    public static Parser<com.kwai.camerasdk.models.RecordingStats> parser() {
        // Returns the same shared PARSER instance that getParserForType returns.
        return PARSER;
    }

    @Override
    public Parser<com.kwai.camerasdk.models.RecordingStats> getParserForType() {
        return PARSER;
    }

    @Override
    public com.kwai.camerasdk.models.RecordingStats getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

}
