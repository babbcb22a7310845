/*
 * Maps native value type codes to Java constants. None gives a number, so the counter in SwigNext
 * hands out 0 to NoValue, 1 to ThreeD and so on up to 6 for Doc.
 */
package com.kwai.FaceMagic.AE2;

public enum AE2ValueType {
  kValueType_NoValue,
  kValueType_ThreeD,
  kValueType_TwoD,
  kValueType_OneD,
  kValueType_Color,
  kValueType_Shape,
  kValueType_Doc;

  public final int swigValue() {
    return swigValue;
  }

  public static AE2ValueType swigToEnum(int swigValue) {
    AE2ValueType[] swigValues = AE2ValueType.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (AE2ValueType swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + AE2ValueType.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private AE2ValueType() {
    // SwigNext.next starts at 0, and each constant takes it and then bumps it. Codes therefore
    // always match positions, and swigToEnum finds them by index.
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private AE2ValueType(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private AE2ValueType(AE2ValueType swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
