/*
 * Maps native tritone property codes to Java constants, starting with Highlights at 1, so MidTones
 * is 2, Shadow 3 and Blend 4. swigToEnum resolves a code back to its constant.
 */
package com.kwai.FaceMagic.AE2;

public enum AE2TritoneProperty {
  kTritoneProperty_Highlights(1),
  kTritoneProperty_MidTones,
  kTritoneProperty_Shadow,
  kTritoneProperty_Blend;

  public final int swigValue() {
    return swigValue;
  }

  public static AE2TritoneProperty swigToEnum(int swigValue) {
    AE2TritoneProperty[] swigValues = AE2TritoneProperty.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (AE2TritoneProperty swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    // Reached for 0, 5 or any other code outside 1 to 4. Every valid code is found only by the
    // loop, since each code sits one above its position.
    throw new IllegalArgumentException("No enum " + AE2TritoneProperty.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private AE2TritoneProperty() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private AE2TritoneProperty(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private AE2TritoneProperty(AE2TritoneProperty swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
