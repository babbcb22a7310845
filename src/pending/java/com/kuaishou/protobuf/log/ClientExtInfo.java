/*
 * Defines the RecoExtInfo message and the static schema data the protobuf runtime uses to describe
 * it. The message holds a repeated list of ClientBase.ApplicationPackage entries, a repeated imei
 * string list, ten more strings, seven unsigned 32-bit numbers and one double. Bytes enter through
 * PARSER, whose private parsing constructor fills an instance field by field. Builder collects
 * values through setters and merges, then copies them into a new instance in buildPartial; writeTo
 * and getSerializedSize turn an instance back into bytes and leave out fields at their default.
 * String fields switch lazily between String and ByteString form, and the two repeated lists pass
 * between builder and message under ownership bits that decide when a list must be copied before
 * writing. Descriptor-based methods depend on the outer static initializer having built the file
 * descriptor and the accessor table.
 */
package com.kuaishou.protobuf.log;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.LazyStringArrayList;
import com.google.protobuf.LazyStringList;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.ProtocolStringList;
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;
import com.kuaishou.client.log.packages.ClientBase;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Outer holder that is never instantiated, because its constructor is private. It only carries the
 * nested message type, its builder, and the static descriptor fields that those nested classes
 * read.
 */
public final class ClientExtInfo {
  private ClientExtInfo() {}

  /**
   * The body is empty, so the registry passed in is left unchanged; no extensions are declared
   * alongside this message.
   */
  public static void registerAllExtensions(ExtensionRegistryLite registry) {
  }

  /**
   * Upcasts and forwards to the lite overload, so this overload also leaves the registry
   * unchanged.
   */
  public static void registerAllExtensions(ExtensionRegistry registry) {
    registerAllExtensions((ExtensionRegistryLite) registry);
  }

