/*
 * Describes text styling as a protobuf nano message: an enabled flag, the text, a float size, an
 * alignment code and two float shadow offsets. clear sets all six to their defaults, and writeTo
 * and computeSerializedSize test each field the same way in field order 1 to 6. mergeFrom reads
 * tags until the input ends, overwriting fields as they appear. Alignment is the only field whose
 * value is checked on read.
 */
package com.kwai.editor_module.proto;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class TextStyle extends MessageNano {
    public boolean enabled;

    public String text;

    public float size;

    public int alignment;

    public float shadowX;

    public float shadowY;

    public TextStyle() {
        clear();
    }

    public TextStyle clear() {
        enabled = false;
        text = "";
        size = 0f;
        alignment = 0;
        shadowX = 0f;
        shadowY = 0f;
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (enabled != false) {
            output.writeBool(1, enabled);
        }
        if (!text.equals("")) {
            output.writeString(2, text);
        }
        // Floats are compared by bit pattern, so -0.0f and NaN are written while positive zero is
        // skipped; here size is the field, since no local shadows it.
        if (Float.floatToIntBits(size) != Float.floatToIntBits(0f)) {
            output.writeFloat(3, size);
        }
        if (alignment != 0) {
            output.writeInt32(4, alignment);
        }
        if (Float.floatToIntBits(shadowX) != Float.floatToIntBits(0f)) {
            output.writeFloat(5, shadowX);
        }
        if (Float.floatToIntBits(shadowY) != Float.floatToIntBits(0f)) {
            output.writeFloat(6, shadowY);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        // The local size shadows the size field, which is why the float checks below use
        // this.size; dropping the prefix would compare the running byte count instead.
        int size = super.computeSerializedSize();
        if (enabled != false) {
            size += CodedOutputByteBufferNano.computeBoolSize(1, enabled);
        }
        if (!text.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, text);
        }
        if (Float.floatToIntBits(this.size) != Float.floatToIntBits(0f)) {
            // A present float costs 5 bytes: one tag byte and 4 fixed bytes.
            size += CodedOutputByteBufferNano.computeFloatSize(3, this.size);
        }
        if (alignment != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(4, alignment);
        }
        if (Float.floatToIntBits(shadowX) != Float.floatToIntBits(0f)) {
            size += CodedOutputByteBufferNano.computeFloatSize(5, shadowX);
        }
        if (Float.floatToIntBits(shadowY) != Float.floatToIntBits(0f)) {
            size += CodedOutputByteBufferNano.computeFloatSize(6, shadowY);
        }
        return size;
    }

    @Override
    public TextStyle mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
                case 8: {
                    this.enabled = input.readBool();
                    break;
                }
                case 18: {
                    this.text = input.readString();
                    break;
                }
                // Tag 29 is field 3 with the 32-bit wire type; 45 and 53 are fields 5 and 6
                // encoded the same way.
                case 29: {
                    this.size = input.readFloat();
                    break;
                }
                case 32: {
                    int value = input.readInt32();
                    // Only 0 to 3 are accepted; other values are read and dropped, and continue
                    // resumes the outer loop, so alignment keeps its previous value.
                    switch (value) {
                        case 0:
                        case 1:
                        case 2:
                        case 3:
                            alignment = value;
                            break;
                        default: {
                            continue;
                        }
                    }
                    break;
                }
                case 45: {
                    shadowX = input.readFloat();
                    break;
                }
                case 53: {
                    shadowY = input.readFloat();
                    break;
                }
            }
        }
    }
}
