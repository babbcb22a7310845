/*
 * Defines protocol-buffer nano messages that each carry one kind of partial edit, plus
 * PartialUpdateDesc, which holds one of them or none in a tagged union keyed by updateDescCase_.
 * Every message follows the same cycle. clear resets fields to defaults and marks the cached size
 * stale. writeTo emits only non-default fields in field-number order, and computeSerializedSize
 * adds up the same fields so its count matches writeTo byte for byte. mergeFrom reads tags until
 * the input ends, dispatching on the full wire tag; nested message fields merge into an existing
 * object when repeated, while scalars take the last value read.
 */
package com.kwai.video.editorsdk2.model.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

/**
 * Serves only as a namespace for the message classes, which are static nested types; it declares
 * no methods of its own.
 */
public interface EditorSdk2Update {

  /**
   * Message with a nested filter parameter (field 1), a float (field 2) and a boolean (field 3);
   * PartialUpdateDesc holds it as union case 2.
   */
  public static final class ColorFilterParamUpdateDesc extends
      MessageNano {

    /**
     * Shared zero-length array, created at most once; volatile makes the instance assigned under
     * the lock visible to threads that test it without taking the lock.
     */
    private static volatile ColorFilterParamUpdateDesc[] _emptyArray;
    /**
     * Double-checked lazy creation: the outer null test skips locking once the array exists, and
     * the inner test under InternalNano.LAZY_INIT_LOCK stops two racing callers from each building
     * one. Every call returns the same instance, which can be shared because a zero-length array
     * has no slots to modify. The other messages in this interface repeat this pattern unchanged.
     */
    public static ColorFilterParamUpdateDesc[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new ColorFilterParamUpdateDesc[0];
          }
        }
      }
      return _emptyArray;
    }

    /**
     * Field 1; null means absent and nothing is written. When the bytes carry this field twice,
     * the second occurrence is merged into the first object rather than replacing it.
     */
    public EditorSdk2.ColorFilterParam filterParams;

    /**
     * Field 2, encoded as a 4-byte fixed32 float; the default 0F is never written, so a reader
     * cannot tell an explicit zero from a missing value.
     */
    public float progress;

    /**
     * Field 3, a varint boolean; only true is written, as the two bytes 0x18 0x01.
     */
    public boolean leftToRight;

    /**
     * Runs clear so a new instance starts from the same defaults that parsing assumes for any
     * field absent from the input.
     */
    public ColorFilterParamUpdateDesc() {
      clear();
    }

    /**
     * Resets every field and returns this for chaining; merging new bytes into a reused instance
     * without calling this first lets old values survive wherever the new bytes omit a field.
     */
    public ColorFilterParamUpdateDesc clear() {
      filterParams = null;
      progress = 0F;
      leftToRight = false;
      // -1 marks the size cached by MessageNano as stale, so the next size query recomputes it
      // instead of reusing a value from before the reset.
      cachedSize = -1;
      return this;
    }

    /**
     * Writes fields in ascending field-number order and skips defaults. MessageNano.toByteArray
     * sizes its buffer from computeSerializedSize, so any field added here must be counted there
     * too, or the output buffer runs out of space.
     */
    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws java.io.IOException {
      if (this.filterParams != null) {
        output.writeMessage(1, this.filterParams);
      }
      // Comparing raw bits instead of the float values means -0.0F, whose bits differ from those
      // of 0F, is still written rather than dropped as zero. Example: progress = 0.5F passes and
      // costs 5 bytes, the tag byte 0x15 plus four float bytes.
      if (Float.floatToIntBits(this.progress)
            != Float.floatToIntBits(0F)) {
        output.writeFloat(2, this.progress);
      }
      if (this.leftToRight != false) {
        output.writeBool(3, this.leftToRight);
      }
      // Appends whatever the base class writes after this message's own fields. Unknown fields met
      // while parsing are skipped by mergeFrom and not stored here, so they do not reappear on
      // output.
      super.writeTo(output);
    }

    /**
     * Must mirror writeTo field for field. Example: filterParams null, progress 0.5F and
     * leftToRight true give 5 + 2 = 7 bytes on top of the base count; with progress 0F and
     * leftToRight false nothing is added here.
     */
    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.filterParams != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(1, this.filterParams);
      }
      if (Float.floatToIntBits(this.progress)
            != Float.floatToIntBits(0F)) {
        size += CodedOutputByteBufferNano.computeFloatSize(2, this.progress);
      }
      if (this.leftToRight != false) {
        size += CodedOutputByteBufferNano.computeBoolSize(3, this.leftToRight);
      }
      return size;
    }

    /**
     * Reads until the input ends, switching on the whole tag, which is field number × 8 + wire
     * type: 10 is field 1 length-delimited, 21 is field 2 fixed32 and 24 is field 3 varint. A
     * known field number arriving with a different wire type, such as field 2 as a varint (tag
     * 16), matches no case and is skipped as unknown.
     */
    @Override
    public ColorFilterParamUpdateDesc mergeFrom(
            CodedInputByteBufferNano input)
        throws java.io.IOException {
      while (true) {
        // readTag yields 0 once the buffer, or the length limit of the nested message being read,
        // is exhausted; case 0 turns that into a normal return.
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          // Skips the value of any unrecognised tag; a false result from parseUnknownField ends
          // parsing and returns the fields read so far.
          default: {
            if (!WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          // Reuses an existing filterParams so that repeated occurrences merge; a fresh object is
          // created only when none is present yet.
          case 10: {
            if (this.filterParams == null) {
              this.filterParams = new EditorSdk2.ColorFilterParam();
            }
            // readMessage reads the length prefix and confines the nested parse to that many
            // bytes, so the nested object's end-of-input tag 0 stops only its own loop.
            input.readMessage(this.filterParams);
            break;
          }
          // Scalars simply overwrite, so if the tag repeats, the last value read wins.
          case 21: {
            this.progress = input.readFloat();
            break;
          }
          case 24: {
            this.leftToRight = input.readBool();
            break;
          }
        }
      }
    }

    /**
     * Parses a whole byte array into a new instance; malformed or truncated data raises
     * InvalidProtocolBufferNanoException rather than returning a partly filled message.
     */
    public static ColorFilterParamUpdateDesc parseFrom(
            byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new ColorFilterParamUpdateDesc(), data);
    }

     /**
      * Reads from the stream's current position until its end or current limit; it does not check
      * how parsing stopped, so an early stop returns the fields read so far without an error.
      */
     public static ColorFilterParamUpdateDesc parseFrom(
            CodedInputByteBufferNano input)
         throws java.io.IOException {
      return new ColorFilterParamUpdateDesc().mergeFrom(input);
    }
  }

  /**
   * Message of two floats (fields 1 and 2) and an int32 (field 3); PartialUpdateDesc holds it as
   * union case 3.
   */
  public static final class CGETouchEventUpdateDesc extends
       MessageNano {

    private static volatile CGETouchEventUpdateDesc[] _emptyArray;
    public static CGETouchEventUpdateDesc[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new CGETouchEventUpdateDesc[0];
          }
        }
      }
      return _emptyArray;
    }

    public float x;

    public float y;

    /**
     * Field 3, a varint int32; 0 is not written. A negative value is sign-extended to 64 bits on
     * the wire, so -1 costs 11 bytes (one tag byte plus ten varint bytes) while 1 costs 2.
     */
    public int action;

    public CGETouchEventUpdateDesc() {
      clear();
    }

    public CGETouchEventUpdateDesc clear() {
      x = 0F;
      y = 0F;
      action = 0;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws java.io.IOException {
      // x and y use the same bit comparison as every other float here, so only +0.0F counts as
      // absent.
      if (Float.floatToIntBits(this.x)
            != Float.floatToIntBits(0F)) {
        output.writeFloat(1, this.x);
      }
      if (Float.floatToIntBits(this.y)
            != Float.floatToIntBits(0F)) {
        output.writeFloat(2, this.y);
      }
      if (this.action != 0) {
        output.writeInt32(3, this.action);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (Float.floatToIntBits(this.x)
            != Float.floatToIntBits(0F)) {
        size += CodedOutputByteBufferNano.computeFloatSize(1, this.x);
      }
      if (Float.floatToIntBits(this.y)
            != Float.floatToIntBits(0F)) {
        size += CodedOutputByteBufferNano.computeFloatSize(2, this.y);
      }
      // Must use the same nonzero test as writeTo; the size of a negative value includes all ten
      // varint bytes, matching what writeInt32 emits.
      if (this.action != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(3, this.action);
      }
      return size;
    }

    /**
     * Tag 13 is 1 × 8 + 5, field 1 as fixed32; tag 21 is field 2 as fixed32; tag 24 is 3 × 8 + 0,
     * field 3 as varint. Fields may arrive in any order, since each case only stores its own
     * value.
     */
    @Override
    public CGETouchEventUpdateDesc mergeFrom(
            CodedInputByteBufferNano input)
        throws java.io.IOException {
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
          case 13: {
            this.x = input.readFloat();
            break;
          }
          case 21: {
            this.y = input.readFloat();
            break;
          }
          case 24: {
            // readInt32 reads a varint and keeps its low 32 bits, so the 10-byte form of a
            // negative value decodes back to the same int.
            this.action = input.readInt32();
            break;
          }
        }
      }
    }

    public static CGETouchEventUpdateDesc parseFrom(
            byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new CGETouchEventUpdateDesc(), data);
    }

     public static CGETouchEventUpdateDesc parseFrom(
            CodedInputByteBufferNano input)
         throws java.io.IOException {
      return new CGETouchEventUpdateDesc().mergeFrom(input);
    }
  }

  /**
   * Single-float message that PartialUpdateDesc holds as union case 4. With scale at 0F it encodes
   * to no bytes of its own, yet inside PartialUpdateDesc it still costs two bytes, a tag and a
   * zero length.
   */
  public static final class CGETouchScaleUpdateDesc extends
       MessageNano {

    private static volatile CGETouchScaleUpdateDesc[] _emptyArray;
    public static CGETouchScaleUpdateDesc[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new CGETouchScaleUpdateDesc[0];
          }
        }
      }
      return _emptyArray;
    }

    /**
     * Field 1 as fixed32 (tag 13); any value other than +0.0F costs exactly 5 bytes.
     */
    public float scale;

    public CGETouchScaleUpdateDesc() {
      clear();
    }

    public CGETouchScaleUpdateDesc clear() {
      scale = 0F;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws java.io.IOException {
      if (Float.floatToIntBits(this.scale)
            != Float.floatToIntBits(0F)) {
        output.writeFloat(1, this.scale);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (Float.floatToIntBits(this.scale)
            != Float.floatToIntBits(0F)) {
        size += CodedOutputByteBufferNano.computeFloatSize(1, this.scale);
      }
      return size;
    }

    @Override
    public CGETouchScaleUpdateDesc mergeFrom(
            CodedInputByteBufferNano input)
        throws java.io.IOException {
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
          case 13: {
            this.scale = input.readFloat();
            break;
          }
        }
      }
    }

    public static CGETouchScaleUpdateDesc parseFrom(
            byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new CGETouchScaleUpdateDesc(), data);
    }

     public static CGETouchScaleUpdateDesc parseFrom(
            CodedInputByteBufferNano input)
         throws java.io.IOException {
      return new CGETouchScaleUpdateDesc().mergeFrom(input);
    }
  }

  /**
   * Four-float message that PartialUpdateDesc holds as union case 5; each float is tested on its
   * own, so the encoded size runs from 0 to 20 bytes in steps of 5.
   */
  public static final class CGETouchColorWeightUpdateDesc extends
       MessageNano {

    private static volatile CGETouchColorWeightUpdateDesc[] _emptyArray;
    public static CGETouchColorWeightUpdateDesc[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new CGETouchColorWeightUpdateDesc[0];
          }
        }
      }
      return _emptyArray;
    }

    public float r;

    public float g;

    public float b;

    public float a;

    public CGETouchColorWeightUpdateDesc() {
      clear();
    }

    public CGETouchColorWeightUpdateDesc clear() {
      r = 0F;
      g = 0F;
      b = 0F;
      a = 0F;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws java.io.IOException {
      // Example: r = 1F and a = 1F with g and b at zero writes tag 0x0D and tag 0x25, each
      // followed by four float bytes, 10 bytes in total.
      if (Float.floatToIntBits(this.r)
            != Float.floatToIntBits(0F)) {
        output.writeFloat(1, this.r);
      }
      if (Float.floatToIntBits(this.g)
            != Float.floatToIntBits(0F)) {
        output.writeFloat(2, this.g);
      }
      if (Float.floatToIntBits(this.b)
            != Float.floatToIntBits(0F)) {
        output.writeFloat(3, this.b);
      }
      if (Float.floatToIntBits(this.a)
            != Float.floatToIntBits(0F)) {
        output.writeFloat(4, this.a);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (Float.floatToIntBits(this.r)
            != Float.floatToIntBits(0F)) {
        size += CodedOutputByteBufferNano.computeFloatSize(1, this.r);
      }
      if (Float.floatToIntBits(this.g)
            != Float.floatToIntBits(0F)) {
        size += CodedOutputByteBufferNano.computeFloatSize(2, this.g);
      }
      if (Float.floatToIntBits(this.b)
            != Float.floatToIntBits(0F)) {
        size += CodedOutputByteBufferNano.computeFloatSize(3, this.b);
      }
      if (Float.floatToIntBits(this.a)
            != Float.floatToIntBits(0F)) {
        size += CodedOutputByteBufferNano.computeFloatSize(4, this.a);
      }
      return size;
    }

    /**
     * Tags 13, 21, 29 and 37 are fields 1 to 4, all with wire type 5; each step of 8 in the tag is
     * one step in field number.
     */
    @Override
    public CGETouchColorWeightUpdateDesc mergeFrom(
            CodedInputByteBufferNano input)
        throws java.io.IOException {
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
          case 13: {
            this.r = input.readFloat();
            break;
          }
          case 21: {
            this.g = input.readFloat();
            break;
          }
          case 29: {
            this.b = input.readFloat();
            break;
          }
          case 37: {
            this.a = input.readFloat();
            break;
          }
        }
      }
    }

    public static CGETouchColorWeightUpdateDesc parseFrom(
            byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new CGETouchColorWeightUpdateDesc(), data);
    }

     public static CGETouchColorWeightUpdateDesc parseFrom(
            CodedInputByteBufferNano input)
         throws java.io.IOException {
      return new CGETouchColorWeightUpdateDesc().mergeFrom(input);
    }
  }

  /**
   * Message with a single int32 field that PartialUpdateDesc holds as union case 6.
   */
  public static final class CGEUndoMagicTouchUpdateDesc extends
       MessageNano {

    private static volatile CGEUndoMagicTouchUpdateDesc[] _emptyArray;
    public static CGEUndoMagicTouchUpdateDesc[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new CGEUndoMagicTouchUpdateDesc[0];
          }
        }
      }
      return _emptyArray;
    }

    /**
     * Field 1, tag 8 (varint). Example: 3 encodes as 0x08 0x03, 2 bytes, while 300 takes 3 bytes
     * because its value needs two varint bytes.
     */
    public int undoTimes;

    public CGEUndoMagicTouchUpdateDesc() {
      clear();
    }

    public CGEUndoMagicTouchUpdateDesc clear() {
      undoTimes = 0;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws java.io.IOException {
      if (this.undoTimes != 0) {
        output.writeInt32(1, this.undoTimes);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.undoTimes != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(1, this.undoTimes);
      }
      return size;
    }

    @Override
    public CGEUndoMagicTouchUpdateDesc mergeFrom(
            CodedInputByteBufferNano input)
        throws java.io.IOException {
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
            this.undoTimes = input.readInt32();
            break;
          }
        }
      }
    }

    public static CGEUndoMagicTouchUpdateDesc parseFrom(
            byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new CGEUndoMagicTouchUpdateDesc(), data);
    }

     public static CGEUndoMagicTouchUpdateDesc parseFrom(
            CodedInputByteBufferNano input)
         throws java.io.IOException {
      return new CGEUndoMagicTouchUpdateDesc().mergeFrom(input);
    }
  }

  /**
   * Tagged union over thirteen update kinds: at most one is held at a time, in updateDesc_, with
   * updateDescCase_ naming which one (0 for none, otherwise the field number of the held kind).
   * Setters switch the case, getters return null for any case other than the one held, and parsing
   * replaces the held object when a different member arrives.
   */
  public static final class PartialUpdateDesc extends
       MessageNano {

    private static volatile PartialUpdateDesc[] _emptyArray;
    public static PartialUpdateDesc[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new PartialUpdateDesc[0];
          }
        }
      }
      return _emptyArray;
    }

    /**
     * Field numbers of the union members; each equals the updateDescCase_ value for that member,
     * and its wire tag is that number × 8 + 2, so 1 gives tag 10 and 13 gives tag 106.
     */
    public static final int LAYER_TRANSFORM_ANIMATION_UPDATE_DESC_FIELD_NUMBER = 1;

    public static final int COLOR_FILTER_PARAM_UPDATE_DESC_FIELD_NUMBER = 2;

    public static final int CGE_TOUCH_EVENT_UPDATE_DESC_FIELD_NUMBER = 3;

    public static final int CGE_TOUCH_SCALE_UPDATE_DESC_FIELD_NUMBER = 4;

    public static final int CGE_TOUCH_COLOR_WEIGHT_UPDATE_DESC_FIELD_NUMBER = 5;

    public static final int CGE_UNDO_MAGIC_TOUCH_UPDATE_DESC_FIELD_NUMBER = 6;

    public static final int LAYER_MASK_GROUP_UPDATE_DESC_FIELD_NUMBER = 7;

    public static final int TEXT_DOCUMENT_UPDATE_DESC_FIELD_NUMBER = 8;

    public static final int TEXT_PROJECT_UPDATE_DESC_FIELD_NUMBER = 9;

    public static final int LAYER_EFFECT_UPDATE_DESC_FIELD_NUMBER = 10;

    public static final int ANIMATED_SUB_ASSET_UPDATE_DESC_FIELD_NUMBER = 11;

    public static final int PROJECT_UPDATE_DESC_FIELD_NUMBER = 12;

    public static final int TRACK_ASSET_UPDATE_DESC_FIELD_NUMBER = 13;

    /**
     * 0 means no member is set; values 1 to 13 pick the member, and updateDesc_ is cast according
     * to this value, so the two fields are always assigned together.
     */
    private int updateDescCase_ = 0;
    /**
     * Lets a caller switch once on the held member instead of probing each has method in turn.
     */
    public int getUpdateDescCase() {
      return this.updateDescCase_;
    }

    /**
     * Stored as Object because its type depends on the case; each getter, writeTo and
     * computeSerializedSize cast it to the type the current case names.
     */
    private java.lang.Object updateDesc_;

    public PartialUpdateDesc() {
      clear();
    }

    /**
     * Drops the held member and returns to case 0, so writeTo then emits no union field; the
     * object previously held is left untouched, and the cached size is not marked stale here.
     */
    public PartialUpdateDesc clearUpdateDesc() {
      updateDescCase_ = 0;
      updateDesc_ = null;
      return this;
    }

    /**
     * Full reset: clears the union and, unlike clearUpdateDesc alone, marks the cached size stale.
     */
    public PartialUpdateDesc clear() {
      clearUpdateDesc();
      cachedSize = -1;
      return this;
    }

    /**
     * True only while case 1 is held; a member object whose own fields are all defaults still
     * counts as present.
     */
    public boolean hasLayerTransformAnimationUpdateDesc() {
      return updateDescCase_ == 1;
    }
    /**
     * Returns the held object itself rather than a copy, so edits to it change this message; null
     * whenever another case or none is held.
     */
    public EditorSdk2Ae2.AE2LayerTransformAnimationUpdateDesc getLayerTransformAnimationUpdateDesc() {
      if (updateDescCase_ == 1) {
        return (EditorSdk2Ae2.AE2LayerTransformAnimationUpdateDesc) updateDesc_;
      }
      return null;
    }
    /**
     * Rejects null with NullPointerException, so a nonzero case always has an object behind it;
     * otherwise replaces whatever member was held and returns this. Example: after
     * setCgeTouchScaleUpdateDesc, calling this makes getCgeTouchScaleUpdateDesc return null.
     */
    public PartialUpdateDesc setLayerTransformAnimationUpdateDesc(EditorSdk2Ae2.AE2LayerTransformAnimationUpdateDesc value) {
      if (value == null) {
        throw new NullPointerException();
      }
      updateDescCase_ = 1;
      updateDesc_ = value;
      return this;
    }

    public boolean hasColorFilterParamUpdateDesc() {
      return updateDescCase_ == 2;
    }
    public ColorFilterParamUpdateDesc getColorFilterParamUpdateDesc() {
      if (updateDescCase_ == 2) {
        return (ColorFilterParamUpdateDesc) updateDesc_;
      }
      return null;
    }
    /**
     * Like every setter here, stores the given object by reference, so later changes to that
     * object show up the next time this message is written.
     */
    public PartialUpdateDesc setColorFilterParamUpdateDesc(ColorFilterParamUpdateDesc value) {
      if (value == null) {
        throw new NullPointerException();
      }
      updateDescCase_ = 2;
      updateDesc_ = value;
      return this;
    }

    public boolean hasCgeTouchEventUpdateDesc() {
      return updateDescCase_ == 3;
    }
    public CGETouchEventUpdateDesc getCgeTouchEventUpdateDesc() {
      if (updateDescCase_ == 3) {
        return (CGETouchEventUpdateDesc) updateDesc_;
      }
      return null;
    }
    public PartialUpdateDesc setCgeTouchEventUpdateDesc(CGETouchEventUpdateDesc value) {
      if (value == null) {
        throw new NullPointerException();
      }
      updateDescCase_ = 3;
      updateDesc_ = value;
      return this;
    }

    public boolean hasCgeTouchScaleUpdateDesc() {
      return updateDescCase_ == 4;
    }
    public CGETouchScaleUpdateDesc getCgeTouchScaleUpdateDesc() {
      if (updateDescCase_ == 4) {
        return (CGETouchScaleUpdateDesc) updateDesc_;
      }
      return null;
    }
    public PartialUpdateDesc setCgeTouchScaleUpdateDesc(CGETouchScaleUpdateDesc value) {
      if (value == null) {
        throw new NullPointerException();
      }
      updateDescCase_ = 4;
      updateDesc_ = value;
      return this;
    }

    public boolean hasCgeTouchColorWeightUpdateDesc() {
      return updateDescCase_ == 5;
    }
    public CGETouchColorWeightUpdateDesc getCgeTouchColorWeightUpdateDesc() {
      if (updateDescCase_ == 5) {
        return (CGETouchColorWeightUpdateDesc) updateDesc_;
      }
      return null;
    }
    public PartialUpdateDesc setCgeTouchColorWeightUpdateDesc(CGETouchColorWeightUpdateDesc value) {
      if (value == null) {
        throw new NullPointerException();
      }
      updateDescCase_ = 5;
      updateDesc_ = value;
      return this;
    }

    public boolean hasCgeUndoMagicTouchUpdateDesc() {
      return updateDescCase_ == 6;
    }
    public CGEUndoMagicTouchUpdateDesc getCgeUndoMagicTouchUpdateDesc() {
      if (updateDescCase_ == 6) {
        return (CGEUndoMagicTouchUpdateDesc) updateDesc_;
      }
      return null;
    }
    public PartialUpdateDesc setCgeUndoMagicTouchUpdateDesc(CGEUndoMagicTouchUpdateDesc value) {
      if (value == null) {
        throw new NullPointerException();
      }
      updateDescCase_ = 6;
      updateDesc_ = value;
      return this;
    }

    public boolean hasLayerMaskGroupUpdateDesc() {
      return updateDescCase_ == 7;
    }
    public EditorSdk2Ae2.AE2LayerMaskGroupUpdateDesc getLayerMaskGroupUpdateDesc() {
      if (updateDescCase_ == 7) {
        return (EditorSdk2Ae2.AE2LayerMaskGroupUpdateDesc) updateDesc_;
      }
      return null;
    }
    public PartialUpdateDesc setLayerMaskGroupUpdateDesc(EditorSdk2Ae2.AE2LayerMaskGroupUpdateDesc value) {
      if (value == null) {
        throw new NullPointerException();
      }
      updateDescCase_ = 7;
      updateDesc_ = value;
      return this;
    }

    public boolean hasTextDocumentUpdateDesc() {
      return updateDescCase_ == 8;
    }
    public EditorSdk2Ae2.AE2TextDocumentUpdateDesc getTextDocumentUpdateDesc() {
      if (updateDescCase_ == 8) {
        return (EditorSdk2Ae2.AE2TextDocumentUpdateDesc) updateDesc_;
      }
      return null;
    }
    public PartialUpdateDesc setTextDocumentUpdateDesc(EditorSdk2Ae2.AE2TextDocumentUpdateDesc value) {
      if (value == null) {
        throw new NullPointerException();
      }
      updateDescCase_ = 8;
      updateDesc_ = value;
      return this;
    }

    public boolean hasTextProjectUpdateDesc() {
      return updateDescCase_ == 9;
    }
    public EditorSdk2Ae2.AE2TextProjectUpdateDesc getTextProjectUpdateDesc() {
      if (updateDescCase_ == 9) {
        return (EditorSdk2Ae2.AE2TextProjectUpdateDesc) updateDesc_;
      }
      return null;
    }
    public PartialUpdateDesc setTextProjectUpdateDesc(EditorSdk2Ae2.AE2TextProjectUpdateDesc value) {
      if (value == null) {
        throw new NullPointerException();
      }
      updateDescCase_ = 9;
      updateDesc_ = value;
      return this;
    }

    public boolean hasLayerEffectUpdateDesc() {
      return updateDescCase_ == 10;
    }
    public EditorSdk2Ae2.AE2LayerEffectUpdateDesc getLayerEffectUpdateDesc() {
      if (updateDescCase_ == 10) {
        return (EditorSdk2Ae2.AE2LayerEffectUpdateDesc) updateDesc_;
      }
      return null;
    }
    public PartialUpdateDesc setLayerEffectUpdateDesc(EditorSdk2Ae2.AE2LayerEffectUpdateDesc value) {
      if (value == null) {
        throw new NullPointerException();
      }
      updateDescCase_ = 10;
      updateDesc_ = value;
      return this;
    }

    public boolean hasAnimatedSubAssetUpdateDesc() {
      return updateDescCase_ == 11;
    }
    public AnimatedSubAssetUpdateDesc getAnimatedSubAssetUpdateDesc() {
      // The cast holds because only the setters and mergeFrom assign updateDesc_, and each pairs
      // the object with the matching case value.
      if (updateDescCase_ == 11) {
        return (AnimatedSubAssetUpdateDesc) updateDesc_;
      }
      return null;
    }
    public PartialUpdateDesc setAnimatedSubAssetUpdateDesc(AnimatedSubAssetUpdateDesc value) {
      if (value == null) {
        throw new NullPointerException();
      }
      updateDescCase_ = 11;
      updateDesc_ = value;
      return this;
    }

    public boolean hasProjectUpdateDesc() {
      return updateDescCase_ == 12;
    }
    public ProjectUpdateDesc getProjectUpdateDesc() {
      if (updateDescCase_ == 12) {
        return (ProjectUpdateDesc) updateDesc_;
      }
      return null;
    }
    public PartialUpdateDesc setProjectUpdateDesc(ProjectUpdateDesc value) {
      if (value == null) {
        throw new NullPointerException();
      }
      updateDescCase_ = 12;
      updateDesc_ = value;
      return this;
    }

    public boolean hasTrackAssetUpdateDesc() {
      return updateDescCase_ == 13;
    }
    public TrackAssetUpdateDesc getTrackAssetUpdateDesc() {
      if (updateDescCase_ == 13) {
        return (TrackAssetUpdateDesc) updateDesc_;
      }
      return null;
    }
    public PartialUpdateDesc setTrackAssetUpdateDesc(TrackAssetUpdateDesc value) {
      if (value == null) {
        throw new NullPointerException();
      }
      updateDescCase_ = 13;
      updateDesc_ = value;
      return this;
    }

    /**
     * At most one branch matches, because updateDescCase_ holds a single value; case 0 writes
     * nothing for the union. Each member is written length-delimited under its field number: tag,
     * the member's own size, then its bytes.
     */
    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws java.io.IOException {
      if (updateDescCase_ == 1) {
        output.writeMessage(1, (EditorSdk2Ae2.AE2LayerTransformAnimationUpdateDesc) updateDesc_);
      }
      if (updateDescCase_ == 2) {
        output.writeMessage(2, (ColorFilterParamUpdateDesc) updateDesc_);
      }
      if (updateDescCase_ == 3) {
        output.writeMessage(3, (CGETouchEventUpdateDesc) updateDesc_);
      }
      if (updateDescCase_ == 4) {
        output.writeMessage(4, (CGETouchScaleUpdateDesc) updateDesc_);
      }
      if (updateDescCase_ == 5) {
        output.writeMessage(5, (CGETouchColorWeightUpdateDesc) updateDesc_);
      }
      if (updateDescCase_ == 6) {
        output.writeMessage(6, (CGEUndoMagicTouchUpdateDesc) updateDesc_);
      }
      if (updateDescCase_ == 7) {
        output.writeMessage(7, (EditorSdk2Ae2.AE2LayerMaskGroupUpdateDesc) updateDesc_);
      }
      if (updateDescCase_ == 8) {
        output.writeMessage(8, (EditorSdk2Ae2.AE2TextDocumentUpdateDesc) updateDesc_);
      }
      if (updateDescCase_ == 9) {
        output.writeMessage(9, (EditorSdk2Ae2.AE2TextProjectUpdateDesc) updateDesc_);
      }
      if (updateDescCase_ == 10) {
        output.writeMessage(10, (EditorSdk2Ae2.AE2LayerEffectUpdateDesc) updateDesc_);
      }
      if (updateDescCase_ == 11) {
        output.writeMessage(11, (AnimatedSubAssetUpdateDesc) updateDesc_);
      }
      if (updateDescCase_ == 12) {
        output.writeMessage(12, (ProjectUpdateDesc) updateDesc_);
      }
      if (updateDescCase_ == 13) {
        output.writeMessage(13, (TrackAssetUpdateDesc) updateDesc_);
      }
      super.writeTo(output);
    }

    /**
     * Counts the same single member as writeTo. Example: a held CGETouchScaleUpdateDesc with scale
     * 2F is 5 bytes inside, so case 4 adds 1 tag byte + 1 length byte + 5 = 7.
     */
    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (updateDescCase_ == 1) {
        size += CodedOutputByteBufferNano.computeMessageSize(1, (EditorSdk2Ae2.AE2LayerTransformAnimationUpdateDesc) updateDesc_);
      }
      if (updateDescCase_ == 2) {
        size += CodedOutputByteBufferNano.computeMessageSize(2, (ColorFilterParamUpdateDesc) updateDesc_);
      }
      if (updateDescCase_ == 3) {
        size += CodedOutputByteBufferNano.computeMessageSize(3, (CGETouchEventUpdateDesc) updateDesc_);
      }
      if (updateDescCase_ == 4) {
        size += CodedOutputByteBufferNano.computeMessageSize(4, (CGETouchScaleUpdateDesc) updateDesc_);
      }
      if (updateDescCase_ == 5) {
        size += CodedOutputByteBufferNano.computeMessageSize(5, (CGETouchColorWeightUpdateDesc) updateDesc_);
      }
      if (updateDescCase_ == 6) {
        size += CodedOutputByteBufferNano.computeMessageSize(6, (CGEUndoMagicTouchUpdateDesc) updateDesc_);
      }
      if (updateDescCase_ == 7) {
        size += CodedOutputByteBufferNano.computeMessageSize(7, (EditorSdk2Ae2.AE2LayerMaskGroupUpdateDesc) updateDesc_);
      }
      if (updateDescCase_ == 8) {
        size += CodedOutputByteBufferNano.computeMessageSize(8, (EditorSdk2Ae2.AE2TextDocumentUpdateDesc) updateDesc_);
      }
      if (updateDescCase_ == 9) {
        size += CodedOutputByteBufferNano.computeMessageSize(9, (EditorSdk2Ae2.AE2TextProjectUpdateDesc) updateDesc_);
      }
      if (updateDescCase_ == 10) {
        size += CodedOutputByteBufferNano.computeMessageSize(10, (EditorSdk2Ae2.AE2LayerEffectUpdateDesc) updateDesc_);
      }
      if (updateDescCase_ == 11) {
        size += CodedOutputByteBufferNano.computeMessageSize(11, (AnimatedSubAssetUpdateDesc) updateDesc_);
      }
      if (updateDescCase_ == 12) {
        size += CodedOutputByteBufferNano.computeMessageSize(12, (ProjectUpdateDesc) updateDesc_);
      }
      if (updateDescCase_ == 13) {
        size += CodedOutputByteBufferNano.computeMessageSize(13, (TrackAssetUpdateDesc) updateDesc_);
      }
      return size;
    }

    /**
     * Each union tag is field number × 8 + 2 (10, 18, and so on up to 106). If the incoming member
     * matches the held case, its bytes merge into the existing object; otherwise a new object
     * replaces the old one, so when the input carries two different members only the last
     * survives.
     */
    @Override
    public PartialUpdateDesc mergeFrom(
            CodedInputByteBufferNano input)
        throws java.io.IOException {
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
            // Allocates only when the held case differs, discarding any other member; the case
            // value is set once the member's bytes have been read into the object.
            if (updateDescCase_ != 1) {
              updateDesc_ = new EditorSdk2Ae2.AE2LayerTransformAnimationUpdateDesc();
            }
            input.readMessage((EditorSdk2Ae2.AE2LayerTransformAnimationUpdateDesc) updateDesc_);
            updateDescCase_ = 1;
            break;
          }
          case 18: {
            if (updateDescCase_ != 2) {
              updateDesc_ = new ColorFilterParamUpdateDesc();
            }
            input.readMessage((ColorFilterParamUpdateDesc) updateDesc_);
            updateDescCase_ = 2;
            break;
          }
          case 26: {
            if (updateDescCase_ != 3) {
              updateDesc_ = new CGETouchEventUpdateDesc();
            }
            input.readMessage((CGETouchEventUpdateDesc) updateDesc_);
            updateDescCase_ = 3;
            break;
          }
          case 34: {
            if (updateDescCase_ != 4) {
              updateDesc_ = new CGETouchScaleUpdateDesc();
            }
            input.readMessage((CGETouchScaleUpdateDesc) updateDesc_);
            updateDescCase_ = 4;
            break;
          }
          case 42: {
            if (updateDescCase_ != 5) {
              updateDesc_ = new CGETouchColorWeightUpdateDesc();
            }
            input.readMessage((CGETouchColorWeightUpdateDesc) updateDesc_);
            updateDescCase_ = 5;
            break;
          }
          case 50: {
            if (updateDescCase_ != 6) {
              updateDesc_ = new CGEUndoMagicTouchUpdateDesc();
            }
            input.readMessage((CGEUndoMagicTouchUpdateDesc) updateDesc_);
            updateDescCase_ = 6;
            break;
          }
          case 58: {
            if (updateDescCase_ != 7) {
              updateDesc_ = new EditorSdk2Ae2.AE2LayerMaskGroupUpdateDesc();
            }
            input.readMessage((EditorSdk2Ae2.AE2LayerMaskGroupUpdateDesc) updateDesc_);
            updateDescCase_ = 7;
            break;
          }
          case 66: {
            if (updateDescCase_ != 8) {
              updateDesc_ = new EditorSdk2Ae2.AE2TextDocumentUpdateDesc();
            }
            input.readMessage((EditorSdk2Ae2.AE2TextDocumentUpdateDesc) updateDesc_);
            updateDescCase_ = 8;
            break;
          }
          case 74: {
            if (updateDescCase_ != 9) {
              updateDesc_ = new EditorSdk2Ae2.AE2TextProjectUpdateDesc();
            }
            input.readMessage((EditorSdk2Ae2.AE2TextProjectUpdateDesc) updateDesc_);
            updateDescCase_ = 9;
            break;
          }
          case 82: {
            if (updateDescCase_ != 10) {
              updateDesc_ = new EditorSdk2Ae2.AE2LayerEffectUpdateDesc();
            }
            input.readMessage((EditorSdk2Ae2.AE2LayerEffectUpdateDesc) updateDesc_);
            updateDescCase_ = 10;
            break;
          }
          case 90: {
            if (updateDescCase_ != 11) {
              updateDesc_ = new AnimatedSubAssetUpdateDesc();
            }
            input.readMessage((AnimatedSubAssetUpdateDesc) updateDesc_);
            updateDescCase_ = 11;
            break;
          }
          case 98: {
            if (updateDescCase_ != 12) {
              updateDesc_ = new ProjectUpdateDesc();
            }
            input.readMessage((ProjectUpdateDesc) updateDesc_);
            updateDescCase_ = 12;
            break;
          }
          case 106: {
            if (updateDescCase_ != 13) {
              updateDesc_ = new TrackAssetUpdateDesc();
            }
            input.readMessage((TrackAssetUpdateDesc) updateDesc_);
            updateDescCase_ = 13;
            break;
          }
        }
      }
    }

    /**
     * Empty input yields a message in case 0, for which every has method returns false and every
     * getter returns null.
     */
    public static PartialUpdateDesc parseFrom(
            byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new PartialUpdateDesc(), data);
    }

     public static PartialUpdateDesc parseFrom(
            CodedInputByteBufferNano input)
         throws java.io.IOException {
      return new PartialUpdateDesc().mergeFrom(input);
    }
  }

  /**
   * Message of two int32 indices (fields 1 and 2) and a nested key frame (field 3);
   * PartialUpdateDesc holds it as union case 11.
   */
  public static final class AnimatedSubAssetUpdateDesc extends
       MessageNano {

    private static volatile AnimatedSubAssetUpdateDesc[] _emptyArray;
    public static AnimatedSubAssetUpdateDesc[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new AnimatedSubAssetUpdateDesc[0];
          }
        }
      }
      return _emptyArray;
    }

    /**
     * Field 1 (tag 8); an index of 0 is not written, but it decodes back to 0 because clear starts
     * every instance there, so a round trip keeps it.
     */
    public int animatedSubAssetIndex;

    /**
     * Field 2 (tag 16 = 2 × 8 + 0); like field 1, a negative value costs 11 bytes on the wire.
     */
    public int animationKeyFrameIndex;

    /**
     * Field 3 (tag 26); null is omitted, and a repeated occurrence is merged into the existing
     * object rather than replacing it.
     */
    public EditorSdk2.SubAssetAnimationKeyFrame animationKeyFrame;

    public AnimatedSubAssetUpdateDesc() {
      clear();
    }

    public AnimatedSubAssetUpdateDesc clear() {
      animatedSubAssetIndex = 0;
      animationKeyFrameIndex = 0;
      animationKeyFrame = null;
      cachedSize = -1;
      return this;
    }

    /**
     * Example: indices 2 and 0 with no key frame write only 0x08 0x02, 2 bytes.
     */
    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws java.io.IOException {
      if (this.animatedSubAssetIndex != 0) {
        output.writeInt32(1, this.animatedSubAssetIndex);
      }
      if (this.animationKeyFrameIndex != 0) {
        output.writeInt32(2, this.animationKeyFrameIndex);
      }
      if (this.animationKeyFrame != null) {
        output.writeMessage(3, this.animationKeyFrame);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.animatedSubAssetIndex != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(1, this.animatedSubAssetIndex);
      }
      if (this.animationKeyFrameIndex != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(2, this.animationKeyFrameIndex);
      }
      if (this.animationKeyFrame != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(3, this.animationKeyFrame);
      }
      return size;
    }

    @Override
    public AnimatedSubAssetUpdateDesc mergeFrom(
            CodedInputByteBufferNano input)
        throws java.io.IOException {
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
            this.animatedSubAssetIndex = input.readInt32();
            break;
          }
          case 16: {
            this.animationKeyFrameIndex = input.readInt32();
            break;
          }
          case 26: {
            if (this.animationKeyFrame == null) {
              this.animationKeyFrame = new EditorSdk2.SubAssetAnimationKeyFrame();
            }
            input.readMessage(this.animationKeyFrame);
            break;
          }
        }
      }
    }

    public static AnimatedSubAssetUpdateDesc parseFrom(
            byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new AnimatedSubAssetUpdateDesc(), data);
    }

     public static AnimatedSubAssetUpdateDesc parseFrom(
            CodedInputByteBufferNano input)
         throws java.io.IOException {
      return new AnimatedSubAssetUpdateDesc().mergeFrom(input);
    }
  }

  /**
   * Wrapper around one nested filter parameter, field 1 with tag 10, that PartialUpdateDesc holds
   * as union case 12; with the parameter null it encodes to no bytes of its own.
   */
  public static final class ProjectUpdateDesc extends
      MessageNano {

    private static volatile ProjectUpdateDesc[] _emptyArray;
    public static ProjectUpdateDesc[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new ProjectUpdateDesc[0];
          }
        }
      }
      return _emptyArray;
    }

    public EditorSdk2.ColorFilterParam colorFilterParam;

    public ProjectUpdateDesc() {
      clear();
    }

    public ProjectUpdateDesc clear() {
      colorFilterParam = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws java.io.IOException {
      if (this.colorFilterParam != null) {
        output.writeMessage(1, this.colorFilterParam);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.colorFilterParam != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(1, this.colorFilterParam);
      }
      return size;
    }

    @Override
    public ProjectUpdateDesc mergeFrom(
            CodedInputByteBufferNano input)
        throws java.io.IOException {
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
          // Parsing two copies of field 1 combines them into one object, because the second read
          // merges into the instance created by the first.
          case 10: {
            if (this.colorFilterParam == null) {
              this.colorFilterParam = new EditorSdk2.ColorFilterParam();
            }
            input.readMessage(this.colorFilterParam);
            break;
          }
        }
      }
    }

    public static ProjectUpdateDesc parseFrom(
            byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new ProjectUpdateDesc(), data);
    }

     public static ProjectUpdateDesc parseFrom(
            CodedInputByteBufferNano input)
         throws java.io.IOException {
      return new ProjectUpdateDesc().mergeFrom(input);
    }
  }

  /**
   * Message of an int32 index (field 1, tag 8) and a nested filter parameter (field 2, tag 18);
   * PartialUpdateDesc holds it as union case 13.
   */
  public static final class TrackAssetUpdateDesc extends
      MessageNano {

    private static volatile TrackAssetUpdateDesc[] _emptyArray;
    public static TrackAssetUpdateDesc[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new TrackAssetUpdateDesc[0];
          }
        }
      }
      return _emptyArray;
    }

    public int trackAssetIndex;

    public EditorSdk2.ColorFilterParam colorFilterParam;

    public TrackAssetUpdateDesc() {
      clear();
    }

    public TrackAssetUpdateDesc clear() {
      trackAssetIndex = 0;
      colorFilterParam = null;
      cachedSize = -1;
      return this;
    }

    /**
     * Writes the index before the parameter, in field order. Example: index 1 with a null
     * parameter writes just 0x08 0x01.
     */
    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws java.io.IOException {
      if (this.trackAssetIndex != 0) {
        output.writeInt32(1, this.trackAssetIndex);
      }
      if (this.colorFilterParam != null) {
        output.writeMessage(2, this.colorFilterParam);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.trackAssetIndex != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(1, this.trackAssetIndex);
      }
      if (this.colorFilterParam != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(2, this.colorFilterParam);
      }
      return size;
    }

    @Override
    public TrackAssetUpdateDesc mergeFrom(
            CodedInputByteBufferNano input)
        throws java.io.IOException {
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
            this.trackAssetIndex = input.readInt32();
            break;
          }
          // Tag 18 is field 2 length-delimited; the nested object is created only when this tag
          // appears, so a message parsed without it keeps colorFilterParam null.
          case 18: {
            if (this.colorFilterParam == null) {
              this.colorFilterParam = new EditorSdk2.ColorFilterParam();
            }
            input.readMessage(this.colorFilterParam);
            break;
          }
        }
      }
    }

    public static TrackAssetUpdateDesc parseFrom(
            byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new TrackAssetUpdateDesc(), data);
    }

     public static TrackAssetUpdateDesc parseFrom(
            CodedInputByteBufferNano input)
         throws java.io.IOException {
      return new TrackAssetUpdateDesc().mergeFrom(input);
    }
  }
}
