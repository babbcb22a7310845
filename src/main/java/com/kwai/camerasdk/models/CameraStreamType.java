/*
 * Protobuf enum naming a camera stream: wire number 0 is the preview stream and 1 the record
 * stream. forNumber converts a wire number to a constant and returns null for any number outside
 * these two. UNRECOGNIZED has no number of its own, so getNumber and getValueDescriptor throw when
 * called on it. All descriptor lookups go to enum type 15 of ModelsProto, and the descriptor
 * conversions rely on declaration order matching that descriptor.
 */
package com.kwai.camerasdk.models;

import com.google.protobuf.Descriptors;
import com.google.protobuf.Internal;
import com.google.protobuf.ProtocolMessageEnum;

public enum CameraStreamType implements ProtocolMessageEnum {
  kCameraPreviewStream(0),
  kCameraRecordStream(1),
  UNRECOGNIZED(-1),
  ;

  public static final int kCameraPreviewStream_VALUE = 0;
  public static final int kCameraRecordStream_VALUE = 1;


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
  public static CameraStreamType valueOf(int value) {
    return forNumber(value);
  }

  /**
   * @param value The numeric wire value of the corresponding enum entry.
   * @return The enum associated with the given numeric wire value.
   */
  public static CameraStreamType forNumber(int value) {
    // For example, forNumber(0) gives kCameraPreviewStream, while forNumber(5) gives null rather
    // than UNRECOGNIZED.
    switch (value) {
      case 0:
        return kCameraPreviewStream;
      case 1:
        return kCameraRecordStream;
      default:
        return null;
    }
  }

  public static Internal.EnumLiteMap<CameraStreamType>
  internalGetValueMap() {
    return internalValueMap;
  }

  /**
   * Number-to-constant lookup handed to the protobuf runtime; it delegates to forNumber.
   */
  private static final Internal.EnumLiteMap<
          CameraStreamType> internalValueMap =
          new Internal.EnumLiteMap<CameraStreamType>() {
            @Override
            public CameraStreamType findValueByNumber(int number) {
              return CameraStreamType.forNumber(number);
            }
          };

  @Override
  public final Descriptors.EnumValueDescriptor
  getValueDescriptor() {
    if (this == UNRECOGNIZED) {
      throw new IllegalStateException(
          "Can't get the descriptor of an unrecognized enum value.");
    }
    // Uses ordinal() as the index into the descriptor's values, so kCameraPreviewStream and
    // kCameraRecordStream must keep the schema's order.
    return getDescriptor().getValues().get(ordinal());
  }

  @Override
  public final Descriptors.EnumDescriptor
  getDescriptorForType() {
    return getDescriptor();
  }

  public static final Descriptors.EnumDescriptor
  getDescriptor() {
    // 15 is this enum's position in ModelsProto's top-level enum list. Adding or moving an earlier
    // enum in that schema shifts it.
    return ModelsProto.getDescriptor().getEnumTypes().get(15);
  }

  /**
   * Kept once so valueOf(desc) does not allocate a new array through values() on each call.
   */
  private static final CameraStreamType[] VALUES = values();

  public static CameraStreamType valueOf(
          Descriptors.EnumValueDescriptor desc) {
    if (desc.getType() != getDescriptor()) {
      throw new IllegalArgumentException(
              "EnumValueDescriptor is not for this type.");
    }
    // A descriptor index of -1 becomes UNRECOGNIZED instead of being used to index VALUES, which
    // would throw.
    if (desc.getIndex() == -1) {
      return UNRECOGNIZED;
    }
    return VALUES[desc.getIndex()];
  }

  private final int value;

  private CameraStreamType(int value) {
    this.value = value;
  }
}
