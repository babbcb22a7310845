/*
 * Maps one native property identifier to a Java enum. The single constant carries the integer 1,
 * which swigValue() passes to native calls and swigToEnum() turns back into the constant.
 */
package com.kwai.FaceMagic.AE2;

public enum AE2ApplyColorLUTProperty {
  kApplyColorLUTProperty_fileName(1);
  
  public final int swigValue() {
    return swigValue;
  }
  
  public static AE2ApplyColorLUTProperty swigToEnum(int swigValue) {
    AE2ApplyColorLUTProperty[] swigValues = AE2ApplyColorLUTProperty.class.getEnumConstants();
    // The fast path works only when a value equals its index. Here the sole constant sits at index
    // 0 with value 1, so swigToEnum(1) fails this test (1 < 1 is false) and is found by the loop.
    // swigToEnum(0) finds no match and reaches the throw.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue]; 
    for (AE2ApplyColorLUTProperty swigEnum : swigValues) {
      if (swigEnum.swigValue == swigValue)
        return swigEnum; 
    } 
    throw new IllegalArgumentException("No enum " + AE2ApplyColorLUTProperty.class + " with value " + swigValue);
  }
  
  @SuppressWarnings("unused")
  private AE2ApplyColorLUTProperty() {
    this.swigValue = SwigNext.next++;
  }
  
  @SuppressWarnings("unused")
  private AE2ApplyColorLUTProperty(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue + 1;
  }
  
  @SuppressWarnings("unused")
  private AE2ApplyColorLUTProperty(AE2ApplyColorLUTProperty swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue + 1;
  }
  
  private final int swigValue;
  
  private static class SwigNext {
    private static int next = 0;
  }
}
