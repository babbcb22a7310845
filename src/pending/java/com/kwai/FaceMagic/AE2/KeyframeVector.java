/*
 * Exposes a native vector of keyframes as a java.util.List. AbstractList supplies iteration and
 * search on top of size and get, while each override forwards to a private native helper and then
 * to AE2JNI. Wrappers from get do not own their keyframe, while those returned by remove and set
 * own the element that left the vector.
 */
package com.kwai.FaceMagic.AE2;

import java.util.AbstractList;
import java.util.RandomAccess;

public class KeyframeVector extends AbstractList implements RandomAccess {
  @Override
  public void add(int index, Object o) {
    // Casting the raw Object means that adding anything other than a Keyframe throws
    // ClassCastException before native code is reached.
    insertAt(index,(Keyframe)o);
  }

  @Override
  public boolean add(Object o) {
    return append((Keyframe)o);
  }

  @Override
  public Object get(int index) {
    return elementAt(index);
  }

  @Override
  public Object remove(int index) {
    return removeAt(index);
  }

  @Override
  public Object set(int index, Object o) {
    return replaceAt(index,(Keyframe)o);
  }

  protected KeyframeVector(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  @Override
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        AE2JNI.delete_AE2KeyFramePtrVec(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public Keyframe elementAt(int index) {
    return nativeGet(index);
  }

  public Keyframe replaceAt(int index, Keyframe val) {
    return nativeSet(index,val);
  }

  public boolean append(Keyframe val) {
    // Each structural change bumps modCount, as insertAt, removeAt and removeRange also do, so an
    // AbstractList iterator throws ConcurrentModificationException on its next step. replaceAt
    // leaves modCount alone because set does not change the size.
    modCount++;
    nativeAdd(val);
    return true;
  }

  public void insertAt(int index, Keyframe val) {
    modCount++;
    nativeInsert(index,val);
  }

  public Keyframe removeAt(int index) {
    modCount++;
    return nativeRemove(index);
  }

  @Override
  protected void removeRange(int fromIndex, int toIndex) {
    modCount++;
    nativeRemoveRange(fromIndex,toIndex);
  }

  @Override
  public int size() {
    // AbstractList's iterator and contains rely on this method and get, so each of their steps is
    // a native call.
    return nativeSize();
  }

  public KeyframeVector() {
    this(AE2JNI.new_AE2KeyFramePtrVec__SWIG_0(), true);
  }

  @Override
  public boolean isEmpty() {
    return AE2JNI.AE2KeyFramePtrVec_isEmpty(swigCPtr, this);
  }

  @Override
  public void clear() {
    AE2JNI.AE2KeyFramePtrVec_clear(swigCPtr, this);
  }

  private int nativeSize() {
    return AE2JNI.AE2KeyFramePtrVec_doSize(swigCPtr, this);
  }

  private void nativeAdd(Keyframe x) {
    AE2JNI.AE2KeyFramePtrVec_doAdd__SWIG_0(swigCPtr, this, Keyframe.getCPtr(x), x);
  }

  private void nativeInsert(int index, Keyframe x) {
    AE2JNI.AE2KeyFramePtrVec_doAdd__SWIG_1(swigCPtr, this, index, Keyframe.getCPtr(x), x);
  }

  private Keyframe nativeRemove(int index) {
    long cPtr = AE2JNI.AE2KeyFramePtrVec_doRemove(swigCPtr, this, index);
    // Returns an owning wrapper: the element has left the vector, so deleting or finalizing the
    // returned Keyframe frees it.
    return (cPtr == 0) ? null : new Keyframe(cPtr, true);
  }

  private Keyframe nativeGet(int index) {
    long cPtr = AE2JNI.AE2KeyFramePtrVec_doGet(swigCPtr, this, index);
    // Each call builds a new wrapper that does not own the pointer, since the vector still
    // holds it. A zero pointer returns null.
    return (cPtr == 0) ? null : new Keyframe(cPtr, false);
  }

  private Keyframe nativeSet(int index, Keyframe x) {
    long cPtr = AE2JNI.AE2KeyFramePtrVec_doSet(swigCPtr, this, index, Keyframe.getCPtr(x), x);
    // Returns the replaced element as an owning wrapper, like nativeRemove, or null when the old
    // pointer is 0.
    return (cPtr == 0) ? null : new Keyframe(cPtr, true);
  }

  private void nativeRemoveRange(int fromIndex, int toIndex) {
    AE2JNI.AE2KeyFramePtrVec_doRemoveRange(swigCPtr, this, fromIndex, toIndex);
  }

  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

}
