/*
 * Holds a track option as an integer kind code and an enabled flag and encodes them with the nano
 * protobuf runtime; Project carries one as its preferences field. Both fields are omitted at their
 * defaults, 0 and false, so a default TrackOption encodes to no field bytes.
 */
package com.kwai.editor_module.proto;

public final class TrackOption extends
        com.google.protobuf.nano.MessageNano {

    public int kind;

    public boolean enabled;

    public TrackOption() {
        clear();
    }

    /**
     * Resets to defaults and invalidates the cached size so the next size request recomputes it.
     */
    public TrackOption clear() {
        kind = 0;
        enabled = false;
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
            throws java.io.IOException {
        if (kind != 0) {
            output.writeInt32(1, kind);
        }
        if (enabled != false) {
            output.writeBool(2, enabled);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (kind != 0) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
                    .computeInt32Size(1, kind);
        }
        if (enabled != false) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
                    .computeBoolSize(2, enabled);
        }
        return size;
    }

    @Override
    public TrackOption mergeFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                default: {
                    if (!com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                // Tag 8 is field 1 as a varint. The accepted codes are 0 to 7 plus 999; for
                // example 999 is stored, while 8 or -1 is consumed and ignored, leaving kind at
                // its prior value.
                case 8: {
                    int value = input.readInt32();
                    // only known enum values are accepted
                    switch (value) {
                        case 0:
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                        case 5:
                        case 6:
                        case 7:
                        case 999:
                            this.kind = value;
                            break;
                    }
                    break;
                }
                // Tag 16 is field 2 as a varint; any nonzero varint reads as true.
                case 16: {
                    enabled = input.readBool();
                    break;
                }
            }
        }
    }

}
