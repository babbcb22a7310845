package com.kuaishou.protobuf.photo;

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
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.ProtocolMessageEnum;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class PhotoLiveClip {
   private static final Descriptors.Descriptor liveClipDescriptor;
   private static final GeneratedMessageV3.FieldAccessorTable fieldAccessorTable;
   private static Descriptors.FileDescriptor fileDescriptor;

   static {
      String[] descriptorData = new String[]{"\n$kuaishou/photo/photo_live_clip.proto\u0012\u000ekuaishou.photo\"\u0089\u0004\n\bLiveClip\u0012\u0016\n\u000elive_stream_id\u0018\u0001 \u0001(\u0004\u0012\u001b\n\u0013live_stream_user_id\u0018\u0002 \u0001(\u0004\u00123\n\u0004type\u0018\u0003 \u0001(\u000e2%.kuaishou.photo.LiveClip.LiveClipType\u0012\u001b\n\u0013music_station_score\u0018\u0004 \u0001(\u0001\u0012\u001c\n\u0014music_station_source\u0018\u0005 \u0001(\r\u0012\u0010\n\bclip_key\u0018\u0006 \u0001(\t\u0012\u0018\n\u0010live_stream_uuid\u0018\u0007 \u0001(\t\u0012\u001d\n\u0015live_stream_user_uuid\u0018\b \u0001(\t\u0012\u0014\n\fstart_offset\u0018\t \u0001(\u0004\u0012\u0013\n\u000bclip_length\u0018\n \u0001(\u0004\u0012\u0010\n\bpopup_id\u0018\u000b \u0001(\u0004\u0012\u001a\n\u0012use_original_cover\u0018\f \u0001(\b\u0012\u001f\n\u0017live_stream_fragment_id\u0018\r \u0001(\t\"\u0092\u0001\n\fLiveClipType\u0012\u000b\n\u0007UNKNOWN\u0010\u0000\u0012\f\n\bLIVE_WEB\u0010\u0001\u0012\n\n\u0006SINGER\u0010\u0002\u0012\f\n\bLIVE_APP\u0010\u0003\u0012 \n\u001cLIVE_TREASUREBOX_GZONE_VIDEO\u0010\u0004\u0012\u0011\n\rLIVE_PLAYBACK\u0010\u0005\u0012\u0018\n\u0014LIVE_STREAM_FRAGMENT\u0010\u0006B#\n\u001bcom.kuaishou.protobuf.photo\u00A2\u0002\u0003KSUb\u0006proto3"};
      PhotoLiveClip.fileDescriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new Descriptors.FileDescriptor[0]);
      liveClipDescriptor = (Descriptors.Descriptor)getDescriptor().getMessageTypes().get(0);
      String[] fieldNames = new String[]{"LiveStreamId", "LiveStreamUserId", "Type", "MusicStationScore", "MusicStationSource", "ClipKey", "LiveStreamUuid", "LiveStreamUserUuid", "StartOffset", "ClipLength", "PopupId", "UseOriginalCover", "LiveStreamFragmentId"};
      fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(PhotoLiveClip.liveClipDescriptor, fieldNames);
   }

   public static Descriptors.FileDescriptor getDescriptor() {
      return PhotoLiveClip.fileDescriptor;
   }

   public interface LiveClipOrBuilder extends MessageOrBuilder {
   }

   public static final class LiveClip extends GeneratedMessageV3 implements PhotoLiveClip.LiveClipOrBuilder {
      public static final int LIVE_STREAM_ID_FIELD_NUMBER = 1;
      public static final int LIVE_STREAM_USER_ID_FIELD_NUMBER = 2;
      public static final int TYPE_FIELD_NUMBER = 3;
      public static final int MUSIC_STATION_SCORE_FIELD_NUMBER = 4;
      public static final int MUSIC_STATION_SOURCE_FIELD_NUMBER = 5;
      public static final int CLIP_KEY_FIELD_NUMBER = 6;
      public static final int LIVE_STREAM_UUID_FIELD_NUMBER = 7;
      public static final int LIVE_STREAM_USER_UUID_FIELD_NUMBER = 8;
      public static final int START_OFFSET_FIELD_NUMBER = 9;
      public static final int CLIP_LENGTH_FIELD_NUMBER = 10;
      public static final int POPUP_ID_FIELD_NUMBER = 11;
      public static final int USE_ORIGINAL_COVER_FIELD_NUMBER = 12;
      public static final int LIVE_STREAM_FRAGMENT_ID_FIELD_NUMBER = 13;
      private static final long serialVersionUID = 0;
      private static final PhotoLiveClip.LiveClip DEFAULT_INSTANCE = new PhotoLiveClip.LiveClip();
      private static final Parser<PhotoLiveClip.LiveClip> PARSER = new AbstractParser<PhotoLiveClip.LiveClip>() {
         @Override
         public PhotoLiveClip.LiveClip parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return new PhotoLiveClip.LiveClip(input, extensionRegistry);
         }
      };
      private long liveStreamId_;
      private long liveStreamUserId_;
      private int type_;
      private double musicStationScore_;
      private int musicStationSource_;
      private volatile Object clipKey_;
      private volatile Object liveStreamUuid_;
      private volatile Object liveStreamUserUuid_;
      private long startOffset_;
      private long clipLength_;
      private long popupId_;
      private boolean useOriginalCover_;
      private volatile Object liveStreamFragmentId_;
      private byte memoizedIsInitialized;

      private LiveClip(GeneratedMessageV3.Builder<?> builder) {
         super(builder);
         this.memoizedIsInitialized = -1;
      }

      private LiveClip() {
         this.memoizedIsInitialized = -1;
         this.type_ = 0;
         this.clipKey_ = "";
         this.liveStreamUuid_ = "";
         this.liveStreamUserUuid_ = "";
         this.liveStreamFragmentId_ = "";
      }

      protected Object newInstance(GeneratedMessageV3.UnusedPrivateParameter parameter) {
         return new PhotoLiveClip.LiveClip();
      }

      public final UnknownFieldSet getUnknownFields() {
         return this.unknownFields;
      }

      private LiveClip(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         this();
         if (extensionRegistry == null) {
            throw new NullPointerException();
         } else {
            UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();

            try {
               boolean done = false;

               while (!done) {
                  int tag = input.readTag();
                  switch (tag) {
                     case 0:
                        done = true;
                        break;
                     case 8:
                        this.liveStreamId_ = input.readUInt64();
                        break;
                     case 16:
                        this.liveStreamUserId_ = input.readUInt64();
                        break;
                     case 24:
                        this.type_ = input.readEnum();
                        break;
                     case 33:
                        this.musicStationScore_ = input.readDouble();
                        break;
                     case 40:
                        this.musicStationSource_ = input.readUInt32();
                        break;
                     case 50:
                        this.clipKey_ = input.readStringRequireUtf8();
                        break;
                     case 58:
                        this.liveStreamUuid_ = input.readStringRequireUtf8();
                        break;
                     case 66:
                        this.liveStreamUserUuid_ = input.readStringRequireUtf8();
                        break;
                     case 72:
                        this.startOffset_ = input.readUInt64();
                        break;
                     case 80:
                        this.clipLength_ = input.readUInt64();
                        break;
                     case 88:
                        this.popupId_ = input.readUInt64();
                        break;
                     case 96:
                        this.useOriginalCover_ = input.readBool();
                        break;
                     case 106:
                        this.liveStreamFragmentId_ = input.readStringRequireUtf8();
                        break;
                     default:
                        if (!this.parseUnknownField(input, unknownFieldsBuilder, extensionRegistry, tag)) {
                           done = true;
                        }
                  }
               }
            } catch (InvalidProtocolBufferException e) {
               throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
               throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
            } finally {
               this.unknownFields = unknownFieldsBuilder.build();
               this.makeExtensionsImmutable();
            }

         }
      }

      public static final Descriptors.Descriptor getDescriptor() {
         return PhotoLiveClip.liveClipDescriptor;
      }

      protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
         return PhotoLiveClip.fieldAccessorTable.ensureFieldAccessorsInitialized(PhotoLiveClip.LiveClip.class, PhotoLiveClip.LiveClip.LiveClipBuilder.class);
      }

      public long getLiveStreamId() {
         return this.liveStreamId_;
      }

      public long getLiveStreamUserId() {
         return this.liveStreamUserId_;
      }

      public int getTypeValue() {
         return this.type_;
      }

      public PhotoLiveClip.LiveClip.LiveClipType getType() {
         PhotoLiveClip.LiveClip.LiveClipType type = PhotoLiveClip.LiveClip.LiveClipType.valueOf(this.type_);
         return type == null ? PhotoLiveClip.LiveClip.LiveClipType.UNRECOGNIZED : type;
      }

      public double getMusicStationScore() {
         return this.musicStationScore_;
      }

      public int getMusicStationSource() {
         return this.musicStationSource_;
      }

      public String getClipKey() {
         Object value = this.clipKey_;
         if (value instanceof String) {
            return (String)value;
         } else {
            ByteString bytes = (ByteString)value;
            String text = bytes.toStringUtf8();
            this.clipKey_ = text;
            return text;
         }
      }

      public ByteString getClipKeyBytes() {
         Object value = this.clipKey_;
         if (value instanceof String) {
            ByteString bytes = ByteString.copyFromUtf8((String)value);
            this.clipKey_ = bytes;
            return bytes;
         } else {
            return (ByteString)value;
         }
      }

      public String getLiveStreamUuid() {
         Object value = this.liveStreamUuid_;
         if (value instanceof String) {
            return (String)value;
         } else {
            ByteString bytes = (ByteString)value;
            String text = bytes.toStringUtf8();
            this.liveStreamUuid_ = text;
            return text;
         }
      }

      public ByteString getLiveStreamUuidBytes() {
         Object value = this.liveStreamUuid_;
         if (value instanceof String) {
            ByteString bytes = ByteString.copyFromUtf8((String)value);
            this.liveStreamUuid_ = bytes;
            return bytes;
         } else {
            return (ByteString)value;
         }
      }

      public String getLiveStreamUserUuid() {
         Object value = this.liveStreamUserUuid_;
         if (value instanceof String) {
            return (String)value;
         } else {
            ByteString bytes = (ByteString)value;
            String text = bytes.toStringUtf8();
            this.liveStreamUserUuid_ = text;
            return text;
         }
      }

      public ByteString getLiveStreamUserUuidBytes() {
         Object value = this.liveStreamUserUuid_;
         if (value instanceof String) {
            ByteString bytes = ByteString.copyFromUtf8((String)value);
            this.liveStreamUserUuid_ = bytes;
            return bytes;
         } else {
            return (ByteString)value;
         }
      }

      public long getStartOffset() {
         return this.startOffset_;
      }

      public long getClipLength() {
         return this.clipLength_;
      }

      public long getPopupId() {
         return this.popupId_;
      }

      public boolean getUseOriginalCover() {
         return this.useOriginalCover_;
      }

      public String getLiveStreamFragmentId() {
         Object value = this.liveStreamFragmentId_;
         if (value instanceof String) {
            return (String)value;
         } else {
            ByteString bytes = (ByteString)value;
            String text = bytes.toStringUtf8();
            this.liveStreamFragmentId_ = text;
            return text;
         }
      }

      public ByteString getLiveStreamFragmentIdBytes() {
         Object value = this.liveStreamFragmentId_;
         if (value instanceof String) {
            ByteString bytes = ByteString.copyFromUtf8((String)value);
            this.liveStreamFragmentId_ = bytes;
            return bytes;
         } else {
            return (ByteString)value;
         }
      }

      public final boolean isInitialized() {
         byte isInitialized = this.memoizedIsInitialized;
         if (isInitialized == 1) {
            return true;
         } else if (isInitialized == 0) {
            return false;
         } else {
            this.memoizedIsInitialized = 1;
            return true;
         }
      }

      public void writeTo(CodedOutputStream output) throws IOException {
         if (this.liveStreamId_ != 0L) {
            output.writeUInt64(1, this.liveStreamId_);
         }

         if (this.liveStreamUserId_ != 0L) {
            output.writeUInt64(2, this.liveStreamUserId_);
         }

         if (this.type_ != PhotoLiveClip.LiveClip.LiveClipType.UNKNOWN.getNumber()) {
            output.writeEnum(3, this.type_);
         }

         if (this.musicStationScore_ != 0.0D) {
            output.writeDouble(4, this.musicStationScore_);
         }

         if (this.musicStationSource_ != 0) {
            output.writeUInt32(5, this.musicStationSource_);
         }

         if (!this.getClipKeyBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 6, this.clipKey_);
         }

         if (!this.getLiveStreamUuidBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 7, this.liveStreamUuid_);
         }

         if (!this.getLiveStreamUserUuidBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 8, this.liveStreamUserUuid_);
         }

         if (this.startOffset_ != 0L) {
            output.writeUInt64(9, this.startOffset_);
         }

         if (this.clipLength_ != 0L) {
            output.writeUInt64(10, this.clipLength_);
         }

         if (this.popupId_ != 0L) {
            output.writeUInt64(11, this.popupId_);
         }

         if (this.useOriginalCover_) {
            output.writeBool(12, this.useOriginalCover_);
         }

         if (!this.getLiveStreamFragmentIdBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 13, this.liveStreamFragmentId_);
         }

         this.unknownFields.writeTo(output);
      }

      public int getSerializedSize() {
         int size = this.memoizedSize;
         if (size != -1) {
            return size;
         } else {
            size = 0;
            if (this.liveStreamId_ != 0L) {
               size += CodedOutputStream.computeUInt64Size(1, this.liveStreamId_);
            }

            if (this.liveStreamUserId_ != 0L) {
               size += CodedOutputStream.computeUInt64Size(2, this.liveStreamUserId_);
            }

            if (this.type_ != PhotoLiveClip.LiveClip.LiveClipType.UNKNOWN.getNumber()) {
               size += CodedOutputStream.computeEnumSize(3, this.type_);
            }

            if (this.musicStationScore_ != 0.0D) {
               size += CodedOutputStream.computeDoubleSize(4, this.musicStationScore_);
            }

            if (this.musicStationSource_ != 0) {
               size += CodedOutputStream.computeUInt32Size(5, this.musicStationSource_);
            }

            if (!this.getClipKeyBytes().isEmpty()) {
               size += GeneratedMessageV3.computeStringSize(6, this.clipKey_);
            }

            if (!this.getLiveStreamUuidBytes().isEmpty()) {
               size += GeneratedMessageV3.computeStringSize(7, this.liveStreamUuid_);
            }

            if (!this.getLiveStreamUserUuidBytes().isEmpty()) {
               size += GeneratedMessageV3.computeStringSize(8, this.liveStreamUserUuid_);
            }

            if (this.startOffset_ != 0L) {
               size += CodedOutputStream.computeUInt64Size(9, this.startOffset_);
            }

            if (this.clipLength_ != 0L) {
               size += CodedOutputStream.computeUInt64Size(10, this.clipLength_);
            }

            if (this.popupId_ != 0L) {
               size += CodedOutputStream.computeUInt64Size(11, this.popupId_);
            }

            if (this.useOriginalCover_) {
               size += CodedOutputStream.computeBoolSize(12, this.useOriginalCover_);
            }

            if (!this.getLiveStreamFragmentIdBytes().isEmpty()) {
               size += GeneratedMessageV3.computeStringSize(13, this.liveStreamFragmentId_);
            }

            size += this.unknownFields.getSerializedSize();
            this.memoizedSize = size;
            return size;
         }
      }

      public boolean equals(Object obj) {
         if (obj == this) {
            return true;
         } else if (!(obj instanceof PhotoLiveClip.LiveClip)) {
            return super.equals(obj);
         } else {
            PhotoLiveClip.LiveClip other = (PhotoLiveClip.LiveClip)obj;
            if (this.getLiveStreamId() != other.getLiveStreamId()) {
               return false;
            } else if (this.getLiveStreamUserId() != other.getLiveStreamUserId()) {
               return false;
            } else if (this.type_ != other.type_) {
               return false;
            } else if (Double.doubleToLongBits(this.getMusicStationScore()) != Double.doubleToLongBits(other.getMusicStationScore())) {
               return false;
            } else if (this.getMusicStationSource() != other.getMusicStationSource()) {
               return false;
            } else if (!this.getClipKey().equals(other.getClipKey())) {
               return false;
            } else if (!this.getLiveStreamUuid().equals(other.getLiveStreamUuid())) {
               return false;
            } else if (!this.getLiveStreamUserUuid().equals(other.getLiveStreamUserUuid())) {
               return false;
            } else if (this.getStartOffset() != other.getStartOffset()) {
               return false;
            } else if (this.getClipLength() != other.getClipLength()) {
               return false;
            } else if (this.getPopupId() != other.getPopupId()) {
               return false;
            } else if (this.getUseOriginalCover() != other.getUseOriginalCover()) {
               return false;
            } else if (!this.getLiveStreamFragmentId().equals(other.getLiveStreamFragmentId())) {
               return false;
            } else {
               return this.unknownFields.equals(other.unknownFields);
            }
         }
      }

      public int hashCode() {
         if (this.memoizedHashCode != 0) {
            return this.memoizedHashCode;
         } else {
            int hash = 41;
            hash = 19 * hash + getDescriptor().hashCode();
            hash = 37 * hash + 1;
            hash = 53 * hash + Internal.hashLong(this.getLiveStreamId());
            hash = 37 * hash + 2;
            hash = 53 * hash + Internal.hashLong(this.getLiveStreamUserId());
            hash = 37 * hash + 3;
            hash = 53 * hash + this.type_;
            hash = 37 * hash + 4;
            hash = 53 * hash + Internal.hashLong(Double.doubleToLongBits(this.getMusicStationScore()));
            hash = 37 * hash + 5;
            hash = 53 * hash + this.getMusicStationSource();
            hash = 37 * hash + 6;
            hash = 53 * hash + this.getClipKey().hashCode();
            hash = 37 * hash + 7;
            hash = 53 * hash + this.getLiveStreamUuid().hashCode();
            hash = 37 * hash + 8;
            hash = 53 * hash + this.getLiveStreamUserUuid().hashCode();
            hash = 37 * hash + 9;
            hash = 53 * hash + Internal.hashLong(this.getStartOffset());
            hash = 37 * hash + 10;
            hash = 53 * hash + Internal.hashLong(this.getClipLength());
            hash = 37 * hash + 11;
            hash = 53 * hash + Internal.hashLong(this.getPopupId());
            hash = 37 * hash + 12;
            hash = 53 * hash + Internal.hashBoolean(this.getUseOriginalCover());
            hash = 37 * hash + 13;
            hash = 53 * hash + this.getLiveStreamFragmentId().hashCode();
            hash = 29 * hash + this.unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
         }
      }

      public static PhotoLiveClip.LiveClip parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
         return (PhotoLiveClip.LiveClip)PARSER.parseFrom(data);
      }

      public static PhotoLiveClip.LiveClip parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return (PhotoLiveClip.LiveClip)PARSER.parseFrom(data, extensionRegistry);
      }

      public static PhotoLiveClip.LiveClip parseFrom(ByteString data) throws InvalidProtocolBufferException {
         return (PhotoLiveClip.LiveClip)PARSER.parseFrom(data);
      }

      public static PhotoLiveClip.LiveClip parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return (PhotoLiveClip.LiveClip)PARSER.parseFrom(data, extensionRegistry);
      }

      public static PhotoLiveClip.LiveClip parseFrom(byte[] data) throws InvalidProtocolBufferException {
         return (PhotoLiveClip.LiveClip)PARSER.parseFrom(data);
      }

      public static PhotoLiveClip.LiveClip parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return (PhotoLiveClip.LiveClip)PARSER.parseFrom(data, extensionRegistry);
      }

      public static PhotoLiveClip.LiveClip parseFrom(InputStream input) throws IOException {
         return (PhotoLiveClip.LiveClip)GeneratedMessageV3.parseWithIOException(PARSER, input);
      }

      public static PhotoLiveClip.LiveClip parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return (PhotoLiveClip.LiveClip)GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
      }

      public static PhotoLiveClip.LiveClip parseDelimitedFrom(InputStream input) throws IOException {
         return (PhotoLiveClip.LiveClip)GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
      }

      public static PhotoLiveClip.LiveClip parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return (PhotoLiveClip.LiveClip)GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
      }

      public static PhotoLiveClip.LiveClip parseFrom(CodedInputStream input) throws IOException {
         return (PhotoLiveClip.LiveClip)GeneratedMessageV3.parseWithIOException(PARSER, input);
      }

      public static PhotoLiveClip.LiveClip parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return (PhotoLiveClip.LiveClip)GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
      }

      public PhotoLiveClip.LiveClip.LiveClipBuilder newBuilderForType() {
         return newBuilder();
      }

      public static PhotoLiveClip.LiveClip.LiveClipBuilder newBuilder() {
         return DEFAULT_INSTANCE.toBuilder();
      }

      public static PhotoLiveClip.LiveClip.LiveClipBuilder newBuilder(PhotoLiveClip.LiveClip prototype) {
         return DEFAULT_INSTANCE.toBuilder().mergeLiveClip(prototype);
      }

      public PhotoLiveClip.LiveClip.LiveClipBuilder toBuilder() {
         return this == DEFAULT_INSTANCE ? new PhotoLiveClip.LiveClip.LiveClipBuilder() : (new PhotoLiveClip.LiveClip.LiveClipBuilder()).mergeLiveClip(this);
      }

      protected PhotoLiveClip.LiveClip.LiveClipBuilder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
         PhotoLiveClip.LiveClip.LiveClipBuilder builder = new PhotoLiveClip.LiveClip.LiveClipBuilder(parent);
         return builder;
      }

      public static PhotoLiveClip.LiveClip getDefaultInstance() {
         return DEFAULT_INSTANCE;
      }

      public static Parser<PhotoLiveClip.LiveClip> parser() {
         return PARSER;
      }

      public Parser<PhotoLiveClip.LiveClip> getParserForType() {
         return PARSER;
      }

      public PhotoLiveClip.LiveClip getDefaultInstanceForType() {
         return DEFAULT_INSTANCE;
      }

      public static final class LiveClipBuilder extends GeneratedMessageV3.Builder<PhotoLiveClip.LiveClip.LiveClipBuilder> implements PhotoLiveClip.LiveClipOrBuilder {
         private long liveStreamId;
         private long liveStreamUserId;
         private int type = 0;
         private double musicStationScore;
         private int musicStationSource;
         private Object clipKey = "";
         private Object liveStreamUuid = "";
         private Object liveStreamUserUuid = "";
         private long startOffset;
         private long clipLength;
         private long popupId;
         private boolean useOriginalCover;
         private Object liveStreamFragmentId = "";

         protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return PhotoLiveClip.fieldAccessorTable.ensureFieldAccessorsInitialized(PhotoLiveClip.LiveClip.class, PhotoLiveClip.LiveClip.LiveClipBuilder.class);
         }

         private LiveClipBuilder() {
            this.initFieldBuilders();
         }

         private LiveClipBuilder(GeneratedMessageV3.BuilderParent parent) {
            super(parent);
            this.initFieldBuilders();
         }

         // This message has no nested message fields, so there are no field builders to create.
         private void initFieldBuilders() {
            boolean useFieldBuilders = PhotoLiveClip.LiveClip.alwaysUseFieldBuilders;
         }

         public PhotoLiveClip.LiveClip.LiveClipBuilder clear() {
            super.clear();
            this.liveStreamId = 0L;
            this.liveStreamUserId = 0L;
            this.type = 0;
            this.musicStationScore = 0.0D;
            this.musicStationSource = 0;
            this.clipKey = "";
            this.liveStreamUuid = "";
            this.liveStreamUserUuid = "";
            this.startOffset = 0L;
            this.clipLength = 0L;
            this.popupId = 0L;
            this.useOriginalCover = false;
            this.liveStreamFragmentId = "";
            return this;
         }

         public Descriptors.Descriptor getDescriptorForType() {
            return PhotoLiveClip.liveClipDescriptor;
         }

         public PhotoLiveClip.LiveClip getDefaultInstanceForType() {
            return PhotoLiveClip.LiveClip.getDefaultInstance();
         }

         public PhotoLiveClip.LiveClip build() {
            PhotoLiveClip.LiveClip result = this.buildPartial();
            if (!result.isInitialized()) {
               throw newUninitializedMessageException(result);
            } else {
               return result;
            }
         }

         public PhotoLiveClip.LiveClip buildPartial() {
            PhotoLiveClip.LiveClip result = new PhotoLiveClip.LiveClip(this);
            result.liveStreamId_ = this.liveStreamId;
            result.liveStreamUserId_ = this.liveStreamUserId;
            result.type_ = this.type;
            result.musicStationScore_ = this.musicStationScore;
            result.musicStationSource_ = this.musicStationSource;
            result.clipKey_ = this.clipKey;
            result.liveStreamUuid_ = this.liveStreamUuid;
            result.liveStreamUserUuid_ = this.liveStreamUserUuid;
            result.startOffset_ = this.startOffset;
            result.clipLength_ = this.clipLength;
            result.popupId_ = this.popupId;
            result.useOriginalCover_ = this.useOriginalCover;
            result.liveStreamFragmentId_ = this.liveStreamFragmentId;
            this.onBuilt();
            return result;
         }

         public PhotoLiveClip.LiveClip.LiveClipBuilder clone() {
            return (PhotoLiveClip.LiveClip.LiveClipBuilder)super.clone();
         }

         public PhotoLiveClip.LiveClip.LiveClipBuilder setField(Descriptors.FieldDescriptor field, Object value) {
            return (PhotoLiveClip.LiveClip.LiveClipBuilder)super.setField(field, value);
         }

         public PhotoLiveClip.LiveClip.LiveClipBuilder clearField(Descriptors.FieldDescriptor field) {
            return (PhotoLiveClip.LiveClip.LiveClipBuilder)super.clearField(field);
         }

         public PhotoLiveClip.LiveClip.LiveClipBuilder clearOneof(Descriptors.OneofDescriptor oneof) {
            return (PhotoLiveClip.LiveClip.LiveClipBuilder)super.clearOneof(oneof);
         }

         public PhotoLiveClip.LiveClip.LiveClipBuilder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
            return (PhotoLiveClip.LiveClip.LiveClipBuilder)super.setRepeatedField(field, index, value);
         }

         public PhotoLiveClip.LiveClip.LiveClipBuilder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
            return (PhotoLiveClip.LiveClip.LiveClipBuilder)super.addRepeatedField(field, value);
         }

         public PhotoLiveClip.LiveClip.LiveClipBuilder mergeFrom(Message other) {
            if (other instanceof PhotoLiveClip.LiveClip) {
               return this.mergeLiveClip((PhotoLiveClip.LiveClip)other);
            } else {
               super.mergeFrom(other);
               return this;
            }
         }

         public PhotoLiveClip.LiveClip.LiveClipBuilder mergeLiveClip(PhotoLiveClip.LiveClip other) {
            if (other == PhotoLiveClip.LiveClip.getDefaultInstance()) {
               return this;
            } else {
               if (other.getLiveStreamId() != 0L) {
                  this.setLiveStreamId(other.getLiveStreamId());
               }

               if (other.getLiveStreamUserId() != 0L) {
                  this.setLiveStreamUserId(other.getLiveStreamUserId());
               }

               if (other.type_ != 0) {
                  this.setTypeValue(other.getTypeValue());
               }

               if (other.getMusicStationScore() != 0.0D) {
                  this.setMusicStationScore(other.getMusicStationScore());
               }

               if (other.getMusicStationSource() != 0) {
                  this.setMusicStationSource(other.getMusicStationSource());
               }

               if (!other.getClipKey().isEmpty()) {
                  this.clipKey = other.clipKey_;
                  this.onChanged();
               }

               if (!other.getLiveStreamUuid().isEmpty()) {
                  this.liveStreamUuid = other.liveStreamUuid_;
                  this.onChanged();
               }

               if (!other.getLiveStreamUserUuid().isEmpty()) {
                  this.liveStreamUserUuid = other.liveStreamUserUuid_;
                  this.onChanged();
               }

               if (other.getStartOffset() != 0L) {
                  this.setStartOffset(other.getStartOffset());
               }

               if (other.getClipLength() != 0L) {
                  this.setClipLength(other.getClipLength());
               }

               if (other.getPopupId() != 0L) {
                  this.setPopupId(other.getPopupId());
               }

               if (other.getUseOriginalCover()) {
                  this.setUseOriginalCover(other.getUseOriginalCover());
               }

               if (!other.getLiveStreamFragmentId().isEmpty()) {
                  this.liveStreamFragmentId = other.liveStreamFragmentId_;
                  this.onChanged();
               }

               this.mergeUnknownFields(other.unknownFields);
               this.onChanged();
               return this;
            }
         }

         public final boolean isInitialized() {
            return true;
         }

         public PhotoLiveClip.LiveClip.LiveClipBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            PhotoLiveClip.LiveClip parsedMessage = null;

            try {
               parsedMessage = (PhotoLiveClip.LiveClip)PhotoLiveClip.LiveClip.PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
               parsedMessage = (PhotoLiveClip.LiveClip)e.getUnfinishedMessage();
               throw e.unwrapIOException();
            } finally {
               if (parsedMessage != null) {
                  this.mergeLiveClip(parsedMessage);
               }

            }

            return this;
         }

         public long getLiveStreamId() {
            return this.liveStreamId;
         }

         public PhotoLiveClip.LiveClip.LiveClipBuilder setLiveStreamId(long value) {
            this.liveStreamId = value;
            this.onChanged();
            return this;
         }

         public PhotoLiveClip.LiveClip.LiveClipBuilder clearLiveStreamId() {
            this.liveStreamId = 0L;
            this.onChanged();
            return this;
         }

         public long getLiveStreamUserId() {
            return this.liveStreamUserId;
         }

         public PhotoLiveClip.LiveClip.LiveClipBuilder setLiveStreamUserId(long value) {
            this.liveStreamUserId = value;
            this.onChanged();
            return this;
         }

         public PhotoLiveClip.LiveClip.LiveClipBuilder clearLiveStreamUserId() {
            this.liveStreamUserId = 0L;
            this.onChanged();
            return this;
         }

         public int getTypeValue() {
            return this.type;
         }

         public PhotoLiveClip.LiveClip.LiveClipBuilder setTypeValue(int value) {
            this.type = value;
            this.onChanged();
            return this;
         }

         public PhotoLiveClip.LiveClip.LiveClipType getType() {
            PhotoLiveClip.LiveClip.LiveClipType type = PhotoLiveClip.LiveClip.LiveClipType.valueOf(this.type);
            return type == null ? PhotoLiveClip.LiveClip.LiveClipType.UNRECOGNIZED : type;
         }

         public PhotoLiveClip.LiveClip.LiveClipBuilder setType(PhotoLiveClip.LiveClip.LiveClipType value) {
            if (value == null) {
               throw new NullPointerException();
            } else {
               this.type = value.getNumber();
               this.onChanged();
               return this;
            }
         }

         public PhotoLiveClip.LiveClip.LiveClipBuilder clearType() {
            this.type = 0;
            this.onChanged();
            return this;
         }

         public double getMusicStationScore() {
            return this.musicStationScore;
         }

         public PhotoLiveClip.LiveClip.LiveClipBuilder setMusicStationScore(double value) {
            this.musicStationScore = value;
            this.onChanged();
            return this;
         }

         public PhotoLiveClip.LiveClip.LiveClipBuilder clearMusicStationScore() {
            this.musicStationScore = 0.0D;
            this.onChanged();
            return this;
         }

         public int getMusicStationSource() {
            return this.musicStationSource;
         }

         public PhotoLiveClip.LiveClip.LiveClipBuilder setMusicStationSource(int value) {
            this.musicStationSource = value;
            this.onChanged();
            return this;
         }

         public PhotoLiveClip.LiveClip.LiveClipBuilder clearMusicStationSource() {
            this.musicStationSource = 0;
            this.onChanged();
            return this;
         }

         public long getStartOffset() {
            return this.startOffset;
         }

         public PhotoLiveClip.LiveClip.LiveClipBuilder setStartOffset(long value) {
            this.startOffset = value;
            this.onChanged();
            return this;
         }

         public PhotoLiveClip.LiveClip.LiveClipBuilder clearStartOffset() {
            this.startOffset = 0L;
            this.onChanged();
            return this;
         }

         public long getClipLength() {
            return this.clipLength;
         }

         public PhotoLiveClip.LiveClip.LiveClipBuilder setClipLength(long value) {
            this.clipLength = value;
            this.onChanged();
            return this;
         }

         public PhotoLiveClip.LiveClip.LiveClipBuilder clearClipLength() {
            this.clipLength = 0L;
            this.onChanged();
            return this;
         }

         public long getPopupId() {
            return this.popupId;
         }

         public PhotoLiveClip.LiveClip.LiveClipBuilder setPopupId(long value) {
            this.popupId = value;
            this.onChanged();
            return this;
         }

         public PhotoLiveClip.LiveClip.LiveClipBuilder clearPopupId() {
            this.popupId = 0L;
            this.onChanged();
            return this;
         }

         public boolean getUseOriginalCover() {
            return this.useOriginalCover;
         }

         public PhotoLiveClip.LiveClip.LiveClipBuilder setUseOriginalCover(boolean value) {
            this.useOriginalCover = value;
            this.onChanged();
            return this;
         }

         public PhotoLiveClip.LiveClip.LiveClipBuilder clearUseOriginalCover() {
            this.useOriginalCover = false;
            this.onChanged();
            return this;
         }

         public String getClipKey() {
            Object value = this.clipKey;
            if (value instanceof String) {
               return (String)value;
            } else {
               ByteString bytes = (ByteString)value;
               String text = bytes.toStringUtf8();
               this.clipKey = text;
               return text;
            }
         }

         public ByteString getClipKeyBytes() {
            Object value = this.clipKey;
            if (value instanceof String) {
               ByteString bytes = ByteString.copyFromUtf8((String)value);
               this.clipKey = bytes;
               return bytes;
            } else {
               return (ByteString)value;
            }
         }

         public PhotoLiveClip.LiveClip.LiveClipBuilder setClipKey(String value) {
            if (value == null) {
               throw new NullPointerException();
            } else {
               this.clipKey = value;
               this.onChanged();
               return this;
            }
         }

         public PhotoLiveClip.LiveClip.LiveClipBuilder clearClipKey() {
            this.clipKey = PhotoLiveClip.LiveClip.getDefaultInstance().getClipKey();
            this.onChanged();
            return this;
         }

         public PhotoLiveClip.LiveClip.LiveClipBuilder setClipKeyBytes(ByteString value) {
            if (value == null) {
               throw new NullPointerException();
            } else {
               PhotoLiveClip.LiveClip.checkByteStringIsUtf8(value);
               this.clipKey = value;
               this.onChanged();
               return this;
            }
         }

         public String getLiveStreamUuid() {
            Object value = this.liveStreamUuid;
            if (value instanceof String) {
               return (String)value;
            } else {
               ByteString bytes = (ByteString)value;
               String text = bytes.toStringUtf8();
               this.liveStreamUuid = text;
               return text;
            }
         }

         public ByteString getLiveStreamUuidBytes() {
            Object value = this.liveStreamUuid;
            if (value instanceof String) {
               ByteString bytes = ByteString.copyFromUtf8((String)value);
               this.liveStreamUuid = bytes;
               return bytes;
            } else {
               return (ByteString)value;
            }
         }

         public PhotoLiveClip.LiveClip.LiveClipBuilder setLiveStreamUuid(String value) {
            if (value == null) {
               throw new NullPointerException();
            } else {
               this.liveStreamUuid = value;
               this.onChanged();
               return this;
            }
         }

         public PhotoLiveClip.LiveClip.LiveClipBuilder clearLiveStreamUuid() {
            this.liveStreamUuid = PhotoLiveClip.LiveClip.getDefaultInstance().getLiveStreamUuid();
            this.onChanged();
            return this;
         }

         public PhotoLiveClip.LiveClip.LiveClipBuilder setLiveStreamUuidBytes(ByteString value) {
            if (value == null) {
               throw new NullPointerException();
            } else {
               PhotoLiveClip.LiveClip.checkByteStringIsUtf8(value);
               this.liveStreamUuid = value;
               this.onChanged();
               return this;
            }
         }

         public String getLiveStreamUserUuid() {
            Object value = this.liveStreamUserUuid;
            if (value instanceof String) {
               return (String)value;
            } else {
               ByteString bytes = (ByteString)value;
               String text = bytes.toStringUtf8();
               this.liveStreamUserUuid = text;
               return text;
            }
         }

         public ByteString getLiveStreamUserUuidBytes() {
            Object value = this.liveStreamUserUuid;
            if (value instanceof String) {
               ByteString bytes = ByteString.copyFromUtf8((String)value);
               this.liveStreamUserUuid = bytes;
               return bytes;
            } else {
               return (ByteString)value;
            }
         }

         public PhotoLiveClip.LiveClip.LiveClipBuilder setLiveStreamUserUuid(String value) {
            if (value == null) {
               throw new NullPointerException();
            } else {
               this.liveStreamUserUuid = value;
               this.onChanged();
               return this;
            }
         }

         public PhotoLiveClip.LiveClip.LiveClipBuilder clearLiveStreamUserUuid() {
            this.liveStreamUserUuid = PhotoLiveClip.LiveClip.getDefaultInstance().getLiveStreamUserUuid();
            this.onChanged();
            return this;
         }

         public PhotoLiveClip.LiveClip.LiveClipBuilder setLiveStreamUserUuidBytes(ByteString value) {
            if (value == null) {
               throw new NullPointerException();
            } else {
               PhotoLiveClip.LiveClip.checkByteStringIsUtf8(value);
               this.liveStreamUserUuid = value;
               this.onChanged();
               return this;
            }
         }

         public String getLiveStreamFragmentId() {
            Object value = this.liveStreamFragmentId;
            if (value instanceof String) {
               return (String)value;
            } else {
               ByteString bytes = (ByteString)value;
               String text = bytes.toStringUtf8();
               this.liveStreamFragmentId = text;
               return text;
            }
         }

         public ByteString getLiveStreamFragmentIdBytes() {
            Object value = this.liveStreamFragmentId;
            if (value instanceof String) {
               ByteString bytes = ByteString.copyFromUtf8((String)value);
               this.liveStreamFragmentId = bytes;
               return bytes;
            } else {
               return (ByteString)value;
            }
         }

         public PhotoLiveClip.LiveClip.LiveClipBuilder setLiveStreamFragmentId(String value) {
            if (value == null) {
               throw new NullPointerException();
            } else {
               this.liveStreamFragmentId = value;
               this.onChanged();
               return this;
            }
         }

         public PhotoLiveClip.LiveClip.LiveClipBuilder clearLiveStreamFragmentId() {
            this.liveStreamFragmentId = PhotoLiveClip.LiveClip.getDefaultInstance().getLiveStreamFragmentId();
            this.onChanged();
            return this;
         }

         public PhotoLiveClip.LiveClip.LiveClipBuilder setLiveStreamFragmentIdBytes(ByteString value) {
            if (value == null) {
               throw new NullPointerException();
            } else {
               PhotoLiveClip.LiveClip.checkByteStringIsUtf8(value);
               this.liveStreamFragmentId = value;
               this.onChanged();
               return this;
            }
         }

         public final PhotoLiveClip.LiveClip.LiveClipBuilder setUnknownFields(UnknownFieldSet unknownFields) {
            return (PhotoLiveClip.LiveClip.LiveClipBuilder)super.setUnknownFields(unknownFields);
         }

         public final PhotoLiveClip.LiveClip.LiveClipBuilder mergeUnknownFields(UnknownFieldSet unknownFields) {
            return (PhotoLiveClip.LiveClip.LiveClipBuilder)super.mergeUnknownFields(unknownFields);
         }
      }

      public static enum LiveClipType implements ProtocolMessageEnum {
         UNKNOWN(0),
         LIVE_WEB(1),
         SINGER(2),
         LIVE_APP(3),
         LIVE_TREASUREBOX_GZONE_VIDEO(4),
         LIVE_PLAYBACK(5),
         LIVE_STREAM_FRAGMENT(6),
         UNRECOGNIZED(-1);

         public static final int UNKNOWN_VALUE = 0;
         public static final int LIVE_WEB_VALUE = 1;
         public static final int SINGER_VALUE = 2;
         public static final int LIVE_APP_VALUE = 3;
         public static final int LIVE_TREASUREBOX_GZONE_VIDEO_VALUE = 4;
         public static final int LIVE_PLAYBACK_VALUE = 5;
         public static final int LIVE_STREAM_FRAGMENT_VALUE = 6;
         private static final Internal.EnumLiteMap<PhotoLiveClip.LiveClip.LiveClipType> internalValueMap = new Internal.EnumLiteMap<PhotoLiveClip.LiveClip.LiveClipType>() {
            @Override
            public PhotoLiveClip.LiveClip.LiveClipType findValueByNumber(int number) {
               return PhotoLiveClip.LiveClip.LiveClipType.forNumber(number);
            }
         };
         private static final PhotoLiveClip.LiveClip.LiveClipType[] VALUES = values();
         private final int value;

         public final int getNumber() {
            if (this == UNRECOGNIZED) {
               throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
            } else {
               return this.value;
            }
         }

         @Deprecated
         public static PhotoLiveClip.LiveClip.LiveClipType valueOf(int value) {
            return forNumber(value);
         }

         public static PhotoLiveClip.LiveClip.LiveClipType forNumber(int value) {
            switch(value) {
               case 0:
                  return UNKNOWN;
               case 1:
                  return LIVE_WEB;
               case 2:
                  return SINGER;
               case 3:
                  return LIVE_APP;
               case 4:
                  return LIVE_TREASUREBOX_GZONE_VIDEO;
               case 5:
                  return LIVE_PLAYBACK;
               case 6:
                  return LIVE_STREAM_FRAGMENT;
               default:
                  return null;
            }
         }

         public static Internal.EnumLiteMap<PhotoLiveClip.LiveClip.LiveClipType> internalGetValueMap() {
            return internalValueMap;
         }

         public final Descriptors.EnumValueDescriptor getValueDescriptor() {
            return (Descriptors.EnumValueDescriptor)getDescriptor().getValues().get(this.ordinal());
         }

         public final Descriptors.EnumDescriptor getDescriptorForType() {
            return getDescriptor();
         }

         public static final Descriptors.EnumDescriptor getDescriptor() {
            return (Descriptors.EnumDescriptor)PhotoLiveClip.LiveClip.getDescriptor().getEnumTypes().get(0);
         }

         public static PhotoLiveClip.LiveClip.LiveClipType valueOf(Descriptors.EnumValueDescriptor descriptor) {
            if (descriptor.getType() != getDescriptor()) {
               throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
            } else {
               return descriptor.getIndex() == -1 ? UNRECOGNIZED : VALUES[descriptor.getIndex()];
            }
         }

         private LiveClipType(int value) {
            this.value = value;
         }
      }
   }
}
