/*
 * Describes one clip as a protobuf nano message: timing, label and enum-like codes, two nested
 * messages, a repeated list of Adjustment keyframes and a visibility flag. clear resets every
 * field to its default, and writeTo emits only non-default fields in field-number order.
 * computeSerializedSize mirrors those exact tests to size the output, and mergeFrom parses tags
 * until the input ends. Parsing merges into the current state: nested messages are merged into
 * existing instances and keyframes are appended, so call clear first to replace content rather
 * than extend it.
 */
package com.kwai.editor_module.proto;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class ClipInfo extends MessageNano {
    /**
     * Shared zero-length array, created lazily under the library's lazy-init lock; volatile so the
     * double-checked read in emptyArray sees a fully built array.
     */
    private static volatile ClipInfo[] _emptyArray;

    public long timestamp;

    public String label;

    public int blendMode;

    public double startTime;

    public double duration;

    public ColorFilterConfig colorFilter;

    public Adjustment[] keyframes;

    public int interpolation;

    public double opacity;

    public Transform2 transform;

    public boolean visible;

    public static ClipInfo[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new ClipInfo[0];
                }
            }
        }
        return _emptyArray;
    }

    public ClipInfo() {
        clear();
    }

    public ClipInfo clear() {
        timestamp = 0L;
        label = "";
        blendMode = 0;
        startTime = 0.0D;
        duration = 0.0D;
        colorFilter = null;
        // Defaults to a shared empty array rather than null, so the writers skip it and
        // mergeFrom's append path starts from length 0.
        keyframes = Adjustment.emptyArray();
        interpolation = 0;
        opacity = 0.0D;
        transform = null;
        visible = false;
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (timestamp != 0L) {
            output.writeSFixed64(1, timestamp);
        }
        // label must not be null here or in computeSerializedSize, since equals is called on it;
        // the empty string is treated as unset.
        if (!label.equals("")) {
            output.writeString(2, label);
        }
        if (blendMode != 0) {
            output.writeInt32(3, blendMode);
        }
        if (Double.doubleToLongBits(startTime) != Double.doubleToLongBits(0.0D)) {
            output.writeDouble(4, startTime);
        }
        if (Double.doubleToLongBits(duration) != Double.doubleToLongBits(0.0D)) {
            output.writeDouble(5, duration);
        }
        if (colorFilter != null) {
            output.writeMessage(6, colorFilter);
        }
        // Each non-null keyframe is written as its own length-delimited field 7; null entries are
        // skipped, and computeSerializedSize skips them the same way so the sizes match.
        if (keyframes != null && keyframes.length > 0) {
            for (int i = 0; i < keyframes.length; i++) {
                Adjustment element = keyframes[i];
                if (element != null) {
                    output.writeMessage(7, element);
                }
            }
        }
        if (interpolation != 0) {
            output.writeInt32(8, interpolation);
        }
        if (Double.doubleToLongBits(opacity) != Double.doubleToLongBits(0.0D)) {
            output.writeDouble(9, opacity);
        }
        if (transform != null) {
            output.writeMessage(10, transform);
        }
        if (visible != false) {
            output.writeBool(11, visible);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        // Field 1 uses sfixed64, which takes 8 value bytes plus a 1-byte tag whatever the
        // magnitude, so a nonzero timestamp adds 9 bytes.
        if (timestamp != 0L) {
            size += CodedOutputByteBufferNano.computeSFixed64Size(1, timestamp);
        }
        if (!label.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, label);
        }
        if (blendMode != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(3, blendMode);
        }
        if (Double.doubleToLongBits(startTime) != Double.doubleToLongBits(0.0D)) {
            size += CodedOutputByteBufferNano.computeDoubleSize(4, startTime);
        }
        if (Double.doubleToLongBits(duration) != Double.doubleToLongBits(0.0D)) {
            size += CodedOutputByteBufferNano.computeDoubleSize(5, duration);
        }
        if (colorFilter != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(6, colorFilter);
        }
        if (keyframes != null && keyframes.length > 0) {
            for (int i = 0; i < keyframes.length; i++) {
                Adjustment element = keyframes[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(7, element);
                }
            }
        }
        if (interpolation != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(8, interpolation);
        }
        if (Double.doubleToLongBits(opacity) != Double.doubleToLongBits(0.0D)) {
            size += CodedOutputByteBufferNano.computeDoubleSize(9, opacity);
        }
        if (transform != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(10, transform);
        }
        if (visible != false) {
            size += CodedOutputByteBufferNano.computeBoolSize(11, visible);
        }
        return size;
    }

    @Override
    public ClipInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            // Tags combine field number and wire type as (field << 3) | type; a tag of 0 signals
            // end of input, and an unrecognised tag is skipped, with parsing stopping if the skip
            // helper returns false.
            switch (tag) {
                case 0:
                    return this;
                default: {
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                case 9: {
                    timestamp = input.readSFixed64();
                    break;
                }
                case 18: {
                    label = input.readString();
                    break;
                }
                case 24: {
                    // Only 0 and 1 are accepted; any other value is read and dropped, and continue
                    // jumps to the next loop iteration, so blendMode keeps its previous value.
                    int value = input.readInt32();
                    switch (value) {
                        case 0:
                        case 1:
                            blendMode = value;
                            break;
                        default: {
                            continue;
                        }
                    }
                    break;
                }
                case 33: {
                    startTime = input.readDouble();
                    break;
                }
                case 41: {
                    duration = input.readDouble();
                    break;
                }
                case 50: {
                    // Reuses an existing instance, so a repeated field 6 merges into the earlier
                    // value instead of replacing it.
                    if (colorFilter == null) {
                        colorFilter = new ColorFilterConfig();
                    }
                    input.readMessage(colorFilter);
                    break;
                }
                case 58: {
                    // Counts how many consecutive field-7 entries start here, including the one
                    // whose tag was just read, so the array grows once. Example: two existing
                    // keyframes and three incoming give a new array of 5 with the first 2 copied
                    // over.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 58);
                    int i = keyframes == null ? 0 : keyframes.length;
                    Adjustment[] newArray = new Adjustment[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(keyframes, 0, newArray, 0, i);
                    }
                    // The count guarantees the next tag between entries is 58, so it is consumed
                    // here rather than by the outer loop.
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new Adjustment();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    // Last one without readTag.
                    newArray[i] = new Adjustment();
                    input.readMessage(newArray[i]);
                    keyframes = newArray;
                    break;
                }
                case 64: {
                    int value = input.readInt32();
                    // Accepts 0 through 6; out-of-range values are discarded the same way as for
                    // blendMode.
                    switch (value) {
                        case 0:
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                        case 5:
                        case 6:
                            interpolation = value;
                            break;
                        default: {
                            continue;
                        }
                    }
                    break;
                }
                case 73: {
                    opacity = input.readDouble();
                    break;
                }
                case 82: {
                    // Same merge-into-existing behaviour as colorFilter, here for field 10.
                    if (transform == null) {
                        transform = new Transform2();
                    }
                    input.readMessage(transform);
                    break;
                }
                case 88: {
                    // Tag 88 is field 11 as a varint; any nonzero varint reads as true.
                    visible = input.readBool();
                    break;
                }
            }
        }
    }
}
