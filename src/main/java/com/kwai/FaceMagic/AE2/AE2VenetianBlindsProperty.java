/*
 * Maps native venetian blinds property codes to Java constants: TransitionCompletion is 1, then
 * Direction 2, BlindWidth 3 and Feather 4. swigToEnum converts a code back to its constant.
 */
package com.kwai.FaceMagic.AE2;

public enum AE2VenetianBlindsProperty {
  kVenetianBlindsProperty_TransitionCompletion(1),
  kVenetianBlindsProperty_Direction,
  kVenetianBlindsProperty_BlindWidth,
  kVenetianBlindsProperty_Feather;

  public final int swigValue() {
    return swigValue;
  }

  public static AE2VenetianBlindsProperty swigToEnum(int swigValue) {
    AE2VenetianBlindsProperty[] swigValues = AE2VenetianBlindsProperty.class.getEnumConstants();
    // For this enum the index test never matches, so the loop does the lookup.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (AE2VenetianBlindsProperty swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + AE2VenetianBlindsProperty.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private AE2VenetianBlindsProperty() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private AE2VenetianBlindsProperty(int swigValue) {
    this.swigValue = swigValue;
    // Moving the counter to one past the given code makes the next no-argument constant,
    // Direction, get 2 rather than restart at 0.
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private AE2VenetianBlindsProperty(AE2VenetianBlindsProperty swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
