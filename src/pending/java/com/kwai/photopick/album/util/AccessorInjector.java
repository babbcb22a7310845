package com.kwai.photopick.album.util;

import com.smile.gifshow.annotation.provider.v2.Accessors;

import java.util.Set;

/*
 * Injection resolver that looks values up through the accessor registry.
 * */
public class AccessorInjector extends com.smile.gifshow.annotation.inject.d {
  @Override
  public final <T> T a(Object baseObj, Class<T> clazz) {
    if(baseObj == null) {
      return null;
    }
    if (baseObj.getClass() == clazz) {
      return (T)baseObj;
    }
    return toAccessor(baseObj).a(clazz);
  }

  @Override
  public <T> T a(Object o, String s) {
    if(o == null) {
      return null;
    }
    return toAccessor(o).a(s);
  }

  @Override
  public Set<String> a(Object o) {
    // Unlike the two lookups, this and the next two methods do not check for null.
    com.smile.gifshow.annotation.provider.v2.b accessor = toAccessor(o);
    return accessor.a();
  }

  @Override
  public Set<Class> b(Object o) {
    com.smile.gifshow.annotation.provider.v2.b accessor = toAccessor(o);
    return accessor.b();
  }

  @Override
  public Set<Object> c(Object o) {
    com.smile.gifshow.annotation.provider.v2.b accessor = toAccessor(o);
    Set<Object> objs = accessor.c();
    objs.remove(o);
    return objs;
  }

  /**
   * Objects that already implement the accessor type are used directly.
   */
  private <F> com.smile.gifshow.annotation.provider.v2.b toAccessor(F f) {
    if (f instanceof com.smile.gifshow.annotation.provider.v2.b) {
      return (com.smile.gifshow.annotation.provider.v2.b) f;
    }
    return Accessors.a().a(f);
  }
}
