/*
 * Holds one log event record as a protocol buffer message: client and device identifiers, an
 * authentication flag, a type code, a user id, the server hostname and timestamp, an IP, a locale
 * string and an opaque byte payload. The outer class's static block builds the file descriptor and
 * field accessor table, which both the message and its Builder read for reflection. Bytes come in
 * through PARSER, whose work is done by the private stream constructor. Values go out through
 * writeTo, which must agree with getSerializedSize. Builder collects values, and buildPartial
 * copies them into a new message; mergeEvent and mergeFrom combine messages using proto3 rules,
 * where a default value means "not set".
 */
package com.kuaishou.log.common.sdk;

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
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Outer holder for the shared descriptor state; any access to its static fields first runs the
 * static block, so the descriptor and accessor table exist before RawLogEvent or Builder reads
 * them.
 */
public final class CommonSdkLog {
  /**
   * Written only in the static block below; getFileDescriptor returns null if it is read before
   * that block finishes.
   */
  private static Descriptors.FileDescriptor fileDescriptor;
  private static final Descriptors.Descriptor internal_static_im_RawLogEvent_descriptor;
  private static final GeneratedMessageV3.FieldAccessorTable internal_static_im_RawLogEvent_fieldAccessorTable;

  public static Descriptors.FileDescriptor getFileDescriptor() {
    return fileDescriptor;
  }

  static {
    // Serialized file descriptor split into string pieces that are joined end to end; its field
    // numbers and types must match the tags the parsing constructor switches on and the numbers
    // writeTo emits.
    String[] descriptorData = {
      "\n!kuaishou/log/common_sdk_log.proto\"\321\001\n\013RawLogEvent\022" +
      "\020\n\010clientId\030\001 \001(\t\022\020\n\010deviceId\030\002 \001(\t\022\026\n\016auth" +
      "entication\030\003 \001(\010\022\014\n\004type\030\004 \001(\005\022\016\n\006userId\030" +
      "\005 \001(\004\022\027\n\017server_hostname\030\006 \001(\t\022\030\n\020server_" +
      "timestamp\030\007 \001(\004\022\n\n\002ip\030\010 \001(\t\022\026\n\016explore_lo" +
      "cale\030\t \001(\t\022\021\n\traw_event\030\n \001(\fB+\n\033com.kua" +
      "ishou.log.common.sdkB\014CommonSdkLogb\006proto" +
      "3"
    };
    // The empty dependency array means the descriptor is built with no imported files.
    fileDescriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData,
        new Descriptors.FileDescriptor[] {
        });