  /**
   * Read-only view that both the immutable message and its Builder implement, so code that only
   * reads fields can accept either. In both implementations an unset field reads as its default:
   * an empty list, an empty string, 0 or 0.0. Each string field has a String getter and a
   * ByteString getter over the same UTF-8 text.
   */
  public interface RecoExtInfoOrBuilder extends
      // @@protoc_insertion_point(interface_extends:kuaishou.client.log.RecoExtInfo)
      MessageOrBuilder {

    /**
     * <code>repeated .kuaishou.client.log.ApplicationPackage app = 1;</code>
     */
    java.util.List<ClientBase.ApplicationPackage> 
        getAppList();
    /**
     * <code>repeated .kuaishou.client.log.ApplicationPackage app = 1;</code>
     */
    ClientBase.ApplicationPackage getApp(int index);
    /**
     * <code>repeated .kuaishou.client.log.ApplicationPackage app = 1;</code>
     */
    int getAppCount();
    /**
     * <code>repeated .kuaishou.client.log.ApplicationPackage app = 1;</code>
     */
    java.util.List<? extends ClientBase.TransformOrBuilder> 
        getAppOrBuilderList();
    /**
     * <code>repeated .kuaishou.client.log.ApplicationPackage app = 1;</code>
     */
    ClientBase.TransformOrBuilder getAppOrBuilder(
        int index);

    /**
     * <code>repeated string imei = 2;</code>
     */
    java.util.List<String>
        getImeiList();
    /**
     * <code>repeated string imei = 2;</code>
     */
    int getImeiCount();
    /**
     * <code>repeated string imei = 2;</code>
     */
    String getImei(int index);
    /**
     * <code>repeated string imei = 2;</code>
     */
    ByteString
        getImeiBytes(int index);

    /**
     * <code>string idfa = 3;</code>
     */
    String getIdfa();
    /**
     * <code>string idfa = 3;</code>
     */
    ByteString
        getIdfaBytes();

    /**
     * <code>string muid = 4;</code>
     */
    String getMuid();
    /**
     * <code>string muid = 4;</code>
     */
    ByteString
        getMuidBytes();

    /**
     * <code>uint32 width = 5;</code>
     */
    int getWidth();

    /**
     * <code>uint32 height = 6;</code>
     */
    int getHeight();

    /**
     * <code>string dynamic_pkg_info = 7;</code>
     */
    String getDynamicPkgInfo();
    /**
     * <code>string dynamic_pkg_info = 7;</code>
     */
    ByteString
        getDynamicPkgInfoBytes();

    /**
     * <code>string mac = 8;</code>
     */
    String getMac();
    /**
     * <code>string mac = 8;</code>
     */
    ByteString
        getMacBytes();

    /**
     * <code>string ssid = 9;</code>
     */
    String getSsid();
    /**
     * <code>string ssid = 9;</code>
     */
    ByteString
        getSsidBytes();

    /**
     * <code>string bssid = 10;</code>
     */
    String getBssid();
    /**
     * <code>string bssid = 10;</code>
     */
    ByteString
        getBssidBytes();

    /**
     * <code>string phone_mask = 11;</code>
     */
    String getPhoneMask();
    /**
     * <code>string phone_mask = 11;</code>
     */
    ByteString
        getPhoneMaskBytes();

    /**
     * <code>string origin_channel = 12;</code>
     */
    String getOriginChannel();
    /**
     * <code>string origin_channel = 12;</code>
     */
    ByteString
        getOriginChannelBytes();

    /**
     * <code>uint32 device_stat_disk_free = 13;</code>
     */
    int getDeviceStatDiskFree();

    /**
     * <code>uint32 device_stat_disk_all = 14;</code>
     */
    int getDeviceStatDiskAll();

    /**
     * <code>double device_stat_brightness = 15;</code>
     */
    double getDeviceStatBrightness();

    /**
     * <code>uint32 device_stat_battery = 16;</code>
     */
    int getDeviceStatBattery();

    /**
     * <code>uint32 device_stat_memory = 17;</code>
     */
    int getDeviceStatMemory();

    /**
     * <code>uint32 device_stat_density_dpi = 18;</code>
     */
    int getDeviceStatDensityDpi();

    /**
     * <code>string ad_channel = 19;</code>
     */
    String getAdChannel();
    /**
     * <code>string ad_channel = 19;</code>
     */
    ByteString
        getAdChannelBytes();

    /**
     * <code>string oaid = 20;</code>
     */
    String getOaid();
    /**
     * <code>string oaid = 20;</code>
     */
    ByteString
        getOaidBytes();
  }
  /**
   * Protobuf type {@code kuaishou.client.log.RecoExtInfo}
   */
  public  static final class RecoExtInfo extends
      GeneratedMessageV3 implements
      // @@protoc_insertion_point(message_implements:kuaishou.client.log.RecoExtInfo)
      RecoExtInfoOrBuilder {
    /**
     * RecoExtInfo is the immutable message: its field values are fixed once a constructor
     * finishes, although string fields may change between String and ByteString form on first
     * access. Instances come from the parsing constructor, from Builder.buildPartial, or as
     * DEFAULT_INSTANCE.
     */
    private static final long serialVersionUID = 0L;
    // Use RecoExtInfo.newBuilder() to construct.
    private RecoExtInfo(GeneratedMessageV3.Builder<?> builder) {
      // On the builder path the base class takes over the builder's unknown fields, and
      // Builder.buildPartial then assigns every declared field directly on the new instance.
      super(builder);
    }
    /**
     * Sets every reference field to an empty value so no getter ever sees null, while numeric
     * fields keep Java's zero defaults. It backs DEFAULT_INSTANCE and newInstance, and through
     * this() it also starts the parsing constructor.
     */
    private RecoExtInfo() {
      app_ = Collections.emptyList();
      imei_ = LazyStringArrayList.EMPTY;
      idfa_ = "";
      muid_ = "";
      dynamicPkgInfo_ = "";
      mac_ = "";
      ssid_ = "";
      bssid_ = "";
      phoneMask_ = "";
      originChannel_ = "";
      adChannel_ = "";
      oaid_ = "";
    }

    @Override
    @SuppressWarnings({"unused"})
    protected Object newInstance(
        UnusedPrivateParameter unused) {
      // Returns a fresh instance with the same empty field values as the default instance, but as
      // a separate object.
      return new RecoExtInfo();
    }

    @Override
    public final UnknownFieldSet
    getUnknownFields() {
      // Holds tags the parser did not recognise; writeTo re-emits them after the known fields, so
      // unknown data survives a parse-and-serialize round trip.
      return this.unknownFields;
    }
    /**
     * Used only by PARSER. It reads tags until end of input and fills fields as they appear, so
     * fields may arrive in any order. A later value for a singular field replaces an earlier one,
     * while entries of repeated fields are appended.
     */
    private RecoExtInfo(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      this();
      // A null registry is rejected before any bytes are consumed.
      if (extensionRegistry == null) {
        throw new NullPointerException();
      }
      // Bit 0x1 records that app_ now holds a fresh mutable ArrayList, and bit 0x2 that imei_
      // holds a fresh LazyStringArrayList. Both start unset because the default constructor left
      // shared empty lists that must not be written to.
      int mutable_bitField0_ = 0;
      UnknownFieldSet.Builder unknownFields =
          UnknownFieldSet.newBuilder();
      try {
        boolean done = false;
        while (!done) {
          // Each tag packs the field number and wire type as (number << 3) | type. For example, 10
          // = (1 << 3) | 2 is field 1 length-delimited, and 40 = (5 << 3) | 0 is field 5 as a
          // varint.
          int tag = input.readTag();
          switch (tag) {
            // readTag returns 0 at end of input, which ends the loop normally.
            case 0:
              done = true;
              break;
            case 10: {
              // The list is replaced only on the first app entry, and later entries append to that
              // same ArrayList; three app entries in the input create exactly one list.
              if (!((mutable_bitField0_ & 0x00000001) != 0)) {
                app_ = new ArrayList<ClientBase.ApplicationPackage>();
                mutable_bitField0_ |= 0x00000001;
              }
              // Each entry is a length-delimited nested message, parsed with ApplicationPackage's
              // own parser and the same extension registry.
              app_.add(
                  input.readMessage(ClientBase.ApplicationPackage.parser(), extensionRegistry));
              break;
            }
            case 18: {
              // readStringRequireUtf8 rejects invalid UTF-8 with InvalidProtocolBufferException,
              // so every imei entry stored here is valid text.
              String s = input.readStringRequireUtf8();
              if (!((mutable_bitField0_ & 0x00000002) != 0)) {
                imei_ = new LazyStringArrayList();
                mutable_bitField0_ |= 0x00000002;
              }
              imei_.add(s);
              break;
            }
            // Singular strings simply overwrite: if idfa appears twice in the input, the second
            // value is kept.
            case 26: {
              String s = input.readStringRequireUtf8();

              idfa_ = s;
              break;
            }
            case 34: {
              String s = input.readStringRequireUtf8();

              muid_ = s;
              break;
            }
            case 40: {

              // uint32 values land in a signed int. A wire value of 4294967295 reads back as -1,
              // and Integer.toUnsignedLong recovers the unsigned number.
              width_ = input.readUInt32();
              break;
            }
            case 48: {

              height_ = input.readUInt32();
              break;
            }
            case 58: {
              String s = input.readStringRequireUtf8();

              dynamicPkgInfo_ = s;
              break;
            }
            case 66: {
              String s = input.readStringRequireUtf8();

              mac_ = s;
              break;
            }
            case 74: {
              String s = input.readStringRequireUtf8();

              ssid_ = s;
              break;
            }
            case 82: {
              String s = input.readStringRequireUtf8();

              bssid_ = s;
              break;
            }
            case 90: {
              String s = input.readStringRequireUtf8();

              phoneMask_ = s;
              break;
            }
            case 98: {
              String s = input.readStringRequireUtf8();

              originChannel_ = s;
              break;
            }
            case 104: {

              deviceStatDiskFree_ = input.readUInt32();
              break;
            }
            case 112: {

              deviceStatDiskAll_ = input.readUInt32();
              break;
            }
            // 121 = (15 << 3) | 1. Wire type 1 is a fixed 8-byte value, which is how the double is
            // encoded, unlike the varint uint32 cases.
            case 121: {

              deviceStatBrightness_ = input.readDouble();
              break;
            }
            // From field 16 on, the tag no longer fits in one varint byte: 128 = (16 << 3) | 0
            // takes two bytes on the wire, but readTag returns the plain value.
            case 128: {

              deviceStatBattery_ = input.readUInt32();
              break;
            }
            case 136: {

              deviceStatMemory_ = input.readUInt32();
              break;
            }
            case 144: {

              deviceStatDensityDpi_ = input.readUInt32();
              break;
            }
            case 154: {
              String s = input.readStringRequireUtf8();

              adChannel_ = s;
              break;
            }
            case 162: {
              String s = input.readStringRequireUtf8();

              oaid_ = s;
              break;
            }
            // Any other tag lands in unknownFields, including a known field number sent with an
            // unexpected wire type, since that gives a different tag value. parseUnknownField
            // returns false only for an end-group tag, which stops the loop.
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
        // On a parse error the partially filled message is attached to the exception, so
        // Builder.mergeFrom(CodedInputStream, ...) can still merge what was read before the error.
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        // Plain I/O failures are wrapped the same way, so only InvalidProtocolBufferException
        // leaves this constructor.
        throw new InvalidProtocolBufferException(e)
            .setUnfinishedMessage(this);
      } finally {
        // The finally block runs on success and failure alike, so even a partial message carries
        // read-only lists and built unknown fields. The bit tests skip wrapping the shared empty
        // lists that were never replaced.
        if (((mutable_bitField0_ & 0x00000001) != 0)) {
          app_ = Collections.unmodifiableList(app_);
        }
        if (((mutable_bitField0_ & 0x00000002) != 0)) {
          imei_ = imei_.getUnmodifiableView();
        }
        this.unknownFields = unknownFields.build();
        // Library hook run as the last step; RecoExtInfo itself declares no extension fields.
        makeExtensionsImmutable();
      }
    }
    /**
     * Reads the static descriptor set by the outer class's static initializer, so it is valid once
     * ClientExtInfo has been initialized.
     */
    public static final Descriptors.Descriptor
        getDescriptor() {
      return ClientExtInfo.internal_static_kuaishou_client_log_RecoExtInfo_descriptor;
    }

    @Override
    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      // Binds the reflective accessor table to this class and its Builder on first use;
      // descriptor-based reads and writes go through this table.
      return ClientExtInfo.internal_static_kuaishou_client_log_RecoExtInfo_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              RecoExtInfo.class, RecoExtInfo.Builder.class);
    }

    /**
     * Each field-number constant is also mixed into hashCode as that field's salt.
     */
    public static final int APP_FIELD_NUMBER = 1;
    /**
     * Fixed once construction finishes. It holds the shared empty list, an unmodifiable wrapper
     * made by the parser, or a list handed over by Builder.buildPartial.
     */
    private List<ClientBase.ApplicationPackage> app_;
    /**
     * <code>repeated .kuaishou.client.log.ApplicationPackage app = 1;</code>
     */
    @Override
    public List<ClientBase.ApplicationPackage> getAppList() {
      // Returns the stored list itself, not a copy.
      return app_;
    }
    /**
     * <code>repeated .kuaishou.client.log.ApplicationPackage app = 1;</code>
     */
    @Override
    public List<? extends ClientBase.TransformOrBuilder> 
        getAppOrBuilderList() {
      // The same list serves as the OrBuilder view, because a built message is its own read-only
      // view.
      return app_;
    }
    /**
     * <code>repeated .kuaishou.client.log.ApplicationPackage app = 1;</code>
     */
    @Override
    public int getAppCount() {
      // Count of parsed or built entries; 0 for the default instance.
      return app_.size();
    }
    /**
     * <code>repeated .kuaishou.client.log.ApplicationPackage app = 1;</code>
     */
    @Override
    public ClientBase.ApplicationPackage getApp(int index) {
      // An out-of-range index throws from List.get; no separate bounds check is made here.
      return app_.get(index);
    }
    /**
     * <code>repeated .kuaishou.client.log.ApplicationPackage app = 1;</code>
     */
    @Override
    public ClientBase.TransformOrBuilder getAppOrBuilder(
        int index) {
      return app_.get(index);
    }

    public static final int IMEI_FIELD_NUMBER = 2;
    /**
     * A LazyStringList can hold each entry as a String or a ByteString. Entries parsed here are
     * added as String, while entries added on the builder through addImeiBytes are kept as
     * ByteString.
     */
    private LazyStringList imei_;
    /**
     * <code>repeated string imei = 2;</code>
     */
    @Override
    public ProtocolStringList
        getImeiList() {
      // Returns imei_ itself; LazyStringList is already a ProtocolStringList, so no conversion is
      // needed.
      return imei_;
    }
    /**
     * <code>repeated string imei = 2;</code>
     */
    @Override
    public int getImeiCount() {
      return imei_.size();
    }
    /**
     * <code>repeated string imei = 2;</code>
     */
    @Override
    public String getImei(int index) {
      // get returns the entry as a String, decoding a ByteString entry from UTF-8 if necessary.
      return imei_.get(index);
    }
    /**
     * <code>repeated string imei = 2;</code>
     */
    @Override
    public ByteString
        getImeiBytes(int index) {
      // getByteString returns the entry's UTF-8 bytes, encoding a String entry if necessary.
      return imei_.getByteString(index);
    }

    public static final int IDFA_FIELD_NUMBER = 3;
    /**
     * Holds either a String or a ByteString with the same text, so switching forms never changes
     * the value. The field is volatile, so a cached conversion written by one thread is published
     * to others as a complete reference.
     */
    private volatile Object idfa_;
    /**
     * <code>string idfa = 3;</code>
     */
    @Override
    public String getIdfa() {
      // Reads the field once into a local, so the instanceof test and the cast see the same object
      // even if another call swaps the cached form in between.
      Object ref = idfa_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        // The first String read of a ByteString value decodes it as UTF-8 and caches the String,
        // so later calls take the first branch. Values stored here were either read with
        // readStringRequireUtf8 or passed the builder's UTF-8 check.
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        idfa_ = s;
        return s;
      }
    }
    /**
     * <code>string idfa = 3;</code>
     */
    @Override
    public ByteString
        getIdfaBytes() {
      // Works in the reverse direction: it encodes the String to UTF-8 once and caches the
      // ByteString. writeTo and getSerializedSize call this getter, so after one size computation
      // the encoded bytes are reused for writing.
      Object ref = idfa_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8((String) ref);
        idfa_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int MUID_FIELD_NUMBER = 4;
    /**
     * Uses the same String-or-ByteString caching as idfa_: getMuid decodes and caches on demand,
     * and getMuidBytes encodes and caches on demand.
     */
    private volatile Object muid_;
    /**
     * <code>string muid = 4;</code>
     */
    @Override
    public String getMuid() {
      Object ref = muid_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        muid_ = s;
        return s;
      }
    }
    /**
     * <code>string muid = 4;</code>
     */
    @Override
    public ByteString
        getMuidBytes() {
      Object ref = muid_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8((String) ref);
        muid_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int WIDTH_FIELD_NUMBER = 5;
    /**
     * Stored as a signed int. A width of -1 set on the builder is serialized as 4294967295, a
     * five-byte varint, because writeUInt32 treats the bits as unsigned.
     */
    private int width_;
    /**
     * <code>uint32 width = 5;</code>
     */
    @Override
    public int getWidth() {
      return width_;
    }

    public static final int HEIGHT_FIELD_NUMBER = 6;
    /**
     * Zero counts as unset: writeTo leaves it out, and Builder.mergeFrom never copies a zero
     * height over an existing value.
     */
    private int height_;
    /**
     * <code>uint32 height = 6;</code>
     */
    @Override
    public int getHeight() {
      return height_;
    }

    public static final int DYNAMIC_PKG_INFO_FIELD_NUMBER = 7;
    /**
     * Uses the same lazily converted two-form storage as the other string fields. An empty value
     * is not written, and after a serialization it holds a ByteString.
     */
    private volatile Object dynamicPkgInfo_;
    /**
     * <code>string dynamic_pkg_info = 7;</code>
     */
    @Override
    public String getDynamicPkgInfo() {
      Object ref = dynamicPkgInfo_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        dynamicPkgInfo_ = s;
        return s;
      }
    }
    /**
     * <code>string dynamic_pkg_info = 7;</code>
     */
    @Override
    public ByteString
        getDynamicPkgInfoBytes() {
      Object ref = dynamicPkgInfo_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8((String) ref);
        dynamicPkgInfo_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int MAC_FIELD_NUMBER = 8;
    /**
     * Follows the same caching scheme. equals compares mac through getMac, so a String on one side
     * and a ByteString on the other still match.
     */
    private volatile Object mac_;
    /**
     * <code>string mac = 8;</code>
     */
    @Override
    public String getMac() {
      Object ref = mac_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        mac_ = s;
        return s;
      }
    }
    /**
     * <code>string mac = 8;</code>
     */
    @Override
    public ByteString
        getMacBytes() {
      Object ref = mac_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8((String) ref);
        mac_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int SSID_FIELD_NUMBER = 9;
    /**
     * Follows the same String-or-ByteString scheme; the parser stores the String form, so the
     * first getSsidBytes call encodes once and caches.
     */
    private volatile Object ssid_;
    /**
     * <code>string ssid = 9;</code>
     */
    @Override
    public String getSsid() {
      Object ref = ssid_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        ssid_ = s;
        return s;
      }
    }
    /**
     * <code>string ssid = 9;</code>
     */
    @Override
    public ByteString
        getSsidBytes() {
      Object ref = ssid_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8((String) ref);
        ssid_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int BSSID_FIELD_NUMBER = 10;
    /**
     * Follows the same two-form storage. Builder.setBssidBytes may hand in a ByteString, which is
     * decoded only when getBssid is first called on the built message.
     */
    private volatile Object bssid_;
    /**
     * <code>string bssid = 10;</code>
     */
    @Override
    public String getBssid() {
      Object ref = bssid_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        bssid_ = s;
        return s;
      }
    }
    /**
     * <code>string bssid = 10;</code>
     */
    @Override
    public ByteString
        getBssidBytes() {
      Object ref = bssid_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8((String) ref);
        bssid_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int PHONE_MASK_FIELD_NUMBER = 11;
    /**
     * Follows the same lazily converted storage; hashCode always mixes in its String form,
     * including the empty string.
     */
    private volatile Object phoneMask_;
    /**
     * <code>string phone_mask = 11;</code>
     */
    @Override
    public String getPhoneMask() {
      Object ref = phoneMask_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        phoneMask_ = s;
        return s;
      }
    }
    /**
     * <code>string phone_mask = 11;</code>
     */
    @Override
    public ByteString
        getPhoneMaskBytes() {
      Object ref = phoneMask_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8((String) ref);
        phoneMask_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int ORIGIN_CHANNEL_FIELD_NUMBER = 12;
    /**
     * Follows the same caching scheme. Builder.mergeFrom copies the stored object as is, whichever
     * form it is in.
     */
    private volatile Object originChannel_;
    /**
     * <code>string origin_channel = 12;</code>
     */
    @Override
    public String getOriginChannel() {
      Object ref = originChannel_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        originChannel_ = s;
        return s;
      }
    }
    /**
     * <code>string origin_channel = 12;</code>
     */
    @Override
    public ByteString
        getOriginChannelBytes() {
      Object ref = originChannel_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8((String) ref);
        originChannel_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int DEVICE_STAT_DISK_FREE_FIELD_NUMBER = 13;
    /**
     * Read with readUInt32 and kept as a signed int like the other uint32 fields; values above
     * 2147483647 read back as negative.
     */
    private int deviceStatDiskFree_;
    /**
     * <code>uint32 device_stat_disk_free = 13;</code>
     */
    @Override
    public int getDeviceStatDiskFree() {
      return deviceStatDiskFree_;
    }

    public static final int DEVICE_STAT_DISK_ALL_FIELD_NUMBER = 14;
    /**
     * Uses the same unsigned-in-signed storage. Zero is both the default and the "not written"
     * value.
     */
    private int deviceStatDiskAll_;
    /**
     * <code>uint32 device_stat_disk_all = 14;</code>
     */
    @Override
    public int getDeviceStatDiskAll() {
      return deviceStatDiskAll_;
    }

    public static final int DEVICE_STAT_BRIGHTNESS_FIELD_NUMBER = 15;
    /**
     * writeTo tests it with != 0D, so NaN is written but -0.0 compares equal to 0D and is left
     * out. equals and hashCode use the raw bits, and there -0.0 differs from 0.0.
     */
    private double deviceStatBrightness_;
    /**
     * <code>double device_stat_brightness = 15;</code>
     */
    @Override
    public double getDeviceStatBrightness() {
      return deviceStatBrightness_;
    }

    public static final int DEVICE_STAT_BATTERY_FIELD_NUMBER = 16;
    /**
     * Serialized under a two-byte tag because its field number is 16.
     */
    private int deviceStatBattery_;
    /**
     * <code>uint32 device_stat_battery = 16;</code>
     */
    @Override
    public int getDeviceStatBattery() {
      return deviceStatBattery_;
    }

    public static final int DEVICE_STAT_MEMORY_FIELD_NUMBER = 17;
    /**
     * Uses the same unsigned-in-signed int storage; field 17 also takes a two-byte tag.
     */
    private int deviceStatMemory_;
    /**
     * <code>uint32 device_stat_memory = 17;</code>
     */
    @Override
    public int getDeviceStatMemory() {
      return deviceStatMemory_;
    }

    public static final int DEVICE_STAT_DENSITY_DPI_FIELD_NUMBER = 18;
    /**
     * Field 18 uses the same storage and two-byte tag as fields 16 and 17.
     */
    private int deviceStatDensityDpi_;
    /**
     * <code>uint32 device_stat_density_dpi = 18;</code>
     */
    @Override
    public int getDeviceStatDensityDpi() {
      return deviceStatDensityDpi_;
    }

    public static final int AD_CHANNEL_FIELD_NUMBER = 19;
    /**
     * Uses the same two-form string storage; field 19 is written with a two-byte tag.
     */
    private volatile Object adChannel_;
    /**
     * <code>string ad_channel = 19;</code>
     */
    @Override
    public String getAdChannel() {
      Object ref = adChannel_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        adChannel_ = s;
        return s;
      }
    }
    /**
     * <code>string ad_channel = 19;</code>
     */
    @Override
    public ByteString
        getAdChannelBytes() {
      Object ref = adChannel_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8((String) ref);
        adChannel_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int OAID_FIELD_NUMBER = 20;
    /**
     * The highest-numbered field is written last among the known fields, just before the unknown
     * ones.
     */
    private volatile Object oaid_;
    /**
     * <code>string oaid = 20;</code>
     */
    @Override
    public String getOaid() {
      Object ref = oaid_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        oaid_ = s;
        return s;
      }
    }
    /**
     * <code>string oaid = 20;</code>
     */
    @Override
    public ByteString
        getOaidBytes() {
      Object ref = oaid_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8((String) ref);
        oaid_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    /**
     * The value is -1 before the first check, 0 for false and 1 for true. No field is required, so
     * the first call stores 1 and every call returns true.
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

    @Override
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      // Fields are written in ascending field-number order, with one tag per repeated entry.
      // Proto3 defaults such as empty strings and zeros are skipped, so the default instance
      // writes only its unknown fields.
      for (int i = 0; i < app_.size(); i++) {
        output.writeMessage(1, app_.get(i));
      }
      for (int i = 0; i < imei_.size(); i++) {
        // getRaw passes whichever form the entry holds, String or ByteString, so no conversion is
        // needed just to write it.
        GeneratedMessageV3.writeString(output, 2, imei_.getRaw(i));
      }
      // The emptiness test goes through getIdfaBytes, which also caches the encoded bytes in
      // idfa_, so writeString below receives a ByteString.
      if (!getIdfaBytes().isEmpty()) {
        GeneratedMessageV3.writeString(output, 3, idfa_);
      }
      if (!getMuidBytes().isEmpty()) {
        GeneratedMessageV3.writeString(output, 4, muid_);
      }
      if (width_ != 0) {
        output.writeUInt32(5, width_);
      }
      if (height_ != 0) {
        output.writeUInt32(6, height_);
      }
      if (!getDynamicPkgInfoBytes().isEmpty()) {
        GeneratedMessageV3.writeString(output, 7, dynamicPkgInfo_);
      }
      if (!getMacBytes().isEmpty()) {
        GeneratedMessageV3.writeString(output, 8, mac_);
      }
      if (!getSsidBytes().isEmpty()) {
        GeneratedMessageV3.writeString(output, 9, ssid_);
      }
      if (!getBssidBytes().isEmpty()) {
        GeneratedMessageV3.writeString(output, 10, bssid_);
      }
      if (!getPhoneMaskBytes().isEmpty()) {
        GeneratedMessageV3.writeString(output, 11, phoneMask_);
      }
      if (!getOriginChannelBytes().isEmpty()) {
        GeneratedMessageV3.writeString(output, 12, originChannel_);
      }
      if (deviceStatDiskFree_ != 0) {
        output.writeUInt32(13, deviceStatDiskFree_);
      }
      if (deviceStatDiskAll_ != 0) {
        output.writeUInt32(14, deviceStatDiskAll_);
      }
      // Compares with != 0D: 0.0 and -0.0 are skipped, and any other value, NaN included, is
      // written as 8 bytes.
      if (deviceStatBrightness_ != 0D) {
        output.writeDouble(15, deviceStatBrightness_);
      }
      if (deviceStatBattery_ != 0) {
        output.writeUInt32(16, deviceStatBattery_);
      }
      if (deviceStatMemory_ != 0) {
        output.writeUInt32(17, deviceStatMemory_);
      }
      if (deviceStatDensityDpi_ != 0) {
        output.writeUInt32(18, deviceStatDensityDpi_);
      }
      if (!getAdChannelBytes().isEmpty()) {
        GeneratedMessageV3.writeString(output, 19, adChannel_);
      }
      if (!getOaidBytes().isEmpty()) {
        GeneratedMessageV3.writeString(output, 20, oaid_);
      }
      // Unknown fields are appended after every known field.
      unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
      // memoizedSize starts at -1, and the size is computed once and then reused. This relies on
      // field values not changing after construction.
      int size = memoizedSize;
      if (size != -1) return size;

      size = 0;
      // computeMessageSize counts the tag, the length prefix and the nested message's own size.
      for (int i = 0; i < app_.size(); i++) {
        size += CodedOutputStream
          .computeMessageSize(1, app_.get(i));
      }
      {
        // For imei entries, dataSize sums each string's length prefix plus its bytes, and then one
        // tag byte per entry is added because tag 18 fits in one byte. For example, "ab" and "xyz"
        // give dataSize (1+2)+(1+3) = 7, plus 2 tag bytes, 9 in all.
        int dataSize = 0;
        for (int i = 0; i < imei_.size(); i++) {
          dataSize += computeStringSizeNoTag(imei_.getRaw(i));
        }
        size += dataSize;
        size += 1 * getImeiList().size();
      }
      if (!getIdfaBytes().isEmpty()) {
        size += GeneratedMessageV3.computeStringSize(3, idfa_);
      }
      if (!getMuidBytes().isEmpty()) {
        size += GeneratedMessageV3.computeStringSize(4, muid_);
      }
      // computeUInt32Size includes the tag: a width of 300 costs 1 tag byte plus 2 varint bytes, 3
      // in all.
      if (width_ != 0) {
        size += CodedOutputStream
          .computeUInt32Size(5, width_);
      }
      if (height_ != 0) {
        size += CodedOutputStream
          .computeUInt32Size(6, height_);
      }
      if (!getDynamicPkgInfoBytes().isEmpty()) {
        size += GeneratedMessageV3.computeStringSize(7, dynamicPkgInfo_);
      }
      if (!getMacBytes().isEmpty()) {
        size += GeneratedMessageV3.computeStringSize(8, mac_);
      }
      if (!getSsidBytes().isEmpty()) {
        size += GeneratedMessageV3.computeStringSize(9, ssid_);
      }
      if (!getBssidBytes().isEmpty()) {
        size += GeneratedMessageV3.computeStringSize(10, bssid_);
      }
      if (!getPhoneMaskBytes().isEmpty()) {
        size += GeneratedMessageV3.computeStringSize(11, phoneMask_);
      }
      if (!getOriginChannelBytes().isEmpty()) {
        size += GeneratedMessageV3.computeStringSize(12, originChannel_);
      }
      if (deviceStatDiskFree_ != 0) {
        size += CodedOutputStream
          .computeUInt32Size(13, deviceStatDiskFree_);
      }
      if (deviceStatDiskAll_ != 0) {
        size += CodedOutputStream
          .computeUInt32Size(14, deviceStatDiskAll_);
      }
      // A double always takes 8 bytes plus its tag. Tag 121 fits in one byte, so brightness costs
      // 9 bytes.
      if (deviceStatBrightness_ != 0D) {
        size += CodedOutputStream
          .computeDoubleSize(15, deviceStatBrightness_);
      }
      // Fields 16 to 20 need two-byte tags, which computeUInt32Size and computeStringSize account
      // for; a battery value of 50 costs 2 + 1 = 3 bytes.
      if (deviceStatBattery_ != 0) {
        size += CodedOutputStream
          .computeUInt32Size(16, deviceStatBattery_);
      }
      if (deviceStatMemory_ != 0) {
        size += CodedOutputStream
          .computeUInt32Size(17, deviceStatMemory_);
      }
      if (deviceStatDensityDpi_ != 0) {
        size += CodedOutputStream
          .computeUInt32Size(18, deviceStatDensityDpi_);
      }
      if (!getAdChannelBytes().isEmpty()) {
        size += GeneratedMessageV3.computeStringSize(19, adChannel_);
      }
      if (!getOaidBytes().isEmpty()) {
        size += GeneratedMessageV3.computeStringSize(20, oaid_);
      }
      size += unknownFields.getSerializedSize();
      // The sum is built in a local and stored only when complete, so the cached value is never a
      // partial total.
      memoizedSize = size;
      return size;
    }

    @Override
    public boolean equals(final Object obj) {
      // The identity shortcut avoids comparing every field against itself.
      if (obj == this) {
       return true;
      }
      if (!(obj instanceof RecoExtInfo)) {
        // Objects of another class are handed to the superclass equals rather than rejected
        // outright.
        return super.equals(obj);
      }
      RecoExtInfo other = (RecoExtInfo) obj;

      // List equality compares element by element and in order.
      if (!getAppList()
          .equals(other.getAppList())) return false;
      if (!getImeiList()
          .equals(other.getImeiList())) return false;
      // Strings are compared through their getters as decoded text, so one side holding a String
      // and the other a ByteString still match.
      if (!getIdfa()
          .equals(other.getIdfa())) return false;
      if (!getMuid()
          .equals(other.getMuid())) return false;
      if (getWidth()
          != other.getWidth()) return false;
      if (getHeight()
          != other.getHeight()) return false;
      if (!getDynamicPkgInfo()
          .equals(other.getDynamicPkgInfo())) return false;
      if (!getMac()
          .equals(other.getMac())) return false;
      if (!getSsid()
          .equals(other.getSsid())) return false;
      if (!getBssid()
          .equals(other.getBssid())) return false;
      if (!getPhoneMask()
          .equals(other.getPhoneMask())) return false;
      if (!getOriginChannel()
          .equals(other.getOriginChannel())) return false;
      if (getDeviceStatDiskFree()
          != other.getDeviceStatDiskFree()) return false;
      if (getDeviceStatDiskAll()
          != other.getDeviceStatDiskAll()) return false;
      // Comparing doubleToLongBits makes NaN equal to NaN and keeps 0.0 and -0.0 apart, which
      // matches how hashCode treats the value.
      if (Double.doubleToLongBits(getDeviceStatBrightness())
          != Double.doubleToLongBits(
              other.getDeviceStatBrightness())) return false;
      if (getDeviceStatBattery()
          != other.getDeviceStatBattery()) return false;
      if (getDeviceStatMemory()
          != other.getDeviceStatMemory()) return false;
      if (getDeviceStatDensityDpi()
          != other.getDeviceStatDensityDpi()) return false;
      if (!getAdChannel()
          .equals(other.getAdChannel())) return false;
      if (!getOaid()
          .equals(other.getOaid())) return false;
      // Unknown fields count too: two messages that differ only in unrecognised data are not
      // equal.
      if (!unknownFields.equals(other.unknownFields)) return false;
      return true;
    }

    @Override
    public int hashCode() {
      // 0 means the hash has not been computed yet. A hash that really is 0 is recomputed on each
      // call but is still returned correctly.
      if (memoizedHashCode != 0) {
        return memoizedHashCode;
      }
      // Seeds with 41 and the descriptor's hash. For each field it then applies 37*hash + field
      // number and 53*hash + the value's hash; repeated fields are mixed in only when non-empty,
      // while singular fields always are.
      int hash = 41;
      hash = (19 * hash) + getDescriptor().hashCode();
      if (getAppCount() > 0) {
        hash = (37 * hash) + APP_FIELD_NUMBER;
        hash = (53 * hash) + getAppList().hashCode();
      }
      if (getImeiCount() > 0) {
        hash = (37 * hash) + IMEI_FIELD_NUMBER;
        hash = (53 * hash) + getImeiList().hashCode();
      }
      hash = (37 * hash) + IDFA_FIELD_NUMBER;
      hash = (53 * hash) + getIdfa().hashCode();
      hash = (37 * hash) + MUID_FIELD_NUMBER;
      hash = (53 * hash) + getMuid().hashCode();
      hash = (37 * hash) + WIDTH_FIELD_NUMBER;
      hash = (53 * hash) + getWidth();
      hash = (37 * hash) + HEIGHT_FIELD_NUMBER;
      hash = (53 * hash) + getHeight();
      hash = (37 * hash) + DYNAMIC_PKG_INFO_FIELD_NUMBER;
      hash = (53 * hash) + getDynamicPkgInfo().hashCode();
      hash = (37 * hash) + MAC_FIELD_NUMBER;
      hash = (53 * hash) + getMac().hashCode();
      hash = (37 * hash) + SSID_FIELD_NUMBER;
      hash = (53 * hash) + getSsid().hashCode();
      hash = (37 * hash) + BSSID_FIELD_NUMBER;
      hash = (53 * hash) + getBssid().hashCode();
      hash = (37 * hash) + PHONE_MASK_FIELD_NUMBER;
      hash = (53 * hash) + getPhoneMask().hashCode();
      hash = (37 * hash) + ORIGIN_CHANNEL_FIELD_NUMBER;
      hash = (53 * hash) + getOriginChannel().hashCode();
      hash = (37 * hash) + DEVICE_STAT_DISK_FREE_FIELD_NUMBER;
      hash = (53 * hash) + getDeviceStatDiskFree();
      hash = (37 * hash) + DEVICE_STAT_DISK_ALL_FIELD_NUMBER;
      hash = (53 * hash) + getDeviceStatDiskAll();
      hash = (37 * hash) + DEVICE_STAT_BRIGHTNESS_FIELD_NUMBER;
      // Internal.hashLong folds the 64 bits of the double into an int, matching the bit-level
      // comparison in equals.
      hash = (53 * hash) + Internal.hashLong(
          Double.doubleToLongBits(getDeviceStatBrightness()));
      hash = (37 * hash) + DEVICE_STAT_BATTERY_FIELD_NUMBER;
      hash = (53 * hash) + getDeviceStatBattery();
      hash = (37 * hash) + DEVICE_STAT_MEMORY_FIELD_NUMBER;
      hash = (53 * hash) + getDeviceStatMemory();
      hash = (37 * hash) + DEVICE_STAT_DENSITY_DPI_FIELD_NUMBER;
      hash = (53 * hash) + getDeviceStatDensityDpi();
      hash = (37 * hash) + AD_CHANNEL_FIELD_NUMBER;
      hash = (53 * hash) + getAdChannel().hashCode();
      hash = (37 * hash) + OAID_FIELD_NUMBER;
      hash = (53 * hash) + getOaid().hashCode();
      // Unknown fields are mixed in last, with multiplier 29.
      hash = (29 * hash) + unknownFields.hashCode();
      memoizedHashCode = hash;
      return hash;
    }

    /**
     * Every parseFrom overload delegates to PARSER and so to the private parsing constructor. The
     * byte-based overloads throw InvalidProtocolBufferException, and the stream-based ones throw
     * IOException.
     */
    public static RecoExtInfo parseFrom(
        ByteBuffer data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static RecoExtInfo parseFrom(
        ByteBuffer data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static RecoExtInfo parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static RecoExtInfo parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static RecoExtInfo parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static RecoExtInfo parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static RecoExtInfo parseFrom(InputStream input)
        throws IOException {
      // parseWithIOException unwraps a wrapped stream failure, so it surfaces as its original
      // IOException.
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }
    public static RecoExtInfo parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
    }
    public static RecoExtInfo parseDelimitedFrom(InputStream input)
        throws IOException {
      // Reads a varint length prefix and then parses exactly that many bytes, so several messages
      // can follow one another in a stream. It returns null if the stream ends before the prefix.
      return GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input);
    }
    public static RecoExtInfo parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    public static RecoExtInfo parseFrom(
        CodedInputStream input)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }
    public static RecoExtInfo parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder() {
      // New builders start from the default instance through toBuilder, which takes the branch
      // that skips merging.
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(RecoExtInfo prototype) {
      // Copies the prototype's non-default fields into a fresh builder through
      // mergeFrom(RecoExtInfo).
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }
    @Override
    public Builder toBuilder() {
      // The identity check avoids a pointless merge of the all-default instance.
      return this == DEFAULT_INSTANCE
          ? new Builder() : new Builder().mergeFrom(this);
    }

    @Override
    protected Builder newBuilderForType(
        BuilderParent parent) {
      // A builder created with a parent reports its changes to that parent through the base
      // class's change notification.
      Builder builder = new Builder(parent);
      return builder;
    }
    /**
     * Protobuf type {@code kuaishou.client.log.RecoExtInfo}
     */
    public static final class Builder extends
        GeneratedMessageV3.Builder<Builder> implements
        // @@protoc_insertion_point(builder_implements:kuaishou.client.log.RecoExtInfo)
        RecoExtInfoOrBuilder {
      /**
       * Builder is the mutable side: setters change its own fields, and buildPartial copies them
       * into a new RecoExtInfo. The builder stays usable after building, because lists handed to a
       * message are marked as no longer owned.
       */
      public static final Descriptors.Descriptor
          getDescriptor() {
        return ClientExtInfo.internal_static_kuaishou_client_log_RecoExtInfo_descriptor;
      }

      @Override
      protected FieldAccessorTable
          internalGetFieldAccessorTable() {
        // Uses the same accessor table as the message, registered with both classes.
        return ClientExtInfo.internal_static_kuaishou_client_log_RecoExtInfo_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                RecoExtInfo.class, RecoExtInfo.Builder.class);
      }

      // Construct using com.kuaishou.protobuf.log.ClientExtInfo.RecoExtInfo.newBuilder()
      private Builder() {
        // Creates the app field builder eagerly only when the library flag alwaysUseFieldBuilders
        // is set; otherwise it is created on first need.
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
          getAppFieldBuilder();
        }
      }
      @Override
      public Builder clear() {
        super.clear();
        // An existing field builder is cleared in place. Without one, the list reverts to the
        // shared empty list and bit 0x1 is dropped, so the next add copies instead of writing into
        // that shared list.
        if (appBuilder_ == null) {
          app_ = Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000001);
        } else {
          appBuilder_.clear();
        }
        // imei_ goes back to the shared EMPTY list, and clearing bit 0x2 keeps later adds from
        // writing into that shared instance.
        imei_ = LazyStringArrayList.EMPTY;
        bitField0_ = (bitField0_ & ~0x00000002);
        // Strings and numbers return to the same defaults as the message's default constructor.
        idfa_ = "";

