/*
 * Collects accessors keyed by name and by class and reads values through them on demand. Entries
 * come from put or from merging another bundle. Before either, any key already present must map to
 * an equivalent accessor; otherwise IllegalArgumentException is thrown before anything is stored.
 * The name and class maps are separate, so one object can be reachable both ways.
 */
package com.smile.gifshow.annotation.provider.v2;

import com.google.common.base.Optional;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class AccessorBundle {
    private final Map<String, Accessor> byName;
    private final Map<Class, Accessor> byClass;

    public AccessorBundle() {
        byName = new HashMap<>();
        byClass = new HashMap<>();
    }

    public AccessorBundle merge(AccessorBundle other) {
        checkMerge(other);
        this.byName.putAll(other.byName);
        this.byClass.putAll(other.byClass);
        return this;
    }

    public AccessorBundle put(String name, Accessor value) {
        checkKey(name, value);
        byName.put(name, value);
        return this;
    }

    public AccessorBundle put(Class clazz, Accessor value) {
        checkClass(clazz, value);
        byClass.put(clazz, value);
        return this;
    }

    /**
     * Returns null both when no accessor is registered and when the accessor yields null; the cast
     * to T is unchecked, so a wrong T fails only where the caller uses the result.
     */
    public <T> T getByClass(Class<T> clazz) {
        Accessor accessor = byClass.get(clazz);
        if (accessor == null) {
            return null;
        }
        return (T) accessor.get();
    }

    public <T> T getByName(String name) {
        Accessor accessor = byName.get(name);
        if (accessor == null) {
            return null;
        }
        return (T) accessor.get();
    }

    /**
     * Returns the map's live key view, so later puts show through it.
     */
    public Set<String> getNames() {
        return byName.keySet();
    }

    public Set<Class> getClasses() {
        return byClass.keySet();
    }

    /**
     * Calls get on every accessor, skips null results and collects distinct values; an object
     * reachable by both a name and a class appears once.
     */
    public Set<Object> getValues() {
        Set<Object> values = new HashSet<>();
        for (Accessor name : byName.values()) {
            Optional.fromNullable(name.get())
                    .transform(value -> addToSetAlt(values, value));
        }
        for (Accessor name : byClass.values()) {
            Optional.fromNullable(name.get())
                    .transform(value -> addToSet(values, value));
        }
        return values;
    }

    private static Set addToSetAlt(Set set, Object value) {
        set.add(value);
        return set;
    }

    private static Set addToSet(Set set, Object value) {
        set.add(value);
        return set;
    }

    public boolean isEmpty() {
        return byName.isEmpty() && byClass.isEmpty();
    }

    /**
     * Only keys present in both bundles are checked; merging names b and c into a bundle holding a
     * and b checks only b.
     */
    private void checkMerge(AccessorBundle bundle) {
        Set<String> nameIntersection = new HashSet<>(byName.keySet());
        nameIntersection.retainAll(bundle.byName.keySet());
        if (!nameIntersection.isEmpty()) {
            for (String name : nameIntersection) {
                checkKey(name, bundle.byName.get(name));
            }
        }
        Set<Class> classIntersection = new HashSet<>(byClass.keySet());
        classIntersection.retainAll(bundle.byClass.keySet());
        if (!classIntersection.isEmpty()) {
            for (Class clazz : classIntersection) {
                checkClass(clazz, bundle.byClass.get(clazz));
            }
        }
    }

    private void checkKey(String name, Accessor value) {
        if (byName.containsKey(name) && !sameAccessor(this.byName.get(name), value)) {
            throw new IllegalArgumentException("Key 冲突 " + name);
        }
    }

    private void checkClass(Class clazz, Accessor value) {
        if (byClass.containsKey(clazz) && !sameAccessor(this.byClass.get(clazz), value)) {
            throw new IllegalArgumentException("Class 冲突 " + clazz.getName());
        }
    }

    /**
     * Accessors count as equivalent when they have the same class and get returns the identical
     * object, so two instances of one accessor class that read the same value pass.
     */
    private boolean sameAccessor(Accessor v1, Accessor v2) {
        return v1.getClass() == v2.getClass() && v1.get() == v2.get();
    }
}