    // Takes the first message type in the file; this relies on RawLogEvent being declared first in
    // the descriptor.
    internal_static_im_RawLogEvent_descriptor = getFileDescriptor().getMessageTypes().get(0);
    // The camel-case names are listed in field-number order 1 to 10, and the base class resolves
    // accessor methods from them by reflection, so a rename or reorder here must match the methods
    // below.
    internal_static_im_RawLogEvent_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(
        internal_static_im_RawLogEvent_descriptor,
        new String[] { "ClientId", "DeviceId", "Authentication", "Type", "UserId", "ServerHostname", "ServerTimestamp", "Ip", "ExploreLocale", "RawEvent", });
  }

  /**
   * Shared view implemented by both the immutable message and its Builder, so code that only reads
   * fields can accept either.
   */
  public interface RawLogEventOrBuilder extends
      MessageOrBuilder {

  }
  /**
   * Protobuf type {@code RawLogEvent}
   */
  public static final class RawLogEvent extends
      GeneratedMessageV3 implements
      RawLogEventOrBuilder {
    private static final long serialVersionUID = 0L;
    /**
     * Every parseFrom overload and Builder.mergeFrom end up in the private stream constructor
     * through this parser.
     */
    private static final Parser<RawLogEvent> PARSER = new AbstractParser<RawLogEvent>() {
      public RawLogEvent parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new RawLogEvent(input, extensionRegistry);
      }
    };

    public static com.google.protobuf.Parser<RawLogEvent> parser() {
      return PARSER;
    }

    /**
     * Used only by Builder.buildPartial, which assigns every field right after this call.
     */
    private RawLogEvent(GeneratedMessageV3.Builder<?> builder) {
      super(builder);
    }
    /**
     * Gives string fields "" and the payload ByteString.EMPTY so absent fields read as empty and
     * never null; the boolean, int and long fields keep Java's zero defaults.
     */
    private RawLogEvent() {
      clientId_ = "";
      deviceId_ = "";
      serverHostname_ = "";
      ip_ = "";
      exploreLocale_ = "";
      rawEvent_ = ByteString.EMPTY;
    }

    @Override
    protected Object newInstance(
        UnusedPrivateParameter unused) {
      return new RawLogEvent();
    }

    @Override
    public final UnknownFieldSet
    getUnknownFields() {
      return unknownFields;
    }
    /**
     * Reads tags until end of input and stores each known field. A field that appears twice keeps
     * its last value, because each case overwrites the field.
     */
    private RawLogEvent(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // Runs the default constructor first so any field missing from the input keeps its empty
      // default.
      this();
      // A null registry is rejected up front instead of failing later inside parseUnknownField.
      if (extensionRegistry == null) {
        throw new NullPointerException();
      }
      UnknownFieldSet.Builder unknownFields =
          UnknownFieldSet.newBuilder();
      try {
        boolean done = false;
        while (!done) {
          // A tag is the field number shifted left three bits, OR'd with the wire type; for
          // example field 1 with wire type 2 (length-delimited) gives (1 << 3) | 2 = 10.
          int tag = input.readTag();
          switch (tag) {
            // Tag 0 is returned at end of input, which ends the loop normally.
            case 0:
              done = true;
              break;
            default: {
              // Unrecognised tags are kept in unknownFields; a false return stops the loop, for
              // example on an end-group tag.
              if (!parseUnknownField(input, unknownFields,
                  extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
            case 10: {
              // readStringRequireUtf8 throws InvalidProtocolBufferException when the bytes are not
              // valid UTF-8, so a bad string fails the whole parse.
              String s = input.readStringRequireUtf8();

              clientId_ = s;
              break;
            }
            case 18: {
              String s = input.readStringRequireUtf8();

              deviceId_ = s;
              break;
            }
            // 24 = (3 << 3) | 0, field 3 as a varint.
            case 24: {

              authentication_ = input.readBool();
              break;
            }
            case 32: {

              type_ = input.readInt32();
              break;
            }
            case 40: {

              // Tag 40 is field 5. The uint64 value is stored in a signed long, so values above
              // Long.MAX_VALUE read back as negative numbers.
              userId_ = input.readUInt64();
              break;
            }
            case 50: {
              String s = input.readStringRequireUtf8();

              serverHostname_ = s;
              break;
            }
            case 56: {

              serverTimestamp_ = input.readUInt64();
              break;
            }
            case 66: {
              String s = input.readStringRequireUtf8();

              ip_ = s;
              break;
            }
            case 74: {
              String s = input.readStringRequireUtf8();

              exploreLocale_ = s;
              break;
            }
            // 82 = (10 << 3) | 2, the length-delimited payload bytes.
            case 82: {

              rawEvent_ = input.readBytes();
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        // Attaches the partly filled message so a caller such as Builder.mergeFrom can still
        // recover the fields read before the failure.
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        // Other I/O failures are wrapped so that every parse failure surfaces as
        // InvalidProtocolBufferException carrying the partial message.
        throw new InvalidProtocolBufferException(
            e).setUnfinishedMessage(this);
      } finally {
        // Runs on success and on failure, so even a partial message has its unknown fields frozen
        // and is left in a consistent state.
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }
    public static final Descriptors.Descriptor
        getDescriptor() {
      return CommonSdkLog.internal_static_im_RawLogEvent_descriptor;
    }

    @Override
    protected GeneratedMessageV3.FieldAccessorTable
        internalGetFieldAccessorTable() {
      // The accessor table resolves its reflective accessors once, against the message and Builder
      // classes, on first use.
      return CommonSdkLog.internal_static_im_RawLogEvent_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              RawLogEvent.class, Builder.class);
    }

    public static final int CLIENTID_FIELD_NUMBER = 1;
    /**
     * Holds either a String or the UTF-8 ByteString read from the wire; the two getters below swap
     * in whichever form was last requested.
     */
    private volatile Object clientId_;

    /**
     * Decodes a ByteString to text on first call and caches the String, so later calls skip
     * decoding; the same scheme applies to the deviceId, serverHostname, ip and exploreLocale
     * getters.
     */
    public String getClientId() {
      Object ref = clientId_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs =
            (ByteString) ref;
        String s = bs.toStringUtf8();
        clientId_ = s;
        return s;
      }
    }

    /**
     * The reverse conversion: encodes the String once and caches the ByteString, which writeTo and
     * getSerializedSize use to test for emptiness.
     */
    public ByteString
        getClientIdBytes() {
      Object ref = clientId_;
      if (ref instanceof String) {
        ByteString b = ByteString.copyFromUtf8(
            (String) ref);
        clientId_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int DEVICEID_FIELD_NUMBER = 2;
    private volatile Object deviceId_;

    public String getDeviceId() {
      Object ref = deviceId_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs =
            (ByteString) ref;
        String s = bs.toStringUtf8();
        deviceId_ = s;
        return s;
      }
    }

    public ByteString
        getDeviceIdBytes() {
      Object ref = deviceId_;
      if (ref instanceof String) {
        ByteString b = ByteString.copyFromUtf8(
            (String) ref);
        deviceId_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int AUTHENTICATION_FIELD_NUMBER = 3;
    private boolean authentication_;

    public boolean getAuthentication() {
      return authentication_;
    }

    public static final int TYPE_FIELD_NUMBER = 4;
    private int type_;

    public int getType() {
      return type_;
    }

    public static final int USERID_FIELD_NUMBER = 5;
    /**
     * A uint64 on the wire, kept in a signed long.
     */
    private long userId_;

    public long getUserId() {
      return userId_;
    }

    public static final int SERVER_HOSTNAME_FIELD_NUMBER = 6;
    private volatile Object serverHostname_;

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

    public ByteString
        getServerHostnameBytes() {
      Object ref = serverHostname_;
      if (ref instanceof String) {
        ByteString b = ByteString.copyFromUtf8(
            (String) ref);
        serverHostname_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int SERVER_TIMESTAMP_FIELD_NUMBER = 7;
    private long serverTimestamp_;

    public long getServerTimestamp() {
      return serverTimestamp_;
    }

    public static final int IP_FIELD_NUMBER = 8;
    private volatile Object ip_;

    public String getIp() {
      Object ref = ip_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs =
            (ByteString) ref;
        String s = bs.toStringUtf8();
        ip_ = s;
        return s;
      }
    }

    public ByteString
        getIpBytes() {
      Object ref = ip_;
      if (ref instanceof String) {
        ByteString b = ByteString.copyFromUtf8(
            (String) ref);
        ip_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int EXPLORE_LOCALE_FIELD_NUMBER = 9;
    private volatile Object exploreLocale_;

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

    public ByteString
        getExploreLocaleBytes() {
      Object ref = exploreLocale_;
      if (ref instanceof String) {
        ByteString b = ByteString.copyFromUtf8(
            (String) ref);
        exploreLocale_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int RAW_EVENT_FIELD_NUMBER = 10;
    /**
     * Never null here, since the default constructor, the parser and buildPartial each assign it a
     * non-null value.
     */
    private ByteString rawEvent_;

    public ByteString getRawEvent() {
      return rawEvent_;
    }

    /**
     * -1 means not yet computed, 1 means initialized; this message has no required fields, and
     * nothing in this class stores 0.
     */
    private byte memoizedIsInitialized = -1;
    @Override
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      memoizedIsInitialized = 1;
      return true;
    }

    /**
     * Writes only fields that differ from their proto3 default, in field-number order, then
     * appends unknown fields so that data this class does not know about survives a
     * parse-and-write round trip.
     */
    @Override
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      // Calling getClientIdBytes caches the encoded form, so writeString can write the cached
      // bytes without encoding again.
      if (!getClientIdBytes().isEmpty()) {
        GeneratedMessageV3.writeString(output, 1, clientId_);
      }
      if (!getDeviceIdBytes().isEmpty()) {
        GeneratedMessageV3.writeString(output, 2, deviceId_);
      }
      if (authentication_ != false) {
        output.writeBool(3, authentication_);
      }
      if (type_ != 0) {
        output.writeInt32(4, type_);
      }
      if (userId_ != 0L) {
        output.writeUInt64(5, userId_);
      }
      if (!getServerHostnameBytes().isEmpty()) {
        GeneratedMessageV3.writeString(output, 6, serverHostname_);
      }
      if (serverTimestamp_ != 0L) {
        output.writeUInt64(7, serverTimestamp_);
      }
      if (!getIpBytes().isEmpty()) {
        GeneratedMessageV3.writeString(output, 8, ip_);
      }
      if (!getExploreLocaleBytes().isEmpty()) {
        GeneratedMessageV3.writeString(output, 9, exploreLocale_);
      }
      if (!rawEvent_.isEmpty()) {
        output.writeBytes(10, rawEvent_);
      }
      unknownFields.writeTo(output);
    }

    /**
     * Must test exactly the same conditions as writeTo, or the reported size and the bytes written
     * will disagree. The result is cached in memoizedSize, with -1 meaning not yet computed.
     */
    @Override
    public int getSerializedSize() {
      int size = memoizedSize;
      if (size != -1) return size;

      size = 0;
      if (!getClientIdBytes().isEmpty()) {
        // Example: clientId "ab" costs 1 tag byte, 1 length byte and 2 data bytes, for 4 in total.
        size += GeneratedMessageV3.computeStringSize(1, clientId_);
      }
      if (!getDeviceIdBytes().isEmpty()) {
        size += GeneratedMessageV3.computeStringSize(2, deviceId_);
      }
      if (authentication_ != false) {
        size += CodedOutputStream
          .computeBoolSize(3, authentication_);
      }
      if (type_ != 0) {
        size += CodedOutputStream
          .computeInt32Size(4, type_);
      }
      if (userId_ != 0L) {
        // Varint size grows with magnitude: userId 300 needs 2 varint bytes plus 1 tag byte, so 3.
        size += CodedOutputStream
          .computeUInt64Size(5, userId_);
      }
      if (!getServerHostnameBytes().isEmpty()) {
        size += GeneratedMessageV3.computeStringSize(6, serverHostname_);
      }
      if (serverTimestamp_ != 0L) {
        size += CodedOutputStream
          .computeUInt64Size(7, serverTimestamp_);
      }
      if (!getIpBytes().isEmpty()) {
        size += GeneratedMessageV3.computeStringSize(8, ip_);
      }
      if (!getExploreLocaleBytes().isEmpty()) {
        size += GeneratedMessageV3.computeStringSize(9, exploreLocale_);
      }
      if (!rawEvent_.isEmpty()) {
        size += CodedOutputStream
          .computeBytesSize(10, rawEvent_);
      }
      size += unknownFields.getSerializedSize();
      memoizedSize = size;
      return size;
    }

    /**
     * Compares field by field through the getters, so a String and its ByteString form of the same
     * text compare equal.
     */
    @Override
    public boolean equals(final Object obj) {
      if (obj == this) {
       return true;
      }
      if (!(obj instanceof RawLogEvent)) {
        // Objects of any other type go to the base-class comparison.
        return super.equals(obj);
      }
      RawLogEvent other = (RawLogEvent) obj;

      if (!getClientId()
          .equals(other.getClientId())) return false;
      if (!getDeviceId()
          .equals(other.getDeviceId())) return false;
      if (getAuthentication()
          != other.getAuthentication()) return false;
      if (getType()
          != other.getType()) return false;
      if (getUserId()
          != other.getUserId()) return false;
      if (!getServerHostname()
          .equals(other.getServerHostname())) return false;
      if (getServerTimestamp()
          != other.getServerTimestamp()) return false;
      if (!getIp()
          .equals(other.getIp())) return false;
      if (!getExploreLocale()
          .equals(other.getExploreLocale())) return false;
      if (!getRawEvent()
          .equals(other.getRawEvent())) return false;
      // Unknown fields take part too, so two messages with the same known fields but different
      // unknown data are not equal.
      if (!unknownFields.equals(other.unknownFields)) return false;
      return true;
    }

    @Override
    public int hashCode() {
      // 0 marks "not computed"; a message whose hash really is 0 is recomputed on every call.
      if (memoizedHashCode != 0) {
        return memoizedHashCode;
      }
      int hash = 41;
      // Mixes in the descriptor, then each field number and its value with separate multipliers,
      // so equal values stored under different fields add different amounts.
      hash = (19 * hash) + getDescriptor().hashCode();
      hash = (37 * hash) + CLIENTID_FIELD_NUMBER;
      hash = (53 * hash) + getClientId().hashCode();
      hash = (37 * hash) + DEVICEID_FIELD_NUMBER;
      hash = (53 * hash) + getDeviceId().hashCode();
      hash = (37 * hash) + AUTHENTICATION_FIELD_NUMBER;
      hash = (53 * hash) + Internal.hashBoolean(
          getAuthentication());
      hash = (37 * hash) + TYPE_FIELD_NUMBER;
      hash = (53 * hash) + getType();
      hash = (37 * hash) + USERID_FIELD_NUMBER;
      hash = (53 * hash) + Internal.hashLong(
          getUserId());
      hash = (37 * hash) + SERVER_HOSTNAME_FIELD_NUMBER;
      hash = (53 * hash) + getServerHostname().hashCode();
      hash = (37 * hash) + SERVER_TIMESTAMP_FIELD_NUMBER;
      hash = (53 * hash) + Internal.hashLong(
          getServerTimestamp());
      hash = (37 * hash) + IP_FIELD_NUMBER;
      hash = (53 * hash) + getIp().hashCode();
      hash = (37 * hash) + EXPLORE_LOCALE_FIELD_NUMBER;
      hash = (53 * hash) + getExploreLocale().hashCode();
      hash = (37 * hash) + RAW_EVENT_FIELD_NUMBER;
      hash = (53 * hash) + getRawEvent().hashCode();
      hash = (29 * hash) + unknownFields.hashCode();
      memoizedHashCode = hash;
      return hash;
    }

    /**
     * These overloads all delegate to PARSER. The in-memory forms throw only
     * InvalidProtocolBufferException, while the stream forms can throw any IOException.
     */
    public static RawLogEvent parseFrom(
        ByteBuffer data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static RawLogEvent parseFrom(
        ByteBuffer data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static RawLogEvent parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static RawLogEvent parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static RawLogEvent parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static RawLogEvent parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static RawLogEvent parseFrom(InputStream input)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }
    public static RawLogEvent parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
    }
    /**
     * Reads a varint length prefix first, then exactly that many bytes, so several messages can be
     * read back to back from one stream.
     */
    public static RawLogEvent parseDelimitedFrom(InputStream input)
        throws IOException {
      return GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input);
    }
    public static RawLogEvent parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    public static RawLogEvent parseFrom(
        CodedInputStream input)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }
    public static RawLogEvent parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
    }

    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder() {
      // Calling toBuilder on the default instance takes the branch that creates an empty Builder.
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(RawLogEvent prototype) {
      // Starts empty, then copies the prototype's non-default fields in.
      return DEFAULT_INSTANCE.toBuilder().mergeEvent(prototype);
    }
    public Builder toBuilder() {
      // Skips the merge for the default instance, since merging it would change nothing.
      return this == DEFAULT_INSTANCE
          ? new Builder() : new Builder().mergeEvent(this);
    }

    @Override
    protected Builder newBuilderForType(
        BuilderParent parent) {
      // The parent is notified through onChanged when this nested builder is modified.
      Builder builder = new Builder(parent);
      return builder;
    }
    /**
     * Protobuf type {@code RawLogEvent}
     */
    public static final class Builder extends
        GeneratedMessageV3.Builder<Builder> implements
        RawLogEventOrBuilder {
      @Override
      protected GeneratedMessageV3.FieldAccessorTable
          internalGetFieldAccessorTable() {
        return CommonSdkLog.internal_static_im_RawLogEvent_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                RawLogEvent.class, Builder.class);
      }

      private Builder() {
        maybeForceBuilderInitialization();
      }

      private Builder(
          BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      private void maybeForceBuilderInitialization() {
        if (GeneratedMessageV3
                .alwaysUseFieldBuilders) {
        }
      }
      /**
       * Resets every field to the same defaults the message's default constructor uses, so clear
       * followed by build gives a message equal to the default instance.
       */
      @Override
      public Builder clear() {
        super.clear();
        clientId_ = "";

        deviceId_ = "";

        authentication_ = false;

        type_ = 0;

        userId_ = 0L;

        serverHostname_ = "";

        serverTimestamp_ = 0L;

        ip_ = "";

        exploreLocale_ = "";

        rawEvent_ = ByteString.EMPTY;

        return this;
      }

      @Override
      public Descriptors.Descriptor
          getDescriptorForType() {
        return CommonSdkLog.internal_static_im_RawLogEvent_descriptor;
      }

      @Override
      public RawLogEvent getDefaultInstanceForType() {
        return RawLogEvent.getDefaultInstance();
      }

      @Override
      public RawLogEvent build() {
        RawLogEvent result = buildPartial();
        // With the shown isInitialized always returning true, this check never throws.
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      @Override
      public RawLogEvent buildPartial() {
        // Copies each field reference as it is, including a String or ByteString in the text
        // fields, so the message starts with whichever form the builder held.
        RawLogEvent result = new RawLogEvent(this);
        result.clientId_ = clientId_;
        result.deviceId_ = deviceId_;
        result.authentication_ = authentication_;
        result.type_ = type_;
        result.userId_ = userId_;
        result.serverHostname_ = serverHostname_;
        result.serverTimestamp_ = serverTimestamp_;
        result.ip_ = ip_;
        result.exploreLocale_ = exploreLocale_;
        result.rawEvent_ = rawEvent_;
        // Tells the base class that this builder has produced a message.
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
        // A RawLogEvent uses the typed merge below; any other Message goes through the base
        // class's reflective merge.
        if (other instanceof RawLogEvent) {
          return mergeEvent((RawLogEvent)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      /**
       * Proto3 merge: only non-default values in other overwrite this builder. For example, with
       * type 5 here and type 0 in other, 5 is kept; with type 7 in other, the result is 7.
       */
      public Builder mergeEvent(RawLogEvent other) {
        // Merging the default instance would change nothing, so it returns at once.
        if (other == RawLogEvent.getDefaultInstance()) return this;
        if (!other.getClientId().isEmpty()) {
          // Copies the raw field object, String or ByteString, without converting it; the
          // builder's Object field accepts either form.
          clientId_ = other.clientId_;
          onChanged();
        }
        if (!other.getDeviceId().isEmpty()) {
          deviceId_ = other.deviceId_;
          onChanged();
        }
        if (other.getAuthentication() != false) {
          setAuthentication(other.getAuthentication());
        }
        if (other.getType() != 0) {
          setType(other.getType());
        }
        if (other.getUserId() != 0L) {
          setUserId(other.getUserId());
        }
        if (!other.getServerHostname().isEmpty()) {
          serverHostname_ = other.serverHostname_;
          onChanged();
        }
        if (other.getServerTimestamp() != 0L) {
          setServerTimestamp(other.getServerTimestamp());
        }
        if (!other.getIp().isEmpty()) {
          ip_ = other.ip_;
          onChanged();
        }
        if (!other.getExploreLocale().isEmpty()) {
          exploreLocale_ = other.exploreLocale_;
          onChanged();
        }
        if (other.getRawEvent() != ByteString.EMPTY) {
          setRawEvent(other.getRawEvent());
        }
        // Unknown fields from other are added to this builder's own rather than replacing them.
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
        RawLogEvent parsedMessage = null;
        try {
          // Parses a whole message first and merges it only after parsing stops.
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          // On failure, the partial message is kept for the finally block, which merges it before
          // the unwrapped IOException is rethrown.
          parsedMessage = (RawLogEvent) e.getUnfinishedMessage();
          throw e.unwrapIOException();
        } finally {
          if (parsedMessage != null) {
            mergeEvent(parsedMessage);
          }
        }
        return this;
      }

      /**
       * Builder-side copies of the message fields, starting at the same defaults as the message.
       */
      private Object clientId_ = "";

      private Object deviceId_ = "";

      private boolean authentication_ ;

      /**
       * Each setter calls onChanged so that a parent builder, if any, sees the change.
       */
      public Builder setAuthentication(boolean value) {

        authentication_ = value;
        onChanged();
        return this;
      }

      private int type_ ;

      public Builder setType(int value) {

        type_ = value;
        onChanged();
        return this;
      }

      private long userId_;

      public Builder setUserId(long value) {

        userId_ = value;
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

      private Object ip_ = "";

      private Object exploreLocale_ = "";

      private ByteString rawEvent_ = ByteString.EMPTY;

      public Builder setRawEvent(ByteString value) {
        // Null is rejected so the built message's payload is never null.
        if (value == null) {
    throw new NullPointerException();
  }

        rawEvent_ = value;
        onChanged();
        return this;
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

    /**
     * Shared empty message; newBuilder, toBuilder and mergeEvent all compare against it by
     * reference.
     */
    private static final RawLogEvent DEFAULT_INSTANCE;
    static {
      // Built with the default constructor, so every field holds its empty or zero default.
      DEFAULT_INSTANCE = new RawLogEvent();
    }

    public static RawLogEvent getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    @Override
    public Parser<RawLogEvent> getParserForType() {
      // Returns the same shared parser as the static parser() method.
      return PARSER;
    }

    @Override
    public RawLogEvent getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
    }

  }

}
