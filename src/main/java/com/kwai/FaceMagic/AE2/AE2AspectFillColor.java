/*
 * Java enum for the native fill color setting. Its values 0, 1 and 2 go out through swigValue()
 * and come back through swigToEnum(), as AE2Asset does for its aspectFillColor field.
 */
package com.kwai.FaceMagic.AE2;

public enum AE2AspectFillColor {
  kAspectFillColorBlack(0),
  kAspectFillColorWhite(1),
  kAspectFillColorNone(2);
  
  public final int swigValue() {
    return swigValue;
  }
  
  public static AE2AspectFillColor swigToEnum(int swigValue) {
    AE2AspectFillColor[] swigValues = AE2AspectFillColor.class.getEnumConstants();
    // Each value here equals its ordinal, so swigToEnum(2) returns swigValues[2],
    // kAspectFillColorNone, without scanning.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue]; 
    for (AE2AspectFillColor swigEnum : swigValues) {
      if (swigEnum.swigValue == swigValue)
        return swigEnum; 
    } 
    throw new IllegalArgumentException("No enum " + AE2AspectFillColor.class + " with value " + swigValue);
  }
  
  @SuppressWarnings("unused")
  private AE2AspectFillColor() {
    this.swigValue = SwigNext.next++;
  }
  
  @SuppressWarnings("unused")
  private AE2AspectFillColor(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue + 1;
  }
  
  @SuppressWarnings("unused")
  private AE2AspectFillColor(AE2AspectFillColor swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue + 1;
  }
  
  private final int swigValue;
  
  /**
   * The counter lives in a nested class because an enum constructor may not read the enum's own
   * non-constant static fields. Each explicit value resets it to value + 1.
   */
  private static class SwigNext {
    private static int next = 0;
  }
}
