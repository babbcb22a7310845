/*
 * Converts between the two hair color constants and the integers 0 and 1 used on the protobuf
 * wire. forNumber is the single decoding path, and the value map reuses it. Numbers other than 0
 * and 1 decode to null. UNRECOGNIZED exists only as a placeholder whose getNumber throws.
 */
package com.kwai.aiedit.pbs;

/**
 * Protobuf enum {@code AIEditHairColorMode}
 */
public enum AIEditHairColorMode
    implements com.google.protobuf.Internal.EnumLite {
  /**
   * <code>HairSegColor_Dark = 0;</code>
   */
  HairSegColor_Dark(0),
  /**
   * <code>HairSegColor_Light = 1;</code>
   */
  HairSegColor_Light(1),
  /**
   * Never produced by forNumber; forNumber(-1) returns null.
   */
  UNRECOGNIZED(-1),
  ;

  /**
   * <code>HairSegColor_Dark = 0;</code>
   */
  public static final int HairSegColor_Dark_VALUE = 0;
  /**
   * <code>HairSegColor_Light = 1;</code>
   */
  public static final int HairSegColor_Light_VALUE = 1;


  @java.lang.Override
  public final int getNumber() {
    // Guards the placeholder so -1 is never reported as a hair color number.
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
  public static AIEditHairColorMode valueOf(int value) {
    return forNumber(value);
  }

  /**
   * Example: forNumber(1) gives HairSegColor_Light, and forNumber(2) reaches the default and gives
   * null, so callers must check for null.
   */
  public static AIEditHairColorMode forNumber(int value) {
    switch (value) {
      case 0: return HairSegColor_Dark;
      case 1: return HairSegColor_Light;
      default: return null;
    }
  }

  public static com.google.protobuf.Internal.EnumLiteMap<AIEditHairColorMode>
      internalGetValueMap() {
    return internalValueMap;
  }
  /**
   * Feeds lookups by number through forNumber, so both paths agree on which numbers are known.
   */
  private static final com.google.protobuf.Internal.EnumLiteMap<
      AIEditHairColorMode> internalValueMap =
        new com.google.protobuf.Internal.EnumLiteMap<AIEditHairColorMode>() {
          @java.lang.Override
          public AIEditHairColorMode findValueByNumber(int number) {
            return AIEditHairColorMode.forNumber(number);
          }
        };

  private final int value;

  private AIEditHairColorMode(int value) {
    this.value = value;
  }

}
