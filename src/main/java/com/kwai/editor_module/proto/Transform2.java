/*
 * Pairs an int index with a double value as a protobuf nano message on fields 1 and 2. writeTo and
 * computeSerializedSize skip zero values using the same tests. mergeFrom reads tags until the
 * input ends, overwriting each field when its tag appears.
 */
package com.kwai.editor_module.proto;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class Transform2 extends MessageNano {
    public int index;
    public double value;

    public Transform2() {
        clear();
    }

    public Transform2 clear() {
        index = 0;
        value = 0D;
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (index != 0) {
            output.writeInt32(1, index);
        }
        // Bit comparison writes -0.0 and NaN; only positive zero is left out.
        if (Double.doubleToLongBits(value) != Double.doubleToLongBits(0D)) {
            output.writeDouble(2, value);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (index != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(1, index);
        }
        if (Double.doubleToLongBits(value) != Double.doubleToLongBits(0D)) {
            size += CodedOutputByteBufferNano.computeDoubleSize(2, value);
        }
        return size;
    }

    @Override
    public Transform2 mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            // Tag 0 means the input has ended; it is checked before the switch so the default
            // branch sees only real tags.
            if (tag == 0) {
                return this;
            }

            switch (tag) {
                case 8: {
                    index = input.readInt32();
                    break;
                }
                case 17: {
                    value = input.readDouble();
                    break;
                }
                // Unknown tags are skipped and parsing continues; a false result from the skip
                // helper ends parsing early.
                default: {
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                }
            }
        }
    }
}
