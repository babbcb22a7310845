/*
 * Defines protobuf nano message classes for face data. FaceDataList holds FaceData records. Each
 * record nests a FaceRect, a FacePose and a FaceLandmark, and the landmark holds arrays of
 * FacePoint and FacePoint3D. In every class, writeTo and computeSerializedSize must skip exactly
 * the same fields, because the library sizes a message before writing it. Parsing goes through
 * mergeFrom: a tag switch that overwrites scalars, merges into nested messages that already exist,
 * and appends to repeated arrays.
 */
package com.kwai.video.editorsdk2.model.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Serves only as a namespace for the nested message classes; it declares no members of its own.
 */
public interface EditorSdk2Face {

    /**
     * One face record. Fields 1 to 3 are floats and fields 4 to 6 are nested messages; a null
     * nested field means the field is absent and is not written.
     */
    public static final class FaceData extends MessageNano {
        /**
         * A shared zero-length array handed out by emptyArray(), so callers get an empty
         * FaceData[] without a new allocation each time.
         */
        private static volatile FaceData[] _emptyArray;
        public float trackId;
        public float index;
        public float confidence;
        /**
         * 面部位置
         */
        public FaceRect rect;
        /**
         * 面部角度
         */
        public FacePose pose;
        /**
         * 面部关键点
         */
        public FaceLandmark landmark;

