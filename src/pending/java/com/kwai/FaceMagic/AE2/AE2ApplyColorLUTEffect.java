/*
 * Java handle for the native ApplyColorLUT effect, offering only construction, release and a
 * downcast. castFrom passes the AE2Effect's pointer to AE2JNI and returns null for a zero result,
 * otherwise an owning wrapper. The AE2Effect superclass receives an upcast pointer, and delete()
 * frees this level before calling super.delete().
 */
package com.kwai.FaceMagic.AE2;

public class AE2ApplyColorLUTEffect extends AE2Effect {
  private transient boolean swigCMemOwnDerived;
  private transient long swigCPtr;
  
  protected AE2ApplyColorLUTEffect(long cPtr, boolean cMemoryOwn) {
    super(AE2JNI.AE2ApplyColorLUTEffect_SWIGSmartPtrUpcast(cPtr), true);
    swigCMemOwnDerived = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  protected static long getCPtr(AE2ApplyColorLUTEffect obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  protected void swigSetCMemOwn(boolean own) {
    swigCMemOwnDerived = own;
    super.swigSetCMemOwn(own);
  }
  
  protected void finalize() {
    delete();
  }
  
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwnDerived) {
        swigCMemOwnDerived = false;
        AE2JNI.delete_AE2ApplyColorLUTEffect(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }
  
  public AE2ApplyColorLUTEffect() {
    this(AE2JNI.new_AE2ApplyColorLUTEffect(), true);
  }
  
  public static AE2ApplyColorLUTEffect castFrom(AE2Effect from) {
    long cPtr = AE2JNI.AE2ApplyColorLUTEffect_castFrom(AE2Effect.getCPtr(from), from);
    return (cPtr == 0) ? null : new AE2ApplyColorLUTEffect(cPtr, true);
  }
}
