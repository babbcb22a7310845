/*
 * Holds one processor's timing, frame-rate, resolution, bitrate and timestamp figures as a
 * protocol buffer message, and converts it to and from the protobuf wire format. Bytes enter
 * through the static parseFrom methods, which pass them to PARSER; PARSER runs the private stream
 * constructor, which decodes each tag into a field. Output goes through writeTo, which needs
 * getSerializedSize to have run first so that the byte lengths of the two packed long lists are
 * stored. The nested Builder keeps its own copy of every field. buildPartial copies those fields
 * into a new message and shares the repeated lists with it after freezing them.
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
import java.util.List;

/**
 * Immutable message: every field is set once, by the stream constructor or by
 * Builder.buildPartial, and then only read. Sizes and hash codes are computed lazily and cached in
 * inherited memo fields.
 */
public final class ProcessorStats extends GeneratedMessageV3 implements ProcessorStatsOrBuilder2 {
    public static final int NAME_FIELD_NUMBER = 1;
    /**
     * Raw enum number exactly as read or set, unrecognized values included; getName maps it to a
     * constant and getNameValue exposes it unchanged.
     */
    private int name_;
    public static final int AVG_MS_FIELD_NUMBER = 101;
    private double avgMs_;
    public static final int MAX_MS_FIELD_NUMBER = 102;
    private double maxMs_;
    public static final int MIN_MS_FIELD_NUMBER = 103;
    private double minMs_;
    public static final int MID_MS_FIELD_NUMBER = 104;
    private double midMs_;
    public static final int OUTPUT_AVG_FPS_FIELD_NUMBER = 201;
    private float outputAvgFps_;
    public static final int OUTPUT_MAX_FPS_FIELD_NUMBER = 202;
    private float outputMaxFps_;
    public static final int OUTPUT_MIN_FPS_FIELD_NUMBER = 203;
    private float outputMinFps_;
    public static final int OUTPUT_MID_FPS_FIELD_NUMBER = 204;
    private float outputMidFps_;
    public static final int OUTPUT_RESOLUTION_WIDTH_FIELD_NUMBER = 301;
    private int outputResolutionWidth_;
    public static final int OUTPUT_RESOLUTION_HEIGHT_FIELD_NUMBER = 302;
    private int outputResolutionHeight_;
    public static final int FOV_FIELD_NUMBER = 303;
    private float fov_;
    public static final int DROPPED_FPS_FIELD_NUMBER = 401;
    private int droppedFps_;
    public static final int AVG_BITRATE_FIELD_NUMBER = 501;
    private int avgBitrate_;
    public static final int PTS_FIELD_NUMBER = 601;
    private Internal.LongList pts_;
    /**
     * Byte length of the packed pts payload, without its tag and length prefix. It is -1 until
     * getSerializedSize fills it, and writeTo writes it as the length prefix.
     */
    private int ptsMemoizedSerializedSize = -1;
    public static final int CAMERA_SESSION_ID_FIELD_NUMBER = 602;
    private Internal.LongList cameraSessionId_;
    /**
     * Same role as ptsMemoizedSerializedSize, for the cameraSessionId_ payload.
     */
    private int cameraSessionIdMemoizedSerializedSize = -1;
    public static final int INVALID_FIELD_NUMBER = 603;
    private boolean invalid_;
    /**
     * Cache for isInitialized: -1 means not yet checked, 1 means initialized.
     */
    private byte memoizedIsInitialized = -1;

    private ProcessorStats(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
    }

    private ProcessorStats() {
        this.name_ = 0;
        // Both lists start as the shared empty list, so getters and the serializer never see null
        // on a message with no entries.
        this.pts_ = ProcessorStats.emptyLongList();
        this.cameraSessionId_ = ProcessorStats.emptyLongList();
    }

