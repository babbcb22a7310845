/*
 * Java handle for a native video layer, reached through AE2JNI by the raw pointer in swigCPtr. The
 * superclass receives an upcast pointer, while this class keeps its own pointer and ownership
 * flag. delete() frees this level when owned, zeros the pointer, then calls super.delete(), and
 * finalize() runs the same path.
 */
package com.kwai.FaceMagic.AE2;

public class AE2AVVideoLayer extends AE2AVLayer {
  private transient boolean swigCMemOwnDerived;
  private transient long swigCPtr;
  
  protected AE2AVVideoLayer(long cPtr, boolean cMemoryOwn) {
    super(AE2JNI.AE2AVVideoLayer_SWIGSmartPtrUpcast(cPtr), true);
    swigCMemOwnDerived = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  protected static long getCPtr(AE2AVVideoLayer obj) {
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
        AE2JNI.delete_AE2AVVideoLayer(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }
  
  public AE2AVVideoLayer() {
    this(AE2JNI.new_AE2AVVideoLayer(), true);
  }
  
  public String videoId() {
    return AE2JNI.AE2AVVideoLayer_videoId(swigCPtr, this);
  }
  
  public void setVideoId(String videoId) {
    AE2JNI.AE2AVVideoLayer_setVideoId(swigCPtr, this, videoId);
  }
  
  public static AE2AVVideoLayer castFrom(AE2Layer from) {
    long cPtr = AE2JNI.AE2AVVideoLayer_castFrom(AE2Layer.getCPtr(from), from);
    // A zero result gives null; otherwise the new wrapper owns the returned pointer.
    return (cPtr == 0) ? null : new AE2AVVideoLayer(cPtr, true);
  }
}
