/*
 * Java handle for a native asset record whose fields are read and written through pairs of AE2JNI
 * calls keyed by swigCPtr. swigCMemOwn decides whether delete() frees the native object; the
 * public constructor creates an owned one. Enum fields cross the boundary as integers via
 * swigValue() and swigToEnum(). Struct fields come back as non-owning wrappers.
 */
package com.kwai.FaceMagic.AE2;

public class AE2Asset {
  private transient long swigCPtr;
  
  private transient boolean swigCMemOwn;
  
  protected AE2Asset(long cPtr, boolean cMemoryOwn) {
    this.swigCMemOwn = cMemoryOwn;
    this.swigCPtr = cPtr;
  }
  
  protected static long getCPtr(AE2Asset obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  /**
   * AE2AnimCompAsset's override sets its own flag and then calls super, so a change made at the
   * derived level also travels up the chain.
   */
  protected void swigSetCMemOwn(boolean own) {
    this.swigCMemOwn = own;
  }
  
  protected void finalize() {
    delete();
  }
  
  /**
   * Frees the native object only when this wrapper owns it, then zeros swigCPtr in either case. A
   * second call, or the later finalize(), therefore does nothing.
   */
  public synchronized void delete() {
    if (this.swigCPtr != 0) {
      if (this.swigCMemOwn) {
        this.swigCMemOwn = false;
        AE2JNI.delete_AE2Asset(this.swigCPtr);
      } 
      this.swigCPtr = 0L;
    } 
  }
  
  public AE2Asset(AE2AssetType type) {
    // A null type throws NullPointerException at type.swigValue(), before any native object is
    // created.
    this(AE2JNI.new_AE2Asset(type.swigValue()), true);
  }
  
  public void copyFrom(AE2Asset value) {
    // A null value passes pointer 0 to the native copy.
    AE2JNI.AE2Asset_copyFrom(this.swigCPtr, this, getCPtr(value), value);
  }
  
  public boolean isCompAsset() {
    return AE2JNI.AE2Asset_isCompAsset(this.swigCPtr, this);
  }
  
  public void setType(AE2AssetType value) {
    AE2JNI.AE2Asset_type_set(this.swigCPtr, this, value.swigValue());
  }
  
  public AE2AssetType getType() {
    return AE2AssetType.swigToEnum(AE2JNI.AE2Asset_type_get(this.swigCPtr, this));
  }
  
  public void setAspectFillColor(AE2AspectFillColor value) {
    AE2JNI.AE2Asset_aspectFillColor_set(this.swigCPtr, this, value.swigValue());
  }
  
  public AE2AspectFillColor getAspectFillColor() {
    // A native value other than 0, 1 or 2 makes swigToEnum throw IllegalArgumentException.
    return AE2AspectFillColor.swigToEnum(AE2JNI.AE2Asset_aspectFillColor_get(this.swigCPtr, this));
  }
  
  public void setName(String value) {
    AE2JNI.AE2Asset_name_set(this.swigCPtr, this, value);
  }
  
  public String getName() {
    return AE2JNI.AE2Asset_name_get(this.swigCPtr, this);
  }
  
  public void setWidth(int value) {
    AE2JNI.AE2Asset_width_set(this.swigCPtr, this, value);
  }
  
  public int getWidth() {
    return AE2JNI.AE2Asset_width_get(this.swigCPtr, this);
  }
  
  public void setHeight(int value) {
    AE2JNI.AE2Asset_height_set(this.swigCPtr, this, value);
  }
  
  public int getHeight() {
    return AE2JNI.AE2Asset_height_get(this.swigCPtr, this);
  }
  
  public void setRefId(String value) {
    AE2JNI.AE2Asset_refId_set(this.swigCPtr, this, value);
  }
  
  public String getRefId() {
    return AE2JNI.AE2Asset_refId_get(this.swigCPtr, this);
  }
  
  public void setPath(String value) {
    AE2JNI.AE2Asset_path_set(this.swigCPtr, this, value);
  }
  
  public String getPath() {
    return AE2JNI.AE2Asset_path_get(this.swigCPtr, this);
  }
  
  public void setReplaceable(boolean value) {
    AE2JNI.AE2Asset_replaceable_set(this.swigCPtr, this, value);
  }
  
  public boolean getReplaceable() {
    return AE2JNI.AE2Asset_replaceable_get(this.swigCPtr, this);
  }
  
  public void setAdaptTime(boolean value) {
    AE2JNI.AE2Asset_adaptTime_set(this.swigCPtr, this, value);
  }
  
  public boolean getAdaptTime() {
    return AE2JNI.AE2Asset_adaptTime_get(this.swigCPtr, this);
  }
  
  public void setBNeedFaceDect(boolean value) {
    AE2JNI.AE2Asset_bNeedFaceDect_set(this.swigCPtr, this, value);
  }
  
  public boolean getBNeedFaceDect() {
    return AE2JNI.AE2Asset_bNeedFaceDect_get(this.swigCPtr, this);
  }
  
  public void setVisibleTime(AE2TimeRangeVec value) {
    AE2JNI.AE2Asset_visibleTime_set(this.swigCPtr, this, AE2TimeRangeVec.getCPtr(value), value);
  }
  
  public AE2TimeRangeVec getVisibleTime() {
    long cPtr = AE2JNI.AE2Asset_visibleTime_get(this.swigCPtr, this);
    // Created with ownership false, so deleting or finalizing the returned AE2TimeRangeVec never
    // frees the native memory it points to.
    return (cPtr == 0) ? null : new AE2TimeRangeVec(cPtr, false);
  }
  
  public void setExtraRequirement(AE2AssetExtraRequirement value) {
    AE2JNI.AE2Asset_extraRequirement_set(this.swigCPtr, this, AE2AssetExtraRequirement.getCPtr(value), value);
  }
  
  public AE2AssetExtraRequirement getExtraRequirement() {
    long cPtr = AE2JNI.AE2Asset_extraRequirement_get(this.swigCPtr, this);
    // Uses the same non-owning wrapping as getVisibleTime; a zero pointer gives null.
    return (cPtr == 0) ? null : new AE2AssetExtraRequirement(cPtr, false);
  }
  
  public void setMetadata(String value) {
    AE2JNI.AE2Asset_metadata_set(this.swigCPtr, this, value);
  }
  
  public String getMetadata() {
    return AE2JNI.AE2Asset_metadata_get(this.swigCPtr, this);
  }
  
  public void setRefCount(int value) {
    AE2JNI.AE2Asset_refCount_set(this.swigCPtr, this, value);
  }
  
  public int getRefCount() {
    return AE2JNI.AE2Asset_refCount_get(this.swigCPtr, this);
  }
}
