/*
 * Maps native wave warp property codes to Java constants: Type is 1, the next four count on to 5,
 * and Phase is set to 7, leaving 6 unassigned.
 */
package com.kwai.FaceMagic.AE2;

public enum AE2WaveWarpProperty {
  kWaveWarpProperty_Type(1),
  kWaveWarpProperty_Height,
  kWaveWarpProperty_Width,
  kWaveWarpProperty_Direction,
  kWaveWarpProperty_Speed,
  kWaveWarpProperty_Phase(7);

  public final int swigValue() {
    return swigValue;
  }

  public static AE2WaveWarpProperty swigToEnum(int swigValue) {
    AE2WaveWarpProperty[] swigValues = AE2WaveWarpProperty.class.getEnumConstants();
    // With the gap, swigToEnum(7) cannot use the index, since only six constants exist, so the
    // loop finds Phase. swigToEnum(6) matches nothing and throws.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (AE2WaveWarpProperty swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + AE2WaveWarpProperty.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private AE2WaveWarpProperty() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private AE2WaveWarpProperty(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private AE2WaveWarpProperty(AE2WaveWarpProperty swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
