/*
 * Defines three protocol-buffer message types for client log records: AppPackage,
 * AdditionalSeqIdPackage and CommonPackage. Each one has nested enums, an immutable message class
 * and a mutable builder. Bytes become a message through a static PARSER, whose parsePartialFrom
 * runs a private stream constructor that reads tags until the input ends. A builder instead
 * collects field values and copies them into a new message in buildPartial. CommonPackage nests an
 * AppPackage, an AdditionalSeqIdPackage and several ClientBase message types, and keeps a repeated
 * Experiment list. The outer class's static block builds the file descriptor and one field
 * accessor table per message, and descriptor lookups and reflection depend on that block having
 * run.
 */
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
import com.google.protobuf.ProtocolMessageEnum;
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;
import com.kuaishou.client.log.packages.ClientBase.DevicePackage;
import com.kuaishou.client.log.packages.ClientBase.DevicePackageOrBuilder;
import com.kuaishou.client.log.packages.ClientBase.Experiment;
import com.kuaishou.client.log.packages.ClientBase.ExperimentOrBuilder;
import com.kuaishou.client.log.packages.ClientBase.IdentityPackage;
import com.kuaishou.client.log.packages.ClientBase.IdentityPackageOrBuilder;
import com.kuaishou.client.log.packages.ClientBase.LocationPackage;
import com.kuaishou.client.log.packages.ClientBase.LocationPackageOrBuilder;
import com.kuaishou.client.log.packages.ClientBase.NetworkPackage;
import com.kuaishou.client.log.packages.ClientBase.NetworkPackageOrBuilder;
import com.kuaishou.client.log.packages.ClientBase.PerformanceMonitoringStatus;
import com.kuaishou.client.log.packages.ClientBase.PerformanceMonitoringStatusOrBuilder;
import com.kuaishou.client.log.packages.ClientBase.TimePackage;
import com.kuaishou.client.log.packages.ClientBase.TimePackageOrBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

/**
 * Groups the three nested message types with the static descriptor and accessor-table fields they
 * read. Those static fields are filled in the static block at the end of the class, and each
 * nested getDescriptor or internalGetFieldAccessorTable returns one of them, so nothing that
 * touches descriptors works until that block has finished.
 */
