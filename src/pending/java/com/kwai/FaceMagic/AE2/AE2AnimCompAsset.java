/*
 * Java handle for a native animated composition asset. Each instance accessor forwards swigCPtr
 * and this to a matching AE2JNI call. Ownership works on two levels: the AE2CompAsset superclass
 * gets an upcast pointer, and this class keeps its own pointer and flag. delete() frees this level
 * before calling super.delete(). The Java object stores no field values of its own, so every
 * getter returns what the native side currently holds.
 */
package com.kwai.FaceMagic.AE2;

public class AE2AnimCompAsset extends AE2CompAsset {
  private transient boolean swigCMemOwnDerived;
  private transient long swigCPtr;
  
  protected AE2AnimCompAsset(long cPtr, boolean cMemoryOwn) {
    super(AE2JNI.AE2AnimCompAsset_SWIGSmartPtrUpcast(cPtr), true);
    swigCMemOwnDerived = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  protected static long getCPtr(AE2AnimCompAsset obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  protected void swigSetCMemOwn(boolean own) {
    swigCMemOwnDerived = own;
    super.swigSetCMemOwn(own);
  }
  
  protected void finalize() {
    delete();
  }
  
  /**
   * The method is synchronized so a finalizer and an explicit call cannot both run the free. The
   * flag is cleared before the native delete, and swigCPtr is zeroed even for a non-owned pointer,
   * so a repeat call does nothing at this level.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwnDerived) {
        swigCMemOwnDerived = false;
        AE2JNI.delete_AE2AnimCompAsset(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }
  
  public AE2AnimCompAsset() {
    this(AE2JNI.new_AE2AnimCompAsset(), true);
  }
  
  public void setInPoint(float inPoint) {
    AE2JNI.AE2AnimCompAsset_setInPoint(swigCPtr, this, inPoint);
  }
  
  public float getInPoint() {
    return AE2JNI.AE2AnimCompAsset_getInPoint(swigCPtr, this);
  }
  
  public void setOutPoint(float outPoint) {
    AE2JNI.AE2AnimCompAsset_setOutPoint(swigCPtr, this, outPoint);
  }
  
  public float getOutPoint() {
    return AE2JNI.AE2AnimCompAsset_getOutPoint(swigCPtr, this);
  }
  
  public boolean isActive() {
    return AE2JNI.AE2AnimCompAsset_isActive(swigCPtr, this);
  }
  
  public void setCurrentFrame(float frameTime) {
    AE2JNI.AE2AnimCompAsset_setCurrentFrame(swigCPtr, this, frameTime);
  }
  
  /**
   * A null timeMap becomes pointer 0 through AE2Property.getCPtr.
   */
  public void setTimeMap(AE2Property timeMap) {
    AE2JNI.AE2AnimCompAsset_setTimeMap(swigCPtr, this, AE2Property.getCPtr(timeMap), timeMap);
  }
  
  public AE2Property getTimeMap() {
    long cPtr = AE2JNI.AE2AnimCompAsset_getTimeMap(swigCPtr, this);
    // Unlike the struct getters of AE2Asset, this wraps the result with ownership true. Deleting
    // or finalizing the returned AE2Property therefore frees that native object.
    return (cPtr == 0) ? null : new AE2Property(cPtr, true);
  }
  
  public void setOutOfTimeRefId(String refId) {
    AE2JNI.AE2AnimCompAsset_setOutOfTimeRefId(swigCPtr, this, refId);
  }
  
  public String getOutOfTimeRefId() {
    return AE2JNI.AE2AnimCompAsset_getOutOfTimeRefId(swigCPtr, this);
  }
  
  public void setOriginalRefId(String refId) {
    AE2JNI.AE2AnimCompAsset_setOriginalRefId(swigCPtr, this, refId);
  }
  
  public String getOriginalRefId() {
    return AE2JNI.AE2AnimCompAsset_getOriginalRefId(swigCPtr, this);
  }
  
  public void setIsFirstAnimation(boolean first) {
    AE2JNI.AE2AnimCompAsset_setIsFirstAnimation(swigCPtr, this, first);
  }
  
  public boolean isFirstAnimation() {
    return AE2JNI.AE2AnimCompAsset_isFirstAnimation(swigCPtr, this);
  }
  
  public void setAbsoluteFrame(float frame) {
    AE2JNI.AE2AnimCompAsset_setAbsoluteFrame(swigCPtr, this, frame);
  }
  
  public float getAbsoluteFrame() {
    return AE2JNI.AE2AnimCompAsset_getAbsoluteFrame(swigCPtr, this);
  }
  
  public static AE2AnimCompAsset castFrom(AE2Asset from) {
    long cPtr = AE2JNI.AE2AnimCompAsset_castFrom(AE2Asset.getCPtr(from), from);
    return (cPtr == 0) ? null : new AE2AnimCompAsset(cPtr, true);
  }
}
