/*
 * Protobuf-nano message holding a time, a duration and three strings. writeTo and
 * computeSerializedSize skip the same default-valued fields and must stay in step, or the size
 * written for a nested copy will not match its bytes. readFrom consumes tags until end of input,
 * fills the known fields and skips the rest.
 */
package com.kwai.editor_module.proto;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class Annotation2 extends MessageNano {


    public long time;

    public double duration;

    public String label;

    public String note;

    public String tag;

    public Annotation2() {
        clear();
    }

    public Annotation2 clear() {
        time = 0L;
        duration = 0D;
        label = "";
        note = "";
        tag = "";
        // A value of -1 marks the cached size as unknown, so the next size query recomputes it
        // from the cleared fields.
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (time != 0L) {
            output.writeSFixed64(1, time);
        }
        // Comparing raw bits instead of using == means -0.0 is still written, even though -0.0 ==
        // 0.0 in Java; only positive zero counts as the default.
        if (Double.doubleToLongBits(duration) != Double.doubleToLongBits(0D)) {
            output.writeDouble(2, duration);
        }
        // Strings default to "", so an empty label, note or tag is never written, and a reader
        // sees it as unset.
        if (!label.equals("")) {
            output.writeString(3, label);
        }
        if (!note.equals("")) {
            output.writeString(4, note);
        }
        if (!tag.equals("")) {
            output.writeString(5, tag);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (time != 0L) {
            size += CodedOutputByteBufferNano.computeSFixed64Size(1, time);
        }
        if (Double.doubleToLongBits(duration) != Double.doubleToLongBits(0D)) {
            size += CodedOutputByteBufferNano.computeDoubleSize(2, duration);
        }
        if (!label.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(3, label);
        }
        if (!note.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(4, note);
        }
        if (!tag.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(5, tag);
        }
        return size;
    }

    @Override
    public Annotation2 mergeFrom(CodedInputByteBufferNano input) throws IOException {
        return readFrom(input);
    }

    public Annotation2 readFrom(CodedInputByteBufferNano input)
            throws IOException {
        while (true) {
            // Each tag is (field number << 3) | wire type; for example, 9 = 1 << 3 | 1, which is
            // field 1 as a 64-bit value.
            int tag = input.readTag();
            switch (tag) {
                // A tag of 0 signals the end of the input, so parsing stops with the fields read
                // so far.
                case 0:
                    return this;
                default: {
                    // An unknown field is skipped. parseUnknownField returns false for an
                    // end-group tag, which also ends this message.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                case 9: {
                    time = input.readSFixed64();
                    break;
                }
                case 17: {
                    duration = input.readDouble();
                    break;
                }
                // 26 = 3 << 3 | 2, the length-delimited wire type used for strings; 34 and 42 are
                // fields 4 and 5 the same way.
                case 26: {
                    label = input.readString();
                    break;
                }
                case 34: {
                    note = input.readString();
                    break;
                }
                case 42: {
                    // The this. qualifier is required because the local variable tag shadows the
                    // field of the same name.
                    this.tag = input.readString();
                    break;
                }
            }
        }
    }

}
