/*
 * Maps native track matte codes to Java constants numbered 0 through 4 in declaration order, with
 * NoTrackMatte fixed at 0. swigValue gives the code, and swigToEnum goes from a code back to its
 * constant.
 */
package com.kwai.FaceMagic.AE2;

public enum AE2TrackMatteType {
  kTrackMatteType_NoTrackMatte(0),
  kTrackMatteType_Alpha,
  kTrackMatteType_AlphaInverted,
  kTrackMatteType_Luma,
  kTrackMatteType_LumaInverted;

  public final int swigValue() {
    return swigValue;
  }

  public static AE2TrackMatteType swigToEnum(int swigValue) {
    AE2TrackMatteType[] swigValues = AE2TrackMatteType.class.getEnumConstants();
    // Codes equal positions here, so any code from 0 to 4 is found by index. Anything else fails
    // this check, misses in the loop and throws.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (AE2TrackMatteType swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + AE2TrackMatteType.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private AE2TrackMatteType() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private AE2TrackMatteType(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private AE2TrackMatteType(AE2TrackMatteType swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
