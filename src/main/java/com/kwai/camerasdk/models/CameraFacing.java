/*
 * Protobuf enum for which way a camera faces, with wire number 0 for back and 1 for front.
 * forNumber turns a wire number into a constant and returns null for any other number.
 * UNRECOGNIZED has no wire number, so getNumber and getValueDescriptor throw for it. Descriptor
 * lookups resolve to the first enum type of CameraCompatibilityProto.
 */
package com.kwai.camerasdk.models;

import com.google.protobuf.Descriptors;
import com.google.protobuf.Internal;
import com.google.protobuf.ProtocolMessageEnum;

public enum CameraFacing
  implements ProtocolMessageEnum {
  FACING_BACK(0),
  FACING_FRONT(1),
  UNRECOGNIZED(-1),
  ;

  public static final int FACING_BACK_VALUE = 0;
  public static final int FACING_FRONT_VALUE = 1;


  @Override
  public final int getNumber() {
    if (this == UNRECOGNIZED) {
      throw new IllegalArgumentException(
              "Can't get the number of an unknown enum value.");
    }
    return value;
  }

  /**
   * @param value The numeric wire value of the corresponding enum entry.
   * @return The enum associated with the given numeric wire value.
   * @deprecated Use {@link #forNumber(int)} instead.
   */
  @Deprecated
  public static CameraFacing valueOf(int value) {
    return forNumber(value);
  }

  /**
   * @param value The numeric wire value of the corresponding enum entry.
   * @return The enum associated with the given numeric wire value.
   */
  public static CameraFacing forNumber(int value) {
    // For example, forNumber(1) gives FACING_FRONT, while forNumber(2) or forNumber(-1) gives null
    // rather than UNRECOGNIZED.
    switch (value) {
      case 0:
        return FACING_BACK;
      case 1:
        return FACING_FRONT;
      default:
        return null;
    }
  }

  public static Internal.EnumLiteMap<CameraFacing>
  internalGetValueMap() {
    return internalValueMap;
  }

  /**
   * Number-to-constant lookup handed to the protobuf runtime; it delegates to forNumber.
   */
  private static final Internal.EnumLiteMap<
          CameraFacing> internalValueMap =
          new Internal.EnumLiteMap<CameraFacing>() {
            @Override
            public CameraFacing findValueByNumber(int number) {
              return CameraFacing.forNumber(number);
            }
          };

  @Override
  public final Descriptors.EnumValueDescriptor
  getValueDescriptor() {
    if (this == UNRECOGNIZED) {
      throw new IllegalStateException(
          "Can't get the descriptor of an unrecognized enum value.");
    }
    // ordinal() serves as the descriptor index only while FACING_BACK and FACING_FRONT are
    // declared in the same order as the schema's values.
    return getDescriptor().getValues().get(ordinal());
  }

  @Override
  public final Descriptors.EnumDescriptor
  getDescriptorForType() {
    return getDescriptor();
  }

  public static final Descriptors.EnumDescriptor
  getDescriptor() {
    // Index 0 is this enum's position among the top-level enums of CameraCompatibilityProto, so
    // reordering enums in that schema changes what this returns.
    return CameraCompatibilityProto.getDescriptor().getEnumTypes().get(0);
  }

  /**
   * Cached because values() allocates a new array on every call.
   */
  private static final CameraFacing[] VALUES = values();

  public static CameraFacing valueOf(
          Descriptors.EnumValueDescriptor desc) {
    if (desc.getType() != getDescriptor()) {
      throw new IllegalArgumentException(
              "EnumValueDescriptor is not for this type.");
    }
    // An index of -1 is mapped to UNRECOGNIZED before indexing VALUES, which would otherwise
    // throw.
    if (desc.getIndex() == -1) {
      return UNRECOGNIZED;
    }
    return VALUES[desc.getIndex()];
  }

  private final int value;

  private CameraFacing(int value) {
    this.value = value;
  }
}