        /**
         * Uses double-checked lazy initialisation. The volatile field makes the array published
         * inside the shared InternalNano lock visible to threads that read it outside the lock.
         */
        public static FaceData[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new FaceData[0];
                    }
                }
            }
            return _emptyArray;
        }

        public FaceData() {
            clear();
        }

        /**
         * Restores proto defaults: zero floats and null sub-messages. It returns this so it can be
         * chained, and the constructor relies on it for initial state.
         */
        public FaceData clear() {
            trackId = 0F;
            index = 0F;
            confidence = 0F;
            rect = null;
            pose = null;
            landmark = null;
            // -1 marks any cached serialized size as stale, so the next size query recomputes it
            // after the reset.
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            // Compares raw bit patterns rather than using ==. Only +0.0F is treated as the default
            // and skipped; -0.0F and NaN have other bits, so they are still written. A field
            // skipped here reads back as 0 because clear() set it.
            if (Float.floatToIntBits(trackId)
                    != Float.floatToIntBits(0F)) {
                output.writeFloat(1, trackId);
            }
            if (Float.floatToIntBits(index)
                    != Float.floatToIntBits(0F)) {
                output.writeFloat(2, index);
            }
            if (Float.floatToIntBits(confidence)
                    != Float.floatToIntBits(0F)) {
                output.writeFloat(3, confidence);
            }
            // A non-null but all-default rect is still written, as a tag plus a zero length. On
            // reading, mergeFrom then creates a non-null FaceRect, so "present but empty" survives
            // a round trip.
            if (rect != null) {
                output.writeMessage(4, rect);
            }
            if (pose != null) {
                output.writeMessage(5, pose);
            }
            if (landmark != null) {
                output.writeMessage(6, landmark);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Must add a term for exactly the fields writeTo emits. Each float costs 5 bytes: a
            // one-byte tag plus four data bytes. For example, trackId = 3 and confidence = 0.9
            // with every other field at default gives 10 bytes.
            int size = super.computeSerializedSize();
            if (Float.floatToIntBits(trackId)
                    != Float.floatToIntBits(0F)) {
                size += CodedOutputByteBufferNano
                        .computeFloatSize(1, trackId);
            }
            if (Float.floatToIntBits(index)
                    != Float.floatToIntBits(0F)) {
                size += CodedOutputByteBufferNano
                        .computeFloatSize(2, index);
            }
            if (Float.floatToIntBits(confidence)
                    != Float.floatToIntBits(0F)) {
                size += CodedOutputByteBufferNano
                        .computeFloatSize(3, confidence);
            }
            // computeMessageSize counts the tag, the length varint and the nested message's own
            // size. The nested size is recomputed here, so edits made to rect since the last call
            // are included.
            if (rect != null) {
                size += CodedOutputByteBufferNano
                        .computeMessageSize(4, rect);
            }
            if (pose != null) {
                size += CodedOutputByteBufferNano
                        .computeMessageSize(5, pose);
            }
            if (landmark != null) {
                size += CodedOutputByteBufferNano
                        .computeMessageSize(6, landmark);
            }
            return size;
        }

        @Override
        public FaceData mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
            // Loops one tag at a time until readTag returns 0. That happens at the end of the
            // buffer, or at the length limit set when this message is being read as a nested
            // message.
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        // Tags not listed below are skipped. parseUnknownField returns false on an
                        // end-group tag, which ends this message's parse at that point.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    // A tag is the field number shifted left by 3, combined with the wire type.
                    // Here 13 = (1 << 3) | 5, where 5 is the fixed32 type used for floats. 21 and
                    // 29 are fields 2 and 3 built the same way.
                    case 13: {
                        trackId = input.readFloat();
                        break;
                    }
                    case 21: {
                        index = input.readFloat();
                        break;
                    }
                    case 29: {
                        confidence = input.readFloat();
                        break;
                    }
                    // 34 = (4 << 3) | 2, a length-delimited field. An existing rect is reused
                    // rather than replaced, so a second occurrence of field 4 merges into the
                    // first instead of discarding it.
                    case 34: {
                        if (rect == null) {
                            rect = new FaceRect();
                        }
                        input.readMessage(rect);
                        break;
                    }
                    // 42 and 50 are fields 5 and 6 with the length-delimited wire type; they
                    // follow the same create-once-then-merge rule as rect.
                    case 42: {
                        if (pose == null) {
                            pose = new FacePose();
                        }
                        input.readMessage(pose);
                        break;
                    }
                    case 50: {
                        if (landmark == null) {
                            landmark = new FaceLandmark();
                        }
                        input.readMessage(landmark);
                        break;
                    }
                }
            }
        }

        /**
         * Parses a whole byte array into a fresh FaceData. Malformed or truncated data surfaces as
         * InvalidProtocolBufferNanoException.
         */
        public static FaceData parseFrom(
                byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new FaceData(), data);
        }

        /**
         * Reads from a stream the caller already holds, stopping at that stream's end or current
         * limit. Any I/O failure propagates as IOException.
         */
        public static FaceData parseFrom(
                CodedInputByteBufferNano input)
                throws IOException {
            return new FaceData().mergeFrom(input);
        }
    }

    /**
     * Three float angles, pitch, yaw and roll, stored as fields 1 to 3. The code sets no unit or
     * range for them.
     */
    public static final class FacePose extends MessageNano {
        private static volatile FacePose[] _emptyArray;
        public float pitch;
        public float yaw;
        public float roll;

        /**
         * Same lazy shared-empty-array pattern as the other classes, guarded by the common
         * InternalNano lock.
         */
        public static FacePose[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new FacePose[0];
                    }
                }
            }
            return _emptyArray;
        }

        public FacePose() {
            clear();
        }

        /**
         * Zeroes all three angles and invalidates the cached size.
         */
        public FacePose clear() {
            pitch = 0F;
            yaw = 0F;
            roll = 0F;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            // Writes fields in ascending number order and omits any angle whose bits equal +0.0F.
            // An all-zero pose therefore serializes to no bytes.
            if (Float.floatToIntBits(pitch)
                    != Float.floatToIntBits(0F)) {
                output.writeFloat(1, pitch);
            }
            if (Float.floatToIntBits(yaw)
                    != Float.floatToIntBits(0F)) {
                output.writeFloat(2, yaw);
            }
            if (Float.floatToIntBits(roll)
                    != Float.floatToIntBits(0F)) {
                output.writeFloat(3, roll);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // At most 15 bytes: three fields at 5 bytes each. This must stay in step with the
            // conditions in writeTo.
            int size = super.computeSerializedSize();
            if (Float.floatToIntBits(pitch)
                    != Float.floatToIntBits(0F)) {
                size += CodedOutputByteBufferNano
                        .computeFloatSize(1, pitch);
            }
            if (Float.floatToIntBits(yaw)
                    != Float.floatToIntBits(0F)) {
                size += CodedOutputByteBufferNano
                        .computeFloatSize(2, yaw);
            }
            if (Float.floatToIntBits(roll)
                    != Float.floatToIntBits(0F)) {
                size += CodedOutputByteBufferNano
                        .computeFloatSize(3, roll);
            }
            return size;
        }

        @Override
        public FacePose mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
            // If the same tag appears twice, the later float overwrites the earlier one. This is
            // the standard proto rule for scalar fields.
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        // An unrecognised tag is skipped, and an end-group tag stops the parse.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 13: {
                        pitch = input.readFloat();
                        break;
                    }
                    case 21: {
                        yaw = input.readFloat();
                        break;
                    }
                    case 29: {
                        roll = input.readFloat();
                        break;
                    }
                }
            }
        }

        /**
         * Convenience entry that builds a fresh FacePose and merges the whole array into it.
         */
        public static FacePose parseFrom(
                byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new FacePose(), data);
        }

        /**
         * Builds a fresh FacePose and merges from the caller's stream up to its end or limit.
         */
        public static FacePose parseFrom(
                CodedInputByteBufferNano input)
                throws IOException {
            return new FacePose().mergeFrom(input);
        }
    }

    /**
     * A rectangle given by four float edges, left, top, right and bottom, stored as fields 1 to 4.
     * The code enforces no ordering between the edges.
     */
    public static final class FaceRect extends MessageNano {
        private static volatile FaceRect[] _emptyArray;
        public float left;
        public float top;
        public float right;
        public float bottom;

        /**
         * Returns the one shared zero-length FaceRect array, creating it on first use.
         */
        public static FaceRect[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new FaceRect[0];
                    }
                }
            }
            return _emptyArray;
        }

        public FaceRect() {
            clear();
        }

        /**
         * Resets all four edges to 0 and marks the cached size stale.
         */
        public FaceRect clear() {
            left = 0F;
            top = 0F;
            right = 0F;
            bottom = 0F;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            // Each edge is emitted only when its bits differ from +0.0F. A rectangle anchored at
            // the origin therefore omits left and top from the output.
            if (Float.floatToIntBits(left)
                    != Float.floatToIntBits(0F)) {
                output.writeFloat(1, left);
            }
            if (Float.floatToIntBits(top)
                    != Float.floatToIntBits(0F)) {
                output.writeFloat(2, top);
            }
            if (Float.floatToIntBits(right)
                    != Float.floatToIntBits(0F)) {
                output.writeFloat(3, right);
            }
            if (Float.floatToIntBits(bottom)
                    != Float.floatToIntBits(0F)) {
                output.writeFloat(4, bottom);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Sums 5 bytes per non-default edge, so a rectangle with all four edges non-zero takes
            // 20 bytes.
            int size = super.computeSerializedSize();
            if (Float.floatToIntBits(left)
                    != Float.floatToIntBits(0F)) {
                size += CodedOutputByteBufferNano
                        .computeFloatSize(1, left);
            }
            if (Float.floatToIntBits(top)
                    != Float.floatToIntBits(0F)) {
                size += CodedOutputByteBufferNano
                        .computeFloatSize(2, top);
            }
            if (Float.floatToIntBits(right)
                    != Float.floatToIntBits(0F)) {
                size += CodedOutputByteBufferNano
                        .computeFloatSize(3, right);
            }
            if (Float.floatToIntBits(bottom)
                    != Float.floatToIntBits(0F)) {
                size += CodedOutputByteBufferNano
                        .computeFloatSize(4, bottom);
            }
            return size;
        }

        @Override
        public FaceRect mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        // Skips unknown tags, and returns early on an end-group tag.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 13: {
                        left = input.readFloat();
                        break;
                    }
                    case 21: {
                        top = input.readFloat();
                        break;
                    }
                    case 29: {
                        right = input.readFloat();
                        break;
                    }
                    // 37 = (4 << 3) | 5, which is field 4 (bottom) as fixed32.
                    case 37: {
                        bottom = input.readFloat();
                        break;
                    }
                }
            }
        }

        /**
         * Parses a complete byte array into a new FaceRect.
         */
        public static FaceRect parseFrom(
                byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new FaceRect(), data);
        }

        /**
         * Reads a FaceRect from a stream positioned at its first tag.
         */
        public static FaceRect parseFrom(
                CodedInputByteBufferNano input)
                throws IOException {
            return new FaceRect().mergeFrom(input);
        }
    }

    /**
     * Landmark points as two repeated message fields. Points use field 1 and pointsOther uses
     * field 4. Field numbers 2 and 3 are not handled, so they fall into the unknown-field skip.
     */
    public static final class FaceLandmark extends MessageNano {
        private static volatile FaceLandmark[] _emptyArray;
        /**
         * 点的坐标.
         */
        public FacePoint[] points;
        /**
         * 更多关键点
         */
        public FacePoint3D[] pointsOther;

        /**
         * Hands out the shared empty FaceLandmark array, initialising it once under the lock.
         */
        public static FaceLandmark[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new FaceLandmark[0];
                    }
                }
            }
            return _emptyArray;
        }

        public FaceLandmark() {
            clear();
        }

        /**
         * Sets both arrays to the shared empty arrays, so a fresh instance never holds null. The
         * public fields can still be assigned null later, which is why writeTo and
         * computeSerializedSize check for it.
         */
        public FaceLandmark clear() {
            points = FacePoint.emptyArray();
            pointsOther = FacePoint3D.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            // Null slots in the array are skipped silently. The number of points written can
            // therefore be smaller than points.length, and a round trip drops the nulls.
            if (points != null && points.length > 0) {
                for (int i = 0; i < points.length; i++) {
                    FacePoint element = points[i];
                    if (element != null) {
                        output.writeMessage(1, element);
                    }
                }
            }
            // Every FacePoint3D is written with field number 4, not 2, so readers must use tag 34
            // for it.
            if (pointsOther != null && pointsOther.length > 0) {
                for (int i = 0; i < pointsOther.length; i++) {
                    FacePoint3D element = pointsOther[i];
                    if (element != null) {
                        output.writeMessage(4, element);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // Adds one computeMessageSize term per non-null element, mirroring the writeTo loop
            // exactly, including skipping null slots.
            if (points != null && points.length > 0) {
                for (int i = 0; i < points.length; i++) {
                    FacePoint element = points[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano
                              .computeMessageSize(1, element);
                    }
                }
            }
            if (pointsOther != null && pointsOther.length > 0) {
                for (int i = 0; i < pointsOther.length; i++) {
                    FacePoint3D element = pointsOther[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano
                              .computeMessageSize(4, element);
                    }
                }
            }
            return size;
        }

        @Override
        public FaceLandmark mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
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
                    // 10 = field 1, length-delimited. getRepeatedFieldArrayLength counts how many
                    // identical tags follow in a row, starting with this one, and then rewinds the
                    // input. That lets one array allocation absorb the whole run.
                    case 10: {
                        int arrayLength
                                = com.google.protobuf.nano.WireFormatNano
                                .getRepeatedFieldArrayLength(input, 10);
                        // New elements are appended after any points already held; they do not
                        // replace them. For example, with 2 existing points and a run of 3 tags,
                        // the new array has length 5 and slots 2 to 4 are filled.
                        int i = points == null ? 0 : points.length;
                        FacePoint[] newArray = new FacePoint[i + arrayLength];
                        if (i != 0) {
                            java.lang.System.arraycopy(points, 0, newArray, 0, i);
                        }
                        // Each iteration except the last consumes the next tag, which is the same
                        // tag again. In the example, slots 2 and 3 each read a message and then a
                        // tag.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new FacePoint();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        // Last one without readTag.
                        newArray[i] = new FacePoint();
                        // Slot 4 reads its message without reading a tag, so the outer loop's
                        // readTag sees whatever follows the run.
                        input.readMessage(newArray[i]);
                        // The field is swapped only after every element is read. If a read throws
                        // partway through, points still references the old array.
                        points = newArray;
                        break;
                    }
                    // 34 = field 4, length-delimited, feeding pointsOther with the same count,
                    // append and last-element-without-tag steps used for points.
                    case 34: {
                        int arrayLength
                                = com.google.protobuf.nano.WireFormatNano
                                .getRepeatedFieldArrayLength(input, 34);
                        int i = pointsOther == null ? 0 : pointsOther.length;
                        FacePoint3D[] newArray = new FacePoint3D[i + arrayLength];
                        if (i != 0) {
                            java.lang.System.arraycopy(pointsOther, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new FacePoint3D();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        // Last one without readTag.
                        newArray[i] = new FacePoint3D();
                        input.readMessage(newArray[i]);
                        // As with points, pointsOther changes only after the whole run has parsed.
                        pointsOther = newArray;
                        break;
                    }
                }
            }
        }

        /**
         * Parses a complete byte array into a fresh FaceLandmark whose arrays start empty.
         */
        public static FaceLandmark parseFrom(
                byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new FaceLandmark(), data);
        }

        /**
         * Reads a FaceLandmark from the caller's stream until its end or limit.
         */
        public static FaceLandmark parseFrom(
                CodedInputByteBufferNano input)
                throws IOException {
            return new FaceLandmark().mergeFrom(input);
        }
    }

    /**
     * One 3D landmark point with five floats stored as fields 1 to 5. Valid and visible are floats
     * too, not booleans.
     */
    public static final class FacePoint3D extends MessageNano {
        private static volatile FacePoint3D[] _emptyArray;
        /**
         * 点的坐标.
         */
        public float x;
        public float y;
        public float z;
        public float valid;
        public float visible;

        /**
         * Shared empty array used by FaceLandmark.clear() for pointsOther.
         */
        public static FacePoint3D[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new FacePoint3D[0];
                    }
                }
            }
            return _emptyArray;
        }

        public FacePoint3D() {
            clear();
        }

        /**
         * Zeroes all five floats and invalidates the cached size.
         */
        public FacePoint3D clear() {
            x = 0F;
            y = 0F;
            z = 0F;
            valid = 0F;
            visible = 0F;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            // A point at the origin with valid and visible both 0 writes nothing at all. Yet
            // writeMessage still emits it as a zero-length element, so the element count is
            // preserved.
            if (Float.floatToIntBits(x)
                    != Float.floatToIntBits(0F)) {
                output.writeFloat(1, x);
            }
            if (Float.floatToIntBits(y)
                    != Float.floatToIntBits(0F)) {
                output.writeFloat(2, y);
            }
            if (Float.floatToIntBits(z)
                    != Float.floatToIntBits(0F)) {
                output.writeFloat(3, z);
            }
            if (Float.floatToIntBits(valid)
                    != Float.floatToIntBits(0F)) {
                output.writeFloat(4, valid);
            }
            if (Float.floatToIntBits(visible)
                    != Float.floatToIntBits(0F)) {
                output.writeFloat(5, visible);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Up to 25 bytes: five fields at 5 bytes each.
            int size = super.computeSerializedSize();
            if (Float.floatToIntBits(x)
                    != Float.floatToIntBits(0F)) {
                size += CodedOutputByteBufferNano
                        .computeFloatSize(1, x);
            }
            if (Float.floatToIntBits(y)
                    != Float.floatToIntBits(0F)) {
                size += CodedOutputByteBufferNano
                        .computeFloatSize(2, y);
            }
            if (Float.floatToIntBits(z)
                    != Float.floatToIntBits(0F)) {
                size += CodedOutputByteBufferNano
                        .computeFloatSize(3, z);
            }
            if (Float.floatToIntBits(valid)
                    != Float.floatToIntBits(0F)) {
                size += CodedOutputByteBufferNano
                        .computeFloatSize(4, valid);
            }
            if (Float.floatToIntBits(visible)
                    != Float.floatToIntBits(0F)) {
                size += CodedOutputByteBufferNano
                        .computeFloatSize(5, visible);
            }
            return size;
        }

        @Override
        public FacePoint3D mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        // Unknown tags are skipped and an end-group tag ends the parse.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 13: {
                        x = input.readFloat();
                        break;
                    }
                    case 21: {
                        y = input.readFloat();
                        break;
                    }
                    case 29: {
                        z = input.readFloat();
                        break;
                    }
                    // 37 and 45 are fields 4 and 5 with the fixed32 wire type.
                    case 37: {
                        valid = input.readFloat();
                        break;
                    }
                    case 45: {
                        visible = input.readFloat();
                        break;
                    }
                }
            }
        }

        /**
         * Builds a new FacePoint3D from a complete byte array.
         */
        public static FacePoint3D parseFrom(
                byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new FacePoint3D(), data);
        }

        /**
         * Builds a new FacePoint3D from the caller's stream.
         */
        public static FacePoint3D parseFrom(
                CodedInputByteBufferNano input)
                throws IOException {
            return new FacePoint3D().mergeFrom(input);
        }
    }

    /**
     * One 2D landmark point with x, y and visible stored as fields 1 to 3, all floats.
     */
    public static final class FacePoint extends MessageNano {
        private static volatile FacePoint[] _emptyArray;
        /**
         * 点的坐标.
         */
        public float x;
        public float y;
        /**
         * 可见性
         */
        public float visible;

        /**
         * Shared empty array used by FaceLandmark.clear() for points.
         */
        public static FacePoint[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new FacePoint[0];
                    }
                }
            }
            return _emptyArray;
        }

        public FacePoint() {
            clear();
        }

        /**
         * Zeroes all three fields and marks the cached size stale.
         */
        public FacePoint clear() {
            x = 0F;
            y = 0F;
            visible = 0F;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            // A field is skipped only when its bits match +0.0F. A point at -0.0F is therefore
            // still written.
            if (Float.floatToIntBits(x)
                    != Float.floatToIntBits(0F)) {
                output.writeFloat(1, x);
            }
            if (Float.floatToIntBits(y)
                    != Float.floatToIntBits(0F)) {
                output.writeFloat(2, y);
            }
            if (Float.floatToIntBits(visible)
                    != Float.floatToIntBits(0F)) {
                output.writeFloat(3, visible);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // At most 15 bytes, matching the three conditions in writeTo one for one.
            int size = super.computeSerializedSize();
            if (Float.floatToIntBits(x)
                    != Float.floatToIntBits(0F)) {
                size += CodedOutputByteBufferNano
                        .computeFloatSize(1, x);
            }
            if (Float.floatToIntBits(y)
                    != Float.floatToIntBits(0F)) {
                size += CodedOutputByteBufferNano
                        .computeFloatSize(2, y);
            }
            if (Float.floatToIntBits(visible)
                    != Float.floatToIntBits(0F)) {
                size += CodedOutputByteBufferNano
                        .computeFloatSize(3, visible);
            }
            return size;
        }

        @Override
        public FacePoint mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        // Skips unrecognised tags and stops on an end-group tag.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 13: {
                        x = input.readFloat();
                        break;
                    }
                    case 21: {
                        y = input.readFloat();
                        break;
                    }
                    // 29 = (3 << 3) | 5, which is field 3, read into visible.
                    case 29: {
                        visible = input.readFloat();
                        break;
                    }
                }
            }
        }

        /**
         * Parses a complete byte array into a new FacePoint.
         */
        public static FacePoint parseFrom(
                byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new FacePoint(), data);
        }

        /**
         * Reads a new FacePoint from the caller's stream.
         */
        public static FacePoint parseFrom(
                CodedInputByteBufferNano input)
                throws IOException {
            return new FacePoint().mergeFrom(input);
        }
    }

    /**
     * Top-level container that carries a repeated FaceData message as field 1. This is the usual
     * entry point for parsing a batch of faces.
     */
    public static final class FaceDataList extends MessageNano {
        private static volatile FaceDataList[] _emptyArray;
        /**
         * 人脸数据列表
         */
        public FaceData[] faceData;

        /**
         * Lazily creates the shared zero-length FaceDataList array under the common lock.
         */
        public static FaceDataList[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new FaceDataList[0];
                    }
                }
            }
            return _emptyArray;
        }

        public FaceDataList() {
            clear();
        }

        /**
         * Resets the list to the shared empty FaceData array rather than null, and invalidates the
         * cached size.
         */
        public FaceDataList clear() {
            faceData = FaceData.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            // Writes each non-null record under field 1. Null entries are dropped from the output.
            if (faceData != null && faceData.length > 0) {
                for (int i = 0; i < faceData.length; i++) {
                    FaceData element = faceData[i];
                    if (element != null) {
                        output.writeMessage(1, element);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // Sums the framed size of every non-null record, so its result matches exactly what
            // writeTo emits.
            if (faceData != null && faceData.length > 0) {
                for (int i = 0; i < faceData.length; i++) {
                    FaceData element = faceData[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano
                              .computeMessageSize(1, element);
                    }
                }
            }
            return size;
        }

        @Override
        public FaceDataList mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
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
                    // 10 = field 1, length-delimited. The run of consecutive records is counted
                    // first so the array grows once per run.
                    case 10: {
                        int arrayLength
                                = WireFormatNano
                                .getRepeatedFieldArrayLength(input, 10);
                        // Appends to the records already held. Calling mergeFrom twice with two
                        // records each yields four records.
                        int i = faceData == null ? 0 : faceData.length;
                        FaceData[] newArray = new FaceData[i + arrayLength];
                        if (i != 0) {
                            java.lang.System.arraycopy(faceData, 0, newArray, 0, i);
                        }
                        // Reads a tag after every record except the last. That leaves the
                        // following tag for the outer loop.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new FaceData();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        // Last one without readTag.
                        newArray[i] = new FaceData();
                        input.readMessage(newArray[i]);
                        // The reference is replaced only after the whole run parses, so a failure
                        // partway through leaves the previous array untouched.
                        faceData = newArray;
                        break;
                    }
                }
            }
        }

        /**
         * Parses a full serialized list; malformed bytes raise InvalidProtocolBufferNanoException.
         */
        public static FaceDataList parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new FaceDataList(), data);
        }

        /**
         * Reads a FaceDataList from the caller's stream until its end or limit.
         */
        public static FaceDataList parseFrom(
                CodedInputByteBufferNano input)
                throws IOException {
            return new FaceDataList().mergeFrom(input);
        }
    }

}