    @Override
    protected Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
        return new ProcessorStats();
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    private ProcessorStats(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite)
        throws InvalidProtocolBufferException {
        this();
        if (extensionRegistryLite == null) {
            throw null;
        } else {
            // Bit 1 records that pts_ was replaced by a fresh mutable list and bit 2 does the same
            // for cameraSessionId_. The finally block uses these bits to freeze only lists this
            // constructor created.
            int n = 0;

            UnknownFieldSet.Builder builder =UnknownFieldSet.newBuilder();
            try {
                boolean done = false;
                while (!done) {
                    // Each tag packs the field number and wire type as number * 8 + type, so the
                    // case labels below are derived from the field numbers; 0 marks the end of
                    // input.
                    int tag = codedInputStream.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        // 8 = 1 * 8 + 0: field 1 (name) as a varint enum.
                        case 8:
                            this.name_ = codedInputStream.readEnum();
                            break;
                        // 809 = 101 * 8 + 1: field 101 with the 64-bit fixed wire type used for
                        // doubles; 817, 825 and 833 follow the same rule for fields 102 to 104.
                        case 809:
                            this.avgMs_ = codedInputStream.readDouble();
                            break;
                        case 817:
                            this.maxMs_ = codedInputStream.readDouble();
                            break;
                        case 825:
                            this.minMs_ = codedInputStream.readDouble();
                            break;
                        case 833:
                            this.midMs_ = codedInputStream.readDouble();
                            break;
                        // 1613 = 201 * 8 + 5: field 201 with the 32-bit fixed wire type used for
                        // floats; the next three cases are fields 202 to 204.
                        case 1613:
                            this.outputAvgFps_ = codedInputStream.readFloat();
                            break;
                        case 1621:
                            this.outputMaxFps_ = codedInputStream.readFloat();
                            break;
                        case 1629:
                            this.outputMinFps_ = codedInputStream.readFloat();
                            break;
                        case 1637:
                            this.outputMidFps_ = codedInputStream.readFloat();
                            break;
                        // 2408 = 301 * 8 + 0: a varint int32. 2416 is field 302, 2429 = 303 * 8 +
                        // 5 is the float fov, 3208 is field 401 and 4008 is field 501.
                        case 2408:
                            this.outputResolutionWidth_ = codedInputStream.readInt32();
                            break;
                        case 2416:
                            this.outputResolutionHeight_ = codedInputStream.readInt32();
                            break;
                        case 2429:
                            this.fov_ = codedInputStream.readFloat();
                            break;
                        case 3208:
                            this.droppedFps_ = codedInputStream.readInt32();
                            break;
                        case 4008:
                            this.avgBitrate_ = codedInputStream.readInt32();
                            break;
                        // 4808 = 601 * 8 + 0 is one unpacked pts value. The first such value swaps
                        // the shared empty list for a new one, so the shared list is never written
                        // to.
                        case 4808:
                            if (!((n & 1) != 0)) {
                                this.pts_ = ProcessorStats.newLongList();
                                n |= 1;
                            }
                            this.pts_.addLong(codedInputStream.readInt64());
                            break;
                        // 4810 = 601 * 8 + 2 is a packed run: a byte length followed by varints.
                        // pushLimit keeps the reads inside that length and popLimit restores the
                        // outer limit. A new list is made only when the run has bytes, so an empty
                        // run leaves the default list in place. Accepting both 4808 and 4810 lets
                        // either encoding parse.
                        case 4810:
                            int ptsLimit = codedInputStream.pushLimit(codedInputStream.readRawVarint32());
                            if (!((n & 1) != 0) && codedInputStream.getBytesUntilLimit() > 0) {
                                this.pts_ = ProcessorStats.newLongList();
                                n |= 1;
                            }
                            while (codedInputStream.getBytesUntilLimit() > 0) {
                                this.pts_.addLong(codedInputStream.readInt64());
                            }
                            codedInputStream.popLimit(ptsLimit);
                            break;
                        // 4816 and 4818 are the unpacked and packed forms of field 602. They
                        // follow the same list steps as pts but use bit 2 of n.
                        case 4816:
                            if (!((n & 2) != 0)) {
                                this.cameraSessionId_ = ProcessorStats.newLongList();
                                n |= 2;
                            }
                            this.cameraSessionId_.addLong(codedInputStream.readInt64());
                            break;
                        case 4818:
                            int cameraSessionIdLimit = codedInputStream.pushLimit(codedInputStream.readRawVarint32());
                            if (!((n & 2) != 0) && codedInputStream.getBytesUntilLimit() > 0) {
                                this.cameraSessionId_ = ProcessorStats.newLongList();
                                n |= 2;
                            }
                            while (codedInputStream.getBytesUntilLimit() > 0) {
                                this.cameraSessionId_.addLong(codedInputStream.readInt64());
                            }
                            codedInputStream.popLimit(cameraSessionIdLimit);
                            break;
                        // 4824 = 603 * 8 + 0: the invalid flag as a varint bool.
                        case 4824:
                            this.invalid_ = codedInputStream.readBool();
                            break;
                        // Unrecognized tags are kept in the unknown-field builder so that writeTo
                        // emits them again. parseUnknownField returning false, as for an end-group
                        // tag, stops the loop.
                        default:
                            if (!this.parseUnknownField(codedInputStream, builder, extensionRegistryLite, tag)) {
                                done = true;
                            }
                            break;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
            } finally {
                if ((n & 1) != 0) {
                    this.pts_.makeImmutable();
                }
                if ((n & 2) != 0) {
                    this.cameraSessionId_.makeImmutable();
                }
                this.unknownFields = builder.build();
                this.makeExtensionsImmutable();
            }
        }
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return RecordingStatsOuterClass.processorStatsDescriptor;
    }

    @Override
    protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        return RecordingStatsOuterClass.processorStatsAccessorTable.ensureFieldAccessorsInitialized(ProcessorStats.class, ProcessorStats.Builder.class);
    }

    public int getNameValue() {
        return this.name_;
    }

    /**
     * An enum number with no matching constant gives UNRECOGNIZED here, while the raw number is
     * still serialized, compared and hashed.
     */
    public ProcessorName getName() {
        ProcessorName result = ProcessorName.valueOf(this.name_);
        return result == null ? ProcessorName.UNRECOGNIZED : result;
    }

