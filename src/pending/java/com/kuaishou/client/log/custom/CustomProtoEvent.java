/*
 * Defines a serializable record with 25 numbered fields: four enum-valued ints, two strings and
 * nineteen unsigned 64-bit counters. Class initialization first builds the file descriptor from an
 * embedded serialized description and two dependency descriptors, then picks out the record's
 * message type and builds a reflection accessor table keyed by field names. LaunchEventV2 holds
 * the values and reads them from, or writes them to, the protocol buffer wire format. Its Builder
 * collects values through setters and merges, and buildPartial copies them into a new message.
 * Three nested enums translate wire numbers to constants and fall back to UNRECOGNIZED for numbers
 * they do not list.
 */
package com.kuaishou.client.log.custom;

import com.kuaishou.client.log.event.packages.ClientEvent;
import com.kuaishou.client.log.task.detail.packages.ClientTaskDetail;

public final class CustomProtoEvent {

  /**
   * Set exactly once, by the first static block; every descriptor lookup in this file starts from
   * it, so it must be assigned before the message descriptor field below is initialized.
   */
  private static com.google.protobuf.Descriptors.FileDescriptor
          fileDescriptor;

  static {
    // The serialized description of this file's message and enum types, split over several
    // literals only to keep each one short; the protobuf runtime joins and parses the pieces, so
    // the literals must not be edited by hand.
    String[] descriptorData = {
            "\n0kuaishou/log/client_log/custom_proto_ev" +
                    "ent.proto\022\023kuaishou.client.log\0320kuaishou" +
                    "/log/client_log/client_task_detail.proto" +
                    "\032*kuaishou/log/client_log/client_event.proto" +
                    "\"\246\n\n\rLaunchEventV2\0222\n\004page\030\001 \001(\0162$.kuaisho" +
                    "u.client.log.UrlPackage.Page\022I\n\017photo_pl" +
                    "ay_type\030\002 \001(\01620.kuaishou.client.log.Laun" +
                    "chEventV2.PhotoPlayType\022G\n\006reason\030\003 \001(\0162" +
                    "7.kuaishou.client.log.LaunchEventV2.Fina" +
                    "lTimestampReason\0225\n\004mode\030\004 \001(\0162\'.kuaisho" +
                    "u.client.log.LaunchEventV2.Mode\022\027\n\017final" +
                    "_timestamp\030\005 \001(\t\022\022\n\ntotal_cost\030\006 \001(\004\022\034\n\024f" +
                    "ramework_create_end\030\007 \001(\004\022\031\n\021home_create" +
                    "_begin\030\010 \001(\004\022\027\n\017home_create_end\030\t \001(\004\022\033\n\023" +
                    "home_become_visible\030\n \001(\004\022\033\n\023target_page" +
                    "_visible\030\013 \001(\004\022\"\n\032home_feed_cache_load_be" +
                    "gin\030\014 \001(\004\022 \n\030home_feed_cache_load_end\030\r \001" +
                    "(\004\022\037\n\027home_feed_cache_visible\030\016 \001(\004\022$\n\034ho" +
                    "me_feed_network_load_begin\030\017 \001(\004\022\"\n\032home_" +
                    "feed_network_load_end\030\020 \001(\004\022!\n\031home_feed_" +
                    "network_visible\030\021 \001(\004\022%\n\035home_feed_cache_" +
                    "cover_visible\030\022 \001(\004\022\'\n\037home_feed_network" +
                    "_cover_visible\030\023 \001(\004\022\031\n\021application_cras" +
                    "h\030\024 \001(\004\022$\n\034application_enter_background\030\025 " +
                    "\001(\004\022\026\n\016launch_timeout\030\026 \001(\004\022\022\n\nextra_info" +
                    "\030\027 \001(\t\022\'\n\037thanos_feed_cache_cover_visible" +
                    "\030\030 \001(\004\022)\n!thanos_feed_network_cover_visib" +
                    "le\030\031 \001(\004\"\204\002\n\024FinalTimestampReason\022\013\n\007UNKO" +
                    "WN1\020\000\022\030\n\024NETWORK_COVER_FINISH\020\001\022\024\n\020ENTER_" +
                    "BACKGROUND\020\002\022\024\n\020ENTER_FOREGROUND\020\003\022\025\n\021FE" +
                    "TCH_FEED_FAILED\020\004\022\026\n\022FETCH_COVER_FAILED\020" +
                    "\005\022\032\n\026LAUNCH_NOT_HOME_FINISH\020\006\022\035\n\031APPLICAT" +
                    "ION_CREATE_FINISH\020\007\022\t\n\005CRASH\020\010\022\026\n\022FETCH_F" +
                    "EED_SUCCESS\020\t\022\014\n\010TIME_OUT\020d\"0\n\004Mode\022\013\n\007UN" +
                    "KOWN2\020\000\022\010\n\004COLD\020\001\022\010\n\004WARM\020\002\022\007\n\003HOT\020\003\"?\n\r" +
                    "PhotoPlayType\022\013\n\007UNKOWN3\020\000\022\n\n\006NORMAL\020\001\022\t\n" +
                    "\005SLIDE\020\002\022\n\n\006THANOS\020\003B \n\036com.kuaishou.clie" +
                    "nt.log.customb\006proto3"
    };
    // Parses the joined data and links it against the two dependency files it refers to; the enum
    // type of the page field comes from one of them, so both dependency descriptors must already
    // be built when this runs.
    fileDescriptor = com.google.protobuf.Descriptors.FileDescriptor
            .internalBuildGeneratedFileFrom(descriptorData, new com.google.protobuf.Descriptors.FileDescriptor[]{ClientTaskDetail.getFileDescriptor(), ClientEvent.getFileDescriptor()});
  }

  /**
   * Returns the descriptor built above; it is non-null once class initialization of this outer
   * class has finished.
   */
  public static com.google.protobuf.Descriptors.FileDescriptor getFileDescriptor() {
    return fileDescriptor;
  }

  /**
   * Reflection table shared by the message and its Builder; it is created here but binds to the
   * concrete accessor methods only on first use, through ensureFieldAccessorsInitialized.
   */
  private static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
          fieldAccessorTable;
  /**
   * The message type at index 0 of the file. Java runs static initializers in source order, so
   * this line runs after the first static block has set fileDescriptor; moving it above that block
   * would read a null descriptor.
   */
  private static final com.google.protobuf.Descriptors.Descriptor
          launchEventV2Descriptor = getFileDescriptor().getMessageTypes().get(0);

