/*
 * Holds an adjustment as an integer type code and a float strength, and converts it to and from
 * the protocol buffer wire format through the nano runtime. writeTo and computeSerializedSize skip
 * fields at their zero default and must test the same conditions, because the byte count becomes
 * the length prefix when this message is nested. mergeFrom reads tags until the input ends and
 * keeps the last accepted value for each field.
 */
package com.kwai.editor_module.proto;

public final class Adjustment extends
        com.google.protobuf.nano.MessageNano {

    /**
     * One zero-length array shared by every caller; volatile so the double-checked null test below
     * sees a fully published instance.
     */
    private static volatile Adjustment[] _emptyArray;

    public static Adjustment[] emptyArray() {
        // Lazily initializes the empty array
        if (_emptyArray == null) {
            synchronized (
                    com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new Adjustment[0];
                }
            }
        }
        return _emptyArray;
    }

    public int type;

    public float strength;

    public Adjustment() {
        clear();
    }

    public Adjustment clear() {
        type = 0;
        strength = 0F;
        // A negative cached size makes the nano runtime recompute the size on the next request
        // instead of reusing a stale one.
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
            throws java.io.IOException {
        if (type != 0) {
            output.writeInt32(1, type);
        }
        // Compares bit patterns rather than values, so -0.0F differs from 0.0F and is written,
        // while only positive zero is skipped.
        if (java.lang.Float.floatToIntBits(strength)
                != java.lang.Float.floatToIntBits(0F)) {
            output.writeFloat(2, strength);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (type != 0) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
                    .computeInt32Size(1, type);
        }
        if (java.lang.Float.floatToIntBits(strength)
                != java.lang.Float.floatToIntBits(0F)) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
                    .computeFloatSize(2, strength);
        }
        return size;
    }

    @Override
    public Adjustment mergeFrom(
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
                // Tag 8 is field 1 with varint wire type (1 << 3 | 0); a value outside 0 to 11,
                // such as 12, is consumed but leaves type as it was.
                case 8: {
                    int value = input.readInt32();
                    // only known enum values are accepted
                    switch (value) {
                        case 0:
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                        case 5:
                        case 6:
                        case 7:
                        case 8:
                        case 9:
                        case 10:
                        case 11:
                            this.type = value;
                            break;
                    }
                    break;
                }
                // Tag 21 is field 2 with 32-bit fixed wire type (2 << 3 | 5).
                case 21: {
                    strength = input.readFloat();
                    break;
                }
            }
        }
    }

}
