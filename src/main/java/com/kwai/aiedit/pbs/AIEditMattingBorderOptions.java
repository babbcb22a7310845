/*
 * Converts between the soft and hard matting border constants and the integers 0 and 1 used in
 * protobuf messages. Decoding by number always passes through forNumber, including lookups made
 * through the value map. Unknown numbers decode to null. The UNRECOGNIZED placeholder refuses to
 * give a number.
 */
package com.kwai.aiedit.pbs;

/**
 * Protobuf enum {@code AIEditMattingBorderOptions}
 */
public enum AIEditMattingBorderOptions
    implements com.google.protobuf.Internal.EnumLite {
  /**
   * <code>MattingBorder_Soft = 0;</code>
   */
  MattingBorder_Soft(0),
  /**
   * <code>MattingBorder_Hard = 1;</code>
   */
  MattingBorder_Hard(1),
  /**
   * Has no case in forNumber, so it is only ever reached by naming it directly.
   */
  UNRECOGNIZED(-1),
  ;

  /**
   * <code>MattingBorder_Soft = 0;</code>
   */
  public static final int MattingBorder_Soft_VALUE = 0;
  /**
   * <code>MattingBorder_Hard = 1;</code>
   */
  public static final int MattingBorder_Hard_VALUE = 1;


  @java.lang.Override
  public final int getNumber() {
    // Throws so the placeholder -1 cannot leak out as a border option number.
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
  public static AIEditMattingBorderOptions valueOf(int value) {
    return forNumber(value);
  }

  /**
   * Example: forNumber(0) gives MattingBorder_Soft, while forNumber(5) gives null rather than a
   * default border.
   */
  public static AIEditMattingBorderOptions forNumber(int value) {
    switch (value) {
      case 0: return MattingBorder_Soft;
      case 1: return MattingBorder_Hard;
      default: return null;
    }
  }

  public static com.google.protobuf.Internal.EnumLiteMap<AIEditMattingBorderOptions>
      internalGetValueMap() {
    return internalValueMap;
  }
  /**
   * Wraps forNumber so the protobuf runtime resolves numbers by the same switch as direct callers.
   */
  private static final com.google.protobuf.Internal.EnumLiteMap<
      AIEditMattingBorderOptions> internalValueMap =
        new com.google.protobuf.Internal.EnumLiteMap<AIEditMattingBorderOptions>() {
          @java.lang.Override
          public AIEditMattingBorderOptions findValueByNumber(int number) {
            return AIEditMattingBorderOptions.forNumber(number);
          }
        };

  private final int value;

  private AIEditMattingBorderOptions(int value) {
    this.value = value;
  }

}
