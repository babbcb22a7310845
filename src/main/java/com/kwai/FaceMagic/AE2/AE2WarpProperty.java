/*
 * Maps native warp property codes to Java constants: Style is 1, then Axis, Bend,
 * Horizontal_Distortion and Vertical_Distortion take 2 through 5. swigToEnum resolves a code to
 * its constant.
 */
package com.kwai.FaceMagic.AE2;

public enum AE2WarpProperty {
  kWarpProperty_Style(1),
  kWarpProperty_Axis,
  kWarpProperty_Bend,
  kWarpProperty_Horizontal_Distortion,
  kWarpProperty_Vertical_Distortion;

  public final int swigValue() {
    return swigValue;
  }

  public static AE2WarpProperty swigToEnum(int swigValue) {
    AE2WarpProperty[] swigValues = AE2WarpProperty.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (AE2WarpProperty swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    // Thrown for codes outside 1 to 5, for example 0, which no constant holds even though it is a
    // valid array index.
    throw new IllegalArgumentException("No enum " + AE2WarpProperty.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private AE2WarpProperty() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private AE2WarpProperty(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private AE2WarpProperty(AE2WarpProperty swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
