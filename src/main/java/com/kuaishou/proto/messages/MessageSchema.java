/*
 * Protocol Buffers nano messages: Payload holds a number, several strings, a flag and two repeated
 * KeyValue lists, and KeyValue holds four strings. Each class writes only fields that differ from
 * their defaults, computeSerializedSize counts the same bytes that writeTo emits, and readFrom
 * dispatches on wire tags and skips unknown fields. clear sets every field to its default and
 * cachedSize to -1, and the constructor calls it, so fresh instances never hold null strings.
 * mergeFrom delegates to readFrom, which merges into the current values instead of resetting them.
 */
package com.kuaishou.proto.messages;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public interface MessageSchema {
    /**
     * Fields map to wire numbers 1 to 9 in declaration order; items (5) and children (8) are
     * repeated KeyValue messages, and the rest are single values.
     */
    final class Payload extends MessageNano {
        /**
         * One shared zero-length array, built lazily under the protobuf nano lock; volatile so
         * that the double-checked read sees the finished array.
         */
        private static volatile Payload[] _emptyArray;
        public long sequence;
        public String name;
        public String type;
        public String label;
        public KeyValue[] items;
        public boolean flag;
        public String summary;
        public KeyValue[] children;
        public String extra;

        public static Payload[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new Payload[0];
                    }
                }
            }
            return _emptyArray;
        }

        public Payload() {
            clear();
        }

        /**
         * Strings are reset to empty rather than null because writeTo and computeSerializedSize
         * call equals on them, so a null string field throws NullPointerException there. A
         * cachedSize of -1 marks the size as not yet computed.
         */
        public Payload clear() {
            sequence = 0L;
            name = "";
            type = "";
            label = "";
            items = KeyValue.emptyArray();
            flag = false;
            summary = "";
            children = KeyValue.emptyArray();
            extra = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano cs) throws IOException {
            if (this.sequence != 0L) {
                cs.writeUInt64(1, this.sequence);
            }
            if (!this.name.equals("")) {
                cs.writeString(2, this.name);
            }
            if (!this.type.equals("")) {
                cs.writeString(3, this.type);
            }
            if (!this.label.equals("")) {
                cs.writeString(4, this.label);
            }
            if (this.items != null && this.items.length > 0) {
                for (int i = 0; i < this.items.length; i++) {
                    KeyValue element = this.items[i];
                    if (element != null) {
                        cs.writeMessage(5, element);
                    }
                }
            }
            if (this.flag != false) {
                cs.writeBool(6, this.flag);
            }
            if (!this.summary.equals("")) {
                cs.writeString(7, this.summary);
            }
            if (this.children != null && this.children.length > 0) {
                for (int i = 0; i < this.children.length; i++) {
                    KeyValue element = this.children[i];
                    if (element != null) {
                        cs.writeMessage(8, element);
                    }
                }
            }
            if (!this.extra.equals("")) {
                cs.writeString(9, this.extra);
            }
            super.writeTo(cs);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.sequence != 0L) {
                size +=
                        CodedOutputByteBufferNano.computeUInt64Size(1, this.sequence);
            }
            if (!this.name.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.name);
            }
            if (!this.type.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.type);
            }
            if (!this.label.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.label);
            }
            if (this.items != null && this.items.length > 0) {
                for (int i = 0; i < this.items.length; i++) {
                    KeyValue element = this.items[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano
                                .computeMessageSize(5, element);
                    }
                }
            }
            if (this.flag != false) {
                size +=
                        CodedOutputByteBufferNano.computeBoolSize(6, this.flag);
            }
            if (!this.summary.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(7, this.summary);
            }
            if (this.children != null && this.children.length > 0) {
                for (int i = 0; i < this.children.length; i++) {
                    KeyValue element = this.children[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano
                                .computeMessageSize(8, element);
                    }
                }
            }
            if (!this.extra.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(9, this.extra);
            }
            return size;
        }

        /**
         * Merges rather than replaces: scalar fields found in the input overwrite, repeated fields
         * append, and fields absent from the input keep their current values.
         */
        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano in)
                throws IOException {
            return readFrom(in);
        }

        public Payload readFrom(CodedInputByteBufferNano input)
                throws IOException {
            // Each tag is the field number shifted left three bits plus the wire type: 8 is field
            // 1 as a varint, 18 is field 2 length-delimited, 42 is field 5, 48 is field 6 as a
            // varint, and 74 is field 9. Tag 0 means the input has ended.
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Reached only when no case label matches, despite its position; unknown
                    // fields are skipped, and a false return from parseUnknownField ends parsing.
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 8: {
                        this.sequence = input.readUInt64();
                        break;
                    }
                    case 18: {
                        this.name = input.readString();
                        break;
                    }
                    case 26: {
                        this.type = input.readString();
                        break;
                    }
                    case 34: {
                        this.label = input.readString();
                        break;
                    }
                    case 42: {
                        // Counts how many field-5 entries follow back to back, starting with the
                        // current one, and grows the array by that many after the existing items.
                        // The loop reads each message and then consumes the next tag, which is
                        // another 42. The last message is read after the loop, so the tag after it
                        // is left for the main loop. Example: 2 existing items and 3 on the wire
                        // give 5 slots, filled at indexes 2 and 3 in the loop and 4 after it.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 42);
                        int i = this.items == null ? 0 : this.items.length;
                        KeyValue[] newArray = new KeyValue[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.items, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new KeyValue();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new KeyValue();
                        input.readMessage(newArray[i]);
                        this.items = newArray;
                        break;
                    }
                    case 48: {
                        this.flag = input.readBool();
                        break;
                    }
                    case 58: {
                        this.summary = input.readString();
                        break;
                    }
                    case 66: {
                        // Same counting and appending as for items, here for field 8 with tag 66.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 66);
                        int i = this.children == null ? 0 : this.children.length;
                        KeyValue[] newArray = new KeyValue[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.children, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new KeyValue();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new KeyValue();
                        input.readMessage(newArray[i]);
                        this.children = newArray;
                        break;
                    }
                    case 74: {
                        this.extra = input.readString();
                        break;
                    }
                }
            }
        }
    }

    /**
     * Four string fields numbered 1 to 4, read with tags 10, 18, 26 and 34, all length-delimited;
     * like Payload, it writes only non-empty strings and merges when read.
     */
    final class KeyValue extends MessageNano {
        private static volatile KeyValue[] _emptyArray;
        public String key;
        public String value;
        public String unit;
        public String description;

        /**
         * Shared zero-length array that Payload.clear uses as the default for both of its repeated
         * fields.
         */
        public static KeyValue[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new KeyValue[0];
                    }
                }
            }
            return _emptyArray;
        }

        public KeyValue() {
            clear();
        }

        /**
         * Empty strings, not null, keep the equals checks in writeTo and computeSerializedSize
         * from throwing.
         */
        public KeyValue clear() {
            key = "";
            value = "";
            unit = "";
            description = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano cs) throws IOException {
            if (!this.key.equals("")) {
                cs.writeString(1, this.key);
            }
            if (!this.value.equals("")) {
                cs.writeString(2, this.value);
            }
            if (!this.unit.equals("")) {
                cs.writeString(3, this.unit);
            }
            if (!this.description.equals("")) {
                cs.writeString(4, this.description);
            }
            super.writeTo(cs);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.key.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.key);
            }
            if (!this.value.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.value);
            }
            if (!this.unit.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.unit);
            }
            if (!this.description.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(4, this.description);
            }
            return size;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano in)
                throws IOException {
            return readFrom(in);
        }

        /**
         * Same tag loop as Payload.readFrom; when a field appears twice in the input, the later
         * value wins.
         */
        public KeyValue readFrom(CodedInputByteBufferNano input)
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
                    case 10: {
                        this.key = input.readString();
                        break;
                    }
                    case 18: {
                        this.value = input.readString();
                        break;
                    }
                    case 26: {
                        this.unit = input.readString();
                        break;
                    }
                    case 34: {
                        this.description = input.readString();
                        break;
                    }
                }
            }
        }
    }
}
