/*
 * Java handle for one native keyframe that reads and writes its fields through AE2JNI: the value,
 * frame, hold flag, ease curves and spatial tangents. Every accessor passes the stored pointer,
 * which delete sets to 0. Object getters return null for a zero pointer, and otherwise a new
 * wrapper that does not own the field.
 */
package com.kwai.FaceMagic.AE2;

public class Keyframe {
  protected Keyframe(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Lets setters take null: a null argument becomes pointer 0, which native code then receives in
   * place of a missing object.
   */
  protected static long getCPtr(Keyframe obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  protected void finalize() {
    delete();
  }

  /**
   * Synchronized and guarded by the zero check, so an explicit call followed by the finalizer
   * frees an owned keyframe once. A non-owning wrapper only forgets its pointer.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        AE2JNI.delete_AE2Keyframe(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setValue(KeyframeValue value) {
    AE2JNI.AE2Keyframe_value_set(swigCPtr, this, KeyframeValue.getCPtr(value), value);
  }

  public KeyframeValue getValue() {
    long cPtr = AE2JNI.AE2Keyframe_value_get(swigCPtr, this);
    // Returns a non-owning wrapper. Each call gives a new object whose delete or finalizer never
    // frees that native value.
    return (cPtr == 0) ? null : new KeyframeValue(cPtr, false);
  }

  /**
   * Frame and hold are plain values, so they go to native code directly, with no wrapper or
   * ownership to track.
   */
  public void setFrame(int value) {
    AE2JNI.AE2Keyframe_frame_set(swigCPtr, this, value);
  }

  public int getFrame() {
    return AE2JNI.AE2Keyframe_frame_get(swigCPtr, this);
  }

  public void setHold(boolean value) {
    AE2JNI.AE2Keyframe_isHold_set(swigCPtr, this, value);
  }

  public boolean isHold() {
    return AE2JNI.AE2Keyframe_isHold_get(swigCPtr, this);
  }

  public void setTemporalEaseIn(KeyframeCurve value) {
    AE2JNI.AE2Keyframe_temporalEaseIn_set(swigCPtr, this, KeyframeCurve.getCPtr(value), value);
  }

  public KeyframeCurve getTemporalEaseIn() {
    long cPtr = AE2JNI.AE2Keyframe_temporalEaseIn_get(swigCPtr, this);
    // Like getValue, this wrapper is not an owner, so deleting it never frees the native curve.
    // Use it only while this keyframe is alive.
    return (cPtr == 0) ? null : new KeyframeCurve(cPtr, false);
  }

  public void setTemporalEaseOut(KeyframeCurve value) {
    AE2JNI.AE2Keyframe_temporalEaseOut_set(swigCPtr, this, KeyframeCurve.getCPtr(value), value);
  }

  /**
   * Follows the same non-owning pattern as the ease-in getter. Two calls give two distinct
   * wrappers, so == between them is false even though both point to the same native curve.
   */
  public KeyframeCurve getTemporalEaseOut() {
    long cPtr = AE2JNI.AE2Keyframe_temporalEaseOut_get(swigCPtr, this);
    return (cPtr == 0) ? null : new KeyframeCurve(cPtr, false);
  }

  public void setSpatialTangentIn2D(KeyframeCurve value) {
    AE2JNI.AE2Keyframe_spatialTangentIn2D_set(swigCPtr, this, KeyframeCurve.getCPtr(value), value);
  }

  public KeyframeCurve getSpatialTangentIn2D() {
    long cPtr = AE2JNI.AE2Keyframe_spatialTangentIn2D_get(swigCPtr, this);
    return (cPtr == 0) ? null : new KeyframeCurve(cPtr, false);
  }

  public void setSpatialTangentOut2D(KeyframeCurve value) {
    AE2JNI.AE2Keyframe_spatialTangentOut2D_set(swigCPtr, this, KeyframeCurve.getCPtr(value), value);
  }

  public KeyframeCurve getSpatialTangentOut2D() {
    long cPtr = AE2JNI.AE2Keyframe_spatialTangentOut2D_get(swigCPtr, this);
    return (cPtr == 0) ? null : new KeyframeCurve(cPtr, false);
  }

  public void setSpatialTangentIn3D(Tangent3D value) {
    AE2JNI.AE2Keyframe_spatialTangentIn3D_set(swigCPtr, this, Tangent3D.getCPtr(value), value);
  }

  /**
   * 3D tangents come back as Tangent3D wrappers, again without ownership, and as null when the
   * native pointer is 0.
   */
  public Tangent3D getSpatialTangentIn3D() {
    long cPtr = AE2JNI.AE2Keyframe_spatialTangentIn3D_get(swigCPtr, this);
    return (cPtr == 0) ? null : new Tangent3D(cPtr, false);
  }

  public void setSpatialTangentOut3D(Tangent3D value) {
    AE2JNI.AE2Keyframe_spatialTangentOut3D_set(swigCPtr, this, Tangent3D.getCPtr(value), value);
  }

  public Tangent3D getSpatialTangentOut3D() {
    long cPtr = AE2JNI.AE2Keyframe_spatialTangentOut3D_get(swigCPtr, this);
    return (cPtr == 0) ? null : new Tangent3D(cPtr, false);
  }

  /**
   * Allocates a new native keyframe and owns it, so deleting or finalizing this object frees it.
   */
  public Keyframe() {
    this(AE2JNI.new_AE2Keyframe(), true);
  }

  /**
   * Holds the native address, which is 0 once deleted; swigCMemOwn says whether delete must free
   * it. Both fields are transient, so serialization never carries them.
   */
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

}