public final class ClientCommon {
  /**
   * Read-side interface shared by AppPackage and AppPackageBuilder. It declares nothing beyond
   * MessageOrBuilder, so code typed against it reads fields through the reflective getField and
   * hasField calls that MessageOrBuilder provides, not through typed getters.
   */
  public interface AppPackageOrBuilder extends
      MessageOrBuilder {
  }
  /**
   * Protobuf type {@code kuaishou.client.log.AppPackage}
   */
  public  static final class AppPackage extends
      GeneratedMessageV3 implements
      AppPackageOrBuilder {
  /**
   * Pinned to 0 so that Java serialization does not fall back to a hash computed from the class
   * shape, which would change whenever a member is added or removed.
   */
  private static final long serialVersionUID = 0L;
    // Use AppPackage.newBuilder() to construct.
    private AppPackage(GeneratedMessageV3.Builder<?> builder) {
      // Used by buildPartial. The superclass constructor takes the builder's unknown fields, and
      // buildPartial then assigns every known field on the new object after this returns.
      super(builder);
    }
    /**
     * Gives every field its default: 0 for the enum fields, which is each enum's UNKNOWN constant,
     * and the empty string for the string fields, so the string getters never meet null.
     * versionCode_ keeps Java's 0. The default instance and the parsing constructor both start
     * from this state.
     */
    private AppPackage() {
      product_ = 0;
      platform_ = 0;
      language_ = "";
      channel_ = "";
      versionName_ = "";
      packageName_ = "";
      hotfixPatchVersion_ = "";
      buildType_ = 0;
      container_ = "";
      newOc_ = "";
      abi_ = 0;
    }

    /**
     * Hook through which the protobuf runtime obtains a fresh empty instance. The parameter
     * carries no data and exists only in the signature.
     */
    @Override
    @SuppressWarnings({"unused"})
    protected Object newInstance(
        UnusedPrivateParameter unused) {
      return new AppPackage();
    }

    @Override
    public final UnknownFieldSet
    getUnknownFields() {
      return this.unknownFields;
    }
    /**
     * Parses one AppPackage until tag 0 or an end-group tag. Each wire tag is (field number << 3)
     * | wire type, so every case label encodes both: enums and int32 use wire type 0, and strings
     * and nested messages use type 2. Fields missing from the input keep the defaults that this()
     * set. A field that appears twice keeps its last value, except the nested message, which
     * merges.
     */
    private AppPackage(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      this();
      // The registry is passed on to nested-message and unknown-field parsing, so a null registry
      // is rejected before any byte is read instead of failing partway through.
      if (extensionRegistry == null) {
        throw new NullPointerException();
      }
      // Tags without a matching case are saved here instead of being dropped. writeTo emits them
      // again, so a parse and write round trip keeps fields this class cannot name.
      UnknownFieldSet.Builder unknownFields =
          UnknownFieldSet.newBuilder();
      try {
        boolean done = false;
        while (!done) {
          // readTag returns 0 once the input is exhausted, which ends the loop through case 0.
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            // Tag 8 is field 1 with wire type 0 (1 << 3 | 0 = 8).
            case 8: {
              // The raw number is stored without being checked against Product. A value such as
              // 10, which has no constant, is kept: getProduct then reports UNRECOGNIZED while
              // getProductValue still returns 10, and writeTo writes 10 back out.
              int rawValue = input.readEnum();

              product_ = rawValue;
              break;
            }
            // Tag 16 is field 2, platform, as a varint (2 << 3 | 0).
            case 16: {
              int rawValue = input.readEnum();

              platform_ = rawValue;
              break;
            }
            // Tag 26 is field 3 with wire type 2 (3 << 3 | 2 = 26): a length-prefixed UTF-8
            // string.
            case 26: {
              // readStringRequireUtf8 throws InvalidProtocolBufferException on malformed UTF-8.
              // The catch below turns that into a failure that still carries the partly filled
              // message.
              String s = input.readStringRequireUtf8();

              language_ = s;
              break;
            }
            case 34: {
              String s = input.readStringRequireUtf8();

              channel_ = s;
              break;
            }
            case 42: {
              String s = input.readStringRequireUtf8();

              versionName_ = s;
              break;
            }
            // Tag 48 is field 6 as a varint (6 << 3 | 0 = 48). readInt32 keeps the low 32 bits of
            // the varint it reads.
            case 48: {

              versionCode_ = input.readInt32();
              break;
            }
            case 58: {
              String s = input.readStringRequireUtf8();

              packageName_ = s;
              break;
            }
            case 66: {
              String s = input.readStringRequireUtf8();

              hotfixPatchVersion_ = s;
              break;
            }
            case 72: {
              int rawValue = input.readEnum();

              buildType_ = rawValue;
              break;
            }
            // Tag 82 is field 10 as a nested message (10 << 3 | 2 = 82). If this field was already
            // read earlier in the same input, the earlier value is turned into a builder and the
            // new one merged into it. Repeated occurrences therefore combine field by field, with
            // later non-default values winning, instead of the last occurrence replacing the whole
            // message.
            case 82: {
              PerformanceMonitoringStatus.PerformanceMonitoringStatusBuilder subBuilder = null;
              if (performanceMonitoringStatus_ != null) {
                subBuilder = performanceMonitoringStatus_.toBuilder();
              }
              performanceMonitoringStatus_ = input.readMessage(PerformanceMonitoringStatus.parser(), extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(performanceMonitoringStatus_);
                performanceMonitoringStatus_ = subBuilder.buildPartial();
              }

              break;
            }
            // Tag 90 is field 11 and tag 98 is field 12, both length-delimited strings (11 << 3 |
            // 2 and 12 << 3 | 2).
            case 90: {
              String s = input.readStringRequireUtf8();

              container_ = s;
              break;
            }
            case 98: {
              String s = input.readStringRequireUtf8();

              newOc_ = s;
              break;
            }
            // Tag 104 is field 13 as a varint (13 << 3 | 0 = 104), the last known field of this
            // message.
            case 104: {
              int rawValue = input.readEnum();

              abi_ = rawValue;
              break;
            }
            // parseUnknownField stores the field in unknownFields. It returns false only for an
            // end-group tag, which ends this message when it is embedded as a group.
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
        // Attaching this partly filled object lets callers such as the builder's mergeFrom recover
        // the fields that were read before the error.
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        // Plain I/O failures are wrapped, so every failure leaves this constructor as an
        // InvalidProtocolBufferException that carries the partial message.
        throw new InvalidProtocolBufferException(
            e).setUnfinishedMessage(this);
      } finally {
        // Runs on success and on failure, so even a partial message handed out through an
        // exception has its unknown fields set rather than left unset.
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }
    /**
     * Returns the descriptor assigned in ClientCommon's static block. The enum descriptors and the
     * field accessor table both start from this object.
     */
    public static final Descriptors.Descriptor
        getDescriptor() {
      return ClientCommon.appPackageDescriptor;
    }

    /**
     * ensureFieldAccessorsInitialized binds the accessor names listed in the static block to this
     * class's methods and the builder's methods the first time reflection needs them. Later calls
     * reuse that binding.
     */
    @Override
    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      return ClientCommon.appPackageFieldAccessorTable
          .ensureFieldAccessorsInitialized(
              AppPackage.class, AppPackage.AppPackageBuilder.class);
    }

    /**
     * Protobuf enum {@code kuaishou.client.log.AppPackage.Product}
     */
    public enum Product
        implements ProtocolMessageEnum {
      /**
       * <code>UNKNOWN1 = 0;</code>
       */
      UNKNOWN1(0),
      /**
       * <code>KUAISHOU = 1;</code>
       */
      KUAISHOU(1),
      /**
       * <code>KUAISHOU_GAME_EXTENSION = 2;</code>
       */
      KUAISHOU_GAME_EXTENSION(2),
      /**
       * <code>KUAISHOU_LIVE_MATE = 3;</code>
       */
      KUAISHOU_LIVE_MATE(3),
      /**
       * <code>KUAISHOU_VIDEO_EDITOR = 4;</code>
       */
      KUAISHOU_VIDEO_EDITOR(4),
      /**
       * <code>KWAI = 5;</code>
       */
      KWAI(5),
      /**
       * <code>KUAISHOU_H5 = 6;</code>
       */
      KUAISHOU_H5(6),
      /**
       * <code>KWAI_LITE = 7;</code>
       */
      KWAI_LITE(7),
      /**
       * <code>KWAI_GO = 8;</code>
       */
      KWAI_GO(8),
      /**
       * <code>KUAISHOU_LIVE_MATE_WP = 9;</code>
       */
      KUAISHOU_LIVE_MATE_WP(9),
      /**
       * <code>WECHAT_SMALL_APP = 12;</code>
       */
      WECHAT_SMALL_APP(12),
      /**
       * <code>NEBULA = 13;</code>
       */
      NEBULA(13),
      /**
       * <code>KWAI_GAME_LIVE_PLUGIN = 14;</code>
       */
      KWAI_GAME_LIVE_PLUGIN(14),
      /**
       * <code>ACFUN_GAME_CENTER = 15;</code>
       */
      ACFUN_GAME_CENTER(15),
      /**
       * <code>GAME_DIANDIANXIAO = 16;</code>
       */
      GAME_DIANDIANXIAO(16),
      /**
       * <code>THANOS = 17;</code>
       */
      THANOS(17),
      /**
       * <code>UVIDEO = 18;</code>
       */
      UVIDEO(18),
      /**
       * <code>GAME_ZONE = 19;</code>
       */
      GAME_ZONE(19),
      /**
       * <code>KWAI_GO_BRAZIL = 20;</code>
       */
      KWAI_GO_BRAZIL(20),
      /**
       * <code>KWAI_GO_COMICS = 21;</code>
       */
      KWAI_GO_COMICS(21),
      /**
       * <code>KUAISHOU_ANTMAN = 22;</code>
       */
      KUAISHOU_ANTMAN(22),
      /**
       * <code>UVIDEO_V2 = 23;</code>
       */
      UVIDEO_V2(23),
      /**
       * <code>KWAI_BULLDOG = 24;</code>
       */
      KWAI_BULLDOG(24),
      /**
       * <code>LOLITA_GLOBAL = 25;</code>
       */
      LOLITA_GLOBAL(25),
      /**
       * <code>KUAISHOU_NEBULA_ANTMAN = 26;</code>
       */
      KUAISHOU_NEBULA_ANTMAN(26),
      /**
       * <code>ZIKZAK = 27;</code>
       */
      ZIKZAK(27),
      /**
       * <code>KS_TV = 28;</code>
       */
      KS_TV(28),
      /**
       * Stands for any number read from the wire that has no constant here. It is not among the
       * descriptor's values, and getNumber refuses it because the real number is not kept in the
       * constant. Read getProductValue to get that number.
       */
      UNRECOGNIZED(-1),
      ;

      /**
       * <code>UNKNOWN1 = 0;</code>
       */
      public static final int UNKNOWN1_VALUE = 0;
      /**
       * <code>KUAISHOU = 1;</code>
       */
      public static final int KUAISHOU_VALUE = 1;
      /**
       * <code>KUAISHOU_GAME_EXTENSION = 2;</code>
       */
      public static final int KUAISHOU_GAME_EXTENSION_VALUE = 2;
      /**
       * <code>KUAISHOU_LIVE_MATE = 3;</code>
       */
      public static final int KUAISHOU_LIVE_MATE_VALUE = 3;
      /**
       * <code>KUAISHOU_VIDEO_EDITOR = 4;</code>
       */
      public static final int KUAISHOU_VIDEO_EDITOR_VALUE = 4;
      /**
       * <code>KWAI = 5;</code>
       */
      public static final int KWAI_VALUE = 5;
      /**
       * <code>KUAISHOU_H5 = 6;</code>
       */
      public static final int KUAISHOU_H5_VALUE = 6;
      /**
       * <code>KWAI_LITE = 7;</code>
       */
      public static final int KWAI_LITE_VALUE = 7;
      /**
       * <code>KWAI_GO = 8;</code>
       */
      public static final int KWAI_GO_VALUE = 8;
      /**
       * <code>KUAISHOU_LIVE_MATE_WP = 9;</code>
       */
      public static final int KUAISHOU_LIVE_MATE_WP_VALUE = 9;
      /**
       * <code>WECHAT_SMALL_APP = 12;</code>
       */
      public static final int WECHAT_SMALL_APP_VALUE = 12;
      /**
       * <code>NEBULA = 13;</code>
       */
      public static final int NEBULA_VALUE = 13;
      /**
       * <code>KWAI_GAME_LIVE_PLUGIN = 14;</code>
       */
      public static final int KWAI_GAME_LIVE_PLUGIN_VALUE = 14;
      /**
       * <code>ACFUN_GAME_CENTER = 15;</code>
       */
      public static final int ACFUN_GAME_CENTER_VALUE = 15;
      /**
       * <code>GAME_DIANDIANXIAO = 16;</code>
       */
      public static final int GAME_DIANDIANXIAO_VALUE = 16;
      /**
       * <code>THANOS = 17;</code>
       */
      public static final int THANOS_VALUE = 17;
      /**
       * <code>UVIDEO = 18;</code>
       */
      public static final int UVIDEO_VALUE = 18;
      /**
       * <code>GAME_ZONE = 19;</code>
       */
      public static final int GAME_ZONE_VALUE = 19;
      /**
       * <code>KWAI_GO_BRAZIL = 20;</code>
       */
      public static final int KWAI_GO_BRAZIL_VALUE = 20;
      /**
       * <code>KWAI_GO_COMICS = 21;</code>
       */
      public static final int KWAI_GO_COMICS_VALUE = 21;
      /**
       * <code>KUAISHOU_ANTMAN = 22;</code>
       */
      public static final int KUAISHOU_ANTMAN_VALUE = 22;
      /**
       * <code>UVIDEO_V2 = 23;</code>
       */
      public static final int UVIDEO_V2_VALUE = 23;
      /**
       * <code>KWAI_BULLDOG = 24;</code>
       */
      public static final int KWAI_BULLDOG_VALUE = 24;
      /**
       * <code>LOLITA_GLOBAL = 25;</code>
       */
      public static final int LOLITA_GLOBAL_VALUE = 25;
      /**
       * <code>KUAISHOU_NEBULA_ANTMAN = 26;</code>
       */
      public static final int KUAISHOU_NEBULA_ANTMAN_VALUE = 26;
      /**
       * <code>ZIKZAK = 27;</code>
       */
      public static final int ZIKZAK_VALUE = 27;
      /**
       * <code>KS_TV = 28;</code>
       */
      public static final int KS_TV_VALUE = 28;


      /**
       * Returns the wire number given to the constant's constructor. For UNRECOGNIZED it throws,
       * because -1 is only a marker and is never written out.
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
      public static Product valueOf(int value) {
        // Kept for older callers. It gives the same result as forNumber, including null for
        // numbers without a constant.
        return forNumber(value);
      }

      /**
       * Maps a wire number to its constant, or to null when none matches. Numbers 10 and 11 have
       * no constant, so forNumber(10) returns null, as does any number below 0 or above 28.
       * Callers such as getProduct turn that null into UNRECOGNIZED.
       */
      public static Product forNumber(int value) {
        switch (value) {
          case 0: return UNKNOWN1;
          case 1: return KUAISHOU;
          case 2: return KUAISHOU_GAME_EXTENSION;
          case 3: return KUAISHOU_LIVE_MATE;
          case 4: return KUAISHOU_VIDEO_EDITOR;
          case 5: return KWAI;
          case 6: return KUAISHOU_H5;
          case 7: return KWAI_LITE;
          case 8: return KWAI_GO;
          case 9: return KUAISHOU_LIVE_MATE_WP;
          case 12: return WECHAT_SMALL_APP;
          case 13: return NEBULA;
          case 14: return KWAI_GAME_LIVE_PLUGIN;
          case 15: return ACFUN_GAME_CENTER;
          case 16: return GAME_DIANDIANXIAO;
          case 17: return THANOS;
          case 18: return UVIDEO;
          case 19: return GAME_ZONE;
          case 20: return KWAI_GO_BRAZIL;
          case 21: return KWAI_GO_COMICS;
          case 22: return KUAISHOU_ANTMAN;
          case 23: return UVIDEO_V2;
          case 24: return KWAI_BULLDOG;
          case 25: return LOLITA_GLOBAL;
          case 26: return KUAISHOU_NEBULA_ANTMAN;
          case 27: return ZIKZAK;
          case 28: return KS_TV;
          default: return null;
        }
      }

      /**
       * Exposes the number-to-constant lookup to the runtime, which uses it when a field of this
       * enum type is handled without descriptors.
       */
      public static Internal.EnumLiteMap<Product>
          internalGetValueMap() {
        return internalValueMap;
      }
      /**
       * Delegates to forNumber, so it returns null for the same numbers that forNumber rejects.
       */
      private static final Internal.EnumLiteMap<
          Product> internalValueMap =
            new Internal.EnumLiteMap<Product>() {
              public Product findValueByNumber(int number) {
                return Product.forNumber(number);
              }
            };

      /**
       * Looks the value descriptor up by ordinal. This works because the constants are declared in
       * the same order as the descriptor's values and UNRECOGNIZED comes last.
       */
      public final Descriptors.EnumValueDescriptor
          getValueDescriptor() {
        return getDescriptor().getValues().get(ordinal());
      }
      public final Descriptors.EnumDescriptor
          getDescriptorForType() {
        return getDescriptor();
      }
      public static final Descriptors.EnumDescriptor
          getDescriptor() {
        // Index 0 because Product is the first enum declared inside AppPackage's descriptor.
        // Platform, BuildType and Abi use 1, 2 and 3, so reordering the enums in the descriptor
        // would break these lookups.
        return AppPackage.getDescriptor().getEnumTypes().get(0);
      }

      /**
       * Cached copy of values(). values() allocates a new array on each call, and valueOf indexes
       * this array by descriptor index.
       */
      private static final Product[] VALUES = values();

      /**
       * Reverse of getValueDescriptor: turns a value descriptor back into a constant through its
       * index.
       */
      public static Product valueOf(
          Descriptors.EnumValueDescriptor desc) {
        // Rejects descriptors from any other enum type, even one that has a value at the same
        // index.
        if (desc.getType() != getDescriptor()) {
          throw new IllegalArgumentException(
            "EnumValueDescriptor is not for this type.");
        }
        // A descriptor index of -1 maps to UNRECOGNIZED instead of being used as an array index.
        if (desc.getIndex() == -1) {
          return UNRECOGNIZED;
        }
        // Relies on VALUES having the same order as the descriptor. Index 10 gives the constant
        // whose number is 12, because the numbering skips 10 and 11 while the indexes do not.
        return VALUES[desc.getIndex()];
      }

      /**
       * Wire number of the constant. It differs from ordinal() once the numbering skips, from 9 to
       * 12.
       */
      private final int value;

      private Product(int value) {
        this.value = value;
      }
    }

    /**
     * Protobuf enum {@code kuaishou.client.log.AppPackage.Platform}
     */
    public enum Platform
        implements ProtocolMessageEnum {
      /**
       * <code>UNKNOWN2 = 0;</code>
       */
      UNKNOWN2(0),
      /**
       * <code>ANDROID_PHONE = 1;</code>
       */
      ANDROID_PHONE(1),
      /**
       * <code>ANDROID_PAD = 2;</code>
       */
      ANDROID_PAD(2),
      /**
       * <code>IPHONE = 3;</code>
       */
      IPHONE(3),
      /**
       * <code>IPAD = 4;</code>
       */
      IPAD(4),
      /**
       * <code>WINDOWS_PC = 5;</code>
       */
      WINDOWS_PC(5),
      /**
       * <code>ANDROID_PHONE_H5 = 6;</code>
       */
      ANDROID_PHONE_H5(6),
      /**
       * <code>IPHONE_H5 = 7;</code>
       */
      IPHONE_H5(7),
      /**
       * <code>OUTSIDE_ANDROID_H5 = 8;</code>
       */
      OUTSIDE_ANDROID_H5(8),
      /**
       * <code>OUTSIDE_IOS_H5 = 9;</code>
       */
      OUTSIDE_IOS_H5(9),
      /**
       * <code>PC_WEB = 10;</code>
       */
      PC_WEB(10),
      /**
       * Covers platform numbers outside 0 to 10. Here the declared numbers run without gaps, so
       * the wire number and the ordinal agree for every declared constant.
       */
      UNRECOGNIZED(-1),
      ;

      /**
       * <code>UNKNOWN2 = 0;</code>
       */
      public static final int UNKNOWN2_VALUE = 0;
      /**
       * <code>ANDROID_PHONE = 1;</code>
       */
      public static final int ANDROID_PHONE_VALUE = 1;
      /**
       * <code>ANDROID_PAD = 2;</code>
       */
      public static final int ANDROID_PAD_VALUE = 2;
      /**
       * <code>IPHONE = 3;</code>
       */
      public static final int IPHONE_VALUE = 3;
      /**
       * <code>IPAD = 4;</code>
       */
      public static final int IPAD_VALUE = 4;
      /**
       * <code>WINDOWS_PC = 5;</code>
       */
      public static final int WINDOWS_PC_VALUE = 5;
      /**
       * <code>ANDROID_PHONE_H5 = 6;</code>
       */
      public static final int ANDROID_PHONE_H5_VALUE = 6;
      /**
       * <code>IPHONE_H5 = 7;</code>
       */
      public static final int IPHONE_H5_VALUE = 7;
      /**
       * <code>OUTSIDE_ANDROID_H5 = 8;</code>
       */
      public static final int OUTSIDE_ANDROID_H5_VALUE = 8;
      /**
       * <code>OUTSIDE_IOS_H5 = 9;</code>
       */
      public static final int OUTSIDE_IOS_H5_VALUE = 9;
      /**
       * <code>PC_WEB = 10;</code>
       */
      public static final int PC_WEB_VALUE = 10;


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
      public static Platform valueOf(int value) {
        return forNumber(value);
      }

      /**
       * Returns null for anything outside 0 to 10, for example forNumber(11), and getPlatform then
       * reports UNRECOGNIZED.
       */
      public static Platform forNumber(int value) {
        switch (value) {
          case 0: return UNKNOWN2;
          case 1: return ANDROID_PHONE;
          case 2: return ANDROID_PAD;
          case 3: return IPHONE;
          case 4: return IPAD;
          case 5: return WINDOWS_PC;
          case 6: return ANDROID_PHONE_H5;
          case 7: return IPHONE_H5;
          case 8: return OUTSIDE_ANDROID_H5;
          case 9: return OUTSIDE_IOS_H5;
          case 10: return PC_WEB;
          default: return null;
        }
      }

      public static Internal.EnumLiteMap<Platform>
          internalGetValueMap() {
        return internalValueMap;
      }
      private static final Internal.EnumLiteMap<
          Platform> internalValueMap =
            new Internal.EnumLiteMap<Platform>() {
              public Platform findValueByNumber(int number) {
                return Platform.forNumber(number);
              }
            };

      public final Descriptors.EnumValueDescriptor
          getValueDescriptor() {
        return getDescriptor().getValues().get(ordinal());
      }
      public final Descriptors.EnumDescriptor
          getDescriptorForType() {
        return getDescriptor();
      }
      public static final Descriptors.EnumDescriptor
          getDescriptor() {
        // Second enum in AppPackage's descriptor, hence index 1.
        return AppPackage.getDescriptor().getEnumTypes().get(1);
      }

      private static final Platform[] VALUES = values();

      public static Platform valueOf(
          Descriptors.EnumValueDescriptor desc) {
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

      private Platform(int value) {
        this.value = value;
      }
    }

    /**
     * Protobuf enum {@code kuaishou.client.log.AppPackage.BuildType}
     */
    public enum BuildType
        implements ProtocolMessageEnum {
      /**
       * <code>UNKNOWN3 = 0;</code>
       */
      UNKNOWN3(0),
      /**
       * <code>DEBUG = 1;</code>
       */
      DEBUG(1),
      /**
       * <code>HUIDU = 2;</code>
       */
      HUIDU(2),
      /**
       * <code>RELEASE = 3;</code>
       */
      RELEASE(3),
      /**
       * Covers build-type numbers other than 0 to 3.
       */
      UNRECOGNIZED(-1),
      ;

      /**
       * <code>UNKNOWN3 = 0;</code>
       */
      public static final int UNKNOWN3_VALUE = 0;
      /**
       * <code>DEBUG = 1;</code>
       */
      public static final int DEBUG_VALUE = 1;
      /**
       * <code>HUIDU = 2;</code>
       */
      public static final int HUIDU_VALUE = 2;
      /**
       * <code>RELEASE = 3;</code>
       */
      public static final int RELEASE_VALUE = 3;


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
      public static BuildType valueOf(int value) {
        return forNumber(value);
      }

      /**
       * Only 0 to 3 map to constants, so forNumber(4) returns null.
       */
      public static BuildType forNumber(int value) {
        switch (value) {
          case 0: return UNKNOWN3;
          case 1: return DEBUG;
          case 2: return HUIDU;
          case 3: return RELEASE;
          default: return null;
        }
      }

      public static Internal.EnumLiteMap<BuildType>
          internalGetValueMap() {
        return internalValueMap;
      }
      private static final Internal.EnumLiteMap<
          BuildType> internalValueMap =
            new Internal.EnumLiteMap<BuildType>() {
              public BuildType findValueByNumber(int number) {
                return BuildType.forNumber(number);
              }
            };

      public final Descriptors.EnumValueDescriptor
          getValueDescriptor() {
        return getDescriptor().getValues().get(ordinal());
      }
      public final Descriptors.EnumDescriptor
          getDescriptorForType() {
        return getDescriptor();
      }
      public static final Descriptors.EnumDescriptor
          getDescriptor() {
        // Third enum in AppPackage's descriptor, hence index 2.
        return AppPackage.getDescriptor().getEnumTypes().get(2);
      }

      private static final BuildType[] VALUES = values();

      public static BuildType valueOf(
          Descriptors.EnumValueDescriptor desc) {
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

      private BuildType(int value) {
        this.value = value;
      }
    }

    /**
     * Protobuf enum {@code kuaishou.client.log.AppPackage.Abi}
     */
    public enum Abi
        implements ProtocolMessageEnum {
      /**
       * <code>UNKNOWN4 = 0;</code>
       */
      UNKNOWN4(0),
      /**
       * <code>ARM32 = 1;</code>
       */
      ARM32(1),
      /**
       * <code>ARM64 = 2;</code>
       */
      ARM64(2),
      /**
       * Covers Abi numbers other than 0 to 2.
       */
      UNRECOGNIZED(-1),
      ;

      /**
       * <code>UNKNOWN4 = 0;</code>
       */
      public static final int UNKNOWN4_VALUE = 0;
      /**
       * <code>ARM32 = 1;</code>
       */
      public static final int ARM32_VALUE = 1;
      /**
       * <code>ARM64 = 2;</code>
       */
      public static final int ARM64_VALUE = 2;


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
      public static Abi valueOf(int value) {
        return forNumber(value);
      }

      /**
       * Only 0, 1 and 2 map to constants, so forNumber(3) returns null and getAbi reports
       * UNRECOGNIZED.
       */
      public static Abi forNumber(int value) {
        switch (value) {
          case 0: return UNKNOWN4;
          case 1: return ARM32;
          case 2: return ARM64;
          default: return null;
        }
      }

      public static Internal.EnumLiteMap<Abi>
          internalGetValueMap() {
        return internalValueMap;
      }
      private static final Internal.EnumLiteMap<
          Abi> internalValueMap =
            new Internal.EnumLiteMap<Abi>() {
              public Abi findValueByNumber(int number) {
                return Abi.forNumber(number);
              }
            };

      public final Descriptors.EnumValueDescriptor
          getValueDescriptor() {
        return getDescriptor().getValues().get(ordinal());
      }
      public final Descriptors.EnumDescriptor
          getDescriptorForType() {
        return getDescriptor();
      }
      public static final Descriptors.EnumDescriptor
          getDescriptor() {
        // Fourth enum in AppPackage's descriptor, hence index 3.
        return AppPackage.getDescriptor().getEnumTypes().get(3);
      }

      private static final Abi[] VALUES = values();

      public static Abi valueOf(
          Descriptors.EnumValueDescriptor desc) {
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

      private Abi(int value) {
        this.value = value;
      }
    }

    /**
     * Wire field number of product. writeTo and getSerializedSize use the literal 1 while hashCode
     * uses this constant, so the two must stay equal.
     */
    public static final int PRODUCT_FIELD_NUMBER = 1;
    /**
     * Holds the raw enum number, not a constant, so numbers this code does not know survive
     * parsing and writing again.
     */
    private int product_;
    /**
     * <code>.kuaishou.client.log.AppPackage.Product product = 1;</code>
     */
    public int getProductValue() {
      return product_;
    }
    /**
     * <code>.kuaishou.client.log.AppPackage.Product product = 1;</code>
     */
    public Product getProduct() {
      // Converts through the deprecated valueOf, which is forNumber. A null result becomes
      // UNRECOGNIZED, so this getter never returns null.
      @SuppressWarnings("deprecation")
      Product result = Product.valueOf(product_);
      return result == null ? Product.UNRECOGNIZED : result;
    }

    public static final int PLATFORM_FIELD_NUMBER = 2;
    private int platform_;
    /**
     * <code>.kuaishou.client.log.AppPackage.Platform platform = 2;</code>
     */
    public int getPlatformValue() {
      return platform_;
    }
    /**
     * <code>.kuaishou.client.log.AppPackage.Platform platform = 2;</code>
     */
    public Platform getPlatform() {
      @SuppressWarnings("deprecation")
      Platform result = Platform.valueOf(platform_);
      return result == null ? Platform.UNRECOGNIZED : result;
    }

    public static final int LANGUAGE_FIELD_NUMBER = 3;
    /**
     * Holds either a String or a ByteString. The parser stores a String, and each getter converts
     * to the form it needs and caches that form in place. volatile makes the swapped reference
     * visible to other threads that read the same message.
     */
    private volatile Object language_;
    /**
     * <code>string language = 3;</code>
     */
    public String getLanguage() {
      // If the field holds UTF-8 bytes, they are decoded once and the String is cached, so later
      // calls skip the decoding.
      Object ref = language_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs =
            (ByteString) ref;
        String s = bs.toStringUtf8();
        language_ = s;
        return s;
      }
    }
    /**
     * <code>string language = 3;</code>
     */
    public ByteString
        getLanguageBytes() {
      // Encodes the String to UTF-8 once and caches the ByteString. writeTo and getSerializedSize
      // call this, so after serialization the field usually holds bytes. Example: "en" becomes a
      // 2-byte ByteString.
      Object ref = language_;
      if (ref instanceof String) {
        ByteString b =
            ByteString.copyFromUtf8(
                (String) ref);
        language_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int CHANNEL_FIELD_NUMBER = 4;
    /**
     * Same String and ByteString caching as language_, for field 4.
     */
    private volatile Object channel_;
    /**
     * <code>string channel = 4;</code>
     */
    public String getChannel() {
      Object ref = channel_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs =
            (ByteString) ref;
        String s = bs.toStringUtf8();
        channel_ = s;
        return s;
      }
    }
    /**
     * <code>string channel = 4;</code>
     */
    public ByteString
        getChannelBytes() {
      Object ref = channel_;
      if (ref instanceof String) {
        ByteString b =
            ByteString.copyFromUtf8(
                (String) ref);
        channel_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int VERSION_NAME_FIELD_NUMBER = 5;
    /**
     * Same String and ByteString caching as language_, for field 5.
     */
    private volatile Object versionName_;
    /**
     * <code>string version_name = 5;</code>
     */
    public String getVersionName() {
      Object ref = versionName_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs =
            (ByteString) ref;
        String s = bs.toStringUtf8();
        versionName_ = s;
        return s;
      }
    }
    /**
     * <code>string version_name = 5;</code>
     */
    public ByteString
        getVersionNameBytes() {
      Object ref = versionName_;
      if (ref instanceof String) {
        ByteString b =
            ByteString.copyFromUtf8(
                (String) ref);
        versionName_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    /**
     * Field number 6. The value is a plain int32 written as a varint, so a negative code takes 10
     * bytes on the wire.
     */
    public static final int VERSION_CODE_FIELD_NUMBER = 6;
    private int versionCode_;
    /**
     * <code>int32 version_code = 6;</code>
     */
    public int getVersionCode() {
      return versionCode_;
    }

    public static final int PACKAGE_NAME_FIELD_NUMBER = 7;
    /**
     * Same String and ByteString caching as language_, for field 7.
     */
    private volatile Object packageName_;
    /**
     * <code>string package_name = 7;</code>
     */
    public String getPackageName() {
      Object ref = packageName_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs =
            (ByteString) ref;
        String s = bs.toStringUtf8();
        packageName_ = s;
        return s;
      }
    }
    /**
     * <code>string package_name = 7;</code>
     */
    public ByteString
        getPackageNameBytes() {
      Object ref = packageName_;
      if (ref instanceof String) {
        ByteString b =
            ByteString.copyFromUtf8(
                (String) ref);
        packageName_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int HOTFIX_PATCH_VERSION_FIELD_NUMBER = 8;
    /**
     * Same String and ByteString caching as language_, for field 8.
     */
    private volatile Object hotfixPatchVersion_;
    /**
     * <code>string hotfix_patch_version = 8;</code>
     */
    public String getHotfixPatchVersion() {
      Object ref = hotfixPatchVersion_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs =
            (ByteString) ref;
        String s = bs.toStringUtf8();
        hotfixPatchVersion_ = s;
        return s;
      }
    }
    /**
     * <code>string hotfix_patch_version = 8;</code>
     */
    public ByteString
        getHotfixPatchVersionBytes() {
      Object ref = hotfixPatchVersion_;
      if (ref instanceof String) {
        ByteString b =
            ByteString.copyFromUtf8(
                (String) ref);
        hotfixPatchVersion_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int BUILD_TYPE_FIELD_NUMBER = 9;
    /**
     * Raw BuildType number, kept as an int for the same reason as product_.
     */
    private int buildType_;
    /**
     * <code>.kuaishou.client.log.AppPackage.BuildType build_type = 9;</code>
     */
    public int getBuildTypeValue() {
      return buildType_;
    }
    /**
     * <code>.kuaishou.client.log.AppPackage.BuildType build_type = 9;</code>
     */
    public BuildType getBuildType() {
      @SuppressWarnings("deprecation")
      BuildType result = BuildType.valueOf(buildType_);
      return result == null ? BuildType.UNRECOGNIZED : result;
    }

    public static final int PERFORMANCE_MONITORING_STATUS_FIELD_NUMBER = 10;
    /**
     * Null means the field was absent. The getter substitutes the default instance, so
     * hasPerformanceMonitoringStatus is the only way to tell an absent value from a present but
     * empty one.
     */
    private PerformanceMonitoringStatus performanceMonitoringStatus_;
    /**
     * <code>.kuaishou.client.log.PerformanceMonitoringStatus performance_monitoring_status = 10;</code>
     */
    public boolean hasPerformanceMonitoringStatus() {
      return performanceMonitoringStatus_ != null;
    }
    /**
     * <code>.kuaishou.client.log.PerformanceMonitoringStatus performance_monitoring_status = 10;</code>
     */
    public PerformanceMonitoringStatus getPerformanceMonitoringStatus() {
      // Never returns null. An absent field reads as PerformanceMonitoringStatus's default
      // instance.
      return performanceMonitoringStatus_ == null ? PerformanceMonitoringStatus.getDefaultInstance() : performanceMonitoringStatus_;
    }
    /**
     * <code>.kuaishou.client.log.PerformanceMonitoringStatus performance_monitoring_status = 10;</code>
     */
    public PerformanceMonitoringStatusOrBuilder getPerformanceMonitoringStatusOrBuilder() {
      // The message itself serves as the read-only view, since a built message cannot change.
      return getPerformanceMonitoringStatus();
    }

    public static final int CONTAINER_FIELD_NUMBER = 11;
    /**
     * Same String and ByteString caching as language_, for field 11.
     */
    private volatile Object container_;
    /**
     * <code>string container = 11;</code>
     */
    public String getContainer() {
      Object ref = container_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs =
            (ByteString) ref;
        String s = bs.toStringUtf8();
        container_ = s;
        return s;
      }
    }
    /**
     * <code>string container = 11;</code>
     */
    public ByteString
        getContainerBytes() {
      Object ref = container_;
      if (ref instanceof String) {
        ByteString b =
            ByteString.copyFromUtf8(
                (String) ref);
        container_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int NEW_OC_FIELD_NUMBER = 12;
    /**
     * Same String and ByteString caching as language_, for field 12.
     */
    private volatile Object newOc_;
    /**
     * <code>string new_oc = 12;</code>
     */
    public String getNewOc() {
      Object ref = newOc_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs =
            (ByteString) ref;
        String s = bs.toStringUtf8();
        newOc_ = s;
        return s;
      }
    }
    /**
     * <code>string new_oc = 12;</code>
     */
    public ByteString
        getNewOcBytes() {
      Object ref = newOc_;
      if (ref instanceof String) {
        ByteString b =
            ByteString.copyFromUtf8(
                (String) ref);
        newOc_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int ABI_FIELD_NUMBER = 13;
    /**
     * Raw Abi number, kept as an int so that unknown values survive.
     */
    private int abi_;
    /**
     * <code>.kuaishou.client.log.AppPackage.Abi abi = 13;</code>
     */
    public int getAbiValue() {
      return abi_;
    }
    /**
     * <code>.kuaishou.client.log.AppPackage.Abi abi = 13;</code>
     */
    public Abi getAbi() {
      @SuppressWarnings("deprecation")
      Abi result = Abi.valueOf(abi_);
      return result == null ? Abi.UNRECOGNIZED : result;
    }

    /**
     * Memo for isInitialized: -1 means not yet checked, 1 means initialized, 0 means not. This
     * message has no required fields, so every check ends at 1.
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
     * Writes the fields in ascending field number, then the unknown fields. A value equal to its
     * default (0, an empty string, false or an absent message) is skipped, so a message with every
     * field at its default writes only its unknown fields.
     */
    @Override
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      // Compares the raw number, so an unrecognised value such as 10 is still written and only 0
      // is skipped.
      if (product_ != Product.UNKNOWN1.getNumber()) {
        output.writeEnum(1, product_);
      }
      if (platform_ != Platform.UNKNOWN2.getNumber()) {
        output.writeEnum(2, platform_);
      }
      // Emptiness is tested on the bytes. The call also caches the encoded ByteString in
      // language_, which writeString then writes without encoding again.
      if (!getLanguageBytes().isEmpty()) {
        GeneratedMessageV3.writeString(output, 3, language_);
      }
      if (!getChannelBytes().isEmpty()) {
        GeneratedMessageV3.writeString(output, 4, channel_);
      }
      if (!getVersionNameBytes().isEmpty()) {
        GeneratedMessageV3.writeString(output, 5, versionName_);
      }
      if (versionCode_ != 0) {
        output.writeInt32(6, versionCode_);
      }
      if (!getPackageNameBytes().isEmpty()) {
        GeneratedMessageV3.writeString(output, 7, packageName_);
      }
      if (!getHotfixPatchVersionBytes().isEmpty()) {
        GeneratedMessageV3.writeString(output, 8, hotfixPatchVersion_);
      }
      if (buildType_ != BuildType.UNKNOWN3.getNumber()) {
        output.writeEnum(9, buildType_);
      }
      // A present but empty nested message is still written, as a tag and a zero length (two
      // bytes). That is how presence survives a round trip.
      if (performanceMonitoringStatus_ != null) {
        output.writeMessage(10, getPerformanceMonitoringStatus());
      }
      if (!getContainerBytes().isEmpty()) {
        GeneratedMessageV3.writeString(output, 11, container_);
      }
      if (!getNewOcBytes().isEmpty()) {
        GeneratedMessageV3.writeString(output, 12, newOc_);
      }
      if (abi_ != Abi.UNKNOWN4.getNumber()) {
        output.writeEnum(13, abi_);
      }
      // Unknown fields go last, so fields kept from a sender that knows more fields are passed on
      // after the known ones.
      unknownFields.writeTo(output);
    }

    /**
     * Sums the bytes that writeTo will produce and caches the total in memoizedSize, where -1
     * means not yet computed. The message never changes, so the cached size stays valid. The skip
     * conditions here must match writeTo exactly, or a length prefix computed from this size would
     * disagree with the bytes written.
     */
    @Override
    public int getSerializedSize() {
      int size = memoizedSize;
      if (size != -1) return size;

      size = 0;
      // Example: product_ = 1 costs one tag byte plus one varint byte, 2 bytes in total. A number
      // of 128 or more needs a second varint byte.
      if (product_ != Product.UNKNOWN1.getNumber()) {
        size += CodedOutputStream
          .computeEnumSize(1, product_);
      }
      if (platform_ != Platform.UNKNOWN2.getNumber()) {
        size += CodedOutputStream
          .computeEnumSize(2, platform_);
      }
      // A string costs a tag, a length varint and its UTF-8 bytes. Example: language "en" costs 1
      // + 1 + 2 = 4 bytes.
      if (!getLanguageBytes().isEmpty()) {
        size += GeneratedMessageV3.computeStringSize(3, language_);
      }
      if (!getChannelBytes().isEmpty()) {
        size += GeneratedMessageV3.computeStringSize(4, channel_);
      }
      if (!getVersionNameBytes().isEmpty()) {
        size += GeneratedMessageV3.computeStringSize(5, versionName_);
      }
      if (versionCode_ != 0) {
        size += CodedOutputStream
          .computeInt32Size(6, versionCode_);
      }
      if (!getPackageNameBytes().isEmpty()) {
        size += GeneratedMessageV3.computeStringSize(7, packageName_);
      }
      if (!getHotfixPatchVersionBytes().isEmpty()) {
        size += GeneratedMessageV3.computeStringSize(8, hotfixPatchVersion_);
      }
      if (buildType_ != BuildType.UNKNOWN3.getNumber()) {
        size += CodedOutputStream
          .computeEnumSize(9, buildType_);
      }
      if (performanceMonitoringStatus_ != null) {
        // A nested message costs a tag, a length prefix and the nested message's own
        // getSerializedSize.
        size += CodedOutputStream
          .computeMessageSize(10, getPerformanceMonitoringStatus());
      }
      if (!getContainerBytes().isEmpty()) {
        size += GeneratedMessageV3.computeStringSize(11, container_);
      }
      if (!getNewOcBytes().isEmpty()) {
        size += GeneratedMessageV3.computeStringSize(12, newOc_);
      }
      if (abi_ != Abi.UNKNOWN4.getNumber()) {
        size += CodedOutputStream
          .computeEnumSize(13, abi_);
      }
      // The unknown fields' size is added last, matching their position in writeTo.
      size += unknownFields.getSerializedSize();
      memoizedSize = size;
      return size;
    }

    /**
     * Value equality over every field and the unknown fields. Strings are compared as decoded
     * Strings, so a message holding bytes and one holding a String for the same text are equal.
     */
    @Override
    public boolean equals(final Object obj) {
      if (obj == this) {
       return true;
      }
      // Any other object goes to the superclass, which compares descriptors and field values
      // rather than these private fields.
      if (!(obj instanceof AppPackage)) {
        return super.equals(obj);
      }
      AppPackage other = (AppPackage) obj;

      if (product_ != other.product_) return false;
      if (platform_ != other.platform_) return false;
      if (!getLanguage()
          .equals(other.getLanguage())) return false;
      if (!getChannel()
          .equals(other.getChannel())) return false;
      if (!getVersionName()
          .equals(other.getVersionName())) return false;
      if (getVersionCode()
          != other.getVersionCode()) return false;
      if (!getPackageName()
          .equals(other.getPackageName())) return false;
      if (!getHotfixPatchVersion()
          .equals(other.getHotfixPatchVersion())) return false;
      if (buildType_ != other.buildType_) return false;
      // Presence is compared before content. An absent nested message and a present empty one are
      // therefore unequal, even though both read as the default instance.
      if (hasPerformanceMonitoringStatus() != other.hasPerformanceMonitoringStatus()) return false;
      if (hasPerformanceMonitoringStatus()) {
        if (!getPerformanceMonitoringStatus()
            .equals(other.getPerformanceMonitoringStatus())) return false;
      }
      if (!getContainer()
          .equals(other.getContainer())) return false;
      if (!getNewOc()
          .equals(other.getNewOc())) return false;
      if (abi_ != other.abi_) return false;
      // Unknown fields count as well: two messages that differ only in fields this class cannot
      // name are unequal.
      if (!unknownFields.equals(other.unknownFields)) return false;
      return true;
    }

    /**
     * Mixes the descriptor and each field, keyed by its field number, with fixed multipliers, then
     * caches the result in memoizedHashCode, where 0 means not yet computed. The fields mixed in
     * are the same ones equals compares, so equal messages hash alike.
     */
    @Override
    public int hashCode() {
      if (memoizedHashCode != 0) {
        return memoizedHashCode;
      }
      int hash = 41;
      hash = (19 * hash) + getDescriptor().hashCode();
      hash = (37 * hash) + PRODUCT_FIELD_NUMBER;
      hash = (53 * hash) + product_;
      hash = (37 * hash) + PLATFORM_FIELD_NUMBER;
      hash = (53 * hash) + platform_;
      hash = (37 * hash) + LANGUAGE_FIELD_NUMBER;
      hash = (53 * hash) + getLanguage().hashCode();
      hash = (37 * hash) + CHANNEL_FIELD_NUMBER;
      hash = (53 * hash) + getChannel().hashCode();
      hash = (37 * hash) + VERSION_NAME_FIELD_NUMBER;
      hash = (53 * hash) + getVersionName().hashCode();
      hash = (37 * hash) + VERSION_CODE_FIELD_NUMBER;
      hash = (53 * hash) + getVersionCode();
      hash = (37 * hash) + PACKAGE_NAME_FIELD_NUMBER;
      hash = (53 * hash) + getPackageName().hashCode();
      hash = (37 * hash) + HOTFIX_PATCH_VERSION_FIELD_NUMBER;
      hash = (53 * hash) + getHotfixPatchVersion().hashCode();
      hash = (37 * hash) + BUILD_TYPE_FIELD_NUMBER;
      hash = (53 * hash) + buildType_;
      // The nested message adds to the hash only when present, matching equals, which treats
      // absent and present as different.
      if (hasPerformanceMonitoringStatus()) {
        hash = (37 * hash) + PERFORMANCE_MONITORING_STATUS_FIELD_NUMBER;
        hash = (53 * hash) + getPerformanceMonitoringStatus().hashCode();
      }
      hash = (37 * hash) + CONTAINER_FIELD_NUMBER;
      hash = (53 * hash) + getContainer().hashCode();
      hash = (37 * hash) + NEW_OC_FIELD_NUMBER;
      hash = (53 * hash) + getNewOc().hashCode();
      hash = (37 * hash) + ABI_FIELD_NUMBER;
      hash = (53 * hash) + abi_;
      hash = (29 * hash) + unknownFields.hashCode();
      memoizedHashCode = hash;
      return hash;
    }

    /**
     * Every parseFrom overload goes through PARSER and throws if the input is malformed. The
     * byte-array, ByteString and ByteBuffer forms report failures as
     * InvalidProtocolBufferException.
     */
    public static AppPackage parseFrom(
        ByteBuffer data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static AppPackage parseFrom(
        ByteBuffer data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static AppPackage parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static AppPackage parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static AppPackage parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static AppPackage parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    /**
     * parseWithIOException unwraps an IOException held inside an InvalidProtocolBufferException,
     * so stream errors reach the caller as the original IOException.
     */
    public static AppPackage parseFrom(InputStream input)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }
    public static AppPackage parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
    }
    /**
     * Reads a varint length prefix and then exactly that many bytes, so several messages can be
     * read one after another from a single stream. At a clean end of stream it returns null.
     */
    public static AppPackage parseDelimitedFrom(InputStream input)
        throws IOException {
      return GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input);
    }
    public static AppPackage parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    public static AppPackage parseFrom(
        CodedInputStream input)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }
    public static AppPackage parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public AppPackageBuilder newBuilderForType() { return newBuilder(); }
    public static AppPackageBuilder newBuilder() {
      // Starting from the default instance yields an empty builder through the first branch of
      // toBuilder.
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static AppPackageBuilder newBuilder(AppPackage prototype) {
      // Builds an empty builder, then mergeFrom copies each non-default field of prototype and its
      // unknown fields.
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }
    /**
     * The shared default instance has nothing to copy, so the merge is skipped. Any other message
     * is merged into a fresh builder, and the message itself stays unchanged.
     */
    @Override
    public AppPackageBuilder toBuilder() {
      return this == DEFAULT_INSTANCE
          ? new AppPackageBuilder() : new AppPackageBuilder().mergeFrom(this);
    }

    /**
     * Creates a builder with a parent, so edits made through this nested builder notify the
     * enclosing builder that it has changed.
     */
    @Override
    protected AppPackageBuilder newBuilderForType(
        BuilderParent parent) {
      AppPackageBuilder builder = new AppPackageBuilder(parent);
      return builder;
    }
    /**
     * Protobuf type {@code kuaishou.client.log.AppPackage}
     */
    public static final class AppPackageBuilder extends
        GeneratedMessageV3.Builder<AppPackageBuilder> implements
        ClientCommon.AppPackageOrBuilder {
      @Override
      protected FieldAccessorTable
          internalGetFieldAccessorTable() {
        // Same lazily bound accessor table as the message uses, bound here to the builder class.
        return ClientCommon.appPackageFieldAccessorTable
            .ensureFieldAccessorsInitialized(
                AppPackage.class, AppPackageBuilder.class);
      }

      // Construct using com.kuaishou.client.log.packages.ClientCommon.AppPackage.newBuilder()
      private AppPackageBuilder() {
        maybeForceBuilderInitialization();
      }

      private AppPackageBuilder(
          GeneratedMessageV3.BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      private void maybeForceBuilderInitialization() {
        if (AppPackage.alwaysUseFieldBuilders) {
        }
      }
      /**
       * Resets every field to its default and drops the nested status builder, so the builder
       * matches a fresh one. super.clear clears the unknown fields.
       */
      @Override
      public AppPackageBuilder clear() {
        super.clear();
        product_ = 0;

        platform_ = 0;

        language_ = "";

        channel_ = "";

        versionName_ = "";

        versionCode_ = 0;

        packageName_ = "";

        hotfixPatchVersion_ = "";

        buildType_ = 0;

        if (performanceMonitoringStatusBuilder_ == null) {
          performanceMonitoringStatus_ = null;
        } else {
          performanceMonitoringStatus_ = null;
          performanceMonitoringStatusBuilder_ = null;
        }
        container_ = "";

        newOc_ = "";

        abi_ = 0;

        return this;
      }

      @Override
      public Descriptors.Descriptor
          getDescriptorForType() {
        return ClientCommon.appPackageDescriptor;
      }

      @Override
      public AppPackage getDefaultInstanceForType() {
        return AppPackage.getDefaultInstance();
      }

      /**
       * buildPartial plus the initialization check. isInitialized is true for every AppPackage, so
       * the check never throws here.
       */
      @Override
      public AppPackage build() {
        AppPackage result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      /**
       * Copies each field into a new message. The string fields are shared by reference, and
       * Strings and ByteStrings cannot change, so later builder edits do not reach the message. If
       * a nested builder exists, its result is built; otherwise the held message, possibly null,
       * is copied. onBuilt records that a message has been produced.
       */
      @Override
      public AppPackage buildPartial() {
        AppPackage result = new AppPackage(this);
        result.product_ = product_;
        result.platform_ = platform_;
        result.language_ = language_;
        result.channel_ = channel_;
        result.versionName_ = versionName_;
        result.versionCode_ = versionCode_;
        result.packageName_ = packageName_;
        result.hotfixPatchVersion_ = hotfixPatchVersion_;
        result.buildType_ = buildType_;
        if (performanceMonitoringStatusBuilder_ == null) {
          result.performanceMonitoringStatus_ = performanceMonitoringStatus_;
        } else {
          result.performanceMonitoringStatus_ = performanceMonitoringStatusBuilder_.build();
        }
        result.container_ = container_;
        result.newOc_ = newOc_;
        result.abi_ = abi_;
        onBuilt();
        return result;
      }

      @Override
      public AppPackageBuilder clone() {
        return (AppPackageBuilder) super.clone();
      }
      @Override
      public AppPackageBuilder setField(
          Descriptors.FieldDescriptor field,
          Object value) {
        return (AppPackageBuilder) super.setField(field, value);
      }
      @Override
      public AppPackageBuilder clearField(
          Descriptors.FieldDescriptor field) {
        return (AppPackageBuilder) super.clearField(field);
      }
      @Override
      public AppPackageBuilder clearOneof(
          Descriptors.OneofDescriptor oneof) {
        return (AppPackageBuilder) super.clearOneof(oneof);
      }
      @Override
      public AppPackageBuilder setRepeatedField(
          Descriptors.FieldDescriptor field,
          int index, Object value) {
        return (AppPackageBuilder) super.setRepeatedField(field, index, value);
      }
      @Override
      public AppPackageBuilder addRepeatedField(
          Descriptors.FieldDescriptor field,
          Object value) {
        return (AppPackageBuilder) super.addRepeatedField(field, value);
      }
      /**
       * Fast path for the same concrete type. Any other Message is merged field by field by the
       * superclass through its descriptor.
       */
      @Override
      public AppPackageBuilder mergeFrom(Message other) {
        if (other instanceof AppPackage) {
          return mergeFrom((AppPackage)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      /**
       * Merge rule: a field of other replaces the builder's value only when it differs from the
       * default, the nested message merges recursively, and unknown fields are combined. Example:
       * a builder with versionCode 5 merged with a message whose versionCode is 0 keeps 5, because
       * 0 cannot be told apart from unset.
       */
      public AppPackageBuilder mergeFrom(AppPackage other) {
        // Merging the default instance changes nothing, so the method returns before any onChanged
        // call.
        if (other == AppPackage.getDefaultInstance()) return this;
        if (other.product_ != 0) {
          setProductValue(other.getProductValue());
        }
        if (other.platform_ != 0) {
          setPlatformValue(other.getPlatformValue());
        }
        // Checks emptiness on the decoded String but copies the stored object as it is, String or
        // ByteString, without encoding it again.
        if (!other.getLanguage().isEmpty()) {
          language_ = other.language_;
          onChanged();
        }
        if (!other.getChannel().isEmpty()) {
          channel_ = other.channel_;
          onChanged();
        }
        if (!other.getVersionName().isEmpty()) {
          versionName_ = other.versionName_;
          onChanged();
        }
        if (other.getVersionCode() != 0) {
          setVersionCode(other.getVersionCode());
        }
        if (!other.getPackageName().isEmpty()) {
          packageName_ = other.packageName_;
          onChanged();
        }
        if (!other.getHotfixPatchVersion().isEmpty()) {
          hotfixPatchVersion_ = other.hotfixPatchVersion_;
          onChanged();
        }
        if (other.buildType_ != 0) {
          setBuildTypeValue(other.getBuildTypeValue());
        }
        // Merges rather than replaces, so fields already set in this builder's status survive
        // unless other's status sets them.
        if (other.hasPerformanceMonitoringStatus()) {
          mergePerformanceMonitoringStatus(other.getPerformanceMonitoringStatus());
        }
        if (!other.getContainer().isEmpty()) {
          container_ = other.container_;
          onChanged();
        }
        if (!other.getNewOc().isEmpty()) {
          newOc_ = other.newOc_;
          onChanged();
        }
        if (other.abi_ != 0) {
          setAbiValue(other.getAbiValue());
        }
        // Unknown fields from other are combined with the builder's own. The final onChanged
        // notifies any parent builder even when only unknown fields changed.
        mergeUnknownFields(other.unknownFields);
        onChanged();
        return this;
      }

      /**
       * No field is required, so a builder is always ready to build.
       */
      @Override
      public final boolean isInitialized() {
        return true;
      }

      /**
       * Parses a whole message from input and merges it into this builder. On a parse error, the
       * part read so far is still merged in the finally block before the exception leaves, so the
       * builder can keep fields from a failed read.
       */
      @Override
      public AppPackageBuilder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        AppPackage parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (AppPackage) e.getUnfinishedMessage();
          // unwrapIOException rethrows an underlying IOException as itself, and otherwise throws
          // the protobuf exception.
          throw e.unwrapIOException();
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }

      /**
       * Builder-side raw product number. setProductValue stores any int without checking that it
       * has a constant.
       */
      private int product_ = 0;
      /**
       * <code>.kuaishou.client.log.AppPackage.Product product = 1;</code>
       */
      public AppPackageBuilder setProductValue(int value) {
        product_ = value;
        onChanged();
        return this;
      }

      private int platform_ = 0;
      /**
       * <code>.kuaishou.client.log.AppPackage.Platform platform = 2;</code>
       */
      public AppPackageBuilder setPlatformValue(int value) {
        platform_ = value;
        onChanged();
        return this;
      }

      /**
       * The string fields below hold a String or a ByteString and are filled by mergeFrom.
       * buildPartial passes them to the message unchanged.
       */
      private Object language_ = "";

      private Object channel_ = "";

      private Object versionName_ = "";

      private int versionCode_ ;
      /**
       * <code>int32 version_code = 6;</code>
       */
      public AppPackageBuilder setVersionCode(int value) {
        
        versionCode_ = value;
        onChanged();
        return this;
      }

      private Object packageName_ = "";

      private Object hotfixPatchVersion_ = "";

      private int buildType_ = 0;
      /**
       * <code>.kuaishou.client.log.AppPackage.BuildType build_type = 9;</code>
       */
      public AppPackageBuilder setBuildTypeValue(int value) {
        buildType_ = value;
        onChanged();
        return this;
      }

      /**
       * Held value used while no nested builder exists. When performanceMonitoringStatusBuilder_
       * is non-null, buildPartial reads that builder instead and ignores this field.
       */
      private PerformanceMonitoringStatus performanceMonitoringStatus_;
      private SingleFieldBuilderV3<
          PerformanceMonitoringStatus, PerformanceMonitoringStatus.PerformanceMonitoringStatusBuilder, PerformanceMonitoringStatusOrBuilder> performanceMonitoringStatusBuilder_;
      /**
       * <code>.kuaishou.client.log.PerformanceMonitoringStatus performance_monitoring_status = 10;</code>
       */
      public AppPackageBuilder mergePerformanceMonitoringStatus(PerformanceMonitoringStatus value) {
        if (performanceMonitoringStatusBuilder_ == null) {
          if (performanceMonitoringStatus_ != null) {
            performanceMonitoringStatus_ =
              PerformanceMonitoringStatus.newBuilder(performanceMonitoringStatus_).mergeFrom(value).buildPartial();
          } else {
            performanceMonitoringStatus_ = value;
          }
          onChanged();
        } else {
          performanceMonitoringStatusBuilder_.mergeFrom(value);
        }

        return this;
      }

      private Object container_ = "";

      private Object newOc_ = "";

      private int abi_ = 0;
      /**
       * <code>.kuaishou.client.log.AppPackage.Abi abi = 13;</code>
       */
      public AppPackageBuilder setAbiValue(int value) {
        abi_ = value;
        onChanged();
        return this;
      }
      @Override
      public final AppPackageBuilder setUnknownFields(
          final UnknownFieldSet unknownFields) {
        return super.setUnknownFields(unknownFields);
      }

      @Override
      public final AppPackageBuilder mergeUnknownFields(
          final UnknownFieldSet unknownFields) {
        return super.mergeUnknownFields(unknownFields);
      }
    }

    /**
     * Shared empty instance, created once when the class loads, with every field at its default.
     * toBuilder and the builder's mergeFrom compare against it by identity.
     */
    private static final AppPackage DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new AppPackage();
    }

    public static AppPackage getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    /**
     * parsePartialFrom only runs the stream constructor. AbstractParser provides the byte-array,
     * buffer and stream overloads on top of it.
     */
    private static final Parser<AppPackage>
        PARSER = new AbstractParser<AppPackage>() {
      @Override
      public AppPackage parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new AppPackage(input, extensionRegistry);
      }
    };

    public static Parser<AppPackage> parser() {
      return PARSER;
    }

    @Override
    public Parser<AppPackage> getParserForType() {
      return PARSER;
    }

    @Override
    public AppPackage getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
    }

  }

  /**
   * Read-side interface shared by AdditionalSeqIdPackage and its builder. It adds nothing to
   * MessageOrBuilder, so typed access needs the concrete class.
   */
  public interface AdditionalSeqIdPackageOrBuilder extends
      MessageOrBuilder {
  }
  /**
   * Protobuf type {@code kuaishou.client.log.AdditionalSeqIdPackage}
   */
  public  static final class AdditionalSeqIdPackage extends
      GeneratedMessageV3 implements
      AdditionalSeqIdPackageOrBuilder {
  private static final long serialVersionUID = 0L;
    // Use AdditionalSeqIdPackage.newBuilder() to construct.
    private AdditionalSeqIdPackage(GeneratedMessageV3.Builder<?> builder) {
      super(builder);
    }
    /**
     * Sets the enum field to 0 and the string to "". The two sequence ids keep Java's 0L, their
     * default.
     */
    private AdditionalSeqIdPackage() {
      channel_ = 0;
      customType_ = "";
    }

    @Override
    @SuppressWarnings({"unused"})
    protected Object newInstance(
        UnusedPrivateParameter unused) {
      return new AdditionalSeqIdPackage();
    }

    @Override
    public final UnknownFieldSet
    getUnknownFields() {
      return this.unknownFields;
    }
    /**
     * Same tag loop as AppPackage's parser, for this message's four fields: the enum channel (tag
     * 8), two uint64 sequence ids (tags 16 and 32) and the string custom type (tag 26).
     */
    private AdditionalSeqIdPackage(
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
            case 8: {
              int rawValue = input.readEnum();

              channel_ = rawValue;
              break;
            }
            case 16: {

              // readUInt64 fills a signed long, so an id at or above 2^63 reads back negative.
              // Compare such ids with Long.compareUnsigned rather than <.
              channelSeqId_ = input.readUInt64();
              break;
            }
            case 26: {
              String s = input.readStringRequireUtf8();

              customType_ = s;
              break;
            }
            case 32: {

              customSeqId_ = input.readUInt64();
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
        throw new InvalidProtocolBufferException(
            e).setUnfinishedMessage(this);
      } finally {
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }
    public static final Descriptors.Descriptor
        getDescriptor() {
      return ClientCommon.additionalSeqIdPackageDescriptor;
    }

    @Override
    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      // Binds the accessor names Channel, ChannelSeqId, CustomType and CustomSeqId from the static
      // block to this class on first use.
      return ClientCommon.additionalSeqIdPackageFieldAccessorTable
          .ensureFieldAccessorsInitialized(
              AdditionalSeqIdPackage.class, AdditionalSeqIdPackage.AdditionalSeqIdPackageBuilder.class);
    }

    /**
     * Protobuf enum {@code kuaishou.client.log.AdditionalSeqIdPackage.Channel}
     */
    public enum Channel
        implements ProtocolMessageEnum {
      /**
       * <code>UNKNOWN1 = 0;</code>
       */
      UNKNOWN1(0),
      /**
       * <code>REALTIME = 1;</code>
       */
      REALTIME(1),
      /**
       * <code>HIGH_FREQ = 2;</code>
       */
      HIGH_FREQ(2),
      /**
       * <code>NORMAL = 3;</code>
       */
      NORMAL(3),
      /**
       * Any channel number other than 0 to 3 reads as this constant through getChannel, while
       * getChannelValue returns the number itself.
       */
      UNRECOGNIZED(-1),
      ;

      /**
       * <code>UNKNOWN1 = 0;</code>
       */
      public static final int UNKNOWN1_VALUE = 0;
      /**
       * <code>REALTIME = 1;</code>
       */
      public static final int REALTIME_VALUE = 1;
      /**
       * <code>HIGH_FREQ = 2;</code>
       */
      public static final int HIGH_FREQ_VALUE = 2;
      /**
       * <code>NORMAL = 3;</code>
       */
      public static final int NORMAL_VALUE = 3;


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
      public static Channel valueOf(int value) {
        return forNumber(value);
      }

      /**
       * Only 0 to 3 map to constants; any other number returns null.
       */
      public static Channel forNumber(int value) {
        switch (value) {
          case 0: return UNKNOWN1;
          case 1: return REALTIME;
          case 2: return HIGH_FREQ;
          case 3: return NORMAL;
          default: return null;
        }
      }

      public static Internal.EnumLiteMap<Channel>
          internalGetValueMap() {
        return internalValueMap;
      }
      private static final Internal.EnumLiteMap<
          Channel> internalValueMap =
            new Internal.EnumLiteMap<Channel>() {
              public Channel findValueByNumber(int number) {
                return Channel.forNumber(number);
              }
            };

      public final Descriptors.EnumValueDescriptor
          getValueDescriptor() {
        return getDescriptor().getValues().get(ordinal());
      }
      public final Descriptors.EnumDescriptor
          getDescriptorForType() {
        return getDescriptor();
      }
      public static final Descriptors.EnumDescriptor
          getDescriptor() {
        // AdditionalSeqIdPackage declares a single enum, so index 0.
        return AdditionalSeqIdPackage.getDescriptor().getEnumTypes().get(0);
      }

      private static final Channel[] VALUES = values();

      public static Channel valueOf(
          Descriptors.EnumValueDescriptor desc) {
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

      private Channel(int value) {
        this.value = value;
      }
    }

    public static final int CHANNEL_FIELD_NUMBER = 1;
    private int channel_;
    /**
     * <code>.kuaishou.client.log.AdditionalSeqIdPackage.Channel channel = 1;</code>
     */
    public int getChannelValue() {
      return channel_;
    }
    /**
     * <code>.kuaishou.client.log.AdditionalSeqIdPackage.Channel channel = 1;</code>
     */
    public Channel getChannel() {
      @SuppressWarnings("deprecation")
      Channel result = Channel.valueOf(channel_);
      return result == null ? Channel.UNRECOGNIZED : result;
    }

    public static final int CHANNEL_SEQ_ID_FIELD_NUMBER = 2;
    /**
     * Field 2, an unsigned 64-bit value stored in a signed long. Its bit pattern is written back
     * unchanged.
     */
    private long channelSeqId_;
    /**
     * <code>uint64 channel_seq_id = 2;</code>
     */
    public long getChannelSeqId() {
      return channelSeqId_;
    }

    public static final int CUSTOM_TYPE_FIELD_NUMBER = 3;
    /**
     * Same String and ByteString caching as AppPackage's string fields, for field 3.
     */
    private volatile Object customType_;
    /**
     * <code>string custom_type = 3;</code>
     */
    public String getCustomType() {
      Object ref = customType_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs =
            (ByteString) ref;
        String s = bs.toStringUtf8();
        customType_ = s;
        return s;
      }
    }
    /**
     * <code>string custom_type = 3;</code>
     */
    public ByteString
        getCustomTypeBytes() {
      Object ref = customType_;
      if (ref instanceof String) {
        ByteString b =
            ByteString.copyFromUtf8(
                (String) ref);
        customType_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int CUSTOM_SEQ_ID_FIELD_NUMBER = 4;
    private long customSeqId_;
    /**
     * <code>uint64 custom_seq_id = 4;</code>
     */
    public long getCustomSeqId() {
      return customSeqId_;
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
      if (channel_ != Channel.UNKNOWN1.getNumber()) {
        output.writeEnum(1, channel_);
      }
      // A zero id is skipped. Example: channelSeqId_ = 300 costs 1 tag byte plus 2 varint bytes,
      // because 300 is at least 128 but below 16384.
      if (channelSeqId_ != 0L) {
        output.writeUInt64(2, channelSeqId_);
      }
      if (!getCustomTypeBytes().isEmpty()) {
        GeneratedMessageV3.writeString(output, 3, customType_);
      }
      if (customSeqId_ != 0L) {
        output.writeUInt64(4, customSeqId_);
      }
      unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
      int size = memoizedSize;
      if (size != -1) return size;

      size = 0;
      if (channel_ != Channel.UNKNOWN1.getNumber()) {
        size += CodedOutputStream
          .computeEnumSize(1, channel_);
      }
      if (channelSeqId_ != 0L) {
        size += CodedOutputStream
          .computeUInt64Size(2, channelSeqId_);
      }
      if (!getCustomTypeBytes().isEmpty()) {
        size += GeneratedMessageV3.computeStringSize(3, customType_);
      }
      // A uint64 with the top bit set, which reads as negative in Java, takes the full 10 varint
      // bytes plus the tag.
      if (customSeqId_ != 0L) {
        size += CodedOutputStream
          .computeUInt64Size(4, customSeqId_);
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
      if (!(obj instanceof AdditionalSeqIdPackage)) {
        return super.equals(obj);
      }
      AdditionalSeqIdPackage other = (AdditionalSeqIdPackage) obj;

      // Compares the raw channel number, so two different unrecognised numbers are unequal even
      // though both read as UNRECOGNIZED.
      if (channel_ != other.channel_) return false;
      if (getChannelSeqId()
          != other.getChannelSeqId()) return false;
      if (!getCustomType()
          .equals(other.getCustomType())) return false;
      if (getCustomSeqId()
          != other.getCustomSeqId()) return false;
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
      hash = (37 * hash) + CHANNEL_FIELD_NUMBER;
      hash = (53 * hash) + channel_;
      hash = (37 * hash) + CHANNEL_SEQ_ID_FIELD_NUMBER;
      // Internal.hashLong folds the high and low 32 bits together, so ids that differ only in
      // their upper half still change the hash.
      hash = (53 * hash) + Internal.hashLong(
          getChannelSeqId());
      hash = (37 * hash) + CUSTOM_TYPE_FIELD_NUMBER;
      hash = (53 * hash) + getCustomType().hashCode();
      hash = (37 * hash) + CUSTOM_SEQ_ID_FIELD_NUMBER;
      hash = (53 * hash) + Internal.hashLong(
          getCustomSeqId());
      hash = (29 * hash) + unknownFields.hashCode();
      memoizedHashCode = hash;
      return hash;
    }

    public static AdditionalSeqIdPackage parseFrom(
        ByteBuffer data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static AdditionalSeqIdPackage parseFrom(
        ByteBuffer data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static AdditionalSeqIdPackage parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static AdditionalSeqIdPackage parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static AdditionalSeqIdPackage parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static AdditionalSeqIdPackage parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static AdditionalSeqIdPackage parseFrom(InputStream input)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }
    public static AdditionalSeqIdPackage parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
    }
    public static AdditionalSeqIdPackage parseDelimitedFrom(InputStream input)
        throws IOException {
      return GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input);
    }
    public static AdditionalSeqIdPackage parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    public static AdditionalSeqIdPackage parseFrom(
        CodedInputStream input)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }
    public static AdditionalSeqIdPackage parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public AdditionalSeqIdPackage.AdditionalSeqIdPackageBuilder newBuilderForType() { return newBuilder(); }
    public static AdditionalSeqIdPackage.AdditionalSeqIdPackageBuilder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static AdditionalSeqIdPackage.AdditionalSeqIdPackageBuilder newBuilder(AdditionalSeqIdPackage prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }
    @Override
    public AdditionalSeqIdPackage.AdditionalSeqIdPackageBuilder toBuilder() {
      // The default instance yields an empty builder; any other instance is copied through
      // mergeFrom.
      return this == DEFAULT_INSTANCE
          ? new AdditionalSeqIdPackage.AdditionalSeqIdPackageBuilder() : new AdditionalSeqIdPackage.AdditionalSeqIdPackageBuilder().mergeFrom(this);
    }

    @Override
    protected AdditionalSeqIdPackage.AdditionalSeqIdPackageBuilder newBuilderForType(
        BuilderParent parent) {
      AdditionalSeqIdPackage.AdditionalSeqIdPackageBuilder builder = new AdditionalSeqIdPackage.AdditionalSeqIdPackageBuilder(parent);
      return builder;
    }
    /**
     * Protobuf type {@code kuaishou.client.log.AdditionalSeqIdPackage}
     */
    public static final class AdditionalSeqIdPackageBuilder extends
        GeneratedMessageV3.Builder<AdditionalSeqIdPackage.AdditionalSeqIdPackageBuilder> implements
        AdditionalSeqIdPackageOrBuilder {
      @Override
      protected FieldAccessorTable
          internalGetFieldAccessorTable() {
        return ClientCommon.additionalSeqIdPackageFieldAccessorTable
            .ensureFieldAccessorsInitialized(
                AdditionalSeqIdPackage.class, AdditionalSeqIdPackage.AdditionalSeqIdPackageBuilder.class);
      }

      // Construct using com.kuaishou.client.log.packages.ClientCommon.AdditionalSeqIdPackage.newBuilder()
      private AdditionalSeqIdPackageBuilder() {
        maybeForceBuilderInitialization();
      }

      private AdditionalSeqIdPackageBuilder(
          GeneratedMessageV3.BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      private void maybeForceBuilderInitialization() {
        if (AdditionalSeqIdPackage.alwaysUseFieldBuilders) {
        }
      }
      /**
       * Returns every field to its default; super.clear clears the unknown fields.
       */
      @Override
      public AdditionalSeqIdPackage.AdditionalSeqIdPackageBuilder clear() {
        super.clear();
        channel_ = 0;

        channelSeqId_ = 0L;

        customType_ = "";

        customSeqId_ = 0L;

        return this;
      }

      @Override
      public Descriptors.Descriptor
          getDescriptorForType() {
        return ClientCommon.additionalSeqIdPackageDescriptor;
      }

      @Override
      public AdditionalSeqIdPackage getDefaultInstanceForType() {
        return AdditionalSeqIdPackage.getDefaultInstance();
      }

      @Override
      public AdditionalSeqIdPackage build() {
        AdditionalSeqIdPackage result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      /**
       * Copies the four fields directly into a new message. There is no nested message or list to
       * build.
       */
      @Override
      public AdditionalSeqIdPackage buildPartial() {
        AdditionalSeqIdPackage result = new AdditionalSeqIdPackage(this);
        result.channel_ = channel_;
        result.channelSeqId_ = channelSeqId_;
        result.customType_ = customType_;
        result.customSeqId_ = customSeqId_;
        onBuilt();
        return result;
      }

      @Override
      public AdditionalSeqIdPackage.AdditionalSeqIdPackageBuilder clone() {
        return (AdditionalSeqIdPackage.AdditionalSeqIdPackageBuilder) super.clone();
      }
      @Override
      public AdditionalSeqIdPackage.AdditionalSeqIdPackageBuilder setField(
          Descriptors.FieldDescriptor field,
          Object value) {
        return (AdditionalSeqIdPackage.AdditionalSeqIdPackageBuilder) super.setField(field, value);
      }
      @Override
      public AdditionalSeqIdPackage.AdditionalSeqIdPackageBuilder clearField(
          Descriptors.FieldDescriptor field) {
        return (AdditionalSeqIdPackage.AdditionalSeqIdPackageBuilder) super.clearField(field);
      }
      @Override
      public AdditionalSeqIdPackage.AdditionalSeqIdPackageBuilder clearOneof(
          Descriptors.OneofDescriptor oneof) {
        return (AdditionalSeqIdPackage.AdditionalSeqIdPackageBuilder) super.clearOneof(oneof);
      }
      @Override
      public AdditionalSeqIdPackage.AdditionalSeqIdPackageBuilder setRepeatedField(
          Descriptors.FieldDescriptor field,
          int index, Object value) {
        return (AdditionalSeqIdPackage.AdditionalSeqIdPackageBuilder) super.setRepeatedField(field, index, value);
      }
      @Override
      public AdditionalSeqIdPackage.AdditionalSeqIdPackageBuilder addRepeatedField(
          Descriptors.FieldDescriptor field,
          Object value) {
        return (AdditionalSeqIdPackage.AdditionalSeqIdPackageBuilder) super.addRepeatedField(field, value);
      }
      @Override
      public AdditionalSeqIdPackage.AdditionalSeqIdPackageBuilder mergeFrom(Message other) {
        if (other instanceof AdditionalSeqIdPackage) {
          return mergeFrom((AdditionalSeqIdPackage)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      /**
       * Same merge rule as AppPackage: only non-default values are copied. Example: a builder with
       * channelSeqId 7 merged with 9 ends at 9, and merged with 0 stays at 7.
       */
      public AdditionalSeqIdPackage.AdditionalSeqIdPackageBuilder mergeFrom(AdditionalSeqIdPackage other) {
        if (other == AdditionalSeqIdPackage.getDefaultInstance()) return this;
        if (other.channel_ != 0) {
          setChannelValue(other.getChannelValue());
        }
        if (other.getChannelSeqId() != 0L) {
          setChannelSeqId(other.getChannelSeqId());
        }
        if (!other.getCustomType().isEmpty()) {
          customType_ = other.customType_;
          onChanged();
        }
        if (other.getCustomSeqId() != 0L) {
          setCustomSeqId(other.getCustomSeqId());
        }
        mergeUnknownFields(other.unknownFields);
        onChanged();
        return this;
      }

      @Override
      public final boolean isInitialized() {
        return true;
      }

      /**
       * Merges whatever was parsed, even a partial message after an error, before rethrowing, in
       * the same way as AppPackageBuilder.
       */
      @Override
      public AdditionalSeqIdPackage.AdditionalSeqIdPackageBuilder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        AdditionalSeqIdPackage parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (AdditionalSeqIdPackage) e.getUnfinishedMessage();
          throw e.unwrapIOException();
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }

      private int channel_ = 0;
      /**
       * <code>.kuaishou.client.log.AdditionalSeqIdPackage.Channel channel = 1;</code>
       */
      public AdditionalSeqIdPackage.AdditionalSeqIdPackageBuilder setChannelValue(int value) {
        // Stores any int, including numbers with no Channel constant.
        channel_ = value;
        onChanged();
        return this;
      }

      /**
       * Builder-side copy of field 2. setChannelSeqId stores the bits as given, so unsigned values
       * above Long.MAX_VALUE are passed as negative longs.
       */
      private long channelSeqId_ ;
      /**
       * <code>uint64 channel_seq_id = 2;</code>
       */
      public AdditionalSeqIdPackage.AdditionalSeqIdPackageBuilder setChannelSeqId(long value) {
        
        channelSeqId_ = value;
        onChanged();
        return this;
      }

      private Object customType_ = "";

      private long customSeqId_ ;
      /**
       * <code>uint64 custom_seq_id = 4;</code>
       */
      public AdditionalSeqIdPackage.AdditionalSeqIdPackageBuilder setCustomSeqId(long value) {
        
        customSeqId_ = value;
        onChanged();
        return this;
      }
      @Override
      public final AdditionalSeqIdPackage.AdditionalSeqIdPackageBuilder setUnknownFields(
          final UnknownFieldSet unknownFields) {
        return super.setUnknownFields(unknownFields);
      }

      @Override
      public final AdditionalSeqIdPackage.AdditionalSeqIdPackageBuilder mergeUnknownFields(
          final UnknownFieldSet unknownFields) {
        return super.mergeUnknownFields(unknownFields);
      }
    }

    private static final AdditionalSeqIdPackage DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new AdditionalSeqIdPackage();
    }

    public static AdditionalSeqIdPackage getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    /**
     * Single parser instance shared by parser(), getParserForType() and CommonPackage's tag-66
     * case.
     */
    private static final Parser<AdditionalSeqIdPackage>
        PARSER = new AbstractParser<AdditionalSeqIdPackage>() {
      @Override
      public AdditionalSeqIdPackage parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new AdditionalSeqIdPackage(input, extensionRegistry);
      }
    };

    public static Parser<AdditionalSeqIdPackage> parser() {
      return PARSER;
    }

    @Override
    public Parser<AdditionalSeqIdPackage> getParserForType() {
      return PARSER;
    }

    @Override
    public AdditionalSeqIdPackage getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
    }

  }

  /**
   * Read-side interface shared by CommonPackage and its builder. It adds nothing to
   * MessageOrBuilder.
   */
  public interface CommonPackageOrBuilder extends
      MessageOrBuilder {
  }
  /**
   * Protobuf type {@code kuaishou.client.log.CommonPackage}
   */
  public  static final class CommonPackage extends
      GeneratedMessageV3 implements
      CommonPackageOrBuilder {
  private static final long serialVersionUID = 0L;
    // Use CommonPackage.newBuilder() to construct.
    private CommonPackage(GeneratedMessageV3.Builder<?> builder) {
      super(builder);
    }
    /**
     * experiment_ starts as the shared immutable empty list, and each string starts as "". The
     * nested message fields stay null, meaning absent.
     */
    private CommonPackage() {
      experiment_ = java.util.Collections.emptyList();
      styleType_ = "";
      serviceName_ = "";
      subBiz_ = "";
      globalAttr_ = "";
      h5ExtraAttr_ = "";
    }

    @Override
    @SuppressWarnings({"unused"})
    protected Object newInstance(
        UnusedPrivateParameter unused) {
      return new CommonPackage();
    }

    @Override
    public final UnknownFieldSet
    getUnknownFields() {
      return this.unknownFields;
    }
    /**
     * Parses a CommonPackage: seven nested messages, one repeated Experiment list and six scalar
     * fields. The field numbers run from 1 to 15 with 14 unused, so a field 14 on the wire falls
     * into the default branch and is kept among the unknown fields.
     */
    private CommonPackage(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      this();
      if (extensionRegistry == null) {
        throw new NullPointerException();
      }
      // Bit 0x1 records that experiment_ has been replaced by a fresh ArrayList during this parse.
      // It keeps the first element from being added to the immutable default list and tells the
      // finally block to wrap the list.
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
            // Tag 10 is field 1 as a nested message (1 << 3 | 2 = 10). As in every singular
            // message case below, a repeated occurrence is merged into the earlier value rather
            // than replacing it.
            case 10: {
              IdentityPackage.IdentityPackageBuilder subBuilder = null;
              if (identityPackage_ != null) {
                subBuilder = identityPackage_.toBuilder();
              }
              identityPackage_ = input.readMessage(IdentityPackage.parser(), extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(identityPackage_);
                identityPackage_ = subBuilder.buildPartial();
              }

              break;
            }
            // Tag 18 is field 2. It is parsed with AppPackage.parser(), which runs the AppPackage
            // stream constructor.
            case 18: {
              AppPackage.AppPackageBuilder subBuilder = null;
              if (appPackage_ != null) {
                subBuilder = appPackage_.toBuilder();
              }
              appPackage_ = input.readMessage(AppPackage.parser(), extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(appPackage_);
                appPackage_ = subBuilder.buildPartial();
              }

              break;
            }
            case 26: {
              DevicePackage.DevicePackageBuilder subBuilder = null;
              if (devicePackage_ != null) {
                subBuilder = devicePackage_.toBuilder();
              }
              devicePackage_ = input.readMessage(DevicePackage.parser(), extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(devicePackage_);
                devicePackage_ = subBuilder.buildPartial();
              }

              break;
            }
            case 34: {
              NetworkPackage.NetworkPackageBuilder subBuilder = null;
              if (networkPackage_ != null) {
                subBuilder = networkPackage_.toBuilder();
              }
              networkPackage_ = input.readMessage(NetworkPackage.parser(), extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(networkPackage_);
                networkPackage_ = subBuilder.buildPartial();
              }

              break;
            }
            case 42: {
              LocationPackage.LocationPackageBuilder subBuilder = null;
              if (locationPackage_ != null) {
                subBuilder = locationPackage_.toBuilder();
              }
              locationPackage_ = input.readMessage(LocationPackage.parser(), extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(locationPackage_);
                locationPackage_ = subBuilder.buildPartial();
              }

              break;
            }
            // Tag 50 is field 6, the repeated Experiment list. Each occurrence appends one
            // element, in wire order.
            case 50: {
              // The first element creates the ArrayList. The empty list set by this() cannot take
              // add.
              if (!((mutable_bitField0_ & 0x00000001) != 0)) {
                experiment_ = new java.util.ArrayList<Experiment>();
                mutable_bitField0_ |= 0x00000001;
              }
              experiment_.add(
                  input.readMessage(Experiment.parser(), extensionRegistry));
              break;
            }
            // Tag 58 is field 7, the time package, merged across repeats like the other nested
            // messages.
            case 58: {
              TimePackage.TimePackageBuilder subBuilder = null;
              if (timePackage_ != null) {
                subBuilder = timePackage_.toBuilder();
              }
              timePackage_ = input.readMessage(TimePackage.parser(), extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(timePackage_);
                timePackage_ = subBuilder.buildPartial();
              }

              break;
            }
            // Tag 66 is field 8, parsed with AdditionalSeqIdPackage's own parser.
            case 66: {
              AdditionalSeqIdPackage.AdditionalSeqIdPackageBuilder subBuilder = null;
              if (additionalSeqIdPackage_ != null) {
                subBuilder = additionalSeqIdPackage_.toBuilder();
              }
              additionalSeqIdPackage_ = input.readMessage(AdditionalSeqIdPackage.parser(), extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(additionalSeqIdPackage_);
                additionalSeqIdPackage_ = subBuilder.buildPartial();
              }

              break;
            }
            // Tags 74, 82 and 90 are fields 9, 10 and 11, each a length-delimited UTF-8 string.
            case 74: {
              String s = input.readStringRequireUtf8();

              styleType_ = s;
              break;
            }
            case 82: {
              String s = input.readStringRequireUtf8();

              serviceName_ = s;
              break;
            }
            case 90: {
              String s = input.readStringRequireUtf8();

              subBiz_ = s;
              break;
            }
            // Tag 96 is field 12 as a varint. readBool treats any nonzero varint as true.
            case 96: {

              needEncrypt_ = input.readBool();
              break;
            }
            case 106: {
              String s = input.readStringRequireUtf8();

              globalAttr_ = s;
              break;
            }
            // Tag 122 is field 15 with wire type 2 (15 << 3 | 2 = 122).
            case 122: {
              String s = input.readStringRequireUtf8();

              h5ExtraAttr_ = s;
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
        throw new InvalidProtocolBufferException(
            e).setUnfinishedMessage(this);
      } finally {
        // Wraps the list read-only before the message can be seen by callers, so neither
        // getExperimentList callers nor later merges can modify it. If no element was read, the
        // shared empty list stays.
        if (((mutable_bitField0_ & 0x00000001) != 0)) {
          experiment_ = java.util.Collections.unmodifiableList(experiment_);
        }
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }
    public static final Descriptors.Descriptor
        getDescriptor() {
      return ClientCommon.commonPackageDescriptor;
    }

    @Override
    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      return ClientCommon.commonPackageFieldAccessorTable
          .ensureFieldAccessorsInitialized(
              CommonPackage.class, CommonPackage.CommonPackageBuilder.class);
    }

    public static final int IDENTITY_PACKAGE_FIELD_NUMBER = 1;
    /**
     * Null means absent. The same rule applies to every singular message field of CommonPackage:
     * the getter substitutes the type's default instance, and the has method reports presence.
     */
    private IdentityPackage identityPackage_;
    /**
     * <code>.kuaishou.client.log.IdentityPackage identity_package = 1;</code>
     */
    public boolean hasIdentityPackage() {
      return identityPackage_ != null;
    }
    /**
     * <code>.kuaishou.client.log.IdentityPackage identity_package = 1;</code>
     */
    public IdentityPackage getIdentityPackage() {
      return identityPackage_ == null ? IdentityPackage.getDefaultInstance() : identityPackage_;
    }
    /**
     * <code>.kuaishou.client.log.IdentityPackage identity_package = 1;</code>
     */
    public IdentityPackageOrBuilder getIdentityPackageOrBuilder() {
      return getIdentityPackage();
    }

    public static final int APP_PACKAGE_FIELD_NUMBER = 2;
    private AppPackage appPackage_;
    /**
     * <code>.kuaishou.client.log.AppPackage app_package = 2;</code>
     */
    public boolean hasAppPackage() {
      return appPackage_ != null;
    }
    /**
     * <code>.kuaishou.client.log.AppPackage app_package = 2;</code>
     */
    public AppPackage getAppPackage() {
      // Returns AppPackage's default instance when the field is absent, so callers can read its
      // fields without a null check.
      return appPackage_ == null ? AppPackage.getDefaultInstance() : appPackage_;
    }
    /**
     * <code>.kuaishou.client.log.AppPackage app_package = 2;</code>
     */
    public AppPackageOrBuilder getAppPackageOrBuilder() {
      return getAppPackage();
    }

    public static final int DEVICE_PACKAGE_FIELD_NUMBER = 3;
    private DevicePackage devicePackage_;
    /**
     * <code>.kuaishou.client.log.DevicePackage device_package = 3;</code>
     */
    public boolean hasDevicePackage() {
      return devicePackage_ != null;
    }
    /**
     * <code>.kuaishou.client.log.DevicePackage device_package = 3;</code>
     */
    public DevicePackage getDevicePackage() {
      return devicePackage_ == null ? DevicePackage.getDefaultInstance() : devicePackage_;
    }
    /**
     * <code>.kuaishou.client.log.DevicePackage device_package = 3;</code>
     */
    public DevicePackageOrBuilder getDevicePackageOrBuilder() {
      return getDevicePackage();
    }

    public static final int NETWORK_PACKAGE_FIELD_NUMBER = 4;
    private NetworkPackage networkPackage_;
    /**
     * <code>.kuaishou.client.log.NetworkPackage network_package = 4;</code>
     */
    public boolean hasNetworkPackage() {
      return networkPackage_ != null;
    }
    /**
     * <code>.kuaishou.client.log.NetworkPackage network_package = 4;</code>
     */
    public NetworkPackage getNetworkPackage() {
      return networkPackage_ == null ? NetworkPackage.getDefaultInstance() : networkPackage_;
    }
    /**
     * <code>.kuaishou.client.log.NetworkPackage network_package = 4;</code>
     */
    public NetworkPackageOrBuilder getNetworkPackageOrBuilder() {
      return getNetworkPackage();
    }

    public static final int LOCATION_PACKAGE_FIELD_NUMBER = 5;
    private LocationPackage locationPackage_;
    /**
     * <code>.kuaishou.client.log.LocationPackage location_package = 5;</code>
     */
    public boolean hasLocationPackage() {
      return locationPackage_ != null;
    }
    /**
     * <code>.kuaishou.client.log.LocationPackage location_package = 5;</code>
     */
    public LocationPackage getLocationPackage() {
      return locationPackage_ == null ? LocationPackage.getDefaultInstance() : locationPackage_;
    }
    /**
     * <code>.kuaishou.client.log.LocationPackage location_package = 5;</code>
     */
    public LocationPackageOrBuilder getLocationPackageOrBuilder() {
      return getLocationPackage();
    }

    public static final int EXPERIMENT_FIELD_NUMBER = 6;
    /**
     * An immutable list once construction or buildPartial has finished. The getters hand it out
     * without copying.
     */
    private List<Experiment> experiment_;
    /**
     * <code>repeated .kuaishou.client.log.Experiment experiment = 6;</code>
     */
    public List<Experiment> getExperimentList() {
      return experiment_;
    }
    /**
     * <code>repeated .kuaishou.client.log.Experiment experiment = 6;</code>
     */
    public List<? extends ExperimentOrBuilder>
        getExperimentOrBuilderList() {
      return experiment_;
    }
    /**
     * <code>repeated .kuaishou.client.log.Experiment experiment = 6;</code>
     */
    public int getExperimentCount() {
      // Zero both for an absent field and for an explicitly empty list. proto3 repeated fields do
      // not record the difference.
      return experiment_.size();
    }
    /**
     * <code>repeated .kuaishou.client.log.Experiment experiment = 6;</code>
     */
    public Experiment getExperiment(int index) {
      // Throws IndexOutOfBoundsException for an index outside 0 to getExperimentCount() - 1.
      return experiment_.get(index);
    }
    /**
     * <code>repeated .kuaishou.client.log.Experiment experiment = 6;</code>
     */
    public ExperimentOrBuilder getExperimentOrBuilder(
        int index) {
      return experiment_.get(index);
    }

    public static final int TIME_PACKAGE_FIELD_NUMBER = 7;
    private TimePackage timePackage_;
    /**
     * <code>.kuaishou.client.log.TimePackage time_package = 7;</code>
     */
    public boolean hasTimePackage() {
      return timePackage_ != null;
    }
    /**
     * <code>.kuaishou.client.log.TimePackage time_package = 7;</code>
     */
    public TimePackage getTimePackage() {
      return timePackage_ == null ? TimePackage.getDefaultInstance() : timePackage_;
    }
    /**
     * <code>.kuaishou.client.log.TimePackage time_package = 7;</code>
     */
    public TimePackageOrBuilder getTimePackageOrBuilder() {
      return getTimePackage();
    }

    public static final int ADDITIONAL_SEQ_ID_PACKAGE_FIELD_NUMBER = 8;
    private AdditionalSeqIdPackage additionalSeqIdPackage_;
    /**
     * <code>.kuaishou.client.log.AdditionalSeqIdPackage additional_seq_id_package = 8;</code>
     */
    public boolean hasAdditionalSeqIdPackage() {
      return additionalSeqIdPackage_ != null;
    }
    /**
     * <code>.kuaishou.client.log.AdditionalSeqIdPackage additional_seq_id_package = 8;</code>
     */
    public AdditionalSeqIdPackage getAdditionalSeqIdPackage() {
      return additionalSeqIdPackage_ == null ? AdditionalSeqIdPackage.getDefaultInstance() : additionalSeqIdPackage_;
    }
    /**
     * <code>.kuaishou.client.log.AdditionalSeqIdPackage additional_seq_id_package = 8;</code>
     */
    public AdditionalSeqIdPackageOrBuilder getAdditionalSeqIdPackageOrBuilder() {
      return getAdditionalSeqIdPackage();
    }

    public static final int STYLE_TYPE_FIELD_NUMBER = 9;
    private volatile Object styleType_;
    /**
     * <code>string style_type = 9;</code>
     */
    public String getStyleType() {
      Object ref = styleType_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs =
            (ByteString) ref;
        String s = bs.toStringUtf8();
        styleType_ = s;
        return s;
      }
    }
    /**
     * <code>string style_type = 9;</code>
     */
    public ByteString
        getStyleTypeBytes() {
      Object ref = styleType_;
      if (ref instanceof String) {
        ByteString b =
            ByteString.copyFromUtf8(
                (String) ref);
        styleType_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int SERVICE_NAME_FIELD_NUMBER = 10;
    private volatile Object serviceName_;
    /**
     * <code>string service_name = 10;</code>
     */
    public String getServiceName() {
      Object ref = serviceName_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs =
            (ByteString) ref;
        String s = bs.toStringUtf8();
        serviceName_ = s;
        return s;
      }
    }
    /**
     * <code>string service_name = 10;</code>
     */
    public ByteString
        getServiceNameBytes() {
      Object ref = serviceName_;
      if (ref instanceof String) {
        ByteString b =
            ByteString.copyFromUtf8(
                (String) ref);
        serviceName_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int SUB_BIZ_FIELD_NUMBER = 11;
    private volatile Object subBiz_;
    /**
     * <code>string sub_biz = 11;</code>
     */
    public String getSubBiz() {
      Object ref = subBiz_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs =
            (ByteString) ref;
        String s = bs.toStringUtf8();
        subBiz_ = s;
        return s;
      }
    }
    /**
     * <code>string sub_biz = 11;</code>
     */
    public ByteString
        getSubBizBytes() {
      Object ref = subBiz_;
      if (ref instanceof String) {
        ByteString b =
            ByteString.copyFromUtf8(
                (String) ref);
        subBiz_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int NEED_ENCRYPT_FIELD_NUMBER = 12;
    /**
     * Field 12, false by default. Only true is written to the wire.
     */
    private boolean needEncrypt_;
    /**
     * <code>bool need_encrypt = 12;</code>
     */
    public boolean getNeedEncrypt() {
      return needEncrypt_;
    }

    public static final int GLOBAL_ATTR_FIELD_NUMBER = 13;
    private volatile Object globalAttr_;
    /**
     * <code>string global_attr = 13;</code>
     */
    public String getGlobalAttr() {
      Object ref = globalAttr_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs =
            (ByteString) ref;
        String s = bs.toStringUtf8();
        globalAttr_ = s;
        return s;
      }
    }
    /**
     * <code>string global_attr = 13;</code>
     */
    public ByteString
        getGlobalAttrBytes() {
      Object ref = globalAttr_;
      if (ref instanceof String) {
        ByteString b =
            ByteString.copyFromUtf8(
                (String) ref);
        globalAttr_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int H5_EXTRA_ATTR_FIELD_NUMBER = 15;
    /**
     * Field number 15. The numbering skips 14, so this constant and the literal 15 in writeTo and
     * getSerializedSize must stay the same.
     */
    private volatile Object h5ExtraAttr_;
    /**
     * <code>string h5_extra_attr = 15;</code>
     */
    public String getH5ExtraAttr() {
      Object ref = h5ExtraAttr_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs =
            (ByteString) ref;
        String s = bs.toStringUtf8();
        h5ExtraAttr_ = s;
        return s;
      }
    }
    /**
     * <code>string h5_extra_attr = 15;</code>
     */
    public ByteString
        getH5ExtraAttrBytes() {
      Object ref = h5ExtraAttr_;
      if (ref instanceof String) {
        ByteString b =
            ByteString.copyFromUtf8(
                (String) ref);
        h5ExtraAttr_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    /**
     * No field of CommonPackage is required and nested messages are not checked, so the memo
     * always ends at 1.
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
     * Same default-skipping rule as AppPackage.writeTo. Experiment elements are written with one
     * tag each, in list order, and each nested message is written whenever present, even if empty.
     */
    @Override
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      if (identityPackage_ != null) {
        output.writeMessage(1, getIdentityPackage());
      }
      if (appPackage_ != null) {
        output.writeMessage(2, getAppPackage());
      }
      if (devicePackage_ != null) {
        output.writeMessage(3, getDevicePackage());
      }
      if (networkPackage_ != null) {
        output.writeMessage(4, getNetworkPackage());
      }
      if (locationPackage_ != null) {
        output.writeMessage(5, getLocationPackage());
      }
      for (int i = 0; i < experiment_.size(); i++) {
        output.writeMessage(6, experiment_.get(i));
      }
      if (timePackage_ != null) {
        output.writeMessage(7, getTimePackage());
      }
      if (additionalSeqIdPackage_ != null) {
        output.writeMessage(8, getAdditionalSeqIdPackage());
      }
      if (!getStyleTypeBytes().isEmpty()) {
        GeneratedMessageV3.writeString(output, 9, styleType_);
      }
      if (!getServiceNameBytes().isEmpty()) {
        GeneratedMessageV3.writeString(output, 10, serviceName_);
      }
      if (!getSubBizBytes().isEmpty()) {
        GeneratedMessageV3.writeString(output, 11, subBiz_);
      }
      // false is the default and is skipped. true costs 2 bytes: one tag byte and one varint byte.
      if (needEncrypt_ != false) {
        output.writeBool(12, needEncrypt_);
      }
      if (!getGlobalAttrBytes().isEmpty()) {
        GeneratedMessageV3.writeString(output, 13, globalAttr_);
      }
      if (!getH5ExtraAttrBytes().isEmpty()) {
        GeneratedMessageV3.writeString(output, 15, h5ExtraAttr_);
      }
      unknownFields.writeTo(output);
    }

    /**
     * Cached in memoizedSize like AppPackage's size. The size of each nested message is computed,
     * and cached, by that message.
     */
    @Override
    public int getSerializedSize() {
      int size = memoizedSize;
      if (size != -1) return size;

      size = 0;
      if (identityPackage_ != null) {
        size += CodedOutputStream
          .computeMessageSize(1, getIdentityPackage());
      }
      if (appPackage_ != null) {
        size += CodedOutputStream
          .computeMessageSize(2, getAppPackage());
      }
      if (devicePackage_ != null) {
        size += CodedOutputStream
          .computeMessageSize(3, getDevicePackage());
      }
      if (networkPackage_ != null) {
        size += CodedOutputStream
          .computeMessageSize(4, getNetworkPackage());
      }
      if (locationPackage_ != null) {
        size += CodedOutputStream
          .computeMessageSize(5, getLocationPackage());
      }
      // Each element costs its own tag and length prefix. Example: two elements of 5 bytes each
      // add (1 + 1 + 5) × 2 = 14 bytes.
      for (int i = 0; i < experiment_.size(); i++) {
        size += CodedOutputStream
          .computeMessageSize(6, experiment_.get(i));
      }
      if (timePackage_ != null) {
        size += CodedOutputStream
          .computeMessageSize(7, getTimePackage());
      }
      if (additionalSeqIdPackage_ != null) {
        size += CodedOutputStream
          .computeMessageSize(8, getAdditionalSeqIdPackage());
      }
      if (!getStyleTypeBytes().isEmpty()) {
        size += GeneratedMessageV3.computeStringSize(9, styleType_);
      }
      if (!getServiceNameBytes().isEmpty()) {
        size += GeneratedMessageV3.computeStringSize(10, serviceName_);
      }
      if (!getSubBizBytes().isEmpty()) {
        size += GeneratedMessageV3.computeStringSize(11, subBiz_);
      }
      if (needEncrypt_ != false) {
        size += CodedOutputStream
          .computeBoolSize(12, needEncrypt_);
      }
      if (!getGlobalAttrBytes().isEmpty()) {
        size += GeneratedMessageV3.computeStringSize(13, globalAttr_);
      }
      if (!getH5ExtraAttrBytes().isEmpty()) {
        size += GeneratedMessageV3.computeStringSize(15, h5ExtraAttr_);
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
      if (!(obj instanceof CommonPackage)) {
        return super.equals(obj);
      }
      CommonPackage other = (CommonPackage) obj;

      // Presence is compared first for each nested message, so an absent one and a present empty
      // one are unequal.
      if (hasIdentityPackage() != other.hasIdentityPackage()) return false;
      if (hasIdentityPackage()) {
        if (!getIdentityPackage()
            .equals(other.getIdentityPackage())) return false;
      }
      if (hasAppPackage() != other.hasAppPackage()) return false;
      if (hasAppPackage()) {
        if (!getAppPackage()
            .equals(other.getAppPackage())) return false;
      }
      if (hasDevicePackage() != other.hasDevicePackage()) return false;
      if (hasDevicePackage()) {
        if (!getDevicePackage()
            .equals(other.getDevicePackage())) return false;
      }
      if (hasNetworkPackage() != other.hasNetworkPackage()) return false;
      if (hasNetworkPackage()) {
        if (!getNetworkPackage()
            .equals(other.getNetworkPackage())) return false;
      }
      if (hasLocationPackage() != other.hasLocationPackage()) return false;
      if (hasLocationPackage()) {
        if (!getLocationPackage()
            .equals(other.getLocationPackage())) return false;
      }
      // Lists are compared element by element in order, so the same experiments in a different
      // order are unequal.
      if (!getExperimentList()
          .equals(other.getExperimentList())) return false;
      if (hasTimePackage() != other.hasTimePackage()) return false;
      if (hasTimePackage()) {
        if (!getTimePackage()
            .equals(other.getTimePackage())) return false;
      }
      if (hasAdditionalSeqIdPackage() != other.hasAdditionalSeqIdPackage()) return false;
      if (hasAdditionalSeqIdPackage()) {
        if (!getAdditionalSeqIdPackage()
            .equals(other.getAdditionalSeqIdPackage())) return false;
      }
      if (!getStyleType()
          .equals(other.getStyleType())) return false;
      if (!getServiceName()
          .equals(other.getServiceName())) return false;
      if (!getSubBiz()
          .equals(other.getSubBiz())) return false;
      if (getNeedEncrypt()
          != other.getNeedEncrypt()) return false;
      if (!getGlobalAttr()
          .equals(other.getGlobalAttr())) return false;
      if (!getH5ExtraAttr()
          .equals(other.getH5ExtraAttr())) return false;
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
      if (hasIdentityPackage()) {
        hash = (37 * hash) + IDENTITY_PACKAGE_FIELD_NUMBER;
        hash = (53 * hash) + getIdentityPackage().hashCode();
      }
      if (hasAppPackage()) {
        hash = (37 * hash) + APP_PACKAGE_FIELD_NUMBER;
        hash = (53 * hash) + getAppPackage().hashCode();
      }
      if (hasDevicePackage()) {
        hash = (37 * hash) + DEVICE_PACKAGE_FIELD_NUMBER;
        hash = (53 * hash) + getDevicePackage().hashCode();
      }
      if (hasNetworkPackage()) {
        hash = (37 * hash) + NETWORK_PACKAGE_FIELD_NUMBER;
        hash = (53 * hash) + getNetworkPackage().hashCode();
      }
      if (hasLocationPackage()) {
        hash = (37 * hash) + LOCATION_PACKAGE_FIELD_NUMBER;
        hash = (53 * hash) + getLocationPackage().hashCode();
      }
      // The list adds to the hash only when non-empty, so an empty list hashes the same as an
      // absent one, which matches equals.
      if (getExperimentCount() > 0) {
        hash = (37 * hash) + EXPERIMENT_FIELD_NUMBER;
        hash = (53 * hash) + getExperimentList().hashCode();
      }
      if (hasTimePackage()) {
        hash = (37 * hash) + TIME_PACKAGE_FIELD_NUMBER;
        hash = (53 * hash) + getTimePackage().hashCode();
      }
      if (hasAdditionalSeqIdPackage()) {
        hash = (37 * hash) + ADDITIONAL_SEQ_ID_PACKAGE_FIELD_NUMBER;
        hash = (53 * hash) + getAdditionalSeqIdPackage().hashCode();
      }
      hash = (37 * hash) + STYLE_TYPE_FIELD_NUMBER;
      hash = (53 * hash) + getStyleType().hashCode();
      hash = (37 * hash) + SERVICE_NAME_FIELD_NUMBER;
      hash = (53 * hash) + getServiceName().hashCode();
      hash = (37 * hash) + SUB_BIZ_FIELD_NUMBER;
      hash = (53 * hash) + getSubBiz().hashCode();
      hash = (37 * hash) + NEED_ENCRYPT_FIELD_NUMBER;
      hash = (53 * hash) + Internal.hashBoolean(
          getNeedEncrypt());
      hash = (37 * hash) + GLOBAL_ATTR_FIELD_NUMBER;
      hash = (53 * hash) + getGlobalAttr().hashCode();
      hash = (37 * hash) + H5_EXTRA_ATTR_FIELD_NUMBER;
      hash = (53 * hash) + getH5ExtraAttr().hashCode();
      hash = (29 * hash) + unknownFields.hashCode();
      memoizedHashCode = hash;
      return hash;
    }

    public static CommonPackage parseFrom(
        ByteBuffer data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static CommonPackage parseFrom(
        ByteBuffer data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static CommonPackage parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static CommonPackage parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static CommonPackage parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static CommonPackage parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static CommonPackage parseFrom(InputStream input)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }
    public static CommonPackage parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
    }
    public static CommonPackage parseDelimitedFrom(InputStream input)
        throws IOException {
      return GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input);
    }
    public static CommonPackage parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    public static CommonPackage parseFrom(
        CodedInputStream input)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }
    public static CommonPackage parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public CommonPackageBuilder newBuilderForType() { return newBuilder(); }
    public static CommonPackageBuilder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static CommonPackageBuilder newBuilder(CommonPackage prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }
    /**
     * The default instance gives an empty builder; any other message is copied in through
     * mergeFrom, including its Experiment list.
     */
    @Override
    public CommonPackageBuilder toBuilder() {
      return this == DEFAULT_INSTANCE
          ? new CommonPackageBuilder() : new CommonPackageBuilder().mergeFrom(this);
    }

    @Override
    protected CommonPackageBuilder newBuilderForType(
        BuilderParent parent) {
      CommonPackageBuilder builder = new CommonPackageBuilder(parent);
      return builder;
    }
    /**
     * Protobuf type {@code kuaishou.client.log.CommonPackage}
     */
    public static final class CommonPackageBuilder extends
        GeneratedMessageV3.Builder<CommonPackageBuilder> implements
        CommonPackageOrBuilder {
      @Override
      protected FieldAccessorTable
          internalGetFieldAccessorTable() {
        return ClientCommon.commonPackageFieldAccessorTable
            .ensureFieldAccessorsInitialized(
                CommonPackage.class, CommonPackage.CommonPackageBuilder.class);
      }

      // Construct using com.kuaishou.client.log.packages.ClientCommon.CommonPackage.newBuilder()
      private CommonPackageBuilder() {
        maybeForceBuilderInitialization();
      }

      private CommonPackageBuilder(
          GeneratedMessageV3.BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      /**
       * When the runtime's alwaysUseFieldBuilders flag is set, the Experiment field builder is
       * created at once. Otherwise the plain list is used until getExperimentFieldBuilder is first
       * called.
       */
      private void maybeForceBuilderInitialization() {
        if (CommonPackage.alwaysUseFieldBuilders) {
          getExperimentFieldBuilder();
        }
      }
      /**
       * Returns every field to its default. Each nested field builder is dropped rather than
       * cleared, so the next access starts from a null value.
       */
      @Override
      public CommonPackageBuilder clear() {
        super.clear();
        if (identityPackageBuilder_ == null) {
          identityPackage_ = null;
        } else {
          identityPackage_ = null;
          identityPackageBuilder_ = null;
        }
        if (appPackageBuilder_ == null) {
          appPackage_ = null;
        } else {
          appPackage_ = null;
          appPackageBuilder_ = null;
        }
        if (devicePackageBuilder_ == null) {
          devicePackage_ = null;
        } else {
          devicePackage_ = null;
          devicePackageBuilder_ = null;
        }
        if (networkPackageBuilder_ == null) {
          networkPackage_ = null;
        } else {
          networkPackage_ = null;
          networkPackageBuilder_ = null;
        }
        if (locationPackageBuilder_ == null) {
          locationPackage_ = null;
        } else {
          locationPackage_ = null;
          locationPackageBuilder_ = null;
        }
        // Without a field builder, the list goes back to the immutable empty list and bit 0x1 is
        // cleared, so the next mutation copies into a new ArrayList. With a field builder, the
        // field builder empties itself.
        if (experimentBuilder_ == null) {
          experiment_ = java.util.Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000001);
        } else {
          experimentBuilder_.clear();
        }
        if (timePackageBuilder_ == null) {
          timePackage_ = null;
        } else {
          timePackage_ = null;
          timePackageBuilder_ = null;
        }
        if (additionalSeqIdPackageBuilder_ == null) {
          additionalSeqIdPackage_ = null;
        } else {
          additionalSeqIdPackage_ = null;
          additionalSeqIdPackageBuilder_ = null;
        }
        styleType_ = "";

        serviceName_ = "";

        subBiz_ = "";

        needEncrypt_ = false;

        globalAttr_ = "";

        h5ExtraAttr_ = "";

        return this;
      }

      @Override
      public Descriptors.Descriptor
          getDescriptorForType() {
        return ClientCommon.commonPackageDescriptor;
      }

      @Override
      public CommonPackage getDefaultInstanceForType() {
        return CommonPackage.getDefaultInstance();
      }

      @Override
      public CommonPackage build() {
        CommonPackage result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      /**
       * Copies every field into a new message. A nested value comes from its field builder when
       * one exists and from the held message otherwise.
       */
      @Override
      public CommonPackage buildPartial() {
        CommonPackage result = new CommonPackage(this);
        if (identityPackageBuilder_ == null) {
          result.identityPackage_ = identityPackage_;
        } else {
          result.identityPackage_ = identityPackageBuilder_.build();
        }
        if (appPackageBuilder_ == null) {
          result.appPackage_ = appPackage_;
        } else {
          result.appPackage_ = appPackageBuilder_.build();
        }
        if (devicePackageBuilder_ == null) {
          result.devicePackage_ = devicePackage_;
        } else {
          result.devicePackage_ = devicePackageBuilder_.build();
        }
        if (networkPackageBuilder_ == null) {
          result.networkPackage_ = networkPackage_;
        } else {
          result.networkPackage_ = networkPackageBuilder_.build();
        }
        if (locationPackageBuilder_ == null) {
          result.locationPackage_ = locationPackage_;
        } else {
          result.locationPackage_ = locationPackageBuilder_.build();
        }
        if (experimentBuilder_ == null) {
          // If the builder owns a mutable ArrayList, it is wrapped read-only and the bit cleared
          // before the message receives it. A later add on this builder then copies the list
          // first, so the built message's list never changes afterwards.
          if (((bitField0_ & 0x00000001) != 0)) {
            experiment_ = java.util.Collections.unmodifiableList(experiment_);
            bitField0_ = (bitField0_ & ~0x00000001);
          }
          result.experiment_ = experiment_;
        } else {
          // With a field builder, the field builder produces the immutable list of built elements.
          result.experiment_ = experimentBuilder_.build();
        }
        if (timePackageBuilder_ == null) {
          result.timePackage_ = timePackage_;
        } else {
          result.timePackage_ = timePackageBuilder_.build();
        }
        if (additionalSeqIdPackageBuilder_ == null) {
          result.additionalSeqIdPackage_ = additionalSeqIdPackage_;
        } else {
          result.additionalSeqIdPackage_ = additionalSeqIdPackageBuilder_.build();
        }
        result.styleType_ = styleType_;
        result.serviceName_ = serviceName_;
        result.subBiz_ = subBiz_;
        result.needEncrypt_ = needEncrypt_;
        result.globalAttr_ = globalAttr_;
        result.h5ExtraAttr_ = h5ExtraAttr_;
        onBuilt();
        return result;
      }

      @Override
      public CommonPackageBuilder clone() {
        return (CommonPackageBuilder) super.clone();
      }
      @Override
      public CommonPackageBuilder setField(
          Descriptors.FieldDescriptor field,
          Object value) {
        return (CommonPackageBuilder) super.setField(field, value);
      }
      @Override
      public CommonPackageBuilder clearField(
          Descriptors.FieldDescriptor field) {
        return (CommonPackageBuilder) super.clearField(field);
      }
      @Override
      public CommonPackageBuilder clearOneof(
          Descriptors.OneofDescriptor oneof) {
        return (CommonPackageBuilder) super.clearOneof(oneof);
      }
      @Override
      public CommonPackageBuilder setRepeatedField(
          Descriptors.FieldDescriptor field,
          int index, Object value) {
        return (CommonPackageBuilder) super.setRepeatedField(field, index, value);
      }
      @Override
      public CommonPackageBuilder addRepeatedField(
          Descriptors.FieldDescriptor field,
          Object value) {
        return (CommonPackageBuilder) super.addRepeatedField(field, value);
      }
      @Override
      public CommonPackageBuilder mergeFrom(Message other) {
        if (other instanceof CommonPackage) {
          return mergeFrom((CommonPackage)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      /**
       * Same merge rule as AppPackage for the scalar and nested fields. The Experiment list is the
       * only field that appends: other's elements are added after the builder's own rather than
       * replacing them.
       */
      public CommonPackageBuilder mergeFrom(CommonPackage other) {
        if (other == CommonPackage.getDefaultInstance()) return this;
        if (other.hasIdentityPackage()) {
          mergeIdentityPackage(other.getIdentityPackage());
        }
        if (other.hasAppPackage()) {
          mergeAppPackage(other.getAppPackage());
        }
        if (other.hasDevicePackage()) {
          mergeDevicePackage(other.getDevicePackage());
        }
        if (other.hasNetworkPackage()) {
          mergeNetworkPackage(other.getNetworkPackage());
        }
        if (other.hasLocationPackage()) {
          mergeLocationPackage(other.getLocationPackage());
        }
        // List merge on the plain-list path, used when no field builder exists.
        if (experimentBuilder_ == null) {
          if (!other.experiment_.isEmpty()) {
            // If this list is empty, other's list is shared rather than copied. That list cannot
            // change, and clearing bit 0x1 makes any later add copy it first.
            if (experiment_.isEmpty()) {
              experiment_ = other.experiment_;
              bitField0_ = (bitField0_ & ~0x00000001);
            } else {
              // Otherwise a private ArrayList is ensured and other's elements are appended in
              // order. Example: [a] merged with [b, c] gives [a, b, c].
              ensureExperimentIsMutable();
              experiment_.addAll(other.experiment_);
            }
            onChanged();
          }
        } else {
          if (!other.experiment_.isEmpty()) {
            // An empty field builder is disposed and replaced with other's list, under the same
            // sharing rule. A new field builder is created only if alwaysUseFieldBuilders requires
            // one.
            if (experimentBuilder_.isEmpty()) {
              experimentBuilder_.dispose();
              experimentBuilder_ = null;
              experiment_ = other.experiment_;
              bitField0_ = (bitField0_ & ~0x00000001);
              experimentBuilder_ =
                CommonPackage.alwaysUseFieldBuilders ?
                   getExperimentFieldBuilder() : null;
            } else {
              // A non-empty field builder receives other's elements appended at its end.
              experimentBuilder_.addAllMessages(other.experiment_);
            }
          }
        }
        if (other.hasTimePackage()) {
          mergeTimePackage(other.getTimePackage());
        }
        if (other.hasAdditionalSeqIdPackage()) {
          mergeAdditionalSeqIdPackage(other.getAdditionalSeqIdPackage());
        }
        if (!other.getStyleType().isEmpty()) {
          styleType_ = other.styleType_;
          onChanged();
        }
        if (!other.getServiceName().isEmpty()) {
          serviceName_ = other.serviceName_;
          onChanged();
        }
        if (!other.getSubBiz().isEmpty()) {
          subBiz_ = other.subBiz_;
          onChanged();
        }
        // Only true is copied, so merging a message whose flag is false never turns a true flag
        // off.
        if (other.getNeedEncrypt() != false) {
          setNeedEncrypt(other.getNeedEncrypt());
        }
        if (!other.getGlobalAttr().isEmpty()) {
          globalAttr_ = other.globalAttr_;
          onChanged();
        }
        if (!other.getH5ExtraAttr().isEmpty()) {
          h5ExtraAttr_ = other.h5ExtraAttr_;
          onChanged();
        }
        mergeUnknownFields(other.unknownFields);
        onChanged();
        return this;
      }

      @Override
      public final boolean isInitialized() {
        return true;
      }

      /**
       * Merges whatever was parsed, even a partial message after an error, before rethrowing, in
       * the same way as AppPackageBuilder.
       */
      @Override
      public CommonPackageBuilder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        CommonPackage parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (CommonPackage) e.getUnfinishedMessage();
          throw e.unwrapIOException();
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      /**
       * Bit 0x1 set means experiment_ is a mutable ArrayList owned by this builder. Clear means
       * the list may be shared with a message or another builder and must be copied before it is
       * changed.
       */
      private int bitField0_;

      private IdentityPackage identityPackage_;
      private SingleFieldBuilderV3<
          IdentityPackage, IdentityPackage.IdentityPackageBuilder, IdentityPackageOrBuilder> identityPackageBuilder_;
      /**
       * <code>.kuaishou.client.log.IdentityPackage identity_package = 1;</code>
       */
      public CommonPackageBuilder mergeIdentityPackage(IdentityPackage value) {
        if (identityPackageBuilder_ == null) {
          if (identityPackage_ != null) {
            identityPackage_ =
              IdentityPackage.newBuilder(identityPackage_).mergeFrom(value).buildPartial();
          } else {
            identityPackage_ = value;
          }
          onChanged();
        } else {
          identityPackageBuilder_.mergeFrom(value);
        }

        return this;
      }

      private AppPackage appPackage_;
      private SingleFieldBuilderV3<
          AppPackage, AppPackage.AppPackageBuilder, AppPackageOrBuilder> appPackageBuilder_;
      /**
       * <code>.kuaishou.client.log.AppPackage app_package = 2;</code>
       */
      public CommonPackageBuilder mergeAppPackage(AppPackage value) {
        // Merging builds a new AppPackage through AppPackage.newBuilder, so the AppPackage stored
        // earlier is left unchanged.
        if (appPackageBuilder_ == null) {
          if (appPackage_ != null) {
            appPackage_ =
              AppPackage.newBuilder(appPackage_).mergeFrom(value).buildPartial();
          } else {
            appPackage_ = value;
          }
          onChanged();
        } else {
          appPackageBuilder_.mergeFrom(value);
        }

        return this;
      }

      private DevicePackage devicePackage_;
      private SingleFieldBuilderV3<
          DevicePackage, DevicePackage.DevicePackageBuilder, DevicePackageOrBuilder> devicePackageBuilder_;
      /**
       * <code>.kuaishou.client.log.DevicePackage device_package = 3;</code>
       */
      public CommonPackageBuilder mergeDevicePackage(DevicePackage value) {
        if (devicePackageBuilder_ == null) {
          if (devicePackage_ != null) {
            devicePackage_ =
              DevicePackage.newBuilder(devicePackage_).mergeFrom(value).buildPartial();
          } else {
            devicePackage_ = value;
          }
          onChanged();
        } else {
          devicePackageBuilder_.mergeFrom(value);
        }

        return this;
      }

      private NetworkPackage networkPackage_;
      private SingleFieldBuilderV3<
          NetworkPackage, NetworkPackage.NetworkPackageBuilder, NetworkPackageOrBuilder> networkPackageBuilder_;
      /**
       * <code>.kuaishou.client.log.NetworkPackage network_package = 4;</code>
       */
      public CommonPackageBuilder mergeNetworkPackage(NetworkPackage value) {
        if (networkPackageBuilder_ == null) {
          if (networkPackage_ != null) {
            networkPackage_ =
              NetworkPackage.newBuilder(networkPackage_).mergeFrom(value).buildPartial();
          } else {
            networkPackage_ = value;
          }
          onChanged();
        } else {
          networkPackageBuilder_.mergeFrom(value);
        }

        return this;
      }

      private LocationPackage locationPackage_;
      private SingleFieldBuilderV3<
          LocationPackage, LocationPackage.LocationPackageBuilder, LocationPackageOrBuilder> locationPackageBuilder_;
      /**
       * <code>.kuaishou.client.log.LocationPackage location_package = 5;</code>
       */
      public CommonPackageBuilder mergeLocationPackage(LocationPackage value) {
        if (locationPackageBuilder_ == null) {
          if (locationPackage_ != null) {
            locationPackage_ =
              LocationPackage.newBuilder(locationPackage_).mergeFrom(value).buildPartial();
          } else {
            locationPackage_ = value;
          }
          onChanged();
        } else {
          locationPackageBuilder_.mergeFrom(value);
        }

        return this;
      }

      /**
       * Starts as the shared empty list, with bit 0x1 clear.
       */
      private List<Experiment> experiment_ =
        java.util.Collections.emptyList();
      /**
       * Copy-on-write guard: the first time this builder changes the list, it copies the current
       * contents into a new ArrayList and sets bit 0x1, so later changes reuse that copy.
       */
      private void ensureExperimentIsMutable() {
        if (!((bitField0_ & 0x00000001) != 0)) {
          experiment_ = new java.util.ArrayList<Experiment>(experiment_);
          bitField0_ |= 0x00000001;
         }
      }

      private RepeatedFieldBuilderV3<
          Experiment, Experiment.ExperimentBuilder, ExperimentOrBuilder> experimentBuilder_;

      /**
       * Creates the repeated field builder on the first call. It receives the current list,
       * whether that list is already owned by this builder, the parent used for change
       * notification, and whether the builder is clean.
       */
      private RepeatedFieldBuilderV3<
          Experiment, Experiment.ExperimentBuilder, ExperimentOrBuilder>
          getExperimentFieldBuilder() {
        if (experimentBuilder_ == null) {
          experimentBuilder_ = new RepeatedFieldBuilderV3<
              Experiment, Experiment.ExperimentBuilder, ExperimentOrBuilder>(
                  experiment_,
                  ((bitField0_ & 0x00000001) != 0),
                  getParentForChildren(),
                  isClean());
          // The field builder now owns the elements. experiment_ is nulled so that no path goes on
          // reading the old list.
          experiment_ = null;
        }
        return experimentBuilder_;
      }

      private TimePackage timePackage_;
      private SingleFieldBuilderV3<
          TimePackage, TimePackage.TimePackageBuilder, TimePackageOrBuilder> timePackageBuilder_;
      /**
       * <code>.kuaishou.client.log.TimePackage time_package = 7;</code>
       */
      public CommonPackageBuilder mergeTimePackage(TimePackage value) {
        if (timePackageBuilder_ == null) {
          if (timePackage_ != null) {
            timePackage_ =
              TimePackage.newBuilder(timePackage_).mergeFrom(value).buildPartial();
          } else {
            timePackage_ = value;
          }
          onChanged();
        } else {
          timePackageBuilder_.mergeFrom(value);
        }

        return this;
      }

      private AdditionalSeqIdPackage additionalSeqIdPackage_;
      private SingleFieldBuilderV3<
          AdditionalSeqIdPackage, AdditionalSeqIdPackage.AdditionalSeqIdPackageBuilder, AdditionalSeqIdPackageOrBuilder> additionalSeqIdPackageBuilder_;
      /**
       * <code>.kuaishou.client.log.AdditionalSeqIdPackage additional_seq_id_package = 8;</code>
       */
      public CommonPackageBuilder mergeAdditionalSeqIdPackage(AdditionalSeqIdPackage value) {
        if (additionalSeqIdPackageBuilder_ == null) {
          if (additionalSeqIdPackage_ != null) {
            additionalSeqIdPackage_ =
              AdditionalSeqIdPackage.newBuilder(additionalSeqIdPackage_).mergeFrom(value).buildPartial();
          } else {
            additionalSeqIdPackage_ = value;
          }
          onChanged();
        } else {
          additionalSeqIdPackageBuilder_.mergeFrom(value);
        }

        return this;
      }

      private Object styleType_ = "";

      private Object serviceName_ = "";

      private Object subBiz_ = "";

      /**
       * Builder copy of field 12. setNeedEncrypt stores the value and notifies any parent builder.
       */
      private boolean needEncrypt_ ;
      /**
       * <code>bool need_encrypt = 12;</code>
       */
      public CommonPackageBuilder setNeedEncrypt(boolean value) {
        
        needEncrypt_ = value;
        onChanged();
        return this;
      }

      private Object globalAttr_ = "";

      private Object h5ExtraAttr_ = "";
      @Override
      public final CommonPackageBuilder setUnknownFields(
          final UnknownFieldSet unknownFields) {
        return super.setUnknownFields(unknownFields);
      }

      @Override
      public final CommonPackageBuilder mergeUnknownFields(
          final UnknownFieldSet unknownFields) {
        return super.mergeUnknownFields(unknownFields);
      }
    }

    /**
     * Shared empty CommonPackage, created once when the class loads. Every nested message field in
     * it is absent.
     */
    private static final CommonPackage DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new CommonPackage();
    }

    public static CommonPackage getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    /**
     * The parser's parsePartialFrom only runs CommonPackage's stream constructor. CommonPackage's
     * parseFrom methods all go through this instance.
     */
    private static final Parser<CommonPackage>
        PARSER = new AbstractParser<CommonPackage>() {
      @Override
      public CommonPackage parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new CommonPackage(input, extensionRegistry);
      }
    };

    public static Parser<CommonPackage> parser() {
      return PARSER;
    }

    @Override
    public Parser<CommonPackage> getParserForType() {
      return PARSER;
    }

    @Override
    public CommonPackage getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
    }

  }

  /**
   * Descriptor of AppPackage, set once in the static block below and returned by
   * AppPackage.getDescriptor.
   */
  private static final Descriptors.Descriptor
    appPackageDescriptor;
  private static final 
    GeneratedMessageV3.FieldAccessorTable
      appPackageFieldAccessorTable;
  private static final Descriptors.Descriptor
    additionalSeqIdPackageDescriptor;
  private static final 
    GeneratedMessageV3.FieldAccessorTable
      additionalSeqIdPackageFieldAccessorTable;
  private static final Descriptors.Descriptor
    commonPackageDescriptor;
  private static final 
    GeneratedMessageV3.FieldAccessorTable
      commonPackageFieldAccessorTable;

  /**
   * Entry point to the file descriptor. It is non-null only after the static block has run, which
   * happens when this class initializes.
   */
  public static Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  /**
   * Set once by the static block. Every message and enum descriptor in this class is reached
   * through it.
   */
  private static  Descriptors.FileDescriptor
      descriptor;
  static {
    // Serialized form of this file's descriptor, split into string pieces and joined with +. It is
    // read only by internalBuildGeneratedFileFrom, and the message, field and enum indexes used
    // elsewhere in this class follow its order, so it must change together with them.
    String[] descriptorData = {
      "\n+kuaishou/log/client_log/client_common." +
      "proto\022\023kuaishou.client.log\032)kuaishou/log" +
      "/client_log/client_base.proto\"\235\n\n\nAppPac" +
      "kage\0228\n\007product\030\001 \001(\0162\'.kuaishou.client" +
      ".log.AppPackage.Product\022:\n\010platform\030\002 \001(" +
      "\0162(.kuaishou.client.log.AppPackage.Platf" +
      "orm\022\020\n\010language\030\003 \001(\t\022\017\n\007channel\030\004 \001(\t\022" +
      "\024\n\014version_name\030\005 \001(\t\022\024\n\014version_code\030\006" +
      " \001(\005\022\024\n\014package_name\030\007 \001(\t\022\034\n\024hotfix_pa" +
      "tch_version\030\010 \001(\t\022=\n\nbuild_type\030\t \001(\0162)." +
      "kuaishou.client.log.AppPackage.BuildType" +
      "\022W\n\035performance_monitoring_status\030\n \001(\0132" +
      "0.kuaishou.client.log.PerformanceMonitor" +
      "ingStatus\022\021\n\tcontainer\030\013 \001(\t\022\016\n\006new_oc\030\014" +
      " \001(\t\0220\n\003abi\030\r \001(\0162#.kuaishou.client.log." +
      "AppPackage.Abi\"\375\003\n\007Product\022\014\n\010UNKNOWN1\020\000" +
      "\022\014\n\010KUAISHOU\020\001\022\033\n\027KUAISHOU_GAME_EXTENSIO" +
      "N\020\002\022\026\n\022KUAISHOU_LIVE_MATE\020\003\022\031\n\025KUAISHOU_" +
      "VIDEO_EDITOR\020\004\022\010\n\004KWAI\020\005\022\017\n\013KUAISHOU_H5\020" +
      "\006\022\r\n\tKWAI_LITE\020\007\022\013\n\007KWAI_GO\020\010\022\031\n\025KUAISHO" +
      "U_LIVE_MATE_WP\020\t\022\024\n\020WECHAT_SMALL_APP\020\014\022\n" +
      "\n\006NEBULA\020\r\022\031\n\025KWAI_GAME_LIVE_PLUGIN\020\016\022\025\n" +
      "\021ACFUN_GAME_CENTER\020\017\022\025\n\021GAME_DIANDIANXIA" +
      "O\020\020\022\n\n\006THANOS\020\021\022\n\n\006UVIDEO\020\022\022\r\n\tGAME_ZONE" +
      "\020\023\022\022\n\016KWAI_GO_BRAZIL\020\024\022\022\n\016KWAI_GO_COMICS" +
      "\020\025\022\023\n\017KUAISHOU_ANTMAN\020\026\022\r\n\tUVIDEO_V2\020\027\022\020" +
      "\n\014KWAI_BULLDOG\020\030\022\021\n\rLOLITA_GLOBAL\020\031\022\032\n\026K" +
      "UAISHOU_NEBULA_ANTMAN\020\032\022\n\n\006ZIKZAK\020\033\022\t\n\005" +
      "KS_TV\020\034\"\277\001\n\010Platform\022\014\n\010UNKNOWN2\020\000\022\021\n\rA" +
      "NDROID_PHONE\020\001\022\017\n\013ANDROID_PAD\020\002\022\n\n\006IPHON" +
      "E\020\003\022\010\n\004IPAD\020\004\022\016\n\nWINDOWS_PC\020\005\022\024\n\020ANDROID" +
      "_PHONE_H5\020\006\022\r\n\tIPHONE_H5\020\007\022\026\n\022OUTSIDE_AN" +
      "DROID_H5\020\010\022\022\n\016OUTSIDE_IOS_H5\020\t\022\n\n\006PC_WEB" +
      "\020\n\"<\n\tBuildType\022\014\n\010UNKNOWN3\020\000\022\t\n\005DEBUG\020\001" +
      "\022\t\n\005HUIDU\020\002\022\013\n\007RELEASE\020\003\")\n\003Abi\022\014\n\010UNKNO" +
      "WN4\020\000\022\t\n\005ARM32\020\001\022\t\n\005ARM64\020\002\"\344\001\n\026Additiona" +
      "lSeqIdPackage\022D\n\007channel\030\001 \001(\01623.kuaisho" +
      "u.client.log.AdditionalSeqIdPackage.Chan" +
      "nel\022\026\n\016channel_seq_id\030\002 \001(\004\022\023\n\013custom_ty" +
      "pe\030\003 \001(\t\022\025\n\rcustom_seq_id\030\004 \001(\004\"@\n\007Chann" +
      "el\022\014\n\010UNKNOWN1\020\000\022\014\n\010REALTIME\020\001\022\r\n\tHIGH_F" +
      "REQ\020\002\022\n\n\006NORMAL\020\003\"\377\004\n\rCommonPackage\022>\n\020id" +
      "entity_package\030\001 \001(\0132$.kuaishou.client.l" +
      "og.IdentityPackage\0224\n\013app_package\030\002 \001(\0132" +
      "\037.kuaishou.client.log.AppPackage\022:\n\016devi" +
      "ce_package\030\003 \001(\0132\".kuaishou.client.log.D" +
      "evicePackage\022<\n\017network_package\030\004 \001(\0132#." +
      "kuaishou.client.log.NetworkPackage\022>\n\020lo" +
      "cation_package\030\005 \001(\0132$.kuaishou.client.l" +
      "og.LocationPackage\0223\n\nexperiment\030\006 \003(\0132\037" +
      ".kuaishou.client.log.Experiment\0226\n\014time_" +
      "package\030\007 \001(\0132 .kuaishou.client.log.Time" +
      "Package\022N\n\031additional_seq_id_package\030\010 \001" +
      "(\0132+.kuaishou.client.log.AdditionalSeqId" +
      "Package\022\022\n\nstyle_type\030\t \001(\t\022\024\n\014service_n" +
      "ame\030\n \001(\t\022\017\n\007sub_biz\030\013 \001(\t\022\024\n\014need_encry" +
      "pt\030\014 \001(\010\022\023\n\013global_attr\030\r \001(\t\022\025\n\rh5_extr" +
      "a_attr\030\017 \001(\tJ\004\010\016\020\017B(\n com.kuaishou.clien" +
      "t.log.packages\242\002\003KSUb\006proto3"
    };
    // Builds the file descriptor from that data and resolves the types it refers to against
    // ClientBase's descriptor, which is passed in as a dependency. Calling
    // ClientBase.getDescriptor here initializes that class first.
    descriptor = Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new Descriptors.FileDescriptor[] {
          ClientBase.getDescriptor(),
        });
    // Message indexes 0, 1 and 2 follow the order in which the descriptor lists AppPackage,
    // AdditionalSeqIdPackage and CommonPackage.
    appPackageDescriptor =
      getDescriptor().getMessageTypes().get(0);
    // Accessor names in field-number order. ensureFieldAccessorsInitialized resolves them against
    // the message and builder classes the first time reflection uses the table.
    appPackageFieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        appPackageDescriptor,
        new String[] { "Product", "Platform", "Language", "Channel", "VersionName", "VersionCode", "PackageName", "HotfixPatchVersion", "BuildType", "PerformanceMonitoringStatus", "Container", "NewOc", "Abi", });
    additionalSeqIdPackageDescriptor =
      getDescriptor().getMessageTypes().get(1);
    additionalSeqIdPackageFieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        additionalSeqIdPackageDescriptor,
        new String[] { "Channel", "ChannelSeqId", "CustomType", "CustomSeqId", });
    commonPackageDescriptor =
      getDescriptor().getMessageTypes().get(2);
    // Fourteen names for CommonPackage's fourteen fields, in field-number order.
    commonPackageFieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        commonPackageDescriptor,
        new String[] { "IdentityPackage", "AppPackage", "DevicePackage", "NetworkPackage", "LocationPackage", "Experiment", "TimePackage", "AdditionalSeqIdPackage", "StyleType", "ServiceName", "SubBiz", "NeedEncrypt", "GlobalAttr", "H5ExtraAttr", });
    // Refers to ClientBase's descriptor once more after setup, so that class is initialized
    // together with this one.
    ClientBase.getDescriptor();
  }
}
