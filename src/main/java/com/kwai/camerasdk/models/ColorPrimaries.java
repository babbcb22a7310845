package com.kwai.camerasdk.models;

import com.google.protobuf.Descriptors;
import com.google.protobuf.Internal;
import com.google.protobuf.ProtocolMessageEnum;

/**
 * Color primaries carried as a protobuf enum. UNRECOGNIZED stands for wire numbers with no
 * constant here.
 */
public enum ColorPrimaries
    implements ProtocolMessageEnum {
  /**
   * <code>kBt709 = 0;</code>
   */
  kBt709(0),
  /**
   * <code>kP3_D65 = 1;</code>
   */
  kP3_D65(1),
  UNRECOGNIZED(-1),
  ;

  /**
   * <code>kBt709 = 0;</code>
   */
  public static final int kBt709_VALUE = 0;
  /**
   * <code>kP3_D65 = 1;</code>
   */
  public static final int kP3_D65_VALUE = 1;
  private static final Internal.EnumLiteMap<
      ColorPrimaries> internalValueMap =
      new Internal.EnumLiteMap<ColorPrimaries>() {
        @Override
        public ColorPrimaries findValueByNumber(int number) {
          return lookupByNumber(number);
        }

        public ColorPrimaries lookupByNumber(int value) {
          return ColorPrimaries.forNumber(value);
        }
      };
  /**
   * Cached once because values() returns a new array on every call.
   */
  private static final ColorPrimaries[] VALUES = values();

  /**
   * @param value The numeric wire value of the corresponding enum entry.
   * @return The enum associated with the given numeric wire value.
   * @deprecated Use {@link #forNumber(int)} instead.
   */
  @Deprecated
  public static ColorPrimaries valueOf(int value) {
    return forNumber(value);
  }

  /**
   * @param value The numeric wire value of the corresponding enum entry.
   * @return The enum associated with the given numeric wire value.
   */
  public static ColorPrimaries forNumber(int value) {
    // Returns null for any number other than 0 or 1. Callers map null to UNRECOGNIZED themselves.
    switch (value) {
      case 0:
        return kBt709;
      case 1:
        return kP3_D65;
      default:
        return null;
    }
  }

  public static Internal.EnumLiteMap<ColorPrimaries>
  internalGetValueMap() {
    return internalValueMap;
  }

  public static ColorPrimaries valueOf(
      Descriptors.EnumValueDescriptor desc) {
    if (desc.getType() != getDescriptor()) {
      throw new IllegalArgumentException(
          "EnumValueDescriptor is not for this type.");
    }
    if (desc.getIndex() == -1) {
      return UNRECOGNIZED;
    }
    // The descriptor index is used as an array index, so constant order must match the
    // descriptor's value order.
    return VALUES[desc.getIndex()];
  }

  public static final Descriptors.EnumDescriptor
  getDescriptor() {
    // Index 3 is this enum's position among the top-level enums of ModelsProto's file.
    return ModelsProto.getDescriptor().getEnumTypes().get(3);
  }

  private final int value;

  ColorPrimaries(int value) {
    this.value = value;
  }

  /**
   * @return The numeric wire value of this enum value.
   */
  @Override
  public final int getNumber() {
    // UNRECOGNIZED has no wire number, so it cannot be written back.
    if (this == UNRECOGNIZED) {
      throw new IllegalArgumentException(
          "Can't get the number of an unknown enum value.");
    }
    return value;
  }

  @Override
  public final Descriptors.EnumValueDescriptor
  getValueDescriptor() {
    if (this == UNRECOGNIZED) {
      throw new IllegalStateException(
          "Can't get the descriptor of an unrecognized enum value.");
    }
    return getDescriptor().getValues().get(ordinal());
  }

  @Override
  public final Descriptors.EnumDescriptor
  getDescriptorForType() {
    return getDescriptor();
  }

}
