/*
 * Holds one clip record and encodes it through the nano protobuf runtime. The record has a
 * fixed-width timestamp, name and label strings, an alignment code, start, end and speed doubles,
 * locked and muted flags, and two optional DoublePair handles. clear sets every field to its
 * default, and writeTo emits only fields that differ from it; computeSerializedSize mirrors
 * writeTo condition for condition. mergeFrom overwrites scalars with the last value read, merges
 * repeated handle messages into the existing instance, and skips unknown fields.
 */
package com.kwai.editor_module.proto;

public final class Clip extends
        com.google.protobuf.nano.MessageNano {

    /**
     * Shared zero-length array handed out by emptyArray; Project.clear uses it as the default for
     * its clips list.
     */
    private static volatile Clip[] _emptyArray;

    public static Clip[] emptyArray() {
        // Lazily initializes the empty array
        if (_emptyArray == null) {
            synchronized (
                    com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new Clip[0];
                }
            }
        }
        return _emptyArray;
    }

    public long timestamp;

    public java.lang.String name;

    public java.lang.String label;

    public int align;

    public double startTime;

    public double endTime;

    public boolean locked;

    /**
     * Null means absent; when null the handle is neither written nor counted.
     */
    public DoublePair leftHandle;

    public DoublePair rightHandle;

    public double speed;

    public boolean muted;

    public Clip() {
        clear();
    }

    public Clip clear() {
        timestamp = 0L;
        // Strings default to empty rather than null; writeTo and computeSerializedSize call equals
        // on them, so both require name and label to be non-null.
        name = "";
        label = "";
        align = 0;
        startTime = 0D;
        endTime = 0D;
        locked = false;
        // Handles reset to null, so clearing drops any previously merged handle objects rather
        // than clearing them in place.
        leftHandle = null;
        rightHandle = null;
        speed = 0D;
        muted = false;
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
            throws java.io.IOException {
        // Written as sfixed64, which is eight bytes plus the tag regardless of magnitude; zero is
        // skipped.
        if (timestamp != 0L) {
            output.writeSFixed64(1, timestamp);
        }
        if (!this.name.equals("")) {
            output.writeString(2, name);
        }
        if (!this.label.equals("")) {
            output.writeString(3, label);
        }
        if (align != 0) {
            output.writeInt32(4, align);
        }
        // Bit comparison treats -0.0 as non-default, so it is written while positive zero is not;
        // NaN is likewise written.
        if (java.lang.Double.doubleToLongBits(startTime)
                != java.lang.Double.doubleToLongBits(0D)) {
            output.writeDouble(5, startTime);
        }
        if (java.lang.Double.doubleToLongBits(endTime)
                != java.lang.Double.doubleToLongBits(0D)) {
            output.writeDouble(6, endTime);
        }
        if (locked != false) {
            output.writeBool(7, locked);
        }
        // Nested messages are written length-prefixed, and that length comes from the handle's own
        // size computation, which is why computeSerializedSize must count exactly the same
        // handles.
        if (this.leftHandle != null) {
            output.writeMessage(8, this.leftHandle);
        }
        if (this.rightHandle != null) {
            output.writeMessage(9, this.rightHandle);
        }
        if (java.lang.Double.doubleToLongBits(speed)
                != java.lang.Double.doubleToLongBits(0D)) {
            output.writeDouble(10, speed);
        }
        if (muted != false) {
            output.writeBool(11, muted);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (timestamp != 0L) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
                    .computeSFixed64Size(1, timestamp);
        }
        if (!this.name.equals("")) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
                    .computeStringSize(2, name);
        }
        if (!this.label.equals("")) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
                    .computeStringSize(3, label);
        }
        if (align != 0) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
                    .computeInt32Size(4, align);
        }
        if (java.lang.Double.doubleToLongBits(startTime)
                != java.lang.Double.doubleToLongBits(0D)) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
                    .computeDoubleSize(5, startTime);
        }
        if (java.lang.Double.doubleToLongBits(endTime)
                != java.lang.Double.doubleToLongBits(0D)) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
                    .computeDoubleSize(6, endTime);
        }
        if (locked != false) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
                    .computeBoolSize(7, locked);
        }
        if (this.leftHandle != null) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
                    .computeMessageSize(8, this.leftHandle);
        }
        if (this.rightHandle != null) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
                    .computeMessageSize(9, this.rightHandle);
        }
        if (java.lang.Double.doubleToLongBits(speed)
                != java.lang.Double.doubleToLongBits(0D)) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
                    .computeDoubleSize(10, speed);
        }
        if (muted != false) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
                    .computeBoolSize(11, muted);
        }
        return size;
    }

    @Override
    public Clip mergeFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                default: {
                    if (!com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                // Tag 9 is field 1 with 64-bit wire type (1 << 3 | 1), matching writeSFixed64.
                case 9: {
                    timestamp = input.readSFixed64();
                    break;
                }
                case 18: {
                    name = input.readString();
                    break;
                }
                case 26: {
                    label = input.readString();
                    break;
                }
                // Alignment codes outside 0 to 2, such as 3, are read off the stream and dropped,
                // leaving align unchanged.
                case 32: {
                    int value = input.readInt32();
                    // only known enum values are accepted
                    switch (value) {
                        case 0:
                        case 1:
                        case 2:
                            this.align = value;
                            break;
                    }
                    break;
                }
                // Tags 41, 49 and 81 are fields 5, 6 and 10 with 64-bit wire type, for example 5
                // << 3 | 1 = 41.
                case 41: {
                    startTime = input.readDouble();
                    break;
                }
                case 49: {
                    endTime = input.readDouble();
                    break;
                }
                case 56: {
                    locked = input.readBool();
                    break;
                }
                // Tag 66 is field 8 as a length-delimited message; a second occurrence merges into
                // the same DoublePair instead of replacing it, so fields set only by the first
                // survive.
                case 66: {
                    if (this.leftHandle == null) {
                        this.leftHandle = new DoublePair();
                    }
                    input.readMessage(this.leftHandle);
                    break;
                }
                case 74: {
                    if (this.rightHandle == null) {
                        this.rightHandle = new DoublePair();
                    }
                    input.readMessage(this.rightHandle);
                    break;
                }
                case 81: {
                    speed = input.readDouble();
                    break;
                }
                case 88: {
                    muted = input.readBool();
                    break;
                }
            }
        }
    }

}
