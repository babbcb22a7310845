/*
 * Maps the ten native camera property codes to Java constants, from PointOfInterest at 0 through
 * Zoom at 9, and converts codes back with swigToEnum.
 */
package com.kwai.FaceMagic.AE2;

public enum CameraProperty {
  kCameraProperty_PointOfInterest(0),
  kCameraProperty_Position,
  kCameraProperty_PositionX,
  kCameraProperty_PositionY,
  kCameraProperty_PositionZ,
  kCameraProperty_RotationX,
  kCameraProperty_RotationY,
  kCameraProperty_RotationZ,
  kCameraProperty_Orientation,
  kCameraProperty_Zoom;

  public final int swigValue() {
    return swigValue;
  }

  public static CameraProperty swigToEnum(int swigValue) {
    CameraProperty[] swigValues = CameraProperty.class.getEnumConstants();
    // Codes match positions, so 0 to 9 return straight from the array. For example, 9 gives Zoom
    // without running the loop below.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (CameraProperty swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    // Negative codes, and codes of 10 or more, reach here after the loop finds no match.
    throw new IllegalArgumentException("No enum " + CameraProperty.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private CameraProperty() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private CameraProperty(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private CameraProperty(CameraProperty swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
