/*
 * Java handle for a native set of requirement flags and service settings; each accessor is one
 * half of a get/set pair over AE2JNI keyed by swigCPtr. Objects made by the public constructor own
 * their native memory. Those handed out by AE2Asset.getExtraRequirement do not, so their delete()
 * only zeros the pointer. No values are cached in Java; each read goes to native storage.
 */
package com.kwai.FaceMagic.AE2;

public class AE2AssetExtraRequirement {
  /**
   * Protected, unlike swigCPtr, so code in this package or a subclass can change ownership
   * directly. This class has no swigSetCMemOwn.
   */
  protected transient boolean swigCMemOwn;
  
  private transient long swigCPtr;
  
  protected AE2AssetExtraRequirement(long cPtr, boolean cMemoryOwn) {
    this.swigCMemOwn = cMemoryOwn;
    this.swigCPtr = cPtr;
  }
  
  protected static long getCPtr(AE2AssetExtraRequirement obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  protected void finalize() {
    delete();
  }
  
  /**
   * Zeroing swigCPtr after the optional native free makes a repeat delete, or the finalizer after
   * an explicit delete, a no-op. Any accessor called afterwards passes pointer 0 to AE2JNI.
   */
  public synchronized void delete() {
    if (this.swigCPtr != 0) {
      if (this.swigCMemOwn) {
        this.swigCMemOwn = false;
        AE2JNI.delete_AE2AssetExtraRequirement(this.swigCPtr);
      } 
      this.swigCPtr = 0L;
    } 
  }
  
  public void setRequireFace(boolean value) {
    AE2JNI.AE2AssetExtraRequirement_requireFace_set(this.swigCPtr, this, value);
  }
  
  public boolean getRequireFace() {
    return AE2JNI.AE2AssetExtraRequirement_requireFace_get(this.swigCPtr, this);
  }
  
  public void setRequireClipBody(boolean value) {
    AE2JNI.AE2AssetExtraRequirement_requireClipBody_set(this.swigCPtr, this, value);
  }
  
  public boolean getRequireClipBody() {
    return AE2JNI.AE2AssetExtraRequirement_requireClipBody_get(this.swigCPtr, this);
  }
  
  public void setRequireInpainting(boolean value) {
    AE2JNI.AE2AssetExtraRequirement_requireInpainting_set(this.swigCPtr, this, value);
  }
  
  public boolean getRequireInpainting() {
    return AE2JNI.AE2AssetExtraRequirement_requireInpainting_get(this.swigCPtr, this);
  }
  
  public void setRequireFacialReco(boolean value) {
    AE2JNI.AE2AssetExtraRequirement_requireFacialReco_set(this.swigCPtr, this, value);
  }
  
  public boolean getRequireFacialReco() {
    return AE2JNI.AE2AssetExtraRequirement_requireFacialReco_get(this.swigCPtr, this);
  }
  
  public void setRequireServerProcessing(boolean value) {
    AE2JNI.AE2AssetExtraRequirement_requireServerProcessing_set(this.swigCPtr, this, value);
  }
  
  public boolean getRequireServerProcessing() {
    return AE2JNI.AE2AssetExtraRequirement_requireServerProcessing_get(this.swigCPtr, this);
  }
  
  public void setServiceType(String value) {
    AE2JNI.AE2AssetExtraRequirement_serviceType_set(this.swigCPtr, this, value);
  }
  
  public String getServiceType() {
    return AE2JNI.AE2AssetExtraRequirement_serviceType_get(this.swigCPtr, this);
  }
  
  public void setServiceReturnMediaType(String value) {
    AE2JNI.AE2AssetExtraRequirement_serviceReturnMediaType_set(this.swigCPtr, this, value);
  }
  
  public String getServiceReturnMediaType() {
    return AE2JNI.AE2AssetExtraRequirement_serviceReturnMediaType_get(this.swigCPtr, this);
  }
  
  public AE2AssetExtraRequirement() {
    // This is the only public constructor. It allocates a fresh native object and marks this
    // wrapper as its owner.
    this(AE2JNI.new_AE2AssetExtraRequirement(), true);
  }
}