    public double getAvgMs() {
        return this.avgMs_;
    }

    public double getMaxMs() {
        return this.maxMs_;
    }

    public double getMinMs() {
        return this.minMs_;
    }

    public double getMidMs() {
        return this.midMs_;
    }

    public float getOutputAvgFps() {
        return this.outputAvgFps_;
    }

    public float getOutputMaxFps() {
        return this.outputMaxFps_;
    }

    public float getOutputMinFps() {
        return this.outputMinFps_;
    }

    public float getOutputMidFps() {
        return this.outputMidFps_;
    }

    public int getOutputResolutionWidth() {
        return this.outputResolutionWidth_;
    }

    public int getOutputResolutionHeight() {
        return this.outputResolutionHeight_;
    }

    public float getFov() {
        return this.fov_;
    }

    public int getDroppedFps() {
        return this.droppedFps_;
    }

    public int getAvgBitrate() {
        return this.avgBitrate_;
    }

    /**
     * Returns the held list itself rather than a copy; after parsing or building that list has
     * been made immutable or is the shared empty list.
     */
    public List<Long> getPtsList() {
        return this.pts_;
    }

    public int getPtsCount() {
        return this.pts_.size();
    }

    public long getPts(int index) {
        return this.pts_.getLong(index);
    }

    public List<Long> getCameraSessionIdList() {
        return this.cameraSessionId_;
    }

    public int getCameraSessionIdCount() {
        return this.cameraSessionId_.size();
    }

    public long getCameraSessionId(int index) {
        return this.cameraSessionId_.getLong(index);
    }

    public boolean getInvalid() {
        return this.invalid_;
    }

