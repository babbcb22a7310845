/*
 * Protobuf-nano message for a 3D vector of three doubles stored as fields 1 to 3. Each coordinate
 * is written and sized only when its bits differ from positive zero, so the zero vector serializes
 * to no bytes. readFrom reads until end of input, and unknown fields are skipped.
 */
package com.kwai.editor_module.proto;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class Vector3 extends MessageNano {

    private static volatile Vector3[] emptyCache;


    public static Vector3[] emptyArray() {
        if (emptyCache == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (emptyCache == null) {
                    emptyCache = new Vector3[0];
                }
            }
        }
        return emptyCache;
    }


    public double x;


    public double y;


    public double z;

    /**
     * The constructor defers to clear, so a new object and a reset object share one set of
     * defaults.
     */
    public Vector3() {
        clear();
    }

    public Vector3 clear() {
        x = 0D;
        y = 0D;
        z = 0D;
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // Each nonzero coordinate costs one tag byte plus eight value bytes. With x = 1.5, y = 0
        // and z = 2.0, the message takes 9 + 9 = 18 bytes.
        if (Double.doubleToLongBits(x) != Double.doubleToLongBits(0D)) {
            output.writeDouble(1, x);
        }
        if (Double.doubleToLongBits(y) != Double.doubleToLongBits(0D)) {
            output.writeDouble(2, y);
        }
        if (Double.doubleToLongBits(z) != Double.doubleToLongBits(0D)) {
            output.writeDouble(3, z);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (Double.doubleToLongBits(x) != Double.doubleToLongBits(0D)) {
            size += CodedOutputByteBufferNano.computeDoubleSize(1, x);
        }
        if (Double.doubleToLongBits(y) != Double.doubleToLongBits(0D)) {
            size += CodedOutputByteBufferNano.computeDoubleSize(2, y);
        }
        if (Double.doubleToLongBits(z) != Double.doubleToLongBits(0D)) {
            // This must mirror writeTo's conditions exactly, or the length prefix written for an
            // enclosing message will disagree with the bytes that follow.
            size += CodedOutputByteBufferNano.computeDoubleSize(3, z);
        }
        return size;
    }

    @Override
    public Vector3 mergeFrom(CodedInputByteBufferNano input) throws IOException {
        return readFrom(input);
    }

    public Vector3 readFrom(CodedInputByteBufferNano input)
            throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                default: {
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                // 9, 17 and 25 are fields 1, 2 and 3 with wire type 1, the 64-bit type used for
                // doubles.
                case 9: {
                    x = input.readDouble();
                    break;
                }
                case 17: {
                    y = input.readDouble();
                    break;
                }
                case 25: {
                    z = input.readDouble();
                    break;
                }
            }
        }
    }

}
