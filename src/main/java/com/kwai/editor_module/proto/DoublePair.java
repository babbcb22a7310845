/*
 * Carries a start and an end double as a protobuf nano message, with writeTo,
 * computeSerializedSize and mergeFrom all keyed to fields 1 and 2. Values are written only when
 * their bit pattern differs from positive zero. Parsing overwrites a field each time its tag
 * appears, so the last occurrence wins.
 */
package com.kwai.editor_module.proto;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class DoublePair extends MessageNano {
    public double startValue;

    public double endValue;

    public DoublePair() {
        clear();
    }

    public DoublePair clear() {
        startValue = 0.0D;
        endValue = 0.0D;
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // Bit comparison means -0.0 and NaN are written; a plain == test would treat -0.0 as
        // unset.
        if (Double.doubleToLongBits(startValue) != Double.doubleToLongBits(0.0D)) {
            output.writeDouble(1, startValue);
        }
        if (Double.doubleToLongBits(endValue) != Double.doubleToLongBits(0.0D)) {
            output.writeDouble(2, endValue);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        // Each present value adds 9 bytes: one tag byte and 8 fixed bytes.
        if (Double.doubleToLongBits(startValue) != Double.doubleToLongBits(0.0D)) {
            size += CodedOutputByteBufferNano.computeDoubleSize(1, startValue);
        }
        if (Double.doubleToLongBits(endValue) != Double.doubleToLongBits(0.0D)) {
            size += CodedOutputByteBufferNano.computeDoubleSize(2, endValue);
        }
        return size;
    }

    @Override
    public DoublePair mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
                // Tags 9 and 17 are fields 1 and 2 with the 64-bit wire type.
                case 9: {
                    startValue = input.readDouble();
                    break;
                }
                case 17: {
                    endValue = input.readDouble();
                    break;
                }
            }
        }
    }
}
