/*
 * Converts between the nail point type constants and the integers 0, 1 and 99 used on the protobuf
 * wire. The numbers are not contiguous, so decoding relies on an explicit switch in forNumber
 * rather than array position. The value map calls that same method. UNRECOGNIZED stands for any
 * number outside the switch and cannot report a number of its own.
 */
package com.kwai.aiedit.pbs;

/**
 * Protobuf enum {@code AIEditNailPointType}
 */
public enum AIEditNailPointType
    implements com.google.protobuf.Internal.EnumLite {
  /**
   * <code>NPT_Points2 = 0;</code>
   */
  NPT_Points2(0),
  /**
   * <code>NPT_Points7 = 1;</code>
   */
  NPT_Points7(1),
  /**
   * <code>NPT_Points0 = 99;</code>
   */
  NPT_Points0(99),
  /**
   * forNumber(-1) gives null, so this constant is not the result of decoding an unknown number.
   */
  UNRECOGNIZED(-1),
  ;

  /**
   * <code>NPT_Points2 = 0;</code>
   */
  public static final int NPT_Points2_VALUE = 0;
  /**
   * <code>NPT_Points7 = 1;</code>
   */
  public static final int NPT_Points7_VALUE = 1;
  /**
   * <code>NPT_Points0 = 99;</code>
   */
  public static final int NPT_Points0_VALUE = 99;


  @java.lang.Override
  public final int getNumber() {
    // Refusing here keeps -1 from being written where 0, 1 or 99 is expected.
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
  public static AIEditNailPointType valueOf(int value) {
    return forNumber(value);
  }

  /**
   * Example: forNumber(99) gives NPT_Points0, but forNumber(2) falls between the cases and gives
   * null.
   */
  public static AIEditNailPointType forNumber(int value) {
    switch (value) {
      case 0: return NPT_Points2;
      case 1: return NPT_Points7;
      case 99: return NPT_Points0;
      default: return null;
    }
  }

  public static com.google.protobuf.Internal.EnumLiteMap<AIEditNailPointType>
      internalGetValueMap() {
    return internalValueMap;
  }
  /**
   * Routes number lookups to forNumber, so a value added to the switch is picked up here as well.
   */
  private static final com.google.protobuf.Internal.EnumLiteMap<
      AIEditNailPointType> internalValueMap =
        new com.google.protobuf.Internal.EnumLiteMap<AIEditNailPointType>() {
          @java.lang.Override
          public AIEditNailPointType findValueByNumber(int number) {
            return AIEditNailPointType.forNumber(number);
          }
        };

  private final int value;

  private AIEditNailPointType(int value) {
    this.value = value;
  }

}
