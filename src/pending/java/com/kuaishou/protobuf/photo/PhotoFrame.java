package com.kuaishou.protobuf.photo;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class PhotoFrame {

    // Serialized form of the .proto file this class was generated from
    private static Descriptors.FileDescriptor descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(new String[]{"\n kuaishou/photo/photo_frame.proto\u0012\u000ekuaishou.photo\";\n\u0010PhotoUploadFrame\u0012\u0012\n\nimage_data\u0018\u0001 \u0001(\f\u0012\u0013\n\u000btime_offset\u0018\u0002 \u0001(\r\"J\n\u0017PhotoFrameUploadRequest\u0012/\n\u0005frame\u0018\u0001 \u0003(\u000b2 .kuaishou.photo.PhotoUploadFrameB#\n\u001bcom.kuaishou.protobuf.photo\u00a2\u0002\u0003KSUb\u0006proto3"},
            new Descriptors.FileDescriptor[0]);
    private static final Descriptors.Descriptor photoUploadFrameDescriptor = (Descriptors.Descriptor) getDescriptor().getMessageTypes().get(0);
    private static final GeneratedMessageV3.FieldAccessorTable photoUploadFrameFieldAccessorTable;
    private static final Descriptors.Descriptor photoFrameUploadRequestDescriptor;
    private static final GeneratedMessageV3.FieldAccessorTable photoFrameUploadRequestFieldAccessorTable;

    static {
        String[] photoUploadFrameFieldNames = {"ImageData", "TimeOffset"};
        photoUploadFrameFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(photoUploadFrameDescriptor, photoUploadFrameFieldNames);
        photoFrameUploadRequestDescriptor = (Descriptors.Descriptor) getDescriptor().getMessageTypes().get(1);
        String[] photoFrameUploadRequestFieldNames = {"Frame"};
        photoFrameUploadRequestFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(photoFrameUploadRequestDescriptor, photoFrameUploadRequestFieldNames);
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    public interface PhotoFrameUploadRequestOrBuilder
            extends MessageOrBuilder {
    }

    public interface PhotoUploadFrameOrBuilder
            extends MessageOrBuilder {
    }

    public static final class PhotoFrameUploadRequest
            extends GeneratedMessageV3
            implements PhotoFrame.PhotoFrameUploadRequestOrBuilder {
        private static final PhotoFrameUploadRequest DEFAULT_INSTANCE = new PhotoFrameUploadRequest();
        public static final int FRAME_FIELD_NUMBER = 1;
        private static final long serialVersionUID = 0L;
        private static final Parser<PhotoFrameUploadRequest> PARSER = new AbstractParser() {
            public PhotoFrame.PhotoFrameUploadRequest parsePartialFrom(CodedInputStream paramAnonymousCodedInputStream, ExtensionRegistryLite paramAnonymousExtensionRegistryLite)
                    throws InvalidProtocolBufferException {
                return new PhotoFrame.PhotoFrameUploadRequest(paramAnonymousCodedInputStream, paramAnonymousExtensionRegistryLite);
            }
        };
        private List<PhotoFrame.PhotoUploadFrame> frame_;
        private byte memoizedIsInitialized = -1;

        private PhotoFrameUploadRequest(GeneratedMessageV3.Builder<?> paramBuilder) {
            super(paramBuilder);
        }

        private PhotoFrameUploadRequest() {
            this.frame_ = Collections.emptyList();
        }

        // Reads tagged fields from the wire until the end of the message
        private PhotoFrameUploadRequest(CodedInputStream paramCodedInputStream, ExtensionRegistryLite paramExtensionRegistryLite)
                throws InvalidProtocolBufferException {
            this();
            if (paramExtensionRegistryLite == null) {
                throw null;
            }
            UnknownFieldSet.Builder localBuilder = UnknownFieldSet.newBuilder();
            int i = 0;
            int j = 0;
            try {
                while (i == 0) {
                    int k = paramCodedInputStream.readTag();
                    if (k == 0) {
                        i = 1;
                    } else if (k == 10) {
                        if ((j & 0x1) == 0) {
                            this.frame_ = new ArrayList<>();
                            j |= 1;
                        }
                        this.frame_.add(paramCodedInputStream.readMessage(PhotoFrame.PhotoUploadFrame.parser(), paramExtensionRegistryLite));
                    } else if (!parseUnknownField(paramCodedInputStream, localBuilder, paramExtensionRegistryLite, k)) {
                        i = 1;
                    }
                }
            } catch (InvalidProtocolBufferException localInvalidProtocolBufferException) {
                throw localInvalidProtocolBufferException.setUnfinishedMessage(this);
            } catch (IOException localIOException) {
                throw new InvalidProtocolBufferException(localIOException).setUnfinishedMessage(this);
            } finally {
                if ((j & 0x1) != 0) {
                    this.frame_ = Collections.unmodifiableList(this.frame_);
                }
                this.unknownFields = localBuilder.build();
                makeExtensionsImmutable();
            }
        }

        public static PhotoFrame.PhotoFrameUploadRequest getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return PhotoFrame.photoFrameUploadRequestDescriptor;
        }

        public static PhotoFrame.PhotoFrameUploadRequest parseDelimitedFrom(InputStream paramInputStream)
                throws IOException {
            return (PhotoFrame.PhotoFrameUploadRequest) GeneratedMessageV3.parseDelimitedWithIOException(PARSER, paramInputStream);
        }

        public static PhotoFrame.PhotoFrameUploadRequest parseDelimitedFrom(InputStream paramInputStream, ExtensionRegistryLite paramExtensionRegistryLite)
                throws IOException {
            return (PhotoFrame.PhotoFrameUploadRequest) GeneratedMessageV3.parseDelimitedWithIOException(PARSER, paramInputStream, paramExtensionRegistryLite);
        }

        public static PhotoFrame.PhotoFrameUploadRequest parseFrom(ByteBuffer paramByteBuffer)
                throws InvalidProtocolBufferException {
            return (PhotoFrame.PhotoFrameUploadRequest) PARSER.parseFrom(paramByteBuffer);
        }

        public static PhotoFrame.PhotoFrameUploadRequest parseFrom(ByteBuffer paramByteBuffer, ExtensionRegistryLite paramExtensionRegistryLite)
                throws InvalidProtocolBufferException {
            return (PhotoFrame.PhotoFrameUploadRequest) PARSER.parseFrom(paramByteBuffer, paramExtensionRegistryLite);
        }

        public static PhotoFrame.PhotoFrameUploadRequest parseFrom(ByteString paramByteString)
                throws InvalidProtocolBufferException {
            return (PhotoFrame.PhotoFrameUploadRequest) PARSER.parseFrom(paramByteString);
        }

        public static PhotoFrame.PhotoFrameUploadRequest parseFrom(ByteString paramByteString, ExtensionRegistryLite paramExtensionRegistryLite)
                throws InvalidProtocolBufferException {
            return (PhotoFrame.PhotoFrameUploadRequest) PARSER.parseFrom(paramByteString, paramExtensionRegistryLite);
        }

        public static PhotoFrame.PhotoFrameUploadRequest parseFrom(CodedInputStream paramCodedInputStream)
                throws IOException {
            return (PhotoFrame.PhotoFrameUploadRequest) GeneratedMessageV3.parseWithIOException(PARSER, paramCodedInputStream);
        }

        public static PhotoFrame.PhotoFrameUploadRequest parseFrom(CodedInputStream paramCodedInputStream, ExtensionRegistryLite paramExtensionRegistryLite)
                throws IOException {
            return (PhotoFrame.PhotoFrameUploadRequest) GeneratedMessageV3.parseWithIOException(PARSER, paramCodedInputStream, paramExtensionRegistryLite);
        }

        public static PhotoFrame.PhotoFrameUploadRequest parseFrom(InputStream paramInputStream)
                throws IOException {
            return (PhotoFrame.PhotoFrameUploadRequest) GeneratedMessageV3.parseWithIOException(PARSER, paramInputStream);
        }

        public static PhotoFrame.PhotoFrameUploadRequest parseFrom(InputStream paramInputStream, ExtensionRegistryLite paramExtensionRegistryLite)
                throws IOException {
            return (PhotoFrame.PhotoFrameUploadRequest) GeneratedMessageV3.parseWithIOException(PARSER, paramInputStream, paramExtensionRegistryLite);
        }

        public static PhotoFrame.PhotoFrameUploadRequest parseFrom(byte[] paramArrayOfByte)
                throws InvalidProtocolBufferException {
            return (PhotoFrame.PhotoFrameUploadRequest) PARSER.parseFrom(paramArrayOfByte);
        }

        public static PhotoFrame.PhotoFrameUploadRequest parseFrom(byte[] paramArrayOfByte, ExtensionRegistryLite paramExtensionRegistryLite)
                throws InvalidProtocolBufferException {
            return (PhotoFrame.PhotoFrameUploadRequest) PARSER.parseFrom(paramArrayOfByte, paramExtensionRegistryLite);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(PhotoFrame.PhotoFrameUploadRequest paramPhotoFrameUploadRequest) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(paramPhotoFrameUploadRequest);
        }

        public static Parser<PhotoFrameUploadRequest> parser() {
            return PARSER;
        }

        public boolean equals(Object paramObject) {
            if (paramObject == this) {
                return true;
            }
            if (!(paramObject instanceof PhotoFrame.PhotoFrameUploadRequest)) {
                return super.equals(paramObject);
            }
            paramObject = (PhotoFrame.PhotoFrameUploadRequest) paramObject;
            if (!getFrameList().equals(((PhotoFrame.PhotoFrameUploadRequest) paramObject).getFrameList())) {
                return false;
            }
            return this.unknownFields.equals(((PhotoFrame.PhotoFrameUploadRequest) paramObject).unknownFields);
        }

        public PhotoFrame.PhotoFrameUploadRequest getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public PhotoFrame.PhotoUploadFrame getFrame(int paramInt) {
            return (PhotoFrame.PhotoUploadFrame) this.frame_.get(paramInt);
        }

        public int getFrameCount() {
            return this.frame_.size();
        }

        public List<PhotoFrame.PhotoUploadFrame> getFrameList() {
            return this.frame_;
        }

        public PhotoFrame.PhotoUploadFrameOrBuilder getFrameOrBuilder(int paramInt) {
            return (PhotoFrame.PhotoUploadFrameOrBuilder) this.frame_.get(paramInt);
        }

        public List<? extends PhotoFrame.PhotoUploadFrameOrBuilder> getFrameOrBuilderList() {
            return this.frame_;
        }

        public Parser<PhotoFrameUploadRequest> getParserForType() {
            return PARSER;
        }

        public int getSerializedSize() {
            int j = this.memoizedSize;
            if (j != -1) {
                return j;
            }
            int i = 0;
            for (int k = 0; k < this.frame_.size(); k++) {
                i += CodedOutputStream.computeMessageSize(1, this.frame_.get(k));
            }
            i += this.unknownFields.getSerializedSize();
            this.memoizedSize = i;
            return i;
        }

        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        public int hashCode() {
            if (this.memoizedHashCode != 0) {
                return this.memoizedHashCode;
            }
            int i = 779 + getDescriptor().hashCode();
            if (getFrameCount() > 0) {
                i = (i * 37 + 1) * 53 + getFrameList().hashCode();
            }
            i = i * 29 + this.unknownFields.hashCode();
            this.memoizedHashCode = i;
            return i;
        }

        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return PhotoFrame.photoFrameUploadRequestFieldAccessorTable.ensureFieldAccessorsInitialized(PhotoFrame.PhotoFrameUploadRequest.class, Builder.class);
        }

        public final boolean isInitialized() {
            int i = this.memoizedIsInitialized;
            if (i == 1) {
                return true;
            }
            if (i == 0) {
                return false;
            }
            this.memoizedIsInitialized = 1;
            return true;
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        protected Builder newBuilderForType(GeneratedMessageV3.BuilderParent paramBuilderParent) {
            return new Builder(paramBuilderParent);
        }

        protected Object newInstance(GeneratedMessageV3.UnusedPrivateParameter paramUnusedPrivateParameter) {
            return new PhotoFrameUploadRequest();
        }

        public Builder toBuilder() {
            if (this == DEFAULT_INSTANCE) {
                return new Builder();
            }
            return new Builder().mergeFrom(this);
        }

        public void writeTo(CodedOutputStream paramCodedOutputStream)
                throws IOException {
            int i = 0;
            while (i < this.frame_.size()) {
                paramCodedOutputStream.writeMessage(1, this.frame_.get(i));
                i += 1;
            }
            this.unknownFields.writeTo(paramCodedOutputStream);
        }

        public static final class Builder
                extends GeneratedMessageV3.Builder<Builder>
                implements PhotoFrame.PhotoFrameUploadRequestOrBuilder {
            private int bitField0_;
            private RepeatedFieldBuilderV3<PhotoFrame.PhotoUploadFrame, PhotoFrame.PhotoUploadFrame.Builder, PhotoFrame.PhotoUploadFrameOrBuilder> frameBuilder_;
            private List<PhotoFrame.PhotoUploadFrame> frame_ = Collections.emptyList();

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(GeneratedMessageV3.BuilderParent paramBuilderParent) {
                super(paramBuilderParent);
                maybeForceBuilderInitialization();
            }

            private void ensureFrameIsMutable() {
                if ((this.bitField0_ & 0x1) == 0) {
                    this.frame_ = new ArrayList(this.frame_);
                    this.bitField0_ |= 1;
                }
            }

            private RepeatedFieldBuilderV3<PhotoFrame.PhotoUploadFrame, PhotoFrame.PhotoUploadFrame.Builder, PhotoFrame.PhotoUploadFrameOrBuilder> getFrameFieldBuilder() {
                if (this.frameBuilder_ == null) {
                    this.frameBuilder_ = new RepeatedFieldBuilderV3(this.frame_, (this.bitField0_ & 0x1) != 0, getParentForChildren(), isClean());
                    this.frame_ = null;
                }
                return this.frameBuilder_;
            }

            protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return PhotoFrame.photoFrameUploadRequestFieldAccessorTable.ensureFieldAccessorsInitialized(PhotoFrame.PhotoFrameUploadRequest.class, Builder.class);
            }

            private void maybeForceBuilderInitialization() {
                if (PhotoFrame.PhotoFrameUploadRequest.alwaysUseFieldBuilders) {
                    getFrameFieldBuilder();
                }
            }

            public Builder addRepeatedField(Descriptors.FieldDescriptor paramFieldDescriptor, Object paramObject) {
                return (Builder) super.addRepeatedField(paramFieldDescriptor, paramObject);
            }

            public PhotoFrame.PhotoFrameUploadRequest build() {
                PhotoFrame.PhotoFrameUploadRequest localPhotoFrameUploadRequest = buildPartial();
                if (localPhotoFrameUploadRequest.isInitialized()) {
                    return localPhotoFrameUploadRequest;
                }
                throw newUninitializedMessageException(localPhotoFrameUploadRequest);
            }

            public PhotoFrame.PhotoFrameUploadRequest buildPartial() {
                PhotoFrame.PhotoFrameUploadRequest localPhotoFrameUploadRequest = new PhotoFrame.PhotoFrameUploadRequest(this);
                int i = this.bitField0_;
                RepeatedFieldBuilderV3 localRepeatedFieldBuilderV3 = this.frameBuilder_;
                if (localRepeatedFieldBuilderV3 == null) {
                    if ((i & 0x1) != 0) {
                        this.frame_ = Collections.unmodifiableList(this.frame_);
                        this.bitField0_ &= 0xFFFFFFFE;
                    }
                    localPhotoFrameUploadRequest.frame_ = this.frame_;
                } else {
                    localPhotoFrameUploadRequest.frame_ = localRepeatedFieldBuilderV3.build();
                }
                onBuilt();
                return localPhotoFrameUploadRequest;
            }

            public Builder clear() {
                super.clear();
                RepeatedFieldBuilderV3 localRepeatedFieldBuilderV3 = this.frameBuilder_;
                if (localRepeatedFieldBuilderV3 == null) {
                    this.frame_ = Collections.emptyList();
                    this.bitField0_ &= 0xFFFFFFFE;
                    return this;
                }
                localRepeatedFieldBuilderV3.clear();
                return this;
            }

            public Builder clearField(Descriptors.FieldDescriptor paramFieldDescriptor) {
                return (Builder) super.clearField(paramFieldDescriptor);
            }

            public Builder clearOneof(Descriptors.OneofDescriptor paramOneofDescriptor) {
                return (Builder) super.clearOneof(paramOneofDescriptor);
            }

            public Builder clone() {
                return (Builder) super.clone();
            }

            public Descriptors.Descriptor getDescriptorForType() {
                return PhotoFrame.photoFrameUploadRequestDescriptor;
            }

            public PhotoFrame.PhotoFrameUploadRequest getDefaultInstanceForType() {
                return PhotoFrame.PhotoFrameUploadRequest.getDefaultInstance();
            }

            public final boolean isInitialized() {
                return true;
            }

            public Builder mergeFrom(PhotoFrame.PhotoFrameUploadRequest paramPhotoFrameUploadRequest) {
                if (paramPhotoFrameUploadRequest == PhotoFrame.PhotoFrameUploadRequest.getDefaultInstance()) {
                    return this;
                }
                if (this.frameBuilder_ == null) {
                    if (!paramPhotoFrameUploadRequest.frame_.isEmpty()) {
                        if (this.frame_.isEmpty()) {
                            this.frame_ = paramPhotoFrameUploadRequest.frame_;
                            this.bitField0_ &= 0xFFFFFFFE;
                        } else {
                            ensureFrameIsMutable();
                            this.frame_.addAll(paramPhotoFrameUploadRequest.frame_);
                        }
                        onChanged();
                    }
                } else if (!paramPhotoFrameUploadRequest.frame_.isEmpty()) {
                    if (this.frameBuilder_.isEmpty()) {
                        this.frameBuilder_.dispose();
                        this.frameBuilder_ = null;
                        this.frame_ = paramPhotoFrameUploadRequest.frame_;
                        this.bitField0_ &= 0xFFFFFFFE;
                        this.frameBuilder_ = PhotoFrame.PhotoFrameUploadRequest.alwaysUseFieldBuilders ? getFrameFieldBuilder() : null;
                    } else {
                        this.frameBuilder_.addAllMessages(paramPhotoFrameUploadRequest.frame_);
                    }
                }
                mergeUnknownFields(paramPhotoFrameUploadRequest.unknownFields);
                onChanged();
                return this;
            }

            public Builder mergeFrom(CodedInputStream paramCodedInputStream, ExtensionRegistryLite paramExtensionRegistryLite)
                    throws IOException {
                PhotoFrame.PhotoFrameUploadRequest localPhotoFrameUploadRequest1 = null;
                PhotoFrame.PhotoFrameUploadRequest localPhotoFrameUploadRequest2;
                try {
                    localPhotoFrameUploadRequest2 = (PhotoFrame.PhotoFrameUploadRequest) PhotoFrame.PhotoFrameUploadRequest.PARSER.parsePartialFrom(paramCodedInputStream, paramExtensionRegistryLite);
                } catch (InvalidProtocolBufferException localInvalidProtocolBufferException) {
                    localPhotoFrameUploadRequest1 = (PhotoFrame.PhotoFrameUploadRequest) localInvalidProtocolBufferException.getUnfinishedMessage();
                    throw localInvalidProtocolBufferException.unwrapIOException();
                } finally {
                    if (localPhotoFrameUploadRequest1 != null) {
                        mergeFrom(localPhotoFrameUploadRequest1);
                    }
                }
                if (localPhotoFrameUploadRequest2 != null) {
                    mergeFrom(localPhotoFrameUploadRequest2);
                }
                return this;
            }

            public Builder mergeFrom(Message paramMessage) {
                if ((paramMessage instanceof PhotoFrame.PhotoFrameUploadRequest)) {
                    return mergeFrom((PhotoFrame.PhotoFrameUploadRequest) paramMessage);
                }
                super.mergeFrom(paramMessage);
                return this;
            }

            public final Builder mergeUnknownFields(UnknownFieldSet paramUnknownFieldSet) {
                return (Builder) super.mergeUnknownFields(paramUnknownFieldSet);
            }

            public Builder setField(Descriptors.FieldDescriptor paramFieldDescriptor, Object paramObject) {
                return (Builder) super.setField(paramFieldDescriptor, paramObject);
            }

            public Builder setRepeatedField(Descriptors.FieldDescriptor paramFieldDescriptor, int paramInt, Object paramObject) {
                return (Builder) super.setRepeatedField(paramFieldDescriptor, paramInt, paramObject);
            }

            public final Builder setUnknownFields(UnknownFieldSet paramUnknownFieldSet) {
                return (Builder) super.setUnknownFields(paramUnknownFieldSet);
            }
        }
    }

    public static final class PhotoUploadFrame
            extends GeneratedMessageV3
            implements PhotoFrame.PhotoUploadFrameOrBuilder {
        private static final PhotoUploadFrame DEFAULT_INSTANCE = new PhotoUploadFrame();
        public static final int IMAGE_DATA_FIELD_NUMBER = 1;
        public static final int TIME_OFFSET_FIELD_NUMBER = 2;
        private static final long serialVersionUID = 0L;
        private static final Parser<PhotoUploadFrame> PARSER = new AbstractParser() {
            public PhotoFrame.PhotoUploadFrame parsePartialFrom(CodedInputStream paramAnonymousCodedInputStream, ExtensionRegistryLite paramAnonymousExtensionRegistryLite)
                    throws InvalidProtocolBufferException {
                return new PhotoFrame.PhotoUploadFrame(paramAnonymousCodedInputStream, paramAnonymousExtensionRegistryLite);
            }
        };
        private ByteString imageData_;
        private byte memoizedIsInitialized = -1;
        private int timeOffset_;

        private PhotoUploadFrame(GeneratedMessageV3.Builder<?> paramBuilder) {
            super(paramBuilder);
        }

        private PhotoUploadFrame() {
            this.imageData_ = ByteString.EMPTY;
        }

        // Reads tagged fields from the wire until the end of the message
        private PhotoUploadFrame(CodedInputStream paramCodedInputStream, ExtensionRegistryLite paramExtensionRegistryLite)
                throws InvalidProtocolBufferException {
            this();
            if (paramExtensionRegistryLite == null) {
                throw null;
            }
            UnknownFieldSet.Builder localBuilder = UnknownFieldSet.newBuilder();
            int i = 0;
            try {
                while (i == 0) {
                    int k = paramCodedInputStream.readTag();
                    if (k == 0) {
                        i = 1;
                    } else if (k == 10) {
                        this.imageData_ = paramCodedInputStream.readBytes();
                    } else if (k == 16) {
                        this.timeOffset_ = paramCodedInputStream.readUInt32();
                    } else if (!parseUnknownField(paramCodedInputStream, localBuilder, paramExtensionRegistryLite, k)) {
                        i = 1;
                    }
                }
            } catch (InvalidProtocolBufferException localInvalidProtocolBufferException) {
                throw localInvalidProtocolBufferException.setUnfinishedMessage(this);
            } catch (IOException localIOException) {
                throw new InvalidProtocolBufferException(localIOException).setUnfinishedMessage(this);
            } finally {
                this.unknownFields = localBuilder.build();
                makeExtensionsImmutable();
            }
        }

        public static PhotoFrame.PhotoUploadFrame getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return PhotoFrame.photoUploadFrameDescriptor;
        }

        public static PhotoFrame.PhotoUploadFrame parseDelimitedFrom(InputStream paramInputStream)
                throws IOException {
            return (PhotoFrame.PhotoUploadFrame) GeneratedMessageV3.parseDelimitedWithIOException(PARSER, paramInputStream);
        }

        public static PhotoFrame.PhotoUploadFrame parseDelimitedFrom(InputStream paramInputStream, ExtensionRegistryLite paramExtensionRegistryLite)
                throws IOException {
            return (PhotoFrame.PhotoUploadFrame) GeneratedMessageV3.parseDelimitedWithIOException(PARSER, paramInputStream, paramExtensionRegistryLite);
        }

        public static PhotoFrame.PhotoUploadFrame parseFrom(ByteBuffer paramByteBuffer)
                throws InvalidProtocolBufferException {
            return (PhotoFrame.PhotoUploadFrame) PARSER.parseFrom(paramByteBuffer);
        }

        public static PhotoFrame.PhotoUploadFrame parseFrom(ByteBuffer paramByteBuffer, ExtensionRegistryLite paramExtensionRegistryLite)
                throws InvalidProtocolBufferException {
            return (PhotoFrame.PhotoUploadFrame) PARSER.parseFrom(paramByteBuffer, paramExtensionRegistryLite);
        }

        public static PhotoFrame.PhotoUploadFrame parseFrom(ByteString paramByteString)
                throws InvalidProtocolBufferException {
            return (PhotoFrame.PhotoUploadFrame) PARSER.parseFrom(paramByteString);
        }

        public static PhotoFrame.PhotoUploadFrame parseFrom(ByteString paramByteString, ExtensionRegistryLite paramExtensionRegistryLite)
                throws InvalidProtocolBufferException {
            return (PhotoFrame.PhotoUploadFrame) PARSER.parseFrom(paramByteString, paramExtensionRegistryLite);
        }

        public static PhotoFrame.PhotoUploadFrame parseFrom(CodedInputStream paramCodedInputStream)
                throws IOException {
            return (PhotoFrame.PhotoUploadFrame) GeneratedMessageV3.parseWithIOException(PARSER, paramCodedInputStream);
        }

        public static PhotoFrame.PhotoUploadFrame parseFrom(CodedInputStream paramCodedInputStream, ExtensionRegistryLite paramExtensionRegistryLite)
                throws IOException {
            return (PhotoFrame.PhotoUploadFrame) GeneratedMessageV3.parseWithIOException(PARSER, paramCodedInputStream, paramExtensionRegistryLite);
        }

        public static PhotoFrame.PhotoUploadFrame parseFrom(InputStream paramInputStream)
                throws IOException {
            return (PhotoFrame.PhotoUploadFrame) GeneratedMessageV3.parseWithIOException(PARSER, paramInputStream);
        }

        public static PhotoFrame.PhotoUploadFrame parseFrom(InputStream paramInputStream, ExtensionRegistryLite paramExtensionRegistryLite)
                throws IOException {
            return (PhotoFrame.PhotoUploadFrame) GeneratedMessageV3.parseWithIOException(PARSER, paramInputStream, paramExtensionRegistryLite);
        }

        public static PhotoFrame.PhotoUploadFrame parseFrom(byte[] paramArrayOfByte)
                throws InvalidProtocolBufferException {
            return (PhotoFrame.PhotoUploadFrame) PARSER.parseFrom(paramArrayOfByte);
        }

        public static PhotoFrame.PhotoUploadFrame parseFrom(byte[] paramArrayOfByte, ExtensionRegistryLite paramExtensionRegistryLite)
                throws InvalidProtocolBufferException {
            return (PhotoFrame.PhotoUploadFrame) PARSER.parseFrom(paramArrayOfByte, paramExtensionRegistryLite);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(PhotoFrame.PhotoUploadFrame paramPhotoUploadFrame) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(paramPhotoUploadFrame);
        }

        public static Parser<PhotoUploadFrame> parser() {
            return PARSER;
        }

        public boolean equals(Object paramObject) {
            if (paramObject == this) {
                return true;
            }
            if (!(paramObject instanceof PhotoFrame.PhotoUploadFrame)) {
                return super.equals(paramObject);
            }
            paramObject = (PhotoFrame.PhotoUploadFrame) paramObject;
            if (!getImageData().equals(((PhotoFrame.PhotoUploadFrame) paramObject).getImageData())) {
                return false;
            }
            if (getTimeOffset() != ((PhotoFrame.PhotoUploadFrame) paramObject).getTimeOffset()) {
                return false;
            }
            return this.unknownFields.equals(((PhotoFrame.PhotoUploadFrame) paramObject).unknownFields);
        }

        public PhotoFrame.PhotoUploadFrame getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public ByteString getImageData() {
            return this.imageData_;
        }

        public Parser<PhotoUploadFrame> getParserForType() {
            return PARSER;
        }

        public int getSerializedSize() {
            int i = this.memoizedSize;
            if (i != -1) {
                return i;
            }
            int j = 0;
            if (!this.imageData_.isEmpty()) {
                j = 0 + CodedOutputStream.computeBytesSize(1, this.imageData_);
            }
            i = j;
            if (this.timeOffset_ != 0) {
                i = j + CodedOutputStream.computeUInt32Size(2, this.timeOffset_);
            }
            i += this.unknownFields.getSerializedSize();
            this.memoizedSize = i;
            return i;
        }

        public int getTimeOffset() {
            return this.timeOffset_;
        }

        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        public int hashCode() {
            if (this.memoizedHashCode != 0) {
                return this.memoizedHashCode;
            }
            int i = (((((779 + getDescriptor().hashCode()) * 37 + 1) * 53 + getImageData().hashCode())
                    * 37 + 2) * 53 + getTimeOffset()) * 29 + this.unknownFields.hashCode();
            this.memoizedHashCode = i;
            return i;
        }

        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return PhotoFrame.photoUploadFrameFieldAccessorTable.ensureFieldAccessorsInitialized(PhotoFrame.PhotoUploadFrame.class, Builder.class);
        }

        public final boolean isInitialized() {
            int i = this.memoizedIsInitialized;
            if (i == 1) {
                return true;
            }
            if (i == 0) {
                return false;
            }
            this.memoizedIsInitialized = 1;
            return true;
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        protected Builder newBuilderForType(GeneratedMessageV3.BuilderParent paramBuilderParent) {
            return new Builder(paramBuilderParent);
        }

        protected Object newInstance(GeneratedMessageV3.UnusedPrivateParameter paramUnusedPrivateParameter) {
            return new PhotoUploadFrame();
        }

        public Builder toBuilder() {
            if (this == DEFAULT_INSTANCE) {
                return new Builder();
            }
            return new Builder().mergeFrom(this);
        }

        public void writeTo(CodedOutputStream paramCodedOutputStream)
                throws IOException {
            if (!this.imageData_.isEmpty()) {
                paramCodedOutputStream.writeBytes(1, this.imageData_);
            }
            int i = this.timeOffset_;
            if (i != 0) {
                paramCodedOutputStream.writeUInt32(2, i);
            }
            this.unknownFields.writeTo(paramCodedOutputStream);
        }

        public static final class Builder
                extends GeneratedMessageV3.Builder<Builder>
                implements PhotoFrame.PhotoUploadFrameOrBuilder {
            private ByteString imageData_ = ByteString.EMPTY;
            private int timeOffset_;

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(GeneratedMessageV3.BuilderParent paramBuilderParent) {
                super(paramBuilderParent);
                maybeForceBuilderInitialization();
            }

            protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return PhotoFrame.photoUploadFrameFieldAccessorTable.ensureFieldAccessorsInitialized(PhotoFrame.PhotoUploadFrame.class, Builder.class);
            }

            private void maybeForceBuilderInitialization() {
                boolean bool = PhotoFrame.PhotoUploadFrame.alwaysUseFieldBuilders;
            }

            public Builder addRepeatedField(Descriptors.FieldDescriptor paramFieldDescriptor, Object paramObject) {
                return (Builder) super.addRepeatedField(paramFieldDescriptor, paramObject);
            }

            public PhotoFrame.PhotoUploadFrame build() {
                PhotoFrame.PhotoUploadFrame localPhotoUploadFrame = buildPartial();
                if (localPhotoUploadFrame.isInitialized()) {
                    return localPhotoUploadFrame;
                }
                throw newUninitializedMessageException(localPhotoUploadFrame);
            }

            public PhotoFrame.PhotoUploadFrame buildPartial() {
                PhotoFrame.PhotoUploadFrame localPhotoUploadFrame = new PhotoFrame.PhotoUploadFrame(this);
                localPhotoUploadFrame.imageData_ = this.imageData_;
                localPhotoUploadFrame.timeOffset_ = this.timeOffset_;
                onBuilt();
                return localPhotoUploadFrame;
            }

            public Builder clear() {
                super.clear();
                this.imageData_ = ByteString.EMPTY;
                this.timeOffset_ = 0;
                return this;
            }

            public Builder clearField(Descriptors.FieldDescriptor paramFieldDescriptor) {
                return (Builder) super.clearField(paramFieldDescriptor);
            }

            public Builder clearOneof(Descriptors.OneofDescriptor paramOneofDescriptor) {
                return (Builder) super.clearOneof(paramOneofDescriptor);
            }

            public Builder clone() {
                return (Builder) super.clone();
            }

            public Descriptors.Descriptor getDescriptorForType() {
                return PhotoFrame.photoUploadFrameDescriptor;
            }

            public PhotoFrame.PhotoUploadFrame getDefaultInstanceForType() {
                return PhotoFrame.PhotoUploadFrame.getDefaultInstance();
            }

            public final boolean isInitialized() {
                return true;
            }

            public Builder mergeFrom(PhotoFrame.PhotoUploadFrame paramPhotoUploadFrame) {
                if (paramPhotoUploadFrame == PhotoFrame.PhotoUploadFrame.getDefaultInstance()) {
                    return this;
                }
                if (paramPhotoUploadFrame.getImageData() != ByteString.EMPTY) {
                    setImageData(paramPhotoUploadFrame.getImageData());
                }
                if (paramPhotoUploadFrame.getTimeOffset() != 0) {
                    setTimeOffset(paramPhotoUploadFrame.getTimeOffset());
                }
                mergeUnknownFields(paramPhotoUploadFrame.unknownFields);
                onChanged();
                return this;
            }

            public Builder mergeFrom(CodedInputStream paramCodedInputStream, ExtensionRegistryLite paramExtensionRegistryLite)
                    throws IOException {
                PhotoFrame.PhotoUploadFrame localPhotoUploadFrame1 = null;
                PhotoFrame.PhotoUploadFrame localPhotoUploadFrame2;
                try {
                    localPhotoUploadFrame2 = (PhotoFrame.PhotoUploadFrame) PhotoFrame.PhotoUploadFrame.PARSER.parsePartialFrom(paramCodedInputStream, paramExtensionRegistryLite);
                } catch (InvalidProtocolBufferException localInvalidProtocolBufferException) {
                    localPhotoUploadFrame1 = (PhotoFrame.PhotoUploadFrame) localInvalidProtocolBufferException.getUnfinishedMessage();
                    throw localInvalidProtocolBufferException.unwrapIOException();
                } finally {
                    if (localPhotoUploadFrame1 != null) {
                        mergeFrom(localPhotoUploadFrame1);
                    }
                }
                if (localPhotoUploadFrame2 != null) {
                    mergeFrom(localPhotoUploadFrame2);
                }
                return this;
            }

            public Builder mergeFrom(Message paramMessage) {
                if ((paramMessage instanceof PhotoFrame.PhotoUploadFrame)) {
                    return mergeFrom((PhotoFrame.PhotoUploadFrame) paramMessage);
                }
                super.mergeFrom(paramMessage);
                return this;
            }

            public final Builder mergeUnknownFields(UnknownFieldSet paramUnknownFieldSet) {
                return (Builder) super.mergeUnknownFields(paramUnknownFieldSet);
            }

            public Builder setField(Descriptors.FieldDescriptor paramFieldDescriptor, Object paramObject) {
                return (Builder) super.setField(paramFieldDescriptor, paramObject);
            }

            public Builder setImageData(ByteString paramByteString) {
                if (paramByteString == null) {
                    throw null;
                }
                this.imageData_ = paramByteString;
                onChanged();
                return this;
            }

            public Builder setRepeatedField(Descriptors.FieldDescriptor paramFieldDescriptor, int paramInt, Object paramObject) {
                return (Builder) super.setRepeatedField(paramFieldDescriptor, paramInt, paramObject);
            }

            public Builder setTimeOffset(int paramInt) {
                this.timeOffset_ = paramInt;
                onChanged();
                return this;
            }

            public final Builder setUnknownFields(UnknownFieldSet paramUnknownFieldSet) {
                return (Builder) super.setUnknownFields(paramUnknownFieldSet);
            }
        }
    }
}
