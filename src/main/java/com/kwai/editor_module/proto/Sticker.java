/*
 * Protobuf-nano message for a sticker: start time, text, x/y position, scale, opacity and
 * rotation. Each writer checks a field against its default and writes or sizes it only when it
 * differs, so writeTo and computeSerializedSize must change together. readFrom maps each tag back
 * to its field, skips unknown fields and returns at end of input. emptyArray shares one
 * zero-length array across callers.
 */
package com.kwai.editor_module.proto;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class Sticker extends MessageNano {

    private static volatile Sticker[] emptyCache;


    /**
     * Double-checked on a volatile field under the library's lazy-init lock, so the zero-length
     * array is created once and shared.
     */
    public static Sticker[] emptyArray() {
        if (emptyCache == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (emptyCache == null) {
                    emptyCache = new Sticker[0];
                }
            }
        }
        return emptyCache;
    }


    public long startTime;

    public String text;


    public double x;

    public double y;


    public double scale;


    public double opacity;


    public double rotation;

    public Sticker() {
        clear();
    }

    public Sticker clear() {
        startTime = 0L;
        text = "";
        x = 0D;
        y = 0D;
        // scale and opacity are reset to 0, not 1, so a zero scale or opacity is left off the wire
        // and read back as 0 rather than as a neutral value.
        scale = 0D;
        opacity = 0D;
        rotation = 0D;
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (startTime != 0L) {
            output.writeSFixed64(1, startTime);
        }
        // An empty text equals the default and is never written, so a reader cannot tell it apart
        // from an unset text.
        if (!text.equals("")) {
            output.writeString(2, text);
        }
        // Bit comparison means only positive zero is skipped; -0.0 and NaN differ in bits from 0.0
        // and are written.
        if (Double.doubleToLongBits(x) != Double.doubleToLongBits(0D)) {
            output.writeDouble(3, x);
        }
        if (Double.doubleToLongBits(y) != Double.doubleToLongBits(0D)) {
            output.writeDouble(4, y);
        }
        if (Double.doubleToLongBits(scale) != Double.doubleToLongBits(0D)) {
            output.writeDouble(5, scale);
        }
        if (Double.doubleToLongBits(opacity) != Double.doubleToLongBits(0D)) {
            output.writeDouble(6, opacity);
        }
        if (Double.doubleToLongBits(rotation) != Double.doubleToLongBits(0D)) {
            output.writeDouble(7, rotation);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (startTime != 0L) {
            size += CodedOutputByteBufferNano.computeSFixed64Size(1, startTime);
        }
        if (!text.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, text);
        }
        if (Double.doubleToLongBits(x) != Double.doubleToLongBits(0D)) {
            size += CodedOutputByteBufferNano.computeDoubleSize(3, x);
        }
        if (Double.doubleToLongBits(y) != Double.doubleToLongBits(0D)) {
            size += CodedOutputByteBufferNano.computeDoubleSize(4, y);
        }
        if (Double.doubleToLongBits(scale) != Double.doubleToLongBits(0D)) {
            size += CodedOutputByteBufferNano.computeDoubleSize(5, scale);
        }
        if (Double.doubleToLongBits(opacity) != Double.doubleToLongBits(0D)) {
            size += CodedOutputByteBufferNano.computeDoubleSize(6, opacity);
        }
        if (Double.doubleToLongBits(rotation) != Double.doubleToLongBits(0D)) {
            size += CodedOutputByteBufferNano.computeDoubleSize(7, rotation);
        }
        return size;
    }

    @Override
    public Sticker mergeFrom(CodedInputByteBufferNano input) throws IOException {
        return readFrom(input);
    }

    public Sticker readFrom(CodedInputByteBufferNano input)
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
                // Tags follow (field << 3) | wire type: 9 is field 1 as fixed64 and 18 is field 2
                // as a string. 25, 33, 41, 49 and 57 step by 8 for the doubles in fields 3 to 7.
                case 9: {
                    startTime = input.readSFixed64();
                    break;
                }
                case 18: {
                    // A later occurrence of field 2 overwrites the text; strings are not appended.
                    text = input.readString();
                    break;
                }
                case 25: {
                    x = input.readDouble();
                    break;
                }
                case 33: {
                    y = input.readDouble();
                    break;
                }
                case 41: {
                    scale = input.readDouble();
                    break;
                }
                case 49: {
                    opacity = input.readDouble();
                    break;
                }
                case 57: {
                    rotation = input.readDouble();
                    break;
                }
            }
        }
    }

}
