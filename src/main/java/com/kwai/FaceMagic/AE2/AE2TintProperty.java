/*
 * Maps the native tint property codes to Java constants: Highlights is set to 1 and the later
 * constants count on from it, so Shadow is 2 and Blend is 3.
 */
package com.kwai.FaceMagic.AE2;

public enum AE2TintProperty {
  kTintProperty_Highlights(1),
  kTintProperty_Shadow,
  kTintProperty_Blend;

  public final int swigValue() {
    return swigValue;
  }

  public static AE2TintProperty swigToEnum(int swigValue) {
    AE2TintProperty[] swigValues = AE2TintProperty.class.getEnumConstants();
    // Codes here start at 1, so the index check misses. For 2, index 2 holds Blend with code 3,
    // and the loop below returns Shadow instead.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (AE2TintProperty swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + AE2TintProperty.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private AE2TintProperty() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private AE2TintProperty(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private AE2TintProperty(AE2TintProperty swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
