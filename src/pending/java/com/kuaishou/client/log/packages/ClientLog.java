package com.kuaishou.client.log.packages;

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
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;
import com.kuaishou.client.log.event.packages.ClientEvent;
import com.kuaishou.client.log.stat.packages.ClientStat;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ClientLog {
    // Serialized descriptor of kuaishou/log/client_log/client_log.proto
    private static Descriptors.FileDescriptor
            fileDescriptor = Descriptors.FileDescriptor
            .internalBuildGeneratedFileFrom(
                    new String[]{"\n(kuaishou/log/client_log/client_log.proto\u0012\u0013kuaishou.client.log\u001a+kuaishou/log/client_log/client_common.proto\u001a*kuaishou/log/client_log/client_event.proto\u001a)kuaishou/log/client_log/client_stat.proto\"\u00e3\u0002\n\u000bReportEvent\u0012\u0018\n\u0010client_timestamp\u0018\u0001 \u0001(\u0004\u0012\u001b\n\u0013client_increment_id\u0018\u0002 \u0001(\u0004\u0012\u0017\n\u000fserver_hostname\u0018\u0003 \u0001(\t\u0012\u0018\n\u0010server_timestamp\u0018\u0004 \u0001(\u0004\u0012:\n\u000ecommon_package\u0018\u0005 \u0001(\u000b2\".kuaishou.client.log.CommonPackage\u00128\n\revent_package\u0018\u0006 \u0001(\u000b2!.kuaishou.client.log.EventPackage\u00126\n\fstat_package\u0018\u0007 \u0001(\u000b2 .kuaishou.client.log.StatPackage\u0012\u0016\n\u000eexplore_locale\u0018\b \u0001(\t\u0012\u0012\n\nsession_id\u0018\t \u0001(\t\u0012\u0010\n\bevent_id\u0018\n \u0001(\t\"\u00ec\u0002\n\u000eRawReportEvent\u0012\u0018\n\u0010client_timestamp\u0018\u0001 \u0001(\u0004\u0012\u001b\n\u0013client_increment_id\u0018\u0002 \u0001(\u0004\u0012\u0017\n\u000fserver_hostname\u0018\u0003 \u0001(\t\u0012\u0018\n\u0010server_timestamp\u0018\u0004 \u0001(\u0004\u0012:\n\u000ecommon_package\u0018\u0005 \u0001(\u000b2\".kuaishou.client.log.CommonPackage\u0012;\n\revent_package\u0018\u0006 \u0001(\u000b2$.kuaishou.client.log.RawEventPackage\u00129\n\fstat_package\u0018\u0007 \u0001(\u000b2#.kuaishou.client.log.RawStatPackage\u0012\u0016\n\u000eexplore_locale\u0018\b \u0001(\t\u0012\u0012\n\nsession_id\u0018\t \u0001(\t\u0012\u0010\n\bevent_id\u0018\n \u0001(\t\"C\n\u0010BatchReportEvent\u0012/\n\u0005event\u0018\u0001 \u0003(\u000b2 .kuaishou.client.log.ReportEvent\"I\n\u0013RawBatchReportEvent\u00122\n\u0005event\u0018\u0001 \u0003(\u000b2#.kuaishou.client.log.RawReportEventB(\n com.kuaishou.client.log.packages\u00a2\u0002\u0003KSUb\u0006proto3"},
                    new Descriptors.FileDescriptor[]{ClientCommon.getFileDescriptor(), ClientEvent.getFileDescriptor(),
                    ClientStat.getFileDescriptor()});

    public static Descriptors.FileDescriptor getFileDescriptor() {
        return fileDescriptor;
    }

    /**
     * Protobuf type {@code kuaishou.client.log.ReportEvent}
     */
    public static final class ReportEvent extends
            GeneratedMessageV3 implements ReportEventOrBuilder {
        private static final long serialVersionUID = 0L;

        private ReportEvent(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        private ReportEvent() {
            serverHostname_ = "";
            exploreLocale_ = "";
            sessionId_ = "";
            eventId_ = "";
        }

        @Override
        protected Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
            return new ReportEvent();
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return unknownFields;
        }

        private ReportEvent(CodedInputStream input,
                            ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            this();
            if (extensionRegistry == null) {
                throw new NullPointerException();
            }
            UnknownFieldSet.Builder unknownFields =
                    UnknownFieldSet.newBuilder();
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        default: {
                            if (!parseUnknownField(input, unknownFields,
                                    extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                        case 8: {
                            clientTimestamp_ = input.readUInt64();
                            break;
                        }
                        case 16: {
                            clientIncrementId_ = input.readUInt64();
                            break;
                        }
                        case 26: {
                            String s = input.readStringRequireUtf8();

                            serverHostname_ = s;
                            break;
                        }
                        case 32: {
                            serverTimestamp_ = input.readUInt64();
                            break;
                        }
                        case 42: {
                            ClientCommon.CommonPackage.CommonPackageBuilder subBuilder = null;
                            if (commonPackage_ != null) {
                                subBuilder = commonPackage_.toBuilder();
                            }
                            commonPackage_ = input.readMessage(ClientCommon.CommonPackage.parser(), extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeCommonPackage(commonPackage_);
                                commonPackage_ = subBuilder.buildPartial();
                            }
                            break;
                        }
                        case 50: {
                            ClientEvent.EventPackage.Builder subBuilder = null;
                            if (eventPackage_ != null) {
                                subBuilder = eventPackage_.toBuilder();
                            }
                            eventPackage_ = input.readMessage(ClientEvent.EventPackage.parser(), extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeEventPackage(eventPackage_);
                                eventPackage_ = subBuilder.buildPartial();
                            }
                            break;
                        }
                        case 58: {
                            ClientStat.StatPackage.Builder subBuilder = null;
                            if (statPackage_ != null) {
                                subBuilder = statPackage_.toBuilder();
                            }
                            statPackage_ = input.readMessage(ClientStat.StatPackage.parser(), extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeStatPackage(statPackage_);
                                statPackage_ = subBuilder.buildPartial();
                            }
                            break;
                        }
                        case 66: {
                            String s = input.readStringRequireUtf8();

                            exploreLocale_ = s;
                            break;
                        }
                        case 74: {
                            String s = input.readStringRequireUtf8();

                            sessionId_ = s;
                            break;
                        }
                        case 82: {
                            String s = input.readStringRequireUtf8();

                            eventId_ = s;
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(
                        e).setUnfinishedMessage(this);
            } finally {
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }

        public static final Descriptors.Descriptor
        getDescriptor() {
            return reportEventDescriptor;
        }

        @Override
        protected GeneratedMessageV3.FieldAccessorTable
        internalGetFieldAccessorTable() {
            return reportEventFieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            ReportEvent.class, Builder.class);
        }

        public static final int CLIENT_TIMESTAMP_FIELD_NUMBER = 1;
        private long clientTimestamp_;

        /**
         * <code>uint64 client_timestamp = 1;</code>
         */
        public long getClientTimestamp() {
            return clientTimestamp_;
        }

        public static final int CLIENT_INCREMENT_ID_FIELD_NUMBER = 2;
        private long clientIncrementId_;

        /**
         * <code>uint64 client_increment_id = 2;</code>
         */
        public long getClientIncrementId() {
            return clientIncrementId_;
        }

        public static final int SERVER_HOSTNAME_FIELD_NUMBER = 3;
        private volatile Object serverHostname_;

        /**
         * <code>string server_hostname = 3;</code>
         */
        public String getServerHostname() {
            Object ref = serverHostname_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                serverHostname_ = s;
                return s;
            }
        }

        /**
         * <code>string server_hostname = 3;</code>
         */
        public ByteString
        getServerHostnameBytes() {
            Object ref = serverHostname_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                serverHostname_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public static final int SERVER_TIMESTAMP_FIELD_NUMBER = 4;
        private long serverTimestamp_;

        /**
         * <code>uint64 server_timestamp = 4;</code>
         */
        public long getServerTimestamp() {
            return serverTimestamp_;
        }

        public static final int COMMON_PACKAGE_FIELD_NUMBER = 5;
        private ClientCommon.CommonPackage commonPackage_;

        /**
         * <code>.kuaishou.client.log.CommonPackage common_package = 5;</code>
         */
        public boolean hasCommonPackage() {
            return commonPackage_ != null;
        }

        /**
         * <code>.kuaishou.client.log.CommonPackage common_package = 5;</code>
         */
        public ClientCommon.CommonPackage getCommonPackage() {
            return commonPackage_ == null ? ClientCommon.CommonPackage
                    .getDefaultInstance() : commonPackage_;
        }

        /**
         * <code>.kuaishou.client.log.CommonPackage common_package = 5;</code>
         */
        public ClientCommon.CommonPackageOrBuilder
        getCommonPackageOrBuilder() {
            return getCommonPackage();
        }

        public static final int EVENT_PACKAGE_FIELD_NUMBER = 6;
        private ClientEvent.EventPackage eventPackage_;

        /**
         * <code>.kuaishou.client.log.EventPackage event_package = 6;</code>
         */
        public boolean hasEventPackage() {
            return eventPackage_ != null;
        }

        /**
         * <code>.kuaishou.client.log.EventPackage event_package = 6;</code>
         */
        public ClientEvent.EventPackage getEventPackage() {
            return eventPackage_ == null ? ClientEvent.EventPackage.getDefaultInstance() : eventPackage_;
        }

        /**
         * <code>.kuaishou.client.log.EventPackage event_package = 6;</code>
         */
        public ClientEvent.EventPackageOrBuilder
        getEventPackageOrBuilder() {
            return getEventPackage();
        }

        public static final int STAT_PACKAGE_FIELD_NUMBER = 7;
        private ClientStat.StatPackage statPackage_;

        /**
         * <code>.kuaishou.client.log.StatPackage stat_package = 7;</code>
         */
        public boolean hasStatPackage() {
            return statPackage_ != null;
        }

        /**
         * <code>.kuaishou.client.log.StatPackage stat_package = 7;</code>
         */
        public ClientStat.StatPackage getStatPackage() {
            return statPackage_ == null ? ClientStat.StatPackage.getDefaultInstance() : statPackage_;
        }

        /**
         * <code>.kuaishou.client.log.StatPackage stat_package = 7;</code>
         */
        public ClientStat.StatPackageOrBuilder
        getStatPackageOrBuilder() {
            return getStatPackage();
        }

        public static final int EXPLORE_LOCALE_FIELD_NUMBER = 8;
        private volatile Object exploreLocale_;

        /**
         * <code>string explore_locale = 8;</code>
         */
        public String getExploreLocale() {
            Object ref = exploreLocale_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                exploreLocale_ = s;
                return s;
            }
        }

        /**
         * <code>string explore_locale = 8;</code>
         */
        public ByteString
        getExploreLocaleBytes() {
            Object ref = exploreLocale_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                exploreLocale_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public static final int SESSION_ID_FIELD_NUMBER = 9;
        private volatile Object sessionId_;

        /**
         * <code>string session_id = 9;</code>
         */
        public String getSessionId() {
            Object ref = sessionId_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                sessionId_ = s;
                return s;
            }
        }

        /**
         * <code>string session_id = 9;</code>
         */
        public ByteString
        getSessionIdBytes() {
            Object ref = sessionId_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                sessionId_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public static final int EVENT_ID_FIELD_NUMBER = 10;
        private volatile Object eventId_;

        /**
         * <code>string event_id = 10;</code>
         */
        public String getEventId() {
            Object ref = eventId_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                eventId_ = s;
                return s;
            }
        }

        /**
         * <code>string event_id = 10;</code>
         */
        public ByteString
        getEventIdBytes() {
            Object ref = eventId_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                eventId_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        private byte memoizedIsInitialized = -1;

        @Override
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) return true;
            if (isInitialized == 0) return false;

            memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            if (clientTimestamp_ != 0L) {
                output.writeUInt64(1, clientTimestamp_);
            }
            if (clientIncrementId_ != 0L) {
                output.writeUInt64(2, clientIncrementId_);
            }
            if (!getServerHostnameBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 3, serverHostname_);
            }
            if (serverTimestamp_ != 0L) {
                output.writeUInt64(4, serverTimestamp_);
            }
            if (commonPackage_ != null) {
                output.writeMessage(5, getCommonPackage());
            }
            if (eventPackage_ != null) {
                output.writeMessage(6, getEventPackage());
            }
            if (statPackage_ != null) {
                output.writeMessage(7, getStatPackage());
            }
            if (!getExploreLocaleBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 8, exploreLocale_);
            }
            if (!getSessionIdBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 9, sessionId_);
            }
            if (!getEventIdBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 10, eventId_);
            }
            unknownFields.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            int size = memoizedSize;
            if (size != -1) return size;

            size = 0;
            if (clientTimestamp_ != 0L) {
                size += CodedOutputStream
                        .computeUInt64Size(1, clientTimestamp_);
            }
            if (clientIncrementId_ != 0L) {
                size += CodedOutputStream
                        .computeUInt64Size(2, clientIncrementId_);
            }
            if (!getServerHostnameBytes().isEmpty()) {
                size += GeneratedMessageV3.computeStringSize(3, serverHostname_);
            }
            if (serverTimestamp_ != 0L) {
                size += CodedOutputStream
                        .computeUInt64Size(4, serverTimestamp_);
            }
            if (commonPackage_ != null) {
                size += CodedOutputStream
                        .computeMessageSize(5, getCommonPackage());
            }
            if (eventPackage_ != null) {
                size += CodedOutputStream
                        .computeMessageSize(6, getEventPackage());
            }
            if (statPackage_ != null) {
                size += CodedOutputStream
                        .computeMessageSize(7, getStatPackage());
            }
            if (!getExploreLocaleBytes().isEmpty()) {
                size += GeneratedMessageV3.computeStringSize(8, exploreLocale_);
            }
            if (!getSessionIdBytes().isEmpty()) {
                size += GeneratedMessageV3.computeStringSize(9, sessionId_);
            }
            if (!getEventIdBytes().isEmpty()) {
                size += GeneratedMessageV3.computeStringSize(10, eventId_);
            }
            size += unknownFields.getSerializedSize();
            memoizedSize = size;
            return size;
        }

        @Override
        public boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof ReportEvent)) {
                return super.equals(obj);
            }
            ReportEvent other = (ReportEvent) obj;

            if (getClientTimestamp()
                    != other.getClientTimestamp()) return false;
            if (getClientIncrementId()
                    != other.getClientIncrementId()) return false;
            if (!getServerHostname()
                    .equals(other.getServerHostname())) return false;
            if (getServerTimestamp()
                    != other.getServerTimestamp()) return false;
            if (hasCommonPackage() != other.hasCommonPackage()) return false;
            if (hasCommonPackage()) {
                if (!getCommonPackage()
                        .equals(other.getCommonPackage())) return false;
            }
            if (hasEventPackage() != other.hasEventPackage()) return false;
            if (hasEventPackage()) {
                if (!getEventPackage()
                        .equals(other.getEventPackage())) return false;
            }
            if (hasStatPackage() != other.hasStatPackage()) return false;
            if (hasStatPackage()) {
                if (!getStatPackage()
                        .equals(other.getStatPackage())) return false;
            }
            if (!getExploreLocale()
                    .equals(other.getExploreLocale())) return false;
            if (!getSessionId()
                    .equals(other.getSessionId())) return false;
            if (!getEventId()
                    .equals(other.getEventId())) return false;
            if (!unknownFields.equals(other.unknownFields)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            if (memoizedHashCode != 0) {
                return memoizedHashCode;
            }
            int hash = 41;
            hash = (19 * hash) + getDescriptor().hashCode();
            hash = (37 * hash) + CLIENT_TIMESTAMP_FIELD_NUMBER;
            hash = (53 * hash) + Internal.hashLong(
                    getClientTimestamp());
            hash = (37 * hash) + CLIENT_INCREMENT_ID_FIELD_NUMBER;
            hash = (53 * hash) + Internal.hashLong(
                    getClientIncrementId());
            hash = (37 * hash) + SERVER_HOSTNAME_FIELD_NUMBER;
            hash = (53 * hash) + getServerHostname().hashCode();
            hash = (37 * hash) + SERVER_TIMESTAMP_FIELD_NUMBER;
            hash = (53 * hash) + Internal.hashLong(
                    getServerTimestamp());
            if (hasCommonPackage()) {
                hash = (37 * hash) + COMMON_PACKAGE_FIELD_NUMBER;
                hash = (53 * hash) + getCommonPackage().hashCode();
            }
            if (hasEventPackage()) {
                hash = (37 * hash) + EVENT_PACKAGE_FIELD_NUMBER;
                hash = (53 * hash) + getEventPackage().hashCode();
            }
            if (hasStatPackage()) {
                hash = (37 * hash) + STAT_PACKAGE_FIELD_NUMBER;
                hash = (53 * hash) + getStatPackage().hashCode();
            }
            hash = (37 * hash) + EXPLORE_LOCALE_FIELD_NUMBER;
            hash = (53 * hash) + getExploreLocale().hashCode();
            hash = (37 * hash) + SESSION_ID_FIELD_NUMBER;
            hash = (53 * hash) + getSessionId().hashCode();
            hash = (37 * hash) + EVENT_ID_FIELD_NUMBER;
            hash = (53 * hash) + getEventId().hashCode();
            hash = (29 * hash) + unknownFields.hashCode();
            memoizedHashCode = hash;
            return hash;
        }

        public static ReportEvent parseFrom(
                ByteBuffer data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static ReportEvent parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static ReportEvent parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static ReportEvent parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static ReportEvent parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static ReportEvent parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static ReportEvent parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input);
        }

        public static ReportEvent parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static ReportEvent parseDelimitedFrom(InputStream input)
                throws IOException {
            return GeneratedMessageV3
                    .parseDelimitedWithIOException(PARSER, input);
        }

        public static ReportEvent parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3
                    .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static ReportEvent parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input);
        }

        public static ReportEvent parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input, extensionRegistry);
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(
                ReportEvent prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeEvent(prototype);
        }

        @Override
        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE
                    ? new Builder() : new Builder().mergeEvent(this);
        }

        @Override
        protected Builder newBuilderForType(
                GeneratedMessageV3.BuilderParent parent) {
            Builder builder = new Builder(parent);
            return builder;
        }

        /**
         * Protobuf type {@code kuaishou.client.log.ReportEvent}
         */
        public static final class Builder extends
                GeneratedMessageV3.Builder<Builder> implements
                ReportEventOrBuilder {
            @Override
            protected GeneratedMessageV3.FieldAccessorTable
            internalGetFieldAccessorTable() {
                return reportEventFieldAccessorTable
                        .ensureFieldAccessorsInitialized(
                                ReportEvent.class, Builder.class);
            }

            // Construct using com.kuaishou.client.log.packages.ClientLog.ReportEvent.newBuilder()
            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(
                    GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (GeneratedMessageV3
                        .alwaysUseFieldBuilders) {
                }
            }

            @Override
            public Builder clear() {
                super.clear();
                clientTimestamp_ = 0L;

                clientIncrementId_ = 0L;

                serverHostname_ = "";

                serverTimestamp_ = 0L;

                if (commonPackageBuilder_ == null) {
                    commonPackage_ = null;
                } else {
                    commonPackage_ = null;
                    commonPackageBuilder_ = null;
                }
                if (eventPackageBuilder_ == null) {
                    eventPackage_ = null;
                } else {
                    eventPackage_ = null;
                    eventPackageBuilder_ = null;
                }
                if (statPackageBuilder_ == null) {
                    statPackage_ = null;
                } else {
                    statPackage_ = null;
                    statPackageBuilder_ = null;
                }
                exploreLocale_ = "";

                sessionId_ = "";

                eventId_ = "";

                return this;
            }

            @Override
            public Descriptors.Descriptor
            getDescriptorForType() {
                return reportEventDescriptor;
            }

            @Override
            public ReportEvent
            getDefaultInstanceForType() {
                return ReportEvent.getDefaultInstance();
            }

            @Override
            public ReportEvent build() {
                ReportEvent result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public ReportEvent buildPartial() {
                ReportEvent result = new ReportEvent(this);
                result.clientTimestamp_ = clientTimestamp_;
                result.clientIncrementId_ = clientIncrementId_;
                result.serverHostname_ = serverHostname_;
                result.serverTimestamp_ = serverTimestamp_;
                if (commonPackageBuilder_ == null) {
                    result.commonPackage_ = commonPackage_;
                } else {
                    result.commonPackage_ = commonPackageBuilder_.build();
                }
                if (eventPackageBuilder_ == null) {
                    result.eventPackage_ = eventPackage_;
                } else {
                    result.eventPackage_ = eventPackageBuilder_.build();
                }
                if (statPackageBuilder_ == null) {
                    result.statPackage_ = statPackage_;
                } else {
                    result.statPackage_ = statPackageBuilder_.build();
                }
                result.exploreLocale_ = exploreLocale_;
                result.sessionId_ = sessionId_;
                result.eventId_ = eventId_;
                onBuilt();
                return result;
            }

            @Override
            public Builder clone() {
                return super.clone();
            }

            @Override
            public Builder setField(
                    Descriptors.FieldDescriptor field,
                    Object value) {
                return super.setField(field, value);
            }

            @Override
            public Builder clearField(
                    Descriptors.FieldDescriptor field) {
                return super.clearField(field);
            }

            @Override
            public Builder clearOneof(
                    Descriptors.OneofDescriptor oneof) {
                return super.clearOneof(oneof);
            }

            @Override
            public Builder setRepeatedField(
                    Descriptors.FieldDescriptor field,
                    int index, Object value) {
                return super.setRepeatedField(field, index, value);
            }

            @Override
            public Builder addRepeatedField(
                    Descriptors.FieldDescriptor field,
                    Object value) {
                return super.addRepeatedField(field, value);
            }

            @Override
            public Builder mergeFrom(Message other) {
                if (other instanceof ReportEvent) {
                    return mergeEvent((ReportEvent) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            public Builder mergeEvent(ReportEvent other) {
                if (other == ReportEvent.getDefaultInstance())
                    return this;
                if (other.getClientTimestamp() != 0L) {
                    setClientTimestamp(other.getClientTimestamp());
                }
                if (other.getClientIncrementId() != 0L) {
                    setClientIncrementId(other.getClientIncrementId());
                }
                if (!other.getServerHostname().isEmpty()) {
                    serverHostname_ = other.serverHostname_;
                    onChanged();
                }
                if (other.getServerTimestamp() != 0L) {
                    setServerTimestamp(other.getServerTimestamp());
                }
                if (other.hasCommonPackage()) {
                    mergeCommonPackage(other.getCommonPackage());
                }
                if (other.hasEventPackage()) {
                    mergeEventPackage(other.getEventPackage());
                }
                if (other.hasStatPackage()) {
                    mergeStatPackage(other.getStatPackage());
                }
                if (!other.getExploreLocale().isEmpty()) {
                    exploreLocale_ = other.exploreLocale_;
                    onChanged();
                }
                if (!other.getSessionId().isEmpty()) {
                    sessionId_ = other.sessionId_;
                    onChanged();
                }
                if (!other.getEventId().isEmpty()) {
                    eventId_ = other.eventId_;
                    onChanged();
                }
                this.mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            @Override
            public Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                ReportEvent parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (ReportEvent) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        mergeEvent(parsedMessage);
                    }
                }
                return this;
            }

            private long clientTimestamp_;

            public Builder setClientTimestamp(long value) {
                clientTimestamp_ = value;
                onChanged();
                return this;
            }

            private long clientIncrementId_;

            public Builder setClientIncrementId(long value) {
                clientIncrementId_ = value;
                onChanged();
                return this;
            }

            private Object serverHostname_ = "";

            private long serverTimestamp_;

            public Builder setServerTimestamp(long value) {
                serverTimestamp_ = value;
                onChanged();
                return this;
            }

            private ClientCommon.CommonPackage commonPackage_;
            private SingleFieldBuilderV3<
                    ClientCommon.CommonPackage, ClientCommon.CommonPackage.CommonPackageBuilder, ClientCommon.CommonPackageOrBuilder> commonPackageBuilder_;

            public Builder mergeCommonPackage(ClientCommon.CommonPackage value) {
                if (commonPackageBuilder_ == null) {
                    if (commonPackage_ != null) {
                        commonPackage_ = ClientCommon.CommonPackage.newBuilder(commonPackage_).mergeCommonPackage(value).buildPartial();
                    } else {
                        commonPackage_ = value;
                    }
                    onChanged();
                } else {
                    commonPackageBuilder_.mergeFrom(value);
                }

                return this;
            }

            private ClientEvent.EventPackage eventPackage_;
            private SingleFieldBuilderV3<
                    ClientEvent.EventPackage, ClientEvent.EventPackage.Builder, ClientEvent.EventPackageOrBuilder> eventPackageBuilder_;

            public Builder mergeEventPackage(ClientEvent.EventPackage value) {
                if (eventPackageBuilder_ == null) {
                    if (eventPackage_ != null) {
                        eventPackage_ = ClientEvent.EventPackage.newBuilder(eventPackage_).mergeEventPackage(value).buildPartial();
                    } else {
                        eventPackage_ = value;
                    }
                    onChanged();
                } else {
                    eventPackageBuilder_.mergeFrom(value);
                }

                return this;
            }

            private ClientStat.StatPackage statPackage_;
            private SingleFieldBuilderV3<
                    ClientStat.StatPackage, ClientStat.StatPackage.Builder, ClientStat.StatPackageOrBuilder> statPackageBuilder_;

            public Builder mergeStatPackage(ClientStat.StatPackage value) {
                if (statPackageBuilder_ == null) {
                    if (statPackage_ != null) {
                        statPackage_ = ClientStat.StatPackage.newBuilder(statPackage_).mergeStatPackage(value).buildPartial();
                    } else {
                        statPackage_ = value;
                    }
                    onChanged();
                } else {
                    statPackageBuilder_.mergeFrom(value);
                }

                return this;
            }

            private Object exploreLocale_ = "";

            private Object sessionId_ = "";

            private Object eventId_ = "";

            @Override
            public final Builder setUnknownFields(
                    final UnknownFieldSet unknownFields) {
                return super.setUnknownFields(unknownFields);
            }

            @Override
            public final Builder mergeUnknownFields(
                    final UnknownFieldSet unknownFields) {
                return super.mergeUnknownFields(unknownFields);
            }
        }

        private static final ReportEvent DEFAULT_INSTANCE;

        static {
            DEFAULT_INSTANCE = new ReportEvent();
        }

        public static ReportEvent getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static final Parser<ReportEvent>
                PARSER = new AbstractParser<ReportEvent>() {
            @Override
            public ReportEvent parsePartialFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new ReportEvent(input, extensionRegistry);
            }
        };

        public static Parser<ReportEvent> parser() {
            return PARSER;
        }

        @Override
        public Parser<ReportEvent> getParserForType() {
            return PARSER;
        }

        @Override
        public ReportEvent getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

    }

    public interface ReportEventOrBuilder extends
            MessageOrBuilder {
    }

    /**
     * Protobuf type {@code kuaishou.client.log.RawBatchReportEvent}
     */
    public static final class RawBatchReportEvent extends
            GeneratedMessageV3 implements RawBatchReportEventOrBuilder {
        private static final long serialVersionUID = 0L;

        private RawBatchReportEvent(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        private RawBatchReportEvent() {
            event_ = Collections.emptyList();
        }

        @Override
        protected Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
            return new RawBatchReportEvent();
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        private RawBatchReportEvent(CodedInputStream input,
                                    ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            this();
            if (extensionRegistry == null) {
                throw new NullPointerException();
            }
            int mutable_bitField0_ = 0;
            UnknownFieldSet.Builder unknownFields =
                    UnknownFieldSet.newBuilder();
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        default: {
                            if (!parseUnknownField(input, unknownFields,
                                    extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                        case 10: {
                            if (!((mutable_bitField0_ & 0x00000001) != 0)) {
                                event_ = new ArrayList<RawReportEvent>();
                                mutable_bitField0_ |= 0x00000001;
                            }
                            event_.add(
                                    input.readMessage(RawReportEvent.parser(), extensionRegistry));
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(
                        e).setUnfinishedMessage(this);
            } finally {
                if (((mutable_bitField0_ & 0x00000001) != 0)) {
                    event_ = Collections.unmodifiableList(event_);
                }
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }

        public static final Descriptors.Descriptor
        getDescriptor() {
            return rawBatchReportEventDescriptor;
        }

        @Override
        protected GeneratedMessageV3.FieldAccessorTable
        internalGetFieldAccessorTable() {
            return rawBatchReportEventFieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            RawBatchReportEvent.class, Builder.class);
        }

        public static final int EVENT_FIELD_NUMBER = 1;
        private List<RawReportEvent> event_;

        /**
         * <code>repeated .kuaishou.client.log.RawReportEvent event = 1;</code>
         */
        public List<RawReportEvent> getEventList() {
            return event_;
        }

        /**
         * <code>repeated .kuaishou.client.log.RawReportEvent event = 1;</code>
         */
        public List<? extends RawReportEventOrBuilder>
        getEventOrBuilderList() {
            return event_;
        }

        /**
         * <code>repeated .kuaishou.client.log.RawReportEvent event = 1;</code>
         */
        public int getEventCount() {
            return event_.size();
        }

        /**
         * <code>repeated .kuaishou.client.log.RawReportEvent event = 1;</code>
         */
        public RawReportEvent getEvent(int index) {
            return event_.get(index);
        }

        /**
         * <code>repeated .kuaishou.client.log.RawReportEvent event = 1;</code>
         */
        public RawReportEventOrBuilder getEventOrBuilder(
                int index) {
            return event_.get(index);
        }

        private byte memoizedIsInitialized = -1;

        @Override
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) return true;
            if (isInitialized == 0) return false;

            memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            for (int i = 0; i < event_.size(); i++) {
                output.writeMessage(1, event_.get(i));
            }
            unknownFields.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            int size = memoizedSize;
            if (size != -1) return size;

            size = 0;
            for (int i = 0; i < event_.size(); i++) {
                size += CodedOutputStream
                        .computeMessageSize(1, event_.get(i));
            }
            size += unknownFields.getSerializedSize();
            memoizedSize = size;
            return size;
        }

        @Override
        public boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof RawBatchReportEvent)) {
                return super.equals(obj);
            }
            RawBatchReportEvent other = (RawBatchReportEvent) obj;

            if (!getEventList()
                    .equals(other.getEventList())) return false;
            if (!unknownFields.equals(other.unknownFields)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            if (memoizedHashCode != 0) {
                return memoizedHashCode;
            }
            int hash = 41;
            hash = (19 * hash) + getDescriptor().hashCode();
            if (getEventCount() > 0) {
                hash = (37 * hash) + EVENT_FIELD_NUMBER;
                hash = (53 * hash) + getEventList().hashCode();
            }
            hash = (29 * hash) + unknownFields.hashCode();
            memoizedHashCode = hash;
            return hash;
        }

        public static RawBatchReportEvent parseFrom(
                ByteBuffer data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static RawBatchReportEvent parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static RawBatchReportEvent parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static RawBatchReportEvent parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static RawBatchReportEvent parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static RawBatchReportEvent parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static RawBatchReportEvent parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input);
        }

        public static RawBatchReportEvent parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static RawBatchReportEvent parseDelimitedFrom(InputStream input)
                throws IOException {
            return GeneratedMessageV3
                    .parseDelimitedWithIOException(PARSER, input);
        }

        public static RawBatchReportEvent parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3
                    .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static RawBatchReportEvent parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input);
        }

        public static RawBatchReportEvent parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input, extensionRegistry);
        }

        @Override
        public Builder newBuilderForType() { return newBuilder(); }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(RawBatchReportEvent prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeEvent(prototype);
        }

        @Override
        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE
                    ? new Builder() : new Builder().mergeEvent(this);
        }

        @Override
        protected Builder newBuilderForType(
                GeneratedMessageV3.BuilderParent parent) {
            Builder builder = new Builder(parent);
            return builder;
        }

        /**
         * Protobuf type {@code kuaishou.client.log.RawBatchReportEvent}
         */
        public static final class Builder extends
                GeneratedMessageV3.Builder<Builder> implements
                RawBatchReportEventOrBuilder {
            @Override
            protected GeneratedMessageV3.FieldAccessorTable
            internalGetFieldAccessorTable() {
                return rawBatchReportEventFieldAccessorTable
                        .ensureFieldAccessorsInitialized(
                                RawBatchReportEvent.class, Builder.class);
            }

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(
                    GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (GeneratedMessageV3
                        .alwaysUseFieldBuilders) {
                    getEventFieldBuilder();
                }
            }

            @Override
            public Builder clear() {
                super.clear();
                if (eventBuilder_ == null) {
                    event_ = Collections.emptyList();
                    bitField0_ = (bitField0_ & ~0x00000001);
                } else {
                    eventBuilder_.clear();
                }
                return this;
            }

            @Override
            public Descriptors.Descriptor
            getDescriptorForType() {
                return rawBatchReportEventDescriptor;
            }

            @Override
            public RawBatchReportEvent
            getDefaultInstanceForType() {
                return RawBatchReportEvent.getDefaultInstance();
            }

            @Override
            public RawBatchReportEvent build() {
                RawBatchReportEvent result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public RawBatchReportEvent buildPartial() {
                RawBatchReportEvent result = new RawBatchReportEvent(this);
                int from_bitField0_ = bitField0_;
                if (eventBuilder_ == null) {
                    if (((from_bitField0_ & 0x00000001) != 0)) {
                        event_ = Collections.unmodifiableList(event_);
                        bitField0_ = (bitField0_ & ~0x00000001);
                    }
                    result.event_ = event_;
                } else {
                    result.event_ = eventBuilder_.build();
                }
                onBuilt();
                return result;
            }

            @Override
            public Builder clone() {
                return super.clone();
            }

            @Override
            public Builder setField(
                    Descriptors.FieldDescriptor field,
                    Object value) {
                return super.setField(field, value);
            }

            @Override
            public Builder clearField(
                    Descriptors.FieldDescriptor field) {
                return super.clearField(field);
            }

            @Override
            public Builder clearOneof(
                    Descriptors.OneofDescriptor oneof) {
                return super.clearOneof(oneof);
            }

            @Override
            public Builder setRepeatedField(
                    Descriptors.FieldDescriptor field,
                    int index, Object value) {
                return super.setRepeatedField(field, index, value);
            }

            @Override
            public Builder addRepeatedField(
                    Descriptors.FieldDescriptor field,
                    Object value) {
                return super.addRepeatedField(field, value);
            }

            @Override
            public Builder mergeFrom(Message other) {
                if (other instanceof RawBatchReportEvent) {
                    return mergeEvent((RawBatchReportEvent) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            public Builder mergeEvent(RawBatchReportEvent other) {
                if (other == RawBatchReportEvent.getDefaultInstance()) return this;
                if (eventBuilder_ == null) {
                    if (!other.event_.isEmpty()) {
                        if (event_.isEmpty()) {
                            event_ = other.event_;
                            bitField0_ = (bitField0_ & ~0x00000001);
                        } else {
                            ensureEventIsMutable();
                            event_.addAll(other.event_);
                        }
                        onChanged();
                    }
                } else {
                    if (!other.event_.isEmpty()) {
                        if (eventBuilder_.isEmpty()) {
                            eventBuilder_.dispose();
                            eventBuilder_ = null;
                            event_ = other.event_;
                            bitField0_ = (bitField0_ & ~0x00000001);
                            eventBuilder_ =
                                    GeneratedMessageV3.alwaysUseFieldBuilders ?
                                            getEventFieldBuilder() : null;
                        } else {
                            eventBuilder_.addAllMessages(other.event_);
                        }
                    }
                }
                this.mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            @Override
            public Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                RawBatchReportEvent parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (RawBatchReportEvent) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        mergeEvent(parsedMessage);
                    }
                }
                return this;
            }

            private int bitField0_;

            private List<RawReportEvent> event_ =
                    Collections.emptyList();

            private void ensureEventIsMutable() {
                if (!((bitField0_ & 0x00000001) != 0)) {
                    event_ = new ArrayList<RawReportEvent>(event_);
                    bitField0_ |= 0x00000001;
                }
            }

            private RepeatedFieldBuilderV3<
                    RawReportEvent, RawReportEvent.Builder, RawReportEventOrBuilder> eventBuilder_;

            private RepeatedFieldBuilderV3<
                    RawReportEvent, RawReportEvent.Builder, RawReportEventOrBuilder>
            getEventFieldBuilder() {
                if (eventBuilder_ == null) {
                    eventBuilder_ = new RepeatedFieldBuilderV3<
                            RawReportEvent, RawReportEvent.Builder, RawReportEventOrBuilder>(
                            event_,
                            ((bitField0_ & 0x00000001) != 0),
                            getParentForChildren(),
                            isClean());
                    event_ = null;
                }
                return eventBuilder_;
            }

            @Override
            public final Builder setUnknownFields(
                    final UnknownFieldSet unknownFields) {
                return super.setUnknownFields(unknownFields);
            }

            @Override
            public final Builder mergeUnknownFields(
                    final UnknownFieldSet unknownFields) {
                return super.mergeUnknownFields(unknownFields);
            }
        }

        private static final RawBatchReportEvent DEFAULT_INSTANCE;

        static {
            DEFAULT_INSTANCE = new RawBatchReportEvent();
        }

        public static RawBatchReportEvent getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static final Parser<RawBatchReportEvent>
                PARSER = new AbstractParser<RawBatchReportEvent>() {
            @Override
            public RawBatchReportEvent parsePartialFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new RawBatchReportEvent(input, extensionRegistry);
            }
        };

        public static Parser<RawBatchReportEvent> parser() {
            return PARSER;
        }

        @Override
        public Parser<RawBatchReportEvent> getParserForType() {
            return PARSER;
        }

        @Override
        public RawBatchReportEvent getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

    }

    public interface RawBatchReportEventOrBuilder extends
            MessageOrBuilder {
    }

    /**
     * Protobuf type {@code kuaishou.client.log.BatchReportEvent}
     */
    public static final class BatchReportEvent extends
            GeneratedMessageV3 implements BatchReportEventOrBuilder {
        private static final long serialVersionUID = 0L;

        private BatchReportEvent(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        private BatchReportEvent() {
            event_ = Collections.emptyList();
        }

        @Override
        protected Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
            return new BatchReportEvent();
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        private BatchReportEvent(CodedInputStream input,
                                 ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            this();
            if (extensionRegistry == null) {
                throw new NullPointerException();
            }
            int mutable_bitField0_ = 0;
            UnknownFieldSet.Builder unknownFields =
                    UnknownFieldSet.newBuilder();
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        default: {
                            if (!parseUnknownField(input, unknownFields,
                                    extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                        case 10: {
                            if (!((mutable_bitField0_ & 0x00000001) != 0)) {
                                event_ = new ArrayList<ReportEvent>();
                                mutable_bitField0_ |= 0x00000001;
                            }
                            event_.add(
                                    input.readMessage(ReportEvent.parser(), extensionRegistry));
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(
                        e).setUnfinishedMessage(this);
            } finally {
                if (((mutable_bitField0_ & 0x00000001) != 0)) {
                    event_ = Collections.unmodifiableList(event_);
                }
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }

        public static final Descriptors.Descriptor
        getDescriptor() {
            return batchReportEventDescriptor;
        }

        @Override
        protected GeneratedMessageV3.FieldAccessorTable
        internalGetFieldAccessorTable() {
            return batchReportEventFieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            BatchReportEvent.class, Builder.class);
        }

        public static final int EVENT_FIELD_NUMBER = 1;
        private List<ReportEvent> event_;

        /**
         * <code>repeated .kuaishou.client.log.ReportEvent event = 1;</code>
         */
        public List<ReportEvent> getEventList() {
            return event_;
        }

        /**
         * <code>repeated .kuaishou.client.log.ReportEvent event = 1;</code>
         */
        public List<? extends ReportEventOrBuilder>
        getEventOrBuilderList() {
            return event_;
        }

        /**
         * <code>repeated .kuaishou.client.log.ReportEvent event = 1;</code>
         */
        public int getEventCount() {
            return event_.size();
        }

        /**
         * <code>repeated .kuaishou.client.log.ReportEvent event = 1;</code>
         */
        public ReportEvent getEvent(int index) {
            return event_.get(index);
        }

        /**
         * <code>repeated .kuaishou.client.log.ReportEvent event = 1;</code>
         */
        public ReportEventOrBuilder getEventOrBuilder(
                int index) {
            return event_.get(index);
        }

        private byte memoizedIsInitialized = -1;

        @Override
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) return true;
            if (isInitialized == 0) return false;

            memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            for (int i = 0; i < event_.size(); i++) {
                output.writeMessage(1, event_.get(i));
            }
            unknownFields.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            int size = memoizedSize;
            if (size != -1) return size;

            size = 0;
            for (int i = 0; i < event_.size(); i++) {
                size += CodedOutputStream
                        .computeMessageSize(1, event_.get(i));
            }
            size += unknownFields.getSerializedSize();
            memoizedSize = size;
            return size;
        }

        @Override
        public boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof BatchReportEvent)) {
                return super.equals(obj);
            }
            BatchReportEvent other = (BatchReportEvent) obj;

            if (!getEventList()
                    .equals(other.getEventList())) return false;
            if (!unknownFields.equals(other.unknownFields)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            if (memoizedHashCode != 0) {
                return memoizedHashCode;
            }
            int hash = 41;
            hash = (19 * hash) + getDescriptor().hashCode();
            if (getEventCount() > 0) {
                hash = (37 * hash) + EVENT_FIELD_NUMBER;
                hash = (53 * hash) + getEventList().hashCode();
            }
            hash = (29 * hash) + unknownFields.hashCode();
            memoizedHashCode = hash;
            return hash;
        }

        public static BatchReportEvent parseFrom(
                ByteBuffer data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static BatchReportEvent parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static BatchReportEvent parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static BatchReportEvent parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static BatchReportEvent parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static BatchReportEvent parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static BatchReportEvent parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input);
        }

        public static BatchReportEvent parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static BatchReportEvent parseDelimitedFrom(InputStream input)
                throws IOException {
            return GeneratedMessageV3
                    .parseDelimitedWithIOException(PARSER, input);
        }

        public static BatchReportEvent parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3
                    .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static BatchReportEvent parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input);
        }

        public static BatchReportEvent parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input, extensionRegistry);
        }

        @Override
        public Builder newBuilderForType() { return newBuilder(); }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(BatchReportEvent prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeEvent(prototype);
        }

        @Override
        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE
                    ? new Builder() : new Builder().mergeEvent(this);
        }

        @Override
        protected Builder newBuilderForType(
                GeneratedMessageV3.BuilderParent parent) {
            Builder builder = new Builder(parent);
            return builder;
        }

        /**
         * Protobuf type {@code kuaishou.client.log.BatchReportEvent}
         */
        public static final class Builder extends
                GeneratedMessageV3.Builder<Builder> implements
                BatchReportEventOrBuilder {
            @Override
            protected GeneratedMessageV3.FieldAccessorTable
            internalGetFieldAccessorTable() {
                return batchReportEventFieldAccessorTable
                        .ensureFieldAccessorsInitialized(
                                BatchReportEvent.class, Builder.class);
            }

            // Construct using com.kuaishou.client.log.packages.ClientLog.BatchReportEvent.newBuilder()
            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(
                    GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (GeneratedMessageV3
                        .alwaysUseFieldBuilders) {
                    getEventFieldBuilder();
                }
            }

            @Override
            public Builder clear() {
                super.clear();
                if (eventBuilder_ == null) {
                    event_ = Collections.emptyList();
                    bitField0_ = (bitField0_ & ~0x00000001);
                } else {
                    eventBuilder_.clear();
                }
                return this;
            }

            @Override
            public Descriptors.Descriptor
            getDescriptorForType() {
                return batchReportEventDescriptor;
            }

            @Override
            public BatchReportEvent
            getDefaultInstanceForType() {
                return BatchReportEvent.getDefaultInstance();
            }

            @Override
            public BatchReportEvent build() {
                BatchReportEvent result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public BatchReportEvent buildPartial() {
                BatchReportEvent result = new BatchReportEvent(this);
                int from_bitField0_ = bitField0_;
                if (eventBuilder_ == null) {
                    if (((from_bitField0_ & 0x00000001) != 0)) {
                        event_ = Collections.unmodifiableList(event_);
                        bitField0_ = (bitField0_ & ~0x00000001);
                    }
                    result.event_ = event_;
                } else {
                    result.event_ = eventBuilder_.build();
                }
                onBuilt();
                return result;
            }

            @Override
            public Builder clone() {
                return super.clone();
            }

            @Override
            public Builder setField(
                    Descriptors.FieldDescriptor field,
                    Object value) {
                return super.setField(field, value);
            }

            @Override
            public Builder clearField(
                    Descriptors.FieldDescriptor field) {
                return super.clearField(field);
            }

            @Override
            public Builder clearOneof(
                    Descriptors.OneofDescriptor oneof) {
                return super.clearOneof(oneof);
            }

            @Override
            public Builder setRepeatedField(
                    Descriptors.FieldDescriptor field,
                    int index, Object value) {
                return super.setRepeatedField(field, index, value);
            }

            @Override
            public Builder addRepeatedField(
                    Descriptors.FieldDescriptor field,
                    Object value) {
                return super.addRepeatedField(field, value);
            }

            @Override
            public Builder mergeFrom(Message other) {
                if (other instanceof BatchReportEvent) {
                    return mergeEvent((BatchReportEvent) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            public Builder mergeEvent(BatchReportEvent other) {
                if (other == BatchReportEvent.getDefaultInstance()) return this;
                if (eventBuilder_ == null) {
                    if (!other.event_.isEmpty()) {
                        if (event_.isEmpty()) {
                            event_ = other.event_;
                            bitField0_ = (bitField0_ & ~0x00000001);
                        } else {
                            ensureEventIsMutable();
                            event_.addAll(other.event_);
                        }
                        onChanged();
                    }
                } else {
                    if (!other.event_.isEmpty()) {
                        if (eventBuilder_.isEmpty()) {
                            eventBuilder_.dispose();
                            eventBuilder_ = null;
                            event_ = other.event_;
                            bitField0_ = (bitField0_ & ~0x00000001);
                            eventBuilder_ =
                                    GeneratedMessageV3.alwaysUseFieldBuilders ?
                                            getEventFieldBuilder() : null;
                        } else {
                            eventBuilder_.addAllMessages(other.event_);
                        }
                    }
                }
                this.mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            @Override
            public Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                BatchReportEvent parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (BatchReportEvent) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        mergeEvent(parsedMessage);
                    }
                }
                return this;
            }

            private int bitField0_;

            private List<ReportEvent> event_ =
                    Collections.emptyList();

            private void ensureEventIsMutable() {
                if (!((bitField0_ & 0x00000001) != 0)) {
                    event_ = new ArrayList<ReportEvent>(event_);
                    bitField0_ |= 0x00000001;
                }
            }

            private RepeatedFieldBuilderV3<
                    ReportEvent, ReportEvent.Builder, ReportEventOrBuilder> eventBuilder_;

            private RepeatedFieldBuilderV3<
                    ReportEvent, ReportEvent.Builder, ReportEventOrBuilder>
            getEventFieldBuilder() {
                if (eventBuilder_ == null) {
                    eventBuilder_ = new RepeatedFieldBuilderV3<
                            ReportEvent, ReportEvent.Builder, ReportEventOrBuilder>(
                            event_,
                            ((bitField0_ & 0x00000001) != 0),
                            getParentForChildren(),
                            isClean());
                    event_ = null;
                }
                return eventBuilder_;
            }

            @Override
            public final Builder setUnknownFields(
                    final UnknownFieldSet unknownFields) {
                return super.setUnknownFields(unknownFields);
            }

            @Override
            public final Builder mergeUnknownFields(
                    final UnknownFieldSet unknownFields) {
                return super.mergeUnknownFields(unknownFields);
            }
        }

        private static final BatchReportEvent DEFAULT_INSTANCE;

        static {
            DEFAULT_INSTANCE = new BatchReportEvent();
        }

        public static BatchReportEvent getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static final Parser<BatchReportEvent>
                PARSER = new AbstractParser<BatchReportEvent>() {
            @Override
            public BatchReportEvent parsePartialFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new BatchReportEvent(input, extensionRegistry);
            }
        };

        public static Parser<BatchReportEvent> parser() {
            return PARSER;
        }

        @Override
        public Parser<BatchReportEvent> getParserForType() {
            return PARSER;
        }

        @Override
        public BatchReportEvent getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

    }

    public interface BatchReportEventOrBuilder extends
            MessageOrBuilder {
    }

    /**
     * Protobuf type {@code kuaishou.client.log.RawReportEvent}
     */
    public static final class RawReportEvent extends
            GeneratedMessageV3 implements RawReportEventOrBuilder {
        private static final long serialVersionUID = 0L;

        private RawReportEvent(
                GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        private RawReportEvent() {
            serverHostname_ = "";
            exploreLocale_ = "";
            sessionId_ = "";
            eventId_ = "";
        }

        @Override
        protected Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
            return new RawReportEvent();
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        private RawReportEvent(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            this();
            if (extensionRegistry == null) {
                throw new NullPointerException();
            }
            UnknownFieldSet.Builder unknownFields =
                    UnknownFieldSet.newBuilder();
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        default: {
                            if (!parseUnknownField(input, unknownFields,
                                    extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                        case 8: {
                            clientTimestamp_ = input.readUInt64();
                            break;
                        }
                        case 16: {
                            clientIncrementId_ = input.readUInt64();
                            break;
                        }
                        case 26: {
                            String s = input.readStringRequireUtf8();

                            serverHostname_ = s;
                            break;
                        }
                        case 32: {
                            serverTimestamp_ = input.readUInt64();
                            break;
                        }
                        case 42: {
                            ClientCommon.CommonPackage.CommonPackageBuilder subBuilder = null;
                            if (commonPackage_ != null) {
                                subBuilder = commonPackage_.toBuilder();
                            }
                            commonPackage_ = input.readMessage(ClientCommon.CommonPackage.parser(), extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeCommonPackage(commonPackage_);
                                commonPackage_ = subBuilder.buildPartial();
                            }
                            break;
                        }
                        case 50: {
                            ClientEvent.RawEventPackage.Builder subBuilder = null;
                            if (eventPackage_ != null) {
                                subBuilder = eventPackage_.toBuilder();
                            }
                            eventPackage_ = input.readMessage(ClientEvent.RawEventPackage.parser(), extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeRawEventPackage(eventPackage_);
                                eventPackage_ = subBuilder.buildPartial();
                            }
                            break;
                        }
                        case 58: {
                            ClientStat.RawStatPackage.Builder subBuilder = null;
                            if (statPackage_ != null) {
                                subBuilder = statPackage_.toBuilder();
                            }
                            statPackage_ = input.readMessage(ClientStat.RawStatPackage.parser(), extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeRawStatPackage(statPackage_);
                                statPackage_ = subBuilder.buildPartial();
                            }
                            break;
                        }
                        case 66: {
                            String s = input.readStringRequireUtf8();

                            exploreLocale_ = s;
                            break;
                        }
                        case 74: {
                            String s = input.readStringRequireUtf8();

                            sessionId_ = s;
                            break;
                        }
                        case 82: {
                            String s = input.readStringRequireUtf8();

                            eventId_ = s;
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(
                        e).setUnfinishedMessage(this);
            } finally {
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }

        public static final Descriptors.Descriptor
        getDescriptor() {
            return rawReportEventDescriptor;
        }

        @Override
        protected GeneratedMessageV3.FieldAccessorTable
        internalGetFieldAccessorTable() {
            return rawReportEventFieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            RawReportEvent.class, Builder.class);
        }

        public static final int CLIENT_TIMESTAMP_FIELD_NUMBER = 1;
        private long clientTimestamp_;

        /**
         * <code>uint64 client_timestamp = 1;</code>
         */
        public long getClientTimestamp() {
            return clientTimestamp_;
        }

        public static final int CLIENT_INCREMENT_ID_FIELD_NUMBER = 2;
        private long clientIncrementId_;

        /**
         * <code>uint64 client_increment_id = 2;</code>
         */
        public long getClientIncrementId() {
            return clientIncrementId_;
        }

        public static final int SERVER_HOSTNAME_FIELD_NUMBER = 3;
        private volatile Object serverHostname_;

        /**
         * <code>string server_hostname = 3;</code>
         */
        public String getServerHostname() {
            Object ref = serverHostname_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                serverHostname_ = s;
                return s;
            }
        }

        /**
         * <code>string server_hostname = 3;</code>
         */
        public ByteString
        getServerHostnameBytes() {
            Object ref = serverHostname_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                serverHostname_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public static final int SERVER_TIMESTAMP_FIELD_NUMBER = 4;
        private long serverTimestamp_;

        /**
         * <code>uint64 server_timestamp = 4;</code>
         */
        public long getServerTimestamp() {
            return serverTimestamp_;
        }

        public static final int COMMON_PACKAGE_FIELD_NUMBER = 5;
        private ClientCommon.CommonPackage commonPackage_;

        /**
         * <code>.kuaishou.client.log.CommonPackage common_package = 5;</code>
         */
        public boolean hasCommonPackage() {
            return commonPackage_ != null;
        }

        /**
         * <code>.kuaishou.client.log.CommonPackage common_package = 5;</code>
         */
        public ClientCommon.CommonPackage getCommonPackage() {
            return commonPackage_ == null ? ClientCommon.CommonPackage
                    .getDefaultInstance() : commonPackage_;
        }

        /**
         * <code>.kuaishou.client.log.CommonPackage common_package = 5;</code>
         */
        public ClientCommon.CommonPackageOrBuilder
        getCommonPackageOrBuilder() {
            return getCommonPackage();
        }

        public static final int EVENT_PACKAGE_FIELD_NUMBER = 6;
        private ClientEvent.RawEventPackage eventPackage_;

        /**
         * <code>.kuaishou.client.log.RawEventPackage event_package = 6;</code>
         */
        public boolean hasEventPackage() {
            return eventPackage_ != null;
        }

        /**
         * <code>.kuaishou.client.log.RawEventPackage event_package = 6;</code>
         */
        public ClientEvent.RawEventPackage getEventPackage() {
            return eventPackage_ == null ? ClientEvent.RawEventPackage
                    .getDefaultInstance() : eventPackage_;
        }

        /**
         * <code>.kuaishou.client.log.RawEventPackage event_package = 6;</code>
         */
        public ClientEvent.RawEventPackageOrBuilder
        getEventPackageOrBuilder() {
            return getEventPackage();
        }

        public static final int STAT_PACKAGE_FIELD_NUMBER = 7;
        private ClientStat.RawStatPackage statPackage_;

        /**
         * <code>.kuaishou.client.log.RawStatPackage stat_package = 7;</code>
         */
        public boolean hasStatPackage() {
            return statPackage_ != null;
        }

        /**
         * <code>.kuaishou.client.log.RawStatPackage stat_package = 7;</code>
         */
        public ClientStat.RawStatPackage getStatPackage() {
            return statPackage_ == null ? ClientStat.RawStatPackage
                    .getDefaultInstance() : statPackage_;
        }

        /**
         * <code>.kuaishou.client.log.RawStatPackage stat_package = 7;</code>
         */
        public ClientStat.RawStatPackageOrBuilder
        getStatPackageOrBuilder() {
            return getStatPackage();
        }

        public static final int EXPLORE_LOCALE_FIELD_NUMBER = 8;
        private volatile Object exploreLocale_;

        /**
         * <code>string explore_locale = 8;</code>
         */
        public String getExploreLocale() {
            Object ref = exploreLocale_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                exploreLocale_ = s;
                return s;
            }
        }

        /**
         * <code>string explore_locale = 8;</code>
         */
        public ByteString
        getExploreLocaleBytes() {
            Object ref = exploreLocale_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                exploreLocale_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public static final int SESSION_ID_FIELD_NUMBER = 9;
        private volatile Object sessionId_;

        /**
         * <code>string session_id = 9;</code>
         */
        public String getSessionId() {
            Object ref = sessionId_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                sessionId_ = s;
                return s;
            }
        }

        /**
         * <code>string session_id = 9;</code>
         */
        public ByteString
        getSessionIdBytes() {
            Object ref = sessionId_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                sessionId_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public static final int EVENT_ID_FIELD_NUMBER = 10;
        private volatile Object eventId_;

        /**
         * <code>string event_id = 10;</code>
         */
        public String getEventId() {
            Object ref = eventId_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                eventId_ = s;
                return s;
            }
        }

        /**
         * <code>string event_id = 10;</code>
         */
        public ByteString
        getEventIdBytes() {
            Object ref = eventId_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                eventId_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        private byte memoizedIsInitialized = -1;

        @Override
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) return true;
            if (isInitialized == 0) return false;

            memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            if (clientTimestamp_ != 0L) {
                output.writeUInt64(1, clientTimestamp_);
            }
            if (clientIncrementId_ != 0L) {
                output.writeUInt64(2, clientIncrementId_);
            }
            if (!getServerHostnameBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 3, serverHostname_);
            }
            if (serverTimestamp_ != 0L) {
                output.writeUInt64(4, serverTimestamp_);
            }
            if (commonPackage_ != null) {
                output.writeMessage(5, getCommonPackage());
            }
            if (eventPackage_ != null) {
                output.writeMessage(6, getEventPackage());
            }
            if (statPackage_ != null) {
                output.writeMessage(7, getStatPackage());
            }
            if (!getExploreLocaleBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 8, exploreLocale_);
            }
            if (!getSessionIdBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 9, sessionId_);
            }
            if (!getEventIdBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 10, eventId_);
            }
            unknownFields.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            int size = memoizedSize;
            if (size != -1) return size;

            size = 0;
            if (clientTimestamp_ != 0L) {
                size += CodedOutputStream
                        .computeUInt64Size(1, clientTimestamp_);
            }
            if (clientIncrementId_ != 0L) {
                size += CodedOutputStream
                        .computeUInt64Size(2, clientIncrementId_);
            }
            if (!getServerHostnameBytes().isEmpty()) {
                size += GeneratedMessageV3.computeStringSize(3, serverHostname_);
            }
            if (serverTimestamp_ != 0L) {
                size += CodedOutputStream
                        .computeUInt64Size(4, serverTimestamp_);
            }
            if (commonPackage_ != null) {
                size += CodedOutputStream
                        .computeMessageSize(5, getCommonPackage());
            }
            if (eventPackage_ != null) {
                size += CodedOutputStream
                        .computeMessageSize(6, getEventPackage());
            }
            if (statPackage_ != null) {
                size += CodedOutputStream
                        .computeMessageSize(7, getStatPackage());
            }
            if (!getExploreLocaleBytes().isEmpty()) {
                size += GeneratedMessageV3.computeStringSize(8, exploreLocale_);
            }
            if (!getSessionIdBytes().isEmpty()) {
                size += GeneratedMessageV3.computeStringSize(9, sessionId_);
            }
            if (!getEventIdBytes().isEmpty()) {
                size += GeneratedMessageV3.computeStringSize(10, eventId_);
            }
            size += unknownFields.getSerializedSize();
            memoizedSize = size;
            return size;
        }

        @Override
        public boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof RawReportEvent)) {
                return super.equals(obj);
            }
            RawReportEvent other = (RawReportEvent) obj;

            if (getClientTimestamp()
                    != other.getClientTimestamp()) return false;
            if (getClientIncrementId()
                    != other.getClientIncrementId()) return false;
            if (!getServerHostname()
                    .equals(other.getServerHostname())) return false;
            if (getServerTimestamp()
                    != other.getServerTimestamp()) return false;
            if (hasCommonPackage() != other.hasCommonPackage()) return false;
            if (hasCommonPackage()) {
                if (!getCommonPackage()
                        .equals(other.getCommonPackage())) return false;
            }
            if (hasEventPackage() != other.hasEventPackage()) return false;
            if (hasEventPackage()) {
                if (!getEventPackage()
                        .equals(other.getEventPackage())) return false;
            }
            if (hasStatPackage() != other.hasStatPackage()) return false;
            if (hasStatPackage()) {
                if (!getStatPackage()
                        .equals(other.getStatPackage())) return false;
            }
            if (!getExploreLocale()
                    .equals(other.getExploreLocale())) return false;
            if (!getSessionId()
                    .equals(other.getSessionId())) return false;
            if (!getEventId()
                    .equals(other.getEventId())) return false;
            if (!unknownFields.equals(other.unknownFields)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            if (memoizedHashCode != 0) {
                return memoizedHashCode;
            }
            int hash = 41;
            hash = (19 * hash) + getDescriptor().hashCode();
            hash = (37 * hash) + CLIENT_TIMESTAMP_FIELD_NUMBER;
            hash = (53 * hash) + Internal.hashLong(
                    getClientTimestamp());
            hash = (37 * hash) + CLIENT_INCREMENT_ID_FIELD_NUMBER;
            hash = (53 * hash) + Internal.hashLong(
                    getClientIncrementId());
            hash = (37 * hash) + SERVER_HOSTNAME_FIELD_NUMBER;
            hash = (53 * hash) + getServerHostname().hashCode();
            hash = (37 * hash) + SERVER_TIMESTAMP_FIELD_NUMBER;
            hash = (53 * hash) + Internal.hashLong(
                    getServerTimestamp());
            if (hasCommonPackage()) {
                hash = (37 * hash) + COMMON_PACKAGE_FIELD_NUMBER;
                hash = (53 * hash) + getCommonPackage().hashCode();
            }
            if (hasEventPackage()) {
                hash = (37 * hash) + EVENT_PACKAGE_FIELD_NUMBER;
                hash = (53 * hash) + getEventPackage().hashCode();
            }
            if (hasStatPackage()) {
                hash = (37 * hash) + STAT_PACKAGE_FIELD_NUMBER;
                hash = (53 * hash) + getStatPackage().hashCode();
            }
            hash = (37 * hash) + EXPLORE_LOCALE_FIELD_NUMBER;
            hash = (53 * hash) + getExploreLocale().hashCode();
            hash = (37 * hash) + SESSION_ID_FIELD_NUMBER;
            hash = (53 * hash) + getSessionId().hashCode();
            hash = (37 * hash) + EVENT_ID_FIELD_NUMBER;
            hash = (53 * hash) + getEventId().hashCode();
            hash = (29 * hash) + unknownFields.hashCode();
            memoizedHashCode = hash;
            return hash;
        }

        public static RawReportEvent parseFrom(
                ByteBuffer data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static RawReportEvent parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static RawReportEvent parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static RawReportEvent parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static RawReportEvent parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static RawReportEvent parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static RawReportEvent parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input);
        }

        public static RawReportEvent parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static RawReportEvent parseDelimitedFrom(InputStream input)
                throws IOException {
            return GeneratedMessageV3
                    .parseDelimitedWithIOException(PARSER, input);
        }

        public static RawReportEvent parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3
                    .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static RawReportEvent parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input);
        }

        public static RawReportEvent parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input, extensionRegistry);
        }

        @Override
        public Builder newBuilderForType() { return newBuilder(); }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(RawReportEvent prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeEvent(prototype);
        }

        @Override
        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE
                    ? new Builder() : new Builder().mergeEvent(this);
        }

        @Override
        protected Builder newBuilderForType(
                GeneratedMessageV3.BuilderParent parent) {
            Builder builder = new Builder(parent);
            return builder;
        }

        /**
         * Protobuf type {@code kuaishou.client.log.RawReportEvent}
         */
        public static final class Builder extends
                GeneratedMessageV3.Builder<Builder> implements
                RawReportEventOrBuilder {
            @Override
            protected GeneratedMessageV3.FieldAccessorTable
            internalGetFieldAccessorTable() {
                return rawReportEventFieldAccessorTable
                        .ensureFieldAccessorsInitialized(
                                RawReportEvent.class, Builder.class);
            }

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(
                    GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (GeneratedMessageV3
                        .alwaysUseFieldBuilders) {
                }
            }

            @Override
            public Builder clear() {
                super.clear();
                clientTimestamp_ = 0L;

                clientIncrementId_ = 0L;

                serverHostname_ = "";

                serverTimestamp_ = 0L;

                if (commonPackageBuilder_ == null) {
                    commonPackage_ = null;
                } else {
                    commonPackage_ = null;
                    commonPackageBuilder_ = null;
                }
                if (eventPackageBuilder_ == null) {
                    eventPackage_ = null;
                } else {
                    eventPackage_ = null;
                    eventPackageBuilder_ = null;
                }
                if (statPackageBuilder_ == null) {
                    statPackage_ = null;
                } else {
                    statPackage_ = null;
                    statPackageBuilder_ = null;
                }
                exploreLocale_ = "";

                sessionId_ = "";

                eventId_ = "";

                return this;
            }

            @Override
            public Descriptors.Descriptor
            getDescriptorForType() {
                return rawReportEventDescriptor;
            }

            @Override
            public RawReportEvent
            getDefaultInstanceForType() {
                return RawReportEvent.getDefaultInstance();
            }

            @Override
            public RawReportEvent build() {
                RawReportEvent result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public RawReportEvent buildPartial() {
                RawReportEvent result = new RawReportEvent(this);
                result.clientTimestamp_ = clientTimestamp_;
                result.clientIncrementId_ = clientIncrementId_;
                result.serverHostname_ = serverHostname_;
                result.serverTimestamp_ = serverTimestamp_;
                if (commonPackageBuilder_ == null) {
                    result.commonPackage_ = commonPackage_;
                } else {
                    result.commonPackage_ = commonPackageBuilder_.build();
                }
                if (eventPackageBuilder_ == null) {
                    result.eventPackage_ = eventPackage_;
                } else {
                    result.eventPackage_ = eventPackageBuilder_.build();
                }
                if (statPackageBuilder_ == null) {
                    result.statPackage_ = statPackage_;
                } else {
                    result.statPackage_ = statPackageBuilder_.build();
                }
                result.exploreLocale_ = exploreLocale_;
                result.sessionId_ = sessionId_;
                result.eventId_ = eventId_;
                onBuilt();
                return result;
            }

            @Override
            public Builder clone() {
                return super.clone();
            }

            @Override
            public Builder setField(
                    Descriptors.FieldDescriptor field,
                    Object value) {
                return super.setField(field, value);
            }

            @Override
            public Builder clearField(
                    Descriptors.FieldDescriptor field) {
                return super.clearField(field);
            }

            @Override
            public Builder clearOneof(
                    Descriptors.OneofDescriptor oneof) {
                return super.clearOneof(oneof);
            }

            @Override
            public Builder setRepeatedField(
                    Descriptors.FieldDescriptor field,
                    int index, Object value) {
                return super.setRepeatedField(field, index, value);
            }

            @Override
            public Builder addRepeatedField(
                    Descriptors.FieldDescriptor field,
                    Object value) {
                return super.addRepeatedField(field, value);
            }

            @Override
            public Builder mergeFrom(Message other) {
                if (other instanceof RawReportEvent) {
                    return mergeEvent((RawReportEvent) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            public Builder mergeEvent(RawReportEvent other) {
                if (other == RawReportEvent.getDefaultInstance()) return this;
                if (other.getClientTimestamp() != 0L) {
                    setClientTimestamp(other.getClientTimestamp());
                }
                if (other.getClientIncrementId() != 0L) {
                    setClientIncrementId(other.getClientIncrementId());
                }
                if (!other.getServerHostname().isEmpty()) {
                    serverHostname_ = other.serverHostname_;
                    onChanged();
                }
                if (other.getServerTimestamp() != 0L) {
                    setServerTimestamp(other.getServerTimestamp());
                }
                if (other.hasCommonPackage()) {
                    mergeCommonPackage(other.getCommonPackage());
                }
                if (other.hasEventPackage()) {
                    mergeEventPackage(other.getEventPackage());
                }
                if (other.hasStatPackage()) {
                    mergeStatPackage(other.getStatPackage());
                }
                if (!other.getExploreLocale().isEmpty()) {
                    exploreLocale_ = other.exploreLocale_;
                    onChanged();
                }
                if (!other.getSessionId().isEmpty()) {
                    sessionId_ = other.sessionId_;
                    onChanged();
                }
                if (!other.getEventId().isEmpty()) {
                    eventId_ = other.eventId_;
                    onChanged();
                }
                this.mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            @Override
            public Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                RawReportEvent parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (RawReportEvent) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        mergeEvent(parsedMessage);
                    }
                }
                return this;
            }

            private long clientTimestamp_;

            public Builder setClientTimestamp(long value) {
                clientTimestamp_ = value;
                onChanged();
                return this;
            }

            private long clientIncrementId_;

            public Builder setClientIncrementId(long value) {
                clientIncrementId_ = value;
                onChanged();
                return this;
            }

            private Object serverHostname_ = "";

            private long serverTimestamp_;

            public Builder setServerTimestamp(long value) {
                serverTimestamp_ = value;
                onChanged();
                return this;
            }

            private ClientCommon.CommonPackage commonPackage_;
            private SingleFieldBuilderV3<
                    ClientCommon.CommonPackage, ClientCommon.CommonPackage.CommonPackageBuilder, ClientCommon.CommonPackageOrBuilder> commonPackageBuilder_;

            public Builder mergeCommonPackage(ClientCommon.CommonPackage value) {
                if (commonPackageBuilder_ == null) {
                    if (commonPackage_ != null) {
                        commonPackage_ = ClientCommon.CommonPackage.newBuilder(commonPackage_).mergeCommonPackage(value).buildPartial();
                    } else {
                        commonPackage_ = value;
                    }
                    onChanged();
                } else {
                    commonPackageBuilder_.mergeFrom(value);
                }

                return this;
            }

            private ClientEvent.RawEventPackage eventPackage_;
            private SingleFieldBuilderV3<
                    ClientEvent.RawEventPackage, ClientEvent.RawEventPackage.Builder, ClientEvent.RawEventPackageOrBuilder> eventPackageBuilder_;

            public Builder mergeEventPackage(ClientEvent.RawEventPackage value) {
                if (eventPackageBuilder_ == null) {
                    if (eventPackage_ != null) {
                        eventPackage_ = ClientEvent.RawEventPackage.newBuilder(eventPackage_).mergeRawEventPackage(value).buildPartial();
                    } else {
                        eventPackage_ = value;
                    }
                    onChanged();
                } else {
                    eventPackageBuilder_.mergeFrom(value);
                }

                return this;
            }

            private ClientStat.RawStatPackage statPackage_;
            private SingleFieldBuilderV3<
                    ClientStat.RawStatPackage, ClientStat.RawStatPackage.Builder, ClientStat.RawStatPackageOrBuilder> statPackageBuilder_;

            public Builder mergeStatPackage(ClientStat.RawStatPackage value) {
                if (statPackageBuilder_ == null) {
                    if (statPackage_ != null) {
                        statPackage_ =
                                ClientStat.RawStatPackage.newBuilder(statPackage_).mergeRawStatPackage(value).buildPartial();
                    } else {
                        statPackage_ = value;
                    }
                    onChanged();
                } else {
                    statPackageBuilder_.mergeFrom(value);
                }

                return this;
            }

            private Object exploreLocale_ = "";

            private Object sessionId_ = "";

            private Object eventId_ = "";

            @Override
            public final Builder setUnknownFields(
                    final UnknownFieldSet unknownFields) {
                return super.setUnknownFields(unknownFields);
            }

            @Override
            public final Builder mergeUnknownFields(
                    final UnknownFieldSet unknownFields) {
                return super.mergeUnknownFields(unknownFields);
            }
        }

        private static final RawReportEvent DEFAULT_INSTANCE;

        static {
            DEFAULT_INSTANCE = new RawReportEvent();
        }

        public static RawReportEvent getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static final Parser<RawReportEvent>
                PARSER = new AbstractParser<RawReportEvent>() {
            @Override
            public RawReportEvent parsePartialFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new RawReportEvent(input, extensionRegistry);
            }
        };

        public static Parser<RawReportEvent> parser() {
            return PARSER;
        }

        @Override
        public Parser<RawReportEvent> getParserForType() {
            return PARSER;
        }

        @Override
        public RawReportEvent getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

    }

    public interface RawReportEventOrBuilder extends
            MessageOrBuilder {
    }

    private static final Descriptors.Descriptor
            reportEventDescriptor = getFileDescriptor().getMessageTypes().get(0);
    private static final
            GeneratedMessageV3.FieldAccessorTable
            reportEventFieldAccessorTable;
    private static final Descriptors.Descriptor rawReportEventDescriptor;
    private static final
            GeneratedMessageV3.FieldAccessorTable
            rawReportEventFieldAccessorTable;
    private static final Descriptors.Descriptor batchReportEventDescriptor;
    private static final
            GeneratedMessageV3.FieldAccessorTable
            batchReportEventFieldAccessorTable;
    private static final Descriptors.Descriptor rawBatchReportEventDescriptor;
    private static final
            GeneratedMessageV3.FieldAccessorTable
            rawBatchReportEventFieldAccessorTable;

    static {
        reportEventFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(reportEventDescriptor, new String[]{"ClientTimestamp", "ClientIncrementId", "ServerHostname", "ServerTimestamp", "CommonPackage", "EventPackage", "StatPackage", "ExploreLocale", "SessionId", "EventId"});
        rawReportEventDescriptor = getFileDescriptor().getMessageTypes().get(1);

        rawReportEventFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(rawReportEventDescriptor, new String[]{"ClientTimestamp", "ClientIncrementId", "ServerHostname", "ServerTimestamp", "CommonPackage", "EventPackage", "StatPackage", "ExploreLocale", "SessionId", "EventId"});
        batchReportEventDescriptor = getFileDescriptor().getMessageTypes().get(2);

        batchReportEventFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(batchReportEventDescriptor, new String[]{"Event"});
        rawBatchReportEventDescriptor = getFileDescriptor().getMessageTypes().get(3);

        rawBatchReportEventFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(rawBatchReportEventDescriptor, new String[]{"Event"});

        ClientCommon.getFileDescriptor();
        ClientEvent.getFileDescriptor();
        ClientStat.getFileDescriptor();
    }


}
