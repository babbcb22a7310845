/*
 * Defines three nested protocol buffer message types: a log holding a repeated list of pages, each
 * page holding two unsigned 64-bit identifiers and a repeated list of feeds, and each feed holding
 * two enum numbers, six strings and seven numeric values. Bytes enter through each type's PARSER,
 * which runs a private constructor that reads tags into an immutable message; writeTo and
 * getSerializedSize turn a message back into bytes. Builders collect values and copy them into a
 * new message in buildPartial. Descriptors and reflective accessor tables are built once in the
 * outer class's static block and are shared by every message and builder. Each type also keeps one
 * empty DEFAULT_INSTANCE that seeds new builders.
 */
package com.kuaishou.log.realshow;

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
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Holds only static state: the file descriptor, and one descriptor and one field accessor table
 * for each of the three message types, which the nested classes read through getDescriptor and
 * internalGetFieldAccessorTable.
 */
public final class CoverShowLogs {
  /**
   * Assigned once in the static block below. CoverShowLog.getDescriptor and its builder's
   * getDescriptorForType both return it, so the message and its builder report the same type.
   */
  private static Descriptors.Descriptor
      internal_static_kuaishou_log_CoverShowLog_descriptor;
  /**
   * Maps the field names listed in the static block to reflective getters and setters. The
   * messages resolve it lazily through ensureFieldAccessorsInitialized, the first time reflection
   * needs it.
   */
  private static
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_kuaishou_log_CoverShowLog_fieldAccessorTable;
  private static Descriptors.Descriptor
      internal_static_kuaishou_log_CoverShowPage_descriptor;
  private static
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_kuaishou_log_CoverShowPage_fieldAccessorTable;
  private static Descriptors.Descriptor
      internal_static_kuaishou_log_CoverShowFeed_descriptor;
  private static
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_kuaishou_log_CoverShowFeed_fieldAccessorTable;

