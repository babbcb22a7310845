/*
 * Holds four double coordinates as a protobuf nano message and converts them to and from the
 * protobuf wire format. writeTo emits only the fields whose bit pattern differs from positive
 * zero, and computeSerializedSize applies the same tests to predict the byte count. mergeFrom
 * reads tags until the input ends and overwrites whichever coordinates appear. The three methods
 * must agree on field numbers 1 to 4 and on the skip-if-zero rule, or a parent message's length
 * prefix would not match the bytes actually written.
 */
package com.kwai.editor_module.proto;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class Bounds extends MessageNano {
    public double left;

    public double top;

    public double right;

    public double bottom;

    public Bounds() {
        clear();
    }

    public Bounds clear() {
        left = 0.0D;
        top = 0.0D;
        right = 0.0D;
        bottom = 0.0D;
        // Marks the cached size as unknown so the next size query recomputes it after the reset.
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // Comparing raw bits instead of using != means -0.0 and NaN count as set and are written;
        // only positive zero is left out.
        if (Double.doubleToLongBits(left) != Double.doubleToLongBits(0.0D)) {
            output.writeDouble(1, left);
        }
        if (Double.doubleToLongBits(top) != Double.doubleToLongBits(0.0D)) {
            output.writeDouble(2, top);
        }
        if (Double.doubleToLongBits(right) != Double.doubleToLongBits(0.0D)) {
            output.writeDouble(3, right);
        }
        if (Double.doubleToLongBits(bottom) != Double.doubleToLongBits(0.0D)) {
            output.writeDouble(4, bottom);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        // Each present double costs 9 bytes, a one-byte tag plus 8 fixed bytes, so all four set
        // adds 36 bytes to the base size.
        if (Double.doubleToLongBits(left) != Double.doubleToLongBits(0.0D)) {
            size += CodedOutputByteBufferNano.computeDoubleSize(1, left);
        }
        if (Double.doubleToLongBits(top) != Double.doubleToLongBits(0.0D)) {
            size += CodedOutputByteBufferNano.computeDoubleSize(2, top);
        }
        if (Double.doubleToLongBits(right) != Double.doubleToLongBits(0.0D)) {
            size += CodedOutputByteBufferNano.computeDoubleSize(3, right);
        }
        if (Double.doubleToLongBits(bottom) != Double.doubleToLongBits(0.0D)) {
            size += CodedOutputByteBufferNano.computeDoubleSize(4, bottom);
        }
        return size;
    }

    @Override
    public Bounds mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            switch (tag) {
                // Tag 9 is field 1 with wire type 1 (64-bit); 17, 25 and 33 are fields 2 to 4
                // encoded the same way.
                case 9: {
                    left = input.readDouble();
                    break;
                }
                case 17: {
                    top = input.readDouble();
                    break;
                }
                case 25: {
                    right = input.readDouble();
                    break;
                }
                case 33: {
                    bottom = input.readDouble();
                    break;
                }
                default: {
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                }
            }
        }
    }
}