        muid_ = "";

        width_ = 0;

        height_ = 0;

        dynamicPkgInfo_ = "";

        mac_ = "";

        ssid_ = "";

        bssid_ = "";

        phoneMask_ = "";

        originChannel_ = "";

        deviceStatDiskFree_ = 0;

        deviceStatDiskAll_ = 0;

        deviceStatBrightness_ = 0D;

        deviceStatBattery_ = 0;

        deviceStatMemory_ = 0;

        deviceStatDensityDpi_ = 0;

        adChannel_ = "";

        oaid_ = "";

        return this;
      }

      @Override
      public Descriptors.Descriptor
          getDescriptorForType() {
        return ClientExtInfo.internal_static_kuaishou_client_log_RecoExtInfo_descriptor;
      }

      @Override
      public RecoExtInfo getDefaultInstanceForType() {
        return RecoExtInfo.getDefaultInstance();
      }

      @Override
      public RecoExtInfo build() {
        // Adds the isInitialized check on top of buildPartial; with no required fields, the check
        // always passes.
        RecoExtInfo result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      @Override
      public RecoExtInfo buildPartial() {
        // The message constructor takes over the unknown fields; every declared field is assigned
        // below.
        RecoExtInfo result = new RecoExtInfo(this);
        int from_bitField0_ = bitField0_;
        if (appBuilder_ == null) {
          // When the builder owns a mutable list, it is wrapped read-only for the message and the
          // ownership bit is cleared. The next builder edit then copies the list first instead of
          // changing the built message.
          if (((from_bitField0_ & 0x00000001) != 0)) {
            app_ = Collections.unmodifiableList(app_);
            bitField0_ = (bitField0_ & ~0x00000001);
          }
          result.app_ = app_;
        } else {
          // With a field builder active, its build produces the list of built app messages.
          result.app_ = appBuilder_.build();
        }
        // Same hand-off for imei_: the list is wrapped in a read-only view and ownership is given
        // up.
        if (((bitField0_ & 0x00000002) != 0)) {
          imei_ = imei_.getUnmodifiableView();
          bitField0_ = (bitField0_ & ~0x00000002);
        }
        result.imei_ = imei_;
        // Strings are passed as stored, String or ByteString, without conversion.
        result.idfa_ = idfa_;
        result.muid_ = muid_;
        result.width_ = width_;
        result.height_ = height_;
        result.dynamicPkgInfo_ = dynamicPkgInfo_;
        result.mac_ = mac_;
        result.ssid_ = ssid_;
        result.bssid_ = bssid_;
        result.phoneMask_ = phoneMask_;
        result.originChannel_ = originChannel_;
        result.deviceStatDiskFree_ = deviceStatDiskFree_;
        result.deviceStatDiskAll_ = deviceStatDiskAll_;
        result.deviceStatBrightness_ = deviceStatBrightness_;
        result.deviceStatBattery_ = deviceStatBattery_;
        result.deviceStatMemory_ = deviceStatMemory_;
        result.deviceStatDensityDpi_ = deviceStatDensityDpi_;
        result.adChannel_ = adChannel_;
        result.oaid_ = oaid_;
        // Library hook that marks the builder clean, so its next change notifies a parent builder
        // again.
        onBuilt();
        return result;
      }

      /**
       * This override and those that follow only narrow the return type to Builder; their
       * behaviour is the base class's.
       */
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
        // Dispatches to the typed merge when possible; any other message type goes through the
        // base class's descriptor-based merge.
        if (other instanceof RecoExtInfo) {
          return mergeFrom((RecoExtInfo)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      public Builder mergeFrom(RecoExtInfo other) {
        // Merging the default instance would change nothing, so it returns at once.
        if (other == RecoExtInfo.getDefaultInstance()) return this;
        if (appBuilder_ == null) {
          // If this builder's list is empty, it shares other's list and clears the ownership bit.
          // Otherwise it copies into an owned list and appends, so own [A] merged with other's [B,
          // C] gives [A, B, C].
          if (!other.app_.isEmpty()) {
            if (app_.isEmpty()) {
              app_ = other.app_;
              bitField0_ = (bitField0_ & ~0x00000001);
            } else {
              ensureAppIsMutable();
              app_.addAll(other.app_);
            }
            onChanged();
          }
        } else {
          if (!other.app_.isEmpty()) {
            // An empty field builder is disposed and replaced by other's list, and it is recreated
            // only if alwaysUseFieldBuilders is set. A non-empty field builder appends other's
            // messages.
            if (appBuilder_.isEmpty()) {
              appBuilder_.dispose();
              appBuilder_ = null;
              app_ = other.app_;
              bitField0_ = (bitField0_ & ~0x00000001);
              appBuilder_ = 
                GeneratedMessageV3.alwaysUseFieldBuilders ?
                   getAppFieldBuilder() : null;
            } else {
              appBuilder_.addAllMessages(other.app_);
            }
          }
        }
        // Uses the same share-or-copy rule as app: sharing is allowed only while this builder has
        // no entries.
        if (!other.imei_.isEmpty()) {
          if (imei_.isEmpty()) {
            imei_ = other.imei_;
            bitField0_ = (bitField0_ & ~0x00000002);
          } else {
            ensureImeiIsMutable();
            imei_.addAll(other.imei_);
          }
          onChanged();
        }
        // Strings and numbers are overwritten only when other's value is non-default, so a merge
        // cannot reset a field to empty or zero. For example, merging width 0 into width 640 keeps
        // 640.
        if (!other.getIdfa().isEmpty()) {
          // The raw object is copied, preserving whichever form other holds.
          idfa_ = other.idfa_;
          onChanged();
        }
        if (!other.getMuid().isEmpty()) {
          muid_ = other.muid_;
          onChanged();
        }
        if (other.getWidth() != 0) {
          // Goes through the setter, which also calls onChanged.
          setWidth(other.getWidth());
        }
        if (other.getHeight() != 0) {
          setHeight(other.getHeight());
        }
        if (!other.getDynamicPkgInfo().isEmpty()) {
          dynamicPkgInfo_ = other.dynamicPkgInfo_;
          onChanged();
        }
        if (!other.getMac().isEmpty()) {
          mac_ = other.mac_;
          onChanged();
        }
        if (!other.getSsid().isEmpty()) {
          ssid_ = other.ssid_;
          onChanged();
        }
        if (!other.getBssid().isEmpty()) {
          bssid_ = other.bssid_;
          onChanged();
        }
        if (!other.getPhoneMask().isEmpty()) {
          phoneMask_ = other.phoneMask_;
          onChanged();
        }
        if (!other.getOriginChannel().isEmpty()) {
          originChannel_ = other.originChannel_;
          onChanged();
        }
        if (other.getDeviceStatDiskFree() != 0) {
          setDeviceStatDiskFree(other.getDeviceStatDiskFree());
        }
        if (other.getDeviceStatDiskAll() != 0) {
          setDeviceStatDiskAll(other.getDeviceStatDiskAll());
        }
        // -0.0 compares equal to 0D and is not merged, while NaN is not equal to 0D and is copied.
        if (other.getDeviceStatBrightness() != 0D) {
          setDeviceStatBrightness(other.getDeviceStatBrightness());
        }
        if (other.getDeviceStatBattery() != 0) {
          setDeviceStatBattery(other.getDeviceStatBattery());
        }
        if (other.getDeviceStatMemory() != 0) {
          setDeviceStatMemory(other.getDeviceStatMemory());
        }
        if (other.getDeviceStatDensityDpi() != 0) {
          setDeviceStatDensityDpi(other.getDeviceStatDensityDpi());
        }
        if (!other.getAdChannel().isEmpty()) {
          adChannel_ = other.adChannel_;
          onChanged();
        }
        if (!other.getOaid().isEmpty()) {
          oaid_ = other.oaid_;
          onChanged();
        }
        // Unknown fields are merged as well, then onChanged runs once more whatever else changed.
        this.mergeUnknownFields(other.unknownFields);
        onChanged();
        return this;
      }

      @Override
      public final boolean isInitialized() {
        // No field is required, so a builder is always complete.
        return true;
      }

      @Override
      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        // Parses a whole message first and then merges it. On failure, the partial message from
        // the exception is still merged in the finally block before the error is rethrown, so
        // fields read before the error are kept.
        RecoExtInfo parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (RecoExtInfo) e.getUnfinishedMessage();
          // unwrapIOException turns a wrapped stream failure back into its original IOException.
          throw e.unwrapIOException();
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      /**
       * Ownership bits: 0x1 means app_ is a private ArrayList this builder may mutate, and 0x2
       * means the same for imei_. A cleared bit means the list may be shared and must be copied
       * before any write.
       */
      private int bitField0_;

      /**
       * Starts as the shared empty list. It becomes null once getAppFieldBuilder moves the entries
       * into appBuilder_, which is why every app method checks appBuilder_ first.
       */
      private List<ClientBase.ApplicationPackage> app_ =
        Collections.emptyList();
      /**
       * Copy-on-write: the first mutation after sharing copies the current entries into a new
       * ArrayList and sets bit 0x1, and later mutations reuse that list.
       */
      private void ensureAppIsMutable() {
        if (!((bitField0_ & 0x00000001) != 0)) {
          app_ = new ArrayList<ClientBase.ApplicationPackage>(app_);
          bitField0_ |= 0x00000001;
         }
      }

      /**
       * Created lazily; once non-null it owns the app entries and app_ is no longer used.
       */
      private RepeatedFieldBuilderV3<
          ClientBase.ApplicationPackage, ClientBase.ApplicationPackage.Builder, ClientBase.TransformOrBuilder> appBuilder_;

      /**
       * <code>repeated .kuaishou.client.log.ApplicationPackage app = 1;</code>
       */
      @Override
      public List<ClientBase.ApplicationPackage> getAppList() {
        if (appBuilder_ == null) {
          // Without a field builder, callers get a read-only wrapper, so entries can only be
          // changed through the methods that respect the ownership bit.
          return Collections.unmodifiableList(app_);
        } else {
          return appBuilder_.getMessageList();
        }
      }
      /**
       * <code>repeated .kuaishou.client.log.ApplicationPackage app = 1;</code>
       */
      @Override
      public int getAppCount() {
        // Reads whichever store is active: app_ before the switch to a field builder, appBuilder_
        // after it.
        if (appBuilder_ == null) {
          return app_.size();
        } else {
          return appBuilder_.getCount();
        }
      }
      /**
       * <code>repeated .kuaishou.client.log.ApplicationPackage app = 1;</code>
       */
      @Override
      public ClientBase.ApplicationPackage getApp(int index) {
        if (appBuilder_ == null) {
          return app_.get(index);
        } else {
          return appBuilder_.getMessage(index);
        }
      }
      /**
       * <code>repeated .kuaishou.client.log.ApplicationPackage app = 1;</code>
       */
      public Builder setApp(
          int index, ClientBase.ApplicationPackage value) {
        if (appBuilder_ == null) {
          // A null value is rejected before the list is copied or touched, so a failed call leaves
          // the builder unchanged.
          if (value == null) {
            throw new NullPointerException();
          }
          ensureAppIsMutable();
          app_.set(index, value);
          onChanged();
        } else {
          appBuilder_.setMessage(index, value);
        }
        return this;
      }
      /**
       * <code>repeated .kuaishou.client.log.ApplicationPackage app = 1;</code>
       */
      public Builder setApp(
          int index, ClientBase.ApplicationPackage.Builder builderForValue) {
        if (appBuilder_ == null) {
          ensureAppIsMutable();
          // builderForValue is built at this point, so later edits to that builder do not affect
          // the stored entry.
          app_.set(index, builderForValue.build());
          onChanged();
        } else {
          appBuilder_.setMessage(index, builderForValue.build());
        }
        return this;
      }
      /**
       * <code>repeated .kuaishou.client.log.ApplicationPackage app = 1;</code>
       */
      public Builder addApp(ClientBase.ApplicationPackage value) {
        if (appBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureAppIsMutable();
          // Appends at the end; the index form below inserts and shifts later entries right.
          app_.add(value);
          onChanged();
        } else {
          appBuilder_.addMessage(value);
        }
        return this;
      }
      /**
       * <code>repeated .kuaishou.client.log.ApplicationPackage app = 1;</code>
       */
      public Builder addApp(
          int index, ClientBase.ApplicationPackage value) {
        if (appBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureAppIsMutable();
          app_.add(index, value);
          onChanged();
        } else {
          appBuilder_.addMessage(index, value);
        }
        return this;
      }
      /**
       * <code>repeated .kuaishou.client.log.ApplicationPackage app = 1;</code>
       */
      public Builder addApp(
          ClientBase.ApplicationPackage.Builder builderForValue) {
        if (appBuilder_ == null) {
          ensureAppIsMutable();
          app_.add(builderForValue.build());
          onChanged();
        } else {
          appBuilder_.addMessage(builderForValue.build());
        }
        return this;
      }
      /**
       * <code>repeated .kuaishou.client.log.ApplicationPackage app = 1;</code>
       */
      public Builder addApp(
          int index, ClientBase.ApplicationPackage.Builder builderForValue) {
        if (appBuilder_ == null) {
          ensureAppIsMutable();
          app_.add(index, builderForValue.build());
          onChanged();
        } else {
          appBuilder_.addMessage(index, builderForValue.build());
        }
        return this;
      }
      /**
       * <code>repeated .kuaishou.client.log.ApplicationPackage app = 1;</code>
       */
      public Builder addAllApp(
          Iterable<? extends ClientBase.ApplicationPackage> values) {
        if (appBuilder_ == null) {
          ensureAppIsMutable();
          // Library helper that appends every element of values to the now-owned app_ list.
          AbstractMessageLite.Builder.addAll(
              values, app_);
          onChanged();
        } else {
          appBuilder_.addAllMessages(values);
        }
        return this;
      }
      /**
       * <code>repeated .kuaishou.client.log.ApplicationPackage app = 1;</code>
       */
      public Builder clearApp() {
        if (appBuilder_ == null) {
          // Drops the entries by returning to the shared empty list instead of clearing an owned
          // list.
          app_ = Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000001);
          onChanged();
        } else {
          appBuilder_.clear();
        }
        return this;
      }
      /**
       * <code>repeated .kuaishou.client.log.ApplicationPackage app = 1;</code>
       */
      public Builder removeApp(int index) {
        if (appBuilder_ == null) {
          ensureAppIsMutable();
          // Copies first if the list is shared; an out-of-range index then throws from
          // List.remove.
          app_.remove(index);
          onChanged();
        } else {
          appBuilder_.remove(index);
        }
        return this;
      }
      /**
       * <code>repeated .kuaishou.client.log.ApplicationPackage app = 1;</code>
       */
      public ClientBase.ApplicationPackage.Builder getAppBuilder(
          int index) {
        // Forces the switch to a field builder, so after this call app_ is null and all app access
        // goes through appBuilder_.
        return getAppFieldBuilder().getBuilder(index);
      }
      /**
       * <code>repeated .kuaishou.client.log.ApplicationPackage app = 1;</code>
       */
      @Override
      public ClientBase.TransformOrBuilder getAppOrBuilder(
          int index) {
        if (appBuilder_ == null) {
          return app_.get(index);
        } else {
          // With a field builder, the entry may be a live builder rather than a built message, so
          // this returns the OrBuilder view of it.
          return appBuilder_.getMessageOrBuilder(index);
        }
      }
      /**
       * <code>repeated .kuaishou.client.log.ApplicationPackage app = 1;</code>
       */
      @Override
      public List<? extends ClientBase.TransformOrBuilder> 
           getAppOrBuilderList() {
        if (appBuilder_ != null) {
          return appBuilder_.getMessageOrBuilderList();
        } else {
          return Collections.unmodifiableList(app_);
        }
      }
      /**
       * <code>repeated .kuaishou.client.log.ApplicationPackage app = 1;</code>
       */
      public ClientBase.ApplicationPackage.Builder addAppBuilder() {
        // Appends a builder seeded with the default ApplicationPackage and returns it; its edits
        // appear in the list at the next build.
        return getAppFieldBuilder().addBuilder(
            ClientBase.ApplicationPackage.getDefaultInstance());
      }
      /**
       * <code>repeated .kuaishou.client.log.ApplicationPackage app = 1;</code>
       */
      public ClientBase.ApplicationPackage.Builder addAppBuilder(
          int index) {
        return getAppFieldBuilder().addBuilder(
            index, ClientBase.ApplicationPackage.getDefaultInstance());
      }
      /**
       * <code>repeated .kuaishou.client.log.ApplicationPackage app = 1;</code>
       */
      public List<ClientBase.ApplicationPackage.Builder> 
           getAppBuilderList() {
        // Also forces the switch to a field builder, exposing one builder per entry.
        return getAppFieldBuilder().getBuilderList();
      }
      private RepeatedFieldBuilderV3<
          ClientBase.ApplicationPackage, ClientBase.ApplicationPackage.Builder, ClientBase.TransformOrBuilder> 
          getAppFieldBuilder() {
        if (appBuilder_ == null) {
          // Hands the current list to the new field builder together with whether it is owned (bit
          // 0x1), the parent for change notification and the clean flag. It then drops app_ so the
          // two stores never diverge.
          appBuilder_ = new RepeatedFieldBuilderV3<
              ClientBase.ApplicationPackage, ClientBase.ApplicationPackage.Builder, ClientBase.TransformOrBuilder>(
                  app_,
                  ((bitField0_ & 0x00000001) != 0),
                  getParentForChildren(),
                  isClean());
          app_ = null;
        }
        return appBuilder_;
      }

      /**
       * Starts as the shared EMPTY list and is replaced by an owned copy on the first write.
       */
      private LazyStringList imei_ = LazyStringArrayList.EMPTY;
      /**
       * Copy-on-write for imei_: the first write after sharing copies the entries into a new
       * LazyStringArrayList and sets bit 0x2.
       */
      private void ensureImeiIsMutable() {
        if (!((bitField0_ & 0x00000002) != 0)) {
          imei_ = new LazyStringArrayList(imei_);
          bitField0_ |= 0x00000002;
         }
      }
      /**
       * <code>repeated string imei = 2;</code>
       */
      @Override
      public ProtocolStringList
          getImeiList() {
        // Returns a read-only view, so callers cannot add entries except through addImei and the
        // ownership bit.
        return imei_.getUnmodifiableView();
      }
      /**
       * <code>repeated string imei = 2;</code>
       */
      @Override
      public int getImeiCount() {
        return imei_.size();
      }
      /**
       * <code>repeated string imei = 2;</code>
       */
      @Override
      public String getImei(int index) {
        return imei_.get(index);
      }
      /**
       * <code>repeated string imei = 2;</code>
       */
      @Override
      public ByteString
          getImeiBytes(int index) {
        return imei_.getByteString(index);
      }
      /**
       * <code>repeated string imei = 2;</code>
       */
      public Builder setImei(
          int index, String value) {
        // A null value is rejected before the copy-on-write step, so a failing call leaves imei_
        // untouched.
        if (value == null) {
    throw new NullPointerException();
  }
  ensureImeiIsMutable();
        imei_.set(index, value);
        onChanged();
        return this;
      }
      /**
       * <code>repeated string imei = 2;</code>
       */
      public Builder addImei(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  ensureImeiIsMutable();
        imei_.add(value);
        onChanged();
        return this;
      }
      /**
       * <code>repeated string imei = 2;</code>
       */
      public Builder addAllImei(
          Iterable<String> values) {
        // Makes the list owned before appending, so a list shared with a built message is never
        // changed.
        ensureImeiIsMutable();
        AbstractMessageLite.Builder.addAll(
            values, imei_);
        onChanged();
        return this;
      }
      /**
       * <code>repeated string imei = 2;</code>
       */
      public Builder clearImei() {
        // Shares EMPTY again and drops ownership instead of clearing entries in place.
        imei_ = LazyStringArrayList.EMPTY;
        bitField0_ = (bitField0_ & ~0x00000002);
        onChanged();
        return this;
      }
      /**
       * <code>repeated string imei = 2;</code>
       */
      public Builder addImeiBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  // Invalid UTF-8 is rejected before the list is copied or changed. Valid bytes are stored as a
  // ByteString and decoded on the first getImei call.
  checkByteStringIsUtf8(value);
        ensureImeiIsMutable();
        imei_.add(value);
        onChanged();
        return this;
      }

      /**
       * Holds a String from setIdfa or a ByteString from setIdfaBytes or a merge, and is converted
       * lazily by the two getters below.
       */
      private Object idfa_ = "";
      /**
       * <code>string idfa = 3;</code>
       */
      @Override
      public String getIdfa() {
        Object ref = idfa_;
        // Tests the non-String case first; the result matches the message's getter.
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString) ref;
          String s = bs.toStringUtf8();
          idfa_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * <code>string idfa = 3;</code>
       */
      @Override
      public ByteString
          getIdfaBytes() {
        Object ref = idfa_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8((String) ref);
          idfa_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * <code>string idfa = 3;</code>
       */
      public Builder setIdfa(
          String value) {
        // A null value is rejected; the empty string is accepted and means the field is unset, so
        // writeTo omits it.
        if (value == null) {
    throw new NullPointerException();
  }
  
        idfa_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>string idfa = 3;</code>
       */
      public Builder clearIdfa() {
        
        // Resets to the default instance's value, the empty string, which writeTo then omits.
        idfa_ = getDefaultInstance().getIdfa();
        onChanged();
        return this;
      }
      /**
       * <code>string idfa = 3;</code>
       */
      public Builder setIdfaBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  // Rejects bytes that are not valid UTF-8, so the later decode in getIdfa always has valid input.
  checkByteStringIsUtf8(value);
        
        idfa_ = value;
        onChanged();
        return this;
      }

      private Object muid_ = "";
      /**
       * <code>string muid = 4;</code>
       */
      @Override
      public String getMuid() {
        Object ref = muid_;
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString) ref;
          String s = bs.toStringUtf8();
          muid_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * <code>string muid = 4;</code>
       */
      @Override
      public ByteString
          getMuidBytes() {
        Object ref = muid_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8((String) ref);
          muid_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * <code>string muid = 4;</code>
       */
      public Builder setMuid(
          String value) {
        // Uses the same null rule as setIdfa; an empty string leaves the field unset on the wire.
        if (value == null) {
    throw new NullPointerException();
  }
  
        muid_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>string muid = 4;</code>
       */
      public Builder clearMuid() {
        
        muid_ = getDefaultInstance().getMuid();
        onChanged();
        return this;
      }
      /**
       * <code>string muid = 4;</code>
       */
      public Builder setMuidBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  // Uses the same UTF-8 check as setIdfaBytes.
  checkByteStringIsUtf8(value);
        
        muid_ = value;
        onChanged();
        return this;
      }

      /**
       * Defaults to 0, which is also the value that writeTo skips.
       */
      private int width_ ;
      /**
       * <code>uint32 width = 5;</code>
       */
      @Override
      public int getWidth() {
        return width_;
      }
      /**
       * <code>uint32 width = 5;</code>
       */
      public Builder setWidth(int value) {
        
        // No range check is made: any int is accepted and written as its unsigned 32-bit value.
        width_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>uint32 width = 5;</code>
       */
      public Builder clearWidth() {
        
        width_ = 0;
        onChanged();
        return this;
      }

      private int height_ ;
      /**
       * <code>uint32 height = 6;</code>
       */
      @Override
      public int getHeight() {
        return height_;
      }
      /**
       * <code>uint32 height = 6;</code>
       */
      public Builder setHeight(int value) {
        
        height_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>uint32 height = 6;</code>
       */
      public Builder clearHeight() {
        
        height_ = 0;
        onChanged();
        return this;
      }

      /**
       * Follows the same two-form storage as the other builder string fields.
       */
      private Object dynamicPkgInfo_ = "";
      /**
       * <code>string dynamic_pkg_info = 7;</code>
       */
      @Override
      public String getDynamicPkgInfo() {
        Object ref = dynamicPkgInfo_;
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString) ref;
          String s = bs.toStringUtf8();
          dynamicPkgInfo_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * <code>string dynamic_pkg_info = 7;</code>
       */
      @Override
      public ByteString
          getDynamicPkgInfoBytes() {
        Object ref = dynamicPkgInfo_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8((String) ref);
          dynamicPkgInfo_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * <code>string dynamic_pkg_info = 7;</code>
       */
      public Builder setDynamicPkgInfo(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  
        dynamicPkgInfo_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>string dynamic_pkg_info = 7;</code>
       */
      public Builder clearDynamicPkgInfo() {
        
        dynamicPkgInfo_ = getDefaultInstance().getDynamicPkgInfo();
        onChanged();
        return this;
      }
      /**
       * <code>string dynamic_pkg_info = 7;</code>
       */
      public Builder setDynamicPkgInfoBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  checkByteStringIsUtf8(value);
        
        dynamicPkgInfo_ = value;
        onChanged();
        return this;
      }

      /**
       * Follows the same two-form storage; equality and hashing use the decoded String.
       */
      private Object mac_ = "";
      /**
       * <code>string mac = 8;</code>
       */
      @Override
      public String getMac() {
        Object ref = mac_;
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString) ref;
          String s = bs.toStringUtf8();
          mac_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * <code>string mac = 8;</code>
       */
      @Override
      public ByteString
          getMacBytes() {
        Object ref = mac_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8((String) ref);
          mac_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * <code>string mac = 8;</code>
       */
      public Builder setMac(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  
        mac_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>string mac = 8;</code>
       */
      public Builder clearMac() {
        
        mac_ = getDefaultInstance().getMac();
        onChanged();
        return this;
      }
      /**
       * <code>string mac = 8;</code>
       */
      public Builder setMacBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  checkByteStringIsUtf8(value);
        
        mac_ = value;
        onChanged();
        return this;
      }

      /**
       * Same storage; it is passed to the message as is by buildPartial.
       */
      private Object ssid_ = "";
      /**
       * <code>string ssid = 9;</code>
       */
      @Override
      public String getSsid() {
        Object ref = ssid_;
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString) ref;
          String s = bs.toStringUtf8();
          ssid_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * <code>string ssid = 9;</code>
       */
      @Override
      public ByteString
          getSsidBytes() {
        Object ref = ssid_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8((String) ref);
          ssid_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * <code>string ssid = 9;</code>
       */
      public Builder setSsid(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  
        ssid_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>string ssid = 9;</code>
       */
      public Builder clearSsid() {
        
        ssid_ = getDefaultInstance().getSsid();
        onChanged();
        return this;
      }
      /**
       * <code>string ssid = 9;</code>
       */
      public Builder setSsidBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  checkByteStringIsUtf8(value);
        
        ssid_ = value;
        onChanged();
        return this;
      }

      /**
       * Same storage as the other builder string fields.
       */
      private Object bssid_ = "";
      /**
       * <code>string bssid = 10;</code>
       */
      @Override
      public String getBssid() {
        Object ref = bssid_;
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString) ref;
          String s = bs.toStringUtf8();
          bssid_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * <code>string bssid = 10;</code>
       */
      @Override
      public ByteString
          getBssidBytes() {
        Object ref = bssid_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8((String) ref);
          bssid_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * <code>string bssid = 10;</code>
       */
      public Builder setBssid(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  
        bssid_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>string bssid = 10;</code>
       */
      public Builder clearBssid() {
        
        bssid_ = getDefaultInstance().getBssid();
        onChanged();
        return this;
      }
      /**
       * <code>string bssid = 10;</code>
       */
      public Builder setBssidBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  checkByteStringIsUtf8(value);
        
        bssid_ = value;
        onChanged();
        return this;
      }

      /**
       * Same storage; clearPhoneMask restores the empty string from the default instance.
       */
      private Object phoneMask_ = "";
      /**
       * <code>string phone_mask = 11;</code>
       */
      @Override
      public String getPhoneMask() {
        Object ref = phoneMask_;
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString) ref;
          String s = bs.toStringUtf8();
          phoneMask_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * <code>string phone_mask = 11;</code>
       */
      @Override
      public ByteString
          getPhoneMaskBytes() {
        Object ref = phoneMask_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8((String) ref);
          phoneMask_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * <code>string phone_mask = 11;</code>
       */
      public Builder setPhoneMask(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  
        phoneMask_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>string phone_mask = 11;</code>
       */
      public Builder clearPhoneMask() {
        
        phoneMask_ = getDefaultInstance().getPhoneMask();
        onChanged();
        return this;
      }
      /**
       * <code>string phone_mask = 11;</code>
       */
      public Builder setPhoneMaskBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  checkByteStringIsUtf8(value);
        
        phoneMask_ = value;
        onChanged();
        return this;
      }

      /**
       * Same storage; a non-empty value from another message replaces it during a merge.
       */
      private Object originChannel_ = "";
      /**
       * <code>string origin_channel = 12;</code>
       */
      @Override
      public String getOriginChannel() {
        Object ref = originChannel_;
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString) ref;
          String s = bs.toStringUtf8();
          originChannel_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * <code>string origin_channel = 12;</code>
       */
      @Override
      public ByteString
          getOriginChannelBytes() {
        Object ref = originChannel_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8((String) ref);
          originChannel_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * <code>string origin_channel = 12;</code>
       */
      public Builder setOriginChannel(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  
        originChannel_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>string origin_channel = 12;</code>
       */
      public Builder clearOriginChannel() {
        
        originChannel_ = getDefaultInstance().getOriginChannel();
        onChanged();
        return this;
      }
      /**
       * <code>string origin_channel = 12;</code>
       */
      public Builder setOriginChannelBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  checkByteStringIsUtf8(value);
        
        originChannel_ = value;
        onChanged();
        return this;
      }

      private int deviceStatDiskFree_ ;
      /**
       * <code>uint32 device_stat_disk_free = 13;</code>
       */
      @Override
      public int getDeviceStatDiskFree() {
        return deviceStatDiskFree_;
      }
      /**
       * <code>uint32 device_stat_disk_free = 13;</code>
       */
      public Builder setDeviceStatDiskFree(int value) {
        
        // No range check; a negative int here stands for a value above 2147483647 on the wire.
        deviceStatDiskFree_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>uint32 device_stat_disk_free = 13;</code>
       */
      public Builder clearDeviceStatDiskFree() {
        
        deviceStatDiskFree_ = 0;
        onChanged();
        return this;
      }

      private int deviceStatDiskAll_ ;
      /**
       * <code>uint32 device_stat_disk_all = 14;</code>
       */
      @Override
      public int getDeviceStatDiskAll() {
        return deviceStatDiskAll_;
      }
      /**
       * <code>uint32 device_stat_disk_all = 14;</code>
       */
      public Builder setDeviceStatDiskAll(int value) {
        
        deviceStatDiskAll_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>uint32 device_stat_disk_all = 14;</code>
       */
      public Builder clearDeviceStatDiskAll() {
        
        deviceStatDiskAll_ = 0;
        onChanged();
        return this;
      }

      private double deviceStatBrightness_ ;
      /**
       * <code>double device_stat_brightness = 15;</code>
       */
      @Override
      public double getDeviceStatBrightness() {
        return deviceStatBrightness_;
      }
      /**
       * <code>double device_stat_brightness = 15;</code>
       */
      public Builder setDeviceStatBrightness(double value) {
        
        // Any double is accepted, including NaN; -0.0 is accepted but is not written by writeTo.
        deviceStatBrightness_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>double device_stat_brightness = 15;</code>
       */
      public Builder clearDeviceStatBrightness() {
        
        deviceStatBrightness_ = 0D;
        onChanged();
        return this;
      }

      private int deviceStatBattery_ ;
      /**
       * <code>uint32 device_stat_battery = 16;</code>
       */
      @Override
      public int getDeviceStatBattery() {
        return deviceStatBattery_;
      }
      /**
       * <code>uint32 device_stat_battery = 16;</code>
       */
      public Builder setDeviceStatBattery(int value) {
        
        // Any int is accepted and written unsigned under a two-byte tag.
        deviceStatBattery_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>uint32 device_stat_battery = 16;</code>
       */
      public Builder clearDeviceStatBattery() {
        
        deviceStatBattery_ = 0;
        onChanged();
        return this;
      }

      private int deviceStatMemory_ ;
      /**
       * <code>uint32 device_stat_memory = 17;</code>
       */
      @Override
      public int getDeviceStatMemory() {
        return deviceStatMemory_;
      }
      /**
       * <code>uint32 device_stat_memory = 17;</code>
       */
      public Builder setDeviceStatMemory(int value) {
        
        deviceStatMemory_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>uint32 device_stat_memory = 17;</code>
       */
      public Builder clearDeviceStatMemory() {
        
        deviceStatMemory_ = 0;
        onChanged();
        return this;
      }

      private int deviceStatDensityDpi_ ;
      /**
       * <code>uint32 device_stat_density_dpi = 18;</code>
       */
      @Override
      public int getDeviceStatDensityDpi() {
        return deviceStatDensityDpi_;
      }
      /**
       * <code>uint32 device_stat_density_dpi = 18;</code>
       */
      public Builder setDeviceStatDensityDpi(int value) {
        
        deviceStatDensityDpi_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>uint32 device_stat_density_dpi = 18;</code>
       */
      public Builder clearDeviceStatDensityDpi() {
        
        deviceStatDensityDpi_ = 0;
        onChanged();
        return this;
      }

      /**
       * Same two-form storage as the other builder string fields.
       */
      private Object adChannel_ = "";
      /**
       * <code>string ad_channel = 19;</code>
       */
      @Override
      public String getAdChannel() {
        Object ref = adChannel_;
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString) ref;
          String s = bs.toStringUtf8();
          adChannel_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * <code>string ad_channel = 19;</code>
       */
      @Override
      public ByteString
          getAdChannelBytes() {
        Object ref = adChannel_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8((String) ref);
          adChannel_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * <code>string ad_channel = 19;</code>
       */
      public Builder setAdChannel(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  
        adChannel_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>string ad_channel = 19;</code>
       */
      public Builder clearAdChannel() {
        
        adChannel_ = getDefaultInstance().getAdChannel();
        onChanged();
        return this;
      }
      /**
       * <code>string ad_channel = 19;</code>
       */
      public Builder setAdChannelBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  checkByteStringIsUtf8(value);
        
        adChannel_ = value;
        onChanged();
        return this;
      }

      /**
       * Same two-form storage; oaid is the last field copied in buildPartial.
       */
      private Object oaid_ = "";
      /**
       * <code>string oaid = 20;</code>
       */
      @Override
      public String getOaid() {
        Object ref = oaid_;
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString) ref;
          String s = bs.toStringUtf8();
          oaid_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * <code>string oaid = 20;</code>
       */
      @Override
      public ByteString
          getOaidBytes() {
        Object ref = oaid_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8((String) ref);
          oaid_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * <code>string oaid = 20;</code>
       */
      public Builder setOaid(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  
        oaid_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>string oaid = 20;</code>
       */
      public Builder clearOaid() {
        
        oaid_ = getDefaultInstance().getOaid();
        onChanged();
        return this;
      }
      /**
       * <code>string oaid = 20;</code>
       */
      public Builder setOaidBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  checkByteStringIsUtf8(value);
        
        oaid_ = value;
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


      // @@protoc_insertion_point(builder_scope:kuaishou.client.log.RecoExtInfo)
    }

    // @@protoc_insertion_point(class_scope:kuaishou.client.log.RecoExtInfo)
    private static final RecoExtInfo DEFAULT_INSTANCE;
    static {
      // Created once at class initialization. It is the starting point for newBuilder and the
      // source of the defaults that the clear methods for string fields read.
      DEFAULT_INSTANCE = new RecoExtInfo();
    }

    public static RecoExtInfo getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    /**
     * Every parseFrom overload and Builder.mergeFrom(CodedInputStream, ...) reaches the private
     * parsing constructor through this parser.
     */
    private static final Parser<RecoExtInfo>
        PARSER = new AbstractParser<RecoExtInfo>() {
      @Override
      public RecoExtInfo parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        // Builds the message directly; AbstractParser's non-partial methods add the initialization
        // check, which always passes for this type.
        return new RecoExtInfo(input, extensionRegistry);
      }
    };

    public static Parser<RecoExtInfo> parser() {
      return PARSER;
    }

    @Override
    public Parser<RecoExtInfo> getParserForType() {
      return PARSER;
    }

    @Override
    public RecoExtInfo getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
    }

  }

  /**
   * Filled by the static initializer below and read by the nested classes, so they are valid only
   * after ClientExtInfo has finished class initialization.
   */
  private static final Descriptors.Descriptor
    internal_static_kuaishou_client_log_RecoExtInfo_descriptor;
  private static final 
    GeneratedMessageV3.FieldAccessorTable
      internal_static_kuaishou_client_log_RecoExtInfo_fieldAccessorTable;

  public static Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  /**
   * Assigned once in the static initializer below and returned by getDescriptor.
   */
  private static  Descriptors.FileDescriptor
      descriptor;
  static {
    // Serialized description of the message schema, split into string chunks. The library parses
    // it, and nothing in this class reads it directly.
    String[] descriptorData = {
      "\n-kuaishou/log/client_log/client_ext_inf" +
      "o.proto\022\023kuaishou.client.log\032)kuaishou/l" +
      "og/client_log/client_base.proto\"\325\003\n\013Reco" +
      "ExtInfo\0224\n\003app\030\001 \003(\0132\'.kuaishou.client." +
      "log.ApplicationPackage\022\014\n\004imei\030\002 \003(\t\022\014\n\004" +
      "idfa\030\003 \001(\t\022\014\n\004muid\030\004 \001(\t\022\r\n\005width\030\005 \001(\r" +
      "\022\016\n\006height\030\006 \001(\r\022\030\n\020dynamic_pkg_info\030\007 \001" +
      "(\t\022\013\n\003mac\030\010 \001(\t\022\014\n\004ssid\030\t \001(\t\022\r\n\005bssid\030\n" +
      " \001(\t\022\022\n\nphone_mask\030\013 \001(\t\022\026\n\016origin_chann" +
      "el\030\014 \001(\t\022\035\n\025device_stat_disk_free\030\r \001(\r\022" +
      "\034\n\024device_stat_disk_all\030\016 \001(\r\022\036\n\026device_" +
      "stat_brightness\030\017 \001(\001\022\033\n\023device_stat_bat" +
      "tery\030\020 \001(\r\022\032\n\022device_stat_memory\030\021 \001(\r\022\037" +
      "\n\027device_stat_density_dpi\030\022 \001(\r\022\022\n\nad_ch" +
      "annel\030\023 \001(\t\022\014\n\004oaid\030\024 \001(\tB!\n\031com.kuaishou" +
      ".protobuf.log\242\002\003KSUb\006proto3"
    };
    // Builds the file descriptor and resolves the app field's message type against ClientBase's
    // descriptor, which is passed in as the only dependency.
    descriptor = Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new Descriptors.FileDescriptor[] {
          ClientBase.getDescriptor(),
        });
    // RecoExtInfo is the single message type in this descriptor, at index 0.
    internal_static_kuaishou_client_log_RecoExtInfo_descriptor =
      getDescriptor().getMessageTypes().get(0);
    // Accessor names follow field-number order and must match the getter and setter names, such as
    // getApp and getImei, because reflection looks methods up by these names.
    internal_static_kuaishou_client_log_RecoExtInfo_fieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        internal_static_kuaishou_client_log_RecoExtInfo_descriptor,
        new String[] { "App", "Imei", "Idfa", "Muid", "Width", "Height", "DynamicPkgInfo", "Mac", "Ssid", "Bssid", "PhoneMask", "OriginChannel", "DeviceStatDiskFree", "DeviceStatDiskAll", "DeviceStatBrightness", "DeviceStatBattery", "DeviceStatMemory", "DeviceStatDensityDpi", "AdChannel", "Oaid", });
    // The result is discarded; the call only ensures that ClientBase's class initialization has
    // run.
    ClientBase.getDescriptor();
  }

  // @@protoc_insertion_point(outer_class_scope)
}
