/*
 * Java handle for native extra data that holds image data and can be filled from a protocol buffer
 * message. copyFromProtoBuf serializes the nano message to bytes and hands them, with swigCPtr, to
 * the native method nativeCopyFromProtoBuf. The image data getter returns a non-owning
 * AE2ImageData wrapper.
 */
package com.kwai.FaceMagic.AE2;

import com.kwai.FaceMagic.proto.nano.AE2Proto;

public class AE2AssetExtraData {
  protected transient boolean swigCMemOwn;
  
  private transient long swigCPtr;
  
  protected AE2AssetExtraData(long cPtr, boolean cMemoryOwn) {
    this.swigCMemOwn = cMemoryOwn;
    this.swigCPtr = cPtr;
  }
  
  protected static long getCPtr(AE2AssetExtraData obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  protected void finalize() {
    delete();
  }
  
  public synchronized void delete() {
    if (this.swigCPtr != 0) {
      if (this.swigCMemOwn) {
        this.swigCMemOwn = false;
        AE2JNI.delete_AE2AssetExtraData(this.swigCPtr);
      } 
      this.swigCPtr = 0L;
    } 
  }
  
  public void setImageData(AE2ImageData value) {
    AE2JNI.AE2AssetExtraData_imageData_set(this.swigCPtr, this, AE2ImageData.getCPtr(value), value);
  }
  
  public AE2ImageData getImageData() {
    long cPtr = AE2JNI.AE2AssetExtraData_imageData_get(this.swigCPtr, this);
    return (cPtr == 0) ? null : new AE2ImageData(cPtr, false);
  }
  
  public AE2AssetExtraData() {
    this(AE2JNI.new_AE2AssetExtraData(), true);
  }
  
  public void copyFromProtoBuf(AE2Proto.AssetExtraData proBuf) {
    // A null message sends a null byte array instead of throwing, so the native method receives
    // the empty case as null.
    byte[] data = null;
    if (proBuf != null)
      data = AE2Proto.AssetExtraData.toByteArray(proBuf); 
    nativeCopyFromProtoBuf(this.swigCPtr, data);
  }
  
  protected native void nativeCopyFromProtoBuf(long cPtr, byte[] data);
}
