/*
 * Maps native VNI shader property codes to Java constants: EffectIndex is fixed at 1, and
 * ShaderType, EffectValue, VertexShader, FragmentShader and NoisePath follow as 2 through 6.
 * swigToEnum turns a code back into its constant.
 */
package com.kwai.FaceMagic.AE2;

public enum AE2VNIShaderProperty {
  kVNIShaderProperty_EffectIndex(1),
  kVNIShaderProperty_ShaderType,
  kVNIShaderProperty_EffectValue,
  kVNIShaderProperty_VertexShader,
  kVNIShaderProperty_FragmentShader,
  kVNIShaderProperty_NoisePath;

  public final int swigValue() {
    return swigValue;
  }

  public static AE2VNIShaderProperty swigToEnum(int swigValue) {
    AE2VNIShaderProperty[] swigValues = AE2VNIShaderProperty.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (AE2VNIShaderProperty swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    // An unmatched code throws. Code 0 does, since no constant holds it, while codes 1 to 6 all
    // reach the loop because each sits one past its index.
    throw new IllegalArgumentException("No enum " + AE2VNIShaderProperty.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private AE2VNIShaderProperty() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private AE2VNIShaderProperty(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private AE2VNIShaderProperty(AE2VNIShaderProperty swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