  static {
    // One camel-case name per field, in field-number order from 1 to 25; the accessor table pairs
    // the names with the descriptor's fields by position, so adding a field means adding its name
    // at the matching place.
    String[] fieldNames = {
            "Page", "PhotoPlayType", "Reason", "Mode", "FinalTimestamp",
            "TotalCost", "FrameworkCreateEnd", "HomeCreateBegin",
            "HomeCreateEnd", "HomeBecomeVisible", "TargetPageVisible",
            "HomeFeedCacheLoadBegin", "HomeFeedCacheLoadEnd", "HomeFeedCacheVisible",
            "HomeFeedNetworkLoadBegin", "HomeFeedNetworkLoadEnd", "HomeFeedNetworkVisible",
            "HomeFeedCacheCoverVisible", "HomeFeedNetworkCoverVisible",
            "ApplicationCrash", "ApplicationEnterBackground",
            "LaunchTimeout", "ExtraInfo", "ThanosFeedCacheCoverVisible",
            "ThanosFeedNetworkCoverVisible"
    };
    // Builds the table from the message descriptor and the names array; reflective get and set
    // calls go through this table.
    fieldAccessorTable = new
            com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
            launchEventV2Descriptor,
            fieldNames);
    // The return values are discarded; these calls only force the two dependency classes to finish
    // their own static initialization.
    ClientTaskDetail.getFileDescriptor();
    ClientEvent.getFileDescriptor();
  }

  /**
   * Protobuf type {@code kuaishou.client.log.LaunchEventV2}
   */
  public static final class LaunchEventV2 extends
          com.google.protobuf.GeneratedMessageV3 implements
          LaunchEventV2OrBuilder {
    private static final long serialVersionUID = 0L;

    /**
     * Wire field numbers. On the wire each value is preceded by a tag equal to the field number
     * shifted left three bits, ORed with the wire type, which is how the parse constructor's case
     * labels are formed.
     */
    public static final int PAGE_FIELD_NUMBER = 1;
    public static final int PHOTO_PLAY_TYPE_FIELD_NUMBER = 2;
    public static final int REASON_FIELD_NUMBER = 3;
    public static final int MODE_FIELD_NUMBER = 4;
    public static final int FINAL_TIMESTAMP_FIELD_NUMBER = 5;
    public static final int TOTAL_COST_FIELD_NUMBER = 6;
    public static final int FRAMEWORK_CREATE_END_FIELD_NUMBER = 7;
    public static final int HOME_CREATE_BEGIN_FIELD_NUMBER = 8;
    public static final int HOME_CREATE_END_FIELD_NUMBER = 9;
    public static final int HOME_BECOME_VISIBLE_FIELD_NUMBER = 10;
    public static final int TARGET_PAGE_VISIBLE_FIELD_NUMBER = 11;
    public static final int HOME_FEED_CACHE_LOAD_BEGIN_FIELD_NUMBER = 12;
    public static final int HOME_FEED_CACHE_LOAD_END_FIELD_NUMBER = 13;
    public static final int HOME_FEED_CACHE_VISIBLE_FIELD_NUMBER = 14;
    public static final int HOME_FEED_NETWORK_LOAD_BEGIN_FIELD_NUMBER = 15;
    public static final int HOME_FEED_NETWORK_LOAD_END_FIELD_NUMBER = 16;
    public static final int HOME_FEED_NETWORK_VISIBLE_FIELD_NUMBER = 17;
    public static final int HOME_FEED_CACHE_COVER_VISIBLE_FIELD_NUMBER = 18;
    public static final int HOME_FEED_NETWORK_COVER_VISIBLE_FIELD_NUMBER = 19;
    public static final int APPLICATION_CRASH_FIELD_NUMBER = 20;
    public static final int APPLICATION_ENTER_BACKGROUND_FIELD_NUMBER = 21;
    public static final int LAUNCH_TIMEOUT_FIELD_NUMBER = 22;
    public static final int EXTRA_INFO_FIELD_NUMBER = 23;
    public static final int THANOS_FEED_CACHE_COVER_VISIBLE_FIELD_NUMBER = 24;
    public static final int THANOS_FEED_NETWORK_COVER_VISIBLE_FIELD_NUMBER = 25;
    /**
     * The all-default instance. It is compared by identity in toBuilder and mergeLaunchEvent, so
     * it must stay a single shared object that is never modified.
     */
    private static final LaunchEventV2 DEFAULT_INSTANCE = new LaunchEventV2();
    /**
     * Parser shared by every static parseFrom overload. It builds the message through the stream
     * constructor without checking isInitialized, so a partially read message can still be
     * returned.
     */
    private static final com.google.protobuf.Parser<LaunchEventV2>
            PARSER = new com.google.protobuf.AbstractParser<LaunchEventV2>() {
      @Override
      public LaunchEventV2 parsePartialFrom(
              com.google.protobuf.CodedInputStream input,
              com.google.protobuf.ExtensionRegistryLite extensionRegistry)
              throws com.google.protobuf.InvalidProtocolBufferException {
        return new LaunchEventV2(input, extensionRegistry);
      }
    };

    /**
     * Used only by the Builder. The field values are filled in afterwards by buildPartial, which
     * assigns each private field directly.
     */
    private LaunchEventV2(
            com.google.protobuf.GeneratedMessageV3.Builder<?> builder) {
      super(builder);
    }

    /**
     * Sets the enum ints to 0 and both strings to the empty string, so getters never return null.
     * The long fields rely on Java's default of 0.
     */
    private LaunchEventV2() {
      page_ = 0;
      photoPlayType_ = 0;
      reason_ = 0;
      mode_ = 0;
      finalTimestamp_ = "";
      extraInfo_ = "";
    }

    /**
     * Hook the base class calls when it needs a fresh, empty instance of this exact type.
     */
    @Override
    protected Object newInstance(
            UnusedPrivateParameter unused) {
      return new LaunchEventV2();
    }

    /**
     * Returns the fields that the parse constructor did not recognize, or those the Builder
     * carried over; writeTo, equals and hashCode all include them.
     */
    @Override
    public final com.google.protobuf.UnknownFieldSet
    getUnknownFields() {
      return this.unknownFields;
    }

    /**
     * Reads tagged values until the end of input or an end-group tag. Each recognized tag
     * overwrites its field, so when a field number repeats, the last occurrence wins.
     */
    private LaunchEventV2(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
      this();
      // The registry is passed on to parseUnknownField, so a null value is rejected before any
      // bytes are read.
      if (extensionRegistry == null) {
        throw new NullPointerException();
      }
      // Collects unrecognized fields as they are read; they are attached to the message in the
      // finally block, so they are kept even when parsing fails partway.
      com.google.protobuf.UnknownFieldSet.Builder unknownFields =
              com.google.protobuf.UnknownFieldSet.newBuilder();
      try {
        boolean done = false;
        while (!done) {
          // The tag combines field number and wire type. For example, tag 8 is field 1 (8 >> 3)
          // with wire type 0 (8 & 7), which is a varint.
          int tag = input.readTag();
          switch (tag) {
            // readTag returns 0 at the end of the input, which ends the loop normally.
            case 0:
              done = true;
              break;
            // The raw number is stored even when the enum does not list it, so values from a newer
            // schema survive a parse and re-serialize; only getPage maps them to UNRECOGNIZED.
            case 8: {
              int rawValue = input.readEnum();

              page_ = rawValue;
              break;
            }
            case 16: {
              int rawValue = input.readEnum();

              photoPlayType_ = rawValue;
              break;
            }
            case 24: {
              int rawValue = input.readEnum();

              reason_ = rawValue;
              break;
            }
            case 32: {
              int rawValue = input.readEnum();

              mode_ = rawValue;
              break;
            }
            // Tag 42 is field 5 with wire type 2 (5 << 3 | 2), which is length-delimited.
            // readStringRequireUtf8 throws InvalidProtocolBufferException on bytes that are not
            // valid UTF-8.
            case 42: {
              String s = input.readStringRequireUtf8();

              finalTimestamp_ = s;
              break;
            }
            // Tag 48 is field 6 as a varint. readUInt64 returns the unsigned value in a signed
            // long, so anything above Long.MAX_VALUE comes back negative.
            case 48: {

              totalCost_ = input.readUInt64();
              break;
            }
            case 56: {

              frameworkCreateEnd_ = input.readUInt64();
              break;
            }
            case 64: {

              homeCreateBegin_ = input.readUInt64();
              break;
            }
            case 72: {

              homeCreateEnd_ = input.readUInt64();
              break;
            }
            case 80: {

              homeBecomeVisible_ = input.readUInt64();
              break;
            }
            case 88: {

              targetPageVisible_ = input.readUInt64();
              break;
            }
            case 96: {

              homeFeedCacheLoadBegin_ = input.readUInt64();
              break;
            }
            case 104: {

              homeFeedCacheLoadEnd_ = input.readUInt64();
              break;
            }
            case 112: {

              homeFeedCacheVisible_ = input.readUInt64();
              break;
            }
            case 120: {

              homeFeedNetworkLoadBegin_ = input.readUInt64();
              break;
            }
            case 128: {

              homeFeedNetworkLoadEnd_ = input.readUInt64();
              break;
            }
            case 136: {

              homeFeedNetworkVisible_ = input.readUInt64();
              break;
            }
            case 144: {

              homeFeedCacheCoverVisible_ = input.readUInt64();
              break;
            }
            case 152: {

              homeFeedNetworkCoverVisible_ = input.readUInt64();
              break;
            }
            case 160: {

              applicationCrash_ = input.readUInt64();
              break;
            }
            case 168: {

              applicationEnterBackground_ = input.readUInt64();
              break;
            }
            case 176: {

              launchTimeout_ = input.readUInt64();
              break;
            }
            // Tag 186 is field 23 with wire type 2 (23 << 3 is 184, plus 2). This is the second
            // string field and gets the same UTF-8 check as field 5.
            case 186: {
              String s = input.readStringRequireUtf8();

              extraInfo_ = s;
              break;
            }
            case 192: {

              thanosFeedCacheCoverVisible_ = input.readUInt64();
              break;
            }
            case 200: {

              thanosFeedNetworkCoverVisible_ = input.readUInt64();
              break;
            }
            // Any other tag is handed to parseUnknownField, which stores the value in
            // unknownFields. A false return, which happens on an end-group tag, stops the loop.
            default: {
              if (!parseUnknownField(
                      input, unknownFields, extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
          }
        }
      } catch (com.google.protobuf.InvalidProtocolBufferException e) {
        // Attaches the fields read so far to the exception, so a caller such as Builder.mergeFrom
        // can recover them through getUnfinishedMessage.
        throw e.setUnfinishedMessage(this);
      } catch (java.io.IOException e) {
        // Plain I/O failures are wrapped in the protobuf exception type so that callers see a
        // single checked exception that also carries the unfinished message.
        throw new com.google.protobuf.InvalidProtocolBufferException(
                e).setUnfinishedMessage(this);
      } finally {
        // Runs on success and on failure alike, so even a partially parsed message has a non-null
        // unknown-field set.
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }

    /**
     * Returns the same descriptor object that the outer class resolved at index 0 of the file.
     */
    public static final com.google.protobuf.Descriptors.Descriptor
    getDescriptor() {
      return CustomProtoEvent.launchEventV2Descriptor;
    }

    /**
     * The first call binds the shared table to this class and to Builder by reflection; later
     * calls return the same table.
     */
    @Override
    protected com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
    internalGetFieldAccessorTable() {
      return CustomProtoEvent.fieldAccessorTable
              .ensureFieldAccessorsInitialized(
                      LaunchEventV2.class, Builder.class);
    }

    /**
     * Holds the raw enum number of field 1, which may be a number the enum does not list.
     */
    private int page_;
    /**
     * <code>.kuaishou.client.log.UrlPackage.Page page = 1;</code>
     */
    public int getPageValue() {
      return page_;
    }

    /**
     * <code>.kuaishou.client.log.UrlPackage.Page page = 1;</code>
     */
    public ClientEvent.UrlPackage.Page getPage() {
      // valueOf delegates to forNumber, which returns null for unlisted numbers, so the getter
      // substitutes UNRECOGNIZED; getPageValue still returns the raw number.
      ClientEvent.UrlPackage.Page result = ClientEvent.UrlPackage.Page.valueOf(page_);
      return result == null ? ClientEvent.UrlPackage.Page.UNRECOGNIZED : result;
    }

    private int photoPlayType_;
    /**
     * <code>.kuaishou.client.log.LaunchEventV2.PhotoPlayType photo_play_type = 2;</code>
     */
    public int getPhotoPlayTypeValue() {
      return photoPlayType_;
    }

    /**
     * <code>.kuaishou.client.log.LaunchEventV2.PhotoPlayType photo_play_type = 2;</code>
     */
    public CustomProtoEvent.LaunchEventV2.PhotoPlayType getPhotoPlayType() {
      // Same fallback as getPage: for example, a stored 7 has no PhotoPlayType constant, so this
      // returns UNRECOGNIZED while getPhotoPlayTypeValue returns 7.
      CustomProtoEvent.LaunchEventV2.PhotoPlayType result = CustomProtoEvent.LaunchEventV2.PhotoPlayType.valueOf(photoPlayType_);
      return result == null ? CustomProtoEvent.LaunchEventV2.PhotoPlayType.UNRECOGNIZED : result;
    }

    private int reason_;
    /**
     * <code>.kuaishou.client.log.LaunchEventV2.FinalTimestampReason reason = 3;</code>
     */
    public int getReasonValue() {
      return reason_;
    }

    /**
     * <code>.kuaishou.client.log.LaunchEventV2.FinalTimestampReason reason = 3;</code>
     */
    public CustomProtoEvent.LaunchEventV2.FinalTimestampReason getReason() {
      // Numbers 10 through 99 and anything above 100 have no FinalTimestampReason constant, so
      // they come back as UNRECOGNIZED here.
      CustomProtoEvent.LaunchEventV2.FinalTimestampReason result = CustomProtoEvent.LaunchEventV2.FinalTimestampReason.valueOf(reason_);
      return result == null ? CustomProtoEvent.LaunchEventV2.FinalTimestampReason.UNRECOGNIZED : result;
    }

    private int mode_;
    /**
     * <code>.kuaishou.client.log.LaunchEventV2.Mode mode = 4;</code>
     */
    public int getModeValue() {
      return mode_;
    }

    /**
     * <code>.kuaishou.client.log.LaunchEventV2.Mode mode = 4;</code>
     */
    public CustomProtoEvent.LaunchEventV2.Mode getMode() {
      // Mode lists only 0 to 3, so a stored 4 gives UNRECOGNIZED here while getModeValue still
      // returns 4.
      CustomProtoEvent.LaunchEventV2.Mode result = CustomProtoEvent.LaunchEventV2.Mode.valueOf(mode_);
      return result == null ? CustomProtoEvent.LaunchEventV2.Mode.UNRECOGNIZED : result;
    }

    /**
     * Holds either a String or a ByteString of UTF-8 bytes. The parse constructor and the Builder
     * store a String, and each getter below replaces the value with the form it has just produced.
     */
    private volatile Object finalTimestamp_;
    /**
     * <code>string final_timestamp = 5;</code>
     */
    public String getFinalTimestamp() {
      // If the field currently holds bytes, they are decoded once and the String is stored back,
      // so repeated calls to this getter skip the decoding.
      Object ref = finalTimestamp_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        com.google.protobuf.ByteString bs =
                (com.google.protobuf.ByteString) ref;
        String s = bs.toStringUtf8();
        finalTimestamp_ = s;
        return s;
      }
    }

    /**
     * <code>string final_timestamp = 5;</code>
     */
    public com.google.protobuf.ByteString
    getFinalTimestampBytes() {
      // The mirror of getFinalTimestamp: it encodes the String once and stores the ByteString.
      // writeTo and getSerializedSize call this getter, so after serialization the field holds the
      // bytes form.
      Object ref = finalTimestamp_;
      if (ref instanceof String) {
        com.google.protobuf.ByteString b =
                com.google.protobuf.ByteString.copyFromUtf8(
                        (String) ref);
        finalTimestamp_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }

    /**
     * An unsigned 64-bit value kept in a signed long. Comparisons and printing of values of 2^63
     * and above need Long.compareUnsigned or Long.toUnsignedString.
     */
    private long totalCost_;
    /**
     * <code>uint64 total_cost = 6;</code>
     */
    public long getTotalCost() {
      return totalCost_;
    }

    private long frameworkCreateEnd_;
    /**
     * <code>uint64 framework_create_end = 7;</code>
     */
    public long getFrameworkCreateEnd() {
      return frameworkCreateEnd_;
    }

    private long homeCreateBegin_;
    /**
     * <code>uint64 home_create_begin = 8;</code>
     */
    public long getHomeCreateBegin() {
      return homeCreateBegin_;
    }

    private long homeCreateEnd_;
    /**
     * <code>uint64 home_create_end = 9;</code>
     */
    public long getHomeCreateEnd() {
      return homeCreateEnd_;
    }

    private long homeBecomeVisible_;
    /**
     * <code>uint64 home_become_visible = 10;</code>
     */
    public long getHomeBecomeVisible() {
      return homeBecomeVisible_;
    }

    private long targetPageVisible_;
    /**
     * <code>uint64 target_page_visible = 11;</code>
     */
    public long getTargetPageVisible() {
      return targetPageVisible_;
    }

    private long homeFeedCacheLoadBegin_;
    /**
     * <code>uint64 home_feed_cache_load_begin = 12;</code>
     */
    public long getHomeFeedCacheLoadBegin() {
      return homeFeedCacheLoadBegin_;
    }

    private long homeFeedCacheLoadEnd_;
    /**
     * <code>uint64 home_feed_cache_load_end = 13;</code>
     */
    public long getHomeFeedCacheLoadEnd() {
      return homeFeedCacheLoadEnd_;
    }

    private long homeFeedCacheVisible_;
    /**
     * <code>uint64 home_feed_cache_visible = 14;</code>
     */
    public long getHomeFeedCacheVisible() {
      return homeFeedCacheVisible_;
    }

    private long homeFeedNetworkLoadBegin_;
    /**
     * <code>uint64 home_feed_network_load_begin = 15;</code>
     */
    public long getHomeFeedNetworkLoadBegin() {
      return homeFeedNetworkLoadBegin_;
    }

    private long homeFeedNetworkLoadEnd_;
    /**
     * <code>uint64 home_feed_network_load_end = 16;</code>
     */
    public long getHomeFeedNetworkLoadEnd() {
      return homeFeedNetworkLoadEnd_;
    }

    private long homeFeedNetworkVisible_;
    /**
     * <code>uint64 home_feed_network_visible = 17;</code>
     */
    public long getHomeFeedNetworkVisible() {
      return homeFeedNetworkVisible_;
    }

    private long homeFeedCacheCoverVisible_;
    /**
     * <code>uint64 home_feed_cache_cover_visible = 18;</code>
     */
    public long getHomeFeedCacheCoverVisible() {
      return homeFeedCacheCoverVisible_;
    }

    private long homeFeedNetworkCoverVisible_;
    /**
     * <code>uint64 home_feed_network_cover_visible = 19;</code>
     */
    public long getHomeFeedNetworkCoverVisible() {
      return homeFeedNetworkCoverVisible_;
    }

    private long applicationCrash_;
    /**
     * <code>uint64 application_crash = 20;</code>
     */
    public long getApplicationCrash() {
      return applicationCrash_;
    }

    private long applicationEnterBackground_;
    /**
     * <code>uint64 application_enter_background = 21;</code>
     */
    public long getApplicationEnterBackground() {
      return applicationEnterBackground_;
    }

    private long launchTimeout_;
    /**
     * <code>uint64 launch_timeout = 22;</code>
     */
    public long getLaunchTimeout() {
      return launchTimeout_;
    }

    /**
     * Same two-form storage as finalTimestamp_, for field 23.
     */
    private volatile Object extraInfo_;
    /**
     * <code>string extra_info = 23;</code>
     */
    public String getExtraInfo() {
      // Decodes and caches in the same way as getFinalTimestamp.
      Object ref = extraInfo_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        com.google.protobuf.ByteString bs =
                (com.google.protobuf.ByteString) ref;
        String s = bs.toStringUtf8();
        extraInfo_ = s;
        return s;
      }
    }

    /**
     * <code>string extra_info = 23;</code>
     */
    public com.google.protobuf.ByteString
    getExtraInfoBytes() {
      // Encodes and caches in the same way as getFinalTimestampBytes.
      Object ref = extraInfo_;
      if (ref instanceof String) {
        com.google.protobuf.ByteString b =
                com.google.protobuf.ByteString.copyFromUtf8(
                        (String) ref);
        extraInfo_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }

    /**
     * Like the other counters, field 24 is written only when it is non-zero.
     */
    private long thanosFeedCacheCoverVisible_;
    /**
     * <code>uint64 thanos_feed_cache_cover_visible = 24;</code>
     */
    public long getThanosFeedCacheCoverVisible() {
      return thanosFeedCacheCoverVisible_;
    }

    private long thanosFeedNetworkCoverVisible_;
    /**
     * <code>uint64 thanos_feed_network_cover_visible = 25;</code>
     */
    public long getThanosFeedNetworkCoverVisible() {
      return thanosFeedNetworkCoverVisible_;
    }

    /**
     * Cached result of isInitialized: -1 means not computed yet, 1 means true. The shown code
     * writes only 1, so 0 is never stored.
     */
    private byte memoizedIsInitialized = -1;

    /**
     * The record has no required fields, so the first call stores 1 and this always returns true.
     */
    @Override
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      memoizedIsInitialized = 1;
      return true;
    }

    /**
     * Writes only fields that differ from their defaults, in ascending field number, followed by
     * any unknown fields. For example, a message with only totalCost set to 300 writes a single
     * tag and a varint.
     */
    @Override
    public void writeTo(com.google.protobuf.CodedOutputStream output)
            throws java.io.IOException {
      // The page field is skipped when it equals the number of the UNKNOWN2 constant of the
      // imported Page enum; any other raw number, including an unlisted one, is written.
      if (page_ != ClientEvent.UrlPackage.Page.UNKNOWN2.getNumber()) {
        output.writeEnum(1, page_);
      }
      if (photoPlayType_ != CustomProtoEvent.LaunchEventV2.PhotoPlayType.UNKOWN3.getNumber()) {
        output.writeEnum(2, photoPlayType_);
      }
      if (reason_ != CustomProtoEvent.LaunchEventV2.FinalTimestampReason.UNKOWN1.getNumber()) {
        output.writeEnum(3, reason_);
      }
      if (mode_ != CustomProtoEvent.LaunchEventV2.Mode.UNKOWN2.getNumber()) {
        output.writeEnum(4, mode_);
      }
      // Emptiness is checked on the byte form, which also caches the ByteString, so writeString
      // receives bytes and does not encode the text a second time.
      if (!getFinalTimestampBytes().isEmpty()) {
        com.google.protobuf.GeneratedMessageV3.writeString(output, 5, finalTimestamp_);
      }
      // Zero is the default for every uint64 field and is never written, so a reader cannot tell
      // an explicit 0 from an unset field.
      if (totalCost_ != 0L) {
        output.writeUInt64(6, totalCost_);
      }
      if (frameworkCreateEnd_ != 0L) {
        output.writeUInt64(7, frameworkCreateEnd_);
      }
      if (homeCreateBegin_ != 0L) {
        output.writeUInt64(8, homeCreateBegin_);
      }
      if (homeCreateEnd_ != 0L) {
        output.writeUInt64(9, homeCreateEnd_);
      }
      if (homeBecomeVisible_ != 0L) {
        output.writeUInt64(10, homeBecomeVisible_);
      }
      if (targetPageVisible_ != 0L) {
        output.writeUInt64(11, targetPageVisible_);
      }
      if (homeFeedCacheLoadBegin_ != 0L) {
        output.writeUInt64(12, homeFeedCacheLoadBegin_);
      }
      if (homeFeedCacheLoadEnd_ != 0L) {
        output.writeUInt64(13, homeFeedCacheLoadEnd_);
      }
      if (homeFeedCacheVisible_ != 0L) {
        output.writeUInt64(14, homeFeedCacheVisible_);
      }
      if (homeFeedNetworkLoadBegin_ != 0L) {
        output.writeUInt64(15, homeFeedNetworkLoadBegin_);
      }
      if (homeFeedNetworkLoadEnd_ != 0L) {
        output.writeUInt64(16, homeFeedNetworkLoadEnd_);
      }
      if (homeFeedNetworkVisible_ != 0L) {
        output.writeUInt64(17, homeFeedNetworkVisible_);
      }
      if (homeFeedCacheCoverVisible_ != 0L) {
        output.writeUInt64(18, homeFeedCacheCoverVisible_);
      }
      if (homeFeedNetworkCoverVisible_ != 0L) {
        output.writeUInt64(19, homeFeedNetworkCoverVisible_);
      }
      if (applicationCrash_ != 0L) {
        output.writeUInt64(20, applicationCrash_);
      }
      if (applicationEnterBackground_ != 0L) {
        output.writeUInt64(21, applicationEnterBackground_);
      }
      if (launchTimeout_ != 0L) {
        output.writeUInt64(22, launchTimeout_);
      }
      if (!getExtraInfoBytes().isEmpty()) {
        com.google.protobuf.GeneratedMessageV3.writeString(output, 23, extraInfo_);
      }
      if (thanosFeedCacheCoverVisible_ != 0L) {
        output.writeUInt64(24, thanosFeedCacheCoverVisible_);
      }
      if (thanosFeedNetworkCoverVisible_ != 0L) {
        output.writeUInt64(25, thanosFeedNetworkCoverVisible_);
      }
      // Unknown fields are appended after all known fields, so their own field numbers may break
      // the ascending order.
      unknownFields.writeTo(output);
    }

    /**
     * Must apply exactly the same skip conditions as writeTo; if the two disagree, the length
     * prefixes used for delimited or nested writes will be wrong.
     */
    @Override
    public int getSerializedSize() {
      int size = memoizedSize;
      // memoizedSize starts at -1. The message is not changed after construction, so the first
      // computed size is reused.
      if (size != -1) return size;

      size = 0;
      if (page_ != ClientEvent.UrlPackage.Page.UNKNOWN2.getNumber()) {
        size += com.google.protobuf.CodedOutputStream
                .computeEnumSize(1, page_);
      }
      if (photoPlayType_ != CustomProtoEvent.LaunchEventV2.PhotoPlayType.UNKOWN3.getNumber()) {
        size += com.google.protobuf.CodedOutputStream
                .computeEnumSize(2, photoPlayType_);
      }
      if (reason_ != CustomProtoEvent.LaunchEventV2.FinalTimestampReason.UNKOWN1.getNumber()) {
        size += com.google.protobuf.CodedOutputStream
                .computeEnumSize(3, reason_);
      }
      if (mode_ != CustomProtoEvent.LaunchEventV2.Mode.UNKOWN2.getNumber()) {
        size += com.google.protobuf.CodedOutputStream
                .computeEnumSize(4, mode_);
      }
      if (!getFinalTimestampBytes().isEmpty()) {
        size += com.google.protobuf.GeneratedMessageV3.computeStringSize(5, finalTimestamp_);
      }
      // Each entry is the tag size plus the varint size. For example, totalCost 300 costs 1 byte
      // for tag 48 plus 2 bytes for 300, since a varint byte holds 7 bits and 300 needs 9 bits.
      if (totalCost_ != 0L) {
        size += com.google.protobuf.CodedOutputStream
                .computeUInt64Size(6, totalCost_);
      }
      if (frameworkCreateEnd_ != 0L) {
        size += com.google.protobuf.CodedOutputStream
                .computeUInt64Size(7, frameworkCreateEnd_);
      }
      if (homeCreateBegin_ != 0L) {
        size += com.google.protobuf.CodedOutputStream
                .computeUInt64Size(8, homeCreateBegin_);
      }
      if (homeCreateEnd_ != 0L) {
        size += com.google.protobuf.CodedOutputStream
                .computeUInt64Size(9, homeCreateEnd_);
      }
      if (homeBecomeVisible_ != 0L) {
        size += com.google.protobuf.CodedOutputStream
                .computeUInt64Size(10, homeBecomeVisible_);
      }
      if (targetPageVisible_ != 0L) {
        size += com.google.protobuf.CodedOutputStream
                .computeUInt64Size(11, targetPageVisible_);
      }
      if (homeFeedCacheLoadBegin_ != 0L) {
        size += com.google.protobuf.CodedOutputStream
                .computeUInt64Size(12, homeFeedCacheLoadBegin_);
      }
      if (homeFeedCacheLoadEnd_ != 0L) {
        size += com.google.protobuf.CodedOutputStream
                .computeUInt64Size(13, homeFeedCacheLoadEnd_);
      }
      if (homeFeedCacheVisible_ != 0L) {
        size += com.google.protobuf.CodedOutputStream
                .computeUInt64Size(14, homeFeedCacheVisible_);
      }
      if (homeFeedNetworkLoadBegin_ != 0L) {
        size += com.google.protobuf.CodedOutputStream
                .computeUInt64Size(15, homeFeedNetworkLoadBegin_);
      }
      // From field 16 on, the tag is at least 128 (16 << 3) and takes two varint bytes, so these
      // fields cost one byte more than the earlier ones for the same value.
      if (homeFeedNetworkLoadEnd_ != 0L) {
        size += com.google.protobuf.CodedOutputStream
                .computeUInt64Size(16, homeFeedNetworkLoadEnd_);
      }
      if (homeFeedNetworkVisible_ != 0L) {
        size += com.google.protobuf.CodedOutputStream
                .computeUInt64Size(17, homeFeedNetworkVisible_);
      }
      if (homeFeedCacheCoverVisible_ != 0L) {
        size += com.google.protobuf.CodedOutputStream
                .computeUInt64Size(18, homeFeedCacheCoverVisible_);
      }
      if (homeFeedNetworkCoverVisible_ != 0L) {
        size += com.google.protobuf.CodedOutputStream
                .computeUInt64Size(19, homeFeedNetworkCoverVisible_);
      }
      if (applicationCrash_ != 0L) {
        size += com.google.protobuf.CodedOutputStream
                .computeUInt64Size(20, applicationCrash_);
      }
      if (applicationEnterBackground_ != 0L) {
        size += com.google.protobuf.CodedOutputStream
                .computeUInt64Size(21, applicationEnterBackground_);
      }
      if (launchTimeout_ != 0L) {
        size += com.google.protobuf.CodedOutputStream
                .computeUInt64Size(22, launchTimeout_);
      }
      if (!getExtraInfoBytes().isEmpty()) {
        size += com.google.protobuf.GeneratedMessageV3.computeStringSize(23, extraInfo_);
      }
      if (thanosFeedCacheCoverVisible_ != 0L) {
        size += com.google.protobuf.CodedOutputStream
                .computeUInt64Size(24, thanosFeedCacheCoverVisible_);
      }
      if (thanosFeedNetworkCoverVisible_ != 0L) {
        size += com.google.protobuf.CodedOutputStream
                .computeUInt64Size(25, thanosFeedNetworkCoverVisible_);
      }
      // Added before the cache is filled so that the stored size matches what writeTo emits.
      size += unknownFields.getSerializedSize();
      memoizedSize = size;
      return size;
    }

    /**
     * Two messages are equal when all 25 fields and the unknown fields match. Enums are compared
     * by raw number, so two different unrecognized numbers are not equal.
     */
    @Override
    public boolean equals(final Object obj) {
      if (obj == this) {
        return true;
      }
      if (!(obj instanceof LaunchEventV2)) {
        // For an object of another type, the base class does a descriptor-driven field comparison
        // instead of returning false.
        return super.equals(obj);
      }
      LaunchEventV2 other = (LaunchEventV2) obj;

      if (page_ != other.page_) return false;
      if (photoPlayType_ != other.photoPlayType_) return false;
      if (reason_ != other.reason_) return false;
      if (mode_ != other.mode_) return false;
      // Strings are compared as decoded text, so a message holding bytes and one holding a String
      // with the same content count as equal.
      if (!getFinalTimestamp()
              .equals(other.getFinalTimestamp())) return false;
      if (getTotalCost()
              != other.getTotalCost()) return false;
      if (getFrameworkCreateEnd()
              != other.getFrameworkCreateEnd()) return false;
      if (getHomeCreateBegin()
              != other.getHomeCreateBegin()) return false;
      if (getHomeCreateEnd()
              != other.getHomeCreateEnd()) return false;
      if (getHomeBecomeVisible()
              != other.getHomeBecomeVisible()) return false;
      if (getTargetPageVisible()
              != other.getTargetPageVisible()) return false;
      if (getHomeFeedCacheLoadBegin()
              != other.getHomeFeedCacheLoadBegin()) return false;
      if (getHomeFeedCacheLoadEnd()
              != other.getHomeFeedCacheLoadEnd()) return false;
      if (getHomeFeedCacheVisible()
              != other.getHomeFeedCacheVisible()) return false;
      if (getHomeFeedNetworkLoadBegin()
              != other.getHomeFeedNetworkLoadBegin()) return false;
      if (getHomeFeedNetworkLoadEnd()
              != other.getHomeFeedNetworkLoadEnd()) return false;
      if (getHomeFeedNetworkVisible()
              != other.getHomeFeedNetworkVisible()) return false;
      if (getHomeFeedCacheCoverVisible()
              != other.getHomeFeedCacheCoverVisible()) return false;
      if (getHomeFeedNetworkCoverVisible()
              != other.getHomeFeedNetworkCoverVisible()) return false;
      if (getApplicationCrash()
              != other.getApplicationCrash()) return false;
      if (getApplicationEnterBackground()
              != other.getApplicationEnterBackground()) return false;
      if (getLaunchTimeout()
              != other.getLaunchTimeout()) return false;
      if (!getExtraInfo()
              .equals(other.getExtraInfo())) return false;
      if (getThanosFeedCacheCoverVisible()
              != other.getThanosFeedCacheCoverVisible()) return false;
      if (getThanosFeedNetworkCoverVisible()
              != other.getThanosFeedNetworkCoverVisible()) return false;
      // Unknown fields count too, so two messages that differ only in fields this schema does not
      // list are not equal.
      if (!unknownFields.equals(other.unknownFields)) return false;
      return true;
    }

    /**
     * Computed from the same fields equals compares, so equal messages give equal hashes.
     */
    @Override
    public int hashCode() {
      // Zero means not computed. A hash that happens to come out as 0 is recomputed on every call,
      // which is still correct.
      if (memoizedHashCode != 0) {
        return memoizedHashCode;
      }
      // Starts from 41 and the descriptor's hash, then mixes in each field number with multiplier
      // 37 and each value with multiplier 53, so the same value placed in two different fields
      // gives different hashes.
      int hash = 41;
      hash = (19 * hash) + getDescriptor().hashCode();
      hash = (37 * hash) + PAGE_FIELD_NUMBER;
      hash = (53 * hash) + page_;
      hash = (37 * hash) + PHOTO_PLAY_TYPE_FIELD_NUMBER;
      hash = (53 * hash) + photoPlayType_;
      hash = (37 * hash) + REASON_FIELD_NUMBER;
      hash = (53 * hash) + reason_;
      hash = (37 * hash) + MODE_FIELD_NUMBER;
      hash = (53 * hash) + mode_;
      hash = (37 * hash) + FINAL_TIMESTAMP_FIELD_NUMBER;
      hash = (53 * hash) + getFinalTimestamp().hashCode();
      hash = (37 * hash) + TOTAL_COST_FIELD_NUMBER;
      // hashLong folds the 64-bit value into an int, so both halves of the counter affect the
      // hash.
      hash = (53 * hash) + com.google.protobuf.Internal.hashLong(
              getTotalCost());
      hash = (37 * hash) + FRAMEWORK_CREATE_END_FIELD_NUMBER;
      hash = (53 * hash) + com.google.protobuf.Internal.hashLong(
              getFrameworkCreateEnd());
      hash = (37 * hash) + HOME_CREATE_BEGIN_FIELD_NUMBER;
      hash = (53 * hash) + com.google.protobuf.Internal.hashLong(
              getHomeCreateBegin());
      hash = (37 * hash) + HOME_CREATE_END_FIELD_NUMBER;
      hash = (53 * hash) + com.google.protobuf.Internal.hashLong(
              getHomeCreateEnd());
      hash = (37 * hash) + HOME_BECOME_VISIBLE_FIELD_NUMBER;
      hash = (53 * hash) + com.google.protobuf.Internal.hashLong(
              getHomeBecomeVisible());
      hash = (37 * hash) + TARGET_PAGE_VISIBLE_FIELD_NUMBER;
      hash = (53 * hash) + com.google.protobuf.Internal.hashLong(
              getTargetPageVisible());
      hash = (37 * hash) + HOME_FEED_CACHE_LOAD_BEGIN_FIELD_NUMBER;
      hash = (53 * hash) + com.google.protobuf.Internal.hashLong(
              getHomeFeedCacheLoadBegin());
      hash = (37 * hash) + HOME_FEED_CACHE_LOAD_END_FIELD_NUMBER;
      hash = (53 * hash) + com.google.protobuf.Internal.hashLong(
              getHomeFeedCacheLoadEnd());
      hash = (37 * hash) + HOME_FEED_CACHE_VISIBLE_FIELD_NUMBER;
      hash = (53 * hash) + com.google.protobuf.Internal.hashLong(
              getHomeFeedCacheVisible());
      hash = (37 * hash) + HOME_FEED_NETWORK_LOAD_BEGIN_FIELD_NUMBER;
      hash = (53 * hash) + com.google.protobuf.Internal.hashLong(
              getHomeFeedNetworkLoadBegin());
      hash = (37 * hash) + HOME_FEED_NETWORK_LOAD_END_FIELD_NUMBER;
      hash = (53 * hash) + com.google.protobuf.Internal.hashLong(
              getHomeFeedNetworkLoadEnd());
      hash = (37 * hash) + HOME_FEED_NETWORK_VISIBLE_FIELD_NUMBER;
      hash = (53 * hash) + com.google.protobuf.Internal.hashLong(
              getHomeFeedNetworkVisible());
      hash = (37 * hash) + HOME_FEED_CACHE_COVER_VISIBLE_FIELD_NUMBER;
      hash = (53 * hash) + com.google.protobuf.Internal.hashLong(
              getHomeFeedCacheCoverVisible());
      hash = (37 * hash) + HOME_FEED_NETWORK_COVER_VISIBLE_FIELD_NUMBER;
      hash = (53 * hash) + com.google.protobuf.Internal.hashLong(
              getHomeFeedNetworkCoverVisible());
      hash = (37 * hash) + APPLICATION_CRASH_FIELD_NUMBER;
      hash = (53 * hash) + com.google.protobuf.Internal.hashLong(
              getApplicationCrash());
      hash = (37 * hash) + APPLICATION_ENTER_BACKGROUND_FIELD_NUMBER;
      hash = (53 * hash) + com.google.protobuf.Internal.hashLong(
              getApplicationEnterBackground());
      hash = (37 * hash) + LAUNCH_TIMEOUT_FIELD_NUMBER;
      hash = (53 * hash) + com.google.protobuf.Internal.hashLong(
              getLaunchTimeout());
      hash = (37 * hash) + EXTRA_INFO_FIELD_NUMBER;
      hash = (53 * hash) + getExtraInfo().hashCode();
      hash = (37 * hash) + THANOS_FEED_CACHE_COVER_VISIBLE_FIELD_NUMBER;
      hash = (53 * hash) + com.google.protobuf.Internal.hashLong(
              getThanosFeedCacheCoverVisible());
      hash = (37 * hash) + THANOS_FEED_NETWORK_COVER_VISIBLE_FIELD_NUMBER;
      hash = (53 * hash) + com.google.protobuf.Internal.hashLong(
              getThanosFeedNetworkCoverVisible());
      // Unknown fields are mixed in last with multiplier 29, matching their part in equals.
      hash = (29 * hash) + unknownFields.hashCode();
      memoizedHashCode = hash;
      return hash;
    }

    /**
     * Every byte-source overload delegates to PARSER. Parse failures surface as
     * InvalidProtocolBufferException, carrying whatever was read before the error.
     */
    public static LaunchEventV2 parseFrom(
            java.nio.ByteBuffer data)
            throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }

    public static LaunchEventV2 parseFrom(
            java.nio.ByteBuffer data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }

    public static LaunchEventV2 parseFrom(
            com.google.protobuf.ByteString data)
            throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }

    public static LaunchEventV2 parseFrom(
            com.google.protobuf.ByteString data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }

    public static LaunchEventV2 parseFrom(byte[] data)
            throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }

    public static LaunchEventV2 parseFrom(
            byte[] data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }

    /**
     * The stream overloads go through parseWithIOException, so plain I/O errors reach the caller
     * as IOException rather than the wrapped protobuf exception.
     */
    public static LaunchEventV2 parseFrom(java.io.InputStream input)
            throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageV3
              .parseWithIOException(PARSER, input);
    }

    public static LaunchEventV2 parseFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageV3
              .parseWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * Reads a varint length prefix and then exactly that many bytes as one message, which allows
     * several messages to be read from one stream.
     */
    public static LaunchEventV2 parseDelimitedFrom(java.io.InputStream input)
            throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageV3
              .parseDelimitedWithIOException(PARSER, input);
    }

    public static LaunchEventV2 parseDelimitedFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageV3
              .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * Reads from the stream's current position until the end of input or an end-group tag, so it
     * should not be used on a stream that holds several undelimited messages.
     */
    public static LaunchEventV2 parseFrom(
            com.google.protobuf.CodedInputStream input)
            throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageV3
              .parseWithIOException(PARSER, input);
    }

    public static LaunchEventV2 parseFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageV3
              .parseWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * Required by the Message interface; it returns an empty Builder, the same as newBuilder().
     */
    @Override
    public Builder newBuilderForType() {
      return newBuilder();
    }

    /**
     * Because the default instance is passed to toBuilder, this always gives a fresh, empty
     * Builder.
     */
    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }

    /**
     * Starts from an empty Builder and merges the prototype, so only the prototype's non-default
     * fields and its unknown fields are copied in.
     */
    public static Builder newBuilder(CustomProtoEvent.LaunchEventV2 prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeLaunchEvent(prototype);
    }

    /**
     * The identity check skips a merge that would copy nothing; any other message has its
     * non-default fields and unknown fields merged into a new Builder.
     */
    @Override
    public Builder toBuilder() {
      return this == DEFAULT_INSTANCE
              ? new Builder() : new Builder().mergeLaunchEvent(this);
    }

    /**
     * Creates a Builder attached to a parent builder, which onChanged then notifies whenever this
     * Builder's fields change.
     */
    @Override
    protected Builder newBuilderForType(
            BuilderParent parent) {
      Builder builder = new Builder(parent);
      return builder;
    }

    /**
     * Protobuf type {@code kuaishou.client.log.LaunchEventV2}
     */
    public static final class Builder extends
            com.google.protobuf.GeneratedMessageV3.Builder<Builder> implements
            CustomProtoEvent.LaunchEventV2OrBuilder {
      /**
       * The same shared table the message uses, bound to the same pair of classes.
       */
      @Override
      protected com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internalGetFieldAccessorTable() {
        return CustomProtoEvent.fieldAccessorTable
                .ensureFieldAccessorsInitialized(
                        CustomProtoEvent.LaunchEventV2.class, Builder.class);
      }

      /**
       * Fields start at the values given by their initializers: 0 for enums and counters, the
       * empty string for both strings.
       */
      private Builder() {
        maybeForceBuilderInitialization();
      }

      private Builder(
              BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }

      private void maybeForceBuilderInitialization() {
        if (com.google.protobuf.GeneratedMessageV3
                .alwaysUseFieldBuilders) {
        }
      }

      /**
       * Resets every field to the same defaults the message's no-argument constructor uses. The
       * base class clear runs first and, among other things, drops unknown fields.
       */
      @Override
      public Builder clear() {
        super.clear();
        page_ = 0;

        photoPlayType_ = 0;

        reason_ = 0;

        mode_ = 0;

        finalTimestamp_ = "";

        totalCost_ = 0L;

        frameworkCreateEnd_ = 0L;

        homeCreateBegin_ = 0L;

        homeCreateEnd_ = 0L;

        homeBecomeVisible_ = 0L;

        targetPageVisible_ = 0L;

        homeFeedCacheLoadBegin_ = 0L;

        homeFeedCacheLoadEnd_ = 0L;

        homeFeedCacheVisible_ = 0L;

        homeFeedNetworkLoadBegin_ = 0L;

        homeFeedNetworkLoadEnd_ = 0L;

        homeFeedNetworkVisible_ = 0L;

        homeFeedCacheCoverVisible_ = 0L;

        homeFeedNetworkCoverVisible_ = 0L;

        applicationCrash_ = 0L;

        applicationEnterBackground_ = 0L;

        launchTimeout_ = 0L;

        extraInfo_ = "";

        thanosFeedCacheCoverVisible_ = 0L;

        thanosFeedNetworkCoverVisible_ = 0L;

        return this;
      }

      /**
       * Shares the outer class's descriptor, so reflection on the Builder and on the message sees
       * the same field list.
       */
      @Override
      public com.google.protobuf.Descriptors.Descriptor
      getDescriptorForType() {
        return CustomProtoEvent.launchEventV2Descriptor;
      }

      /**
       * Returns the shared all-default message.
       */
      @Override
      public CustomProtoEvent.LaunchEventV2 getDefaultInstanceForType() {
        return CustomProtoEvent.LaunchEventV2.getDefaultInstance();
      }

      /**
       * isInitialized always returns true for this type, so in practice the exception branch is
       * never taken and build behaves like buildPartial.
       */
      @Override
      public CustomProtoEvent.LaunchEventV2 build() {
        CustomProtoEvent.LaunchEventV2 result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      /**
       * Copies each field into a new message. The copied values are primitives or immutable String
       * or ByteString objects, so later setter calls on this Builder leave the returned message
       * unchanged.
       */
      @Override
      public CustomProtoEvent.LaunchEventV2 buildPartial() {
        CustomProtoEvent.LaunchEventV2 result = new CustomProtoEvent.LaunchEventV2(this);
        result.page_ = page_;
        result.photoPlayType_ = photoPlayType_;
        result.reason_ = reason_;
        result.mode_ = mode_;
        // The stored object is copied as it is, String or ByteString, and the message's getters
        // convert it lazily when it is first read.
        result.finalTimestamp_ = finalTimestamp_;
        result.totalCost_ = totalCost_;
        result.frameworkCreateEnd_ = frameworkCreateEnd_;
        result.homeCreateBegin_ = homeCreateBegin_;
        result.homeCreateEnd_ = homeCreateEnd_;
        result.homeBecomeVisible_ = homeBecomeVisible_;
        result.targetPageVisible_ = targetPageVisible_;
        result.homeFeedCacheLoadBegin_ = homeFeedCacheLoadBegin_;
        result.homeFeedCacheLoadEnd_ = homeFeedCacheLoadEnd_;
        result.homeFeedCacheVisible_ = homeFeedCacheVisible_;
        result.homeFeedNetworkLoadBegin_ = homeFeedNetworkLoadBegin_;
        result.homeFeedNetworkLoadEnd_ = homeFeedNetworkLoadEnd_;
        result.homeFeedNetworkVisible_ = homeFeedNetworkVisible_;
        result.homeFeedCacheCoverVisible_ = homeFeedCacheCoverVisible_;
        result.homeFeedNetworkCoverVisible_ = homeFeedNetworkCoverVisible_;
        result.applicationCrash_ = applicationCrash_;
        result.applicationEnterBackground_ = applicationEnterBackground_;
        result.launchTimeout_ = launchTimeout_;
        result.extraInfo_ = extraInfo_;
        result.thanosFeedCacheCoverVisible_ = thanosFeedCacheCoverVisible_;
        result.thanosFeedNetworkCoverVisible_ = thanosFeedNetworkCoverVisible_;
        // Tells the base class that a message was built from this Builder.
        onBuilt();
        return result;
      }

      /**
       * Delegates to the base class clone and narrows the return type so that chained calls keep
       * the Builder type.
       */
      @Override
      public Builder clone() {
        return (Builder) super.clone();
      }

      /**
       * This override and the four after it only narrow the return type of the base-class
       * reflective setters; the actual work goes through the shared accessor table.
       */
      @Override
      public Builder setField(
              com.google.protobuf.Descriptors.FieldDescriptor field,
              Object value) {
        return (Builder) super.setField(field, value);
      }

      @Override
      public Builder clearField(
              com.google.protobuf.Descriptors.FieldDescriptor field) {
        return (Builder) super.clearField(field);
      }

      @Override
      public Builder clearOneof(
              com.google.protobuf.Descriptors.OneofDescriptor oneof) {
        return (Builder) super.clearOneof(oneof);
      }

      @Override
      public Builder setRepeatedField(
              com.google.protobuf.Descriptors.FieldDescriptor field,
              int index, Object value) {
        return (Builder) super.setRepeatedField(field, index, value);
      }

      @Override
      public Builder addRepeatedField(
              com.google.protobuf.Descriptors.FieldDescriptor field,
              Object value) {
        return (Builder) super.addRepeatedField(field, value);
      }

      /**
       * A message of this exact type takes the typed fast path. Any other message is merged field
       * by field through descriptors, which requires matching field definitions.
       */
      @Override
      public Builder mergeFrom(com.google.protobuf.Message other) {
        if (other instanceof CustomProtoEvent.LaunchEventV2) {
          return mergeLaunchEvent((CustomProtoEvent.LaunchEventV2) other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      /**
       * Uses proto3 merge rules: a field of other that is non-zero or non-empty overwrites this
       * Builder's value, and a default-valued field leaves the current value alone. For example,
       * with totalCost 5 here, merging an other with 0 keeps 5, and merging one with 7 gives 7.
       */
      public Builder mergeLaunchEvent(CustomProtoEvent.LaunchEventV2 other) {
        // Merging the default instance cannot change anything, so it returns immediately without
        // notifying the parent.
        if (other == CustomProtoEvent.LaunchEventV2.getDefaultInstance()) {
          return this;
        }
        // Tests the raw number rather than an enum constant, so unrecognized numbers from other
        // are copied too.
        if (other.page_ != 0) {
          setPageValue(other.getPageValue());
        }
        if (other.photoPlayType_ != 0) {
          setPhotoPlayTypeValue(other.getPhotoPlayTypeValue());
        }
        if (other.reason_ != 0) {
          setReasonValue(other.getReasonValue());
        }
        if (other.mode_ != 0) {
          setModeValue(other.getModeValue());
        }
        // The emptiness test decodes the text, but the assignment copies the stored object, so a
        // ByteString form passes through without being converted.
        if (!other.getFinalTimestamp()
                .isEmpty()) {
          finalTimestamp_ = other.finalTimestamp_;
          onChanged();
        }
        if (other.getTotalCost() != 0L) {
          setTotalCost(other.getTotalCost());
        }
        if (other.getFrameworkCreateEnd() != 0L) {
          setFrameworkCreateEnd(other.getFrameworkCreateEnd());
        }
        if (other.getHomeCreateBegin() != 0L) {
          setHomeCreateBegin(other.getHomeCreateBegin());
        }
        if (other.getHomeCreateEnd() != 0L) {
          setHomeCreateEnd(other.getHomeCreateEnd());
        }
        if (other.getHomeBecomeVisible() != 0L) {
          setHomeBecomeVisible(other.getHomeBecomeVisible());
        }
        if (other.getTargetPageVisible() != 0L) {
          setTargetPageVisible(other.getTargetPageVisible());
        }
        if (other.getHomeFeedCacheLoadBegin() != 0L) {
          setHomeFeedCacheLoadBegin(other.getHomeFeedCacheLoadBegin());
        }
        if (other.getHomeFeedCacheLoadEnd() != 0L) {
          setHomeFeedCacheLoadEnd(other.getHomeFeedCacheLoadEnd());
        }
        if (other.getHomeFeedCacheVisible() != 0L) {
          setHomeFeedCacheVisible(other.getHomeFeedCacheVisible());
        }
        if (other.getHomeFeedNetworkLoadBegin() != 0L) {
          setHomeFeedNetworkLoadBegin(other.getHomeFeedNetworkLoadBegin());
        }
        if (other.getHomeFeedNetworkLoadEnd() != 0L) {
          setHomeFeedNetworkLoadEnd(other.getHomeFeedNetworkLoadEnd());
        }
        if (other.getHomeFeedNetworkVisible() != 0L) {
          setHomeFeedNetworkVisible(other.getHomeFeedNetworkVisible());
        }
        if (other.getHomeFeedCacheCoverVisible() != 0L) {
          setHomeFeedCacheCoverVisible(other.getHomeFeedCacheCoverVisible());
        }
        if (other.getHomeFeedNetworkCoverVisible() != 0L) {
          setHomeFeedNetworkCoverVisible(other.getHomeFeedNetworkCoverVisible());
        }
        if (other.getApplicationCrash() != 0L) {
          setApplicationCrash(other.getApplicationCrash());
        }
        if (other.getApplicationEnterBackground() != 0L) {
          setApplicationEnterBackground(other.getApplicationEnterBackground());
        }
        if (other.getLaunchTimeout() != 0L) {
          setLaunchTimeout(other.getLaunchTimeout());
        }
        if (!other.getExtraInfo()
                .isEmpty()) {
          extraInfo_ = other.extraInfo_;
          onChanged();
        }
        if (other.getThanosFeedCacheCoverVisible() != 0L) {
          setThanosFeedCacheCoverVisible(other.getThanosFeedCacheCoverVisible());
        }
        if (other.getThanosFeedNetworkCoverVisible() != 0L) {
          setThanosFeedNetworkCoverVisible(other.getThanosFeedNetworkCoverVisible());
        }
        // Unknown fields of other are merged into, not substituted for, those already on this
        // Builder.
        this.mergeUnknownFields(other.unknownFields);
        // Signals a change even when every field of other was default-valued and nothing was
        // copied.
        onChanged();
        return this;
      }

      /**
       * No required fields exist, so every Builder state counts as complete.
       */
      @Override
      public final boolean isInitialized() {
        return true;
      }

      /**
       * Parses a whole message from the stream and merges it. When parsing fails, the fields read
       * so far are merged before the exception propagates.
       */
      @Override
      public Builder mergeFrom(
              com.google.protobuf.CodedInputStream input,
              com.google.protobuf.ExtensionRegistryLite extensionRegistry)
              throws java.io.IOException {
        CustomProtoEvent.LaunchEventV2 parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
          // The unfinished message was attached by the parse constructor. unwrapIOException
          // rethrows the original IOException when the failure came from I/O rather than from
          // malformed data.
          parsedMessage = (CustomProtoEvent.LaunchEventV2) e.getUnfinishedMessage();
          throw e.unwrapIOException();
        } finally {
          // The merge runs in finally, so a partial result is applied both after a successful
          // parse and after a failure that produced an unfinished message.
          if (parsedMessage != null) {
            mergeLaunchEvent(parsedMessage);
          }
        }
        return this;
      }

      /**
       * Raw enum number of field 1. It is set through setPageValue or by merging, and cleared to 0
       * by clear.
       */
      private int page_ = 0;
      /**
       * <code>.kuaishou.client.log.UrlPackage.Page page = 1;</code>
       */
      public Builder setPageValue(int value) {
        // Any int is accepted without checking it against the enum, so unlisted numbers are stored
        // and later read back as UNRECOGNIZED by getPage.
        page_ = value;
        onChanged();
        return this;
      }

      private int photoPlayType_ = 0;
      /**
       * <code>.kuaishou.client.log.LaunchEventV2.PhotoPlayType photo_play_type = 2;</code>
       */
      public Builder setPhotoPlayTypeValue(int value) {
        // Like setPageValue, this does no range check; serialization skips the value only when it
        // equals the number of UNKOWN3.
        photoPlayType_ = value;
        onChanged();
        return this;
      }

      private int reason_ = 0;
      /**
       * <code>.kuaishou.client.log.LaunchEventV2.FinalTimestampReason reason = 3;</code>
       */
      public Builder setReasonValue(int value) {
        // Stores the number unchecked. writeTo omits it only when it equals the number of UNKOWN1.
        reason_ = value;
        onChanged();
        return this;
      }

      private int mode_ = 0;
      /**
       * <code>.kuaishou.client.log.LaunchEventV2.Mode mode = 4;</code>
       */
      public Builder setModeValue(int value) {
        // Stores the number unchecked. writeTo omits it only when it equals the number of UNKOWN2.
        mode_ = value;
        onChanged();
        return this;
      }

      /**
       * Holds a String or ByteString like the message field. In the shown code it changes only
       * through clear and mergeLaunchEvent.
       */
      private Object finalTimestamp_ = "";

      private long totalCost_;
      /**
       * <code>uint64 total_cost = 6;</code>
       */
      public Builder setTotalCost(long value) {

        // The value is stored as it is; a negative long stands for an unsigned value of 2^63 or
        // above, and 0 means the field is omitted on serialization.
        totalCost_ = value;
        onChanged();
        return this;
      }

      private long frameworkCreateEnd_;
      /**
       * <code>uint64 framework_create_end = 7;</code>
       */
      public Builder setFrameworkCreateEnd(long value) {

        frameworkCreateEnd_ = value;
        onChanged();
        return this;
      }

      private long homeCreateBegin_;
      /**
       * <code>uint64 home_create_begin = 8;</code>
       */
      public Builder setHomeCreateBegin(long value) {

        // As with every uint64 setter here, setting 0 is the same as leaving the field unset once
        // the message is serialized.
        homeCreateBegin_ = value;
        onChanged();
        return this;
      }

      private long homeCreateEnd_;
      /**
       * <code>uint64 home_create_end = 9;</code>
       */
      public Builder setHomeCreateEnd(long value) {

        homeCreateEnd_ = value;
        onChanged();
        return this;
      }

      private long homeBecomeVisible_;
      /**
       * <code>uint64 home_become_visible = 10;</code>
       */
      public Builder setHomeBecomeVisible(long value) {

        homeBecomeVisible_ = value;
        onChanged();
        return this;
      }

      private long targetPageVisible_;
      /**
       * <code>uint64 target_page_visible = 11;</code>
       */
      public Builder setTargetPageVisible(long value) {

        targetPageVisible_ = value;
        onChanged();
        return this;
      }

      private long homeFeedCacheLoadBegin_;
      /**
       * <code>uint64 home_feed_cache_load_begin = 12;</code>
       */
      public Builder setHomeFeedCacheLoadBegin(long value) {

        homeFeedCacheLoadBegin_ = value;
        onChanged();
        return this;
      }

      private long homeFeedCacheLoadEnd_;
      /**
       * <code>uint64 home_feed_cache_load_end = 13;</code>
       */
      public Builder setHomeFeedCacheLoadEnd(long value) {

        homeFeedCacheLoadEnd_ = value;
        onChanged();
        return this;
      }

      private long homeFeedCacheVisible_;
      /**
       * <code>uint64 home_feed_cache_visible = 14;</code>
       */
      public Builder setHomeFeedCacheVisible(long value) {

        homeFeedCacheVisible_ = value;
        onChanged();
        return this;
      }

      private long homeFeedNetworkLoadBegin_;
      /**
       * <code>uint64 home_feed_network_load_begin = 15;</code>
       */
      public Builder setHomeFeedNetworkLoadBegin(long value) {

        homeFeedNetworkLoadBegin_ = value;
        onChanged();
        return this;
      }

      private long homeFeedNetworkLoadEnd_;
      /**
       * <code>uint64 home_feed_network_load_end = 16;</code>
       */
      public Builder setHomeFeedNetworkLoadEnd(long value) {

        homeFeedNetworkLoadEnd_ = value;
        onChanged();
        return this;
      }

      private long homeFeedNetworkVisible_;
      /**
       * <code>uint64 home_feed_network_visible = 17;</code>
       */
      public Builder setHomeFeedNetworkVisible(long value) {

        homeFeedNetworkVisible_ = value;
        onChanged();
        return this;
      }

      private long homeFeedCacheCoverVisible_;
      /**
       * <code>uint64 home_feed_cache_cover_visible = 18;</code>
       */
      public Builder setHomeFeedCacheCoverVisible(long value) {

        homeFeedCacheCoverVisible_ = value;
        onChanged();
        return this;
      }

      private long homeFeedNetworkCoverVisible_;
      /**
       * <code>uint64 home_feed_network_cover_visible = 19;</code>
       */
      public Builder setHomeFeedNetworkCoverVisible(long value) {

        homeFeedNetworkCoverVisible_ = value;
        onChanged();
        return this;
      }

      private long applicationCrash_;
      /**
       * <code>uint64 application_crash = 20;</code>
       */
      public Builder setApplicationCrash(long value) {

        // Stores the counter unchanged and notifies the parent builder, if there is one.
        applicationCrash_ = value;
        onChanged();
        return this;
      }

      private long applicationEnterBackground_;
      /**
       * <code>uint64 application_enter_background = 21;</code>
       */
      public Builder setApplicationEnterBackground(long value) {

        applicationEnterBackground_ = value;
        onChanged();
        return this;
      }

      private long launchTimeout_;
      /**
       * <code>uint64 launch_timeout = 22;</code>
       */
      public Builder setLaunchTimeout(long value) {

        launchTimeout_ = value;
        onChanged();
        return this;
      }

      /**
       * Same storage rules as finalTimestamp_, for field 23; it changes only through clear and
       * mergeLaunchEvent.
       */
      private Object extraInfo_ = "";

      private long thanosFeedCacheCoverVisible_;
      /**
       * <code>uint64 thanos_feed_cache_cover_visible = 24;</code>
       */
      public Builder setThanosFeedCacheCoverVisible(long value) {

        thanosFeedCacheCoverVisible_ = value;
        onChanged();
        return this;
      }

      private long thanosFeedNetworkCoverVisible_;
      /**
       * <code>uint64 thanos_feed_network_cover_visible = 25;</code>
       */
      public Builder setThanosFeedNetworkCoverVisible(long value) {

        // The last field setter. Like the others it returns this Builder so calls can be chained.
        thanosFeedNetworkCoverVisible_ = value;
        onChanged();
        return this;
      }
      /**
       * Replaces the whole unknown-field set. The override only pins the return type to Builder.
       */
      @Override
      public final Builder setUnknownFields(
              final com.google.protobuf.UnknownFieldSet unknownFields) {
        return super.setUnknownFields(unknownFields);
      }

      /**
       * Merges the given unknown fields with those already held, field number by field number.
       */
      @Override
      public final Builder mergeUnknownFields(
              final com.google.protobuf.UnknownFieldSet unknownFields) {
        return super.mergeUnknownFields(unknownFields);
      }
    }

    /**
     * The shared instance with every field at its default; newBuilder starts from it.
     */
    public static CustomProtoEvent.LaunchEventV2 getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    /**
     * The same PARSER the static parseFrom overloads use, exposed for code that parses through the
     * generic Parser interface.
     */
    public static com.google.protobuf.Parser<LaunchEventV2> parser() {
      return PARSER;
    }

    /**
     * Instance-level access to the shared PARSER, used by generic message code.
     */
    @Override
    public com.google.protobuf.Parser<LaunchEventV2> getParserForType() {
      return PARSER;
    }

    /**
     * Returns the shared default instance; for this type, getDefaultInstanceForType and
     * getDefaultInstance give the same object.
     */
    @Override
    public CustomProtoEvent.LaunchEventV2 getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
    }

    /**
     * Protobuf enum {@code kuaishou.client.log.LaunchEventV2.Mode}
     */
    public enum Mode
            implements com.google.protobuf.ProtocolMessageEnum {
      /**
       * <code>UNKOWN2 = 0;</code>
       */
      UNKOWN2(0),
      /**
       * <code>COLD = 1;</code>
       */
      COLD(1),
      /**
       * <code>WARM = 2;</code>
       */
      WARM(2),
      /**
       * <code>HOT = 3;</code>
       */
      HOT(3),
      /**
       * Stands for any wire number the enum does not list. Its -1 is never returned, since
       * getNumber throws for this constant.
       */
      UNRECOGNIZED(-1),
      ;

      /**
       * <code>UNKOWN2 = 0;</code>
       */
      public static final int UNKOWN2_VALUE = 0;
      /**
       * <code>COLD = 1;</code>
       */
      public static final int COLD_VALUE = 1;
      /**
       * <code>WARM = 2;</code>
       */
      public static final int WARM_VALUE = 2;
      /**
       * <code>HOT = 3;</code>
       */
      public static final int HOT_VALUE = 3;


      /**
       * Returns the wire number of a listed constant. Serialization code should use the raw int
       * getters instead, because calling this on UNRECOGNIZED throws.
       */
      public final int getNumber() {
        if (this == UNRECOGNIZED) {
          throw new IllegalArgumentException(
                  "Can't get the number of an unknown enum value.");
        }
        return value;
      }

      /**
       * @deprecated Use {@link #forNumber(int)} instead.
       */
      @Deprecated
      public static Mode valueOf(int value) {
        // Same result as forNumber, including null for unlisted numbers.
        return forNumber(value);
      }

      /**
       * Returns null rather than UNRECOGNIZED for numbers outside 0 to 3; the message getters turn
       * that null into UNRECOGNIZED.
       */
      public static Mode forNumber(int value) {
        switch (value) {
          case 0: return UNKOWN2;
          case 1: return COLD;
          case 2: return WARM;
          case 3: return HOT;
          default: return null;
        }
      }

      /**
       * Exposes a number-to-constant lookup that simply calls forNumber.
       */
      public static com.google.protobuf.Internal.EnumLiteMap<Mode>
      internalGetValueMap() {
        return internalValueMap;
      }
      private static final com.google.protobuf.Internal.EnumLiteMap<
              Mode> internalValueMap =
              new com.google.protobuf.Internal.EnumLiteMap<Mode>() {
                public Mode findValueByNumber(int number) {
                  return Mode.forNumber(number);
                }
              };

      /**
       * Uses the constant's declaration position as an index into the descriptor's values, which
       * relies on the listed constants being declared in descriptor order.
       */
      public final com.google.protobuf.Descriptors.EnumValueDescriptor
      getValueDescriptor() {
        return getDescriptor().getValues().get(ordinal());
      }
      public final com.google.protobuf.Descriptors.EnumDescriptor
      getDescriptorForType() {
        return getDescriptor();
      }
      /**
       * Index 1 among the message's nested enum types. The three enums use indices 0, 1 and 2, and
       * each must agree with the descriptor's enum order.
       */
      public static final com.google.protobuf.Descriptors.EnumDescriptor
      getDescriptor() {
        return CustomProtoEvent.LaunchEventV2.getDescriptor().getEnumTypes().get(1);
      }

      /**
       * Cached copy of the constants, indexed by descriptor position in valueOf below.
       */
      private static final Mode[] VALUES = values();

      /**
       * Rejects descriptors of other enum types. An index of -1 maps to UNRECOGNIZED, and any
       * other index selects the constant declared at the same position.
       */
      public static Mode valueOf(
              com.google.protobuf.Descriptors.EnumValueDescriptor desc) {
        if (desc.getType() != getDescriptor()) {
          throw new IllegalArgumentException(
                  "EnumValueDescriptor is not for this type.");
        }
        if (desc.getIndex() == -1) {
          return UNRECOGNIZED;
        }
        return VALUES[desc.getIndex()];
      }

      /**
       * The wire number passed to the constructor, returned by getNumber.
       */
      private final int value;

      Mode(int value) {
        this.value = value;
      }
    }

    /**
     * Protobuf enum {@code kuaishou.client.log.LaunchEventV2.PhotoPlayType}
     */
    public enum PhotoPlayType
            implements com.google.protobuf.ProtocolMessageEnum {
      /**
       * <code>UNKOWN3 = 0;</code>
       */
      UNKOWN3(0),
      /**
       * <code>NORMAL = 1;</code>
       */
      NORMAL(1),
      /**
       * <code>SLIDE = 2;</code>
       */
      SLIDE(2),
      /**
       * <code>THANOS = 3;</code>
       */
      THANOS(3),
      /**
       * Catches any number PhotoPlayType does not list; getNumber throws if it is called on this
       * constant.
       */
      UNRECOGNIZED(-1),
      ;

      /**
       * <code>UNKOWN3 = 0;</code>
       */
      public static final int UNKOWN3_VALUE = 0;
      /**
       * <code>NORMAL = 1;</code>
       */
      public static final int NORMAL_VALUE = 1;
      /**
       * <code>SLIDE = 2;</code>
       */
      public static final int SLIDE_VALUE = 2;
      /**
       * <code>THANOS = 3;</code>
       */
      public static final int THANOS_VALUE = 3;


      /**
       * Throws for UNRECOGNIZED; the listed constants return 0 through 3.
       */
      public final int getNumber() {
        if (this == UNRECOGNIZED) {
          throw new IllegalArgumentException(
                  "Can't get the number of an unknown enum value.");
        }
        return value;
      }

      /**
       * @deprecated Use {@link #forNumber(int)} instead.
       */
      @Deprecated
      public static PhotoPlayType valueOf(int value) {
        return forNumber(value);
      }

      /**
       * Numbers outside 0 to 3 give null, which getPhotoPlayType maps to UNRECOGNIZED.
       */
      public static PhotoPlayType forNumber(int value) {
        switch (value) {
          case 0: return UNKOWN3;
          case 1: return NORMAL;
          case 2: return SLIDE;
          case 3: return THANOS;
          default: return null;
        }
      }

      public static com.google.protobuf.Internal.EnumLiteMap<PhotoPlayType>
      internalGetValueMap() {
        return internalValueMap;
      }
      private static final com.google.protobuf.Internal.EnumLiteMap<
              PhotoPlayType> internalValueMap =
              new com.google.protobuf.Internal.EnumLiteMap<PhotoPlayType>() {
                public PhotoPlayType findValueByNumber(int number) {
                  return PhotoPlayType.forNumber(number);
                }
              };

      public final com.google.protobuf.Descriptors.EnumValueDescriptor
      getValueDescriptor() {
        // Depends on the declaration order of the listed constants matching the descriptor's value
        // order.
        return getDescriptor().getValues().get(ordinal());
      }
      public final com.google.protobuf.Descriptors.EnumDescriptor
      getDescriptorForType() {
        return getDescriptor();
      }
      /**
       * Index 2 among the message's nested enum types.
       */
      public static final com.google.protobuf.Descriptors.EnumDescriptor
      getDescriptor() {
        return CustomProtoEvent.LaunchEventV2.getDescriptor().getEnumTypes().get(2);
      }

      private static final PhotoPlayType[] VALUES = values();

      /**
       * Performs the same type check and index lookup as Mode.valueOf, with -1 mapped to
       * UNRECOGNIZED.
       */
      public static PhotoPlayType valueOf(
              com.google.protobuf.Descriptors.EnumValueDescriptor desc) {
        if (desc.getType() != getDescriptor()) {
          throw new IllegalArgumentException(
                  "EnumValueDescriptor is not for this type.");
        }
        if (desc.getIndex() == -1) {
          return UNRECOGNIZED;
        }
        return VALUES[desc.getIndex()];
      }

      private final int value;

      PhotoPlayType(int value) {
        this.value = value;
      }
    }

    /**
     * Protobuf enum {@code kuaishou.client.log.LaunchEventV2.FinalTimestampReason}
     */
    public enum FinalTimestampReason
            implements com.google.protobuf.ProtocolMessageEnum {
      /**
       * <code>UNKOWN1 = 0;</code>
       */
      UNKOWN1(0),
      /**
       * <code>NETWORK_COVER_FINISH = 1;</code>
       */
      NETWORK_COVER_FINISH(1),
      /**
       * <code>ENTER_BACKGROUND = 2;</code>
       */
      ENTER_BACKGROUND(2),
      /**
       * <code>ENTER_FOREGROUND = 3;</code>
       */
      ENTER_FOREGROUND(3),
      /**
       * <code>FETCH_FEED_FAILED = 4;</code>
       */
      FETCH_FEED_FAILED(4),
      /**
       * <code>FETCH_COVER_FAILED = 5;</code>
       */
      FETCH_COVER_FAILED(5),
      /**
       * <code>LAUNCH_NOT_HOME_FINISH = 6;</code>
       */
      LAUNCH_NOT_HOME_FINISH(6),
      /**
       * <code>APPLICATION_CREATE_FINISH = 7;</code>
       */
      APPLICATION_CREATE_FINISH(7),
      /**
       * <code>CRASH = 8;</code>
       */
      CRASH(8),
      /**
       * <code>FETCH_FEED_SUCCESS = 9;</code>
       */
      FETCH_FEED_SUCCESS(9),
      /**
       * <code>TIME_OUT = 100;</code>
       */
      TIME_OUT(100),
      /**
       * Catches any number FinalTimestampReason does not list, for example 10 or 101.
       */
      UNRECOGNIZED(-1),
      ;

      /**
       * <code>UNKOWN1 = 0;</code>
       */
      public static final int UNKOWN1_VALUE = 0;
      /**
       * <code>NETWORK_COVER_FINISH = 1;</code>
       */
      public static final int NETWORK_COVER_FINISH_VALUE = 1;
      /**
       * <code>ENTER_BACKGROUND = 2;</code>
       */
      public static final int ENTER_BACKGROUND_VALUE = 2;
      /**
       * <code>ENTER_FOREGROUND = 3;</code>
       */
      public static final int ENTER_FOREGROUND_VALUE = 3;
      /**
       * <code>FETCH_FEED_FAILED = 4;</code>
       */
      public static final int FETCH_FEED_FAILED_VALUE = 4;
      /**
       * <code>FETCH_COVER_FAILED = 5;</code>
       */
      public static final int FETCH_COVER_FAILED_VALUE = 5;
      /**
       * <code>LAUNCH_NOT_HOME_FINISH = 6;</code>
       */
      public static final int LAUNCH_NOT_HOME_FINISH_VALUE = 6;
      /**
       * <code>APPLICATION_CREATE_FINISH = 7;</code>
       */
      public static final int APPLICATION_CREATE_FINISH_VALUE = 7;
      /**
       * <code>CRASH = 8;</code>
       */
      public static final int CRASH_VALUE = 8;
      /**
       * <code>FETCH_FEED_SUCCESS = 9;</code>
       */
      public static final int FETCH_FEED_SUCCESS_VALUE = 9;
      /**
       * <code>TIME_OUT = 100;</code>
       */
      public static final int TIME_OUT_VALUE = 100;


      /**
       * Throws for UNRECOGNIZED; otherwise returns the listed number, which for TIME_OUT is 100
       * rather than the constant's position.
       */
      public final int getNumber() {
        if (this == UNRECOGNIZED) {
          throw new IllegalArgumentException(
                  "Can't get the number of an unknown enum value.");
        }
        return value;
      }

      /**
       * @deprecated Use {@link #forNumber(int)} instead.
       */
      @Deprecated
      public static FinalTimestampReason valueOf(int value) {
        return forNumber(value);
      }

      /**
       * Wire numbers are not contiguous: 0 to 9 map directly, and 100 maps to TIME_OUT. So
       * forNumber(9) gives FETCH_FEED_SUCCESS, while forNumber(50) gives null.
       */
      public static FinalTimestampReason forNumber(int value) {
        switch (value) {
          case 0: return UNKOWN1;
          case 1: return NETWORK_COVER_FINISH;
          case 2: return ENTER_BACKGROUND;
          case 3: return ENTER_FOREGROUND;
          case 4: return FETCH_FEED_FAILED;
          case 5: return FETCH_COVER_FAILED;
          case 6: return LAUNCH_NOT_HOME_FINISH;
          case 7: return APPLICATION_CREATE_FINISH;
          case 8: return CRASH;
          case 9: return FETCH_FEED_SUCCESS;
          // The only constant whose wire number (100) differs from its declaration position (10),
          // so code must never use ordinal() as the wire number.
          case 100: return TIME_OUT;
          default: return null;
        }
      }

      public static com.google.protobuf.Internal.EnumLiteMap<FinalTimestampReason>
      internalGetValueMap() {
        return internalValueMap;
      }
      private static final com.google.protobuf.Internal.EnumLiteMap<
              FinalTimestampReason> internalValueMap =
              new com.google.protobuf.Internal.EnumLiteMap<FinalTimestampReason>() {
                public FinalTimestampReason findValueByNumber(int number) {
                  return FinalTimestampReason.forNumber(number);
                }
              };

      public final com.google.protobuf.Descriptors.EnumValueDescriptor
      getValueDescriptor() {
        return getDescriptor().getValues().get(ordinal());
      }
      public final com.google.protobuf.Descriptors.EnumDescriptor
      getDescriptorForType() {
        return getDescriptor();
      }
      /**
       * Index 0 among the message's nested enum types, ahead of Mode and PhotoPlayType.
       */
      public static final com.google.protobuf.Descriptors.EnumDescriptor
      getDescriptor() {
        return CustomProtoEvent.LaunchEventV2.getDescriptor().getEnumTypes().get(0);
      }

      private static final FinalTimestampReason[] VALUES = values();

      /**
       * Looks up by descriptor position, not wire number, so TIME_OUT is found at position 10 even
       * though its number is 100.
       */
      public static FinalTimestampReason valueOf(
              com.google.protobuf.Descriptors.EnumValueDescriptor desc) {
        if (desc.getType() != getDescriptor()) {
          throw new IllegalArgumentException(
                  "EnumValueDescriptor is not for this type.");
        }
        if (desc.getIndex() == -1) {
          return UNRECOGNIZED;
        }
        return VALUES[desc.getIndex()];
      }

      private final int value;

      FinalTimestampReason(int value) {
        this.value = value;
      }
    }

  }

  /**
   * Declares no accessors of its own, so code that holds only this type can read fields just
   * through the reflective methods of MessageOrBuilder.
   */
  public interface LaunchEventV2OrBuilder extends
          com.google.protobuf.MessageOrBuilder {
  }

}
