/*
 * Maps the eleven native transform property codes to Java constants, from Anchor at 0 through
 * Orientation at 10. Each constant after the first takes the next number, and swigToEnum turns a
 * code back into its constant.
 */
package com.kwai.FaceMagic.AE2;

public enum AE2TransformProperty {
  kTransformProperty_Anchor(0),
  kTransformProperty_Position,
  kTransformProperty_PositionX,
  kTransformProperty_PositionY,
  kTransformProperty_PositionZ,
  kTransformProperty_Scale,
  kTransformProperty_RotationX,
  kTransformProperty_RotationY,
  kTransformProperty_RotationZ,
  kTransformProperty_Opacity,
  kTransformProperty_Orientation;

  public final int swigValue() {
    return swigValue;
  }

  public static AE2TransformProperty swigToEnum(int swigValue) {
    AE2TransformProperty[] swigValues = AE2TransformProperty.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (AE2TransformProperty swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + AE2TransformProperty.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private AE2TransformProperty() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private AE2TransformProperty(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private AE2TransformProperty(AE2TransformProperty swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  /**
   * The counter sits in a nested class because an enum constructor may not read a non-constant
   * static field of its own enum. SwigNext is initialised on first use, while the first constant
   * is being built, and each later constant then reads and advances it.
   */
  private static class SwigNext {
    private static int next = 0;
  }
}
