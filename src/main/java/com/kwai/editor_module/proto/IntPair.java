/*
 * Carries a minimum and a maximum int as a protobuf nano message, keyed to fields 1 and 2 as
 * varints. Zero values are left out on write and in the size count, and mergeFrom overwrites each
 * field whenever its tag appears.
 */
package com.kwai.editor_module.proto;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class IntPair extends MessageNano {
    public int minValue;

    public int maxValue;

    public IntPair() {
        clear();
    }

    public IntPair clear() {
        minValue = 0;
        maxValue = 0;
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (minValue != 0) {
            output.writeInt32(1, minValue);
        }
        if (maxValue != 0) {
            output.writeInt32(2, maxValue);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        // Size depends on the value: 5 costs 2 bytes (tag plus one varint byte), while a negative
        // int32 is sign-extended to a 10-byte varint, 11 bytes in total.
        if (minValue != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(1, minValue);
        }
        if (maxValue != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(2, maxValue);
        }
        return size;
    }

    @Override
    public IntPair mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
                // Tags 8 and 16 are fields 1 and 2 with the varint wire type; no range check is
                // applied, so minValue may exceed maxValue.
                case 8: {
                    minValue = input.readInt32();
                    break;
                }
                case 16: {
                    maxValue = input.readInt32();
                    break;
                }
            }
        }
    }
}
