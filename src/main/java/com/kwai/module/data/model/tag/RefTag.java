/*
 * Holds one value of any type in a public, reassignable field.
 */
package com.kwai.module.data.model.tag;

public class RefTag<T> implements IRefTag {

  public T data;

  public RefTag(T data) {
    this.data = data;
  }
}
