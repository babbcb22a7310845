/*
 * Resolves injected values by type or name by wrapping any object in an AccessorBundle, or by
 * using it directly if it already is one.
 */
package com.kwai.photopick.album.util;

import com.smile.gifshow.annotation.provider.v2.Accessors;

import java.util.Set;

/*
 * Injection resolver that looks values up through the accessor registry.
 * */
public class AccessorInjector extends com.smile.gifshow.annotation.inject.InjectionResolver {
  @Override
  public final <T> T getByType(Object baseObj, Class<T> clazz) {
    if(baseObj == null) {
      return null;
    }
    // Only an exact class match returns the object itself; subclasses and interfaces go through
    // the accessor lookup.
    if (baseObj.getClass() == clazz) {
      return (T)baseObj;
    }
    return toAccessor(baseObj).getByClass(clazz);
  }

  @Override
  public <T> T getByName(Object o, String s) {
    if(o == null) {
      return null;
    }
    return toAccessor(o).getByName(s);
  }

  @Override
  public Set<String> getNames(Object o) {
    com.smile.gifshow.annotation.provider.v2.AccessorBundle accessor = toAccessor(o);
    return accessor.getNames();
  }

  @Override
  public Set<Class> getTypes(Object o) {
    com.smile.gifshow.annotation.provider.v2.AccessorBundle accessor = toAccessor(o);
    return accessor.getClasses();
  }

  @Override
  public Set<Object> getAll(Object o) {
    com.smile.gifshow.annotation.provider.v2.AccessorBundle accessor = toAccessor(o);
    Set<Object> objs = accessor.getValues();
    // The queried object is removed from the returned set, so callers get only the values it
    // exposes.
    objs.remove(o);
    return objs;
  }

  private <F> com.smile.gifshow.annotation.provider.v2.AccessorBundle toAccessor(F f) {
    if (f instanceof com.smile.gifshow.annotation.provider.v2.AccessorBundle) {
      return (com.smile.gifshow.annotation.provider.v2.AccessorBundle) f;
    }
    // Other objects are bound through the Accessors singleton on every call.
    return Accessors.getInstance().bind(f);
  }
}