  /**
   * Returns the descriptor that the static block builds. Message classes reach it indirectly
   * through their own getDescriptor methods.
   */
  public static Descriptors.FileDescriptor
      getFileDescriptor() {
    return descriptorFile;
  }
  private static Descriptors.FileDescriptor
      descriptorFile;
  static {
    // Serialized descriptor of kuaishou/log/cover_show_logs.proto
    String[] descriptorData = {
      "\n\"kuaishou/log/cover_show_logs.proto\022\014k" +
      "uaishou.log\032!kuaishou/log/real_show_logs" +
      ".proto\"9\n\014CoverShowLog\022)\n\004page\030\001 \003(\0132\033.ku" +
      "aishou.log.CoverShowPage\"c\n\rCoverShowPag" +
      "e\022\r\n\005llsid\030\001 \001(\004\022)\n\004feed\030\002 \003(\0132\033.kuaisho" +
      "u.log.CoverShowFeed\022\030\n\020llsid_first_page\030" +
      "\003 \001(\004\"\270\003\n\rCoverShowFeed\0226\n\tfeed_type\030\001 " +
      "\001(\0162#.kuaishou.log.RealShowFeed.FeedType" +
      "\022\021\n\tauthor_id\030\002 \001(\t\022\020\n\010photo_id\030\003 \001(\t\022\026\n" +
      "\016live_stream_id\030\004 \001(\t\022\017\n\007exp_tag\030\005 \001(\t\022\035" +
      "\n\025server_live_stream_id\030\006 \001(\004\022\027\n\017enter_t" +
      "imestamp\030\007 \001(\004\022\032\n\022rendered_timestamp\030\010 \001" +
      "(\004\022\027\n\017leave_timestamp\030\t \001(\004\022\023\n\013cover_inde" +
      "x\030\n \001(\005\022\037\n\027cover_exposure_duration\030\013 \001(\004" +
      "\022\034\n\024cover_exposure_times\030\014 \001(\005\022\026\n\016server" +
      "_exp_tag\030\r \001(\t\022\023\n\013client_page\030\016 \001(\t\0223\n\007s" +
      "ubtype\030\017 \001(\0162\".kuaishou.log.RealShowFeed" +
      ".SubTypeB0\n\031com.kuaishou.log.realshowB\rC" +
      "overShowLogs\242\002\003KSUb\006proto3"
    };
    // Parses the serialized descriptor text and links it to its dependency. RealShowLogs must
    // appear in the dependency array because CoverShowFeed's enum fields use
    // RealShowLogs.RealShowFeed.FeedType and SubType.
    descriptorFile = (Descriptors.FileDescriptor)
      Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(
          descriptorData,
          new Descriptors.FileDescriptor[] {
              RealShowLogs.getFileDescriptor(),
          });
    // Message types are fetched by their position in the descriptor: 0, 1 and 2 here. Each index
    // must match the message whose table is built next, or a class would be bound to another
    // message's fields.
    internal_static_kuaishou_log_CoverShowLog_descriptor =
      getFileDescriptor().getMessageTypes().get(0);
    // Each name is the camel-case stem of a field's accessors, listed in field order. The single
    // entry "Page" is resolved by reflection against getPageList, getPageCount and the related
    // builder methods.
    internal_static_kuaishou_log_CoverShowLog_fieldAccessorTable =
      new com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_kuaishou_log_CoverShowLog_descriptor,
        new String[] { "Page", });
    internal_static_kuaishou_log_CoverShowPage_descriptor =
      getFileDescriptor().getMessageTypes().get(1);
    // Three names for the page's three fields, in field-number order 1, 2, 3, matching
    // LLSID_FIELD_NUMBER, FEED_FIELD_NUMBER and LLSID_FIRST_PAGE_FIELD_NUMBER.
    internal_static_kuaishou_log_CoverShowPage_fieldAccessorTable =
      new com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_kuaishou_log_CoverShowPage_descriptor,
        new String[] { "Llsid", "Feed", "LlsidFirstPage", });
    internal_static_kuaishou_log_CoverShowFeed_descriptor =
      getFileDescriptor().getMessageTypes().get(2);
    // Fifteen names, one for each feed field numbered 1 through 15, in the same order as the
    // FIELD_NUMBER constants in CoverShowFeed.
    internal_static_kuaishou_log_CoverShowFeed_fieldAccessorTable =
      new com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_kuaishou_log_CoverShowFeed_descriptor,
        new String[] { "FeedType", "AuthorId", "PhotoId", "LiveStreamId", "ExpTag", "ServerLiveStreamId", "EnterTimestamp", "RenderedTimestamp", "LeaveTimestamp", "CoverIndex", "CoverExposureDuration", "CoverExposureTimes", "ServerExpTag", "ClientPage", "Subtype", });
    RealShowLogs.getFileDescriptor();
  }

  /**
   * Implemented by both CoverShowLog and its builder. It declares nothing of its own, so code
   * typed only by this interface sees just the MessageOrBuilder methods.
   */
  public interface CoverShowLogOrBuilder extends
      MessageOrBuilder {
  }
  /**
   * Immutable message whose only field is the repeated page list (field 1). Instances come from
   * PARSER, from a builder's buildPartial, or as DEFAULT_INSTANCE.
   */
  public static final class CoverShowLog extends
      GeneratedMessageV3 implements
      CoverShowLogOrBuilder {
    private static final long serialVersionUID = 0L;
    /**
     * Used only by buildPartial, which fills page_ right after this constructor returns.
     */
    private CoverShowLog(com.google.protobuf.GeneratedMessageV3.Builder<?> builder) {
      super(builder);
    }
    /**
     * Starts page_ as the shared empty list, so no getter ever sees null even when the input holds
     * no pages.
     */
    private CoverShowLog() {
      page_ = Collections.emptyList();
    }

    /**
     * Called by the protobuf runtime when it needs a fresh empty instance by reflection, for
     * example when it has no builder to work from.
     */
    @Override
    protected Object newInstance(
        UnusedPrivateParameter unused) {
      return new CoverShowLog();
    }
    @Override
    public final UnknownFieldSet getUnknownFields() {
      return unknownFields;
    }
    /**
     * Parsing constructor that PARSER uses. It reads tags until it gets tag 0 (end of input) or
     * parseUnknownField reports an end-group tag, appending each page and keeping every
     * unrecognized field.
     */
    private CoverShowLog(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      this();
      // A null registry is rejected before any byte is read, so no message is ever half-filled by
      // this case.
      if (extensionRegistry == null) {
        throw new NullPointerException();
      }
      UnknownFieldSet.Builder unknownFields =
          UnknownFieldSet.newBuilder();
      boolean done = false;
      // Bit 0 records that page_ has been swapped for a fresh ArrayList. The finally block uses it
      // to tell a list this constructor built apart from the shared empty list.
      int mutable_bitField0_ = 0;
      try {
        while (!done) {
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            // Tag 10 is field 1 with wire type 2 (length-delimited): 1 × 8 + 2 = 10. Each
            // occurrence appends one page, so three page records on the wire become a
            // three-element list in the same order.
            case 10: {
              if (!((mutable_bitField0_ & 0x00000001) != 0)) {
                page_ = new ArrayList<CoverShowPage>();
                mutable_bitField0_ |= 0x00000001;
              }
              page_.add(input.readMessage(CoverShowPage.parser(), extensionRegistry));
              break;
            }
            // Any other tag is stored in unknownFields so that writeTo emits it again. A false
            // result marks an end-group tag, which ends this message.
            default: {
              if (!parseUnknownField(
                  input, unknownFields, extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        // The partly read message is attached to the exception, so a builder's mergeFrom can still
        // recover whatever was parsed before the failure.
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        // Stream failures are rewrapped as InvalidProtocolBufferException so that every caller of
        // the parser deals with one exception type.
        throw new InvalidProtocolBufferException(e)
            .setUnfinishedMessage(this);
      } finally {
        // Runs on success and on failure. The list is wrapped as unmodifiable only when this
        // constructor allocated it; otherwise page_ stays the shared empty list.
        if (((mutable_bitField0_ & 0x00000001) != 0)) {
          page_ = Collections.unmodifiableList(page_);
        }
        // Unknown fields are finalized even when parsing failed, so an unfinished message attached
        // to an exception is still consistent.
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }
    public static final Descriptors.Descriptor
        getDescriptor() {
      return CoverShowLogs.internal_static_kuaishou_log_CoverShowLog_descriptor;
    }

    @Override
    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      // Binds the accessor table to this class and its builder on first use; later calls reuse the
      // bound table.
      return CoverShowLogs.internal_static_kuaishou_log_CoverShowLog_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              CoverShowLog.class, CoverShowLog.CoverShowLogBuilder.class);
    }

    public static final int PAGE_FIELD_NUMBER = 1;
    /**
     * Always a non-null list. After parsing it is the shared empty list or an unmodifiable
     * wrapper; after buildPartial it is the builder's list or the field builder's output.
     */
    private List<CoverShowPage> page_;
    /**
     * Returns the internal list itself, not a copy. On a parsed message any attempt to add or
     * remove throws UnsupportedOperationException.
     */
    public List<CoverShowPage> getPageList() {
      return page_;
    }
    /**
     * Returns the same list under a wider element type, which works because CoverShowPage
     * implements CoverShowPageOrBuilder.
     */
    public List<? extends CoverShowPageOrBuilder>
        getPageOrBuilderList() {
      return page_;
    }
    public int getPageCount() {
      return page_.size();
    }
    /**
     * Delegates to List.get, so an index outside 0 to getPageCount() - 1 throws
     * IndexOutOfBoundsException.
     */
    public CoverShowPage getPage(int index) {
      return page_.get(index);
    }
    public CoverShowPageOrBuilder getPageOrBuilder(
        int index) {
      return page_.get(index);
    }

    /**
     * Cache of isInitialized: -1 means not yet checked, 1 means true and 0 means false. This
     * message has no required fields, so the first call stores 1 and every call returns true.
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
     * Writes each page as field 1 in list order, then appends the unknown fields. An empty list
     * writes nothing for field 1.
     */
    @Override
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      for (int i = 0; i < page_.size(); i++) {
        output.writeMessage(1, page_.get(i));
      }
      unknownFields.writeTo(output);
    }

    /**
     * memoizedSize is -1 until the first call. Caching works because a built message's fields do
     * not change after construction.
     */
    @Override
    public int getSerializedSize() {
      int size = memoizedSize;
      if (size != -1) return size;

      size = 0;
      for (int i = 0; i < page_.size(); i++) {
        // computeMessageSize counts the tag byte, the length prefix and the nested page's own
        // size; each page caches that size in turn.
        size += CodedOutputStream
          .computeMessageSize(1, page_.get(i));
      }
      size += unknownFields.getSerializedSize();
      memoizedSize = size;
      return size;
    }

    /**
     * Two logs are equal when their page lists are equal element by element and in order, and
     * their unknown fields match, so [A, B] does not equal [B, A].
     */
    @Override
    public boolean equals(final Object obj) {
      if (obj == this) {
       return true;
      }
      // Objects of any other class go to the superclass comparison instead of returning false at
      // once.
      if (!(obj instanceof CoverShowLog)) {
        return super.equals(obj);
      }
      CoverShowLog other = (CoverShowLog) obj;

      if (!getPageList()
          .equals(other.getPageList())) return false;
      if (!unknownFields.equals(other.unknownFields)) return false;
      return true;
    }

    /**
     * memoizedHashCode 0 means not yet computed, so a hash that happens to come out as 0 is
     * recomputed on every call but stays the same.
     */
    @Override
    public int hashCode() {
      if (memoizedHashCode != 0) {
        return memoizedHashCode;
      }
      // Worked start: 41, then 19 × 41 = 779 plus the descriptor's hash. Field number 1 and the
      // list hash are mixed in only when there is at least one page, so an empty log's hash
      // depends only on the descriptor and unknown fields.
      int hash = 41;
      hash = (19 * hash) + getDescriptor().hashCode();
      if (getPageCount() > 0) {
        hash = (37 * hash) + PAGE_FIELD_NUMBER;
        hash = (53 * hash) + getPageList().hashCode();
      }
      hash = (29 * hash) + unknownFields.hashCode();
      memoizedHashCode = hash;
      return hash;
    }

    /**
     * All byte-array, ByteBuffer and ByteString overloads go straight to PARSER, which runs the
     * parsing constructor and throws InvalidProtocolBufferException on malformed input.
     */
    public static CoverShowLog parseFrom(
        ByteBuffer data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static CoverShowLog parseFrom(
        ByteBuffer data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static CoverShowLog parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static CoverShowLog parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static CoverShowLog parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static CoverShowLog parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    /**
     * The stream overloads route through parseWithIOException, which reports stream read failures
     * as plain IOException rather than as a protocol error.
     */
    public static CoverShowLog parseFrom(InputStream input)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }
    public static CoverShowLog parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
    }
    /**
     * Reads a varint length prefix, then exactly that many bytes, so several messages can be
     * written back to back on one stream and read one at a time.
     */
    public static CoverShowLog parseDelimitedFrom(InputStream input)
        throws IOException {
      return GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input);
    }
    public static CoverShowLog parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    public static CoverShowLog parseFrom(
        CodedInputStream input)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }
    public static CoverShowLog parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public CoverShowLogBuilder newBuilderForType() { return newBuilder(); }
    /**
     * Goes through DEFAULT_INSTANCE.toBuilder, which returns an empty builder without any merge.
     */
    public static CoverShowLogBuilder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    /**
     * Copies the prototype's pages and unknown fields into a fresh builder through mergeLog.
     * Passing the default instance yields an empty builder because mergeLog returns at once for
     * it.
     */
    public static CoverShowLogBuilder newBuilder(CoverShowLog prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeLog(prototype);
    }
    /**
     * The default instance holds nothing, so its builder skips the merge; any other instance is
     * merged into a new builder.
     */
    @Override
    public CoverShowLogBuilder toBuilder() {
      return this == DEFAULT_INSTANCE
          ? new CoverShowLogBuilder() : new CoverShowLogBuilder().mergeLog(this);
    }

    /**
     * The parent variant lets a nested builder report its changes upward through onChanged.
     */
    @Override
    protected CoverShowLogBuilder newBuilderForType(
        BuilderParent parent) {
      CoverShowLogBuilder builder = new CoverShowLogBuilder(parent);
      return builder;
    }
    /**
     * Mutable counterpart of CoverShowLog. The page list is held either as the plain pageList or
     * inside pageFieldBuilder; in this code, once the field builder exists pageList is null, so
     * only one form holds the pages at a time.
     */
    public static final class CoverShowLogBuilder extends
        com.google.protobuf.GeneratedMessageV3.Builder<CoverShowLogBuilder> implements
        CoverShowLogOrBuilder {
      @Override
      protected FieldAccessorTable internalGetFieldAccessorTable() {
        return CoverShowLogs.internal_static_kuaishou_log_CoverShowLog_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                CoverShowLog.class, CoverShowLog.CoverShowLogBuilder.class);
      }

      private CoverShowLogBuilder() {
        maybeForceBuilderInitialization();
      }

      private CoverShowLogBuilder(BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      /**
       * When the runtime's alwaysUseFieldBuilders flag is set, switches to the field-builder form
       * straight away instead of waiting for the first use.
       */
      private void maybeForceBuilderInitialization() {
        if (CoverShowLog.alwaysUseFieldBuilders) {
          getPageFieldBuilder();
        }
      }
      /**
       * Resets the pages in whichever form is active. Clearing bit 0 marks the new empty list as
       * shared, so the next add copies it first.
       */
      @Override
      public CoverShowLogBuilder clear() {
        super.clear();
        if (pageFieldBuilder == null) {
          pageList = Collections.emptyList();
          bitField0 = (bitField0 & ~0x00000001);
        } else {
          pageFieldBuilder.clear();
        }
        return this;
      }

      @Override
      public Descriptors.Descriptor getDescriptorForType() {
        return CoverShowLogs.internal_static_kuaishou_log_CoverShowLog_descriptor;
      }

      @Override
      public CoverShowLog getDefaultInstanceForType() {
        return CoverShowLog.getDefaultInstance();
      }

      /**
       * isInitialized on CoverShowLog always returns true, so this never throws and gives the same
       * result as buildPartial.
       */
      @Override
      public CoverShowLog build() {
        CoverShowLog result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      /**
       * Copies the pages into a new message. When bit 0 shows the builder owns pageList, the list
       * is frozen and the bit cleared. Without clearing it, a later add would write into the
       * unmodifiable wrapper and throw, instead of first copying.
       */
      @Override
      public CoverShowLog buildPartial() {
        CoverShowLog result = new CoverShowLog(this);
        int from_bitField0_ = bitField0;
        if (pageFieldBuilder == null) {
          if (((from_bitField0_ & 0x00000001) != 0)) {
            pageList = Collections.unmodifiableList(pageList);
            bitField0 = (bitField0 & ~0x00000001);
          }
          result.page_ = pageList;
        } else {
          // In the field-builder form the built list comes from RepeatedFieldBuilderV3, which
          // assembles each page from its stored message or nested builder.
          result.page_ = pageFieldBuilder.build();
        }
        // Marks the builder as clean so that the next change again notifies a parent builder, if
        // there is one.
        onBuilt();
        return result;
      }

      @Override
      public CoverShowLogBuilder clone() {
        return super.clone();
      }
      @Override
      public CoverShowLogBuilder setField(
          Descriptors.FieldDescriptor field,
          Object value) {
        return super.setField(field, value);
      }
      @Override
      public CoverShowLogBuilder clearField(
          Descriptors.FieldDescriptor field) {
        return super.clearField(field);
      }
      @Override
      public CoverShowLogBuilder clearOneof(
          Descriptors.OneofDescriptor oneof) {
        return super.clearOneof(oneof);
      }
      @Override
      public CoverShowLogBuilder setRepeatedField(
          Descriptors.FieldDescriptor field,
          int index, Object value) {
        return super.setRepeatedField(field, index, value);
      }
      @Override
      public CoverShowLogBuilder addRepeatedField(
          Descriptors.FieldDescriptor field,
          Object value) {
        return super.addRepeatedField(field, value);
      }
      /**
       * A CoverShowLog takes the direct mergeLog path; any other Message goes to the superclass,
       * which merges field by field through descriptors.
       */
      @Override
      public CoverShowLogBuilder mergeFrom(Message other) {
        if (other instanceof CoverShowLog) {
          return mergeLog((CoverShowLog)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      /**
       * Appends other's pages after this builder's pages and merges unknown fields. The default
       * instance is recognized by identity and merging it changes nothing.
       */
      public CoverShowLogBuilder mergeLog(CoverShowLog other) {
        if (other == CoverShowLog.getDefaultInstance()) return this;
        if (pageFieldBuilder == null) {
          if (!other.page_.isEmpty()) {
            // An empty builder adopts other's list without copying and clears bit 0, so a later
            // change copies it first and other's list is never altered. Example: 0 pages here and
            // 3 in other gives 3, shared.
            if (pageList.isEmpty()) {
              pageList = other.page_;
              bitField0 = (bitField0 & ~0x00000001);
            } else {
              // Otherwise the list is made private first, then extended: 2 pages here and 3 in
              // other gives 5, with this builder's pages first.
              ensurePageListIsMutable();
              pageList.addAll(other.page_);
            }
            onChanged();
          }
        } else {
          if (!other.page_.isEmpty()) {
            // An empty field builder is discarded and the list adopted as in the plain branch; it
            // is recreated only when alwaysUseFieldBuilders forces that form.
            if (pageFieldBuilder.isEmpty()) {
              pageFieldBuilder.dispose();
              pageFieldBuilder = null;
              pageList = other.page_;
              bitField0 = (bitField0 & ~0x00000001);
              pageFieldBuilder =
                com.google.protobuf.GeneratedMessageV3.alwaysUseFieldBuilders
                   ? getPageFieldBuilder() : null;
            } else {
              // A non-empty field builder appends other's pages as additional elements.
              pageFieldBuilder.addAllMessages(other.page_);
            }
          }
        }
        // Unknown fields from other are merged, and onChanged runs even when only unknown fields
        // changed.
        this.mergeUnknownFields(other.unknownFields);
        onChanged();
        return this;
      }

      @Override
      public final boolean isInitialized() {
        return true;
      }

      /**
       * Parses a whole message, then merges it. On failure the partly parsed message is still
       * merged in the finally block before the error is rethrown, so the builder keeps what was
       * read.
       */
      @Override
      public CoverShowLogBuilder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        CoverShowLog parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (CoverShowLog) e.getUnfinishedMessage();
          // unwrapIOException returns the original IOException when the failure came from the
          // stream rather than from bad bytes.
          throw e.unwrapIOException();
        } finally {
          if (parsedMessage != null) {
            mergeLog(parsedMessage);
          }
        }
        return this;
      }
      /**
       * Bit 0 set means pageList is a private ArrayList this builder may modify directly; clear
       * means it may be shared and must be copied first.
       */
      private int bitField0;

      /**
       * Starts as the shared immutable empty list with bit 0 clear.
       */
      private List<CoverShowPage> pageList =
        Collections.emptyList();
      /**
       * Copy on first write: a shared list is copied into a new ArrayList once and bit 0 set;
       * later calls do nothing.
       */
      private void ensurePageListIsMutable() {
        if (!((bitField0 & 0x00000001) != 0)) {
          pageList = new ArrayList<CoverShowPage>(pageList);
          bitField0 |= 0x00000001;
         }
      }

      private RepeatedFieldBuilderV3<
          CoverShowPage, CoverShowPage.CoverShowPageBuilder, CoverShowPageOrBuilder> pageFieldBuilder;

      /**
       * Hands the current list and its ownership bit to a RepeatedFieldBuilderV3 and sets pageList
       * to null, so afterwards only the field builder holds the pages. isClean tells it whether
       * changes must be reported to a parent.
       */
      private RepeatedFieldBuilderV3<
          CoverShowPage, CoverShowPage.CoverShowPageBuilder, CoverShowPageOrBuilder>
          getPageFieldBuilder() {
        if (pageFieldBuilder == null) {
          pageFieldBuilder = new RepeatedFieldBuilderV3<>(
              pageList,
              ((bitField0 & 0x00000001) != 0),
              getParentForChildren(),
              isClean());
          pageList = null;
        }
        return pageFieldBuilder;
      }
      @Override
      public final CoverShowLogBuilder setUnknownFields(
          final UnknownFieldSet unknownFields) {
        return super.setUnknownFields(unknownFields);
      }

      @Override
      public final CoverShowLogBuilder mergeUnknownFields(
          final UnknownFieldSet unknownFields) {
        return super.mergeUnknownFields(unknownFields);
      }


    }

    /**
     * Empty log shared by the whole program. mergeLog checks for it by identity, and toBuilder and
     * newBuilder start from it.
     */
    private static final CoverShowLog DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new CoverShowLog();
    }

    public static CoverShowLog getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    /**
     * Every parseFrom overload above ends here. AbstractParser's parseFrom also checks
     * isInitialized, which never fails for this type.
     */
    private static final Parser<CoverShowLog>
        PARSER = new AbstractParser<CoverShowLog>() {
      @Override
      public CoverShowLog parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new CoverShowLog(input, extensionRegistry);
      }
    };

    public static Parser<CoverShowLog> parser() {
      return PARSER;
    }

    /**
     * Lets generic code obtain this type's parser from any instance, without naming the class.
     */
    @Override
    public Parser<CoverShowLog> getParserForType() {
      return PARSER;
    }

    @Override
    public CoverShowLog getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
    }

  }

  /**
   * Implemented by CoverShowPage and its builder. It declares no accessors of its own.
   */
  public interface CoverShowPageOrBuilder extends
      MessageOrBuilder {
  }
  /**
   * Immutable page message: llsid (field 1, uint64), a repeated feed list (field 2) and
   * llsidFirstPage (field 3, uint64). The uint64 values are held as raw 64-bit Java longs.
   */
  public static final class CoverShowPage extends
      GeneratedMessageV3 implements
      CoverShowPageOrBuilder {
    private static final long serialVersionUID = 0L;
    private CoverShowPage(com.google.protobuf.GeneratedMessageV3.Builder<?> builder) {
      super(builder);
    }
    /**
     * Only feed_ needs setting; both long fields already default to 0, which also means they are
     * not written.
     */
    private CoverShowPage() {
      feed_ = Collections.emptyList();
    }

    @Override
    protected Object newInstance(
        UnusedPrivateParameter unused) {
      return new CoverShowPage();
    }
    @Override
    public final UnknownFieldSet getUnknownFields() {
      return unknownFields;
    }
    /**
     * Same read loop as CoverShowLog's, with two scalar cases added next to the repeated feed
     * case.
     */
    private CoverShowPage(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      this();
      if (extensionRegistry == null) {
        throw new NullPointerException();
      }
      UnknownFieldSet.Builder unknownFields =
          UnknownFieldSet.newBuilder();
      boolean done = false;
      int mutable_bitField0_ = 0;
      try {
        while (!done) {
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            // Tag 8 is field 1 with wire type 0 (varint): 1 × 8 + 0 = 8. readUInt64 keeps all 64
            // bits in a signed long, so values of 2^63 and above read as negative; 2^64 - 1 reads
            // as -1.
            case 8: {
              llsid_ = input.readUInt64();
              break;
            }
            // Tag 18 is field 2, length-delimited: 2 × 8 + 2 = 18. Feeds are appended in wire
            // order, with the same lazy list allocation as pages.
            case 18: {
              if (!((mutable_bitField0_ & 0x00000001) != 0)) {
                feed_ = new ArrayList<CoverShowFeed>();
                mutable_bitField0_ |= 0x00000001;
              }
              feed_.add(input.readMessage(CoverShowFeed.parser(), extensionRegistry));
              break;
            }
            // Tag 24 is field 3 as a varint: 3 × 8 = 24. If a scalar field appears twice, the
            // later value overwrites the earlier one.
            case 24: {
              llsidFirstPage_ = input.readUInt64();
              break;
            }
            default: {
              if (!parseUnknownField(
                  input, unknownFields, extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        throw new InvalidProtocolBufferException(e)
            .setUnfinishedMessage(this);
      } finally {
        // Same rule as in CoverShowLog: only a list this constructor allocated is wrapped;
        // otherwise the shared empty list stays.
        if (((mutable_bitField0_ & 0x00000001) != 0)) {
          feed_ = Collections.unmodifiableList(feed_);
        }
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }
    public static final Descriptors.Descriptor
        getDescriptor() {
      return CoverShowLogs.internal_static_kuaishou_log_CoverShowPage_descriptor;
    }

    @Override
    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      return CoverShowLogs.internal_static_kuaishou_log_CoverShowPage_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              CoverShowPage.class, CoverShowPage.CoverShowPageBuilder.class);
    }

    public static final int LLSID_FIELD_NUMBER = 1;
    /**
     * Raw uint64 bits; print it with Long.toUnsignedString to see the unsigned value.
     */
    private long llsid_;
    public long getLlsid() {
      return llsid_;
    }

    public static final int FEED_FIELD_NUMBER = 2;
    /**
     * Never null, and read-only after parsing, as with CoverShowLog's page list.
     */
    private List<CoverShowFeed> feed_;
    public List<CoverShowFeed> getFeedList() {
      return feed_;
    }
    public List<? extends CoverShowFeedOrBuilder>
        getFeedOrBuilderList() {
      return feed_;
    }
    public int getFeedCount() {
      return feed_.size();
    }
    public CoverShowFeed getFeed(int index) {
      return feed_.get(index);
    }
    public CoverShowFeedOrBuilder getFeedOrBuilder(
        int index) {
      return feed_.get(index);
    }

    public static final int LLSID_FIRST_PAGE_FIELD_NUMBER = 3;
    private long llsidFirstPage_;
    public long getLlsidFirstPage() {
      return llsidFirstPage_;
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

    /**
     * Writes fields in number order 1, 2, 3. Zero ids are skipped, so a page with both ids at 0
     * and no feeds writes only its unknown fields.
     */
    @Override
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      if (llsid_ != 0L) {
        output.writeUInt64(1, llsid_);
      }
      for (int i = 0; i < feed_.size(); i++) {
        output.writeMessage(2, feed_.get(i));
      }
      if (llsidFirstPage_ != 0L) {
        output.writeUInt64(3, llsidFirstPage_);
      }
      unknownFields.writeTo(output);
    }

    /**
     * Worked size: llsid = 300 needs 9 bits, so 2 varint bytes plus 1 tag byte gives 3. A negative
     * long (2^63 or more as unsigned) takes a 10-byte varint, so 11 bytes.
     */
    @Override
    public int getSerializedSize() {
      int size = memoizedSize;
      if (size != -1) return size;

      size = 0;
      if (llsid_ != 0L) {
        size += CodedOutputStream
          .computeUInt64Size(1, llsid_);
      }
      for (int i = 0; i < feed_.size(); i++) {
        size += CodedOutputStream
          .computeMessageSize(2, feed_.get(i));
      }
      if (llsidFirstPage_ != 0L) {
        size += CodedOutputStream
          .computeUInt64Size(3, llsidFirstPage_);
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
      if (!(obj instanceof CoverShowPage)) {
        return super.equals(obj);
      }
      CoverShowPage other = (CoverShowPage) obj;

      // Ids are compared as raw longs, which gives the same answer as an unsigned comparison for
      // equality.
      if (getLlsid()
          != other.getLlsid()) return false;
      if (!getFeedList()
          .equals(other.getFeedList())) return false;
      if (getLlsidFirstPage()
          != other.getLlsidFirstPage()) return false;
      if (!unknownFields.equals(other.unknownFields)) return false;
      return true;
    }

    /**
     * Both ids are mixed in even when 0, while the feed list is mixed in only when non-empty.
     * Internal.hashLong folds a long into an int as (int)(n ^ (n >>> 32)), so 1L gives 1.
     */
    @Override
    public int hashCode() {
      if (memoizedHashCode != 0) {
        return memoizedHashCode;
      }
      int hash = 41;
      hash = (19 * hash) + getDescriptor().hashCode();
      hash = (37 * hash) + LLSID_FIELD_NUMBER;
      hash = (53 * hash) + Internal.hashLong(
          getLlsid());
      if (getFeedCount() > 0) {
        hash = (37 * hash) + FEED_FIELD_NUMBER;
        hash = (53 * hash) + getFeedList().hashCode();
      }
      hash = (37 * hash) + LLSID_FIRST_PAGE_FIELD_NUMBER;
      hash = (53 * hash) + Internal.hashLong(
          getLlsidFirstPage());
      hash = (29 * hash) + unknownFields.hashCode();
      memoizedHashCode = hash;
      return hash;
    }

    /**
     * All parse overloads share PARSER and follow the same exception rules as CoverShowLog's.
     */
    public static CoverShowPage parseFrom(
        ByteBuffer data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static CoverShowPage parseFrom(
        ByteBuffer data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static CoverShowPage parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static CoverShowPage parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static CoverShowPage parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static CoverShowPage parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static CoverShowPage parseFrom(InputStream input)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }
    public static CoverShowPage parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
    }
    public static CoverShowPage parseDelimitedFrom(InputStream input)
        throws IOException {
      return GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input);
    }
    public static CoverShowPage parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    public static CoverShowPage parseFrom(
        CodedInputStream input)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }
    public static CoverShowPage parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public CoverShowPageBuilder newBuilderForType() { return newBuilder(); }
    public static CoverShowPageBuilder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    /**
     * Copies the prototype into a fresh builder through mergePage; the default instance gives an
     * empty builder.
     */
    public static CoverShowPageBuilder newBuilder(CoverShowPage prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergePage(prototype);
    }
    @Override
    public CoverShowPageBuilder toBuilder() {
      // The default instance gets a plain new builder; any other instance is merged in so that its
      // values start in the builder.
      return this == DEFAULT_INSTANCE
          ? new CoverShowPageBuilder() : new CoverShowPageBuilder().mergePage(this);
    }

    @Override
    protected CoverShowPageBuilder newBuilderForType(
        BuilderParent parent) {
      CoverShowPageBuilder builder = new CoverShowPageBuilder(parent);
      return builder;
    }
    /**
     * Mutable page builder. The feed list follows the same feed_ / feedBuilder scheme as
     * CoverShowLogBuilder's pages, with bit 0 of bitField0 marking ownership; the two ids are
     * plain longs.
     */
    public static final class CoverShowPageBuilder extends
        com.google.protobuf.GeneratedMessageV3.Builder<CoverShowPageBuilder> implements
        CoverShowPageOrBuilder {
      @Override
      protected FieldAccessorTable internalGetFieldAccessorTable() {
        return CoverShowLogs.internal_static_kuaishou_log_CoverShowPage_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                CoverShowPage.class, CoverShowPage.CoverShowPageBuilder.class);
      }

      private CoverShowPageBuilder() {
        maybeForceBuilderInitialization();
      }

      private CoverShowPageBuilder(BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      private void maybeForceBuilderInitialization() {
        if (CoverShowPage.alwaysUseFieldBuilders) {
          getFeedFieldBuilder();
        }
      }
      /**
       * Resets both ids to 0 and empties the feeds in whichever form is active.
       */
      @Override
      public CoverShowPageBuilder clear() {
        super.clear();
        llsid_ = 0L;
        if (feedBuilder == null) {
          feed_ = Collections.emptyList();
          bitField0 = (bitField0 & ~0x00000001);
        } else {
          feedBuilder.clear();
        }
        llsidFirstPage_ = 0L;
        return this;
      }

      @Override
      public Descriptors.Descriptor getDescriptorForType() {
        return CoverShowLogs.internal_static_kuaishou_log_CoverShowPage_descriptor;
      }

      @Override
      public CoverShowPage getDefaultInstanceForType() {
        return CoverShowPage.getDefaultInstance();
      }

      @Override
      public CoverShowPage build() {
        CoverShowPage result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      /**
       * Copies both ids, then hands over the feed list, freezing a builder-owned list and clearing
       * bit 0 so the next change copies it rather than throwing.
       */
      @Override
      public CoverShowPage buildPartial() {
        CoverShowPage result = new CoverShowPage(this);
        result.llsid_ = llsid_;
        if (feedBuilder == null) {
          if (((bitField0 & 0x00000001) != 0)) {
            feed_ = Collections.unmodifiableList(feed_);
            bitField0 = (bitField0 & ~0x00000001);
          }
          result.feed_ = feed_;
        } else {
          result.feed_ = feedBuilder.build();
        }
        result.llsidFirstPage_ = llsidFirstPage_;
        onBuilt();
        return result;
      }

      @Override
      public CoverShowPageBuilder clone() {
        return super.clone();
      }
      @Override
      public CoverShowPageBuilder setField(
          Descriptors.FieldDescriptor field,
          Object value) {
        return super.setField(field, value);
      }
      @Override
      public CoverShowPageBuilder clearField(
          Descriptors.FieldDescriptor field) {
        return super.clearField(field);
      }
      @Override
      public CoverShowPageBuilder clearOneof(
          Descriptors.OneofDescriptor oneof) {
        return super.clearOneof(oneof);
      }
      @Override
      public CoverShowPageBuilder setRepeatedField(
          Descriptors.FieldDescriptor field,
          int index, Object value) {
        return super.setRepeatedField(field, index, value);
      }
      @Override
      public CoverShowPageBuilder addRepeatedField(
          Descriptors.FieldDescriptor field,
          Object value) {
        return super.addRepeatedField(field, value);
      }
      @Override
      public CoverShowPageBuilder mergeFrom(Message other) {
        if (other instanceof CoverShowPage) {
          return mergePage((CoverShowPage)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      /**
       * Merges field by field. An id in other replaces this builder's only when it is nonzero, so
       * a zero can never clear a value: builder llsid 7 with other 0 stays 7, while other 5 gives
       * 5.
       */
      public CoverShowPageBuilder mergePage(CoverShowPage other) {
        if (other == CoverShowPage.getDefaultInstance()) return this;
        if (other.getLlsid() != 0L) {
          setLlsid(other.getLlsid());
        }
        // Feeds are merged exactly as CoverShowLogBuilder merges pages: adopt when empty,
        // otherwise copy and append.
        if (feedBuilder == null) {
          if (!other.feed_.isEmpty()) {
            if (feed_.isEmpty()) {
              feed_ = other.feed_;
              bitField0 = (bitField0 & ~0x00000001);
            } else {
              ensureFeedIsMutable();
              feed_.addAll(other.feed_);
            }
            onChanged();
          }
        } else {
          if (!other.feed_.isEmpty()) {
            if (feedBuilder.isEmpty()) {
              feedBuilder.dispose();
              feedBuilder = null;
              feed_ = other.feed_;
              bitField0 = (bitField0 & ~0x00000001);
              feedBuilder =
                com.google.protobuf.GeneratedMessageV3.alwaysUseFieldBuilders
                   ? getFeedFieldBuilder() : null;
            } else {
              feedBuilder.addAllMessages(other.feed_);
            }
          }
        }
        if (other.getLlsidFirstPage() != 0L) {
          setLlsidFirstPage(other.getLlsidFirstPage());
        }
        this.mergeUnknownFields(other.unknownFields);
        onChanged();
        return this;
      }

      @Override
      public final boolean isInitialized() {
        return true;
      }

      /**
       * Merges whatever was parsed, even when parsing fails partway, before the exception leaves.
       */
      @Override
      public CoverShowPageBuilder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        CoverShowPage parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (CoverShowPage) e.getUnfinishedMessage();
          throw e.unwrapIOException();
        } finally {
          if (parsedMessage != null) {
            mergePage(parsedMessage);
          }
        }
        return this;
      }
      /**
       * Bit 0 set means feed_ is a private ArrayList this builder may modify.
       */
      private int bitField0;

      private long llsid_ ;
      /**
       * Accepts any long, including negative values for uint64 ids above 2^63. A value of 0 will
       * not be serialized.
       */
      public CoverShowPageBuilder setLlsid(long value) {

        llsid_ = value;
        onChanged();
        return this;
      }

      private List<CoverShowFeed> feed_ =
        Collections.emptyList();
      /**
       * Copy on first write, so a list shared with a built message or with another message's feeds
       * is never modified.
       */
      private void ensureFeedIsMutable() {
        if (!((bitField0 & 0x00000001) != 0)) {
          feed_ = new ArrayList<CoverShowFeed>(feed_);
          bitField0 |= 0x00000001;
         }
      }

      private RepeatedFieldBuilderV3<
          CoverShowFeed, CoverShowFeed.CoverShowFeedBuilder, CoverShowFeedOrBuilder> feedBuilder;

      /**
       * Moves the feeds into a RepeatedFieldBuilderV3 and sets feed_ to null; from then on
       * feedBuilder holds the feeds.
       */
      private RepeatedFieldBuilderV3<
          CoverShowFeed, CoverShowFeed.CoverShowFeedBuilder, CoverShowFeedOrBuilder>
          getFeedFieldBuilder() {
        if (feedBuilder == null) {
          feedBuilder = new RepeatedFieldBuilderV3<>(
              feed_,
              ((bitField0 & 0x00000001) != 0),
              getParentForChildren(),
              isClean());
          feed_ = null;
        }
        return feedBuilder;
      }

      private long llsidFirstPage_ ;
      /**
       * Same rules as setLlsid: any long, and 0 is not serialized.
       */
      public CoverShowPageBuilder setLlsidFirstPage(long value) {

        llsidFirstPage_ = value;
        onChanged();
        return this;
      }
      @Override
      public final CoverShowPageBuilder setUnknownFields(
          final UnknownFieldSet unknownFields) {
        return super.setUnknownFields(unknownFields);
      }

      @Override
      public final CoverShowPageBuilder mergeUnknownFields(
          final UnknownFieldSet unknownFields) {
        return super.mergeUnknownFields(unknownFields);
      }


    }

    /**
     * Empty page used by mergePage's identity check and by toBuilder.
     */
    private static final CoverShowPage DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new CoverShowPage();
    }

    public static CoverShowPage getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    /**
     * Builds each page through the parsing constructor; every CoverShowPage parse overload ends
     * here.
     */
    private static final Parser<CoverShowPage>
        PARSER = new AbstractParser<CoverShowPage>() {
      @Override
      public CoverShowPage parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new CoverShowPage(input, extensionRegistry);
      }
    };

    public static Parser<CoverShowPage> parser() {
      return PARSER;
    }

    @Override
    public Parser<CoverShowPage> getParserForType() {
      return PARSER;
    }

    @Override
    public CoverShowPage getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
    }

  }

  /**
   * Implemented by CoverShowFeed and its builder. It declares no accessors of its own.
   */
  public interface CoverShowFeedOrBuilder extends
      MessageOrBuilder {
  }
  /**
   * Immutable feed message with fifteen fields: two enums kept as raw numbers, six strings kept as
   * String or ByteString, five uint64 values and two int32 values.
   */
  public static final class CoverShowFeed extends
      GeneratedMessageV3 implements
      CoverShowFeedOrBuilder {
    private static final long serialVersionUID = 0L;
    private CoverShowFeed(com.google.protobuf.GeneratedMessageV3.Builder<?> builder) {
      super(builder);
    }
    /**
     * Strings start empty and enums at 0; the numeric fields keep the Java default 0.
     */
    private CoverShowFeed() {
      feedType_ = 0;
      authorId_ = "";
      photoId_ = "";
      liveStreamId_ = "";
      expTag_ = "";
      serverExpTag_ = "";
      clientPage_ = "";
      subtype_ = 0;
    }

    @Override
    protected Object newInstance(
        UnusedPrivateParameter unused) {
      return new CoverShowFeed();
    }
    @Override
    public final UnknownFieldSet getUnknownFields() {
      return unknownFields;
    }
    /**
     * Single read loop with no repeated fields, so there is no list bit to track; each recognized
     * tag stores one value and a repeated tag overwrites it.
     */
    private CoverShowFeed(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      this();
      if (extensionRegistry == null) {
        throw new NullPointerException();
      }
      UnknownFieldSet.Builder unknownFields =
          UnknownFieldSet.newBuilder();
      boolean done = false;
      try {
        while (!done) {
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            // The enum is stored as a raw number without checking it against FeedType, so numbers
            // unknown to this code are kept and written back out; getFeedType reports them as
            // UNRECOGNIZED.
            case 8: {
              int rawValue = input.readEnum();

              feedType_ = rawValue;
              break;
            }
            // Tag 18 is field 2, length-delimited. readStringRequireUtf8 rejects malformed UTF-8
            // with InvalidProtocolBufferException, which ends the parse through the catch below.
            case 18: {
              String s = input.readStringRequireUtf8();

              authorId_ = s;
              break;
            }
            case 26: {
              String s = input.readStringRequireUtf8();

              photoId_ = s;
              break;
            }
            case 34: {
              String s = input.readStringRequireUtf8();

              liveStreamId_ = s;
              break;
            }
            case 42: {
              String s = input.readStringRequireUtf8();

              expTag_ = s;
              break;
            }
            // Tag 48 is field 6 as a varint: 6 × 8 = 48. All five uint64 fields keep their raw 64
            // bits in a Java long.
            case 48: {

              serverLiveStreamId_ = input.readUInt64();
              break;
            }
            case 56: {

              enterTimestamp_ = input.readUInt64();
              break;
            }
            case 64: {

              renderedTimestamp_ = input.readUInt64();
              break;
            }
            case 72: {

              leaveTimestamp_ = input.readUInt64();
              break;
            }
            // Tag 80 is field 10 as a varint. A negative int32 is encoded on the wire as a 10-byte
            // varint.
            case 80: {

              coverIndex_ = input.readInt32();
              break;
            }
            case 88: {

              coverExposureDuration_ = input.readUInt64();
              break;
            }
            case 96: {

              coverExposureTimes_ = input.readInt32();
              break;
            }
            // Tag 106 is field 13, length-delimited: 13 × 8 + 2 = 106.
            case 106: {
              String s = input.readStringRequireUtf8();

              serverExpTag_ = s;
              break;
            }
            case 114: {
              String s = input.readStringRequireUtf8();

              clientPage_ = s;
              break;
            }
            // Tag 120 is field 15 as a varint: 15 × 8 = 120. Every tag in this message fits in one
            // byte because each one is below 128.
            case 120: {
              int rawValue = input.readEnum();

              subtype_ = rawValue;
              break;
            }
            // Unknown tags are kept so that re-serializing preserves them, as in the other two
            // messages.
            default: {
              if (!parseUnknownField(
                  input, unknownFields, extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        throw new InvalidProtocolBufferException(e)
            .setUnfinishedMessage(this);
      } finally {
        // There is no list to freeze here; only unknown fields are finalized, on success and on
        // failure alike.
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }
    public static final Descriptors.Descriptor
        getDescriptor() {
      return CoverShowLogs.internal_static_kuaishou_log_CoverShowFeed_descriptor;
    }

    @Override
    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      return CoverShowLogs.internal_static_kuaishou_log_CoverShowFeed_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              CoverShowFeed.class, CoverShowFeed.CoverShowFeedBuilder.class);
    }

    public static final int FEED_TYPE_FIELD_NUMBER = 1;
    /**
     * Raw enum number exactly as read or set, including numbers FeedType does not define.
     */
    private int feedType_;
    public int getFeedTypeValue() {
      return feedType_;
    }
    /**
     * valueOf returns null for numbers without a constant, and that case is mapped to
     * UNRECOGNIZED; getFeedTypeValue still gives the raw number.
     */
    public RealShowLogs.RealShowFeed.FeedType getFeedType() {
      RealShowLogs.RealShowFeed.FeedType result = RealShowLogs.RealShowFeed.FeedType.valueOf(feedType_);
      return result == null ? RealShowLogs.RealShowFeed.FeedType.UNRECOGNIZED : result;
    }

    public static final int AUTHOR_ID_FIELD_NUMBER = 2;
    /**
     * Holds a String or a ByteString with the same text. Each getter converts to the form it needs
     * and stores it back, and volatile makes the swapped reference visible to other threads.
     */
    private volatile Object authorId_;
    /**
     * The ByteString path decodes UTF-8 once and caches the String, so repeated reads skip
     * decoding.
     */
    public String getAuthorId() {
      Object ref = authorId_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        authorId_ = s;
        return s;
      }
    }
    /**
     * Encodes to UTF-8 once and caches the bytes. writeTo and getSerializedSize call this, so
     * after the first serialization the field holds a ByteString.
     */
    public ByteString getAuthorIdBytes() {
      Object ref = authorId_;
      if (ref instanceof String) {
        ByteString b =
            ByteString.copyFromUtf8((String) ref);
        authorId_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int PHOTO_ID_FIELD_NUMBER = 3;
    /**
     * Same String-or-ByteString caching as authorId_, through getPhotoId and getPhotoIdBytes.
     */
    private volatile Object photoId_;
    public String getPhotoId() {
      Object ref = photoId_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        photoId_ = s;
        return s;
      }
    }
    public ByteString getPhotoIdBytes() {
      Object ref = photoId_;
      if (ref instanceof String) {
        ByteString b =
            ByteString.copyFromUtf8((String) ref);
        photoId_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int LIVE_STREAM_ID_FIELD_NUMBER = 4;
    /**
     * Same String-or-ByteString caching as authorId_.
     */
    private volatile Object liveStreamId_;
    public String getLiveStreamId() {
      Object ref = liveStreamId_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        liveStreamId_ = s;
        return s;
      }
    }
    public ByteString getLiveStreamIdBytes() {
      Object ref = liveStreamId_;
      if (ref instanceof String) {
        ByteString b =
            ByteString.copyFromUtf8((String) ref);
        liveStreamId_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int EXP_TAG_FIELD_NUMBER = 5;
    /**
     * Same String-or-ByteString caching as authorId_.
     */
    private volatile Object expTag_;
    public String getExpTag() {
      Object ref = expTag_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        expTag_ = s;
        return s;
      }
    }
    public ByteString getExpTagBytes() {
      Object ref = expTag_;
      if (ref instanceof String) {
        ByteString b =
            ByteString.copyFromUtf8((String) ref);
        expTag_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int SERVER_LIVE_STREAM_ID_FIELD_NUMBER = 6;
    /**
     * Raw uint64 bits; values of 2^63 and above show as negative longs.
     */
    private long serverLiveStreamId_;
    public long getServerLiveStreamId() {
      return serverLiveStreamId_;
    }

    public static final int ENTER_TIMESTAMP_FIELD_NUMBER = 7;
    /**
     * uint64 stored as a raw long; no unit or range check happens in this class. The rendered and
     * leave timestamps below follow the same rule.
     */
    private long enterTimestamp_;
    public long getEnterTimestamp() {
      return enterTimestamp_;
    }

    public static final int RENDERED_TIMESTAMP_FIELD_NUMBER = 8;
    private long renderedTimestamp_;
    public long getRenderedTimestamp() {
      return renderedTimestamp_;
    }

    public static final int LEAVE_TIMESTAMP_FIELD_NUMBER = 9;
    private long leaveTimestamp_;
    public long getLeaveTimestamp() {
      return leaveTimestamp_;
    }

    public static final int COVER_INDEX_FIELD_NUMBER = 10;
    /**
     * int32, so negative values are allowed; 0 is not serialized.
     */
    private int coverIndex_;
    public int getCoverIndex() {
      return coverIndex_;
    }

    public static final int COVER_EXPOSURE_DURATION_FIELD_NUMBER = 11;
    /**
     * uint64 kept as raw bits, like the timestamps.
     */
    private long coverExposureDuration_;
    public long getCoverExposureDuration() {
      return coverExposureDuration_;
    }

    public static final int COVER_EXPOSURE_TIMES_FIELD_NUMBER = 12;
    /**
     * int32 count; 0 is not serialized.
     */
    private int coverExposureTimes_;
    public int getCoverExposureTimes() {
      return coverExposureTimes_;
    }

    public static final int SERVER_EXP_TAG_FIELD_NUMBER = 13;
    /**
     * Same String-or-ByteString caching as authorId_.
     */
    private volatile Object serverExpTag_;
    public String getServerExpTag() {
      Object ref = serverExpTag_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        serverExpTag_ = s;
        return s;
      }
    }
    public ByteString getServerExpTagBytes() {
      Object ref = serverExpTag_;
      if (ref instanceof String) {
        ByteString b =
            ByteString.copyFromUtf8((String) ref);
        serverExpTag_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int CLIENT_PAGE_FIELD_NUMBER = 14;
    /**
     * Same String-or-ByteString caching as authorId_.
     */
    private volatile Object clientPage_;
    public String getClientPage() {
      Object ref = clientPage_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        clientPage_ = s;
        return s;
      }
    }
    public ByteString getClientPageBytes() {
      Object ref = clientPage_;
      if (ref instanceof String) {
        ByteString b =
            ByteString.copyFromUtf8((String) ref);
        clientPage_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int SUBTYPE_FIELD_NUMBER = 15;
    /**
     * Raw SubType number, kept even when SubType has no constant for it.
     */
    private int subtype_;
    public int getSubtypeValue() {
      return subtype_;
    }
    /**
     * As with getFeedType, unknown numbers become UNRECOGNIZED while getSubtypeValue keeps the raw
     * value.
     */
    public RealShowLogs.RealShowFeed.SubType getSubtype() {
      RealShowLogs.RealShowFeed.SubType result = RealShowLogs.RealShowFeed.SubType.valueOf(subtype_);
      return result == null ? RealShowLogs.RealShowFeed.SubType.UNRECOGNIZED : result;
    }

    /**
     * No required fields, so the first check stores 1 and every later call returns true.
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
     * Writes fields in number order and skips any at its default: enums equal to the UNKOWN or
     * UNKNOWN2 constant's number, strings whose encoded bytes are empty, and numbers equal to 0.
     */
    @Override
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      if (feedType_ != RealShowLogs.RealShowFeed.FeedType.UNKOWN.getNumber()) {
        output.writeEnum(1, feedType_);
      }
      // The getAuthorIdBytes call also caches the bytes in authorId_, so writeString then writes
      // those cached bytes without encoding again.
      if (!getAuthorIdBytes().isEmpty()) {
        GeneratedMessageV3.writeString(output, 2, authorId_);
      }
      if (!getPhotoIdBytes().isEmpty()) {
        GeneratedMessageV3.writeString(output, 3, photoId_);
      }
      if (!getLiveStreamIdBytes().isEmpty()) {
        GeneratedMessageV3.writeString(output, 4, liveStreamId_);
      }
      if (!getExpTagBytes().isEmpty()) {
        GeneratedMessageV3.writeString(output, 5, expTag_);
      }
      if (serverLiveStreamId_ != 0L) {
        output.writeUInt64(6, serverLiveStreamId_);
      }
      if (enterTimestamp_ != 0L) {
        output.writeUInt64(7, enterTimestamp_);
      }
      if (renderedTimestamp_ != 0L) {
        output.writeUInt64(8, renderedTimestamp_);
      }
      if (leaveTimestamp_ != 0L) {
        output.writeUInt64(9, leaveTimestamp_);
      }
      if (coverIndex_ != 0) {
        output.writeInt32(10, coverIndex_);
      }
      if (coverExposureDuration_ != 0L) {
        output.writeUInt64(11, coverExposureDuration_);
      }
      if (coverExposureTimes_ != 0) {
        output.writeInt32(12, coverExposureTimes_);
      }
      if (!getServerExpTagBytes().isEmpty()) {
        GeneratedMessageV3.writeString(output, 13, serverExpTag_);
      }
      if (!getClientPageBytes().isEmpty()) {
        GeneratedMessageV3.writeString(output, 14, clientPage_);
      }
      if (subtype_ != RealShowLogs.RealShowFeed.SubType.UNKNOWN2.getNumber()) {
        output.writeEnum(15, subtype_);
      }
      unknownFields.writeTo(output);
    }

    /**
     * Worked size: authorId "abc" costs 1 tag byte, 1 length byte and 3 data bytes, so 5. The skip
     * rules match writeTo exactly, so the cached size equals the number of bytes written.
     */
    @Override
    public int getSerializedSize() {
      int size = memoizedSize;
      if (size != -1) return size;

      size = 0;
      if (feedType_ != RealShowLogs.RealShowFeed.FeedType.UNKOWN.getNumber()) {
        size += CodedOutputStream
          .computeEnumSize(1, feedType_);
      }
      if (!getAuthorIdBytes().isEmpty()) {
        size += GeneratedMessageV3.computeStringSize(2, authorId_);
      }
      if (!getPhotoIdBytes().isEmpty()) {
        size += GeneratedMessageV3.computeStringSize(3, photoId_);
      }
      if (!getLiveStreamIdBytes().isEmpty()) {
        size += GeneratedMessageV3.computeStringSize(4, liveStreamId_);
      }
      if (!getExpTagBytes().isEmpty()) {
        size += GeneratedMessageV3.computeStringSize(5, expTag_);
      }
      if (serverLiveStreamId_ != 0L) {
        size += CodedOutputStream
          .computeUInt64Size(6, serverLiveStreamId_);
      }
      if (enterTimestamp_ != 0L) {
        size += CodedOutputStream
          .computeUInt64Size(7, enterTimestamp_);
      }
      if (renderedTimestamp_ != 0L) {
        size += CodedOutputStream
          .computeUInt64Size(8, renderedTimestamp_);
      }
      if (leaveTimestamp_ != 0L) {
        size += CodedOutputStream
          .computeUInt64Size(9, leaveTimestamp_);
      }
      if (coverIndex_ != 0) {
        size += CodedOutputStream
          .computeInt32Size(10, coverIndex_);
      }
      if (coverExposureDuration_ != 0L) {
        size += CodedOutputStream
          .computeUInt64Size(11, coverExposureDuration_);
      }
      if (coverExposureTimes_ != 0) {
        size += CodedOutputStream
          .computeInt32Size(12, coverExposureTimes_);
      }
      if (!getServerExpTagBytes().isEmpty()) {
        size += GeneratedMessageV3.computeStringSize(13, serverExpTag_);
      }
      if (!getClientPageBytes().isEmpty()) {
        size += GeneratedMessageV3.computeStringSize(14, clientPage_);
      }
      if (subtype_ != RealShowLogs.RealShowFeed.SubType.UNKNOWN2.getNumber()) {
        size += CodedOutputStream
          .computeEnumSize(15, subtype_);
      }
      // Unknown fields count toward the size, so a parsed message re-serializes to the same
      // length.
      size += unknownFields.getSerializedSize();
      memoizedSize = size;
      return size;
    }

    /**
     * Enums are compared by raw number, so two unrecognized values are equal only when the numbers
     * match. Strings are compared after decoding, whatever form each side caches.
     */
    @Override
    public boolean equals(final Object obj) {
      if (obj == this) {
       return true;
      }
      if (!(obj instanceof CoverShowFeed)) {
        return super.equals(obj);
      }
      CoverShowFeed other = (CoverShowFeed) obj;

      if (feedType_ != other.feedType_) return false;
      if (!getAuthorId()
          .equals(other.getAuthorId())) return false;
      if (!getPhotoId()
          .equals(other.getPhotoId())) return false;
      if (!getLiveStreamId()
          .equals(other.getLiveStreamId())) return false;
      if (!getExpTag()
          .equals(other.getExpTag())) return false;
      if (getServerLiveStreamId()
          != other.getServerLiveStreamId()) return false;
      if (getEnterTimestamp()
          != other.getEnterTimestamp()) return false;
      if (getRenderedTimestamp()
          != other.getRenderedTimestamp()) return false;
      if (getLeaveTimestamp()
          != other.getLeaveTimestamp()) return false;
      if (getCoverIndex()
          != other.getCoverIndex()) return false;
      if (getCoverExposureDuration()
          != other.getCoverExposureDuration()) return false;
      if (getCoverExposureTimes()
          != other.getCoverExposureTimes()) return false;
      if (!getServerExpTag()
          .equals(other.getServerExpTag())) return false;
      if (!getClientPage()
          .equals(other.getClientPage())) return false;
      if (subtype_ != other.subtype_) return false;
      if (!unknownFields.equals(other.unknownFields)) return false;
      return true;
    }

    /**
     * Every field is mixed in, even at its default, in field-number order; each step multiplies by
     * 37 for the field number and by 53 for the value.
     */
    @Override
    public int hashCode() {
      if (memoizedHashCode != 0) {
        return memoizedHashCode;
      }
      int hash = 41;
      hash = (19 * hash) + getDescriptor().hashCode();
      hash = (37 * hash) + FEED_TYPE_FIELD_NUMBER;
      hash = (53 * hash) + feedType_;
      hash = (37 * hash) + AUTHOR_ID_FIELD_NUMBER;
      hash = (53 * hash) + getAuthorId().hashCode();
      hash = (37 * hash) + PHOTO_ID_FIELD_NUMBER;
      hash = (53 * hash) + getPhotoId().hashCode();
      hash = (37 * hash) + LIVE_STREAM_ID_FIELD_NUMBER;
      hash = (53 * hash) + getLiveStreamId().hashCode();
      hash = (37 * hash) + EXP_TAG_FIELD_NUMBER;
      hash = (53 * hash) + getExpTag().hashCode();
      hash = (37 * hash) + SERVER_LIVE_STREAM_ID_FIELD_NUMBER;
      hash = (53 * hash) + Internal.hashLong(
          getServerLiveStreamId());
      hash = (37 * hash) + ENTER_TIMESTAMP_FIELD_NUMBER;
      hash = (53 * hash) + Internal.hashLong(
          getEnterTimestamp());
      hash = (37 * hash) + RENDERED_TIMESTAMP_FIELD_NUMBER;
      hash = (53 * hash) + Internal.hashLong(
          getRenderedTimestamp());
      hash = (37 * hash) + LEAVE_TIMESTAMP_FIELD_NUMBER;
      hash = (53 * hash) + Internal.hashLong(
          getLeaveTimestamp());
      hash = (37 * hash) + COVER_INDEX_FIELD_NUMBER;
      hash = (53 * hash) + getCoverIndex();
      hash = (37 * hash) + COVER_EXPOSURE_DURATION_FIELD_NUMBER;
      hash = (53 * hash) + Internal.hashLong(
          getCoverExposureDuration());
      hash = (37 * hash) + COVER_EXPOSURE_TIMES_FIELD_NUMBER;
      hash = (53 * hash) + getCoverExposureTimes();
      hash = (37 * hash) + SERVER_EXP_TAG_FIELD_NUMBER;
      hash = (53 * hash) + getServerExpTag().hashCode();
      hash = (37 * hash) + CLIENT_PAGE_FIELD_NUMBER;
      hash = (53 * hash) + getClientPage().hashCode();
      hash = (37 * hash) + SUBTYPE_FIELD_NUMBER;
      hash = (53 * hash) + subtype_;
      hash = (29 * hash) + unknownFields.hashCode();
      memoizedHashCode = hash;
      return hash;
    }

    /**
     * All parse overloads route to PARSER, under the same exception rules as the other two
     * messages.
     */
    public static CoverShowFeed parseFrom(
        ByteBuffer data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static CoverShowFeed parseFrom(
        ByteBuffer data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static CoverShowFeed parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static CoverShowFeed parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static CoverShowFeed parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static CoverShowFeed parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static CoverShowFeed parseFrom(InputStream input)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }
    public static CoverShowFeed parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
    }
    public static CoverShowFeed parseDelimitedFrom(InputStream input)
        throws IOException {
      return GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input);
    }
    public static CoverShowFeed parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    public static CoverShowFeed parseFrom(
        CodedInputStream input)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }
    public static CoverShowFeed parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public CoverShowFeedBuilder newBuilderForType() { return newBuilder(); }
    public static CoverShowFeedBuilder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    /**
     * Copies the prototype's non-default fields into a fresh builder through mergeFeed.
     */
    public static CoverShowFeedBuilder newBuilder(CoverShowFeed prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFeed(prototype);
    }
    @Override
    public CoverShowFeedBuilder toBuilder() {
      return this == DEFAULT_INSTANCE
          ? new CoverShowFeedBuilder() : new CoverShowFeedBuilder().mergeFeed(this);
    }

    @Override
    protected CoverShowFeedBuilder newBuilderForType(
        BuilderParent parent) {
      CoverShowFeedBuilder builder = new CoverShowFeedBuilder(parent);
      return builder;
    }
    /**
     * Mutable feed builder holding the same fifteen fields as the message. Its string fields hold
     * the same String or ByteString objects as the message they came from.
     */
    public static final class CoverShowFeedBuilder extends
        com.google.protobuf.GeneratedMessageV3.Builder<CoverShowFeedBuilder> implements
        CoverShowFeedOrBuilder {
      @Override
      protected FieldAccessorTable internalGetFieldAccessorTable() {
        return CoverShowLogs.internal_static_kuaishou_log_CoverShowFeed_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                CoverShowFeed.class, CoverShowFeed.CoverShowFeedBuilder.class);
      }

      private CoverShowFeedBuilder() {
        maybeForceBuilderInitialization();
      }

      private CoverShowFeedBuilder(BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      private void maybeForceBuilderInitialization() {
        // Only scalar fields here, so there are no field builders to create.
        boolean forceFieldBuilders = CoverShowFeed.alwaysUseFieldBuilders;
      }
      /**
       * Resets every field to the values the message's default constructor uses.
       */
      @Override
      public CoverShowFeedBuilder clear() {
        super.clear();
        feedType_ = 0;

        authorId_ = "";

        photoId_ = "";

        liveStreamId_ = "";

        expTag_ = "";

        serverLiveStreamId_ = 0L;

        enterTimestamp_ = 0L;

        renderedTimestamp_ = 0L;

        leaveTimestamp_ = 0L;

        coverIndex_ = 0;

        coverExposureDuration_ = 0L;

        coverExposureTimes_ = 0;

        serverExpTag_ = "";

        clientPage_ = "";

        subtype_ = 0;

        return this;
      }

      @Override
      public Descriptors.Descriptor getDescriptorForType() {
        return CoverShowLogs.internal_static_kuaishou_log_CoverShowFeed_descriptor;
      }

      @Override
      public CoverShowFeed getDefaultInstanceForType() {
        return CoverShowFeed.getDefaultInstance();
      }

      @Override
      public CoverShowFeed build() {
        CoverShowFeed result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      /**
       * Copies each field straight into a new message. String and ByteString are immutable, so
       * sharing them between builder and message lets the builder stay usable after building.
       */
      @Override
      public CoverShowFeed buildPartial() {
        CoverShowFeed result = new CoverShowFeed(this);
        result.feedType_ = feedType_;
        result.authorId_ = authorId_;
        result.photoId_ = photoId_;
        result.liveStreamId_ = liveStreamId_;
        result.expTag_ = expTag_;
        result.serverLiveStreamId_ = serverLiveStreamId_;
        result.enterTimestamp_ = enterTimestamp_;
        result.renderedTimestamp_ = renderedTimestamp_;
        result.leaveTimestamp_ = leaveTimestamp_;
        result.coverIndex_ = coverIndex_;
        result.coverExposureDuration_ = coverExposureDuration_;
        result.coverExposureTimes_ = coverExposureTimes_;
        result.serverExpTag_ = serverExpTag_;
        result.clientPage_ = clientPage_;
        result.subtype_ = subtype_;
        onBuilt();
        return result;
      }

      @Override
      public CoverShowFeedBuilder clone() {
        return super.clone();
      }
      @Override
      public CoverShowFeedBuilder setField(
          Descriptors.FieldDescriptor field,
          Object value) {
        return super.setField(field, value);
      }
      @Override
      public CoverShowFeedBuilder clearField(
          Descriptors.FieldDescriptor field) {
        return super.clearField(field);
      }
      @Override
      public CoverShowFeedBuilder clearOneof(
          Descriptors.OneofDescriptor oneof) {
        return super.clearOneof(oneof);
      }
      @Override
      public CoverShowFeedBuilder setRepeatedField(
          Descriptors.FieldDescriptor field,
          int index, Object value) {
        return super.setRepeatedField(field, index, value);
      }
      @Override
      public CoverShowFeedBuilder addRepeatedField(
          Descriptors.FieldDescriptor field,
          Object value) {
        return super.addRepeatedField(field, value);
      }
      /**
       * A CoverShowFeed takes the direct mergeFeed path; any other Message goes through the
       * superclass's descriptor-driven merge.
       */
      @Override
      public CoverShowFeedBuilder mergeFrom(Message other) {
        if (other instanceof CoverShowFeed) {
          return mergeFeed((CoverShowFeed)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      /**
       * A field from other replaces this builder's only when it is non-default, so zeros and empty
       * strings never clear a value: builder coverIndex 4 with other 0 stays 4, while other
       * subtype 3 gives 3.
       */
      public CoverShowFeedBuilder mergeFeed(CoverShowFeed other) {
        if (other == CoverShowFeed.getDefaultInstance()) return this;
        if (other.feedType_ != 0) {
          setFeedTypeValue(other.getFeedTypeValue());
        }
        // Calling getAuthorId on other may convert and cache other's field as a String. The stored
        // object, String or ByteString, is then copied across without conversion.
        if (!other.getAuthorId().isEmpty()) {
          authorId_ = other.authorId_;
          onChanged();
        }
        if (!other.getPhotoId().isEmpty()) {
          photoId_ = other.photoId_;
          onChanged();
        }
        if (!other.getLiveStreamId().isEmpty()) {
          liveStreamId_ = other.liveStreamId_;
          onChanged();
        }
        if (!other.getExpTag().isEmpty()) {
          expTag_ = other.expTag_;
          onChanged();
        }
        if (other.getServerLiveStreamId() != 0L) {
          setServerLiveStreamId(other.getServerLiveStreamId());
        }
        if (other.getEnterTimestamp() != 0L) {
          setEnterTimestamp(other.getEnterTimestamp());
        }
        if (other.getRenderedTimestamp() != 0L) {
          setRenderedTimestamp(other.getRenderedTimestamp());
        }
        if (other.getLeaveTimestamp() != 0L) {
          setLeaveTimestamp(other.getLeaveTimestamp());
        }
        if (other.getCoverIndex() != 0) {
          setCoverIndex(other.getCoverIndex());
        }
        if (other.getCoverExposureDuration() != 0L) {
          setCoverExposureDuration(other.getCoverExposureDuration());
        }
        if (other.getCoverExposureTimes() != 0) {
          setCoverExposureTimes(other.getCoverExposureTimes());
        }
        if (!other.getServerExpTag().isEmpty()) {
          serverExpTag_ = other.serverExpTag_;
          onChanged();
        }
        if (!other.getClientPage().isEmpty()) {
          clientPage_ = other.clientPage_;
          onChanged();
        }
        if (other.subtype_ != 0) {
          setSubtypeValue(other.getSubtypeValue());
        }
        // Unknown fields from other are merged last, and onChanged runs even when nothing else
        // changed.
        this.mergeUnknownFields(other.unknownFields);
        onChanged();
        return this;
      }

      @Override
      public final boolean isInitialized() {
        return true;
      }

      /**
       * As in the other builders, a failing parse still merges the partial message before the
       * exception is rethrown.
       */
      @Override
      public CoverShowFeedBuilder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        CoverShowFeed parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (CoverShowFeed) e.getUnfinishedMessage();
          throw e.unwrapIOException();
        } finally {
          if (parsedMessage != null) {
            mergeFeed(parsedMessage);
          }
        }
        return this;
      }

      private int feedType_ = 0;
      /**
       * Accepts any int without checking it against FeedType; a number with no constant reads back
       * as UNRECOGNIZED from getFeedType on the built message.
       */
      public CoverShowFeedBuilder setFeedTypeValue(int value) {
        feedType_ = value;
        onChanged();
        return this;
      }

      /**
       * String fields start empty; like the message's fields, they may hold a String or a
       * ByteString.
       */
      private Object authorId_ = "";

      private Object photoId_ = "";

      private Object liveStreamId_ = "";

      private Object expTag_ = "";

      private long serverLiveStreamId_ ;
      /**
       * Accepts any long; 0 means the field is not written. The other numeric setters below follow
       * the same rule for their types.
       */
      public CoverShowFeedBuilder setServerLiveStreamId(long value) {

        serverLiveStreamId_ = value;
        onChanged();
        return this;
      }

      private long enterTimestamp_ ;
      public CoverShowFeedBuilder setEnterTimestamp(long value) {

        enterTimestamp_ = value;
        onChanged();
        return this;
      }

      private long renderedTimestamp_ ;
      public CoverShowFeedBuilder setRenderedTimestamp(long value) {

        renderedTimestamp_ = value;
        onChanged();
        return this;
      }

      private long leaveTimestamp_ ;
      public CoverShowFeedBuilder setLeaveTimestamp(long value) {

        leaveTimestamp_ = value;
        onChanged();
        return this;
      }

      private int coverIndex_ ;
      public CoverShowFeedBuilder setCoverIndex(int value) {

        coverIndex_ = value;
        onChanged();
        return this;
      }

      private long coverExposureDuration_ ;
      public CoverShowFeedBuilder setCoverExposureDuration(long value) {

        coverExposureDuration_ = value;
        onChanged();
        return this;
      }

      private int coverExposureTimes_ ;
      public CoverShowFeedBuilder setCoverExposureTimes(int value) {

        coverExposureTimes_ = value;
        onChanged();
        return this;
      }

      private Object serverExpTag_ = "";

      private Object clientPage_ = "";

      private int subtype_ = 0;
      /**
       * Any int is accepted, as for setFeedTypeValue; the built message's getSubtype maps numbers
       * SubType does not define to UNRECOGNIZED.
       */
      public CoverShowFeedBuilder setSubtypeValue(int value) {
        subtype_ = value;
        onChanged();
        return this;
      }

      @Override
      public final CoverShowFeedBuilder setUnknownFields(
          final UnknownFieldSet unknownFields) {
        return super.setUnknownFields(unknownFields);
      }

      @Override
      public final CoverShowFeedBuilder mergeUnknownFields(
          final UnknownFieldSet unknownFields) {
        return super.mergeUnknownFields(unknownFields);
      }


    }

    /**
     * Empty feed used by mergeFeed's identity check, by toBuilder and by newBuilder.
     */
    private static final CoverShowFeed DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new CoverShowFeed();
    }

    public static CoverShowFeed getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    /**
     * Builds each feed through the parsing constructor; CoverShowPage's parser also calls it for
     * every nested feed.
     */
    private static final Parser<CoverShowFeed>
        PARSER = new AbstractParser<CoverShowFeed>() {
      @Override
      public CoverShowFeed parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new CoverShowFeed(input, extensionRegistry);
      }
    };

    public static Parser<CoverShowFeed> parser() {
      return PARSER;
    }

    @Override
    public Parser<CoverShowFeed> getParserForType() {
      return PARSER;
    }

    @Override
    public CoverShowFeed getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
    }

  }

}
