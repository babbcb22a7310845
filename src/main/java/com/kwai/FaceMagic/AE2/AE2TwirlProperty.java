/*
 * Maps native twirl property codes to Java constants: Angle is 1, Radius 2 and Center 3. swigValue
 * returns the code, and swigToEnum finds the constant for one.
 */
package com.kwai.FaceMagic.AE2;

public enum AE2TwirlProperty {
  kTwirlProperty_Angle(1),
  kTwirlProperty_Radius,
  kTwirlProperty_Center;

  public final int swigValue() {
    return swigValue;
  }

  public static AE2TwirlProperty swigToEnum(int swigValue) {
    AE2TwirlProperty[] swigValues = AE2TwirlProperty.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (AE2TwirlProperty swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + AE2TwirlProperty.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private AE2TwirlProperty() {
    // Used by Radius and Center. Each reads the counter, which the previous constant left one past
    // its own code, then advances it, so Radius gets 2.
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private AE2TwirlProperty(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private AE2TwirlProperty(AE2TwirlProperty swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
