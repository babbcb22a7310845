/*
 * Holds a project with name, author and notes strings, two optional nested messages and six
 * repeated message lists, and moves it to and from the protobuf wire format through the nano
 * runtime. clear points each list at its element type's shared empty array, so a new project
 * starts with no null lists. writeTo and computeSerializedSize walk the same fields in
 * field-number order and must apply identical skip rules, because the computed size becomes the
 * length prefix when a Project is nested in a Document. mergeFrom appends to lists and merges into
 * nested messages rather than replacing them, so merging two encodings combines their contents.
 */
package com.kwai.editor_module.proto;

public final class Project extends
        com.google.protobuf.nano.MessageNano {

    /**
     * Each repeated field is a plain array that mergeFrom replaces with a longer copy; a null slot
     * is skipped on write, so it does not survive a round trip.
     */
    public ClipInfo[] tracks;

    public java.lang.String name;

    /**
     * Null means the nested message is absent and is not written.
     */
    public TextStyle config;

    /**
     * Holds a TrackOption, whose kind code is filtered to a fixed set on read.
     */
    public TrackOption preferences;

    public com.kwai.editor_module.data.proto.AeScriptEffect[] aeScriptEffect;

    public Keyframe[] assets;

    public Clip[] clips;

    public Sticker[] markers;

    public Vector3[] effects;

    public java.lang.String author;

    public java.lang.String notes;

    public Project() {
        clear();
    }

    public Project clear() {
        // Shared zero-length arrays; lists grow only by allocating new arrays, never by writing
        // into these, so one instance can serve every cleared project.
        tracks = ClipInfo.emptyArray();
        name = "";
        config = null;
        preferences = null;
        aeScriptEffect = com.kwai.editor_module.data.proto.AeScriptEffect.emptyArray();
        assets = Keyframe.emptyArray();
        clips = Clip.emptyArray();
        markers = Sticker.emptyArray();
        effects = Vector3.emptyArray();
        author = "";
        notes = "";
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
            throws java.io.IOException {
        // Each element is written as its own field-1 entry rather than as one packed block, so
        // three tracks yield three tag-prefixed messages in array order.
        if (this.tracks != null && this.tracks.length > 0) {
            for (int i = 0; i < this.tracks.length; i++) {
                ClipInfo element = this.tracks[i];
                if (element != null) {
                    output.writeMessage(1, element);
                }
            }
        }
        // Strings are compared to empty rather than null-checked, so name, author and notes must
        // stay non-null.
        if (!this.name.equals("")) {
            output.writeString(2, name);
        }
        if (this.config != null) {
            output.writeMessage(3, this.config);
        }
        if (this.preferences != null) {
            output.writeMessage(4, this.preferences);
        }
        if (this.aeScriptEffect != null && this.aeScriptEffect.length > 0) {
            for (int i = 0; i < this.aeScriptEffect.length; i++) {
                com.kwai.editor_module.data.proto.AeScriptEffect element = this.aeScriptEffect[i];
                if (element != null) {
                    output.writeMessage(5, element);
                }
            }
        }
        // Assets are Keyframe messages under field 6; as with every list, a null or empty array
        // writes nothing.
        if (this.assets != null && this.assets.length > 0) {
            for (int i = 0; i < this.assets.length; i++) {
                Keyframe element = this.assets[i];
                if (element != null) {
                    output.writeMessage(6, element);
                }
            }
        }
        if (this.clips != null && this.clips.length > 0) {
            for (int i = 0; i < this.clips.length; i++) {
                Clip element = this.clips[i];
                if (element != null) {
                    output.writeMessage(7, element);
                }
            }
        }
        if (this.markers != null && this.markers.length > 0) {
            for (int i = 0; i < this.markers.length; i++) {
                Sticker element = this.markers[i];
                if (element != null) {
                    output.writeMessage(8, element);
                }
            }
        }
        if (this.effects != null && this.effects.length > 0) {
            for (int i = 0; i < this.effects.length; i++) {
                Vector3 element = this.effects[i];
                if (element != null) {
                    output.writeMessage(9, element);
                }
            }
        }
        if (!this.author.equals("")) {
            output.writeString(10, author);
        }
        if (!this.notes.equals("")) {
            output.writeString(11, notes);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        // Starts from the base class count so any bytes super.writeTo emits are included.
        int size = super.computeSerializedSize();
        // Mirrors the write loop; nulls are skipped here too, otherwise the counted size would
        // exceed the bytes written.
        if (this.tracks != null && this.tracks.length > 0) {
            for (int i = 0; i < this.tracks.length; i++) {
                ClipInfo element = this.tracks[i];
                if (element != null) {
                    size += com.google.protobuf.nano.CodedOutputByteBufferNano
                            .computeMessageSize(1, element);
                }
            }
        }
        if (!this.name.equals("")) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
                    .computeStringSize(2, name);
        }
        if (this.config != null) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
                    .computeMessageSize(3, this.config);
        }
        if (this.preferences != null) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
                    .computeMessageSize(4, this.preferences);
        }
        if (this.aeScriptEffect != null && this.aeScriptEffect.length > 0) {
            for (int i = 0; i < this.aeScriptEffect.length; i++) {
                com.kwai.editor_module.data.proto.AeScriptEffect element = this.aeScriptEffect[i];
                if (element != null) {
                    size += com.google.protobuf.nano.CodedOutputByteBufferNano
                            .computeMessageSize(5, element);
                }
            }
        }
        if (this.assets != null && this.assets.length > 0) {
            for (int i = 0; i < this.assets.length; i++) {
                Keyframe element = this.assets[i];
                if (element != null) {
                    size += com.google.protobuf.nano.CodedOutputByteBufferNano
                            .computeMessageSize(6, element);
                }
            }
        }
        if (this.clips != null && this.clips.length > 0) {
            for (int i = 0; i < this.clips.length; i++) {
                Clip element = this.clips[i];
                if (element != null) {
                    size += com.google.protobuf.nano.CodedOutputByteBufferNano
                            .computeMessageSize(7, element);
                }
            }
        }
        if (this.markers != null && this.markers.length > 0) {
            for (int i = 0; i < this.markers.length; i++) {
                Sticker element = this.markers[i];
                if (element != null) {
                    size += com.google.protobuf.nano.CodedOutputByteBufferNano
                            .computeMessageSize(8, element);
                }
            }
        }
        if (this.effects != null && this.effects.length > 0) {
            for (int i = 0; i < this.effects.length; i++) {
                Vector3 element = this.effects[i];
                if (element != null) {
                    size += com.google.protobuf.nano.CodedOutputByteBufferNano
                            .computeMessageSize(9, element);
                }
            }
        }
        if (!this.author.equals("")) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
                    .computeStringSize(10, author);
        }
        if (!this.notes.equals("")) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
                    .computeStringSize(11, notes);
        }
        return size;
    }

    @Override
    public Project mergeFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
        // Reads until readTag returns 0 at end of input; each case handles one tag, and unmatched
        // tags fall to default, which skips the field.
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                default: {
                    // parseUnknownField returning false, as for an end-group tag, stops the merge
                    // and returns what has been read so far.
                    if (!com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                // Tag 10 is field 1, length-delimited (1 << 3 | 2).
                case 10: {
                    // Counts how many consecutive entries carry tag 10, starting at the current
                    // one, without consuming them, so the array is sized once for the whole run.
                    int arrayLength = com.google.protobuf.nano.WireFormatNano
                            .getRepeatedFieldArrayLength(input, 10);
                    // Existing elements are kept: with 2 tracks already present and a run of 3,
                    // newArray has length 5 and reading fills indexes 2 to 4.
                    int i = this.tracks == null ? 0 : this.tracks.length;
                    ClipInfo[] newArray = new ClipInfo[i + arrayLength];
                    if (i != 0) {
                        java.lang.System.arraycopy(this.tracks, 0, newArray, 0, i);
                    }
                    // The outer loop already read the current entry's tag, so each element except
                    // the last is followed by readTag to step past the next entry's tag; the last
                    // is left so the outer loop reads whatever tag follows the run.
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new ClipInfo();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    // Last one without readTag.
                    newArray[i] = new ClipInfo();
                    input.readMessage(newArray[i]);
                    // The field is reassigned only after every element is read; if readMessage
                    // throws midway, tracks keeps its previous array.
                    this.tracks = newArray;
                    break;
                }
                case 18: {
                    name = input.readString();
                    break;
                }
                // Tag 26 is field 3; a repeated occurrence merges into the existing TextStyle
                // instead of replacing it.
                case 26: {
                    if (this.config == null) {
                        this.config = new TextStyle();
                    }
                    input.readMessage(this.config);
                    break;
                }
                // Tag 34 is field 4, merged into preferences the same way.
                case 34: {
                    if (this.preferences == null) {
                        this.preferences = new TrackOption();
                    }
                    input.readMessage(this.preferences);
                    break;
                }
                // Tag 42 is field 5; it uses the same run-and-append scheme as tracks, with
                // elements of the AeScriptEffect type from the data package.
                case 42: {
                    int arrayLength = com.google.protobuf.nano.WireFormatNano
                            .getRepeatedFieldArrayLength(input, 42);
                    int i = this.aeScriptEffect == null ? 0 : this.aeScriptEffect.length;
                    com.kwai.editor_module.data.proto.AeScriptEffect[] newArray = new com.kwai.editor_module.data.proto.AeScriptEffect[i + arrayLength];
                    if (i != 0) {
                        java.lang.System.arraycopy(this.aeScriptEffect, 0, newArray, 0, i);
                    }
                    // For a run of one entry the loop body is skipped and only the final read
                    // below runs.
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new com.kwai.editor_module.data.proto.AeScriptEffect();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    newArray[i] = new com.kwai.editor_module.data.proto.AeScriptEffect();
                    input.readMessage(newArray[i]);
                    this.aeScriptEffect = newArray;
                    break;
                }
                // Tags 50, 58, 66 and 74 are fields 6 to 9, each handled with the same
                // run-and-append scheme.
                case 50: {
                    int arrayLength = com.google.protobuf.nano.WireFormatNano
                            .getRepeatedFieldArrayLength(input, 50);
                    // A null assets array counts as empty, so merging still works after a caller
                    // sets the field to null.
                    int i = this.assets == null ? 0 : this.assets.length;
                    Keyframe[] newArray = new Keyframe[i + arrayLength];
                    if (i != 0) {
                        java.lang.System.arraycopy(this.assets, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new Keyframe();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    // Last one without readTag.
                    newArray[i] = new Keyframe();
                    input.readMessage(newArray[i]);
                    this.assets = newArray;
                    break;
                }
                case 58: {
                    int arrayLength = com.google.protobuf.nano.WireFormatNano
                            .getRepeatedFieldArrayLength(input, 58);
                    int i = this.clips == null ? 0 : this.clips.length;
                    Clip[] newArray = new Clip[i + arrayLength];
                    if (i != 0) {
                        java.lang.System.arraycopy(this.clips, 0, newArray, 0, i);
                    }
                    // Each new Clip starts cleared, so clip fields absent from the encoding keep
                    // their Clip defaults.
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new Clip();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    // Last one without readTag.
                    newArray[i] = new Clip();
                    input.readMessage(newArray[i]);
                    this.clips = newArray;
                    break;
                }
                case 66: {
                    int arrayLength = com.google.protobuf.nano.WireFormatNano
                            .getRepeatedFieldArrayLength(input, 66);
                    int i = this.markers == null ? 0 : this.markers.length;
                    Sticker[] newArray = new Sticker[i + arrayLength];
                    if (i != 0) {
                        java.lang.System.arraycopy(this.markers, 0, newArray, 0, i);
                    }
                    // A Sticker that encoded to zero bytes was still written with its tag and a
                    // zero length, so it is read back here as an entry.
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new Sticker();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    // Last one without readTag.
                    newArray[i] = new Sticker();
                    input.readMessage(newArray[i]);
                    this.markers = newArray;
                    break;
                }
                case 74: {
                    int arrayLength = com.google.protobuf.nano.WireFormatNano
                            .getRepeatedFieldArrayLength(input, 74);
                    int i = this.effects == null ? 0 : this.effects.length;
                    Vector3[] newArray = new Vector3[i + arrayLength];
                    if (i != 0) {
                        java.lang.System.arraycopy(this.effects, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new Vector3();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    // Last one without readTag.
                    newArray[i] = new Vector3();
                    input.readMessage(newArray[i]);
                    this.effects = newArray;
                    break;
                }
                // Tags 82 and 90 are fields 10 and 11, both strings; a later occurrence replaces
                // the earlier value.
                case 82: {
                    author = input.readString();
                    break;
                }
                case 90: {
                    notes = input.readString();
                    break;
                }
            }
        }
    }

    /**
     * Builds a fresh Project from bytes, an entry point apart from nesting in Document; malformed
     * input raises InvalidProtocolBufferNanoException.
     */
    public static Project parseFrom(byte[] data)
            throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
        return com.google.protobuf.nano.MessageNano.mergeFrom(new Project(), data);
    }

}
