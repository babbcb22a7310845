/*
 * Converts between the proto version constants and the integers 0 and 1. Two more names, Minor and
 * Revison, also carry 0 but are declared as aliases of AIEditProtoVersion_Zero rather than as
 * separate constants. As a result, decoding 0 always yields AIEditProtoVersion_Zero and never an
 * alias. forNumber is the single decoding path and the value map reuses it. UNRECOGNIZED's
 * getNumber throws.
 */
package com.kwai.aiedit.pbs;

/**
 * Protobuf enum {@code AIEditProtoVersion}
 */
public enum AIEditProtoVersion
    implements com.google.protobuf.Internal.EnumLite {
  /**
   * <code>AIEditProtoVersion_Zero = 0;</code>
   */
  AIEditProtoVersion_Zero(0),
  /**
   * <code>AIEditProtoVersion_Major = 1;</code>
   */
  AIEditProtoVersion_Major(1),
  /**
   * Unknown numbers decode to null, so this placeholder is not what forNumber returns.
   */
  UNRECOGNIZED(-1),
  ;

  /**
   * <code>AIEditProtoVersion_Zero = 0;</code>
   */
  public static final int AIEditProtoVersion_Zero_VALUE = 0;
  /**
   * <code>AIEditProtoVersion_Major = 1;</code>
   */
  public static final int AIEditProtoVersion_Major_VALUE = 1;
  /**
   * <code>AIEditProtoVersion_Minor = 0;</code>
   */
  public static final int AIEditProtoVersion_Minor_VALUE = 0;
  /**
   * <code>AIEditProtoVersion_Revison = 0;</code>
   */
  public static final int AIEditProtoVersion_Revison_VALUE = 0;

  /**
   * An alias refers to the same object, so AIEditProtoVersion_Minor == AIEditProtoVersion_Zero
   * holds and getNumber on it returns 0.
   */
  public static final AIEditProtoVersion AIEditProtoVersion_Minor = AIEditProtoVersion_Zero;
  /**
   * Reads AIEditProtoVersion_Minor, so that field must stay declared above this one for the static
   * initializer to compile.
   */
  public static final AIEditProtoVersion AIEditProtoVersion_Revison = AIEditProtoVersion_Minor;

  @java.lang.Override
  public final int getNumber() {
    // Throws so the placeholder -1 cannot be reported as a version number.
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
  public static AIEditProtoVersion valueOf(int value) {
    return forNumber(value);
  }

  /**
   * Example: forNumber(1) gives AIEditProtoVersion_Major, and forNumber(0) gives
   * AIEditProtoVersion_Zero even when the caller means Minor or Revison.
   */
  public static AIEditProtoVersion forNumber(int value) {
    switch (value) {
      case 0: return AIEditProtoVersion_Zero;
      case 1: return AIEditProtoVersion_Major;
      default: return null;
    }
  }

  public static com.google.protobuf.Internal.EnumLiteMap<AIEditProtoVersion>
      internalGetValueMap() {
    return internalValueMap;
  }
  /**
   * Shares forNumber's switch, so the runtime resolves the alias number 0 to the same constant.
   */
  private static final com.google.protobuf.Internal.EnumLiteMap<
      AIEditProtoVersion> internalValueMap =
        new com.google.protobuf.Internal.EnumLiteMap<AIEditProtoVersion>() {
          @java.lang.Override
          public AIEditProtoVersion findValueByNumber(int number) {
            return AIEditProtoVersion.forNumber(number);
          }
        };

  private final int value;

  private AIEditProtoVersion(int value) {
    this.value = value;
  }

}
