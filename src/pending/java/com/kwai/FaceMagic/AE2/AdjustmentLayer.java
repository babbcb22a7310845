/*
 * Java handle for a native adjustment layer that also registers with its NativeObject base through
 * an upcast pointer.
 */
package com.kwai.FaceMagic.AE2;

public class AdjustmentLayer extends NativeObject {
  protected AdjustmentLayer(long cPtr, boolean cMemoryOwn) {
    super(AE2JNI.AE2AVAdjustmentLayer_SWIGSmartPtrUpcast(cPtr), true);
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  @Override
  protected void finalize() {
    delete();
  }

  @Override
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        AE2JNI.delete_AE2AVAdjustmentLayer(swigCPtr);
      }
      swigCPtr = 0;
    }
    // Called even when swigCPtr is already 0, so the base class handles its own state on every
    // delete.
    super.delete();
  }

  public AdjustmentLayer() {
    this(AE2JNI.new_AE2AVAdjustmentLayer(), true);
  }

  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

}
