/*
 * Converts between face segmentation mode constants and the integers 0, 3, 6 and 9 carried in
 * protobuf messages. Every decode goes through forNumber, which the value map also calls. Any
 * integer outside those four therefore yields null rather than a constant. UNRECOGNIZED carries -1
 * but has no number that getNumber will report.
 */
package com.kwai.aiedit.pbs;

/**
 * Protobuf enum {@code AIEditFaceSegMode}
 */
public enum AIEditFaceSegMode
    implements com.google.protobuf.Internal.EnumLite {
  /**
   * <code>FaceSegMode_None = 0;</code>
   */
  FaceSegMode_None(0),
  /**
   * <code>FaceSegMode_Fast = 3;</code>
   */
  FaceSegMode_Fast(3),
  /**
   * <code>FaceSegMode_Standard = 6;</code>
   */
  FaceSegMode_Standard(6),
  /**
   * <code>FaceSegMode_Robust = 9;</code>
   */
  FaceSegMode_Robust(9),
  /**
   * forNumber(-1) returns null, not this constant, because -1 has no case in the switch.
   */
  UNRECOGNIZED(-1),
  ;

  /**
   * <code>FaceSegMode_None = 0;</code>
   */
  public static final int FaceSegMode_None_VALUE = 0;
  /**
   * <code>FaceSegMode_Fast = 3;</code>
   */
  public static final int FaceSegMode_Fast_VALUE = 3;
  /**
   * <code>FaceSegMode_Standard = 6;</code>
   */
  public static final int FaceSegMode_Standard_VALUE = 6;
  /**
   * <code>FaceSegMode_Robust = 9;</code>
   */
  public static final int FaceSegMode_Robust_VALUE = 9;


  @java.lang.Override
  public final int getNumber() {
    // Throwing here keeps the placeholder -1 from being handed out as if it were a real mode
    // number.
    if (this == UNRECOGNIZED) {
      throw new java.lang.IllegalArgumentException(
          "Can't get the number of an unknown enum value.");
    }
    return value;
  }

  /**
   * @deprecated Use {@link #forNumber(int)} instead.
   */
  @java.lang.Deprecated
  public static AIEditFaceSegMode valueOf(int value) {
    return forNumber(value);
  }

  /**
   * Example: forNumber(6) gives FaceSegMode_Standard, while forNumber(4) falls into the gap
   * between 3 and 6 and gives null.
   */
  public static AIEditFaceSegMode forNumber(int value) {
    switch (value) {
      case 0: return FaceSegMode_None;
      case 3: return FaceSegMode_Fast;
      case 6: return FaceSegMode_Standard;
      case 9: return FaceSegMode_Robust;
      default: return null;
    }
  }

  public static com.google.protobuf.Internal.EnumLiteMap<AIEditFaceSegMode>
      internalGetValueMap() {
    return internalValueMap;
  }
  /**
   * Delegating to forNumber keeps the protobuf runtime's number lookups and direct calls on one
   * mapping, so a new case needs adding only in the switch.
   */
  private static final com.google.protobuf.Internal.EnumLiteMap<
      AIEditFaceSegMode> internalValueMap =
        new com.google.protobuf.Internal.EnumLiteMap<AIEditFaceSegMode>() {
          @java.lang.Override
          public AIEditFaceSegMode findValueByNumber(int number) {
            return AIEditFaceSegMode.forNumber(number);
          }
        };

  private final int value;

  private AIEditFaceSegMode(int value) {
    this.value = value;
  }

}
