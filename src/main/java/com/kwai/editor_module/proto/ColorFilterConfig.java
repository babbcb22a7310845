/*
 * Wraps an on/off flag and an optional EditorSdk2.ColorFilterParam from the editor SDK as a
 * protobuf nano message. writeTo and computeSerializedSize apply the same tests, emitting the flag
 * only when true and the parameter only when non-null. mergeFrom reads tags until the input ends.
 */
package com.kwai.editor_module.proto;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import com.kwai.video.editorsdk2.model.nano.EditorSdk2;

import java.io.IOException;

public final class ColorFilterConfig extends MessageNano {
    public boolean enabled;

    /**
     * Null means absent: it is neither written nor counted in the size.
     */
    public EditorSdk2.ColorFilterParam colorFilterParam;

    public ColorFilterConfig() {
        clear();
    }

    public ColorFilterConfig clear() {
        enabled = false;
        colorFilterParam = null;
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (enabled != false) {
            output.writeBool(1, enabled);
        }
        // Written as a length-delimited nested message, so its own serialized size is needed first
        // to produce the length prefix.
        if (colorFilterParam != null) {
            output.writeMessage(2, colorFilterParam);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (enabled != false) {
            size += CodedOutputByteBufferNano.computeBoolSize(1, enabled);
        }
        if (colorFilterParam != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(2, colorFilterParam);
        }
        return size;
    }

    @Override
    public ColorFilterConfig mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
                // Tag 8 is field 1 as a varint; tag 18 is field 2 as a length-delimited message.
                case 8: {
                    enabled = input.readBool();
                    break;
                }
                case 18: {
                    // An existing parameter object is reused, so repeated occurrences merge their
                    // fields into it rather than replacing it.
                    if (colorFilterParam == null) {
                        colorFilterParam = new EditorSdk2.ColorFilterParam();
                    }
                    input.readMessage(colorFilterParam);
                    break;
                }
            }
        }
    }
}