    /**
     * The message has no required fields, so the first call stores 1 and every call returns true.
     */
    @Override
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

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // Called only for its side effect: it fills ptsMemoizedSerializedSize and
        // cameraSessionIdMemoizedSerializedSize, which the packed length prefixes below depend on.
        this.getSerializedSize();
        // Scalars equal to their default (the kNone number, 0, 0.0 or false) are not written, so a
        // reader falls back to the same default.
        if (this.name_ != ProcessorName.kNone.getNumber()) {
            output.writeEnum(1, this.name_);
        }
        if (this.avgMs_ != 0.0D) {
            output.writeDouble(101, this.avgMs_);
        }
        if (this.maxMs_ != 0.0D) {
            output.writeDouble(102, this.maxMs_);
        }
        if (this.minMs_ != 0.0D) {
            output.writeDouble(103, this.minMs_);
        }
        if (this.midMs_ != 0.0D) {
            output.writeDouble(104, this.midMs_);
        }
        if (this.outputAvgFps_ != 0.0F) {
            output.writeFloat(201, this.outputAvgFps_);
        }
        if (this.outputMaxFps_ != 0.0F) {
            output.writeFloat(202, this.outputMaxFps_);
        }
        if (this.outputMinFps_ != 0.0F) {
            output.writeFloat(203, this.outputMinFps_);
        }
        if (this.outputMidFps_ != 0.0F) {
            output.writeFloat(204, this.outputMidFps_);
        }
        if (this.outputResolutionWidth_ != 0) {
            output.writeInt32(301, this.outputResolutionWidth_);
        }
        if (this.outputResolutionHeight_ != 0) {
            output.writeInt32(302, this.outputResolutionHeight_);
        }
        if (this.fov_ != 0.0F) {
            output.writeFloat(303, this.fov_);
        }
        if (this.droppedFps_ != 0) {
            output.writeInt32(401, this.droppedFps_);
        }
        if (this.avgBitrate_ != 0) {
            output.writeInt32(501, this.avgBitrate_);
        }
        // Repeated longs are always written packed: tag 4810, then the cached byte length, then
        // each value as a tagless varint. For an empty list neither the header nor the loop writes
        // anything.
        if (this.getPtsList().size() > 0) {
            output.writeUInt32NoTag(4810);
            output.writeUInt32NoTag(this.ptsMemoizedSerializedSize);
        }
        for (int index = 0; index < this.pts_.size(); ++index) {
            output.writeInt64NoTag(this.pts_.getLong(index));
        }
        // Same packed layout for field 602, using tag 4818 and its own cached length.
        if (this.getCameraSessionIdList().size() > 0) {
            output.writeUInt32NoTag(4818);
            output.writeUInt32NoTag(this.cameraSessionIdMemoizedSerializedSize);
        }
        for (int index = 0; index < this.cameraSessionId_.size(); ++index) {
            output.writeInt64NoTag(this.cameraSessionId_.getLong(index));
        }
        if (this.invalid_) {
            output.writeBool(603, this.invalid_);
        }
        // Unknown fields kept from parsing are appended after the known ones.
        this.unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        // The message never changes, so the size is computed once. -1 marks the cache as empty,
        // and the later calls from writeTo reuse the result.
        int memoizedSize = this.memoizedSize;
        if (memoizedSize != -1) {
            return memoizedSize;
        } else {
            int size = 0;
            if (this.name_ != ProcessorName.kNone.getNumber()) {
                size += CodedOutputStream.computeEnumSize(1, this.name_);
            }
            if (this.avgMs_ != 0.0D) {
                size += CodedOutputStream.computeDoubleSize(101, this.avgMs_);
            }
            if (this.maxMs_ != 0.0D) {
                size += CodedOutputStream.computeDoubleSize(102, this.maxMs_);
            }
            if (this.minMs_ != 0.0D) {
                size += CodedOutputStream.computeDoubleSize(103, this.minMs_);
            }
            if (this.midMs_ != 0.0D) {
                size += CodedOutputStream.computeDoubleSize(104, this.midMs_);
            }
            if (this.outputAvgFps_ != 0.0F) {
                size += CodedOutputStream.computeFloatSize(201, this.outputAvgFps_);
            }
            if (this.outputMaxFps_ != 0.0F) {
                size += CodedOutputStream.computeFloatSize(202, this.outputMaxFps_);
            }
            if (this.outputMinFps_ != 0.0F) {
                size += CodedOutputStream.computeFloatSize(203, this.outputMinFps_);
            }
            if (this.outputMidFps_ != 0.0F) {
                size += CodedOutputStream.computeFloatSize(204, this.outputMidFps_);
            }
            if (this.outputResolutionWidth_ != 0) {
                size += CodedOutputStream.computeInt32Size(301, this.outputResolutionWidth_);
            }
            if (this.outputResolutionHeight_ != 0) {
                size += CodedOutputStream.computeInt32Size(302, this.outputResolutionHeight_);
            }
            if (this.fov_ != 0.0F) {
                size += CodedOutputStream.computeFloatSize(303, this.fov_);
            }
            if (this.droppedFps_ != 0) {
                size += CodedOutputStream.computeInt32Size(401, this.droppedFps_);
            }
            if (this.avgBitrate_ != 0) {
                size += CodedOutputStream.computeInt32Size(501, this.avgBitrate_);
            }
            // Worked example: pts = [1, 300] needs 1 + 2 = 3 payload bytes as varints. The total
            // then grows by 3, by 2 for the tag and by 1 for the length varint, 6 bytes in all. A
            // negative value always takes 10 bytes.
            int dataSize = 0;
            for (int index = 0; index < this.pts_.size(); ++index) {
                dataSize += CodedOutputStream.computeInt64SizeNoTag(this.pts_.getLong(index));
            }
            size += dataSize;
            if (!this.getPtsList().isEmpty()) {
                // 2 is the varint size of tags 4810 and 4818, since both fall between 128 and
                // 16383.
                size += 2;
                size += CodedOutputStream.computeInt32SizeNoTag(dataSize);
            }
            // Stored even when the list is empty (then 0), so writeTo always finds a computed
            // value.
            this.ptsMemoizedSerializedSize = dataSize;
            int cameraSessionDataSize = 0;
            for (int index = 0; index < this.cameraSessionId_.size(); ++index) {
                cameraSessionDataSize += CodedOutputStream.computeInt64SizeNoTag(this.cameraSessionId_.getLong(index));
            }
            size += cameraSessionDataSize;
            if (!this.getCameraSessionIdList().isEmpty()) {
                size += 2;
                size += CodedOutputStream.computeInt32SizeNoTag(cameraSessionDataSize);
            }
            this.cameraSessionIdMemoizedSerializedSize = cameraSessionDataSize;
            if (this.invalid_) {
                // Field 603 needs a 2-byte tag plus 1 byte for the bool, 3 bytes in total.
                size += CodedOutputStream.computeBoolSize(603, this.invalid_);
            }
            size += this.unknownFields.getSerializedSize();
            this.memoizedSize = size;
            return size;
        }
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof ProcessorStats)) {
            // Objects of other types are handed to the base class comparison.
            return super.equals(o);
        } else {
            ProcessorStats other = (ProcessorStats)o;
            boolean result = true;
            // Compares the raw enum numbers, so two unrecognized values are equal only if their
            // numbers match.
            result = result && this.name_ == other.name_;
            // Floating fields are compared by bit pattern. NaN therefore equals NaN, and 0.0
            // differs from -0.0, although the != 0.0 tests in writeTo and mergeStats treat both
            // zeros as the default.
            result = result && (Double.doubleToLongBits(this.getAvgMs()) == Double.doubleToLongBits(other.getAvgMs()));
            result = result && (Double.doubleToLongBits(this.getMaxMs()) == Double.doubleToLongBits(other.getMaxMs()));
            result = result && (Double.doubleToLongBits(this.getMinMs()) == Double.doubleToLongBits(other.getMinMs()));
            result = result && (Double.doubleToLongBits(this.getMidMs()) == Double.doubleToLongBits(other.getMidMs()));
            result = result && (Float.floatToIntBits(this.getOutputAvgFps()) == Float.floatToIntBits(other.getOutputAvgFps()));
            result = result && (Float.floatToIntBits(this.getOutputMaxFps()) == Float.floatToIntBits(other.getOutputMaxFps()));
            result = result && (Float.floatToIntBits(this.getOutputMinFps()) == Float.floatToIntBits(other.getOutputMinFps()));
            result = result && (Float.floatToIntBits(this.getOutputMidFps()) == Float.floatToIntBits(other.getOutputMidFps()));
            result = result && this.getOutputResolutionWidth() == other.getOutputResolutionWidth();
            result = result && this.getOutputResolutionHeight() == other.getOutputResolutionHeight();
            result = result && (Float.floatToIntBits(this.getFov()) == Float.floatToIntBits(other.getFov()));
            result = result && this.getDroppedFps() == other.getDroppedFps();
            result = result && this.getAvgBitrate() == other.getAvgBitrate();
            result = result && this.getPtsList().equals(other.getPtsList());
            result = result && this.getCameraSessionIdList().equals(other.getCameraSessionIdList());
            result = result && (this.getInvalid() == other.getInvalid());
            result = result && this.unknownFields.equals(other.unknownFields);
            return result;
        }
    }

    @Override
    public int hashCode() {
        // 0 means not yet computed, so a hash that happens to come out as 0 is recomputed on every
        // call.
        if (this.memoizedHashCode != 0) {
            return this.memoizedHashCode;
        } else {
            // Each field mixes in its field number times 37 and then its value times 53, so equal
            // values in different fields give different hashes.
            int hash = 779;
            hash = hash + getDescriptor().hashCode();
            hash = hash * 37 + 1;
            hash = hash * 53 + this.name_;
            hash = hash * 37 + 101;
            hash = hash * 53 + Internal.hashLong(Double.doubleToLongBits(this.getAvgMs()));
            hash = hash * 37 + 102;
            hash = hash * 53 + Internal.hashLong(Double.doubleToLongBits(this.getMaxMs()));
            hash = hash * 37 + 103;
            hash = hash * 53 + Internal.hashLong(Double.doubleToLongBits(this.getMinMs()));
            hash = hash * 37 + 104;
            hash = hash * 53 + Internal.hashLong(Double.doubleToLongBits(this.getMidMs()));
            hash = hash * 37 + 201;
            hash = hash * 53 + Float.floatToIntBits(this.getOutputAvgFps());
            hash = hash * 37 + 202;
            hash = hash * 53 + Float.floatToIntBits(this.getOutputMaxFps());
            hash = hash * 37 + 203;
            hash = hash * 53 + Float.floatToIntBits(this.getOutputMinFps());
            hash = hash * 37 + 204;
            hash = hash * 53 + Float.floatToIntBits(this.getOutputMidFps());
            hash = hash * 37 + 301;
            hash = hash * 53 + this.getOutputResolutionWidth();
            hash = hash * 37 + 302;
            hash = hash * 53 + this.getOutputResolutionHeight();
            hash = hash * 37 + 303;
            hash = hash * 53 + Float.floatToIntBits(this.getFov());
            hash = hash * 37 + 401;
            hash = hash * 53 + this.getDroppedFps();
            hash = hash * 37 + 501;
            hash = hash * 53 + this.getAvgBitrate();
            // Empty lists add nothing, which matches equals: an empty list equals any other empty
            // list.
            if (this.getPtsCount() > 0) {
                hash = hash * 37 + 601;
                hash = hash * 53 + this.getPtsList().hashCode();
            }
            if (this.getCameraSessionIdCount() > 0) {
                hash = hash * 37 + 602;
                hash = hash * 53 + this.getCameraSessionIdList().hashCode();
            }
            // Unlike the lists, invalid is always mixed in, as is every scalar above.
            hash = hash * 37 + 603;
            hash = hash * 53 + Internal.hashBoolean(this.getInvalid());
            hash = hash * 29 + this.unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
        }
    }

    /**
     * Every parseFrom overload delegates to PARSER. The InputStream and CodedInputStream forms go
     * through GeneratedMessageV3 helpers and declare IOException instead of
     * InvalidProtocolBufferException.
     */
    public static ProcessorStats parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return ProcessorStats.PARSER.parseFrom(data);
    }

    public static ProcessorStats parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
        return ProcessorStats.PARSER.parseFrom(data, extensionRegistry);
    }

    public static ProcessorStats parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return ProcessorStats.PARSER.parseFrom(data);
    }

    public static ProcessorStats parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
        return ProcessorStats.PARSER.parseFrom(data, extensionRegistry);
    }

    public static ProcessorStats parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return ProcessorStats.PARSER.parseFrom(data);
    }

    public static ProcessorStats parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
        return ProcessorStats.PARSER.parseFrom(data, extensionRegistry);
    }

    public static ProcessorStats parseFrom(InputStream input) throws IOException {
        return GeneratedMessageV3.parseWithIOException(ProcessorStats.PARSER, input);
    }

    public static ProcessorStats parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
        throws IOException {
        return GeneratedMessageV3.parseWithIOException(ProcessorStats.PARSER, input, extensionRegistry);
    }

    /**
     * Reads a varint byte-length prefix first, then parses exactly that many bytes as one message,
     * so several messages can follow each other on one stream.
     */
    public static ProcessorStats parseDelimitedFrom(InputStream input)
        throws IOException {
        return GeneratedMessageV3.parseDelimitedWithIOException(ProcessorStats.PARSER, input);
    }

    public static ProcessorStats parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageV3.parseDelimitedWithIOException(ProcessorStats.PARSER, input, extensionRegistry);
    }

    public static ProcessorStats parseFrom(CodedInputStream input) throws IOException {
        return GeneratedMessageV3.parseWithIOException(ProcessorStats.PARSER, input);
    }

    public static ProcessorStats parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageV3.parseWithIOException(ProcessorStats.PARSER, input, extensionRegistry);
    }

    @Override
    public Builder newBuilderForType() {
        return newBuilder();
    }

    public static Builder newBuilder() {
        // A new builder starts from the default instance, so all its fields begin at their
        // defaults.
        return ProcessorStats.DEFAULT_INSTANCE.toBuilder();
    }

    public static Builder newBuilder(ProcessorStats prototype) {
        // The prototype's non-default scalars and its list contents are merged into an empty
        // builder.
        return ProcessorStats.DEFAULT_INSTANCE.toBuilder().mergeStats(prototype);
    }

    @Override
    public Builder toBuilder() {
        // The default instance has nothing to copy, so merging is skipped; any other message is
        // merged into a new builder.
        return this == ProcessorStats.DEFAULT_INSTANCE ? new Builder() : new Builder().mergeStats(this);
    }

    @Override
    protected Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
        Builder builder = new Builder(parent);
        return builder;
    }

    public static ProcessorStats getDefaultInstance() {
        return ProcessorStats.DEFAULT_INSTANCE;
    }

    public static Parser<ProcessorStats> parser() {
        return ProcessorStats.PARSER;
    }

    @Override
    public Parser<ProcessorStats> getParserForType() {
        return ProcessorStats.PARSER;
    }

    @Override
    public ProcessorStats getDefaultInstanceForType() {
        return ProcessorStats.DEFAULT_INSTANCE;
    }

    static {
        DEFAULT_INSTANCE = new ProcessorStats();
        // parsePartialFrom returns whatever the stream constructor builds; the library's parseFrom
        // methods on PARSER wrap this call.
        PARSER = new AbstractParser() {
            @Override
            public Object parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return this.parseStats(input, extensionRegistry);
            }

            public ProcessorStats parseStats(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new ProcessorStats(input, extensionRegistry);
            }
        };
    }

    private static final long serialVersionUID = 0L;
    private static final ProcessorStats DEFAULT_INSTANCE;
    private static final Parser<ProcessorStats> PARSER;

    /**
     * Mutable counterpart of the message. Setters store a value and call onChanged; buildPartial
     * copies the values into a new ProcessorStats.
     */
    public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements ProcessorStatsOrBuilder2 {
        /**
         * Bit 1 means pts_ is a private mutable list owned by this builder, and bit 2 means the
         * same for cameraSessionId_. A clear bit means the list may be shared and must be copied
         * before it is changed.
         */
        private int bitField0_;
        private int name_;
        private double avgMs_;
        private double maxMs_;
        private double minMs_;
        private double midMs_;
        private float outputAvgFps_;
        private float outputMaxFps_;
        private float outputMinFps_;
        private float outputMidFps_;
        private int outputResolutionWidth_;
        private int outputResolutionHeight_;
        private float fov_;
        private int droppedFps_;
        private int avgBitrate_;
        /**
         * Starts with the shared empty lists and clear ownership bits, so the first addition
         * copies the list first.
         */
        private Internal.LongList pts_ = ProcessorStats.emptyLongList();
        private Internal.LongList cameraSessionId_ = ProcessorStats.emptyLongList();
        private boolean invalid_;

        @Override
        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return RecordingStatsOuterClass.processorStatsAccessorTable.ensureFieldAccessorsInitialized(ProcessorStats.class, ProcessorStats.Builder.class);
        }

        private Builder() {
            this.name_ = 0;
            this.maybeForceBuilderInitialization();
        }

        private Builder(GeneratedMessageV3.BuilderParent parent) {
            super(parent);
            this.name_ = 0;
            this.maybeForceBuilderInitialization();
        }

        private void maybeForceBuilderInitialization() {
            if (ProcessorStats.alwaysUseFieldBuilders) {
            }

        }

        /**
         * Resets every field to its default. `&= -2` clears the bit worth 1 and `&= -3` clears the
         * bit worth 2, dropping ownership of the replaced lists.
         */
        @Override
        public Builder clear() {
            super.clear();
            this.name_ = 0;
            this.avgMs_ = 0.0D;
            this.maxMs_ = 0.0D;
            this.minMs_ = 0.0D;
            this.midMs_ = 0.0D;
            this.outputAvgFps_ = 0.0F;
            this.outputMaxFps_ = 0.0F;
            this.outputMinFps_ = 0.0F;
            this.outputMidFps_ = 0.0F;
            this.outputResolutionWidth_ = 0;
            this.outputResolutionHeight_ = 0;
            this.fov_ = 0.0F;
            this.droppedFps_ = 0;
            this.avgBitrate_ = 0;
            this.pts_ = ProcessorStats.emptyLongList();
            this.bitField0_ &= -2;
            this.cameraSessionId_ = ProcessorStats.emptyLongList();
            this.bitField0_ &= -3;
            this.invalid_ = false;
            return this;
        }

        @Override
        public Descriptors.Descriptor getDescriptorForType() {
            return RecordingStatsOuterClass.processorStatsDescriptor;
        }

        @Override
        public ProcessorStats getDefaultInstanceForType() {
            return ProcessorStats.getDefaultInstance();
        }

        /**
         * isInitialized on a new message always returns true here, so build returns what
         * buildPartial made.
         */
        @Override
        public ProcessorStats build() {
            ProcessorStats result = this.buildPartial();
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            } else {
                return result;
            }
        }

        @Override
        public ProcessorStats buildPartial() {
            // Scalars are copied by value. Lists are handed over without copying, after the steps
            // below.
            ProcessorStats result = new ProcessorStats(this);
            result.name_ = this.name_;
            result.avgMs_ = this.avgMs_;
            result.maxMs_ = this.maxMs_;
            result.minMs_ = this.minMs_;
            result.midMs_ = this.midMs_;
            result.outputAvgFps_ = this.outputAvgFps_;
            result.outputMaxFps_ = this.outputMaxFps_;
            result.outputMinFps_ = this.outputMinFps_;
            result.outputMidFps_ = this.outputMidFps_;
            result.outputResolutionWidth_ = this.outputResolutionWidth_;
            result.outputResolutionHeight_ = this.outputResolutionHeight_;
            result.fov_ = this.fov_;
            result.droppedFps_ = this.droppedFps_;
            result.avgBitrate_ = this.avgBitrate_;
            // A list the builder owns is frozen and its ownership bit is cleared before the
            // message takes it. A later change through this builder then copies the list instead
            // of altering the built message.
            if (((this.bitField0_ & 1) != 0)) {
                this.pts_.makeImmutable();
                this.bitField0_ &= -2;
            }
            result.pts_ = this.pts_;
            if (((this.bitField0_ & 2) != 0)) {
                this.cameraSessionId_.makeImmutable();
                this.bitField0_ &= -3;
            }
            result.cameraSessionId_ = this.cameraSessionId_;
            result.invalid_ = this.invalid_;
            // Notifies the base builder that a message was built from it.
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

        /**
         * A ProcessorStats argument takes the field-by-field path in mergeStats; any other message
         * goes through the generic descriptor-based merge.
         */
        @Override
        public Builder mergeFrom(Message other) {
            if (other instanceof ProcessorStats) {
                this.mergeStats((ProcessorStats)other);
            } else {
                super.mergeFrom(other);
            }

            return this;
        }

        /**
         * Scalars in other that hold their default value never overwrite this builder. For
         * example, avgMs 5.0 merged with other's 0.0 stays 5.0, but merged with 2.5 it becomes
         * 2.5. List values are appended: pts [1, 2] merged with [3] gives [1, 2, 3].
         */
        public Builder mergeStats(ProcessorStats other) {
            // Merging the default instance changes nothing, so the method returns at once without
            // calling onChanged.
            if (other == ProcessorStats.getDefaultInstance()) {
                return this;
            } else {
                if (other.name_ != 0) {
                    this.setNameValue(other.getNameValue());
                }

                if (other.getAvgMs() != 0.0D) {
                    this.setAvgMs(other.getAvgMs());
                }

                if (other.getMaxMs() != 0.0D) {
                    this.setMaxMs(other.getMaxMs());
                }

                if (other.getMinMs() != 0.0D) {
                    this.setMinMs(other.getMinMs());
                }

                if (other.getMidMs() != 0.0D) {
                    this.setMidMs(other.getMidMs());
                }

                if (other.getOutputAvgFps() != 0.0F) {
                    this.setOutputAvgFps(other.getOutputAvgFps());
                }

                if (other.getOutputMaxFps() != 0.0F) {
                    this.setOutputMaxFps(other.getOutputMaxFps());
                }

                if (other.getOutputMinFps() != 0.0F) {
                    this.setOutputMinFps(other.getOutputMinFps());
                }

                if (other.getOutputMidFps() != 0.0F) {
                    this.setOutputMidFps(other.getOutputMidFps());
                }

                if (other.getOutputResolutionWidth() != 0) {
                    this.setOutputResolutionWidth(other.getOutputResolutionWidth());
                }

                if (other.getOutputResolutionHeight() != 0) {
                    this.setOutputResolutionHeight(other.getOutputResolutionHeight());
                }

                if (other.getFov() != 0.0F) {
                    this.setFov(other.getFov());
                }

                if (other.getDroppedFps() != 0) {
                    this.setDroppedFps(other.getDroppedFps());
                }

                if (other.getAvgBitrate() != 0) {
                    this.setAvgBitrate(other.getAvgBitrate());
                }

                if (!other.pts_.isEmpty()) {
                    // An empty builder list simply adopts other's list without copying. The
                    // ownership bit is cleared so that a later addition copies the list first and
                    // other is never changed.
                    if (this.pts_.isEmpty()) {
                        this.pts_ = other.pts_;
                        this.bitField0_ &= -2;
                    } else {
                        this.ensurePtsMutable();
                        this.pts_.addAll(other.pts_);
                    }

                    this.onChanged();
                }

                if (!other.cameraSessionId_.isEmpty()) {
                    if (this.cameraSessionId_.isEmpty()) {
                        this.cameraSessionId_ = other.cameraSessionId_;
                        this.bitField0_ &= -3;
                    } else {
                        this.ensureCameraSessionIdMutable();
                        this.cameraSessionId_.addAll(other.cameraSessionId_);
                    }

                    this.onChanged();
                }

                // Only true is copied, so merging can set invalid but never clear it.
                if (other.getInvalid()) {
                    this.setInvalid(other.getInvalid());
                }

                this.mergeUnknownFields(other.unknownFields);
                this.onChanged();
                return this;
            }
        }

        /**
         * No field is required, so the builder always counts as initialized.
         */
        @Override
        public final boolean isInitialized() {
            return true;
        }

        /**
         * If parsing fails part way, the finally block still merges the fields read so far before
         * the exception leaves. The builder therefore keeps the partial data.
         */
        @Override
        public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws IOException {
            ProcessorStats parsedMessage = null;

            try {
                parsedMessage = (ProcessorStats)ProcessorStats.PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                parsedMessage = (ProcessorStats)e.getUnfinishedMessage();
                throw e.unwrapIOException();
            } finally {
                if (parsedMessage != null) {
                    this.mergeStats(parsedMessage);
                }

            }

            return this;
        }

        /**
         * Stores any int without checking it against ProcessorName; getName of a built message
         * reports unknown numbers as UNRECOGNIZED.
         */
        public Builder setNameValue(int value) {
            this.name_ = value;
            this.onChanged();
            return this;
        }

        public Builder setAvgMs(double value) {
            this.avgMs_ = value;
            this.onChanged();
            return this;
        }

        public Builder setMaxMs(double value) {
            this.maxMs_ = value;
            this.onChanged();
            return this;
        }

        public Builder setMinMs(double value) {
            this.minMs_ = value;
            this.onChanged();
            return this;
        }

        public Builder setMidMs(double value) {
            this.midMs_ = value;
            this.onChanged();
            return this;
        }

        public Builder setOutputAvgFps(float value) {
            this.outputAvgFps_ = value;
            this.onChanged();
            return this;
        }

        public Builder setOutputMaxFps(float value) {
            this.outputMaxFps_ = value;
            this.onChanged();
            return this;
        }

        public Builder setOutputMinFps(float value) {
            this.outputMinFps_ = value;
            this.onChanged();
            return this;
        }

        public Builder setOutputMidFps(float value) {
            this.outputMidFps_ = value;
            this.onChanged();
            return this;
        }

        public Builder setOutputResolutionWidth(int value) {
            this.outputResolutionWidth_ = value;
            this.onChanged();
            return this;
        }

        public Builder setOutputResolutionHeight(int value) {
            this.outputResolutionHeight_ = value;
            this.onChanged();
            return this;
        }

        public Builder setFov(float value) {
            this.fov_ = value;
            this.onChanged();
            return this;
        }

        public Builder setDroppedFps(int value) {
            this.droppedFps_ = value;
            this.onChanged();
            return this;
        }

        public Builder setAvgBitrate(int value) {
            this.avgBitrate_ = value;
            this.onChanged();
            return this;
        }

        /**
         * Copy-on-write: while bit 1 is clear, pts_ may be shared with a built message or with
         * another message, so it is replaced by a mutable copy and bit 1 is set.
         */
        private void ensurePtsMutable() {
            if (((this.bitField0_ & 1) == 0)) {
                this.pts_ = ProcessorStats.mutableCopy(this.pts_);
                this.bitField0_ |= 1;
            }
        }

        /**
         * Same copy-on-write step for cameraSessionId_, using bit 2.
         */
        private void ensureCameraSessionIdMutable() {
            if (((this.bitField0_ & 2) == 0)) {
                this.cameraSessionId_ = ProcessorStats.mutableCopy(this.cameraSessionId_);
                this.bitField0_ |= 2;
            }
        }

        public Builder setInvalid(boolean value) {
            this.invalid_ = value;
            this.onChanged();
            return this;
        }

        /**
         * Overrides only to narrow the return type to this Builder for chained calls.
         */
        @Override
        public final Builder setUnknownFields(final UnknownFieldSet unknownFields) {
            return super.setUnknownFields(unknownFields);
        }

        @Override
        public final Builder mergeUnknownFields(final UnknownFieldSet unknownFields) {
            return super.mergeUnknownFields(unknownFields);
        }
    }
}
