/*
 * Protobuf-nano message for a timed point with x and y coordinates and an optional nested
 * Annotation2. Serialization omits default scalars and a null info. Parsing fills fields from tags
 * until the input ends, and a repeated scalar field keeps its last value. emptyArray lazily builds
 * one shared zero-length array.
 */
package com.kwai.editor_module.proto;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class Keyframe extends MessageNano {

    private static volatile Keyframe[] emptyCache;


    /**
     * The volatile field is double-checked under the library's shared lazy-init lock, so all
     * callers get the same zero-length array, and after the first call no lock is taken.
     */
    public static Keyframe[] emptyArray() {
        if (emptyCache == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (emptyCache == null) {
                    emptyCache = new Keyframe[0];
                }
            }
        }
        return emptyCache;
    }


    public long timestamp;


    public double x;

    public double y;


    public Annotation2 info;

    public Keyframe() {
        clear();
    }

    public Keyframe clear() {
        timestamp = 0L;
        x = 0D;
        y = 0D;
        // info has no default instance: null means absent, and both writeTo and
        // computeSerializedSize skip it in that case.
        info = null;
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (timestamp != 0L) {
            output.writeSFixed64(1, timestamp);
        }
        if (Double.doubleToLongBits(x) != Double.doubleToLongBits(0D)) {
            output.writeDouble(2, x);
        }
        if (Double.doubleToLongBits(y) != Double.doubleToLongBits(0D)) {
            output.writeDouble(3, y);
        }
        if (info != null) {
            // The nested message is written length-delimited, and its length prefix comes from
            // info's own serialized size.
            output.writeMessage(4, info);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (timestamp != 0L) {
            size += CodedOutputByteBufferNano.computeSFixed64Size(1, timestamp);
        }
        if (Double.doubleToLongBits(x) != Double.doubleToLongBits(0D)) {
            size += CodedOutputByteBufferNano.computeDoubleSize(2, x);
        }
        if (Double.doubleToLongBits(y) != Double.doubleToLongBits(0D)) {
            size += CodedOutputByteBufferNano.computeDoubleSize(3, y);
        }
        if (info != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(4, info);
        }
        return size;
    }

    @Override
    public Keyframe mergeFrom(CodedInputByteBufferNano input) throws IOException {
        return readFrom(input);
    }

    public Keyframe readFrom(CodedInputByteBufferNano input)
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
                case 9: {
                    timestamp = input.readSFixed64();
                    break;
                }
                case 17: {
                    x = input.readDouble();
                    break;
                }
                // 25 = 3 << 3 | 1, which is field 3 as a 64-bit double; x uses 17 for field 2 in
                // the same way.
                case 25: {
                    y = input.readDouble();
                    break;
                }
                case 34: {
                    // An existing info is reused, so a second field-4 occurrence merges into the
                    // same Annotation2 instead of replacing it.
                    if (info == null) {
                        info = new Annotation2();
                    }
                    input.readMessage(info);
                    break;
                }
            }
        }
    }

}
