/*
 * Holds one immutable protobuf record of eight scalar statistics about a single picture capture:
 * four capture-mode flags, the picture width and height, two time values and a success flag.
 * Values get in either through the nested Builder (setters and merges, then build or buildPartial
 * copies them into a new message) or through PARSER, whose parsePartialFrom runs the private
 * stream constructor that decodes wire tags into fields. Output goes through writeTo and
 * getSerializedSize, which both skip fields holding their default value and must stay in step with
 * each other. The serialized size, hash code and initialization flag are cached after first use,
 * and the descriptor and reflective accessor table come from RecordingStatsOuterClass.
 */
package com.kwai.camerasdk.models;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Instances are never changed after construction, so the memoized size and hash stay valid for the
 * life of an object.
 */
public final class TakePictureStats extends GeneratedMessageV3 implements TakePictureStatsOrBuilder {
   /**
    * Shared empty message with every field at false or zero; newBuilder and toBuilder start from
    * it, and mergeStats treats it as "nothing to merge".
    */
   private static final TakePictureStats DEFAULT_INSTANCE = new TakePictureStats();
   /**
    * Every static parseFrom and parseDelimitedFrom overload ends up here, and so does
    * Builder.mergeFrom(CodedInputStream, ...).
    */
   private static final Parser<TakePictureStats> PARSER = new AbstractParser() {
      @Override
      public TakePictureStats parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         // Decoding happens inside the constructor, so a partly read object already exists if the
         // stream fails part way through.
         return new TakePictureStats(input, extensionRegistry);
      }
   };
   /**
    * Field numbers form the high bits of each wire tag: tag = number * 8 + wire type, so field 1
    * as a varint gives tag 8 and field 8 gives tag 64, which are the values the parsing
    * constructor matches.
    */
   public static final int USE_YUV_OUTPUT_FOR_CAMERA2_TAKE_PICTURE_FIELD_NUMBER = 1;
   public static final int PICTURE_WIDTH_FIELD_NUMBER = 2;
   public static final int PICTURE_HEIGHT_FIELD_NUMBER = 3;
   public static final int TAKE_PICTURE_WITHOUT_EXIF_FIELD_NUMBER = 4;
   public static final int ZERO_SHUTTER_LAG_ENABLED_FIELD_NUMBER = 5;
   public static final int SYSTEM_TAKE_PICTURE_TIME_MS_FIELD_NUMBER = 6;
   public static final int DECODE_JPEG_PICTURE_TIME_MS_FIELD_NUMBER = 7;
   public static final int SYSTEM_TAKE_PICTURE_SUCCEED_FIELD_NUMBER = 8;
   private static final long serialVersionUID = 0L;
   /**
    * Message-side copies of the eight values; buildPartial and the parsing constructor are the
    * only places in this class that assign them.
    */
   private boolean useYuvOutputForCamera2TakePicture_;
   private int pictureWidth_;
   private int pictureHeight_;
   private boolean takePictureWithoutExif_;
   private boolean zeroShutterLagEnabled_;
   private long systemTakePictureTimeMs_;
   private long decodeJpegPictureTimeMs_;
   private boolean systemTakePictureSucceed_;
   /**
    * Tri-state cache for isInitialized: -1 means not yet checked, 1 means checked and initialized.
    */
   private byte memoizedIsInitialized = (byte)-1;

   /**
    * Used by buildPartial; the builder passed to super supplies the unknown fields that end up on
    * the new message.
    */
   private TakePictureStats(GeneratedMessageV3.Builder<?> builder) {
      super(builder);
   }

   /**
    * Leaves every field at its Java default (false or 0), which is the state DEFAULT_INSTANCE and
    * newInstance rely on.
    */
   private TakePictureStats() {
   }

   @Override
   protected Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
      return new TakePictureStats();
   }

   @Override
   public final UnknownFieldSet getUnknownFields() {
      return this.unknownFields;
   }

   /**
    * Fields missing from the input keep their defaults, and a field that appears twice keeps the
    * last value read, because each tag branch simply overwrites the field.
    */
   private TakePictureStats(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      this();
      // A null registry is rejected up front, before any input is consumed.
      if (extensionRegistry == null) {
         throw new NullPointerException();
      } else {
         boolean done = false;

         // Collects tags that are not among the eight known ones so that they survive a read and
         // write round trip.
         UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
         try {
            // Reads fields until the end of input or a tag that cannot be handled.
            while (!done) {
               int tag = input.readTag();
               // readTag returns 0 at the end of input, which falls through to done = true.
               if (tag != 0) {
                  // All eight known fields are varints (wire type 0); for example, pictureHeight
                  // is field 3, so its tag is 3 * 8 + 0 = 24.
                  if (tag == 8) {
                     this.useYuvOutputForCamera2TakePicture_ = input.readBool();
                     continue;
                  }

                  if (tag == 16) {
                     this.pictureWidth_ = input.readInt32();
                     continue;
                  }

                  if (tag == 24) {
                     this.pictureHeight_ = input.readInt32();
                     continue;
                  }

                  if (tag == 32) {
                     this.takePictureWithoutExif_ = input.readBool();
                     continue;
                  }

                  if (tag == 40) {
                     this.zeroShutterLagEnabled_ = input.readBool();
                     continue;
                  }

                  if (tag == 48) {
                     this.systemTakePictureTimeMs_ = input.readInt64();
                     continue;
                  }

                  if (tag == 56) {
                     this.decodeJpegPictureTimeMs_ = input.readInt64();
                     continue;
                  }

                  if (tag == 64) {
                     this.systemTakePictureSucceed_ = input.readBool();
                     continue;
                  }

                  // parseUnknownField stores the field and returns true, or returns false on a tag
                  // that ends the message, which stops the loop.
                  if (this.parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                     continue;
                  }
               }

               // Reached on end of input (tag 0) or when parseUnknownField declines the tag.
               done = true;
            }
         } catch (InvalidProtocolBufferException e) {
            // The partly filled object is attached to the exception so callers such as
            // Builder.mergeFrom can still recover the values read so far.
            throw e.setUnfinishedMessage(this);
         } catch (IOException e) {
            // Plain I/O failures are wrapped so that every failure leaves this constructor as an
            // InvalidProtocolBufferException carrying the unfinished message.
            throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
         } finally {
            // Runs on success and failure alike, so even an unfinished message has a built,
            // non-null unknown field set.
            this.unknownFields = unknownFields.build();
            this.makeExtensionsImmutable();
         }
      }
   }

   public static final Descriptors.Descriptor getDescriptor() {
      return RecordingStatsOuterClass.takePictureStatsDescriptor;
   }

   @Override
   protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
      // Binds the reflective accessors to both this class and its Builder; setField, clearField
      // and the other descriptor-based calls depend on this table.
      return RecordingStatsOuterClass.takePictureStatsAccessorTable.ensureFieldAccessorsInitialized(TakePictureStats.class, TakePictureStats.Builder.class);
   }

   public boolean getUseYuvOutputForCamera2TakePicture() {
      return this.useYuvOutputForCamera2TakePicture_;
   }

   public int getPictureWidth() {
      return this.pictureWidth_;
   }

   public int getPictureHeight() {
      return this.pictureHeight_;
   }

   public boolean getTakePictureWithoutExif() {
      return this.takePictureWithoutExif_;
   }

   public boolean getZeroShutterLagEnabled() {
      return this.zeroShutterLagEnabled_;
   }

   public long getSystemTakePictureTimeMs() {
      return this.systemTakePictureTimeMs_;
   }

   public long getDecodeJpegPictureTimeMs() {
      return this.decodeJpegPictureTimeMs_;
   }

   public boolean getSystemTakePictureSucceed() {
      return this.systemTakePictureSucceed_;
   }

   /**
    * No field here is required, so the only states reached are -1 (not checked yet) and 1, and
    * each call returns true.
    */
   @Override
   public final boolean isInitialized() {
      byte isInitialized = this.memoizedIsInitialized;
      if (isInitialized == (byte)1) {
         return true;
      } else if (isInitialized == (byte)0) {
         return false;
      } else {
         // Caches the result so later calls skip the check.
         this.memoizedIsInitialized = (byte)1;
         return true;
      }
   }

   /**
    * Writes fields in ascending field-number order and omits any field still at false or 0, so a
    * default message with no unknown fields writes zero bytes; a reader restores the omitted
    * fields as defaults anyway.
    */
   @Override
   public void writeTo(CodedOutputStream output) throws IOException {
      if (this.useYuvOutputForCamera2TakePicture_) {
         output.writeBool(1, this.useYuvOutputForCamera2TakePicture_);
      }

      if (this.pictureWidth_ != 0) {
         output.writeInt32(2, this.pictureWidth_);
      }

      if (this.pictureHeight_ != 0) {
         output.writeInt32(3, this.pictureHeight_);
      }

      if (this.takePictureWithoutExif_) {
         output.writeBool(4, this.takePictureWithoutExif_);
      }

      if (this.zeroShutterLagEnabled_) {
         output.writeBool(5, this.zeroShutterLagEnabled_);
      }

      if (this.systemTakePictureTimeMs_ != 0L) {
         output.writeInt64(6, this.systemTakePictureTimeMs_);
      }

      if (this.decodeJpegPictureTimeMs_ != 0L) {
         output.writeInt64(7, this.decodeJpegPictureTimeMs_);
      }

      if (this.systemTakePictureSucceed_) {
         output.writeBool(8, this.systemTakePictureSucceed_);
      }

      // Unknown fields captured while parsing are written back last, after the known fields.
      this.unknownFields.writeTo(output);
   }

   /**
    * Must count exactly the fields that writeTo emits, using the same default-skipping tests; for
    * example, pictureWidth 1920 costs 1 tag byte plus a 2-byte varint (1920 is below 16384) for 3
    * bytes, and a true flag costs 2 bytes.
    */
   @Override
   public int getSerializedSize() {
      // memoizedSize is -1 until the first computation; after that the cached total is returned,
      // which is valid because the message cannot change.
      int size = this.memoizedSize;
      if (size != -1) {
         return size;
      } else {
         size = 0;
         if (this.useYuvOutputForCamera2TakePicture_) {
            // size is still 0 here, so assigning instead of adding gives the same total as the +=
            // used for the later fields.
            size = 0 + CodedOutputStream.computeBoolSize(1, this.useYuvOutputForCamera2TakePicture_);
         }

         if (this.pictureWidth_ != 0) {
            size += CodedOutputStream.computeInt32Size(2, this.pictureWidth_);
         }

         if (this.pictureHeight_ != 0) {
            size += CodedOutputStream.computeInt32Size(3, this.pictureHeight_);
         }

         if (this.takePictureWithoutExif_) {
            size += CodedOutputStream.computeBoolSize(4, this.takePictureWithoutExif_);
         }

         if (this.zeroShutterLagEnabled_) {
            size += CodedOutputStream.computeBoolSize(5, this.zeroShutterLagEnabled_);
         }

         if (this.systemTakePictureTimeMs_ != 0L) {
            size += CodedOutputStream.computeInt64Size(6, this.systemTakePictureTimeMs_);
         }

         if (this.decodeJpegPictureTimeMs_ != 0L) {
            size += CodedOutputStream.computeInt64Size(7, this.decodeJpegPictureTimeMs_);
         }

         if (this.systemTakePictureSucceed_) {
            size += CodedOutputStream.computeBoolSize(8, this.systemTakePictureSucceed_);
         }

         // Unknown fields are added because writeTo also writes them out.
         size += this.unknownFields.getSerializedSize();
         this.memoizedSize = size;
         return size;
      }
   }

   /**
    * Compares the eight values one by one, then the unknown fields, so two messages that differ
    * only in unknown fields are not equal.
    */
   @Override
   public boolean equals(Object obj) {
      if (obj == this) {
         return true;
      } else if (!(obj instanceof TakePictureStats)) {
         // Other Message types fall back to the base class comparison.
         return super.equals(obj);
      } else {
         TakePictureStats other = (TakePictureStats)obj;
         if (this.getUseYuvOutputForCamera2TakePicture() != other.getUseYuvOutputForCamera2TakePicture()) {
            return false;
         } else if (this.getPictureWidth() != other.getPictureWidth()) {
            return false;
         } else if (this.getPictureHeight() != other.getPictureHeight()) {
            return false;
         } else if (this.getTakePictureWithoutExif() != other.getTakePictureWithoutExif()) {
            return false;
         } else if (this.getZeroShutterLagEnabled() != other.getZeroShutterLagEnabled()) {
            return false;
         } else if (this.getSystemTakePictureTimeMs() != other.getSystemTakePictureTimeMs()) {
            return false;
         } else if (this.getDecodeJpegPictureTimeMs() != other.getDecodeJpegPictureTimeMs()) {
            return false;
         } else if (this.getSystemTakePictureSucceed() != other.getSystemTakePictureSucceed()) {
            return false;
         } else {
            return this.unknownFields.equals(other.unknownFields);
         }
      }
   }

   /**
    * Cached in memoizedHashCode, where 0 means not computed; a hash that happens to work out to 0
    * is computed again on every call, with the same result.
    */
   @Override
   public int hashCode() {
      if (this.memoizedHashCode != 0) {
         return this.memoizedHashCode;
      } else {
         // Starts from the descriptor's hash, then for each field mixes in 37 * hash + field
         // number and 53 times that plus the value's hash, so equal values in different fields add
         // differently, and it ends with the unknown fields, matching what equals compares.
         int hash = 779;
         hash = (hash + this.getDescriptor().hashCode());
         hash = (53 * (37 * hash + 1) + Internal.hashBoolean(this.getUseYuvOutputForCamera2TakePicture()));
         hash = (53 * (37 * hash + 2) + this.getPictureWidth());
         hash = (53 * (37 * hash + 3) + this.getPictureHeight());
         hash = (53 * (37 * hash + 4) + Internal.hashBoolean(this.getTakePictureWithoutExif()));
         hash = (53 * (37 * hash + 5) + Internal.hashBoolean(this.getZeroShutterLagEnabled()));
         hash = (53 * (37 * hash + 6) + Internal.hashLong(this.getSystemTakePictureTimeMs()));
         hash = (53 * (37 * hash + 7) + Internal.hashLong(this.getDecodeJpegPictureTimeMs()));
         hash = (53 * (37 * hash + 8) + Internal.hashBoolean(this.getSystemTakePictureSucceed()));
         hash = (29 * hash + this.unknownFields.hashCode());
         this.memoizedHashCode = hash;
         return hash;
      }
   }

   /**
    * The byte-based overloads report bad data as InvalidProtocolBufferException.
    */
   public static TakePictureStats parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
      return (TakePictureStats)PARSER.parseFrom(data);
   }

   public static TakePictureStats parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return (TakePictureStats)PARSER.parseFrom(data, extensionRegistry);
   }

   public static TakePictureStats parseFrom(ByteString data) throws InvalidProtocolBufferException {
      return (TakePictureStats)PARSER.parseFrom(data);
   }

   public static TakePictureStats parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return (TakePictureStats)PARSER.parseFrom(data, extensionRegistry);
   }

   public static TakePictureStats parseFrom(byte[] data) throws InvalidProtocolBufferException {
      return (TakePictureStats)PARSER.parseFrom(data);
   }

   public static TakePictureStats parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return (TakePictureStats)PARSER.parseFrom(data, extensionRegistry);
   }

   /**
    * The stream-based overloads can also throw plain IOException from the underlying stream.
    */
   public static TakePictureStats parseFrom(InputStream input) throws IOException {
      return (TakePictureStats)GeneratedMessageV3.parseWithIOException(PARSER, input);
   }

   public static TakePictureStats parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      return (TakePictureStats)GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
   }

   /**
    * Reads a varint length prefix first and then parses only that many bytes, so several messages
    * can be read from one stream in sequence.
    */
   public static TakePictureStats parseDelimitedFrom(InputStream input) throws IOException {
      return (TakePictureStats)GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
   }

   public static TakePictureStats parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      return (TakePictureStats)GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
   }

   public static TakePictureStats parseFrom(CodedInputStream input) throws IOException {
      return (TakePictureStats)GeneratedMessageV3.parseWithIOException(PARSER, input);
   }

   public static TakePictureStats parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      return (TakePictureStats)GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
   }

   @Override
   public TakePictureStats.Builder newBuilderForType() {
      return newBuilder();
   }

   /**
    * Starting from DEFAULT_INSTANCE means toBuilder takes its short path and returns an empty
    * Builder.
    */
   public static TakePictureStats.Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
   }

   public static TakePictureStats.Builder newBuilder(TakePictureStats prototype) {
      // Gives a builder already holding the non-default values of prototype.
      return DEFAULT_INSTANCE.toBuilder().mergeStats(prototype);
   }

   @Override
   public TakePictureStats.Builder toBuilder() {
      // The default instance has nothing to copy, so the merge is skipped; any other message is
      // copied in through mergeStats.
      return this == DEFAULT_INSTANCE ? new TakePictureStats.Builder() : (new TakePictureStats.Builder()).mergeStats(this);
   }

   @Override
   protected TakePictureStats.Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
      // The parent passed here receives change notifications when this builder is edited.
      TakePictureStats.Builder builder = new TakePictureStats.Builder(parent);
      return builder;
   }

   public static TakePictureStats getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   public static Parser<TakePictureStats> parser() {
      return PARSER;
   }

   @Override
   public Parser<TakePictureStats> getParserForType() {
      return PARSER;
   }

   @Override
   public TakePictureStats getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
   }

   /**
    * Mutable counterpart of the message; its fields shadow the message fields one to one until
    * buildPartial copies them out.
    */
   public static final class Builder extends GeneratedMessageV3.Builder<TakePictureStats.Builder> implements CaptureImageStatsOrBuilder {
      private boolean useYuvOutputForCamera2TakePicture_;
      private int pictureWidth_;
      private int pictureHeight_;
      private boolean takePictureWithoutExif_;
      private boolean zeroShutterLagEnabled_;
      private long systemTakePictureTimeMs_;
      private long decodeJpegPictureTimeMs_;
      private boolean systemTakePictureSucceed_;

      @Override
      protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
         return RecordingStatsOuterClass.takePictureStatsAccessorTable.ensureFieldAccessorsInitialized(TakePictureStats.class, TakePictureStats.Builder.class);
      }

      /**
       * A builder without a parent, used by newBuilder and toBuilder.
       */
      private Builder() {
         this.maybeForceBuilderInitialization();
      }

      private Builder(GeneratedMessageV3.BuilderParent parent) {
         super(parent);
         this.maybeForceBuilderInitialization();
      }

      private void maybeForceBuilderInitialization() {
         // This message has no nested field builders to create.
         if (TakePictureStats.alwaysUseFieldBuilders) {
         }

      }

      @Override
      public TakePictureStats.Builder clear() {
         // Resets the base-class state and puts each field back to false or 0, the same values
         // writeTo treats as absent.
         super.clear();
         this.useYuvOutputForCamera2TakePicture_ = false;
         this.pictureWidth_ = 0;
         this.pictureHeight_ = 0;
         this.takePictureWithoutExif_ = false;
         this.zeroShutterLagEnabled_ = false;
         this.systemTakePictureTimeMs_ = 0L;
         this.decodeJpegPictureTimeMs_ = 0L;
         this.systemTakePictureSucceed_ = false;
         return this;
      }

      @Override
      public Descriptors.Descriptor getDescriptorForType() {
         return RecordingStatsOuterClass.takePictureStatsDescriptor;
      }

      @Override
      public TakePictureStats getDefaultInstanceForType() {
         return TakePictureStats.getDefaultInstance();
      }

      /**
       * Because isInitialized always returns true for this message, the exception branch is not
       * reached and build behaves like buildPartial.
       */
      @Override
      public TakePictureStats build() {
         TakePictureStats result = this.buildPartial();
         if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
         } else {
            return result;
         }
      }

      @Override
      public TakePictureStats buildPartial() {
         // Copies each value into a new message; later edits to this builder do not change the
         // returned object, since all fields are primitives.
         TakePictureStats result = new TakePictureStats(this);
         result.useYuvOutputForCamera2TakePicture_ = this.useYuvOutputForCamera2TakePicture_;
         result.pictureWidth_ = this.pictureWidth_;
         result.pictureHeight_ = this.pictureHeight_;
         result.takePictureWithoutExif_ = this.takePictureWithoutExif_;
         result.zeroShutterLagEnabled_ = this.zeroShutterLagEnabled_;
         result.systemTakePictureTimeMs_ = this.systemTakePictureTimeMs_;
         result.decodeJpegPictureTimeMs_ = this.decodeJpegPictureTimeMs_;
         result.systemTakePictureSucceed_ = this.systemTakePictureSucceed_;
         // Tells the base builder that a message was produced from its current state.
         this.onBuilt();
         return result;
      }

      @Override
      public TakePictureStats.Builder clone() {
         return (TakePictureStats.Builder)super.clone();
      }

      @Override
      public TakePictureStats.Builder setField(Descriptors.FieldDescriptor field, Object value) {
         return (TakePictureStats.Builder)super.setField(field, value);
      }

      @Override
      public TakePictureStats.Builder clearField(Descriptors.FieldDescriptor field) {
         return (TakePictureStats.Builder)super.clearField(field);
      }

      @Override
      public TakePictureStats.Builder clearOneof(Descriptors.OneofDescriptor oneof) {
         return (TakePictureStats.Builder)super.clearOneof(oneof);
      }

      @Override
      public TakePictureStats.Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
         return (TakePictureStats.Builder)super.setRepeatedField(field, index, value);
      }

      @Override
      public TakePictureStats.Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
         return (TakePictureStats.Builder)super.addRepeatedField(field, value);
      }

      @Override
      public TakePictureStats.Builder mergeFrom(Message other) {
         // Messages of this exact type take the field-by-field path; anything else goes through
         // the descriptor-based merge in the base class.
         if (other instanceof TakePictureStats) {
            return this.mergeStats((TakePictureStats)other);
         } else {
            super.mergeFrom(other);
            return this;
         }
      }

      public TakePictureStats.Builder mergeStats(TakePictureStats other) {
         // Merging the default instance can change nothing, so it returns early without calling
         // onChanged.
         if (other == TakePictureStats.getDefaultInstance()) {
            return this;
         } else {
            // Only non-default values are copied over: if this builder holds width 1280 and other
            // has width 0, the width stays 1280, so a merge can never reset a field to false or 0.
            if (other.getUseYuvOutputForCamera2TakePicture()) {
               this.setUseYuvOutputForCamera2TakePicture(other.getUseYuvOutputForCamera2TakePicture());
            }

            if (other.getPictureWidth() != 0) {
               this.setPictureWidth(other.getPictureWidth());
            }

            if (other.getPictureHeight() != 0) {
               this.setPictureHeight(other.getPictureHeight());
            }

            if (other.getTakePictureWithoutExif()) {
               this.setTakePictureWithoutExif(other.getTakePictureWithoutExif());
            }

            if (other.getZeroShutterLagEnabled()) {
               this.setZeroShutterLagEnabled(other.getZeroShutterLagEnabled());
            }

            if (other.getSystemTakePictureTimeMs() != 0L) {
               this.setSystemTakePictureTimeMs(other.getSystemTakePictureTimeMs());
            }

            if (other.getDecodeJpegPictureTimeMs() != 0L) {
               this.setDecodeJpegPictureTimeMs(other.getDecodeJpegPictureTimeMs());
            }

            if (other.getSystemTakePictureSucceed()) {
               this.setSystemTakePictureSucceed(other.getSystemTakePictureSucceed());
            }

            // Unknown fields from other are merged rather than replaced, so both sides' unknown
            // fields are kept.
            this.mergeUnknownFields(other.unknownFields);
            // Notifies a parent builder, if there is one, after all the field updates.
            this.onChanged();
            return this;
         }
      }

      @Override
      public final boolean isInitialized() {
         return true;
      }

      @Override
      public TakePictureStats.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         // Decodes a whole message through PARSER and then merges it, so the merge rules of
         // mergeStats (non-default values win) apply to stream input too.
         TakePictureStats parsedMessage = null;

         try {
            parsedMessage = (TakePictureStats)TakePictureStats.PARSER.parsePartialFrom(input, extensionRegistry);
         } catch (InvalidProtocolBufferException e) {
            // Keep whatever was read before the failure.
            parsedMessage = (TakePictureStats)e.getUnfinishedMessage();
            throw e.unwrapIOException();
         } finally {
            // Runs on both success and failure, so values read before a parse error are merged
            // into this builder before the exception reaches the caller.
            if (parsedMessage != null) {
               this.mergeStats(parsedMessage);
            }

         }

         return this;
      }

      /**
       * Each setter stores the value and calls onChanged so that a parent builder learns of the
       * edit; all of them return this so calls can be chained.
       */
      public TakePictureStats.Builder setUseYuvOutputForCamera2TakePicture(boolean value) {
         this.useYuvOutputForCamera2TakePicture_ = value;
         this.onChanged();
         return this;
      }

      public TakePictureStats.Builder setPictureWidth(int value) {
         this.pictureWidth_ = value;
         this.onChanged();
         return this;
      }

      public TakePictureStats.Builder setPictureHeight(int value) {
         this.pictureHeight_ = value;
         this.onChanged();
         return this;
      }

      public TakePictureStats.Builder setTakePictureWithoutExif(boolean value) {
         this.takePictureWithoutExif_ = value;
         this.onChanged();
         return this;
      }

      public TakePictureStats.Builder setZeroShutterLagEnabled(boolean value) {
         this.zeroShutterLagEnabled_ = value;
         this.onChanged();
         return this;
      }

      public TakePictureStats.Builder setSystemTakePictureTimeMs(long value) {
         this.systemTakePictureTimeMs_ = value;
         this.onChanged();
         return this;
      }

      public TakePictureStats.Builder setDecodeJpegPictureTimeMs(long value) {
         this.decodeJpegPictureTimeMs_ = value;
         this.onChanged();
         return this;
      }

      public TakePictureStats.Builder setSystemTakePictureSucceed(boolean value) {
         this.systemTakePictureSucceed_ = value;
         this.onChanged();
         return this;
      }

      /**
       * Replaces the whole unknown field set, unlike mergeUnknownFields, which combines it with
       * the current one.
       */
      @Override
      public final TakePictureStats.Builder setUnknownFields(UnknownFieldSet unknownFields) {
         return (TakePictureStats.Builder)super.setUnknownFields(unknownFields);
      }

      @Override
      public final TakePictureStats.Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
         return (TakePictureStats.Builder)super.mergeUnknownFields(unknownFields);
      }

   }
}
