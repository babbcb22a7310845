/*
 * Wraps an optional Project and a title string as a top-level message, with parseFrom as the entry
 * point that builds a Document from raw bytes. The project is stored length-delimited under field
 * 1 and the title under field 2; each is skipped when null or empty.
 */
package com.kwai.editor_module.proto;

public final class Document extends
        com.google.protobuf.nano.MessageNano {

    public Project project;

    public java.lang.String title;

    public Document() {
        clear();
    }

    public Document clear() {
        // Project starts null, so callers must allocate one before setting its fields; mergeFrom
        // does so on demand.
        project = null;
        title = "";
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
            throws java.io.IOException {
        if (this.project != null) {
            output.writeMessage(1, this.project);
        }
        if (!this.title.equals("")) {
            output.writeString(2, title);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.project != null) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
                    .computeMessageSize(1, this.project);
        }
        if (!this.title.equals("")) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
                    .computeStringSize(2, title);
        }
        return size;
    }

    @Override
    public Document mergeFrom(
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
                // Tag 10 is field 1, length-delimited; repeated project entries merge into one
                // Project, so its repeated lists accumulate across them.
                case 10: {
                    if (this.project == null) {
                        this.project = new Project();
                    }
                    input.readMessage(this.project);
                    break;
                }
                case 18: {
                    title = input.readString();
                    break;
                }
            }
        }
    }

    /**
     * Starts from a fresh Document, so the result holds only what data encodes; malformed bytes
     * raise InvalidProtocolBufferNanoException instead of returning a message.
     */
    public static Document parseFrom(byte[] data)
            throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
        return com.google.protobuf.nano.MessageNano.mergeFrom(new Document(), data);
    }

}
